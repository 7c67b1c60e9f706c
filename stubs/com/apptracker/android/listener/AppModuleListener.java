// Stand-in for LeadBolt's module callbacks.
package com.apptracker.android.listener;

public interface AppModuleListener {

    void onModuleLoaded(String moduleName);

    void onModuleCached(String moduleName);

    void onModuleFailed(String moduleName, String errorMessage, boolean shouldCache);

    void onModuleClicked(String moduleName);

    void onModuleClosed(String moduleName);

    void onMediaFinished(boolean viewCompleted);
}
