// Stand-in for the AppLovin SDK's entry class (the AppLovin SDK is not served here): it never initializes.
package com.applovin.sdk;

import android.content.Context;

public final class AppLovinSdk {
    private AppLovinSdk() {}

    public static void initializeSdk(Context context) {}
}
