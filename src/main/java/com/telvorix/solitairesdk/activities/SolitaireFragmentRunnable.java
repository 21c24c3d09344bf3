/*
 * Runnable that hides the toggle-drawer button of the held ToggleDrawerHandler for kind 0, and
 * shows it for any other kind.
 */
package com.telvorix.solitairesdk.activities;

public final class SolitaireFragmentRunnable implements Runnable {

    public final SolitaireFragmentActivity.ToggleDrawerHandler fragment;

    public final int kind;

    public SolitaireFragmentRunnable(SolitaireFragmentActivity.ToggleDrawerHandler fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Choosing by a stored kind lets one class serve as both the hide and the show task.
        switch (this.kind) {
            case 0:
                SolitaireFragmentActivity.ToggleDrawerHandler.hideToggleDrawerButton(this.fragment);
                break;
            default:
                SolitaireFragmentActivity.ToggleDrawerHandler.showToggleDrawerButton(this.fragment);
                break;
        }
    }

}
