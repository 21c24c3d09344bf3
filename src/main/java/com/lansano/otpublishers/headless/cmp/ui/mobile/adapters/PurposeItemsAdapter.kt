/*
 * Binds a RecyclerView list for an illustrations screen. The list has a description row, a title
 * row, one row per string in jsonArray and a trailing powered-by row, all inflated from one layout
 * into IllustrationViewHolder. onBindViewHolder picks the row kind from the position and hides the
 * views that row does not use. The header rows are styled from uiProperty and the item rows from
 * vendorDetailsUIProperty. Each text view resolves its typeface in the same order: a custom
 * typeface from otConfiguration, then a named font family, then its current typeface with a style
 * taken from the font weight.
 */
package com.lansano.otpublishers.headless.cmp.ui.mobile.adapters

import styling.SwitchStyler
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.StringUtils
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.LinearTextStyle
import com.lansano.otpublishers.headless.Internal.Helper.OTHelper
import com.lansano.otpublishers.headless.Internal.Log.OTLogger
import com.lansano.otpublishers.headless.Internal.UIUtils
import com.lansano.otpublishers.headless.Public.DataModel.OTConfiguration
import com.lansano.otpublishers.headless.UI.UIProperty.DetailsUIProperty
import com.lansano.otpublishers.headless.UI.UIProperty.FilterUIProperty2
import com.lansano.otpublishers.headless.cmp.ui.datamodels.CmpDataModel
import logging.DebugLogger
import org.json.JSONArray

/**
 * textColor must be a string that Color.parseColor accepts, such as "#RRGGBB". A bad value throws
 * inside binding and is only logged.
 */
class PurposeItemsAdapter(
    @JvmField val context: Context,
    @JvmField val jsonArray: JSONArray,
    @JvmField val textColor: String,
    @JvmField val vendorDetailsUIProperty: DetailsUIProperty?,
    @JvmField val otConfiguration: OTConfiguration?,
    @JvmField val uiProperty: DetailsUIProperty,
    @JvmField val pcData: CmpDataModel
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    @JvmField val titleText = ""
    @JvmField val descriptionText = ""

    /**
     * Three extra rows surround the data. For 4 strings the count is 7: positions 0 and 1 are the
     * header rows, 2 to 5 are items and 6 is the powered-by row. An empty array still yields 3
     * rows.
     */
    override fun getItemCount(): Int {
        return jsonArray.length() + 3
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val title = titleText
        val description = descriptionText
        val dataArray = jsonArray
        // The cast holds because onCreateViewHolder only creates IllustrationViewHolder. Holders
        // are not recycled, so a view set to GONE for one position never carries over to another,
        // even though the branches below do not restore every hidden view.
        val illustrationViewHolder = holder as IllustrationViewHolder
        illustrationViewHolder.setIsRecyclable(false)
        // Any exception from a cast, a JSON read, Color.parseColor or a font size parse stops
        // binding this row and is only logged, leaving the row partly styled.
        try {
            val size = dataArray.length()
            // poweredByTextColor holds otConfiguration; it supplies the custom typefaces below and
            // is passed to the powered-by styling.
            val poweredByTextColor = otConfiguration
            val poweredByLogo = illustrationViewHolder.poweredByLogo
            val purposeItemText = illustrationViewHolder.purposeItemText
            val descriptionTextView = illustrationViewHolder.description
            val titleTextView = illustrationViewHolder.sdkListTitle

            // The footer check comes first, so the position > 1 branch only ever sees item rows.
            // With an empty array, position 2 equals size + 2 and is the footer.
            if (position == (size+2)) {                                             // poweredby
                purposeItemText.visibility = View.GONE
                titleTextView.visibility = View.GONE
                descriptionTextView.visibility = View.GONE
                DebugLogger.applyPoweredByStyle(poweredByLogo, poweredByTextColor, pcData.poweredByText)
            } else {
                val textColor = this.textColor
                val context = this.context
                if (position > 1) {

                    if (position == 2) {
                        // Only the first item row loses its divider.
                        illustrationViewHolder.divider.visibility = View.GONE
                    }
                    illustrationViewHolder.itemHeader.visibility = View.VISIBLE
                    // Items start at position 2, so position 4 reads jsonArray index 2.
                    val colorJSON = dataArray.getString(position-2)
                    SwitchStyler.applyTextWithContext(context, purposeItemText, colorJSON)
                    purposeItemText.setTextColor(Color.parseColor(textColor))
                    if (vendorDetailsUIProperty != null) {
                        applyVendorDetailsStyle(illustrationViewHolder)
                    }
                } else if (position == 0) {                                         // top description
                    purposeItemText.visibility = View.GONE
                    titleTextView.visibility = View.GONE
                    poweredByLogo.visibility = View.GONE
                    // The description row is hidden when description is empty; otherwise it is
                    // shown and styled from uiProperty.descriptionTextProperty.
                    if (!UIUtils.isEmpty(description)) {
                        descriptionTextView.visibility = View.VISIBLE
                        SwitchStyler.applyTextWithContext(context, descriptionTextView, description)
                        descriptionTextView.setTextColor(Color.parseColor(textColor))
                        // A custom typeface needs both a non-empty otFontFamily and an
                        // OTConfiguration; otherwise customTypeFace stays null and the fallback
                        // below is used.
                        val otFontFamily = (uiProperty.descriptionTextProperty.fontProperty as FilterUIProperty2).otFontFamily as String?
                        val customTypeFace: Typeface? =
                            if (!UIUtils.isEmpty(otFontFamily) && poweredByTextColor != null) {
                                poweredByTextColor.getOtTypeFaceMap(otFontFamily)
                            } else {
                                null
                            }
                        if (customTypeFace != null) {
                            descriptionTextView.typeface = customTypeFace
                        } else {
                            val fontWeight = (uiProperty.descriptionTextProperty.fontProperty as FilterUIProperty2).fontWeight
                            // The style derived from fontWeight is applied to the named fontFamily
                            // or, when that is empty, to the view's current typeface.
                            val fontStyle: Int = FilterUIProperty2.resolveStyle(fontWeight, descriptionTextView)
                            val fontFamily = (uiProperty.descriptionTextProperty.fontProperty as FilterUIProperty2).fontFamily as String?
                            if (!UIUtils.isEmpty(fontFamily)) {
                                val fontFamilyText = (
                                    uiProperty.descriptionTextProperty
                                        .fontProperty as FilterUIProperty2
                                    ).fontFamily as String?
                                descriptionTextView.typeface = Typeface.create(
                                    fontFamilyText, fontStyle
                                )
                            } else {
                                descriptionTextView.typeface = Typeface.create(
                                    descriptionTextView.typeface, fontStyle
                                )
                            }
                        }
                        // Text from descriptionTextProperty is applied after the description
                        // string, and the font size is applied last.
                        SwitchStyler.applyText(descriptionTextView, uiProperty.descriptionTextProperty.text as String?)
                        val sdkTextProperty = uiProperty.descriptionTextProperty
                        applyFontSize(descriptionTextView, sdkTextProperty)
                    } else {
                        descriptionTextView.visibility = View.GONE
                    }
                } else if (position == 1) {                                         // titletext
                    purposeItemText.visibility = View.GONE
                    descriptionTextView.visibility = View.GONE
                    poweredByLogo.visibility = View.GONE
                    // The title row mirrors the description row using titleTextProperty, and also
                    // marks the title as an accessibility heading.
                    if (!UIUtils.isEmpty(title)) {
                        titleTextView.visibility = View.VISIBLE
                        titleTextView.text = title
                        titleTextView.setTextColor(0)
                        ViewCompat.setAccessibilityHeading(titleTextView, true)
                        val otFontFamily = (uiProperty.titleTextProperty.fontProperty as FilterUIProperty2).otFontFamily as String?
                        val customTypeFace: Typeface? =
                            if (!UIUtils.isEmpty(otFontFamily) && poweredByTextColor != null) {
                                poweredByTextColor.getOtTypeFaceMap(otFontFamily)
                            } else {
                                null
                            }
                        if (customTypeFace != null) {
                            titleTextView.typeface = customTypeFace
                        } else {
                            val fontWeight = (uiProperty.titleTextProperty.fontProperty as FilterUIProperty2).fontWeight
                            val fontStyle: Int = FilterUIProperty2.resolveStyle(fontWeight, titleTextView)
                            val fontFamily = (uiProperty.titleTextProperty.fontProperty as FilterUIProperty2).fontFamily as String?
                            if (!UIUtils.isEmpty(fontFamily)) {
                                val fontFamilyText = (
                                    uiProperty.titleTextProperty
                                        .fontProperty as FilterUIProperty2
                                    ).fontFamily as String?
                                titleTextView.typeface = Typeface.create(
                                    fontFamilyText, fontStyle
                                )
                            } else {
                                titleTextView.typeface = Typeface.create(
                                    titleTextView.typeface, fontStyle
                                )
                            }
                        }
                        SwitchStyler.applyText(titleTextView, uiProperty.titleTextProperty.text as String?)
                        val sdkTextProperty = uiProperty.titleTextProperty
                        applyFontSize(titleTextView, sdkTextProperty)
                    } else {
                        titleTextView.visibility = View.GONE
                    }
                }
            }
        } catch (e: Exception) {
            OTHelper.log(6, "error while rendering purpose items in Illustrations screen ", "OneTrust", e)
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every row uses this one layout resource; viewType is ignored.
        val view = LayoutInflater.from(parent.context).inflate(2131558675, parent, false)
        return IllustrationViewHolder(view)
    }
    companion object {
        /**
         * Reads fontSize as a string and passes it to TextView.setTextSize, which treats the
         * number as scaled pixels, so "14" gives 14sp. A non-numeric value throws
         * NumberFormatException from toFloat, and an empty size leaves the current size unchanged.
         */
        @JvmStatic
        fun applyFontSize(titleTextView: TextView, sdkTextProperty: LinearTextStyle) {
            val fontProperty = ((sdkTextProperty).fontProperty as FilterUIProperty2)
                if (!UIUtils.isEmpty(fontProperty.fontSize as String?)) {
                    val fontSize = safeUnWrapUtil(fontProperty.fontSize as String?, "uiProperty.fontProperty.fontSize")
                    if (fontSize != null) {
                        titleTextView.textSize = fontSize.toFloat()
                    }
                }
            }

        // Logs a null value under the given name and hands the value back unchanged.
        private fun <T> safeUnWrapUtil(value: T?, name: String): T? {
            if (value == null) {
                OTLogger.log("SafeUnWrapUtil", 6, "Null value detected: $name")
            }
            return value
        }
    }

    /**
     * Styles an item row from vendorDetailsUIProperty.descriptionTextProperty: font size first,
     * then the text if it is set, then the typeface. Because let is inline, the return on a null
     * descriptionTextProperty leaves this whole method. Unlike the header rows, when no fontFamily
     * is set the style is applied through StringUtils.applyTypefaceStyle.
     */
    fun applyVendorDetailsStyle(illustrationViewHolder: IllustrationViewHolder) {
        // onBindViewHolder calls this only when vendorDetailsUIProperty is non-null, so from that
        // call site the null log is not reached.
        val vendorDetailsUIProperty1 = safeUnWrapUtil(vendorDetailsUIProperty,"vendorDetailsUIProperty")
        vendorDetailsUIProperty1?.let {
            val descriptionTextProperty = it.descriptionTextProperty ?: return
            applyFontSize(illustrationViewHolder.purposeItemText, descriptionTextProperty)
            val descriptionText = descriptionTextProperty.text as String?
            if (descriptionText != null) {
                SwitchStyler.applyText(illustrationViewHolder.purposeItemText, descriptionText)
            }
            val otFontFamily = (descriptionTextProperty.fontProperty as FilterUIProperty2).otFontFamily as String?
            val customTypeFace: Typeface? =
                if (!UIUtils.isEmpty(otFontFamily) && otConfiguration != null) {
                    otConfiguration.getOtTypeFaceMap(otFontFamily)
                } else {
                    null
                }
            if (customTypeFace != null) {
                illustrationViewHolder.purposeItemText.typeface = customTypeFace
            } else {
                val fontWeight = (descriptionTextProperty.fontProperty as FilterUIProperty2).fontWeight
                val fontStyle: Int = FilterUIProperty2.resolveStyle(fontWeight, illustrationViewHolder.purposeItemText)
                val fontFamily = (descriptionTextProperty.fontProperty as FilterUIProperty2).fontFamily as String?
                if (!UIUtils.isEmpty(fontFamily)) {
                    illustrationViewHolder.purposeItemText.typeface = Typeface.create(
                        fontFamily, fontStyle
                    )
                } else {
                    StringUtils.applyTypefaceStyle(fontStyle, illustrationViewHolder.purposeItemText)
                }
            }
        }
    }
}
