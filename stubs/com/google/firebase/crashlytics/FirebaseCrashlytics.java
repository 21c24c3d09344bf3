// Stand-in for Firebase Crashlytics: the served package needs a Firebase project (google-services config)
// before getInstance() answers, which this app does not ship. Only the members the app calls; reports go
// nowhere.
package com.google.firebase.crashlytics;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() { return INSTANCE; }

    public void log(String message) {}

    public void recordException(Throwable throwable) {}

    public void setCustomKey(String key, String value) {}

    public void setCustomKey(String key, boolean value) {}

    public void setCustomKey(String key, int value) {}

    public void setCrashlyticsCollectionEnabled(boolean enabled) {}
}
