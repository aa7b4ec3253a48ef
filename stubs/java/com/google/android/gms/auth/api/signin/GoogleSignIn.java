// Stand-in for Play services' GoogleSignIn: reads the account the picker put in its result intent
// and remembers every account it has handed out, by id token, for the Firebase Auth stand-in.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public final class GoogleSignIn {

    /** Result intent extra holding the chosen {@link GoogleSignInAccount}. */
    public static final String EXTRA_ACCOUNT = "com.google.android.gms.auth.api.signin.EXTRA_ACCOUNT";

    static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

    private static final Map<String, GoogleSignInAccount> ACCOUNTS_BY_ID_TOKEN = new HashMap<String, GoogleSignInAccount>();

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(@NonNull Activity activity, @NonNull GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }

    @SuppressWarnings("deprecation")
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(@Nullable Intent data) {
        if (data == null) {
            return Tasks.forException(new ApiException("Sign-in cancelled: no result"));
        }
        Serializable extra = data.getSerializableExtra(EXTRA_ACCOUNT);
        if (!(extra instanceof GoogleSignInAccount)) {
            return Tasks.forException(new ApiException("Sign-in failed: no account in the result"));
        }
        GoogleSignInAccount account = (GoogleSignInAccount) extra;
        if (account.getIdToken() != null) {
            synchronized (ACCOUNTS_BY_ID_TOKEN) {
                ACCOUNTS_BY_ID_TOKEN.put(account.getIdToken(), account);
            }
        }
        return Tasks.forResult(account);
    }

    /** The account handed out with this id token, or null when none was. */
    @Nullable
    public static GoogleSignInAccount findAccountByIdToken(@Nullable String idToken) {
        if (idToken == null) {
            return null;
        }
        synchronized (ACCOUNTS_BY_ID_TOKEN) {
            return ACCOUNTS_BY_ID_TOKEN.get(idToken);
        }
    }
}
