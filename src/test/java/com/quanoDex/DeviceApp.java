package com.quanoDex;

import android.provider.Settings;

/**
 * The app's own Application on a host that, like a device, has an ANDROID_ID before the app starts.
 */
public class DeviceApp extends Coin_update_again {

    @Override
    public void onCreate() {
        Settings.Secure.putString(getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        super.onCreate();
    }
}
