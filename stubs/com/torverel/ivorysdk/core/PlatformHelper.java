// Stand-in for the in-house ad and consent SDK's platform bridge (its core is native code that cannot be
// had). Only the members the app calls: the application and its current activity, intents and a consent
// process that ends at once because no consent is required here.
package com.torverel.ivorysdk.core;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

public class PlatformHelper {
    public static final PlatformHelper Instance = new PlatformHelper();

    public enum DeviceType { Phone, Tablet }

    public interface ConsentProcessListener { void invoke(String eventName); }

    private Application application;
    private Activity activity;

    public Application GetApplication() {
        if (application == null) {
            application = ActivityThread.currentApplication();
            if (application != null) application.registerActivityLifecycleCallbacks(new Tracker());
        }
        return application;
    }

    /** The activity in front, or null when none is. */
    public Activity GetActivity() {
        GetApplication();
        return activity;
    }

    public int GetDeviceType() {
        Application app = GetApplication();
        return app != null && app.getResources().getConfiguration().smallestScreenWidthDp >= 600
                ? DeviceType.Tablet.ordinal() : DeviceType.Phone.ordinal();
    }

    /** Intents carry nothing for the SDK here. */
    public void HandleIntent(Intent intent) {}

    public void StartConsentProcess(ConsentProcessListener listener) {
        listener.invoke("consent_not_required");
    }

    private class Tracker implements Application.ActivityLifecycleCallbacks {
        @Override public void onActivityCreated(Activity a, Bundle b) { activity = a; }
        @Override public void onActivityStarted(Activity a) { activity = a; }
        @Override public void onActivityResumed(Activity a) { activity = a; }
        @Override public void onActivityPaused(Activity a) {}
        @Override public void onActivityStopped(Activity a) {}
        @Override public void onActivitySaveInstanceState(Activity a, Bundle b) {}
        @Override public void onActivityDestroyed(Activity a) { if (activity == a) activity = null; }
    }
}
