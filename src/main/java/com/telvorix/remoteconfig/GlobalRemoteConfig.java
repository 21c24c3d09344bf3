/*
 * Serves remote-config settings to the app as typed values, each falling back to a built-in
 * default. init builds an IvoryConfigHandler, wraps it in a RemoteConfig and starts loading. Until
 * then the getters return the caller's default, because mRemoteConfigInstance is still null. Most
 * accessors choose between a mega-pack key and a default key using
 * ConfigHolder.getConfig().isMegaPack(). Once loading finishes, onInitialized reports two raw
 * values to tracking, may overwrite the saved win percentage, and hands the app open flow JSON to
 * AppOpenFlowHelper.
 */
package com.telvorix.remoteconfig;

import ads.dispatch.SettingChangeObserver;

import android.content.Context;
import android.text.TextUtils;

import com.telvorix.belnebex.AppReviewsHelper;
import com.telvorix.solitairesdk.ConfigHandler;
import com.telvorix.solitairesdk.TrackingReporter;
import com.telvorix.solitairesdk.activities.ConfigHolder;
import com.telvorix.solitairesdk.activities.GameSettings;
import com.telvorix.solitairesdk.activities.RemoteConfig;
import com.telvorix.solitairesdk.utils.AppOpenFlowHelper;

public class GlobalRemoteConfig {

    /**
     * Null until init runs; getBoolean, getInt and getString check it and return the caller's
     * default while it is null.
     */
    private static RemoteConfig mRemoteConfigInstance;

    public static final String REMOTE_CONFIG_WINNABLE_GAME_PERCENTAGE = "winnable_game_percentage";
    public static final String REMOTE_CONFIG_CHALLENGE_BUTTON_TEXT = "challenge_button_text";
    public static final String REMOTE_CONFIG_REWARD_ANIMATION_FREQUENCY = "reward_animation_frequency";

    public static final int REWARD_ANIMATION_NEVER_SHOW = -1;

    /**
     * Set by init and kept so fetch can start another load. fetch does nothing while it is null,
     * and setUserPropertiesFromRemoteConfig reads raw values through it.
     */
    private static ConfigHandler configHandler;

    // Called once the remote config handler has finished initializing
    public static void onInitialized(Context context) {
        // Requires init to have run first, because applyInitialConfig uses both static fields
        // without null checks.
        applyInitialConfig(context);
    }

    /**
     * A null or empty remote value is replaced by a built-in default, so callers never receive an
     * empty string.
     */
    public static String appOpenFlowConfig() {
        if (ConfigHolder.getConfig().isMegaPack()) {
            String smpConfig = getString("smp_app_open_flow_config", DEFAULT_APP_OPEN_FLOW_CONFIG_SMP);
            if (TextUtils.isEmpty(smpConfig)) { return DEFAULT_APP_OPEN_FLOW_CONFIG; }
            return smpConfig;
        } else {
            String sspConfig = getString("app_open_flow_config", DEFAULT_APP_OPEN_FLOW_CONFIG);
            if (TextUtils.isEmpty(sspConfig)) { return DEFAULT_APP_OPEN_FLOW_CONFIG; }
            return sspConfig;
        }
    }

    /**
     * Follows the same pattern as appOpenFlowConfig for the subscription JSON. The mega-pack
     * branch falls back to DEFAULT_SUBSCRIPTIONS_CONFIG_SMP and the other branch to
     * DEFAULT_SUBSCRIPTION_CONFIG.
     */
    public static String subscriptionConfig() {
        if (ConfigHolder.getConfig().isMegaPack()) {
            String smpConfig = getString("smp_subscriptions_config", DEFAULT_SUBSCRIPTIONS_CONFIG_SMP);
            if (TextUtils.isEmpty(smpConfig)) { return DEFAULT_SUBSCRIPTIONS_CONFIG_SMP; }
            return smpConfig;
        } else {
            String sspConfig = getString("ssp_subscriptions_config", DEFAULT_SUBSCRIPTION_CONFIG);
            if (TextUtils.isEmpty(sspConfig)) { return DEFAULT_SUBSCRIPTION_CONFIG; }
            return sspConfig;
        }
    }

    /**
     * Follows the same pattern for the app reviews JSON, with a null or empty remote value
     * replaced by a built-in default.
     */
    public static String appReviewsConfig() {
        if (ConfigHolder.getConfig().isMegaPack()) {
            String smpConfig = getString("smp_app_reviews_config", DEFAULT_APP_REVIEWS_CONFIG_SMP);
            if (TextUtils.isEmpty(smpConfig)) { return DEFAULT_APP_REVIEWS_CONFIG; }
            return smpConfig;
        } else {
            String sspConfig = getString("app_reviews_config", DEFAULT_APP_REVIEWS_CONFIG);
            if (TextUtils.isEmpty(sspConfig)) { return DEFAULT_APP_REVIEWS_CONFIG; }
            return sspConfig;
        }
    }

    /**
     * @return true if the email collection after a number of app sessions is enabled
     */
    public static boolean emailCollectionAppSessionsEnabled() {
        if (ConfigHolder.getConfig().isMegaPack()) {
            // Missing values, or calls made before init, give true; a present value gives true
            // only if it reads "true" in any letter case.
            return getBoolean(mp_appSessionEmailEnabled, true);
        } else {
            return getBoolean(ssp_appSessionEmailEnabled, true);
        }
    }

    /**
     * @return the number of app sessions to show an email collection popup
     */
    public static int emailCollectionAppSessionsFrequency() {
        if (ConfigHolder.getConfig().isMegaPack()) {
            // Gives five sessions when the key is missing or init has not run.
            return getInt(mp_appSessionEmailFrequency, 5);
        } else {
            return getInt(ssp_appSessionEmailFrequency, 5);
        }
    }

    /**
     * Defaults to false when the key is missing or init has not run.
     */
    public static boolean emailCollectionAppSessionsShowAsDialog() {
        if (ConfigHolder.getConfig().isMegaPack()) {
            return getBoolean(mp_appSessionShowAsDialog, false);
        } else {
            return getBoolean(ssp_appSessionShowAsDialog, false);
        }
    }

    /**
     * Defaults to false under the same conditions as the other email collection flags.
     */
    public static boolean emailCollectionAppSessionsShowKeyboard() {
        if (ConfigHolder.getConfig().isMegaPack()) {
            return getBoolean(mp_appSessionShowKeyboard, false);
        } else {
            return getBoolean(ssp_appSessionShowKeyboard, false);
        }
    }

    /**
     * Starts another load with a null listener, so no completion callback runs for this load.
     * Before init it is a no-op.
     */
    public static void fetch() {
        if (configHandler != null) {
            configHandler.init(null);
        }
    }

    public static boolean getBoolean(String parameterName, boolean defaultValue) {
        if (mRemoteConfigInstance == null) {
            return defaultValue;
        }
        // The default is turned into "true" or "false" and the result is matched
        // case-insensitively. So "TRUE" gives true, while "1", "yes" or any other text gives
        // false.
        String val =  mRemoteConfigInstance.getString(parameterName, Boolean.toString(defaultValue));
        return val.equalsIgnoreCase("true");
    }

    public static int getInt(String parameterName, int defaultValue) {
        if (mRemoteConfigInstance == null) {
            return defaultValue;
        }
        return mRemoteConfigInstance.getInt(parameterName, defaultValue);
    }

    public static int getSavedGamesMoves() {
        // Read from a single key whatever isMegaPack returns. It gives 10 when the key is missing
        // or init has not run.
        return getInt(ssp_playGameSavedMoves, 10);
    }

    public static String getString(String parameterName, String defaultValue) {
        if (mRemoteConfigInstance == null) {
            return defaultValue;
        }
        return mRemoteConfigInstance.getString(parameterName, defaultValue);
    }

    public static void init(Context context) {
        // The handler must exist before RemoteConfig wraps it. Both fields are assigned before
        // loading starts, so code that runs once loading finishes finds them set.
        configHandler = new IvoryConfigHandler();
        mRemoteConfigInstance = new RemoteConfig(configHandler);
        // The SettingChangeObserver built from context becomes the listener that the handler
        // notifies when loading ends.
        configHandler.init(new SettingChangeObserver(context));
    }

    private static void applyInitialConfig(Context context) {
        setUserPropertiesFromRemoteConfig(context);
        // Only when the stored difficulty equals 1 does the remote winnable percentage replace the
        // saved one. The saved value serves as the default, so a missing key writes back the same
        // number.
        if (GameSettings.getDifficulty(context) == 1) {
            int percentage = mRemoteConfigInstance.getInt(REMOTE_CONFIG_WINNABLE_GAME_PERCENTAGE, GameSettings.getWinPercentage(context));
            GameSettings.setWinPercentage(context, percentage);
        }
        // Runs after the user properties and the win percentage are set. AppOpenFlowHelper then
        // receives the JSON chosen by appOpenFlowConfig, which is never empty.
        AppReviewsHelper.updateConfig();
        AppOpenFlowHelper.INSTANCE.initialize(appOpenFlowConfig());
    }

    private static void setUserPropertiesFromRemoteConfig(Context context) {
        // Reads through the handler directly, so the raw remote string is reported with no
        // default. The second dimension is set only under the same difficulty check as
        // applyInitialConfig.
        TrackingReporter.setCustomDimension("ab_1", configHandler.getConfig(REMOTE_CONFIG_CHALLENGE_BUTTON_TEXT));
        if (GameSettings.getDifficulty(context) == 1) {
            TrackingReporter.setCustomDimension("ab_2", configHandler.getConfig(REMOTE_CONFIG_WINNABLE_GAME_PERCENTAGE));
        }
    }

    /**
     * Each email collection setting has a default key and a mega-pack key; the accessors above
     * pick one of them via isMegaPack.
     */
    private static final String ssp_appSessionEmailEnabled = "session_email_enabled";
    private static final String mp_appSessionEmailEnabled = "mega_pack_session_email_enabled";

    private static final String ssp_appSessionEmailFrequency = "email_collection_app_sessions";
    private static final String mp_appSessionEmailFrequency = "mega_pack_email_collection_app_sessions";

    private static final String ssp_appSessionShowAsDialog = "session_popup_ui";
    private static final String mp_appSessionShowAsDialog = "mega_pack_session_popup_ui";

    private static final String ssp_appSessionShowKeyboard = "session_email_keyboard_open";
    private static final String mp_appSessionShowKeyboard = "mega_pack_session_email_keyboard_open";

    /**
     * This setting has only a single key, shared by both variants.
     */
    private static final String ssp_playGameSavedMoves = "ssp_play_games_saved_moves";

    /**
     * These JSON defaults serve both as the getString fallback and as the replacement when the
     * remote value comes back null or empty.
     */
    private static final String DEFAULT_APP_OPEN_FLOW_CONFIG_SMP = "{\n" +
            "    \"app_open_show_subscription_frequency\": 1,\n" +
            "    \"app_open_interstitial_after_subscription_frequency\": 1,\n" +
            "    \"app_resume_show_subscription_frequency\": 2,\n" +
            "    \"app_resume_interstitial_after_subscription_frequency\": 2,\n" +
            "    \"app_displays_cap\": 10\n" +
            "}";

    private static final String DEFAULT_APP_OPEN_FLOW_CONFIG = "{\n" +
            "    \"app_open_show_subscription_frequency\": 1,\n" +
            "    \"app_open_interstitial_after_subscription_frequency\": 1,\n" +
            "    \"app_resume_show_subscription_frequency\": 2,\n" +
            "    \"app_resume_interstitial_after_subscription_frequency\": 2,\n" +
            "    \"app_displays_cap\": 10\n" +
            "}";

    private static final String DEFAULT_APP_REVIEWS_CONFIG_SMP = "{\n" +
            "    \"power_user_config\": {\n" +
            "        \"core_action_triggers\": [\"start_new_game\", \"restart_game\"],\n" +
            "        \"core_actions_counter\": 25,\n" +
            "        \"show_pre_prompt\": false,\n" +
            "        \"use_in_app_reviews_library\": true\n" +
            "    },\n" +
            "    \"casual_user_config\": {\n" +
            "        \"core_action_triggers\": [\"start_new_game\", \"restart_game\"],\n" +
            "        \"core_actions_counter\": 2,\n" +
            "        \"show_pre_prompt\": true,\n" +
            "        \"use_in_app_reviews_library\": false,\n" +
            "        \"pre_prompt_style\": \"1\",\n" +
            "        \"pre_prompt_sessions_cooldown\": 2,\n" +
            "        \"pre_prompt_core_actions_cooldown\": 2,\n" +
            "        \"pre_prompt_show_cap\": 2,\n" +
            "        \"pre_prompt_rate_cta\": \"rate\"\n" +
            "    }\n" +
            "}";

    private static final String DEFAULT_APP_REVIEWS_CONFIG = "{\n" +
            "    \"power_user_config\": {\n" +
            "        \"core_action_triggers\": [\"start_new_game\", \"restart_game\"],\n" +
            "        \"core_actions_counter\": 25,\n" +
            "        \"show_pre_prompt\": false,\n" +
            "        \"use_in_app_reviews_library\": true\n" +
            "    },\n" +
            "    \"casual_user_config\": {\n" +
            "        \"core_action_triggers\": [\"start_new_game\", \"restart_game\"],\n" +
            "        \"core_actions_counter\": 2,\n" +
            "        \"show_pre_prompt\": true,\n" +
            "        \"use_in_app_reviews_library\": false,\n" +
            "        \"pre_prompt_style\": \"1\",\n" +
            "        \"pre_prompt_sessions_cooldown\": 2,\n" +
            "        \"pre_prompt_core_actions_cooldown\": 2,\n" +
            "        \"pre_prompt_show_cap\": 2,\n" +
            "        \"pre_prompt_rate_cta\": \"rate\"\n" +
            "    }\n" +
            "}";

    private static final String DEFAULT_SUBSCRIPTIONS_CONFIG_SMP = "{\n" +
            "    \"firstProductId\": \"smp_membership_annual_trial\",\n" +
            "    \"secondProductId\": \"smp_membership_weekly\",\n" +
            "    \"showSecondButton\": true,\n" +
            "    \"closeButtonType\": \"top_button\",\n" +
            "    \"closeButtonSecondsToAppear\": 0,\n" +
            "    \"showPriceBelowCta\": true,\n" +
            "    \"priceBreakdown\": \"weekly\",\n" +
            "    \"showCrossedOutPrice\": true,\n" +
            "    \"firstProductBadgeType\": \"discount_percentage\"\n" +
            "}";

    private static final String DEFAULT_SUBSCRIPTION_CONFIG = "{\n" +
            "    \"firstProductId\": \"ssp_membership_annual_trial\",\n" +
            "    \"secondProductId\": \"ssp_membership_weekly\",\n" +
            "    \"showSecondButton\": true,\n" +
            "    \"closeButtonType\": \"top_button\",\n" +
            "    \"closeButtonSecondsToAppear\": 0,\n" +
            "    \"showPriceBelowCta\": true,\n" +
            "    \"priceBreakdown\": \"weekly\",\n" +
            "    \"showCrossedOutPrice\": true,\n" +
            "    \"firstProductBadgeType\": \"discount_percentage\"\n" +
            "}";

}
