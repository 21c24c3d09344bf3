// Stand-in for the in-house ad, consent and analytics SDK's Java entry point (its core is native code that
// cannot be had). Only the members the app calls. No ad ever fills, consent is not required, the privacy
// policy is the app's own page (its string privacy_url), the keystore holds no keys and remote configs hold
// no remote values; events go to the listeners registered for them.
package com.torverel.ivorysdk.core;

import android.app.ActivityThread;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.telvorix.solitairesdk.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Ivory_Java {
    public static final Ivory_Java Instance = new Ivory_Java();

    public interface RemovableListener { boolean invoke(String eventName, String payload); }
    public interface OneTimeListener { void invoke(String eventName, String payload); }
    public interface SystemEventListener { void invoke(String eventName, String payload); }

    public static final class SystemEvents {
        public static final String ADS_BANNER_Loaded = "sys_ads_banner_loaded";
        public static final String ADS_AD_MEDIATOR_SDK_Initialized = "sys_ads_ad_mediator_sdk_initialized";
        public static final String ADS_INTERSTITIAL_Hidden = "sys_ads_interstitial_hidden";
        public static final String NOTIFICATIONS_MESSAGE_Received = "sys_notifications_message_received";
        public static final String DEBUG_RenderDebug = "sys_debug_render_debug";
        public static final String CONSENTS_SdkConsentChanged = "sys_consents_sdk_consent_changed";
        public static final String REMOTE_CONFIGS_Initialized = "sys_remote_configs_initialized";
        public static final String REMOTE_CONFIGS_Applied = "sys_remote_configs_applied";
        public static final String IN_APP_MESSAGES_ShowCustomMessage = "sys_in_app_messages_show_custom_message";
        public static final String PLATFORM_GDPR_StatusInitialized = "sys_platform_gdpr_status_initialized";
    }

    public static final class SystemMetrics {
        public static final String APPLICATION_LaunchCount = "application_launch_count";
    }

    public enum ConsentCategory { Performance }
    public enum ConsentStatus { Unknown, ConsentGiven, ConsentDenied }
    public enum SubscriptionStatus { Subscriber, NonSubscriber }
    public enum PurchaseStatus { Free, IAP, Subscriber }

    public final EventsBinding Events = new EventsBinding();
    public final AdsBinding Ads = new AdsBinding();
    public final AnalyticsBinding Analytics = new AnalyticsBinding();
    public final ConsentsBinding Consents = new ConsentsBinding();
    public final MetricsBinding Metrics = new MetricsBinding();
    public final DebugBinding Debug = new DebugBinding();
    public final UserProfileBinding UserProfile = new UserProfileBinding();
    public final RemoteConfigsBinding RemoteConfigs = new RemoteConfigsBinding();
    public final NotificationsBinding Notifications = new NotificationsBinding();
    public final KeystoreBinding Keystore = new KeystoreBinding();
    public final SurusBinding SURUS = new SurusBinding();
    public final InAppMessagesBinding InAppMessages = new InAppMessagesBinding();

    private boolean configLoaded;

    /** Reading the config starts a session: the launch count is kept on this device. */
    public void LoadSecureConfig(String config) {
        if (configLoaded) return;
        configLoaded = true;
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putLong(SystemMetrics.APPLICATION_LaunchCount,
                    prefs.getLong(SystemMetrics.APPLICATION_LaunchCount, 0) + 1).apply();
        }
    }

    static SharedPreferences prefs() {
        Context app = PlatformHelper.Instance.GetApplication();
        return app == null ? null : app.getSharedPreferences("ivory", Context.MODE_PRIVATE);
    }

    public static class EventsBinding {
        private final Map<String, List<Object>> listeners = new HashMap<>();

        private synchronized void add(String eventName, Object listener) {
            List<Object> list = listeners.get(eventName);
            if (list == null) listeners.put(eventName, list = new ArrayList<>());
            list.add(listener);
        }

        public void AddOneTimeListener(String eventName, OneTimeListener listener) { add(eventName, listener); }

        public void AddSystemEventListener(String eventName, SystemEventListener listener) { add(eventName, listener); }

        public void SystemAddRemovableListener(String eventName, RemovableListener listener) { add(eventName, listener); }

        /** Hands the event to its listeners: one-time ones are dropped, removable ones when they answer true. */
        public void Emit(String eventName) { Emit(eventName, "", null); }

        /** With no ad to show there is nothing to report back, so the callback is not called. */
        public void Emit(String eventName, OneTimeListener callback) { Emit(eventName, "", callback); }

        void Emit(String eventName, String payload, OneTimeListener callback) {
            List<Object> list;
            synchronized (this) {
                List<Object> l = listeners.get(eventName);
                if (l == null) return;
                list = new ArrayList<>(l);
            }
            for (Object o : list) {
                boolean remove = false;
                if (o instanceof OneTimeListener) { ((OneTimeListener) o).invoke(eventName, payload); remove = true; }
                else if (o instanceof RemovableListener) remove = ((RemovableListener) o).invoke(eventName, payload);
                else ((SystemEventListener) o).invoke(eventName, payload);
                if (remove) synchronized (this) { listeners.get(eventName).remove(o); }
            }
        }
    }

    /** No ad network is reached: nothing loads, nothing is ready. */
    public static class AdsBinding {
        public void Initialize() {}
        public View GetBannerView(String name) { return null; }
        public void ShowBanner(String name) {}
        public boolean IsReady() { return false; }
        public void Disable() {}
    }

    public static class AnalyticsBinding {
        public void Initialize() {}
        public void LogEvent(String eventName) {}
        public void SetUserProperty(String key, String value) {}
    }

    public static class AnalyticsHelper {
        public static void LogEvent(String eventName) {}
        public static void LogEvent(String eventName, Bundle params) {}
        public static void SetPurchaseStatusUserProperty(PurchaseStatus status) {}
    }

    /** Consent is not required here, so every category counts as given. */
    public static class ConsentsBinding {
        public ConsentStatus GetUserConsentStatus(ConsentCategory category) { return ConsentStatus.ConsentGiven; }
        public boolean IsReady() { return true; }
    }

    /** The privacy policy is the app's own page (its string privacy_url), shown by the browser. */
    public static class ConsentHelper {
        public static String GetPrivacyPolicyURL() {
            return ActivityThread.currentApplication().getString(R.string.privacy_url);
        }

        public static void ShowPrivacyPolicyWebView() {
            ActivityThread.currentApplication().startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(GetPrivacyPolicyURL())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    public static class MetricsBinding {
        public long GetValueLong(String metric) {
            SharedPreferences prefs = prefs();
            return prefs == null ? 0 : prefs.getLong(metric, 0);
        }
    }

    public static class DebugBinding {
        public void ImGuiText(String text) {}
        public boolean ImGuiButton(String label) { return false; }
        public boolean ImGuiCheckbox(String label, boolean value) { return value; }
        public String GetDebugKeywords() { return ""; }
        public boolean IsEnabled() { return false; }
        public void AddWarning(String message, boolean persistent) {}
        public void AddDiagnostics(String category, String json) {}
    }

    public static class UserProfileBinding {
        public String GetUserId() { return ""; }
        public boolean IsDebugFlagActive(String flag, boolean defaultValue) { return defaultValue; }
        public void SetDebugFlagActive(String flag, boolean active) {}
        public boolean IsDebugReportActive() { return false; }
        public void SetUserEmail(String email) {}
        public void SetUserEmailConsent(boolean consent) {}
        public void SetUserEmailSendConsent(boolean consent) {}
        public void SetAppSubscriptionStatus(SubscriptionStatus status) {}
    }

    /** No remote values: initializing reports itself done at once and every key reads empty. */
    public class RemoteConfigsBinding {
        public void Initialize() { Events.Emit(SystemEvents.REMOTE_CONFIGS_Initialized); }
        public void DownloadAndApplyRemoteConfig() { Events.Emit(SystemEvents.REMOTE_CONFIGS_Applied); }
        public String GetStringValue(String key) { return ""; }
    }

    public static class NotificationsBinding {
        public void Initialize() {}
    }

    /** Holds no keys. */
    public static class KeystoreBinding {
        public String Get(String key) { return null; }
    }

    public static class SurusBinding {
        public void RefreshUserInformation() {}
    }

    public static class InAppMessagesBinding {
        public interface QueueCompletedListener { void invoke(); }
        public interface RuleListener { void invoke(String ruleId, String eventType); }
        public void StartModuleProcess(SubscriptionStatus status, Object unused, QueueCompletedListener done,
                RuleListener rule, String extra) {
            done.invoke();
        }
    }
}
