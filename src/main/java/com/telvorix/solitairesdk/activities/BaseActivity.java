/*
 * Base for the SDK's plain activities. It logs each lifecycle callback through CrashReporter along
 * with the activity's toString, and reports each start to TrackingReporter when the app config
 * enables tracking. On every resume it applies the user's orientation setting from GameSettings
 * unless the intent asks it not to. With the automatic setting, each configuration change locks
 * the requested orientation to whatever the device just turned to. The Application must be a
 * SolitaireApp, because getConfig casts it.
 */
package com.telvorix.solitairesdk.activities;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.telvorix.solitaire.Constants;
import com.telvorix.solitairesdk.CrashReporter;
import com.telvorix.solitairesdk.SolitaireConfig;
import com.telvorix.solitairesdk.TrackingReporter;

public abstract class BaseActivity extends Activity {

    private static final String TAG = "BaseActivity";

    /**
     * Intent extra that tells the activity not to change its orientation on resume.
     */
    public static final String NO_ROTATION = "norotation";

    /**
     * The cast throws ClassCastException if the running Application is not a SolitaireApp.
     */
    public final SolitaireConfig getConfig() {
        return ((SolitaireApp) getApplication()).getConfig();
    }

    public final boolean isUseTracking() {
        return getConfig().isUseTracking();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int orientation = GameSettings.getOrientation(this);
        if (Constants.LOGGING) {
            Integer.toString(newConfig.orientation);
            Integer.toString(orientation);
        }
        // 0 is the automatic orientation setting
        if (orientation == 0) {
            // Orientation values other than landscape and portrait match no case and leave the
            // requested orientation unchanged.
            switch (newConfig.orientation) {
                case Configuration.ORIENTATION_LANDSCAPE:
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    break;
                case Configuration.ORIENTATION_PORTRAIT:
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        CrashReporter.log(Log.INFO, TAG, "onCreate() " + this.toString(), null);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        CrashReporter.log(Log.INFO, TAG, "onDestory() " + this.toString(), null);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        CrashReporter.log(Log.INFO, TAG, "onPause() " + this.toString(), null);
        super.onPause();
    }

    @Override
    public void onResume() {
        CrashReporter.log(Log.INFO, TAG, "onResume() " + this.toString(), null);
        super.onResume();
        // getExtras returns null for an intent without extras, hence the check. With NO_ROTATION
        // set, the orientation requested earlier stays in force.
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.getBoolean(NO_ROTATION)) {
            return;
        }
        // The setting is reapplied on every resume, so a change made on another screen takes
        // effect on return.
        setOrientation(GameSettings.getOrientation(this));
    }

    @Override
    public void onStart() {
        CrashReporter.log(Log.INFO, TAG, "onStart() " + this.toString(), null);
        super.onStart();
        // The tracking flag is read from the config on each start rather than cached.
        if (isUseTracking()) {
            TrackingReporter.activityStart(this);
        }
    }

    @Override
    public void onStop() {
        CrashReporter.log(Log.INFO, TAG, "onStop() " + this.toString(), null);
        super.onStop();
    }

    /**
     * Set the requested orientation from the user's orientation setting
     * (0 = automatic, 1 = landscape, 2 = portrait).
     */
    public boolean setOrientation(int orientation) {
        int hardwareOrientation = getResources().getConfiguration().orientation;
        if (Constants.LOGGING) {
            Integer.toString(hardwareOrientation);
            Integer.toString(orientation);
        }

        // Returns true only when a fixed orientation is requested (1 or 2). A value of 0 requests
        // UNSPECIFIED and returns false, and any other value changes nothing and also returns
        // false.
        boolean rc = false;
        switch (orientation) {
            case 0:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                break;
            case 1:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                rc = true;
                break;
            case 2:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                rc = true;
                break;
        }
        return rc;
    }

    /**
     * Cursors are only managed by the activity before Honeycomb.
     */
    @SuppressWarnings("deprecation")
    @Override
    public void startManagingCursor(Cursor c) {
        // Build.VERSION.SDK holds the API level as a string, so it is parsed before the
        // comparison. On Honeycomb or later this override does nothing, and closing the cursor is
        // left to the caller.
        if (Integer.parseInt(Build.VERSION.SDK) < Build.VERSION_CODES.HONEYCOMB) {
            super.startManagingCursor(c);
        }
    }
}
