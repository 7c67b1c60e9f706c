/*
 * Signs in, earns 7 coins, and runs the application's onCreate again. It waits until the total
 * that onCreate fetches is stored, then opens the spin wheel from MainActivity's menu and checks
 * that the title shows that total.
 */
package com.quanoDex;

import android.content.Context;
import android.content.SharedPreferences;

import add.Native.com.admodule.AddShow;

import com.Host;
import com.activity.MainActivity;
import com.app.cash.panda.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Coin_update_againTest {

    @Test
    public void totalFetchedAtAppStartIsShownOnTheSpinScreen() throws Exception {
        // The test application is the app's own Coin_update_again class, so its onCreate can be
        // called directly.
        Coin_update_again app = (Coin_update_again) RuntimeEnvironment.getApplication();
        Host.signIn(app, "total1@example.com");
        Host.Answer earned = new Host.Answer();
        new AddShow().addCoins(app, earned, "TAP TO GET", "7", false);
        // The grant is awaited so the server total is 7 before the app starts again.
        earned.await();

        // the app starts again, now with a signed-in user
        app.onCreate();
        final SharedPreferences prefs = app.getSharedPreferences("pref_user_details", Context.MODE_PRIVATE);
        // The total is fetched asynchronously and saved under TotelCoinStore_value, so the test
        // polls until the key exists.
        Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return prefs.contains("TotelCoinStore_value");
            }
        });
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        shadowOf(main).clickMenuItem(R.id.menu_spin_wheel);
        // The menu click only records the intent, so the spin activity is built from it to read
        // titel_text.
        SpinWheelActivity spin = Robolectric.buildActivity(SpinWheelActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("7", spin.titel_text.getText().toString());
    }
}
