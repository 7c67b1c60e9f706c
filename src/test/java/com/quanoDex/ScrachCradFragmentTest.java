/*
 * Opens the scratch card from the games screen, sends a grid of move events over the whole card,
 * and checks that the snackbar reports the fragment's random value as coins added. The newest coin
 * history entry on the server must then be of type SCRATCH CARD.
 */
package com.quanoDex;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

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
public class ScrachCradFragmentTest {

    @Test
    public void scratchingReportsTheShownNumber() throws Exception {
        Host.signIn(RuntimeEnvironment.getApplication(), "scratch1@example.com");
        final MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        activity.findViewById(R.id.layout_games_scratch_card).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ScrachCradFragment fragment = (ScrachCradFragment) activity.getSupportFragmentManager().findFragmentByTag("ScrachCradFragment");

        View card = activity.findViewById(R.id.scratch_view_layout);
        // Move events every 20 pixels in both directions cover the card's laid-out width and
        // height; a card with zero size gets no events at all.
        for (int y = 0; y < card.getHeight(); y += 20) {
            for (int x = 0; x < card.getWidth(); x += 20) {
                // Each event has down time and event time 0 and no meta state, and no ACTION_DOWN
                // comes first, so the card is scratched by move events alone.
                card.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, y, 0));
            }
        }
        Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.findViewById(R.id.snackbar_text) != null;
            }
        });
        // fragment.random is read after the scratch, so the expected text uses the number the
        // fragment chose.
        assertEquals("Congratulation !!\n" + fragment.random + " coins added", ((TextView) activity.findViewById(R.id.snackbar_text)).getText().toString());
        Host.Answer history = new Host.Answer();
        // Page 0 of the coin history is fetched, and its first entry is taken as the newest.
        new AddShow().getCoinHistory(activity, history, "0", false);
        assertEquals("SCRATCH CARD", history.await().getJSONArray("data").getJSONObject(0).getString("type"));
    }
}
