/*
 * Gives tests the local API replacement and a way to wait for asynchronous answers. startApi
 * starts one ApiServer per JVM and points api.base at it. This must happen before any AddListner
 * is built, since the address is read at construction. loopj delivers answers on the Robolectric
 * main looper, so waitFor idles that looper between checks rather than only sleeping. signIn
 * chains sign-up, login and the stored user id, which AddShowTest relies on before its account
 * calls.
 */
package com;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import add.Native.com.admodule.AddShow;
import add.Native.com.admodule.ErrorListner;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.util.concurrent.Callable;

import api.ApiServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The tests' side of the host: the API replacement on this machine, and waiting for its answers,
 * which loopj delivers on the main looper.
 */
public class Host {

    private static HttpServer server;

    public static void startApi() throws Exception {
        if (server == null) {
            // Port 0 lets the system choose a free port, which is read back below.
            server = ApiServer.start(0);
        }
        // Set on every call, even when the server is reused, so each test starts pointed at this
        // server.
        System.setProperty("api.base", "http://127.0.0.1:" + server.getAddress().getPort() + "/api");
    }

    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // The deadline is checked only after a false condition, so a condition met on the last
        // pass still succeeds.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no answer in 10 s");
            }
            // Idling runs the queued main-looper tasks, loopj callbacks included; without it the
            // answer would never be set.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Taps the window near the right end of the given view of a screen below. */
    public static void tapOver(Activity activity, View below) {
        int[] at = new int[2];
        below.getLocationInWindow(at);
        // 4 px in from the right edge, halfway down: a view at 0,100 sized 300x50 is tapped at
        // 296,125.
        float x = at[0] + below.getWidth() - 4;
        float y = at[1] + below.getHeight() / 2f;
        View window = activity.getWindow().getDecorView();
        long now = SystemClock.uptimeMillis();
        // Dispatching to the decor view lets whatever view is on top at that point receive the
        // down and the up, 50 ms apart.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** An ErrorListner that keeps the answer. */
    public static class Answer implements ErrorListner {
        public String result;

        @Override
        public void onLoaded(String result) {
            // Written from a main-looper task on the test thread, so await sees it without
            // synchronisation.
            this.result = result;
        }

        @Override
        public void onFailed(String result) {
            // The prefix makes the text not JSON, so await throws and the failure surfaces as an
            // exception.
            this.result = "failed: " + result;
        }

        public JSONObject await() throws Exception {
            waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return result != null;
                }
            });
            // Throws JSONException when the answer is not JSON.
            return new JSONObject(result);
        }
    }

    /**
     * Makes an account and logs it in through AddShow, which keeps the access token; stores the
     * user id as the login screen does. Returns the login answer's user details.
     */
    public static JSONObject signIn(Context context, String email) throws Exception {
        startApi();
        Answer signUp = new Answer();
        // The sign-up answer is awaited but not checked, so an email that is already registered
        // still goes on to log in with "secret".
        new AddShow().registerUser(context, signUp, email, "Test User", "tester", "secret", "5550100", "", "male", "India", "Student", null, "unknow", true);
        signUp.await();
        Answer logIn = new Answer();
        new AddShow().loginUser(context, logIn, email, "", "", "secret", "", "", "", "", "", "unknow", true);
        // The login answer carries the user details under the key "date".
        JSONObject user = logIn.await().getJSONObject("date");
        context.getSharedPreferences("pref_user_details", Context.MODE_PRIVATE).edit()
                .putString("UserId", user.getString("user_id")).putString("Email", email).commit();
        return user;
    }
}
