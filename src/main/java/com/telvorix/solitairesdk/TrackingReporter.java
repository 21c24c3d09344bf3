/*
 * Sends analytics events and user properties through Ivory_Java. sendEvent, sendSimpleEvent,
 * setCustomDimension and activityStart first check the tracking flag of ConfigHolder's
 * SolitaireConfig; the track methods and updateUserProperties log without that check. initialize
 * pushes each checkbox setting's current value and then registers a SettingsChangeListener, which
 * routes later changes through onSettingChanged into reportSettingChange. sendEvent and
 * sendSimpleEvent both funnel into sendIvoryEvent, which packs category, action, label and value
 * into a Bundle.
 */
package com.telvorix.solitairesdk;

import java.util.Arrays;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torverel.ivorysdk.core.Ivory_Java;
import com.telvorix.solitairesdk.activities.ConfigHolder;
import com.telvorix.solitairesdk.activities.GameSettings;
import com.telvorix.solitairesdk.iab.PurchasesManager;

import util.MessageBuilder;

import java.util.List;

@SuppressWarnings({"WeakerAccess", "unused"})
public class TrackingReporter {
    private static final String TAG = TrackingReporter.class.getSimpleName();

    public static final String REFERAL_MORE_GAMES = "&referrer=utm_source%3Dmore_games";

    //user properties names
    public static final String USER_PROP_GROUP_NAME = "test_group";

    public static final String USER_PROP_AB_1 = "ab_1";
    public static final String USER_PROP_AB_2 = "ab_2";

    public static final String EVENT_YOUTUBE_CLICK = "social_youtube_click";
    public static final String EVENT_INSTAGRAM_CLICK = "social_instagram_click";
    public static final String EVENT_TWITTER_CLICK = "social_twitter_click";
    public static final String EVENT_FACEBOOK_CLICK = "social_facebook_click";

    public static final String EVENT_CATEGORY_SELECT_CONTENT = "select_content";

    public static final String EVENT_CATEGORY_SETTINGS = "settings";

    public static final String EVENT_ACTION_CHALLENGE_OPENED = "challenge_opened";
    public static final String EVENT_ACTION_GAME_WON = "game_won";
    public static final String EVENT_ACTION_NEW_GAME = "new_game";
    public static final String EVENT_ACTION_START_ACTIVITY = "start_activity";
    public static final String EVENT_ACTION_CHALLENGE_ACCEPTED = "challenge_accepted";
    public static final String EVENT_ACTION_CHALLENGE_SENT = "challenge_sent";
    public static final String EVENT_ACTION_TAP = "tap";

    // One static instance is used both to replay the checkbox keys and as the listener registered
    // for later changes.
    private static SharedPreferences.OnSharedPreferenceChangeListener prefsListener =
            new SettingsChangeListener();

    public static void reportException(Throwable t){
    }

    public static void onSettingChanged(SharedPreferences sharedPreferences, String key) {
        reportSettingChange(sharedPreferences, key);
    }

    // The label is the activity's simple class name, so a select_content bundle such as
    // content_type=start_activity, item_id=MainActivity results. It has no value key because the
    // value is 0.
    public static void activityStart(Activity activity) {
        if (ConfigHolder.getConfig().isUseTracking()) {
            sendEvent(EVENT_CATEGORY_SELECT_CONTENT,
                    EVENT_ACTION_START_ACTIVITY,
                    activity.getClass().getSimpleName(),
                    0);
        }
    }

    // The initial push covers only GameSettings.checkBoxList keys; string settings reach analytics
    // only when they change after registration.
    public static void initialize(Context context){
        setInitialUserProperties(context);
        GameSettings.registerOnPreferenceChangeListener(context, prefsListener);
    }

    // A checkbox becomes the string "true" or "false", with false when the key is absent. A string
    // setting defaults to "". Setting types other than these two are not reported.
    private static void reportSettingChange(SharedPreferences sharedPreferences, String key) {
        GameSettings.SettingType type = GameSettings.settingToType(key);
        switch (type) {
            case CHECKBOX: {
                final boolean checkedState = sharedPreferences.getBoolean(key, false);
                String s = checkedState ? "true" : "false";
                setCustomDimension(key, s);
                break;
            }
            case STRING:
                String value = sharedPreferences.getString(key, "");
                setCustomDimension(key, value);
                break;
        }
    }

    // A label longer than 32 characters keeps only its last 32, so a 40-character label becomes
    // characters 8 to 39. A null label throws at length() inside the try, so, like any failure of
    // the analytics call, it is logged through CrashReporter instead of propagating.
    public static void sendEvent(String category, String action, String label, double value) {
        SolitaireConfig config = ConfigHolder.getConfig();
        if (config != null && config.isUseTracking()) {
            try {
                if (label.length() > 32) {
                    label = label.substring(label.length() - 32, label.length());
                }
                sendIvoryEvent(category, action, label, value);
            } catch (Exception e) {
                CrashReporter.log(Log.ERROR, TAG, e.getMessage(), e);
            }
        }
    }

    // A value of exactly 0 leaves out the value key. With a null action the bundle holds at most
    // the value. For select_content, the action and label go under content_type and item_id; for
    // any other category, the action itself is the key and the label is its value.
    private static void sendIvoryEvent(String category, String action, String label, double value) {
        Bundle bundle = new Bundle();
        if(value != 0){
            bundle.putDouble("value", value);
        }
        if(action != null) {
            if(category.equals(EVENT_CATEGORY_SELECT_CONTENT)){
                bundle.putString("content_type", action);
                bundle.putString("item_id", label);
            }else {
                bundle.putString(action, label);
            }
        }

        Ivory_Java.AnalyticsHelper.LogEvent(category,bundle);
    }

    // Passes a null action and label with value 0, so the event is logged under the given name
    // with an empty bundle.
    public static void sendSimpleEvent(String action) {
        SolitaireConfig config = ConfigHolder.getConfig();
        if (config.isUseTracking()) {
            try {
                sendIvoryEvent(action, null, null,0);
            } catch (Exception e) {
                CrashReporter.log(Log.ERROR, TAG, e.getMessage(), e);
            }
        }
    }

    public static void setCustomDimension(String key, String value) {
        SolitaireConfig config = ConfigHolder.getConfig();
        if (config.isUseTracking()) {
            Ivory_Java.Instance.Analytics.SetUserProperty(key, value);
        }
    }

    // Feeds each checkbox key through the listener as if it had just changed, so current values
    // take the same path as later edits.
    private static void setInitialUserProperties(Context context) {
        SharedPreferences sharedPreferences = GameSettings.getSharedPreferences(context);
        List<String> strings = Arrays.asList(GameSettings.checkBoxList);
        for (String key : strings) {
            prefsListener.onSharedPreferenceChanged(sharedPreferences, key);
        }
    }

    // A null params bundle logs the event by name alone.
    public static void trackEvent(@NonNull String eventName, @Nullable Bundle params) {
        if (params != null) {
            Ivory_Java.AnalyticsHelper.LogEvent(eventName, params);
        }
        else{
            Ivory_Java.AnalyticsHelper.LogEvent(eventName);
        }
    }


    public static void trackGameFinish(String gameType, long duration) {
        Bundle bundle = MessageBuilder.createBundle("game_name", gameType);
        // The duration goes out as text, so 125000 becomes "125000".
        bundle.putString("duration", Long.toString(duration));
        Ivory_Java.AnalyticsHelper.LogEvent("game_finish", bundle);
    }

    public static void trackGameStart(String gameType) {
        Bundle bundle = new Bundle();
        bundle.putString("game_name", gameType);
        Ivory_Java.AnalyticsHelper.LogEvent("game_start", bundle);
    }

    /**
     * Call this method whenever user looks at subscription screen
     */
    public static void trackSubscriptionShown() {
        Ivory_Java.Instance.Analytics.LogEvent("subscription_screen_shown");
    }

    public static void trackNotificationsPermissionPromptDisplayed() {
        Ivory_Java.Instance.Analytics.LogEvent("notifications_permission_prompt_displayed");
    }

    public static void trackNotificationsPermissionAllowed() {
        Ivory_Java.Instance.Analytics.LogEvent("notifications_permission_allowed");
    }

    public static void trackNotificationsPermissinNotAllowed() {
        Ivory_Java.Instance.Analytics.LogEvent("notifications_permission_not_allowed");
    }

    /**
     * Call this when user's purchase status changes
     */
    public static void updateUserProperties(Context context) {
        List<String> iabSkus = PurchasesManager.getOwnedProducts(context);
        List<String> subscriptionSkus = PurchasesManager.getActiveSubscriptions(context);

        // Owned products take precedence: a user with any owned product is tagged IAP even with an
        // active subscription. A null list counts as empty, so with neither the status is Free.
        if (iabSkus != null && !iabSkus.isEmpty()) {
            Ivory_Java.AnalyticsHelper.SetPurchaseStatusUserProperty(Ivory_Java.PurchaseStatus.IAP);
        } else if (subscriptionSkus != null && !subscriptionSkus.isEmpty()) {
            Ivory_Java.AnalyticsHelper.SetPurchaseStatusUserProperty(Ivory_Java.PurchaseStatus.Subscriber);
        } else {
            Ivory_Java.AnalyticsHelper.SetPurchaseStatusUserProperty(Ivory_Java.PurchaseStatus.Free);
        }
    }
}
