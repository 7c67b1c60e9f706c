/*
 * Runs a spin-to-win screen that grants a random reward of 1 to 3 coins and then locks the button
 * for 12 hours (43200 seconds). A tap plays a spin animation loaded from resources. When that
 * animation ends, the fragment asks AddShow.addCoins for the reward and starts a second rotation
 * whose end angle depends on the coin count. The server reply comes back through setResponce. The
 * lockout is held in remainttapspin, the clickonTap flag and a start time stored in seconds.
 * callUpdateSpin drives a one-second Handler countdown, which onPause stops and onResume rebuilds
 * from the stored time.
 */
package com.quanoDex;

import add.Native.com.admodule.AddShow;
import add.Native.com.admodule.ErrorListner;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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

import java.util.Calendar;
import java.util.Random;

import org.json.JSONObject;

public class Spin_ads extends Fragment {

    ImageView spin_view;
    private View mRootView;
    Button tap_to_spin;
    int spin_counter = 0;
    int Counter_value = 0;
    int Co = 0;
    private AdView adView;
    TextView titel;

    RelativeLayout coin_list_layout, spin_back_btn;
    static SpinWheelActivity spinWheelActivity;

    public static SpinWheelActivity getInstance() {
        return spinWheelActivity;
    }

    MyProgressDialog progressdialog;
    public static final String MyPREFERENCES = "MyPrefs";
    public static final String Counter = "counter";
    SharedPreferences sharedpreferences;
    /**
     * True means the next tap starts a spin. It is cleared on tap and in callUpdateSpin, and set
     * back only when the countdown reaches zero.
     */
    boolean clickonTap = true;

    // seconds left until the next spin is allowed
    int remainttapspin = 0;
    /**
     * A no-argument Handler binds to the looper of the thread that constructs the fragment, so the
     * countdown runnable runs there and updates the button.
     */
    Handler handler = new Handler();
    /**
     * Holds the single live countdown runnable, so callUpdateSpin and onPause can remove it before
     * replacing or stopping it.
     */
    Runnable run;
    FragmentTransaction transaction;

    FrameLayout rootViewSpin;

    private InterstitialAdMobModel interstitialAdMobModel;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.activity_spin_demo, null);
        adView = (AdView) mRootView.findViewById(R.id.adView_admob_banner);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // Built once per view. It is shown only after a reward reply arrives through onLoaded.
        interstitialAdMobModel =new InterstitialAdMobModel(getActivity());
        SpinWheelActivity.checkfragment_spin = "Spin_ads";
        spin_view = (ImageView) mRootView
                .findViewById(R.id.spin_view);

        tap_to_spin = (Button) mRootView
                .findViewById(R.id.tap_to_spin_button);

        coin_list_layout = (RelativeLayout) mRootView
                .findViewById(R.id.toolbar_totel_coin_show_list_spin_control);

        titel = (TextView) mRootView.findViewById(R.id.toolbar_totel_coin_show_text_view_spin_control);


        spin_back_btn = (RelativeLayout) mRootView
                .findViewById(R.id.toolbar_coin_list_back_spin_control);

        rootViewSpin = (FrameLayout)mRootView.findViewById(R.id.rootview_spin);

        MainActivity.check_fragment = "offer";
        // Refreshes the cached coin total each time the view is built.
        coinUpdate();

        tap_to_spin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Any tap while a spin or lockout is in progress falls to the else branch and
                // shows the waiting message instead of sending a second request.
                if(clickonTap) {
                    clickonTap = false;
                    // The lockout starts at tap time, before any reply, so the countdown keeps
                    // running even if the reward request later fails.
                    remainttapspin = 43200;
                    SecurePreferences.savePreferences(getActivity(), "pref_user_details",System.currentTimeMillis()/1000);
                    callUpdateSpin();
                    Random r = new Random();
                    // coins is 1, 2 or 3. It is both the amount sent with the request and the
                    // selector for the wheel's stopping angle.
                    final int coins = r.nextInt(3) + 1;
                    // The end angle 360 - 36*coins + 36 gives 360 degrees for 1 coin, 324 for 2
                    // and 288 for 3, one 36-degree segment less per extra coin.
                    final RotateAnimation rotate = new RotateAnimation(0, 360 - (coins * 36) + 36,
                            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    // Duration is (10 - coins) * 50 ms, so 450 ms for 1 coin down to 350 ms for 3.
                    rotate.setDuration((10 - coins) * 50);
                    rotate.setInterpolator(new LinearInterpolator());

                    // Keeps the wheel at its end angle after the animation instead of snapping
                    // back to 0.
                    rotate.setFillAfter(true);
                    spin_view.setDrawingCacheEnabled(true);


                    // This first spin is defined in resources, and the cast throws if that
                    // resource is not a rotate animation. The reward request and the final
                    // rotation both wait for it to end.
                    final RotateAnimation ranim = (RotateAnimation) AnimationUtils.loadAnimation(getActivity(),R.anim.spinrotate);
                    ranim.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // Sends the label and coin count. A reply reaches setResponce with
                            // ID_SPIN_VALUE, and that method decides from the status whether the
                            // reward counts.
                            new AddShow().addCoins(getActivity(), new ErrorListner() {
                                @Override
                                public void onLoaded(String s) {
                                    if(progressdialog != null)
                                        progressdialog.dismiss();
                                    setResponce(Constant.ID_SPIN_VALUE,s);
                                    interstitialAdMobModel.showInterstitialAd();
                                }

                                @Override
                                public void onFailed(String s) {
                                    if(progressdialog != null)
                                        progressdialog.dismiss();
                                    // The fragment may have been detached while the request was
                                    // pending, so the toast needs the null check.
                                    if(getActivity() != null)
                                        Toast.makeText(getActivity(), "Time Out!! Please Try again", Toast.LENGTH_SHORT).show();
                                }
                            },"SPIN TO WIN",String.valueOf(coins),false);


                            // The final rotation starts as soon as the request is sent; it does
                            // not wait for the reply.
                            spin_view.startAnimation(rotate);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });

                    spin_view.startAnimation(ranim);

                }else{
                    // Remaining seconds are split into h:m:s without zero padding, so 3725 s shows
                    // as 1:2:5. Hours are taken modulo 12.
                    long second = remainttapspin % 60;
                    long minute = (remainttapspin / 60) % 60;
                    long hour = (remainttapspin / 3600) % 12;
                    tap_to_spin.setText("Wait your remaining time  " + hour + ":" + minute + ":" + second);
                    tap_to_spin.setBackgroundColor(Color.GRAY);
                    new SweetAlertDialog(getActivity(), SweetAlertDialog.CUSTOM_IMAGE_TYPE)
                            .setTitleText("Oops...")
                            .setCustomImage(R.drawable.icon_sad_smiley)
                            .setContentText("Please try after "+hour + ":" + minute + ":" + second+" !")
                            .show();
                }
            }
        });

        // The dialog exists only if the fragment was attached here. Callbacks check for null
        // before dismissing it.
        if(getActivity() != null)
            progressdialog = new MyProgressDialog(getActivity());

        spin_back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });
        return mRootView;
    }



    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Requests the coin total and routes the reply to setResponce with ID_GET_COIN_IN_SPIN.
     * Failures and exceptions are ignored, leaving the cached total unchanged.
     */
    public void coinUpdate(){
        try {
            if(getActivity() != null)
                new AddShow().getTotalCoins(getActivity(), new ErrorListner() {
                    @Override
                    public void onLoaded(String s) {
                        setResponce(Constant.ID_GET_COIN_IN_SPIN, s);
                    }

                    @Override
                    public void onFailed(String s) {

                    }
                },false);
        }catch (Exception ex){

        }
    }



    @Override
    public void onResume() {
        // The stored time is in seconds, so it is scaled to milliseconds before subtracting. The
        // result is the number of milliseconds since the last recorded spin.
        long timeremainfromstart = System.currentTimeMillis() - SecurePreferences.getLongPreference(getActivity(), "OFFER_SPIN_TO_WIN_TIME") * 1000;
        // Only a spin between 1 second and 12 hours ago restores the lockout. For example, 2 hours
        // gives 7,200,000 ms and remainttapspin = 43200 - 7200 = 36000. Outside that window the
        // button keeps its current state.
        if(timeremainfromstart > 1000 && timeremainfromstart < 43200000){
            remainttapspin = (int) (43200 - (timeremainfromstart / 1000));
            callUpdateSpin();
        }

        super.onResume();
    }

    // counts remainttapspin down once per second and re-enables the spin button at zero
    void callUpdateSpin(){

        clickonTap = false;
        // Removing the previous runnable first keeps a single chain ticking. Otherwise each call
        // would add another chain, and each chain would decrement remainttapspin every second.
        handler.removeCallbacks(run);


        run = new Runnable() {
           public void run() {
               // At zero the chain stops reposting and the button is re-enabled. The isAdded
               // checks keep views untouched once the fragment is detached.
               if(remainttapspin == 0){
                   if(isAdded() && tap_to_spin != null){
                       tap_to_spin.setText("TAP TO SPIN");
                   }
                   try {
                       if(isAdded() && getActivity() != null)
                           tap_to_spin.setBackgroundColor(getActivity().getResources().getColor(R.color.color_green_icash));
                   }catch (Exception ex){

                   }
                   clickonTap = true;
               }
               else {
                   if(isAdded() && tap_to_spin != null) {
                       long second = remainttapspin % 60;
                       long minute = (remainttapspin / 60) % 60;
                       long hour = (remainttapspin / 3600) % 12;
                       tap_to_spin.setText("Wait your remaining time  " + hour + ":" + minute + ":" + second);
                       tap_to_spin.setBackgroundColor(Color.GRAY);
                   }
                   // The decrement runs whether or not the views were updated, so the count keeps
                   // falling while the chain is posted.
                   remainttapspin--;
                   handler.postDelayed(this, 1000);

               }
           }
       };
       // The first tick comes after 10 ms, so the button shows the countdown almost at once.
       handler.postDelayed(run, 10);
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Stopping the chain freezes remainttapspin. onResume later recomputes it from the
            // stored spin time.
            if(handler != null)
                handler.removeCallbacks(run);
        }catch (Exception ex){

        }
    }



    @Override
    public void onDestroy() {
        // Closes a dialog that is still showing before the fragment goes away.
        if(progressdialog != null && progressdialog.isShowing()){
            progressdialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Dispatches a server reply by request id. ID_SPIN_VALUE handles the spin outcome,
     * ID_GET_COIN_IN_SPIN stores the coin total, and other ids are ignored.
     */
    public void setResponce(int requestnumber, String response){
        if(requestnumber == Constant.ID_SPIN_VALUE){
            System.out.println("spin coin : "+response);
            try {

                JSONObject jsonObject = new JSONObject(response);
                String status = jsonObject.getString("status");
                // Status "1" grants the reward and "0" is a refusal; any other value changes
                // nothing. Both "1" and "0" restart the 12-hour lockout and record the current
                // time in seconds.
                if(status.equals("1")) {
                    if(getActivity() != null) {
                        remainttapspin = 43200;
                        SecurePreferences.savePreferences(getActivity(), "OFFER_SPIN_TO_WIN_TIME", System.currentTimeMillis() / 1000);
                        Calendar calendar = Calendar.getInstance();
                        // Adding 12 to HOUR_OF_DAY relies on the lenient default Calendar to roll
                        // over. A call at 14:37 becomes 02:00:00 the next day once minutes and
                        // seconds are zeroed.
                        calendar.set(Calendar.HOUR_OF_DAY, calendar.get(Calendar.HOUR_OF_DAY) + 12);
                        calendar.set(Calendar.MINUTE, 0);
                        calendar.set(Calendar.SECOND, 0);
                        Log.d("msg", "Date : " + calendar.getTime());
                        Intent intentAlarm = new Intent(getActivity(), AlarmReceiver.class);
                        intentAlarm.putExtra("adsType", "spin");
                        // The fixed request code with FLAG_UPDATE_CURRENT yields the same
                        // PendingIntent each time, so a new win replaces the earlier alarm instead
                        // of adding another.
                        PendingIntent pendingIntent = PendingIntent.getBroadcast(getActivity(), 100001, intentAlarm, PendingIntent.FLAG_UPDATE_CURRENT);
                        AlarmManager am = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
                        // Fires daily from that time, waking the device, and hands AlarmReceiver
                        // the spin adsType extra.
                        am.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
                        callUpdateSpin();
                        // The player releases itself when playback completes.
                        final MediaPlayer mp_warning = MediaPlayer.create(getActivity(), R.raw.coindrop2);
                        mp_warning.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                mp.release();
                            }
                        });
                        mp_warning.start();
                        MainActivity.getInstance().showSnackBar(getActivity(), "Congratulation !!", jsonObject.optString("msg"), R.drawable.ic_beenhere_white);
                    }

                }else if(status.equals("0")){
                    if(getActivity() != null){
                        remainttapspin = 43200;
                        SecurePreferences.savePreferences(getActivity(), "OFFER_SPIN_TO_WIN_TIME",System.currentTimeMillis()/1000);
                        // The reload only happens when the host is MainActivity, as the cast
                        // requires.
                        if(getActivity() instanceof MainActivity)
                            ((MainActivity)getActivity()).reloadOfferFragment(1);
                        new SweetAlertDialog(getActivity(), SweetAlertDialog.CUSTOM_IMAGE_TYPE)
                                .setTitleText("sorry !!")
                                .setCustomImage(R.drawable.icon_sad_smiley)
                                .setContentText(jsonObject.optString("msg"))
                                .show();
                    }

                }
            } catch (Exception e) {
                // JSON errors or missing keys are only logged. Anything set before the failing
                // step stays set.
                e.printStackTrace();
            }


        }else if(requestnumber == Constant.ID_GET_COIN_IN_SPIN){
            System.out.println("totel coin : "+response);
            try {

                JSONObject jsonObject = new JSONObject(response);
                // getActivity may be null if detached; the resulting exception is caught below.
                SharedPreferences sharedpreferences = getActivity().getSharedPreferences("pref_user_details", Context.MODE_PRIVATE);

                if(jsonObject.getString("status").equals("1")) {
                    int coin = jsonObject.getInt("total_coin");
                    // Stored as a string under TotelCoinStore_value in pref_user_details, which is
                    // the value Topofferwall reads for its header.
                    sharedpreferences.edit().putString("TotelCoinStore_value", "" + coin).apply();
                }


            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
