/*
 * Fills a RecyclerView with a vendor detail list: row 0 shows a description, row 1 a title, each
 * later row one string from the JSON array, and a final row with its texts hidden. Every row is
 * inflated from one layout into a VendorPurposeViewHolder, and onBindViewHolder picks the row's
 * role from its position alone. uiProperty's g and f fields style the description and the title,
 * while itemUiProperty's g field, through applyTextProperties, styles the item rows. The textColor
 * string is parsed again for each view it colors, and any exception while binding is passed to
 * c_2.q and does not escape.
 */
package com.lansano.otpublishers.headless.cmp.ui.mobile.adapters

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.l
import com.lansano.otpublishers.headless.Internal.Helper.c_2
import com.lansano.otpublishers.headless.Internal.a_2
import com.lansano.otpublishers.headless.Public.DataModel.OTConfiguration
import com.lansano.otpublishers.headless.UI.UIProperty.e
import com.lansano.otpublishers.headless.UI.UIProperty.m
import styling.SwitchStyler
import org.json.JSONArray

class VendorDetailAdapter(
    private val context: Context,
    private val jsonArray: JSONArray,
    private val textColor: String,
    private val itemUiProperty: m?,
    private val otConfiguration: OTConfiguration?,
    private val title: String?,
    private val uiProperty: m,
    private val description: String?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * There are three rows beyond the array: description, title and the trailing row. For example,
     * a four-entry array gives seven rows, at positions 0 to 6.
     */
    override fun getItemCount(): Int = jsonArray.length() + 3

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val (title, description, jsonArray) = Triple(this.title, this.description, this.jsonArray)
        // This cast holds because onCreateViewHolder only ever creates VendorPurposeViewHolder.
        val vendorPurposeViewHolder = holder as VendorPurposeViewHolder
        // The item branch never sets visibility back to VISIBLE. Keeping holders out of recycling
        // stops views hidden for row 0, row 1 or the last row from staying hidden in a reused
        // holder.
        vendorPurposeViewHolder.setIsRecyclable(false)
        var jsonArrayLength = 0
        // If reading the length throws, the error goes to c_2.q and the row is left unbound.
        try {
            jsonArrayLength = jsonArray.length()
        } catch (ex: Exception) {
            c_2.q(6, "error while rendering purpose items in Vendor detail screen ", "OneTrust", ex)
            return
        }
        val vendorSdkListItem = vendorPurposeViewHolder.purposeItemText
        val vendorDescription = vendorPurposeViewHolder.vendorDescription
        val vendorSdkListTitle = vendorPurposeViewHolder.vendorSdkListTitle
        val vendorDetailItemText = textColor
        try {
            // The last-row test must come before position > 1. Otherwise, with a four-entry array,
            // position 6 would call getString(4) and throw.
            when {
                // The trailing row hides the three texts. poweredByLogo is not touched here.
                position == jsonArrayLength + 2 -> {
                    vendorSdkListItem.visibility = View.GONE
                    vendorSdkListTitle.visibility = View.GONE
                    vendorDescription.visibility = View.GONE
                }
                position > 1 -> {
                    // Items start at position 2, so position 2 reads index 0 and position 5 reads
                    // index 3 of a four-entry array.
                    vendorSdkListItem.text = jsonArray.getString(position - 2)
                    // An empty or malformed textColor makes Color.parseColor throw. The outer
                    // catch then receives it, and the row keeps whatever was set before the throw.
                    vendorSdkListItem.setTextColor(Color.parseColor(vendorDetailItemText))
                    // Each non-null start, top, end or bottom drawable is tinted with the same
                    // color. SRC_IN keeps the drawable's shape and replaces its colors.
                    vendorSdkListItem.compoundDrawablesRelative.filterNotNull().forEach {
                        it.colorFilter = PorterDuffColorFilter(
                            Color.parseColor(vendorDetailItemText),
                            PorterDuff.Mode.SRC_IN
                        )
                    }
                    // Without itemUiProperty, the item text keeps the layout's typeface and size,
                    // and only its color is applied.
                    if (itemUiProperty != null) {
                        applyTextProperties(vendorPurposeViewHolder)
                    }
                }
                else -> {
                    // This branch covers positions 0 and 1 only. Each hides the other texts and
                    // poweredByLogo, so the row shows a single block.
                    val property = uiProperty
                    val poweredByLogo =
                        vendorPurposeViewHolder.poweredByLogo
                    when (position) {
                        0 -> {
                            vendorSdkListItem.visibility = View.GONE
                            vendorSdkListTitle.visibility = View.GONE
                            poweredByLogo.visibility = View.GONE
                            // The description row is shown only when a_2.p(description) returns
                            // false. Otherwise it is hidden.
                            if (!a_2.p(description)) {
                                vendorDescription.visibility = View.VISIBLE
                                SwitchStyler.applyTextWithContext(context, vendorDescription, description)
                                vendorDescription.setTextColor(Color.parseColor(vendorDetailItemText))
                                // Inside this block, d_3 and e_2 are fields of uiProperty.g. A
                                // typeface from otConfiguration.getOtTypeFaceMap, keyed by
                                // fontProperty.e, wins. Failing that, the style from
                                // UIProperty.e.a is combined with the family named by
                                // fontProperty.b, or with the view's current typeface when a_2.p
                                // rejects that name.
                                with(property.g) {
                                    val fontProperty = d_3 as e
                                    val otFontFamily = fontProperty.e as String?
                                    var typeface =
                                        if (!a_2.p(otFontFamily) && otConfiguration != null) otConfiguration!!.getOtTypeFaceMap(
                                            otFontFamily
                                        ) else null
                                    if (typeface != null) {
                                        vendorDescription.typeface = typeface
                                    } else {
                                        val typefaceStyle =
                                            com.lansano.otpublishers.headless.UI.UIProperty.e.a(
                                                fontProperty.d_3, vendorDescription
                                            )
                                        vendorDescription.typeface =
                                            if (!a_2.p(fontProperty.b as String?)
                                            ) Typeface.create(
                                                fontProperty.b as String?, typefaceStyle
                                            ) else Typeface.create(
                                                vendorDescription.typeface, typefaceStyle
                                            )
                                    }

                                    // Text size is applied last, after the typeface. It is left
                                    // unchanged when the configured size is empty or not a number.
                                    SwitchStyler.applyText(vendorDescription, e_2 as String?)
                                    vendorDescription.applyTextSize(this)
                                }
                            } else {
                                vendorDescription.visibility = View.GONE
                            }
                        }
                        // The title row follows the description row's steps but is driven by
                        // uiProperty.f. Its color is set only when textColor is non-empty, so an
                        // empty color keeps the layout's color here and does not throw.
                        1 -> {
                            vendorSdkListItem.visibility = View.GONE
                            vendorDescription.visibility = View.GONE
                            poweredByLogo.visibility = View.GONE
                            if (!a_2.p(title)) {
                                vendorSdkListTitle.visibility = View.VISIBLE
                                vendorSdkListTitle.text = title
                                if (vendorDetailItemText.isNotEmpty()) {
                                    vendorSdkListTitle.setTextColor(Color.parseColor(vendorDetailItemText))
                                }
                                // Marks the title as a heading, so accessibility services can
                                // navigate to it as one.
                                ViewCompat.setAccessibilityHeading(vendorSdkListTitle, true)
                                with(property.f) {
                                    val fontProperty = d_3 as e
                                    val otFontFamily = fontProperty.e as String?
                                    val typeface =
                                        if (!a_2.p(otFontFamily) && otConfiguration != null) otConfiguration.getOtTypeFaceMap(
                                            otFontFamily
                                        ) else null
                                    if (null != typeface) {
                                        vendorSdkListTitle.typeface = typeface
                                    } else {
                                        val typefaceStyle =
                                            com.lansano.otpublishers.headless.UI.UIProperty.e.a(
                                                fontProperty.d_3, vendorSdkListTitle
                                            )
                                        vendorSdkListTitle.typeface =
                                            if (!a_2.p(fontProperty.b as String?)
                                            ) Typeface.create(
                                                fontProperty.b as String?, typefaceStyle
                                            ) else Typeface.create(
                                                vendorSdkListTitle.typeface, typefaceStyle
                                            )
                                    }

                                    SwitchStyler.applyText(vendorSdkListTitle, e_2 as String?)
                                    vendorSdkListTitle.applyTextSize(this)
                                }
                            } else {
                                vendorSdkListTitle.visibility = View.GONE
                            }
                        }
                    }
                }
            }

        } catch (ex: Exception) {
            c_2.q(
                6, "error while rendering purpose items in Vendor detail screen ", "OneTrust",
                ex
            )
        }
    }

    /**
     * viewType is ignored: every row inflates the same layout without attaching it to parent,
     * which leaves RecyclerView to add it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        VendorPurposeViewHolder(
            LayoutInflater.from(parent.context).inflate(
                2131558672, parent, false
            )
        )

    /**
     * Styles one item row from itemUiProperty.g and does nothing when itemUiProperty or its g is
     * null. The typeface lookup matches the description and title rows, except that when no family
     * name is set, the style goes to com.bumptech.glide.e.h rather than to Typeface.create.
     */
    infix fun applyTextProperties(vendorPurposeViewHolder: VendorPurposeViewHolder) {
        itemUiProperty?.g?.apply {
            val itemText = vendorPurposeViewHolder.purposeItemText
            itemText.applyTextSize(this)
            SwitchStyler.applyText(itemText, e_2 as String?)
            // Within this block, this.e is the key passed to getOtTypeFaceMap and b is the family
            // name passed to Typeface.create.
            with(d_3 as e) {
                val otFontFamily = this.e as String?
                val typeface =
                    if (!a_2.p(otFontFamily) && otConfiguration != null)
                        otConfiguration!!.getOtTypeFaceMap(otFontFamily) else null
                if (typeface != null) {
                    itemText.typeface = typeface
                } else {
                    val style = com.lansano.otpublishers.headless.UI.UIProperty.e.a(d_3, itemText)
                    if (!a_2.p(b as String?)) {
                        itemText.typeface = Typeface.create(b as String?, style)
                    } else {
                        com.bumptech.glide.e.h(style, itemText)
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Reads the size string from the d_3 field of the given l, cast to e. A value of "14" sets
         * 14 sp through the textSize setter. Null, "" or "14sp" leave the size untouched, because
         * toFloatOrNull returns null for them.
         */
        fun TextView.applyTextSize(textProperty: l) =
            with((textProperty.d_3 as e).c as String?) {
                this?.takeIf { it.isNotEmpty() }?.let {
                    it.toFloatOrNull()?.let { textSize = it }
                }
            }
    }
}
