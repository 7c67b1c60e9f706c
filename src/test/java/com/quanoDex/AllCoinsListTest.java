/*
 * Exercises the coin history list in MainActivity against the test API. Refreshes are made by a
 * simulated pull-down on the SwipeRefreshLayout, and rows is the polling condition for how many
 * adapter rows exist. The first test goes from an empty state to a first page of 10. It then shows
 * that drawing the last row asks for one more page, that a failed page resets the page field to 0
 * so it can be asked again, and that page becomes -1 once every row has loaded. The second test
 * checks that a refused load and an unreachable server both stop the spinner.
 */
package com.quanoDex;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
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

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AllCoinsListTest {

    // The pull as a user makes it; the spinner's animation then ends in View.onAnimationEnd, which
    // only drawing calls, so the test calls it on the layout's children.
    private static void pullDown(ViewGroup view) throws Exception {
        // Every event shares the same down and event time, since the layout reads only their
        // coordinates.
        long t = SystemClock.uptimeMillis();
        // The finger goes down at y=10 and moves through 30 to 400, a drag of 390 px that is far
        // enough to start a refresh.
        int[] ys = {10, 30, 400};
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, ys[0], 0));
        for (int y : ys) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 50, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 50, 400, 0));
        // One second of looper time lets the refresh animation run before its end is forced below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Method end = View.class.getDeclaredMethod("onAnimationEnd");
        // onAnimationEnd is protected on View, so reflection needs setAccessible before invoking
        // it.
        end.setAccessible(true);
        for (int i = 0; i < view.getChildCount(); i++) {
            end.invoke(view.getChildAt(i));
        }
    }

    private static Callable<Boolean> rows(final ListView list, final int count) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A missing adapter counts as not yet loaded, so waiting for 0 rows still waits
                // for the first answer.
                return list.getAdapter() != null && list.getAdapter().getCount() == count;
            }
        };
    }

    @Test
    public void emptyStateThenRefreshShowsFirstPageAndScrollingLoadsTheRest() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Host.signIn(context, "coin.history@example.com");
        // The total shown in the header comes from this stored value, not from the server.
        context.getSharedPreferences("pref_user_details", Context.MODE_PRIVATE).edit().putString("TotelCoinStore_value", "78").commit();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        shadowOf(activity).clickMenuItem(R.id.menu_coin_history);
        shadowOf(Looper.getMainLooper()).idle();
        final ListView list = (ListView) activity.findViewById(R.id.all_coin_list_fragment_list);
        Host.waitFor(rows(list, 0));
        // An empty first answer shows the stub text and hides the list.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.textView__stub).getVisibility());
        assertEquals(View.GONE, list.getVisibility());
        assertEquals("78", ((TextView) activity.findViewById(R.id.textView_total_coins)).getText().toString());

        // Twelve coin grants with amounts 1 to 12 are each awaited, so they are stored in order
        // before the refresh.
        for (int i = 1; i <= 12; i++) {
            Host.Answer earned = new Host.Answer();
            new AddShow().addCoins(context, earned, "TAP TO GET", String.valueOf(i), false);
            earned.await();
        }
        pullDown((ViewGroup) activity.findViewById(R.id.swip_coin_list_id));
        // The first page holds 10 of the 12 rows.
        Host.waitFor(rows(list, 10));
        assertEquals(View.VISIBLE, list.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Rows are newest first, so the top row is the last grant of 12; the short idle lets the
        // list lay out its children.
        assertEquals("12", ((TextView) list.getChildAt(0).findViewById(R.id.all_coin_list_amount_tv)).getText().toString());

        // drawing the last row again while its page is on the way asks once; a failed page is asked again
        final All_coins_list screen = (All_coins_list) activity.getSupportFragmentManager().findFragmentByTag(All_coins_list.class.getName());
        // Port 1 on localhost refuses connections, so the next page request fails.
        System.setProperty("api.base", "http://127.0.0.1:1/api");
        list.getAdapter().getView(9, null, list);
        list.getAdapter().getView(9, null, list);
        // Two draws of row 9 send one request and leave page at 1.
        assertEquals(1, screen.page);
        Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The failed request sets page back to 0, so the same page can be asked for again.
                return screen.page == 0;
            }
        });
        Host.startApi();
        // With the server back, selecting row 9 draws it and loads the remaining 2 rows.
        list.setSelection(9);
        Host.waitFor(rows(list, 12));
        list.setSelection(11);
        Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // After the last page has loaded, page settles at -1 and the count stays at 12.
                return screen.page == -1;
            }
        });
        assertEquals(12, list.getAdapter().getCount());
    }

    @Test
    public void refusedOrFailedLoadsShowTheEmptyStateAndStopTheSpinner() throws Exception {
        Host.startApi();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        shadowOf(activity).clickMenuItem(R.id.menu_coin_history);
        shadowOf(Looper.getMainLooper()).idle();
        final View stub = activity.findViewById(R.id.textView__stub);
        Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return stub.getVisibility() == View.VISIBLE;
            }
        });
        final SwipeRefreshLayout swipe = (SwipeRefreshLayout) activity.findViewById(R.id.swip_coin_list_id);
        Callable<Boolean> stopped = new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !swipe.isRefreshing();
            }
        };
        // the server refuses (no user logged in), then can't be reached
        pullDown(swipe);
        Host.waitFor(stopped);
        // The second pull goes to an address that cannot be reached, and the spinner must still
        // stop.
        System.setProperty("api.base", "http://127.0.0.1:1/api");
        pullDown(swipe);
        Host.waitFor(stopped);
        // The API is started again after the unreachable address was set above.
        Host.startApi();
    }
}
