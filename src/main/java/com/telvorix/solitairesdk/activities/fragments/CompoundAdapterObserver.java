/*
 * Forwards LiveData changes for a CompoundListAdapter: kind 0 hands a String to the adapter's own
 * loaded notification, and every other kind passes a Setting to the game-list handler.
 */
package com.telvorix.solitairesdk.activities.fragments;

import androidx.lifecycle.Observer;

import com.telvorix.solitairesdk.activities.Setting;

public final class CompoundAdapterObserver implements Observer {
    public final int kind;
    public final CompoundListAdapter adapter;

    public CompoundAdapterObserver(CompoundListAdapter compoundListAdapter, int i) {
        this.kind = i;
        this.adapter = compoundListAdapter;
    }

    @Override
    public final void onChanged(Object obj) {
        // The value's runtime type must match the kind, since the cast fails otherwise.
        switch (this.kind) {
            case 0:
                CompoundListAdapter.notifyAdapterLoaded(this.adapter, (String) obj);
                return;
            default:
                GameListFragment.notifyAdapterChanged(this.adapter, (Setting) obj);
                return;
        }
    }
}
