/*
 * Counts down to the end of two cooldowns inside the process and posts a reminder when each one
 * ends. onStartCommand reads each offer's start time, in epoch seconds, from SecurePreferences.
 * The daily check-in cooldown lasts 86400 seconds and the spin cooldown 120 seconds. While a
 * cooldown is still running, its remaining seconds are stored and a main-looper runnable ticks
 * once a second until the count reaches zero, then posts the notification with id 0 or 1.
 * onDestroy removes both pending runnables.
 */
package com.evvedor;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;

import com.activity.MainActivity;
import add.Native.com.admodule.SecurePreferences;
import com.app.cash.panda.R;

public class LocalNotificationService extends Service {

    private Context context;
    /**
     * Bound clients get this instance through NotificationBinder.getService and can call
     * callUpdateDaily or callUpdateSpin directly.
     */
    private final IBinder notificationBind = new NotificationBinder();
    private SharedPreferences sharedPreferences;

    public Handler handlerDaily;
    public Runnable runnableDaily;

    public Handler handlerSpin;
    public Runnable runnableSpin;

    /**
     * Seconds left in each cooldown; each runnable tick decrements its own counter.
     */
    public int remainTimeForSpin = 0;
    public int remainTimeForDailyCheckIn = 0;
    public int testTime = 0;

    public LocalNotificationService() {
    }

    @Override
    public void onCreate() {
    }


    public class NotificationBinder extends Binder {
        public LocalNotificationService getService() {
            return LocalNotificationService.this;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        context = this;
        // Seconds elapsed since the stored daily start. For example, a start 1000 s ago is inside
        // (1, 86400), so remainTimeForDailyCheckIn becomes 85400.
        long timeremainfromstart = (System.currentTimeMillis() / 1000) - SecurePreferences.getLongPreference(context, "OFFER_DAILY_CHECK_IN_TIME");
        // Outside this open range nothing is scheduled: elapsed ≤ 1, which includes a stored time
        // in the future, or ≥ 86400, when the cooldown is already over.
        if (timeremainfromstart > 1 && timeremainfromstart < 86400) {
            remainTimeForDailyCheckIn = (int) (86400 - timeremainfromstart);
            callUpdateDaily();
        }

        long timeRemainFromStartToSpin = (System.currentTimeMillis() / 1000) - SecurePreferences.getLongPreference(context, "OFFER_SPIN_TO_WIN_TIME");
        // Same check for the 120-second spin cooldown; 30 s elapsed leaves 90.
        if (timeRemainFromStartToSpin > 1 && timeRemainFromStartToSpin < 120) {
            remainTimeForSpin = (int) (120 - timeRemainFromStartToSpin);
            callUpdateSpin();
        }

        // START_STICKY asks the system to restart the service after it is killed; onStartCommand
        // then runs again and recomputes both counts from the stored times.
        return Service.START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return notificationBind;
    }

    @Override
    public void onDestroy() {
        if (handlerDaily != null) {
            handlerDaily.removeCallbacks(runnableDaily);
        }
        if (handlerSpin != null) {
            handlerSpin.removeCallbacks(runnableSpin);
        }
    }

    private void sendNotification(String messageBody, int notId, String type) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("type", type);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, notId, /* Request code */ intent,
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
        sharedPreferences = this.getApplicationContext().getSharedPreferences("pref_user_details", Context.MODE_PRIVATE);
        // Increments the same "NOTIFY_COUNT" key that the push message handler increments, once
        // per posted reminder.
        int CountNotify = sharedPreferences.getInt("NOTIFY_COUNT", 0);
        CountNotify++;
        sharedPreferences.edit().putInt("NOTIFY_COUNT", CountNotify).apply();
        notificationManager.notify(notId, notificationBuilder.build());
    }


    public void callUpdateDaily() {
        // Removing the old runnable before the handler is replaced stops two countdowns running at
        // once when this is called again.
        if (handlerDaily != null) {
            handlerDaily.removeCallbacks(runnableDaily);
        }
        handlerDaily = new Handler(Looper.getMainLooper());
        runnableDaily = new Runnable() {
            @Override
            public void run() {
                // With N seconds left, the first tick runs after 1 s and each tick takes one off,
                // so the notification fires on tick N+1; 85400 fires after about 85401 s. After
                // firing, the runnable stops posting itself.
                if (remainTimeForDailyCheckIn == 0) {
                    sendNotification("\"Daily check in available to grab more Panda coins!\"", 0, "home");
                } else {
                    remainTimeForDailyCheckIn--;
                    handlerDaily.postDelayed(this, 1000);
                }
            }
        };
        handlerDaily.postDelayed(runnableDaily, 1000);
    }

    public void callUpdateSpin() {
        if (handlerSpin != null) {
            handlerSpin.removeCallbacks(runnableSpin);
        }
        handlerSpin = new Handler(Looper.getMainLooper());
        runnableSpin = new Runnable() {
            @Override
            public void run() {
                // Same countdown for spin: 90 remaining fires after about 91 s, with id 1 and type
                // "spin".
                if (remainTimeForSpin == 0) {
                    sendNotification("\"Spin to win available to grab more Panda coins!\"", 1, "spin");
                } else {
                    remainTimeForSpin--;
                    handlerSpin.postDelayed(this, 1000);
                }
            }
        };
        handlerSpin.postDelayed(runnableSpin, 1000);
    }
}
