/*
 * Credits a signed-in user with 35000 coins through AddShow, opens the payout screen from the
 * menu, and checks that its options follow the server total and that requests reach the payout
 * history. Each request goes through request: a bad entry must be refused with a toast while the
 * dialog stays open, and then a good entry must bring a new SweetAlertDialog, which nextAlert
 * picks out. serverTotal asks AddShow for the total again after each request, and the history tab
 * is read once its list holds two rows.
 */
package com.quanoDex;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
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
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PayoutFragmentTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Compares against the dialog that was latest before the request, so a SweetAlertDialog
     * already on screen is not taken as the answer; the cast after the wait relies on the wait
     * having seen a SweetAlertDialog.
     */
    private static SweetAlertDialog nextAlert(final Dialog previous) throws Exception {
        Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog latest = ShadowDialog.getLatestDialog();
                return latest instanceof SweetAlertDialog && latest != previous;
            }
        });
        return (SweetAlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * before is read ahead of the option click because that click opens the entry dialog, which
     * then becomes the latest one; field and button are ids inside that dialog.
     */
    private SweetAlertDialog request(View option, int field, int button, String bad, String badToast, String good) throws Exception {
        Dialog before = ShadowDialog.getLatestDialog();
        option.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(field)).setText(bad);
        dialog.findViewById(button).performClick();
        // The toast text must match exactly, and the dialog must still be showing, so the bad
        // value neither dismissed it nor went further.
        assertEquals(badToast, ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(field)).setText(good);
        dialog.findViewById(button).performClick();
        return nextAlert(before);
    }

    /**
     * Uses a fresh Host.Answer for each call and reads total_coin from the awaited reply as a
     * string.
     */
    private String serverTotal() throws Exception {
        Host.Answer total = new Host.Answer();
        new AddShow().getTotalCoins(context, total, false);
        return total.await().getString("total_coin");
    }

    @Test
    public void optionsFollowTheTotalAndRequestsReachTheHistory() throws Exception {
        Host.signIn(context, "payout.screen@example.com");
        Host.Answer earned = new Host.Answer();
        // The 35000 coins are credited with the TAP TO GET type before the activity starts, so the
        // payout screen's first load already sees them.
        new AddShow().addCoins(context, earned, "TAP TO GET", "35000", false);
        earned.await();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        shadowOf(activity).clickMenuItem(R.id.menu_payout);
        shadowOf(Looper.getMainLooper()).idle();
        payout_fragment payout = (payout_fragment) activity.getSupportFragmentManager().findFragmentByTag(payout_fragment.class.getName());
        // The options fragment lives in the payout fragment's child manager at
        // content_frame_payoouts, not in the activity's manager.
        final payout_pauouts_sub_fragment options = (payout_pauouts_sub_fragment) payout.getChildFragmentManager().findFragmentById(R.id.content_frame_payoouts);
        // total_coin is read straight from the options fragment, and the condition only holds once
        // its load has set 35000.
        Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return options.total_coin == 35000;
            }
        });

        // At 35000 coins the payout_paypal_10 option is refused at once with a SweetAlertDialog,
        // with no entry dialog shown.
        activity.findViewById(R.id.payout_paypal_10).performClick();
        assertEquals("No More Coins!!", ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getContentText());

        SweetAlertDialog done = request(activity.findViewById(R.id.payout_paypal_5), R.id.dialoge_alert_text, R.id.btn_dialog,
                "me@example", "Invalid Email Address", "me@example.com");
        assertEquals("Your payout request is received", done.getContentText());
        // Worked totals: 35000 less the payout_paypal_5 request leaves 5000, and the
        // payout_paytm_1 request then takes those 5000, leaving 0.
        assertEquals("5000", serverTotal());
        done = request(activity.findViewById(R.id.payout_paytm_1), R.id.dialoge_alert_text_paytm, R.id.btn_paytm_dialog,
                "987654321", "Invalid Paytm Number", "9876543210");
        assertEquals("Your payout request is received", done.getContentText());
        assertEquals("0", serverTotal());

        activity.findViewById(R.id.payout_fragment_history_in).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        final ListView history = (ListView) activity.findViewById(R.id.fragment_payout_sub_history_list);
        // The history list fills after the server replies, so the condition counts its rows until
        // both requests are there.
        Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return history.getChildCount() == 2;
            }
        });
        // The newest request comes first: row 0 is the Paytm request with its number and 5000
        // credits, and row 1 is the PayPal one.
        View paytm = history.getChildAt(0);
        assertEquals("9876543210", ((TextView) paytm.findViewById(R.id.payout_sub_fragment_history_design_email)).getText().toString());
        assertEquals("5000 credits", ((TextView) paytm.findViewById(R.id.payout_sub_fragment_history_design_amount)).getText().toString());
        assertEquals(R.drawable.paytm, icon(paytm));
        assertEquals(R.drawable.paypal, icon(history.getChildAt(1)));
    }

    /**
     * Reads the drawable resource id the row's image was created from, so the assertions compare
     * resource ids rather than images.
     */
    private static int icon(View row) {
        return shadowOf(((ImageView) row.findViewById(R.id.payout_sub_fragment_history_design_image)).getDrawable()).getCreatedFromResId();
    }
}
