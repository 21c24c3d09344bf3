package h9

import analytics.PromoViewedEvent
import com.torverel.trumpet.model.Promo
import com.torverel.trumpet.ui.list.TrumpetListView
import layout.CarouselLayoutType
import sdk.Trumpet

/**
 * Reports a promo of the newsfeed list as viewed the first time its cell shows.
 */
class PromoAttachListener(private val listView: TrumpetListView) : (Promo) -> Unit {

    override fun invoke(promo: Promo) {
        if (listView.seenPromos.put(promo.id, promo) != null) return
        val ctx = Trumpet.instance(listView.context).placementContext()
        ctx.analytics.ensureAnalyticsConsent(
            PromoViewedEvent(ctx, promo, CarouselLayoutType.NEWSFEED, listView.placement)
        )
    }
}
