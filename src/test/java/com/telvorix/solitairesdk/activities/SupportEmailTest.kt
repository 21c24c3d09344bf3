package com.telvorix.solitairesdk.activities

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.telvorix.solitaire.SolitaireFactory
import com.telvorix.solitairesdk.data.DatabaseUtils
import com.telvorix.solitairesdk.service.GameInit
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SupportEmailTest {

    @Suppress("DEPRECATION")
    @Test
    fun theSupportEmailAttachesTheCurrentGameAsADebugFile() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val game = SolitaireFactory.getSolitaireGame(GameInit().apply { gameId = DatabaseUtils.GameInfo.KLONDIKE.id })

        SupportInfo.sendSupportEmail(activity, game)
        var chooser: Intent? = null
        repeat(100) {
            if (chooser == null) {
                Thread.sleep(20)
                ShadowLooper.idleMainLooper()
                chooser = shadowOf(activity).nextStartedActivity
            }
        }

        val email = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val attached = email.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertTrue(attached.toString(), attached.any { it.authority == activity.packageName + ".provider" })
        assertTrue(File(activity.filesDir, "game-logs.txt").readText().contains("Current Game: https://links.example/solitairefreepack/"))
    }
}
