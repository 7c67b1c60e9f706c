/*
 * Checks the push service. A push posts and counts a notification only when a UserId is stored in
 * pref_user_details. The first test shows the posted text is the data map's toString. The second
 * test shows that a push with no data payload shows its notification body, and that every posted
 * notification opens MainActivity.
 */
package com.evvedor;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.activity.MainActivity;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    @Test
    public void messagePostsAndCountsANotificationOnlyWhileAUserIdIsStored() {
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = app.getSharedPreferences("pref_user_details", 0);
        ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        // The message carries only a data payload, a single "message" entry.
        RemoteMessage message = new RemoteMessage(Collections.singletonMap("message", "Spin again"));

        service.onMessageReceived(message);
        assertEquals(0, notifications.size());
        // With no UserId stored, the message is dropped without posting anything or touching
        // NOTIFY_COUNT.
        assertEquals(0, prefs.getInt("NOTIFY_COUNT", 0));

        // The commit is written synchronously, so the next onMessageReceived sees the UserId.
        prefs.edit().putString("UserId", "7").commit();
        service.onMessageReceived(message);
        assertEquals(1, notifications.size());
        Notification posted = notifications.getAllNotifications().get(0);
        // The text shown is the whole data map as its toString gives it, not just the "message"
        // value.
        assertEquals("{message=Spin again}", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(1, prefs.getInt("NOTIFY_COUNT", 0));
    }

    @Test
    public void eachPushOpensMainAndOneWithoutPayloadShowsItsNotificationBody() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("pref_user_details", 0).edit().putString("UserId", "7").commit();
        ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        service.onMessageReceived(new RemoteMessage(Collections.singletonMap("message", "Spin again")));
        // The looper clock moves on one second before the second push arrives.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        // An empty data map plus a notification body takes the other path, where the body "New
        // contest" is shown.
        service.onMessageReceived(new RemoteMessage(Collections.<String, String>emptyMap(), new RemoteMessage.Notification("New contest")));

        assertEquals(2, notifications.size());
        String texts = "";
        // Posting order is not asserted, so the texts are collected and each tap is checked to
        // start MainActivity.
        for (Notification posted : notifications.getAllNotifications()) {
            texts += posted.extras.getCharSequence(Notification.EXTRA_TEXT) + ";";
            posted.contentIntent.send();
            assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        }
        assertTrue(texts, texts.contains("{message=Spin again};") && texts.contains("New contest;"));
    }
}
