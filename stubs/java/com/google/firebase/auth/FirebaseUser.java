// Stand-in for Firebase Auth's FirebaseUser: the signed-in Google account's name, email, photo and a stable uid.
package com.google.firebase.auth;

import android.net.Uri;

import androidx.annotation.Nullable;

import java.nio.charset.Charset;
import java.util.Locale;
import java.util.UUID;

public class FirebaseUser {

    private final String uid;
    private final String displayName;
    private final String email;
    private final Uri photoUrl;

    FirebaseUser(String displayName, String email, @Nullable Uri photoUrl) {
        String key = email != null ? email.trim().toLowerCase(Locale.ROOT) : String.valueOf(displayName);
        // Firebase assigns uids; this stub derives one from the lowercased email, or else the
        // name, as 28 hex characters.
        this.uid = UUID.nameUUIDFromBytes(key.getBytes(Charset.forName("UTF-8"))).toString().replace("-", "").substring(0, 28);
        this.displayName = displayName;
        this.email = email;
        this.photoUrl = photoUrl;
    }

    public String getUid() {
        return uid;
    }

    @Nullable
    public String getDisplayName() {
        return displayName;
    }

    @Nullable
    public String getEmail() {
        return email;
    }

    @Nullable
    public Uri getPhotoUrl() {
        return photoUrl;
    }
}
