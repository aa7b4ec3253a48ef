/*
 * Hides the soft keyboard for an activity, using the focused view's window token.
 */
package com.CYROMEX.Client.PhotoBI;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;

public class Hide {

    public static void hideKeyboard(AppCompatActivity activity)
    {

        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);

        View view=activity.getCurrentFocus();

        // Without a focused view, a new unattached View supplies the token instead.
        if(view==null)
        {
            view = new View(activity);
        }

        imm.hideSoftInputFromWindow
                (view.getWindowToken(),0);
    }
}
