/*
 * Drives the login screen through Robolectric against a test API and checks each outcome. The
 * logIn helper first registers an account through AddShow and waits for that answer, so a later
 * login has an account to match. It then types the credentials and clicks, unless it is given no
 * password to type. Because the screen works asynchronously, each test polls with Host.waitFor
 * until the activity finishes or a dialog appears, and only then asserts.
 */
package com.activity;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import add.Native.com.admodule.AddShow;

import com.Host;
import com.app.cash.panda.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.net.SocketTimeoutException;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void emptyEmailShowsToastAndSendsNothing() throws Exception {
        // Port 0 asks the system for any free port, so the socket never clashes with one already
        // in use.
        ServerSocket api = new ServerSocket(0);
        // Requests are pointed at this socket, which never answers, so any connection the screen
        // makes shows up in the accept below.
        System.setProperty("api.base", "http://127.0.0.1:" + api.getLocalPort() + "/api");
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) activity.findViewById(R.id.signin_password_et)).setText("secret");
        activity.findViewById(R.id.signin_btn).performClick();

        assertEquals("Please Enter Valid User Name!!", ShadowToast.getTextOfLatestToast());
        // Half a second is how long the test listens for a stray request after the toast has
        // already appeared.
        api.setSoTimeout(500);
        try {
            // Returning from accept means the screen connected; the SocketTimeoutException is the
            // passing case.
            api.accept();
            fail("the login screen sent a request");
        } catch (SocketTimeoutException expected) {
        } finally {
            // Closing in finally frees the port even when fail has thrown.
            api.close();
        }
    }

    @Test
    public void successStoresTheUserAndOpensMain() throws Exception {
        final LoginActivity activity = logIn("ann@example.com", "secret", "secret");
        // Login runs off the main thread, so the test polls until the activity finishes instead of
        // asserting at once.
        Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // A successful login must leave the email and a non-empty UserId in pref_user_details and
        // must never store the password.
        assertEquals("ann@example.com", activity.getSharedPreferences("pref_user_details", 0).getString("Email", ""));
        assertFalse(activity.getSharedPreferences("pref_user_details", 0).getString("UserId", "").isEmpty());
        assertFalse(activity.getSharedPreferences("pref_user_details", 0).contains("password"));
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        // The account is made with "secret" but "guess" is typed, so the server refuses the login.
        LoginActivity activity = logIn("bob@example.com", "secret", "guess");
        Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != null;
            }
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Wrong password", ((TextView) dialog.findViewById(cn.pedant.SweetAlert.R.id.content_text)).getText().toString());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void forgotPasswordChecksTheEmailThenShowsTheAnswer() throws Exception {
        // A null password to type only creates the account, so a fresh screen is opened to use the
        // forgot-password form.
        logIn("cy@example.com", "secret", null);
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        activity.findViewById(R.id.tv_forget_password).performClick();
        EditText email = (EditText) activity.findViewById(R.id.email_forget_password);
        email.setText("not an email");
        // An address that is not an email is turned away with a toast.
        activity.findViewById(R.id.forget_password_btn).performClick();
        assertEquals("Invalid Email Address", ShadowToast.getTextOfLatestToast());

        email.setText("cy@example.com");
        activity.findViewById(R.id.forget_password_btn).performClick();
        Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != null;
            }
        });
        TextView title = (TextView) ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.title_text);
        assertEquals("Yippe!", title.getText().toString());
    }

    /** Makes the account, then, with a password to type, logs in on the login screen. */
    private LoginActivity logIn(String email, String password, String typed) throws Exception {
        Host.startApi();
        Host.Answer signUp = new Host.Answer();
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        new AddShow().registerUser(activity, signUp, email, "Ann", "ann", password, "", "", "", "", "", null, "unknow", true);
        signUp.await();
        // Null means the caller wants the account created but no login attempted.
        if (typed != null) {
            ((EditText) activity.findViewById(R.id.signin_username_et)).setText(email);
            ((EditText) activity.findViewById(R.id.signin_password_et)).setText(typed);
            activity.findViewById(R.id.signin_btn).performClick();
        }
        return activity;
    }
}
