/*
 * Colours the system bars, shows the splash layout, then after a fixed delay opens the dark or
 * light home screen according to the stored theme flag and closes itself.
 */
package com.CYROMEX.Client.PhotoBI.Activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.CYROMEX.Client.PhotoBI.LightModeActivity.LigthModeHomeScreenActivity;
import com.CYROMEX.Client.PhotoBI.MainActivity;
import com.CYROMEX.Client.PhotoBI.Model.sharedPreference;
import com.CYROMEX.Client.PhotoBI.R;

/**
 * The launcher: shows the logo, then opens the dark or the light home by the saved theme.
 */
public class SplachScreenActivity extends AppCompatActivity {

    /**
     * Delay in milliseconds, so the logo stays for two seconds.
     */
    private static final int SPLASH_DELAY = 2000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
            window.setNavigationBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
        }
        setContentView(R.layout.activity_splach_screen);

        // A Handler created on the main thread posts to that thread's looper, so run() starts the
        // next activity on the UI thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent;
                // A true theme flag opens MainActivity, and false opens
                // LigthModeHomeScreenActivity.
                if (sharedPreference.getTheme(SplachScreenActivity.this)) {
                    intent = new Intent(SplachScreenActivity.this, MainActivity.class);
                } else {
                    intent = new Intent(SplachScreenActivity.this, LigthModeHomeScreenActivity.class);
                }
                startActivity(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                // Finishing after the start removes the splash from the back stack, so back from
                // the home screen does not return here.
                finish();
            }
        }, SPLASH_DELAY);
    }
}
