/*
 * Attaches debug keywords to one MoPub banner view; the LoadBanner debug path creates it. The
 * keywords are applied at construction when they are not empty, and InternalSetKeywords replaces
 * them later. The bid and load-result hooks do nothing, and LoadMoPubAdView just loads the view.
 */
package com.torverel.ivorysdk.mopub;

import com.torverel.ivorysdk.core.AdMediatorBidderHelper;
import com.torverel.ivorysdk.core.Ivory_Java;
import com.mopub.mobileads.MoPubView;

public class MoPubBannerBidderHelper extends AdMediatorBidderHelper {
    final private MoPubView _bannerView;

    public MoPubBannerBidderHelper(MoPubView view) {
        _bannerView = view;

        String keywords = Ivory_Java.Instance.Debug.GetDebugKeywords();
        if (!keywords.isEmpty()) {
            _bannerView.setKeywords(keywords);
        }
    }

    @Override
    final public void InternalSetKeywords(String keywords) {
        _bannerView.setKeywords(keywords);
    }

    @Override
    public void LoadBidderAd() {
    }

    @Override
    public void InternalOnMediatorAdLoaded() {
    }

    @Override
    public void InternalOnMediatorAdLoadFailed(String errorReason) {
    }

    final public void LoadMoPubAdView() {
        _bannerView.loadAd();
    }

    @Override
    public String GetDebugKeywordsName() {
        return "Debug";
    }
}
