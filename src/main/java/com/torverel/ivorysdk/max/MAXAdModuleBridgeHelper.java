/*
 * Connects the app's ad layer to AppLovin MAX mediation. It pushes consent and identity tokens to
 * the mediated networks, starts the SDK, creates interstitial, rewarded and banner ads, and
 * reports revenue and errors back to the base bridge. Initialize applies consent, settings and
 * tokens, then starts the SDK at once or after ad-token renewal; either way it ends in
 * FinishSDKInitialization, which sets up Amazon bidding and calls OnInitializedNative. LoadConfig
 * stores mute, location and banner-color values in fields that Initialize, FinishSDKInitialization
 * and LoadBanner read later, so the config must be loaded first to take effect. Consent and token
 * change events are posted to the main thread and re-run UpdateUserConsent and UpdateAdTokens.
 */
package com.torverel.ivorysdk.max;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.MRAIDPolicy;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdWaterfallInfo;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxNetworkResponseInfo;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.applovin.sdk.AppLovinSdkInitializationConfiguration;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.privacy.model.CCPA;
import com.chartboost.sdk.privacy.model.GDPR;
import com.facebook.ads.AdSettings;
import com.inmobi.sdk.InMobiSdk;
import com.torverel.ivorysdk.core.AdModuleBridgeHelper;
import com.torverel.ivorysdk.core.BannerReference;
import com.torverel.ivorysdk.core.Ivory_Java;
import com.torverel.ivorysdk.core.PlatformHelper;
import com.renlarix.sdk.RenlaRix;
import com.renlarix.sdk.RenlaRixTargetingData;
import com.renlarix.sdk.privacy.RenlaRixPrivacyPreferences;
import com.uid2.securesignals.gma.UID2MediationAdapter;
import com.unity3d.ads.metadata.MetaData;
import com.unity3d.mediation.LevelPlay;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as the revenue listener of every ad it creates. Ads go back to callers as
 * MAX*Reference wrappers, which later calls cast back to reach the SDK object. The wrappers'
 * events come back through the typed On* forwarders at the end of this class.
 */
public class MAXAdModuleBridgeHelper extends AdModuleBridgeHelper implements MaxAdRevenueListener {
    /**
     * Created in Initialize; nothing else in this class reads it.
     */
    private UID2MediationAdapter _uid2MediationGAMAdapter;

    /**
     * Defaults to muted and is overridden by "mute_audio" in LoadConfig. It is copied into the SDK
     * settings only once, in Initialize, so a config loaded after that call does not change it.
     */
    private boolean _muteAudio = true;
    /**
     * Set from "location_collection" in LoadConfig. It only decides whether Amazon geolocation is
     * turned on in FinishSDKInitialization.
     */
    private boolean _locationCollection = false;
    /**
     * White acts as "no custom color": LoadBanner only sets a background when this differs from
     * white.
     */
    private int _backgroundColor = Color.WHITE;

    // Initializes the SDK once token renewal is over; returns whether the listener is done
    private boolean initializeAppLovinSdk(Activity activity, AppLovinSdkInitializationConfiguration initConfig, String eventName, String data) {
        // Runs on each token RenewCompleted event. If another renewal is under way by then,
        // nothing is started and false is returned, so startup waits for a later completion.
        if (!Ivory_Java.Instance.AdTokens.IsRenewingTokens()) {
            AppLovinSdk.getInstance(activity).initialize(initConfig, new AppLovinSdk.SdkInitializationListener() {
                @Override
                public void onSdkInitialized(AppLovinSdkConfiguration appLovinSdkConfiguration) {
                    // Same completion path as the direct initialization branch in Initialize.
                    FinishSDKInitialization();
                }
            });
            return true;
        }
        return false;
    }
    /**
     * Runs once the SDK reports it is initialized. It sets up Amazon bidding, marks AppLovin as
     * initialized and notifies the native side.
     */
    private void FinishSDKInitialization() {
        Activity activity = PlatformHelper.Instance.GetActivity();
        // With no activity, or one that is finishing, nothing below runs. That includes marking
        // AppLovin initialized and calling OnInitializedNative.
        if (activity != null && !activity.isFinishing()) {
            activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                }

                @Override
                public void onActivityStarted(@NonNull Activity activity) {
                }

                @Override
                public void onActivityResumed(@NonNull Activity activity) {
                }

                @Override
                public void onActivityPaused(@NonNull Activity activity) {
                }

                @Override
                public void onActivityStopped(@NonNull Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(@NonNull Activity activity) {
                }
            });

            // Amazon setup runs only when the base helper's TrySettingAdNetworkInitialized returns
            // true for this network name.
            if(AdModuleBridgeHelper.TrySettingAdNetworkInitialized("AmazonPublisherServices")) {
                String amazonAppKey = null;
                try {
                    // The application id is read from the manifest meta-data key APSApplicationId.
                    // toString accepts the value whether the manifest stored it as text or as a
                    // number.
                    ApplicationInfo appInfo = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
                    Object key = appInfo.metaData.get("APSApplicationId");
                    if(key != null){
                        amazonAppKey = key.toString();
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    // A failed package lookup is logged and leaves the key null, so the Amazon
                    // registration below is skipped.
                    PlatformHelper.Instance.LogErrorNative(e.getMessage() + " " + Arrays.toString(e.getStackTrace()));
                }
                // A missing or empty id skips registration, MRAID setup and geolocation together.
                if(amazonAppKey != null && !amazonAppKey.isEmpty()) {
                    AdRegistration.getInstance(amazonAppKey, activity.getApplicationContext());
                    String[] mraidPoliciesArray = {"1.0", "2.0", "3.0"};
                    // MRAID versions 1.0 to 3.0 are declared as supported and used under the
                    // CUSTOM policy set next.
                    AdRegistration.setMRAIDSupportedVersions(mraidPoliciesArray);
                    AdRegistration.setMRAIDPolicy(MRAIDPolicy.CUSTOM);
                    // Geolocation is turned on only when the loaded config set location_collection
                    // to true. The default is false.
                    if (_locationCollection) {
                        AdRegistration.useGeoLocation(true);
                    }
                }
            }
            // AppLovin is marked initialized after Amazon; the returned flag is not used here.
            AdModuleBridgeHelper.TrySettingAdNetworkInitialized("AppLovin");
            OnInitializedNative();
        }
    }

    @Override
    public boolean Initialize(@NonNull Activity activity, @NonNull String sdkKey) {
        // Missing consent setup only produces a warning; initialization goes on with whatever
        // consent status is available.
        if (!Ivory_Java.Instance.Consents.IsReady()) {
            Ivory_Java.Instance.Debug.AddWarning("MAX Initialize is called but Consents modules is not initialized.", false);
        }
        // The SDK key is passed in; a key in the manifest is reported as an error
        final String appKey = PlatformHelper.Instance.GetManifestValue("applovin.sdk.key");
        // A non-empty manifest value means applovin.sdk.key is present there. The SDK key passed
        // in is still the one used below.
        if(!appKey.isEmpty()){
            Ivory_Java.Instance.Debug.AddError("applovin.sdk.key found in AndroidManifest.xml! It must be removed.", true);
        }

        // Consent is pushed to all networks before the SDK starts, so the first requests already
        // carry it.
        UpdateUserConsent(activity);

        // Later consent changes re-run UpdateUserConsent through postConsentChanged on the main
        // thread.
        Ivory_Java.Instance.Events.AddSystemEventListener(Ivory_Java.SystemEvents.CONSENTS_SdkConsentChanged, (eventName, data) -> postConsentChanged(eventName, data));

        // The config is built from the passed key with "max" as the mediation provider. The same
        // object is reused by the deferred path below.
        AppLovinSdkInitializationConfiguration initConfigBuilder = AppLovinSdkInitializationConfiguration.builder(sdkKey, activity)
                .setMediationProvider("max")
                .build();
        AppLovinSdk instance = AppLovinSdk.getInstance(activity);
        // Verbose logging follows the persisted debug flag (default false). The flag is set by
        // LoadConfig's verbose_logging or by the debug checkbox.
        instance.getSettings().setVerboseLogging(Ivory_Java.Instance.UserProfile.IsDebugFlagActive("max_verbose_logging",false));
        instance.getSettings().setMuted(_muteAudio);

        _uid2MediationGAMAdapter = new UID2MediationAdapter();

        // Tokens are written before the SDK starts so the uid2_token extra parameter is already in
        // the settings. Later token changes re-apply them through postAdTokensChanged.
        UpdateAdTokens();
        Ivory_Java.Instance.Events.AddSystemEventListener(Ivory_Java.SystemEvents.AD_TOKENS_TOKEN_ValueChanged, (eventName, data) -> postAdTokensChanged(eventName, data));

        // Startup is deferred only when the remote flag (default true) is on and a renewal is in
        // progress. For example, with the flag false the SDK starts now even while tokens are
        // renewing.
        if (Ivory_Java.Instance.RemoteConfigs.GetBooleanValue("ivory_max_init_wait_for_ad_tokens", true) && Ivory_Java.Instance.AdTokens.IsRenewingTokens())
            Ivory_Java.Instance.Events.SystemAddRemovableListener(Ivory_Java.SystemEvents.AD_TOKENS_TOKEN_RenewCompleted, (eventName, data) -> initializeAppLovinSdk(activity, initConfigBuilder, eventName, data));
        else
            AppLovinSdk.getInstance(activity).initialize(initConfigBuilder, new AppLovinSdk.SdkInitializationListener() {
                @Override
                public void onSdkInitialized(AppLovinSdkConfiguration appLovinSdkConfiguration) {
                    FinishSDKInitialization();
                }
            });
        // Always true. Actual completion is reported later through OnInitializedNative.
        return true;
    }

    @Override
    public Object LoadInterstitial(@NonNull Activity activity, @NonNull String adUnitId, @Nullable String preferredNetwork, @Nullable JSONObject bidInfo) {
        // The activity must be the exact current activity, compared by reference; any other
        // activity yields null and no ad.
        if(activity != PlatformHelper.Instance.GetActivity()){
            return null;
        }
        MaxInterstitialAd referenceAd = new MaxInterstitialAd(adUnitId);
        MAXInterstitialReference ad = new MAXInterstitialReference(referenceAd, this);
        // Revenue for this ad is reported through onAdRevenuePaid on this helper.
        referenceAd.setRevenueListener(this);
        // An Amazon bid is used only when both the network name matches and bid info is present.
        // Otherwise the ad loads through normal mediation.
        if (preferredNetwork != null && preferredNetwork.equals("AmazonPublisherServices") && bidInfo != null) {
            APSMAXInterstitialBidderHelper bidderHelper = null;
            try {
                // isVideo defaults to false, but a missing slotUUID throws. The catch then falls
                // back to a plain load and still returns the wrapper.
                bidderHelper = new APSMAXInterstitialBidderHelper(ad, bidInfo.optBoolean("isVideo", false), bidInfo.getString("slotUUID"));
            } catch (JSONException e) {
                e.printStackTrace();
                referenceAd.loadAd();
                return ad;
            }
            // The bidder helper starts the load itself, so loadAd is not called directly on this
            // path.
            bidderHelper.LoadBidderAd();
        } else {
            referenceAd.loadAd();
        }
        return ad;
    }
    @Override
    public Object LoadRewardedVideo(@NonNull String adUnitId) {
        // Returns null when no activity is available; otherwise the ad is created for the given
        // unit.
        if(PlatformHelper.Instance.GetActivity() == null){
            return null;
        }
        MaxRewardedAd referenceAd = MaxRewardedAd.getInstance(adUnitId);
        MAXRewardedAdReference ad = new MAXRewardedAdReference(referenceAd, this);
        referenceAd.setRevenueListener(this);
        // Loading starts right away; readiness is checked later through IsRewardedVideoLoaded.
        referenceAd.loadAd();
        return ad;
    }

    @Override
    public BannerReference LoadBanner(@NonNull Activity activity, @NonNull String adUnitId, float devicePixelWidth, float devicePixelHeight, @Nullable String preferredNetwork, @Nullable JSONObject bidInfo) {
        MaxAdView referenceBanner;
        // Both sizes must reach the medium-rectangle minimum for MREC. For example, 300x250 gives
        // MREC, while 320x50 gives a standard banner.
        if (devicePixelWidth >= 300 && devicePixelHeight >= 250) {
            referenceBanner = new MaxAdView(adUnitId, MaxAdFormat.MREC);
        } else {
            referenceBanner = new MaxAdView(adUnitId);
        }
        // Assign custom refresh time of the banner ad by adding a extra parameter with key "ad_refresh_seconds" and value custom refresh seconds.
        String banner_refresh_time = Ivory_Java.Instance.RemoteConfigs.GetStringValue("ad_refresh_seconds");
        // An empty remote value leaves the SDK's own refresh interval in place.
        if(!banner_refresh_time.isEmpty()) {
            referenceBanner.setExtraParameter("ad_refresh_seconds", banner_refresh_time);
        }
        referenceBanner.setExtraParameter("allow_pause_auto_refresh_immediately", "true");
        // The banner starts hidden with refresh stopped. Only ShowBanner makes it visible and
        // restarts refresh, and HideBanner reverses both.
        referenceBanner.setVisibility(View.GONE);
        referenceBanner.stopAutoRefresh();  // Auto-refresh is started when the banner is shown
        MAXBannerReference ad = new MAXBannerReference(referenceBanner, this);
        // Sizes are scaled by the base class's _displayDensity and truncated to ints. For example,
        // 320x50 at density 2.0 gives a 640x100 layout.
        FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(
                (int)(devicePixelWidth * _displayDensity),
                (int)(devicePixelHeight * _displayDensity)
        );
        adParams.gravity = Gravity.CENTER;
        referenceBanner.setLayoutParams(adParams);
        int bannerBackgroundColor = _backgroundColor;
        // A configured color equal to white is treated like no color, and the view keeps its own
        // background.
        if (bannerBackgroundColor != Color.WHITE) {
            referenceBanner.setBackgroundColor(bannerBackgroundColor);
        }
        referenceBanner.setRevenueListener(this);
        if (preferredNetwork != null && preferredNetwork.equals("AmazonPublisherServices") && bidInfo != null) {
            APSMAXBannerBidderHelper bidderHelper = null;
            try {
                // width, height and slotUUID are all required. If any is missing the catch loads
                // without the Amazon bid and still returns the wrapper.
                bidderHelper = new APSMAXBannerBidderHelper(ad, bidInfo.getInt("width"), bidInfo.getInt("height"), bidInfo.getString("slotUUID"));
            } catch (JSONException e) {
                e.printStackTrace();
                referenceBanner.loadAd();
                return ad;
            }
            bidderHelper.LoadBidderAd();
        } else {
            referenceBanner.loadAd();
        }
        return ad;
    }

    @Override
    public BannerAdInstance CreateBannerAdInstance(@NonNull String bannerAdUnitId, float bannerPixelDensity, float bannerRefreshTime, String[] bannerAdSizes, float[] bannerSafeAreaFrame, float[] bannerFrame, String[] disabledInstances, String[] preferredNetworkOptions) {
        // Banner placement, sizing and refresh settings are handed to a SingleBannerAdInstance
        // that works with this helper.
        return new SingleBannerAdInstance(this, bannerAdUnitId, bannerPixelDensity, bannerRefreshTime, bannerAdSizes, bannerSafeAreaFrame, bannerFrame, disabledInstances, preferredNetworkOptions);
    }
    @Override
    public boolean LoadConfig(@NonNull String configAsset) {
        // Keys are parsed only when the base class accepts the config. A JSON error is logged but
        // still returns true, and keys read before the error stay applied.
        if (super.LoadConfig(configAsset)) {
            try {
                JSONObject configsJson = new JSONObject(configAsset);
                if (configsJson.has("mute_audio")) {
                    _muteAudio = configsJson.getBoolean("mute_audio");
                }
                if (configsJson.has("verbose_logging")) {
                    Ivory_Java.Instance.UserProfile.SetDebugFlagActive("max_verbose_logging",configsJson.getBoolean("verbose_logging"));
                }
                if (configsJson.has("location_collection")) {
                    _locationCollection = configsJson.getBoolean("location_collection");
                }
                if (configsJson.has("banner_background_color")) {
                    Object backgroundColorObject = configsJson.get("banner_background_color");
                    // Only an object with a, r, g and b entries is used. A color given in any
                    // other form is ignored and the previous color kept.
                    if(backgroundColorObject instanceof JSONObject) {
                        JSONObject backgroundColorJObject = configsJson.getJSONObject("banner_background_color");
                        float a = (float) backgroundColorJObject.getDouble("a");
                        float r = (float) backgroundColorJObject.getDouble("r");
                        float g = (float) backgroundColorJObject.getDouble("g");
                        float b = (float) backgroundColorJObject.getDouble("b");
                        // Each channel is a 0 to 1 fraction. For example, {a:1, r:0, g:0, b:0}
                        // gives opaque black, 0xFF000000.
                        _backgroundColor = ARGBtoColorInt(a, r, g, b);
                    }
                }
            } catch (JSONException e) {
                PlatformHelper.Instance.LogErrorNative(e.getMessage() + " " + Arrays.toString(e.getStackTrace()));
            }
            return true;
        }
        return false;
    }


    /**
     * The no-argument form exists for the main-thread post in postConsentChanged and reads the
     * current activity at run time.
     */
    private void UpdateUserConsent() {
        Activity activity = PlatformHelper.Instance.GetActivity();
        UpdateUserConsent(activity);
    }
    private void UpdateUserConsent(Activity activity) {
        // With no activity nothing is updated. The values already pushed to the networks stay as
        // they were.
        if (activity != null) {
            // Only the Targeting category decides the signals. Any status other than GRANTED or
            // DENIED leaves every network unchanged.
            Ivory_Java.ConsentStatus targetingConsent = Ivory_Java.Instance.Consents.GetUserConsentStatus(Ivory_Java.ConsentCategory.Targeting);
            switch (targetingConsent) {
                case GRANTED:
                    AppLovinPrivacySettings.setHasUserConsent(true);
                    // An empty option list turns off Facebook's Limited Data Use.
                    AdSettings.setDataProcessingOptions(new String[]{});
                    // The consent UI type decides which regional signals follow. Types other than
                    // GDPR and CPRA get only the AppLovin consent and Facebook options above.
                    switch (Ivory_Java.Instance.Consents.GetConsentUIType()) {
                        case GDPR:
                            Chartboost.addDataUseConsent(activity, new GDPR(GDPR.GDPR_CONSENT.BEHAVIORAL));
                            LevelPlay.setConsent(true);
                            MetaData metaData = new MetaData(activity);
                            metaData.set("gdpr.consent", true);
                            metaData.commit();
                            break;
                        case CPRA:
                            AppLovinPrivacySettings.setDoNotSell(false);
                            Chartboost.addDataUseConsent(activity, new CCPA(CCPA.CCPA_CONSENT.OPT_IN_SALE));
                            LevelPlay.setMetaData("do_not_sell", "false");
                            MetaData privacymetaData = new MetaData(activity);
                            privacymetaData.set("privacy.consent", true);
                            privacymetaData.commit();

                            // The US privacy string comes from persisted data under
                            // IABUSPrivacy_String and is empty if none is stored. Do-not-track is
                            // false here because the user granted consent.
                            final RenlaRixPrivacyPreferences preferences = new RenlaRixPrivacyPreferences.Builder()
                                    .setSubjectToCoppa(false)
                                    .setDoNotTrack(false)
                                    .setUsPrivacyConsentString(PlatformHelper.Instance.GetPersistentData("IABUSPrivacy_String", ""))
                                    .build();
                            RenlaRix.setPrivacyPreferences(preferences);

                            break;
                        default:
                            break;
                    }
                    break;
                case DENIED:
                    AppLovinPrivacySettings.setHasUserConsent(false);
                    // Limited Data Use is requested with country and state codes of 0.
                    AdSettings.setDataProcessingOptions(new String[]{"LDU"}, 0, 0);
                    switch (Ivory_Java.Instance.Consents.GetConsentUIType()) {
                        case GDPR:
                            Chartboost.addDataUseConsent(activity, new GDPR(GDPR.GDPR_CONSENT.NON_BEHAVIORAL));
                            LevelPlay.setConsent(false);
                            MetaData metaData = new MetaData(activity);
                            metaData.set("gdpr.consent", false);
                            metaData.commit();
                            break;
                        case CPRA:
                            AppLovinPrivacySettings.setDoNotSell(true);
                            Chartboost.addDataUseConsent(activity, new CCPA(CCPA.CCPA_CONSENT.OPT_OUT_SALE));
                            LevelPlay.setMetaData("do_not_sell", "true");

                            // Same RenlaRix preferences as the granted branch, except that
                            // do-not-track is true.
                            final RenlaRixPrivacyPreferences preferences = new RenlaRixPrivacyPreferences.Builder()
                                    .setSubjectToCoppa(false)
                                    .setDoNotTrack(true)
                                    .setUsPrivacyConsentString(PlatformHelper.Instance.GetPersistentData("IABUSPrivacy_String", ""))
                                    .build();
                            RenlaRix.setPrivacyPreferences(preferences);

                            MetaData privacymetaData = new MetaData(activity);
                            privacymetaData.set("privacy.consent", false);
                            privacymetaData.commit();
                            break;
                        default:
                            break;
                    }

                    break;
                default:
                    break;
            }
        }
    }
    /**
     * The UID2 extra parameter is set only when an activity exists. A JSON error skips the InMobi
     * update, but the RenlaRix ids below are still set.
     */
    private void UpdateAdTokens(){
        try {
            Activity activity = PlatformHelper.Instance.GetActivity();
            if (activity != null) {
                AppLovinSdk.getInstance(activity).getSettings().setExtraParameter("uid2_token", Ivory_Java.Instance.AdTokens.GetAdToken("UID2"));
            }

            JSONObject atsToken = new JSONObject();
            String tokenKey = Ivory_Java.Instance.RemoteConfigs.GetStringValue("inmobi_liveramp_key");
            // An empty remote key falls back to a default name. For example, with no remote values
            // the InMobi object is {"live Ramp": ATS token, "id5": ID5 token}.
            tokenKey = tokenKey.isEmpty() ? "live Ramp" : tokenKey;
            atsToken.put(tokenKey, Ivory_Java.Instance.AdTokens.GetAdToken("ATS"));

            String id5Key = Ivory_Java.Instance.RemoteConfigs.GetStringValue("inmobi_id5_key");
            id5Key = id5Key.isEmpty() ? "id5" : id5Key;
            atsToken.put(id5Key, Ivory_Java.Instance.AdTokens.GetAdToken("ID5"));

            // Both ids go to InMobi in one object, so the value set here holds both tokens.
            InMobiSdk.setPublisherProvidedUnifiedId(atsToken);

        } catch (JSONException e) {
            PlatformHelper.Instance.LogErrorNative(e.getMessage() + " " + Arrays.toString(e.getStackTrace()));
        }

        // RenlaRix
        RenlaRixTargetingData.setExtendedUserId("uidapi.com", Ivory_Java.Instance.AdTokens.GetAdToken("UID2"));
        RenlaRixTargetingData.setExtendedUserId("liveramp.com", Ivory_Java.Instance.AdTokens.GetAdToken("ATS"));
    }
    @Override
    public void RenderDebug() {
        // The base class's debug controls are drawn first, then the MAX-specific ones.
        super.RenderDebug();
        Ivory_Java.DebugBinding debugBDG = Ivory_Java.Instance.Debug;
        if (debugBDG.ImGuiButton("Show Mediation Debugger")) {
            AppLovinSdk.getInstance(PlatformHelper.Instance.GetApplication()).showMediationDebugger();
        }
        if (debugBDG.ImGuiButton("Show Creative Debugger")) {
            AppLovinSdk.getInstance(PlatformHelper.Instance.GetApplication()).showCreativeDebugger();
        }
        if (debugBDG.ImGuiButton("Enable Creative Debugger")) {
            AppLovinSdk.getInstance(PlatformHelper.Instance.GetApplication()).getSettings().setCreativeDebuggerEnabled(true);
        }
        boolean verboseLoggingEnable = Ivory_Java.Instance.UserProfile.IsDebugFlagActive("max_verbose_logging",false);
        // The checkbox returns its new state. On a change, the persisted flag and the live SDK
        // setting are both flipped, so the next Initialize also picks it up.
        boolean newValue = debugBDG.ImGuiCheckbox("Verbose Logging", verboseLoggingEnable);
        if(newValue != verboseLoggingEnable){
            Ivory_Java.Instance.UserProfile.SetDebugFlagActive("max_verbose_logging", !verboseLoggingEnable);
            AppLovinSdk.getInstance(PlatformHelper.Instance.GetApplication()).getSettings().setVerboseLogging(!verboseLoggingEnable);
        }
        if (debugBDG.ImGuiButton("Mute Audio")) {
            // Sets only the live SDK setting; _muteAudio is left unchanged.
            AppLovinSdk.getInstance(PlatformHelper.Instance.GetApplication()).getSettings().setMuted(true);
        }
        if (debugBDG.ImGuiCollapsingHeader("AppLovinPrivacySettings")) {
            // Reads the privacy values currently stored by the SDK, showing what UpdateUserConsent
            // last applied.
            debugBDG.ImGuiTextWrapped("hasUserConsent:" + AppLovinPrivacySettings.hasUserConsent(PlatformHelper.Instance.GetApplication()));
            debugBDG.ImGuiTextWrapped("isUserConsentSet:" + AppLovinPrivacySettings.isUserConsentSet(PlatformHelper.Instance.GetApplication()));
            debugBDG.ImGuiTextWrapped("isDoNotSell:" + AppLovinPrivacySettings.isDoNotSell(PlatformHelper.Instance.GetApplication()));
            debugBDG.ImGuiTextWrapped("isDoNotSellSet:" + AppLovinPrivacySettings.isDoNotSellSet(PlatformHelper.Instance.GetApplication()));
        }
    }
    @Override
    public boolean IsInterstitialLoaded(@NonNull Object ad) {
        // Expects the wrapper returned by LoadInterstitial. Any other object type fails the cast
        // with ClassCastException.
        return ((MAXInterstitialReference)ad).GetInterstitialAd().isReady();
    }
    @Override
    public boolean IsRewardedVideoLoaded(@NonNull Object ad) {
        // Expects the wrapper returned by LoadRewardedVideo; readiness comes straight from the SDK
        // ad.
        return ((MAXRewardedAdReference)ad).GetRewardedAd().isReady();
    }
    @Override
    public boolean IsBannerShown(@NonNull BannerReference bannerInstance) {
        MaxAdView banner = (MaxAdView) bannerInstance.GetBannerView();
        // Shown state is read from view visibility, which in this class only ShowBanner sets to
        // VISIBLE.
        return banner.getVisibility() == View.VISIBLE;
    }

    @Override
    public boolean ReloadInterstitial(@NonNull Object ad) {
        ((MAXInterstitialReference)ad).GetInterstitialAd().loadAd();
        // The base class is told the interstitial is loading after the request starts. The result
        // is always true whatever happens to the load.
        OnInterstitialLoading(ad);
        return true;
    }
    @Override
    public boolean ReloadRewardedVideo(@NonNull Object ad) {
        ((MAXRewardedAdReference)ad).GetRewardedAd().loadAd();
        return true;
    }

    @Override
    public boolean ReloadBanner(@NonNull BannerReference bannerInstance) {
        MaxAdView banner = (MaxAdView) bannerInstance.GetBannerView();
        // Requests a new ad without changing visibility or the auto-refresh state.
        banner.loadAd();
        return true;
    }
    @Override
    public boolean ShowInterstitial(@NonNull Object ad) {
        MaxInterstitialAd interstitialAd = ((MAXInterstitialReference)ad).GetInterstitialAd();
        // Nothing is shown and false is returned while the ad is not ready, so callers must reload
        // or wait.
        if (interstitialAd.isReady()) {
            interstitialAd.showAd();
            return true;
        }
        return false;
    }
    @Override
    public boolean ShowRewardedVideo(@NonNull Object ad) {
        MaxRewardedAd rewardedAd = ((MAXRewardedAdReference)ad).GetRewardedAd();
        if (rewardedAd.isReady()) {
            // Same rule as interstitials: only a ready ad is shown.
            rewardedAd.showAd();
            return true;
        }
        return false;
    }

    @Override
    public boolean ShowBanner(@NonNull BannerReference bannerInstance) {
        MaxAdView banner = (MaxAdView) bannerInstance.GetBannerView();
        // Visibility is set and refresh started before the base class is notified, so
        // IsBannerShown already reports true inside OnBannerShown.
        banner.setVisibility(View.VISIBLE);
        banner.startAutoRefresh(); // Enabling auto-refresh while shown
        OnBannerShown(bannerInstance);
        return true;
    }

    @Override
    public boolean HideBanner(@NonNull BannerReference bannerInstance){
        MaxAdView banner = (MaxAdView) bannerInstance.GetBannerView();
        // Mirrors ShowBanner: hidden and refresh stopped first, then the base class is notified.
        banner.setVisibility(View.GONE);
        banner.stopAutoRefresh(); // Disable auto-refresh while hidden
        OnBannerHidden(bannerInstance);
        return true;
    }

    @Override
    public void UnloadInterstitial(@NonNull Object ad) {
        MAXInterstitialReference interstitial = ((MAXInterstitialReference)ad);
        // Destroys the SDK ad held by the wrapper; the wrapper object itself is not cleared here.
        interstitial.GetInterstitialAd().destroy();
    }
    @Override
    public void UnloadRewardedVideo(@NonNull Object ad) {
        MAXRewardedAdReference rewardedAd = ((MAXRewardedAdReference)ad);
        rewardedAd.GetRewardedAd().destroy();
    }
    @Override
    public void UnloadBanner(@NonNull BannerReference bannerInstance) {
        MaxAdView banner = (MaxAdView) bannerInstance.GetBannerView();
        // The view is destroyed but not removed from any parent by this method.
        banner.destroy();
    }

    @Override
    public void onAdRevenuePaid(MaxAd ad) {
        // Builds the impression record passed to OnAdImpressionTracked. For example, revenue 0.002
        // gives ad_value 0.002, ad_currency "USD", ad_mediator "MAX", plus the ad unit id.
        JSONObject impressionData = new JSONObject();
        try {
            double revenue = ad.getRevenue(); // In USD
            // The value -1 is treated as unknown revenue, so both value and currency are left out
            // rather than reported as -1.
            if (revenue!=-1) {
                impressionData.put("ad_value", revenue);
                impressionData.put("ad_currency", "USD");
            }
            impressionData.put("ad_mediator", "MAX");
            impressionData.put("adunit_id", ad.getAdUnitId());
            // The country is added only once the SDK has a configuration; before that the record
            // has no ad_country.
            if(AppLovinSdk.getInstance(PlatformHelper.Instance.GetApplication()).getConfiguration() != null) {
                impressionData.put("ad_country", AppLovinSdk.getInstance(PlatformHelper.Instance.GetApplication()).getConfiguration().getCountryCode());
            }

            // Each network detail is added only when present, so records may differ in which keys
            // they carry.
            if(ad.getNetworkName() != null ) {
                impressionData.put("ad_source", ad.getNetworkName());
            }
            if(ad.getNetworkPlacement() != null ) {
                impressionData.put("ad_source_network_id", ad.getNetworkPlacement());
            }
            if(ad.getPlacement() != null ) {
                impressionData.put("ad_source_id",ad.getPlacement());
            }
            if(ad.getFormat() != null ) {
                impressionData.put("ad_format", ad.getFormat().getDisplayName());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OnAdImpressionTracked(impressionData);
    }

    public static void HandleErrorDiagnostic(@NonNull String key, @NonNull MaxError error)
    {
        // Collects diagnostics only while debug reporting is active; otherwise the error is
        // ignored here.
        if (Ivory_Java.Instance.UserProfile.IsDebugReportActive())
        {
            JSONObject diagnosticsInfoAsJson = new JSONObject();
            try {
                diagnosticsInfoAsJson.put("code", error.getCode());
                diagnosticsInfoAsJson.put("message", error.getMessage());
                diagnosticsInfoAsJson.put("mediated_network_error_code", error.getMediatedNetworkErrorCode());
                diagnosticsInfoAsJson.put("mediated_network_error_message", error.getMediatedNetworkErrorMessage());

                if (error.getWaterfall() != null)
                {
                    MaxAdWaterfallInfo waterfallInfo = error.getWaterfall();

                    JSONObject waterfallJson = new JSONObject();
                    waterfallJson.put("name",  waterfallInfo.getName());
                    waterfallJson.put("test_name", waterfallInfo.getTestName());

                    // Each network response becomes an entry keyed by the network's name. Two
                    // responses from the same network overwrite each other, and the last one wins.
                    for (MaxNetworkResponseInfo responseInfo : waterfallInfo.getNetworkResponses())
                    {
                        JSONObject responseInfoJson = new JSONObject();
                        responseInfoJson.put("ad_load_state", responseInfo.getAdLoadState());
                        // Latency is stored in milliseconds as reported by the SDK.
                        responseInfoJson.put("latency", responseInfo.getLatencyMillis());
                        if (responseInfo.getCredentials() != null)
                        {
                            responseInfoJson.put("credentials", responseInfo.getCredentials().toString());
                        }
                        if (responseInfo.getError() != null)
                        {
                            responseInfoJson.put("error_code", responseInfo.getError().getCode());
                            responseInfoJson.put("error_message", responseInfo.getError().getMessage());
                        }
                        waterfallJson.put(responseInfo.getMediatedNetwork().getName(), responseInfoJson);
                    }
                    diagnosticsInfoAsJson.put("waterfall", waterfallJson);
                }
            }
            catch (JSONException e) {
                e.printStackTrace();
            }
            // Whatever was gathered before a JSON error is still stored under the given key.
            Ivory_Java.Instance.Debug.AddDiagnostics(key, diagnosticsInfoAsJson.toString());
        }
    }

    // Typed callbacks forwarding to the base class handlers
    public final void OnBannerLoaded(@NonNull MAXBannerReference banner) {
        super.OnBannerLoaded(banner);
    }

    public final void OnBannerLoadFailed(@NonNull MAXBannerReference banner, String errorMessage) {
        super.OnBannerLoadFailed(banner, errorMessage);
    }

    public final void OnBannerModalClicked(@NonNull MAXBannerReference banner) {
        super.OnBannerModalClicked(banner);
    }

    public final void OnBannerModalShown(@NonNull MAXBannerReference banner) {
        super.OnBannerModalShown(banner);
    }

    public final void OnBannerModalHidden(@NonNull MAXBannerReference banner) {
        super.OnBannerModalHidden(banner);
    }

    /**
     * The interstitial and banner forwarders call the same-named base methods. Being final, they
     * cannot be overridden to bypass the base handling.
     */
    public final void OnInterstitialLoaded(@NonNull MAXInterstitialReference resultAd) {
        super.OnInterstitialLoaded(resultAd);
    }

    public final void OnInterstitialLoadFailed(@NonNull MAXInterstitialReference resultAd, String errorMessage) {
        super.OnInterstitialLoadFailed(resultAd, errorMessage);
    }

    public final void OnInterstitialExpired(@NonNull MAXInterstitialReference resultAd) {
        super.OnInterstitialExpired(resultAd);
    }

    public final void OnInterstitialClicked(@NonNull MAXInterstitialReference resultAd) {
        super.OnInterstitialClicked(resultAd);
    }

    public final void OnInterstitialWillShow(@NonNull MAXInterstitialReference resultAd) {
        super.OnInterstitialWillShow(resultAd);
    }

    public final void OnInterstitialShown(@NonNull MAXInterstitialReference resultAd) {
        super.OnInterstitialShown(resultAd);
    }

    public final void OnInterstitialWillHide(@NonNull MAXInterstitialReference resultAd) {
        super.OnInterstitialWillHide(resultAd);
    }

    public final void OnInterstitialHidden(@NonNull MAXInterstitialReference resultAd) {
        super.OnInterstitialHidden(resultAd);
    }

    /**
     * The rewarded forwarders call the base class's ...Native methods rather than same-named ones.
     */
    public final void OnRewardedVideoLoading(@NonNull MAXRewardedAdReference resultAd) {
        super.OnRewardedVideoLoadingNative(resultAd);
    }

    public final void OnRewardedVideoLoaded(@NonNull MAXRewardedAdReference resultAd) {
        super.OnRewardedVideoLoadedNative(resultAd);
    }

    public final void OnRewardedVideoLoadFailed(@NonNull MAXRewardedAdReference resultAd, @NonNull String errorMessage) {
        super.OnRewardedVideoLoadFailedNative(resultAd, errorMessage);
    }

    public final void OnRewardedVideoExpired(@NonNull MAXRewardedAdReference resultAd) {
        super.OnRewardedVideoExpiredNative(resultAd);
    }

    public final void OnRewardedVideoClicked(@NonNull MAXRewardedAdReference resultAd) {
        super.OnRewardedVideoClickedNative(resultAd);
    }

    public final void OnRewardedVideoWillShow(@NonNull MAXRewardedAdReference resultAd) {
        super.OnRewardedVideoWillShowNative(resultAd);
    }

    public final void OnRewardedVideoShown(@NonNull MAXRewardedAdReference resultAd) {
        super.OnRewardedVideoShownNative(resultAd);
    }

    public final void OnRewardedVideoWillHide(@NonNull MAXRewardedAdReference resultAd) {
        super.OnRewardedVideoWillHideNative(resultAd);
    }

    public final void OnRewardedVideoHidden(@NonNull MAXRewardedAdReference resultAd) {
        super.OnRewardedVideoHiddenNative(resultAd);
    }

    public final void OnRewardedVideoRewarded(@NonNull MAXRewardedAdReference resultAd, @NonNull String rewardType) {
        super.OnRewardedVideoRewardedNative(resultAd, rewardType);
    }

    public final void OnRewardedVideoPlayFailed(@NonNull MAXRewardedAdReference resultAd, @NonNull String errorMessage) {
        super.OnRewardedVideoPlayFailedNative(resultAd, errorMessage);
    }

    public static int ARGBtoColorInt(float a, float r, float g, float b) {
        // Each 0 to 1 channel is scaled to 0 to 255 and rounded by adding 0.5 before truncation,
        // then shifted into ARGB byte order. For example, (1, 1, 0.5, 0) gives 0xFFFF8000, with
        // green 127.5 rounding to 128. Only inputs from 0 to 1 keep each channel within its own
        // byte.
        return (int)(a*255f + 0.5f) << 24 |
                (int)(r*255f + 0.5f) << 16 |
                (int)(g*255f + 0.5f) << 8 |
                (int)(b*255f + 0.5f);
    }

    private void postConsentChanged(String eventName, String data){
        // The event can arrive on any thread, so the update is posted to the main looper and the
        // SDK calls run on the main thread.
        new Handler(Looper.getMainLooper()).post(this::UpdateUserConsent);
    }
    private void postAdTokensChanged(String eventName, String data){
        // Same main-thread handoff, re-applying all tokens to AppLovin, InMobi and RenlaRix.
        new Handler(Looper.getMainLooper()).post(this::UpdateAdTokens);
    }
}
