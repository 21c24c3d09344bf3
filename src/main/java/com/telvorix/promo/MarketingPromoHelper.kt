/*
 * Connects the Ivory in-app message module to marketing promos and modals. initialize first
 * installs analytics forwarding, then registers a listener for custom-message events and starts
 * the module with a completion callback and a rule callback. Each route posts to the main thread
 * before doing any work. A rule id from either route reaches handleMarketingPromo, which shows a
 * promo or a modal when MM_MarketingPromo reports one is due. handlePromoOrEmit emits the rule's
 * event when nothing was shown. Queue completion is passed on to the callbacks registered here.
 */
package com.telvorix.promo

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.torverel.ivorysdk.core.Ivory_Java
import com.torverel.ivorysdk.core.PlatformHelper
import com.telvorix.config.Features
import com.telvorix.solitairesdk.TrackingReporter
import io.torverel.marketing.promo.MM_MarketingPromo
import io.torverel.marketing.promo.analytics.AnalyticsProvider

object MarketingPromoHelper {
    /**
     * Created on first use and bound to the main looper, so posted promo handling runs on the UI
     * thread.
     */
    private val mainThread: Handler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * Duplicates are allowed: a callback registered twice is notified twice, and each remove call
     * drops one copy.
     */
    private var onMarketingPromoQueueCompletedCallbacks: MutableList<MarketingPromoQueueCompletedCallback> =
        mutableListOf()

    interface MarketingPromoQueueCompletedCallback {
        fun onCompleted()
    }

    private fun getIvorySubscriptionStatus(isSubscriber: Boolean): Ivory_Java.SubscriptionStatus {
        return if (isSubscriber)
            Ivory_Java.SubscriptionStatus.Subscriber
        else
            Ivory_Java.SubscriptionStatus.NonSubscriber
    }

    fun handlePromoOrEmit(ivoryRuleId: String, ivoryEventType: String) {
        val wasPromoShown = handleMarketingPromo(ivoryRuleId)
        if (wasPromoShown.not()) {
            //If no promo was shown, emit the ivory event
            Ivory_Java.Instance.Events.Emit(ivoryEventType)
        }
    }

    /**
     * The promo check comes before the modal check, so a rule that qualifies for both shows only
     * the promo.
     */
    internal fun handleMarketingPromo(ivoryRuleId: String): Boolean {
        if (Features.marketingPromoEnabled().not()) {
            return false
        }
        when {
            MM_MarketingPromo.shouldShowMarketingPromo(ivoryRuleId) -> {
                val activity = PlatformHelper.Instance.GetActivity() as? FragmentActivity
                activity?.let {
                    MM_MarketingPromo.showMarketingPromo(
                        it,
                        ivoryRuleId,
                        true
                    )
                }
                // This returns true even when no FragmentActivity is available and nothing
                // appears, so handlePromoOrEmit then emits no event.
                return true
            }

            MM_MarketingPromo.shouldShowMarketingModal(ivoryRuleId) -> {
                val activity = PlatformHelper.Instance.GetActivity() as? FragmentActivity
                activity?.let { MM_MarketingPromo.showMarketingModal(it, ivoryRuleId) }
                return true
            }
        }
        return false
    }

    @JvmStatic
    fun notifyQueueCompleted() {
        if (onMarketingPromoQueueCompletedCallbacks.isNotEmpty()) {
            // Iterating a copy lets a callback unregister itself during notification without a
            // ConcurrentModificationException.
            onMarketingPromoQueueCompletedCallbacks.toList().forEach { it.onCompleted() }
        }
    }

    fun initialize(isSubscriber: Boolean) {
        MM_MarketingPromo.initialize(object : AnalyticsProvider {
            override fun trackEvent(event: String, params: Bundle?) {
                TrackingReporter.trackEvent(event, params)
            }
        })
        Ivory_Java.Instance.apply {
            // The event's data string is used directly as the rule id.
            Events.AddSystemEventListener(Ivory_Java.SystemEvents.IN_APP_MESSAGES_ShowCustomMessage) { event, data ->
                mainThread.post { handleMarketingPromo(data) }
            }
            InAppMessages.StartModuleProcess(getIvorySubscriptionStatus(isSubscriber), null,
                {
                    //Notify listeners that the promo queue completed
                    mainThread.post { notifyQueueCompleted() }
                },
                { ivoryRuleId, ivoryEventType ->
                    //Show a promo for the rule or emit the event instead
                    mainThread.post { handlePromoOrEmit(ivoryRuleId, ivoryEventType) }
                }, ""
            )
        }
    }

    fun premiumStatusChanged(isSubscriber: Boolean) {
        // Only the profile status is updated; the module process started in initialize is not
        // restarted.
        Ivory_Java.Instance.UserProfile.SetAppSubscriptionStatus(getIvorySubscriptionStatus(isSubscriber))
    }

    fun registerListener(listener: MM_MarketingPromo.EventsListener) {
        MM_MarketingPromo.registerEventsListener(listener)
    }

    fun unregisterListener(listener: MM_MarketingPromo.EventsListener) {
        MM_MarketingPromo.unregisterEventsListener(listener)
    }

    /**
     * A null listener is ignored instead of being stored.
     */
    fun registerPromoQueueCompletedListener(listener: MarketingPromoQueueCompletedCallback?) {
        if (listener != null) {
            onMarketingPromoQueueCompletedCallbacks.add(listener)
        }
    }

    fun unregisterPromoQueueCompletedListener(listener: MarketingPromoQueueCompletedCallback?) {
        if (listener != null) {
            onMarketingPromoQueueCompletedCallbacks.remove(listener)
        }
    }

    fun productPurchased(productId: String?) {
        MM_MarketingPromo.productPurchased(productId)
    }
}
