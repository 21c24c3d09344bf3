/*
 * Shows the game list as expandable groups fed by two cursor loaders: one returns the group rows
 * ordered by the saved sort, the other returns the games in a fixed order. Once both cursors are
 * present, each group row's display-column string is paired with the shared games cursor in a
 * SortableCursor. The inner tree adapter reads each group's children from that list by group
 * position. The adapter records expanded group positions, and each reload replays them along with
 * the scroll offset. The footer row and every game row share one click handler, which tells them
 * apart by the view tag.
 */
package com.telvorix.solitairesdk.views;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.SimpleCursorTreeAdapter;
import android.widget.TextView;

import com.telvorix.solitairesdk.R;
import com.telvorix.solitairesdk.SolitaireConfig;
import com.telvorix.solitairesdk.TrackingReporter;
import com.telvorix.solitairesdk.activities.GameSettings;
import com.telvorix.solitairesdk.activities.SolitaireApp;
import com.telvorix.solitairesdk.data.DatabaseUtils;
import com.telvorix.solitairesdk.data.FavoriteClickListener;
import com.telvorix.solitairesdk.data.GameChooserCursorAdapter;
import com.telvorix.solitairesdk.data.GameData;
import com.telvorix.solitairesdk.data.SolitaireContentProvider;

import java.util.ArrayList;

/**
 * Acts as its own loader callback and click listener, so the loaders, the adapter and the footer
 * all report back into this one object.
 */
public class GameExpandableListView extends ExpandableListView implements SortableListView, Refreshable,
        LoaderManager.LoaderCallbacks<Cursor>, View.OnClickListener {
    /**
     * Loader for the group rows; its query follows savedSort.
     */
    private static final int LOADER_ID = 1;
    /**
     * Loader for the games cursor that all groups share; its query ignores savedSort.
     */
    private static final int LOADER_ID_GAMES = 2;
    /**
     * One entry per treeCursor row, in the same order, so a list index equals a group position. It
     * is rebuilt only when both cursors are non-null.
     */
    private final ArrayList<SortableCursor> sortableCursors = new ArrayList<>();
    private Cursor treeCursor;
    private Cursor childCursor;
    private int savedSort;
    /**
     * Group positions that are currently expanded, with no duplicates. It lives outside the
     * adapter, so onLoadFinished can re-expand the same groups after the adapter is replaced.
     */
    private final ArrayList<Integer> mExpandedChildren = new ArrayList<>();


    public GameExpandableListView(Context context, AttributeSet attrSet) {
        super(context, attrSet);
        // make black background not flash on scroll or animations
        setCacheColorHint(0);
        setGroupIndicator(context.getResources().getDrawable(R.drawable.group_indicator));

        // The footer is added here, before any adapter is set.
        setupFooter();
    }


    /**
     * Inflates the gamechooserheader layout but attaches it as a footer. When ads are on, its text
     * is swapped for the free-version string. onClick tells this view apart from game rows only
     * because it carries no view tag.
     */
    private void setupFooter() {
        View viewL = inflate(getContext(), R.layout.gamechooserheader, null);
        if (isUseAds()) {
            TextView textView = (TextView) viewL
                    .findViewById(R.id.TextView01);
            textView.setText(R.string.gamelist_footer_free);
        }
        addFooterView(viewL);

        viewL.setOnClickListener(this);
    }

    private SolitaireConfig getConfig(Context context) {
        return ((SolitaireApp) context.getApplicationContext()).getConfig();
    }

    private boolean isUseAds() {
        return getConfig(getContext()).isUseAds();
    }

    /**
     * Left empty: the list changes through the loader callbacks and the adapter's preference
     * listener instead.
     */
    @Override
    public void refresh() {
    }

    /**
     * savedSort must be stored before initLoader, because onCreateLoader and onLoadFinished read
     * it. If a loader with the same ID already exists, initLoader reuses it without calling
     * onCreateLoader, so a new sort value alone does not re-query.
     */
    @Override
    public void initDatabaseLoader(LoaderManager loaderManager, int intialSort) {
        savedSort = intialSort;
        loaderManager.initLoader(LOADER_ID_GAMES, null, this);
        loaderManager.initLoader(LOADER_ID, null, this);
    }

    /**
     * Both loaders use the same projection. The selection variable is passed in the sort-order
     * slot of CursorLoader, not as a where clause. The games loader always uses sort codes 1 and
     * 11, so its rows come in one order whatever savedSort is.
     */
    @Override
    public Loader<Cursor> onCreateLoader(int loaderId, Bundle bundle) {
        Uri uri;
        String selection;
        final String[] projection = SolitaireContentProvider.PROJECTION_EXPANDING_GAME_LIST;
        if (loaderId == LOADER_ID) {
            uri = DatabaseUtils.getSortUri(savedSort);
            selection = DatabaseUtils.getSortOrder(savedSort);
        } else {
            uri = DatabaseUtils.getSortUri(1);
            selection = DatabaseUtils.getSortOrder(11);
        }

        final CursorLoader cursorLoader = new CursorLoader(getContext(), uri, projection,
                null,
                null,
                selection);
        return cursorLoader;
    }

    /**
     * columnToShow is the column that labels the groups and keys each SortableCursor, so headers
     * and child lists use the same value.
     */
    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor c) {
        final int columnToShow = GameData
                .getDisplayColumnId(savedSort);

        // The scroll position is captured before setAdapter, because replacing the adapter resets
        // the scroll. top is measured from the padding edge. For example, if row 4 is first and
        // sits 30px above the padding, setSelectionFromTop(4, -30) puts it back in the same place.
        if (loader.getId() == LOADER_ID) {
            // save list position
            final int index = getFirstVisiblePosition();
            final View v = getChildAt(0);
            final int top = (v == null) ? 0 : (v.getTop() - getPaddingTop());
            treeCursor = c;
            // The list must match the new treeCursor before setAdapter, since the adapter asks
            // getChildrenCount per group position while laying out and expanding.
            setupSortableCursors(columnToShow);

            final GameChooserCursorTreeAdapter adapter = new GameChooserCursorTreeAdapter(
                    getContext(), c, GameData
                    .getSortColumnName(savedSort), columnToShow);
            setAdapter(adapter);
            // restore expanded items
            Object[] expandList = mExpandedChildren.toArray();
            for (Object id : expandList) {
                expandGroup(((Integer) id).intValue());
            }
            // restore list position
            setSelectionFromTop(index, top);
        } else {
            childCursor = c;
        }
        // Runs for either loader, so the list is built when the second cursor arrives, whichever
        // one it is.
        setupSortableCursors(columnToShow);
    }

    /**
     * Does nothing until both cursors exist. It walks treeCursor from its first row and builds one
     * SortableCursor per row from the shared games cursor, that row's string and the column index.
     * For example, group rows "A" and "B" give two entries at indexes 0 and 1. An empty treeCursor
     * leaves the list empty. Afterwards treeCursor is left past its last row.
     */
    private void setupSortableCursors(final int columnToShow) {
        if (treeCursor != null && childCursor != null) {
            sortableCursors.clear();

            boolean moreData = treeCursor.moveToFirst();
            while (moreData) {
                final String filter = treeCursor.getString(columnToShow);
                final SortableCursor sortableCursor = new SortableCursor(childCursor, filter, columnToShow);
                sortableCursors.add(sortableCursor);
                moreData = treeCursor.moveToNext();
            }
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> arg0) {
    }

    /**
     * Game rows carry a GameDataViewHolder tag, the one getChildView reads back from
     * DatabaseUtils.createView. A tap on a game row stores that row's game as the current game,
     * and the adapter's preference listener then moves the highlight.
     */
    @Override
    public void onClick(View v) {
        final Object tag = v.getTag();
        if (tag != null) {
            GameDataViewHolder viewHolder = (GameDataViewHolder) tag;
            GameSettings.setCurrentGameID(getContext(), viewHolder.gameId);
        } else {
            // Footer tap: with ads on, it logs a tracking event and opens the market URI from the
            // config; otherwise it opens an email compose intent. Any exception, such as no
            // activity being able to handle the intent, is only printed.
            try {
                if(isUseAds()) {
                    TrackingReporter.sendEvent("User_Interface", "tap", "txt_more_games", 0L);
                    String mUrl = getConfig(getContext()).getMarketURI() + "com.telvorix.solitairemulti&referrer=utm_source%3Dmore_games";
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri
                            .parse(mUrl));
                    // NO_HISTORY keeps the store activity off the back stack once the user leaves
                    // it.
                    i.addFlags(
                            Intent.FLAG_ACTIVITY_NO_HISTORY
                                    | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                    getContext().startActivity(i);
                }else{
                    Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
                    emailIntent.setType("plain/text");
                    emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { "support@games.example" });
                    emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "New Game Request");
                    getContext().startActivity(emailIntent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Group rows come from the group cursor and child rows from the outer sortableCursors list.
     * The adapter also tracks the current game's name to highlight its row.
     */
    private class GameChooserCursorTreeAdapter extends SimpleCursorTreeAdapter implements SharedPreferences.OnSharedPreferenceChangeListener
    {

        private final LayoutInflater inflater;
        private final int rowLayoutId;
        private final Cursor groupCursor;
        public static final int COLUMN_CATEGORY = 5;
        private final int catColumn;
        private final int rowColor;
        public int selectedRowColor;
        /**
         * Refreshed whenever the game_id preference changes, so rows can be re-coloured without
         * reloading the cursors.
         */
        private String selectedGameName;
        private final ContentResolver contentResolver;


        /**
         * Registers itself for preference changes for as long as it lives. The column and id
         * mappings given to super go largely unused, because getGroupView and getChildView are
         * overridden.
         */
        public GameChooserCursorTreeAdapter(Context context, Cursor cursor, String viewColumnName, int catColumm) {
            super(context,
                    cursor,
                    R.layout.gamechooser_row,
                    new String[] { viewColumnName },
                    new int[] { R.id.text1 },
                    R.layout.gamechooser_row,
                    new String[] { "Name" },
                    new int[]{ R.id.text1 });

            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowLayoutId = R.layout.gamechooser_row;
            groupCursor = cursor;
            catColumn = catColumm;
            rowColor = context.getResources().getColor(
                    R.color.colorTextPrimaryComplement);
            selectedRowColor = context.getResources().getColor(
                    R.color.colorTextPrimary);
            selectedGameName = GameSettings.getCurrentGameName(context);
            contentResolver = context.getContentResolver();
            GameSettings.registerOnPreferenceChangeListener(context, this);
        }


        /**
         * Children do not come from per-group cursors; getChildView and getChildrenCount read
         * sortableCursors instead.
         */
        @Override
        protected Cursor getChildrenCursor(Cursor groupCursor) {
            return null;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            // child ids are not used
            return 0l;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition,
                                 boolean isLastChild, View convertView, ViewGroup parent) {
            // A fresh row view is built on every call, and convertView is not reused. createView
            // supplies the view holder as the tag.
            final View v = DatabaseUtils.createView(inflater, parent, rowLayoutId);
            final GameDataViewHolder viewHolder = (GameDataViewHolder) v.getTag();
            final SortableCursor cursor = sortableCursors.get(groupPosition);
            // The cursor is moved first, because populateViewHolder reads the current row and
            // returns whether it is a favourite.
            cursor.moveToPosition(childPosition);
            boolean favorite = DatabaseUtils.populateViewHolder(cursor, viewHolder);
            DatabaseUtils.setRowColor(viewHolder, selectedGameName, rowColor, selectedRowColor);
            // Row taps go to the outer onClick. The favourite icon gets its own listener, seeded
            // with the current favourite state.
            v.setOnClickListener(GameExpandableListView.this);
            viewHolder.ivFavorite
                    .setOnClickListener(new FavoriteClickListener(contentResolver, viewHolder, favorite));
            return v;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Depends on sortableCursors being rebuilt for the current treeCursor, so that
            // groupPosition indexes a valid entry.
            return sortableCursors.get(groupPosition).getCount();
        }

        /**
         * Reuses convertView when it is given one. Each call moves the shared group cursor to
         * groupPosition and reads the same column that keys the SortableCursors.
         */
        @Override
        public View getGroupView(int groupPosition, boolean isExpanded,
                                 View convertView, ViewGroup parent) {
            View v;
            if (convertView == null) {
                final LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE);
                v = inflater.inflate(R.layout.gamechooser_expandablerow, parent, false);
            } else {
                v = convertView;
            }

            TextView tv = (TextView) v.findViewById(
                    R.id.TextExpandableHeader);
            groupCursor.moveToPosition(groupPosition);
            String s = groupCursor.getString(catColumn);
            tv.setText(s);
            return v;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        /**
         * Removes the preference listener registered in the constructor.
         */
        @Override
        protected void finalize() throws Throwable {
            GameSettings.unregisterOnPreferenceChangeListener(getContext(), this);
            super.finalize();
        }

        /**
         * Only the game_id key matters here. notifyDataSetChanged redraws the rows so the
         * highlight follows the new current game.
         */
        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            if (key.equals("game_id")) {
                selectedGameName = GameSettings.getCurrentGameName(getContext());
                notifyDataSetChanged();
            }
        }

        /**
         * Passing an Integer selects remove(Object), which removes by value; remove(int) would
         * remove by index instead.
         */
        @Override
        public void onGroupCollapsed(int groupPosition) {
            mExpandedChildren.remove(new Integer(groupPosition));
            super.onGroupCollapsed(groupPosition);
        }

        /**
         * Duplicates are skipped, so replaying the list in onLoadFinished does not make it grow.
         */
        @Override
        public void onGroupExpanded(int groupPosition) {
            final Integer id = new Integer(groupPosition);
            if (!mExpandedChildren.contains(id)) {
                mExpandedChildren.add(id);
            }
            super.onGroupExpanded(groupPosition);
        }
    }
}
