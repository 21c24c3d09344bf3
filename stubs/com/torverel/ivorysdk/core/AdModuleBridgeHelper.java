// Stand-in for the in-house ad SDK's base of its ad modules (its core is native code that cannot be had).
// The members the modules call and override. The native core is what creates modules and receives their
// callbacks; here no core runs, so the callbacks to it go nowhere and no ad is ever asked for.
package com.torverel.ivorysdk.core;

import android.app.Activity;
import android.content.res.Resources;
import android.widget.FrameLayout;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashSet;
import java.util.Set;

public abstract class AdModuleBridgeHelper {
    private static final Set<String> initializedAdNetworks = new HashSet<>();

    protected float _displayDensity = Resources.getSystem().getDisplayMetrics().density;

    public abstract boolean Initialize(Activity activity, String sdkKey);

    /** Accepts a config that is a JSON object. */
    public boolean LoadConfig(String jsonString) {
        try {
            new JSONObject(jsonString);
            return true;
        } catch (JSONException | NullPointerException e) {
            return false;
        }
    }

    public void RenderDebug() {}

    public BannerAdInstance CreateBannerAdInstance(String bannerAdUnitId, float bannerPixelDensity, float bannerRefreshTime,
            String[] bannerAdSizes, float[] bannerSafeAreaFrame, float[] bannerFrame, String[] disabledInstances,
            String[] preferredNetworkOptions) {
        return new SingleBannerAdInstance(this, bannerAdUnitId, bannerPixelDensity, bannerRefreshTime, bannerAdSizes,
                bannerSafeAreaFrame, bannerFrame, disabledInstances, preferredNetworkOptions);
    }

    public abstract BannerReference LoadBanner(Activity activity, String adUnitId, float adWidth, float adHeight,
            String customMediationData, JSONObject adSettings);
    public abstract boolean ReloadBanner(BannerReference bannerReference);
    public abstract boolean ShowBanner(BannerReference bannerReference);
    public abstract boolean HideBanner(BannerReference bannerReference);
    public abstract void UnloadBanner(BannerReference bannerReference);
    public abstract boolean IsBannerShown(BannerReference bannerReference);

    public abstract Object LoadInterstitial(Activity activity, String adUnitId, String placement, JSONObject adSettings);
    public abstract boolean ReloadInterstitial(Object interstitialReference);
    public abstract boolean ShowInterstitial(Object interstitialReference);
    public abstract void UnloadInterstitial(Object interstitialReference);
    public abstract boolean IsInterstitialLoaded(Object interstitialReference);

    public abstract Object LoadRewardedVideo(String adUnitId);
    public abstract boolean ReloadRewardedVideo(Object rewardedVideoReference);
    public abstract boolean ShowRewardedVideo(Object rewardedVideoReference);
    public abstract void UnloadRewardedVideo(Object rewardedVideoReference);
    public abstract boolean IsRewardedVideoLoaded(Object rewardedVideoReference);

    /** True the first time a network is marked initialized. */
    public static synchronized boolean TrySettingAdNetworkInitialized(String adNetworkName) {
        return initializedAdNetworks.add(adNetworkName);
    }

    // Callbacks to the native core (none runs here)
    public void OnInitializedNative() {}
    public void OnInitializeFailedNative(String message) {}
    public void OnAdImpressionTracked(JSONObject revenueData) {}

    public void OnBannerLoaded(BannerReference banner) {}
    public void OnBannerLoadFailed(BannerReference banner, String message) {}
    public void OnBannerShown(BannerReference banner) {}
    public void OnBannerHidden(BannerReference banner) {}
    public void OnBannerModalShown(BannerReference banner) {}
    public void OnBannerModalHidden(BannerReference banner) {}
    public void OnBannerModalClicked(BannerReference banner) {}

    public void OnInterstitialLoading(Object interstitial) {}
    public void OnInterstitialLoaded(Object interstitial) {}
    public void OnInterstitialLoadFailed(Object interstitial, String message) {}
    public void OnInterstitialExpired(Object interstitial) {}
    public void OnInterstitialClicked(Object interstitial) {}
    public void OnInterstitialWillShow(Object interstitial) {}
    public void OnInterstitialShown(Object interstitial) {}
    public void OnInterstitialWillHide(Object interstitial) {}
    public void OnInterstitialHidden(Object interstitial) {}

    public void OnRewardedVideoLoadingNative(Object rewardedVideo) {}
    public void OnRewardedVideoLoadedNative(Object rewardedVideo) {}
    public void OnRewardedVideoLoadFailedNative(Object rewardedVideo, String message) {}
    public void OnRewardedVideoExpiredNative(Object rewardedVideo) {}
    public void OnRewardedVideoPlayFailedNative(Object rewardedVideo, String message) {}
    public void OnRewardedVideoClickedNative(Object rewardedVideo) {}
    public void OnRewardedVideoWillShowNative(Object rewardedVideo) {}
    public void OnRewardedVideoShownNative(Object rewardedVideo) {}
    public void OnRewardedVideoWillHideNative(Object rewardedVideo) {}
    public void OnRewardedVideoHiddenNative(Object rewardedVideo) {}
    public void OnRewardedVideoRewardedNative(Object rewardedVideo, String rewardInfo) {}

    /** The container the core places a module's banner in. */
    public static class BannerAdInstance extends FrameLayout {
        public BannerAdInstance(AdModuleBridgeHelper helper) {
            super(PlatformHelper.Instance.GetApplication());
        }
    }

    /** A banner place served by one ad unit. */
    public static class SingleBannerAdInstance extends BannerAdInstance {
        public SingleBannerAdInstance(AdModuleBridgeHelper helper, String bannerAdUnitId, float bannerPixelDensity,
                float bannerRefreshTime, String[] bannerAdSizes, float[] bannerSafeAreaFrame, float[] bannerFrame,
                String[] disabledInstances, String[] preferredNetworkOptions) {
            super(helper);
        }
    }
}
