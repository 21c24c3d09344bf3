package databinding

import android.view.View
import android.widget.ImageView
import androidx.viewbinding.ViewBinding

/** Binding of layout rating_bar, inflated into the CustomRatingBar that owns it. */
class RatingBarBinding(
    private val rootView: View,
    val bonusView: ImageView,
    val star1: ImageView,
    val star2: ImageView,
    val star3: ImageView,
    val star4: ImageView,
    val star5: ImageView,
    @Suppress("unused") private val kind: Int,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
