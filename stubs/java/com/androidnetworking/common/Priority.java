// Stand-in for Fast Android Networking's Priority: accepted on a request, not used for ordering.
package com.androidnetworking.common;

public enum Priority {
    IMMEDIATE
}
