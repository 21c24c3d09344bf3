/*
 * Restyles a view when it gains or loses focus, choosing among six styling routines by an integer
 * kind set at construction. The constructor stores three untyped references (target, data and
 * extra), and each branch casts them to the types it expects, so the caller must pair each kind
 * with matching objects. On focus, colours come from a ButtonUIProperty, passed directly, reached
 * through an adapter's PC UI property or a helper's UI config, or handed on to d.y. On losing
 * focus, most branches fall back to extra, a SettingChangeObserver, the helper's data utils or the
 * adapter's contraColor. The listener keeps no mutable state.
 */
package com.lansano.otpublishers.headless.Internal.syncnotif

import android.graphics.Color
import android.view.View
import android.widget.Button
import android.widget.ImageView
import com.lansano.otpublishers.headless.Internal.Log.OTLogger
import com.lansano.otpublishers.headless.UI.TVUI.adapter.TvAdapterHelper
import com.lansano.otpublishers.headless.UI.TVUI.adapter.TvAdapterItem
import com.lansano.otpublishers.headless.UI.UIProperty.ButtonUIProperty
import com.lansano.otpublishers.headless.UI.UIProperty.PCUIProperty
import com.lansano.otpublishers.headless.cmp.ui.mobile.adapters.DisclosureListAdapter
import com.lansano.otpublishers.headless.cmp.ui.tv.adapters.TvConsentViewHolder
import com.lansano.otpublishers.headless.cmp.ui.tv.adapters.TvSdkListViewHolder
import com.lansano.otpublishers.headless.cmp.ui.tv.fragments.TvSubGroupFragment
import logging.DebugLogger
import app.render.RenderHelpers

/**
 * Focus listener shared by several views; [kind] selects which views are
 * styled and how the focused and unfocused colours are applied.
 */
class SyncNotificationFocusListener : View.OnFocusChangeListener {

    /**
     * Picks the branch in onFocusChange: 0 is a Button, 1 an ImageView, 2 a TvAdapterHelper row, 3
     * a TvConsentViewHolder and 4 a TvSdkListViewHolder; 5, set by the secondary constructor, and
     * any other value reach the else branch.
     */
    @JvmField
    val kind: Int

    /**
     * Cast per kind: a ButtonUIProperty for 0, 1 and the else branch, a TvAdapterItem for 2, and a
     * DisclosureListAdapter for 3 and 4.
     */
    @JvmField
    val data: Any?

    @JvmField
    val target: Any?

    @JvmField
    val extra: Any?

    constructor(target: Any?, data: Any?, extra: Any?, kind: Int) {
        // Nothing is checked here, so a target, data or extra of the wrong type for kind only
        // surfaces when focus changes, as a failed cast thrown from onFocusChange.
        this.kind = kind
        this.target = target
        this.data = data
        this.extra = extra
    }

    /**
     * The argument order differs from the primary constructor: fragment becomes target, ui becomes
     * data and highlightBg becomes extra, under kind 5.
     */
    constructor(ui: ButtonUIProperty?, fragment: TvSubGroupFragment?, highlightBg: String?) : this(fragment, ui, highlightBg, 5)

    override fun onFocusChange(
        view: View,
        hasFocus: Boolean,
    ) {
        when (kind) {
            0 -> {
                val button = target as Button
                if (hasFocus) {
                    OTLogger.b("SyncNotification", 3, "focus: $hasFocus")
                    val drawable = button.background
                    val prop = data as ButtonUIProperty
                    // Color.parseColor throws IllegalArgumentException for a colour string it
                    // cannot parse, so a malformed property fails on the first focus.
                    drawable.setTint(Color.parseColor(prop.backgroundColor))
                    button.setTextColor(Color.parseColor(prop.textColor))
                } else {
                    DebugLogger.logBoolean("focus: ", 3, "SyncNotification", hasFocus)
                    // Losing focus hands restoration to SyncNotificationHelper, passing the
                    // mainColor of the SettingChangeObserver held in extra.
                    SyncNotificationHelper.restoreButton(button, (extra as SettingChangeObserver).mainColor)
                }
            }
            1 -> {
                val imageView = target as ImageView
                if (hasFocus) {
                    val drawable = imageView.background
                    val prop = data as ButtonUIProperty
                    drawable.setTint(Color.parseColor(prop.backgroundColor))
                    // The background takes the property's backgroundColor, while the image
                    // drawable itself takes textColor.
                    imageView.drawable.setTint(Color.parseColor(prop.textColor))
                } else {
                    SyncNotificationHelper.restoreImageView(extra as SettingChangeObserver, imageView)
                }
            }
            2 -> {
                val helper = target as TvAdapterHelper
                val dataUtils = helper.tvDataUtils
                val item = data as TvAdapterItem
                if (hasFocus) {
                    val btn = dataUtils.uiConfig.buttonUIProperty
                    // Focused rows pass the configured button text colour, then its background
                    // colour; the unfocused call below passes the data utils' unfocused colour and
                    // extra in the same positions.
                    TvAdapterHelper.applyColors(item, btn.textColor, btn.backgroundColor)
                } else {
                    val unfocusedBg = extra as String?
                    TvAdapterHelper.applyColors(item, dataUtils.unfocusedColor(), unfocusedBg)
                }
            }
            3 -> {
                val holder = target as TvConsentViewHolder
                val adapter = data as DisclosureListAdapter
                val fallbackBg = extra as String?
                if (hasFocus) {
                    // The checkbox is exposed to accessibility services only while its row has
                    // focus and is set back to NO on blur.
                    holder.checkBox.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
                    // The safe-call chain yields null when uiProperty or its buttonUIProperty is
                    // null, and that null goes to parseColorOr with 0 as the other argument; the
                    // chain is rebuilt for each of the three colours.
                    holder.container.setBackgroundColor(
                        RenderHelpers.parseColorOr(
                            0,
                            (adapter.uiProperty as PCUIProperty?)?.buttonUIProperty?.backgroundColor,
                        ),
                    )
                    holder.textView.setTextColor(
                        RenderHelpers.parseColorOr(
                            0,
                            (adapter.uiProperty as PCUIProperty?)?.buttonUIProperty?.textColor,
                        ),
                    )
                    DisclosureListAdapter.tintCheckBox(
                        holder.checkBox,
                        RenderHelpers.parseColorOr(
                            0,
                            (adapter.uiProperty as PCUIProperty?)?.buttonUIProperty?.textColor,
                        ),
                    )
                } else {
                    holder.checkBox.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
                    // On blur the background comes from extra and both text and checkbox from the
                    // adapter's contraColor, each paired with 0 in parseColorOr.
                    holder.container.setBackgroundColor(RenderHelpers.parseColorOr(0, fallbackBg))
                    holder.textView.setTextColor(RenderHelpers.parseColorOr(0, adapter.contraColor as String?))
                    DisclosureListAdapter.tintCheckBox(holder.checkBox, RenderHelpers.parseColorOr(0, adapter.contraColor as String?))
                }
            }
            // Follows the same flow as kind 3, but checkboxes go through tintCheckBoxDefault, and
            // on blur parseColorOr gets Color.BLACK for the background and Color.GRAY for the text
            // and checkbox instead of 0.
            4 -> {
                val holder = target as TvSdkListViewHolder
                val adapter = data as DisclosureListAdapter
                val highlightBg = extra as String?
                if (hasFocus) {
                    holder.checkBox.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
                    holder.container.setBackgroundColor(
                        RenderHelpers.parseColorOr(
                            0,
                            (adapter.uiProperty as PCUIProperty?)?.buttonUIProperty?.backgroundColor,
                        ),
                    )
                    holder.textView.setTextColor(
                        RenderHelpers.parseColorOr(
                            0,
                            (adapter.uiProperty as PCUIProperty?)?.buttonUIProperty?.textColor,
                        ),
                    )
                    DisclosureListAdapter.tintCheckBoxDefault(
                        holder.checkBox,
                        RenderHelpers.parseColorOr(
                            0,
                            (adapter.uiProperty as PCUIProperty?)?.buttonUIProperty?.textColor,
                        ),
                    )
                } else {
                    holder.container.setBackgroundColor(RenderHelpers.parseColorOr(Color.BLACK, highlightBg))
                    holder.checkBox.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
                    holder.textView.setTextColor(RenderHelpers.parseColorOr(Color.GRAY, adapter.contraColor as String?))

                    DisclosureListAdapter.tintCheckBoxDefault(holder.checkBox, RenderHelpers.parseColorOr(Color.GRAY, adapter.contraColor as String?))
                }
            }
            else -> {
                // Reached for kind 5 and any unlisted kind; a null ButtonUIProperty makes this a
                // no-op, otherwise the focus state, the property, the fragment's subGrpBack and
                // the extra string are passed to d.y.
                val prop = data as ButtonUIProperty?
                val fragment = target as TvSubGroupFragment
                val originalColor = extra as String?
                if (prop != null) {
                    com.bumptech.glide.d.y(hasFocus, prop, fragment.subGrpBack, originalColor)
                }
            }
        }
    }
}
