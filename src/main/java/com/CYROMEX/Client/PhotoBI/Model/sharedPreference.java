/*
 * Static helpers wrap the app's one private SharedPreferences file, named by
 * MainActivity.MyPREFERENCES, to store the login flag, the user details, the token, the theme and
 * the notification choice. Each setter opens its own editor and calls apply, so the next getter
 * sees the value at once while the disk write happens later. Getters return a default for keys
 * that were never written or were cleared.
 */
package com.CYROMEX.Client.PhotoBI.Model;

import android.content.Context;
import android.content.SharedPreferences;

import com.CYROMEX.Client.PhotoBI.MainActivity;

/** The saved login, user details, theme and notification choice. */
public class sharedPreference {

    /**
     * These strings are the keys stored on disk. Renaming one makes the values saved under the old
     * name unreachable.
     */
    private static final String LOGIN = "login";
    private static final String USER_ID = "id";
    private static final String NAME = "name";
    private static final String FIRST_NAME = "first_name";
    private static final String LAST_NAME = "last_name";
    private static final String EMAIL = "email";
    private static final String PHOTO = "photo";
    private static final String TOKEN = "token";
    private static final String NOTIFICATION = "notification";
    /**
     * The theme lives under the key "dark", where true means the dark look.
     */
    private static final String THEME = "dark";

    /**
     * The file is looked up on every call. The platform returns the same cached instance for a
     * given name, so a write made through one call is seen by the next.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(MainActivity.MyPREFERENCES, Context.MODE_PRIVATE);
    }

    private static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    private static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static void setlogin(Context context, boolean login) {
        putBoolean(context, LOGIN, login);
    }

    public static boolean getlogin(Context context) {
        return prefs(context).getBoolean(LOGIN, false);
    }

    public static void setUserId(Context context, String userId) {
        putString(context, USER_ID, userId);
    }

    /**
     * Returns the empty string, never null, when no id was saved or after clearAll.
     */
    public static String getuserId(Context context) {
        return prefs(context).getString(USER_ID, "");
    }

    public static void setName(Context context, String name) {
        putString(context, NAME, name);
    }

    public static String getName(Context context) {
        return prefs(context).getString(NAME, "");
    }

    public static void setFristName(Context context, String firstName) {
        putString(context, FIRST_NAME, firstName);
    }

    public static void setLastName(Context context, String lastName) {
        putString(context, LAST_NAME, lastName);
    }

    public static void setemail(Context context, String email) {
        putString(context, EMAIL, email);
    }

    public static String getEmail(Context context) {
        return prefs(context).getString(EMAIL, "");
    }

    public static void setphoto(Context context, String photo) {
        putString(context, PHOTO, photo);
    }

    public static String getphoto(Context context) {
        return prefs(context).getString(PHOTO, "");
    }

    public static void setToken(Context context, String token) {
        putString(context, TOKEN, token);
    }

    public static String getToken(Context context) {
        return prefs(context).getString(TOKEN, "");
    }

    public static void SetOnNotification(Context context, boolean on) {
        putBoolean(context, NOTIFICATION, on);
    }

    public static boolean getOnNotification(Context context) {
        // Defaults to true, so notifications count as on until the user turns them off.
        return prefs(context).getBoolean(NOTIFICATION, true);
    }

    /** Saves the theme: true for the dark look, false for the light one. */
    public static void setTheme(Context context, boolean dark) {
        putBoolean(context, THEME, dark);
    }

    /** Same as {@link #setTheme}; both switches write the one saved theme. */
    public static void setTheme1(Context context, boolean dark) {
        putBoolean(context, THEME, dark);
    }

    public static boolean getTheme(Context context) {
        // Defaults to true, so a store where neither theme setter has run starts dark.
        return prefs(context).getBoolean(THEME, true);
    }

    /** Forgets the signed-in user; the theme and the notification choice stay. */
    public static void clearAll(Context context) {
        // All eight removals share one editor and one apply, so they land together. Afterwards
        // getlogin returns false and each string getter returns the empty string.
        prefs(context).edit()
                .remove(LOGIN)
                .remove(USER_ID)
                .remove(NAME)
                .remove(FIRST_NAME)
                .remove(LAST_NAME)
                .remove(EMAIL)
                .remove(PHOTO)
                .remove(TOKEN)
                .apply();
    }
}
