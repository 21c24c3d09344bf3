/*
 * Writes a Stats row and a score row linked to it straight into the writable database. It then
 * reads them back through the scores-and-time query, which returns an observable; the test blocks
 * for the first item and runs it to get a cursor. The read is made twice, once with a range that
 * starts at the row's date and once with a range that starts just after it.
 */
package com.telvorix.solitairesdk.data;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SolitaireDataTest {

    @Test
    public void scoreWrittenForAGameIsReadBackInItsTimeRange() {
        // SolitaireData must be initialised before get() is used.
        SolitaireData.init(RuntimeEnvironment.getApplication());
        SQLiteDatabase db = SolitaireData.get().getWritableDb().getWritableDatabase();
        int gameId = DatabaseUtils.GameInfo.KLONDIKE.getId();
        ContentValues stats = new ContentValues();
        stats.put("GameId", gameId);
        stats.put("UserId", 1);
        stats.put("Date", 1000L);
        // insertOrThrow fails the test on a constraint error. Its returned row id links the score
        // row to this Stats row.
        long statsId = db.insertOrThrow("Stats", null, stats);
        ContentValues score = new ContentValues();
        score.put("StatsId", statsId);
        score.put("DataTypeId", DatabaseUtils.StatDataType.SCORE.getId());
        score.put("Value", 420);
        db.insertOrThrow("StatsData", null, score);

        try (Cursor cursor = SolitaireData.get()
                .getOrderedListOfScoresAndTimeForGameTypeAndTime(gameId, 1000L, 2000L)
                .toBlocking().first().run()) {
            assertEquals(1, cursor.getCount());
            cursor.moveToFirst();
            assertEquals(420, cursor.getInt(SolitaireData.VALUE_COLUMN));
            // The time column carries the Stats row's Date.
            assertEquals(1000L, cursor.getLong(SolitaireData.TIME_COLUMN));
        }
        // outside the range nothing is read
        try (Cursor cursor = SolitaireData.get()
                .getOrderedListOfScoresAndTimeForGameTypeAndTime(gameId, 1001L, 2000L)
                .toBlocking().first().run()) {
            // A start of 1000 included the row and a start of 1001 excludes it, so the lower bound
            // of the range is inclusive.
            assertEquals(0, cursor.getCount());
        }
    }
}
