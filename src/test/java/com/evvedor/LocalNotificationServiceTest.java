/*
 * Seeds the stored spin and daily check-in times, lets MainActivity start
 * LocalNotificationService, and advances the main looper clock in steps. Each reminder must be
 * posted in its time window, counted in NOTIFY_COUNT, and given a tap intent with its own type
 * extra.
 */
package com.evvedor;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import add.Native.com.admodule.SecurePreferences;

import com.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LocalNotificationServiceTest {

    @Test
    public void countsDownFromTheStoredTimesAndPostsItsReminders() {
        Context app = RuntimeEnvironment.getApplication();
        // The stored times are in seconds, not milliseconds.
        long now = System.currentTimeMillis() / 1000;
        SecurePreferences.savePreferences(app, "OFFER_SPIN_TO_WIN_TIME", now - 60);
        // The check-in time is 90 s short of a full day of 86400 s, so its day is over 90 s from
        // now.
        SecurePreferences.savePreferences(app, "OFFER_DAILY_CHECK_IN_TIME", now - 86400 + 90);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // MainActivity only asks for the service to start, so the test builds the service from
        // that intent and runs startCommand itself.
        Robolectric.buildService(LocalNotificationService.class, shadowOf(main).getNextStartedService()).create().startCommand(0, 1);
        ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));

        // Nothing is posted after 45 s, the spin reminder is posted by 75 s, and the check-in
        // reminder by 105 s, which is past its 90 s mark.
        shadowOf(Looper.getMainLooper()).idleFor(45, TimeUnit.SECONDS);
        assertEquals(0, notifications.size());
        shadowOf(Looper.getMainLooper()).idleFor(30, TimeUnit.SECONDS);
        assertEquals(1, notifications.size());
        // The spin reminder uses id 1 and the check-in reminder uses id 0, matching the ids
        // AlarmReceiver uses.
        assertEquals("\"Spin to win available to grab more Panda coins!\"", shadowOf(notifications.getNotification(1)).getContentText());
        shadowOf(Looper.getMainLooper()).idleFor(30, TimeUnit.SECONDS);
        assertEquals("\"Daily check in available to grab more Panda coins!\"", shadowOf(notifications.getNotification(0)).getContentText());
        assertEquals(2, app.getSharedPreferences("pref_user_details", 0).getInt("NOTIFY_COUNT", 0));
        assertEquals("spin", shadowOf(notifications.getNotification(1).contentIntent).getSavedIntent().getStringExtra("type"));
        assertEquals("home", shadowOf(notifications.getNotification(0).contentIntent).getSavedIntent().getStringExtra("type"));
    }
}
