/*
 * Runs AddShow against the local API replacement under Robolectric. The first test signs in two
 * accounts. The second sign-in leaves gus's token in AddShow, so the account calls answer for gus.
 * After signOut, the same five calls must all come back with status "0". The second test sets a
 * non-ASCII device model and checks that the encrypted device info decrypts, as UTF-8, to text
 * holding that model.
 */
package add.Native.com.admodule;

import android.content.Context;

import com.Host;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AddShowTest {

    @Test
    public void accountCallsAnswerASignedInUserAndAreRefusedWithoutAToken() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // fay exists only to be the referrer that gus adds below.
        String referrer = Host.signIn(context, "fay@example.com").getString("user_id");
        String user = Host.signIn(context, "gus@example.com").getString("user_id");
        AddShow addShow = new AddShow();

        Host.Answer detail = new Host.Answer();
        addShow.getUserDetail(context, detail, true);
        assertEquals("gus@example.com", detail.await().getJSONObject("data").getString("email"));
        Host.Answer referral = new Host.Answer();
        addShow.addRefferal(context, referral, referrer, true);
        assertEquals("1", referral.await().getString("status"));
        Host.Answer password = new Host.Answer();
        // Host.signIn set the password to "secret", so after this change the refused call below
        // starts from "secret2".
        addShow.changePassword(context, password, "secret", "secret2", true);
        assertEquals("1", password.await().getString("status"));
        Host.Answer notifications = new Host.Answer();
        addShow.getNotifications(context, notifications, user, "0", true);
        assertEquals("1", notifications.await().getString("status"));
        Host.Answer signOut = new Host.Answer();
        addShow.signOut(context, signOut, true);
        assertEquals("1", signOut.await().getString("status"));

        // All five requests are sent before any is awaited. Each await drives the main looper, so
        // the answers may arrive in any order.
        Host.Answer[] refused = {new Host.Answer(), new Host.Answer(), new Host.Answer(), new Host.Answer(), new Host.Answer()};
        addShow.getUserDetail(context, refused[0], true);
        addShow.addRefferal(context, refused[1], referrer, true);
        addShow.changePassword(context, refused[2], "secret2", "secret3", true);
        addShow.signOut(context, refused[3], true);
        addShow.getNotifications(context, refused[4], "no-such-user", "0", true);
        for (Host.Answer answer : refused) {
            JSONObject json = answer.await();
            // A "failed: ..." answer is not JSON, so await throws before this assert; the message
            // shows the raw answer when the status differs.
            assertEquals(answer.result, "0", json.getString("status"));
        }
    }

    @Test
    public void deviceInfoOfADeviceNamedInNonAsciiLettersIsEncrypted() throws Exception {
        ShadowBuild.setModel("Café");
        String info = new AddShow().getDeviceInfoOrNonce(RuntimeEnvironment.getApplication(), false);
        // The surrounding || delimiters make the check match the model as a whole field, and
        // decoding as UTF-8 checks that é survives.
        assertTrue(info, new String(new MCrypt().decrypt(info), "UTF-8").contains("||device_model=Café||"));
    }
}
