package com.torverel.ivorysdk.mopub;

import com.amazon.device.ads.AdError;
import com.amazon.device.ads.DTBAdCallback;
import com.amazon.device.ads.DTBAdRequest;
import com.amazon.device.ads.DTBAdResponse;
import com.amazon.device.ads.DTBAdSize;
import com.torverel.ivorysdk.core.PlatformHelper;
import com.mopub.mobileads.MoPubInterstitial;

/**
 * Amazon Publisher Services bidder for MoPub interstitial ads.
 */
public class APSMoPubInterstitialBidderHelper extends MoPubInterstitialBidderHelper implements DTBAdCallback
{
    /**
     * The video sizes stay 0 for non-video ads and are only read when _isVideo is true.
     */
    private int _videoHeight;
    private int _videoWidth;
    private final boolean _isVideo;
    private final String _slotUUID;

    public APSMoPubInterstitialBidderHelper(MoPubInterstitial adNetworkObject, boolean isVideo, String slotUUID)
    {
        super(adNetworkObject);

        if(isVideo)
        {
            // GetDeviceType returns an int that is compared with the enum ordinal, so reordering
            // DeviceType changes this check.
            if (PlatformHelper.Instance.GetDeviceType() == PlatformHelper.DeviceType.Tablet.ordinal()) {
                // Tablets request a 768 wide by 1024 high video; other devices request 320 by 480.
                _videoHeight = 1024;
                _videoWidth = 768;
            } else {
                _videoHeight = 480;
                _videoWidth = 320;
            }
        }
        _isVideo = isVideo;
        _slotUUID = slotUUID;
    }

    /**
     * Requests a video or interstitial bid from Amazon Publisher Services.
     */
    @Override
    public final void LoadBidderAd()
    {
        final DTBAdRequest adLoader = new DTBAdRequest();
        if(_isVideo)
        {
            adLoader.setSizes(new DTBAdSize.DTBVideo(_videoWidth, _videoHeight, _slotUUID));
        }
        else
        {
            adLoader.setSizes(new DTBAdSize.DTBInterstitialAdSize(_slotUUID));
        }
        adLoader.loadAd(this);
    }

    /**
     * Catch an APS ad load error: clear the keywords and load the ad from MoPub.
     * @param adError the error from the bidder
     */
    @Override
    public final void onFailure(AdError adError)
    {
        // Empty keywords clear the last bid, so MoPub gets no stale bid. Unlike the banner helper,
        // every bid result here loads the view.
        SetKeywords("");
        LoadMoPubAdView();
    }

    /**
     * This is called when the bidder has formed a response. The keywords are set here and then
     * the ad is loaded from MoPub.
     * @param dtbAdResponse the info from APS to be passed to MoPub
     */
    @Override
    public final void onSuccess(DTBAdResponse dtbAdResponse)
    {
        SetKeywords(dtbAdResponse.getMoPubKeywords());
        LoadMoPubAdView();
    }

    @Override
    public final String GetDebugKeywordsName()
    {
        return "AmazonPublisherServices";
    }
}
