/*
 * Adds per-game preferences to an AndroidX PreferenceScreen and applies their changes. convert()
 * builds an ad-position list and a mirror-mode switch with orders -4 and -3, which places them
 * ahead of preferences left at a higher order. The list's change listener routes through
 * onAdLocationChanged() into the game settings object. The switch's clicks go to a
 * SettingChangeObserver, and onMirrorModeChanged() writes the switch state to GameSettings.
 */
package com.telvorix.solitaire;

import callbacks.SettingChangeObserver;

import android.content.Context;

import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreferenceCompat;

import com.telvorix.solitairesdk.R;
import com.telvorix.solitairesdk.activities.GameSettings;
import com.telvorix.solitairesdk.basegame.SolitaireGameSettings;

public class SettingsToPreferenceConverter {

    private final PreferenceScreen preferenceScreen;

    public SettingsToPreferenceConverter(PreferenceScreen preferenceScreen) {
        this.preferenceScreen = preferenceScreen;
    }

    public static boolean onMirrorModeChanged(Context context, Preference preference) {
        return applyMirrorMode(context, preference);
    }

    public static boolean onAdLocationChanged(SolitaireGameSettings s, Preference preference, Object newValue) {
        return applyAdLocation(s, preference, newValue);
    }

    /**
     * Parses the new value as an integer and uses it both as the stored location and as an index
     * into the entries, so each entry value must be the digits of its own position; text that is
     * not an integer throws NumberFormatException. Returning true lets the preference keep the new
     * value.
     */
    private static boolean applyAdLocation(SolitaireGameSettings s, Preference preference, Object newValue) {
        int value = Integer.parseInt(newValue.toString());
        s.setAdLocation(value);
        if (preference instanceof ListPreference) {
            preference.setSummary(((ListPreference) preference).getEntries()[value]);
        }
        return true;
    }

    /**
     * Returns true even when the preference is not a switch, in which case nothing is written.
     */
    private static boolean applyMirrorMode(Context context, Preference preference) {
        if (preference instanceof SwitchPreferenceCompat) {
            // get new state based on click
            boolean checked = ((SwitchPreferenceCompat) preference).isChecked();
            // Apply the setting
            GameSettings.setMirrorMode(context, checked);
        }
        return true;
    }

    private void setAdLocation(SolitaireGameSettings s, int order) {
        Context context = preferenceScreen.getContext();

        ListPreference adPositions = new ListPreference(context);
        adPositions.setLayoutResource(R.layout.preferance);
        // The key includes the current game name, so each game keeps its own stored ad position.
        adPositions.setKey(GameSettings.getCurrentGameName(context) + "_ad_location");
        adPositions.setEntries(R.array.adPositions);
        adPositions.setEntryValues(R.array.adPositionValues);
        adPositions.setTitle(R.string.ad_position);
        adPositions.setDialogTitle(R.string.ad_position);
        adPositions.setOrder(order);
        // The saved location indexes both arrays, so it must be within their length; for example,
        // 1 selects the second value and its label.
        int adLocation = s.getAdLocation();
        adPositions.setOnPreferenceChangeListener((preference, value) -> onAdLocationChanged(s, preference, value));
        adPositions.setValue(adPositions.getEntryValues()[adLocation].toString());
        adPositions.setSummary(adPositions.getEntries()[adLocation]);
        preferenceScreen.addPreference(adPositions);
    }

    private void setMirrorMode(int order) {
        Context context = preferenceScreen.getContext();
        SwitchPreferenceCompat trackAll = new SwitchPreferenceCompat(context);
        trackAll.setLayoutResource(R.layout.preferance);
        trackAll.setTitle(R.string.mirror_mode);
        trackAll.setSummary(R.string.mirror_mode_desc);
        trackAll.setChecked(GameSettings.getMirrorMode(context));
        trackAll.setOnPreferenceClickListener(new SettingChangeObserver(context));
        trackAll.setOrder(order);
        preferenceScreen.addPreference(trackAll);
    }

    public void convert(SolitaireGameSettings s) {
        Context context = preferenceScreen.getContext();
        setAdLocation(s, -4);
        setMirrorMode(-3);
    }
}
