/*
 * Shows the developer settings screen: it inflates a preferences XML resource, then lets
 * DeveloperSettings add further preferences to the same screen.
 */
package com.telvorix.solitairesdk.activities.fragments;

import android.os.Bundle;
import android.os.StrictMode;

import androidx.preference.PreferenceFragmentCompat;

import com.telvorix.solitaire.Constants;
import com.telvorix.solitairesdk.activities.DeveloperSettings;

/**
 * This fragment shows all developer options
 */
public class DeveloperOptionsFragment extends PreferenceFragmentCompat {
    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // Inflating preferences can read from disk, so disk reads are allowed on this thread while
        // it runs. The previous policy that the call returns is put back in finally only when
        // Constants.LOGGING is set.
        StrictMode.ThreadPolicy threadPolicy = StrictMode.allowThreadDiskReads();
        try {
            // Load the preferences from an XML resource
            addPreferencesFromResource(2132148236);
            DeveloperSettings.addPreferences(getActivity(), getPreferenceScreen());
        } finally {
            if (Constants.LOGGING)StrictMode.setThreadPolicy(threadPolicy);
        }
    }
}
