/*
 * Builds a referral on the server with two signed-in users, then opens the referral history from
 * the menu and checks that the list shows the referred user and that the top toolbar shows only
 * when the screen comes from the menu. The sign-in order matters: the owner signs in to get a
 * user_id, the friend signs in and adds the referral with that id, and the owner signs in again so
 * the screen loads the owner's referrals.
 */
package com.quanoDex;

import android.content.Context;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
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
public class RefarralHistoryFragmnetTest {

    @Test
    public void listsTheServersReferralsWithHeaderOnlyWhenAsked() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String referrer = Host.signIn(context, "referral.owner@example.com").getString("user_id");
        Host.signIn(context, "referred.friend@example.com");
        Host.Answer added = new Host.Answer();
        // addRefferal is sent while the friend is signed in, passing the owner's user_id, and the
        // reply's status must be 1 before the screen is opened.
        new AddShow().addRefferal(context, added, referrer, false);
        assertEquals("1", added.await().getString("status"));
        Host.signIn(context, "referral.owner@example.com");

        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        shadowOf(activity).clickMenuItem(R.id.menu_referral_history);
        shadowOf(Looper.getMainLooper()).idle();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView_referrals);
        // The RecyclerView fills after the server replies, so the condition waits until it holds
        // exactly one row.
        Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getChildCount() == 1;
            }
        });
        View row = list.getChildAt(0);
        assertEquals("Test User", ((TextView) row.findViewById(R.id.textView_referral_name)).getText().toString());
        assertEquals("referred.friend@example.com", ((TextView) row.findViewById(R.id.textView_referral_email)).getText().toString());
        // When the screen is opened from the menu, toolbar_top_paying_offer is visible.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.toolbar_top_paying_offer).getVisibility());

        // A fragment made with the plain constructor and committed without a tag shows the same
        // toolbar as GONE.
        RefarralHistoryFragmnet plain = new RefarralHistoryFragmnet();
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.main_frame_container, plain).commitNow();
        assertEquals(View.GONE, plain.getView().findViewById(R.id.toolbar_top_paying_offer).getVisibility());
    }
}
