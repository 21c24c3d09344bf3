/*
 * Robolectric tests of ConsentToggleListener for one purpose row. The host object supplies the
 * context, a headless SDK as consent handler, a recorder that appends each ConsentRequest to
 * events, and the on and off colours; its updateParentStatus does nothing. The listener is built
 * from a position, a holder whose first switch is consentSwitch, the host and a JSON row, and
 * onCheckedChanged is called on it directly. Results are read from the OT_CONSENT_CHOICES
 * preferences, the event list and the switch's track tint.
 */
package com.lansano.otpublishers.headless.cmp.ui.mobile.adapters

import android.app.Application
import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import org.robolectric.RuntimeEnvironment
import com.lansano.otpublishers.headless.Internal.Event.EventRecorder
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import events.ConsentRequest
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConsentToggleListenerTest {
    private val app: Context = RuntimeEnvironment.getApplication()
    private val events = ArrayList<ConsentRequest>()
    private val host = object : PurposeDetailsHost {
        override val context = app
        override val consentHandler = OTPublishersHeadlessSDK(app)
        override val eventRecorder: EventRecorder? = EventRecorder { events.add(it) }
        override val consentTag: String? = null
        override val consentOnValue: String? = "#00FF00"
        override val consentOffValue: String? = "#FF0000"
        override fun updateParentStatus(parentId: String, groupId: String, isChecked: Boolean, isLegitInterest: Boolean) {}
    }
    private val consentSwitch = SwitchCompat(app)
    private val holder = ConsentViewHolder(View(app), consentSwitch, SwitchCompat(app), SwitchCompat(app))
    private val choices = app.getSharedPreferences("OT_CONSENT_CHOICES", Context.MODE_PRIVATE)

    @Test
    fun turningAPurposeOffReachesTheCoreAndIsReported() {
        ConsentToggleListener(0, holder, host, JSONObject().put("groupId", "C0004"))
            .onCheckedChanged(consentSwitch, false)

        // The default of -1 tells an absent key apart from a stored 0, which here means the
        // purpose was turned off.
        assertEquals(0, choices.getInt("purpose.C0004", -1))
        assertEquals(1, events.size)
        assertEquals(7, events[0].type)
        assertEquals("C0004", events[0].groupId)
        assertEquals(0, events[0].status)
        assertEquals(Color.parseColor("#FF0000"), consentSwitch.trackTintList!!.defaultColor)
    }

    @Test
    fun aRowWithoutGroupIdChangesNothing() {
        ConsentToggleListener(2, holder, host, JSONObject()).onCheckedChanged(consentSwitch, true)

        // No key beginning with purpose may be written, and no event recorded, when the row JSON
        // lacks groupId.
        assertFalse(choices.all.keys.any { it.startsWith("purpose") })
        assertTrue(events.isEmpty())
    }
}
