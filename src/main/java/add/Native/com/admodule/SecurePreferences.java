package add.Native.com.admodule;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class SecurePreferences {

    public static String SETTING_NOTIFICATION_ON = "setting_noti_on";
    public static String LAST_CLICK_TIME = "LAST_CLICK_TIME";
    public static String SETTING_AUTORECONNECT_ON = "setting_reconnect_on";
    public static String SETTING_QUE_COUNT = "setting_que_count";
    public static String GCM_TOKEN = "GCM_TOKEN";
    public static String UDID = "UDID";

    public static void savePreferences(Activity activity, String key, int value) {
        SharedPreferences pReandaPre = activity.getSharedPreferences("appData", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = pReandaPre.edit();
        edit.putInt(key, value);
        edit.commit();
    }

    public static void savePreferences(Context context, String key, long value) {
        SharedPreferences pReandaPre = context.getSharedPreferences("appData", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = pReandaPre.edit();
        edit.putLong(key, value);
        edit.commit();
    }

    public static void savePreferences(Context context, String key, String value) {
        if (context != null) {
            SharedPreferences pReandaPre = context.getSharedPreferences("appData", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = pReandaPre.edit();
            edit.putString(key, value);
            edit.commit();
        }
    }

    public static void savePreferences(Context context, String key, boolean value) {
        if (context != null) {
            SharedPreferences pReandaPre = context.getSharedPreferences("appData", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = pReandaPre.edit();
            edit.putBoolean(key, value);
            edit.commit();
        }
    }

    public static String getStringPreference(Context context, String key) {
        if (context != null) {
            SharedPreferences pReandaPre = context.getSharedPreferences("appData", Context.MODE_PRIVATE);
            return pReandaPre.getString(key, "");
        } else {
            return "";
        }

    }

    public static int getIntegerPreference(Context context, String key) {
        SharedPreferences pReandaPre = context.getSharedPreferences("appData", Context.MODE_PRIVATE);
        return pReandaPre.getInt(key, 0);

    }

    public static long getLongPreference(Context context, String key) {
        SharedPreferences pReandaPre = context.getSharedPreferences("appData", Context.MODE_PRIVATE);
        return pReandaPre.getLong(key, 0);

    }

    public static boolean getBooleanPreference(Context context, String key) {
        SharedPreferences pReandaPre = context.getSharedPreferences("appData", Context.MODE_PRIVATE);
        return pReandaPre.getBoolean(key, false);

    }


}
