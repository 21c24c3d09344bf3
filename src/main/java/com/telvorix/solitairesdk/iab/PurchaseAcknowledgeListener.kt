/*
 * Handles the billing library's acknowledge-purchase callback. When kind is 0, it passes the
 * purchase and result to InAppBilling; for any other kind it only calls toString on the purchase.
 */
package com.telvorix.solitairesdk.iab

import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase

class PurchaseAcknowledgeListener(@JvmField val purchase: Purchase, @JvmField val kind: Int) : AcknowledgePurchaseResponseListener{
    override fun onAcknowledgePurchaseResponse(result: BillingResult) {
        when (kind) {
            0 -> InAppBilling.onAcknowledgeResult(purchase, result)
            else -> {
                purchase.toString()
            }
        }
    }
}
