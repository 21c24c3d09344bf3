package com.torverel.ivorysdk.mopub;

import com.amazon.device.ads.AdError;
import com.amazon.device.ads.DTBAdCallback;
import com.amazon.device.ads.DTBAdRequest;
import com.amazon.device.ads.DTBAdResponse;
import com.amazon.device.ads.DTBAdSize;
import com.mopub.mobileads.MoPubView;

/**
 * Amazon Publisher Services bidder for MoPub banner ads.
 */
public class APSMoPubBannerBidderHelper extends MoPubBannerBidderHelper implements DTBAdCallback
{
    private final int _width;
    private final int _height;
    private final String _slotUUID;
    /**
     * This stays true until the first bid response or failure. Only that first result loads the
     * MoPub view; after that, loads come from the mediator events.
     */
    private boolean _firstRequest;

    /**
     * Construct using the bid request height and width
     * @param adNetworkObject ad network object, MoPub in this case, for loading an Ad with updated keywords
     * @param xDim The banner ad width being requested
     * @param yDim The banner ad height being requested
     * @param slotUUID The UUID ad slot of the seller's ad being requested
     */
    public APSMoPubBannerBidderHelper(MoPubView adNetworkObject, int xDim, int yDim, String slotUUID)
    {
        super(adNetworkObject);

        _width = xDim;
        _height = yDim;
        _slotUUID = slotUUID;
        _firstRequest = true;
    }

    /**
     * Requests a new bid after the ad mediator failed to load an ad.
     * @param message the error message from the mediator
     */
    @Override
    public final void InternalOnMediatorAdLoadFailed(String message)
    {
        LoadBidderAd();
    }

    /**
     * Requests a new bid after the ad mediator loaded an ad.
     */
    @Override
    public final void InternalOnMediatorAdLoaded()
    {
        // Each mediator result starts a new bid, so the steps chain: result, bid, keywords, next
        // result.
        LoadBidderAd();
    }

    /**
     * Requests a bid from Amazon Publisher Services for the banner size and slot.
     */
    @Override
    public final void LoadBidderAd()
    {
        final DTBAdRequest adLoader = new DTBAdRequest();
        adLoader.setSizes(new DTBAdSize(_width,_height, _slotUUID));
        adLoader.loadAd(this);
    }

    /**
     * This is the called when the ad request goes wrong. If this happened on the initial
     * request, the ad is loaded from MoPub without bidder keywords; later failures are ignored.
     */
    @Override
    public final void onFailure(AdError adError)
    {
        // Later failures change neither the keywords nor the view.
        if(_firstRequest)
        {
            _firstRequest = false;
            LoadMoPubAdView();
        }
    }

    /**
     * This is called when the bidder has formed a response. The keywords are set here and then,
     * if this is the first response, the ad is loaded from MoPub.
     */
    @Override
    public final void onSuccess(DTBAdResponse dtbAdResponse)
    {
        // Keywords are set before the first load so the first MoPub request carries the bid.
        // SetKeywords drops them when debug keywords name another bidder.
        SetKeywords(dtbAdResponse.getMoPubKeywords());

        if(_firstRequest)
        {
            _firstRequest = false;
            LoadMoPubAdView();
        }
    }

    @Override
    public final String GetDebugKeywordsName()
    {
        // This name must appear in the debug keywords for this bidder to keep its keywords. The
        // interstitial helper uses the same name, so both pass or both are blocked.
        return "AmazonPublisherServices";
    }
}
