/*
 * Loads the appearance preferences from XML once per fragment, then appends a mirror-mode checkbox
 * built in code each time the view is created. The checkbox's checked state is read from
 * GameSettings and written back on click. The previously added checkbox is removed before a new
 * one is added, so the screen holds at most one.
 */
package com.telvorix.solitairesdk.activities.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.TwoStatePreference;

import com.telvorix.solitairesdk.R;
import com.telvorix.solitairesdk.activities.GameSettings;
import com.telvorix.solitairesdk.views.MultilineCheckBoxPreference;

/**
 * This fragment represents a Preference Screen with appearance settings
 */
public class AppearanceOptionsFragment extends PreferenceFragmentCompat {

    /**
     * The mirror-mode preference last added to the screen, or null before the first onCreateView;
     * it is kept so a rebuilt view can remove it.
     */
    private Preference addedMirrorModePreference;

    public AppearanceOptionsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loading here happens once per fragment instance, while onCreateView may run again and
        // only re-adds the mirror checkbox.
        addPreferencesFromResource(R.xml.fragment_appearance_fragment);
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = super.onCreateView(inflater, container, savedInstanceState);
        MultilineCheckBoxPreference mirrorModePreference = new MultilineCheckBoxPreference(getActivity(), null);
        mirrorModePreference.setLayoutResource(R.layout.item_preference);
        mirrorModePreference.setTitle(R.string.mirror_mode_title);
        mirrorModePreference.setSummary(R.string.mirror_mode_summary);
        // The checked state is read from GameSettings each time the view is rebuilt.
        mirrorModePreference.setChecked(GameSettings.getMirrorMode(getActivity()));
        mirrorModePreference.setOnPreferenceClickListener(clicked -> handleMirrorClick(this, clicked));
        if (addedMirrorModePreference != null) {
            getPreferenceScreen().removePreference(addedMirrorModePreference);
        }
        getPreferenceScreen().addPreference(mirrorModePreference);
        addedMirrorModePreference = mirrorModePreference;
        return rootView;
    }

    /**
     * By the time this runs the checkbox has already toggled, so isChecked gives the new value;
     * returning true marks the click as handled.
     */
    static boolean handleMirrorClick(AppearanceOptionsFragment fragment, Preference clicked) {
        GameSettings.setMirrorMode(fragment.getActivity(), ((TwoStatePreference) clicked).isChecked());
        return true;
    }
}
