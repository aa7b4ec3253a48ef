/*
 * Shows a static layout chosen when the object is built, and wires one view in it to close the
 * screen with a slide animation. System back and any options item close it the same way. The
 * public no-argument constructor picks the terms layout and back view. The two-argument
 * constructor lets a subclass supply its own layout and back-view id.
 */
package com.CYROMEX.Client.PhotoBI.Activities;

import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.CYROMEX.Client.PhotoBI.R;

/**
 * The terms of service, a fixed text from the resources. PrivacyPolicy shows its own layout through
 * the same screen.
 */
public class TermsOfServiceActivity extends AppCompatActivity {

    ImageView backTerms;
    /**
     * Set once by a constructor and read in onCreate. backId must name a view that exists in
     * layout.
     */
    private final int layout, backId;

    public TermsOfServiceActivity() {
        this(R.layout.activity_terms_of_service, R.id.backTerms);
    }

    /**
     * Package-private. Android creates activities through a public no-argument constructor, so
     * each subclass needs one that calls this.
     */
    TermsOfServiceActivity(int layout, int backId) {
        this.layout = layout;
        this.backId = backId;
    }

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
        setContentView(layout);

        // Looked up by the id given at construction, so the same code serves whichever layout was
        // chosen.
        backTerms = findViewById(backId);
        backTerms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.slide_enter, R.anim.slide_out);
            }
        });
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.slide_enter, R.anim.slide_out);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        finish();
        overridePendingTransition(R.anim.slide_enter, R.anim.slide_out);
        // Finishes for any menu item and then still lets the superclass handle it.
        return super.onOptionsItemSelected(item);
    }
}
