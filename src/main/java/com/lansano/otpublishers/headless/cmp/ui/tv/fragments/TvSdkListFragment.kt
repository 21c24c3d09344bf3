/*
 * Shows a full-height bottom-sheet list of SDKs for TV and keeps a detail pane beside it.
 * onCreateView reads vendor JSON from the default or profile-scoped preferences, builds the list
 * properties, wires every button to this fragment's key and focus listeners, and opens details for
 * the first filtered item. Later D-pad keys reach onKey. From there they toggle alphabet brackets,
 * open the purpose filter dialog, or dispatch consent actions. Two selections drive the adapter's
 * filtering: selectedAlphabets and selectedPurposes. The static pcProperty must be assigned before
 * the view is created, because styling and the adapter depend on it.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments

import android.app.Dialog
import android.app.UiModeManager
import android.content.Context
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.view.ViewCompat
import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lansano.otpublishers.headless.R
import com.lansano.otpublishers.headless.Internal.Event.EventRecorder
import com.lansano.otpublishers.headless.Internal.Helper.OTHelper
import com.lansano.otpublishers.headless.Internal.Log.OTLogger
import com.lansano.otpublishers.headless.Internal.Preferences.OTPreferencesFactory
import com.lansano.otpublishers.headless.Internal.Preferences.ProfilePreferences
import com.lansano.otpublishers.headless.Internal.UIUtils
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lansano.otpublishers.headless.UI.TVUI.datautils.CategoryDataProvider
import com.lansano.otpublishers.headless.UI.TVUI.datautils.TvDataStore
import com.lansano.otpublishers.headless.UI.TVUI.datautils.TvDataUtils
import com.lansano.otpublishers.headless.UI.UIProperty.ButtonUIProperty
import com.lansano.otpublishers.headless.UI.UIProperty.FilterUIProperty2
import com.lansano.otpublishers.headless.UI.UIProperty.FilterUIProperty3
import com.lansano.otpublishers.headless.UI.UIProperty.PCUIProperty
import com.lansano.otpublishers.headless.UI.fragment.OTFragmentUtils
import com.lansano.otpublishers.headless.cmp.CmpPropertyBuilder
import com.lansano.otpublishers.headless.cmp.ui.tv.adapters.TvFilterAdapter
import app.render.RenderHelpers

import org.json.JSONException
import org.json.JSONObject

/**
 * Registered as the key and focus listener for its own buttons, so onKey and onFocusChange branch
 * on the view id rather than on separate listener objects.
 */
class TvSdkListFragment : BottomSheetDialogFragment(), View.OnKeyListener,
    View.OnFocusChangeListener {
    /**
     * When non-null, dispatchEvent forwards key codes here instead of making its own event call,
     * so a host can take over the action buttons.
     */
    var callbackListener: TVFocusListener? = null
    lateinit var sdkList: RecyclerView
    /**
     * The four focus redirector views stay hidden unless the focus bridge is enabled in
     * onCreateView. Each one gets a FocusRedirectListener2 with its own index, from 0 to 3.
     */
    lateinit var rightFocusRedirectorViewForDetailsPage: View
    lateinit var leftFocusRedirectorViewForDetailsPage: View
    lateinit var filterFocusRedirectorView: View
    lateinit var filterAlphabetAF: Button
    lateinit var filterAlphabetGL: Button
    lateinit var filterAlphabetMR: Button
    lateinit var filterAlphabetSZ: Button
    lateinit var sdkListFilter: ImageButton
    lateinit var focusRedirectorViewForRVItems: View
    lateinit var sdkMainLyt: RelativeLayout
    lateinit var pcButtonLyt: LinearLayout
    lateinit var sdkListBack: ImageButton
    lateinit var sdkCloseIcon: ImageButton
    lateinit var sdkListTitle: TextView
    lateinit var btnSdkListConfirm: Button
    lateinit var btnSdkListAccept: Button
    lateinit var btnSdkListReject: Button
    lateinit var btnClose: Button
    lateinit var buttonDivider: View
    /**
     * Holds the detail fragment most recently created by showSdkDetail. onKey calls handleBack on
     * it when isDetailShown is true.
     */
    var sdkDetailFragment: SdkDetailFragment? = null
    /**
     * Remains null when hostActivity or pcProperty was null at view creation, so every use goes
     * through a safe call.
     */
    var sdkListAdapter: TvFilterAdapter? = null
    /**
     * Bracket key most recently turned on. It falls back to "A_F" when no bracket is selected, and
     * onCreate initializes it before any toggle can read it.
     */
    lateinit var selectedAlphabet: String

    @JvmField
    var selectedAlphabets: ArrayList<String>? = null
    lateinit var sdkCloseIconLabel: TextView
    /**
     * Purpose objects chosen in the vendor filter dialog. A non-empty list marks the filter icon
     * as active. The same list object is shared with the adapter's selectedMap and with the filter
     * fragment's selectedItems.
     */
    var selectedPurposes: ArrayList<JSONObject> = ArrayList()

    @JvmField
    var filterIndex = 0

    @JvmField
    var isDetailShown = false
    var eventHandler: EventRecorder? = null
    var sdkInstance: OTPublishersHeadlessSDK? = null
    var sdkListProperty: FilterUIProperty3? = null

    /**
     * Captured once in onCreate. A null value makes onCreateView return the bare layout and makes
     * onViewCreated skip its config check and the TV announcement.
     */
    var hostActivity: FragmentActivity? = null

    /**
     * Receives forwarded key codes. Code 24 only redraws the list from the adapter's current data,
     * and D-pad right moves focus onto the confirm button.
     */
    fun onFilterKeyAction(keyCode: Int) {
        if (keyCode == 24) {
            sdkListAdapter?.notifyDataSetChanged()
        }

        if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            btnSdkListConfirm.requestFocus()
        }
    }

    /**
     * Callers pass a key code together with an event name. Only one of the two is used: the code
     * goes to callbackListener when one is set, otherwise the name goes into the event call along
     * with the activity, the SDK instance and the recorder.
     */
    fun dispatchEvent(keyCode: Int, eventName: String) {
        val listener = callbackListener
        if (listener != null) {
            listener.onFilterKeyAction(keyCode)
        } else {
            com.bumptech.glide.d.p(
                activity,
                sdkInstance,
                eventHandler,
                eventName,
                TvDataUtils.getDataProvider()
            )
        }
    }

    /**
     * Flips one bracket button, keeps selectedAlphabet consistent, then re-filters. Example: with
     * ["A_F","M_R"] selected and selectedAlphabet "M_R", turning off M_R leaves ["A_F"]. Since
     * "M_R" is no longer present, selectedAlphabet becomes the last entry, "A_F". Turning off
     * every bracket resets it to "A_F".
     */
    fun toggleAlphabetFilter(
        button: Button,
        alphabet: String
    ) {

        // The selected flag is flipped first so that the branch below reads the new state, not the
        // old one.
        button.setSelected(!button.isSelected)
        if (!button.isSelected) {
            selectedAlphabets?.remove(alphabet)
            setFilterButtonState(
                button,
                false,
                pcProperty?.menuProperty?.backgroundColor,
                pcProperty?.menuProperty?.textColor
            )

            // The !! calls rely on onCreate having created the list before any key reaches this
            // method.
            if (selectedAlphabets!!.size == 0) {
                selectedAlphabet = "A_F"
            } else if (!selectedAlphabets!!.contains(selectedAlphabet)) {
                selectedAlphabet = selectedAlphabets!![selectedAlphabets!!.size - 1]
            }
        } else {
            selectedAlphabet = alphabet
            selectedAlphabets?.add(alphabet)
            setFilterButtonState(
                button,
                true,
                pcProperty?.menuProperty?.backgroundColor,
                pcProperty?.menuProperty?.textColor
            )
        }

        // The bracket list must reach the adapter before getFilteredItems runs, otherwise the
        // result would reflect the previous selection.
        val alphabets = selectedAlphabets
        if (alphabets != null) {
            sdkListAdapter?.alphabetBracket = alphabets
        }

        val filtered: ArrayList<JSONObject>? = sdkListAdapter?.getFilteredItems()
        // An empty result gets a single placeholder row and no detail pane. Otherwise the first
        // row is selected and its details are shown.
        if (filtered != null && filtered.isEmpty()) {
            addEmptyFilterItem(filtered)
        } else {
            sdkListAdapter?.selectedIndex = 0
            sdkListAdapter?.notifyDataSetChanged()
            if (filtered != null && !filtered.isEmpty()) {
                // Each change in the filter result opens a fresh detail fragment for the new first
                // item.
                showSdkDetail(filtered.get(0))
            }
        }
    }

    /**
     * Two styling paths: when the confirm property names a buttonType, the shared helper styles
     * the button. Otherwise the given tint and text colors are applied. With no pcProperty nothing
     * changes.
     */
    fun setFilterButtonState(
        button: Button,
        selected: Boolean,
        tint: String?,
        text: String?
    ) {

        if (pcProperty?.confirmMyChoiceProperty != null && !pcProperty?.confirmMyChoiceProperty!!.buttonType.isNullOrEmpty()) {
            com.bumptech.glide.d.v(
                false,
                button,
                selected,
                pcProperty?.confirmMyChoiceProperty,
                pcProperty?.menuProperty
            )
        } else if (pcProperty != null) {
            applyButtonColors(
                tint,
                text,
                button,
                pcProperty!!
            )
        }
    }

    /**
     * Does nothing unless both color strings are present. Buttons get the tint as background
     * (BLACK fallback argument) and the text color (GRAY fallback argument). An ImageButton's icon
     * tint uses the text color, unless the purpose filter is active, in which case the menu colors
     * replace both the background and the icon tint.
     */
    fun applyButtonColors(
        tint: String?,
        text: String?,
        button: View,
        pcProperty: PCUIProperty
    ) {

        if (tint != null && text != null) {
            button.background.setTint(
                RenderHelpers.parseColorOr(
                    Color.BLACK,
                    tint
                )
            )
            if (button is Button) {
                button.setTextColor(RenderHelpers.parseColorOr(Color.GRAY, text))
            } else if (button is ImageButton) {
                // Starts from the caller's text color and is replaced only when isFilterActive
                // reports selected purposes.
                var colorString: String? = text
                if (isFilterActive(button)) {
                    colorString = pcProperty.menuProperty!!.textColor
                    val tintString = pcProperty.menuProperty!!.backgroundColor
                    button.background.setTint(
                        RenderHelpers.parseColorOr(
                            Color.BLACK,
                            tintString
                        )
                    )
                }
                ImageViewCompat.setImageTintList(
                    button,
                    ColorStateList.valueOf(
                        RenderHelpers.parseColorOr(
                            Color.GRAY,
                            colorString
                        )
                    )
                )
            }
        }
    }


    /**
     * Builds a new detail fragment, wires it back to this list, and swaps it into the detail
     * container. The statics on SdkDetailFragment are shared by all its instances, so they are
     * assigned before the transaction commits. Because of addToBackStack, every call adds one
     * entry to the child back stack.
     */
    fun showSdkDetail(sdkDetails: JSONObject) {
        val sdkDetailFragment = SdkDetailFragment()

        val args = Bundle()
        args.putString("FRAGMENT_TAG", "OT_SDK_DETAIL_FRAGMENT")
        sdkDetailFragment.arguments = args
        sdkDetailFragment.listFragment = this
        sdkDetailFragment.sdkDetails = sdkDetails
        sdkDetailFragment.eventHandler = eventHandler
        sdkDetailFragment.sdkInstance = sdkInstance
        // Stored so that onKey can later call handleBack on the fragment currently shown.
        this.sdkDetailFragment = sdkDetailFragment
        SdkDetailFragment.pcProperty = pcProperty
        SdkDetailFragment.sdkListProperty = sdkListProperty

        val fragmentTransaction = childFragmentManager.beginTransaction()
        fragmentTransaction.replace(2131362809, sdkDetailFragment)
            .addToBackStack(null)
            .commit()

        sdkDetailFragment.getLifecycle().addObserver(
            androidx.savedstate.internal.a_2(this, 3)
        )
    }

    /**
     * Updates a filter button's spoken label, then its colors in one of three states. The states
     * are focused, unfocused but active, and unfocused and inactive. Each state uses the shared
     * helper when the property has a buttonType, and plain colors otherwise.
     */
    fun applyFilterButtonStyle(
        isFocused: Boolean,
        button: View,
        property: ButtonUIProperty
    ) {


        // Accessibility: attach screen reader aria-label based on state
        val currentActivity = hostActivity
        val accessibilityEnabled =
            currentActivity != null && OTFragmentUtils.isAccessibilityEnabled(currentActivity)
        // Labels are rebuilt only while accessibility is enabled, and the label builders are
        // always told accessibility is on.
        if (accessibilityEnabled) {
            if (button is Button) {
                val filterName: String =
                    if (pcProperty?.alphabetFilterAriaLabel != null) pcProperty!!.alphabetFilterAriaLabel else ""
                val labelText = button.getText().toString()
                // For alphabet buttons, active means the bracket matching this button's text is
                // selected.
                val isActive: Boolean = isFilterActive(button)
                val selectedText: String =
                    if (pcProperty?.selectedAriaLabel != null) pcProperty!!.selectedAriaLabel else "Selected"
                button.setContentDescription(
                    OTFragmentUtils.buildButtonAriaLabel(
                        filterName,
                        labelText,
                        selectedText,
                        true,
                        isFocused,
                        isActive
                    )
                )
            } else if (button is ImageButton) {
                val filterLabelText: String =
                    if (pcProperty?.filterLabel != null) pcProperty!!.filterLabel else ""
                // The icon's active state always comes from sdkListFilter, whatever view was
                // passed in, which is the only ImageButton this method is called with here.
                val isActive: Boolean = isFilterActive(sdkListFilter)
                val selectedText: String =
                    if (pcProperty?.selectedAriaLabel != null) pcProperty!!.selectedAriaLabel else "Selected"
                button.setContentDescription(
                    OTFragmentUtils.buildFilterAriaLabel(
                        filterLabelText,
                        true,
                        isFocused,
                        isActive,
                        selectedText
                    )
                )
            }
        }

        // Focused styling takes priority over the active state. Nothing changes in the color path
        // unless both focus colors are non-empty.
        if (isFocused) {
            if (!UIUtils.isNullOrEmpty(property.buttonType)) {
                com.bumptech.glide.d.v(
                    true,
                    button,
                    false,
                    pcProperty?.confirmMyChoiceProperty,
                    pcProperty?.menuProperty
                )
            } else if (!UIUtils.isNullOrEmpty(property.focusBackgroundColor)
                && !UIUtils.isNullOrEmpty(property.focusTextColor)
            ) {
                // Color.parseColor throws IllegalArgumentException for strings it cannot parse, so
                // the focus colors must be valid color strings.
                button.background?.setTint(
                    Color.parseColor(
                        property.focusBackgroundColor
                    )
                )
                if (button is Button) {
                    button.setTextColor(Color.parseColor(property.focusTextColor))
                } else if (button is ImageButton) {
                    ImageViewCompat.setImageTintList(
                        button,
                        ColorStateList.valueOf(
                            Color.parseColor(property.focusTextColor)
                        )
                    )
                }
            }
        } else if (isFilterActive(button)) {
            // Active but unfocused: the menu colors mark the selection, passing GREEN as the
            // background fallback argument.
            if (!UIUtils.isNullOrEmpty(property.buttonType)) {
                com.bumptech.glide.d.v(
                    false,
                    button,
                    true,
                    pcProperty?.confirmMyChoiceProperty,
                    pcProperty?.menuProperty
                )
            } else {
                button.background.setTint(
                    RenderHelpers.parseColorOr(
                        Color.GREEN,
                        pcProperty?.menuProperty?.backgroundColor
                    )
                )

                if (button is Button) {
                    button.setTextColor(
                        RenderHelpers.parseColorOr(
                            Color.GRAY,
                            pcProperty?.menuProperty?.textColor
                        )
                    )
                } else if (button is ImageButton) {
                    // Unlike the Button branch there is no fallback color here, so menuProperty
                    // and its textColor must be set and parseable.
                    ImageViewCompat.setImageTintList(
                        button,
                        ColorStateList.valueOf(
                            Color.parseColor(
                                pcProperty?.menuProperty?.textColor!!
                            )
                        )
                    )
                }
            }
        } else {
            // Inactive and unfocused: the property's own background and default text colors are
            // applied.
            if (!UIUtils.isNullOrEmpty(property.buttonType)) {
                com.bumptech.glide.d.v(
                    false,
                    button,
                    false,
                    pcProperty?.confirmMyChoiceProperty,
                    pcProperty?.menuProperty
                )
            } else {
                button.background.setTint(
                    RenderHelpers.parseColorOr(
                        Color.GREEN,
                        property.backgroundColor
                    )
                )

                if (button is Button) {
                    button.setTextColor(
                        RenderHelpers.parseColorOr(
                            Color.GRAY,
                            property.defaultTextColor()
                        )
                    )
                } else if (button is ImageButton) {
                    ImageViewCompat.setImageTintList(
                        button,
                        ColorStateList.valueOf(
                            RenderHelpers.parseColorOr(
                                Color.GRAY,
                                property.defaultTextColor()
                            )
                        )
                    )
                }
            }
        }
    }

    /**
     * ImageButton does not extend Button, so the filter icon takes the first branch and counts as
     * active whenever any purpose is selected. For an alphabet button, each bracket key is tested
     * against its first letter. For example, with only "G_L" selected, just the "G_L"/"G" pair can
     * succeed.
     */
    fun isFilterActive(button: View): Boolean {
        if (button !is Button) {
            return !selectedPurposes.isEmpty()
        } else {
            return matchesAlphabet(button, "A_F", "A") ||
                    matchesAlphabet(button, "G_L", "G") ||
                    matchesAlphabet(button, "M_R", "M") ||
                    matchesAlphabet(button, "S_Z", "S")
        }
    }

    /**
     * Requires the bracket key to be in selectedAlphabets and the text check on the button's label
     * with the given letter to pass. A null list always gives false.
     */
    fun matchesAlphabet(button: Button, alphabetKey: String, prefix: String): Boolean {
        return selectedAlphabets != null && selectedAlphabets!!
            .contains(alphabetKey) && kotlin.text.w_2.v(button.getText().toString(), prefix, false)
    }

    /**
     * Called with the purposes chosen in the filter dialog. The new list replaces both this
     * fragment's reference and the adapter's selectedMap. The method then restyles the filter icon
     * as unfocused and re-filters the same way toggleAlphabetFilter does. Last, it refreshes the
     * icon's selected flag and, when accessibility is on, its spoken label.
     */
    fun onPurposesUpdated(selectedList: ArrayList<JSONObject>) {
        this.selectedPurposes = selectedList

        sdkListAdapter?.selectedMap = selectedList

        // The icon is styled as unfocused here, and any focus change afterwards restyles it
        // through onFocusChange.
        if (pcProperty != null && pcProperty!!.confirmMyChoiceProperty != null) {
            applyFilterButtonStyle(false, sdkListFilter, pcProperty!!.confirmMyChoiceProperty)
        }

        val filtered: ArrayList<JSONObject>? = sdkListAdapter?.getFilteredItems()
        if (filtered != null && filtered.isEmpty()) {
            addEmptyFilterItem(filtered)
        } else {
            sdkListAdapter?.selectedIndex = 0
            sdkListAdapter?.notifyDataSetChanged()

            if (filtered != null && !filtered.isEmpty()) {
                showSdkDetail(filtered[0])
            }
        }

        // Update filter button selected state and accessibility
        sdkListFilter.setSelected(isFilterActive(sdkListFilter))
        val currentActivity = hostActivity
        if (currentActivity != null && OTFragmentUtils.isAccessibilityEnabled(currentActivity)) {
            val filterLabelText: String =
                if (pcProperty?.filterLabel != null) pcProperty!!.filterLabel else ""
            val isFocused = sdkListFilter.isFocused()
            val isActive: Boolean = isFilterActive(sdkListFilter)
            val selectedText: String =
                if (pcProperty?.selectedAriaLabel != null) pcProperty!!.selectedAriaLabel else "Selected"
            sdkListFilter.setContentDescription(
                OTFragmentUtils.buildFilterAriaLabel(
                    filterLabelText,
                    true,
                    isFocused,
                    isActive,
                    selectedText
                )
            )
        }
    }

    /**
     * Appends a placeholder row to the list that getFilteredItems returned. The row carries the
     * store's name and the IS_EMPTY_OBJECT flag. It then selects row 0 and refreshes the list.
     */
    fun addEmptyFilterItem(
        filtered: ArrayList<JSONObject>
    ) {

        val emptyObj = JSONObject()
        try {
            emptyObj.put("name", TvDataStore.getInstance().name)
            emptyObj.put("IS_EMPTY_OBJECT", true)
        } catch (e: JSONException) {
            com.bumptech.glide.f.k("JSONException : ", e, 3, "TvSDKListFilter")
        }
        filtered.add(emptyObj)

        sdkListAdapter?.selectedIndex = 0
        sdkListAdapter?.notifyDataSetChanged()
    }

    /**
     * Opens the purpose filter as a child dialog. It passes the live selectedPurposes list and
     * this fragment as the action listener. The statics on TVVendorListFilterFragment are shared,
     * so they are set before show.
     */
    fun showVendorFilter() {
        val filterFragment = TVVendorListFilterFragment()
        val args = Bundle()
        args.putString("TV_PC_CONTENT", "OT_SDK_FILTER")
        filterFragment.arguments = args
        filterFragment.selectedItems = selectedPurposes
        filterFragment.actionListener = this
        TVVendorListFilterFragment.pcProperty = pcProperty
        TVVendorListFilterFragment.sdkListProperty = sdkListProperty
        filterFragment.show(childFragmentManager, "OT_VENDOR_FILTER")
    }


    /**
     * Runs before the view exists. It sets up the alphabet state that toggleAlphabetFilter
     * dereferences with !!, and caches the activity that later methods use.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.hostActivity = getActivity()
        selectedAlphabets = ArrayList()
        selectedAlphabet = "A_F"
    }

    /**
     * Expands the sheet fully as soon as the dialog is shown, so the list does not open half
     * collapsed.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener {
            val bottomSheet =
                dialog.findViewById<View?>(com.google.android.material.R.id.design_bottom_sheet)
            if (null != bottomSheet) {
                val behavior: BottomSheetBehavior<View> =
                    BottomSheetBehavior.from(bottomSheet)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }


        // Handles BACK and gamepad B only on key-up. It first moves accessibility focus to the
        // main layout, then dismisses and consumes the event. Key-down events and other keys fall
        // through with false.
        dialog.setOnKeyListener { _, keyCode: Int, event: KeyEvent ->
            if (event.action == KeyEvent.ACTION_UP && ((keyCode == KeyEvent.KEYCODE_BUTTON_B) || (keyCode == KeyEvent.KEYCODE_BACK))) {

                sdkMainLyt.performAccessibilityAction(
                    AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS,
                    null
                )
                dialog.dismiss()
                return@setOnKeyListener true
            }
            false
        }
        return dialog
    }

    /**
     * Builds and configures the whole screen: layout, list properties, vendor JSON, view lookups,
     * focus bridge, listeners, colors, close controls and adapter. It then shows the first
     * filtered item's details. Requires hostActivity, and needs pcProperty for styling and for the
     * adapter.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val activity = this.hostActivity
        if (activity != null) {
            // When the TV theme applies, the inflater is cloned with a themed context so the
            // layout picks up that theme.
            val rootView = if (UIUtils.shouldUseTvTheme(activity))
                inflater.cloneInContext(ContextThemeWrapper(activity, 2132017822))
                    .inflate(2131558697, container, false)
            else
                inflater.inflate(2131558697, container, false)
            // When the helper returns no data, the list properties stay null, and so do the title,
            // background and filter visibility that depend on them.
            val data = com.bumptech.glide.d.F(activity)
            val sdkListPropertyObj: FilterUIProperty3? =
                if (data != null) CmpPropertyBuilder(22, activity, 0).build(data) else null
            val defaultPreferences = activity.getSharedPreferences(
                "com.lansano.otpublishers.headless.preference.OT_CMP_DEFAULT_USER",
                Context.MODE_PRIVATE
            )
            // With multi-profile enabled, vendor data is read from the active profile's store
            val useCmpDefaultUser = com.moloco.sdk.internal.publisher.F_2.a
            var profilePreferences: SharedPreferences? = null
            var fallbackProfilePreferences: SharedPreferences? = null
            var isMultiProfile = false
            // The vendor store is picked three ways. If flag F_2.a is set and multi-profile is
            // enabled, a ProfilePreferences built with 0 is used. If F_2.a is clear and
            // multi-profile is enabled, one built with 1 is used. Otherwise the default
            // preferences are used. Both branches read the enable flag from the same kind of
            // factory choice.
            if (useCmpDefaultUser && OTHelper.readBooleanPreference(
                    false,
                    (if (useCmpDefaultUser) OTPreferencesFactory(activity, ".OT_CMP_DEFAULT_USER", 0)
                    else OTPreferencesFactory(activity, "OTT_DEFAULT_USER", 0)).getPreferences(),
                    "OT_ENABLE_MULTI_PROFILE"
                )
            ) {
                // A missing active profile id is read as an empty string and still passed to
                // ProfilePreferences.
                val profileId = defaultPreferences.getString("OT_ACTIVE_PROFILE_ID", "")
                OTLogger.log("OTCMP", 3, "activeprofileId = " + profileId)
                profilePreferences = ProfilePreferences(activity, defaultPreferences, profileId, 0)
                isMultiProfile = true
            } else if (OTHelper.readBooleanPreference(
                    false,
                    (if (com.moloco.sdk.internal.publisher.F_2.a) OTPreferencesFactory(activity, ".OT_CMP_DEFAULT_USER", 0)
                    else OTPreferencesFactory(activity, "OTT_DEFAULT_USER", 0)).getPreferences(),
                    "OT_ENABLE_MULTI_PROFILE"
                )
            ) {
                val profileId = defaultPreferences.getString("OT_ACTIVE_PROFILE_ID", "")
                fallbackProfilePreferences = ProfilePreferences(activity, defaultPreferences, profileId, 1)
                isMultiProfile = true
            }
            val preferences: SharedPreferences? =
                if (com.moloco.sdk.internal.publisher.F_2.a && isMultiProfile) profilePreferences
                else if (isMultiProfile) fallbackProfilePreferences
                else defaultPreferences
            // A missing vendor key yields "{}", which parses to an empty object.
            val vendorUIDataString = preferences!!.getString(
                "OT_CMP_VENDOR_DATA",
                "{}"
            )
            // Starts as an empty object, so an empty string or a parse error leaves no
            // vendorListUIData and the filter icon stays visible.
            var tvStringData: JSONObject? = JSONObject()
            if (!vendorUIDataString.isNullOrEmpty()) {
                try {
                    tvStringData = JSONObject(vendorUIDataString)
                } catch (e: Exception) {
                    OTLogger.log(
                        "OTCMP",
                        android.util.Log.ERROR,
                        "Error parsing Vendor json"
                    )
                }
            }
            val vendorListUIData = tvStringData!!.optJSONObject("vendorListUIData")
            // org.json's optBoolean returns false for a missing key. So a "general" object without
            // showFilterIcon hides the icon, while a missing "general" or vendorListUIData gives
            // null and keeps it visible.
            val showFilterIcon = vendorListUIData?.optJSONObject("general")
                ?.optBoolean("showFilterIcon")
            val visibility =
                if (showFilterIcon == false) View.GONE else View.VISIBLE
            val filterProperty = sdkListPropertyObj?.filterProperty as FilterUIProperty2?
            if (filterProperty != null) {
                // The visibility is stored on the filter property and read back further down when
                // the filter icon is shown or hidden.
                filterProperty.filterVisibility = visibility
            }
            this.sdkListProperty = sdkListPropertyObj
            this.sdkList = rootView.findViewById(R.id.tv_sdk_list)
            sdkList.setHasFixedSize(true)
            val layoutManager: LinearLayoutManager =
                LinearLayoutManager(getActivity())
            sdkList.setLayoutManager(layoutManager)
            sdkMainLyt = rootView.findViewById(R.id.tv_sdk_main_lyt)
            pcButtonLyt = rootView.findViewById(R.id.tv_btn_sdk_layout)
            sdkListBack = rootView.findViewById(R.id.ot_sdk_back)
            sdkListTitle = rootView.findViewById(R.id.tv_sdk_title)
            btnSdkListConfirm = rootView.findViewById(R.id.tv_btn_sdk_confirm)
            btnSdkListAccept = rootView.findViewById(R.id.tv_btn_sdk_accept)
            btnSdkListReject = rootView.findViewById(R.id.tv_btn_sdk_reject)
            sdkListFilter = rootView.findViewById(R.id.ot_sdk_tv_filter)
            filterAlphabetAF = rootView.findViewById(R.id.ot_tv_alphabet_a_f_sdk)
            filterAlphabetGL = rootView.findViewById(R.id.ot_tv_alphabet_g_l_sdk)
            filterAlphabetMR = rootView.findViewById(R.id.ot_tv_alphabet_m_r_sdk)
            filterAlphabetSZ = rootView.findViewById(R.id.ot_tv_alphabet_s_z_sdk)
            buttonDivider = rootView.findViewById(R.id.ot_sdk_button_div)
            btnClose = rootView.findViewById(R.id.ot_tv_sdk_close_button)
            sdkCloseIcon = rootView.findViewById(R.id.ot_tv_sdk_close)
            sdkCloseIconLabel = rootView.findViewById(R.id.ot_tv_close_icon_text)
            focusRedirectorViewForRVItems = rootView.findViewById(R.id.sdk_list_focus_redirector)
            rightFocusRedirectorViewForDetailsPage =
                rootView.findViewById(2131363023)
            leftFocusRedirectorViewForDetailsPage =
                rootView.findViewById(2131363022)
            filterFocusRedirectorView = rootView.findViewById(2131363025)

            // With the focus bridge on, the redirector views become focusable targets. Moving left
            // from any of the three action buttons goes to the view found above with the same id
            // as rightFocusRedirectorViewForDetailsPage.
            val isFocusBridgeEnabled = OTFragmentUtils.isFocusBridgeEnabled(activity)
            if (isFocusBridgeEnabled) {
                focusRedirectorViewForRVItems.setVisibility(View.VISIBLE)
                rightFocusRedirectorViewForDetailsPage.setVisibility(View.VISIBLE)
                leftFocusRedirectorViewForDetailsPage.setVisibility(View.VISIBLE)
                filterFocusRedirectorView.setVisibility(View.VISIBLE)

                btnSdkListConfirm.setNextFocusLeftId(2131363023)
                btnSdkListAccept.setNextFocusLeftId(2131363023)
                btnSdkListReject.setNextFocusLeftId(2131363023)
            }

            // Every button is routed to this fragment's onKey and onFocusChange, which tell them
            // apart by view id. A button added to the layout needs both registrations and a
            // matching id branch.
            sdkListBack.setOnKeyListener(this)
            btnSdkListReject.setOnKeyListener(this)
            btnSdkListAccept.setOnKeyListener(this)
            btnSdkListConfirm.setOnKeyListener(this)
            sdkListFilter.setOnKeyListener(this)
            filterAlphabetAF.setOnKeyListener(this)
            filterAlphabetGL.setOnKeyListener(this)
            filterAlphabetMR.setOnKeyListener(this)
            filterAlphabetSZ.setOnKeyListener(this)
            sdkListBack.onFocusChangeListener = this
            btnSdkListReject.onFocusChangeListener = this
            btnSdkListAccept.onFocusChangeListener = this
            btnSdkListConfirm.onFocusChangeListener = this
            sdkListFilter.onFocusChangeListener = this
            filterAlphabetAF.onFocusChangeListener = this
            filterAlphabetGL.onFocusChangeListener = this
            filterAlphabetMR.onFocusChangeListener = this
            filterAlphabetSZ.onFocusChangeListener = this
            btnClose.onFocusChangeListener = this
            btnClose.setOnKeyListener(this)
            sdkCloseIcon.setOnKeyListener(this)
            sdkCloseIcon.onFocusChangeListener = this

            focusRedirectorViewForRVItems.setOnFocusChangeListener(FocusRedirectListener2(this, 0))
            rightFocusRedirectorViewForDetailsPage.setOnFocusChangeListener(
                FocusRedirectListener2(
                    this,
                    1
                )
            )
            leftFocusRedirectorViewForDetailsPage.setOnFocusChangeListener(
                FocusRedirectListener2(
                    this,
                    2
                )
            )
            filterFocusRedirectorView.setOnFocusChangeListener(FocusRedirectListener2(this, 3))

            val backgroundColor = sdkListProperty?.backgroundColor
            val pc = pcProperty
            // The string read here also colors the title, the button divider and the close label
            // below, each with a GRAY fallback argument.
            val title = pc?.textStyle?.f as String?
            if (pc != null) {
                val confirmProperty = pc.confirmMyChoiceProperty
                val confirmTint = confirmProperty.backgroundColor
                val confirmText = confirmProperty.textColor
                com.bumptech.glide.d.q(confirmProperty, btnSdkListConfirm)
                com.bumptech.glide.d.q(pc.acceptAllButtonProperty, btnSdkListAccept)
                com.bumptech.glide.d.q(pc.rejectAllButtonProperty, btnSdkListReject)
                val menuProperty = pc.menuProperty
                // Initial styling follows the same rule as setFilterButtonState. The shared helper
                // is used when the confirm property has a buttonType, otherwise confirm colors are
                // used. The filter icon already shows as active if purposes were selected before
                // the view was built.
                if (!confirmProperty.buttonType.isNullOrEmpty()) {
                    com.bumptech.glide.d.v(false, filterAlphabetAF, false, confirmProperty, menuProperty)
                    com.bumptech.glide.d.v(false, filterAlphabetGL, false, confirmProperty, menuProperty)
                    com.bumptech.glide.d.v(false, filterAlphabetMR, false, confirmProperty, menuProperty)
                    com.bumptech.glide.d.v(false, filterAlphabetSZ, false, confirmProperty, menuProperty)
                    com.bumptech.glide.d.v(
                        false,
                        sdkListFilter,
                        isFilterActive(sdkListFilter),
                        confirmProperty,
                        menuProperty
                    )
                } else {
                    applyButtonColors(confirmTint, confirmText, filterAlphabetAF, pc)
                    applyButtonColors(confirmTint, confirmText, filterAlphabetGL, pc)
                    applyButtonColors(confirmTint, confirmText, filterAlphabetMR, pc)
                    applyButtonColors(confirmTint, confirmText, filterAlphabetSZ, pc)
                    applyButtonColors(confirmTint, confirmText, sdkListFilter, pc)
                }
                com.bumptech.glide.d.y(false, confirmProperty, sdkListBack, title)
                com.bumptech.glide.d.y(false, confirmProperty, sdkCloseIcon, title)
            }

            // Set again in onViewCreated, where a posted update replaces a null description with
            // an empty one.
            sdkListBack.setContentDescription(
                pcProperty?.companionDescription?.h()
            )

            // Layout backgrounds use the list property's color and pass BLACK as the fallback
            // argument. The list itself uses the menu's list background color.
            sdkMainLyt.setBackgroundColor(
                RenderHelpers.parseColorOr(
                    Color.BLACK,
                    backgroundColor
                )
            )

            pcButtonLyt.setBackgroundColor(
                RenderHelpers.parseColorOr(
                    Color.BLACK,
                    backgroundColor
                )
            )

            sdkList.setBackgroundColor(
                RenderHelpers.parseColorOr(
                    Color.BLACK,
                    pcProperty?.menuProperty?.listBackgroundColor
                )
            )

            sdkListTitle.setTextColor(
                RenderHelpers.parseColorOr(
                    Color.GRAY,
                    title
                )
            )

            buttonDivider.setBackgroundColor(
                RenderHelpers.parseColorOr(
                    Color.GRAY,
                    title
                )
            )

            val closeProperty = pcProperty?.closeButtonProperty
            // Without a close property the icon is hidden. Its text label always copies the icon's
            // visibility.
            sdkCloseIcon.setVisibility(if (closeProperty != null) closeProperty.closeIcon.c else View.GONE)
            sdkCloseIconLabel.setVisibility(sdkCloseIcon.getVisibility())
            val iconDescription = if (closeProperty != null) closeProperty.closeIcon.h() else null
            // The icon's description and label text are replaced only when the icon is visible and
            // the description is non-empty.
            if ((sdkCloseIcon.getVisibility() == View.VISIBLE) && iconDescription != null && !iconDescription.isEmpty()) {
                sdkCloseIcon.setContentDescription(iconDescription)
                sdkCloseIconLabel.setText(iconDescription)
            }
            sdkCloseIconLabel.setTextColor(
                RenderHelpers.parseColorOr(
                    Color.GRAY,
                    title
                )
            )

            val closeButtonProperty = closeProperty?.closeButton
            val buttonText = closeButtonProperty?.buttonText
            // The close button appears only when it has non-empty text. A rounded style is colored
            // from its label color and the page background, and otherwise the button property
            // styles it.
            if (!UIUtils.isNullOrEmpty(buttonText)) {
                btnClose.setText(buttonText)
                btnClose.visibility = View.VISIBLE
                if (closeProperty != null && closeProperty.isRoundedStyle) {
                    val labelColor = if (closeProperty.closeButton != null) closeProperty.closeButton!!.textColor else null
                    com.bumptech.glide.d.m(btnClose, labelColor, backgroundColor)
                } else if (closeProperty != null && closeProperty.closeButton != null) {
                    com.bumptech.glide.d.q(
                        closeProperty.closeButton,
                        btnClose
                    )
                }
            }

            this.sdkListTitle.setVisibility(View.VISIBLE)
            val titleText = sdkListProperty?.title
            this.sdkListTitle.setText(titleText)
            // Pointing next-focus-up at itself keeps D-pad up on the back button from leaving it.
            sdkListBack.setNextFocusUpId(R.id.ot_sdk_back)

            val adapterActivity = hostActivity
            // The adapter shares the selectedPurposes list and needs both the activity and
            // pcProperty. Without them the list has no adapter and no detail is shown.
            sdkListAdapter =
                if (adapterActivity != null && pcProperty != null) {
                    TvFilterAdapter(
                        adapterActivity,
                        this,
                        selectedPurposes,
                        pcProperty!!
                    )
                } else {
                    null
                }
            // The filtered items are read before the adapter is attached, so the first detail
            // comes from the initial filter state.
            val directResults = sdkListAdapter?.getFilteredItems()
            sdkList.setAdapter(sdkListAdapter)

            // The filter icon is hidden only when the stored visibility is exactly GONE. A null
            // filter property leaves it visible.
            val listFilterProperty = sdkListProperty?.filterProperty as FilterUIProperty2?
            if (listFilterProperty != null && View.GONE == listFilterProperty.filterVisibility) {
                sdkListFilter.visibility = View.GONE
            } else {
                sdkListFilter.visibility = View.VISIBLE
            }

            if (directResults != null && !directResults.isEmpty()) {
                showSdkDetail(directResults[0] as JSONObject)
            }
            return rootView
        } else {
            // Without an activity the bare layout is returned and none of the view fields are
            // assigned.
            return inflater.inflate(2131558697, container, false)
        }
    }

    /**
     * Restyles whichever registered view gained or lost focus. Everything except the close button
     * requires a confirm property; without one those views keep their current look.
     */
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        val confirmProperty = pcProperty?.confirmMyChoiceProperty
        if (confirmProperty != null) {
            if (v.id == R.id.tv_btn_sdk_confirm) {
                com.bumptech.glide.d.H(hasFocus, btnSdkListConfirm, confirmProperty)
            }
            if (v.id == R.id.tv_btn_sdk_reject) {
                com.bumptech.glide.d.H(hasFocus, btnSdkListReject, confirmProperty)
            }
            if (v.id == R.id.tv_btn_sdk_accept) {
                com.bumptech.glide.d.H(hasFocus, btnSdkListAccept, confirmProperty)
            }
            if (v.id == R.id.ot_tv_alphabet_a_f_sdk) {
                applyFilterButtonStyle(hasFocus, filterAlphabetAF, confirmProperty)
            }
            if (v.id == R.id.ot_tv_alphabet_g_l_sdk) {
                applyFilterButtonStyle(hasFocus, filterAlphabetGL, confirmProperty)
            }
            if (v.id == R.id.ot_tv_alphabet_m_r_sdk) {
                applyFilterButtonStyle(hasFocus, filterAlphabetMR, confirmProperty)
            }
            if (v.id == R.id.ot_tv_alphabet_s_z_sdk) {
                applyFilterButtonStyle(hasFocus, filterAlphabetSZ, confirmProperty)
            }
            if (v.id == R.id.ot_sdk_tv_filter) {
                applyFilterButtonStyle(hasFocus, sdkListFilter, confirmProperty)
            }
            if (v.id == R.id.ot_sdk_back) {
                // The back and close icons take the same title color string that onCreateView used
                // for their first styling.
                val titleColorString = pcProperty?.textStyle?.f as String?
                com.bumptech.glide.d.y(hasFocus, confirmProperty, sdkListBack, titleColorString)
            }
            if (v.id == R.id.ot_tv_sdk_close) {
                val titleColorString = pcProperty?.textStyle?.f as String?
                com.bumptech.glide.d.y(hasFocus, confirmProperty, sdkCloseIcon, titleColorString)
            }
        }

        // The close button is handled even without a confirm property. In rounded style it is
        // restyled with its label color and the page background, then the method returns early so
        // the standard styling below does not override that.
        if (v.id == R.id.ot_tv_sdk_close_button) {
            val parentProperty = pcProperty
            val buttonProperty = parentProperty?.closeButtonProperty?.closeButton
            if (parentProperty != null) {
                val closeProperty = parentProperty.closeButtonProperty
                if (closeProperty != null && closeProperty.isRoundedStyle) {
                    if (buttonProperty != null) {
                        val labelColor = buttonProperty.defaultTextColor()
                        val backgroundColorString = pcProperty?.backgroundColor
                        com.bumptech.glide.d.x(
                            hasFocus,
                            btnClose,
                            buttonProperty,
                            labelColor,
                            backgroundColorString
                        )
                    }
                    return
                }
            }
            com.bumptech.glide.d.H(hasFocus, btnClose, buttonProperty)
        }
    }

    /**
     * Each branch compares the value d.d returns for this key and event against one constant. The
     * branches are separate ifs, not else-ifs, so the confirm button is checked by more than one
     * of them. Only the branch for code 24 and the two close branches return true; toggles,
     * dispatches and dismissals still return false.
     */
    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        if (v.getId() == R.id.ot_sdk_back) {
            if (com.bumptech.glide.d.d(
                    keyCode,
                    event
                ) == KeyEvent.KEYCODE_DPAD_LEFT
            ) {
                // The data passed along is the selected purposes when any exist, otherwise every
                // category for the host activity.
                val data =
                    if (selectedPurposes.isNotEmpty()) selectedPurposes else CategoryDataProvider.getInstance()
                        .getCategories(hostActivity)
                val sdk = sdkInstance
                if (sdk != null) {
                    com.moloco.sdk.acm.eventprocessing.g_2(
                        requireContext(),
                        8
                    ).r(
                        data,
                        sdk
                    )
                }
                // The back button is removed from accessibility before dismissing so it is not
                // announced again while the sheet closes.
                sdkListBack.importantForAccessibility =
                    View.IMPORTANT_FOR_ACCESSIBILITY_NO
                this.dismiss()
            }
        }

        if (v.getId() == R.id.tv_btn_sdk_confirm) {
            if (com.bumptech.glide.d.d(
                    keyCode,
                    event
                ) == KeyEvent.KEYCODE_DPAD_LEFT
            ) {
                // Confirm sends the same purpose or category data as the back button before
                // dispatching its own event.
                val data =
                    if (selectedPurposes.isNotEmpty()) selectedPurposes else CategoryDataProvider.getInstance()
                        .getCategories(hostActivity)
                val sdk = sdkInstance
                if (sdk != null) {
                    com.moloco.sdk.acm.eventprocessing.g_2(
                        requireContext(),
                        8
                    ).r(
                        data,
                        sdk
                    )
                }
                dispatchEvent(
                    43,
                    "SDKList - Confirm"
                )
            }
        }

        if (v.getId() == R.id.tv_btn_sdk_accept || v.getId() == R.id.tv_btn_sdk_reject || v.getId() == R.id.tv_btn_sdk_confirm) {
            if (com.bumptech.glide.d.d(
                    keyCode,
                    event
                ) == 24
            ) {
                // While a detail pane is open, the key is handed to its handleBack. Otherwise the
                // list is redrawn. The key is consumed either way, including when the detail
                // fragment is null.
                if (isDetailShown) {
                    val detailFragment = sdkDetailFragment
                    if (detailFragment != null) {
                        detailFragment.handleBack()
                        return true
                    }
                } else {
                    sdkListAdapter?.notifyDataSetChanged()
                    return true
                }

                return true
            }
        }

        if (v.getId() == R.id.tv_btn_sdk_accept) {
            if (com.bumptech.glide.d.d(
                    keyCode,
                    event
                ) == KeyEvent.KEYCODE_DPAD_LEFT
            ) {
                dispatchEvent(
                    41,
                    "SDKList - Allow All"
                )
            }
        }

        if (v.getId() == R.id.tv_btn_sdk_reject) {
            if (com.bumptech.glide.d.d(
                    keyCode,
                    event
                ) == KeyEvent.KEYCODE_DPAD_LEFT
            ) {
                dispatchEvent(
                    12,
                    "SDKList - Reject All"
                )
            }
        }

        // Opens the purpose filter dialog; its result comes back through the action listener set
        // in showVendorFilter.
        if (v.getId() == R.id.ot_sdk_tv_filter) {
            if (com.bumptech.glide.d.d(
                    keyCode,
                    event
                ) == KeyEvent.KEYCODE_DPAD_LEFT
            ) {
                showVendorFilter()
            }
        }

        // Alphabet filter buttons
        if (v.getId() == R.id.ot_tv_alphabet_a_f_sdk) {
            // Each alphabet button toggles its own fixed bracket key. The keys must match the ones
            // used by isFilterActive and onViewCreated.
            if (com.bumptech.glide.d.d(
                    keyCode,
                    event
                ) == KeyEvent.KEYCODE_DPAD_LEFT
            ) {
                toggleAlphabetFilter(filterAlphabetAF, "A_F")
            }
        }
        if (v.getId() == R.id.ot_tv_alphabet_g_l_sdk) {
            if (com.bumptech.glide.d.d(
                    keyCode,
                    event
                ) == KeyEvent.KEYCODE_DPAD_LEFT
            ) {
                toggleAlphabetFilter(filterAlphabetGL, "G_L")
            }
        }
        if (v.getId() == R.id.ot_tv_alphabet_m_r_sdk) {
            if (com.bumptech.glide.d.d(
                    keyCode,
                    event
                ) == KeyEvent.KEYCODE_DPAD_LEFT
            ) {
                toggleAlphabetFilter(filterAlphabetMR, "M_R")
            }
        }
        if (v.getId() == R.id.ot_tv_alphabet_s_z_sdk) {
            if (com.bumptech.glide.d.d(
                    keyCode,
                    event
                ) == KeyEvent.KEYCODE_DPAD_LEFT
            ) {
                toggleAlphabetFilter(filterAlphabetSZ, "S_Z")
            }
        }

        // Both close controls fire their event call with the same arguments, differing only in the
        // event name, and consume the key.
        if (v.getId() == R.id.ot_tv_sdk_close_button && (com.bumptech.glide.d.d(
                keyCode,
                event
            ) == KeyEvent.KEYCODE_DPAD_LEFT)
        ) {
            com.bumptech.glide.d.p(
                getActivity(),
                sdkInstance,
                eventHandler,
                "SDK_LIST_CONTINUE_WITHOUT_ACCEPTING",
                TvDataUtils.getDataProvider()
            )
            return true
        }

        if (v.getId() == R.id.ot_tv_sdk_close && (com.bumptech.glide.d.d(
                keyCode,
                event
            ) == KeyEvent.KEYCODE_DPAD_LEFT)
        ) {
            com.bumptech.glide.d.p(
                getActivity(),
                sdkInstance,
                eventHandler,
                "SDK_LIST_CLOSE",
                TvDataUtils.getDataProvider()
            )
            return true
        }

        return false
    }

    /**
     * Once the dialog is visible, its window fills the screen anchored to the end side and gets a
     * fixed animation style. The decor background uses pcProperty's background color, transformed
     * by a helper with BLACK as the fallback argument, and is skipped when that color is null.
     */
    override fun onStart() {
        super.onStart()
        val dialog = getDialog()

        if (null != dialog) {
            val window = dialog.window
            if (window != null) {
                val params = window.attributes

                // Right-side gravity
                params.gravity = Gravity.END

                params.width = WindowManager.LayoutParams.MATCH_PARENT
                params.height = WindowManager.LayoutParams.MATCH_PARENT

                window.attributes = params
                window.setWindowAnimations(2132017535)

                val properties = pcProperty
                if (properties != null) {
                    val backgroundColor = properties.backgroundColor
                    if (backgroundColor != null) {
                        window.getDecorView().setBackgroundColor(
                            RenderHelpers.parseColorOr(
                                Color.BLACK,
                                com.bumptech.glide.d.E(
                                    backgroundColor
                                )
                            )
                        )
                    }
                }
            }
        }
    }


    /**
     * Sets accessibility labels and delegates once the view exists. When config data is missing it
     * returns before any of them are set. The accessibility flag passed to the label builders
     * follows the screen reader state, or false without an activity.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val activity = this.hostActivity
        val accessibilityEnabled: Boolean
        if (activity != null) {
            if (OTFragmentUtils.getOtConfigData(activity) == null) {
                return
            }
            accessibilityEnabled = OTFragmentUtils.isScreenReaderOn(activity)
        } else {
            accessibilityEnabled = false
        }
        // Marking the title as a heading lets screen readers jump straight to it.
        ViewCompat.setAccessibilityHeading(sdkListTitle, true)

        // Initialize filter button ARIA labels with PC ARIA labels
        val alphabetFilterLabelText: String =
            if (pcProperty?.alphabetFilterAriaLabel != null) pcProperty!!.alphabetFilterAriaLabel else ""
        val selectedText: String =
            if (pcProperty?.selectedAriaLabel != null) pcProperty!!.selectedAriaLabel else "Selected"
        // Here the label text is the bracket key itself, such as "A_F". After a focus change,
        // applyFilterButtonStyle replaces it with the button's displayed text.
        filterAlphabetAF.setContentDescription(
            OTFragmentUtils.buildButtonAriaLabel(
                alphabetFilterLabelText, "A_F", selectedText, accessibilityEnabled,
                filterAlphabetAF.isFocused(), isFilterActive(filterAlphabetAF)
            )
        )
        filterAlphabetGL.setContentDescription(
            OTFragmentUtils.buildButtonAriaLabel(
                alphabetFilterLabelText, "G_L", selectedText, accessibilityEnabled,
                filterAlphabetGL.isFocused(), isFilterActive(filterAlphabetGL)
            )
        )
        filterAlphabetMR.setContentDescription(
            OTFragmentUtils.buildButtonAriaLabel(
                alphabetFilterLabelText, "M_R", selectedText, accessibilityEnabled,
                filterAlphabetMR.isFocused(), isFilterActive(filterAlphabetMR)
            )
        )
        filterAlphabetSZ.setContentDescription(
            OTFragmentUtils.buildButtonAriaLabel(
                alphabetFilterLabelText, "S_Z", selectedText, accessibilityEnabled,
                filterAlphabetSZ.isFocused(), isFilterActive(filterAlphabetSZ)
            )
        )

        // The posted update runs after the direct assignment below, so the final description is
        // the companion description, or an empty string when it is null.
        sdkListBack.post {
            sdkListBack.setContentDescription(
                if (pcProperty?.companionDescription?.h() != null) pcProperty?.companionDescription?.h() else ""
            )
        }
        sdkListBack.setContentDescription(pcProperty?.companionDescription?.h())
        // Each button gets a FilterAccessibilityDelegate with a distinct index from 0 to 10.
        sdkListBack.setAccessibilityDelegate(
            FilterAccessibilityDelegate(
                this,
                10
            )
        )
        // Syncs the icon's selected flag with any purposes chosen before the view was created.
        sdkListFilter.setSelected(isFilterActive(sdkListFilter))
        val filterLabelText: String =
            if (pcProperty?.filterLabel != null) pcProperty!!.filterLabel else ""
        sdkListFilter.setContentDescription(
            OTFragmentUtils.buildFilterAriaLabel(
                filterLabelText,
                accessibilityEnabled,
                sdkListFilter.isFocused(),
                isFilterActive(sdkListFilter),
                selectedText
            )
        )

        btnSdkListAccept.setAccessibilityDelegate(
            FilterAccessibilityDelegate(
                this,
                2
            )
        )
        btnSdkListReject.setAccessibilityDelegate(
            FilterAccessibilityDelegate(
                this,
                3
            )
        )
        btnSdkListConfirm.setAccessibilityDelegate(
            FilterAccessibilityDelegate(
                this,
                4
            )
        )
        btnClose.setAccessibilityDelegate(FilterAccessibilityDelegate(this, 5))
        sdkCloseIcon.setAccessibilityDelegate(
            FilterAccessibilityDelegate(
                this,
                6
            )
        )
        filterAlphabetAF.setAccessibilityDelegate(
            FilterAccessibilityDelegate(
                this,
                7
            )
        )
        filterAlphabetGL.setAccessibilityDelegate(
            FilterAccessibilityDelegate(
                this,
                8
            )
        )
        filterAlphabetMR.setAccessibilityDelegate(
            FilterAccessibilityDelegate(
                this,
                9
            )
        )
        filterAlphabetSZ.setAccessibilityDelegate(
            FilterAccessibilityDelegate(
                this,
                0
            )
        )
        sdkListFilter.setAccessibilityDelegate(
            FilterAccessibilityDelegate(
                this,
                1
            )
        )

        // Amazon TV: announce the title and the SDK list description.
        if (activity != null) {
            val uiModeManager =
                activity.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
            // The announcement is sent only on a TV-mode device whose manufacturer string matches
            // case-insensitively, and only while accessibility is enabled. Its text is the title,
            // then ". ", then the SDK list description.
            if (uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION
                && kotlin.text.w_2.n(
                    Build.MANUFACTURER,
                    "Amazon",
                    true
                )
            ) {
                val accessibilityManager = activity.getSystemService(
                    Context.ACCESSIBILITY_SERVICE
                ) as AccessibilityManager
                if (accessibilityManager.isEnabled) {
                    val event = AccessibilityEvent.obtain()
                    event.setEventType(AccessibilityEvent.TYPE_ANNOUNCEMENT)
                    val announcementText =
                        StringBuilder()
                    ViewCompat.setAccessibilityHeading(this.sdkListTitle, true)
                    announcementText.append(this.sdkListTitle.getText())
                        .append(". ")
                        .append(
                            if (pcProperty != null) pcProperty!!.sdkListDescription else null
                        )
                    event.setContentDescription(announcementText)
                    event.getText().add(announcementText)
                    accessibilityManager.sendAccessibilityEvent(event)
                }
            }
        }
    }

    /**
     * Shared by every instance and set from outside before the fragment is shown. onCreateView,
     * onStart and the styling methods read it, and showSdkDetail and showVendorFilter copy it into
     * the child fragments' own statics.
     */
    companion object {
        @JvmField
        var pcProperty: PCUIProperty? = null
    }

}
