/*
 * Tests the contest screen in MainActivity against the test API. The open helper clicks the
 * contest menu and waits until the contest name has arrived from the server. The tests cover
 * joining a contest once, reading past winners, the server's refusal message, and requests that
 * fail after the fragment has been popped.
 */
package com.quanoDex;

import android.content.Context;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import add.Native.com.admodule.AddShow;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.Host;
import com.activity.MainActivity;
import com.app.cash.panda.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ContestFragmentTest {

    /**
     * A sign-in is done first, since participating goes through the server for that user.
     */
    private MainActivity openContest(String email) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Host.signIn(context, email);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        open(activity);
        return activity;
    }

    private static void open(final MainActivity activity) throws Exception {
        shadowOf(activity).clickMenuItem(R.id.menu_contest);
        // Idling runs the fragment transaction; the wait below then covers the asynchronous
        // contest request.
        shadowOf(Looper.getMainLooper()).idle();
        Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                TextView name = (TextView) activity.findViewById(R.id.tv_content_name);
                // The view is null until the fragment's layout exists, and the text is empty until
                // the contest arrives.
                return name != null && name.getText().length() > 0;
            }
        });
    }

    @Test
    public void opensWithCurrentContestAndPastWinnersAndParticipatesOnce() throws Exception {
        MainActivity activity = openContest("contest.joiner@example.com");
        assertEquals("December Contest", ((TextView) activity.findViewById(R.id.tv_content_name)).getText().toString());
        assertEquals("5000 coins", ((TextView) activity.findViewById(R.id.tv_firstprice)).getText().toString());
        final Button button = (Button) activity.findViewById(R.id.invite_btn_link);
        assertEquals("Particitate", button.getText().toString());

        button.performClick();
        // Participation is answered asynchronously; the button is disabled only after success.
        Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !button.isEnabled();
            }
        });
        assertEquals("Already Particitated", button.getText().toString());
        // Success is also reported in a snackbar.
        assertTrue(((TextView) activity.findViewById(R.id.snackbar_text)).getText().toString().contains("sucessfully participate"));

        activity.findViewById(R.id.tv_history).performClick();
        final RecyclerView history = (RecyclerView) activity.findViewById(R.id.history_recycle);
        Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The history lists two past contests, with the newer one first.
                return history.getChildCount() == 2;
            }
        });
        View november = history.getChildAt(0);
        assertEquals("November Contest", ((TextView) november.findViewById(R.id.tv_contest_name)).getText().toString());
        assertEquals("Maria", ((TextView) november.findViewById(R.id.tv_name1)).getText().toString());
        assertEquals(View.GONE, november.findViewById(R.id.tv_no_winner).getVisibility());
        View october = history.getChildAt(1);
        // A contest with no winner shows the no-winner text and hides the prize rows.
        assertEquals(View.VISIBLE, october.findViewById(R.id.tv_no_winner).getVisibility());
        assertEquals(View.GONE, october.findViewById(R.id.ll_prize).getVisibility());

        // Opening the screen again reloads it from the server, which now reports the user as a
        // participant.
        open(activity);
        Button joined = (Button) activity.findViewById(R.id.invite_btn_link);
        assertFalse(joined.isEnabled());
        assertEquals("Already Particitated", joined.getText().toString());
    }

    @Test
    public void refusalShowsTheServerMessage() throws Exception {
        MainActivity activity = openContest("contest.late@example.com");
        Host.Answer elsewhere = new Host.Answer();
        // Participating through AddShow first makes the button's own request the second one, which
        // the server refuses.
        new AddShow().participating(activity, elsewhere, "3", false);
        elsewhere.await();

        activity.findViewById(R.id.invite_btn_link).performClick();
        Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() instanceof SweetAlertDialog;
            }
        });
        SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("You have already participated in this contest", dialog.getContentText());
        // After a refusal, the button stays enabled and keeps its label.
        assertTrue(activity.findViewById(R.id.invite_btn_link).isEnabled());
    }

    @Test
    public void failuresArrivingAfterTheUserLeftAreDropped() throws Exception {
        MainActivity activity = openContest("contest.leaver@example.com");
        System.setProperty("api.base", "http://127.0.0.1:1/api");
        // With the server unreachable, the participate request and the contest request made when
        // reopening will both fail.
        activity.findViewById(R.id.invite_btn_link).performClick();
        shadowOf(activity).clickMenuItem(R.id.menu_contest);
        activity.getSupportFragmentManager().executePendingTransactions();
        // Two pops remove both contest screens from the back stack, so no contest fragment is left
        // when the failures arrive.
        activity.getSupportFragmentManager().popBackStackImmediate();
        activity.getSupportFragmentManager().popBackStackImmediate();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(contest_fragment.class.getName()));
        // asked after the screen's requests, so it fails after them
        final Host.Answer later = new Host.Answer();
        new AddShow().getContestHistory(activity, later, "0", false);
        Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The test passes once this later request has its result, provided the earlier
                // failures arrived without a crash.
                return later.result != null;
            }
        });
        Host.startApi();
    }
}
