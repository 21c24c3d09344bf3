/*
 * Connects a native consent module to the headless consent SDK (OTPublishersHeadlessSDK). Entry
 * points load a JSON config, start the SDK, query per-category consent and open consent screens,
 * and the class reports results back to native code through its native methods. LoadConfig must
 * run before Initialize, because Initialize reads the storage location, domain identifiers,
 * language and offline asset paths that LoadConfig fills. When an offline domain path is
 * configured, Initialize first loads the bundled data on a worker thread, then starts the SDK; the
 * success callback parses the app config, records the consent UI type and may migrate a legacy
 * GDPR consent before signalling native code. As the SDK's event listener, the class logs UI
 * events to analytics and forwards consent changes and dismissal to native code, while RenderDebug
 * draws a debug panel whose geo simulation choices are persisted and applied on the next start.
 */
package com.torverel.ivorysdk.onetrust;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.torverel.ivorysdk.core.Ivory_Java;
import com.torverel.ivorysdk.core.Ivory_Java.ConsentCategory;
import com.torverel.ivorysdk.core.Ivory_Java.ConsentStatus;
import com.torverel.ivorysdk.core.Ivory_Java.ConsentUIType;
import com.torverel.ivorysdk.core.PlatformHelper;
import com.lansano.otpublishers.headless.Public.DataModel.OTSdkParams;
import com.lansano.otpublishers.headless.Public.Keys.OTIABTCFKeys;
import com.lansano.otpublishers.headless.Public.OTCallback;
import com.lansano.otpublishers.headless.Public.OTEventListener;
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK;
import com.lansano.otpublishers.headless.Public.OTUIDisplayReason.OTUIDisplayReason;
import com.lansano.otpublishers.headless.Public.Response.OTResponse;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * InitializeOneTrust registers this instance with addEventListener(this), so the overrides at the
 * end of the class run on SDK UI events.
 */
public final class OneTrustModuleBridgeHelper extends OTEventListener {

    // Callback interface
    public interface OfflineDataListener {
        /**
         * SetOfflineData calls this on the UI thread, passing true only when the domain, IAB
         * vendor and Google vendor assets were all read, parsed and handed to the SDK.
         */
        void onCompleted(boolean success);
    }

    // OneTrust SDK instance
    OTPublishersHeadlessSDK _sdk = null;
    /**
     * Stays null unless a debug country code was persisted; it then carries the simulated country
     * and region into startSDK.
     */
    private OTSdkParams _sdkParams = null;
    /**
     * Array of objects with name, country_code and region_code, taken from the config's
     * debug_locations and drawn as buttons by RenderDebug.
     */
    private JSONArray _debugLocations = null;

    // Storage location for SDK
    private String _storageLocation;
    // Domain identifier for production environment
    private String _prodDomainIdentifier;
    // Domain identifier for development environment
    private String _devDomainIdentifier;
    // Language code for SDK
    private String _languageCode;
    // Asset path of the offline domain data for SDK
    private String _offlineDomainDataPath;
    // Asset path of the offline IAB vendors data for SDK
    private String _offlineIABVendorsPath;
    // Asset path of the offline Google vendors data for SDK
    private String _offlineGoogleVendorsPath;

    // Response from SDK initialization
    String _initResponse = "";

    // Consent UI type
    ConsentUIType _consentUIType = ConsentUIType.ValueUnavailable;

    // Mapped ConsentCategory values to their corresponding OneTrust IDs
    private static final Map<ConsentCategory, String> _IvoryToOneTrustConsentCategoryMap = new HashMap<>();

    static {
        // Map the ConsentCategory values to their OneTrust IDs
        _IvoryToOneTrustConsentCategoryMap.put(ConsentCategory.StrictlyNecessary, "C0001");
        // Any category without an entry here makes GetUserConsentStatus return ValueUnavailable
        // without asking the SDK.
        _IvoryToOneTrustConsentCategoryMap.put(ConsentCategory.Performance, "C0002");
        _IvoryToOneTrustConsentCategoryMap.put(ConsentCategory.Functional, "C0003");
        _IvoryToOneTrustConsentCategoryMap.put(ConsentCategory.Targeting, "C0004");
        _IvoryToOneTrustConsentCategoryMap.put(ConsentCategory.SocialMedia, "C0005");
    }

    // Mapped string values to ConsentUIType enum
    static final Map<String, ConsentUIType> _IvoryToOneTrustConsentUITypeMap = new HashMap<>();
    static {
        // Map the string values to ConsentUIType enum
        _IvoryToOneTrustConsentUITypeMap.put("Global", ConsentUIType.Global);
        // Template type strings from the SDK's appConfig are matched case-sensitively: both
        // GENERIC and Global give Global, and IAB2V2 gives GDPR. An unlisted string leaves
        // _consentUIType unchanged and persists nothing.
        _IvoryToOneTrustConsentUITypeMap.put("GENERIC", ConsentUIType.Global);
        _IvoryToOneTrustConsentUITypeMap.put("GDPR", ConsentUIType.GDPR);
        _IvoryToOneTrustConsentUITypeMap.put("IAB2V2", ConsentUIType.GDPR);
        _IvoryToOneTrustConsentUITypeMap.put("CPRA", ConsentUIType.CPRA);
        // ValueUnavailable is also the default templateType when the init response has no readable
        // appConfig, so such a response stores ValueUnavailable as the last UI type.
        _IvoryToOneTrustConsentUITypeMap.put("ValueUnavailable", ConsentUIType.ValueUnavailable);
    }

    /**
     * Implemented in native code; the init success callback calls this only when appConfig
     * contains regionCode.
     */
    final native void SetUserProfileRegionCode(@NonNull String RegionCode);

    /**
     * Implemented in native code; receives countryCode from the SDK's appConfig after a successful
     * start.
     */
    final native void SetUserProfileCountryCode(@NonNull String CountryCode);

    /**
     * Reached from each branch of the startSDK success callback; in the legacy-consent transfer
     * branch, only after a main-looper post.
     */
    final native void OnInitializedNative();

    /**
     * Receives the same message and response code text that is stored in _initResponse.
     */
    final native void OnInitializeFailedNative(@NonNull String FailMessage);

    /**
     * Raised after a screen is opened through TryShowConsentUI, ShowConsentUI or
     * ShowDetailedConsentUI; the debug panel buttons open screens without raising it.
     */
    private native void OnConsentUIShown();

    /**
     * Raised only from allSDKViewsDismissed.
     */
    private native void OnConsentUIHidden();

    /**
     * Raised on accept-all, reject-all, confirm-choices and SDK-list consent changes, but not on
     * single purpose or vendor changes.
     */
    private native void OnSdkConsentChanged();

    ///////////////////////////////////////////////////////////////////////////////////////////////////////


    private int GetUserConsentStatus(int ConsentCategoryInt) throws JSONException {
        // ConsentCategoryInt is a ConsentCategory ordinal; a value outside 0 to values().length-1
        // throws ArrayIndexOutOfBoundsException before _sdk is checked.
        ConsentCategory category = ConsentCategory.values()[ConsentCategoryInt];
        if (_sdk != null && _IvoryToOneTrustConsentCategoryMap.containsKey(category)) {
            // The SDK status 0 maps to ConsentNotGiven and 1 maps to ConsentGiven; any other value
            // gives NotSet. For example, Targeting looks up C0004, and a status of 1 returns the
            // ConsentGiven ordinal.
            int status = _sdk.getConsentStatusForGroupId(_IvoryToOneTrustConsentCategoryMap.get(category));
            return switch (status) {
                case 0 -> ConsentStatus.ConsentNotGiven.ordinal();
                case 1 -> ConsentStatus.ConsentGiven.ordinal();
                default -> ConsentStatus.NotSet.ordinal();
            };
        }
        // Reached before Initialize has created _sdk, or for a category missing from the map.
        return ConsentStatus.ValueUnavailable.ordinal();
    }

    private String GetConsentJSForWebView() {
        // Dereferences _sdk directly, so it requires that Initialize has already run.
        return _sdk.getOTConsentJSForWebView();
    }

    private int GetConsentUIType() {
        // Prefers the type taken from this session's init response; until that arrives, it falls
        // back to the ordinal persisted by the last successful start, or ValueUnavailable on first
        // run.
        if (_consentUIType != ConsentUIType.ValueUnavailable) {
            return _consentUIType.ordinal();
        }
        return PlatformHelper.Instance.GetPersistentData("last_consent_ui_type", ConsentUIType.ValueUnavailable.ordinal());
    }

    /**
     * Always returns true; the real outcome arrives later through OnInitializedNative or
     * OnInitializeFailedNative.
     */
    private boolean Initialize() {
        // Create the SDK
        _sdk = new OTPublishersHeadlessSDK(PlatformHelper.Instance.GetApplication());
        // Set flags and parameters
        switch (PlatformHelper.Instance.GetLogLevel()) {
            // Maps the platform log level to Android Log priorities, with None passing -1; a level
            // not listed here leaves SDK logging as it is.
            case Error -> OTPublishersHeadlessSDK.enableOTSDKLog(Log.ERROR);
            case Warning -> OTPublishersHeadlessSDK.enableOTSDKLog(Log.WARN);
            case None -> OTPublishersHeadlessSDK.enableOTSDKLog(-1); // Suppress all SDK logs
            case All -> OTPublishersHeadlessSDK.enableOTSDKLog(Log.VERBOSE);
        }

        Ivory_Java.Instance.UserProfile.GetUserId();

        // set offline geo simulation
        String CountryCode = PlatformHelper.Instance.GetPersistentData("debug_ot_country_code", "");
        // A country code persisted by the RenderDebug geo buttons makes the SDK simulate that
        // location, and the region may be empty. Without a country code, _sdkParams stays null.
        if (!CountryCode.isEmpty())
        {
            String RegionCode = PlatformHelper.Instance.GetPersistentData("debug_ot_region_code", "");

            _sdkParams = OTSdkParams.SdkParamsBuilder.newInstance()
                    .setOTCountryCode(CountryCode)
                    .setOTRegionCode(RegionCode)
                    .build();
        }

        // With no offline domain path, the SDK starts at once. Otherwise the assets are read on a
        // worker thread and InitializeOneTrust runs from the UI-thread callback even if loading
        // failed, so startup still proceeds with only a warning.
        if (TextUtils.isEmpty(_offlineDomainDataPath)) {
            InitializeOneTrust();
        }
        else {
            // Set offline data
            SetOfflineData(PlatformHelper.Instance.GetApplication(), success -> {
                if (!success) {
                    Ivory_Java.Instance.Debug.AddWarning("OneTrust : Error setting offline data", false);
                }
                InitializeOneTrust();
            });
        }

        return true;
    }

    private void InitializeOneTrust() {
        // initialize the SDK
        _sdk.addEventListener(this);

        // The debug flag user_consent_dev_environment switches to the development domain
        // identifier; otherwise the production one is used.
        String Domain = _prodDomainIdentifier;
        if (Ivory_Java.Instance.UserProfile.IsDebugFlagActive("user_consent_dev_environment", false)) {
            Domain = _devDomainIdentifier;
        }
        // _sdkParams is null here unless geo simulation is set; the callback reports the outcome
        // asynchronously.
        _sdk.startSDK(_storageLocation, Domain, _languageCode, _sdkParams, new OTCallback() {
            @Override
            public void onSuccess(@NonNull OTResponse otSuccessResponse) {
                // The raw response is kept for the debug panel's Init Response section and
                // clipboard copy.
                _initResponse = otSuccessResponse.getResponseData();

                String templateType = "ValueUnavailable";
                try {
                    // Reads appConfig.templateType, then countryCode, then the optional
                    // regionCode. A missing required key throws, is printed, and skips the reads
                    // after it, so the country or region may never reach native code.
                    JSONObject initDataJson = new JSONObject(_initResponse);
                    JSONObject appConfig = initDataJson.getJSONObject("appConfig");
                    templateType = appConfig.getString("templateType");
                    SetUserProfileCountryCode(appConfig.getString("countryCode"));
                    if (appConfig.has("regionCode")) {
                        SetUserProfileRegionCode(appConfig.getString("regionCode"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Persisting the type lets GetConsentUIType answer in a later session before
                // startSDK completes.
                if (_IvoryToOneTrustConsentUITypeMap.containsKey(templateType)) {
                    _consentUIType = _IvoryToOneTrustConsentUITypeMap.get(templateType);
                    PlatformHelper.Instance.SetPersistentData("last_consent_ui_type", _consentUIType.ordinal());
                }

                // Check if previous legacy consents have to be transferred
                PlatformHelper platformHelper = PlatformHelper.Instance;
                // Migration is considered only while the persistent transfer flag is unset and a
                // legacy GDPR decision exists.
                if (!platformHelper.GetPersistentData("ivory_ot_check_consent_transfer", false) &&
                    platformHelper.Legacy_IsGDPRConsentSet()) {

                    // A declined legacy consent saves nothing and leaves the transfer flag unset,
                    // so this check repeats on every start.
                    if (platformHelper.Legacy_HasGDPRConsent()) {
                        // User consented previously, transfer to OneTrust
                        _sdk.saveConsent("Banner - Allow All");
                        _sdk.saveConsent("Preference Center - Allow All");

                        // A zero delay still defers setting the flag and signalling native code to
                        // a later pass of the main looper, after this callback has returned.
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.postDelayed(() -> {
                            PlatformHelper.Instance.SetPersistentData("ivory_ot_check_consent_transfer", true);
                            OnInitializedNative();
                        }, 0);
                    }
                    else {
                        // No GDPR consent was given
                        OnInitializedNative();
                    }
                }
                else {
                    // No legacy decision exists or the transfer was already done, so native code
                    // is signalled directly.
                    OnInitializedNative();
                }
            }

            @Override
            public void onFailure(@NonNull OTResponse otErrorResponse) {
                // The stored text is the response message, a newline, then responseCode:<code>; it
                // is shown in the debug error log and passed to native code.
                _initResponse = otErrorResponse.getResponseMessage() + "\n" + "responseCode:" + otErrorResponse.getResponseCode();
                Ivory_Java.Instance.Debug.AddError("OneTrust Error:\n" + _initResponse, false);

                OnInitializeFailedNative(_initResponse);
            }
        });
    }

    private void Disable() {
    }

    /**
     * Returns false when any required key is missing: storage_location, both domain identifiers,
     * the three offline paths or debug_locations. Fields after the failing key keep their earlier
     * values.
     */
    private boolean LoadConfig(@NonNull String config) {
        boolean Result = true;
        try
        {
            JSONObject JSON = new JSONObject(config);

            _storageLocation = JSON.getString("storage_location");
            _prodDomainIdentifier = JSON.getString("prod_domain_identifier");
            _devDomainIdentifier = JSON.getString("dev_domain_identifier");
            // The key must be present, but an empty value makes Initialize skip offline loading
            // altogether.
            _offlineDomainDataPath = JSON.getString("offline_domain_data_path");
            _offlineIABVendorsPath = JSON.getString("offline_iab_vendors_path");
            _offlineGoogleVendorsPath = JSON.getString("offline_google_vendors_path");

            // Optional language code
            if (JSON.has("language_code")) {
                // When language_code is absent, the device language is used instead.
                _languageCode = JSON.getString("language_code");
            }
            else {
                _languageCode = PlatformHelper.Instance.GetDeviceLanguageCode();
            }

            _debugLocations = JSON.getJSONArray("debug_locations");
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            Result = false;
        }
        return Result;
    }

    @Nullable()
    private String ReadAssetFile(@NonNull Context context, @NonNull String AssetPath) {
        // Returns null after logging any IO error natively. The finally block closes the stream on
        // both paths, and the bytes are decoded with the platform default charset.
        InputStream is = null;
        try {
            is = context.getAssets().open(AssetPath);
            int size = is.available();
            byte[] buffer = new byte[size];

            is.read(buffer);
            is.close();

            return new String(buffer);
        } catch (IOException e) {
            PlatformHelper.Instance.LogErrorNative("Error reading file: " + AssetPath + ", " + e.getMessage());
        }
        finally {
            try {
                if (is != null)
                    is.close();
            }
            catch (IOException e) {
                // Nothing
            }
        }
        return null;
    }

    /**
     * Asset reads and JSON parsing run on a new single-thread executor; each branch below calls
     * the listener once on the UI thread, where setOTOfflineData is also applied.
     */
    private void SetOfflineData(@NonNull Context context, @NonNull OfflineDataListener listener) {
        Executors.newSingleThreadExecutor().execute(() -> {
            try {
                JSONObject OfflineDataJson = new JSONObject();

                // Domain data
                String OTDataStr = ReadAssetFile(context, _offlineDomainDataPath);

                // The three assets are required in order: domain data, then IAB vendors, then
                // Google vendors. The first one that is empty or unreadable ends with
                // onCompleted(false), and nothing is passed to the SDK.
                if (!TextUtils.isEmpty(OTDataStr)) {

                    // add domain data
                    OfflineDataJson.put("otData", new JSONObject(OTDataStr));

                    // Vendor list data
                    JSONObject VendorJson = new JSONObject();

                    // Add IAB vendors data
                    String IABVendorsStr = ReadAssetFile(context, _offlineIABVendorsPath);
                    if (!TextUtils.isEmpty(IABVendorsStr)) {

                        VendorJson.put("iabData", new JSONObject(IABVendorsStr));

                        // Add Google vendors data
                        String GoogleVendorsStr = ReadAssetFile(context, _offlineGoogleVendorsPath);
                        if (!TextUtils.isEmpty(GoogleVendorsStr)) {

                            VendorJson.put("googleData", new JSONObject(GoogleVendorsStr));

                            // Optionally add vendor list data if any data was included
                            if (VendorJson.length() > 0) {
                                OfflineDataJson.put("vendorListData", VendorJson);
                            }
                        } else {
                            PlatformHelper.Instance.RunOnUiThread(() -> listener.onCompleted(false));
                            return;
                        }
                    } else {
                        PlatformHelper.Instance.RunOnUiThread(() -> listener.onCompleted(false));
                        return;
                    }
                } else {
                    PlatformHelper.Instance.RunOnUiThread(() -> listener.onCompleted(false));
                    return;
                }

                // Set the offline consent data on the UI thread
                PlatformHelper.Instance.RunOnUiThread(() -> {
                    _sdk.setOTOfflineData(OfflineDataJson);
                    listener.onCompleted(true);
                });

            } catch (JSONException e) {
                PlatformHelper.Instance.LogErrorNative("Error setting offline data: " + e.getMessage());
                PlatformHelper.Instance.RunOnUiThread(() -> listener.onCompleted(false));
            }
        });
    }

    private boolean TryShowConsentUI() throws JSONException {
        if (_sdk.shouldShowBanner()) {
            // The current activity must be an AppCompatActivity, since any other type throws
            // ClassCastException at this cast.
            AppCompatActivity activity = (AppCompatActivity)PlatformHelper.Instance.GetActivity();
            if (activity != null) {
                // When the SDK says no banner is needed, or no activity exists, the method returns
                // false without notifying native code.
                _sdk.setupUI(activity, 0);
                OnConsentUIShown();
                return true;
            }
        }
        return false;
    }

    /**
     * Unlike TryShowConsentUI, this shows the banner regardless of shouldShowBanner, and returns
     * false only when no activity is available.
     */
    private boolean ShowConsentUI() {
        AppCompatActivity activity = (AppCompatActivity)PlatformHelper.Instance.GetActivity();
        if (activity != null) {
            _sdk.showBannerUI(activity);
            OnConsentUIShown();
            return true;
        }
        return false;
    }

    /**
     * Opens the preference center under the same activity rule as ShowConsentUI.
     */
    private boolean ShowDetailedConsentUI() {
        AppCompatActivity activity = (AppCompatActivity)PlatformHelper.Instance.GetActivity();
        if (activity != null) {
            _sdk.showPreferenceCenterUI(activity);
            OnConsentUIShown();
            return true;
        }
        return false;
    }

    /**
     * Each ImGuiButton call returns true when its button is clicked, so every action below runs
     * inside such a check.
     */
    private void RenderDebug() {
        // Show consent UI type

        Ivory_Java.Instance.Debug.ImGuiText("last_consent_ui_type:" + ConsentUIType.values()[PlatformHelper.Instance.GetPersistentData("last_consent_ui_type", ConsentUIType.ValueUnavailable.ordinal())].toString());

        // Geo Simulation
        if (Ivory_Java.Instance.Debug.ImGuiCollapsingHeader("Geo Simulation")) {

            // Geo choices take effect only on the next Initialize, which reads these keys when
            // building _sdkParams; that is why the buttons warn to restart.
            String CountryCode = PlatformHelper.Instance.GetPersistentData("debug_ot_country_code", "");
            String RegionCode = PlatformHelper.Instance.GetPersistentData("debug_ot_region_code", "");

            Ivory_Java.Instance.Debug.ImGuiText("Country Code:" + CountryCode);
            Ivory_Java.Instance.Debug.ImGuiText("Region Code:" + RegionCode);

            // Each entry needs name, country_code and region_code. A malformed entry shows its
            // JSON error text instead of a button, and the loop continues.
            for (int i = 0; i < _debugLocations.length(); i++) {
                try {
                    JSONObject ButtonJson = _debugLocations.getJSONObject(i);
                    if (Ivory_Java.Instance.Debug.ImGuiButton(ButtonJson.getString("name"))) {
                        PlatformHelper.Instance.SetPersistentData("debug_ot_country_code", ButtonJson.getString("country_code"));
                        PlatformHelper.Instance.SetPersistentData("debug_ot_region_code", ButtonJson.getString("region_code"));

                        Ivory_Java.Instance.Debug.AddWarning("Please restart app.", true);
                    }
                }
                catch (JSONException e) {
                    e.printStackTrace();
                    if (e.getMessage() != null)
                        Ivory_Java.Instance.Debug.ImGuiText(e.getMessage());
                }
            }
            // Clearing both codes leaves _sdkParams null on the next start, which ends the
            // simulation.
            if (Ivory_Java.Instance.Debug.ImGuiButton("Clear")) {
                PlatformHelper.Instance.SetPersistentData("debug_ot_country_code", "");
                PlatformHelper.Instance.SetPersistentData("debug_ot_region_code", "");

                Ivory_Java.Instance.Debug.AddWarning("Please restart app.", true);
            }
        }

        // The sections below use _sdk, so they appear only after Initialize has created it.
        if (_sdk != null) {

            if (Ivory_Java.Instance.Debug.ImGuiCollapsingHeader("Init Response")) {
                if (Ivory_Java.Instance.Debug.ImGuiButton("Copy"))
                    PlatformHelper.Instance.RunOnUiThread(() -> PlatformHelper.Instance.CopyToClipboard(_initResponse));

                Ivory_Java.Instance.Debug.ImGuiRenderJSON(_initResponse);
            }

            AppCompatActivity activity = (AppCompatActivity)PlatformHelper.Instance.GetActivity();
            if (activity != null) {

                // Show IAB String
                if (Ivory_Java.Instance.Debug.ImGuiCollapsingHeader("IABUSPrivacy_String")) {
                    Ivory_Java.Instance.Debug.ImGuiTextWrapped(PlatformHelper.Instance.GetPersistentData("IABUSPrivacy_String", "MISSING"));
                }

                // Show IAB String TCF 2.2
                // Use reflection to get the fields of the OTIABTCFKeys class
                if (Ivory_Java.Instance.Debug.ImGuiCollapsingHeader("IAB TCF 2.2 Keys")) {
                    // Assumes every declared field of OTIABTCFKeys is a static String that names a
                    // preference key; the value stored under that key is shown, or MISSING.
                    Field[] fields = OTIABTCFKeys.class.getDeclaredFields();

                    for (Field field : fields) {
                        if (Ivory_Java.Instance.Debug.ImGuiCollapsingHeader(field.getName())) {
                            try {
                                field.setAccessible(true); // Make the field accessible
                                String key = (String) field.get(null); // Get the value of the static field
                                Ivory_Java.Instance.Debug.ImGuiTextWrapped(key + ":\n" + PlatformHelper.Instance.GetPersistentData(key, "MISSING"));
                            } catch (IllegalAccessException e) {
                                e.printStackTrace();
                                Ivory_Java.Instance.Debug.ImGuiTextWrapped("Error accessing field: " + e.getMessage());
                            }
                        }
                    }
                }

                // Show IAB GPP
                if (Ivory_Java.Instance.Debug.ImGuiCollapsingHeader("IAB Global Privacy Protocol (GPP)")) {
                    // The GPP version is read as an integer with a default of 0, while the other
                    // GPP values are strings with a default of MISSING.
                    Ivory_Java.Instance.Debug.ImGuiTextWrapped("IABGPP_HDR_Version:\n" + PlatformHelper.Instance.GetPersistentData("IABGPP_HDR_Version", 0));
                    Ivory_Java.Instance.Debug.ImGuiTextWrapped("IABGPP_HDR_Sections:\n" + PlatformHelper.Instance.GetPersistentData("IABGPP_HDR_Sections", "MISSING"));
                    Ivory_Java.Instance.Debug.ImGuiTextWrapped("IABGPP_HDR_GppString:\n" + PlatformHelper.Instance.GetPersistentData("IABGPP_HDR_GppString", "MISSING"));
                    Ivory_Java.Instance.Debug.ImGuiTextWrapped("IABGPP_GppSID:\n" + PlatformHelper.Instance.GetPersistentData("IABGPP_GppSID", "MISSING"));
                }

                if (Ivory_Java.Instance.Debug.ImGuiCollapsingHeader("Consent UI Info")) {
                    Ivory_Java.Instance.Debug.ImGuiText("Is Consent UI Shown:" + _sdk.isBannerShown(activity));
                    Ivory_Java.Instance.Debug.ImGuiText("Should Show Consent UI:" + _sdk.shouldShowBanner());
                    Ivory_Java.Instance.Debug.ImGuiText("Show Consent UI Reason:" + _sdk.showBannerReason());
                }

                // These debug buttons call the SDK directly, so OnConsentUIShown is not raised for
                // them.
                if (Ivory_Java.Instance.Debug.ImGuiButton("Show Consent UI")) {
                    PlatformHelper.Instance.RunOnUiThread(() -> {
                        _sdk.showBannerUI(activity);
                    });
                }

                if (Ivory_Java.Instance.Debug.ImGuiButton("Show Detailed Consent UI")) {
                    PlatformHelper.Instance.RunOnUiThread(() -> {
                        _sdk.showPreferenceCenterUI(activity);
                    });
                }

                if (Ivory_Java.Instance.Debug.ImGuiButton("Show Consent Purposes UI")) {
                    PlatformHelper.Instance.RunOnUiThread(() -> {
                        _sdk.showConsentPurposesUI(activity);
                    });
                }

                if (Ivory_Java.Instance.Debug.ImGuiButton("Write SDK Logs to File")) {

                    PlatformHelper.Instance.RunOnUiThread(() -> {
                        // A separate SDK instance is built from the activity only to write the
                        // logs.
                        OTPublishersHeadlessSDK sdk = new OTPublishersHeadlessSDK(activity);
                        sdk.writeLogsToFile(true, true);
                    });
                }
            }
        }
    }

    // OneTrust OTEventListener implementation

    @Override
    public void onShowBanner(OTUIDisplayReason otuiDisplayReason) {

        // Logs the display reason's response code as JSON; if the put fails, the event is still
        // logged with an empty object.
        JSONObject json = new JSONObject();
        try {
            json.put("responseCode", otuiDisplayReason.getResponseCode());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Ivory_Java.Instance.Analytics.LogEvent(Ivory_Java.SystemAnalytics.CONSENTS_UI_Shown, json.toString());
    }

    @Override
    public void onHideBanner() {
        // Only logs the event; native code learns that the UI closed through allSDKViewsDismissed.
        Ivory_Java.Instance.Analytics.LogEvent(Ivory_Java.SystemAnalytics.CONSENTS_UI_Hidden);
    }

    @Override
    public void onBannerClickedAcceptAll() {
        Ivory_Java.Instance.Analytics.LogEvent(Ivory_Java.SystemAnalytics.CONSENTS_UI_AcceptAll);
        // Logs the event first, then reports the consent change to native code.
        OnSdkConsentChanged();
    }

    @Override
    public void onBannerClickedRejectAll() {
        Ivory_Java.Instance.Analytics.LogEvent(Ivory_Java.SystemAnalytics.CONSENTS_UI_RejectAll);
        OnSdkConsentChanged();
    }

    @Override
    public void onShowPreferenceCenter(OTUIDisplayReason otuiDisplayReason) {
        JSONObject json = new JSONObject();
        try {
            json.put("responseCode", otuiDisplayReason.getResponseCode());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Ivory_Java.Instance.Analytics.LogEvent(Ivory_Java.SystemAnalytics.CONSENTS_DETAILED_UI_Shown, json.toString());
    }

    @Override
    public void onHidePreferenceCenter() {
        Ivory_Java.Instance.Analytics.LogEvent(Ivory_Java.SystemAnalytics.CONSENTS_DETAILED_UI_Hidden);
    }

    @Override
    public void onPreferenceCenterAcceptAll() {
        Ivory_Java.Instance.Analytics.LogEvent(Ivory_Java.SystemAnalytics.CONSENTS_DETAILED_UI_AcceptAll);
        OnSdkConsentChanged();
    }

    @Override
    public void onPreferenceCenterRejectAll() {
        Ivory_Java.Instance.Analytics.LogEvent(Ivory_Java.SystemAnalytics.CONSENTS_DETAILED_UI_RejectAll);
        OnSdkConsentChanged();
    }

    @Override
    public void onPreferenceCenterConfirmChoices() {
        Ivory_Java.Instance.Analytics.LogEvent(Ivory_Java.SystemAnalytics.CONSENTS_DETAILED_UI_ConfirmChoices);
        OnSdkConsentChanged();
    }

    @Override
    public void onPreferenceCenterPurposeConsentChanged(String PurposeID, int consent) {
        // Purpose toggles use the same analytics event as SDK-list changes but do not raise
        // OnSdkConsentChanged; native code is told once the user confirms choices or accepts or
        // rejects all.
        JSONObject json = new JSONObject();
        try {
            json.put("purposeId", PurposeID);
            json.put("consentStatus", consent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Ivory_Java.Instance.Analytics.LogEvent(Ivory_Java.SystemAnalytics.CONSENTS_SdkConsentChanged, json.toString());
    }

    /**
     * The empty overrides here and below are neither logged nor forwarded.
     */
    @Override
    public void onPreferenceCenterPurposeLegitimateInterestChanged(String s, int i) {
    }

    @Override
    public void onHideVendorList() {
    }

    @Override
    public void onHideSdkList() {
    }

    @Override
    public void onShowSdkList() {
    }

    @Override
    public void onShowVendorList() {
    }

    @Override
    public void allSDKViewsDismissed(String responseMessage) {
        // Covers the banner and the preference center alike; this is the only place
        // OnConsentUIHidden is raised.
        OnConsentUIHidden();
    }

    @Override
    public void onSDKNoAction(String s) {
    }

    @Override
    public void onSdkListSdkConsentChanged(String sdkId, int consent) {
        // Unlike purpose and vendor changes, SDK-list changes also notify native code at once.
        JSONObject json = new JSONObject();
        try {
            json.put("sdkId", sdkId);
            json.put("consentStatus", consent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Ivory_Java.Instance.Analytics.LogEvent(Ivory_Java.SystemAnalytics.CONSENTS_SdkConsentChanged, json.toString());
        OnSdkConsentChanged();
    }

    @Override
    public void onVendorConfirmChoices() {
    }

    @Override
    public void onVendorListAcceptAll() {
    }

    @Override
    public void onVendorListRejectAll() {
    }

    @Override
    public void onVendorListVendorConsentChanged(String vendorID, int consent) {
        // Both vendor overloads log under the same event, and the three-argument form adds
        // vendorListMode; neither notifies native code.
        JSONObject json = new JSONObject();
        try {
            json.put("vendorID", vendorID);
            json.put("consentStatus", consent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Ivory_Java.Instance.Analytics.LogEvent(Ivory_Java.SystemAnalytics.CONSENTS_VendorConsentChanged, json.toString());
    }

    @Override
    public void onVendorListVendorConsentChanged(String vendorListMode, String vendorId, int consentStatus) {
        JSONObject json = new JSONObject();
        try {
            json.put("vendorListMode", vendorListMode);
            json.put("vendorId", vendorId);
            json.put("consentStatus", consentStatus);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Ivory_Java.Instance.Analytics.LogEvent(Ivory_Java.SystemAnalytics.CONSENTS_VendorConsentChanged, json.toString());
    }

    @Override
    public void onVendorListVendorLegitimateInterestChanged(String s, int i) {
    }
}
