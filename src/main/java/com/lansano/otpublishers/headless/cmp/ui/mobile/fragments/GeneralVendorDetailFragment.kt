package com.lansano.otpublishers.headless.cmp.ui.mobile.fragments

import app.dispatch4.ClickHandler
import styling.SwitchStyler
import logging.DebugLogger
import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.StringUtils
import com.google.android.exoplayer2.LogHelper
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidTransitionAnimation
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.CompanionDescription
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.LinearTextStyle
import com.lansano.otpublishers.headless.Internal.Event.EventRecorder
import com.lansano.otpublishers.headless.Internal.Helper.OTHelper
import com.lansano.otpublishers.headless.Internal.Log.OTLogger
import com.lansano.otpublishers.headless.Internal.Preferences.OTPreferencesFactory
import com.lansano.otpublishers.headless.Internal.Preferences.ProfilePreferences
import com.lansano.otpublishers.headless.Internal.UIUtils
import com.lansano.otpublishers.headless.Public.DataModel.OTConfiguration
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lansano.otpublishers.headless.R
import com.lansano.otpublishers.headless.UI.TVUI.fragments.DialogShowListener
import com.lansano.otpublishers.headless.UI.UIProperty.DetailsUIProperty
import com.lansano.otpublishers.headless.UI.UIProperty.FilterUIProperty2
import com.lansano.otpublishers.headless.UI.UIProperty.GlobalUIProperty
import com.lansano.otpublishers.headless.UI.fragment.OTFragmentHost
import com.lansano.otpublishers.headless.UI.fragment.OTFragmentUtils
import com.lansano.otpublishers.headless.UI.mobiledatautils.PolicyAccessibilityDelegate
import com.lansano.otpublishers.headless.UI.viewmodel.VendorsViewModel
import com.lansano.otpublishers.headless.cmp.CmpPropertyBuilder
import com.lansano.otpublishers.headless.cmp.ui.datamodels.CmpDataModel
import com.lansano.otpublishers.headless.cmp.ui.datamodels.VendorDetailData
import com.lansano.otpublishers.headless.cmp.ui.mobile.adapters.VendorDetailAdapter
import com.moloco.sdk.internal.publisher.SdkFlags
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Bottom sheet that shows one general vendor's name, privacy-policy link, SDK list, description
 * and consent switch. The switch state is read from the vendor JSON each time the fragment
 * resumes.
 */
class GeneralVendorDetailFragment :
    BottomSheetDialogFragment(), View.OnClickListener {

    @JvmField
    var parentFragment: OTFragmentHost? = null
    private lateinit var vdConsentToggle: SwitchCompat
    private var vendorDetails: VendorDetailData? = null
    private var vendorId: String? = null

    var sdk: OTPublishersHeadlessSDK? = null
    // JSON object to hold vendor details
    private var vendorDetailsJson: JSONObject? = null
    lateinit var bottomSheetDialog: BottomSheetDialog
    private lateinit var vendorsName: TextView
    private lateinit var vendorDetailBack: ImageView
    private lateinit var vdLinearLyt: LinearLayout
    private lateinit var otLogoTextView: TextView
    var uiConfig: CmpDataModel? = null
    private var detailsUIProperty: DetailsUIProperty? = null
    private var thumbColorOn: String? = null
    private var thumbColorOff: String? = null
    private var trackColor: String? = null
    private var uiUtils: SwitchStyler? = null
    private var policyUIProperty: GlobalUIProperty? = null
    var otConfig: OTConfiguration? = null

    private lateinit var consentView: View
    private lateinit var consentSwitchTitle: TextView
    private lateinit var policyURLTextView: TextView
    private lateinit var sdkList: RecyclerView
    private lateinit var vendorDetailHeader: RelativeLayout
    private lateinit var vendorDetailContent: RelativeLayout
    private var privacyPolicyUrl: String? = null

    var eventHandler: EventRecorder? = null
    private lateinit var context: Context


    /**
     * Applies the text style properties (such as text content, color, typeface, font size, and alignment)
     * to the given [TextView] based on the provided [LinearTextStyle].
     *
     * @param textStyle The [LinearTextStyle] containing style properties.
     */
    fun TextView.applyTextStyle(textStyle: LinearTextStyle) {
        // Set the main text content.
        this.text = textStyle.text

        // Apply text color if provided.
        if (!textStyle.textColor.isNullOrEmpty()) {
            // The configured colour overrides any colour in the inflated layout, but only when one
            // is given.
            setTextColor(Color.parseColor(textStyle.textColor))
        }

        // Apply typeface and text size based on font properties.
        textStyle.fontProperty.let { fontProperty ->
            val otTypeFaceMap = if (UIUtils.isNullOrEmpty(fontProperty.fontName) || otConfig == null) null
            else otConfig?.getOtTypeFaceMap(fontProperty.fontName)
            // A typeface from the configuration's map for this font name wins over the font family
            // and style. Family and style are used only when the map has no match.
            if (otTypeFaceMap != null) {
                typeface = otTypeFaceMap
            } else {
                // Determine the font style using font family and weight.
                val fontStyle = FilterUIProperty2.getTypefaceStyle(fontProperty.fontStyle, this)
                if (!UIUtils.isNullOrEmpty(fontProperty.fontFamily)) {
                    typeface = Typeface.create(fontProperty.fontFamily, fontStyle)
                } else {
                    StringUtils.applyTypefaceStyle(fontStyle, this)
                }
            }
            // Set the text size if specified and valid.
            if (!UIUtils.isNullOrEmpty(fontProperty.fontSize) && fontProperty.fontSize != null) {
                // The string is used as the size in sp, since the textSize setter takes scaled
                // pixels.
                textSize = fontProperty.fontSize.toFloat()
            }
        }

        // Apply gravity (text alignment).
        SwitchStyler.applyTextAlignment(this, textStyle.textAlignment)
    }
    /**
     * Sets the disabled tint color for the toggle (switch) view.
     *
     * If no custom toggle color off is provided, the default color is used.
     *
     * @param toggle The [SwitchCompat] view to style.
     */
    fun setToggleOffTint(toggle: SwitchCompat) {
        // Apply disabled-state colors to track and thumb.
        if (!trackColor.isNullOrEmpty()) {
            // The track takes the same trackColor in both states; only the thumb colour differs
            // between on and off.
            toggle.trackDrawable.setTint(Color.parseColor(trackColor))
        } else toggle.trackDrawable.setTint(
            ContextCompat.getColor(
                requireContext(),
                R.color.switch_track_off_default
            )
        )
        if (!thumbColorOff.isNullOrEmpty()) {
            toggle.thumbDrawable.setTint(Color.parseColor(thumbColorOff))
        }else toggle.thumbDrawable.setTint(
            ContextCompat.getColor(
                requireContext(),
                R.color.switch_thumb_off_default
            )
        )
    }
    /**
     * Sets the enabled tint color for the toggle (switch) view.
     *
     * If no custom toggle color on is provided, the default color is used.
     *
     * @param toggle The [SwitchCompat] view to style.
     */
    fun setToggleOnTint(toggle: SwitchCompat) {
        // Apply enabled-state colors to track and thumb using the stored on color.
        if (!trackColor.isNullOrEmpty()) {
            toggle.trackDrawable.setTint(Color.parseColor(trackColor))
        } else toggle.trackDrawable.setTint(
            ContextCompat.getColor(
                requireContext(),
                R.color.switch_track_off_default
            )
        )
        // Without a custom on colour the thumb falls back to the default on colour. The track
        // always uses the off default when no trackColor is set.
        if (!thumbColorOn.isNullOrEmpty()) {
            toggle.thumbDrawable.setTint(Color.parseColor(thumbColorOn))
        }else toggle.thumbDrawable.setTint(
            ContextCompat.getColor(
                requireContext(),
                R.color.switch_thumb_on_default
            )
        )
    }

    /**
     * Hides the consent toggle UI elements by setting their visibility to GONE.
     *
     * This includes the switch, its title, and the consent view.
     */
    fun hideConsent() {
        // All three views are hidden together, so the consent title and its view never show
        // without the switch.
        vdConsentToggle.visibility = View.GONE
        consentSwitchTitle.visibility = View.GONE
        consentView.visibility = View.GONE
    }

    /**
     * Called when the fragment's configuration changes.
     *
     * Re-applies the bottom sheet layout once the UI helper has been created.
     *
     * @param newConfig The updated configuration of the device.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // uiUtils is set only in onCreateView. This skips resizing the sheet on a configuration
        // change that arrives before the view exists.
        if(uiUtils != null){
            SwitchStyler.adjustBottomSheet(
                activity,
                bottomSheetDialog
            )
        }

    }

    /**
     * Called to do initial creation of the fragment.
     *
     * Retains the instance across configuration changes and dismisses the dialog
     * when no SDK instance is available.
     *
     * @param savedInstanceState The state of the fragment, if any.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The instance survives configuration changes, so fields assigned from outside, such as
        // sdk, otConfig and uiConfig, are kept.
        retainInstance = true
        // sdk is only ever assigned from outside this class. A fragment created without one closes
        // itself, because every vendor lookup needs it.
        if(sdk==null){
            dismiss()
        }
        OTFragmentUtils.setupFragment(this,activity,"OT_GENERAL_VENDOR_DETAILS_TAG")
    }

    /**
     * Called to create the dialog instance.
     *
     * This method is called to instantiate the dialog, and allows for configuration of the dialog's properties.
     *
     * @param savedInstanceState The saved state of the fragment, if any.
     * @return The created [Dialog] instance.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener(DialogShowListener(this,23))

        return dialog
    }

    /**
     * Called to create the view hierarchy of the fragment.
     *
     * This method inflates the layout for the fragment, applies styles and behavior based on
     * the provided configuration, and sets up UI elements such as text, icons, and callbacks.
     *
     * @param inflater The LayoutInflater that can be used to inflate any views in the fragment.
     * @param container The parent view that the fragment's UI should be attached to.
     * @param savedInstanceState The saved state of the fragment, if any.
     * @return The view for the fragment's UI, or null if the context or the vendor detail data is missing.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // With no attached context no view is built; the context field is assigned before any
        // later use of it.
        val activityContext = getContext() ?: return null
        this.context = activityContext

        val themeMode = SwitchStyler.getThemeMode(requireContext(), otConfig)
        val dynamicTextProperty = MraidTransitionAnimation(requireContext(), 5)
        val dynamicUIProperty = CompanionDescription(themeMode, requireContext())

        policyUIProperty = dynamicTextProperty.getGlobalProperty()

        val detailsUIProp = dynamicTextProperty.getDetailsProperty()
        vendorDetails = CmpPropertyBuilder(themeMode, requireContext(), 1).build()?.apply {
            detailsUIProperty = SwitchStyler.mergeDetailsProperty(
                detailsUIProp,
                detailsUIProperty,
                dynamicTextProperty.getGlobalProperty()
            )
        }

        // If the builder returns no data, no view is created at all.
        val cmpVendorData = vendorDetails ?: return null
        // A details property on the built data takes priority over the one held by the fragment.
        detailsUIProperty = cmpVendorData.detailsUIProperty ?: detailsUIProperty
        policyUIProperty = dynamicTextProperty.getGlobalProperty()

            val view = if (UIUtils.useThemedInflater(requireContext())) {
                OTHelper.getThemedInflater(requireContext(), R.style.OTSDKTheme, inflater)
                    .inflate(R.layout.ot_general_vendor_details_fragment, container, false)
            } else {
                inflater.inflate(R.layout.ot_general_vendor_details_fragment, container, false)
            }

            vendorsName = view.findViewById(R.id.general_vendor_name)

            policyURLTextView =
                view.findViewById(R.id.general_vendors_privacy_notice)
            vendorDetailHeader = view.findViewById(R.id.general_vendor_detail_header)

            vendorDetailContent =
                view.findViewById(R.id.general_vendor_detail_RL)
            vendorDetailBack = view.findViewById(R.id.general_vendor_detail_back)

            // Initialize UI elements
            vdConsentToggle = view.findViewById(R.id.general_consent_switch)
            vdLinearLyt = view.findViewById(R.id.gvd_linearLyt)
            consentSwitchTitle = view.findViewById(R.id.general_consent_title)
            consentView = view.findViewById(R.id.general_vendor_name_view)
            sdkList = view.findViewById(R.id.general_vendor_sdk_list)
            otLogoTextView = view.findViewById(R.id.view_powered_by_logo)

            val isRtl = cmpVendorData.useRTL
            OTLogger.log("VendorDetail", 3, "useRTL: $isRtl")
            if (isRtl) view.layoutDirection = View.LAYOUT_DIRECTION_RTL
            uiUtils = SwitchStyler(27)

            detailsUIProperty?.vendorNameTextProperty?.let {
                vendorsName.applyTextStyle(it)
            }
            // This runs after the name style at 318, so a non-empty vendor title colour from
            // uiConfig overrides the style's colour.
            uiConfig?.pcUIProperty?.vendorTitleProperty?.textColor?.takeIf { it.isNotEmpty() }?.let { colorHex ->
                vendorsName.setTextColor(Color.parseColor(colorHex))
            }

            detailsUIProperty?.consentTitleTextProperty?.let {
                consentSwitchTitle.applyTextStyle(it)
            }


            detailsUIProperty?.policyLinkProperty?.linkTextProperty?.let {
                policyURLTextView.applyTextStyle(it)
            }

            // One background colour is applied to the content, the header and the linear layout,
            // so the three areas always match.
            detailsUIProperty?.backgroundColor?.takeIf { it.isNotEmpty() }?.let { backgroundColor ->
                val colorInt = Color.parseColor(backgroundColor)
                vendorDetailContent.setBackgroundColor(colorInt)
                vendorDetailHeader.setBackgroundColor(colorInt)
                vdLinearLyt.setBackgroundColor(colorInt)
            }



            detailsUIProperty?.backButtonProperty?.iconColor?.takeIf { it.isNotEmpty() }?.let { colorHex ->
                vendorDetailBack.setColorFilter(Color.parseColor(colorHex))
            }

            // Toggle colors
            detailsUIProperty?.toggleThumbColorOff.also { thumbColorOff = it }
            // These are captured here and read later by the tint helpers in onResume; before this
            // point they are null and defaults apply.
            detailsUIProperty?.toggleThumbColorOn.also { thumbColorOn = it }
            detailsUIProperty?.toggleTrackColor.also { trackColor = it }
            // Apply underline to the policy URL if needed
            policyUIProperty?.let {
                // The link is underlined when the global property asks for it. When there is no
                // global property, it is underlined by default.
                if(it.underlineLinks) {
                    policyURLTextView.paintFlags =
                        policyURLTextView.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                }
            }?:kotlin.run {
                policyURLTextView.paintFlags =
                    policyURLTextView.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            }

            detailsUIProperty?.consentTitleTextProperty?.text?.let {
                vdConsentToggle.contentDescription = it
            }

            // Vendor details and the policy link's text and visibility are set only when arguments
            // were supplied.
            if (arguments != null) {
                vendorId = requireArguments().getString("vendorId")
                vendorId?.let {
                    // Details are looked up under the "general" type for this id. A missing id
                    // leaves vendorDetailsJson null, so the block below is skipped.
                    vendorDetailsJson = sdk?.getVendorDetails("general", it)
                }
                // Display vendor details
                vendorDetailsJson?.run {
                    // The vendor's name replaces any text the style set at 318. A missing name
                    // gives an empty string.
                    vendorsName.text = optString("name", "")
                    ViewCompat.setAccessibilityHeading(vendorsName, true)
                    // The name serves as the accessibility label for the consent switch.
                    vendorsName.labelFor = R.id.general_consent_switch
                    privacyPolicyUrl = optString("privacyPolicyUrl", "")
                    val descriptionText = optString("description", "")

                    // Gather SDKs information
                    val sdksList: JSONArray? = optJSONArray("sdks")
                    val sdkNames = JSONArray()
                    // Names are resolved only when the vendor lists SDK ids; otherwise sdkNames
                    // stays empty.
                    if (sdksList != null && !SwitchStyler.isJsonArrayEmpty(sdksList)) {
                        // Resolve the active profile based on SDK configuration
                        val defaultUserPrefs = activityContext.getSharedPreferences(
                            "com.lansano.otpublishers.headless.preference.OT_CMP_DEFAULT_USER",
                            Context.MODE_PRIVATE
                        )
                        var resolvedPrefs: SharedPreferences? = null
                        var legacyProfilePrefs: SharedPreferences? = null

                        // When the flag is set, the ".OT_CMP_DEFAULT_USER" store is read and, with
                        // multi-profile on, profile preferences of mode 0 are used.
                        if (SdkFlags.useCmpPreferences) {
                            val commonPrefs = (if (SdkFlags.useCmpPreferences) OTPreferencesFactory(
                                activityContext,
                                ".OT_CMP_DEFAULT_USER",
                                Context.MODE_PRIVATE
                            ) else OTPreferencesFactory(
                                activityContext,
                                "OTT_DEFAULT_USER",
                                Context.MODE_PRIVATE
                            )).sharedPreferences()
                            val isMultiProfileEnabled = OTHelper.getBooleanPreference(
                                false,
                                commonPrefs,
                                "OT_ENABLE_MULTI_PROFILE"
                            )

                            if (isMultiProfileEnabled) {
                                val activeProfileId = defaultUserPrefs.getString(
                                    "OT_ACTIVE_PROFILE_ID",
                                    ""
                                )
                                OTLogger.log("OTCMP", 3, "activeprofileId = $activeProfileId")
                                resolvedPrefs = ProfilePreferences(
                                    activityContext,
                                    defaultUserPrefs,
                                    activeProfileId,
                                    0
                                )
                            }
                        }
                        // Fall back to the profile preferences of the other build mode
                        if (resolvedPrefs == null) {
                            // Reached when no mode-0 profile was resolved. With multi-profile on,
                            // profile preferences of mode 1 are used instead.
                            val commonPrefs = (if (SdkFlags.useCmpPreferences) OTPreferencesFactory(
                                activityContext,
                                ".OT_CMP_DEFAULT_USER",
                                Context.MODE_PRIVATE
                            ) else OTPreferencesFactory(
                                activityContext,
                                "OTT_DEFAULT_USER",
                                Context.MODE_PRIVATE
                            )).sharedPreferences()
                            if (OTHelper.getBooleanPreference(false, commonPrefs, "OT_ENABLE_MULTI_PROFILE")) {
                                val activeProfileId = defaultUserPrefs.getString(
                                    "OT_ACTIVE_PROFILE_ID",
                                    ""
                                )
                                legacyProfilePrefs = ProfilePreferences(
                                    activityContext,
                                    defaultUserPrefs,
                                    activeProfileId,
                                    1
                                )
                            }
                        }
                        // Priority: mode-0 profile, then mode-1 profile, then the shared
                        // default-user preferences when multi-profile is off.
                        val prefsToUse = resolvedPrefs ?: legacyProfilePrefs ?: defaultUserPrefs

                        // Read the SDK name mapping from preferences
                        val sdkIdNameMapString = prefsToUse.getString(
                            "OT_CMP_SDKS_ID_NAME_MAP",
                            "{}"
                        )
                        // A missing map defaults to "{}". A malformed map is logged and replaced
                        // by an empty object, so no names resolve and nothing is thrown.
                        val idToNameMap = if (sdkIdNameMapString.isNullOrEmpty()) {
                            JSONObject()
                        } else {
                            try {
                                JSONObject(sdkIdNameMapString)
                            } catch (e: Exception) {
                                OTLogger.log(
                                    "OTCMP", 6,
                                    "Error parsing SDK IDs: ${e.message}"
                                )
                                JSONObject()
                            }
                        }

                        val sdkCount = sdksList.length()

                        // Convert SDK IDs to SDK names
                        var idx = 0
                        // Ids that are empty or absent from the map are skipped, so sdkNames holds
                        // only resolved names. For example, ids ["a","b"] with map {"a":"Alpha"}
                        // give ["Alpha"].
                        while (idx < sdkCount) {
                            try {
                                val sdkId = sdksList.optString(idx)
                                if (sdkId.isNotEmpty() && idToNameMap.has(sdkId)) {
                                    val sdkName = idToNameMap.optString(sdkId)
                                    sdkNames.put(sdkName)
                                }
                            } catch (e: Exception) {
                                // A failure on one entry is logged and the loop moves on to the
                                // next id.
                                OTHelper.logException(6, "Error creating SDK object: ", "OTCMP", e)
                            }
                            idx++
                        }
                    }

                    // Determine whether to show the SDK section
                    val shouldDisplaySdkSection =
                        !SwitchStyler.isJsonArrayEmpty(sdkNames) || !UIUtils.isNullOrEmpty(descriptionText)
                    // The section appears when there is at least one resolved SDK name or a
                    // non-empty description. With only a description, the list title is blank and
                    // the list is empty.
                    if (shouldDisplaySdkSection) {
                        // Configure the SDK list view
                        val sdkListTitle =
                            if (SwitchStyler.isJsonArrayEmpty(sdkNames)) "" else vendorDetails?.sdkListTitle
                        val updatedSdkList = if (SwitchStyler.isJsonArrayEmpty(sdkNames)) JSONArray() else sdkNames
                        sdkList.layoutManager = LinearLayoutManager(context)
                        sdkList.adapter = VendorDetailAdapter(
                            requireContext(),
                            updatedSdkList,
                            (detailsUIProperty?.detailsTextProperty?.textColor?:"#000000"),
                            detailsUIProperty,
                            otConfig,
                            sdkListTitle,
                            detailsUIProperty ?: DetailsUIProperty(),
                            descriptionText
                        )
                    }
                }

                // Set link text and handle visibility for the policy URL text view
                val policyLinkText = vendorDetails?.privacyPolicyLinkText
                // The link is shown only when both the link text and the vendor's policy URL are
                // non-empty. A missing URL is read as an empty string.
                if (UIUtils.isNullOrEmpty(policyLinkText) || UIUtils.isNullOrEmpty(privacyPolicyUrl)) {
                    policyURLTextView.visibility = View.GONE
                } else {
                    policyURLTextView.text = policyLinkText
                }
                ViewCompat.setAccessibilityDelegate(policyURLTextView,PolicyAccessibilityDelegate(detailsUIProperty?.policyLinkProperty?.accessibilityText()))
                vendorDetailBack.contentDescription = detailsUIProperty?.backButtonProperty?.contentDescription()

            }

            // Apply footer logo and set click listeners
            uiConfig?.let {
                DebugLogger.applyLogo(
                    otLogoTextView,
                    otConfig,
                    it.pcUIProperty
                )
            }
            // Clicks on the link and the back button go to onClick below.
            policyURLTextView.setOnClickListener(this@GeneralVendorDetailFragment)
            vendorDetailBack.setOnClickListener(this@GeneralVendorDetailFragment)
            // The consent switch's clicks go to ClickHandler rather than to this fragment's
            // onClick.
            vdConsentToggle.setOnClickListener(ClickHandler(this, 15))
            return view
    }

    override fun onResume() {
        super.onResume()
        if (!::vdConsentToggle.isInitialized) return
        try{
            // A missing vendorDetails counts as "show the toggle". Only an explicit false hides it
            // outright.
            if (vendorDetails?.showConsentToggle != false)
            {

                val vendorObj: JSONObject? = vendorDetailsJson
                var status: Int?
                status = vendorObj?.optInt("toggleStatus", -1)
                // 1 means checked, 0 means unchecked, and 2 means checked but disabled and drawn
                // at half opacity. Any other value, or no vendor JSON, hides the consent views.
                if (status != null && status == 1) {
                    // ON
                    vdConsentToggle.isChecked = true
                    setToggleOnTint(vdConsentToggle)
                } else if (status != null && status == 0) {
                    // OFF
                    vdConsentToggle.isChecked = false
                    setToggleOffTint(vdConsentToggle)
                }
                else if (status != null && status == 2) {
                    // ON and not editable
                    vdConsentToggle.isChecked = true
                    setToggleOnTint(vdConsentToggle)
                    // Status 2 leaves the switch disabled. No other branch re-enables it, so that
                    // state stays until the view is rebuilt.
                    vdConsentToggle.isEnabled = false
                    vdConsentToggle.alpha = 0.5f
                } else {
                    // Hide consent if toggleStatus is missing or unrecognized
                    hideConsent()
                }
            }else{
                hideConsent()
            }
        }catch(e: JSONException) {
            LogHelper.logException("error while setting toggle values", e, 6, "VendorDetail")

        }

    }

    /**
     * Handles click events for views in the fragment.
     * @param view The view that was clicked.
     */
    override fun onClick(view: View) {
        when (view.id) {
            // Handle click event for privacy policy link

            R.id.general_vendors_privacy_notice ->
                if (privacyPolicyUrl != null) {
                    privacyPolicyUrl?.let {
                        UIUtils.openUrl(requireContext(), it)
                    }
                }

            // Handle click event for back navigation and dismiss the dialog
            R.id.general_vendor_detail_back -> {
                // The sheet is dismissed first, then the host's VendorsViewModel is told. The view
                // model is notified only when a parentFragment was assigned.
                dismiss()
                 parentFragment?.let {
                     val viewModel = it.hostFragment.viewModelLazy.value as VendorsViewModel
                     viewModel.onDetailsDismissed()
                 }
                }
        }
    }
}
