// Stand-in for the in-house ad and consent SDK's platform bridge (its core is native code that cannot be
// had). Only the members the app calls: the application and its current activity, intents and a consent
// process that ends as soon as the main thread is free (as the SDK's answer arrives, after the activity
// that asked has started) because no consent is required here.
package com.torverel.ivorysdk.core;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PlatformHelper {
    public static final PlatformHelper Instance = new PlatformHelper();

    public enum DeviceType { Phone, Tablet }

    public interface ConsentProcessListener { void invoke(String eventName); }

    /** Told of the app's activities' lifecycle, as the platform sees it. */
    public interface IvoryActivityLifecycleListener {
        void OnActivityCreated(Activity activity, Bundle bundle);
        void OnActivityStarted(Activity activity);
        void OnActivityResumed(Activity activity);
        void OnActivityPaused(Activity activity);
        void OnActivityStopped(Activity activity);
        void OnActivitySaveInstanceState(Activity activity, Bundle bundle);
        void OnActivityDestroyed(Activity activity);
    }

    private final ArrayList<Activity> activities = new ArrayList<>();
    private final List<IvoryActivityLifecycleListener> lifecycleListeners = new CopyOnWriteArrayList<>();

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

    /** The app's activities that are created and not yet destroyed, oldest first. */
    public ArrayList<Activity> GetActivities() {
        GetApplication();
        return new ArrayList<>(activities);
    }

    public void AddIvoryActivityLifecycleListener(IvoryActivityLifecycleListener listener) {
        lifecycleListeners.add(listener);
    }

    public void RemoveIvoryActivityLifecycleListener(IvoryActivityLifecycleListener listener) {
        lifecycleListeners.remove(listener);
    }

    public int GetDeviceType() {
        Application app = GetApplication();
        return app != null && app.getResources().getConfiguration().smallestScreenWidthDp >= 600
                ? DeviceType.Tablet.ordinal() : DeviceType.Phone.ordinal();
    }

    public void LogInfoNative(String message) { android.util.Log.i("Ivory", message); }

    public void LogErrorNative(String message) { android.util.Log.e("Ivory", message); }

    // For the MoPub bridge: logging is off, and no one is subject to GDPR here, so there is no GDPR consent.
    public enum LogLevel { None, Error, All }
    public LogLevel GetLogLevel() { return LogLevel.None; }
    public void LogNative(String message) { android.util.Log.i("Ivory", message); }
    public enum SubjectToGDPRStatus { Initializing, SubjectToGDPR, NotSubjectToGDPR }
    public SubjectToGDPRStatus GetSubjectToGDPRStatus() { return SubjectToGDPRStatus.NotSubjectToGDPR; }
    public boolean HasGDPRConsent() { return false; }

    /** Intents carry nothing for the SDK here. */
    public void HandleIntent(Intent intent) {}

    public void StartConsentProcess(ConsentProcessListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.invoke("consent_not_required"));
    }

    private class Tracker implements Application.ActivityLifecycleCallbacks {
        @Override public void onActivityCreated(Activity a, Bundle b) {
            activity = a;
            activities.add(a);
            for (IvoryActivityLifecycleListener l : lifecycleListeners) l.OnActivityCreated(a, b);
        }
        @Override public void onActivityStarted(Activity a) {
            activity = a;
            for (IvoryActivityLifecycleListener l : lifecycleListeners) l.OnActivityStarted(a);
        }
        @Override public void onActivityResumed(Activity a) {
            activity = a;
            for (IvoryActivityLifecycleListener l : lifecycleListeners) l.OnActivityResumed(a);
        }
        @Override public void onActivityPaused(Activity a) {
            for (IvoryActivityLifecycleListener l : lifecycleListeners) l.OnActivityPaused(a);
        }
        @Override public void onActivityStopped(Activity a) {
            for (IvoryActivityLifecycleListener l : lifecycleListeners) l.OnActivityStopped(a);
        }
        @Override public void onActivitySaveInstanceState(Activity a, Bundle b) {
            for (IvoryActivityLifecycleListener l : lifecycleListeners) l.OnActivitySaveInstanceState(a, b);
        }
        @Override public void onActivityDestroyed(Activity a) {
            activities.remove(a);
            if (activity == a) activity = activities.isEmpty() ? null : activities.get(activities.size() - 1);
            for (IvoryActivityLifecycleListener l : lifecycleListeners) l.OnActivityDestroyed(a);
        }
    }
}
