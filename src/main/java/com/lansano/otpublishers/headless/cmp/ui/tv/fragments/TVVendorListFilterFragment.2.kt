package com.lansano.otpublishers.headless.cmp.ui.tv.fragments

import android.app.Dialog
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
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.d
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lansano.otpublishers.headless.Internal.Helper.OTHelper
import com.lansano.otpublishers.headless.Internal.UIUtils
import com.lansano.otpublishers.headless.UI.TVUI.datautils.CategoryDataProvider
import com.lansano.otpublishers.headless.UI.TVUI.fragments.FilterLayoutChangeListener
import com.lansano.otpublishers.headless.UI.TVUI.fragments.TVKeyListener
import com.lansano.otpublishers.headless.UI.UIProperty.ButtonUIProperty
import com.lansano.otpublishers.headless.UI.UIProperty.FilterUIProperty3
import com.lansano.otpublishers.headless.UI.UIProperty.PCUIProperty
import com.lansano.otpublishers.headless.UI.fragment.OTFragmentUtils
import com.lansano.otpublishers.headless.cmp.ui.mobile.adapters.DisclosureListAdapter
import util.ColorUtils

/**
 * Bottom-sheet dialog for picking filter entries on TV. Clear empties the selection, Apply passes
 * it to the listener and closes, and Back or the back icon closes without applying. The key
 * actions fire when the key code mapped by d.d equals KEYCODE_DPAD_LEFT.
 */
class TVVendorListFilterFragment : BottomSheetDialogFragment(), View.OnKeyListener, View.OnFocusChangeListener {
    lateinit var filterTitle: TextView

    var hostActivity: FragmentActivity? = null
    var listener: TvSdkListFragment? = null
    lateinit var filterList: RecyclerView
    lateinit var btnApply: Button
    lateinit var btnClear: Button
    var filterAdapter: DisclosureListAdapter? = null
    lateinit var backIcon: ImageButton

    var selectedItems = arrayListOf<Any>()

    /**
     * Shared by every instance of this fragment and read during view creation, so set both before
     * the dialog is shown. A null pcProperty gives a black background and no list adapter.
     */
    companion object {
        @JvmField
        var pcProperty: PCUIProperty? = null

        @JvmField
        var filterProperty: FilterUIProperty3? = null
    }


    /**
     * Keeps the caller's list itself, not a copy. Call it before onCreateView, because the adapter
     * is built from selectedItems at that point.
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
        // Without a host activity, the layout is returned with no fields or listeners set.
        val activity = hostActivity ?: return inflater.inflate(
            R.layout.ot_tv_purpose_filter,
            container,
            false
        )

        val isLeanBackMode = UIUtils.isLeanBackMode(activity)

        // In leanback mode, inflating through the themed wrapper lets the layout resolve
        // attributes from OTTvDialogLeanbackStyle.
        val view = if (isLeanBackMode) {
            val contextThemeWrapper = ContextThemeWrapper(activity, R.style.OTTvDialogLeanbackStyle)
            inflater.cloneInContext(contextThemeWrapper)
                .inflate(R.layout.ot_tv_purpose_filter, container, false)
        } else {
            inflater.inflate(R.layout.ot_tv_purpose_filter, container, false)
        }

        // The title takes focus first, so D-pad navigation starts at the top of the sheet.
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

        val buttonProperty = pcProperty?.buttonProperty
        val fontStyle = pcProperty?.textStyle?.f as String?
        d.H(false, btnApply, buttonProperty)
        d.H(false, btnClear, buttonProperty)

        filterTitle.text = filterProperty?.title
        filterTitle.setTextColor(Color.parseColor(fontStyle))

        d.y(false, buttonProperty, backIcon, fontStyle)

        // Any failure while filling texts or the adapter is only logged. The view is still
        // returned, possibly half set up.
        try {
            btnClear.text = pcProperty?.clearText
            btnApply.text = (filterProperty?.applyButtonProperty as ButtonUIProperty?)?.text

            if (selectedItems == null) {
                selectedItems = arrayListOf()
            }

            // The adapter exists only when pcProperty is set. Later calls reach it through safe
            // calls, so a null adapter just skips list updates.
            filterAdapter =
                pcProperty?.let {
                    val unfilteredList = CategoryDataProvider.getInstance().getCategories(activity)
                    // Rows fall back to "#000000" text when no text colour is configured.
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
     * Restyles each control for its new focus state. The back icon is only restyled when a button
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
    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        if (v.id == R.id.ot_tv_filter_clear && d.d(keyCode, event) == KeyEvent.KEYCODE_DPAD_LEFT) {
            // Clear resets the adapter's state and this fragment's list to fresh empty lists, then
            // redraws every row.
            filterAdapter?.selectedState = arrayListOf()
            filterAdapter?.notifyDataSetChanged()
            selectedItems = arrayListOf()

            hostActivity?.let {
                OTFragmentUtils.announceForAccessibility(it, pcProperty?.clearFilterAnnouncement ?: "")
            }
            return true
        }

        if (v.id == R.id.ot_tv_filter_apply && d.d(keyCode, event) == KeyEvent.KEYCODE_DPAD_LEFT) {
            // Apply hands the current selection to the listener, if there is one, before closing.
            listener?.onPurposesUpdated(selectedItems)
            dismiss()
            return true
        }

        // This check comes before the back-icon check, so Back closes the dialog from any of these
        // views. It acts only on key release; the press falls through and returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            dismiss()
            return true
        }

        if (v.id == R.id.tv_vl_filter_back && d.d(keyCode, event) == KeyEvent.KEYCODE_DPAD_LEFT) {
            dismiss()
            return true
        }
        return false
    }
    override fun onStart() {
        super.onStart()
        // Window sizing happens here because the dialog window exists only after onCreateDialog.
        // Reassigning attributes makes the window apply the changes.
        dialog?.let { dialog ->
            // Position the dialog window at the end side with a fixed width
            val window = dialog.window
            if (window != null) {
                val layoutParams = window.attributes
                // The panel is pinned to the end edge at a fixed width and full height.
                layoutParams.gravity = Gravity.END
                val width = resources.getDimensionPixelSize(R.dimen.ot_tv_sdk_list_ui_width)

                // Full height
                layoutParams.width = width
                layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
                window.attributes = layoutParams

                // Apply slide-in animation
                window.setWindowAnimations(R.style.OTTvSdkListFragmentAnimationS2R)

                val overallBackgroundColor = pcProperty?.backgroundColor
                // An empty or missing colour leaves the window's default background.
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

            ViewCompat.setAccessibilityHeading(filterTitle, true)

            btnApply.setAccessibilityDelegate(FilterButtonAccessibilityDelegate(this, 0))
            btnClear.setAccessibilityDelegate(FilterButtonAccessibilityDelegate(this, 1))

            val accessibleDescription = pcProperty?.companionDescription?.h()
            backIcon.contentDescription = accessibleDescription
            backIcon.setAccessibilityDelegate(FilterButtonAccessibilityDelegate(this, 2))

            hostActivity?.takeIf { OTFragmentUtils.isAccessibilityEnabled(it) }?.let {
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
