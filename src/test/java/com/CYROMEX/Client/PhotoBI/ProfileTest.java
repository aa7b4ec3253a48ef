/*
 * Tests EditProfileLigtmodeActivity. It checks that the profile opens only after login from either
 * home, that saving sends the names to the server and to the stored name, and that empty names are
 * refused. It also checks that a gallery photo is written to a file and uploaded with the save,
 * that a refused save shows "Fail", and that profile logout goes to the light home. The profile
 * field holds the screen under test; field and save read and submit its name fields, so a test
 * must launch the screen into profile before calling them.
 */
package com.CYROMEX.Client.PhotoBI;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.widget.EditText;

import com.CYROMEX.Client.PhotoBI.LightModeActivity.*;
import com.CYROMEX.Client.PhotoBI.Model.sharedPreference;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Arrays;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class ProfileTest extends AppTestSupport {
    /**
     * Set by each test before field or save is used.
     */
    private Activity profile;

    private EditText field(int id) {
        return profile.findViewById(id);
    }

    private void save(String first, String last) {
        field(R.id.firstName).setText(first);
        field(R.id.lastName).setText(last);
        profile.findViewById(R.id.send).performClick();
    }

    @Test
    public void profileFromBothHomesSavesNewNames() throws Exception {
        // Reassigned by login on each pass, and the last value is used for the server checks.
        String email = null;
        for (Class<? extends Activity> type : Arrays.asList(MainActivity.class, LigthModeHomeScreenActivity.class)) {
            // Cleared on every pass, because the second pass follows a login.
            sharedPreference.setlogin(context(), false);
            Activity home = launch(type);
            ShadowToast.reset();
            home.findViewById(R.id.lnnavigation).performClick();
            // Without a login the row only shows a toast and starts nothing.
            assertEquals("Plz Login", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(home).getNextStartedActivity());
            email = login().getEmail();
            home.findViewById(R.id.lnnavigation).performClick();
            started(home, EditProfileLigtmodeActivity.class);
        }
        profile = launch(EditProfileLigtmodeActivity.class);
        // The form opens filled with the logged-in user's names.
        assertEquals("Ann", field(R.id.firstName).getText().toString());
        assertEquals("Lee", field(R.id.lastName).getText().toString());
        save("Bob", "Stone");
        // The stored name is the first and last names joined by a space.
        idleUntil(() -> "Bob Stone".equals(sharedPreference.getName(context())));
        assertEquals("Bob", server.user(email).get("first_name"));
        assertEquals("Stone", server.user(email).get("last_name"));
    }

    @Test
    public void emptyFirstOrLastNameIsRefusedOnThatField() throws Exception {
        login();
        profile = launch(EditProfileLigtmodeActivity.class);
        // "Bob" and "" puts an error on the last name only. Then "" and "Stone" puts one on the
        // first name.
        save("Bob", "");
        assertNotNull(field(R.id.lastName).getError());
        assertNull(field(R.id.firstName).getError());
        save("", "Stone");
        assertNotNull(field(R.id.firstName).getError());
    }

    @Test
    public void galleryPhotoIsSavedToAFileAndSentWithTheSave() throws Exception {
        String email = login().getEmail();
        // Granted before launch so the screen can write the picked photo to external storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        profile = launch(EditProfileLigtmodeActivity.class);
        profile.findViewById(R.id.editProfie).performClick();
        Intent pick = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());

        Uri photo = Uri.parse("content://media/external/images/1");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // An 8x8 PNG is registered as the content behind the photo URI, so the screen decodes real
        // image bytes.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(profile.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        // The first file in the PhotoBI folder must be non-empty. listFiles returns null if the
        // folder was never created, and the test then fails with an exception.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "PhotoBI").listFiles()[0].length() > 0);

        save("Ann", "Lee");
        // The save must carry the photo: the server's photo value gains an upload path.
        idleUntil(() -> String.valueOf(server.user(email).get("photo")).contains("/images/upload-"));
    }

    @Test
    public void refusedSaveShowsFail() throws Exception {
        login();
        // Replaces the stored user id after login, so the save goes out for an id the server
        // rejects.
        sharedPreference.setUserId(context(), "999"); // a user the server doesn't know
        profile = launch(EditProfileLigtmodeActivity.class);
        ShadowToast.reset();
        save("Bob", "Stone");
        idleUntil(() -> "Fail".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void logoutOnTheProfileSignsOutToTheLightHome() throws Exception {
        login();
        profile = launch(EditProfileLigtmodeActivity.class);
        profile.findViewById(R.id.logout).performClick();
        assertFalse(sharedPreference.getlogin(context()));
        // Profile logout opens the light home.
        started(profile, LigthModeHomeScreenActivity.class);
    }
}
