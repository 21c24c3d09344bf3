/*
 * Robolectric tests of the support features: the support email sent for a running game, and the
 * support screen driven by its own buttons and dialogs. The email test calls the static sender and
 * then polls the main looper, because the chooser need not have been started by the time the send
 * call returns. The screen tests first register a locally created game service's binder with the
 * shadow application, so that the screen's bind to that service receives it. Only after that are
 * the screens built.
 */
package com.telvorix.solitairesdk.activities

import android.app.Activity
import android.app.AlertDialog
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.telvorix.solitaire.SolitaireFactory
import com.telvorix.solitairesdk.R
import com.telvorix.solitairesdk.data.DatabaseUtils
import com.telvorix.solitairesdk.service.GameInit
import com.telvorix.solitairesdk.service.SolitaireService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SupportEmailTest {

    @Suppress("DEPRECATION")
    @Test
    fun theSupportEmailAttachesTheCurrentGameAsADebugFile() {
        // A bare activity is enough here, as the sender only needs a context to start the chooser
        // from.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The game comes from the factory, given an init that carries only the Klondike id.
        val game = SolitaireFactory.getSolitaireGame(GameInit().apply { gameId = DatabaseUtils.GameInfo.KLONDIKE.id })

        SupportInfo.sendSupportEmail(activity, game)
        var chooser: Intent? = null
        // At most 100 rounds of 20 ms, about two seconds. Once a started activity is seen, the
        // remaining rounds do nothing. If none arrives, chooser stays null and the !! below fails
        // the test.
        repeat(100) {
            if (chooser == null) {
                Thread.sleep(20)
                ShadowLooper.idleMainLooper()
                chooser = shadowOf(activity).nextStartedActivity
            }
        }

        // The started intent is a chooser wrapping the real email intent under EXTRA_INTENT.
        val email = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val attached = email.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!!
        // At least one attachment must come from the app's file provider authority, which is the
        // package name plus ".provider". The attachment list is the failure message.
        assertTrue(attached.toString(), attached.any { it.authority == activity.packageName + ".provider" })
        // Sending also leaves game-logs.txt in the files directory, with a line naming the current
        // game.
        assertTrue(File(activity.filesDir, "game-logs.txt").readText().contains("Current Game: https://links.example/solitairefreepack/"))
    }

    @Test
    fun theSupportSectionShowsTheVersionAndDeletesASavedGame() {
        val app = RuntimeEnvironment.getApplication()
        // A two-byte saved game, so the listing below shows its size as 2B.
        val saved = File(app.filesDir, "game2.sav").apply { writeText("{}") }
        val service = Robolectric.buildService(SolitaireService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, SolitaireService::class.java), service.onBind(null))
        // The manifest declares the screen; nothing in the app names it, so it is started by its class.
        val screen = Robolectric.buildActivity(SupportInfo::class.java, Intent(app, SupportInfo::class.java)).setup().get()

        // The support button opens the section holding the version, saved files and deal entry.
        screen.findViewById<TextView>(R.id.support_button).performClick()
        assertTrue(screen.findViewById<TextView>(R.id.versionName_text).text.startsWith(app.getString(R.string.version_name)))
        val files = screen.findViewById<LinearLayout>(R.id.saved_files_group)
        // Each saved-file row reads as the file name followed by its size in bytes.
        assertEquals("game2.sav 2B", files.getChildAt(0).findViewById<TextView>(R.id.file_text).text.toString())

        // Delete asks for confirmation first; the dialog's positive button confirms it.
        files.getChildAt(0).findViewById<TextView>(R.id.item_delete_button).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Runs any work the confirmation posted to the main looper before the checks.
        ShadowLooper.idleMainLooper()
        assertFalse(saved.exists())
        assertEquals(0, screen.findViewById<LinearLayout>(R.id.saved_files_group).childCount)
    }

    @Test
    fun anEmptyDealNumberLeavesTheScreenOpen() {
        val app = RuntimeEnvironment.getApplication()
        val service = Robolectric.buildService(SolitaireService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, SolitaireService::class.java), service.onBind(null))
        val screen = Robolectric.buildActivity(SupportInfo::class.java, Intent(app, SupportInfo::class.java)).setup().get()

        screen.findViewById<TextView>(R.id.support_button).performClick()
        // The deal text opens a dialog whose view is an EditText for a deal number.
        screen.findViewById<TextView>(R.id.deal_text).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        (shadowOf(dialog).view as EditText).setText("")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        // Confirming an empty number must neither start a deal nor close the screen.
        assertFalse(screen.isFinishing)
    }
}
