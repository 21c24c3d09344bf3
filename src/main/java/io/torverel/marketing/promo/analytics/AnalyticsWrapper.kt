/*
 * Turns promo and modal UI events into named analytics events, each with a Bundle of campaign
 * details, and passes them to analyticsProvider.trackEvent. Each public track method gets a new
 * Bundle from getCampaignParams. Modal button events then add "url", and promo events add
 * "productId". Then exactly one event is sent. Null or blank values are left out of the bundle
 * instead of being stored as empty strings. The wrapper holds no state besides the provider, so
 * its methods can be called in any order.
 */
package io.torverel.marketing.promo.analytics

import android.os.Bundle

class AnalyticsWrapper(
    private val analyticsProvider: AnalyticsProvider
) {
    /**
     * Adds the url key to the same Bundle that getCampaignParams returned. For example, ("c1",
     * null, " ") yields only campaignId = "c1", because the name is null and the url is blank.
     */
    private fun getCampaignAndActionUrlParams(
        campaignId: String?,
        campaignName: String?,
        actionUrl: String?
    ): Bundle {
        val params = getCampaignParams(campaignId, campaignName)
        if (!actionUrl.isNullOrBlank()) {
            params.putString("url", actionUrl)
        }
        return params
    }

    /**
     * A key is added only when its value is non-null and not blank, so two null arguments give an
     * empty Bundle. Code reading the event must treat a missing key as unknown.
     */
    private fun getCampaignParams(
        campaignId: String?,
        campaignName: String?
    ): Bundle {
        val params = Bundle()

        if (!campaignId.isNullOrBlank()) {
            params.putString("campaignId", campaignId)
        }

        if (!campaignName.isNullOrBlank()) {
            params.putString(
                "campaignName",
                campaignName
            )
        }

        return params
    }

    /**
     * Sends the same parameters as trackModalButtonClicked but under its own event name, so the
     * two modal buttons stay apart in the data.
     */
    fun trackModalButton2Clicked(campaignId: String?, campaignName: String?, actionUrl: String?) {
        val params = getCampaignAndActionUrlParams(campaignId, campaignName, actionUrl)
        analyticsProvider.trackEvent(
            "modal_popup_button_2",
            params
        )
    }

    fun trackModalButtonClicked(campaignId: String?, campaignName: String?, actionUrl: String?) {
        val params = getCampaignAndActionUrlParams(campaignId, campaignName, actionUrl)
        analyticsProvider.trackEvent(
            "modal_popup_button",
            params
        )
    }

    /**
     * Closing and showing a modal send only campaign keys, with no url.
     */
    fun trackModalClosed(campaignId: String?, campaignName: String?) {
        val params = getCampaignParams(campaignId, campaignName)
        analyticsProvider.trackEvent(
            "modal_popup_closed",
            params
        )
    }

    fun trackModalDisplayed(campaignId: String?, campaignName: String?) {
        val params = getCampaignParams(campaignId, campaignName)
        analyticsProvider.trackEvent(
            "modal_popup_shown",
            params
        )
    }

    /**
     * productId follows the same rule as the campaign keys: it is skipped when null or blank.
     */
    fun trackPromoClosed(campaignId: String?, campaignName: String?, promoProductId: String?) {
        val params = getCampaignParams(campaignId, campaignName)
        if (!promoProductId.isNullOrBlank()) {
            params.putString("productId", promoProductId)
        }
        analyticsProvider.trackEvent("marketing_promo_closed", params)
    }

    fun trackPromoDisplayed(campaignId: String?, campaignName: String?, promoProductId: String?) {
        val params = getCampaignParams(campaignId, campaignName)
        if (!promoProductId.isNullOrBlank()) {
            params.putString("productId", promoProductId)
        }
        analyticsProvider.trackEvent("marketing_promo_shown", params)
    }

    fun trackPromoPurchased(campaignId: String?, campaignName: String?, promoProductId: String?) {
        val params = getCampaignParams(campaignId, campaignName)
        if (!promoProductId.isNullOrBlank()) {
            params.putString("productId", promoProductId)
        }
        analyticsProvider.trackEvent("marketing_promo_purchased", params)
    }
}
