/*
 * Exercises the settings dialog that both homes open from their side list. Its theme switch saves
 * the other theme and swaps homes, and its notification switch moves the FirebaseMessaging topic
 * and the stored choice together. openSettings clicks the entry by position after checking its
 * label and returns the newest dialog, so each switch is looked up inside that dialog. The checks
 * read the topic list, so TOPIC is the name the app's subscribe calls are expected to use.
 */
package com.CYROMEX.Client.PhotoBI;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ListView;
import android.widget.Switch;

import com.CYROMEX.Client.PhotoBI.LightModeActivity.LigthModeHomeScreenActivity;
import com.CYROMEX.Client.PhotoBI.Model.sharedPreference;
import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SettingsTest extends AppTestSupport {
    private static final String TOPIC = "PhotoBi_TBIApps";

    @Test
    public void darkThemeSwitchOffSavesLightThemeAndOpensLightHome() {
        Activity home = launch(MainActivity.class);
        ((Switch) openSettings(home).findViewById(R.id.themeSwitch)).setChecked(false);
        // The checks come after idle(4000), so work the switch posts to run later has had time to
        // run.
        idle(4000);
        // getTheme true means dark: switching the dark home off gives false, and switching the
        // light home on gives true.
        assertFalse(sharedPreference.getTheme(home));
        started(home, LigthModeHomeScreenActivity.class);
        assertTrue(home.isFinishing());
    }

    @Test
    public void lightThemeSwitchOnSavesDarkThemeAndOpensDarkHome() {
        // Saves the light choice before launching, matching the state the light home is normally
        // reached in.
        sharedPreference.setTheme1(context(), false);
        Activity home = launch(LigthModeHomeScreenActivity.class);
        ((Switch) openSettings(home).findViewById(R.id.themeSwitch1)).setChecked(true);
        idle(4000);
        assertTrue(sharedPreference.getTheme(home));
        started(home, MainActivity.class);
        assertTrue(home.isFinishing());
    }

    @Test
    public void notificationSwitchUnsubscribesAndSubscribesTheTopicInBothHomes() {
        toggleNotifications(MainActivity.class, R.id.notification);
        // The two homes use different switch ids for the same setting.
        toggleNotifications(LigthModeHomeScreenActivity.class, R.id.NotificationLight);
    }

    @Test
    public void homeFollowsTheSavedNotificationChoiceOnStart() {
        // Starts unsubscribed so the topic can only appear through the dark home's launch, which
        // with no saved choice subscribes.
        FirebaseMessaging.getInstance().unsubscribeFromTopic(TOPIC);
        launch(MainActivity.class);
        assertTrue(FirebaseMessaging.getInstance().getTopics().contains(TOPIC));
        // Saving false before the light home launches makes that launch remove the topic the dark
        // home added.
        sharedPreference.SetOnNotification(context(), false);
        launch(LigthModeHomeScreenActivity.class);
        assertFalse(FirebaseMessaging.getInstance().getTopics().contains(TOPIC));
    }

    private static void toggleNotifications(Class<? extends Activity> type, int switchId) {
        Switch notification = openSettings(launch(type)).findViewById(switchId);
        // The switch starts on, matching the subscribed default: the first click must turn off
        // both topic and flag, and the second must restore both.
        notification.performClick();
        assertFalse(FirebaseMessaging.getInstance().getTopics().contains(TOPIC));
        assertFalse(sharedPreference.getOnNotification(context()));
        notification.performClick();
        assertTrue(FirebaseMessaging.getInstance().getTopics().contains(TOPIC));
        assertTrue(sharedPreference.getOnNotification(context()));
    }

    private static Dialog openSettings(Activity home) {
        ListView list = home.findViewById(R.id.list);
        // Index 4 holds Settings, and the label is checked before clicking, so a reordered list
        // fails there instead of opening another entry.
        int settings = 4;
        assertEquals("Settings", list.getItemAtPosition(settings));
        // performItemClick needs a row view, so the adapter builds one for that position.
        list.performItemClick(list.getAdapter().getView(settings, null, list), settings, settings);
        idle(100);
        // The most recently shown dialog, which isShowing then confirms is still open.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }
}
