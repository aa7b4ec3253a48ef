// Stand-in for Play services' ApiException: the checked failure of a Google sign-in result.
package com.google.android.gms.common.api;

public class ApiException extends Exception {

    private static final long serialVersionUID = 1L;

    public ApiException(String message) {
        super(message);
    }
}
