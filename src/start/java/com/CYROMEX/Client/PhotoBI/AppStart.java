/*
 * Progress depends on advancing Robolectric's main-looper clock in small steps, mixed with real
 * sleeps so that work on other threads can finish. Globle.BASE_URL is shared static state and must
 * point at the ApiServer before any activity is built. Two helpers walk the view tree depth-first,
 * one to find the grid and one to print texts.
 */
package com.CYROMEX.Client.PhotoBI;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.CYROMEX.Client.PhotoBI.Model.Globle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import apistub.ApiServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: runs the app as its host does, here Robolectric, against the API stand-in. It launches
 * the manifest's launcher activity, follows it into the home of the saved theme, lets the home load
 * its first page, prints what shows and saves a screenshot to target/home.png. Not part of the tests:
 * run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Set first so that Retrofit, judging by this property, posts its callbacks to the main
        // looper that the loops below drive.
        System.setProperty("java.vm.name", "Dalvik");
        ApiServer server = ApiServer.start();
        // Must happen before the launcher activity is built, because the app reads its server
        // address from this static field.
        Globle.BASE_URL = server.url();
        try {
            android.content.Context context = RuntimeEnvironment.getApplication();
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
            Intent next = null;
            // Runs up to 100 steps of 100 ms of simulated time, 10 s in all. If no activity has
            // started by then, next stays null and the following line throws NullPointerException.
            for (int i = 0; i < 100 && next == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                next = shadowOf(splash).getNextStartedActivity();
            }
            Class<? extends Activity> homeClass = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            // visible() attaches the window, which makes views report isShown; firstGrid depends
            // on that.
            Activity home = Robolectric.buildActivity(homeClass, next).setup().visible().get();
            RecyclerView grid = null;
            // Runs at most 200 rounds, each advancing the clock 50 ms and sleeping 20 ms of real
            // time. It stops once a shown RecyclerView has at least one child.
            for (int i = 0; i < 200 && (grid == null || grid.getChildCount() == 0); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(20);
                grid = firstGrid(home.getWindow().getDecorView());
            }
            // A fixed 40 rounds with no stop condition: about 2 s of simulated time and 0.8 s of
            // real time.
            for (int i = 0; i < 40; i++) {
                // lets the images arrive
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(20);
            }
            View root = home.getWindow().getDecorView();
            // Exact 1080 by 1920 specs give the window the same size as the bitmap it is drawn
            // into.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            System.out.println("Started " + launcher.getSimpleName() + " -> " + homeClass.getSimpleName());
            printTexts(root);
            System.out.println("Grid cells shown: " + (grid == null ? 0 : grid.getChildCount()));
            Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // Relative to the working directory; the target folder must already exist, or
            // FileOutputStream throws.
            File out = new File("target/home.png").getAbsoluteFile();
            try (FileOutputStream stream = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            }
            System.out.println("Screenshot: " + out);
        } finally {
            // Runs even when a step above throws, so the server's port is released.
            server.stop();
        }
    }

    /**
     * A depth-first, pre-order search that returns the first shown RecyclerView. A hidden one is
     * still descended into, but its children are hidden as well, so nothing beneath it matches.
     */
    private static RecyclerView firstGrid(View view) {
        if (view instanceof RecyclerView && view.isShown()) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = firstGrid(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void printTexts(View view) {
        // Buttons and other TextView subclasses match too. Empty and hidden views are skipped, yet
        // the walk still descends into every child.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
