/*
 * Opens the spin error activity and checks that it shows a dialog at once. Its button must close
 * the dialog and finish the activity.
 */
package com.quanoDex;

import android.app.Dialog;
import android.widget.TextView;

import com.app.cash.panda.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AlertDialogFragmentTest {

    @Test
    public void showsTheSpinErrorDialogAndItsButtonClosesIt() {
        alertdialog_fragment activity = Robolectric.setupActivity(alertdialog_fragment.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog is showing as soon as setup returns and has "Sorry!" as its first message.
        assertEquals("Sorry!", ((TextView) dialog.findViewById(R.id.text_dialog_spin_first_msg)).getText().toString());

        dialog.findViewById(R.id.btn_dialog_cancle_spin).performClick();
        // One click closes the dialog and also finishes the host activity.
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
    }
}
