/*
 * Wraps a MaxAdView as a core banner reference and becomes the view's listener, turning each MAX
 * banner event into the matching call on the bridge helper. Load and display failures first report
 * a diagnostic. A load failure also passes its message to the helper, while a display failure is
 * only logged natively. Modal shown and hidden calls come from both display and hide events and
 * from expand and collapse events.
 */
package com.torverel.ivorysdk.max;

import androidx.annotation.NonNull;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.torverel.ivorysdk.core.BannerReference;
import com.torverel.ivorysdk.core.PlatformHelper;

class MAXBannerReference extends BannerReference implements MaxAdViewAdListener {

    private final MAXAdModuleBridgeHelper _maxAdModuleBridgeHelper;

    public MAXBannerReference(MaxAdView adView, MAXAdModuleBridgeHelper maxAdModuleBridgeHelper) {

        super(adView);

        // The listener is registered in the constructor, so the view reports to this reference
        // from the first load onward.
        adView.setListener(this);
        _maxAdModuleBridgeHelper = maxAdModuleBridgeHelper;
    }

    @Override
    public void onAdLoaded(@NonNull MaxAd maxAd) {
        _maxAdModuleBridgeHelper.OnBannerLoaded(this);
    }

    @Override
    public void onAdLoadFailed(@NonNull String s, @NonNull MaxError maxError) {
        MAXAdModuleBridgeHelper.HandleErrorDiagnostic("max_errors.banner_onAdLoadFailed", maxError);
        _maxAdModuleBridgeHelper.OnBannerLoadFailed(this, maxError.getMessage());
    }

    @Override
    public void onAdDisplayed(@NonNull MaxAd maxAd) {
        _maxAdModuleBridgeHelper.OnBannerModalShown(this);
    }

    @Override
    public void onAdDisplayFailed(@NonNull MaxAd maxAd, @NonNull MaxError maxError) {
        MAXAdModuleBridgeHelper.HandleErrorDiagnostic("max_errors.banner_onAdDisplayFailed", maxError);
        // The helper is not told about display failures; only the native error log records them.
        PlatformHelper.Instance.LogErrorNative(maxError.getMessage());
    }

    @Override
    public void onAdHidden(@NonNull MaxAd maxAd) {
        _maxAdModuleBridgeHelper.OnBannerModalHidden(this);
    }

    @Override
    public void onAdClicked(@NonNull MaxAd maxAd) {
        _maxAdModuleBridgeHelper.OnBannerModalClicked(this);
    }

    /**
     * Expand and collapse events are forwarded as modal shown and hidden.
     */
    @Override
    public void onAdExpanded(@NonNull MaxAd maxAd) {
        _maxAdModuleBridgeHelper.OnBannerModalShown(this);
    }

    @Override
    public void onAdCollapsed(@NonNull MaxAd maxAd) {
        _maxAdModuleBridgeHelper.OnBannerModalHidden(this);
    }

}
