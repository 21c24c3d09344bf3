/*
 * Observes LiveData for a MostPlayedListAdapter through GameListAdapterFactory. A Setting selects
 * the most-played game (kind 0), and any other kind submits a new List of entries.
 */
package com.telvorix.solitairesdk.activities.fragments;

import androidx.lifecycle.Observer;

import com.telvorix.solitairesdk.activities.Setting;

import java.util.List;

public final class MostPlayedAdapterObserver implements Observer {
    public final int kind;
    public final MostPlayedListAdapter adapter;

    public MostPlayedAdapterObserver(MostPlayedListAdapter mostPlayedListAdapter, int i) {
        this.kind = i;
        this.adapter = mostPlayedListAdapter;
    }

    @Override
    public final void onChanged(Object obj) {
        // Attach the kind that matches the value type of the observed LiveData, or the cast fails.
        switch (this.kind) {
            case 0:
                GameListAdapterFactory.selectMostPlayedGame(this.adapter, (Setting) obj);
                return;
            default:
                GameListAdapterFactory.submitMostPlayedList(this.adapter, (List) obj);
                return;
        }
    }
}
