// Stand-in for Firebase Auth's GoogleAuthProvider: turns a Google id token into a credential.
package com.google.firebase.auth;

import androidx.annotation.Nullable;

public final class GoogleAuthProvider {

    private GoogleAuthProvider() {
    }

    public static AuthCredential getCredential(@Nullable String idToken, @Nullable String accessToken) {
        return new AuthCredential(idToken);
    }
}
