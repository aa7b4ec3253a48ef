// Stand-in for Fast Android Networking's Priority: recorded on a request, not used for ordering.
package com.androidnetworking.common;

public enum Priority {
    LOW,
    MEDIUM,
    HIGH,
    IMMEDIATE
}
