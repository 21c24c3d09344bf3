/*
 * Wraps a CloudX interstitial and turns its listener callbacks into bridge-helper events. It
 * reloads the ad on its own after the ad is closed, fails to display or fails to load. The helper
 * creates it in LoadInterstitial and drives load and show, while this object keeps the retry
 * counter that spaces out failed loads.
 */
package com.torverel.ivorysdk.cloudx;

import android.os.Handler;
import android.os.Looper;

import com.torverel.ivorysdk.core.PlatformHelper;

import io.cloudx.sdk.CloudXAd;
import io.cloudx.sdk.CloudXAdRevenueListener;
import io.cloudx.sdk.CloudXError;
import io.cloudx.sdk.CloudXInterstitialAd;
import io.cloudx.sdk.CloudXInterstitialListener;

import java.util.concurrent.TimeUnit;

class CloudXInterstitialReference implements CloudXInterstitialListener, CloudXAdRevenueListener {
    private final CloudXAdModuleBridgeHelper _cloudXAdModuleBridgeHelper;
    private CloudXInterstitialAd _interstitialAd;

    public String _adUnitId;

    /**
     * Counts consecutive load failures; a successful load resets it to 0, and it serves as the
     * backoff exponent.
     */
    private int retryAttempt = 0;

    public CloudXInterstitialReference(CloudXInterstitialAd interstitialAd, CloudXAdModuleBridgeHelper cloudXAdModuleBridgeHelper) {
        _cloudXAdModuleBridgeHelper = cloudXAdModuleBridgeHelper;
        _interstitialAd = interstitialAd;

        interstitialAd.setListener(this);
        _interstitialAd.setRevenueListener(this);
    }

    public CloudXInterstitialAd GetInterstitialAd() {
        return _interstitialAd;
    }


    @Override
    public void onAdClicked(CloudXAd cloudXAd) {
        _cloudXAdModuleBridgeHelper.OnInterstitialClicked(this);
    }

    @Override
    public void onAdDisplayFailed(CloudXAd cloudXAd, CloudXError error) {
        CloudXAdModuleBridgeHelper.HandleErrorDiagnostic("cloudx_errors.int_onAdDisplayFailed", error);
        PlatformHelper.Instance.LogErrorNative(error.getMessage());

        // A display failure is reported as a will-hide then hidden pair, and a reload then starts
        // at once with no delay.
        _cloudXAdModuleBridgeHelper.OnInterstitialWillHide(this);
        _cloudXAdModuleBridgeHelper.OnInterstitialHidden(this);
        _cloudXAdModuleBridgeHelper.ReloadInterstitial(this);
    }

    @Override
    public void onAdDisplayed(CloudXAd cloudXAd) {
        // The SDK's single displayed callback is split into will-show and then shown.
        _cloudXAdModuleBridgeHelper.OnInterstitialWillShow(this);
        _cloudXAdModuleBridgeHelper.OnInterstitialShown(this);
    }

    @Override
    public void onAdHidden(CloudXAd cloudXAd) {
        // After a close the ad is reloaded 500 ms later on the main thread through loadAd, which,
        // unlike ReloadInterstitial, raises no loading event.
        _cloudXAdModuleBridgeHelper.OnInterstitialWillHide(this);
        _cloudXAdModuleBridgeHelper.OnInterstitialHidden(this);

        // Reload the ad
        new Handler(Looper.getMainLooper()).postDelayed(this::loadAd, 500);
    }

    @Override
    public void onAdLoadFailed(String s, CloudXError error) {
        CloudXAdModuleBridgeHelper.HandleErrorDiagnostic("cloudx_errors.int_onAdLoadFailed", error);
        _cloudXAdModuleBridgeHelper.OnInterstitialLoadFailed(this, error.getMessage());

        // The counter is incremented first, and the delay is 2^min(6, attempt) seconds. The first
        // failure waits 2 s, then 4, 8, 16 and 32 s, and every failure from the sixth on waits 64
        // s.
        long retryDelay = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, ++retryAttempt)));
        new Handler(Looper.getMainLooper()).postDelayed(this::reloadAfterFailure, retryDelay);
    }

    @Override
    public void onAdLoaded(CloudXAd cloudXAd) {
        // A successful load resets the backoff, so the next failure waits 2 s again.
        retryAttempt = 0;
        _cloudXAdModuleBridgeHelper.OnInterstitialLoaded(this);
    }

    @Override
    public void onAdRevenuePaid(CloudXAd cloudXAd) {
        _cloudXAdModuleBridgeHelper.onAdRevenuePaid(cloudXAd);
    }

    private void loadAd() {
        _interstitialAd.load();
    }

    private void reloadAfterFailure() {
        // The retry goes through the helper, so a loading event is raised along with the new load.
        _cloudXAdModuleBridgeHelper.ReloadInterstitial(this);
    }
}
