/*
 * Two right-hand filter panels for TV let the user pick purposes or categories and then narrow a
 * list by them. Each fragment needs its host activity from onCreate, builds its views in
 * onCreateView, sets up accessibility in onViewCreated and sizes its window in onStart. Styling
 * and text come from static companion properties, which must be set before the view is created. A
 * selection collection is handed by reference to a DisclosureListAdapter. Apply passes that
 * collection to the vendor list or to the SDK-list listener, and Clear swaps in a new empty
 * collection.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments

import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.view.ViewCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.bumptech.glide.d
import com.bumptech.glide.e
import com.bumptech.glide.f
import com.moloco.sdk.internal.publisher.F_2
import com.lansano.otpublishers.headless.R
import com.lansano.otpublishers.headless.Internal.Helper.OTHelper
import com.lansano.otpublishers.headless.Internal.Log.OTLogger
import com.lansano.otpublishers.headless.Internal.Preferences.ProfilePreferences
import com.lansano.otpublishers.headless.Internal.Preferences.OTPreferencesFactory
import com.lansano.otpublishers.headless.Internal.UIUtils
import com.lansano.otpublishers.headless.UI.TVUI.fragments.FilterLayoutChangeListener
import com.lansano.otpublishers.headless.UI.UIProperty.FilterUIProperty
import com.lansano.otpublishers.headless.UI.UIProperty.ButtonUIProperty
import com.lansano.otpublishers.headless.UI.UIProperty.PCUIProperty
import com.lansano.otpublishers.headless.UI.fragment.OTFragmentUtils
import com.lansano.otpublishers.headless.cmp.ui.mobile.adapters.DisclosureListAdapter
import colorutils.ColorUtils
import purposeutils.PurposeListUtils
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import com.lansano.otpublishers.headless.UI.TVUI.datautils.CategoryDataProvider
import com.lansano.otpublishers.headless.UI.TVUI.fragments.TVKeyListener
import com.lansano.otpublishers.headless.UI.UIProperty.FilterUIProperty3

/**
 * A dialog fragment for filtering the vendor list. It reads stored purpose groups from the user's
 * preference store, which may be a per-profile store. On apply it writes the chosen purposes
 * straight into vendorListFragment's fields and its adapter.
 */
class TvVendorListFilterFragment : BottomSheetDialogFragment(), View.OnKeyListener, View.OnFocusChangeListener {

    lateinit var filterTitle: TextView

    lateinit var applyButton: Button

    lateinit var clearButton: Button

    /**
     * The vendor list that apply updates. When null, apply only dismisses the panel.
     */
    var vendorListFragment: VendorListTvFragment? = null

    lateinit var filterList: RecyclerView

    var fragmentActivity: FragmentActivity? = null

    /**
     * The same map instance is passed to filterAdapter as its selected state. Apply reads whatever
     * this map holds when the key arrives.
     */
    var selectedPurposes: HashMap<String, Any>? = HashMap()

    var filterAdapter: DisclosureListAdapter? = null

    lateinit var backIcon: ImageButton

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The activity is captured here because onCreateView does no binding without it.
        fragmentActivity = activity
        // setStyle only takes effect before the dialog exists, so it is called in onCreate and not
        // later.
        setStyle(DialogFragment.STYLE_NORMAL, 2132017537)
    }

    override fun onCreateDialog(savedInstance: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstance)
        // Show and dialog-level key handling go to helper listeners that are given this fragment.
        dialog.setOnShowListener(DialogShowListener(this, 3))
        dialog.setOnKeyListener(DialogKeyListener(this, 1))
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Without an activity the whole block is skipped and the bare layout from the last line is
        // returned.
        fragmentActivity?.let {
            // a themed inflater is used when the custom theme is enabled
            val view = if (UIUtils.isCustomThemeEnabled(it)) {
                inflater.cloneInContext(ContextThemeWrapper(it, 2132017822)).inflate(2131558699, container, false)
            } else {
                inflater.inflate(2131558699, container, false)
            }
            filterTitle = view.findViewById(R.id.ot_tv_filter_title)
            filterList = view.findViewById(R.id.ot_tv_filter_list)
            clearButton = view.findViewById(R.id.ot_tv_filter_clear)
            applyButton = view.findViewById(R.id.ot_tv_filter_apply)

            val filterLayout: LinearLayout = view.findViewById(R.id.ot_tv_filter_layout)
            // The panel layout uses the vendor-list background colour, with black as the fallback
            // passed to ColorUtils.
            val bgColor: String? = vendorListProperty?.backgroundColor
            filterLayout.setBackgroundColor(ColorUtils.parseColorOrDefault(Color.BLACK, bgColor))
            filterTitle.requestFocus()
            backIcon = view.findViewById(R.id.tv_vl_filter_back)

            // One fragment instance handles keys and focus for all three controls. onKey and
            // onFocusChange tell the controls apart by view id.
            applyButton.setOnKeyListener(this)
            clearButton.setOnKeyListener(this)

            applyButton.onFocusChangeListener = this
            clearButton.onFocusChangeListener = this
            backIcon.setOnKeyListener(this)
            backIcon.onFocusChangeListener = this

            // This colour string from summaryTitle.f is used three times: for the title text, the
            // back icon style and, below, the adapter's toggle colour.
            val headerTextColor: String? = vendorListProperty?.summaryTitle?.f as String?
            val buttonProperty: ButtonUIProperty? = vendorListProperty?.buttonProperty

            // Both buttons start with their unfocused style. onFocusChange restyles them with the
            // real focus state later.
            if (buttonProperty != null) {
                d.H(false, applyButton, buttonProperty)
                d.H(false, clearButton, buttonProperty)
            }
            filterTitle.setTextColor(ColorUtils.parseColorOrDefault(0, headerTextColor))
            if (buttonProperty != null) {
                d.y(false, buttonProperty, backIcon, headerTextColor)
            }

            // Any failure while filling the texts or reading stored JSON is logged. The view is
            // still returned, possibly with no adapter attached.
            try {
                clearButton.text = vendorListProperty?.clearFilterText
                applyButton.text = filterProperty?.applyButtonProperty?.text
                filterTitle.text = filterProperty?.titleText
                // This guarantees a non-null map before it is handed to the adapter.
                if (selectedPurposes == null) {
                    selectedPurposes = HashMap()
                }

                val context: Context = fragmentActivity ?: return view

                var nonIabUserConsentObject = JSONObject()
                var iabUserConsentObject = JSONObject()

                // This shared default-user store always supplies OT_ACTIVE_PROFILE_ID, whichever
                // branch below builds a profile store.
                val commonPreferences: SharedPreferences = context.getSharedPreferences(
                    "com.lansano.otpublishers.headless.preference.OT_CMP_DEFAULT_USER",
                    Context.MODE_PRIVATE,
                )

                var profileCommonPref: SharedPreferences? = null
                var tvProfileCommonPref: SharedPreferences? = null
                var multiProfileSdkEnabled = false
                // There are three outcomes. If F_2.a holds and e.k accepts the stored
                // OT_ENABLE_MULTI_PROFILE flag, a profile store with mode 0 is built. Otherwise
                // the flag is read again from a store picked by F_2.a, and if e.k accepts it a
                // profile store with mode 1 is built. If neither holds, the shared store is used
                // as is.
                val isMultiProfileEnabled = F_2.a

                if (isMultiProfileEnabled && e.k(
                        OTPreferencesFactory(
                            context,
                            ".OT_CMP_DEFAULT_USER",
                            Context.MODE_PRIVATE,
                        ).getPreferences().getString("OT_ENABLE_MULTI_PROFILE", false.toString()),
                    )
                ) {
                    // A missing active profile id falls back to an empty string.
                    val activeProfileKey = commonPreferences.getString("OT_ACTIVE_PROFILE_ID", "")
                    OTLogger.log("OTCMP", Log.DEBUG, "activeprofileId = $activeProfileKey")
                    profileCommonPref =
                        ProfilePreferences(context, commonPreferences, activeProfileKey, 0)
                    multiProfileSdkEnabled = true
                } else {
                    // With F_2.a false, the flag comes from OTT_DEFAULT_USER instead of
                    // .OT_CMP_DEFAULT_USER.
                    val common = if (!F_2.a) {
                        OTPreferencesFactory(context, "OTT_DEFAULT_USER", Context.MODE_PRIVATE)
                    } else {
                        OTPreferencesFactory(context, ".OT_CMP_DEFAULT_USER", Context.MODE_PRIVATE)
                    }
                    val isMultiProfileEnabledCommon =
                        common.getPreferences().getString("OT_ENABLE_MULTI_PROFILE", false.toString())

                    if (e.k(isMultiProfileEnabledCommon)) {
                        val activeProfileKey = commonPreferences.getString("OT_ACTIVE_PROFILE_ID", "")
                        tvProfileCommonPref =
                            ProfilePreferences(context, commonPreferences, activeProfileKey, 1)
                        multiProfileSdkEnabled = true
                    }
                }

                // The cases mirror the branches above. Example: with F_2.a false and the flag
                // accepted, multiProfileSdkEnabled is true, the first case fails on F_2.a, and the
                // mode 1 profile store is chosen.
                val userPref: SharedPreferences =
                    when {
                        (F_2.a && multiProfileSdkEnabled) -> profileCommonPref
                        multiProfileSdkEnabled -> tvProfileCommonPref
                        else -> commonPreferences
                    }!!

                val nonIabVendorsJsonStr = userPref.getString("OT_CMP_CONSENT_STATUS_MAP", null)
                val nonIabLIJsonStr = userPref.getString("OT_CMP_LI_STATUS_MAP", null)
                // Null or empty stored strings leave the empty JSONObjects in place. Malformed
                // JSON throws and ends up in the catch below.
                if (!nonIabVendorsJsonStr.isNullOrEmpty()) nonIabUserConsentObject =
                    JSONObject(nonIabVendorsJsonStr)
                if (!nonIabLIJsonStr.isNullOrEmpty()) iabUserConsentObject =
                    JSONObject(nonIabLIJsonStr)

                var purposeGroupList = JSONArray()
                // The default is an empty string, so a missing key gives an empty JSONArray before
                // PurposeListUtils builds the purpose list.
                val pcGroupsStr: String? = userPref.getString("OT_CMP_PC_GROUPS", "")

                if (!pcGroupsStr.isNullOrEmpty()) purposeGroupList = JSONArray(pcGroupsStr)
                val items: JSONArray = PurposeListUtils.getPurposeList(purposeGroupList)
                // set data to adapter
                val toggleColor: String =
                    vendorListProperty?.summaryTitle?.f as String? ?: "#000000"
                // This is the same instance as selectedPurposes, not a copy, so the adapter and
                // this fragment share one map.
                val selectedState: HashMap<String, Any> =
                    selectedPurposes ?: HashMap()

                filterAdapter =
                    DisclosureListAdapter(
                        items,
                        toggleColor,
                        selectedState,
                        this,
                        vendorListProperty,
                    )

                // The layout manager is set before the adapter so the list can lay out rows as
                // soon as data is attached.
                filterList.layoutManager = LinearLayoutManager(context)
                filterList.adapter = filterAdapter
            } catch (exception: Exception) {
                OTHelper.log(
                    Log.ERROR,
                    "error while populating VL fields",
                    "TVVendorListFilter",
                    exception,
                )
            }
            return view
        }
        // Reached only when fragmentActivity is null. The layout is inflated with no fields bound.
        return inflater.inflate(2131558699, container, false)
    }

    /**
     * Restyles whichever control changed focus. The back icon is restyled only when a button
     * property exists.
     */
    override fun onFocusChange(view: View, isFocus: Boolean) {
        val buttonProperty = vendorListProperty?.buttonProperty
        if (view.id == R.id.ot_tv_filter_clear) d.H(
            isFocus,
            clearButton,
            buttonProperty,
        )
        if (view.id == R.id.ot_tv_filter_apply) d.H(
            isFocus,
            applyButton,
            buttonProperty,
        )
        if (view.id == R.id.tv_vl_filter_back && buttonProperty != null) {
            d.y(isFocus, buttonProperty, backIcon, vendorListProperty?.summaryTitle?.f as String?)
        }
    }

    /**
     * Handled keys return true to consume the event. Any other key returns false so default
     * navigation proceeds.
     */
    override fun onKey(view: View, keyCode: Int, keyEvent: KeyEvent): Boolean {
        // Clear acts only when d.d maps the event to KEYCODE_DPAD_LEFT.
        if (view.id == R.id.ot_tv_filter_clear && d.d(keyCode, keyEvent) == KeyEvent.KEYCODE_DPAD_LEFT) {
            // reset all values in dataset
            selectedPurposes = HashMap()
            filterAdapter?.let { adapter ->
                val userSelectedCategories = selectedPurposes ?: HashMap<String, Any>()
                // Both the adapter's map and selectedPurposes are replaced with one new empty map,
                // which they keep sharing after a clear.
                adapter.selectedCategories = userSelectedCategories
            }
            // A full redraw is needed so every previously checked row now shows as unchecked.
            filterAdapter?.notifyDataSetChanged()

            // The clear announcement is spoken only when both the activity and an announcement
            // text exist.
            fragmentActivity?.let { hostActivity ->
                vendorListProperty?.clearFilterAnnouncement
                    ?.let { announcement -> OTFragmentUtils.announce(hostActivity, announcement) }
            }
            return true
        }
        // Example: applying with one selected purpose sets filterApplied to true. Applying an
        // empty map sets it to false, so an empty selection turns the filter off.
        if (view.id == R.id.ot_tv_filter_apply && d.d(keyCode, keyEvent) == KeyEvent.KEYCODE_DPAD_LEFT) {
            selectedPurposes?.let { purposes ->
                // pass the selected purposes to the vendor list and refresh it
                vendorListFragment?.let { vendorList ->
                    vendorList.filterApplied = purposes.isNotEmpty()
                    vendorList.selectedPurposeMap = purposes
                    // The filter icon gets its unfocused style only when the vendor list has a
                    // button property.
                    vendorList.pcUIProperty?.buttonProperty?.let {
                        vendorList.applyFilterIconStyle(false, vendorList.vlFilter, it)
                    }
                    vendorList.vendorAdapter?.isFilterApplied = purposes.isNotEmpty()
                    vendorList.vendorAdapter?.selectedMap = purposes
                    // The adapter gets the map and its flag before applyFilter runs, so the filter
                    // works on the new selection.
                    vendorList.vendorAdapter?.applyFilter()
                    vendorList.vendorAdapter?.let { adapter ->
                        adapter.focusedPosition = 0
                        adapter.notifyDataSetChanged()
                    }
                    val filterIcon = vendorList.vlFilter
                    // The icon's selected state comes from the vendor list's own check rather than
                    // from the purpose map.
                    filterIcon.isSelected = vendorList.isFilterSelected(filterIcon)
                    // A JSONException while showing the first vendor is logged and does not stop
                    // the dismiss below.
                    try {
                        vendorList.showFirstVendorDetail()
                    } catch (exception: JSONException) {
                        f.k("error while setting first vendor detail,err ", exception, Log.ERROR, "TVVendorList")
                    }
                }
            }
            // The panel closes even when selectedPurposes or vendorListFragment is null, and then
            // nothing is applied.
            dismiss()
            return true
        }
        // The back icon closes the panel without touching the vendor list.
        if (view.id == R.id.tv_vl_filter_back && d.d(keyCode, keyEvent) == KeyEvent.KEYCODE_DPAD_LEFT) {
            dismiss()
            return true
        }
        return false
    }

    /**
     * Window attributes are set here because the dialog's window exists by onStart. The panel sits
     * at the end edge, fills the full height and takes a fixed width from a dimension resource.
     */
    override fun onStart() {
        super.onStart()
        val dialog = this.dialog
        dialog?.let {
            val window = dialog.window
            if (window != null) {
                val attrs = window.attributes
                attrs.gravity = Gravity.END
                attrs.width = resources.getDimensionPixelSize(2131166251)
                attrs.height = WindowManager.LayoutParams.MATCH_PARENT
                window.attributes = attrs
                window.setWindowAnimations(2132017535)
                val backgroundColor = filterProperty?.backgroundColor
                // An empty or null colour skips only the decor background. Position, size and
                // animation are already applied by then.
                if (backgroundColor.isNullOrEmpty()) return@let
                window.decorView.setBackgroundColor(
                    Color.parseColor(
                        d.E(backgroundColor),
                    ),
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Accessibility setup runs only when OTFragmentUtils.getFilterConfig returns a value for
        // the activity.
        if (fragmentActivity?.let { OTFragmentUtils.getFilterConfig(it) } != null) {
            ViewCompat.setAccessibilityHeading(filterTitle, true)
            // Each control gets its own delegate, told apart by the integer passed with this
            // fragment.
            applyButton.accessibilityDelegate = FilterAccessibilityDelegate(this, 0)
            clearButton.accessibilityDelegate = FilterAccessibilityDelegate(this, 1)
            backIcon.contentDescription = vendorListProperty?.backDescription?.h()
            backIcon.accessibilityDelegate = FilterAccessibilityDelegate(this, 2)
            fragmentActivity?.let {
                if (OTFragmentUtils.isAccessibilityEnabled(it)) {
                    // The announcement joins the title and description with ". ". For example, a
                    // title "Filter" and a description "Pick purposes" give "Filter. Pick
                    // purposes".
                    OTFragmentUtils.announceAccessibility(
                        it,
                        "${filterTitle.text}. ${vendorListProperty?.filterDescription}",
                    )
                }
            }
        }

        // The layout-change listener is added whether or not the accessibility block ran.
        filterList.addOnLayoutChangeListener(FilterLayoutChangeListener(this, 3))
    }

    /**
     * These statics are shared by every instance and outlive it. They must be assigned before
     * onCreateView, or the texts and colours stay unset.
     */
    companion object {
        @JvmField
        var filterProperty: FilterUIProperty? = null

        @JvmField
        var vendorListProperty: PCUIProperty? = null
    }
}

/**
 * A dialog fragment for filtering the SDK list by category. It uses a list as its selection
 * instead of a map, and on apply it hands that list to listener rather than editing the list
 * fragment itself.
 */
class TVVendorListFilterFragment : BottomSheetDialogFragment(), View.OnKeyListener, View.OnFocusChangeListener {
    lateinit var filterTitle: TextView

    var hostActivity: FragmentActivity? = null
    /**
     * Receives onPurposesUpdated with the selection on apply. When null, apply only dismisses.
     */
    var listener: TvSdkListFragment? = null
    lateinit var filterList: RecyclerView
    lateinit var btnApply: Button
    lateinit var btnClear: Button
    var filterAdapter: DisclosureListAdapter? = null
    lateinit var backIcon: ImageButton

    /**
     * The same list instance is given to filterAdapter, so the adapter and the apply path share
     * one list.
     */
    var selectedItems = arrayListOf<Any>()

    companion object {
        @JvmField
        var pcProperty: PCUIProperty? = null

        @JvmField
        var filterProperty: FilterUIProperty3? = null
    }


    /**
     * This only swaps the reference. Called before onCreateView, the adapter receives the new
     * list. Called after, it changes what apply sends but not the adapter's state.
     */
    fun updateSelectedItems(updatedPurposes: ArrayList<Any>) {
        if (updatedPurposes != null) {
            selectedItems = updatedPurposes
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        hostActivity = activity
        setStyle(STYLE_NORMAL, R.style.OTSDKListFilterTheme)
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener(DialogShowListener(this, 0))
        dialog.setOnKeyListener(TVKeyListener(this, 28))
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // With no activity, the layout is returned unbound and none of the lateinit views are set.
        val activity = hostActivity ?: return inflater.inflate(
            R.layout.ot_tv_purpose_filter,
            container,
            false
        )

        val isLeanBackMode = UIUtils.isLeanBackMode(activity)

        // In leanback mode the layout is inflated through a themed inflater. Otherwise the
        // fragment's own inflater is used.
        val view = if (isLeanBackMode) {
            val contextThemeWrapper = ContextThemeWrapper(activity, R.style.OTTvDialogLeanbackStyle)
            inflater.cloneInContext(contextThemeWrapper)
                .inflate(R.layout.ot_tv_purpose_filter, container, false)
        } else {
            inflater.inflate(R.layout.ot_tv_purpose_filter, container, false)
        }

        filterTitle = view.findViewById<TextView>(R.id.ot_tv_filter_title).apply {
            requestFocus()
        }
        filterList = view.findViewById(R.id.ot_tv_filter_list)
        btnClear = view.findViewById(R.id.ot_tv_filter_clear)
        btnApply = view.findViewById(R.id.ot_tv_filter_apply)
        backIcon = view.findViewById(R.id.tv_vl_filter_back)

        view.findViewById<LinearLayout>(R.id.ot_tv_filter_layout).setBackgroundColor(
            ColorUtils.parseColorOrDefault(Color.BLACK, pcProperty?.backgroundColor)
        )

        btnApply.setOnKeyListener(this)
        btnClear.setOnKeyListener(this)
        btnApply.onFocusChangeListener = this
        btnClear.onFocusChangeListener = this
        backIcon.setOnKeyListener(this)
        backIcon.onFocusChangeListener = this

        // Both buttons and the back icon get their unfocused style here even if buttonProperty is
        // null. onFocusChange updates them later.
        val buttonProperty = pcProperty?.buttonProperty
        val fontStyle = pcProperty?.textStyle?.f as String?
        d.H(false, btnApply, buttonProperty)
        d.H(false, btnClear, buttonProperty)

        filterTitle.text = filterProperty?.title
        // The title colour comes from the text style, with black as the fallback.
        filterTitle.setTextColor(ColorUtils.parseColorOrDefault(Color.BLACK, fontStyle))

        d.y(false, buttonProperty, backIcon, fontStyle)

        try {
            btnClear.text = pcProperty?.clearText
            // The apply property is cast to ButtonUIProperty. If it holds some other non-null type
            // the cast throws and is handled by the catch below.
            btnApply.text = (filterProperty?.applyButtonProperty as ButtonUIProperty?)?.text

            if (selectedItems == null) {
                selectedItems = arrayListOf()
            }

            // The adapter exists only when pcProperty is set. Otherwise the list has no adapter,
            // but clear and apply still act on selectedItems.
            filterAdapter =
                pcProperty?.let {
                    // The categories come from the CategoryDataProvider singleton for this
                    // activity, not from stored preferences as in the vendor filter.
                    val unfilteredList = CategoryDataProvider.getInstance().getCategories(activity)
                    // When the text style has no colour, the rows use "#000000".
                    val textColor = pcProperty?.textStyle?.f as String? ?: "#000000"
                    DisclosureListAdapter(
                        unfilteredList,
                        textColor,
                        selectedItems,
                        this,
                        it
                    )
                }

            // Setup RecyclerView
            filterList.layoutManager = LinearLayoutManager(activity)
            filterList.adapter = filterAdapter

        } catch (e: Exception) {
            OTHelper.log(
                Log.ERROR,
                "error while populating SDK List fields",
                "TVVendorListFilter",
                e
            )
        }
        return view
    }
    /**
     * Buttons are restyled on every focus change. The back icon is restyled only when a button
     * property exists.
     */
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        val buttonProperty = pcProperty?.buttonProperty

        if (v.id == R.id.ot_tv_filter_clear) d.H(
            hasFocus,
            btnClear,
            buttonProperty
        )
        if (v.id == R.id.ot_tv_filter_apply) d.H(
            hasFocus,
            btnApply,
            buttonProperty
        )

        if (v.id == R.id.tv_vl_filter_back && buttonProperty != null) {
            val textColor = pcProperty?.textStyle?.f as String?
            d.y(hasFocus, buttonProperty, backIcon, textColor)
        }
    }
    /**
     * Checks run in order: clear, apply, system back, back icon. Returning true consumes the key,
     * and false leaves navigation to the system.
     */
    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        if (v.id == R.id.ot_tv_filter_clear && d.d(keyCode, event) == KeyEvent.KEYCODE_DPAD_LEFT) {
            // Clear resets the adapter's state and this fragment's list to one fresh empty list,
            // then redraws every row.
            selectedItems = arrayListOf()
            filterAdapter?.selectedState = selectedItems
            filterAdapter?.notifyDataSetChanged()

            hostActivity?.let {
                // With no announcement configured, an empty string is passed.
                OTFragmentUtils.announceForAccessibility(it, pcProperty?.clearFilterAnnouncement ?: "")
            }
            return true
        }

        if (v.id == R.id.ot_tv_filter_apply && d.d(keyCode, event) == KeyEvent.KEYCODE_DPAD_LEFT) {
            // The list instance itself is sent, so the listener gets the same object the adapter
            // holds.
            listener?.onPurposesUpdated(selectedItems)
            dismiss()
            return true
        }

        // The system back key on ACTION_UP closes the panel from any of the three controls without
        // sending the selection.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            dismiss()
            return true
        }

        // The back icon closes the panel the same way, again without notifying listener.
        if (v.id == R.id.tv_vl_filter_back && d.d(keyCode, event) == KeyEvent.KEYCODE_DPAD_LEFT) {
            dismiss()
            return true
        }
        return false
    }
    /**
     * Same window setup as the vendor filter, but here the sizes, style and background come from
     * named resources and pcProperty.
     */
    override fun onStart() {
        super.onStart()
        dialog?.let { dialog ->
            // Position the dialog window at the end side with a fixed width
            val window = dialog.window
            if (window != null) {
                val layoutParams = window.attributes
                layoutParams.gravity = Gravity.END
                val width = resources.getDimensionPixelSize(R.dimen.ot_tv_sdk_list_ui_width)

                // Full height
                layoutParams.width = width
                layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
                window.attributes = layoutParams

                // Apply slide-in animation
                window.setWindowAnimations(R.style.OTTvSdkListFragmentAnimationS2R)

                val overallBackgroundColor = pcProperty?.backgroundColor
                // Only a non-empty colour is parsed, after passing it through d.E.
                if (!overallBackgroundColor.isNullOrEmpty()) {
                    window.decorView.setBackgroundColor(Color.parseColor(d.E(overallBackgroundColor)))
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val act = hostActivity
        if (act == null || OTFragmentUtils.getAccessibilityManager(act) != null) {

            // The title is marked as an accessibility heading so screen readers treat it as the
            // start of the panel.
            ViewCompat.setAccessibilityHeading(filterTitle, true)

            // Each control gets its own delegate, told apart by the integer passed with this
            // fragment.
            btnApply.setAccessibilityDelegate(FilterButtonAccessibilityDelegate(this, 0))
            btnClear.setAccessibilityDelegate(FilterButtonAccessibilityDelegate(this, 1))

            // The back icon's spoken label comes from companionDescription.
            val accessibleDescription = pcProperty?.companionDescription?.h()
            backIcon.contentDescription = accessibleDescription
            backIcon.setAccessibilityDelegate(FilterButtonAccessibilityDelegate(this, 2))

            // The combined announcement is sent only when accessibility is on for the activity.
            hostActivity?.takeIf { OTFragmentUtils.isAccessibilityEnabled(it) }?.let {
                // Example: a title "Filter" and an announcement "Choose categories" produce
                // "Filter. Choose categories".
                val fullAnnouncement = "${filterTitle.text}. ${pcProperty?.filterAnnouncement}"
                OTFragmentUtils.announceText(it, fullAnnouncement)
            }
        }

        // React to layout changes of the filter list
        filterList.addOnLayoutChangeListener(
            FilterLayoutChangeListener(
                this,
                2
            )
        )
    }

}
