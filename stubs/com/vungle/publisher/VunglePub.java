// Stand-in for the Vungle entry point: playable once initialised; a played ad is viewed to the end, its callbacks coming on a background thread.
package com.vungle.publisher;

import android.content.Context;

public class VunglePub {

    private static final VunglePub instance = new VunglePub();

    private EventListener[] listeners = new EventListener[0];
    private boolean initialized;

    public static VunglePub getInstance() {
        return instance;
    }

    public void init(Context context, String appId) {
        initialized = true;
    }

    public void setEventListeners(EventListener... eventListeners) {
        listeners = eventListeners;
    }

    public void clearEventListeners() {
        listeners = new EventListener[0];
    }

    public boolean isAdPlayable() {
        return initialized;
    }

    public void playAd() {
        final EventListener[] current = listeners;
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (EventListener listener : current) {
                    listener.onAdStart();
                    listener.onVideoView(true, 30000, 30000);
                    listener.onAdEnd(true, false);
                }
            }
        }).start();
    }

    public void onResume() {
    }

    public void onPause() {
    }
}
