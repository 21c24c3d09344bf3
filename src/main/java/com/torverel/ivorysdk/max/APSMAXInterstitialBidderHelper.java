/*
 * Requests an Amazon Publisher Services interstitial bid, either video or display, and hands the
 * result to a MAX interstitial before loading it. The constructor chooses the video size once from
 * the device type. LoadBidderAd attaches impression depth and session length attributes, then
 * sends a MAX-targeted request sized by the video flag. The first result, whether success or
 * failure, is set as a local extra on the interstitial, which is then loaded. The inherited
 * mediator callbacks are empty.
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
import com.torverel.ivorysdk.core.AdModuleBidderHelper;
import com.torverel.ivorysdk.core.Ivory_Java;
import com.torverel.ivorysdk.core.PlatformHelper;

class APSMAXInterstitialBidderHelper extends AdModuleBidderHelper implements  DTBAdCallback {

    private final MAXInterstitialReference _maxInterstitialReference;
    private final boolean _isVideo;
    private final String _slotUUID;
    /**
     * Set only for video; a display interstitial leaves both at 0 and never reads them.
     */
    private int _videoWidth, _videoHeight;
    // only the first bid result triggers a MAX load
    private boolean _firstRequest = true;

    public APSMAXInterstitialBidderHelper(MAXInterstitialReference maxInterstitialReference, boolean isVideo, String slotUUID) {

        _maxInterstitialReference = maxInterstitialReference;

        if (isVideo) {
            // The device type arrives as an int and is compared with the Tablet ordinal. Tablets
            // request 768x1024 and every other type requests 320x480.
            if (PlatformHelper.Instance.GetDeviceType() == PlatformHelper.DeviceType.Tablet.ordinal()) {
                _videoWidth = 768;
                _videoHeight = 1024;
            } else {
                _videoWidth = 320;
                _videoHeight = 480;
            }
        }

        _isVideo = isVideo;
        _slotUUID = slotUUID;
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
    public void InternalOnMediatorAdLoaded() {
        // stub
    }

    @Override
    public void InternalOnMediatorAdLoadFailed(@NonNull String errorMessage) {
        // stub
    }

    @Override
    public final void LoadBidderAd() {

        Ivory_Java ivory = Ivory_Java.Instance;

        // A missing impression count falls back to "0", so the attribute is always sent.
        String impDepth = ivory.Metrics.GetValueString(Ivory_Java.SystemMetrics.ADS_AD_ImpressionCount);
        if (impDepth != null) {
            AdRegistration.addCustomAttribute("impDepth", impDepth);
        } else {
            AdRegistration.addCustomAttribute("impDepth", "0");
        }

        Long launchTimestamp = ivory.Metrics.GetValueLong(Ivory_Java.SystemMetrics.SESSION_LaunchCTimestamp);
        if (launchTimestamp != null) {
            // The elapsed difference is truncated to thousands, so a difference of 7999 gives "7".
            // Without a launch timestamp, no SessDuration is added.
            long sessionDuration = (PlatformHelper.Instance.GetSystemTimestamp() - launchTimestamp) / 1000l;
            String sessionDurationStr = Long.toString(sessionDuration);
            AdRegistration.addCustomAttribute("SessDuration", sessionDurationStr);
        }

        DTBAdRequest loader = new DTBAdRequest(new DTBAdNetworkInfo(ApsAdNetwork.MAX));

        // A video slot is sized with the chosen width and height. A display interstitial only
        // needs the slot id.
        if (_isVideo) {
            loader.setSizes(new DTBAdSize.DTBVideo(_videoWidth, _videoHeight, _slotUUID));
        } else {
            loader.setSizes(new DTBAdSize.DTBInterstitialAdSize(_slotUUID));
        }

        loader.loadAd(this);
    }

    // DTBAdCallback implementation

    @Override
    public final void onFailure(@NonNull AdError adError) {
        // A failed bid still triggers the MAX load, with the APS error attached instead of a
        // response.
        if (_firstRequest) {
            _firstRequest = false;
            _maxInterstitialReference.GetInterstitialAd().setLocalExtraParameter("amazon_ad_error", adError);
            _maxInterstitialReference.GetInterstitialAd().loadAd();
        }
    }

    @Override
    public final void onSuccess(@NonNull DTBAdResponse dtbAdResponse) {
        if (_firstRequest) {
            _firstRequest = false;
            // The response is attached before loadAd so MAX can use the APS bid in this load.
            _maxInterstitialReference.GetInterstitialAd().setLocalExtraParameter("amazon_ad_response", dtbAdResponse);
            _maxInterstitialReference.GetInterstitialAd().loadAd();
        }
    }

}
