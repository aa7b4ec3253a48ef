// Stand-in for Firebase Messaging's RemoteMessage: built from a Bundle; "gcm.notification."-prefixed keys make
// the notification, the other string keys are the data.
package com.google.firebase.messaging;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class RemoteMessage {

    private static final String NOTIFICATION_PREFIX = "gcm.notification.";

    private final Map<String, String> data = new LinkedHashMap<String, String>();
    private final Notification notification;

    @SuppressWarnings("deprecation")
    public RemoteMessage(@NonNull Bundle bundle) {
        boolean hasNotification = false;
        String title = null;
        String body = null;
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (key.startsWith(NOTIFICATION_PREFIX)) {
                hasNotification = true;
                String name = key.substring(NOTIFICATION_PREFIX.length());
                String text = value == null ? null : String.valueOf(value);
                // Only title and body are read; any other notification field is dropped.
                if (name.equals("title")) {
                    title = text;
                } else if (name.equals("body")) {
                    body = text;
                }
            } else if (value instanceof String) {
                // Firebase leaves out keys such as from, collapse_key and google.- or
                // gcm.-prefixed ones; this stub keeps every other string value.
                data.put(key, (String) value);
            }
        }
        notification = hasNotification ? new Notification(title, body) : null;
    }

    @Nullable
    public Notification getNotification() {
        return notification;
    }

    @NonNull
    public Map<String, String> getData() {
        return Collections.unmodifiableMap(data);
    }

    public static class Notification {

        private final String title;
        private final String body;

        Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        @Nullable
        public String getTitle() {
            return title;
        }

        @Nullable
        public String getBody() {
            return body;
        }
    }
}
