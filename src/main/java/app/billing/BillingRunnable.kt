/*
 * Runs one of two billing steps, chosen by kind. A kind of 0 is the setup step, and any other
 * value queries the store for owned in-app purchases.
 */
package app.billing

import androidx.media3.exoplayer.upstream.experimental.a_2
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.QueryPurchasesParams
import com.lansano.otpublishers.headless.Internal.Helper.f

class BillingRunnable(val manager: BillingManager, val kind: Int) : Runnable {

    override fun run() {
        if (kind == 0) {
            // Setup finished: notify the dialog, then refresh purchases once connected
            manager.promoDialog.onBillingClientSetupFinished()
            val refreshPurchases = BillingRunnable(manager, 1)
            // The refresh runs at once on this thread if connected; otherwise it is passed into a
            // new startConnection call.
            if (manager.connected) {
                refreshPurchases.run()
            } else {
                manager.billingClient.startConnection(f(19, manager, false, refreshPurchases))
            }
        } else {
            // The time taken just before the query is handed, with the manager, to the purchases
            // response listener.
            val startTime = System.currentTimeMillis()
            val params = QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.INAPP).build()
            manager.billingClient.queryPurchasesAsync(params, a_2(manager, startTime))
        }
    }
}
