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

    public static void savePreferences(Activity activity, String phone, int code) {
        SharedPreferences pReandaPre = activity.getSharedPreferences("appData", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = pReandaPre.edit();
        edit.putInt(phone, code);
        edit.commit();
    }

    public static void savePreferences(Context activity, String phone, long code) {
        SharedPreferences pReandaPre = activity.getSharedPreferences("appData", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = pReandaPre.edit();
        edit.putLong(phone, code);
        edit.commit();
    }

    public static void savePreferences(Context activity, String phone, String code) {
        if (activity != null) {
            SharedPreferences pReandaPre = activity.getSharedPreferences("appData", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = pReandaPre.edit();
            edit.putString(phone, code);
            edit.commit();
        }
    }

    public static void savePreferences(Context activity, String phone, boolean code) {
        if (activity != null) {
            SharedPreferences pReandaPre = activity.getSharedPreferences("appData", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = pReandaPre.edit();
            edit.putBoolean(phone, code);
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
