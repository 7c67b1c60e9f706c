/*
 * Drives the videos section of the main screen; before each test a new account is signed in and
 * the videos menu is opened. The tests tap the rows of the different ad networks and wait for
 * reward snackbars. They compare the coin total and coin history read back through AddShow, and
 * check the two-minute countdowns by moving the main looper clock. They also count ad callback log
 * lines to see that shown ads are loaded again. One test removes the active network to get the
 * offline snackbar, and the helpers parse m:s countdowns, count snackbars, read the total and
 * advance the looper.
 */
package com.zalnevan;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import add.Native.com.admodule.AddShow;
import add.Native.com.admodule.SecurePreferences;

import com.Host;
import com.activity.MainActivity;
import com.app.cash.panda.R;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;

import cn.pedant.SweetAlert.SweetAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideosFragmentTest {

    /**
     * Kept so a test can pause and resume the activity; activity is taken from its get().
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void openVideos() throws Exception {
        // System.nanoTime in the address gives every test a fresh account, so the totals read back
        // start from zero in each test.
        Host.signIn(RuntimeEnvironment.getApplication(), "videos" + System.nanoTime() + "@example.com");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        shadowOf(activity).clickMenuItem(R.id.menu_videos);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void unityRowEarnsACoinThenCountsDownAndRefusesASecondTap() throws Exception {
        activity.findViewById(R.id.layout_videos_watch_video_unity).performClick();
        waitForSnackbars(1);

        // A single reward puts the total at 1.
        assertEquals(1, total());
        // 10 ms is enough for the first tick, which shows the full countdown as 2:0, seconds not
        // zero-padded; one more second gives 1:59.
        advance(10);
        assertEquals("2:0", text(R.id.textView_videos_watch_video_unity));
        advance(1000);
        assertEquals("1:59", text(R.id.textView_videos_watch_video_unity));

        activity.findViewById(R.id.layout_videos_watch_video_unity).performClick();
        SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        // The refused tap's text ends in two spaces, and the total stays at 1, so a tap during the
        // countdown earns nothing.
        assertEquals("Please try after 1:58  ", dialog.getContentText());
        assertEquals(1, total());

        // Paused while it counts down and resumed after its end (the app reads the wall clock, so
        // the stored start is moved two minutes back), the row plays again.
        controller.pause();
        // The start is stored in seconds since the epoch and moved back 120 s, a whole countdown.
        SecurePreferences.savePreferences(activity, "VIDEO_UNITY_TIME", System.currentTimeMillis() / 1000 - 120);
        controller.resume();
        // Two seconds of looper time after resume let the countdown find that it is over and clear
        // the text.
        advance(2000);
        assertEquals("", text(R.id.textView_videos_watch_video_unity));
        activity.findViewById(R.id.layout_videos_watch_video_unity).performClick();
        waitForSnackbars(1);
        assertEquals(2, total());
    }

    @Test
    public void aTapAfterTheNetworkIsLostSaysSo() throws Exception {
        // With a null active network info the tap is treated as offline; the snackbar text is read
        // at once, without waiting.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        activity.findViewById(R.id.layout_videos_watch_video_unity).performClick();
        assertEquals("No Internet Connection.\nPlease Check Your Network", text(R.id.snackbar_text));
    }

    @Test
    public void adColonyInMobiAndAdMobAdsAreLoadedAgainOnceShown() throws Exception {
        activity.findViewById(R.id.layout_videos_watch_video_adColony).performClick();
        activity.findViewById(R.id.layout_videos_watch_video_adxmi).performClick();
        activity.findViewById(R.id.layout_videos_watch_video_appnext).performClick();
        // Three rows are tapped but the wait is for exactly two snackbars, so one of the three
        // taps is expected to show none.
        waitForSnackbars(2);

        // The stand-ins stay ready once shown, so the new loads are counted by their callbacks'
        // log lines: AdColony's fill, InMobi's load, display, dismissal and load, AdMob's load.
        assertEquals(2, count("AdColonyDemo", "onRequestFilled"));
        // Every inMobi log line is counted, whatever its message, because the four expected lines
        // are the four callbacks named above.
        assertEquals(4, ShadowLog.getLogsForTag("inMobi").size());
        assertEquals(2, count("APPNEXT", "onRewardedVideoAdLoaded"));
        // The new AdColony ad leaves the countdown that its tap started.
        activity.findViewById(R.id.layout_videos_watch_video_adColony).performClick();
        assertTrue(((SweetAlertDialog) ShadowDialog.getLatestDialog()).getContentText().startsWith("Please try after"));
    }

    /**
     * Counts the log items under the tag whose message matches exactly; ShadowLog holds only the
     * current test's logs.
     */
    private static int count(String tag, String message) {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.equals(message)) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void inMobiVungleAndPokktRewardsReachTheServerAndStartTheirCountdowns() throws Exception {
        activity.findViewById(R.id.layout_videos_watch_video_adxmi).performClick();
        activity.findViewById(R.id.layout_videos_watch_video_vungle).performClick();
        activity.findViewById(R.id.layout_videos_watch_video_pokkt).performClick();
        waitForSnackbars(3);

        // Page "0" of the coin history is requested; all three rewards are expected on it.
        Host.Answer history = new Host.Answer();
        new AddShow().getCoinHistory(activity, history, "0", false);
        JSONArray data = history.await().getJSONArray("data");
        Set<String> types = new HashSet<String>();
        for (int i = 0; i < data.length(); i++) {
            types.add(data.getJSONObject(i).getString("type"));
        }
        // Compared as sets, so the order in which the rewards were recorded does not matter.
        assertEquals(new HashSet<String>(Arrays.asList("WATCH VIDEO 3", "WATCH VIDEO 5", "WATCH VIDEO 8")), types);
        assertEquals(3, total());

        // The three answers arrive at different moments of Robolectric's clock, so each countdown
        // is checked against itself: started from 2:0 (the first tick comes 10 ms or 1 s after
        // the start), and one second less a second later.
        advance(1000);
        int[] rows = {R.id.textView_videos_watch_video_adxmi, R.id.textView_videos_watch_video_vungle, R.id.textView_videos_watch_video_pokkt};
        int[] before = new int[rows.length];
        // A row starts at 2:0, which is 120 s, and ticks first after 10 ms or after 1 s, so one
        // second later it reads at least 1:58, 118 s.
        for (int i = 0; i < rows.length; i++) {
            before[i] = seconds(text(rows[i]));
            assertTrue(text(rows[i]), before[i] >= 118);
        }
        advance(1000);
        for (int i = 0; i < rows.length; i++) {
            // Each row must have lost exactly one second from its own earlier value.
            assertEquals(before[i] - 1, seconds(text(rows[i])));
        }
    }

    /**
     * Turns m:s text into seconds, for example 1:58 into 118 and 2:0 into 120; an empty text
     * throws a NumberFormatException.
     */
    private static int seconds(String minutesAndSeconds) {
        String[] parts = minutesAndSeconds.split(":");
        return Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
    }

    /**
     * Counts the children of the content frame that hold a snackbar text, because several
     * snackbars can be shown at once and findViewById would find only the first; the wait ends
     * only when the count equals the argument exactly.
     */
    private void waitForSnackbars(final int count) throws Exception {
        Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
                int shown = 0;
                for (int i = 0; i < content.getChildCount(); i++) {
                    if (content.getChildAt(i).findViewById(R.id.snackbar_text) != null) {
                        shown++;
                    }
                }
                return shown == count;
            }
        });
    }

    /**
     * Asks through AddShow for the account's total, awaits the answer, and returns its total_coin
     * field.
     */
    private long total() throws Exception {
        Host.Answer total = new Host.Answer();
        new AddShow().getTotalCoins(activity, total, false);
        return total.await().getLong("total_coin");
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Moves Robolectric's main looper clock forward and runs the tasks due in that time, so
     * countdown ticks happen without any real waiting.
     */
    private void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
