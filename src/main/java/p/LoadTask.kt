package p

import com.telvorix.solitairesdk.R
import com.torverel.trumpet.ui.expanded.TrumpetExpandedScreenActivity
import g9.ExpandedFragment
import sdk.Trumpet

/**
 * Background load of an expanded screen: looks up the promo of [promoId] among Trumpet's promos,
 * then on the main thread shows it in the activity's container in place of the progress bar, or
 * closes the activity when no promo has that id. [kind] 22 is the expanded screen's load, the
 * only one there is.
 */
class LoadTask(
    private val kind: Int,
    private val activity: TrumpetExpandedScreenActivity,
    private val promoId: String
) : Runnable {

    override fun run() {
        check(kind == EXPANDED_SCREEN) { "Unknown load $kind" }
        val found = Trumpet.instance(activity).promos.any { it.id == promoId }
        activity.runOnUiThread {
            if (activity.isFinishing || activity.isDestroyed) return@runOnUiThread
            if (!found) {
                activity.finish()
                return@runOnUiThread
            }
            activity.findViewById<android.view.View>(R.id.progress).visibility = android.view.View.GONE
            activity.supportFragmentManager.beginTransaction()
                .replace(R.id.fragmentContainer, ExpandedFragment.newInstance(promoId))
                .commitAllowingStateLoss()
        }
    }

    private companion object {
        const val EXPANDED_SCREEN = 22
    }
}
