/*
 * Runnable that, when run, performs one of three actions on its stored target, chosen by kind.
 */
package com.telvorix.solitairesdk.activities;

import android.app.Activity;

import com.telvorix.solitairesdk.activities.fragments.SolitaireGameFragment;

public final class DelayedActivityTask implements Runnable {

    public final Object target;

    public final int kind;

    public DelayedActivityTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Kind 0 treats the target as an Activity, 1 as GameSettings, and any other value as a
        // SolitaireGameFragment on which a new game is created.
        switch (this.kind) {
            case 0:
                SolitaireApp.ActivityCallbacks.handleActivity((Activity) this.target);
                break;
            case 1:
                GameSettings.applyOrientationSetting((GameSettings) this.target);
                break;
            default:
                ((SolitaireGameFragment) this.target).createNewGame();
                break;
        }
    }

}
