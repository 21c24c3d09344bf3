// Stand-in for the AppsFlyer attribution SDK (not served here): what a deep-link subscriber implements.
package com.appsflyer.deeplink;

public interface DeepLinkListener {
    void onDeepLinking(DeepLinkResult deepLinkResult);
}
