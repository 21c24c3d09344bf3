/*
 * Handles a dialog button press for a BaseGameFragment, either confirming a new challenge game
 * (kind 0) or starting sign-in from the stats screen (any other kind).
 */
package com.telvorix.solitairesdk.activities.fragments;

import android.content.DialogInterface;

public final class SignInClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final BaseGameFragment fragment;

    public SignInClickListener(BaseGameFragment baseGameFragment, int i) {
        this.kind = i;
        this.fragment = baseGameFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                SolitaireGameFragment.onChallengeNewGameConfirmed((SolitaireGameFragment) this.fragment, dialogInterface, i);
                return;
            default:
                StatsFragment.onSignInClicked((StatsFragment) this.fragment, dialogInterface, i);
                return;
        }
    }
}
