/*
 * Dispatches a view click to one of four static handlers selected by kind, casting the stored
 * target to the type that handler requires.
 */
package com.telvorix.solitairesdk.activities;

import android.view.View;

import com.telvorix.solitairesdk.views.CustomDialog;

public final class ClickActionListener implements View.OnClickListener {

    public final Object target;

    public final int kind;

    public ClickActionListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // The target must match kind: a CustomDialog for 0, a SettingsFragmentActivity for 1, a
        // SolitaireFragmentActivity for 2 and a SolitaireHelp otherwise, or the cast fails at
        // click time.
        switch (this.kind) {
            case 0:
                GameChooserFragmentActivity.dismissGameInfo((CustomDialog) this.target, view);
                break;
            case 1:
                SettingsFragmentActivity.onBackClicked((SettingsFragmentActivity) this.target, view);
                break;
            case 2:
                SolitaireFragmentActivity.onToolbarDrawerClick((SolitaireFragmentActivity) this.target, view);
                break;
            default:
                SolitaireHelp.forwardFinishClick((SolitaireHelp) this.target, view);
                break;
        }
    }

}
