/*
 * Launches the main solitaire screen on a fifth session with a freshly set-up analytics
 * dispatcher. It checks that the notification permission is requested only after the email popup
 * of that session is dismissed.
 */
package com.telvorix.permissions

import android.Manifest
import android.app.Activity
import android.content.Context
import analytics.events.ListenerDispatcher
import app.email.collection.EmailCollectionDialogFragment
import com.telvorix.solitairesdk.activities.SolitaireFragmentActivity
import com.torverel.ivorysdk.core.PlatformHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class NotificationsPermissionTest {

    @Test
    fun theNotificationPermissionIsAskedOnceTheAppOpenEmailPopupCloses() {
        // A fifth session: the shipped email config asks every five sessions.
        PlatformHelper.Instance.GetApplication().getSharedPreferences("ivory", Context.MODE_PRIVATE)
            .edit().putLong("application_launch_count", 5).commit()
        // Clears the shared dispatcher so that initialize sets one up for this run's application.
        ListenerDispatcher.instance = null
        ListenerDispatcher.initialize(RuntimeEnvironment.getApplication())

        val main = Robolectric.buildActivity(SolitaireFragmentActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        // If the launch started an activity for a result, answering it with RESULT_CANCELED lets
        // the start-up go on; when there is none, the block is skipped.
        shadowOf(main).nextStartedActivityForResult?.let {
            shadowOf(main).receiveResult(it.intent, Activity.RESULT_CANCELED, null)
            ShadowLooper.idleMainLooper()
        }
        // While the popup is still open, no permission request may have been made.
        assertNull(shadowOf(main).lastRequestedPermission)

        val popup = main.supportFragmentManager.findFragmentByTag("EmailCollectionDialogFragment") as EmailCollectionDialogFragment
        // Dismisses the popup through its don't-show-again button; the looper then runs the work
        // the close triggers.
        popup.binding!!.view.binding.dontShowAgainButton.performClick()
        ShadowLooper.idleMainLooper()

        // The last request asks for exactly one permission, POST_NOTIFICATIONS.
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), shadowOf(main).lastRequestedPermission.requestedPermissions.toList())
    }
}
