/*
 * Robolectric tests of GroupConsentClickListener on a GroupConsentFragment that is never shown;
 * its group id, SDK, switches and legIntCallback are set directly. Code 2 reads the
 * legitimate-interest switch and writes purposeLI.C0002, and code 3 reads the group switch and
 * writes purpose.C0002, each as 1 or 0 in the OT_CONSENT_CHOICES preferences. A ConsentRequest
 * reaches events through legIntCallback only after legIntListener is set.
 */
package com.lansano.otpublishers.headless.cmp.ui.mobile.fragments

import android.content.Context
import androidx.appcompat.widget.SwitchCompat
import com.lansano.otpublishers.headless.Internal.Event.EventRecorder
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import events.ConsentRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class GroupConsentClickListenerTest {
    private val app: Context = RuntimeEnvironment.getApplication()
    private val events = ArrayList<ConsentRequest>()
    private val choices = app.getSharedPreferences("OT_CONSENT_CHOICES", Context.MODE_PRIVATE)
    private val fragment = GroupConsentFragment().apply {
        groupId = "C0002"
        sdk = OTPublishersHeadlessSDK(app)
        legIntCallback = EventRecorder { events.add(it) }
        parentGroupLegitIntToggle = SwitchCompat(app)
        groupConsentToggle = SwitchCompat(app)
    }

    @Test
    fun legitimateInterestReachesTheCoreAndIsReportedWhenAListenerIsSet() {
        fragment.parentGroupLegitIntToggle.isChecked = true
        GroupConsentClickListener(fragment, 2).onClick(null)
        assertEquals(1, choices.getInt("purposeLI.C0002", -1))
        // No legIntListener is set yet, so the stored choice changes but nothing is reported.
        assertTrue(events.isEmpty())

        // This listener itself does nothing; the event is still seen through legIntCallback, as
        // type 11 with the group id and status 0.
        fragment.legIntListener = EventRecorder { }
        fragment.parentGroupLegitIntToggle.isChecked = false
        GroupConsentClickListener(fragment, 2).onClick(null)
        assertEquals(0, choices.getInt("purposeLI.C0002", -1))
        assertEquals(1, events.size)
        assertEquals(11, events[0].type)
        assertEquals("C0002", events[0].id)
        assertEquals(0, events[0].status)
    }

    @Test
    fun theGroupSwitchSetsTheGroupConsent() {
        fragment.groupConsentToggle.isChecked = true
        GroupConsentClickListener(fragment, 3).onClick(null)
        assertEquals(1, choices.getInt("purpose.C0002", -1))
    }
}
