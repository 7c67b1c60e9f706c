package com.activity;

import android.widget.EditText;

import com.app.cash.panda.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.net.SocketTimeoutException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void emptyEmailShowsToastAndSendsNothing() throws Exception {
        ServerSocket api = new ServerSocket(0);
        System.setProperty("api.base", "http://127.0.0.1:" + api.getLocalPort() + "/api");
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) activity.findViewById(R.id.signin_password_et)).setText("secret");
        activity.findViewById(R.id.signin_btn).performClick();

        assertEquals("Please Enter Valid User Name!!", ShadowToast.getTextOfLatestToast());
        api.setSoTimeout(500);
        try {
            api.accept();
            fail("the login screen sent a request");
        } catch (SocketTimeoutException expected) {
        } finally {
            api.close();
            System.clearProperty("api.base");
        }
    }
}
