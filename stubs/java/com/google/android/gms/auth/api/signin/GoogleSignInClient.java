// Stand-in for Play services' GoogleSignInClient: gives the intent that opens the account picker.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

public class GoogleSignInClient {

    GoogleSignInClient() {
    }

    public Intent getSignInIntent() {
        // Nothing on the device answers this action; the test plays the picker and returns
        // a result intent carrying GoogleSignIn.EXTRA_ACCOUNT.
        return new Intent(GoogleSignIn.ACTION_SIGN_IN);
    }
}
