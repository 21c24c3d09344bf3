/*
 * Connects the MoPub ad SDK to the shared mediator base class. Initialize builds the MoPub
 * configuration from manifest meta-data and starts the SDK on the UI thread.
 * FinishSDKInitialization then sets up the side networks and consent, and reports success.
 * Afterwards the load, show, reload and unload methods drive banners, interstitials and rewarded
 * ads. Each SDK callback is turned into the matching base-class notification. Banners and
 * interstitials that get a bidder helper are tracked in _moPubBidderHelpers, so their load results
 * and debug keyword refreshes reach that helper. Rewarded ads are tracked only by their ad unit id
 * string.
 */
package com.torverel.ivorysdk.mopub;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.MRAIDPolicy;
import com.applovin.sdk.AppLovinSdk;
import com.inmobi.sdk.InMobiSdk;
import com.torverel.ivorysdk.core.AdMediatorBidderHelper;
import com.torverel.ivorysdk.core.AdMediatorBridgeHelper;
import com.torverel.ivorysdk.core.Ivory_Java;
import com.torverel.ivorysdk.core.PlatformHelper;
import com.mopub.common.MoPub;
import com.mopub.common.MoPubReward;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.SdkInitializationListener;
import com.mopub.common.logging.MoPubLog;
import com.mopub.common.logging.MoPubLogger;
import com.mopub.mobileads.FyberAdapterConfiguration;
import com.mopub.mobileads.InMobiAdapterConfiguration;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubRewardedAdListener;
import com.mopub.mobileads.MoPubRewardedAds;
import com.mopub.mobileads.MoPubView;
import com.mopub.mobileads.SmaatoAdapterConfiguration;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance is the listener for every banner, interstitial and rewarded ad, and also the MoPub
 * logger. Callbacks are told apart only by the ad object or ad unit id they carry.
 */
final public class MoPubAdMediatorBridgeHelper extends AdMediatorBridgeHelper implements
        MoPubView.BannerAdListener, MoPubInterstitial.InterstitialAdListener, MoPubRewardedAdListener, MoPubLogger {

    /**
     * Keyed by the MoPubView or MoPubInterstitial a helper was built for. An entry is added only
     * in LoadBanner or LoadInterstitial when a helper exists, and it is dropped in UnloadBanner or
     * UnloadInterstitial.
     */
    private HashMap<Object, AdMediatorBidderHelper> _moPubBidderHelpers = new HashMap<Object, AdMediatorBidderHelper>();

    // Logging tag.
    private static final String LOG_TAG = "ivorysdk_mopub";

    //region Initialization methods and classes

    public boolean Initialize(final Activity activity, String adUnitId) {
        //Initialize MoPub SDK with config
        SdkConfiguration.Builder configBuilder = new SdkConfiguration.Builder(adUnitId);

        // Initialize returns true before the SDK is ready. The real outcome comes later through
        // OnSDKInitializedNative or OnSDKInitializeFailedNative.
        PlatformHelper.LogLevel logLevel = PlatformHelper.Instance.GetLogLevel();
        if (logLevel == PlatformHelper.LogLevel.All)
        {
            // Only at log level All are MoPub log lines routed into log() below, and the SDK
            // configuration also set to debug.
            ListenToLogs();
            configBuilder.withLogLevel(MoPubLog.LogLevel.DEBUG);
        }

        // AMAN
        if (TrySettingAdNetworkInitialized("AmazonMobileAdNetwork")) {
            // Each network block below follows the same pattern. It runs only when
            // TrySettingAdNetworkInitialized returns true, then reads one manifest meta-data key.
            // The network is left out of the configuration, without failing initialization, if
            // there is no meta-data, no key, an empty value or a NameNotFoundException.
            String amanApplicationKey = null;
            try {
                ApplicationInfo applicationInfo = activity.getPackageManager().getApplicationInfo(activity.getPackageName(),
                        PackageManager.GET_META_DATA);
                // The meta-data Bundle is null when the manifest declares no meta-data at all.
                Object obj = applicationInfo.metaData != null ? applicationInfo.metaData.get("AMANAppKey") : null;

                if (obj != null)
                {
                    // Android types meta-data values by their format, so a numeric value arrives
                    // as a number rather than a String; toString covers both.
                    amanApplicationKey = obj.toString();
                }
            } catch (PackageManager.NameNotFoundException e) {
                android.util.Log.e(LOG_TAG, e.getMessage());
            }
            if (amanApplicationKey != null && !amanApplicationKey.isEmpty()) {
                final Map<String, String> amazonAdEntry = new HashMap<>();
                amazonAdEntry.put("appKey", amanApplicationKey);
                // The adapter class name registered here must match, string for string, the name
                // its settings map is passed under on the next line.
                configBuilder.withAdditionalNetwork("com.mopub.mobileads.AMANAdapterConfiguration");
                configBuilder.withMediatedNetworkConfiguration("com.mopub.mobileads.AMANAdapterConfiguration", amazonAdEntry);
            }
        }

        // Fyber
        if (TrySettingAdNetworkInitialized("Fyber")) {
            // Same lookup as above with the FyberAppId key, passed to the adapter as appID.
            String fyberApplicationId = null;
            try {
                ApplicationInfo applicationInfo = activity.getPackageManager().getApplicationInfo(activity.getPackageName(),
                        PackageManager.GET_META_DATA);
                Object obj = applicationInfo.metaData != null ? applicationInfo.metaData.get("FyberAppId") : null;
                if (obj != null) {
                    fyberApplicationId = obj.toString();
                }
            } catch (PackageManager.NameNotFoundException e) {
                android.util.Log.e(LOG_TAG, e.getMessage());
            }
            if (fyberApplicationId != null && !fyberApplicationId.isEmpty())
            {
                Map<String, String> fyberAdEntry = new HashMap<>();
                fyberAdEntry.put("appID", fyberApplicationId);
                configBuilder.withAdditionalNetwork(FyberAdapterConfiguration.class.getName());
                configBuilder.withMediatedNetworkConfiguration(FyberAdapterConfiguration.class.getName(), fyberAdEntry);
            }
        }

        // InMobi
        if (TrySettingAdNetworkInitialized("InMobi")) {
            // Same lookup with the InMobiAccountId key, passed to the adapter as accountid.
            String inMobiApplicationId = null;
            try {
                ApplicationInfo applicationInfo = activity.getPackageManager().getApplicationInfo(activity.getPackageName(),
                        PackageManager.GET_META_DATA);
                Object obj = applicationInfo.metaData != null ? applicationInfo.metaData.get("InMobiAccountId") : null;
                if (obj != null) {
                    inMobiApplicationId = obj.toString();
                }
            } catch (PackageManager.NameNotFoundException e) {
                android.util.Log.e(LOG_TAG, e.getMessage());
            }
            if (inMobiApplicationId != null && !inMobiApplicationId.isEmpty())
            {
                Map<String, String> inmobiAdEntry = new HashMap<>();
                inmobiAdEntry.put("accountid", inMobiApplicationId);
                configBuilder.withAdditionalNetwork(InMobiAdapterConfiguration.class.getName());
                configBuilder.withMediatedNetworkConfiguration(InMobiAdapterConfiguration.class.getName(), inmobiAdEntry);
            }
        }

        // Smaato
        if (TrySettingAdNetworkInitialized("Smaato")) {
            // Same lookup with the SmaatoPublisherId key, passed to the adapter as publisherId.
            String smataoPublisherId = null;
            try {
                ApplicationInfo applicationInfo = activity.getPackageManager().getApplicationInfo(activity.getPackageName(),
                        PackageManager.GET_META_DATA);
                Object obj = applicationInfo.metaData != null ? applicationInfo.metaData.get("SmaatoPublisherId") : null;
                if (obj != null) {
                    smataoPublisherId = obj.toString();
                }
            } catch (PackageManager.NameNotFoundException e) {
                android.util.Log.e(LOG_TAG, e.getMessage());
            }
            if (smataoPublisherId != null && !smataoPublisherId.isEmpty())
            {
                Map<String, String> smaatoAdEntry = new HashMap<>();
                smaatoAdEntry.put("publisherId", smataoPublisherId);
                configBuilder.withAdditionalNetwork(SmaatoAdapterConfiguration.class.getName());
                configBuilder.withMediatedNetworkConfiguration(SmaatoAdapterConfiguration.class.getName(), smaatoAdEntry);
            }
        }

        // Snap
        if (TrySettingAdNetworkInitialized("SnapAudienceNetwork")) {
            // Same lookup with the SAKAppId key, passed to the adapter as appId.
            String snapPublisherId = null;
            try {
                ApplicationInfo applicationInfo = activity.getPackageManager().getApplicationInfo(activity.getPackageName(),
                        PackageManager.GET_META_DATA);
                Object obj = applicationInfo.metaData != null ? applicationInfo.metaData.get("SAKAppId") : null;
                if (obj != null) {
                    snapPublisherId = obj.toString();
                }
            } catch (PackageManager.NameNotFoundException e) {
                android.util.Log.e(LOG_TAG, e.getMessage());
            }
            if (snapPublisherId != null && !snapPublisherId.isEmpty())
            {
                Map<String, String> snapAdEntry = new HashMap<>();
                snapAdEntry.put("appId", snapPublisherId);
                configBuilder.withAdditionalNetwork("com.mopub.mobileads.SnapAdapterConfiguration");
                configBuilder.withMediatedNetworkConfiguration("com.mopub.mobileads.SnapAdapterConfiguration", snapAdEntry);
            }
        }
        // MoPub SDK initialization is run on the UI thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            // The caller is already on the main thread, so the SDK is started right away with the
            // given activity.
            MoPub.initializeSdk(activity , configBuilder.build(), new SdkInitializationListener() {
                @Override
                public void onInitializationFinished() {
                    if (MoPub.isSdkInitialized()) {
                        // While the GDPR status is still Initializing, FinishSDKInitialization is
                        // deferred until the one-time PLATFORM_GDPR_StatusInitialized event. That
                        // way the consent setup it does reads a settled status.
                        if (PlatformHelper.Instance.GetSubjectToGDPRStatus() == PlatformHelper.SubjectToGDPRStatus.Initializing) {
                            Ivory_Java.Instance.Events.AddOneTimeListener(Ivory_Java.SystemEvents.PLATFORM_GDPR_StatusInitialized,
                                    new Ivory_Java.OneTimeListener() {
                                        @Override
                                        public void invoke(String eventName, String eventParams) {
                                            FinishSDKInitialization();
                                        }
                                    });
                        } else {
                            FinishSDKInitialization();
                        }
                    } else {
                        OnSDKInitializeFailedNative("Mopub failed to initialize. This should never happen.");
                    }
                }
            });
        } else {
            // The configuration is built on the calling thread, before the work is posted to the
            // UI thread.
            final SdkConfiguration sdkConfiguration = configBuilder.build();
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    // The current activity is looked up again when the runnable runs. If there is
                    // none, or it is finishing, initialization is skipped and neither the success
                    // nor the failure callback is sent.
                    Activity activity = PlatformHelper.Instance.GetActivity();
                    if (null == activity || activity.isFinishing())
                    {
                        return;
                    }
                    // Same completion handling as the main-thread branch above.
                    MoPub.initializeSdk(activity , sdkConfiguration, new SdkInitializationListener() {
                        @Override
                        public void onInitializationFinished() {
                            if (MoPub.isSdkInitialized()) {
                                if (PlatformHelper.Instance.GetSubjectToGDPRStatus() == PlatformHelper.SubjectToGDPRStatus.Initializing) {
                                    Ivory_Java.Instance.Events.AddOneTimeListener(Ivory_Java.SystemEvents.PLATFORM_GDPR_StatusInitialized,
                                            new Ivory_Java.OneTimeListener() {
                                                @Override
                                                public void invoke(String eventName, String eventParams) {
                                                    FinishSDKInitialization();
                                                }
                                            });
                                } else {
                                    FinishSDKInitialization();
                                }
                            } else {
                                OnSDKInitializeFailedNative("Mopub failed to initialize. This should never happen.");
                            }
                        }
                    });
                }
            });
        }
        // We'll call back when the sdk has initialized.
        return true;
    }

    /**
     * Runs after MoPub reports it is initialized and the GDPR status is known. It hooks activity
     * lifecycle events, sets up APS, AppLovin and InMobi consent, and registers the rewarded
     * listener. Success is reported only as the last step. With no live activity it returns early
     * and reports nothing.
     */
    private void FinishSDKInitialization() {
        PlatformHelper platformHelper = PlatformHelper.Instance;
        Activity activity = platformHelper.GetActivity();
        if (null == activity || activity.isFinishing())
        {
            return;
        }

        // Registered on the Application, so lifecycle events of every activity, including ones
        // created later, are forwarded to MoPub. Each call of this method adds one more
        // registration.
        activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                MoPub.onCreate(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                MoPub.onPause(activity);
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                MoPub.onDestroy(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                MoPub.onResume(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                MoPub.onStart(activity);
            }

            @Override
            public void onActivityStopped(Activity activity) {
                MoPub.onStop(activity);
            }
        });

        // init mediated network gdpr
        boolean subjectToGDPR = platformHelper.GetSubjectToGDPRStatus() == PlatformHelper.SubjectToGDPRStatus.SubjectToGDPR;
        // subjectToGDPR is true only for the SubjectToGDPR status. Every other status counts as
        // not subject, so the APS and InMobi consent calls below are skipped.
        boolean hasConsent = platformHelper.HasGDPRConsent();

        // APS init
        if (TrySettingAdNetworkInitialized("AmazonPublisherServices")) {
            // APS reads its id from the APSApplicationId meta-data key, in the same way as the
            // networks in Initialize. Without an id, APS is not registered.
            String amazonPublisherServicesApplicationId = null;
            try {
                ApplicationInfo applicationInfo = activity.getPackageManager().getApplicationInfo(activity.getPackageName(),
                        PackageManager.GET_META_DATA);
                Object obj = applicationInfo.metaData != null ? applicationInfo.metaData.get("APSApplicationId") : null;
                if (obj != null)
                {
                    amazonPublisherServicesApplicationId = obj.toString();
                }
            } catch (PackageManager.NameNotFoundException e) {
                android.util.Log.e(LOG_TAG, e.getMessage());
            }
            if (amazonPublisherServicesApplicationId != null && !amazonPublisherServicesApplicationId.isEmpty()) {
                AdRegistration.getInstance(amazonPublisherServicesApplicationId, activity.getApplicationContext());
                AdRegistration.setMRAIDPolicy(MRAIDPolicy.MOPUB);
                // The CMP flavour and consent status are set only when the user is subject to
                // GDPR. Consent maps to EXPLICIT_YES, and no consent maps to UNKNOWN.
                if (subjectToGDPR) {
                    AdRegistration.setCMPFlavor(AdRegistration.CMPFlavor.MOPUB_CMP);
                    AdRegistration.setConsentStatus(hasConsent ? AdRegistration.ConsentStatus.EXPLICIT_YES : AdRegistration.ConsentStatus.UNKNOWN);
                }
            }
        }

        // AppLovin init
        if (TrySettingAdNetworkInitialized("AppLovin")) {
            // AppLovin is started with the activity only; no consent values are passed to it here.
            AppLovinSdk.initializeSdk(activity);
        }

        // InMobi gdpr
        if (subjectToGDPR && hasConsent) {
            // InMobi consent is updated only when the user is subject to GDPR and has consented.
            // In every other case its consent state is left untouched.
            JSONObject consent = new JSONObject();
            try {
                consent.put("gdpr_consent_available", true);
                consent.put("gdpr", "1");
            } catch (JSONException e) {
                // The JSONException is printed and swallowed, and updateGDPRConsent still runs
                // with whatever keys were added.
                e.printStackTrace();
            }
            InMobiSdk.updateGDPRConsent(consent);
        }

        // Rewarded callbacks reach this class only from this point on, after initialization has
        // finished.
        MoPubRewardedAds.setRewardedAdListener(this);

        // Success is reported after every network above has been set up.
        OnSDKInitializedNative();
    }

    /**
     * Sets MoPub's global log level to debug and adds this instance as a logger, so MoPub log
     * lines are passed to log().
     */
    public void ListenToLogs() {
        com.mopub.common.logging.MoPubLog.setLogLevel(com.mopub.common.logging.MoPubLog.LogLevel.DEBUG);
        com.mopub.common.logging.MoPubLog.addLogger(this);
    }

    //endregion

    //region Rewarded Video Mediator Methods

    public Object LoadRewardedVideo(String adUnitId) {
        com.mopub.mobileads.MoPubRewardedAds.loadRewardedAd(adUnitId);
        // The loading notification is sent right after the request is made, before any load result
        // arrives.
        OnRewardedVideoLoadingNative(adUnitId);
        // For rewarded ads the ad unit id string itself is the instance handle. The other rewarded
        // methods cast it back to String.
        return adUnitId;
    }

    public boolean IsRewardedVideoLoaded(Object rewardedVideoInstance) {
        return com.mopub.mobileads.MoPubRewardedAds.hasRewardedAd((String)rewardedVideoInstance);
    }

    public boolean ShowRewardedVideo(Object rewardedVideoInstance) {
        String adUnitId = (String)rewardedVideoInstance;
        // A show is attempted only when MoPub holds a ready ad for the unit. Otherwise false is
        // returned and no callback is sent.
        if (com.mopub.mobileads.MoPubRewardedAds.hasRewardedAd(adUnitId)) {
            com.mopub.mobileads.MoPubRewardedAds.showRewardedAd(adUnitId);
            return true;
        }
        return false;
    }

    public boolean ReloadRewardedVideo(Object rewardedVideoInstance) {
        String adUnitId = (String)rewardedVideoInstance;
        // Issues the same request and loading notification as LoadRewardedVideo, and always
        // returns true.
        com.mopub.mobileads.MoPubRewardedAds.loadRewardedAd(adUnitId);
        OnRewardedVideoLoadingNative(adUnitId);
        return true;
    }

    public void UnloadRewardedVideo(Object rewardedVideoInstance) {
        String adUnitId = (String)rewardedVideoInstance;
    }

    //endregion

    //region Rewarded Video Mediator Callbacks
    @Override
    public void onRewardedAdClosed(String adUnitId) {
        // MoPub has one close event, which is reported as WillHide followed by Hidden, in that
        // order.
        OnRewardedVideoWillHideNative(adUnitId);
        OnRewardedVideoHiddenNative(adUnitId);
    }

    /**
     * 	Dispatched when <code>completed</code> methods are invoked on the {@link MoPubRewardedAdListener}
     * 	rewarded video listener. This will happen when the user is eligible for a reward. The
     * 	<code>rewards</code> parameter will include the {@link MoPubReward} object containing
     * 	information about what the 'reward' is.
     *
     * 	@param adUnitIds A set of ad unit ids which the ad was listening to.
     * 	@param reward The {@link MoPubReward} object specifying what the 'reward' for completion is.
     */
    @Override
    public void onRewardedAdCompleted(final Set<String> adUnitIds, MoPubReward reward) {
        try {
            // The reward is sent as a JSON string. For example, label "coins" and amount 5 give
            // {"label":"coins","amount":5}.
            JSONObject rewardObj = new JSONObject();
            rewardObj.put("label", reward.getLabel());
            rewardObj.put("amount", reward.getAmount());
            // The same reward string goes to every ad unit in the set; an empty set sends nothing.
            for (String adUnitId : adUnitIds) {
                OnRewardedVideoRewardedNative(adUnitId, rewardObj.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 	Dispatched when <code>onRewardedAdShowError</code> methods are invoked on the
     * 	{@link MoPubRewardedAdListener} rewarded video listener.
     *
     * 	@param adUnitId The ad unit id which triggered this event.
     * 	@param errorCode The error code providing insight into why the rewarded ad failed to show.
     */
    @Override
    public void onRewardedAdShowError(final String adUnitId, MoPubErrorCode errorCode) {
        // The error code's string form is the reason passed on.
        OnRewardedVideoPlayFailedNative(adUnitId, errorCode.toString());
    }


    /**
     * 	Dispatched when the <code>onRewardedAdClicked</code> method is invoked on the
     * 	{@link MoPubRewardedAdListener} rewarded video listener.
     *
     * 	@param adUnitId The ad unit id which triggered this event.
     */
    @Override
    public void onRewardedAdClicked(String adUnitId) {
        OnRewardedVideoClickedNative(adUnitId);
    }

    /**
     * 	Dispatched when the <code>onRewardedAdStarted</code> method is invoked on the
     * 	{@link MoPubRewardedAdListener} rewarded video listener.
     *
     * 	@param adUnitId The ad unit id which triggered this event.
     */
    @Override
    public void onRewardedAdStarted(String adUnitId) {
        // MoPub's single start event is reported as WillShow followed by Shown.
        OnRewardedVideoWillShowNative(adUnitId);
        OnRewardedVideoShownNative(adUnitId);
    }

    /**
     * 	Dispatched when the <code>onRewardedAdLoadSuccess</code> method is invoked on the
     * 	{@link MoPubRewardedAdListener} rewarded video listener.
     *
     * 	@param adUnitId The ad unit id which triggered this event.
     */
    @Override
    public void onRewardedAdLoadSuccess(String adUnitId) {
        OnRewardedVideoLoadedNative(adUnitId);
    }

    /**
     * 	Dispatched when <code>onRewardedAdLoadFailure</code> methods are invoked on the
     * 	{@link MoPubRewardedAdListener} rewarded video listener.
     *
     * 	@param adUnitId The ad unit id which triggered this event.
     * 	@param errorCode The error code providing insight into why the ad did not load.
     */
    @Override
    public void onRewardedAdLoadFailure(String adUnitId, MoPubErrorCode errorCode) {
        OnRewardedVideoLoadFailedNative(adUnitId, errorCode.toString());
    }
    //endregion

    //region Banner Mediator Methods

    public View LoadBanner(Activity activity, String adUnitId, float width, float height, String bidder, JSONObject bidderConfig) {
        // The view is created and configured here, but loading starts in one of the branches
        // below.
        final MoPubView view = new com.mopub.mobileads.MoPubView(activity);
        view.setAdUnitId(adUnitId);

        // The size is given in density-independent units and scaled by _displayDensity into
        // pixels. For example, 320 x 50 at density 2.0 gives a 640 x 100 layout.
        view.setLayoutParams(new FrameLayout.LayoutParams((int)(width * _displayDensity), (int)(height * _displayDensity)));
        view.setBannerAdListener(this);

        // Bidder Helpers.
        if (null != bidder && bidder.equals("AmazonPublisherServices") && null != bidderConfig) {
            // The APS path needs bidder to be exactly "AmazonPublisherServices" and a non-null
            // config holding width, height and slotUUID. In this branch the load is started by
            // helper.LoadBidderAd, not by view.loadAd here.
            APSMoPubBannerBidderHelper helper;
            try {
                helper = new APSMoPubBannerBidderHelper(view, bidderConfig.getInt("width"),
                        bidderConfig.getInt("height"), bidderConfig.getString("slotUUID"));
            } catch (JSONException e) {
                // If a config key is missing or has the wrong type, the banner falls back to a
                // plain load. No helper is registered, so its load results go only to the base
                // class.
                e.printStackTrace();
                view.loadAd();
                return view;
            }
            helper.LoadBidderAd();
            _moPubBidderHelpers.put(view, helper);
        } else if (Ivory_Java.Instance.Debug.IsEnabled()) {
            // In debug mode the helper only applies debug keywords. It is registered so that
            // RefreshDebugKeywords can reach it, and the load starts at once.
            MoPubBannerBidderHelper helper = new MoPubBannerBidderHelper(view);
            _moPubBidderHelpers.put(view,helper);
            view.loadAd();
        } else {
            view.loadAd();
        }

        return view;
    }

    public boolean ReloadBanner(View obj) {
        // The passed view must be a MoPubView, or the cast throws. The method always returns true
        // once the load is requested.
        com.mopub.mobileads.MoPubView view = (com.mopub.mobileads.MoPubView)obj;
        view.loadAd();
        return true;
    }

    public void UnloadBanner(View bannerInstance) {
        com.mopub.mobileads.MoPubView view = (com.mopub.mobileads.MoPubView)bannerInstance;
        view.destroy();
        // The helper entry is dropped with the view; if the view had no helper, remove does
        // nothing.
        _moPubBidderHelpers.remove(view);
    }
    //endregion

    //region Banner Mediator Callbacks

    @Override
    public void onBannerLoaded(MoPubView banner) {
        // The bidder helper, if any, is told first, then the base class.
        AdMediatorBidderHelper helper = _moPubBidderHelpers.get(banner);
        if (null != helper) {
            helper.OnMediatorAdLoaded();
        }
        OnBannerLoaded(banner);
    }

    @Override
    public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
        String errorMessage = errorCode.toString();
        // Banners loaded without a helper have no entry and skip straight to the base-class
        // notification.
        AdMediatorBidderHelper helper = _moPubBidderHelpers.get(banner);
        if (null != helper) {
            helper.OnMediatorAdLoadFailed(errorMessage);
        }
        OnBannerLoadFailed(banner, errorMessage);
    }


    @Override
    public void onBannerClicked(MoPubView banner) {
        OnBannerModalClicked(banner);
    }

    /**
     * Banner expand and collapse are reported as the modal being shown and hidden.
     */
    @Override
    public void onBannerExpanded(MoPubView banner) {
        OnBannerModalShown(banner);
    }

    @Override
    public void onBannerCollapsed(MoPubView banner) {
        OnBannerModalHidden(banner);
    }

    //endregion

    //region Interstitial Mediator Methods

    public Object LoadInterstitial(Activity activity, String adUnitId, String bidder, JSONObject bidderConfig) {
        // Built the same way as a banner in LoadBanner, but with no size.
        MoPubInterstitial interstitial = new MoPubInterstitial(activity, adUnitId);
        interstitial.setInterstitialAdListener(this);

        if (null != bidder && bidder.equals("AmazonPublisherServices") && null != bidderConfig) {
            APSMoPubInterstitialBidderHelper helper;
            try {
                // isVideo is optional and defaults to false; slotUUID is required.
                helper = new APSMoPubInterstitialBidderHelper(interstitial, bidderConfig.optBoolean("isVideo", false), bidderConfig.getString("slotUUID"));
            } catch (JSONException e) {
                e.printStackTrace();
                // A missing or mistyped slotUUID falls back to a plain load, with no helper
                // registered.
                interstitial.load();
                return interstitial;
            }
            helper.LoadBidderAd();
            _moPubBidderHelpers.put(interstitial, helper);
        } else if (Ivory_Java.Instance.Debug.IsEnabled()) {
            // In debug mode the helper only applies debug keywords, and it is registered so that
            // RefreshDebugKeywords reaches it.
            MoPubInterstitialBidderHelper helper = new MoPubInterstitialBidderHelper(interstitial);
            _moPubBidderHelpers.put(interstitial, helper);
            interstitial.load();
        } else {
            interstitial.load();
        }

        return interstitial;
    }

    public boolean IsInterstitialLoaded(Object interstitialInstance) {
        com.mopub.mobileads.MoPubInterstitial interstitial = (com.mopub.mobileads.MoPubInterstitial)interstitialInstance;
        // The result is the interstitial's own readiness; nothing in _moPubBidderHelpers is
        // consulted.
        return interstitial.isReady();
    }

    public boolean ShowInterstitial(Object interstitialInstance) {
        com.mopub.mobileads.MoPubInterstitial interstitial = (com.mopub.mobileads.MoPubInterstitial)interstitialInstance;
        // A show happens only when the interstitial is ready. Otherwise false is returned and no
        // callback is sent.
        if (interstitial.isReady()) {
            interstitial.show();
            return true;
        }
        return false;
    }

    public boolean ReloadInterstitial(Object interstitialInstance) {
        com.mopub.mobileads.MoPubInterstitial interstitial = (com.mopub.mobileads.MoPubInterstitial)interstitialInstance;
        // Always returns true once the load is requested.
        interstitial.load();
        return true;
    }

    public void UnloadInterstitial(Object interstitialInstance) {
        com.mopub.mobileads.MoPubInterstitial interstitial = (com.mopub.mobileads.MoPubInterstitial)interstitialInstance;
        interstitial.destroy();
        // Drops the helper entry once the interstitial is destroyed.
        _moPubBidderHelpers.remove(interstitial);
    }

    //endregion

    //region Interstitial Callbacks
    @Override
    public void onInterstitialLoaded(MoPubInterstitial interstitial) {
        // As with banners, the helper is told first, then the base class.
        AdMediatorBidderHelper helper = _moPubBidderHelpers.get(interstitial);
        if (null != helper) {
            helper.OnMediatorAdLoaded();
        }
        OnInterstitialLoaded(interstitial);
    }

    @Override
    public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
        AdMediatorBidderHelper helper = _moPubBidderHelpers.get(interstitial);
        if (null != helper) {
            helper.OnMediatorAdLoadFailed(errorCode.toString());
        }
        OnInterstitialLoadFailed(interstitial, errorCode.toString());
    }

    @Override
    public void onInterstitialShown(MoPubInterstitial interstitial) {
        // MoPub's single shown event is reported as WillShow followed by Shown.
        OnInterstitialWillShow(interstitial);
        OnInterstitialShown(interstitial);
    }

    @Override
    public void onInterstitialClicked(MoPubInterstitial interstitial) {
        OnInterstitialClicked(interstitial);
    }

    @Override
    public void onInterstitialDismissed(MoPubInterstitial interstitial) {
        // Dismissal is reported as WillHide followed by Hidden.
        OnInterstitialWillHide(interstitial);
        OnInterstitialHidden(interstitial);
    }
    //endregion

    //region Logger Callbacks
    @Override
    public void log(String clazz, String method, String identifier, String message) {
        try {
            // Each log line is also recorded as a diagnostic, keyed "ads.<outer class>.<method>".
            // For example, clazz "Foo$Bar" with method "load" gives the key "ads.Foo.load".
            String adapterName = clazz;
            int index = clazz.indexOf('$'); // trim out parent class if classes are nested
            if (index != -1) {
                adapterName = clazz.substring(0, index);
            }

            JSONObject diagnostics = new JSONObject();
            diagnostics.put("identifier", identifier);
            diagnostics.put("message", message);

            Ivory_Java.Instance.Debug.AddDiagnostics("ads." + adapterName + "." + method, diagnostics.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The log text is built from the non-null parts only. For example, clazz "A", method "m",
        // identifier "id" and message "hi" give "[A][m] [id] hi".
        String logMessage = "";

        if (clazz != null) {
            logMessage += "[" + clazz + "]";
        }

        if (method != null) {
            logMessage += "[" + method + "]";
        }

        if (identifier != null) {
            logMessage += " [" + identifier + "]";
        }

        if (message != null) {
            logMessage += " " + message;
        }

        PlatformHelper.Instance.LogNative(logMessage);
    }
    //endregion

    public void RefreshDebugKeywords() {
        // Reads the current debug keywords and passes them to every registered helper, both APS
        // and debug ones. Ads loaded without a helper are not reached.
        String keywords = Ivory_Java.Instance.Debug.GetDebugKeywords();
        for (AdMediatorBidderHelper helper : _moPubBidderHelpers.values()) {
            helper.SetKeywords(keywords);
        }
    }
}
