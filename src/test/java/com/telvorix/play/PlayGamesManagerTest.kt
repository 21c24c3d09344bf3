package com.telvorix.play

import android.app.Activity
import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PlayGamesManagerTest {

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(condition())
    }

    @Test
    fun signedInSaveWritesTheExportAndLoadsItBack() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val dbFile = activity.getDatabasePath("SolitaireDatabase.db").apply { parentFile!!.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(dbFile, null).use { db ->
            db.execSQL("create table Favorites (_id integer primary key, GameId integer, UserId integer, Favorite integer)")
            db.execSQL("create table Stats (_id integer primary key, GameId integer, UserId integer, GameUUID text, State integer, Date integer)")
            db.execSQL("create table StatsData (_id integer primary key, StatsId integer, DataTypeId integer, Value integer)")
            db.execSQL("insert into Favorites values (1, 7, 0, 1)")
            db.execSQL("insert into Stats values (1, 7, 0, 'uuid-1', 2, 5000000000)")
            db.execSQL("insert into StatsData values (1, 1, 3, 42)")
        }
        // Signed out until the player signs in; the first load finds an empty save.
        var loaded: Boolean? = null
        PlayGamesManager.signIn(activity) { loaded = it }
        waitFor { loaded != null && PlayGamesManager.isLoggedIn(activity) }

        PlayGamesManager.saveData(activity)
        val saved = File(activity.filesDir, "snapshots/snapshotTemp")
        waitFor { saved.exists() }
        val json = saved.readText()
        assertEquals(DataExporter.exportSavedDataToJson(activity), json)

        SQLiteDatabase.openDatabase(dbFile.path, null, SQLiteDatabase.OPEN_READWRITE).use { db ->
            db.delete("Favorites", null, null)
            db.delete("Stats", null, null)
            db.delete("StatsData", null, null)
        }
        loaded = null
        PlayGamesManager.signIn(activity) { loaded = it }
        waitFor { loaded == true }
        assertEquals(json, DataExporter.exportSavedDataToJson(activity))
    }
}
