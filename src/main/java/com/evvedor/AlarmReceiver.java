/*
 * Handles a scheduled broadcast by posting one of two reminder notifications and cancelling the
 * matching alarm. The "adsType" extra chooses the reminder. "spin" posts the spin reminder with id
 * 1 and cancels the broadcast registered under request code 100001. Any other value posts the
 * daily check-in reminder with id 0 and cancels request code 100002. Tapping either notification
 * opens MainActivity with a "type" extra of "spin" or "home".
 */
package com.evvedor;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.activity.MainActivity;
import com.app.cash.panda.R;

public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("msg", "Alarm Received");
        // A broadcast without the "adsType" extra posts nothing and cancels nothing.
        if (intent.getExtras().containsKey("adsType")) {
            if (intent.getExtras().getString("adsType").equals("spin")) {
                sendNotification(context, "\"Spin to win available to grab more Panda coins!\"", 1, "spin");
                Intent intentSpin = new Intent(context, AlarmReceiver.class);
                PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 100001, intentSpin, 0);
                AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                // cancel matches a PendingIntent with the same request code and an intent equal by
                // filter; extras are not part of that match, so any alarm for this receiver under
                // 100001 is stopped.
                alarmManager.cancel(pendingIntent);
            } else {
                sendNotification(context, "\"Daily check in available to grab more Panda coins!\"", 0, "home");
                Intent intentDaily = new Intent(context, AlarmReceiver.class);
                PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 100002, intentDaily, 0);
                AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                // Same cancellation for the daily reminder, under request code 100002.
                alarmManager.cancel(pendingIntent);
            }
        }
    }

    /**
     * notId is fixed per reminder type, so a repeat of the same reminder replaces the earlier
     * notification rather than stacking; as the request code it keeps each reminder's own "type".
     */
    private void sendNotification(Context context, String messageBody, int notId, String type) {
        Intent intent = new Intent(context, MainActivity.class);
        // CLEAR_TOP removes any activities above an existing MainActivity in the task, so the tap
        // does not stack a new copy on top of them.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("type", type);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, notId, /* Request code */ intent,
                PendingIntent.FLAG_ONE_SHOT);

        Uri defaultSoundUri = null;

        defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(context.getResources().getString(R.string.app_name))
                .setContentText(messageBody)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(notId, notificationBuilder.build());
    }
}
