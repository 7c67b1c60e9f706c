/*
 * Spins the wheel from the games screen and from the spin activity, and checks the dialogs and
 * countdown that follow; setUp calls Host.startApi before each test. A signed-in spin must report
 * one to three coins in a snackbar, add a SPIN TO WIN history entry, schedule an alarm whose
 * intent carries adsType spin, and then show a 12-hour countdown that refuses a second spin.
 * Without a sign-in, both screens must show a SweetAlertDialog asking the user to log in again.
 */
package com.quanoDex;

import android.app.AlarmManager;
import android.content.Context;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import add.Native.com.admodule.AddShow;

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
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Spin_adsTest {

    private Context app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Host.startApi();
    }

    @Test
    public void spinFromGamesReportsItsCoinsAndCountsDownTwelveHours() throws Exception {
        Host.signIn(app, "spin1@example.com");
        final MainActivity activity = spinFromGames();
        Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.findViewById(R.id.snackbar_text) != null;
            }
        });
        String snack = ((TextView) activity.findViewById(R.id.snackbar_text)).getText().toString();
        // The prize is not fixed, so any of 1, 2 or 3 coins is accepted.
        assertTrue(snack, snack.matches("Congratulation !!\n[123] coins added"));
        Host.Answer history = new Host.Answer();
        new AddShow().getCoinHistory(app, history, "0", false);
        assertEquals("SPIN TO WIN", history.await().getJSONArray("data").getJSONObject(0).getString("type"));
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        // The alarm's PendingIntent is unwrapped to its saved intent to read the adsType extra.
        assertEquals("spin", shadowOf(alarm.operation).getSavedIntent().getStringExtra("adsType"));

        // Worked times: after 2.2 seconds of idling the button reads 11:59:58, two seconds under
        // 12 hours, and pressing it brings a refusal dialog that shows one second less.
        shadowOf(Looper.getMainLooper()).idleFor(2200, TimeUnit.MILLISECONDS);
        Button spin = (Button) activity.findViewById(R.id.tap_to_spin_button);
        assertEquals("Wait your remaining time  11:59:58", spin.getText().toString());
        spin.performClick();
        assertEquals("Please try after 11:59:57 !", content());
    }

    @Test
    public void refusedSpinShowsSorryOverTheGamesScreen() throws Exception {
        // No signIn here, so the spin is refused.
        spinFromGames();
        assertEquals("Please log in again", sorry());
    }

    @Test
    public void refusedSpinShowsSorryOverTheWheelScreen() throws Exception {
        // Started directly rather than through the menu; the idle lets its start-up work run
        // before the tap.
        SpinWheelActivity activity = Robolectric.setupActivity(SpinWheelActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.tap_to_spin_button).performClick();
        assertEquals("Please log in again", sorry());
    }

    private MainActivity spinFromGames() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        activity.findViewById(R.id.layout_games_spin_to_win).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.tap_to_spin_button).performClick();
        return activity;
    }

    /**
     * Waits for any SweetAlertDialog to be the latest dialog, without checking that it is a new
     * one, then returns its content text.
     */
    private static String sorry() throws Exception {
        Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() instanceof SweetAlertDialog;
            }
        });
        return content();
    }

    /**
     * Reads content_text from the latest dialog without a type check, so that dialog must contain
     * the view.
     */
    private static String content() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content_text)).getText().toString();
    }
}
