// Stand-in for the Amazon Mobile Ads SDK's AdListener (that SDK is not served here).
package com.amazonaman.device.ads;

public interface AdListener {
    void onAdLoaded(Ad ad, AdProperties adProperties);
    void onAdFailedToLoad(Ad ad, AdError adError);
    void onAdExpanded(Ad ad);
    void onAdCollapsed(Ad ad);
    void onAdDismissed(Ad ad);
}
