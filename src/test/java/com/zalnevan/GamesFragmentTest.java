/*
 * Tests the daily check-in and tap-to-earn entries of the main screen's games section for a
 * signed-in account. Each entry is tapped once to get its reward snackbar. The main looper clock
 * is then moved forward to check the countdown text, and a second tap must show a wait dialog with
 * the time left. The second test checks in once through AddShow before the activity exists, so the
 * on-screen tap is refused by the server and its message appears in a SweetAlertDialog.
 */
package com.zalnevan;

import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import add.Native.com.admodule.AddShow;
import add.Native.com.admodule.SecurePreferences;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.Host;
import com.activity.MainActivity;
import com.app.cash.panda.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GamesFragmentTest {

    /**
     * Set before each test from the Robolectric application, which is created again for every
     * test.
     */
    private Context app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void checkInAndTapEarnThenHoldTheirCooldowns() throws Exception {
        // This address differs from the second test's, whose account has already checked in when
        // its screen tap is made.
        Host.signIn(app, "games1@example.com");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();

        activity.findViewById(R.id.layout_games_daily_checkin).performClick();
        assertEquals("Congratulation !!\n10 coins added for your daily check-in", awaitSnackbar(activity).getText().toString());
        // The check-in also schedules a repeating alarm; the next assertions read its interval and
        // the adsType extra of the intent saved in its PendingIntent.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        assertEquals("home", shadowOf(alarm.operation).getSavedIntent().getStringExtra("adsType"));
        // Idling 3500 ms lets three whole seconds pass, so the shown value is a full day less
        // three seconds, 86400 - 3 = 86397 s, written as 23:59:57; the dialog below expects one
        // second less.
        shadowOf(Looper.getMainLooper()).idleFor(3500, TimeUnit.MILLISECONDS);
        assertEquals("23:59:57", ((TextView) activity.findViewById(R.id.textView_games_daily_checkin)).getText().toString());
        activity.findViewById(R.id.layout_games_daily_checkin).performClick();
        assertEquals("Please try after 23:59:56", content(ShadowDialog.getLatestDialog()));

        // Tap-to-earn pays 1 coin and then counts down two minutes: after 2.5 s the text shows
        // 1:59, without zero padding, and the wait dialog expects 1:58 with a trailing space.
        activity.findViewById(R.id.layout_games_tap_to_get_coin).performClick();
        assertEquals("Congratulation !!\n1 coins added", awaitSnackbar(activity).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(2500, TimeUnit.MILLISECONDS);
        assertEquals("1:59", ((TextView) activity.findViewById(R.id.textView_games_tap_to_get_coin)).getText().toString());
        activity.findViewById(R.id.layout_games_tap_to_get_coin).performClick();
        assertEquals("Please try after 1:58 ", content(ShadowDialog.getLatestDialog()));

        // Paused while it counts down and resumed after its end (the app reads the wall clock, so
        // the stored start is moved two minutes back), the entry is free again.
        controller.pause();
        // The start is stored in seconds since the epoch, as the division shows; 120 s back is the
        // whole two-minute countdown.
        SecurePreferences.savePreferences(app, "OFFER_TAP_TO_GET_TIME", System.currentTimeMillis() / 1000 - 120);
        controller.resume();
        // One second of looper time lets the resumed countdown find that it has ended and clear
        // the text.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertEquals("", ((TextView) activity.findViewById(R.id.textView_games_tap_to_get_coin)).getText().toString());
        activity.findViewById(R.id.layout_games_tap_to_get_coin).performClick();
        assertEquals("Congratulation !!\n1 coins added", awaitSnackbar(activity).getText().toString());
    }

    @Test
    public void checkInRefusedByTheServerShowsItsMessage() throws Exception {
        Host.signIn(app, "games2@example.com");
        Host.Answer before = new Host.Answer();
        // Checking in through AddShow and awaiting the answer before the activity is built makes
        // the on-screen check-in the day's second one.
        new AddShow().dailyCheckIn(app, before, false);
        before.await();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);

        activity.findViewById(R.id.layout_games_daily_checkin).performClick();
        Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() instanceof SweetAlertDialog;
            }
        });
        // Only the start of the message is compared, because the minutes left depend on how long
        // the test has run so far.
        assertTrue(content(ShadowDialog.getLatestDialog()).startsWith("Already checked in, try after 23 h"));
    }

    /**
     * Reads the content_text TextView of the SweetAlert layout; a dialog without that id throws a
     * NullPointerException here.
     */
    private static String content(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.content_text)).getText().toString();
    }

    /**
     * Waits until a snackbar text view exists in the activity and then returns it; with several
     * snackbars shown, findViewById returns the first one it finds.
     */
    private static TextView awaitSnackbar(final MainActivity activity) throws Exception {
        Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.findViewById(R.id.snackbar_text) != null;
            }
        });
        return (TextView) activity.findViewById(R.id.snackbar_text);
    }
}
