/*
 * Fills the statistics store with 5001 generated games for testing, then triggers a Play Games
 * save. insertData moves the work to the disk executor. There, insertDataInternal writes each
 * game's base row and its per-stat values through the content provider, and for wins it adds an
 * extra row straight into the Stats table. Only after that does the main thread save and show a
 * toast.
 */
package com.telvorix.utils

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.widget.Toast
import com.telvorix.play.PlayGamesManager
import com.telvorix.solitairesdk.data.DatabaseUtils
import com.telvorix.solitairesdk.utils.AppExecutors
import java.util.UUID
import kotlin.random.Random

object DatabaseTestUtils {
    private const val TAG = "DatabaseTestUtils"

    /**
     * insertData sets this to true before any rows are written, and nothing in this object sets it
     * back to false.
     */
    @JvmStatic
    var DISABLE_FIREBASE_UPLOAD: Boolean = false

    @JvmStatic
    fun insertData(context: Context) {
        AppExecutors.getINSTANCE().diskIO.execute {
            // Turn off Firebase uploads before writing the test data
            DISABLE_FIREBASE_UPLOAD = true
            insertDataInternal(context)
            // Holds the disk thread for 500 ms after the last write before posting the save, so
            // the save is queued after every insert.
            Thread.sleep(500)
            AppExecutors.getINSTANCE().mainThread.execute {
                PlayGamesManager.saveData(context)
                Toast.makeText(context, "Data inserted", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Any failure is printed and swallowed, so one bad stat does not stop the loop.
     */
    private fun updateStat(context: Context, contentUri: Uri, values: ContentValues) {
        try {
            context.contentResolver.update(contentUri, values, null, null)
        } catch (th: Throwable) {
            th.printStackTrace()
        }
    }

    private fun insertDataInternal(context: Context) {
        // With a fixed seed, the stat values repeat from run to run, while the UUIDs, dates and
        // win flags do not.
        val random = Random(33339)

        val statsUri =
            DatabaseUtils.getStatsUri()

        val dbPath = context.getDatabasePath("SolitaireDatabase.db").toString()
        // The database is opened read-write here and closed only after the loop; the win rows are
        // written through it, not through the provider.
        val openDatabase = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE)

        repeat(5001) {
            val gameUUID = UUID.randomUUID().toString()

            val contentValues = ContentValues()
            contentValues.put("GameId", 54)
            contentValues.put("GameUUID", gameUUID)
            contentValues.put("UserId", -1)
            contentValues.put("Date", System.currentTimeMillis())

            try {
                context.contentResolver.insert(statsUri, contentValues)
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
            }

            // Stat updates address a game by appending its UUID to the stats URI.
            val contentUri = statsUri.buildUpon().appendPath(gameUUID).build()

            // This is reused for every stat; each put overwrites the same two keys, so every
            // update carries exactly one DataTypeId and Value pair.
            val contentValues1 = ContentValues()
            contentValues1.put(
                "DataTypeId", DatabaseUtils.StatDataType.MOVES.id
            )
            contentValues1.put("Value", random.nextLong(0L, 1000L))
            updateStat(context, contentUri, contentValues1)

            contentValues1.put(
                "DataTypeId", DatabaseUtils.StatDataType.TIME_ELAPSED.id
            )
            contentValues1.put("Value", random.nextLong(0L, 7200000L))
            updateStat(context, contentUri, contentValues1)

            contentValues1.put(
                "DataTypeId", DatabaseUtils.StatDataType.HINTS.id
            )
            contentValues1.put("Value", random.nextLong(0L, 30L))
            updateStat(context, contentUri, contentValues1)

            contentValues1.put(
                "DataTypeId", DatabaseUtils.StatDataType.UNDOS.id
            )
            contentValues1.put("Value", random.nextLong(0L, 50L))
            updateStat(context, contentUri, contentValues1)

            contentValues1.put(
                "DataTypeId", DatabaseUtils.StatDataType.TIME_BONUS.id
            )
            contentValues1.put("Value", random.nextLong(0L, 5000L))
            updateStat(context, contentUri, contentValues1)

            contentValues1.put(
                "DataTypeId", DatabaseUtils.StatDataType.SCORE.id
            )
            // nextLong excludes its upper bound, so scores fall in 8000..11999 and base scores in
            // 0..7999.
            contentValues1.put("Value", random.nextLong(8000L, 12000L))
            updateStat(context, contentUri, contentValues1)

            contentValues1.put(
                "DataTypeId", DatabaseUtils.StatDataType.BASE_SCORE.id
            )
            contentValues1.put("Value", random.nextLong(0L, 8000L))
            updateStat(context, contentUri, contentValues1)

            // This is drawn from the unseeded default generator, so about half the games are wins,
            // and which ones changes per run.
            val isWin = Random.nextBoolean()

            contentValues1.put(
                "DataTypeId", DatabaseUtils.StatDataType.WIN.id
            )
            contentValues1.put("Value", if (isWin) 1 else 0)

            try {
                context.contentResolver.update(contentUri, contentValues1, null, null)
            } catch (th2: Throwable) {
                th2.printStackTrace()
            }

            // Only wins get this second row, written straight to the Stats table with State 1.
            if (isWin) {
                val contentValues24 = ContentValues()
                contentValues24.put("GameUUID", gameUUID)
                contentValues24.put("State", 1)
                contentValues24.put("GameId", 54)
                contentValues24.put("GameUUID", gameUUID)
                contentValues24.put("UserId", -1)
                contentValues24.put("Date", System.currentTimeMillis())
                try {
                    openDatabase.insert("Stats", null, contentValues24)
                } catch (th3: Throwable) {
                    th3.printStackTrace()
                }
            }
        }
        openDatabase.close()
    }
}
