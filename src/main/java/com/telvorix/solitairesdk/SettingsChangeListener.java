/*
 * Relays every shared-preference change, unchanged, to TrackingReporter.onSettingChanged, which
 * reports checkbox and string setting values as analytics user properties.
 */
package com.telvorix.solitairesdk;

import android.content.SharedPreferences;

/**
 * Forwards setting changes to the tracking reporter.
 */
public final class SettingsChangeListener
        implements SharedPreferences.OnSharedPreferenceChangeListener {

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            TrackingReporter.onSettingChanged(sharedPreferences, key);
    }

}
