/*
 * Hosts a spin screen and a coin-list screen in one container, with a toolbar showing the screen
 * title and the user's coin total. onCreate stores the activity in a static field that fragments
 * reach through getInstance. It then loads the spin fragment, seeds the total from shared
 * preferences, and wires the back and coin-list buttons. Every navigation clears the back stack
 * before replacing the container, so at most one named entry is expected at a time. Back handling
 * compares the static string checkfragment_spin with "Spin_ads" to choose between finishing and
 * returning to spin. coinUpdate fetches a fresh total, and setResponce writes it into the toolbar.
 */
package com.quanoDex;

import add.Native.com.admodule.AddShow;
import add.Native.com.admodule.ErrorListner;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.cash.panda.R;
import com.helper.Constant;
import com.snackbar.TSnackbar;

import org.json.JSONObject;

public class SpinWheelActivity extends AppCompatActivity {


    SharedPreferences sharedpreferences;

    RelativeLayout spin_back_btn, coin_list_layout;
    /**
     * Static and public. The back button and onBackPressed compare it with "Spin_ads" to decide
     * whether the spin screen is current.
     */
    public static String checkfragment_spin;
    public TextView titel_text, titel_name;
    FrameLayout rootViewSpin;
    FragmentTransaction transaction;
    /**
     * Holds the most recently created instance for getInstance. The synchronized modifier only
     * guards that read.
     */
    public static SpinWheelActivity spinWheelActivity;

    public static synchronized SpinWheelActivity getInstance() {
        return spinWheelActivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spin_wheel);
        coin_list_layout = (RelativeLayout) findViewById(R.id.toolbar_totel_coin_show_list_spin_control);
        spin_back_btn = (RelativeLayout) findViewById(R.id.toolbar_coin_list_back_spin_control);
        rootViewSpin = (FrameLayout) findViewById(R.id.rootview_spin);
        titel_text = (TextView) findViewById(R.id.toolbar_totel_coin_show_text_view_spin_control);
        titel_name = (TextView) findViewById(R.id.toolbar_title_tv_spin_control);
        // Assigned after the views are found, so callers going through getInstance can reach
        // titel_text.
        spinWheelActivity = this;


        // Loads the spin fragment as the first screen on every creation, including recreation
        // after a configuration change.
        Spin_ads();

        ConnectivityManager ConnectionManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = ConnectionManager.getActiveNetworkInfo();

        // Only a toast is shown; nothing below is skipped.
        if (networkInfo == null || !networkInfo.isConnected()) {
            Toast.makeText(getApplicationContext(), "No Internet Connection.", Toast.LENGTH_LONG).show();
        }
        sharedpreferences = getSharedPreferences("pref_user_details", MODE_PRIVATE);
        // When no total has been stored, the default is returned and the toolbar keeps its text
        // from the layout.
        String tc = sharedpreferences.getString("TotelCoinStore_value", "");
        if (!tc.equals("")) {
            titel_text.setText(tc);

        }

        Typeface tf = Typeface.createFromAsset(getAssets(), "phosphate.ttf");
        titel_name.setTypeface(tf);

        spin_back_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // On the spin screen, back leaves the activity. On any other screen, back rebuilds
                // the spin fragment and resets the title.
                if (checkfragment_spin.equals("Spin_ads")) {
                    onBackPressed();
                    // onBackPressed does not finish in every branch, so this explicit finish makes
                    // sure the activity closes.
                    finish();
                } else {
                    clearBackStack();
                    Spin_ads fragment_o = new Spin_ads();
                    transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.container_frame_spin_activity, fragment_o, "spin_fragment");
                    transaction.addToBackStack("spin_fragment");
                    titel_name.setText("Spin");
                    transaction.commit();
                }
            }
        });
        // Shows the coin list fragment
        coin_list_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing first leaves "coin_list" as the only stack entry, which lets
                // onBackPressed find it by name.
                clearBackStack();
                All_coins_list fragment_o = new All_coins_list();
                transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.container_frame_spin_activity, fragment_o, "coin_list");
                transaction.addToBackStack("coin_list");
                titel_name.setText("Credit Balance");
                transaction.commit();

            }
        });


    }
    /**
     * Uses the application context and sends the reply through setResponce. Failures are ignored,
     * leaving the old total shown.
     */
    public void coinUpdate() {
        new AddShow().getTotalCoins(getApplicationContext(), new ErrorListner() {
            @Override
            public void onLoaded(String response) {
                setResponce(Constant.ID_GET_COIN_IN_SPIN, response);
            }

            @Override
            public void onFailed(String error) {

            }
        }, false);
    }

    // Shows the spin fragment
    public void Spin_ads() {
        // Clearing before adding keeps a single "spin_fragment" entry on the stack.
        clearBackStack();
        Spin_ads fragment_o = new Spin_ads();
        transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.container_frame_spin_activity, fragment_o, "spin_fragment");
        transaction.addToBackStack("spin_fragment");
        transaction.commit();

    }

    //  this method is used to remove all the back stack entries of this activity
    public void clearBackStack() {
        // The count is read once. popBackStack with an id is asynchronous, so indices stay valid
        // during the loop. Popping entry 0 inclusively already removes every entry above it, so
        // later iterations request pops of entries that are already queued.
        int count = getSupportFragmentManager().getBackStackEntryCount();
        if (count > 0) // the below code will be executed only if stack count is greater than 0
        {
            for (int i = 0; i < count; ++i) {
                FragmentManager.BackStackEntry first = getSupportFragmentManager().getBackStackEntryAt(i);
                getSupportFragmentManager().popBackStack(first.getId(),
                        FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // An empty stack leaves nothing to remove, so the activity closes.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            finish();
        } else {
            // The top entry's name is used as the fragment tag. This works because every
            // addToBackStack call here uses the same string as the tag in its replace call.
            String fragmentTag = getSupportFragmentManager().getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount() - 1).getName();
            // The top fragment is removed with reverse slide animations before deciding what to
            // show next.
            getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.back_slide_in, R.anim.back_slide_out).remove(getSupportFragmentManager().findFragmentByTag(fragmentTag)).commit();
            // Leaving the coin list always returns to a new spin fragment. This replace is not
            // added to the back stack, so the stack ends up empty and the next back press finishes
            // the activity.
            if (fragmentTag.equals("coin_list")) {
                clearBackStack();
                Spin_ads fragment_o = new Spin_ads();
                transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.container_frame_spin_activity, fragment_o);
                titel_name.setText("Spin");
                transaction.commit();
            } else {
                // Otherwise the activity finishes only when the marker reads "Spin_ads". In any
                // other case the removed fragment simply leaves the container.
                if (SpinWheelActivity.checkfragment_spin.equals("Spin_ads")) {
                    finish();
                }
            }
        }
    }

    /**
     * Shows a snack bar on the root frame with an icon, a white bold title and the message on the
     * next line. The text is built as HTML and parsed with Html.fromHtml.
     */
    public void showSnackBar(Context context, String title, String msg, int image) {
        TSnackbar snackbar = TSnackbar.make(rootViewSpin, "", 0);
        snackbar.setActionTextColor(Color.LTGRAY);
        View snackbarView = snackbar.getView();
        snackbarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        snackbarView.setBackgroundColor(Color.parseColor("#405F8B"));
        snackbar.addIcon(image, getResources().getDimensionPixelSize(R.dimen.fivezero));
        TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);
        String text = "<b>" + title + "</b>" + "<br>" + msg;
        textView.setText(Html.fromHtml(text));
        snackbar.show();
    }


    /**
     * Builds the same snack bar as showSnackBar, line for line.
     */
    public void showSnackBarSpin(Context context, String title, String msg, int image) {
        TSnackbar snackbar = TSnackbar.make(rootViewSpin, "", 0);
        snackbar.setActionTextColor(Color.LTGRAY);
        View snackbarView = snackbar.getView();
        snackbarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        snackbarView.setBackgroundColor(Color.parseColor("#405F8B"));
        snackbar.addIcon(image, getResources().getDimensionPixelSize(R.dimen.fivezero));
        TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);
        String text = "<b>" + title + "</b>" + "<br>" + msg;
        textView.setText(Html.fromHtml(text));
        snackbar.show();
    }
    /**
     * requestnumber is never read, so every reply is treated as a "total_coin" response. A missing
     * key or bad JSON is caught and printed, and the title stays as it was.
     */
    public void setResponce(int requestnumber, String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String coin  = jsonObject.getString("total_coin");
            titel_text.setText(""+coin);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }



}
