// Stand-in for the MoPub SDK's entry class (the MoPub SDK is not served here): it never initializes.
package com.mopub.common;

import android.app.Activity;
import android.content.Context;

public final class MoPub {
    private MoPub() {}

    public static void initializeSdk(Context context, SdkConfiguration configuration, SdkInitializationListener listener) {
        if (listener != null) listener.onInitializationFinished();
    }

    public static boolean isSdkInitialized() { return false; }

    public static void onCreate(Activity activity) {}
    public static void onStart(Activity activity) {}
    public static void onResume(Activity activity) {}
    public static void onPause(Activity activity) {}
    public static void onStop(Activity activity) {}
    public static void onDestroy(Activity activity) {}
}
