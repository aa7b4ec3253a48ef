/*
 * Starts the app the way the launcher does, from the package's launch intent. Each test checks
 * that the launched activity finishes within two seconds of idling and starts the home for the
 * saved theme: dark when nothing is saved, light after setTheme1 stores false.
 */
package com.CYROMEX.Client.PhotoBI;

import android.app.Activity;
import android.content.Intent;

import com.CYROMEX.Client.PhotoBI.LightModeActivity.LigthModeHomeScreenActivity;
import com.CYROMEX.Client.PhotoBI.Model.sharedPreference;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class StartTest extends AppTestSupport {

    private Activity startFromLauncher() throws Exception {
        Intent launch = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        // The activity class is read from the launch intent, so the test follows whichever
        // activity the manifest marks as launcher.
        Activity splash = launch(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch);
        idle(2000);
        assertTrue(splash.isFinishing());
        return splash;
    }

    @Test
    public void launcherOpensTheDarkHomeByDefault() throws Exception {
        started(startFromLauncher(), MainActivity.class);
    }

    @Test
    public void savedLightThemeOpensTheLightHome() throws Exception {
        sharedPreference.setTheme1(context(), false);
        started(startFromLauncher(), LigthModeHomeScreenActivity.class);
    }
}
