/*
 * Shows a bottom sheet with one consent group's name, a title and the group's illustration
 * entries, styled from stored vendor data. onCreateView reads the vendor JSON from the default or
 * active-profile preferences, builds a DetailsUIProperty with CmpPropertyBuilder, merges it with a
 * base property and writes it back into the shared companion pcData. It then inflates the layout,
 * colors the header, content and back button, styles the two texts and fills the RecyclerView with
 * a PurposeItemsAdapter. pcData and groupDetailsJson are only read here, so a caller must assign
 * them before the view is created. The back button is the only click handled, and it closes the
 * sheet.
 */
package com.lansano.otpublishers.headless.cmp.ui.mobile.fragments

import styling.SwitchStyler

import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.moloco.sdk.internal.publisher.F_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.q_2
import com.lansano.otpublishers.headless.Internal.Helper.OTHelper
import com.lansano.otpublishers.headless.Internal.Log.OTLogger
import com.lansano.otpublishers.headless.Internal.Preferences.OTPreferencesFactory
import com.lansano.otpublishers.headless.Internal.Preferences.ProfilePreferences
import com.lansano.otpublishers.headless.Internal.UIUtils
import com.lansano.otpublishers.headless.Public.DataModel.OTConfiguration
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lansano.otpublishers.headless.UI.TVUI.fragments.DialogShowListener
import com.lansano.otpublishers.headless.UI.UIProperty.DetailsUIProperty
import com.lansano.otpublishers.headless.UI.UIProperty.FontProperty
import com.lansano.otpublishers.headless.UI.UIProperty.PCUIProperty
import com.lansano.otpublishers.headless.UI.fragment.OTFragmentUtils
import com.lansano.otpublishers.headless.cmp.CmpPropertyBuilder
import com.lansano.otpublishers.headless.cmp.ui.datamodels.CmpDataModel
import com.lansano.otpublishers.headless.cmp.ui.mobile.adapters.PurposeItemsAdapter
import logging.DebugLogger

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * The public fields context, sdk, otConfiguration and groupDetailsJson are never assigned by this
 * class except context, which onCreateView copies from getContext().
 */
class IabIllustrationDetailsFragment : BottomSheetDialogFragment(), View.OnClickListener {
    lateinit var iabIllustrationTitle: TextView
    lateinit var iabIllustrationGroupName: TextView
    lateinit var illustrationDetails: RecyclerView
    lateinit var bottomSheetDialog: BottomSheetDialog
    lateinit var illustrationDetailBack: ImageView

    /**
     * If this is null, the adapter step at the end of onCreateView is skipped and the list stays
     * empty.
     */
    @JvmField
    var context: Context? = null

    @JvmField
    var sdk: OTPublishersHeadlessSDK? = null

    lateinit var vendorDetailHeader: RelativeLayout
    lateinit var vendorDetailContent: RelativeLayout
    lateinit var vdLinearLyt: LinearLayout

    @JvmField
    var uiProperty: DetailsUIProperty? = null

    @JvmField
    var otConfiguration: OTConfiguration? = null

    /**
     * Stays null until onCreateView creates it, so applyTextStyle skips fonts and
     * onConfigurationChanged skips the bottom sheet adjustment before that point.
     */
    @JvmField
    var styleHelper: SwitchStyler? = null

    /**
     * Taken from the summary description text style; when it is never set, the adapter gets
     * "#000000".
     */
    @JvmField
    var vendorColor: String? = null

    @JvmField
    var groupDetailsJson: JSONObject? = null

    /**
     * Assigned only when pcData carries a pcUIProperty after vendor data was read, so readers must
     * check isInitialized first.
     */
    lateinit var pcUIProperty: PCUIProperty

    /**
     * Applies nothing at all, not even alignment or size, unless the style has a non-empty color
     * string. With color "#FF0000" and size "14", the text turns red and becomes 14sp. The color
     * must be parseable by Color.parseColor and the size must be numeric text.
     */
    fun applyTextStyle(
        textView: TextView?,
        textStyle: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.l
    ) {
        if (textView != null) {
            var textColor = textStyle.f as String?
            if (textColor != null) {
                // An empty color string counts as absent, which stops the whole styling step.
                if (textColor.length <= 0) {
                    textColor = null
                }
                if (textColor != null) {
                    textView.setTextColor(Color.parseColor(textColor))
                    SwitchStyler.applyTextAlignment(textView, textStyle.e_2 as String?)
                    var fontSize = (textStyle.d_3 as FontProperty).fontSize as String?
                    if (fontSize != null) {
                        // An empty size string leaves the current text size unchanged while color
                        // and alignment still apply.
                        if (fontSize.length <= 0) {
                            fontSize = null
                        }
                        if (fontSize != null) {
                            textView.textSize = fontSize.toFloat()
                        }
                    }
                    if (styleHelper != null) {
                        SwitchStyler.applyFont(textView, textStyle.d_3 as FontProperty, otConfiguration)
                    }
                }
            }
        }
    }

    /**
     * Compares against the same id that onCreateView uses to find illustrationDetailBack, so only
     * the back arrow dismisses the sheet.
     */
    override fun onClick(view: View) {
        if (view.id == 2131362517) {
            dismiss()
        }
    }

    /**
     * Re-fits the sheet after a rotation or resize, but only once onCreateView has created
     * styleHelper.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (styleHelper != null) {
            SwitchStyler.adjustBottomSheet(activity, bottomSheetDialog)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this instance across configuration changes, so fields a caller set from outside
        // are not lost.
        retainInstance = true
        if (sdk == null) {
            dismiss()
        }
        OTFragmentUtils.handleDuplicateFragment(this, activity, "OT_IAB_ILLUSTRATION_DETAILS_TAG")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener(DialogShowListener(this, 25))
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        context = getContext()
        val themeMode = SwitchStyler.getThemeMode(requireContext(), otConfiguration)
        val preferenceContext = requireContext()
        // Mode 0 is Context.MODE_PRIVATE, and this file also supplies the active profile id.
        val defaultPreferences: SharedPreferences = preferenceContext.getSharedPreferences(
            "com.lansano.otpublishers.headless.preference.OT_CMP_DEFAULT_USER",
            0
        )
        val isCmpDefault = F_2.a
        var cmpProfilePreferences: SharedPreferences? = null
        var profilePreferences: SharedPreferences? = null
        var multiProfileEnabled = false
        // Both branches read the same multi-profile flag. The first runs when F_2.a is true and
        // builds profile preferences with last argument 0. The second can only succeed when F_2.a
        // is false and uses 1. If the flag is off, neither branch runs and the default preferences
        // are used.
        if (isCmpDefault && OTHelper.getBooleanPreference(
                false,
                (if (isCmpDefault) OTPreferencesFactory(preferenceContext, ".OT_CMP_DEFAULT_USER", 0)
                else OTPreferencesFactory(preferenceContext, "OTT_DEFAULT_USER", 0)).getPreferences(),
                "OT_ENABLE_MULTI_PROFILE"
            )
        ) {
            // Yields "" when no active profile id has been stored.
            val activeProfileId = defaultPreferences.getString("OT_ACTIVE_PROFILE_ID", "")
            OTLogger.log("OTCMP", 3, "activeprofileId = $activeProfileId")
            cmpProfilePreferences = ProfilePreferences(preferenceContext, defaultPreferences, activeProfileId, 0)
            multiProfileEnabled = true
        } else if (OTHelper.getBooleanPreference(
                false,
                (if (F_2.a) OTPreferencesFactory(preferenceContext, ".OT_CMP_DEFAULT_USER", 0)
                else OTPreferencesFactory(preferenceContext, "OTT_DEFAULT_USER", 0)).getPreferences(),
                "OT_ENABLE_MULTI_PROFILE"
            )
        ) {
            val activeProfileId = defaultPreferences.getString("OT_ACTIVE_PROFILE_ID", "")
            profilePreferences = ProfilePreferences(preferenceContext, defaultPreferences, activeProfileId, 1)
            multiProfileEnabled = true
        }
        // With multiple profiles enabled, vendor data is read from the active profile's preferences
        val activePreferences: SharedPreferences? = if (F_2.a && multiProfileEnabled) {
            cmpProfilePreferences
        } else if (multiProfileEnabled) {
            profilePreferences
        } else {
            defaultPreferences
        }
        // activePreferences is non-null on every path, because the profile preference chosen is
        // the one its matching branch assigned. A missing key gives "".
        val vendorData = activePreferences!!.getString("OT_CMP_VENDOR_DATA", "")
        // Without vendor data nothing is built, uiProperty stays null, and the styling block and
        // the adapter are both skipped.
        if (vendorData != null && vendorData.length > 0) {
            val vendorDetailJson = JSONObject(vendorData)
            val uiContext = requireContext()
            val propertyReader = q_2(uiContext, 5)
            com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.l(themeMode, uiContext)
            // pcData must already be set whenever vendor data exists, or this throws.
            val cmpData = pcData!!
            val baseProperty = propertyReader.v()
            val propertyBuilder = CmpPropertyBuilder(themeMode, context, 1)
            cmpData.detailsUIProperty = propertyBuilder.buildDetailsUIProperty(vendorDetailJson, true, cmpData)
            // The merged result replaces the freshly built one on the shared pcData, so later
            // readers of pcData see the merged property.
            cmpData.detailsUIProperty =
                SwitchStyler.mergeUIProperty(baseProperty, cmpData.detailsUIProperty, propertyReader.n())
            uiProperty = cmpData.detailsUIProperty
            val currentData = pcData
            if (currentData != null) {
                val pcProperty = currentData.pcUIProperty
                if (pcProperty != null) {
                    pcUIProperty = pcProperty
                }
            }
        }
        val viewContext = requireContext()
        // When the SDK theme is in use, the layout is inflated through a themed inflater, so the
        // same layout gets the SDK's styling.
        val view = if (UIUtils.useSdkTheme(viewContext)) {
            OTHelper.getThemedInflater(viewContext, 2132017822, inflater).inflate(2131558677, container, false)
        } else {
            inflater.inflate(2131558677, container, false)
        }
        iabIllustrationTitle = view.findViewById(2131362524)
        iabIllustrationGroupName = view.findViewById(2131362515)
        vendorDetailHeader = view.findViewById(2131362518)
        vendorDetailContent = view.findViewById(2131362516)
        illustrationDetailBack = view.findViewById(2131362517)
        vdLinearLyt = view.findViewById(2131362521)
        illustrationDetails = view.findViewById(2131362519)
        val loggingData = pcData
        if (loggingData != null) {
            DebugLogger.log("IabIllustrations", view, loggingData.loggingConfig)
        }
        // This is created only after the vendor-data step, so the applyTextStyle calls below do
        // apply fonts.
        styleHelper = SwitchStyler(27)
        // Only JSONException is caught. If it is thrown, the remaining styles are skipped, but the
        // group texts, list and back listener are still set up.
        try {
            val property = uiProperty
            if (property != null) {
                val descriptionStyle = property.detailsSummaryDescriptionTextProperty
                val descriptionColor = descriptionStyle.f as String?
                if (descriptionColor != null) {
                    vendorColor = descriptionColor
                }
                val backgroundColor = property.backgroundColor
                if (backgroundColor != null) {
                    val parsedColor = Color.parseColor(backgroundColor)
                    vendorDetailContent.setBackgroundColor(parsedColor)
                    vendorDetailHeader.setBackgroundColor(parsedColor)
                    // One parsed color is shared by all three containers so the header and content
                    // match.
                    vdLinearLyt.setBackgroundColor(parsedColor)
                }
                val backButtonProperty = property.backButtonProperty
                if (backButtonProperty != null) {
                    val iconColor = backButtonProperty.d_3 as String?
                    if (iconColor != null) {
                        illustrationDetailBack.setColorFilter(Color.parseColor(iconColor))
                    }
                    // Sets the accessibility label even when no icon color is given.
                    illustrationDetailBack.contentDescription = backButtonProperty.h()
                }
                // Title and group-name styles come from pcUIProperty, which is missing when there
                // was no vendor data or pcData had none.
                if (::pcUIProperty.isInitialized) {
                    val pcUI = pcUIProperty
                    val titleStyle = pcUI.summaryTitleTextProperty
                    val groupNameStyle = pcUI.purposeItemTextProperty
                    applyTextStyle(iabIllustrationTitle, titleStyle)
                    applyTextStyle(iabIllustrationGroupName, groupNameStyle)
                }
            }
        } catch (e: JSONException) {
            com.google.android.exoplayer2.b.t(
                "Error while applying styles to Illustration details, err : ",
                e,
                6,
                "OneTrust"
            )
        }
        // Without group details, the sheet shows only the styled layout, with no group name, title
        // or list.
        val groupDetails = groupDetailsJson
        if (groupDetails != null) {
            val groupName = groupDetails.optString("groupName")
            iabIllustrationGroupName.text = groupName
            ViewCompat.setAccessibilityHeading(iabIllustrationGroupName, true)
            // A missing key becomes null, which the check below treats the same as an empty array.
            val illustrations: JSONArray? = if (groupDetails.has("iabIllustrations")) {
                groupDetails.getJSONArray("iabIllustrations")
            } else {
                null
            }
            val titleData = pcData
            if (titleData != null) {
                val title = titleData.illustrationTitle
                if (title != null) {
                    iabIllustrationTitle.text = title
                    // The heading flag lets screen readers jump to the title.
                    ViewCompat.setAccessibilityHeading(iabIllustrationTitle, true)
                }
            }
            // An empty illustration list is only shown when the data model allows it
            if (!SwitchStyler.isJsonArrayEmpty(illustrations) || pcData?.showEmptyIllustrations == true) {
                // For example, with no "iabIllustrations" key and showEmptyIllustrations true, the
                // adapter receives a new empty JSONArray.
                val items = illustrations ?: JSONArray()
                val adapterContext = context
                // The adapter is attached only when context, uiProperty and pcData are all
                // present. Otherwise the RecyclerView has no layout manager or adapter.
                if (adapterContext != null) {
                    val property = uiProperty
                    if (property != null) {
                        val adapterData = pcData
                        if (adapterData != null) {
                            illustrationDetails.layoutManager = LinearLayoutManager(adapterContext)
                            illustrationDetails.adapter = PurposeItemsAdapter(
                                adapterContext,
                                items,
                                vendorColor ?: "#000000",
                                uiProperty,
                                otConfiguration,
                                property,
                                adapterData
                            )
                        }
                    }
                }
            }
        }
        // The listener is registered last, after every view field above has been assigned.
        illustrationDetailBack.setOnClickListener(this)
        return view
    }

    /**
     * Shared by every instance, and it holds the merged details property written by onCreateView.
     */
    companion object {
        @JvmField
        var pcData: CmpDataModel? = null
    }
}
