package app.util

import com.android.billingclient.api.Purchase

/**
 * A merged comparator picked by kind; kind 13 (BillingManager) orders purchases oldest first by
 * purchase time.
 */
class PurchaseComparator(val kind: Int) : Comparator<Purchase> {
    override fun compare(a: Purchase, b: Purchase): Int = a.purchaseTime.compareTo(b.purchaseTime)
}
