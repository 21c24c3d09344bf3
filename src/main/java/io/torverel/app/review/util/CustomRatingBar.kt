/*
 * A custom frame layout that inflates a row of five star images plus a bonus image and shows a
 * rating by switching each star between selected and unselected drawables. onFinishInflate builds
 * the binding, gives each star a click listener, and starts the bar at rating 5. updateRating
 * reads that binding, so it has no effect until inflation finishes.
 */
package io.torverel.app.review.util

import databinding.RatingBarBinding
import app.session.StarClickListener
import app.session.StarRatingClickListener
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.viewbinding.ViewBindings
import io.torverel.app.review.R

class CustomRatingBar(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {

    /**
     * Stays null until onFinishInflate has found all six child views, so every use goes through a
     * safe call.
     */
    private var binding: RatingBarBinding? = null

    var onStarClickedListener: StarClickListener? = null

    /**
     * The first star is set selected whatever the value, so ratings 0 and 1 look the same. For
     * example, rating 3 selects stars 1–3, unselects 4–5 and hides the bonus view.
     */
    fun updateRating(rating: Int) {
        binding?.star1?.setImageResource(R.drawable.star_selected)
        binding?.star2?.setImageResource(
            if (rating >= 2) R.drawable.star_selected else R.drawable.star_unselected
        )
        binding?.star3?.setImageResource(
            if (rating >= 3) R.drawable.star_selected else R.drawable.star_unselected
        )
        binding?.star4?.setImageResource(
            if (rating >= 4) R.drawable.star_selected else R.drawable.star_unselected
        )
        binding?.star5?.setImageResource(
            if (rating >= 5) R.drawable.star_selected else R.drawable.star_unselected
        )

        // The bonus image appears only at 5 or above, so rating 4 hides it and 7 shows it.
        binding?.bonusView?.visibility = if (rating >= 5) View.VISIBLE else View.GONE
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The layout is attached to this view, so the lookups below search its new children.
        LayoutInflater.from(context).inflate(R.layout.rating_bar, this)

        // Look up each child view; the first one missing is reported by its resource name
        var viewId = R.id.bonus_view
        val bonusView = ViewBindings.findChildViewById<ImageView>(this, viewId)
        if (bonusView != null) {
            viewId = R.id.star_1
            val star1 = ViewBindings.findChildViewById<ImageView>(this, viewId)
            if (star1 != null) {
                viewId = R.id.star_2
                val star2 = ViewBindings.findChildViewById<ImageView>(this, viewId)
                if (star2 != null) {
                    viewId = R.id.star_3
                    val star3 = ViewBindings.findChildViewById<ImageView>(this, viewId)
                    if (star3 != null) {
                        viewId = R.id.star_4
                        val star4 = ViewBindings.findChildViewById<ImageView>(this, viewId)
                        if (star4 != null) {
                            viewId = R.id.star_5
                            val star5 = ViewBindings.findChildViewById<ImageView>(this, viewId)
                            if (star5 != null) {
                                // Construction happens only after all six lookups succeed, so a
                                // partial binding never exists.
                                binding = RatingBarBinding(this, bonusView, star1, star2, star3, star4, star5, 0)
                                // Indices run 0–4, so each listener gets a zero-based star
                                // position, not the rating value.
                                listOf(
                                    binding?.star1,
                                    binding?.star2,
                                    binding?.star3,
                                    binding?.star4,
                                    binding?.star5,
                                ).forEachIndexed { index, starView ->
                                    starView?.setOnClickListener(StarRatingClickListener(index, this))
                                }

                                updateRating(5)
                                return
                            }
                        }
                    }
                }
            }
        }
        // Reached only through a null lookup, and viewId still holds the ID that failed, so the
        // message names that view.
        val resourceName = resources.getResourceName(viewId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    companion object {
        const val defaultRating = 0
    }
}
