// Stand-in for LeadBolt's tracker: ready once the session starts, a shown video is watched to the end.
package com.apptracker.android.track;

import android.content.Context;

import com.apptracker.android.listener.AppModuleListener;

public class AppTracker {

    public static final boolean ENABLE_AUTO_CACHE = true;

    private static AppModuleListener listener;
    private static boolean started;

    public static void setModuleListener(AppModuleListener moduleListener) {
        listener = moduleListener;
    }

    public static void startSession(Context context, String apiKey, boolean autoCache) {
        started = true;
    }

    public static void loadModuleToCache(Context context, String moduleName) {
        listener.onModuleCached(moduleName);
    }

    public static boolean isAdReady(String moduleName) {
        return started;
    }

    public static void loadModule(Context context, String moduleName) {
        listener.onModuleLoaded(moduleName);
        listener.onMediaFinished(true);
        listener.onModuleClosed(moduleName);
    }
}
