/*
 * Holds the account identifiers and keys for each ad and offer network as public static strings,
 * grouped by network under banner comments, for other classes to read directly. The class has no
 * methods and no state beyond these fields. Fields marked final with literal initializers are
 * compile-time constants that the Java compiler copies into every class that reads them, so
 * changing one means recompiling those readers. The non-final fields are read from this class at
 * each access and can be reassigned at runtime by any code.
 */
package com.Utils;

/**
 * Only static members are declared, so nothing needs an instance, though the implicit public
 * constructor still allows one.
 */
public class AdsConstants {

    //*************** LeadBolt App ID ******************//
    public static final String LEADBOLT_APP_ID = "YOUR_LEADBOLT_APP_ID";
    public static final String LEADBOLT_APP_API_KEY = "YOUR_LEADBOLT_APP_API_KEY";
    public static final String LEADBOLT_SECRET_KEY = "YOUR_LEADBOLT_SECRET_KEY";
    public static final String LEADBOLT_PUBLISHER_ID = "YOUR_LEADBOLT_PUBLISHER_ID";
    //*************** OfferToro App ID ******************//
    public static final String OFFERTORO_APP_ID = "YOUR_OFFERTORO_APP_ID";
    public static final String OFFERTORO_APP_ID_SECRET_ID = "YOUR_OFFERTORO_SECRET_ID";
    //*************** CPALead Wall ******************//
    public static final String CPALEAD_PUB_ID = "YOUR_CPALEAD_PUB_ID";
    public static final String CPEALEAD_GATE_ID = "YOUR_CPALEAD_GATE_ID";
    //*************** Pokkt App ID ******************//
    public static final String POKKT_APP_ID = "YOUR_POKKT_APP_ID";
    public static final String POKKT_SCREEN_NAME = "RewardedVideoAds";
    public static final String POKKT_SECURITY_KEY = "YOUR_POKKT_SECURITY_KEY";
    //**************KazooLink Account Details *********//
    public static final String KAZOOLINK_KEY_ID = "YOUR_KAZOOLINK_KEY_ID";
    public static final String KAZOOLINK_SECRET_ID = "YOUR_KAZOOLINK_SECRET_ID";
    /**
     * This field sits under the KazooLink banner but carries the SuperRewards name, and unlike its
     * neighbours it is not final.
     */
    public static String SUPERREWARDS_APP_HASH = "YOUR_SUPERREWARDS_APP_HASH";

    //**************AdGateMedia Account Details **********//
    public static final String ADGATEMEDIA_WALL_CODE = "YOUR_ADGATEMEDIA_WALL_CODE";

    //************** App Details ***************//
    public static String NATIVEX_APP_ID = "YOUR_NATIVEX_APP_ID";
    /**
     * The fields from here down through VUNGLE_APP_ID mix final and non-final declarations, so
     * only some of them can be changed while the app runs.
     */
    public static String ADXMI_APP_ID = "YOUR_ADXMI_APP_ID";
    public static String ADXMI_APP_SECRET = "YOUR_ADXMI_APP_SECRET";
    public static String UNITY_GAME_ID = "YOUR_UNITY_GAME_ID";
    public static String UNITY_PROJECT_ID = "YOUR_UNITY_PROJECT_ID";
    public static String TAPJOY_SDK_KEY = "YOUR_TAPJOY_SDK_KEY";
    public static String IRONSRC_APP_KEY = "YOUR_IRONSRC_APP_KEY";
    public static final String StartAppId = "YOUR_STARTAPP_ID";
    public static String ADCOLONY_APP_ID = "YOUR_ADCOLONY_APP_ID";
    public static String ADCOLONY_ZONE_ID = "YOUR_ADCOLONY_ZONE_ID";
    public static String ADCOLONY_SECRET_KEY = "YOUR_ADCOLONY_SECRET_KEY";
    public static final String CHARTBOOST_APP_ID = "YOUR_CHARTBOOST_APP_ID";
    public static final String CHARTBOOST_APP_SIGNATURE = "YOUR_CHARTBOOST_APP_SIGNATURE";
    public static String VUNGLE_APP_ID = "YOUR_VUNGLE_APP_ID";

    //************************* AppNext Details *******************************//
    public static final String APPNEXT_PLACEMENT_ID = "YOUR_APPNEXT_PLACEMENT_ID";
    public static final String APPNEXT_ADMOB_ID = "YOUR_APPNEXT_ADMOB_ID";

    //************************* ADMOB APP ID*******************************//
    public static final String ADMOB_APP_ID = "YOUR_ADMOB_APP_ID";

    //******************** ADMOB INTERESTITIAL ID **************************//
    public static String ADMOB_INTERSTITIAL_ID = "YOUR_ADMOB_INTERSTITIAL_ID";

    //******************** ADMOB BANNER ID **************************//
    public static String ADMOB_BANNER_ID = "YOUR_ADMOB_BANNER_ID";

}
