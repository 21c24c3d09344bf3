/*
 * Requests an Amazon Publisher Services banner bid for one fixed size and slot, then passes the
 * result to the MAX banner view and starts its load. LoadBidderAd first tags the APS registration
 * with impression depth and session length. It then builds a request aimed at MAX mediation and
 * registers this object as the callback. A success and a failure are handled the same way: the
 * result is stored on the banner view as a local extra and the view loads. The mediator callbacks
 * inherited from the base class do nothing here.
 */
package com.torverel.ivorysdk.max;

import androidx.annotation.NonNull;

import com.amazon.aps.ads.model.ApsAdNetwork;
import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.DTBAdCallback;
import com.amazon.device.ads.DTBAdNetworkInfo;
import com.amazon.device.ads.DTBAdRequest;
import com.amazon.device.ads.DTBAdResponse;
import com.amazon.device.ads.DTBAdSize;
import com.applovin.mediation.ads.MaxAdView;
import com.torverel.ivorysdk.core.AdModuleBidderHelper;
import com.torverel.ivorysdk.core.Ivory_Java;
import com.torverel.ivorysdk.core.PlatformHelper;

/**
 * Holds one banner reference and one slot size; each instance serves a single MAX banner view.
 */
class APSMAXBannerBidderHelper extends AdModuleBidderHelper implements DTBAdCallback {

    private final MAXBannerReference _maxBannerReference;
    private final int _width, _height;
    private final String _slotUUID;
    // only the first bid result triggers a MAX load
    private boolean _firstRequest;

    public APSMAXBannerBidderHelper(MAXBannerReference maxBannerReference, int width, int height, String slotUUID) {
        _maxBannerReference = maxBannerReference;
        _width = width;
        _height = height;
        _slotUUID = slotUUID;
        _firstRequest = true;
    }

    @NonNull
    @Override
    public final String GetDebugKeywordsName() {
        return "AmazonPublisherServices";
    }

    @Override
    public void InternalSetKeywords(@NonNull String keywords) {
        // stub
    }

    @Override
    public final void InternalOnMediatorAdLoaded() {
        // stub
    }

    @Override
    public final void InternalOnMediatorAdLoadFailed(@NonNull String errorMessage) {
        // stub
    }

    @Override
    public final void LoadBidderAd() {

        Ivory_Java ivory = Ivory_Java.Instance;

        // When the impression metric is absent, "0" is sent, so impDepth is set on every call.
        String impDepth = ivory.Metrics.GetValueString(Ivory_Java.SystemMetrics.ADS_AD_ImpressionCount);
        if (impDepth != null) {
            AdRegistration.addCustomAttribute("impDepth", impDepth);
        } else {
            AdRegistration.addCustomAttribute("impDepth", "0");
        }

        Long launchTimestamp = ivory.Metrics.GetValueLong(Ivory_Java.SystemMetrics.SESSION_LaunchCTimestamp);
        if (launchTimestamp != null) {
            // The elapsed difference is divided by 1000 with integer truncation, so a difference
            // of 125400 gives "125". With no launch timestamp, SessDuration is left as it was.
            long sessionDuration = (PlatformHelper.Instance.GetSystemTimestamp() - launchTimestamp) / 1000l;
            String sessionDurationStr = Long.toString(sessionDuration);
            AdRegistration.addCustomAttribute("SessDuration", sessionDurationStr);
        }

        DTBAdRequest loader = new DTBAdRequest(new DTBAdNetworkInfo(ApsAdNetwork.MAX));
        loader.setSizes(new DTBAdSize(_width, _height, _slotUUID));
        // The bid result comes back through onSuccess or onFailure below, with this object as the
        // callback.
        loader.loadAd(this);
    }

    // DTBAdCallback implementation
    @Override
    public void onFailure(@NonNull AdError adError) {
        if (_firstRequest) {
            _firstRequest = false;
            // The cast relies on this reference having been built around a MaxAdView.
            MaxAdView adView = (MaxAdView) _maxBannerReference.GetBannerView();
            // The error is attached instead of a bid, so MAX still loads the banner, just without
            // an APS response.
            adView.setLocalExtraParameter("amazon_ad_error", adError);
            adView.loadAd();
        }
    }

    @Override
    public void onSuccess(@NonNull DTBAdResponse dtbAdResponse) {
        if (_firstRequest) {
            _firstRequest = false;
            MaxAdView adView = (MaxAdView) _maxBannerReference.GetBannerView();
            adView.setLocalExtraParameter("amazon_ad_response", dtbAdResponse);
            adView.loadAd();
        }
    }

}
