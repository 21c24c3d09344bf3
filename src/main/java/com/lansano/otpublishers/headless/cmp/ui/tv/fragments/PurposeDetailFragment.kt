/*
 * Shows a TV detail sheet for one purpose group: the fields groupData, uiData, sdk and
 * subGroupsHost are assigned from outside, and onCreateView binds the views and fills them from
 * the first three through bindPurposeUi. The sheet works in one of two modes chosen from uiData:
 * single consent and legitimate-interest checkboxes, or a yes row and a no row. Key presses (D-pad
 * left acts as select) and the toggle methods write consent through the sdk update calls, and
 * onResume re-reads the local sdk status into the checkboxes. On close, saveAndDismiss reads the
 * stored consent and legitimate-interest values, passes them with selectionState to the listener
 * reached through subGroupsHost, then dismisses. Because groupData, uiData, sdk and subGroupsHost
 * are dereferenced with !!, they must be set before the view is created, resumed or closed.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments

import android.app.Dialog
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.ViewCompat
import androidx.core.widget.CompoundButtonCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.render.RenderHelpers
import styling.SwitchStyler

import com.bumptech.glide.BindingUtils
import com.bumptech.glide.StringUtils
import com.google.android.exoplayer2.LogHelper
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lansano.otpublishers.headless.R
import com.lansano.otpublishers.headless.Internal.Log.OTLogger
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lansano.otpublishers.headless.UI.UIProperty.ButtonUIProperty
import com.lansano.otpublishers.headless.cmp.ui.datamodels.CmpDataModel
import com.lansano.otpublishers.headless.cmp.ui.datamodels.PurposeData
import com.lansano.otpublishers.headless.cmp.ui.tv.adapters.PurposeItemListener
import com.lansano.otpublishers.headless.cmp.ui.tv.adapters.TvVendorListHolder
import com.lansano.otpublishers.headless.Internal.Helper.OTHelper
import com.lansano.otpublishers.headless.Internal.UIUtils
import com.moloco.sdk.acm.eventprocessing.ConsentSyncHelper
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidTransitionAnimation

import java.util.ArrayList
import java.util.HashMap
import java.util.Objects

import org.json.JSONException
import org.json.JSONObject

/**
 * The fragment is the key listener and focus listener for several of its own views, so onKey and
 * onFocusChange branch on the view id to decide what to do.
 */
class PurposeDetailFragment : BottomSheetDialogFragment(), PurposeItemListener, View.OnKeyListener, View.OnFocusChangeListener {
    
    var groupNameText: TextView? = null
    var groupDescriptionText: TextView? = null
    var subGroupsRecycler: RecyclerView? = null
    var headerText: TextView? = null
    var divider: View? = null
    var headerLayout: LinearLayout? = null
    var consentOptionLayout: LinearLayout? = null
    var legIntOptionLayout: LinearLayout? = null
    var consentYesCheckBox: CheckBox? = null
    var consentNoCheckBox: CheckBox? = null
    var consentCheckBox: CheckBox? = null
    var legIntCheckBox: CheckBox? = null
    var vendorListButton: Button? = null
    var groupDetailsButton: Button? = null
    var vendorListLayout: LinearLayout? = null
    var groupDetailsLayout: LinearLayout? = null
    var titleText: TextView? = null
    var subtitleText: TextView? = null
    var legalDescriptionText: TextView? = null
    var alwaysActiveText: TextView? = null
    var sdkListButton: Button? = null
    var sdkListLayout: LinearLayout? = null
    var sdkIcon: ImageView? = null
    var vendorIcon: ImageView? = null
    var groupIcon: ImageView? = null
    var closeButton: ImageButton? = null
    var vendorsCountText: TextView? = null
    /**
     * Taken once in onCreate and not refreshed afterwards.
     */
    var fragmentContext: Context? = null
    var sdk: OTPublishersHeadlessSDK? = null
    /**
     * Keys read from this object: groupId, groupName, groupDescription, descriptionLegal,
     * vendorsLinkedInfo, children, isIabPurpose and type; legIntStatus is only tested for
     * presence.
     */
    var groupData: JSONObject? = null
    var uiData: CmpDataModel? = null
    /**
     * Parsed from groupData at the start of bindPurposeUi; later code unwraps it with !!, so
     * parsing must yield a value.
     */
    var purposeData: PurposeData? = null
    /**
     * Starts at 0 and is handed to onPurposeChanged in saveAndDismiss; the only values assigned
     * are 1, and 3, which toggleConsentOption keeps once reached.
     */
    var selectionState: Int = 0
    // true: single consent / legitimate-interest checkboxes; false: yes / no options
    var usesConsentToggle: Boolean = true
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is built in onCreateDialog, so it is called here
        // and not later.
        setStyle(STYLE_NORMAL, R.style.BottomSheetTheme)
        fragmentContext = getContext()
    }
    
    /**
     * The sheet is forced to STATE_EXPANDED on show so it does not open half collapsed. DPAD_LEFT
     * or BACK on ACTION_DOWN goes through saveAndDismiss, so the host listener is told of changes.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        
        dialog.setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as Dialog
            // The sheet view is looked up by the Material library id; if it is absent, the sheet
            // keeps its default state.
            val bottomSheet = bottomSheetDialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        
        // Returning true consumes the key, so the dialog's own back handling does not run after
        // saveAndDismiss has already dismissed it.
        dialog.setOnKeyListener { _, keyCode, event ->
            if ((keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_BACK) && event.action == KeyEvent.ACTION_DOWN) {
                saveAndDismiss()
                true
            } else {
                false
            }
        }
        
        return dialog
    }
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val ctx = requireContext()
        // Both branches inflate the same layout; only the inflater differs, themed when
        // UIUtils.useSdkTheme says so.
        val v = if (UIUtils.useSdkTheme(ctx)) {
            val otThemeWrapper = OTHelper.getThemedInflater(ctx, R.style.OTSDKThemeBottomSheetDark, inflater)
            otThemeWrapper.inflate(R.layout.tv_pc_sub_group_list, container, false)
        } else {
            inflater.inflate(R.layout.tv_pc_sub_group_list, container, false)
        }
        
        groupNameText = v.findViewById(R.id.tv_purpose_group_name)
        groupDescriptionText = v.findViewById(R.id.tv_purpose_group_description)
        subGroupsRecycler = v.findViewById(R.id.tv_sub_groups_list)
        headerText = v.findViewById(R.id.tv_purpose_header)
        divider = v.findViewById(R.id.tv_divider)
        headerLayout = v.findViewById(R.id.tv_purpose_header_layout)
        consentOptionLayout = v.findViewById(R.id.tv_purpose_consent_option_layout_no_iab)
        legIntOptionLayout = v.findViewById(R.id.tv_purpose_leg_option_layout)
        consentYesCheckBox = v.findViewById(R.id.tv_purpose_consent_option_yes)
        consentNoCheckBox = v.findViewById(R.id.tv_purpose_consent_option_no)
        titleText = v.findViewById(R.id.tv_purpose_title)
        subtitleText = v.findViewById(R.id.tv_purpose_subtitle)
        legalDescriptionText = v.findViewById(R.id.tv_purpose_legal_description)
        alwaysActiveText = v.findViewById(R.id.tv_purpose_active_always)
        consentCheckBox = v.findViewById(R.id.tv_purpose_consent_option_cb)
        legIntCheckBox = v.findViewById(R.id.tv_purpose_consent_leg_int_cb)
        closeButton = v.findViewById(R.id.tv_purpose_close)
        vendorsCountText = v.findViewById(R.id.tv_pc_detail_countText)
        
        // setHasFixedSize tells the RecyclerView that adapter changes do not alter its own size,
        // which saves a relayout on each update.
        subGroupsRecycler?.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(activity)
        }
        
        // The two option rows take focus changes from this fragment, but their key listeners are
        // the FocusKeyListener instances set further down with indexes 0 and 1.
        consentOptionLayout?.onFocusChangeListener = this
        legIntOptionLayout?.onFocusChangeListener = this
        closeButton?.setOnKeyListener(this)
        legalDescriptionText?.setOnKeyListener(this)
        closeButton?.onFocusChangeListener = this
        
        sdkListLayout = v.findViewById(R.id.tv_open_sdk_list_layout)
        sdkListButton = v.findViewById(R.id.tvotSdkList)
        sdkIcon = v.findViewById(R.id.tv_sdk_icon)
        vendorIcon = v.findViewById(R.id.tv_vendor_list_icon)
        groupIcon = v.findViewById(R.id.tv_group_details_icon)
        
        // Android fires this on every change of checked state, including assignments made by code.
        // The isChecked writes in restoreConsentState, onKey and toggleLegIntOption therefore also
        // reach updatePurposeLegitInterest.
        legIntCheckBox?.setOnCheckedChangeListener { _, isSelected ->
            sdk?.updatePurposeLegitInterest(groupData?.optString("groupId"), isSelected)
        }
        
        vendorListLayout = v.findViewById(R.id.tv_open_vendor_list_layout)
        vendorListButton = v.findViewById(R.id.tvotBtnVendorList)
        groupDetailsLayout = v.findViewById(R.id.tv_group_details_layout)
        groupDetailsButton = v.findViewById(R.id.tvotBtnGroupDetails)
        
        vendorListButton?.setOnKeyListener(this)
        vendorListButton?.onFocusChangeListener = this
        groupDetailsButton?.setOnKeyListener(this)
        groupDetailsButton?.onFocusChangeListener = this
        sdkListButton?.setOnKeyListener(this)
        sdkListButton?.onFocusChangeListener = this
        
        // Index 0 goes with the consent row and index 1 with the legitimate-interest row.
        consentOptionLayout?.setOnKeyListener(FocusKeyListener(this, 0))
        legIntOptionLayout?.setOnKeyListener(FocusKeyListener(this, 1))
        
        closeButton?.setOnClickListener {
            saveAndDismiss()
        }
        
        // Runs after every view reference above is assigned, because bindPurposeUi reads them all
        // and unwraps closeButton with !!.
        bindPurposeUi()
        
        val accessibilityManager = ctx.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        // Headings, content description and delegates are set only while an accessibility service
        // is on; with it off these views keep their defaults.
        if (accessibilityManager.isEnabled) {
            // The !! means these two text views must exist in the layout whenever accessibility is
            // enabled.
            ViewCompat.setAccessibilityHeading(groupNameText!!, true)
            ViewCompat.setAccessibilityHeading(headerText!!, true)
            
            closeButton?.contentDescription = uiData?.pcProperty?.closeButtonDescription?.contentDescription()
            
            ViewCompat.setAccessibilityDelegate(
                consentOptionLayout!!,
                ToggleAccessibilityDelegate(this, 0)
            )
            
            // Indexes 0 to 3 pair with the legitimate-interest row, group details, vendor list and
            // SDK list.
            legIntOptionLayout?.accessibilityDelegate = ConsentToggleAccessibilityDelegate(this, 0)
            groupDetailsButton?.accessibilityDelegate = ConsentToggleAccessibilityDelegate(this, 1)
            vendorListButton?.accessibilityDelegate = ConsentToggleAccessibilityDelegate(this, 2)
            sdkListButton?.accessibilityDelegate = ConsentToggleAccessibilityDelegate(this, 3)
        }
        
        return v
    }
    
    /**
     * Fills every view from groupData, uiData and sdk, in this order: texts, then colours, then
     * option visibility, then the mode-specific checkboxes, and last the sub-group list. Later
     * visibility steps override earlier ones for the same view.
     */
    fun bindPurposeUi() {
        purposeData = groupData?.let { group -> StringUtils.parsePurposeData(group) }
        
        // Checkbox mode applies when toggleEnabled is set or detailProperty has a non-empty
        // consentText; a null uiData gives the yes/no mode.
        val hasToggleUi = uiData?.let { data ->
            data.toggleEnabled || !data.detailProperty?.consentText.isNullOrEmpty()
        } ?: false
        usesConsentToggle = hasToggleUi
        
        groupNameText?.let { textView ->
            SwitchStyler.setFormattedText(requireContext(), textView, groupData?.optString("groupName"))
        }
        
        titleText?.text = uiData?.detailProperty?.allowText
        subtitleText?.text = uiData?.detailProperty?.rejectText
        // Both descriptions are hidden first so that exactly one is shown below: the legal text
        // for an IAB purpose with non-empty descriptionLegal, and otherwise the plain group
        // description.
        legalDescriptionText?.visibility = View.GONE
        groupDescriptionText?.visibility = View.GONE
        
        // Example: isIabPurpose true with an empty descriptionLegal falls to the else branch and
        // shows groupDescription.
        if (purposeData?.isIabPurpose == true && !UIUtils.isNullOrEmpty(groupData!!.optString("descriptionLegal"))) {
            legalDescriptionText?.let { textView ->
                textView.visibility = View.VISIBLE
                SwitchStyler.setFormattedText(requireContext(), textView, groupData?.optString("descriptionLegal"))
            }
        } else {
            groupDescriptionText?.let { textView ->
                textView.visibility = View.VISIBLE
                SwitchStyler.setFormattedText(requireContext(), textView, groupData?.optString("groupDescription"))
            }
        }
        
        vendorListButton?.text = (uiData?.detailProperty?.vendorListButtonProperty as ButtonUIProperty?)?.textProperty?.text as String?
        groupDetailsButton?.text = (uiData?.detailProperty?.groupDetailsButtonProperty as ButtonUIProperty?)?.textProperty?.text as String?
        vendorListLayout?.visibility = View.GONE
        groupDetailsLayout?.visibility = View.GONE
        
        // The vendor list entry appears only for IAB purposes whose button text is non-empty;
        // group details below need showGroupDetails plus non-empty button text.
        if (purposeData?.isIabPurpose == true && !((uiData?.detailProperty?.vendorListButtonProperty as ButtonUIProperty?)?.textProperty?.text as String?).isNullOrEmpty()) {
            vendorListLayout?.visibility = View.VISIBLE
        }
        
        if (purposeData?.showGroupDetails == true && !((uiData?.detailProperty?.groupDetailsButtonProperty as ButtonUIProperty?)?.textProperty?.text as String?).isNullOrEmpty()) {
            groupDetailsLayout?.visibility = View.VISIBLE
        }
        
        closeButton?.visibility = View.VISIBLE
        
        // Only JSONException is caught here; a failing cast of the count text colour or a bad
        // colour string from Color.parseColor is not handled by this block.
        try {
            val vendorsLinkedText = groupData?.optString("vendorsLinkedInfo")
            if (!UIUtils.isNullOrEmpty(vendorsLinkedText)) {
                vendorsCountText?.let { textView ->
                    SwitchStyler.setFormattedText(requireContext(), textView, vendorsLinkedText)
                    textView.visibility = View.VISIBLE
                    textView.setTextColor(Color.parseColor(uiData?.detailProperty?.vendorCountProperty?.textColor as String))
                }
            } else {
                vendorsCountText?.visibility = View.GONE
            }
        } catch (e: JSONException) {
            LogHelper.logException("json exception on vendor count calculation", e, 6, "TVPCDetail")
        }
        
        // pcProperty and its backgroundColor are required; headerColor is stored for the header
        // background set below.
        val colors = uiData?.pcProperty!!
        headerColor = BindingUtils.resolveColor(colors.backgroundColor!!)
        // The description text colour is used when non-empty, otherwise the fixed fallback string;
        // the same rule recurs for the close button and in onFocusChange.
        val lightTextColor = if (!(colors.descriptionTextProperty.textColor as String?).isNullOrEmpty()) colors.descriptionTextProperty.textColor as String else "#696969"
        
        groupDescriptionText?.setTextColor(Color.parseColor(lightTextColor))
        groupNameText?.setTextColor(Color.parseColor(lightTextColor))
        headerLayout?.setBackgroundColor(Color.parseColor(headerColor))
        divider?.setBackgroundColor(Color.parseColor(lightTextColor))
        headerText?.setTextColor(Color.parseColor(lightTextColor))
        legalDescriptionText?.setTextColor(Color.parseColor(lightTextColor))
        
        BindingUtils.styleButton(false, vendorListButton, colors.focusStyle)
        BindingUtils.styleButton(false, groupDetailsButton, colors.focusStyle)
        BindingUtils.styleButton(false, sdkListButton, colors.focusStyle)
        
        // Paints both option rows in their unfocused look; onFocusChange later swaps in the focus
        // colours.
        tintYesOptions(lightTextColor, transparentColor)
        tintNoOptions(lightTextColor, transparentColor)
        
        sdkIcon?.drawable?.setTint(Color.parseColor(lightTextColor))
        groupIcon?.drawable?.setTint(Color.parseColor(lightTextColor))
        vendorIcon?.drawable?.setTint(Color.parseColor(lightTextColor))
        
        val closeButtonColor = if (!(colors.descriptionTextProperty.textColor as String?).isNullOrEmpty()) colors.descriptionTextProperty.textColor as String else "#696969"
        BindingUtils.styleCloseButton(false, colors.focusStyle, closeButton!!, closeButtonColor)
        
        val purpose = purposeData!!
        // Both rows are hidden and then re-shown. The consent row appears when the purpose is
        // always active or has consent; the legitimate-interest row appears only for IAB purposes
        // with hasLegInt. Example: a non-IAB purpose with neither flag keeps both rows hidden.
        consentOptionLayout?.visibility = View.GONE
        legIntOptionLayout?.visibility = View.GONE
        
        if (purpose.isAlwaysActive || purpose.hasConsent) {
            consentOptionLayout?.visibility = View.VISIBLE
        }
        
        if (purpose.isIabPurpose) {
            if (purpose.hasConsent) {
                consentOptionLayout?.visibility = View.VISIBLE
            }
            if (purpose.hasLegInt) {
                legIntOptionLayout?.visibility = View.VISIBLE
            }
        }
        
        // D-pad down from the close button goes to the consent row when it shows, and otherwise to
        // the group description.
        if (consentOptionLayout?.visibility == View.VISIBLE) {
            closeButton?.nextFocusDownId = R.id.tv_purpose_consent_option_layout_no_iab
        } else {
            closeButton?.nextFocusDownId = R.id.tv_purpose_group_description
        }
        
        if (purpose.isIabPurpose && !((uiData?.detailProperty?.vendorListButtonProperty as ButtonUIProperty?)?.textProperty?.text as String?).isNullOrEmpty()) {
            vendorListLayout?.visibility = View.VISIBLE
        }
        
        // Unlike the earlier check, this shows group details whenever showGroupDetails is true,
        // whatever the button text.
        if (purpose.showGroupDetails) {
            groupDetailsLayout?.visibility = View.VISIBLE
        }
        
        sdkListLayout?.visibility = View.GONE
        // The SDK list entry needs both hasSdks and showSdkList.
        if (purpose.hasSdks && purpose.showSdkList) {
            sdkListLayout?.visibility = View.VISIBLE
        }
        
        sdkListButton?.text = (uiData?.detailProperty?.sdkListButtonProperty as ButtonUIProperty?)?.textProperty?.text as String?
        
        if (purposeData?.isAlwaysActive == true) {
            val properties = uiData?.pcProperty!!
            // When the always-active text is empty, nothing in this branch is changed and
            // alwaysActiveText keeps its layout visibility.
            val txt = properties.alwaysActiveTextProperty.text as String?
            if (!UIUtils.isNullOrEmpty(txt)) {
                alwaysActiveText?.visibility = View.VISIBLE
                alwaysActiveText?.text = txt
                alwaysActiveText?.setTextColor(
                    RenderHelpers.parseColorOrDefault(
                        Color.GRAY,
                        properties.descriptionTextProperty.textColor as String?
                    )
                )
            }
        } else if (usesConsentToggle) {
            // In checkbox mode the yes/no boxes are hidden, and the title and subtitle become the
            // consent and legitimate-interest labels.
            consentYesCheckBox?.visibility = View.GONE
            consentNoCheckBox?.visibility = View.GONE
            
            if (purpose.isIabPurpose) {
                titleText?.text = uiData?.consentLabel
            } else {
                titleText?.text = uiData?.detailProperty?.consentText
            }
            
            subtitleText?.text = uiData!!.legIntLabel
            
            // A status of 1 means granted, as tested in restoreConsentState.
            val legIntStatus = sdk!!.getPurposeLegitInterestLocal(groupData!!.optString("groupId"))
            var legIntVisibility = View.GONE
            
            // The legitimate-interest checkbox shows only when hasLegInt is true and groupData
            // contains the legIntStatus key, whatever its value. This result replaces the row
            // visibility set above.
            if (purpose.hasLegInt) {
                val isActive = groupData!!.has("legIntStatus")
                if (isActive) {
                    legIntVisibility = View.VISIBLE
                }
            }
            
            legIntOptionLayout?.visibility = legIntVisibility
            legIntCheckBox?.visibility = legIntVisibility
            consentCheckBox?.visibility = View.VISIBLE
            
            // The yes/no mode gets no initial check state in this method; onResume sets it.
            restoreConsentState(legIntVisibility, legIntStatus)
        }
        
        headerText?.visibility = View.GONE
        // Of these two lines the second value stands. It is then replaced either by the
        // legitimate-interest row visibility in the sub-group branch or by GONE at the end.
        divider?.visibility = vendorListLayout?.visibility!!
        divider?.visibility = groupDetailsLayout?.visibility!!
        
        // requireNonNull throws when groupData has no children array. The early return keeps the
        // divider from being forced to GONE.
        if (!subGroupsShown && uiData?.groupPurposeData?.hasSubGroups == true) {
            val subGroups = Objects.requireNonNull(groupData!!.optJSONArray("children"))
            subGroupsAdapter = TvVendorListHolder(subGroups, requireContext(), sdk!!, this, uiData!!)
            subGroupsRecycler?.adapter = subGroupsAdapter
            
            headerText?.text = uiData?.detailProperty?.subGroupHeaderText
            headerText?.visibility = View.VISIBLE
            divider?.visibility = legIntOptionLayout?.visibility!!
            return
        }
        
        divider?.visibility = View.GONE
    }
    
    /**
     * Only a status equal to 1 checks a box; any other value, or a null sdk for consent, leaves it
     * unchecked. The legitimate-interest box is touched only when visibility is VISIBLE.
     */
    fun restoreConsentState(visibility: Int, legIntStatus: Int) {
        if (visibility == View.VISIBLE) {
            legIntCheckBox?.isChecked = legIntStatus == 1
        }
        
        val isConsentApproved = sdk?.getPurposeConsentLocal(groupData!!.optString("groupId")) == 1
        consentCheckBox?.isChecked = isConsentApproved
    }
    
    /**
     * Both colour states are the same, so the box tint does not change with check state. Colours
     * change only when focus moves and this is called again with focus colours.
     */
    fun tintYesOptions(borderColor: String, backgroundColor: String) {
        val states = arrayOf(
            intArrayOf(android.R.attr.state_checked),
            intArrayOf()
        )
        val colors = intArrayOf(
            Color.parseColor(borderColor),
            Color.parseColor(borderColor)
        )
        consentCheckBox?.let {
            CompoundButtonCompat.setButtonTintList(it, ColorStateList(states, colors))
        }
        consentYesCheckBox?.let {
            CompoundButtonCompat.setButtonTintList(it, ColorStateList(states, colors))
        }
        alwaysActiveText?.setTextColor(Color.parseColor(borderColor))
        titleText?.setTextColor(Color.parseColor(borderColor))
        consentOptionLayout?.setBackgroundColor(Color.parseColor(backgroundColor))
        titleText?.let { BindingUtils.tintText(it, borderColor) }
    }
    
    /**
     * Styles the second row. Its boxes are the legitimate-interest checkbox in checkbox mode and
     * the no checkbox in yes/no mode.
     */
    fun tintNoOptions(borderColor: String, backgroundColor: String) {
        val states = arrayOf(
            intArrayOf(android.R.attr.state_checked),
            intArrayOf()
        )
        val colors = intArrayOf(
            Color.parseColor(borderColor),
            Color.parseColor(borderColor)
        )
        legIntCheckBox?.let {
            CompoundButtonCompat.setButtonTintList(it, ColorStateList(states, colors))
        }
        consentNoCheckBox?.let {
            CompoundButtonCompat.setButtonTintList(it, ColorStateList(states, colors))
        }
        subtitleText?.setTextColor(Color.parseColor(borderColor))
        legIntOptionLayout?.setBackgroundColor(Color.parseColor(backgroundColor))
        subtitleText?.let { BindingUtils.tintText(it, borderColor) }
    }
    
    /**
     * Does nothing while uiData is null. For the option rows, focus applies focusTextColor and
     * focusBackgroundColor, both unwrapped with !!, and losing focus returns to the description
     * colour on the transparent background.
     */
    override fun onFocusChange(v: View, focused: Boolean) {
        uiData?.let { data ->
            val colors = data.pcProperty
            val requiredColor = if (!(colors.descriptionTextProperty.textColor as String?).isNullOrEmpty()) colors.descriptionTextProperty.textColor as String else "#696969"
            val backgroundColor = transparentColor
            
            if (v.id == R.id.tv_purpose_consent_option_layout_no_iab) {
                if (focused) {
                    tintYesOptions(colors.focusStyle.focusTextColor!!, colors.focusStyle.focusBackgroundColor!!)
                } else {
                    tintYesOptions(requiredColor, backgroundColor)
                }
            }
            
            if (v.id == R.id.tv_purpose_leg_option_layout) {
                if (focused) {
                    tintNoOptions(colors.focusStyle.focusTextColor!!, colors.focusStyle.focusBackgroundColor!!)
                } else {
                    tintNoOptions(requiredColor, backgroundColor)
                }
            }
            
            if (v.id == R.id.tvotBtnVendorList) {
                BindingUtils.styleButton(focused, vendorListButton, colors.focusStyle)
            }
            
            if (v.id == R.id.tvotBtnGroupDetails) {
                BindingUtils.styleButton(focused, groupDetailsButton, colors.focusStyle)
            }
            
            if (v.id == R.id.tvotSdkList) {
                BindingUtils.styleButton(focused, sdkListButton, colors.focusStyle)
            }
            
            if (v.id == R.id.tv_purpose_close) {
                val closeBtnFocusTextColor = if (!(colors.descriptionTextProperty.textColor as String?).isNullOrEmpty()) colors.descriptionTextProperty.textColor as String else "#696969"
                BindingUtils.styleCloseButton(focused, colors.focusStyle, closeButton!!, closeBtnFocusTextColor)
            }
        }
    }
    
    /**
     * D-pad left, resolved through BindingUtils.resolveKeyCode, acts as select. Returning false
     * lets the system handle the key, focus moves included.
     */
    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        if (!usesConsentToggle) {
            // In yes/no mode the first row selects yes and the second selects no. Consent is sent
            // and selectionState set to 1 only if that box was not already checked.
            if (v.id == R.id.tv_purpose_consent_option_layout_no_iab && BindingUtils.resolveKeyCode(keyCode, event) == KeyEvent.KEYCODE_DPAD_LEFT) {
                if (consentYesCheckBox?.isChecked != true) {
                    sendConsentUpdate(true)
                    consentYesCheckBox?.isChecked = true
                    consentNoCheckBox?.isChecked = false
                    selectionState = 1
                }
            } else if (v.id == R.id.tv_purpose_leg_option_layout && BindingUtils.resolveKeyCode(keyCode, event) == KeyEvent.KEYCODE_DPAD_LEFT) {
                if (consentNoCheckBox?.isChecked != true) {
                    sendConsentUpdate(false)
                    consentYesCheckBox?.isChecked = false
                    consentNoCheckBox?.isChecked = true
                    selectionState = 1
                }
            }
            
            // In yes/no mode the delegates are set again on every key and a content-changed event
            // is sent, so spoken feedback can follow the selection.
            titleText?.let {
                ViewCompat.setAccessibilityDelegate(it, ToggleAccessibilityDelegate(this, 1))
            }
            subtitleText?.let {
                ViewCompat.setAccessibilityDelegate(it, ToggleAccessibilityDelegate(this, 2))
            }
            titleText?.sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED)
        } else {
            // In checkbox mode the consent box flips and the new value is sent. The
            // legitimate-interest flip is stored by that checkbox's change listener, and
            // selectionState stays unchanged.
            if (v.id == R.id.tv_purpose_consent_option_layout_no_iab && BindingUtils.resolveKeyCode(keyCode, event) == KeyEvent.KEYCODE_DPAD_LEFT) {
                val isChecked = !consentCheckBox!!.isChecked
                consentCheckBox?.isChecked = isChecked
                sendConsentUpdate(isChecked)
            } else if (v.id == R.id.tv_purpose_leg_option_layout && BindingUtils.resolveKeyCode(keyCode, event) == KeyEvent.KEYCODE_DPAD_LEFT) {
                legIntCheckBox?.isChecked = !legIntCheckBox!!.isChecked
            }
        }
        
        if (v.id == R.id.tvotBtnVendorList && BindingUtils.resolveKeyCode(keyCode, event) == KeyEvent.KEYCODE_DPAD_LEFT) {
            showVendorList()
            return true
        }
        
        if (v.id == R.id.tvotBtnGroupDetails && BindingUtils.resolveKeyCode(keyCode, event) == KeyEvent.KEYCODE_DPAD_LEFT) {
            showGroupDetails()
            return true
        }
        
        // No return here: after saveAndDismiss the method goes on to the checks below.
        if (v.id == R.id.tv_purpose_close && BindingUtils.resolveKeyCode(keyCode, event) == KeyEvent.KEYCODE_DPAD_LEFT) {
            saveAndDismiss()
        }
        
        // Back is handled on ACTION_UP here, while the dialog key listener handles it on
        // ACTION_DOWN.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            saveAndDismiss()
        }
        
        // Down presses on the legal description are consumed on every key action, so focus cannot
        // move down from it.
        if (v.id == R.id.tv_purpose_legal_description && event.keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            return true
        }
        
        if (v.id == R.id.tvotSdkList && BindingUtils.resolveKeyCode(keyCode, event) == KeyEvent.KEYCODE_DPAD_LEFT) {
            showSdkList()
            return true
        }
        
        return false
    }
    
    /**
     * Reads the stored status instead of the checkboxes, so the listener gets what the sdk
     * recorded. subGroupsHost must be set, and its listAdapter must be a TvVendorListHolder whose
     * listener is a PurposeItemListener; otherwise the casts throw before dismiss.
     */
    fun saveAndDismiss() {
        val hasConsent = sdk!!.getPurposeConsentLocal(groupData!!.optString("groupId")) == 1
        val hasLegInt = sdk!!.getPurposeLegitInterestLocal(groupData!!.optString("groupId")) == 1
        
        ((subGroupsHost!!.listAdapter as TvVendorListHolder).listener as PurposeItemListener).onPurposeChanged(selectionState, hasConsent, hasLegInt)
        dismiss()
    }
    
    /**
     * Every call writes consent to the sdk. Groups whose isIabPurpose is false or missing, since
     * optBoolean defaults to false, are also passed to ConsentSyncHelper.
     */
    fun sendConsentUpdate(isChecked: Boolean) {
        val purposeId = groupData!!.optString("groupId")
        
        OTLogger.log("OneTrust", 6, "Error on sending UI events, listener set was found to be null.This could be because the activity has been recreated. \n Please set listener to get UI event callbacks.")
        sdk!!.updatePurposeConsent(purposeId, isChecked)
        
        if (!groupData!!.optBoolean("isIabPurpose")) {
            ConsentSyncHelper(requireContext(), 8).updateConsent(purposeId, sdk!!, isChecked)
        }
    }
    
    /**
     * In checkbox mode the box flips, and its change listener stores the value. In yes/no mode
     * this selects no and sends consent false, but only if no was not already checked.
     */
    fun toggleLegIntOption() {
        if (usesConsentToggle) {
            if (legIntCheckBox != null) {
                legIntCheckBox!!.isChecked = !legIntCheckBox!!.isChecked
            }
        } else if (consentNoCheckBox != null && !consentNoCheckBox!!.isChecked) {
            sendConsentUpdate(false)
            consentYesCheckBox?.isChecked = false
            consentNoCheckBox!!.isChecked = true
            selectionState = 1
        }
    }
    
    fun toggleConsentOption() {
        if (usesConsentToggle) {
            val isChecked = !consentCheckBox!!.isChecked
            consentCheckBox?.isChecked = isChecked
            sendConsentUpdate(isChecked)
            // Example: from 0 or 1 it becomes 1; from 3 it stays 3.
            selectionState = if (selectionState > 1) 3 else 1
        } else if (consentYesCheckBox != null && !consentYesCheckBox!!.isChecked) {
            sendConsentUpdate(true)
            consentYesCheckBox!!.isChecked = true
            consentNoCheckBox?.isChecked = false
            selectionState = 1
        }
    }
    
    /**
     * Used as the unfocused background of both option rows.
     */
    val transparentColor = "#00FFFFFF"
    var subGroupsAdapter: TvVendorListHolder? = null
    /**
     * Checked in bindPurposeUi; while false and sub-groups exist, a new adapter is built there.
     */
    var subGroupsShown: Boolean = false
    /**
     * Its listAdapter supplies the listener that saveAndDismiss notifies.
     */
    var subGroupsHost: MraidTransitionAnimation? = null
    var headerColor: String? = null
    /**
     * Required by PurposeItemListener; nothing to refresh here.
     */
    override fun onAdapterRefresh() {
    }
    
    /**
     * Resyncs the checkboxes from the sdk each time the fragment resumes. Here the
     * legitimate-interest box is shown to restoreConsentState whenever the legIntStatus key
     * exists, without the hasLegInt check used in bindPurposeUi.
     */
    override fun onResume() {
        super.onResume()
        
        val legIntStatus = sdk!!.getPurposeLegitInterestLocal(groupData!!.optString("groupId"))
        val hasLegIntStatus = groupData!!.has("legIntStatus")
        val visibility = if (hasLegIntStatus) View.VISIBLE else View.GONE
        
        if (usesConsentToggle) {
            restoreConsentState(visibility, legIntStatus)
        } else {
            val consentStatus = sdk!!.getPurposeConsentLocal(groupData!!.optString("groupId"))
            // Status 1 checks yes and any other value checks no; the opposite box is not cleared
            // here.
            if (consentStatus == 1) {
                consentYesCheckBox?.isChecked = true
            } else {
                consentNoCheckBox?.isChecked = true
            }
        }
    }
    
    fun showGroupDetails() {
        val fragmentManager = getChildFragmentManager()
        val existingDialog = fragmentManager.findFragmentByTag("right_docked_dialog")
        
        // A new details dialog opens only when no added fragment carries the tag checked here.
        if (existingDialog == null || !existingDialog.isAdded) {
            var dialog: IllustrationDetailsFragment? = null
            // With a null groupData no dialog is created, and the calls below do nothing.
            groupData?.let { group ->
                val bundle = Bundle().apply { putString("TVIllustration", "GroupDetails") }
                dialog = IllustrationDetailsFragment().apply { arguments = bundle }
                val hadDetails = dialog!!.groupDetails != null
                dialog!!.groupDetails = group
                if (hadDetails) {
                    dialog!!.refreshDetails()
                }
            }
            dialog?.cmpData = uiData
            dialog?.show(fragmentManager, "")
        }
    }
    
    fun showSdkList() {
        // Holds just this group's id and filters the SDK list to this purpose.
        val purposeIds = ArrayList<String>()
        groupData?.let { group ->
            group.optString("groupId")?.let { purposeIds.add(it) }
        }
        
        var tvSdkListFragment: TvSdkListFragment? = null
        sdk?.let { ohs ->
            val bundle = Bundle().apply { putString("TV_PC_CONTENT", "OT_SDK_LIST") }
            tvSdkListFragment = TvSdkListFragment().apply {
                arguments = bundle
                callbackListener = null
                selectedPurposes = purposeIds
                sdkInstance = ohs
                eventHandler = null
            }
        }
        
        // pcProperty is set on the class, not the instance, so it is set even when sdk is null and
        // no list is shown.
        TvSdkListFragment.pcProperty = uiData?.pcProperty
        tvSdkListFragment?.show(childFragmentManager, "OT_SDK_LIST")
    }
    
    fun showVendorList() {
        // Maps this group's id to its type so the vendor list is filtered to this one purpose.
        val purposeMap = HashMap<String, String>()
        groupData?.let { group ->
            group.optString("groupId")?.let { id ->
                group.optString("type")?.let { type ->
                    purposeMap[id] = type
                }
            }
        }
        
        var vendorListFragment: VendorListTvFragment? = null
        // Without an sdk no fragment is built and the show call below does nothing.
        sdk?.let { ohs ->
            vendorListFragment = VendorListTvFragment().apply {
                arguments = Bundle().apply { putString("TV_PC_CONTENT", "OT_VENDOR_LIST") }
                callbackListener = null
                eventHandler = null
                otPublishersHeadlessSDK = ohs
                otVendorUtils = ohs.otVendorUtils
                filterByPurpose = true
                selectedPurposeMap = purposeMap
                vendorListMode = "iab"
            }
        }
        
        vendorListFragment?.show(childFragmentManager, "OT_VENDOR_LIST")
    }
    
    /**
     * Runs after the dialog window exists. It docks the sheet to the end edge at a fixed width and
     * full height, and paints it with the resolved pcProperty background, which must not be null.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            val layoutParams = attributes.apply {
                gravity = Gravity.CENTER_HORIZONTAL or Gravity.END
                width = resources.getDimensionPixelSize(R.dimen.ot_tv_pref_width)
                height = WindowManager.LayoutParams.MATCH_PARENT
            }
            attributes = layoutParams
            setWindowAnimations(R.style.BottomSheetAnimation)
            decorView.setBackgroundColor(Color.parseColor(BindingUtils.resolveColor(uiData?.pcProperty?.backgroundColor!!)))
        }
    }
    
    /**
     * Required by PurposeItemListener; this sheet does nothing on selection.
     */
    override fun onPurposeSelected(index: Int) {
    }
    
    /**
     * Required by PurposeItemListener; changes are reported from saveAndDismiss instead.
     */
    override fun onPurposeChanged(selectionState: Int, hasConsent: Boolean, hasLegInt: Boolean) {
    }
}
