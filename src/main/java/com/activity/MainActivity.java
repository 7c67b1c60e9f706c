/*
 * Hosts the app's screens in one container and keeps the last created instance in a static field,
 * so other classes can reach it through getInstance. On first creation it starts
 * LocalNotificationService and adds GamesFragment under the tag "GamesFragment". That tag is what
 * reloadOfferFragment later looks up. Menu items either swap a fragment into the container, on the
 * back stack, or start a separate activity. showSnackBar draws a two-line message with an icon at
 * the top of the window through TSnackbar.
 */
package com.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.app.cash.panda.R;
import com.evvedor.LocalNotificationService;
import com.quanoDex.All_coins_list;
import com.quanoDex.Help;
import com.quanoDex.Hw_it_work;
import com.quanoDex.LiveChateFragmnet;
import com.quanoDex.RefarralHistoryFragmnet;
import com.quanoDex.SpinWheelActivity;
import com.quanoDex.Term_and_condition;
import com.quanoDex.Topofferwall;
import com.quanoDex.contest_fragment;
import com.quanoDex.other_problem;
import com.quanoDex.payout_fragment;
import com.quanoDex.profile_edit_fragment;
import com.snackbar.TSnackbar;
import com.zalnevan.GamesFragment;
import com.zalnevan.VideosFragment;

/**
 * Hosts the screens in main_frame_container: the games screen at start (the launch intent's
 * "type" extra is passed on, "spin" opens the spin screen), the others from the options menu.
 */
public class MainActivity extends AppCompatActivity {

    public static String check_fragment;
    public static String check_chat_fragment;
    /**
     * Set in every onCreate, so it holds the most recent instance and is null until the first one
     * is created.
     */
    public static MainActivity mainActivity;
    FrameLayout rootViewMain;
    /**
     * Reused: every navigation overwrites it with a new transaction before committing.
     */
    FragmentTransaction transaction;

    public static synchronized MainActivity getInstance() {
        return mainActivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        rootViewMain = (FrameLayout) findViewById(R.id.rootview_main);
        mainActivity = this;
        // Runs on every onCreate, recreation included, so the service receives another start each
        // time.
        startService(new Intent(this, LocalNotificationService.class));

        // On recreation the fragment manager restores the games fragment itself; adding it again
        // here would stack a second copy in the container.
        if (savedInstanceState == null) {
            GamesFragment fragment_o = new GamesFragment();
            Bundle bundle = new Bundle();
            // With no "type" extra on the launch intent, the bundle holds null under "type".
            bundle.putString("type", getIntent().getStringExtra("type"));
            fragment_o.setArguments(bundle);
            transaction = getSupportFragmentManager().beginTransaction();
            // The tag must stay "GamesFragment": reloadOfferFragment finds the fragment only by
            // it.
            transaction.add(R.id.main_frame_container, fragment_o, "GamesFragment");
            transaction.commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the profile and referral-history cases put flags in this bundle; the other branches
        // ignore it.
        Bundle bundle = new Bundle();
        switch (item.getItemId()) {
            case R.id.menu_videos:
                openFragment(new VideosFragment());
                return true;
            case R.id.menu_top_offers:
                openFragment(new Topofferwall());
                return true;
            case R.id.menu_payout:
                openFragment(new payout_fragment());
                return true;
            case R.id.menu_contest:
                openFragment(new contest_fragment());
                return true;
            case R.id.menu_profile:
                profile_edit_fragment profile = new profile_edit_fragment();
                bundle.putBoolean("isEdit", true);
                profile.setArguments(bundle);
                openFragment(profile);
                return true;
            case R.id.menu_referral_history:
                RefarralHistoryFragmnet referrals = new RefarralHistoryFragmnet();
                bundle.putBoolean("isHeader", true);
                referrals.setArguments(bundle);
                openFragment(referrals);
                return true;
            case R.id.menu_coin_history:
                openFragment(new All_coins_list());
                return true;
            case R.id.menu_how_it_works:
                openFragment(new Hw_it_work());
                return true;
            case R.id.menu_other_problems:
                openFragment(new other_problem());
                return true;
            // The spin wheel, help, terms and live chat open as activities on top of this one,
            // leaving the container as it was.
            case R.id.menu_spin_wheel:
                startActivity(new Intent(MainActivity.this, SpinWheelActivity.class));
                return true;
            case R.id.menu_help:
                startActivity(new Intent(MainActivity.this, Help.class));
                return true;
            case R.id.menu_terms:
                startActivity(new Intent(MainActivity.this, Term_and_condition.class));
                return true;
            case R.id.menu_live_chat:
                startActivity(new Intent(MainActivity.this, LiveChateFragmnet.class));
                return true;
            // Unhandled ids fall through to AppCompatActivity, which returns false for items it
            // does not know.
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void openFragment(Fragment fragment) {
        transaction = getSupportFragmentManager().beginTransaction();
        // Each screen is tagged with its class name, so reopening the same screen replaces it with
        // a fresh instance.
        transaction.replace(R.id.main_frame_container, fragment, fragment.getClass().getName());
        // The back stack lets Back undo the replace, returning to the previous screen and finally
        // to the games screen.
        transaction.addToBackStack(null);
        transaction.commit();
    }

    // Spin_ads passes 1 (a spin was refused), profile_edit_fragment 2 (the profile was saved):
    // either way the games screen re-reads the stored spin time.
    public void reloadOfferFragment(int type) {
        GamesFragment gamesFragment = (GamesFragment) getSupportFragmentManager().findFragmentByTag("GamesFragment");
        // While another screen has replaced it, the games fragment may still be found by tag
        // through the back stack without being added. The isAdded check skips reloading a fragment
        // that has no view.
        if (gamesFragment != null && gamesFragment.isAdded()) {
            gamesFragment.reloadSpinTimer();
        }
    }

    public void showSnackBar(Context context, String title, String msg, int image) {
        // make climbs from rootViewMain to the window's content view, and duration 0 is not -1, so
        // the bar stays 2750 ms.
        TSnackbar snackbar = TSnackbar.make(rootViewMain, "", 0);
        snackbar.setActionTextColor(Color.LTGRAY);
        View snackbarView = snackbar.getView();
        // An empty listener still makes the bar clickable, so taps on it are consumed instead of
        // reaching the views underneath.
        snackbarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        snackbarView.setBackgroundColor(Color.parseColor("#405F8B"));
        snackbar.addIcon(image, getResources().getDimensionPixelSize(R.dimen.fivezero));
        // This is the same TextView that TSnackbar filled with the empty text passed to make; it
        // is overwritten here.
        TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);
        // Html.fromHtml turns the bold tag and the line break into a bold title line above msg.
        String text = "<b>" + title + "</b>" + "<br>" + msg;
        textView.setText(Html.fromHtml(text));
        snackbar.show();
    }
}
