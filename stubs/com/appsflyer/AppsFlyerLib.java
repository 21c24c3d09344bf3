// Stand-in for the AppsFlyer attribution SDK (not served here): holds the listener and never receives a deep link.
package com.appsflyer;

import com.appsflyer.deeplink.DeepLinkListener;

public class AppsFlyerLib {
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();
    private DeepLinkListener deepLinkListener;

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public void subscribeForDeepLink(DeepLinkListener listener) {
        deepLinkListener = listener;
    }
}
