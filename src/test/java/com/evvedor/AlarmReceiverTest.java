/*
 * Sends AlarmReceiver broadcasts and checks which reminder each one posts. Only the "adsType"
 * extra posts anything. The spin reminder's tap intent, when replayed into MainActivity, must show
 * the Spin_ads fragment.
 */
package com.evvedor;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.activity.MainActivity;
import com.quanoDex.Spin_ads;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AlarmReceiverTest {

    @Test
    public void postsTheReminderOfItsAdsTypeAndTheSpinOneOpensTheSpinScreen() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        // A "type" extra instead of "adsType" posts no notification.
        app.sendBroadcast(new Intent(app, AlarmReceiver.class).putExtra("type", "spin"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, notifications.size());

        app.sendBroadcast(new Intent(app, AlarmReceiver.class).putExtra("adsType", "home"));
        app.sendBroadcast(new Intent(app, AlarmReceiver.class).putExtra("adsType", "spin"));
        // Both broadcasts are queued first and then delivered together when the looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        // ShadowNotificationManager.getNotification takes the notification id: the "home" reminder
        // is posted as id 0 and "spin" as id 1.
        assertEquals("\"Daily check in available to grab more Panda coins!\"", shadowOf(notifications.getNotification(0)).getContentText());
        Notification spin = notifications.getNotification(1);
        assertEquals("\"Spin to win available to grab more Panda coins!\"", shadowOf(spin).getContentText());

        // Replaying the intent saved in the spin reminder's PendingIntent must open MainActivity
        // on the fragment tagged with the Spin_ads class name.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(spin.contentIntent).getSavedIntent()).setup().get();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag(Spin_ads.class.getName()) instanceof Spin_ads);
    }
}
