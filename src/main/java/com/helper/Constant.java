/*
 * Shared constants for the app: boolean flags spelled as strings, the preferences file name,
 * preference key strings, payout method names, ad type labels, fixed coin amounts and integer
 * identifiers. The integer identifiers run from 0 to 34 across several groups, and no two of them
 * share a value. All_coins_list reads PREF_USER_DETAILS to open the preferences that hold the coin
 * balance. It also passes All_COINS_ID as the request number to its own setResponce.
 */
package com.helper;

public class Constant {

    /**
     * Boolean values as their lowercase string forms.
     */
    public  static final String TRUE="true",FALSE="false";

    /**
     * Name of the SharedPreferences file. Coin_update_again writes to it using the literal
     * "pref_user_details" rather than this constant, so the two strings must stay equal.
     */
    public static final String PREF_USER_DETAILS="pref_user_details";

    /**
     * Each video key string equals its own constant name.
     */
    public static final String VIDEO_ADCOLONY_TIME="VIDEO_ADCOLONY_TIME"; //Adcolony
    public static final String VIDEO_UNITY_TIME="VIDEO_UNITY_TIME"; //Unity
    public static final String VIDEO_ADXMI_TIME="VIDEO_ADXMI_TIME";  //Adxmi
    public static final String VIDEO_SUPERSONIC_TIME="VIDEO_SUPERSONIC_TIME"; //SuperSonic
    public static final String VIDEO_VUNGLE_TIME="VIDEO_VUNGLE_TIME"; //Vungle
    public static final String VIDEO_APPNEXT_TIME="VIDEO_APPNEXT_TIME"; //AppNext
    public static final String VIDEO_CHARTBOOST_TIME="VIDEO_CHARTBOOST_TIME"; // Chartboost
    public static final String VIDEO_PERSONALY_TIME="VIDEO_PERSONALY_TIME"; //Personaly
    public static final String VIDEO_POKKT_TIME="VIDEO_POKKT_TIME"; //Pokkt
    public static final String VIDEO_LEADBOLT_TIME="VIDEO_LEADBOLT_TIME";  //LeadBolt

    public static final String NOTIFY_COUNT="NOTIFY_COUNT";

    public static final String OFFER_SPIN_TO_WIN_TIME="OFFER_SPIN_TO_WIN_TIME";
    public static final String OFFER_TAP_TO_GET_TIME="OFFER_TAP_TO_GET_TIME";
    public static final String OFFER_DAILY_CHECK_IN_TIME="OFFER_DAILY_CHECK_IN_TIME";


    /**
     * Payout method names, in lowercase.
     */
    public static final String METHOD_PAYTM="paytm";
    public static final String METHOD_PAYPAL="paypal";

    //Ad type of ad platforms
    public static final String ADMOB_TYPE="AdmobAds";
    public static final String AIRPUSH_TYPE="AirpushAds";
    public static final String MOBFOX_TYPE="MoBFOXAds";


    /**
     * For N = 5, 10, 15 and 20, paytm_N and payout_N hold the same value, which is 6000 × N (for
     * example 5 → 30000). paytm_1 breaks that pattern: it is 5000 rather than 6000.
     */
    public static final int paytm_1 = 5000;
    public static final int paytm_5 = 30000;
    public static final int paytm_10 = 60000;
    public static final int paytm_15 = 90000;
    public static final int paytm_20 = 120000;

    public static final int payout_5 = 30000;
    public static final int payout_10 = 60000;
    public static final int payout_15 = 90000;
    public static final int payout_20 = 120000;



    /**
     * Identifiers 0 to 21 form one group. The groups that follow continue the count from 22, so
     * every ID stays unique.
     */
    public static final int ID_TOP_OFFER=0;
    public static final int OFFER_ID=1;
    public static final int All_COINS_ID=2;
    public static final int All_COINS_FIRST_ID=3;
    public static final int ID_PAYOUT_PAYPAL =4;
    public static final int ID_PAYOUT_HISTORY=5;
    public static final int ID_VIEW_ADS=6;
    public static final int ID_PROFILE_UPDATE=7;  // Profile update
    public static final int ID_GET_PROFILE_DETAILS=8;
    public static final int ID_GET_COIN_IN_SPIN=9;
    public static final int ID_ADD_VIDEO_ADS_POINT=10;
    public static final int ID_SPIN_VALUE=11;
    public static final int ID_SCRATCH_VALUE=12;
    public static final int ID_CONTEST=13;
    public static final int ID_PARTICIPATE=14;
    public static final int ID_HOSTORY=15;
    public static final int ID_LOGIN=16;
    public static final int ID_SIGNUP=17;
    public static final int ID_ADD_VIDEO_ADS_2_POINT=18;
    public static final int ID_ADD_OFFER_POINT=19;
    public static final int ID_ADD_DAILY_CHECK_IN_POINT=20;
    public static final int ID_HOTTEST_PAYING_OFFERS_POINT=21;


    //Id for all local video add
    public static final int VIDEO_ADXMI=22;
    public static final int VIDEO_SUPERSONIC=23;
    public static final int VIDEO_VUNGLE=24;
    public static final int VIDEO_APPNEXT=25;
    public static final int VIDEO_CHARTBOOST=26;
    public static final int VIDEO_PERSONALY=27;
    public static final int VIDEO_POKKT=28;
    public static final int VIDEO_LEADBOLT=29;


    /**
     * IDs 30 to 32 follow VIDEO_LEADBOLT (29).
     */
    public static final int ID_SURPRISE_OFFER=30;
    public static final int ID_JACKPOT_OFFER=31;
    public static final int ID_MAGICAL_OFFER=32;

    /**
     * IDs 33 and 34 close the sequence.
     */
    public static final int ID_INMOBI=33;
    public static final int ID_MOPUB=34;

}
