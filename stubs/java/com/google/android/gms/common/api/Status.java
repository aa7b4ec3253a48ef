// Stand-in for Play services' Status: the outcome of a call; the stand-ins only report success.
package com.google.android.gms.common.api;

public final class Status {
}
