package com.telvorix.solitairesdk.data;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;

import com.telvorix.solitairesdk.activities.GameSettings;
import com.telvorix.solitairesdk.views.GameDataViewHolder;

/**
 * The game rows of GameListView, bound from a cursor with DatabaseUtils (column 1 the game id,
 * then the name, the favorite flag and the version added). A tap on a row makes that game the
 * current one; a tap on its star toggles the favorite. SectionCursor rows are headers.
 */
public class GameChooserCursorAdapter extends CursorAdapter {

    private static final int SECTION_ID = -1;

    private final int mLayout;

    public GameChooserCursorAdapter(Context context, int layout, Cursor c) {
        super(context, c, 0);
        mLayout = layout;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return DatabaseUtils.createView(LayoutInflater.from(context), parent, mLayout);
    }

    @Override
    public void bindView(View view, final Context context, Cursor cursor) {
        final GameDataViewHolder viewHolder = (GameDataViewHolder) view.getTag();
        boolean favorite = DatabaseUtils.populateViewHolder(cursor, viewHolder);
        if (viewHolder.gameId == SECTION_ID) {
            viewHolder.ivFavorite.setVisibility(View.INVISIBLE);
            view.setOnClickListener(null);
            return;
        }
        viewHolder.ivFavorite.setVisibility(View.VISIBLE);
        view.setOnClickListener(v -> GameSettings.setCurrentGameID(context, viewHolder.gameId));
        viewHolder.ivFavorite.setOnClickListener(
                new FavoriteClickListener(context.getContentResolver(), viewHolder, favorite));
    }

    /**
     * One header row, laid out like a game row so it can be merged with the game cursors.
     */
    public static class SectionCursor extends MatrixCursor {
        public SectionCursor(String title) {
            super(new String[]{"_id", "GameId", "Name", "Favorite", "VersionAdded"}, 1);
            addRow(new Object[]{SECTION_ID, SECTION_ID, title, 0, 0});
        }
    }
}
