// Stand-in for the MoPub SDK's interstitial (the MoPub SDK is not served here): a load never fills.
package com.mopub.mobileads;

import android.app.Activity;

public class MoPubInterstitial {
    public interface InterstitialAdListener {
        void onInterstitialLoaded(MoPubInterstitial interstitial);
        void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode);
        void onInterstitialShown(MoPubInterstitial interstitial);
        void onInterstitialClicked(MoPubInterstitial interstitial);
        void onInterstitialDismissed(MoPubInterstitial interstitial);
    }

    private final String adUnitId;
    private String keywords;
    private InterstitialAdListener listener;

    public MoPubInterstitial(Activity activity, String adUnitId) { this.adUnitId = adUnitId; }

    public void setInterstitialAdListener(InterstitialAdListener listener) { this.listener = listener; }
    public void setKeywords(String keywords) { this.keywords = keywords; }
    public String getKeywords() { return keywords; }

    public void load() {
        if (listener != null) listener.onInterstitialFailed(this, MoPubErrorCode.NETWORK_NO_FILL);
    }

    public boolean isReady() { return false; }
    public boolean show() { return false; }
    public void destroy() { listener = null; }
}
