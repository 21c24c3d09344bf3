/*
 * Inflates subscription_option into itself and binds its children, which callers then fill through
 * the setters. The badge and both extra price views become visible when their setters run. Only
 * the badge can be hidden again here.
 */
package com.torverel.billing.view

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.torverel.billing.R
import tray.SubscriptionTrayItemBinding

/** One option of the subscription tray: a checkbox, the period title, the price and a badge. */
class SubscriptionOptionView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val binding: SubscriptionTrayItemBinding

    init {
        // inflate attaches the layout's children to this view, so bind must run after it, on this
        // view, to find them.
        LayoutInflater.from(context).inflate(R.layout.subscription_option, this)
        binding = SubscriptionTrayItemBinding.bind(this)
    }

    fun setTitle(title: String) {
        binding.title.text = title
    }

    fun setPrice(price: String) {
        binding.price.text = price
    }

    fun setChecked(checked: Boolean) {
        binding.checkbox.isChecked = checked
    }

    fun setBadgeText(text: String) {
        binding.badge.text = text
        binding.badge.isVisible = true
    }

    fun hideBadge() {
        binding.badge.isVisible = false
    }

    /** The regular price, struck through, beside the discounted one. */
    fun setCrossedOutPrice(price: String) {
        binding.crossedOutPrice.text = price
        // The or adds the strike-through flag and keeps the other paint flags, so repeated calls
        // change nothing further.
        binding.crossedOutPrice.paintFlags = binding.crossedOutPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        binding.crossedOutPrice.isVisible = true
    }

    fun setOriginalPrice(price: String) {
        binding.originalPrice.text = price
        binding.originalPrice.isVisible = true
    }

    /**
     * Hands the binding to the caller's lambda, so it can style any child directly.
     */
    fun setStyle(applyStyle: (SubscriptionTrayItemBinding) -> Unit) {
        applyStyle(binding)
    }
}
