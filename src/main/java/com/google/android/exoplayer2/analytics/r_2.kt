package com.google.android.exoplayer2.analytics

import app.billing.BillingManager
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener

/**
 * Follows BillingManager's in-app purchases query (a_2): the subscription purchases are added to
 * the in-app ones and the whole list goes to processPurchases as a query result, not an update.
 * A failed subscription query passes the in-app purchases alone.
 */
class r_2(
    val manager: BillingManager,
    val startTime: Long,
    val inAppPurchases: List<Purchase>
) : PurchasesResponseListener {

    override fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: List<Purchase>) {
        val all = ArrayList(inAppPurchases)
        if (billingResult.responseCode == BillingResponseCode.OK) {
            all += purchases
        }
        manager.processPurchases(all, false)
    }
}
