/*
 * Shows GameData rows with a single view type and passes the current game's id to every holder, so
 * the holder can mark that game. setSelectedGame changes the id and rebinds everything. Search is
 * a linear scan.
 */
package com.telvorix.solitairesdk.activities.fragments;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.telvorix.solitairesdk.data.DatabaseUtils;
import com.telvorix.solitairesdk.data.models.GameData;
import com.telvorix.solitairesdk.views.GameDataViewHolder;

/**
 * The most played games, in the order the list is submitted (most played first), with the game
 * being played marked.
 */
public class MostPlayedListAdapter extends SearchableListAdapter<GameData, GameDataViewHolder> {

    private int mCurrentGameId;

    public MostPlayedListAdapter() {
        super(GameListAdapter.DIFF_CALLBACK);
        // Klondike is the marked game until setSelectedGame is called.
        mCurrentGameId = DatabaseUtils.GameInfo.KLONDIKE.getId();
    }

    public void setSelectedGame(int gameId) {
        mCurrentGameId = gameId;
        // Every row is rebound, so the previously marked game and the new one both redraw.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // All rows share one view type, so one holder layout serves the whole list.
        return 3;
    }

    @NonNull
    @Override
    public GameDataViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return GameDataViewHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull GameDataViewHolder holder, int position) {
        GameData gameData = getItem(position);
        // A null item is left unbound.
        if (gameData != null) {
            holder.bind(gameData, mCurrentGameId);
        }
    }

    @Override
    public int search(@NonNull ItemMatcher<GameData> matcher) {
        for (int x = 0; x < getItemCount(); ++x) {
            if (matcher.isMatch(getItem(x))) {
                return x;
            }
        }
        // With no match this returns the item count, not -1. For example, with 5 items the result
        // is 5, so callers must check it against the size.
        return getItemCount();
    }

    @Override
    public boolean isDataStatic() {
        return false;
    }
}
