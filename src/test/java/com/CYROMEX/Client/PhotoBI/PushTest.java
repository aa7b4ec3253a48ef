/*
 * Drives the MyFirebase messaging service directly with a hand-built RemoteMessage under
 * Robolectric, then reads what it posted through the shadow NotificationManager. One case sends
 * notification and data keys with different text and expects the data title and body on a
 * notification that opens SplachScreenActivity. The other sends only notification keys and expects
 * those to be shown.
 */
package com.CYROMEX.Client.PhotoBI;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.CYROMEX.Client.PhotoBI.Activities.SplachScreenActivity;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class PushTest extends AppTestSupport {

    @Test
    public void pushPostsNotificationThatOpensTheApp() {
        Bundle push = new Bundle();
        // The gcm.notification.* keys form the message's notification payload and the plain title
        // and body keys below form its data map, so this push carries both.
        push.putString("gcm.notification.title", "Wallpapers");
        push.putString("gcm.notification.body", "Open the app");
        push.putString("title", "New wallpapers");
        push.putString("body", "Ten fresh 4k picks");
        // setupService creates and starts the service, so onMessageReceived runs here on the test
        // thread with a live service context.
        Robolectric.setupService(MyFirebase.class).onMessageReceived(new RemoteMessage(push));

        NotificationManager manager = (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        // Exactly one, so the notification payload and the data payload must not each post their
        // own notification.
        assertEquals(1, posted.size());
        Notification shown = posted.get(0);
        // String.valueOf turns the stored CharSequence, which may be a spanned type, into a String
        // that can equal the expected text.
        assertEquals("New wallpapers", String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TITLE)));
        assertEquals("Ten fresh 4k picks", String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TEXT)));
        // getSavedIntent recovers the Intent inside the PendingIntent, so the tap target is
        // checked without firing it.
        Intent opens = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(SplachScreenActivity.class.getName(), opens.getComponent().getClassName());
    }

    @Test
    public void pushWithoutDataShowsTheNotificationsOwnTitleAndBody() {
        Bundle push = new Bundle();
        push.putString("gcm.notification.title", "Wallpapers");
        push.putString("gcm.notification.body", "Open the app");
        Robolectric.setupService(MyFirebase.class).onMessageReceived(new RemoteMessage(push));

        NotificationManager manager = (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Wallpapers", String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TITLE)));
        assertEquals("Open the app", String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TEXT)));
    }
}
