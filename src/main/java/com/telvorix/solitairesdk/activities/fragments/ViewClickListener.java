/*
 * Maps a view click to opening app settings from CustomAppearanceFragment (kind 0) or to
 * dismissing a CustomDialog (any other kind).
 */
package com.telvorix.solitairesdk.activities.fragments;

import android.view.View;

import com.telvorix.solitairesdk.views.CustomDialog;

public final class ViewClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ViewClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Target must match the kind, being the fragment for kind 0 and the dialog otherwise; the
        // clicked view is passed along.
        switch (this.kind) {
            case 0:
                CustomAppearanceFragment.invokeOpenAppSettings((CustomAppearanceFragment) this.target, view);
                return;
            default:
                SolitaireGameFragment.dismissDialog((CustomDialog) this.target, view);
                return;
        }
    }
}
