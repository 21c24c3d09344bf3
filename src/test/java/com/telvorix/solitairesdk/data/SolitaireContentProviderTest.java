/*
 * Tests of the games content provider, read through the app's content resolver with the game id as
 * the only column. One test inserts a favorite and deletes it, each through the favorites sort URI
 * with the game id appended. The list read before the insert serves as the baseline for both
 * steps. The other test compares the provider's default listing with the game list the chooser's
 * view model produces.
 */
package com.telvorix.solitairesdk.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The games and favorites as other apps and the older screens read them from the provider. */
@RunWith(RobolectricTestRunner.class)
public class SolitaireContentProviderTest {

    /**
     * Collects column 0 of each row as an int, in the provider's order. A null order leaves the
     * sort to the provider.
     */
    private static List<Integer> gameIds(ContentResolver resolver, Uri uri, String order) {
        List<Integer> ids = new ArrayList<>();
        try (Cursor cursor = resolver.query(uri, new String[]{"GameNames.GameId"}, null, null, order)) {
            while (cursor.moveToNext()) ids.add(cursor.getInt(0));
        }
        return ids;
    }

    @Test
    public void aFavoriteMarkedThroughTheProviderIsReadBackAndUnmarked() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        int acesUp = DatabaseUtils.GameInfo.ACES_UP.getId();
        Uri favorites = DatabaseUtils.getSortUri(DatabaseUtils.SORT_FAVORITE);
        // The baseline makes the checks independent of which favorites already exist.
        List<Integer> before = gameIds(resolver, favorites, null);

        ContentValues values = new ContentValues();
        values.put("GameId", acesUp);
        values.put("Favorite", 1);
        resolver.insert(Uri.withAppendedPath(favorites, Integer.toString(acesUp)), values);
        List<Integer> after = gameIds(resolver, favorites, null);
        assertTrue(after.contains(acesUp));
        // Exactly one more row, so the insert added a single favorite.
        assertEquals(before.size() + 1, after.size());

        resolver.delete(Uri.withAppendedPath(favorites, Integer.toString(acesUp)), null, null);
        // Deleting through the same URI restores the baseline, order included.
        assertEquals(before, gameIds(resolver, favorites, null));
    }

    @Test
    public void theProviderListsTheGamesTheChooserLists() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        List<Integer> provided = gameIds(app.getContentResolver(), DatabaseUtils.getSortUri(DatabaseUtils.SORT_DEFAULT), null);
        java.util.concurrent.atomic.AtomicReference<List<com.telvorix.solitairesdk.data.models.GameData>> chooser =
                new java.util.concurrent.atomic.AtomicReference<>();
        new com.telvorix.solitairesdk.activities.fragments.GameListViewModel(app).gameList.observeForever(chooser::set);
        // Up to 500 rounds of 10 ms, idling the main looper until the view model delivers a
        // non-empty list.
        for (int i = 0; i < 500 && (chooser.get() == null || chooser.get().isEmpty()); i++) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        List<Integer> listed = new ArrayList<>();
        for (com.telvorix.solitairesdk.data.models.GameData game : chooser.get()) listed.add(game.gameInformation.gameId);
        // Both lists are sorted, since only the sets of ids must agree, not their orders.
        java.util.Collections.sort(provided);
        java.util.Collections.sort(listed);
        assertEquals(listed, provided);
    }
}
