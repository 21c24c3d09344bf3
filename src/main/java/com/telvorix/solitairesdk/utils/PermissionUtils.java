/*
 * Decides when to ask for the notification permission and reports the outcome.
 * checkNotificationPermission gates requestNotificationPermission on launch counts kept in
 * GameSettings shared preferences. The activity's permission result must be passed back to
 * onPermissionsResult with its request code, which then tracks whether the grant was allowed.
 */
package com.telvorix.solitairesdk.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.torverel.ivorysdk.core.Ivory_Java;
import com.telvorix.solitairesdk.TrackingReporter;
import com.telvorix.solitairesdk.activities.GameSettings;

/**
 * Util for permissions
 */
public class PermissionUtils {

    /**
     * Request code that links requestNotificationPermission to the matching case in
     * onPermissionsResult.
     */
    private static final int RC_NOTIFICATIONS = 1003;

    private static final String PREF_LAST_NOTIFICATIONS_REQUEST = "PREF_LAST_NOTIFICATIONS_REQUEST";

    /**
     * Asks only when the permission is not granted and one of these holds: the value read for
     * APPLICATION_LaunchCount is 1, no earlier request is stored, or at least 5 launches have
     * passed since the last one. For example, a request saved at launch 3 repeats at launch 8. The
     * current launch count is stored each time a request is made.
     */
    public static void checkNotificationPermission(Activity activity) {
        if (hasNotificationsPermission(activity)) {
            return;
        }
        long currentLaunch = Ivory_Java.Instance.Metrics.GetValueLong(Ivory_Java.SystemMetrics.APPLICATION_LaunchCount);
        long lastRequest = GameSettings.getSharedPreferences(activity).getLong(PREF_LAST_NOTIFICATIONS_REQUEST, -1);
        if (currentLaunch == 1 || lastRequest == -1 || currentLaunch >= lastRequest + 5) {
            requestNotificationPermission(activity);
            GameSettings.getSharedPreferences(activity).edit().putLong(PREF_LAST_NOTIFICATIONS_REQUEST, currentLaunch).apply();
        }
    }

    public static boolean hasNotificationsPermission(Context context) {
        // Before API 33 notifications need no runtime grant, so this reports true and no request
        // is made.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return true;
        }
        return ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED;
    }

    public static void onPermissionsResult(Context context, int requestCode) {
        switch (requestCode) {
            case RC_NOTIFICATIONS: {
                if (hasNotificationsPermission(context)) {
                    TrackingReporter.trackNotificationsPermissionAllowed();
                } else {
                    TrackingReporter.trackNotificationsPermissinNotAllowed();
                }
                break;
            }
            default:
                break;
        }
    }

    public static void requestNotificationPermission(Activity activity) {
        if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.POST_NOTIFICATIONS)) {
            TrackingReporter.trackNotificationsPermissionPromptDisplayed();
        }
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.POST_NOTIFICATIONS}, RC_NOTIFICATIONS);
    }

}
