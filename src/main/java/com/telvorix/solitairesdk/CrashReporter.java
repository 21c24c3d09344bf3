/*
 * Routes app log messages to a helper call, to Logcat for warnings and errors, and to Firebase
 * Crashlytics. Every Crashlytics call needs performance consent, and all except recordException
 * also need the config not to use Amazon. A single instance created by init listens for
 * shared-preference changes to refresh the game-name and winning-animation keys. It also keeps the
 * last logged message.
 */
package com.telvorix.solitairesdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.bumptech.glide.c_2;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.torverel.ivorysdk.core.PlatformHelper;
import com.telvorix.ads.Ivory;
import com.telvorix.solitaire.Constants;
import com.telvorix.solitairesdk.activities.ConfigHolder;
import com.telvorix.solitairesdk.activities.GameSettings;
import com.telvorix.solitairesdk.data.DatabaseUtils;

public class CrashReporter
        implements SharedPreferences.OnSharedPreferenceChangeListener {

    private static final String TAG = "CrashReporter";

    public static final int INFO = Log.INFO;
    public static final int WARN = Log.WARN;
    public static final int ERROR = Log.ERROR;
    public static final int DEBUG = Log.DEBUG;

    private static CrashReporter crashReporter;
    private String lastMessage;

    /**
     * Repeated calls do nothing once the instance exists. Before init, log still works, but
     * lastMessage is not tracked.
     */
    public static void init(Context context) {
        if (crashReporter == null) {
            crashReporter = new CrashReporter();
            GameSettings.registerOnPreferenceChangeListener(context, crashReporter);
        }
    }

    /**
     * Every call reaches sendLog first. Logcat output, exception recording and lastMessage
     * tracking happen only when Constants.LOGGING is set.
     */
    public static void log(int type, String tag, String message, Exception exception) {
        sendLog(type, tag, message);
        if (Constants.LOGGING) {
            logCat(type, tag, message);
            if (exception != null && Ivory.hasPerformanceConsent()) {
                FirebaseCrashlytics.getInstance().recordException(exception);
            }

            // de dupe
            if (message != null && crashReporter != null) {
                if (message.equals(crashReporter.lastMessage)) {
                    // message already sent
                    String previouslySentMessage = crashReporter.lastMessage;
                    return;
                }
                crashReporter.lastMessage = message;
            }
        }
    }

    public static void log(int type, String tag, String message) {
        log(type, tag, message, null);
    }

    /**
     * Only WARN and ERROR are printed; INFO, DEBUG and any other type are dropped.
     */
    private static void logCat(int type, String tag, String message) {
        switch(type) {
            case INFO:
                break;
            case WARN:
                Log.w(tag, message);
                break;
            case ERROR:
                Log.e(tag, message);
                break;
            case DEBUG:
                break;
        }
    }

    private static void sendLog(String message) {
        if (Ivory.hasPerformanceConsent() && !ConfigHolder.getConfig().isUseAmazon()) {
            FirebaseCrashlytics.getInstance().log(message);
        }
    }

    /**
     * The type is ignored; only tag and message are passed to c_2.n, together with the application
     * from PlatformHelper.
     */
    private static void sendLog(int type, String tag, String message) {
        c_2.n(PlatformHelper.Instance.GetApplication(), tag, message);
    }

    public static void setString(String key, String value) {
        if (Ivory.hasPerformanceConsent() && !ConfigHolder.getConfig().isUseAmazon()) {
            FirebaseCrashlytics.getInstance().setCustomKey(key, value);
        }
    }

    /**
     * Runs on any preference change, whatever key changed. game_id falls back to 54 and
     * winninganimation falls back to true when unset.
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String s) {
        if (Ivory.hasPerformanceConsent() && !ConfigHolder.getConfig().isUseAmazon()) {
            DatabaseUtils.GameInfo info = DatabaseUtils.GameInfo.getById(sharedPreferences.getInt("game_id", 54));
            String value = info.toString();
            FirebaseCrashlytics.getInstance().setCustomKey("gamename", value);

            boolean winningAnimation = sharedPreferences.getBoolean("winninganimation", true);
            FirebaseCrashlytics.getInstance().setCustomKey("winninganimation", winningAnimation);
        }
    }
}
