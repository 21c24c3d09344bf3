/*
 * Checks the support email that ActionRunnable builds: a chooser wrapping an ACTION_SEND_MULTIPLE
 * email whose subject and body come from SupportMetadata. The crash log is attached only when the
 * logs preference is on. It also checks that the account id goes into Metadata.txt in filesDir and
 * is kept out of the body.
 */
package app.notifications

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ActionRunnableTest {

    /**
     * Runs the action with kind 0, then drains the main looper so the chooser gets started. It
     * returns the email intent carried inside the chooser.
     */
    @Suppress("DEPRECATION")
    private fun sendSupportEmail(activity: Activity, metadata: SupportMetadata): Intent {
        ActionRunnable(metadata, activity, null, 0).run()
        shadowOf(Looper.getMainLooper()).idle()
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT)!!
    }

    @Suppress("DEPRECATION")
    @Test
    fun supportEmailCarriesTheDetailsAndAttachesTheCrashLogOnlyWhenLogsAreOn() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The app turns logs on at start; the first email is sent with them off.
        activity.getSharedPreferences("logs", Context.MODE_PRIVATE).edit().putBoolean("enabled", false).commit()
        // The null entry in the IAP list does not show up in the body: "noads" is followed
        // directly by the subscriptions line.
        val email = sendSupportEmail(activity, SupportMetadata("Solitaire", "uid-1", listOf("noads", null), null))

        assertEquals(Intent.ACTION_SEND_MULTIPLE, email.action)
        assertEquals("Solitaire Support Android", email.getStringExtra(Intent.EXTRA_SUBJECT))
        val body = email.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(body.contains("IAP: noads\nSubscriptions: No"))
        assertFalse(body.contains("uid-1"))
        // With logs off, only one file is attached.
        assertEquals(1, email.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!!.size)
        assertTrue(File(activity.filesDir, "Metadata.txt").readText().contains("\nAccount ID: uid-1"))

        activity.getSharedPreferences("logs", Context.MODE_PRIVATE).edit().putBoolean("enabled", true).commit()
        // Once logs are on, this crash log in filesDir is what gets attached.
        File(activity.filesDir, "CrashLogs.txt").writeText("crash\n")
        val withLogs = sendSupportEmail(activity, SupportMetadata("Solitaire", null, null, null))

        // Two attachments now, and the crash log's text is copied unchanged into the external
        // files dir.
        assertEquals(2, withLogs.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!!.size)
        assertEquals("crash\n", File(activity.getExternalFilesDir(null), "CrashLogs.txt").readText())
    }
}
