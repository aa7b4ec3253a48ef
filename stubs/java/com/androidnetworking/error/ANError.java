// Stand-in for Fast Android Networking's ANError: why a request failed (never a null message).
package com.androidnetworking.error;

public class ANError extends Exception {

    private static final long serialVersionUID = 1L;

    public ANError(String message) {
        super(message == null ? "" : message);
    }

    public ANError(String message, Throwable cause) {
        super(message == null ? "" : message, cause);
    }
}
