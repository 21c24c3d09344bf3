/*
 * Owns one MaxInterstitialAd, listens to its events and forwards them to the bridge helper while
 * keeping an ad loading. After a hide or a display failure, it asks the helper to reload at once.
 * After a load failure, it schedules a reload on the main thread with a growing delay.
 * retryAttempt counts consecutive load failures and returns to 0 on a successful load.
 */
package com.torverel.ivorysdk.max;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.torverel.ivorysdk.core.PlatformHelper;

import java.util.concurrent.TimeUnit;

class MAXInterstitialReference implements MaxAdListener {

    private int retryAttempt = 0;
    private final MAXAdModuleBridgeHelper _maxAdModuleBridgeHelper;
    private final MaxInterstitialAd _interstitialAd;

    /**
     * Static so that BridgeRunnable can trigger a reload through the helper from a plain target
     * object.
     */
    public static void reloadInterstitial(MAXInterstitialReference maxInterstitialReference) {
        maxInterstitialReference._maxAdModuleBridgeHelper.ReloadInterstitial(maxInterstitialReference);
    }

    public MAXInterstitialReference(@NonNull MaxInterstitialAd interstitialAd, MAXAdModuleBridgeHelper maxAdModuleBridgeHelper) {

        _maxAdModuleBridgeHelper = maxAdModuleBridgeHelper;
        _interstitialAd = interstitialAd;

        interstitialAd.setListener(this);
    }

    @NonNull
    public MaxInterstitialAd GetInterstitialAd() {
        return _interstitialAd;
    }

    @Override
    public void onAdLoaded(@NonNull MaxAd maxAd) {
        retryAttempt = 0;
        _maxAdModuleBridgeHelper.OnInterstitialLoaded(this);
    }

    @Override
    public void onAdLoadFailed(@NonNull String s, @NonNull MaxError maxError) {

        MAXAdModuleBridgeHelper.HandleErrorDiagnostic("max_errors.int_onAdLoadFailed", maxError);
        _maxAdModuleBridgeHelper.OnInterstitialLoadFailed(this, maxError.getMessage());

        // exponential backoff, capped at 64 seconds
        retryAttempt++;
        // The exponent is capped at 6, so attempts 1, 2 and 3 wait 2, 4 and 8 seconds, and attempt
        // 6 and every later one waits 64 seconds.
        long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryAttempt)));
        // Posting to the main looper runs the reload on the UI thread, whatever thread delivered
        // the failure.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(() -> reloadInterstitial(this), delayMillis);
    }

    @Override
    public void onAdDisplayed(@NonNull MaxAd maxAd) {

        // Both show notifications come from the single displayed event, in will-show then shown
        // order.
        _maxAdModuleBridgeHelper.OnInterstitialWillShow(this);
        _maxAdModuleBridgeHelper.OnInterstitialShown(this);
    }

    @Override
    public void onAdDisplayFailed(@NonNull MaxAd maxAd, @NonNull MaxError maxError) {

        MAXAdModuleBridgeHelper.HandleErrorDiagnostic("max_errors.int_onAdDisplayFailed", maxError);
        PlatformHelper.Instance.LogErrorNative(maxError.getMessage());

        // A display failure is reported as a hide, so the helper ends in the closed state. It then
        // reloads at once, with no backoff.
        _maxAdModuleBridgeHelper.OnInterstitialWillHide(this);
        _maxAdModuleBridgeHelper.OnInterstitialHidden(this);

        _maxAdModuleBridgeHelper.ReloadInterstitial(this);
    }

    @Override
    public void onAdHidden(@NonNull MaxAd maxAd) {
        _maxAdModuleBridgeHelper.OnInterstitialWillHide(this);
        _maxAdModuleBridgeHelper.OnInterstitialHidden(this);

        _maxAdModuleBridgeHelper.ReloadInterstitial(this);
    }

    @Override
    public void onAdClicked(@NonNull MaxAd maxAd) {
        _maxAdModuleBridgeHelper.OnInterstitialClicked(this);
    }
}
