/*
 * Signs a user in, opens the main screen, then opens the scratch card screen and later the spin
 * screen over the games fragment, and each time taps where games tiles lie beneath. The games
 * fragment's view is captured once, before either screen opens, so each tap aims at a tile's place
 * under the covering screen, and no dialog may appear.
 */
package com.quanoDex;

import android.os.Looper;
import android.view.View;

import com.Host;
import com.activity.MainActivity;
import com.app.cash.panda.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

// The scratch card and spin screens are added over the games screen: a tap on an empty part of
// them must not reach the games below.
@RunWith(RobolectricTestRunner.class)
public class CoveringScreensTest {

    @Test
    public void scratchAndSpinScreensTakeTheTapsOverTheGames() throws Exception {
        Host.signIn(RuntimeEnvironment.getApplication(), "cover1@example.com");
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        View games = activity.getSupportFragmentManager().findFragmentByTag("GamesFragment").getView();
        activity.findViewById(R.id.layout_games_scratch_card).performClick();
        // Idling the main looper runs the pending fragment transaction, so the scratch card screen
        // is in place before the tap.
        shadowOf(Looper.getMainLooper()).idle();
        // Host.tapOver is given the activity and a games tile; the assertion that follows requires
        // that no dialog has been shown at all in this test.
        Host.tapOver(activity, games.findViewById(R.id.layout_games_tap_to_get_coin));
        assertNull(ShadowDialog.getLatestDialog());

        // Back removes the scratch card screen before the spin screen opens, and the idle runs
        // that removal before the next click.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.layout_games_spin_to_win).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Host.tapOver(activity, games.findViewById(R.id.layout_games_daily_checkin));
        Host.tapOver(activity, games.findViewById(R.id.layout_games_tap_to_get_coin));
        assertNull(ShadowDialog.getLatestDialog());
    }
}
