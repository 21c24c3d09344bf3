/*
 * Attaches debug keywords to one MoPub interstitial; the LoadInterstitial debug path creates it.
 * The keywords are applied at construction when they are not empty, and InternalSetKeywords
 * replaces them later. The bid and load-result hooks do nothing, and LoadMoPubAdView just loads
 * the interstitial.
 */
package com.torverel.ivorysdk.mopub;

import com.torverel.ivorysdk.core.AdMediatorBidderHelper;
import com.torverel.ivorysdk.core.Ivory_Java;
import com.mopub.mobileads.MoPubInterstitial;

public class MoPubInterstitialBidderHelper extends AdMediatorBidderHelper {
    final private MoPubInterstitial _interstitialInstance;

    public MoPubInterstitialBidderHelper(MoPubInterstitial interstitial) {
        _interstitialInstance = interstitial;

        final String keywords = Ivory_Java.Instance.Debug.GetDebugKeywords();
        // An empty keyword string leaves the interstitial's keywords unset.
        if (!keywords.isEmpty()) {
            interstitial.setKeywords(keywords);
        }
    }

    @Override
    public void LoadBidderAd() {
    }

    @Override
    final public void InternalSetKeywords(String keywords) {
        _interstitialInstance.setKeywords(keywords);
    }

    @Override
    final public void InternalOnMediatorAdLoaded() {

    }

    @Override
    final public void InternalOnMediatorAdLoadFailed(String errorString) {

    }

    final public void LoadMoPubAdView() {
        _interstitialInstance.load();
    }

    @Override
    public String GetDebugKeywordsName() {
        return "Debug";
    }
}
