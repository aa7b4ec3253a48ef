// Stand-in for Play services' ConnectionResult: the type handed to a connection failure listener (never called here).
package com.google.android.gms.common;

public final class ConnectionResult {

    private ConnectionResult() {
    }
}
