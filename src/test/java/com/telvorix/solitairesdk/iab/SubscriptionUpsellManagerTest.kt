/*
 * Checks the game-won upsell gate: it answers false while the subscriber flag is set, and for a
 * non-subscriber it answers true once.
 */
package com.telvorix.solitairesdk.iab

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SubscriptionUpsellManagerTest {

    @Test
    fun aWinUpsellNeverShowsToASubscriberAndAtMostOnceADayToOthers() {
        val app = RuntimeEnvironment.getApplication()
        SubscriptionManager.setSubscriber(app, true)
        assertFalse(SubscriptionUpsellManager.shouldDisplayOnGameWon(app))

        SubscriptionManager.setSubscriber(app, false)
        assertTrue(SubscriptionUpsellManager.shouldDisplayOnGameWon(app))
        // The second call on the same day is refused.
        assertFalse(SubscriptionUpsellManager.shouldDisplayOnGameWon(app))
    }
}
