// Stand-in for Firebase Messaging's FirebaseMessaging: remembers the subscribed topics (readable via getTopics()).
package com.google.firebase.messaging;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public final class FirebaseMessaging {

    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private final Set<String> topics = Collections.synchronizedSet(new LinkedHashSet<String>());

    private FirebaseMessaging() {
    }

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<Void> subscribeToTopic(@NonNull String topic) {
        topics.add(topic);
        // Always succeeds at once, unlike Firebase, whose task completes only after the server
        // call and can fail.
        return Tasks.forResult(null);
    }

    public Task<Void> unsubscribeFromTopic(@NonNull String topic) {
        topics.remove(topic);
        return Tasks.forResult(null);
    }

    /** The topics subscribed now (a copy). */
    public Set<String> getTopics() {
        synchronized (topics) {
            return new LinkedHashSet<String>(topics);
        }
    }
}
