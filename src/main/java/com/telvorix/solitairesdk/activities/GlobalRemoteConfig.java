/*
 * Sets up remote configuration once at startup and gives static typed lookups over it. init builds
 * the RemoteConfig wrapper around FirebaseConfigHandler, registers defaults, then fetches
 * asynchronously. On success it reports values as the custom dimensions ab_1 and ab_2 and, on
 * difficulty 1, copies the winnable percentage into GameSettings. Until init runs, getString and
 * getInt return the caller's default.
 */
package com.telvorix.solitairesdk.activities;

import android.content.Context;

import com.google.android.gms.tasks.e;
import com.google.android.gms.tasks.i;
import com.google.firebase.remoteconfig.a_2;
import com.google.firebase.remoteconfig.c;
import com.telvorix.solitairesdk.R;
import com.telvorix.solitairesdk.TrackingReporter;

import java.util.HashMap;

public class GlobalRemoteConfig {

    public static final String REMOTE_CONFIG_CHALLENGE_BUTTON_TEXT = "challenge_button_text";
    public static final String REMOTE_CONFIG_WINNABLE_GAME_PERCENTAGE = "winnable_game_percentage";
    public static final String REMOTE_CONFIG_REWARD_ANIMATION_FREQUENCY = "reward_animation_frequency";
    /**
     * These keys are shared by the default map, the tracking dimensions and callers of getString
     * and getInt.
     */
    public static final String REMOTE_CONFIG_AD_DELAY = "ad_delay";

    public static final int REWARD_ANIMATION_NEVER_SHOW = -1;
    public static final int DEFAULT_AD_DELAY = -1;
    public static final int BANNER_ADS_ONLY = -1;

    private static RemoteConfig mRemoteConfigInstance;

    public static void init(final Context context) {
        // Assigned before the fetch, so the static getters stop falling back to the caller's
        // default as soon as init is called.
        mRemoteConfigInstance = new RemoteConfig(new FirebaseConfigHandler());

        final a_2 firebaseRemoteConfig = a_2.a();
        firebaseRemoteConfig.a(new c.a_2()
                .a(false)
                .a());
        firebaseRemoteConfig.a(getRemoteConfigDefaults(context));
        firebaseRemoteConfig.b();

        // The fetch's cache expiration, 0 or 3600 seconds, is chosen by the boolean from
        // c().b().a().
        final long cacheExpiration = firebaseRemoteConfig.c().b().a() ? 0 : 3600;

        firebaseRemoteConfig.a(cacheExpiration)
                .a(new e<Void>() {
                    @Override
                    public void onComplete(i<Void> task) {
                        // A failed task skips every step below.
                        if (task.b()) {
                            firebaseRemoteConfig.b();
                            setUserPropertiesFromRemoteConfig(firebaseRemoteConfig, context);

                            if (GameSettings.getDifficulty(context) == 1) {
                                // The saved percentage is passed as the fallback. If getInt falls
                                // back, a saved 60, for example, is written back as the same 60.
                                int winPercentage = GlobalRemoteConfig.mRemoteConfigInstance.getInt
                                        (REMOTE_CONFIG_WINNABLE_GAME_PERCENTAGE, GameSettings.getWinPercentage(context));

                                GameSettings.setWinPercentage(context, winPercentage);
                            }
                        }
                    }
                });
    }

    private static void setUserPropertiesFromRemoteConfig(a_2 firebaseRemoteConfig, Context context) {
        TrackingReporter.setCustomDimension("ab_1",
                firebaseRemoteConfig.b(REMOTE_CONFIG_CHALLENGE_BUTTON_TEXT));

        // The win-percentage dimension is reported only on difficulty 1, matching the check in
        // init.
        if (GameSettings.getDifficulty(context) == 1) {
            TrackingReporter.setCustomDimension("ab_2",
                    firebaseRemoteConfig.b(REMOTE_CONFIG_WINNABLE_GAME_PERCENTAGE));
        }

    }

    private static HashMap<String, Object> getRemoteConfigDefaults(Context context) {
        HashMap<String, Object> remoteConfigDefaults = new HashMap<>();
        remoteConfigDefaults.put(REMOTE_CONFIG_CHALLENGE_BUTTON_TEXT, context.getString(R.string.challenge));
        // The default win percentage is the value saved when init runs, not a constant.
        remoteConfigDefaults.put(REMOTE_CONFIG_WINNABLE_GAME_PERCENTAGE, GameSettings.getWinPercentage(context));
        remoteConfigDefaults.put(REMOTE_CONFIG_REWARD_ANIMATION_FREQUENCY, REWARD_ANIMATION_NEVER_SHOW);
        remoteConfigDefaults.put(REMOTE_CONFIG_AD_DELAY, DEFAULT_AD_DELAY);

        return remoteConfigDefaults;
    }

    public static String getString(String key, String defaultValue) {
        // mRemoteConfigInstance is null until init runs, so both getters return defaultValue
        // before then.
        if (mRemoteConfigInstance == null)
            return defaultValue;

        String value = mRemoteConfigInstance.getString(key, defaultValue);
        return value;
    }

    public static int getInt(String key, int defaultValue) {
        if (mRemoteConfigInstance == null)
            return defaultValue;
        return mRemoteConfigInstance.getInt(key, defaultValue);

    }
}
