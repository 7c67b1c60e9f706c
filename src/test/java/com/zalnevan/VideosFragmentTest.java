package com.zalnevan;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import add.Native.com.admodule.AddShow;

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
import org.robolectric.shadows.ShadowDialog;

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

    private MainActivity activity;

    @Before
    public void openVideos() throws Exception {
        Host.signIn(RuntimeEnvironment.getApplication(), "videos" + System.nanoTime() + "@example.com");
        activity = Robolectric.setupActivity(MainActivity.class);
        shadowOf(activity).clickMenuItem(R.id.menu_videos);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void unityRowEarnsACoinThenCountsDownAndRefusesASecondTap() throws Exception {
        activity.findViewById(R.id.layout_videos_watch_video_unity).performClick();
        waitForSnackbars(1);

        assertEquals(1, total());
        advance(10);
        assertEquals("2:0", text(R.id.textView_videos_watch_video_unity));
        advance(1000);
        assertEquals("1:59", text(R.id.textView_videos_watch_video_unity));

        activity.findViewById(R.id.layout_videos_watch_video_unity).performClick();
        SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Please try after 1:58  ", dialog.getContentText());
        assertEquals(1, total());
    }

    @Test
    public void inMobiVungleAndPokktRewardsReachTheServerAndStartTheirCountdowns() throws Exception {
        activity.findViewById(R.id.layout_videos_watch_video_adxmi).performClick();
        activity.findViewById(R.id.layout_videos_watch_video_vungle).performClick();
        activity.findViewById(R.id.layout_videos_watch_video_pokkt).performClick();
        waitForSnackbars(3);

        Host.Answer history = new Host.Answer();
        new AddShow().getCoinHistory(activity, history, "0", false);
        JSONArray data = history.await().getJSONArray("data");
        Set<String> types = new HashSet<String>();
        for (int i = 0; i < data.length(); i++) {
            types.add(data.getJSONObject(i).getString("type"));
        }
        assertEquals(new HashSet<String>(Arrays.asList("WATCH VIDEO 3", "WATCH VIDEO 5", "WATCH VIDEO 8")), types);
        assertEquals(3, total());

        // The three answers arrive at different moments of Robolectric's clock, so each countdown
        // is checked against itself: started from 2:0 (the first tick comes 10 ms or 1 s after
        // the start), and one second less a second later.
        advance(1000);
        int[] rows = {R.id.textView_videos_watch_video_adxmi, R.id.textView_videos_watch_video_vungle, R.id.textView_videos_watch_video_pokkt};
        int[] before = new int[rows.length];
        for (int i = 0; i < rows.length; i++) {
            before[i] = seconds(text(rows[i]));
            assertTrue(text(rows[i]), before[i] >= 118);
        }
        advance(1000);
        for (int i = 0; i < rows.length; i++) {
            assertEquals(before[i] - 1, seconds(text(rows[i])));
        }
    }

    private static int seconds(String minutesAndSeconds) {
        String[] parts = minutesAndSeconds.split(":");
        return Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
    }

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

    private long total() throws Exception {
        Host.Answer total = new Host.Answer();
        new AddShow().getTotalCoins(activity, total, false);
        return total.await().getLong("total_coin");
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
