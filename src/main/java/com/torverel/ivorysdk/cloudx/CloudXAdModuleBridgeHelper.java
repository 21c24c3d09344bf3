/*
 * Adapts the CloudX ad SDK to the shared AdModuleBridgeHelper contract. It initializes the SDK and
 * creates interstitial, rewarded and banner or MREC ads, then maps the base class's load, show,
 * hide, unload and ready queries onto them. Each ad is wrapped in a reference object that
 * registers itself as the SDK listener and calls back into the forwarding methods here, which
 * raise the shared base-class events. Initialize must run before any Load method, and a successful
 * start ends in FinishSDKInitialization. LoadConfig sets the banner background colour that
 * LoadBanner later applies, and revenue callbacks from the wrappers funnel into onAdRevenuePaid.
 */
package com.torverel.ivorysdk.cloudx;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.torverel.ivorysdk.core.AdModuleBridgeHelper;
import com.torverel.ivorysdk.core.BannerReference;
import com.torverel.ivorysdk.core.Ivory_Java;
import com.torverel.ivorysdk.core.PlatformHelper;

import io.cloudx.sdk.CloudX;
import io.cloudx.sdk.CloudXAd;
import io.cloudx.sdk.CloudXAdView;
import io.cloudx.sdk.CloudXError;
import io.cloudx.sdk.CloudXFullscreenAd;
import io.cloudx.sdk.CloudXInitializationConfiguration;
import io.cloudx.sdk.CloudXInitializationListener;
import io.cloudx.sdk.CloudXInterstitialAd;
import io.cloudx.sdk.CloudXLogLevel;
import io.cloudx.sdk.CloudXRewardedAd;
import io.cloudx.sdk.CloudXSdkConfiguration;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class CloudXAdModuleBridgeHelper extends AdModuleBridgeHelper {
    /**
     * User-profile debug flag key, read in Initialize and toggled in RenderDebug; it chooses DEBUG
     * or NONE as the SDK's minimum log level.
     */
    private static final String CLOUDX_DEBUG_LOGS_FLAG = "cloudx_debug_logs";

    /**
     * Packed ARGB colour for banner backgrounds, set by LoadConfig; -1 means unset, and LoadBanner
     * then leaves the view's own background. A configured opaque white (a=r=g=b=1) packs to
     * 0xFFFFFFFF, which equals -1, so it is handled the same as unset.
     */
    private int _backgroundColor = -1;

    // -----------------------------------
    // AdModuleBridgeHelper Interface Implementation
    // -----------------------------------

    @Override
    public boolean Initialize(Activity activity, String sdkKey) {
        // Warn if the consents module is not ready yet
        if (!Ivory_Java.Instance.Consents.IsReady()) {
            // Only a warning is raised; initialization carries on whether or not the consents
            // module is ready.
            Ivory_Java.Instance.Debug.AddWarning("CloudX Initialize is called but Consents modules is not initialized.", false);
        }
        // Update consent
        UpdateUserConsent(activity);
        // Whenever the consents module reports an SDK consent change, the consent update runs
        // again, posted to the main looper so it runs on the UI thread whatever thread raised the
        // event.
        Ivory_Java.Instance.Events.AddSystemEventListener(Ivory_Java.SystemEvents.CONSENTS_SdkConsentChanged, (e, d) -> {
            new Handler(Looper.getMainLooper()).post(() -> UpdateUserConsent());
        });

        // Initialize SDK
        CloudXInitializationConfiguration configuration =
                CloudXInitializationConfiguration.builder(sdkKey).build();

        // Initialization is asynchronous: this call returns at once and the result arrives later
        // through one of the two callbacks, so the true returned below only means the request was
        // started.
        CloudX.initialize(configuration, new CloudXInitializationListener() {
            @Override
            public void onInitialized(CloudXSdkConfiguration cloudXSdkConfiguration) {
                // On success the flow continues in FinishSDKInitialization, which reports the
                // network ready only if an activity is still alive.
                PlatformHelper.Instance.LogInfoNative("✅ CloudX SDK initialized successfully");
                FinishSDKInitialization(); // Finish initialization process
            }

            @Override
            public void onInitializationFailed(CloudXError cloudXError) {
                // On failure the SDK's error message goes to the native side, and nothing here
                // schedules a retry.
                PlatformHelper.Instance.LogInfoNative("❌ Failed to initialize CloudX SDK: " + cloudXError.getMessage());
                OnInitializeFailedNative(cloudXError.getMessage());
            }
        });

        // The log level comes from the persisted debug flag, and RenderDebug can change it later
        // at runtime without a restart.
        if (Ivory_Java.Instance.UserProfile.IsDebugFlagActive(CLOUDX_DEBUG_LOGS_FLAG, false))
            CloudX.setMinLogLevel(CloudXLogLevel.DEBUG);
        else
            CloudX.setMinLogLevel(CloudXLogLevel.NONE);

        return true;
    }

    @Override
    public boolean LoadConfig(String jsonString) {
        // The colour is parsed only when the base class accepts the config; if the base class
        // rejects it, false is returned and _backgroundColor is left untouched.
        if (super.LoadConfig(jsonString)) {
            try {
                JSONObject jsonObject = new JSONObject(jsonString);
                // The colour must be a nested object with a, r, g and b numbers in 0..1, for
                // example {"a":1,"r":0,"g":0,"b":0} for opaque black. A missing component throws
                // JSONException, which is logged, and the method still returns true with the
                // previous colour kept.
                if (jsonObject.has("banner_background_color") && jsonObject.get("banner_background_color") instanceof JSONObject bannerBackgroundColor) {
                    _backgroundColor = ARGBtoColorInt((float) bannerBackgroundColor.getDouble("a"), (float) bannerBackgroundColor.getDouble("r"), (float) bannerBackgroundColor.getDouble("g"), (float) bannerBackgroundColor.getDouble("b"));
                }
            } catch (JSONException e) {
                PlatformHelper.Instance.LogErrorNative(e.getMessage() + " " + Arrays.toString(e.getStackTrace()));
            }
            return true;
        }
        return false;
    }

    @Override
    public BannerAdInstance CreateBannerAdInstance(
            String adUnitId, float adWidth, float adHeight,
            String[] mediatedNetworks, float[] floors, float[] tmaxs,
            String[] eids, String[] keyValuePairs) {
        // All arguments and this helper are passed straight through to SingleBannerAdInstance.
        return new SingleBannerAdInstance(CloudXAdModuleBridgeHelper.this, adUnitId, adWidth, adHeight, mediatedNetworks, floors, tmaxs, eids, keyValuePairs);
    }

    @Override
    public Object LoadInterstitial(Activity context, String adpiease_ad_unit_id, String adpiease_placement, JSONObject adSetting) {
        // Loading happens only for the platform's current activity; any other activity, or a null
        // one while a current activity exists, yields null and no ad is created.
        Activity activity = PlatformHelper.Instance.GetActivity();
        if (context != activity) {
            return null;
        }

        // The wrapper is built before load() so that its listener is registered before any load
        // callback can fire.
        CloudXInterstitialAd interstitialAd = CloudX.createInterstitial(adpiease_ad_unit_id);
        CloudXInterstitialReference interstitialReference = new CloudXInterstitialReference(interstitialAd, this);
        interstitialReference._adUnitId = adpiease_ad_unit_id;
        interstitialAd.load();
        return interstitialReference;
    }

    @Override
    public boolean ReloadInterstitial(Object interstitialReference) {
        // Starts a new load on the same ad object, then reports the loading state to the base
        // class. The interstitial wrapper also calls this after a display failure and after its
        // load-failure backoff delay.
        var cloudXInterstitialReference = ((CloudXInterstitialReference) interstitialReference);
        var interstitialAd = cloudXInterstitialReference.GetInterstitialAd();
        interstitialAd.load();
        OnInterstitialLoading(interstitialReference);
        return true;
    }

    @Override
    public boolean ShowInterstitial(Object interstitialReference) {
        // Showing needs a live activity and an ad that reports ready; otherwise false is returned
        // and no load is started here.
        Activity activity = PlatformHelper.Instance.GetActivity();
        if (activity == null) {
            return false;
        }

        CloudXFullscreenAd interstitialAd = ((CloudXInterstitialReference) interstitialReference).GetInterstitialAd();
        if (interstitialAd.isAdReady())
        {
            interstitialAd.show(activity);
            return true;
        }
        return false;
    }

    /**
     * Destroys the SDK ad object, but the wrapper still holds the destroyed instance.
     */
    @Override
    public void UnloadInterstitial(Object interstitialReference) {
        ((CloudXInterstitialReference) interstitialReference).GetInterstitialAd().destroy();
    }

    @Override
    public boolean IsInterstitialLoaded(Object interstitialReference) {
        return ((CloudXInterstitialReference) interstitialReference).GetInterstitialAd().isAdReady();
    }

    @Override
    public Object LoadRewardedVideo(String adpiease_ad_unit_id) {
        // Unlike LoadInterstitial, this only checks that some activity exists; the activity itself
        // is not used by the load.
        Activity activity = PlatformHelper.Instance.GetActivity();
        if (activity == null) {
            return null;
        }

        // As with interstitials, the wrapper takes the listener role before load() is called.
        CloudXRewardedAd rewardedAd = CloudX.createRewarded(adpiease_ad_unit_id);
        CloudXRewardedAdReference rewardedAdReference = new CloudXRewardedAdReference(rewardedAd, this);
        rewardedAd.load();

        return rewardedAdReference;
    }

    /**
     * Unlike ReloadInterstitial, no loading event is raised here.
     */
    @Override
    public boolean ReloadRewardedVideo(Object rewardedVideoReference) {
        ((CloudXRewardedAdReference) rewardedVideoReference).GetRewardedAd().load();

        return true;
    }

    @Override
    public boolean ShowRewardedVideo(Object rewardedVideoReference) {
        // Same rule as ShowInterstitial: a live activity and a ready ad are required, or false is
        // returned.
        Activity activity = PlatformHelper.Instance.GetActivity();
        if (activity == null) {
            return false;
        }

        CloudXFullscreenAd rewardedAd = ((CloudXRewardedAdReference) rewardedVideoReference).GetRewardedAd();
        if (rewardedAd.isAdReady()) {
            rewardedAd.show(activity);
            return true;
        }

        return false;
    }

    @Override
    public void UnloadRewardedVideo(Object rewardedVideoReference) {
        CloudXFullscreenAd rewardedAd = ((CloudXRewardedAdReference) rewardedVideoReference).GetRewardedAd();
        rewardedAd.destroy();
    }

    @Override
    public boolean IsRewardedVideoLoaded(Object rewardedVideoReference) {
        CloudXFullscreenAd rewardedAd = ((CloudXRewardedAdReference) rewardedVideoReference).GetRewardedAd();
        return rewardedAd.isAdReady();
    }

    @Override
    public BannerReference LoadBanner(Activity context, String adUnitId, float adWidth, float adHeight, String customMediationData, JSONObject adSettings) {
        CloudXAdView bannerView;

        // The size chooses the format: when both dimensions are at least 300x250 the view is an
        // MREC, otherwise a standard banner. For example 320x50 gives a banner and 300x250 an
        // MREC, while 728x90 gives a banner because its height is under 250.
        if (adWidth >= 300 && adHeight >= 250)
            bannerView = CloudX.createMREC(adUnitId);
        else
            bannerView = CloudX.createBanner(adUnitId);

        // The view starts hidden until ShowBanner makes it visible, and auto-refresh starts right
        // away, before ShowBanner is ever called.
        bannerView.setVisibility(View.GONE);
        bannerView.startAutoRefresh();

        // The wrapper's constructor registers it as the view's ad listener and revenue listener.
        BannerReference bannerReference = new CloudXBannerReference(bannerView, this);

        // Set layout params
        int screenWidth = (int) (adWidth * _displayDensity);
        // Sizes are scaled by the base class's _displayDensity into pixels and truncated. For
        // example 320x50 at density 2.75 gives 880x137, since 137.5 is truncated.
        int screenHeight = (int) (adHeight * _displayDensity);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(screenWidth, screenHeight);
        // The view is centred within whatever FrameLayout later holds it; LoadBanner itself never
        // adds it to a parent.
        params.gravity = Gravity.CENTER;
        bannerView.setLayoutParams(params);

        // Set banner background color
        int backgroundColor = _backgroundColor;
        if (backgroundColor != -1)
            bannerView.setBackgroundColor(backgroundColor);

        return bannerReference;
    }

    @Override
    public boolean ReloadBanner(BannerReference bannerReference) {
        // The cast assumes the reference was produced by LoadBanner, so its view is a
        // CloudXAdView.
        CloudXAdView bannerView = (CloudXAdView)bannerReference.GetBannerView();
        bannerView.load();
        return true;
    }

    @Override
    public boolean ShowBanner(BannerReference bannerReference) {
        CloudXAdView bannerView = (CloudXAdView)bannerReference.GetBannerView();
        // Visibility is the only show and hide state here: IsBannerShown reads it back, and
        // OnBannerShown fires at once without waiting for an ad to load.
        bannerView.setVisibility(View.VISIBLE);
        OnBannerShown(bannerReference);

        return true;
    }

    @Override
    public boolean HideBanner(BannerReference bannerReference) {
        CloudXAdView bannerView = (CloudXAdView)bannerReference.GetBannerView();
        // Hiding only sets the view to GONE; the view and its auto-refresh stay in place until
        // UnloadBanner destroys it.
        bannerView.setVisibility(View.GONE);
        OnBannerHidden(bannerReference);

        return true;
    }

    @Override
    public void UnloadBanner(BannerReference bannerReference) {
        CloudXAdView bannerView = (CloudXAdView)bannerReference.GetBannerView();
        bannerView.destroy();
    }

    @Override
    public boolean IsBannerShown(BannerReference bannerReference) {
        CloudXAdView bannerView = (CloudXAdView)bannerReference.GetBannerView();
        return bannerView.getVisibility() == View.VISIBLE;
    }

    @Override
    public void RenderDebug() {
        super.RenderDebug();

        // Debug logs
        {
            Ivory_Java ivory = Ivory_Java.Instance;
            // The persisted flag is drawn as a checkbox. On a change, its inverse, which equals
            // the new checkbox value, is stored, and the matching log level is applied
            // immediately.
            boolean oldIsDebugLogsEnabled = ivory.UserProfile.IsDebugFlagActive(CLOUDX_DEBUG_LOGS_FLAG, false);
            boolean newIsDebugLogsEnabled = ivory.Debug.ImGuiCheckbox("Debug Logs", oldIsDebugLogsEnabled);
            if (newIsDebugLogsEnabled != oldIsDebugLogsEnabled) {
                ivory.UserProfile.SetDebugFlagActive(CLOUDX_DEBUG_LOGS_FLAG, !oldIsDebugLogsEnabled);

                // Apply the minimum log level
                if (oldIsDebugLogsEnabled)
                    CloudX.setMinLogLevel(CloudXLogLevel.NONE);
                else
                    CloudX.setMinLogLevel(CloudXLogLevel.DEBUG);
            }
        }

        // Test mode info
        {
            Ivory_Java ivory = Ivory_Java.Instance;
            // The button only shows an explanatory warning; no setting is changed.
            if (ivory.Debug.ImGuiButton("Test Mode Info")) {
                ivory.Debug.AddWarning("Test mode is server-controlled via device whitelisting. This provides better security and control over which devices receive test ads.", true);
            }
        }
    }

    // -----------------------------------
    // Callbacks forwarded from ad references
    // -----------------------------------

    public final void OnBannerLoadFailed(CloudXBannerReference bannerReference, String errorMessage) {
        // Narrowing the wrapper to the base type makes the base-class overload win instead of this
        // method calling itself, and a null message becomes "Null Error".
        OnBannerLoadFailed((BannerReference) bannerReference, errorMessage == null ? "Null Error" : errorMessage);
    }

    public final void OnBannerLoaded(CloudXBannerReference bannerReference) {
        OnBannerLoaded((BannerReference) bannerReference);
    }

    public final void OnBannerModalClicked(CloudXBannerReference bannerReference) {
        OnBannerModalClicked((BannerReference) bannerReference);
    }

    public final void OnBannerModalHidden(CloudXBannerReference bannerReference) {
        OnBannerModalHidden((BannerReference) bannerReference);
    }

    public final void OnBannerModalShown(CloudXBannerReference bannerReference) {
        OnBannerModalShown((BannerReference) bannerReference);
    }

    public final void OnInterstitialClicked(CloudXInterstitialReference interstitialReference) {
        // The (Object) cast selects the base-class overload; without it this call would resolve
        // back to this same method and recurse.
        OnInterstitialClicked((Object) interstitialReference);
    }

    public final void OnInterstitialExpired(CloudXInterstitialReference interstitialReference) {
        OnInterstitialExpired((Object) interstitialReference);
    }

    public final void OnInterstitialHidden(CloudXInterstitialReference interstitialReference) {
        OnInterstitialHidden((Object) interstitialReference);
    }

    public final void OnInterstitialLoadFailed(CloudXInterstitialReference interstitialReference, String errorMessage) {
        OnInterstitialLoadFailed((Object) interstitialReference, errorMessage == null ? "Null Error" : errorMessage);
    }

    public final void OnInterstitialLoaded(CloudXInterstitialReference interstitialReference) {
        OnInterstitialLoaded((Object) interstitialReference);
    }

    public final void OnInterstitialShown(CloudXInterstitialReference interstitialReference) {
        OnInterstitialShown((Object) interstitialReference);
    }

    public final void OnInterstitialWillHide(CloudXInterstitialReference interstitialReference) {
        OnInterstitialWillHide((Object) interstitialReference);
    }

    public final void OnInterstitialWillShow(CloudXInterstitialReference interstitialReference) {
        OnInterstitialWillShow((Object) interstitialReference);
    }

    public final void OnRewardedVideoClicked(CloudXRewardedAdReference rewardedAdReference) {
        // Rewarded events go to separately named ...Native base methods, so no cast is needed;
        // unlike the banner and interstitial forwarders, a null error message is passed on
        // unchanged.
        super.OnRewardedVideoClickedNative(rewardedAdReference);
    }

    public final void OnRewardedVideoExpired(CloudXRewardedAdReference rewardedAdReference) {
        super.OnRewardedVideoExpiredNative(rewardedAdReference);
    }

    public final void OnRewardedVideoHidden(CloudXRewardedAdReference rewardedAdReference) {
        super.OnRewardedVideoHiddenNative(rewardedAdReference);
    }

    public final void OnRewardedVideoLoadFailed(CloudXRewardedAdReference rewardedAdReference, String errorMessage) {
        super.OnRewardedVideoLoadFailedNative(rewardedAdReference, errorMessage);
    }

    public final void OnRewardedVideoLoaded(CloudXRewardedAdReference rewardedAdReference) {
        super.OnRewardedVideoLoadedNative(rewardedAdReference);
    }

    public final void OnRewardedVideoLoading(CloudXRewardedAdReference rewardedAdReference) {
        super.OnRewardedVideoLoadingNative(rewardedAdReference);
    }

    public final void OnRewardedVideoPlayFailed(CloudXRewardedAdReference rewardedAdReference, String errorMessage) {
        super.OnRewardedVideoPlayFailedNative(rewardedAdReference, errorMessage);
    }

    public final void OnRewardedVideoRewarded(CloudXRewardedAdReference rewardedAdReference, String reward) {
        super.OnRewardedVideoRewardedNative(rewardedAdReference, reward);
    }

    public final void OnRewardedVideoShown(CloudXRewardedAdReference rewardedAdReference) {
        super.OnRewardedVideoShownNative(rewardedAdReference);
    }

    public final void OnRewardedVideoWillHide(CloudXRewardedAdReference rewardedAdReference) {
        super.OnRewardedVideoWillHideNative(rewardedAdReference);
    }

    public final void OnRewardedVideoWillShow(CloudXRewardedAdReference rewardedAdReference) {
        super.OnRewardedVideoWillShowNative(rewardedAdReference);
    }

    // -----------------------------------
    // Ad revenue
    // -----------------------------------

    public void onAdRevenuePaid(CloudXAd cloudXAd) {
        // Revenue events from the banner and interstitial wrappers arrive here and are turned into
        // one impression record.
        PlatformHelper.Instance.LogInfoNative("CloudX Revenue: " + cloudXAd.getRevenue() + " from "+cloudXAd.getNetworkName());

        JSONObject revenueData = new JSONObject();
        try {

            // A revenue of -1 leaves out ad_value and ad_currency, so the record carries only the
            // descriptive fields; any other value is tagged as USD.
            if (cloudXAd.getRevenue() != -1) {
                revenueData.put("ad_value", cloudXAd.getRevenue());
                revenueData.put("ad_currency", "USD");
            }
            revenueData.put("ad_mediator", "CloudX");
            revenueData.put("adunit_id", cloudXAd.getAdUnitId());
            revenueData.put("placement_id", cloudXAd.getPlacement());
            revenueData.put("ad_source", cloudXAd.getNetworkName());
            // A null network placement becomes an empty string, so ad_source_id is always present.
            revenueData.put("ad_source_id", cloudXAd.getNetworkPlacement() != null ? cloudXAd.getNetworkPlacement() : "");
            revenueData.put("ad_format", cloudXAd.getAdFormat().getName());

        } catch (JSONException e) {
            // A JSON failure is only printed, and the partly filled object is still sent as an
            // impression below.
            e.printStackTrace();
        }

        OnAdImpressionTracked(revenueData);
    }

    private void UpdateUserConsent() {
        // This overload is used by the consent-change listener, which has no activity of its own,
        // so it looks up the current activity at call time.
        UpdateUserConsent(PlatformHelper.Instance.GetActivity());
    }

    private void UpdateUserConsent(Activity activity) {
    }

    public static int ARGBtoColorInt(float a, float r, float g, float b) {
        // Each component in 0..1 is scaled to 0..255, rounded by adding 0.5 before truncation, and
        // packed as 0xAARRGGBB. For example a=1, r=0.5, g=0, b=0.25 gives 255, 128, 0 and 64,
        // which is 0xFF800040. Values outside 0..1 are not clamped and can spill into the
        // neighbouring byte.
        return ((int) (a * 255.0f + 0.5f) << 24) |
                ((int) (r * 255.0f + 0.5f) << 16) |
                ((int) (g * 255.0f + 0.5f) <<  8) |
                (int) (b * 255.0f + 0.5f);
    }

    private void FinishSDKInitialization() {
        Activity activity = PlatformHelper.Instance.GetActivity();
        // With no live activity the method returns early, so the network is neither marked
        // initialized nor reported to native, even though the SDK itself started.
        if (activity == null || activity.isFinishing()) {
            return;
        }

        // Lifecycle callbacks are registered but currently do nothing
        activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
        // The network is marked initialized before the native side is told that initialization
        // finished.
        TrySettingAdNetworkInitialized("CloudX");
        OnInitializedNative();
    }

    public static void HandleErrorDiagnostic(String category, CloudXError error) {
        // Diagnostics are recorded only while the debug report is active, under the caller's
        // category, such as cloudx_errors.banner_onAdLoadFailed. The error's code, message and
        // cause go into a single JSON string.
        if (Ivory_Java.Instance.UserProfile.IsDebugReportActive()) {
            JSONObject diagnosticObject = new JSONObject();
            try {
                diagnosticObject.put("code", error.getCode());
                diagnosticObject.put("message", error.getMessage());
                diagnosticObject.put("cause", error.getCause());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Ivory_Java.Instance.Debug.AddDiagnostics(category, diagnosticObject.toString());
        }
    }
}
