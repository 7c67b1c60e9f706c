package com.evvedor;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.activity.MainActivity;
import com.app.cash.panda.R;
import com.dalletia.DBDownloadManager;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

/**
 * Posts a system notification for each push message, only while a user id is stored.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";
    private SharedPreferences sharedPreferences;
    private DBDownloadManager dbDownloadManager;


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        sharedPreferences = this.getApplicationContext().getSharedPreferences("pref_user_details", Context.MODE_PRIVATE);
        // Messages that arrive with no stored UserId are dropped and not counted.
        if (sharedPreferences.getString("UserId", "").length() > 0) {
            Log.d("msg", "Notification : " + remoteMessage.getData().toString());
            Log.d("msg", "Notification : " + remoteMessage.getNotification());
            int CountNotify = sharedPreferences.getInt("NOTIFY_COUNT", 0);
            CountNotify++;
            sharedPreferences.edit().putInt("NOTIFY_COUNT", CountNotify).apply();
            // The body is the payload map's toString text, such as "{key=value}", or the notification
            // part's body when the message has no payload.
            sendNotification(!remoteMessage.getData().isEmpty() ? remoteMessage.getData().toString() : remoteMessage.getNotification().getBody());
        }
    }

    private void sendNotification(String messageBody) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Marks the launch as coming from a push notification.
        intent.putExtra("isNotification", true);
        // Uses the low 32 bits of the current time as the id, so separate pushes usually get
        // distinct ids and do not replace each other; as the request code it gives each its own
        // one-shot intent.
        int ID = (int) System.currentTimeMillis();
        PendingIntent pendingIntent = PendingIntent.getActivity(this, ID, /* Request code */ intent,
                PendingIntent.FLAG_ONE_SHOT);

        Uri defaultSoundUri = null;

        defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(getApplicationContext().getResources().getString(R.string.app_name))
                .setContentText(messageBody)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(ID, notificationBuilder.build());
    }
}
