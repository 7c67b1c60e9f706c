/*
 * Tests the profile screen opened from the side menu: it shows details stored in the
 * pref_user_details preferences, offers country and occupation in list dialogs, checks the entries
 * on save, sends them to the server and stores the reply. openProfile seeds the preferences before
 * the activity starts, because the fragment reads them when its view is built; pick and save then
 * act on the fragment's root view. A finished save shows up as the isEditProfile preference
 * becoming 1, which the tests poll for, and the server's copy is read back through AddShow.
 */
package com.quanoDex;

import android.Manifest;
import android.app.Application;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.Host;
import com.activity.MainActivity;
import com.app.cash.panda.R;

import add.Native.com.admodule.AddShow;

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
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProfileEditFragmentTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The same preferences file the fragment reads and writes; mode 0 is MODE_PRIVATE.
     */
    private final SharedPreferences prefs = app.getSharedPreferences("pref_user_details", 0);

    private View openProfile() {
        // commit, unlike apply, writes before returning, so the values are in place when
        // setupActivity builds the fragment.
        prefs.edit().putString("Name", "Test User").putString("username", "tester").putString("password", "secret")
                .putString("gender", "male").putString("country", "India").putString("occupation", "Student").commit();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        shadowOf(main).clickMenuItem(R.id.menu_profile);
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentByTag(profile_edit_fragment.class.getName()).getView();
    }

    /**
     * position picks the entry by index with a null view; the returned list size and first entry,
     * joined by a space, let one assertion check the whole list shown.
     */
    private String pick(View root, int row, int position) {
        root.findViewById(row).performClick();
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        list.performItemClick(null, position, 0);
        return list.getAdapter().getCount() + " " + list.getAdapter().getItem(0);
    }

    private String save(View root, String email, String name, String password) {
        ((EditText) root.findViewById(R.id.textView_email)).setText(email);
        ((EditText) root.findViewById(R.id.textView_person_name)).setText(name);
        ((EditText) root.findViewById(R.id.textView_password)).setText(password);
        root.findViewById(R.id.button_save).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void menuShowsStoredDetailsAndSaveSendsAndStoresThem() throws Exception {
        Host.signIn(app, "profile.save@example.com");
        View root = openProfile();
        assertEquals("tester", ((TextView) root.findViewById(R.id.textView_person_header)).getText().toString());
        assertEquals("Test User", ((TextView) root.findViewById(R.id.textView_person_name)).getText().toString());
        assertEquals("profile.save@example.com", ((TextView) root.findViewById(R.id.textView_email)).getText().toString());

        // The country list has 27 entries and starts with Argentina, and picking index 1 is what
        // later stores Australia; the occupation list has 6 entries, and index 4 is later stored
        // as Retired.
        assertEquals("27 Argentina", pick(root, R.id.layout_country, 1));
        assertEquals("6 Student", pick(root, R.id.layout_occ, 4));
        // The save goes to the server, so the test waits for isEditProfile to become 1 instead of
        // reading the preferences right away.
        save(root, "profile.saved@example.com", "Pat Doe", "secret2");
        Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "1".equals(prefs.getString("isEditProfile", ""));
            }
        });
        // After the save, Name, Email, country and occupation hold the new values and the password
        // key is gone from the preferences.
        assertEquals("Pat Doe|profile.saved@example.com|Australia|Retired|false", prefs.getString("Name", "") + "|" + prefs.getString("Email", "")
                + "|" + prefs.getString("country", "") + "|" + prefs.getString("occupation", "") + "|" + prefs.contains("password"));
        Host.Answer detail = new Host.Answer();
        new AddShow().getUserDetail(app, detail, false);
        // The server's copy is read back with a fresh request, so the name, country and occupation
        // are shown to have reached the server and not only the preferences.
        JSONObject data = detail.await().getJSONObject("data");
        assertEquals("Pat Doe Australia Retired", data.getString("name") + " " + data.getString("country") + " " + data.getString("occupation"));
    }

    @Test
    public void anAnswerArrivingAfterTheUserLeftIsStoredWithoutADialog() throws Exception {
        Host.signIn(app, "profile.leaver@example.com");
        View root = openProfile();
        save(root, "profile.leaver@example.com", "Lee", "secret");
        MainActivity main = (MainActivity) root.getContext();
        // The fragment is popped before the reply arrives, and the reply must still be written to
        // the preferences.
        main.getSupportFragmentManager().popBackStackImmediate();
        Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "1".equals(prefs.getString("isEditProfile", ""));
            }
        });
        assertEquals("Lee", prefs.getString("Name", ""));
    }

    @Test
    public void saveRefusesEmptyOrInvalidEmailAndEmptyNameOrPassword() {
        View root = openProfile();
        // Each call spoils one field: a single space counts as empty for email, name and password,
        // and pat@ fails the email format check.
        assertEquals("Enter email address", save(root, " ", "Pat", "secret"));
        assertEquals("Enter valid email address", save(root, "pat@", "Pat", "secret"));
        assertEquals("Enter full name", save(root, "profile.save@example.com", " ", "secret"));
        assertEquals("Enter password", save(root, "profile.save@example.com", "Pat", " "));
        // None of the refused saves got as far as writing isEditProfile.
        assertFalse(prefs.contains("isEditProfile"));
    }

    @Test
    public void photoDialogOpensOnlyWhenCameraAndStorageAreBothGranted() {
        View root = openProfile();
        root.findViewById(R.id.imageView_add_profile_pic).performClick();
        profile_edit_fragment profile = (profile_edit_fragment) ((MainActivity) root.getContext()).getSupportFragmentManager()
                .findFragmentByTag(profile_edit_fragment.class.getName());
        // Request code 11111 covers both permissions, and the photo dialog needs both of them
        // granted.
        String[] asked = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // The permission answer is delivered by calling onRequestPermissionsResult directly; a
        // denied camera leaves no dialog shown.
        profile.onRequestPermissionsResult(11111, asked, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        assertEquals(null, ShadowDialog.getLatestDialog());
        profile.onRequestPermissionsResult(11111, asked, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // With both permissions granted, the dialog shown contains the txt_camera view.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.txt_camera));
    }

    @Test
    public void withoutIsEditTheFieldsAreLocked() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // The fragment is made with its no-argument constructor and added straight into
        // main_frame_container, not through the menu; its fields start locked and the update
        // layout hidden.
        main.getSupportFragmentManager().beginTransaction().replace(R.id.main_frame_container, new profile_edit_fragment(), "profile").commitNow();
        View root = main.getSupportFragmentManager().findFragmentByTag("profile").getView();
        assertFalse(root.findViewById(R.id.textView_email).isEnabled());
        assertEquals(View.GONE, root.findViewById(R.id.layout_update).getVisibility());
        // Clicking the country row in this state opens no dialog.
        root.findViewById(R.id.layout_country).performClick();
        assertEquals(null, ShadowDialog.getLatestDialog());
    }
}
