/*
 * Checks two BillingManager behaviours under Robolectric. A purchase update whose signature does
 * not verify leaves acknowledgedPurchases empty, and with no billing service the manager never
 * reports itself connected.
 */
package app.billing

import android.os.Looper
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import io.torverel.marketing.promo.ui.MarketingPromoDialogFragment
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BillingManagerTest {

    /**
     * Each test gets its own manager and its own new MarketingPromoDialogFragment, so no state
     * carries over between tests.
     */
    private fun newManager() =
        BillingManager(RuntimeEnvironment.getApplication(), MarketingPromoDialogFragment())

    @Test
    fun updatedPurchasesFailingTheSignatureCheckAreNotRecorded() {
        val manager = newManager()
        // The signature string does not verify against this JSON, so the purchase is expected to
        // be dropped even though the update reports OK.
        val purchase = Purchase(
            """{"orderId":"o1","productId":"promo.yearly","purchaseTime":1,"purchaseState":1,"purchaseToken":"t1","acknowledged":false}""",
            "c2lnbmF0dXJl"
        )
        manager.onPurchasesUpdated(
            BillingResult.newBuilder().setResponseCode(BillingResponseCode.OK).build(),
            listOf(purchase)
        )
        assertTrue(manager.acknowledgedPurchases.isEmpty())
    }

    @Test
    fun billingUnavailableLeavesTheManagerUnconnected() {
        val manager = newManager()
        // Idles the main looper ten times with 20 ms pauses, about 200 ms in all. This gives the
        // connection attempt time to report back before connected is read.
        repeat(10) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertFalse(manager.connected)
    }
}
