/*
 * Robolectric tests of the paywall and its billing path, run with no purchase able to complete.
 * The first test starts the main activity, drains its queue of started activities and expects
 * exactly one paywall, then checks that the drawer's subscribe banner opens another. The second
 * drives the paywall by its views: it picks an option, taps "try it now", then closes. The third
 * clicks the restore-purchases preference in settings. The fourth hands a badly signed purchase
 * straight to the billing listener. Each test ends by checking that the player is still unpaid,
 * and the second also checks that ads stay on.
 */
package com.telvorix.solitairesdk.iab

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.telvorix.ads.Ivory
import com.telvorix.solitairesdk.R
import com.telvorix.solitairesdk.activities.GameSettings
import com.telvorix.solitairesdk.activities.SolitaireFragmentActivity
import com.telvorix.solitairesdk.activities.fragments.SolitaireOptionsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

// The Play Store is not on this machine: billing never connects, so no purchase completes.
@RunWith(RobolectricTestRunner::class)
class PaywallTest {

    /**
     * Each of the five rounds runs the main looper and then sleeps 20 ms of real time, so work
     * handed to the main thread from other threads in the meantime also runs before the asserts.
     */
    private fun idle() = repeat(5) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }

    @Test
    fun theFirstAppOpenOpensOnePaywallAndTheMenuBannerAnother() {
        val main = Robolectric.buildActivity(SolitaireFragmentActivity::class.java).setup().get()
        idle()
        // generateSequence stops at the first null, so this empties the whole started-activity
        // queue; counting paywalls rather than taking the first allows other activities to start
        // too, and the list becomes the failure message.
        val started = generateSequence { shadowOf(main).nextStartedActivity }.map { it.component?.className }.toList()
        assertEquals(started.toString(), 1, started.count { it == SubscriptionActivity::class.java.name })

        // The queue was emptied above, so the next started activity can only come from this click.
        main.findViewById<View>(R.id.drawer_subscribe_banner).performClick()
        assertEquals(SubscriptionActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun choosingAnOptionAndClosingLeavesThePlayerUnpaidWithAdsOn() {
        val paywall = Robolectric.buildActivity(SubscriptionActivity::class.java).setup().get()
        idle()
        assertTrue(paywall.findViewById<View>(R.id.option_view_first).isShown)
        assertTrue(paywall.findViewById<View>(R.id.button_close).isShown)

        paywall.findViewById<View>(R.id.option_view_first).performClick()
        paywall.findViewById<View>(R.id.try_it_now_button).performClick()
        idle()
        // With no purchase completed, the paywall stays open after "try it now".
        assertFalse(paywall.isFinishing)
        paywall.findViewById<View>(R.id.button_close).performClick()
        assertTrue(paywall.isFinishing)
        assertFalse(SubscriptionManager.isSubscriber(paywall))
        assertTrue(Ivory.canShowAds(paywall))
    }

    @Test
    fun restoringPurchasesFromSettingsLeavesThePlayerUnpaid() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val settings = SolitaireOptionsFragment()
        // commitNow attaches the fragment synchronously, so its preferences can be looked up on
        // the next line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, settings).commitNow()

        settings.findPreference<androidx.preference.Preference>(GameSettings.RESTORE_PURCHASES)!!.performClick()
        idle()
        // Comparing with false rather than using assertFalse also fails if the ads-removed value
        // was never set and is null.
        assertEquals(false, InAppBillingViewModel.get(activity).isAdsRemoved.value)
        assertFalse(SubscriptionManager.isSubscriber(activity))
    }

    @Test
    fun aPurchaseWhoseSignatureDoesNotVerifyIsRefused() {
        val paywall = Robolectric.buildActivity(SubscriptionActivity::class.java).setup().get()
        // The signature string does not verify against this JSON, which is what the test relies
        // on.
        val purchase = Purchase(
            """{"orderId":"o1","productId":"ssp_membership_monthly","purchaseState":0,"purchaseToken":"t1"}""",
            "c2lnbmF0dXJl"
        )
        // The listener is called directly with an OK result, as if billing had returned this
        // purchase.
        InAppBilling.getInstance(paywall).onPurchasesUpdated(
            BillingResult.newBuilder().setResponseCode(BillingResponseCode.OK).build(), listOf(purchase)
        )
        idle()
        // The paywall not finishing shows that the purchase was not taken as a success.
        assertFalse(paywall.isFinishing)
        assertFalse(SubscriptionManager.isSubscriber(paywall))
    }
}
