/*
 * Applies a Setting change to a SolitaireView through static methods of SolitaireGameFragment.
 * Kind 0 updates the on-screen controls, and any other kind updates auto-hiding of the control
 * strip.
 */
package com.telvorix.solitairesdk.activities.fragments;

import androidx.lifecycle.Observer;

import com.telvorix.solitairesdk.activities.Setting;
import com.telvorix.solitairesdk.views.SolitaireView;

public final class SolitaireViewObserver implements Observer {
    public final int kind;
    public final SolitaireView view;

    public SolitaireViewObserver(SolitaireView solitaireView, int i) {
        this.kind = i;
        this.view = solitaireView;
    }

    @Override
    public final void onChanged(Object obj) {
        // The observed LiveData must emit Setting values for both kinds.
        switch (this.kind) {
            case 0:
                SolitaireGameFragment.applyOnScreenControlSetting(this.view, (Setting) obj);
                return;
            default:
                SolitaireGameFragment.applyControlStripAutoHideSetting(this.view, (Setting) obj);
                return;
        }
    }
}
