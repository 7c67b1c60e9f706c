/*
 * Presents a rewarded-video screen with one clickable row per ad SDK. Each row has its own click
 * flag, seconds counter, stored start time, Handler and Runnable. A row click checks connectivity,
 * the flag and the SDK's readiness, stores the current epoch second under a VIDEO_*_TIME key and
 * plays the video. Completion callbacks call AddShow.addCoins, whose onLoaded result goes to
 * setResponse with a per-network code. setResponse reports the JSON status and starts a 120-second
 * countdown that locks the row. onResume rebuilds countdowns from the stored times, onPause stops
 * them, and every lifecycle method also forwards to the SDKs.
 */
package com.zalnevan;

import add.Native.com.admodule.AddShow;
import add.Native.com.admodule.ErrorListner;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.Utils.AdsConstants;
import com.activity.MainActivity;
import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAdOptions;
import com.adcolony.sdk.AdColonyAppOptions;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyReward;
import com.adcolony.sdk.AdColonyRewardListener;
import com.adcolony.sdk.AdColonyZone;
import com.app.cash.panda.R;
import com.appnext.ads.fullscreen.RewardedVideo;
import com.appnext.base.Appnext;
import com.apptracker.android.listener.AppModuleListener;
import com.apptracker.android.track.AppTracker;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.helper.Constant;
import com.helper.MyProgressDialog;
import add.Native.com.admodule.SecurePreferences;
import com.quanoDex.Coin_update_again;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.sdk.InMobiSdk;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.integration.IntegrationHelper;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;
import com.pokkt.PokktAds;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.misc.Utilities;
import com.unity3d.ads.properties.SdkProperties;
import com.unity3d.ads.webview.WebView;
import com.vungle.publisher.EventListener;
import com.vungle.publisher.VunglePub;

import java.util.Map;

import net.adxmi.android.video.VideoAdManager;
import net.adxmi.android.video.VideoRewardsListener;

import org.json.JSONObject;

/**
 * Implements IUnityAdsListener so Unity Ads ready, start, finish and error callbacks arrive
 * directly on the fragment. It also implements VideoRewardsListener so VideoAdManager, registered
 * in onStart and unregistered in onDestroy, can deliver rewards through onVideoRewards.
 */
public class VideosFragment extends Fragment implements IUnityAdsListener, VideoRewardsListener {

    /**
     * Loaded from pref_user_details in initViews before any SDK setup method runs. It is then
     * passed as the user identifier to AdColony, IronSource (dynamic id), Chartboost and
     * VideoAdManager. With no stored UserId it keeps the getString default given there.
     */
    private String userId = "";

    View rootView;
    MyProgressDialog progressdialog;
    /**
     * The ConnectivityManager is kept for the fragment's lifetime so each click handler can poll
     * the active network at click time.
     */
    ConnectivityManager connectionManager;
    /**
     * Only a snapshot. Every click handler except AdColony's re-reads getActiveNetworkInfo into
     * this field before deciding, so a connection lost or gained after initViews is still noticed.
     */
    NetworkInfo networkInfo;
    SharedPreferences sharedPreferences;
    private AdView adView;
    /**
     * Each row's clickable container. Its OnClickListener is attached inside the matching setup
     * method, so the field must hold the view before that method is called.
     */
    LinearLayout layoutVideoUnity, layoutVideoAdColony, layoutVideoAdxmi, layoutVideoSuperSonic, layoutVideoVungle, layoutVideoAppNext, layoutVideoChartBoost, layoutVideoPersonaLy, layoutVideoPokkt, layoutVideoLeadBolt;
    /**
     * Each label shows its row's countdown as m:s while a cooldown runs and is set to empty text
     * when the counter reaches 0. The timers write to these fields only while the fragment is
     * added and the field is non-null.
     */
    TextView textViewVideoUnity, textViewVideoAdColony, textViewVideoAdxmi, textViewVideoSuperSonic, textViewVideoVungle, textViewVideoAppNext, textViewVideoChartBoost, textViewVideoPersonaLy, textViewVideoPokkt, textViewVideoLeadBolt;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // All SDK initialisation and listener wiring happens in initViews, so it runs again every
        // time the view is recreated, not once per fragment instance.
        rootView = inflater.inflate(R.layout.fragment_videos, container, false);
        initViews(rootView);
        return rootView;
    }

    private void initViews(View rootView) {
        progressdialog = new MyProgressDialog(getActivity());
        // Needs an attached activity. getActivity() is dereferenced directly here and throughout
        // initViews.
        connectionManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        networkInfo = connectionManager.getActiveNetworkInfo();

        // userId has to be read here, ahead of the setup calls below. AdColony, IronSource and
        // Chartboost setup read it immediately when they configure their SDKs.
        sharedPreferences = getActivity().getSharedPreferences("pref_user_details", Context.MODE_PRIVATE);
        userId = sharedPreferences.getString("UserId", "");

        //Banner Ads//
        adView = (AdView) rootView.findViewById(R.id.adView_admob_banner);
        // A plain AdRequest with no extras and no listener. The banner view comes from the
        // inflated layout, so a missing view id would fail at loadAd.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // Each lookup pair must come before its setup call. The setup method attaches the click
        // listener to the layout field, and the matching timer writes to the text field.
        layoutVideoUnity = (LinearLayout) rootView.findViewById(R.id.layout_videos_watch_video_unity);
        textViewVideoUnity = (TextView) rootView.findViewById(R.id.textView_videos_watch_video_unity);
        videoUnityFuncation();
        layoutVideoAdColony = (LinearLayout) rootView.findViewById(R.id.layout_videos_watch_video_adColony);
        textViewVideoAdColony = (TextView) rootView.findViewById(R.id.textView_videos_watch_video_adColony);
        videoAdColonyFuncation();
        layoutVideoAdxmi = (LinearLayout) rootView.findViewById(R.id.layout_videos_watch_video_adxmi);
        textViewVideoAdxmi = (TextView) rootView.findViewById(R.id.textView_videos_watch_video_adxmi);
        videoAdxmiFuncation();
        layoutVideoSuperSonic = (LinearLayout) rootView.findViewById(R.id.layout_videos_watch_video_superSonic);
        textViewVideoSuperSonic = (TextView) rootView.findViewById(R.id.textView_videos_watch_video_superSonic);
        videoSuperSonicFuncation();
        layoutVideoVungle = (LinearLayout) rootView.findViewById(R.id.layout_videos_watch_video_vungle);
        textViewVideoVungle = (TextView) rootView.findViewById(R.id.textView_videos_watch_video_vungle);
        videoVungleFuncation();
        layoutVideoAppNext = (LinearLayout) rootView.findViewById(R.id.layout_videos_watch_video_appnext);
        textViewVideoAppNext = (TextView) rootView.findViewById(R.id.textView_videos_watch_video_appnext);
        videoAppNextFuncation();
        layoutVideoChartBoost = (LinearLayout) rootView.findViewById(R.id.layout_videos_watch_video_chartboost);
        textViewVideoChartBoost = (TextView) rootView.findViewById(R.id.textView_videos_watch_video_chartboost);
        videoChartBoostFunction();
        layoutVideoPokkt = (LinearLayout) rootView.findViewById(R.id.layout_videos_watch_video_pokkt);
        textViewVideoPokkt = (TextView) rootView.findViewById(R.id.textView_videos_watch_video_pokkt);
        videoPokktFunction();
        layoutVideoLeadBolt = (LinearLayout) rootView.findViewById(R.id.layout_videos_watch_video_leadbolt);
        textViewVideoLeadBolt = (TextView) rootView.findViewById(R.id.textView_videos_watch_video_leadbolt);
        videoLeadBoltFunction();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration happens on every start and is removed only in onDestroy. The custom user id
        // is set before registerRewards, and server callbacks are switched on for VideoAdManager.
        VideoAdManager.getInstance(getActivity()).setCustomUserId(userId);
        VideoAdManager.setUsingServerCallBack(true);
        VideoAdManager.getInstance(getActivity()).registerRewards(this);
        // Chartboost gets matching onStart, onResume, onPause, onStop and onDestroy calls from
        // this fragment's lifecycle methods, after its onCreate in videoChartBoostFunction.
        Chartboost.onStart(getActivity());
    }


    @Override
    public void onResume() {
        super.onResume();
        // IronSource is told the host resumed. Unity is initialised again only when SdkProperties
        // says it never finished, which covers a failed first attempt in videoUnityFuncation.
        IronSource.onResume(getActivity());


        if (!SdkProperties.isInitialized()) {
            UnityAds.initialize(getActivity(), AdsConstants.UNITY_GAME_ID, this);
        }

        // Requests a fresh AdColony interstitial when none is held or the held one expired.
        // adColonyInterstitialListener is already assigned here, because onCreateView, which calls
        // videoAdColonyFuncation, runs before onResume.
        if (adColonyInterstitial == null || adColonyInterstitial.isExpired()) {
            AdColony.requestInterstitial(AdsConstants.ADCOLONY_ZONE_ID, adColonyInterstitialListener, adColonyAdOptions);
        }

        vunglePub.onResume();
        Chartboost.onResume(getActivity());

        /////////////////////// manage the remain time for video UNITY ////////////////////
        long timeRemainUnity = ((System.currentTimeMillis() / 1000) - SecurePreferences.getLongPreference(getActivity(), "VIDEO_UNITY_TIME"));
        // Elapsed seconds since the stored start decide whether a cooldown still runs. Example: a
        // time stored 50 s ago gives 50, so the counter becomes 70 and the timer restarts. Elapsed
        // 200 with the counter already 0 is skipped. Elapsed 200 while the counter was still above
        // 0 (stopped in onPause) sets it to 0, so the first tick clears the label and unlocks the
        // row. Elapsed 0 or 1 is skipped.
        if (timeRemainUnity > 1 && (timeRemainUnity < 120 || videoUnityRemainTime > 0)) {
            // Math.max keeps the counter non-negative. The timer stops only on an exact 0, so a
            // negative start would never end.
            videoUnityRemainTime = ((int) Math.max(0, 120 - timeRemainUnity));
            updateUnityTimerCount();
        }

        /////////////////////// manage the remain time for video ADCOLONY ////////////////////
        long timeRemainAdColony = ((System.currentTimeMillis() / 1000) - SecurePreferences.getLongPreference(getActivity(), "VIDEO_ADCOLONY_TIME"));
        // Same restore rule as Unity. Every block below differs only in the preference key, the
        // counter and the timer method it restarts.
        if (timeRemainAdColony > 1 && (timeRemainAdColony < 120 || videoAdColonyRemainTime > 0)) {
            videoAdColonyRemainTime = ((int) Math.max(0, 120 - timeRemainAdColony));
            updateAdColonyTimerCount();
        }

        /////////////////////// manage the remain time for video INMOBI ////////////////////
        long timeRemainAdxmi = ((System.currentTimeMillis() / 1000) - SecurePreferences.getLongPreference(getActivity(), "VIDEO_ADXMI_TIME"));
        // The ADXMI key is written by the shared InMobi/VideoAdManager branch of setResponse, so
        // both reward sources restore into this one countdown.
        if (timeRemainAdxmi > 1 && (timeRemainAdxmi < 120 || videoAdxmiRemainTime > 0)) {
            videoAdxmiRemainTime = ((int) Math.max(0, 120 - timeRemainAdxmi));
            updateAdxmiTimerCount();
        }

        /////////////////////// manage the remain time for video SUPERSONIC ////////////////////
        long timeRemainSuperSonic = ((System.currentTimeMillis() / 1000) - SecurePreferences.getLongPreference(getActivity(), "VIDEO_SUPERSONIC_TIME"));
        if (timeRemainSuperSonic > 1 && (timeRemainSuperSonic < 120 || videoSuperSonicRemainTime > 0)) {
            videoSuperSonicRemainTime = ((int) Math.max(0, 120 - timeRemainSuperSonic));
            updateSuperSonicTimerCount();
        }

        /////////////////////// manage the remain time for video VUNGLE ////////////////////
        long timeRemainVungle = ((System.currentTimeMillis() / 1000) - SecurePreferences.getLongPreference(getActivity(), "VIDEO_VUNGLE_TIME"));
        // Vungle, AppNext, Chartboost, Pokkt and LeadBolt clicks store the time but leave their
        // counters at 0. So this restore can start a countdown from the click time before any
        // reward has arrived.
        if (timeRemainVungle > 1 && (timeRemainVungle < 120 || videoVungleRemainTime > 0)) {
            videoVungleRemainTime = ((int) Math.max(0, 120 - timeRemainVungle));
            updateVungleTimerCount();
        }
        /////////////////////// manage the remain time for video APPNEXT ////////////////////
        long timeRemainAppNext = ((System.currentTimeMillis() / 1000) - SecurePreferences.getLongPreference(getActivity(), "VIDEO_APPNEXT_TIME"));
        if (timeRemainAppNext > 1 && (timeRemainAppNext < 120 || videoAppNextRemainTime > 0)) {
            videoAppNextRemainTime = ((int) Math.max(0, 120 - timeRemainAppNext));
            updateAppNextTimerCount();
        }

        /////////////////////// manage the remain time for video CHARTBOOST ////////////////////
        long timeRemainChartBoost = ((System.currentTimeMillis() / 1000) - SecurePreferences.getLongPreference(getActivity(), "VIDEO_CHARTBOOST_TIME"));
        if (timeRemainChartBoost > 1 && (timeRemainChartBoost < 120 || videoChartBoostRemainTime > 0)) {
            videoChartBoostRemainTime = ((int) Math.max(0, 120 - timeRemainChartBoost));
            updateChartBoostTimerCount();
        }

        /////////////////////// manage the remain time for video PERSONALLY ////////////////////
        long timeRemainPersonaLy = ((System.currentTimeMillis() / 1000) - SecurePreferences.getLongPreference(getActivity(), "VIDEO_PERSONALY_TIME"));
        if (timeRemainPersonaLy > 1 && (timeRemainPersonaLy < 120 || videoPersonaLyRemainTime > 0)) {
            videoPersonaLyRemainTime = ((int) Math.max(0, 120 - timeRemainPersonaLy));
            updatePersonaLyTimerCount();
        }

        /////////////////////// manage the remain time for video POKKT ////////////////////
        long timeRemainPokkt = ((System.currentTimeMillis() / 1000) - SecurePreferences.getLongPreference(getActivity(), "VIDEO_POKKT_TIME"));
        if (timeRemainPokkt > 1 && (timeRemainPokkt < 120 || videoPokktRemainTime > 0)) {
            videoPokktRemainTime = ((int) Math.max(0, 120 - timeRemainPokkt));
            updatePokktTimerCount();
        }

        /////////////////////// manage the remain time for video LEADBOLT ////////////////////
        long timeRemainLeadBolt = ((System.currentTimeMillis() / 1000) - SecurePreferences.getLongPreference(getActivity(), "VIDEO_LEADBOLT_TIME"));
        if (timeRemainLeadBolt > 1 && (timeRemainLeadBolt < 120 || videoLeadBoltRemainTime > 0)) {
            videoLeadBoltRemainTime = ((int) Math.max(0, 120 - timeRemainLeadBolt));
            updateLeadBoltTimerCount();
        }

    }

    @Override
    public void onPause() {
        try {
            // Stops every countdown so no Runnable ticks while the fragment is paused. The
            // counters keep their last values, and onResume recomputes them from the stored times,
            // so seconds spent paused still count toward the 120. Each removal has its own try
            // block, so one failure cannot skip the rest.
            if (handlerVideoUnity != null && runnableVideoUnity != null) {
                handlerVideoUnity.removeCallbacks(runnableVideoUnity);
            }

        } catch (Exception e) {

        }
        try {
            if (handlerVideoAdColony != null && runnableVideoAdColony != null) {
                handlerVideoAdColony.removeCallbacks(runnableVideoAdColony);
            }

        } catch (Exception e) {

        }

        try {
            if (handlerVideoAdxmi != null && runnableVideoAdxmi != null) {
                handlerVideoAdxmi.removeCallbacks(runnableVideoAdxmi);
            }

        } catch (Exception e) {

        }
        try {
            if (handlerVideoSuperSonic != null && runnableVideoSuperSonic != null) {
                handlerVideoSuperSonic.removeCallbacks(runnableVideoSuperSonic);
            }

        } catch (Exception e) {

        }

        try {
            if (handlerVideoVungle != null && runnableVideoVungle != null) {
                handlerVideoVungle.removeCallbacks(runnableVideoVungle);
            }

        } catch (Exception e) {

        }

        try {
            if (handlerVideoAppNext != null && runnableVideoAppNext != null) {
                handlerVideoAppNext.removeCallbacks(runnableVideoAppNext);
            }

        } catch (Exception e) {

        }

        try {
            if (handlerVideoChartBoost != null && runnableVideoChartBoost != null) {
                handlerVideoChartBoost.removeCallbacks(runnableVideoChartBoost);
            }

        } catch (Exception e) {

        }

        try {
            if (handlerVideoPersonaLy != null && runnableVideoPersonaLy != null) {
                handlerVideoPersonaLy.removeCallbacks(runnableVideoPersonaLy);
            }

        } catch (Exception e) {

        }
        try {
            if (handlerVideoPokkt != null && runnableVideoPokkt != null) {
                handlerVideoPokkt.removeCallbacks(runnableVideoPokkt);
            }

        } catch (Exception e) {

        }
        try {
            if (handlerVideoLeadBolt != null && runnableVideoLeadBolt != null) {
                handlerVideoLeadBolt.removeCallbacks(runnableVideoLeadBolt);
            }

        } catch (Exception e) {

        }

        // The SDKs are paused after the fragment's own onPause: IronSource, then Vungle, then
        // Chartboost.
        super.onPause();

        IronSource.onPause(getActivity());
        vunglePub.onPause();
        Chartboost.onPause(getActivity());
    }

    @Override
    public void onStop() {
        super.onStop();
        Chartboost.onStop(getActivity());
    }

    @Override
    public void onDestroy() {
        // Unregisters the rewards listener added in onStart and releases VideoAdManager. It then
        // clears both Vungle event listeners set in videoVungleFuncation, and Chartboost is told
        // last, after super.onDestroy.
        VideoAdManager.getInstance(getActivity()).unRegisterRewards(this);
        VideoAdManager.getInstance(getActivity()).onDestroy();
        vunglePub.clearEventListeners();
        super.onDestroy();
        Chartboost.onDestroy(getActivity());
    }


    /*  ===================================  VIDEO UNITY  ===================================== */
    boolean videoUnityClick = true;
    /**
     * The Unity click flag is false while a video plays or a cooldown runs. It turns true when the
     * countdown reaches 0 or Unity reports any ready placement. The counter holds the seconds left
     * and feeds both the label and the wait message.
     */
    int videoUnityRemainTime = 0;

    private void videoUnityFuncation() {
        try {
            // setWebContentsDebuggingEnabled exists only from KitKat on, hence the version check
            // before calling it on the Unity WebView class.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                WebView.setWebContentsDebuggingEnabled(true);
            }
            // The listener is set before initialize so the first ready callback already reaches
            // this fragment. Any exception is printed, and the click listener below is attached
            // anyway.
            UnityAds.setListener(this);

            UnityAds.initialize(getActivity(), AdsConstants.UNITY_GAME_ID, this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        layoutVideoUnity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Re-reads the network state on every click because the snapshot taken in
                // initViews may be stale.
                networkInfo = connectionManager.getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.isConnected()) {
                    if (videoUnityClick) {
                        try {
                            if (UnityAds.isReady()) {
                                // Locks the row and sets the counter to 120 before showing the
                                // video. It stores the start second so onResume can rebuild the
                                // cooldown once the video screen returns. The countdown itself
                                // starts from onResume or from setResponse after a reward, not
                                // here.
                                videoUnityClick = false;
                                videoUnityRemainTime = 120;
                                SecurePreferences.savePreferences(getActivity(), "VIDEO_UNITY_TIME", System.currentTimeMillis() / 1000);
                                UnityAds.show(getActivity());
                                if (progressdialog != null)
                                    progressdialog.dismiss();
                            } else {
                                // Unity not ready: initialisation is retried only if the SDK
                                // reports it never completed, then the user is told to try again
                                // shortly.
                                if (!SdkProperties.isInitialized()) {
                                    UnityAds.initialize(getActivity(), AdsConstants.UNITY_GAME_ID, VideosFragment.this);
                                }
                                if (progressdialog != null)
                                    progressdialog.dismiss();
                                new SweetAlertDialog(getActivity(), SweetAlertDialog.CUSTOM_IMAGE_TYPE)
                                        .setTitleText("No video!")
                                        .setCustomImage(R.drawable.icon_sad_smiley)
                                        .setContentText(" please try after few second!!")
                                        .show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Formats the counter for the message. Example: 125 seconds gives m = 2
                        // and s = 5, shown as 2:5, because seconds are not zero-padded. The % 60
                        // on minutes only matters above an hour, which a 120-second cooldown never
                        // reaches.
                        long s = (videoUnityRemainTime % 60);
                        long m = (videoUnityRemainTime / 60) % 60;
                        new SweetAlertDialog(getActivity(), SweetAlertDialog.CUSTOM_IMAGE_TYPE)
                                .setTitleText("Oops...")
                                .setCustomImage(R.drawable.icon_sad_smiley)
                                .setContentText("Please try after " + m + ":" + s + "  ")
                                .show();
                    }
                } else {
                    // Goes through MainActivity.getInstance(), so the snackbar needs a live
                    // MainActivity instance rather than this fragment's view.
                    MainActivity.getInstance().showSnackBar(getActivity(), "No Internet Connection.", "Please Check Your Network", R.drawable.ic_error_outline_white);
                }
            }
        });

    }

    @Override
    public void onUnityAdsReady(final String s) {
        // Every ready placement re-enables the row, whatever its id, before the switch below is
        // reached. The progress dialog is cleared here as well.
        videoUnityClick = true;
        if (progressdialog != null)
            progressdialog.dismiss();

        Utilities.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                switch (s) {
                    case "video": {

                        break;
                    }
                    case "defaultZone": {

                        break;
                    }
                    case "defaultVideoAndPictureZone": {

                        break;
                    }
                    case "rewardedVideo": {

                        break;
                    }
                    case "rewardedVideoZone": {

                        break;
                    }
                    case "incentivizedZone": {

                        break;
                    }
                }
            }
        });
    }
    @Override
    public void onUnityAdsStart(String s) {
        // Start, error and non-completed finish callbacks only clear the progress dialog. They
        // leave the click flag and counter as the click set them.
        if (progressdialog != null)
            progressdialog.dismiss();
    }

    @Override
    public void onUnityAdsFinish(String s, final UnityAds.FinishState finishState) {
        // Only a COMPLETED finish earns coins. A skipped or errored finish returns early without
        // calling addCoins.
        if (finishState != UnityAds.FinishState.COMPLETED) {
            if (progressdialog != null)
                progressdialog.dismiss();
            return;
        }
        // Posts the reward with the label WATCH VIDEO. Success routes the response to setResponse
        // under ID_ADD_VIDEO_ADS_POINT, which is Unity's cooldown branch. Failure shows a timeout
        // toast and starts no cooldown from this path. Every network below uses this same call
        // shape, changing only the label and the request code.
        new AddShow().addCoins(getActivity(), new ErrorListner() {
            @Override
            public void onLoaded(String s) {
                if (progressdialog != null)
                    progressdialog.dismiss();
                setResponse(Constant.ID_ADD_VIDEO_ADS_POINT, s);
            }

            @Override
            public void onFailed(String error) {
                if (progressdialog != null)
                    progressdialog.dismiss();
                Toast.makeText(getActivity(), "Time Out!!\n Please Try again", Toast.LENGTH_SHORT).show();
            }
        }, "WATCH VIDEO", "1", false);

    }
    @Override
    public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
        if (progressdialog != null)
            progressdialog.dismiss();
    }



   /*  ===================================  VIDEO ADCOLONY  ===================================== */

    private AdColonyInterstitial adColonyInterstitial;
    /**
     * The AdColony flag is set from the fill callback and the countdown. The click handler clears
     * it before show().
     */
    boolean videoAdColonyClick = true;
    int videoAdColonyRemainTime = 0;
    /**
     * Created once in videoAdColonyFuncation and reused for every requestInterstitial call,
     * including the re-requests in onExpiring, onClosed and onResume.
     */
    private AdColonyInterstitialListener adColonyInterstitialListener;
    private AdColonyAdOptions adColonyAdOptions;
    /**
     * Log tag used by every AdColony callback below.
     */
    private String TAG = "AdColonyDemo";

    private void videoAdColonyFuncation() {
        // Configures AdColony with the stored user id for the zone in AdsConstants. The
        // confirmation and results dialogs are disabled in the ad options.
        AdColonyAppOptions app_options = new AdColonyAppOptions().setUserID(userId);
        AdColony.configure(getActivity(), app_options, AdsConstants.ADCOLONY_APP_ID, AdsConstants.ADCOLONY_ZONE_ID);
        adColonyAdOptions = new AdColonyAdOptions()
                .enableConfirmationDialog(false)
                .enableResultsDialog(false);
        adColonyInterstitialListener = new AdColonyInterstitialListener() {
            @Override
            public void onRequestFilled(AdColonyInterstitial ad) {
                // Stores the filled ad for the click handler. The row unlocks only when no
                // cooldown seconds remain; otherwise the timer unlocks it when it reaches 0.
                // Example: a fill arriving with the counter at 40 leaves the flag false.
                adColonyInterstitial = ad;
                videoAdColonyClick = videoAdColonyRemainTime <= 0;
                Log.d(TAG, "onRequestFilled");
            }

            @Override
            public void onRequestNotFilled(AdColonyZone zone) {
                Log.d(TAG, "onRequestNotFilled" + zone.getRemainingViewsUntilReward());
            }

            @Override
            public void onOpened(AdColonyInterstitial ad) {
                videoAdColonyClick = false;
                Log.d(TAG, "onOpened");
            }

            @Override
            public void onExpiring(AdColonyInterstitial ad) {
                // An expiring ad locks the row right away and a replacement is requested, so the
                // next fill decides when it unlocks.
                videoAdColonyClick = false;
                AdColony.requestInterstitial(AdsConstants.ADCOLONY_ZONE_ID, adColonyInterstitialListener, adColonyAdOptions);
                Log.d(TAG, "onExpiring");
            }

            @Override
            public void onClosed(AdColonyInterstitial ad) {
                // Drops the used ad and requests the next one. The click handler tests
                // adColonyInterstitial for null, so the row shows the no-video dialog until the
                // next fill.
                adColonyInterstitial = null;
                AdColony.requestInterstitial(AdsConstants.ADCOLONY_ZONE_ID, adColonyInterstitialListener, adColonyAdOptions);
                super.onClosed(ad);
            }
        };
        if (adColonyInterstitial == null || adColonyInterstitial.isExpired()) {
            AdColony.requestInterstitial(AdsConstants.ADCOLONY_ZONE_ID, adColonyInterstitialListener, adColonyAdOptions);
        }
        // The AdColony reward callback only writes a log line.
        AdColony.setRewardListener(new AdColonyRewardListener() {
            @Override
            public void onReward(AdColonyReward reward) {
                Log.d(TAG, "onReward ");
            }
        });
        layoutVideoAdColony.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This click does not check connectivity. The held interstitial is the only
                // readiness test.
                if (videoAdColonyClick) {
                    if (adColonyInterstitial != null) {
                        videoAdColonyClick = false;
                        // Unlike Unity, the countdown starts right at the click, before show().
                        // The stored time lets onResume rebuild it when the video closes.
                        videoAdColonyRemainTime = 120;
                        SecurePreferences.savePreferences(getActivity(), "VIDEO_ADCOLONY_TIME", System.currentTimeMillis() / 1000);
                        updateAdColonyTimerCount();
                        adColonyInterstitial.show();
                    } else {
                        new SweetAlertDialog(getActivity(), SweetAlertDialog.CUSTOM_IMAGE_TYPE)
                                .setTitleText("No video!")
                                .setCustomImage(R.drawable.icon_sad_smiley)
                                .setContentText(" please try after few second!!")
                                .show();
                    }
                } else {
                    long s = (videoAdColonyRemainTime % 60);
                    long m = (videoAdColonyRemainTime / 60) % 60;
                    new SweetAlertDialog(getActivity(), SweetAlertDialog.CUSTOM_IMAGE_TYPE)
                            .setTitleText("Oops...")
                            .setCustomImage(R.drawable.icon_sad_smiley)
                            .setContentText("Please try after " + m + ":" + s + "  ")
                            .show();
                }
            }
        });

    }
   /*  ===================================  VIDEO ADXMI  ===================================== */

    boolean videoAdxmiClick = true;
    /**
     * Counter for the InMobi and VideoAdManager row. The click handler below checks
     * rewardedAd.isReady() and never reads videoAdxmiClick, so the countdown only changes the
     * label here.
     */
    int videoAdxmiRemainTime = 0;
    private static final String TAG_INMOBI = "inMobi";
    private static final String TAG_MOPUB = "MOPUB";

    private void videoAdxmiFuncation() {

        // Initialises InMobi, then builds one interstitial held only in a local variable. The
        // click listener captures it, which keeps it alive as long as that listener.
        InMobiSdk.init(getActivity(), "YOUR_INMOBI_ACCOUNT_ID");
        InMobiInterstitial rewardedAd = new
                InMobiInterstitial(getActivity(), 1493369792477L, new InMobiInterstitial.InterstitialAdListener() {
            @Override
            public void onAdRewardActionCompleted(InMobiInterstitial ad, Map rewards) {
                // InMobi's reward action posts coins as WATCH VIDEO 3. The response goes to
                // setResponse under ID_INMOBI, which shares the Adxmi cooldown branch with
                // onVideoRewards.
                new AddShow().addCoins(getActivity(), new ErrorListner() {
                    @Override
                    public void onLoaded(String s) {
                        if (progressdialog != null)
                            progressdialog.dismiss();
                        setResponse(Constant.ID_INMOBI, s);
                    }

                    @Override
                    public void onFailed(String error) {
                        if (progressdialog != null)
                            progressdialog.dismiss();
                        Toast.makeText(getActivity(), "Time Out!!\n Please Try again", Toast.LENGTH_SHORT).show();
                    }
                }, "WATCH VIDEO 3", "1", false);
            }

            @Override
            public void onAdDisplayed(InMobiInterstitial ad) {
                Log.e(TAG_INMOBI, ad.toString());
            }

            @Override
            public void onAdDismissed(InMobiInterstitial ad) {
                Log.e(TAG_INMOBI, ad.toString());
                // Reloads after every dismissal so rewardedAd.isReady() can become true again
                // before the next click.
                ad.load();
            }

            @Override
            public void onAdInteraction(InMobiInterstitial ad, Map params) {
                Log.e(TAG_INMOBI, ad.toString());

            }

            @Override
            public void onAdLoadSucceeded(InMobiInterstitial ad) {
                Log.e(TAG_INMOBI, ad.toString());
            }

            @Override
            public void onAdLoadFailed(InMobiInterstitial ad, InMobiAdRequestStatus requestStatus) {
                Log.e(TAG_INMOBI, ad.toString());
            }

            @Override
            public void onUserLeftApplication(InMobiInterstitial ad) {
                Log.e(TAG_INMOBI, ad.toString());

            }
        });
        // Starts the first load. The load callbacks only log, so readiness is read from
        // rewardedAd.isReady() at click time.
        rewardedAd.load();

        layoutVideoAdxmi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                networkInfo = connectionManager.getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.isConnected()) {

                    // Skips the click when the fragment is no longer added. getActivity() would
                    // then be null, and the dialog could not be built.
                    if (isAdded() && getActivity() != null && getResources() != null) {

                        if (rewardedAd.isReady()) {
                            rewardedAd.show();
                        } else {
                            new SweetAlertDialog(getActivity(), SweetAlertDialog.CUSTOM_IMAGE_TYPE)
                                    .setTitleText("Oops...")
                                    .setCustomImage(R.drawable.icon_sad_smiley)
                                    .setContentText(" please try after few second!!")
                                    .show();
                        }
                    }
                } else {
                    MainActivity.getInstance().showSnackBar(getActivity(), "No Internet Connection.", "Please Check Your Network", R.drawable.ic_error_outline_white);
                }
            }
        });
    }

   /*  ===================================  VIDEO SUPER SONIC  ===================================== */

    boolean videoSuperSonicClick = true;
    int videoSuperSonicRemainTime = 0;

    private void videoSuperSonicFuncation() {

        // Initialises IronSource for the rewarded-video unit only.
        // IntegrationHelper.validateIntegration then checks the SDK setup and writes its findings
        // to the log.
        IronSource.init(getActivity(), AdsConstants.IRONSRC_APP_KEY, IronSource.AD_UNIT.REWARDED_VIDEO);
        IntegrationHelper.validateIntegration(getActivity());

        // The static IronSource user id is the device advertising id. The app's own userId goes in
        // as the dynamic id.
        IronSource.setUserId(IronSource.getAdvertiserId(getActivity()));
        IronSource.setDynamicUserId(userId);
        IronSource.setRewardedVideoListener(new RewardedVideoListener() {
            @Override
            public void onRewardedVideoAdOpened() {
                Log.d("API", "SuperSonic opened");
            }

            @Override
            public void onRewardedVideoAdClosed() {
                Log.d("API", "SuperSonic closed");
            }

            @Override
            public void onRewardedVideoAvailabilityChanged(boolean b) {
                // IronSource availability is copied straight into the flag. The countdown timer
                // writes the same flag, so whichever runs last decides the row's state.
                videoSuperSonicClick = b;
                Log.d("API", "SuperSonic avaliable : " + b);
            }

            @Override
            public void onRewardedVideoAdStarted() {
                Log.d("API", "SuperSonic started");
            }

            @Override
            public void onRewardedVideoAdEnded() {
                Log.d("API", "SuperSonic ended");
            }

            @Override
            public void onRewardedVideoAdRewarded(Placement placement) {
                Log.d("API", "SuperSonic rewarded : " + placement.getRewardName() + " " + placement.getRewardAmount());
                // Coins post as WATCH VIDEO 4 once IronSource reports the reward. The placement's
                // reward name and amount are only logged, not passed to addCoins.
                new AddShow().addCoins(getActivity(), new ErrorListner() {
                    @Override
                    public void onLoaded(String s) {
                        if (progressdialog != null)
                            progressdialog.dismiss();
                        setResponse(Constant.VIDEO_SUPERSONIC, s);
                    }

                    @Override
                    public void onFailed(String error) {
                        if (progressdialog != null)
                            progressdialog.dismiss();
                        Toast.makeText(getActivity(), "Time Out!!\n Please Try again", Toast.LENGTH_SHORT).show();
                    }
                }, "WATCH VIDEO 4", "1", false);
            }

            @Override
            public void onRewardedVideoAdShowFailed(IronSourceError ironSourceError) {
                Log.d("API", "SuperSonic failed : " + ironSourceError.getErrorCode() + " : " + ironSourceError.getErrorMessage());
            }
        });
        layoutVideoSuperSonic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                networkInfo = connectionManager.getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.isConnected()) {
                    if (videoSuperSonicClick) {

                        try {
                            // The flag is tested first and then IronSource's own availability.
                            // Both must agree before the counter is set to 120, the time stored
                            // and the video shown.
                            if (IronSource.isRewardedVideoAvailable()) {
                                videoSuperSonicClick = false;
                                videoSuperSonicRemainTime = 120;
                                SecurePreferences.savePreferences(getActivity(), "VIDEO_SUPERSONIC_TIME", System.currentTimeMillis() / 1000);
                                IronSource.showRewardedVideo();
                                if (progressdialog != null)
                                    progressdialog.dismiss();
                            } else {
                                if (progressdialog != null)
                                    progressdialog.dismiss();
                                new SweetAlertDialog(getActivity(), SweetAlertDialog.CUSTOM_IMAGE_TYPE)
                                        .setTitleText("No video!")
                                        .setCustomImage(R.drawable.icon_sad_smiley)
                                        .setContentText(" please try after few second!!")
                                        .show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        long s = (videoSuperSonicRemainTime % 60);
                        long m = (videoSuperSonicRemainTime / 60) % 60;
                        new SweetAlertDialog(getActivity(), SweetAlertDialog.CUSTOM_IMAGE_TYPE)
                                .setTitleText("Oops...")
                                .setCustomImage(R.drawable.icon_sad_smiley)
                                .setContentText("Please try after " + m + ":" + s + "  ")
                                .show();
                    }
                } else {
                    MainActivity.getInstance().showSnackBar(getActivity(), "No Internet Connection.", "Please Check Your Network", R.drawable.ic_error_outline_white);
                }

            }
        });
    }

    /*  ===================================  VIDEO VUNGLE  ===================================== */

    boolean videoVungleClick = true;
    int videoVungleRemainTime = 0;
    /**
     * Assigned at construction so onResume, onPause and onDestroy have an instance even before
     * setup. videoVungleFuncation fetches the same singleton again.
     */
    VunglePub vunglePub = VunglePub.getInstance();

    private void videoVungleFuncation() {
        videoVungleClick = true;
        vunglePub = VunglePub.getInstance();
        // Initialises Vungle with the app id, then registers both listeners. Only
        // defaultEventListener posts coins; both update the click flag.
        vunglePub.init(getActivity(), AdsConstants.VUNGLE_APP_ID);
        vunglePub.setEventListeners(defaultEventListener, alternateEventListener);
        layoutVideoVungle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                networkInfo = connectionManager.getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.isConnected()) {
                    if (videoVungleClick) {

                        try {
                            if (vunglePub.isAdPlayable()) {
                                videoVungleClick = false;
                                // The counter is left at 0 rather than 120. When the reward
                                // arrives, setResponse finds 0, starts the full 120 seconds and
                                // overwrites the stored time, unless onResume already rebuilt a
                                // countdown from this click time.
                                videoVungleRemainTime = 0;
                                SecurePreferences.savePreferences(getActivity(), "VIDEO_VUNGLE_TIME", System.currentTimeMillis() / 1000);
                                vunglePub.playAd();
                                if (progressdialog != null)
                                    progressdialog.dismiss();
                            } else {
                                if (progressdialog != null)
                                    progressdialog.dismiss();
                                new SweetAlertDialog(getActivity(), SweetAlertDialog.CUSTOM_IMAGE_TYPE)
                                        .setTitleText("No video!")
                                        .setCustomImage(R.drawable.icon_sad_smiley)
                                        .setContentText(" please try after few second!!")
                                        .show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        long s = (videoVungleRemainTime % 60);
                        long m = (videoVungleRemainTime / 60) % 60;
                        new SweetAlertDialog(getActivity(), SweetAlertDialog.CUSTOM_IMAGE_TYPE)
                                .setTitleText("Oops...")
                                .setCustomImage(R.drawable.icon_sad_smiley)
                                .setContentText("Please try after " + m + ":" + s + "  ")
                                .show();
                    }
                } else {
                    MainActivity.getInstance().showSnackBar(getActivity(), "No Internet Connection.", "Please Check Your Network", R.drawable.ic_error_outline_white);
                }
            }
        });
    }

    private EventListener defaultEventListener = new EventListener() {
        @Override
        public void onAdEnd(boolean wasSuccessfulView, boolean wasCallToActionClicked) {
            Log.d("VUNGLE", "Vungle : end : " + wasSuccessfulView + " " + wasCallToActionClicked);
            // Only a successful view earns coins. The call is moved to the UI thread through
            // getActivity(), which requires the fragment to still be attached when Vungle reports
            // the end.
            if (wasSuccessfulView) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        new AddShow().addCoins(getActivity(), new ErrorListner() {
                            @Override
                            public void onLoaded(String s) {
                                if (progressdialog != null)
                                    progressdialog.dismiss();
                                setResponse(Constant.VIDEO_VUNGLE, s);
                            }

                            @Override
                            public void onFailed(String error) {
                                if (progressdialog != null)
                                    progressdialog.dismiss();
                                Toast.makeText(getActivity(), "Time Out!!\n Please Try again", Toast.LENGTH_SHORT).show();
                            }
                        }, "WATCH VIDEO 5", "1", false);
                    }
                });

            }
        }

        @Override
        public void onAdStart() {
            Log.d("VUNGLE", "Vungle : start");
        }

        @Override
        public void onAdUnavailable(String reason) {
            // An unavailable ad locks the row. onAdPlayableChanged unlocks it when Vungle reports
            // a playable ad again.
            videoVungleClick = false;
            Log.d("VUNGLE", "Vungle : " + reason);
        }

        @Override
        public void onAdPlayableChanged(boolean isAdPlayable) {
            Log.d("VUNGLE", "Vungle : playChanged : " + isAdPlayable);
            videoVungleClick = isAdPlayable;
        }

        @Override
        public void onVideoView(boolean isCompletedView, int watchedMillis, int videoDurationMillis) {
            Log.d("VUNGLE", "Vungle : VideoView :  " + isCompletedView + " " + watchedMillis + " " + videoDurationMillis);
        }
    };
    /**
     * Repeats the availability handling of defaultEventListener, and its onAdEnd only logs. Coins
     * therefore come from defaultEventListener alone.
     */
    private EventListener alternateEventListener = new EventListener() {
        @Override
        public void onAdEnd(boolean wasSuccessfulView, boolean wasCallToActionClicked) {
            Log.d("VUNGLE", "Vungle : end : " + wasSuccessfulView + " " + wasCallToActionClicked);
        }

        @Override
        public void onAdStart() {
            Log.d("VUNGLE", "Vungle : start");
        }

        @Override
        public void onAdUnavailable(String reason) {
            videoVungleClick = false;
            Log.d("VUNGLE", "Vungle : " + reason);
        }

        @Override
        public void onAdPlayableChanged(boolean isAdPlayable) {
            Log.d("VUNGLE", "Vungle : playChanged : " + isAdPlayable);
            videoVungleClick = isAdPlayable;
        }

        @Override
        public void onVideoView(boolean isCompletedView, int watchedMillis, int videoDurationMillis) {
            Log.d("VUNGLE", "Vungle : VideoView :  " + isCompletedView + " " + watchedMillis + " " + videoDurationMillis);
        }
    };


   /*  ===================================  VIDEO APPNEXT  ===================================== */


    boolean videoAppNextClick = true;
    int videoAppNextRemainTime = 0;
    /**
     * The video for this row comes from MobileAds.getRewardedVideoAdInstance; Appnext.init is the
     * only Appnext call in the setup.
     */
    RewardedVideoAd mCustomEventRewarded;
    RewardedVideo rewardedVideo;

    public void videoAppNextFuncation() {
        Appnext.init(getActivity());
        videoAppNextClick = true;
        mCustomEventRewarded = MobileAds.getRewardedVideoAdInstance(getActivity());
        mCustomEventRewarded.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                // A loaded ad unlocks the row only when no cooldown seconds remain. Otherwise the
                // countdown's end unlocks it.
                videoAppNextClick = videoAppNextRemainTime <= 0;
                Log.d("APPNEXT", "onRewardedVideoAdLoaded");
            }

            @Override
            public void onRewardedVideoAdOpened() {
                Log.d("APPNEXT", "onRewardedVideoAdOpened");
            }

            @Override
            public void onRewardedVideoStarted() {
                Log.d("APPNEXT", "onRewardedVideoStarted");
            }

            @Override
            public void onRewardedVideoAdClosed() {
                Log.d("APPNEXT", "onRewardedVideoAdClosed");
                // Requests the next ad as soon as one closes, so isLoaded() can be true again by
                // the next click.
                mCustomEventRewarded.loadAd("YOUR_ADMOB_REWARDED_AD_UNIT_ID", new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build());
            }

            @Override
            public void onRewarded(RewardItem rewardItem) {
                Log.d("APPNEXT", "onRewarded : " + rewardItem.getType() + " : " + rewardItem.getAmount());
                // Coins post as WATCH VIDEO 6. The RewardItem type and amount are only logged.
                new AddShow().addCoins(getActivity(), new ErrorListner() {
                    @Override
                    public void onLoaded(String s) {
                        if (progressdialog != null)
                            progressdialog.dismiss();
                        setResponse(Constant.VIDEO_APPNEXT, s);
                    }

                    @Override
                    public void onFailed(String error) {
                        if (progressdialog != null)
                            progressdialog.dismiss();
                        Toast.makeText(getActivity(), "Time Out!!\n Please Try again", Toast.LENGTH_SHORT).show();
                    }
                }, "WATCH VIDEO 6", "1", false);
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {
                Log.d("APPNEXT", "onRewardedVideoAdLeftApplication");
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int i) {
                Log.d("APPNEXT", "onRewardedVideoAdFailedToLoad");
            }
        });
        // First load. It uses the same unit id and request shape as the reload in
        // onRewardedVideoAdClosed.
        mCustomEventRewarded.loadAd("YOUR_ADMOB_REWARDED_AD_UNIT_ID", new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build());
        layoutVideoAppNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                networkInfo = connectionManager.getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.isConnected()) {
                    if (videoAppNextClick) {
                        try {
                            // isLoaded() is the readiness test. The counter stays at 0 so
                            // setResponse starts the full 120 seconds at reward time.
                            if (mCustomEventRewarded.isLoaded()) {
                                videoAppNextClick = false;
                                videoAppNextRemainTime = 0;
                                SecurePreferences.savePreferences(getActivity(), "VIDEO_APPNEXT_TIME", System.currentTimeMillis() / 1000);
                                mCustomEventRewarded.show();
                                if (progressdialog != null)
                                    progressdialog.dismiss();
                            } else {
                                if (progressdialog != null)
                                    progressdialog.dismiss();
                                new SweetAlertDialog(getActivity(), SweetAlertDialog.CUSTOM_IMAGE_TYPE)
                                        .setTitleText("No video!")
                                        .setCustomImage(R.drawable.icon_sad_smiley)
                                        .setContentText(" please try after few second!!")
                                        .show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        long s = (videoAppNextRemainTime % 60);
                        long m = (videoAppNextRemainTime / 60) % 60;
                        new SweetAlertDialog(getActivity(), SweetAlertDialog.CUSTOM_IMAGE_TYPE)
                                .setTitleText("Oops...")
                                .setCustomImage(R.drawable.icon_sad_smiley)
                                .setContentText("Please try after " + m + ":" + s + "  ")
                                .show();
                    }
                } else {
                    MainActivity.getInstance().showSnackBar(getActivity(), "No Internet Connection.", "Please Check Your Network", R.drawable.ic_error_outline_white);
                }
            }
        });

    }

    /*  ===================================  VIDEO CHARTBOOST  ===================================== */
    boolean videoChartBoostClick = true;
    int videoChartBoostRemainTime = 0;


    public void videoChartBoostFunction() {

        // Auto-caching and the custom id are set before Chartboost.onCreate. The delegate then
        // requests the Default location once initialisation finishes.
        Chartboost.setAutoCacheAds(true);
        Chartboost.setCustomId(userId);
        Chartboost.onCreate(getActivity());
        Chartboost.setDelegate(new ChartboostDelegate() {
            @Override
            public boolean shouldDisplayRewardedVideo(String location) {
                Log.d("CHARTBOOST", "shouldDisplayRewardedVideo : " + location);
                // Defers to the default decision for the location; the override adds only the log
                // line.
                return super.shouldDisplayRewardedVideo(location);
            }

            @Override
            public void didCacheRewardedVideo(String location) {
                super.didCacheRewardedVideo(location);
                Log.d("CHARTBOOST", "didCacheRewardedVideo : " + location);
                // Only a successful cache of the rewarded video unlocks the row.
                videoChartBoostClick = true;
            }

            @Override
            public void didFailToLoadRewardedVideo(String location, CBError.CBImpressionError error) {
                super.didFailToLoadRewardedVideo(location, error);
                Log.d("CHARTBOOST", "didFailToLoadRewardedVideo : " + location + " : " + error.name());
                // A failed load retries caching the same Default location right away.
                Chartboost.cacheRewardedVideo("Default");
            }

            @Override
            public void didDismissRewardedVideo(String location) {
                super.didDismissRewardedVideo(location);
                Log.d("CHARTBOOST", "didDismissRewardedVideo : " + location);
            }

            @Override
            public void didCloseRewardedVideo(String location) {
                super.didCloseRewardedVideo(location);
                Log.d("CHARTBOOST", "didCloseRewardedVideo : " + location);
            }

            @Override
            public void didClickRewardedVideo(String location) {
                super.didClickRewardedVideo(location);
                Log.d("CHARTBOOST", "didClickRewardedVideo : " + location);
            }

            @Override
            public void didCompleteRewardedVideo(String location, int reward) {
                super.didCompleteRewardedVideo(location, reward);
                Log.d("CHARTBOOST", "didCompleteRewardedVideo : " + location + " : " + reward);
                // Coins post as WATCH VIDEO 7. Chartboost's reward value is only logged, not
                // passed to addCoins.
                new AddShow().addCoins(getActivity(), new ErrorListner() {
                    @Override
                    public void onLoaded(String s) {
                        if (progressdialog != null)
                            progressdialog.dismiss();
                        setResponse(Constant.VIDEO_CHARTBOOST, s);
                    }

                    @Override
                    public void onFailed(String error) {
                        if (progressdialog != null)
                            progressdialog.dismiss();
                        Toast.makeText(getActivity(), "Time Out!!\n Please Try again", Toast.LENGTH_SHORT).show();
                    }
                }, "WATCH VIDEO 7", "1", false);
            }

            @Override
            public void didDisplayRewardedVideo(String location) {
                super.didDisplayRewardedVideo(location);
                Log.d("CHARTBOOST", "didDisplayRewardedVideo : " + location);
            }

            @Override
            public void willDisplayVideo(String location) {
                super.willDisplayVideo(location);
                Log.d("CHARTBOOST", "willDisplayVideo : " + location);
            }

            @Override
            public void didInitialize() {
                super.didInitialize();
                Log.d("CHARTBOOST", "didInitialize : ");
                // The first cache request is sent here, after the SDK reports it is initialised,
                // rather than in the setup method.
                Chartboost.cacheRewardedVideo("Default");
            }
        });
        layoutVideoChartBoost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                networkInfo = connectionManager.getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.isConnected()) {
                    if (videoChartBoostClick) {
                        try {
                            // The flag alone is not enough: the Default location must also already
                            // be cached before the time is stored and the video shown.
                            if (Chartboost.hasRewardedVideo("Default")) {
                                videoChartBoostClick = false;
                                videoChartBoostRemainTime = 0;
                                SecurePreferences.savePreferences(getActivity(), "VIDEO_CHARTBOOST_TIME", System.currentTimeMillis() / 1000);
                                Chartboost.showRewardedVideo("Default");
                                if (progressdialog != null)
                                    progressdialog.dismiss();
                            } else {
                                if (progressdialog != null)
                                    progressdialog.dismiss();
                                new SweetAlertDialog(getActivity(), SweetAlertDialog.CUSTOM_IMAGE_TYPE)
                                        .setTitleText("No video!")
                                        .setCustomImage(R.drawable.icon_sad_smiley)
                                        .setContentText(" please try after few second!!")
                                        .show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        long s = (videoChartBoostRemainTime % 60);
                        long m = (videoChartBoostRemainTime / 60) % 60;
                        new SweetAlertDialog(getActivity(), SweetAlertDialog.CUSTOM_IMAGE_TYPE)
                                .setTitleText("Oops...")
                                .setCustomImage(R.drawable.icon_sad_smiley)
                                .setContentText("Please try after " + m + ":" + s + "  ")
                                .show();
                    }
                } else {
                    MainActivity.getInstance().showSnackBar(getActivity(), "No Internet Connection.", "Please Check Your Network", R.drawable.ic_error_outline_white);
                }
            }
        });
    }



    /*  ===================================  VIDEO PERSONALLY  ===================================== */

    boolean videoPersonaLyClick = true;
    /**
     * Counter and flag used by onResume, onPause and updatePersonaLyTimerCount.
     */
    int videoPersonaLyRemainTime = 0;

    public void videoPersonaLyFunction() {

    }


    /*  ===================================  VIDEO POKKT  ===================================== */

    boolean videoPokktClick = true;
    int videoPokktRemainTime = 0;

    public void videoPokktFunction() {
        videoPokktClick = true;
        // Pokkt is configured with its app id and key before the delegate is set and caching is
        // requested.
        PokktAds.setPokktConfig("YOUR_POKKT_APP_ID", "YOUR_POKKT_SECURITY_KEY", getActivity());
        PokktAds.VideoAd.setDelegate(new PokktAds.VideoAd.VideoAdDelegate() {
            @Override
            public void videoAdCachingCompleted(String adName, boolean available, double creditValue) {
                // A completed cache sets the flag from the reported availability. A failed cache
                // only logs and leaves the flag as it was.
                videoPokktClick = available;
                Log.d("POKKT", "videoAdCachingCompleted");
            }

            @Override
            public void videoAdCachingFailed(String adName, boolean available, String message) {
                Log.d("POKKT", "videoAdCachingCompleted");
            }

            @Override
            public void videoAdDisplayed(String s, boolean b) {
                Log.d("POKKT", "videoAdDisplayed");
            }

            @Override
            public void videoAdFailedToShow(String s, boolean b, String s1) {
                Log.d("POKKT", "videoAdFailedToShow");
            }

            @Override
            public void videoAdClosed(String s, boolean b) {
                Log.d("POKKT", "videoAdClosed");
            }

            @Override
            public void videoAdSkipped(String s, boolean b) {
                Log.d("POKKT", "videoAdSkipped");
            }

            @Override
            public void videoAdCompleted(String adName, boolean available) {
                Log.d("POKKT", "videoAdCompleted : " + adName + " : " + available);
                // Coins post as WATCH VIDEO 8 only when the completion callback passes available
                // as true.
                if (available) {
                    new AddShow().addCoins(getActivity(), new ErrorListner() {
                        @Override
                        public void onLoaded(String s) {
                            if (progressdialog != null)
                                progressdialog.dismiss();
                            setResponse(Constant.VIDEO_POKKT, s);
                        }

                        @Override
                        public void onFailed(String error) {
                            if (progressdialog != null)
                                progressdialog.dismiss();
                            Toast.makeText(getActivity(), "Time Out!!\n Please Try again", Toast.LENGTH_SHORT).show();
                        }
                    }, "WATCH VIDEO 8", "1", false);

                }

            }

            @Override
            public void videoAdGratified(String adName, boolean expired, double creditValue) {
                Log.d("POKKT", "videoAdGratified : " + adName + " : " + expired + " : " + creditValue);
            }

            @Override
            public void videoAdAvailabilityStatus(String AdName, boolean available, boolean wifiRequired) {
                // Availability answers from checkAdAvailability also write the flag, so the row
                // follows Pokkt's latest report.
                videoPokktClick = available;
                Log.d("POKKT", "videoAdAvailabilityStatus : " + AdName + " : " + available + " : " + wifiRequired);
            }
        });
        // Caches the RewardedVideoAds slot and asks for its availability. The answers arrive in
        // videoAdCachingCompleted and videoAdAvailabilityStatus.
        PokktAds.VideoAd.cacheRewarded("RewardedVideoAds");
        PokktAds.VideoAd.checkAdAvailability("RewardedVideoAds", true);
        layoutVideoPokkt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                networkInfo = connectionManager.getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.isConnected()) {
                    // There is no separate readiness call here. The flag, set from Pokkt's
                    // availability callbacks and the timer, is the only check before showRewarded.
                    if (videoPokktClick) {
                        try {
                            videoPokktClick = false;
                            videoPokktRemainTime = 0;
                            SecurePreferences.savePreferences(getActivity(), "VIDEO_POKKT_TIME", System.currentTimeMillis() / 1000);
                            PokktAds.VideoAd.showRewarded("RewardedVideoAds");
                            if (progressdialog != null)
                                progressdialog.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (videoPokktRemainTime > 0) {
                        long s = (videoPokktRemainTime % 60);
                        long m = (videoPokktRemainTime / 60) % 60;
                        new SweetAlertDialog(getActivity(), SweetAlertDialog.CUSTOM_IMAGE_TYPE)
                                .setTitleText("Oops...")
                                .setCustomImage(R.drawable.icon_sad_smiley)
                                .setContentText("Please try after " + m + ":" + s + "  ")
                                .show();
                    } else {
                        if (progressdialog != null)
                            progressdialog.dismiss();
                        new SweetAlertDialog(getActivity(), SweetAlertDialog.CUSTOM_IMAGE_TYPE)
                                .setTitleText("No video!")
                                .setCustomImage(R.drawable.icon_sad_smiley)
                                .setContentText(" please try after few second!!")
                                .show();
                    }
                } else {
                    MainActivity.getInstance().showSnackBar(getActivity(), "No Internet Connection.", "Please Check Your Network", R.drawable.ic_error_outline_white);
                }
            }
        });


    }


    /*  ===================================  VIDEO LEADBOLT  ===================================== */

    boolean videoLeadBoltClick = true;
    int videoLeadBoltRemainTime = 0;

    public void videoLeadBoltFunction() {
        AppTracker.setModuleListener(new AppModuleListener() {
            @Override
            public void onModuleLoaded(String moduleName) {
                // A loaded or cached module unlocks the row. A failed module only logs.
                videoLeadBoltClick = true;
                Log.d("LEADBOLT", "onModuleLoaded : " + moduleName);
            }

            @Override
            public void onModuleCached(String moduleName) {
                videoLeadBoltClick = true;
                Log.d("LEADBOLT", "onModuleCached : " + moduleName);
            }

            @Override
            public void onModuleFailed(String moduleName, String errorMessage, boolean shouldCache) {
                Log.d("LEADBOLT", "onModuleFailed : " + moduleName + " : " + errorMessage + " : " + shouldCache);
            }

            @Override
            public void onModuleClicked(String moduleName) {
                Log.d("LEADBOLT", "onModuleClicked : " + moduleName);
            }

            @Override
            public void onModuleClosed(String moduleName) {
                Log.d("LEADBOLT", "onModuleClosed : " + moduleName);
            }

            @Override
            public void onMediaFinished(boolean viewCompleted) {
                Log.d("LEADBOLT", "onMediaFinished : " + viewCompleted);
                // Coins post as WATCH VIDEO 9 only when AppTracker reports the media was watched
                // to the end.
                if (viewCompleted) {
                    new AddShow().addCoins(getActivity(), new ErrorListner() {
                        @Override
                        public void onLoaded(String s) {
                            if (progressdialog != null)
                                progressdialog.dismiss();
                            setResponse(Constant.VIDEO_LEADBOLT, s);
                        }

                        @Override
                        public void onFailed(String error) {
                            if (progressdialog != null)
                                progressdialog.dismiss();
                            Toast.makeText(getActivity(), "Time Out!!\n Please Try again", Toast.LENGTH_SHORT).show();
                        }
                    }, "WATCH VIDEO 9", "1", false);
                }
            }
        });
        // Starts the AppTracker session with auto caching and preloads the video module, so
        // isAdReady can be true on the first click.
        AppTracker.startSession(getActivity(), "YOUR_LEADBOLT_API_KEY", AppTracker.ENABLE_AUTO_CACHE);
        AppTracker.loadModuleToCache(getActivity(), "video");
        layoutVideoLeadBolt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                networkInfo = connectionManager.getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.isConnected()) {
                    if (videoLeadBoltClick) {
                        try {
                            // The module must report ready. The row is then locked, the counter
                            // left at 0 and the time stored before loadModule is called with the
                            // cached video.
                            if (AppTracker.isAdReady("video")) {
                                videoLeadBoltClick = false;
                                videoLeadBoltRemainTime = 0;
                                SecurePreferences.savePreferences(getActivity(), "VIDEO_LEADBOLT_TIME", System.currentTimeMillis() / 1000);
                                if (progressdialog != null)
                                    progressdialog.dismiss();
                                AppTracker.loadModule(getActivity(), "video");
                            } else {
                                if (progressdialog != null)
                                    progressdialog.dismiss();
                                new SweetAlertDialog(getActivity(), SweetAlertDialog.CUSTOM_IMAGE_TYPE)
                                        .setTitleText("No video!")
                                        .setCustomImage(R.drawable.icon_sad_smiley)
                                        .setContentText(" please try after few second!!")
                                        .show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (videoLeadBoltRemainTime > 0) {
                        long s = (videoLeadBoltRemainTime % 60);
                        long m = (videoLeadBoltRemainTime / 60) % 60;
                        new SweetAlertDialog(getActivity(), SweetAlertDialog.CUSTOM_IMAGE_TYPE)
                                .setTitleText("Oops...")
                                .setCustomImage(R.drawable.icon_sad_smiley)
                                .setContentText("Please try after " + m + ":" + s + "  ")
                                .show();
                    } else {
                        if (progressdialog != null)
                            progressdialog.dismiss();
                        new SweetAlertDialog(getActivity(), SweetAlertDialog.CUSTOM_IMAGE_TYPE)
                                .setTitleText("No video!")
                                .setCustomImage(R.drawable.icon_sad_smiley)
                                .setContentText(" please try after few second!!")
                                .show();
                    }
                } else {
                    MainActivity.getInstance().showSnackBar(getActivity(), "No Internet Connection.", "Please Check Your Network", R.drawable.ic_error_outline_white);
                }
            }
        });
    }


    /*=========================================================================================================
                                                GENERAL
    =========================================================================================================*/

    private void setResponse(final int requestcode, String response) {
        // Creates a new player per response for the coin sound. It releases itself on completion,
        // and the check at the end releases it when it never started.
        final MediaPlayer mPlayer = MediaPlayer.create(getActivity(), R.raw.coindrop2);
        if (mPlayer != null) {
            mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });
        }
        // The request code selects which network's counter, preference key and timer are used.
        // ID_ADD_VIDEO_ADS_POINT belongs to Unity.
        if (requestcode == Constant.ID_ADD_VIDEO_ADS_POINT) {
            System.out.println("Video Unity : " + response);
            try {
                JSONObject object = new JSONObject(response);
                // status is read with getString, so a missing key throws and skips the cooldown
                // block, while Coin_update_again after the try still runs. Status 1 plays the
                // sound and shows msg in a snackbar. Any other status shows msg in a dialog, and
                // optString gives empty text when msg is absent.
                if (object.getString("status").equals("1")) {
                    mPlayer.start();
                    MainActivity.getInstance().showSnackBar(getActivity(), "Congratulation !!", object.optString("msg"), R.drawable.ic_beenhere_white);
                } else {
                    new SweetAlertDialog(getActivity(), SweetAlertDialog.CUSTOM_IMAGE_TYPE)
                            .setTitleText("sorry !!")
                            .setCustomImage(R.drawable.icon_sad_smiley)
                            .setContentText(object.optString("msg"))
                            .show();
                }
                // A full 120 seconds starts only when no cooldown is counting. A counter above 0,
                // for example 90 rebuilt by onResume, continues from that value. The timer call
                // below replaces any running Runnable either way.
                if (videoUnityRemainTime <= 0) {
                    videoUnityRemainTime = 120;
                    SecurePreferences.savePreferences(getActivity(), "VIDEO_UNITY_TIME", System.currentTimeMillis() / 1000);
                }
                updateUnityTimerCount();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Constructed after every Unity response, whatever the status or parse outcome.
            new Coin_update_again();
        } else if (requestcode == Constant.ID_INMOBI || requestcode == Constant.VIDEO_ADXMI) {
            System.out.println("Video inmobi : " + response);
            try {
                JSONObject object = new JSONObject(response);
                if (object.getString("status").equals("1")) {
                    mPlayer.start();
                    MainActivity.getInstance().showSnackBar(getActivity(), "Congratulation !!", object.optString("msg"), R.drawable.ic_beenhere_white);
                } else {
                    new SweetAlertDialog(getActivity(), SweetAlertDialog.CUSTOM_IMAGE_TYPE)
                            .setTitleText("sorry !!")
                            .setCustomImage(R.drawable.icon_sad_smiley)
                            .setContentText(object.optString("msg"))
                            .show();
                }
                if (videoAdxmiRemainTime <= 0) {
                    videoAdxmiRemainTime = 120;
                    SecurePreferences.savePreferences(getActivity(), "VIDEO_ADXMI_TIME", System.currentTimeMillis() / 1000);
                }
                updateAdxmiTimerCount();
            } catch (Exception e) {
                e.printStackTrace();
            }

            new Coin_update_again();
        } else if (requestcode == Constant.VIDEO_SUPERSONIC) {
            System.out.println("Video SUPERSONIC : " + response);
            try {
                JSONObject object = new JSONObject(response);
                if (object.getString("status").equals("1")) {
                    mPlayer.start();
                    MainActivity.getInstance().showSnackBar(getActivity(), "Congratulation !!", object.optString("msg"), R.drawable.ic_beenhere_white);
                } else {
                    new SweetAlertDialog(getActivity(), SweetAlertDialog.CUSTOM_IMAGE_TYPE)
                            .setTitleText("sorry !!")
                            .setCustomImage(R.drawable.icon_sad_smiley)
                            .setContentText(object.optString("msg"))
                            .show();
                }
                // Same rule as Unity: only a counter at 0 is reset to 120 with a new stored time
                // before the timer restarts.
                if (videoSuperSonicRemainTime <= 0) {
                    videoSuperSonicRemainTime = 120;
                    SecurePreferences.savePreferences(getActivity(), "VIDEO_SUPERSONIC_TIME", System.currentTimeMillis() / 1000);
                }
                updateSuperSonicTimerCount();
            } catch (Exception e) {
                e.printStackTrace();
            }

            new Coin_update_again();
        } else if (requestcode == Constant.VIDEO_VUNGLE) {
            System.out.println("Video VUNGLE : " + response);
            try {
                JSONObject object = new JSONObject(response);
                if (object.getString("status").equals("1")) {
                    mPlayer.start();
                    MainActivity.getInstance().showSnackBar(getActivity(), "Congratulation !!", object.optString("msg"), R.drawable.ic_beenhere_white);
                } else {
                    new SweetAlertDialog(getActivity(), SweetAlertDialog.CUSTOM_IMAGE_TYPE)
                            .setTitleText("sorry !!")
                            .setCustomImage(R.drawable.icon_sad_smiley)
                            .setContentText(object.optString("msg"))
                            .show();
                }
                // For Vungle, AppNext, Chartboost, Pokkt and LeadBolt the click leaves the counter
                // at 0, so this reset usually runs and the full 120 seconds starts at reward time.
                if (videoVungleRemainTime <= 0) {
                    videoVungleRemainTime = 120;
                    SecurePreferences.savePreferences(getActivity(), "VIDEO_VUNGLE_TIME", System.currentTimeMillis() / 1000);
                }
                updateVungleTimerCount();
            } catch (Exception e) {
                e.printStackTrace();
            }
            new Coin_update_again();
        } else if (requestcode == Constant.VIDEO_APPNEXT) {
            System.out.println("Video AppNext : " + response);
            try {
                JSONObject object = new JSONObject(response);
                if (object.getString("status").equals("1")) {
                    mPlayer.start();
                    MainActivity.getInstance().showSnackBar(getActivity(), "Congratulation !!", object.optString("msg"), R.drawable.ic_beenhere_white);
                } else {
                    new SweetAlertDialog(getActivity(), SweetAlertDialog.CUSTOM_IMAGE_TYPE)
                            .setTitleText("sorry !!")
                            .setCustomImage(R.drawable.icon_sad_smiley)
                            .setContentText(object.optString("msg"))
                            .show();
                }
                if (videoAppNextRemainTime <= 0) {
                    videoAppNextRemainTime = 120;
                    SecurePreferences.savePreferences(getActivity(), "VIDEO_APPNEXT_TIME", System.currentTimeMillis() / 1000);
                }
                updateAppNextTimerCount();
            } catch (Exception e) {
                e.printStackTrace();
            }
            new Coin_update_again();
        } else if (requestcode == Constant.VIDEO_CHARTBOOST) {
            System.out.println("Video ChartBoost : " + response);
            try {
                JSONObject object = new JSONObject(response);
                if (object.getString("status").equals("1")) {
                    mPlayer.start();
                    MainActivity.getInstance().showSnackBar(getActivity(), "Congratulation !!", object.optString("msg"), R.drawable.ic_beenhere_white);
                } else {
                    new SweetAlertDialog(getActivity(), SweetAlertDialog.CUSTOM_IMAGE_TYPE)
                            .setTitleText("sorry !!")
                            .setCustomImage(R.drawable.icon_sad_smiley)
                            .setContentText(object.optString("msg"))
                            .show();
                }
                if (videoChartBoostRemainTime <= 0) {
                    videoChartBoostRemainTime = 120;
                    SecurePreferences.savePreferences(getActivity(), "VIDEO_CHARTBOOST_TIME", System.currentTimeMillis() / 1000);
                }
                updateChartBoostTimerCount();
            } catch (Exception e) {
                e.printStackTrace();
            }
            new Coin_update_again();
        } else if (requestcode == Constant.VIDEO_POKKT) {
            System.out.println("Video Pokkt : " + response);
            try {
                JSONObject object = new JSONObject(response);
                if (object.getString("status").equals("1")) {
                    mPlayer.start();
                    MainActivity.getInstance().showSnackBar(getActivity(), "Congratulation !!", object.optString("msg"), R.drawable.ic_beenhere_white);
                } else {
                    new SweetAlertDialog(getActivity(), SweetAlertDialog.CUSTOM_IMAGE_TYPE)
                            .setTitleText("sorry !!")
                            .setCustomImage(R.drawable.icon_sad_smiley)
                            .setContentText(object.optString("msg"))
                            .show();
                }
                if (videoPokktRemainTime <= 0) {
                    videoPokktRemainTime = 120;
                    SecurePreferences.savePreferences(getActivity(), "VIDEO_POKKT_TIME", System.currentTimeMillis() / 1000);
                }
                updatePokktTimerCount();
            } catch (Exception e) {
                e.printStackTrace();
            }
            new Coin_update_again();
        } else if (requestcode == Constant.VIDEO_LEADBOLT) {
            System.out.println("Video Pokkt : " + response);
            try {
                JSONObject object = new JSONObject(response);
                if (object.getString("status").equals("1")) {
                    mPlayer.start();
                    MainActivity.getInstance().showSnackBar(getActivity(), "Congratulation !!", object.optString("msg"), R.drawable.ic_beenhere_white);
                } else {
                    new SweetAlertDialog(getActivity(), SweetAlertDialog.CUSTOM_IMAGE_TYPE)
                            .setTitleText("sorry !!")
                            .setCustomImage(R.drawable.icon_sad_smiley)
                            .setContentText(object.optString("msg"))
                            .show();
                }
                if (videoLeadBoltRemainTime <= 0) {
                    videoLeadBoltRemainTime = 120;
                    SecurePreferences.savePreferences(getActivity(), "VIDEO_LEADBOLT_TIME", System.currentTimeMillis() / 1000);
                }
                updateLeadBoltTimerCount();
            } catch (Exception e) {
                e.printStackTrace();
            }
            new Coin_update_again();
        }
        // Releases the player when it never started, that is for a non-1 status, a parse failure
        // or an unmatched code. A player still playing is released by its completion listener
        // instead.
        if (mPlayer != null && !mPlayer.isPlaying()) {
            mPlayer.release();
        }
    }


    /**
     * Locks the row and runs a one-second countdown on the main looper. Earlier callbacks are
     * removed first so two Runnables never decrement the same counter. Each tick shows m:s and
     * then decrements; a tick that finds 0 clears the label, unlocks the row and stops. Example:
     * starting at 3, the label reads 0:3, 0:2, 0:1, then clears three seconds after the first
     * tick.
     */
    private void updateUnityTimerCount() {
        videoUnityClick = false;
        if (handlerVideoUnity != null)
            handlerVideoUnity.removeCallbacks(runnableVideoUnity);
        handlerVideoUnity = new Handler(Looper.getMainLooper());
        runnableVideoUnity = new Runnable() {
            @Override
            public void run() {
                if (videoUnityRemainTime == 0) {
                    // isAdded guards the label update after detach, when getActivity() would be
                    // null. The counter still runs down without a label.
                    if (isAdded() && textViewVideoUnity != null) {
                        // The Handler already runs on the main looper, so runOnUiThread executes
                        // the label update at once.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                textViewVideoUnity.setText("");
                            }
                        });
                    }
                    videoUnityClick = true;
                    handlerVideoUnity.removeCallbacks(this);
                } else {
                    if (isAdded() && textViewVideoUnity != null) {
                        final long s = (videoUnityRemainTime % 60);
                        final long m = (videoUnityRemainTime / 60) % 60;
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                textViewVideoUnity.setText(m + ":" + s);
                            }
                        });

                    }
                    videoUnityRemainTime--;
                    handlerVideoUnity.postDelayed(this, 1000l);
                }
            }
        };
        // The first tick comes after 10 ms, so the label shows the starting value almost at once.
        handlerVideoUnity.postDelayed(runnableVideoUnity, 10l);
    }

    /**
     * Same countdown as Unity, but the first tick comes after a full second. The new Handler and
     * Runnable go into the fields that onPause cancels.
     */
    private void updateAdColonyTimerCount() {
        videoAdColonyClick = false;
        handlerVideoAdColony = new Handler(Looper.getMainLooper());
        runnableVideoAdColony = new Runnable() {
            @Override
            public void run() {
                if (videoAdColonyRemainTime == 0) {
                    if (isAdded() && textViewVideoAdColony != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                textViewVideoAdColony.setText("");
                            }
                        });
                    }
                    videoAdColonyClick = true;
                    handlerVideoAdColony.removeCallbacks(this);
                } else {
                    if (isAdded() && textViewVideoAdColony != null) {
                        final long s = (videoAdColonyRemainTime % 60);
                        final long m = (videoAdColonyRemainTime / 60) % 60;
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                textViewVideoAdColony.setText(m + ":" + s);
                            }
                        });
                    }
                    videoAdColonyRemainTime--;
                    handlerVideoAdColony.postDelayed(this, 1000l);
                }
            }
        };
        handlerVideoAdColony.postDelayed(runnableVideoAdColony, 1000l);
    }

    /**
     * Countdown for the shared InMobi/VideoAdManager row, cancelling any earlier Runnable first.
     * The first tick is one second out.
     */
    private void updateAdxmiTimerCount() {
        videoAdxmiClick = false;
        if (handlerVideoAdxmi != null)
            handlerVideoAdxmi.removeCallbacks(runnableVideoAdxmi);
        handlerVideoAdxmi = new Handler(Looper.getMainLooper());
        runnableVideoAdxmi = new Runnable() {
            @Override
            public void run() {
                if (videoAdxmiRemainTime == 0) {
                    if (isAdded() && textViewVideoAdxmi != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                textViewVideoAdxmi.setText("");
                            }
                        });
                    }
                    videoAdxmiClick = true;
                    handlerVideoAdxmi.removeCallbacks(this);
                } else {
                    if (isAdded() && textViewVideoAdxmi != null) {
                        final long s = (videoAdxmiRemainTime % 60);
                        final long m = (videoAdxmiRemainTime / 60) % 60;
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                textViewVideoAdxmi.setText(m + ":" + s);
                            }
                        });
                    }
                    videoAdxmiRemainTime--;
                    handlerVideoAdxmi.postDelayed(this, 1000l);
                }
            }
        };
        handlerVideoAdxmi.postDelayed(runnableVideoAdxmi, 1000l);
    }

    /**
     * One Handler and Runnable per network. Both are replaced each time a countdown starts, and
     * onPause removes the current Runnable from its Handler.
     */
    private Handler handlerVideoUnity, handlerVideoAdColony, handlerVideoAdxmi, handlerVideoSuperSonic, handlerVideoVungle, handlerVideoAppNext, handlerVideoChartBoost, handlerVideoPersonaLy, handlerVideoPokkt, handlerVideoLeadBolt;
    private Runnable runnableVideoUnity, runnableVideoAdColony, runnableVideoAdxmi, runnableVideoSuperSonic, runnableVideoVungle, runnableVideoAppNext, runnableVideoChartBoost, runnableVideoPersonaLy, runnableVideoPokkt, runnableVideoLeadBolt;

    @Override
    public void onVideoRewards(int i) {
        // Called by VideoAdManager after registerRewards in onStart. The amount i is not used;
        // coins post as WATCH VIDEO 3, the same label as InMobi, under VIDEO_ADXMI.
        new AddShow().addCoins(getActivity(), new ErrorListner() {
            @Override
            public void onLoaded(String s) {
                if (progressdialog != null)
                    progressdialog.dismiss();
                setResponse(Constant.VIDEO_ADXMI, s);
            }

            @Override
            public void onFailed(String error) {
                if (progressdialog != null)
                    progressdialog.dismiss();
                Toast.makeText(getActivity(), "Time Out!!\n Please Try again", Toast.LENGTH_SHORT).show();
            }
        }, "WATCH VIDEO 3", "1", false);
    }

    /**
     * IronSource countdown. It clears any earlier Runnable, starts one second out and unlocks the
     * row at 0, where onRewardedVideoAvailabilityChanged may also set the flag.
     */
    private void updateSuperSonicTimerCount() {
        videoSuperSonicClick = false;
        if (handlerVideoSuperSonic != null)
            handlerVideoSuperSonic.removeCallbacks(runnableVideoSuperSonic);
        handlerVideoSuperSonic = new Handler(Looper.getMainLooper());
        runnableVideoSuperSonic = new Runnable() {
            @Override
            public void run() {
                if (videoSuperSonicRemainTime == 0) {
                    if (isAdded() && textViewVideoSuperSonic != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                textViewVideoSuperSonic.setText("");
                            }
                        });
                    }
                    videoSuperSonicClick = true;
                    handlerVideoSuperSonic.removeCallbacks(this);
                } else {
                    if (isAdded() && textViewVideoSuperSonic != null) {
                        final long s = (videoSuperSonicRemainTime % 60);
                        final long m = (videoSuperSonicRemainTime / 60) % 60;
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                textViewVideoSuperSonic.setText(m + ":" + s);
                            }
                        });
                    }
                    videoSuperSonicRemainTime--;
                    handlerVideoSuperSonic.postDelayed(this, 1000l);
                }
            }
        };
        handlerVideoSuperSonic.postDelayed(runnableVideoSuperSonic, 1000l);
    }

    /**
     * Vungle countdown. The label is set directly without runOnUiThread, which works because the
     * Handler is bound to the main looper.
     */
    private void updateVungleTimerCount() {
        videoVungleClick = false;
        if (handlerVideoVungle != null)
            handlerVideoVungle.removeCallbacks(runnableVideoVungle);
        handlerVideoVungle = new Handler(Looper.getMainLooper());
        runnableVideoVungle = new Runnable() {
            @Override
            public void run() {
                if (videoVungleRemainTime == 0) {
                    if (isAdded() && textViewVideoVungle != null) {
                        textViewVideoVungle.setText("");
                    }
                    videoVungleClick = true;
                    handlerVideoVungle.removeCallbacks(this);
                } else {
                    if (isAdded() && textViewVideoVungle != null) {
                        final long s = (videoVungleRemainTime % 60);
                        final long m = (videoVungleRemainTime / 60) % 60;
                        textViewVideoVungle.setText(m + ":" + s);
                    }
                    videoVungleRemainTime--;
                    handlerVideoVungle.postDelayed(this, 1000l);
                }
            }
        };
        handlerVideoVungle.postDelayed(runnableVideoVungle, 1000l);
    }

    /**
     * AdMob-backed countdown for this row. The first tick comes after 10 ms, and the label is set
     * directly on the main-looper Handler.
     */
    private void updateAppNextTimerCount() {
        videoAppNextClick = false;
        if (handlerVideoAppNext != null)
            handlerVideoAppNext.removeCallbacks(runnableVideoAppNext);
        handlerVideoAppNext = new Handler(Looper.getMainLooper());
        runnableVideoAppNext = new Runnable() {
            @Override
            public void run() {
                if (videoAppNextRemainTime == 0) {
                    if (isAdded() && textViewVideoAppNext != null) {
                        textViewVideoAppNext.setText("");
                    }
                    videoAppNextClick = true;
                    handlerVideoAppNext.removeCallbacks(this);
                } else {
                    if (isAdded() && textViewVideoAppNext != null) {
                        final long s = (videoAppNextRemainTime % 60);
                        final long m = (videoAppNextRemainTime / 60) % 60;
                        textViewVideoAppNext.setText(m + ":" + s);
                    }
                    videoAppNextRemainTime--;
                    handlerVideoAppNext.postDelayed(this, 1000l);
                }
            }
        };
        handlerVideoAppNext.postDelayed(runnableVideoAppNext, 10l);
    }

    /**
     * Chartboost countdown. At 0 it unlocks the row, which didCacheRewardedVideo can also do
     * independently.
     */
    private void updateChartBoostTimerCount() {
        videoChartBoostClick = false;
        if (handlerVideoChartBoost != null)
            handlerVideoChartBoost.removeCallbacks(runnableVideoChartBoost);
        handlerVideoChartBoost = new Handler(Looper.getMainLooper());
        runnableVideoChartBoost = new Runnable() {
            @Override
            public void run() {
                if (videoChartBoostRemainTime == 0) {
                    if (isAdded() && textViewVideoChartBoost != null) {
                        textViewVideoChartBoost.setText("");
                    }
                    videoChartBoostClick = true;
                    handlerVideoChartBoost.removeCallbacks(this);
                } else {
                    if (isAdded() && textViewVideoChartBoost != null) {
                        final long s = (videoChartBoostRemainTime % 60);
                        final long m = (videoChartBoostRemainTime / 60) % 60;
                        textViewVideoChartBoost.setText(m + ":" + s);
                    }
                    videoChartBoostRemainTime--;
                    handlerVideoChartBoost.postDelayed(this, 1000l);
                }
            }
        };
        handlerVideoChartBoost.postDelayed(runnableVideoChartBoost, 10l);
    }

    /**
     * Countdown for the PersonaLy counter. It replaces the Handler and Runnable fields without
     * removing earlier callbacks, and it writes the label only when textViewVideoPersonaLy is
     * non-null.
     */
    private void updatePersonaLyTimerCount() {
        videoPersonaLyClick = false;
        handlerVideoPersonaLy = new Handler(Looper.getMainLooper());
        runnableVideoPersonaLy = new Runnable() {
            @Override
            public void run() {
                if (videoPersonaLyRemainTime == 0) {
                    if (isAdded() && textViewVideoPersonaLy != null) {
                        textViewVideoPersonaLy.setText("");
                    }
                    videoPersonaLyClick = true;
                    handlerVideoPersonaLy.removeCallbacks(this);
                } else {
                    if (isAdded() && textViewVideoPersonaLy != null) {
                        final long s = (videoPersonaLyRemainTime % 60);
                        final long m = (videoPersonaLyRemainTime / 60) % 60;
                        textViewVideoPersonaLy.setText(m + ":" + s);
                    }
                    videoPersonaLyRemainTime--;
                    handlerVideoPersonaLy.postDelayed(this, 1000l);
                }
            }
        };
        handlerVideoPersonaLy.postDelayed(runnableVideoPersonaLy, 10l);
    }

    /**
     * Pokkt countdown. At 0 it sets the flag true, which the Pokkt click handler treats as
     * permission to call showRewarded.
     */
    private void updatePokktTimerCount() {
        videoPokktClick = false;
        if (handlerVideoPokkt != null)
            handlerVideoPokkt.removeCallbacks(runnableVideoPokkt);
        handlerVideoPokkt = new Handler(Looper.getMainLooper());
        runnableVideoPokkt = new Runnable() {
            @Override
            public void run() {
                if (videoPokktRemainTime == 0) {
                    if (isAdded() && textViewVideoPokkt != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                textViewVideoPokkt.setText("");
                            }
                        });
                    }
                    videoPokktClick = true;
                    handlerVideoPokkt.removeCallbacks(this);
                } else {
                    if (isAdded() && textViewVideoPokkt != null) {
                        final long s = (videoPokktRemainTime % 60);
                        final long m = (videoPokktRemainTime / 60) % 60;
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                textViewVideoPokkt.setText(m + ":" + s);
                            }
                        });
                    }
                    videoPokktRemainTime--;
                    handlerVideoPokkt.postDelayed(this, 1000l);
                }
            }
        };
        handlerVideoPokkt.postDelayed(runnableVideoPokkt, 10l);
    }

    /**
     * LeadBolt countdown. Unlocking at 0 lets the click reach the isAdReady check again.
     */
    private void updateLeadBoltTimerCount() {
        videoLeadBoltClick = false;
        if (handlerVideoLeadBolt != null)
            handlerVideoLeadBolt.removeCallbacks(runnableVideoLeadBolt);
        handlerVideoLeadBolt = new Handler(Looper.getMainLooper());
        runnableVideoLeadBolt = new Runnable() {
            @Override
            public void run() {
                if (videoLeadBoltRemainTime == 0) {
                    if (isAdded() && textViewVideoLeadBolt != null) {
                        textViewVideoLeadBolt.setText("");
                    }
                    videoLeadBoltClick = true;
                    handlerVideoLeadBolt.removeCallbacks(this);
                } else {
                    if (isAdded() && textViewVideoLeadBolt != null) {
                        final long s = (videoLeadBoltRemainTime % 60);
                        final long m = (videoLeadBoltRemainTime / 60) % 60;
                        textViewVideoLeadBolt.setText(m + ":" + s);
                    }
                    videoLeadBoltRemainTime--;
                    handlerVideoLeadBolt.postDelayed(this, 1000l);
                }
            }
        };
        handlerVideoLeadBolt.postDelayed(runnableVideoLeadBolt, 10l);
    }

}
