/*
 * Tests the install-referrer receiver, which is driven by sending the Play Store INSTALL_REFERRER
 * broadcast. With no referrer, the receiver opens a prompt where a code can be typed. That code is
 * checked by polling the referring user's notifications on the server. A referrer that is present
 * is saved, and a device that already had the app gets no prompt. A marker file in the document
 * directory makes savefile show the block toast.
 */
package com.eldavex;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.Host;
import com.app.cash.panda.R;
import com.quanoDex.alertdialog_fragment_referer;
import com.sromku.simple.storage.SimpleStorage;
import com.sromku.simple.storage.Storage;

import add.Native.com.admodule.AddShow;
import add.Native.com.admodule.SecurePreferences;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InstallReferrerReceiverTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private void install(String referrer) {
        app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", referrer));
        // Broadcasts are delivered on the main looper, so idling it runs the receiver before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void withoutReferrerThePromptSendsTheTypedCode() throws Exception {
        // The first account's user_id is later typed as the referral code, and its notifications
        // are where the join shows up.
        final JSONObject friend = Host.signIn(app, "referrer.prompt@example.com");
        Host.signIn(app, "newcomer.prompt@example.com");
        install(null);

        Intent prompt = shadowOf(app).getNextStartedActivity();
        assertEquals(alertdialog_fragment_referer.class.getName(), prompt.getComponent().getClassName());
        alertdialog_fragment_referer activity = Robolectric.buildActivity(alertdialog_fragment_referer.class, prompt).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_dialog_referer).performClick();
        // Clicking with nothing typed only shows a toast, and the dialog stays open.
        assertEquals("Please Write Somthig here !!! ", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        ((EditText) dialog.findViewById(R.id.dialoge_alert_text_referer)).setText(friend.getString("user_id"));
        dialog.findViewById(R.id.btn_dialog_referer).performClick();
        // Once a code is typed, the click closes the dialog and finishes the prompt activity.
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
        // The join note reaches the server asynchronously, so each poll makes a fresh Answer and a
        // new request until the text appears.
        Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                Host.Answer notes = new Host.Answer();
                new AddShow().getNotifications(app, notes, friend.getString("user_id"), "0", false);
                return notes.await().toString().contains("Test User joined with your code");
            }
        });
    }

    @Test
    public void referrerIsSavedAndADeviceThatHadTheAppGetsNoPrompt() {
        install("friend42");
        // The referrer from the broadcast is kept in SecurePreferences under "reffral_code", and
        // no prompt is started.
        assertEquals("friend42", SecurePreferences.getStringPreference(app, "reffral_code"));
        assertNull(shadowOf(app).getNextStartedActivity());

        // A later install without a referrer still starts no prompt on this device.
        install(null);
        assertNull(shadowOf(app).getNextStartedActivity());

        // External storage is used when it is writable, and the app's internal storage otherwise.
        Storage storage = SimpleStorage.isExternalStorageWritable() ? SimpleStorage.getExternalStorage() : SimpleStorage.getInternalStorage(app);
        storage.createFile(app.getString(R.string.dir_document), "/jkm114vfhn4vid.jkl", "");
        new InstallReferrerReceiver().savefile(app);
        assertEquals("You Are block !!", ShadowToast.getTextOfLatestToast());
    }
}
