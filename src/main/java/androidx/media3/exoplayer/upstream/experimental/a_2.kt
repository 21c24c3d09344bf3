/*
 * Wraps one class around two unrelated roles, chosen by the constructor. With a Clock, it acts as
 * an age-based sample eviction function for a sliding bandwidth statistic. With a BillingManager,
 * it listens for a purchases query result and then starts a query for subscription purchases. Both
 * roles keep their object in the same untyped field, so each interface method casts it and works
 * only for the matching constructor.
 */
package androidx.media3.exoplayer.upstream.experimental

import androidx.media3.common.util.Clock

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.QueryPurchasesParams
import com.google.android.exoplayer2.analytics.r_2

import app.billing.BillingManager

import java.util.Deque

/**
 * Holds either a [Clock] for age-based sample eviction or a [BillingManager] that follows a
 * purchases response with a subscription purchases query.
 */
class a_2 :
  SlidingWeightedAverageBandwidthStatistic.SampleEvictionFunction,
  PurchasesResponseListener {

  @JvmField val maxAgeMs: Long
  /**
   * Holds either the Clock or the BillingManager, depending on which constructor ran.
   */
  @JvmField val billingManager: Any

  constructor(maxAgeMs: Long, clock: Clock) {
    this.maxAgeMs = maxAgeMs
    this.billingManager = clock
  }

  constructor(billingManager: BillingManager, maxAgeMs: Long) {
    this.billingManager = billingManager
    this.maxAgeMs = maxAgeMs
  }

  /**
   * Builds a new eviction function on every call and delegates to it. The cast throws
   * ClassCastException if this instance holds a BillingManager.
   */
  override fun shouldEvictSample(samples: Deque<SlidingWeightedAverageBandwidthStatistic.Sample>) =
    SlidingWeightedAverageBandwidthStatistic.getAgeBasedEvictionFunction(maxAgeMs, billingManager as Clock).shouldEvictSample(samples)

  override fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: List<Purchase>) {
    // Throws ClassCastException if this instance was built with a Clock.
    val manager = billingManager as BillingManager

    val now = System.currentTimeMillis()

    if (billingResult.responseCode != 0) {
      billingResult.responseCode
    }

    // Limits the follow-up query to the subscription product type.
    val subsPurchases = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
    // The callback receives the manager, maxAgeMs and the purchases from this first response, so
    // it can work with both result sets.
    val callback = r_2(manager, maxAgeMs, purchases)
    // The query runs asynchronously, so its result arrives later through the callback, not before
    // this method returns.
    manager.billingClient.queryPurchasesAsync(subsPurchases, callback)
  }
}
