/*
 * Runs a deferred view-model task: kind 0 posts the saved sort order of a GameChooserViewModel,
 * and any other kind runs the most-played query of a GameListViewModel.
 */
package com.telvorix.solitairesdk.activities.fragments;

import androidx.lifecycle.AndroidViewModel;

public final class ViewModelRunnable implements Runnable {
    public final int kind;
    public final AndroidViewModel model;

    public ViewModelRunnable(AndroidViewModel androidViewModel, int i) {
        this.kind = i;
        this.model = androidViewModel;
    }

    @Override
    public final void run() {
        // The stored model is cast to the subclass the kind requires, so the pairing must be right
        // when the runnable is built.
        switch (this.kind) {
            case 0:
                GameChooserViewModel.postSavedSortOrder((GameChooserViewModel) this.model);
                return;
            default:
                GameListViewModel.runMostPlayedQuery((GameListViewModel) this.model);
                return;
        }
    }
}
