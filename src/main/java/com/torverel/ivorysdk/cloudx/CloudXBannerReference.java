/*
 * Wraps a CloudX banner or MREC view as a BannerReference. It registers itself for the view's ad
 * and revenue callbacks in its constructor and relays them to the owning bridge helper.
 */
package com.torverel.ivorysdk.cloudx;

import com.torverel.ivorysdk.core.BannerReference;

import io.cloudx.sdk.CloudXAd;
import io.cloudx.sdk.CloudXAdRevenueListener;
import io.cloudx.sdk.CloudXAdView;
import io.cloudx.sdk.CloudXAdViewListener;
import io.cloudx.sdk.CloudXError;

class CloudXBannerReference extends BannerReference implements CloudXAdViewListener, CloudXAdRevenueListener {
    private final CloudXAdModuleBridgeHelper _cloudXAdModuleBridgeHelper;


    public CloudXBannerReference(CloudXAdView bannerView, CloudXAdModuleBridgeHelper ivoryMaxAdapter) {
        super(bannerView);
        bannerView.setListener(this);
        bannerView.setRevenueListener(this);
        _cloudXAdModuleBridgeHelper = ivoryMaxAdapter;
    }

    @Override
    public void onAdClicked(CloudXAd cloudXAd) {
        // Clicks are reported as modal clicks, while collapse and expand events are ignored.
        _cloudXAdModuleBridgeHelper.OnBannerModalClicked(this);
    }

    @Override
    public void onAdCollapsed(CloudXAd cloudXAd) {

    }

    @Override
    public void onAdExpanded(CloudXAd cloudXAd) {

    }

    @Override
    public void onAdLoadFailed(String placement, CloudXError error) {
        // A load failure is recorded as a diagnostic first, and then passed to the helper, which
        // turns a null message into "Null Error".
        CloudXAdModuleBridgeHelper.HandleErrorDiagnostic("cloudx_errors.banner_onAdLoadFailed", error);
        _cloudXAdModuleBridgeHelper.OnBannerLoadFailed(this, error.getMessage());
    }

    @Override
    public void onAdLoaded(CloudXAd cloudXAd) {
        _cloudXAdModuleBridgeHelper.OnBannerLoaded(this);
    }

    @Override
    public void onAdRevenuePaid(CloudXAd cloudXAd) {
        // Revenue goes to the helper's shared handler, which sends it as an impression record.
        _cloudXAdModuleBridgeHelper.onAdRevenuePaid(cloudXAd);
    }
}
