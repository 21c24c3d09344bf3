/*
 * A RecyclerView section of GameData rows that can collapse to zero rows and that passes the
 * remembered selected game id to each row holder when binding. Rows are diffed by game id, and a
 * row counts as changed only when its favorite flag flips. An expandable section header toggles
 * the collapsed state through onExpanded, and callers can find rows by game id or by a matcher.
 */
package com.telvorix.solitairesdk.activities.fragments;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.telvorix.solitairesdk.data.DatabaseUtils;
import com.telvorix.solitairesdk.data.models.GameData;
import com.telvorix.solitairesdk.views.GameDataViewHolder;

public class GameListAdapter extends SearchableListAdapter<GameData, GameDataViewHolder>
        implements ExpandableSectionHeaderAdapter.ExpandListener {

    public static final DiffUtil.ItemCallback<GameData> DIFF_CALLBACK =
            new DiffUtil.ItemCallback<GameData>() {
                @Override
                public boolean areItemsTheSame(@NonNull GameData item1, @NonNull GameData item2) {
                    // Rows are the same item when their game ids match, so reordering moves rows
                    // instead of recreating them.
                    return item1.gameInformation.gameId == item2.gameInformation.gameId;
                }

                @Override
                public boolean areContentsTheSame(@NonNull GameData item1, @NonNull GameData item2) {
                    // Only the favorite flag is compared, so a change to any other field of the
                    // same game does not trigger a rebind.
                    return item1.favorite.isFavorite == item2.favorite.isFavorite;
                }
            };

    private int mCurrentGameId;
    public static int NOT_FOUND = -1;

    public GameListAdapter(){
        super(DIFF_CALLBACK);
        // The selected game stays at the KLONDIKE id until setSelectedGame is called.
        mCurrentGameId = DatabaseUtils.GameInfo.KLONDIKE.getId();
    }

    private boolean mExpanded = true;

    public void setExpanded(boolean expanded){
        mExpanded = expanded;
        // A full refresh is needed because the reported count jumps between the list size and 0.
        notifyDataSetChanged();
    }

    @Override
    public boolean isExpanded(){
        return mExpanded;
    }

    public void setSelectedGame(int gameId){
        // Nothing is rebound here, so rows show the new selection only after something triggers a
        // rebind.
        mCurrentGameId = gameId;
    }

    public int findGameIdPosition(int gameId){
        // The loop is bounded by the overridden count, so a collapsed list always returns
        // NOT_FOUND.
        for(int x = 0; x < getItemCount(); ++x){
            GameData gameData = getItem(x);
            if (gameData != null && gameData.gameInformation.gameId == gameId){
                return x;
            }
        }
        return NOT_FOUND;
    }

    @Override
    public int getItemCount() {
        // A collapsed section reports no rows while keeping its submitted list, so expanding it
        // again shows the data at once.
        return mExpanded ? super.getItemCount() : 0;
    }

    @Override
    public int getItemViewType(int position) {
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
        if (gameData != null) {
            holder.bind(gameData, mCurrentGameId);
        }
    }

    @Override
    public int search(@NonNull ItemMatcher<GameData> matcher) {
        // The search uses the full list size even when collapsed. If nothing matches, it returns
        // getItemCount(): for example 10 when 10 rows are expanded, but 0 when collapsed.
        for(int x = 0; x < super.getItemCount(); ++x){
            if (matcher.isMatch(getItem(x))){
                return x;
            }
        }
        return getItemCount();
    }

    @Override
    public boolean isDataStatic() {
        return false;
    }

    @Override
    public void onExpanded(boolean expanded) {
        setExpanded(expanded);
    }
}
