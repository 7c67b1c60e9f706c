/*
 * Checks that the notification store keeps rows per user, returns a user's rows newest first and
 * deletes only that user's rows.
 */
package com.dalletia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DBDownloadManagerTest {

    @Test
    public void storesPerUserNotificationsNewestFirstAndDeletesByUser() throws Exception {
        DBDownloadManager db = DBDownloadManager.getInstance(RuntimeEnvironment.getApplication());
        db.addData("7", "welcome", "Welcome!", "0");
        // rows are stamped with the wall clock in ms, so the next one must come at least 1 ms later
        Thread.sleep(2);
        db.addData("8", "payout", "Payout requested", "0");
        // This is user 7's second row and it was added after the sleep, so getData("7") lists it
        // before "Welcome!".
        db.addData("7", "referral", "A friend joined", "0");

        assertEquals(Arrays.asList("A friend joined", "Welcome!"), db.getData("7"));
        // deleteData takes the user id as an int, while addData and getData take it as a string.
        db.deleteData(7);
        assertEquals(Collections.emptyList(), db.getData("7"));
        assertEquals(Collections.singletonList("Payout requested"), db.getData("8"));
    }
}
