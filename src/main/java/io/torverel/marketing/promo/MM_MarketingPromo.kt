/*
 * A process-wide singleton that decides from in-app message JSON whether to show a promo dialog or
 * a modal dialog. It also tracks promo purchases that are waiting for confirmation and forwards
 * events to registered listeners. initialize must run first, because analytics calls are skipped
 * while the wrapper is null. Listener registration, removal and event delivery are all posted to
 * the main looper, so they run in post order on one thread.
 */
package io.torverel.marketing.promo

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import io.torverel.marketing.promo.analytics.AnalyticsProvider
import io.torverel.marketing.promo.analytics.AnalyticsWrapper
import io.torverel.marketing.promo.ui.MarketingModalDialogFragment
import io.torverel.marketing.promo.ui.MarketingPromoDialogFragment
import java.util.Collections
import org.json.JSONObject

object MM_MarketingPromo {

    internal var analyticsWrapper: AnalyticsWrapper? = null

    /**
     * Holds only the most recent promo dialog, which productPurchased dismisses. Modal dialogs are
     * never stored here.
     */
    private var promoDialogFragment: DialogFragment? = null

    private val mainThread: Handler by lazy { Handler(Looper.getMainLooper()) }
    private val listeners = Collections.synchronizedList(mutableListOf<EventsListener>())

    /**
     * A plain set with no locking. It is emptied each time a promo is shown, so only the current
     * promo's purchases can be confirmed.
     */
    internal val analyticsPendingConfirmationPromoPurchase: MutableSet<PendingConfirmationPromoPurchase> =
        mutableSetOf()

    /**
     * Returns null for null or blank input, and also when the JSON is malformed or has no "name"
     * key, because getString throws and the catch turns that into null.
     */
    private fun getInAppMessageName(inAppMessageData: String?) = try {
        inAppMessageData?.takeIf { it.isNotBlank() }?.let { JSONObject(it) }?.getString("name")
    } catch (e: Exception) {
        null
    }

    @Synchronized
    internal fun emitEvent(event: EventsListener.() -> Unit) {
        // The listener list is read inside the posted block, not at call time, so an emit posted
        // after a register sees that listener.
        mainThread.post {
            listeners.forEach { listener -> listener.event() }
        }
    }

    fun initialize(analyticsProvider: AnalyticsProvider) {
        analyticsWrapper = AnalyticsWrapper(analyticsProvider)
    }

    fun productPurchased(productId: String?) {
        // Blank or null IDs are ignored. If pending holds p1, calling with p1 tracks it once,
        // removes it and dismisses the dialog, and a repeat call finds nothing.
        productId?.takeIf { it.isNotBlank() }?.let { productId ->

            analyticsPendingConfirmationPromoPurchase.find {
                it.productId == productId
            }?.let { purchase ->
                analyticsWrapper?.trackPromoPurchased(
                    campaignId = purchase.campaignId,
                    campaignName = purchase.campaignName,
                    promoProductId = purchase.productId
                )
                analyticsPendingConfirmationPromoPurchase.remove(purchase)

                promoDialogFragment?.let {
                    try {
                        it.dismissAllowingStateLoss()
                    } catch (e: Exception) {
                        // Ignored: the dialog may already be gone
                    }
                }
            }
        }
    }

    /**
     * The literal is compared first, so a null name simply yields false.
     */
    fun shouldShowMarketingPromo(inAppMessageData: String?) =
        "Maple Media Marketing Promo" == getInAppMessageName(inAppMessageData)

    fun shouldShowMarketingModal(inAppMessageData: String?) =
        "Maple Media Modal Popup" == getInAppMessageName(inAppMessageData)

    @Synchronized
    fun registerEventsListener(listener: EventsListener) {
        mainThread.post {
            listeners.add(listener)
        }
    }

    @Synchronized
    fun unregisterEventsListener(listener: EventsListener) {
        mainThread.post {
            listeners.remove(listener)
        }
    }

    /**
     * Gives Java callers a two-argument overload with hideRestoreButton set to false.
     */
    @JvmOverloads
    fun showMarketingPromo(
        activity: FragmentActivity,
        promoJson: String?,
        hideRestoreButton: Boolean = false
    ) {
        if (!activity.isDestroyed && !activity.isFinishing &&
            !promoJson.isNullOrBlank()
        ) {
            // Clear pending operations for previous promo.
            analyticsPendingConfirmationPromoPurchase.clear()
            promoDialogFragment = MarketingPromoDialogFragment
                .show(activity, promoJson, hideRestoreButton)
        }
    }

    fun showMarketingModal(
        activity: FragmentActivity,
        modalJson: String?
    ) {
        if (!activity.isDestroyed && !activity.isFinishing &&
            !modalJson.isNullOrBlank()
        ) {
            MarketingModalDialogFragment
                .show(activity, modalJson)
        }
    }

    interface EventsListener {

        fun emitIvoryEvent(event: String)

        fun onRestorePurchase()

        fun onPreparePurchase(productId: String)

        fun onPurchase(productId: String)
    }

    /**
     * Data-class equality uses all three fields, so two entries with the same productId but
     * different campaign data can both be in the set.
     */
    data class PendingConfirmationPromoPurchase(
        val productId: String,
        val campaignId: String?,
        val campaignName: String?
    )
}
