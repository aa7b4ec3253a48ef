/*
 * Receives Firebase Cloud Messaging pushes and shows them as a system notification that opens the
 * splash screen. onMessageReceived builds the text only when the message has a notification
 * payload. showNotifications then builds the notification and posts it.
 */
package com.CYROMEX.Client.PhotoBI;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;

import androidx.core.app.NotificationCompat;

import com.CYROMEX.Client.PhotoBI.Activities.SplachScreenActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebase extends FirebaseMessagingService {

    private static final int REQUEST_CODE = 1;
    /**
     * The fixed id makes each new notification replace the one still showing instead of stacking.
     */
    private static final int NOTIFICATION_ID = 6578;

    @Override
    public void onMessageReceived(RemoteMessage message) {
        super.onMessageReceived(message);

        RemoteMessage.Notification notification = message.getNotification();
        // Data-only messages show nothing; when both payloads exist, data keys "title" and "body"
        // take precedence over the notification's own title and body.
        if(notification!=null)
            showNotifications(message.getData().containsKey("title") ? message.getData().get("title") : notification.getTitle(),
                    message.getData().containsKey("body") ? message.getData().get("body") : notification.getBody());

        if(message.getData().size() > 0)
        {

        }

    }


    private  void  showNotifications(String title,String body)
    {
        Bitmap picture = BitmapFactory.decodeResource(this.getResources(),R.mipmap.app_logo);
        Intent intent= new Intent(this,SplachScreenActivity.class);

        // If the splash screen is already at the top of the task, it receives the intent instead
        // of a second copy being started.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // A fixed request code with FLAG_UPDATE_CURRENT reuses one PendingIntent and overwrites
        // its extras on each push.
        PendingIntent pendingIntent = PendingIntent.getActivity(this,REQUEST_CODE,
                intent,PendingIntent.FLAG_UPDATE_CURRENT);

        Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setContentText(body)
                .setContentTitle(title)
                .setAutoCancel(true)
                .setSound(notificationSound)
                .setContentIntent(pendingIntent)
                .setLargeIcon(picture)
                .setColor(Color.RED)
                .setLights(Color.RED, 1000, 300)
                .setDefaults(Notification.DEFAULT_SOUND)
                .setContentIntent(pendingIntent)
                .setSmallIcon(R.mipmap.app_logo);

        NotificationManager notificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(NOTIFICATION_ID,notificationBuilder.build());

    }

}
