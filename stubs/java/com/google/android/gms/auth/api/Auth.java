// Stand-in for Play services' Auth: the Google sign-in API handle and its sign-out entry point.
package com.google.android.gms.auth.api;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Api;

public final class Auth {

    public static final Api<GoogleSignInOptions> GOOGLE_SIGN_IN_API = new Api<GoogleSignInOptions>("Auth.GOOGLE_SIGN_IN_API");

    public static final com.google.android.gms.auth.api.signin.GoogleSignInApi GoogleSignInApi =
            new com.google.android.gms.auth.api.signin.GoogleSignInApi();

    private Auth() {
    }
}
