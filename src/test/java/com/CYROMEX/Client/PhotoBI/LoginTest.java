/*
 * Exercises Google sign-in from the drawer of both homes. A picker result carrying an account logs
 * in on the test server and fills the drawer header, and Logout reverts that. A result without an
 * account fails, and a refused or unreachable server shows "Login Fail". pickSignIn clicks the
 * sign-in row and returns the intent started for a result, which receiveResult then answers in
 * place of the picker. position finds a drawer row by its text, or returns -1.
 */
package com.CYROMEX.Client.PhotoBI;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.CYROMEX.Client.PhotoBI.LightModeActivity.LigthModeHomeScreenActivity;
import com.CYROMEX.Client.PhotoBI.Model.Globle;
import com.CYROMEX.Client.PhotoBI.Model.sharedPreference;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppTestSupport {

    @Test
    public void darkDrawerSignsInWithGoogleAndLogsOut() throws Exception {
        signInAndOut(MainActivity.class);
    }

    @Test
    public void lightDrawerSignsInWithGoogleAndLogsOut() throws Exception {
        signInAndOut(LigthModeHomeScreenActivity.class);
    }

    @Test
    public void pickerResultWithoutAccountFailsWithToastAndNoLogin() throws Exception {
        Activity home = launch(MainActivity.class);
        // An empty Intent carries no account extra.
        shadowOf(home).receiveResult(pickSignIn(home), Activity.RESULT_OK, new Intent());
        // The long idle lets any asynchronous handling finish before the test checks that nothing
        // changed.
        idle(5000);
        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertFalse(sharedPreference.getlogin(home));
        assertEquals("Sign In", text(home, R.id.emailid));
        assertEquals(-1, position(home, "Logout"));
    }

    @Test
    public void refusedOrUnreachableLoginHidesTheSpinnerAndSaysSo() throws Exception {
        for (Class<? extends Activity> type : java.util.Arrays.asList(MainActivity.class, LigthModeHomeScreenActivity.class)) {
            // Each home is tried twice: against the test server, which refuses an account without
            // an email, and against a loopback port that no server answers.
            for (String url : new String[]{server.url(), "http://127.0.0.1:1/api/"}) {
                Globle.BASE_URL = url;
                Activity home = launch(type);
                ShadowToast.reset();
                // no email: the server refuses the login
                shadowOf(home).receiveResult(pickSignIn(home), Activity.RESULT_OK, new Intent().putExtra(
                        GoogleSignIn.EXTRA_ACCOUNT, new GoogleSignInAccount("id-" + type + url, "", "Ann Lee", null)));
                idleUntil(() -> "Login Fail".equals(ShadowToast.getTextOfLatestToast()));
                // The spinner must be hidden after either failure.
                assertEquals(View.GONE, home.findViewById(R.id.progressBar1).getVisibility());
                assertFalse(sharedPreference.getlogin(home));
            }
        }
    }

    private void signInAndOut(Class<? extends Activity> type) throws Exception {
        Activity home = launch(type);
        assertEquals("Sign In", text(home, R.id.emailid));
        assertEquals(-1, position(home, "Logout"));
        // The email differs per home class, so the two sign-in tests use different server users.
        String email = "signin-" + type.getSimpleName() + "@example.com";
        shadowOf(home).receiveResult(pickSignIn(home), Activity.RESULT_OK, new Intent().putExtra(
                GoogleSignIn.EXTRA_ACCOUNT, new GoogleSignInAccount("id-" + email, email, "Ann Lee", null)));
        idleUntil(() -> email.equals(text(home, R.id.emailid)));
        // The server record's first_name is the first word of the display name, while the drawer
        // shows the full display name.
        assertEquals("Ann", server.user(email).get("first_name"));
        assertEquals("Ann Lee", text(home, R.id.username));
        assertTrue(sharedPreference.getlogin(home));

        // The Logout row exists only while someone is logged in.
        int logout = position(home, "Logout");
        assertTrue(logout >= 0);
        ListView list = home.findViewById(R.id.list);
        list.performItemClick(list.getAdapter().getView(logout, null, list), logout, logout);
        idle(100);
        assertEquals("Sign In", text(home, R.id.emailid));
        assertEquals(-1, position(home, "Logout"));
        assertFalse(sharedPreference.getlogin(home));
    }

    /** Clicks the drawer's sign-in row and returns the picker intent it started for a result. */
    private static Intent pickSignIn(Activity home) {
        home.findViewById(R.id.googlelogin).performClick();
        // The returned intent is the one that receiveResult needs, so the result is matched to
        // this request.
        return shadowOf(home).getNextStartedActivityForResult().intent;
    }

    private static String text(Activity home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    private static int position(Activity home, String entry) {
        ListView list = home.findViewById(R.id.list);
        for (int i = 0; i < list.getCount(); i++) {
            if (entry.equals(list.getItemAtPosition(i))) {
                return i;
            }
        }
        return -1;
    }
}
