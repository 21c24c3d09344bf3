/*
 * Wraps the Play Billing client for the promo dialog, starting a connection on construction and
 * reporting store results back to the dialog. Purchases from onPurchasesUpdated go through
 * processPurchases, which checks each signature, acknowledges unacknowledged purchases and records
 * them. Product details lookups are separate asynchronous requests whose answer goes straight to
 * the caller's listener.
 */
package app.billing

import android.content.Context
import app.util.PurchaseComparator
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.bumptech.glide.c_2
import com.lansano.otpublishers.headless.Internal.Helper.f
import com.telvorix.solitairesdk.iab.PurchaseAcknowledgeListener
import io.torverel.marketing.promo.ui.MarketingPromoDialogFragment
import java.io.IOException

class BillingManager(
    appContext: Context, val promoDialog: MarketingPromoDialogFragment
) : PurchasesUpdatedListener {

    /**
     * Pending purchases are enabled for one-time products and the client reconnects by itself.
     * Registering this class as the listener routes every purchase update to onPurchasesUpdated.
     */
    val billingClient: BillingClient = BillingClient.newBuilder(appContext).enablePendingPurchases(
        PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
        .enableAutoServiceReconnection().setListener(this).build()

    /**
     * This class only appends to the list, so a purchase that is processed twice is recorded
     * twice.
     */
    val acknowledgedPurchases: MutableList<Purchase> = ArrayList()

    /**
     * Read by BillingRunnable: when false, the setup step opens a new connection before refreshing
     * purchases.
     */
    var connected = false

    val seenPurchases: HashSet<Any> = HashSet()

    init {
        // Runs the setup step once the billing client has connected
        billingClient.startConnection(f(19, this, false, BillingRunnable(this, 0)))
    }

    /**
     * fromUpdateListener is true when the call comes from onPurchasesUpdated, and it is forwarded
     * unchanged to the dialog.
     */
    fun processPurchases(purchasesList: List<Purchase>, fromUpdateListener: Boolean) {
        purchasesList.forEach { purchase ->
            if (!verifyValidSignature(purchase.originalJson, purchase.signature)) {
                // Invalid purchase
                purchase.toString()
                // A purchase that fails the check is neither acknowledged nor recorded, but it
                // stays in the list handed to the dialog below.
                return@forEach
            }
            // Acknowledgement is asynchronous, and the purchase is recorded below without waiting
            // for the listener's answer.
            if (!purchase.isAcknowledged) {
                val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.purchaseToken)
                val acknowledgeListener: AcknowledgePurchaseResponseListener = PurchaseAcknowledgeListener(purchase, 1)
                billingClient.acknowledgePurchase(acknowledgePurchaseParams.build(), acknowledgeListener)
            }
            purchase.toString()
            acknowledgedPurchases += purchase
        }
        // The dialog gets the whole input list, reordered by PurchaseComparator, along with the
        // flag naming the path that delivered it.
        promoDialog.onPurchasesUpdated(purchasesList.sortedWith(PurchaseComparator(13)), fromUpdateListener)
    }

    /**
     * Returns whether the purchase signature is valid. If verification
     * failed due to a [IOException], returns false as well.
     */
    private fun verifyValidSignature(signedData: String, signature: String) = try {
        c_2.H(signedData, signature)
    } catch (e: IOException) {
        e.toString()
        false
    }

    /** Asks the store for the details of the given products, all of one product type. */
    fun queryProductDetailsAsync(
        productType: String,
        skuList: List<String>,
        listener: ProductDetailsResponseListener
    ) {
        // Every SKU becomes one product entry of the same type, so in-app and subscription IDs
        // need separate calls.
        val products = skuList.map {
            QueryProductDetailsParams.Product.newBuilder().setProductId(it).setProductType(productType).build()
        }
        val params = QueryProductDetailsParams.newBuilder().setProductList(products).build()
        billingClient.queryProductDetailsAsync(params, listener)
    }

    /**
     * An OK code with a null list matches none of the first three branches, so it is reported as
     * an error carrying the OK code. A user cancel is dropped silently.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchasesList: List<Purchase>?) {
        val responseCode = billingResult.responseCode
        when {
            responseCode == BillingResponseCode.OK && purchasesList != null -> {
                processPurchases(purchasesList, true)
            }
            responseCode == BillingResponseCode.USER_CANCELED -> return
            responseCode == BillingResponseCode.SERVICE_UNAVAILABLE -> {
                promoDialog.onNetworkErrorDuringPurchase()
            }
            else -> promoDialog.onErrorDuringPurchase(responseCode)
        }
    }
}
