package sdk

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.telvorix.solitairesdk.utils.TrumpetAds
import com.telvorix.solitairesdk.utils.TrumpetAnalytics
import com.torverel.trumpet.model.GlobalConfig
import com.torverel.trumpet.model.Promo
import com.torverel.trumpet.ui.expanded.TrumpetExpandedScreenActivity
import com.torverel.trumpet.ui.newsfeed.TrumpetNewsfeedActivity
import java.util.concurrent.CopyOnWriteArraySet
import y8.AdsProvider
import z8.AnalyticsTracker

/**
 * Trumpet's core: holds the promos and the look, tells its listeners what
 * happens, and opens the newsfeed and the expanded screens. The app's TrumpetAnalytics and
 * TrumpetAds are its analytics and ads.
 */
class Trumpet private constructor(private val context: Context) {

    /** Told of what Trumpet and its screens do. */
    interface TrumpetEventListener {
        fun onPromosLoaded()
        fun onPromosFailedToLoad()
        fun onCarouselDisplayed()
        fun onCarouselEmptyState()
        fun onNewsfeedDisplayed()
        fun onNewsfeedDismissed()
        fun onNewsfeedEmptyState()
        fun onExpandedScreenDisplayed()
        fun onExpandedScreenDismissed()
    }

    val config: GlobalConfig = GlobalConfig.DEFAULT
    val listeners: MutableSet<TrumpetEventListener> = CopyOnWriteArraySet()
    val analytics: AnalyticsTracker = TrumpetAnalytics.getInstance(context)
    val ads: AdsProvider = TrumpetAds.getInstance(context)

    /** The promos of the feed, which Trumpet's server sends; no server is reached here, so there are none. */
    val promos: List<Promo> = emptyList()

    fun emitEvent(event: TrumpetEventListener.() -> Unit) {
        listeners.forEach(event)
    }

    fun placementContext() = PlacementContext(analytics)

    /** Subscribers are the users the app shows no ads. */
    fun getAppRegistration() = AppRegistration(context.packageName, !ads.isAdsEnabled)

    /** Opens the newsfeed with every promo. */
    fun expandViaFeed() {
        context.startActivity(
            Intent(context, TrumpetNewsfeedActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    /** Opens the expanded screen of [promo]; it finds the promo by the id its URI ends with. */
    fun expand(promo: Promo) {
        val uri = Uri.Builder().scheme("trumpet").authority("expanded").appendPath(promo.id).build()
        context.startActivity(
            Intent(context, TrumpetExpandedScreenActivity::class.java)
                .setData(uri)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var INSTANCE: Trumpet? = null

        @JvmStatic
        fun instance(context: Context): Trumpet =
            INSTANCE ?: synchronized(this) {
                INSTANCE ?: Trumpet(context.applicationContext).also { INSTANCE = it }
            }
    }
}
