/*
 * Spins the wheel, opens the coin history inside the spin activity, lets an hour pass, then backs
 * out and checks that the title is restored and the button still shows the countdown. The clock
 * starts from a fixed value, and the test goes on once an alarm has been scheduled after the spin.
 */
package com.quanoDex;

import android.app.AlarmManager;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.Button;
import android.widget.TextView;

import com.Host;
import com.activity.MainActivity;
import com.app.cash.panda.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// The spin screen's clock is Robolectric's (from a fixed date), so an hour can pass between leaving and coming back.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.quanoDex")
public class SpinWheelActivityTest {

    @Test
    public void coinHistoryAndBackReturnToTheSpinStillCountingDown() throws Exception {
        // A fixed start makes the remaining time after the later idle predictable.
        SystemClock.setCurrentTimeMillis(1700000000000L);
        final Context app = RuntimeEnvironment.getApplication();
        Host.signIn(app, "wheel1@example.com");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        shadowOf(main).clickMenuItem(R.id.menu_spin_wheel);
        // The menu click only records an intent, and the spin activity is built from it.
        SpinWheelActivity activity = Robolectric.buildActivity(SpinWheelActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();

        activity.findViewById(R.id.tap_to_spin_button).performClick();
        Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm() != null;
            }
        });
        // The coin total in the toolbar opens All_coins_list under the tag coin_list and changes
        // the title to Credit Balance.
        activity.findViewById(R.id.toolbar_totel_coin_show_list_spin_control).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView title = (TextView) activity.findViewById(R.id.toolbar_title_tv_spin_control);
        assertEquals("Credit Balance", title.getText().toString());
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("coin_list") instanceof All_coins_list);

        // Worked time: idling 3630 seconds moves the clock on by one hour and 30 seconds, so a
        // countdown that began about 12 hours out now reads 10:59 and some seconds.
        shadowOf(Looper.getMainLooper()).idleFor(3630, TimeUnit.SECONDS);
        activity.onBackPressed();
        // Back pops the history fragment, and 100 ms of idling lets the spin screen update its
        // title and button.
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        assertEquals("Spin", title.getText().toString());
        String left = ((Button) activity.findViewById(R.id.tap_to_spin_button)).getText().toString();
        // The app's text has two spaces after "time"; the seconds are left open because the exact
        // second depends on when the countdown last ticked.
        assertTrue(left, left.startsWith("Wait your remaining time  10:59:"));
    }
}
