/*
 * Turns a view click into one of two actions: opening a Uri from a LinkAdapter row (kind 0) or
 * confirming a new game from a dialog in SolitaireGameFragment (any other kind).
 */
package com.telvorix.solitairesdk.activities.fragments;

import android.net.Uri;
import android.view.View;

import com.telvorix.solitairesdk.views.CustomDialog;

public final class LinkClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object argument;

    public LinkClickListener(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                LinkAdapter.ViewHolder.openLink((LinkAdapter.ViewHolder) this.target, (Uri) this.argument, view);
                return;
            default:
                // Here target must be the game fragment and argument the dialog whose button was
                // clicked; the clicked view is passed along.
                SolitaireGameFragment.confirmNewGame((SolitaireGameFragment) this.target, (CustomDialog) this.argument, view);
                return;
        }
    }
}
