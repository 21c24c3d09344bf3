/*
 * Binds a change listener to SolitaireOptionsFragment that applies orientation (kind 0), sound
 * scheme (kind 1) or difficulty (any other kind).
 */
package com.telvorix.solitairesdk.activities.fragments;

import androidx.preference.Preference;

public final class PreferenceChangeListener implements Preference.OnPreferenceChangeListener {
    public final int kind;
    public final SolitaireOptionsFragment fragment;
    /**
     * The preference captured at construction; it is passed alongside the preference that fired
     * the change, which may be a different object.
     */
    public final Preference preference;

    public PreferenceChangeListener(SolitaireOptionsFragment solitaireOptionsFragment, Preference preference2, int i) {
        this.kind = i;
        this.fragment = solitaireOptionsFragment;
        this.preference = preference2;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference2, Object obj) {
        switch (this.kind) {
            case 0:
                return SolitaireOptionsFragment.applyOrientationChange(this.fragment, this.preference, preference2, obj);
            case 1:
                return SolitaireOptionsFragment.applySoundSchemeChange(this.fragment, this.preference, preference2, obj);
            default:
                return SolitaireOptionsFragment.applyDifficultyChange(this.fragment, this.preference, preference2, obj);
        }
    }
}
