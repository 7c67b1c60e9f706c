/*
 * Fills in every field of the sign-up form, submits it, and waits until the screen finishes and
 * opens the login screen. It then logs in directly through AddShow with the same email and
 * password, and checks that the profile stored on the server holds each value that was typed.
 */
package com.activity;

import android.content.Intent;
import android.widget.EditText;

import add.Native.com.admodule.AddShow;

import com.Host;
import com.app.cash.panda.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SignupActivityTest {

    @Test
    public void signUpThenLogInWithThatAccount() throws Exception {
        Host.startApi();
        final SignupActivity activity = Robolectric.setupActivity(SignupActivity.class);
        type(activity, R.id.signup_email_et, "dee@example.com");
        type(activity, R.id.signup_password_et, "pass1");
        type(activity, R.id.signup_name_et, "Dee");
        type(activity, R.id.signup_username_et, "dee");
        type(activity, R.id.signup_phone_et, "5550101");
        type(activity, R.id.signup_country_et, "India");
        activity.findViewById(R.id.signup_btn).performClick();
        // Sign-up finishes asynchronously, so the test polls until the activity is finishing
        // before it reads the next started activity.
        Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        Host.Answer logIn = new Host.Answer();
        // The login goes straight through AddShow rather than the login screen, so only the stored
        // account is being tested.
        new AddShow().loginUser(activity, logIn, "dee@example.com", "", "", "pass1", "", "", "", "", "", "unknow", true);
        // The user record comes back under the "date" key, and each field asserted below must
        // match what was typed on the form.
        JSONObject user = logIn.await().getJSONObject("date");
        assertEquals("Dee", user.getString("name"));
        assertEquals("dee", user.getString("username"));
        assertEquals("5550101", user.getString("phone_number"));
        assertEquals("India", user.getString("country"));
    }

    private static void type(SignupActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}
