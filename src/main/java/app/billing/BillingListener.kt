package app.billing

import com.android.billingclient.api.Purchase

/**
 * What BillingManager reports to the screen that owns it.
 */
interface BillingListener {

    fun onBillingClientSetupFinished()

    fun onErrorDuringPurchase(errorCode: Int)

    fun onNetworkErrorDuringPurchase()

    fun onPurchasesUpdated(purchases: List<Purchase>, isFreshPurchase: Boolean)
}
