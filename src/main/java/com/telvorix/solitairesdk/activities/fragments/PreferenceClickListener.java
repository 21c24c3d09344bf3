/*
 * Handles preference clicks for SolitaireOptionsFragment: kind 0 finishes on a back click, and any
 * other kind opens developer options.
 */
package com.telvorix.solitairesdk.activities.fragments;

import androidx.preference.Preference;

public final class PreferenceClickListener implements Preference.OnPreferenceClickListener {
    public final int kind;
    public final SolitaireOptionsFragment fragment;

    public PreferenceClickListener(SolitaireOptionsFragment solitaireOptionsFragment, int i) {
        this.kind = i;
        this.fragment = solitaireOptionsFragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        switch (this.kind) {
            case 0:
                return SolitaireOptionsFragment.finishOnBackClick(this.fragment, preference);
            default:
                return SolitaireOptionsFragment.openDeveloperOptions(this.fragment, preference);
        }
    }
}
