/*
 * Holds the carousel's root LinearLayout, its list and its title. It has no inflate or bind, so
 * whoever builds it passes the views in.
 */
package databinding

import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** Binds trumpet_carousel_view, inflated into its TrumpetCarouselView. */
class CarouselBinding(
    private val rootView: LinearLayout,
    val recyclerView: RecyclerView,
    val title: TextView
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView
}
