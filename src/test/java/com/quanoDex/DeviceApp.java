/*
 * Sets device-like state before the app's own onCreate runs: a fixed ANDROID_ID in secure
 * settings, and a media entry so Robolectric's media player can prepare the coindrop2 raw sound.
 */
package com.quanoDex;

import android.net.Uri;
import android.provider.Settings;

import com.app.cash.panda.R;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The app's own Application on a host that, like a device, has an ANDROID_ID before the app starts
 * and can play the app's coin sound.
 */
public class DeviceApp extends Coin_update_again {

    @Override
    public void onCreate() {
        Settings.Secure.putString(getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        // MediaInfo gives the sound a 500 ms duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(this, Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.coindrop2)),
                new ShadowMediaPlayer.MediaInfo(500, 0));
        // super.onCreate runs last so the app's start-up already sees both.
        super.onCreate();
    }
}
