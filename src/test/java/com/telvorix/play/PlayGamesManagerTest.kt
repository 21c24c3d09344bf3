package com.telvorix.play

import android.content.DialogInterface
import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import com.telvorix.solitairesdk.activities.StatsFragmentActivity
import java.io.File

/**
 * Play Games from the stats screen: its button signs in (the first load finds an empty save, which is no failure), a save
 * holds the export, and the next sign-in loads it back into emptied tables.
 */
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
        val activity = Robolectric.buildActivity(StatsFragmentActivity::class.java).setup().get()
        val dbFile = activity.getDatabasePath("SolitaireDatabase.db").apply { parentFile!!.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(dbFile, null).use { db ->
            db.execSQL("create table Favorites (_id integer primary key, GameId integer, UserId integer, Favorite integer)")
            db.execSQL("create table Stats (_id integer primary key, GameId integer, UserId integer, GameUUID text, State integer, Date integer)")
            db.execSQL("create table StatsData (_id integer primary key, StatsId integer, DataTypeId integer, Value integer)")
            db.execSQL("insert into Favorites values (1, 7, 0, 1)")
            db.execSQL("insert into Stats values (1, 7, 0, 'uuid-1', 2, 5000000000)")
            db.execSQL("insert into StatsData values (1, 1, 3, 42)")
        }
        // Signed out until the player signs in with the stats screen's button; the first load finds an empty save.
        assertEquals(false, PlayGamesManager.isLoggedIn(activity))
        activity.findViewById<android.view.View>(com.telvorix.solitairesdk.R.id.google_play_games_button).performClick()
        (ShadowAlertDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val progress = activity.findViewById<android.view.View>(com.telvorix.solitairesdk.R.id.progress)
        waitFor { PlayGamesManager.isLoggedIn(activity) && progress.visibility == android.view.View.GONE }
        assertEquals(activity.getString(com.telvorix.solitairesdk.R.string.sign_in_success), ShadowToast.getTextOfLatestToast())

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
        // The next start signs in again (as the launcher does for a signed-in player) and loads the save.
        var loaded: Boolean? = null
        PlayGamesManager.signIn(activity) { loaded = it }
        waitFor { loaded == true }
        assertEquals(json, DataExporter.exportSavedDataToJson(activity))
    }
}
