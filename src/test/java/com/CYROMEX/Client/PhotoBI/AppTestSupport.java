package com.CYROMEX.Client.PhotoBI;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.CYROMEX.Client.PhotoBI.Interface.SocialInterface;
import com.CYROMEX.Client.PhotoBI.Model.Globle;
import com.CYROMEX.Client.PhotoBI.Model.sharedPreference;
import com.CYROMEX.Client.PhotoBI.Model.sociallogin.Social;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.Callable;

import apistub.ApiServer;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Runs every test against one API stand-in, with the app's server setting pointed at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {
    protected static ApiServer server;
    private static int users;

    @Before
    public void pointAtServer() {
        // Retrofit delivers on the main looper only when it believes it runs on Android.
        System.setProperty("java.vm.name", "Dalvik");
        if (server == null) {
            server = ApiServer.start();
        }
        Globle.BASE_URL = server.url();
        FirebaseAuth.getInstance().signOut();
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    protected static SocialInterface api() {
        return new Retrofit.Builder().baseUrl(Globle.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create()).build().create(SocialInterface.class);
    }

    /** Logs a new user in on the server and saves it as the app does after a sign-in. */
    protected static Social login() throws Exception {
        String email = "user" + (++users) + "@example.com";
        Social user = api().getUserData("Ann", "Lee", email, "", "uid", "1", "android")
                .execute().body().getData().get(0);
        sharedPreference.setUserId(context(), user.getId().toString());
        sharedPreference.setName(context(), "Ann Lee");
        sharedPreference.setemail(context(), email);
        sharedPreference.setlogin(context(), true);
        sharedPreference.setToken(context(), user.get_token());
        return user;
    }

    protected static String bearer(Social user) {
        return "Bearer " + user.get_token();
    }

    /** Runs the main looper, with the clock, until the condition holds. */
    protected static void idleUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 400; i++) {
            idle(50);
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("condition not met in time");
    }

    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().visible().get();
    }

    protected static <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(context(), type));
    }

    /** The next activity that the given one started, checked to be of the given type. */
    protected static Intent started(Activity from, Class<? extends Activity> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !intent.getComponent().getClassName().equals(type.getName())) {
            fail("expected " + type.getSimpleName() + " to start, got " + intent);
        }
        return intent;
    }
}
