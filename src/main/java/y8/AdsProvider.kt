package y8

import android.content.Context
import android.view.View
import android.view.ViewGroup

/**
 * What the app gives Trumpet for ads: whether and where to show them, and the banner itself.
 */
interface AdsProvider {
    val showAdsInNewsfeed: Boolean
    val showAdsInExpandedScreen: Boolean
    val isAdsEnabled: Boolean

    /** A banner view for [container]; it fills when the ad loads. */
    fun provideBannerAd(context: Context, container: ViewGroup): View

    fun refreshAd(view: View)

    /** Runs [dataConsentHandler] once the user's ad consent is settled. */
    fun ensureAdsConsent(dataConsentHandler: () -> Unit)

    /** Called when the screen that showed the banner goes away. */
    fun cleanUp()
}
