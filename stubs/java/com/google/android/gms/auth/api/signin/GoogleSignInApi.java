// Stand-in for Play services' GoogleSignInApi: signing out always succeeds at once.
package com.google.android.gms.auth.api.signin;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

public final class GoogleSignInApi {

    /**
     * Ignores the client and clears no account, whereas Play services actually signs the user out.
     */
    public PendingResult<Status> signOut(@NonNull GoogleApiClient client) {
        return new PendingResult<Status>() {
            @Override
            public void setResultCallback(@NonNull ResultCallback<? super Status> callback) {
                callback.onResult(new Status());
            }
        };
    }
}
