/*
 * Shows four reward entries (daily check-in, scratch card, spin to win, tap to get coins) and
 * enforces a cooldown on three of them. Each cooldown keeps a start time in seconds in
 * SecurePreferences under an OFFER_* key, a remaining-seconds field, a click flag and a
 * Handler/Runnable pair that ticks once a second. initViews wires the click listeners. onResume
 * rebuilds the remaining time from the stored start and starts the countdowns, and onPause removes
 * the pending ticks so the next onResume can start them again. Server replies for check-in and tap
 * go through setResponse, which shows the result, saves a new start time and restarts the matching
 * countdown.
 */
package com.zalnevan;

import add.Native.com.admodule.AddShow;
import add.Native.com.admodule.ErrorListner;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.activity.MainActivity;
import com.adsnetwork.InterstitialAdMobModel;
import com.app.cash.panda.R;
import com.evvedor.AlarmReceiver;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.helper.Constant;
import com.helper.MyProgressDialog;
import add.Native.com.admodule.SecurePreferences;
import com.helper.Util;
import com.quanoDex.Coin_update_again;
import com.quanoDex.ScrachCradFragment;
import com.quanoDex.Spin_ads;

import java.util.Calendar;

import org.json.JSONObject;

public class GamesFragment extends Fragment {


    /**
     * Banner ad, loaded once per view creation in initViews with a default AdRequest.
     */
    private AdView adView;

    View rootView;
    /**
     * Read from the "UserId" key of pref_user_details; it is the empty string when nothing is
     * stored.
     */
    private String userId = "";
    LinearLayout layoutDailyCheckIn, layoutSpinToWin, layoutTapToGetCoin, layoutScratchCard;
    TextView textViewDailyCheckIn, textViewSpinToWin, textViewTapToGetCoin;
    SharedPreferences sharedPreferences;
    MyProgressDialog progressdialog;
    /**
     * True lets a tap send the check-in request. updateDailyCheckInTimerCount sets it false when a
     * countdown starts, and its runnable sets it back to true when the count reaches 0.
     */
    boolean   dailyCheckInClick = true;
    /**
     * Seconds left on the 24-hour check-in cooldown. The runnable decrements it once a second, and
     * onResume reads it to tell whether a countdown was stopped by onPause.
     */
    int dailyRemainTime = 0;

    /**
     * A new Handler and Runnable are created on every countdown start, so onPause can only remove
     * ticks from the most recent pair.
     */
    private Handler handlerDailyCheckIn;
    private Runnable runnableDailyCheckIn;

    /**
     * Same role as dailyCheckInClick, for the 12-hour (43200 s) spin-to-win cooldown.
     */
    boolean   spinToWinClick = true;
    int spinToWinRemainTime = 0;

    private Handler handlerSpinToWin;
    private Runnable runnableSpinToWin;
    /**
     * Interstitial shown after a check-in reply (2000 ms later) and straight after a tap-to-get
     * reply.
     */
    private InterstitialAdMobModel interstitialAdMobModel;

    /**
     * Same role as dailyCheckInClick, for the 120-second tap-to-get cooldown.
     */
    boolean   tapToGetCoinClick = true;
    int tapToGetCoinRemainTime = 0;

    private Handler handlerTapToGetCoin;
    private Runnable runnableTapToGetCoin;
    /**
     * Refreshed inside every click handler before the connectivity test, so the value taken in
     * initViews is never the one tested.
     */
    NetworkInfo networkInfo;
    ConnectivityManager connectionManager;

    /**
     * The inflated view is stored in rootView and handed to initViews before being returned.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_games, container, false);
        initViews(rootView);
        return rootView;
    }

    /**
     * Preferences and connectionManager are set up first because every click listener reads
     * connectionManager. Each layout is looked up before its *Funcation method runs, because that
     * method attaches the listener to it.
     */
    private void initViews(View rootView) {
        connectionManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        networkInfo = connectionManager.getActiveNetworkInfo();
        sharedPreferences = getActivity().getSharedPreferences("pref_user_details", Context.MODE_PRIVATE);
        userId = sharedPreferences.getString("UserId", "");

        adView = (AdView) rootView.findViewById(R.id.adView_admob_banner);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // A new InterstitialAdMobModel is made each time the view is created, so earlier instances
        // are no longer reachable from this fragment.
        interstitialAdMobModel = new InterstitialAdMobModel(getActivity());

        // Daily Check-IN
        layoutDailyCheckIn = (LinearLayout) rootView.findViewById(R.id.layout_games_daily_checkin );
        textViewDailyCheckIn = (TextView) rootView.findViewById(R.id.textView_games_daily_checkin);
        dailyCheckInFuncation();


        // Scratch Card
        layoutScratchCard = (LinearLayout) rootView.findViewById(R.id.layout_games_scratch_card );
        scratchCardFuncation();


        // Spin To Win
        layoutSpinToWin = (LinearLayout) rootView.findViewById(R.id.layout_games_spin_to_win );
        textViewSpinToWin = (TextView) rootView.findViewById(R.id.textView_games_spin_to_win);
        spinToWinFuncation();

        // Tap To Get Coins
        layoutTapToGetCoin = (LinearLayout) rootView.findViewById(R.id.layout_games_tap_to_get_coin );
        textViewTapToGetCoin = (TextView) rootView.findViewById(R.id.textView_games_tap_to_get_coin);
        tapToGetCoinsFuncation();

        // A "type" argument of "spin" opens the spin screen at once, for example when the fragment
        // is created with a request to go straight to spinning.
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("type")) {
                String type = bundle.getString("type", "");
                // The arguments are cleared before opening, so a later onCreateView on the same
                // fragment (after returning from the back stack) finds no "type" and does not
                // reopen the spin screen.
                getArguments().clear();
                if (type.equals("spin")) {
                    openFragment(new Spin_ads());
                }
            }
        }
    }

    /**
     * Check-in tap: when offline it shows a snackbar; during the cooldown it shows a dialog with
     * the time left; otherwise it shows a progress dialog, calls AddShow.dailyCheckIn and passes
     * the reply to setResponse under Constant.ID_ADD_DAILY_CHECK_IN_POINT.
     */
    private void dailyCheckInFuncation() {
        layoutDailyCheckIn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                networkInfo = connectionManager.getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.isConnected()) {
                    if (dailyCheckInClick) {
                        // A new progress dialog is created per request and replaces the field, so
                        // the callbacks dismiss the one shown for this request.
                        progressdialog = new MyProgressDialog(getActivity());
                        progressdialog.show();
                        new AddShow().dailyCheckIn(getActivity(), new ErrorListner() {

                            @Override
                            public void onLoaded(String response) {
                                // The progress dialog is dismissed before setResponse shows its
                                // snackbar or dialog, so the result is not hidden behind it.
                                if (progressdialog != null) {
                                    progressdialog.dismiss();
                                } setResponse(Constant.ID_ADD_DAILY_CHECK_IN_POINT, response);
                                    // The interstitial is posted 2000 ms later on a Handler bound
                                    // to the calling thread's looper, leaving the result from
                                    // setResponse visible first.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            interstitialAdMobModel.showInterstitialAd();
                                        }
                                    }, 2000);
                            }

                            @Override
                            public void onFailed(String response) {
                                if (progressdialog != null) {
                                    progressdialog.dismiss();
                                }
                                // Every failure shows the same time-out toast; the text passed to
                                // onFailed is not shown.
                                Toast.makeText(getActivity(), "Time Out!!\n Please Try again", Toast.LENGTH_SHORT).show();
                            }
                        }, false);
                    } else {
                        // Splits the remaining seconds into h:m:s without zero padding; for
                        // example 3725 gives hour 1, minute 2, second 5, shown as "1:2:5".
                        long second = dailyRemainTime % 60;
                        long minute = (dailyRemainTime / 60) % 60;
                        long hour = (dailyRemainTime / (60 * 60)) % 24;

                        new SweetAlertDialog(getActivity(), SweetAlertDialog.CUSTOM_IMAGE_TYPE)
                                .setTitleText("Oops...")
                                .setCustomImage(R.drawable.icon_sad_smiley)
                                .setContentText("Please try after " + hour + ":" + minute + ":" + second)
                                .show();
                    }
                } else {
                    MainActivity.getInstance().showSnackBar(getActivity(), "No Internet Connection.", "Please Check Your Network", R.drawable.ic_error_outline_white);
                }
            }
        });
    }

    /**
     * The scratch card opens without a connectivity check or cooldown. Unlike openFragment it uses
     * getFragmentManager() and the fixed tag and back-stack name "ScrachCradFragment".
     */
    private void scratchCardFuncation() {
        layoutScratchCard.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ScrachCradFragment fragment_o = new ScrachCradFragment();
                // add, not replace, keeps this fragment underneath; Back pops the transaction and
                // shows it again.
                FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right,
                                R.anim.enter_from_right, R.anim.exit_to_left)
                        .add(R.id.main_frame_container, fragment_o, "ScrachCradFragment")
                        .addToBackStack("ScrachCradFragment");
                fragmentTransaction.commit();
            }

        });
    }

    /**
     * Spin to win makes no server call here: when online and off cooldown it only opens Spin_ads
     * through openFragment.
     */
    private void spinToWinFuncation() {
        layoutSpinToWin.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                networkInfo = connectionManager.getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.isConnected()) {
                    if (spinToWinClick) {
                        openFragment(new Spin_ads());
                    } else {
                        // Same split as the check-in dialog, but the hour is taken modulo 12; for
                        // example 5000 seconds gives 5000/3600 = 1, (5000/60)%60 = 23 and 5000%60
                        // = 20, shown as "1:23:20".
                        long second = spinToWinRemainTime % 60;
                        long minute = (spinToWinRemainTime / 60) % 60;
                        long hour = (spinToWinRemainTime / (60 * 60)) % 12;

                        new SweetAlertDialog(getActivity(), SweetAlertDialog.CUSTOM_IMAGE_TYPE)
                                .setTitleText("Oops...")
                                .setCustomImage(R.drawable.icon_sad_smiley)
                                .setContentText("Please try after " + hour + ":" + minute + ":" + second)
                                .show();

                    }
                } else {
                    MainActivity.getInstance().showSnackBar(getActivity(), "No Internet Connection.", "Please Check Your Network", R.drawable.ic_error_outline_white);
                }
            }
        });
    }

    /**
     * Tap-to-get: when online and off cooldown it calls AddShow.addCoins with "TAP TO GET" and "1"
     * and passes the reply to setResponse under tag 6.
     */
    private void tapToGetCoinsFuncation() {
        layoutTapToGetCoin.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                networkInfo = connectionManager.getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.isConnected()) {
                    if (tapToGetCoinClick) {
                        progressdialog = new MyProgressDialog(getActivity());
                        progressdialog.show();
                        new AddShow().addCoins(getActivity(), new ErrorListner() {

                            @Override
                            public void onLoaded(String response) {
                                if (progressdialog != null) {
                                    progressdialog.dismiss();
                                } setResponse(6, response);
                                        // Unlike check-in, the interstitial is shown as soon as
                                        // setResponse returns, with no delay.
                                        interstitialAdMobModel.showInterstitialAd();
                            }

                            @Override
                            public void onFailed(String response) {
                                if (progressdialog != null) {
                                    progressdialog.dismiss();
                                }
                                Toast.makeText(getActivity(), "Time Out!!\n Please Try again", Toast.LENGTH_SHORT).show();
                            }
                        }, "TAP TO GET", "1", false);
                    } else {
                        // Only minutes and seconds are shown, because the cooldown never exceeds
                        // 120 s; for example 75 gives "1:15 ".
                        new SweetAlertDialog(getActivity(), SweetAlertDialog.CUSTOM_IMAGE_TYPE)
                                .setTitleText("Oops...")
                                .setCustomImage(R.drawable.icon_sad_smiley)
                                .setContentText("Please try after " + (tapToGetCoinRemainTime / 60) % 60 + ":"
                                        + tapToGetCoinRemainTime % 60 + " " )
                                .show();


                    }
                } else {
                    MainActivity.getInstance().showSnackBar(getActivity(), "No Internet Connection.", "Please Check Your Network", R.drawable.ic_error_outline_white);
                }
            }
        });
    }


    /**
     * Each countdown is started from scratch here, which is why onPause must remove the pending
     * ticks first; otherwise two runnables would decrement the same field.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Elapsed seconds since the stored check-in start; for example a start 3600 s ago gives
        // 3600, so dailyRemainTime becomes 86400 - 3600 = 82800.
        long timeremainfromstart = System.currentTimeMillis() / 1000 - SecurePreferences.getLongPreference(getActivity(), "OFFER_DAILY_CHECK_IN_TIME");
        // Outside the open range (1, 86400) no timer is started, unless a countdown was stopped
        // by onPause: then it restarts at 0 and ends at once, enabling the entry again.
        if (timeremainfromstart > 1 && (timeremainfromstart < 86400L || dailyRemainTime > 0)) {
            // Math.max keeps the value from going below 0 when the pause lasted past the end of
            // the cooldown; for example an elapsed 90000 gives 0, and the first tick re-enables
            // the entry.
            dailyRemainTime = (int) Math.max(0, 86400L - timeremainfromstart);
            updateDailyCheckInTimerCount();
        }

        long timeRemainFromStartToSpin = System.currentTimeMillis() / 1000 - SecurePreferences.getLongPreference(getActivity(), "OFFER_SPIN_TO_WIN_TIME");
        // Same rule with a 43200-second window; for example 40000 elapsed seconds leaves 3200.
        if (timeRemainFromStartToSpin > 1 && (timeRemainFromStartToSpin < 43200L || spinToWinRemainTime > 0)) {
            spinToWinRemainTime = (int) Math.max(0, 43200L - timeRemainFromStartToSpin);
            updateSpinToWinTimerCount();
        }

        long timeToTapToGetCoins = System.currentTimeMillis() / 1000 - SecurePreferences.getLongPreference(getActivity(), "OFFER_TAP_TO_GET_TIME");
        // Same rule with a 120-second window; for example 30 elapsed seconds leaves 90.
        if (timeToTapToGetCoins > 1 && (timeToTapToGetCoins < 120L || tapToGetCoinRemainTime > 0)) {
            tapToGetCoinRemainTime = (int) Math.max(0, 120L - timeToTapToGetCoins);
            updateTapToGetCoinsTimerCount();
        }
    }

    /**
     * Removes each pending tick so no countdown runs while paused and onResume can start a single
     * new chain. The remaining-time fields keep their last value, which onResume's "remaining > 0"
     * test relies on.
     */
    @Override
    public void onPause() {
        // Each removal has its own try block, so an exception in one still lets the other two run
        // and super.onPause be reached.
        try {
            if (handlerDailyCheckIn != null && runnableDailyCheckIn != null) {
                handlerDailyCheckIn.removeCallbacks(runnableDailyCheckIn);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (handlerSpinToWin != null && runnableSpinToWin != null) {
                handlerSpinToWin.removeCallbacks(runnableSpinToWin);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (handlerTapToGetCoin != null && runnableTapToGetCoin != null) {
                handlerTapToGetCoin.removeCallbacks(runnableTapToGetCoin);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onPause();
    }

    /**
     * Handles a server reply for tag 20 (daily check-in) or tag 6 (tap to get coins). Any other
     * tag only creates the sound. The reply must be JSON with "status" and an optional "msg". A
     * parse failure shows the time-out toast, and Coin_update_again is still constructed. The
     * sound is released when it ends, or at once if it was not started.
     */
    private void setResponse(int tag, String response) {
        // MediaPlayer.create returns null when the player cannot be created, hence the null check.
        // The completion listener releases a player that was started.
        MediaPlayer sound = MediaPlayer.create(getActivity(), R.raw.coindrop2);
        if (sound != null) {
            sound.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });
        }
        if (tag == Constant.ID_ADD_DAILY_CHECK_IN_POINT) {
            System.out.println("Daily Points : " + response);
            try {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.getString("status").equals("1")) {
                    Calendar cal = Calendar.getInstance();
                    // Calendar is lenient, so adding 24 to HOUR_OF_DAY rolls into the next day.
                    // With minute and second set to 0, a success at 14:37 sets the first alarm to
                    // 14:00:00 tomorrow, with the milliseconds left as they were.
                    cal.set(Calendar.HOUR_OF_DAY, cal.get(Calendar.HOUR_OF_DAY) + 24);
                    cal.set(Calendar.MINUTE, 0);
                    cal.set(Calendar.SECOND, 0);
                    Intent intentAlarm = new Intent(getActivity(), AlarmReceiver.class);

                    intentAlarm.putExtra("adsType", "home");
                    // The fixed request code 100002 with FLAG_UPDATE_CURRENT gives the same
                    // PendingIntent on every success, so setRepeating replaces the earlier alarm
                    // instead of adding another.
                    PendingIntent pi = PendingIntent.getBroadcast(getActivity(), 100002, intentAlarm, PendingIntent.FLAG_UPDATE_CURRENT);
                    AlarmManager alarmManager = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
                    // RTC_WAKEUP wakes up the device to deliver the alarm.
                    alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pi);
                    sound.start();
                    MainActivity.getInstance().showSnackBar(getActivity(), "Congratulation !!", jsonObject.optString("msg"), R.drawable.ic_beenhere_white);
                } else {
                    new SweetAlertDialog(getActivity(), SweetAlertDialog.CUSTOM_IMAGE_TYPE)
                            .setTitleText("sorry !!")
                            .setCustomImage(R.drawable.icon_sad_smiley)
                            .setContentText(jsonObject.optString("msg"))
                            .show();

                }
                // Runs for any status that parses, not only "1", so a refused check-in also starts
                // the 24-hour cooldown. The start time is saved in seconds to match the
                // subtraction in onResume.
                if (dailyRemainTime <= 0) {
                    dailyRemainTime = 86400;
                    SecurePreferences.savePreferences(getActivity(), "OFFER_DAILY_CHECK_IN_TIME", System.currentTimeMillis() / 1000);
                }
                // Called even when a cooldown was already running; taps are only accepted while
                // dailyCheckInClick is true, so dailyRemainTime is normally 0 by the time a reply
                // arrives.
                updateDailyCheckInTimerCount();
            } catch (Exception e) {
                Toast.makeText(getActivity(), "Time Out!!\n Please Try again", Toast.LENGTH_SHORT).show();
            }
            new Coin_update_again();
        } else if (tag == 6) {
            System.out.println("Tap to get Points : " + response);
            try {
                JSONObject jsonObject = new JSONObject(response);
                // Unlike check-in, the tap cooldown and its saved start time are only set when
                // status is "1"; a refusal leaves the entry usable at once.
                if (jsonObject.getString("status").equals("1")) {
                    tapToGetCoinRemainTime = 120;
                    SecurePreferences.savePreferences(getActivity(), "OFFER_TAP_TO_GET_TIME", System.currentTimeMillis() / 1000);
                    updateTapToGetCoinsTimerCount();
                    sound.start();
                    MainActivity.getInstance().showSnackBar(getActivity(), "Congratulation !!", jsonObject.optString("msg"), R.drawable.ic_beenhere_white);
                } else {
                    new SweetAlertDialog(getActivity(), SweetAlertDialog.CUSTOM_IMAGE_TYPE)
                            .setTitleText("sorry !!")
                            .setCustomImage(R.drawable.icon_sad_smiley)
                            .setContentText(jsonObject.optString("msg"))
                            .show();
                }
            } catch (Exception e) {
                Toast.makeText(getActivity(), "Time Out!!\n Please Try again", Toast.LENGTH_SHORT).show();
            }
            new Coin_update_again();
        }
        if (sound != null && !sound.isPlaying()) {
            sound.release();
        }
    }

    /**
     * Adds the fragment over this one in the activity's support FragmentManager, tagged with its
     * class name. The back-stack entry has no name, so Back removes it. Used by the spin tap and
     * by the "spin" argument in initViews.
     */
    private void openFragment(Fragment fragment) {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right,
                R.anim.enter_from_right, R.anim.exit_to_left);
        fragmentTransaction.add(R.id.main_frame_container, fragment, fragment.getClass().getName());
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    /**
     * Starts the check-in countdown: it clears the click flag, then the runnable shows the time
     * left as H:MM:SS, decrements and reposts itself every 1000 ms. At 0 it clears the label and
     * re-enables the tap. The first tick runs after 10 ms, so the label appears almost at once.
     */
    private void updateDailyCheckInTimerCount() {
        dailyCheckInClick = false;
        handlerDailyCheckIn = new Handler();
        runnableDailyCheckIn = new Runnable() {
            @Override
            public void run() {
                if (dailyRemainTime == 0) {
                    // The countdown keeps decrementing while the fragment is detached; only the
                    // label update is skipped, so the count stays correct when the view returns.
                    if (GamesFragment.this.isAdded() && getActivity() != null) {
                        if(textViewDailyCheckIn != null) {
                            textViewDailyCheckIn.setText("");
                        }
                    }
                    dailyCheckInClick = true;
                    // Removes any copy of this runnable still queued, so reaching 0 ends the
                    // chain.
                    handlerDailyCheckIn.removeCallbacks(this);

                    // The availability snackbar is shown only when Util reports that the app is
                    // not in the background.
                    if (!Util.isAppIsInBackground(getActivity())) {
                        MainActivity.getInstance().showSnackBar(getActivity(), "Daily check in", "Daily check in available to grab more Panda coins!", R.drawable.ic_beenhere_white);
                    }

                } else {
                    long second = dailyRemainTime % 60;
                    long minute = (dailyRemainTime / 60) % 60;
                    long hour = (dailyRemainTime / (60 * 60)) % 24;
                    if (GamesFragment.this.isAdded() && getActivity() != null) {
                        if(textViewDailyCheckIn !=null) {
                            // Zero-padded, unlike the tap dialog; for example 3725 remaining
                            // seconds shows "1:02:05".
                            textViewDailyCheckIn.setText(String.format("%d:%02d:%02d", hour, minute, second));
                        }
                    }
                    // The count is decremented after it is displayed, so the label shows the value
                    // before this second passes.
                    dailyRemainTime--;
                    handlerDailyCheckIn.postDelayed(this, 1000);
                }
            }
        };
        handlerDailyCheckIn.postDelayed(runnableDailyCheckIn, 10);
    }

    /**
     * Same countdown as check-in with a 12-hour modulo, except that the first tick comes after
     * 1000 ms, so the label stays blank for the first second.
     */
    private void updateSpinToWinTimerCount() {
        spinToWinClick =  false;
        handlerSpinToWin = new Handler();
        runnableSpinToWin = new Runnable() {
            @Override
            public void run() {
                if (spinToWinRemainTime == 0) {
                    if (GamesFragment.this.isAdded() && getActivity() != null) {
                        if(textViewSpinToWin != null) {
                            textViewSpinToWin.setText("");
                        }
                    }
                    spinToWinClick = true;
                    handlerSpinToWin.removeCallbacks(this);
                    if (!Util.isAppIsInBackground(getActivity())) {
                        MainActivity.getInstance().showSnackBar(getActivity(), "Spin to win", "Spin to win available to grab more Panda coins!", R.drawable.ic_beenhere_white);
                    }
                } else {
                    long second = spinToWinRemainTime % 60;
                    long minute = (spinToWinRemainTime / 60) % 60;
                    long hour = (spinToWinRemainTime / (60 * 60)) % 12;
                    if (GamesFragment.this.isAdded() && getActivity() != null) {
                        if(textViewSpinToWin != null) {
                            textViewSpinToWin.setText(String.format("%d:%02d:%02d", hour, minute, second));
                        }
                    }
                    spinToWinRemainTime--;
                    handlerSpinToWin.postDelayed(this, 1000);
                }
            }
        };
        handlerSpinToWin.postDelayed(runnableSpinToWin, 1000);
    }

    /**
     * Public way to restart the spin countdown from the stored OFFER_SPIN_TO_WIN_TIME. It only
     * acts strictly inside (1, 43200) elapsed seconds, with no clamp and no resume-after-pause
     * case as in onResume; for example 43000 elapsed seconds gives 200.
     */
    public void reloadSpinTimer() {
        long  timeRemainFromStartToSpin = System.currentTimeMillis() / 1000 - SecurePreferences.getLongPreference(getActivity(), "OFFER_SPIN_TO_WIN_TIME");
        if (timeRemainFromStartToSpin > 1 && timeRemainFromStartToSpin < 43200L) {
            spinToWinRemainTime = (int) (43200L - timeRemainFromStartToSpin);
            updateSpinToWinTimerCount();
        }
    }

    /**
     * Tap countdown: the label shows minutes:seconds without padding, so 75 shows "1:15" and 5
     * shows "0:5". Unlike the other two countdowns, it shows no snackbar when it reaches 0.
     */
    private void updateTapToGetCoinsTimerCount() {
        tapToGetCoinClick =  false;
        handlerTapToGetCoin = new Handler();
        runnableTapToGetCoin = new Runnable() {
            @Override
            public void run() {
                if (tapToGetCoinRemainTime == 0) {
                    if (GamesFragment.this.isAdded() && getActivity() != null) {
                        if(textViewTapToGetCoin != null) {
                            textViewTapToGetCoin.setText("");
                        }
                    }

                    tapToGetCoinClick = true;
                    handlerTapToGetCoin.removeCallbacks(this);
                } else {
                    if (GamesFragment.this.isAdded() && getActivity() != null) {
                        if(textViewTapToGetCoin != null) {
                            textViewTapToGetCoin.setText((tapToGetCoinRemainTime / 60) % 60 + ":" + tapToGetCoinRemainTime % 60);
                        }
                    }
                    tapToGetCoinRemainTime--;
                    handlerTapToGetCoin.postDelayed(this, 1000);
                }
            }
        };
        handlerTapToGetCoin.postDelayed(runnableTapToGetCoin, 1000);
    }
}
