/*
 * Shows a flat game list whose content depends on the sort code given to initDatabaseLoader.
 * Most-played uses one loader. Default and name merge the favourites and all games under two
 * section rows. Sort code 10 shows favourites only. Each finished load stores its cursor by loader
 * ID, and the adapter for savedSort is rebuilt once the cursors it needs are present. The first
 * build scrolls near the current game; later builds shift the first visible row by the change in
 * row count. A footer opens the market or an email request.
 */
package com.telvorix.solitairesdk.views;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MergeCursor;
import android.net.Uri;
import android.os.Bundle;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.telvorix.solitairesdk.R;
import com.telvorix.solitairesdk.SolitaireConfig;
import com.telvorix.solitairesdk.activities.GameSettings;
import com.telvorix.solitairesdk.activities.SolitaireApp;
import com.telvorix.solitairesdk.data.DatabaseUtils;
import com.telvorix.solitairesdk.data.GameChooserCursorAdapter;
import com.telvorix.solitairesdk.data.SolitaireContentProvider;

import java.util.ArrayList;

public class GameListView extends ListView implements SortableListView, Refreshable,
        LoaderManager.LoaderCallbacks<Cursor> {
    /**
     * Loader IDs; the all-games and most-played loaders both fill mAllCursor.
     */
    private static final int LOADER_ID_ALL = 1;
    private static final int LOADER_ID_FAV = 2;
    private static final int LOADER_ID_MOST = 3;
    /**
     * Of these sort codes, only SORT_DEFAULT, SORT_NAME and SORT_MOSTPLAYED, plus code 10, are
     * handled; any other code throws in initDatabaseLoader and onLoadFinished.
     */
    public static final int SORT_DEFAULT = 1;
    public static final int SORT_NAME = 2;
    public static final int SORT_TYPE = 3;
    public static final int SORT_TIME = 4;
    public static final int SORT_DIFFICULTY = 5;
    public static final int SORT_LUCK = 6;
    public static final int SORT_NEW = 7;
    public static final int SORT_DERIVATIVE = 8;
    public static final int SORT_MOSTPLAYED = 9;
    private Cursor mAllCursor;
    private Cursor mFavCursor;
    private int savedSort;
    /**
     * Row count of the last adapter built, starting at 0; used to shift the scroll when rows are
     * added or removed.
     */
    private int mLastCount;
    /**
     * True until the first adapter is built, which scrolls to the current game instead.
     */
    private boolean mFirstLoad;


    public GameListView(Context context, AttributeSet attrSet) {
        super(context, attrSet);
        // make black background not flash on scroll or animations
        setCacheColorHint(0);

        // In the layout editor, two fixed rows are shown and no database or footer is touched.
        if (isInEditMode()) {
            ArrayList<String> names = new ArrayList<String>();
            names.add("Test Game 1");
            names.add("Test Game 2");
            this.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, android.R.id.text1, names));
        } else { //Adds the footer when not in edit mode
            setupHeader();
        }
        mFirstLoad = true;
    }

    /**
     * Adds the gamechooserheader layout as a footer. Its click opens the market URI with ads on,
     * otherwise an email intent; exceptions are only printed.
     */
    private void setupHeader() {
        View viewL = inflate(getContext(), R.layout.gamechooserheader, null);
        if (isUseAds()){
            TextView textView = (TextView) viewL
                    .findViewById(R.id.TextView01);
            textView.setText(R.string.gamelist_footer_free);
        }
        addFooterView(viewL);

        viewL.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    if (isUseAds()) {
                        String mUrl = getConfig(getContext()).getMarketURI()
                                + "com.telvorix.solitairemulti";
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri
                                .parse(mUrl));
                        i.addFlags(
                                Intent.FLAG_ACTIVITY_NO_HISTORY
                                        | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                        getContext().startActivity(i);
                    } else {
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
        });
    }


    private SolitaireConfig getConfig(Context context) {
        return ((SolitaireApp)context.getApplicationContext()).getConfig();
    }

    private boolean isUseAds() {
        return getConfig(getContext()).isUseAds();
    }

    /**
     * Scans with moveToNext from wherever the cursor is, so the index is counted from that point;
     * on a fresh cursor it is the row position. Column 1 is compared with the current game id, and
     * the result is 0 if no row matches. In a merged cursor, the section rows count too.
     */
    public final int getSelectedGame(Cursor c) {
        int gameId = GameSettings.getCurrentGameID(getContext());
        for (int i = 0; c.moveToNext(); i++) {
            if (c.getInt(1) == gameId) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Reapplies the current first visible row and its offset without changing the data.
     */
    @Override
    public void refresh() {
        final int index = getFirstVisiblePosition();
        final View v = getChildAt(0);
        setSelectionFromTop(index, (v == null) ? 0 : v.getTop());
    }

    /**
     * savedSort is set first, because the callbacks read it. Default and name start both the
     * all-games and favourites loaders; code 10 starts only favourites.
     */
    @Override
    public void initDatabaseLoader(LoaderManager loaderManager, int initialSort) {
        savedSort = initialSort;
        switch (initialSort) {
            case SORT_MOSTPLAYED:
                loaderManager.initLoader(LOADER_ID_MOST, null, this);
                break;
            case SORT_DEFAULT:
            case SORT_NAME:
                loaderManager.initLoader(LOADER_ID_ALL, null, this);
                loaderManager.initLoader(LOADER_ID_FAV, null, this);
                break;
            case 10:
                loaderManager.initLoader(LOADER_ID_FAV, null, this);
                break;
            default:
                throw new UnsupportedOperationException("Not Implemented! " + initialSort);
        }
    }

    /**
     * The selection string goes into CursorLoader's sort-order slot. The all-games loader pairs
     * the default sort order with URI code 11.
     */
    @Override
    public Loader<Cursor> onCreateLoader(int loaderId, Bundle bundle) {
        String selection;
        Uri uri;
        switch(loaderId) {
            case LOADER_ID_MOST:
                selection = DatabaseUtils.getSortOrder(SORT_MOSTPLAYED);
                uri = DatabaseUtils.getSortUri(SORT_MOSTPLAYED);
                break;
            case LOADER_ID_FAV:
                selection = DatabaseUtils.getSortOrder(10);
                uri = DatabaseUtils.getSortUri(10);
                break;
            case LOADER_ID_ALL:
                selection = DatabaseUtils.getSortOrder(SORT_DEFAULT);
                uri = DatabaseUtils.getSortUri(11);
                break;
            default:
                throw new UnsupportedOperationException("Unknown loader ID: + " + loaderId);
        }
        String[] projection = SolitaireContentProvider.PROJECTION_GAME_LIST;
        return new CursorLoader(getContext(), uri, projection, null, null, selection);
    }

    /**
     * The cursor is stored first, then the adapter for savedSort is rebuilt on every load. The
     * builders return early while a cursor they need is still null, so the first single load of
     * the default view shows nothing.
     */
    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor c) {
        switch (loader.getId()) {
            case LOADER_ID_ALL:
            case LOADER_ID_MOST:
                mAllCursor = c;
                break;
            case LOADER_ID_FAV:
                mFavCursor = c;
                break;
        }
        switch (savedSort) {
            case SORT_MOSTPLAYED:
                createMostPlayedAdapter();
                break;
            case SORT_DEFAULT:
            case SORT_NAME:
                createDefaultAdapter();
                break;
            case 10:
                createFavoritesAdapter();
                break;
            default:
                throw new UnsupportedOperationException("Not Implemented! " + savedSort);
        }
    }

    /**
     * Example: with 20 rows, first visible 5, a reload to 22 rows gives diff 2 and
     * setSelection(7).
     */
    private void createMostPlayedAdapter() {
        if (mAllCursor != null) {
            final int mLastTop = getFirstVisiblePosition();

            GameChooserCursorAdapter adapter = new GameChooserCursorAdapter(getContext(), R.layout.gamechooser_row, mAllCursor);
            setAdapter(adapter);
            final int currentCount = mAllCursor.getCount();
            final int diff = currentCount - mLastCount;
            mLastCount = currentCount;
            if (mFirstLoad) {
                mFirstLoad = false;
                selectActiveGame(mAllCursor);
            } else {
                setSelection(mLastTop + diff);
            }
        }
    }

    private void createFavoritesAdapter() {
        if (mFavCursor != null) {
            final int mLastTop = getFirstVisiblePosition();

            GameChooserCursorAdapter adapter = new GameChooserCursorAdapter(getContext(), R.layout.gamechooser_row, mFavCursor);
            setAdapter(adapter);
            final int currentCount = mFavCursor.getCount();
            final int diff = currentCount - mLastCount;
            mLastCount = currentCount;
            if (mFirstLoad) {
                mFirstLoad = false;
                selectActiveGame(mFavCursor);
            } else {
                setSelection(mLastTop + diff);
            }
        }
    }

    /**
     * Needs both cursors. The merged rows run: Favorites section, favourites, All Games section,
     * all games. So 3 favourites and 50 games give 55 rows, and mLastCount counts the section rows
     * too.
     */
    public void createDefaultAdapter() {
        if (mAllCursor != null && mFavCursor != null) {
            final int mLastTop = getFirstVisiblePosition();
            // joins cursors together with header rows
            MergeCursor mergeCursor = new MergeCursor(new Cursor[]{
                    new GameChooserCursorAdapter.SectionCursor("Favorites"),
                    mFavCursor,
                    new GameChooserCursorAdapter.SectionCursor("All Games"),
                    mAllCursor,
            });

            GameChooserCursorAdapter adapter = new GameChooserCursorAdapter(getContext(), R.layout.gamechooser_row, mergeCursor);
            setAdapter(adapter);
            final int currentCount = mergeCursor.getCount();
            final int diff = currentCount - mLastCount;
            mLastCount = currentCount;
            if (mFirstLoad) {
                mFirstLoad = false;
                selectActiveGame(mergeCursor);
            } else {
                setSelection(mLastTop + diff);
            }
        }
    }

    /**
     * Puts the current game about two rows below the top, clamped at 0. For example, index 10
     * selects row 8, while index 1 gives -1 and selects row 0.
     */
    private void selectActiveGame(Cursor c) {
        final int selectedGame = getSelectedGame(c);
        final int position = selectedGame - 2;
        setSelection((position > 0) ? position : 0);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> arg0) {
    }
}
