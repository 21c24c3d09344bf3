/*
 * Base activity that ties screen orientation to a stored setting and reports activity starts. On
 * creation it observes the "orientation" string setting (default "0") and applies each value
 * through SolitaireFragmentActivity.setOrientation. On every start it reports to TrackingReporter
 * and, when the app-resume flag is set, clears it and notifies Ivory.
 */
package com.telvorix.solitairesdk.activities.fragments;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.telvorix.ads.Ivory;
import com.telvorix.solitairesdk.TrackingReporter;
import com.telvorix.solitairesdk.activities.Setting;
import com.telvorix.solitairesdk.activities.SettingsViewModel;
import com.telvorix.solitairesdk.activities.SolitaireFragmentActivity;
import com.telvorix.solitairesdk.utils.AppOpenFlowHelper;

public abstract class BaseFragmentActivity extends AppCompatActivity {

    private boolean mFullScreen = false;

    /**
     * Called for each value the orientation setting emits; the value must be a numeric string,
     * because Integer.parseInt throws NumberFormatException otherwise, so "0" becomes orientation
     * 0.
     */
    void applyOrientation(Setting setting) {
        String orientation = (String) setting.value;
        int oriantationValue = Integer.parseInt(orientation);
        SolitaireFragmentActivity.setOrientation(this, oriantationValue);
    }

    private void setFullscreen(boolean fullscreen) {
        mFullScreen = fullscreen;
        View decorView = getWindow().getDecorView();
        // Both the system UI visibility and the window flags are set, so the two fullscreen
        // mechanisms agree.
        if (fullscreen) {
            //noinspection deprecation
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        } else {
            //noinspection deprecation
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
        // FLAG_FULLSCREEN and FLAG_FORCE_NOT_FULLSCREEN work against each other, so each branch
        // adds one and clears the other.
        if (fullscreen) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        SettingsViewModel settingsViewModel = SettingsViewModel.get(this);
        // The observer is bound to this activity's lifecycle, so it gets values only while the
        // activity is started and is removed when it is destroyed.
        settingsViewModel.observeStringSetting("orientation", "0")
                .observe(this, this::applyOrientation);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        TrackingReporter.activityStart(this);
        AppOpenFlowHelper appOpenFlowHelper = AppOpenFlowHelper.INSTANCE;
        // The flag is cleared before the Ivory call, so the dismissal is reported once for each
        // time the flag is set.
        if (appOpenFlowHelper.getAppResumeFlag(this)) {
            appOpenFlowHelper.setAppResumeFlag(this, false);
            Ivory.onAppResumeSubscriptionDismissed(this);
        }
    }
}
