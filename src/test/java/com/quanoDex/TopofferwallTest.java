/*
 * Drives the main screen's top offers list under Robolectric and follows one offer into its detail
 * page. The user is signed in and a coin total is written to shared preferences before the
 * activity is built, so the toolbar must show that total. The list is then opened from the menu
 * and its second row tapped. The test checks the detail fragment's texts, its hidden fourth task,
 * that a tap on the list's Back button beneath the detail does nothing, the intent from the
 * download button, and that openBrowser puts a scheme in front of a bare link.
 */
package com.quanoDex;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.Host;
import com.activity.MainActivity;
import com.app.cash.panda.R;
import com.zalnevan.AppOfferDetailFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TopofferwallTest {

    /**
     * Looks the id up under the given root and casts the view to TextView, so a missing id fails
     * with a NullPointerException and a view that is not a TextView fails with a
     * ClassCastException.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void listsOffersAndDetailDownloadOpensTheTrackingLink() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Host.signIn(context, "offers.viewer@example.com");
        // Written with commit, which finishes the write before returning, so the value is stored
        // before the activity is built; the toolbar assertion below expects this same 250.
        context.getSharedPreferences("pref_user_details", Context.MODE_PRIVATE).edit().putString("TotelCoinStore_value", "250").commit();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        shadowOf(activity).clickMenuItem(R.id.menu_top_offers);
        // Runs the main looper's pending tasks so the work posted by the menu click is done before
        // the list view is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        final ListView list = (ListView) activity.findViewById(R.id.topofferwall_list_view);
        // The row count is polled through Host.waitFor instead of being checked once, because the
        // rows are not all there right after the idle above; three rows are expected.
        Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getChildCount() == 3;
            }
        });
        assertEquals("250", text(activity.getWindow().getDecorView(), R.id.toolbar_totel_coin_show_text_view));
        // Index 1 is the second row; the detail page must repeat its title and its coin amount,
        // the amount with a plus sign in front.
        View row = list.getChildAt(1);
        assertEquals("Daily Budget", text(row, R.id.top_offer_title));
        assertEquals("500", text(row, R.id.top_offer_coin));

        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The tag must be the one the row click uses; any other tag gives null here and a
        // NullPointerException on the next line.
        AppOfferDetailFragment detail = (AppOfferDetailFragment) activity.getSupportFragmentManager().findFragmentByTag("AppOfferDetailFragment");
        View page = detail.getView();
        assertEquals("Daily Budget", text(page, R.id.textView_offer_title));
        assertEquals("+500", text(page, R.id.textView_offer_amount));
        assertEquals("Use it for 7 days to win 200 Panda coins.", text(page, R.id.textView_task_3));
        assertEquals(View.GONE, page.findViewById(R.id.layout_task_4).getVisibility());
        // The detail is added over the list: a tap on its empty header does not reach the list's Back.
        View offers = activity.getSupportFragmentManager().findFragmentByTag(Topofferwall.class.getName()).getView();
        Host.tapOver(activity, offers.findViewById(R.id.top_paying_ofer_back_btn));
        // The count staying at 2 shows that the tap did not act on the list's Back button.
        assertEquals(2, activity.getSupportFragmentManager().getBackStackEntryCount());

        page.findViewById(R.id.button_download_app).performClick();
        // Robolectric records started activities instead of launching them, so the intent fired by
        // the download button is read back here.
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("http://127.0.0.1:8080/track/daily-budget", open.getDataString());
        detail.openBrowser("offers.example/track/7");
        assertEquals("http://offers.example/track/7", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
