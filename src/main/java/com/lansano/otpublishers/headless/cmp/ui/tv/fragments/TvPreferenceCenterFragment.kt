/*
 * Builds and drives a TV preference center screen: it inflates the layout, styles the header, the
 * footer buttons and the group list from a UI property object, and shows the selected group's
 * details in a child fragment. Setup runs in a fixed order: onCreate caches the host activity,
 * onCreateView binds the views and registers this class as key and focus listener, and
 * onViewCreated either starts CmpDataLoader behind a progress bar or calls populateUi at once.
 * populateUi reads stored status and group JSON from the SharedPreferences chosen for the active
 * profile, puts notice entries in front of the groups and hands the list to the group adapter. Key
 * presses on the footer and header buttons go to navigationListener, to detailsFragment or to
 * focus moves, and accessibility announcements are sent once setup is done.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments

import android.app.UiModeManager
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.render.RenderHelpers
import com.bumptech.glide.d
import com.moloco.sdk.internal.publisher.F_2
import com.lansano.otpublishers.headless.Internal.Log.OTLogger
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lansano.otpublishers.headless.R
import com.lansano.otpublishers.headless.UI.TVUI.adapter.o_2
import com.lansano.otpublishers.headless.cmp.api.n_2
import loader.CmpDataLoader
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Acts as its own key and focus listener for the footer buttons and the back and close buttons, so
 * onKey and onFocusChange dispatch on the view id.
 */
internal class TvPreferenceCenterFragment :
    Fragment(),
    View.OnKeyListener,
    View.OnFocusChangeListener {
    /**
     * Cached in onCreate from getActivity(); onCreateView dereferences it with !!, so the fragment
     * must be attached before its view is created.
     */
    @JvmField
    var activity: FragmentActivity? = null
    /**
     * Created in populateUi from the application context when still null, then handed to each
     * details fragment and to d.p on close and continue.
     */
    @JvmField
    var sdk: OTPublishersHeadlessSDK? = null
    /**
     * onKey and onKeyCodeAction forward navigation codes here; most calls use !!, so it must be
     * set before keys arrive.
     */
    @JvmField
    var navigationListener: f? = null
    /**
     * Required by showGroupDetails (dereferenced with !!) and passed to d.p when the close or
     * continue button is pressed.
     */
    @JvmField
    var eventListener: com.lansano.otpublishers.headless.Internal.Event.a_2? = null
    /**
     * lateinit and assigned in onCreateView; onViewCreated and populateUi toggle it against
     * rootLayout, so reading it before the view exists throws.
     */
    lateinit var progressBar: LinearLayout

    @JvmField
    var confirmChoiceButton: Button? = null
    @JvmField
    var acceptAllButton: Button? = null
    @JvmField
    var rejectAllButton: Button? = null
    @JvmField
    var continueButton: Button? = null

    /**
     * Vertical list of notice and purpose groups; its adapter is set only when populateUi finds at
     * least one group.
     */
    @JvmField
    var groupList: RecyclerView? = null
    @JvmField
    var rootLayout: RelativeLayout? = null
    @JvmField
    var footerLayout: RelativeLayout? = null
    @JvmField
    var divider: View? = null
    @JvmField
    var headerTitle: TextView? = null
    @JvmField
    var backButton: ImageButton? = null
    @JvmField
    var closeButton: ImageButton? = null
    @JvmField
    var categoriesTitle: TextView? = null // Categories header title
    /**
     * Holds the O_2 instance most recently committed by showGroupDetails; onKey calls it with !!,
     * so a group must have been shown first.
     */
    @JvmField
    var detailsFragment: O_2? = null
    /**
     * Built in populateUi; its m field holds the selected row, which selectGroup and populateUi
     * keep in step with focusedItemIndex.
     */
    @JvmField
    var groupAdapter: com.lansano.otpublishers.headless.cmp.ui.tv.adapters.d? = null

    /**
     * The three focus views stay hidden unless c_2.w(activity) is true; when they are visible and
     * gain focus, they pass focus on to whatever footerLayout.findFocus() returns.
     */
    @JvmField
    var focusViewTop: View? = null
    @JvmField
    var focusViewMiddle: View? = null
    @JvmField
    var focusViewBottom: View? = null

    /**
     * Index of the selected group row: set from the OT_FOCUSED_PC_LIST_ITEM argument in populateUi
     * and updated in selectGroup.
     */
    @JvmField
    var focusedItemIndex = 0
    /**
     * Styling and text source for the whole screen, assigned from pcData.k in populateUi; most
     * reads are null-safe, but populateUi and prependNoticeGroups use !!.
     */
    @JvmField
    var pcUIProperty: com.lansano.otpublishers.headless.UI.UIProperty.l? = null
    @JvmField
    var pcData: com.lansano.otpublishers.headless.cmp.ui.datamodels.a_2? = null

    /**
     * Returns without effect when there is no activity or when the accessibility manager reports
     * disabled, and the title part also needs categoriesTitle to be bound.
     */
    fun announceTitle() {
        val ctx = activity
        //Check if accessibility enabled
        val am =
            ctx?.let {
                (it.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager)
                    .takeIf { manager -> manager.isEnabled }
            }

        am?.let {
            categoriesTitle?.let { title ->
                val announceTitle = AccessibilityEvent.obtain()
                // An announcement event speaks its text without moving focus, so the categories
                // heading is read out while focus stays on the back button.
                announceTitle.eventType = AccessibilityEvent.TYPE_ANNOUNCEMENT
                val lATitleText = StringBuilder()
                ViewCompat.setAccessibilityHeading(title, true)
                // The spoken text is the title, a period and a space, then pcUIProperty.u; if
                // pcUIProperty is null, the string "null" is appended.
                lATitleText.append(title.text).append(". ")
                    .append(pcUIProperty?.u)
                announceTitle.contentDescription = lATitleText
                announceTitle.text.add(lATitleText)
                it.sendAccessibilityEvent(announceTitle)
            }
        }

        activity?.let {
            // Focus delegates are installed only when c_2.w(activity) holds, the same check that
            // shows the focus views in onCreateView.
            if (com.lansano.otpublishers.headless.UI.fragment.c_2.w(it)) {
                // Text is passed as lambdas, not strings, so each button's current text is read
                // whenever o_2 calls the lambda, not at this moment.
                setFocusAccessibilityDelegate(acceptAllButton) {
                    "${acceptAllButton?.text} ${pcUIProperty?.s}"
                }
                setFocusAccessibilityDelegate(rejectAllButton) {
                    "${rejectAllButton?.text} ${pcUIProperty?.s}"
                }
                setFocusAccessibilityDelegate(confirmChoiceButton) {
                    "${confirmChoiceButton?.text} ${pcUIProperty?.s}"
                }
                setFocusAccessibilityDelegate(continueButton) {
                    "${continueButton?.text} ${pcUIProperty?.s}"
                }
                // Close and back share one pattern: content description, pcUIProperty.G, header
                // text, then pcUIProperty.t.
                setFocusAccessibilityDelegate(closeButton) {
                    "${closeButton?.contentDescription} ${pcUIProperty?.G} ${headerTitle?.text} ${pcUIProperty?.t}"
                }
                setFocusAccessibilityDelegate(backButton) {
                    "${backButton?.contentDescription} ${pcUIProperty?.G} ${headerTitle?.text} ${pcUIProperty?.t}"
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        activity = getActivity()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The theme wrapper is applied only when a_2.y(context) is true; otherwise the caller's
        // inflater is used unchanged.
        val context = activity!!
        val applyTheme = com.lansano.otpublishers.headless.Internal.a_2.y(context)

        val inflaterInstance = if (applyTheme) {
            val wrapper = ContextThemeWrapper(context, R.style.Theme_AppCompat_NoActionBar)
            inflater.cloneInContext(wrapper)
        } else {
            inflater
        }
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view: View = inflaterInstance.inflate(
            R.layout.fragment_ot_tv_pc,
            container,
            false
        )

        groupList = view.findViewById(R.id.group_list)
        groupList?.let {
            // Fixed size lets RecyclerView skip relayout of the list itself when only adapter
            // contents change.
            it.setHasFixedSize(true)
            val activityCtx = getActivity()
            activityCtx?.let { cx ->
                it.layoutManager = LinearLayoutManager(cx)
            }
        }

        confirmChoiceButton = view.findViewById(R.id.ot_pc_confirmchoice_btn)
        acceptAllButton = view.findViewById(R.id.ot_pc_accept_btn)
        rejectAllButton = view.findViewById(R.id.ot_pc_reject_btn)
        continueButton = view.findViewById(R.id.ot_pc_continue_btn)

        rootLayout = view.findViewById(R.id.purpose_root_layout)
        footerLayout = view.findViewById(R.id.ot_pc_footer)
        closeButton = view.findViewById(R.id.ot_close_pc_textview)
        headerTitle = view.findViewById(R.id.ot_consent_heading)
        backButton = view.findViewById(R.id.ot_pc_back_btn)
        categoriesTitle = view.findViewById(R.id.consent_categories)
        divider = view.findViewById(R.id.ot_pc_divider)
        focusViewTop = view.findViewById(R.id.ot_iab_vendors_title)
        focusViewMiddle = view.findViewById(R.id.selectedFilters)
        focusViewBottom = view.findViewById(R.id.focus_view_bottom)
        progressBar = view.findViewById(R.id.ot_progress_pc)

        // When c_2.w holds, moving left from the three action buttons lands on the middle focus
        // view (selectedFilters) rather than leaving the footer.
        activity?.let {
            if (com.lansano.otpublishers.headless.UI.fragment.c_2.w(it)) {
                focusViewTop?.visibility = View.VISIBLE
                focusViewMiddle?.visibility = View.VISIBLE
                focusViewBottom?.visibility = View.VISIBLE
                acceptAllButton?.nextFocusLeftId = R.id.selectedFilters
                rejectAllButton?.nextFocusLeftId = R.id.selectedFilters
                confirmChoiceButton?.nextFocusLeftId = R.id.selectedFilters
            }
        }

        // These !! calls require the inflated layout to contain all six buttons; a missing id
        // fails here at view creation.
        confirmChoiceButton!!.setOnKeyListener(this)
        acceptAllButton!!.setOnKeyListener(this)
        rejectAllButton!!.setOnKeyListener(this)
        continueButton!!.setOnKeyListener(this)
        closeButton!!.setOnKeyListener(this)
        backButton!!.setOnKeyListener(this)

        confirmChoiceButton!!.onFocusChangeListener = this
        acceptAllButton!!.onFocusChangeListener = this
        rejectAllButton!!.onFocusChangeListener = this
        continueButton!!.onFocusChangeListener = this
        closeButton!!.onFocusChangeListener = this
        backButton!!.onFocusChangeListener = this
        // If nothing inside footerLayout has focus, findFocus returns null and the focus view
        // keeps focus.
        focusViewTop?.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                val focusedBtn = footerLayout?.findFocus()
                focusedBtn?.requestFocus()
            }
        }
        focusViewMiddle?.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                val focusedBtn = footerLayout?.findFocus()
                focusedBtn?.requestFocus()
            }
        }

        focusViewBottom?.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                val focusedBtn = footerLayout?.findFocus()
                focusedBtn?.requestFocus()
            }
        }
        return view
    }

    /**
     * The divider appears only when confirm choice is visible together with at least one of accept
     * all or reject all. Example: confirm VISIBLE, accept GONE, reject VISIBLE gives VISIBLE;
     * confirm GONE always gives GONE.
     */
    fun updateDividerVisibility(
        confirmChoiceButton: Button,
        acceptAllButton: Button,
        rejectAllButton: Button,
    ) {
        // Check if the confirmChoiceButton and either acceptAllButton or rejectAllButton are visible
        val isConfirmChoiceAndAcceptAllVisible =
            confirmChoiceButton.visibility == View.VISIBLE &&
                    acceptAllButton.visibility == View.VISIBLE

        val isConfirmChoiceAndRejectAllVisible =
            confirmChoiceButton.visibility == View.VISIBLE &&
                    rejectAllButton.visibility == View.VISIBLE

        // Update visibility of the divider based on the conditions
        if (isConfirmChoiceAndAcceptAllVisible || isConfirmChoiceAndRejectAllVisible) {
            divider?.visibility = View.VISIBLE
            // The color comes from pcUIProperty.A.f, handed to parseColorOr together with
            // Color.GRAY.
            divider?.setBackgroundColor(
                RenderHelpers.parseColorOr(
                    Color.GRAY,
                    pcUIProperty?.A?.f as String?
                )
            )
        } else {
            divider?.visibility = View.GONE
        }
    }

    /**
     * Checks are independent ifs on the view id, so each call styles only the one view that
     * changed focus.
     */
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (v.id == R.id.ot_pc_confirmchoice_btn) {
            d.H(hasFocus, confirmChoiceButton, pcUIProperty?.N)
        }
        if (v.id == R.id.ot_pc_reject_btn) {
            d.H(hasFocus, rejectAllButton, pcUIProperty?.M)
        }
        if (v.id == R.id.ot_pc_accept_btn) {
            d.H(hasFocus, acceptAllButton, pcUIProperty?.L)
        }
        if (v.id == R.id.ot_pc_continue_btn) {
            // The continue button has two styling paths: when O.g is true and i is present it uses
            // d.x with the page background a_5; otherwise d.H receives i, which may be null.
            val continueProperty = pcUIProperty?.O?.i
            if (pcUIProperty?.O?.g == true) {
                if (continueProperty != null) {
                    d.x(
                        hasFocus,
                        continueButton!!,
                        continueProperty,
                        continueProperty.b(),
                        pcUIProperty?.a_5
                    )
                }
            } else {
                d.H(
                    hasFocus,
                    continueButton,
                    continueProperty
                )
            }
        }
        // Close and back are tinted with the confirm-choice property N, and only when N is not
        // null.
        if (v.id == R.id.ot_close_pc_textview) {
            pcUIProperty?.N?.let { applyIconTint(closeButton!!, hasFocus, it) }
        }
        if (v.id == R.id.ot_pc_back_btn) {
            pcUIProperty?.N?.let { applyIconTint(backButton!!, hasFocus, it) }
        }
    }

    /**
     * applyTint is the focus state: populateUi passes false for the idle tint and onFocusChange
     * passes hasFocus.
     */
    fun applyIconTint(
        view: ImageView,
        applyTint: Boolean,
        buttonUIProperty: com.lansano.otpublishers.headless.UI.UIProperty.c_2,
    ) {
        val defaultTextColor = "#808080"

        // A null or empty configured color falls back to "#808080". Example: A.f = "" gives
        // "#808080", and A.f = "#112233" is used as it is.
        val iconColor = (pcUIProperty?.A?.f as String?).takeIf { !it.isNullOrEmpty() } ?: defaultTextColor

        d.y(applyTint, buttonUIProperty, view, iconColor)
    }

    /**
     * Returns true only on the branches that consume the key; otherwise it returns false so
     * default focus handling still runs. The handler fires for both down and up events; only the
     * back-key check tests the action.
     */
    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        val eventKeyAction = event.action
        // This branch does not return, so after navigationListener.a(14) the remaining checks
        // still run and the key is not consumed.
        if (v.id == R.id.ot_pc_confirmchoice_btn && d.d(keyCode, event) == KeyEvent.KEYCODE_DPAD_LEFT) {
            navigationListener!!.a(14)
        }

        // On any of the three action buttons, this key code makes detailsFragment.m() run and
        // consumes the event.
        if (v.id == R.id.ot_pc_confirmchoice_btn && d.d(keyCode, event) == KeyEvent.KEYCODE_VOLUME_UP) {
            detailsFragment!!.m()
            return true
        }
        if (v.id == R.id.ot_pc_accept_btn && d.d(keyCode, event) == KeyEvent.KEYCODE_VOLUME_UP) {
            detailsFragment!!.m()
            return true
        }
        if (v.id == R.id.ot_pc_reject_btn && d.d(keyCode, event) == KeyEvent.KEYCODE_VOLUME_UP) {
            detailsFragment!!.m()
            return true
        }
        // Accept all forwards KEYCODE_DPAD_LEFT and reject all forwards KEYCODE_DPAD_RIGHT, so the
        // listener can tell which button the key came from.
        if (v.id == R.id.ot_pc_accept_btn && d.d(keyCode, event) == KeyEvent.KEYCODE_DPAD_LEFT) {
            navigationListener!!.a(KeyEvent.KEYCODE_DPAD_LEFT)
        }

        if (v.id == R.id.ot_pc_reject_btn && d.d(keyCode, event) == KeyEvent.KEYCODE_DPAD_LEFT) {
            navigationListener!!.a(KeyEvent.KEYCODE_DPAD_RIGHT)
        }

        // Uses the raw keyCode and reacts only on ACTION_UP, so a full press and release of back
        // forwards code 23 once, whatever view holds focus.
        if (keyCode == KeyEvent.KEYCODE_BACK && eventKeyAction == KeyEvent.ACTION_UP)
            navigationListener?.a(23)

        if (v.id == R.id.ot_close_pc_textview && d.d(keyCode, event) == KeyEvent.KEYCODE_DPAD_LEFT) {

            // Reports a close to the SDK through d.p with the literal event name and c_2.h(); the
            // key is not consumed.
            d.p(
                getActivity(),
                sdk,
                eventListener,
                "PREFERENCE_CENTER_CLOSE",
                com.lansano.otpublishers.headless.UI.TVUI.datautils.c_2.h()
            )
        }
        if (v.id == R.id.ot_pc_continue_btn && d.d(keyCode, event) == KeyEvent.KEYCODE_DPAD_LEFT) {

            d.p(
                getActivity(),
                sdk,
                eventListener,
                "PREFERENCE_CENTER_CONTINUE_WITHOUT_ACCEPTING",
                com.lansano.otpublishers.headless.UI.TVUI.datautils.c_2.h()
            )
        }

        if (v.id == R.id.ot_pc_back_btn && d.d(keyCode, event) == KeyEvent.KEYCODE_DPAD_LEFT) {
            navigationListener!!.a(23)
        }
        // Code 26 on close or continue moves focus to confirm choice and consumes the key.
        if ((v.id == R.id.ot_close_pc_textview || v.id == R.id.ot_pc_continue_btn) && d.d(keyCode, event) == 26) {
            confirmChoiceButton!!.requestFocus()
            return true
        }
        if (v.id == R.id.ot_close_pc_textview || v.id == R.id.ot_pc_continue_btn) {
            // Focus jumps to the back button unless all three hold: accessibility is enabled, the
            // UI mode is television, and the manufacturer matches the literal, ignoring case. In
            // that case the key falls through. With no activity nothing happens.
            if (d.d(keyCode, event) == KeyEvent.KEYCODE_VOLUME_UP) {
                val ctx = activity
                if (ctx != null) {
                    val am =
                        (ctx.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager).let {
                            if (!it.isEnabled) {
                                null
                            } else {
                                it
                            }
                        } //Check if accessibility enabled

                    //Check if device is Android TV or not
                    val isTVAndTalkbackEnabled = am != null &&
                        (ctx.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager).currentModeType ==
                        Configuration.UI_MODE_TYPE_TELEVISION && Build.MANUFACTURER.equals(
                            "amazon",
                            ignoreCase = true
                        )
                    if (!isTVAndTalkbackEnabled) {
                        backButton!!.requestFocus()
                        return true
                    }
                }
            }
        }
        // On back, this key moves focus right to the first visible of close, then continue, then
        // confirm choice, under the same accessibility, TV mode and manufacturer condition as
        // above.
        if (v.id == R.id.ot_pc_back_btn && d.d(keyCode, event) == KeyEvent.KEYCODE_DPAD_RIGHT) {
            val ctx = activity
            if (ctx != null) {
                val am =
                    (ctx.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager).let {
                        if (!it.isEnabled) {
                            null
                        } else {
                            it
                        }
                    } //Check if accessibility enabled

                //Check if device is Android TV or not
                val isTVAndTalkbackEnabled = am != null &&
                    (ctx.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager).currentModeType ==
                    Configuration.UI_MODE_TYPE_TELEVISION && Build.MANUFACTURER.equals(
                        "amazon",
                        ignoreCase = true
                    )

                // Example: close GONE and continue VISIBLE gives focus to continue; if both are
                // GONE, confirm choice gets it.
                if (!isTVAndTalkbackEnabled) {
                    if (closeButton?.visibility == View.VISIBLE)
                        closeButton!!.requestFocus()
                    else if (continueButton?.visibility == View.VISIBLE)
                        continueButton!!.requestFocus()
                    else
                        confirmChoiceButton!!.requestFocus()
                    return true
                }
            }
        }

        // Code 26 on the back button rebinds every group row and consumes the key.
        if (v.id == R.id.ot_pc_back_btn && d.d(
                keyCode,
                event
            ) == 26
        ) {
            groupAdapter!!.notifyDataSetChanged()
            return true
        }
        return false
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // F_2.R decides between an async load and an immediate fill: the async path hides
        // rootLayout and shows the progress bar while CmpDataLoader runs, tied to
        // viewLifecycleOwner.
        if (F_2.R(requireContext())) {
            // The result of Helper.f built with 10, this fragment, false and the view is passed
            // into the n_2 callback along with the loader, F_2.b_3 and sdk.
            val action =
                com.lansano.otpublishers.headless.Internal.Helper.f(
                    10,
                    this@TvPreferenceCenterFragment,
                    false,
                    view,
                )
            // Show progress bar
            progressBar.visibility = View.VISIBLE
            rootLayout?.visibility = View.GONE
            val loaderContext = requireContext()
            val cmpDataLoader = CmpDataLoader(loaderContext, 16)
            cmpDataLoader.loadCmpData(
                loaderContext,
                viewLifecycleOwner,
                n_2(cmpDataLoader, F_2.b_3, sdk, action)
            )
        } else {
            progressBar.visibility = View.GONE
            rootLayout!!.visibility = View.VISIBLE
            // Populate the UI immediately
            populateUi(view)
        }

        // Runs after the branch, so the loading state or the filled UI is already in place when
        // the base class is notified.
        super.onViewCreated(view, savedInstanceState)

        // Posted so the focus request runs after the current layout pass, once the back button is
        // attached and can take focus.
        backButton!!.post {
            backButton?.requestFocus()
        }
    }

    /**
     * Does nothing beyond swapping the progress bar for the content unless c_2.t(activity,
     * "OT_PC") is true.
     */
    fun populateUi(view: View) {
        progressBar.visibility = View.GONE
        rootLayout?.visibility = View.VISIBLE

        // Everything below depends on pcData and pcUIProperty, so they are loaded first from d.g
        // before any styling.
        if (com.lansano.otpublishers.headless.UI.fragment.c_2.t(activity, "OT_PC")) {
            pcData = d.g(requireContext())
            pcUIProperty = pcData?.k
            val context = requireContext().applicationContext
            if (context != null) {
                if (sdk == null) {
                    sdk = OTPublishersHeadlessSDK(context)
                }
            }

            // Only JSONException and IndexOutOfBoundsException are caught; either one is logged
            // and the remaining steps, including announceTitle, are skipped.
            try {
                // A null a_5 falls back to "#FFFFFF"; the same color is reused for the continue
                // button in d.m.
                val pcBackgroundColor = pcUIProperty?.a_5 ?: "#FFFFFF"
                rootLayout?.setBackgroundColor(Color.parseColor(pcBackgroundColor))
                footerLayout?.setBackgroundColor(Color.parseColor(pcBackgroundColor))
                pcUIProperty?.Q?.b?.let { groupList?.setBackgroundColor(Color.parseColor(it)) }

                // The three action buttons are styled from N, L and M before
                // updateDividerVisibility reads their visibility, so the divider sees the final
                // state.
                d.q(
                    pcUIProperty!!.N,
                    confirmChoiceButton!!
                )

                d.q(
                    pcUIProperty!!.L,
                    acceptAllButton!!
                )

                d.q(
                    pcUIProperty!!.M,
                    rejectAllButton!!
                )

                updateDividerVisibility(confirmChoiceButton!!, acceptAllButton!!, rejectAllButton!!)
                // Apply inactive icon tint color to both back and close buttons
                applyIconTint(backButton!!, false, pcUIProperty!!.N)
                applyIconTint(closeButton!!, false, pcUIProperty!!.N)
                // back button is always visible
                backButton!!.visibility = View.VISIBLE
                backButton!!.contentDescription = pcUIProperty?.b0?.h()

                // Close button and header title take their visibility value from O.h.c,
                // dereferenced with !!, so a missing header config throws here.
                closeButton!!.visibility =
                    pcUIProperty?.O?.h?.c!!
                headerTitle!!.visibility =
                    pcUIProperty?.O?.h?.c!!
                val pcTitle =
                    pcUIProperty?.O?.h?.h()
                // The title replaces the header text and the close description only when the close
                // button is shown and a_2.p rejects the title.
                if (closeButton!!.visibility == View.VISIBLE &&
                    !com.lansano.otpublishers.headless.Internal.a_2.p(pcTitle)
                ) {
                    closeButton!!.contentDescription = pcTitle
                    headerTitle!!.text = pcTitle
                }

                // Same fallback as applyIconTint: a null or empty A.f becomes "#808080", for both
                // the header and the categories title.
                val pcHeaderAndCtaColor =
                    (pcUIProperty?.A?.f as String?).takeIf { !it.isNullOrEmpty() } ?: "#808080"
                headerTitle!!.setTextColor(Color.parseColor(pcHeaderAndCtaColor))

                // Use the utility method to check for null or empty categories title
                val categoriesTitleText =
                    if (!com.lansano.otpublishers.headless.Internal.a_2.p(pcUIProperty?.l)) {
                        pcUIProperty?.l
                    } else {
                        "Preference Center - Categories"
                    }
                if (!com.lansano.otpublishers.headless.Internal.a_2.p(categoriesTitleText)) {
                    categoriesTitle!!.setTextColor(Color.parseColor(pcHeaderAndCtaColor))
                    categoriesTitle!!.visibility = View.VISIBLE
                    categoriesTitle!!.text = categoriesTitleText
                }

                // The continue button is shown only when its text passes a_2.p; otherwise its
                // layout visibility stays as it is.
                val pcContBtnText = pcUIProperty?.O?.i?.g

                if (!com.lansano.otpublishers.headless.Internal.a_2.p(pcContBtnText)) {
                    continueButton!!.text = pcContBtnText
                    continueButton!!.visibility = View.VISIBLE
                    // O.g chooses the styling: false styles it like the other buttons through d.q;
                    // otherwise d.m uses i.c and the page background.
                    if (pcUIProperty?.O?.g == false)
                        d.q(
                            pcUIProperty?.O?.i,
                            continueButton!!
                        )
                    else {
                        d.m(continueButton!!, pcUIProperty?.O?.i?.c, pcBackgroundColor)
                    }
                }

                activity?.let { activity ->
                    var consentStatusObject = JSONObject()
                    var legIntStatusObject = JSONObject()
                    // Starts from the OT_CMP_DEFAULT_USER preferences and replaces them with
                    // profile-specific ones when multi-profile applies.
                    val defaultSharedPreferences = activity.getSharedPreferences(
                        "com.lansano.otpublishers.headless.preference.OT_CMP_DEFAULT_USER",
                        Context.MODE_PRIVATE
                    )
                    var sharedPreferences: SharedPreferences? = defaultSharedPreferences
                    var multiProfilePreferences: SharedPreferences? = null
                    var fallbackProfilePreferences: SharedPreferences? = null
                    var isMultiProfileEnabled = true
                    // Switch to the active profile's preferences when multi-profile is enabled
                    val sdkFlag = F_2.a
                    // With F_2.a set and e.k true for the stored OT_ENABLE_MULTI_PROFILE string
                    // (default "false"), the active profile's preferences come from
                    // Preferences.a_2 with mode 0.
                    if (sdkFlag && com.bumptech.glide.e.k(
                            com.lansano.otpublishers.headless.Internal.Preferences.c_2(
                                activity,
                                ".OT_CMP_DEFAULT_USER",
                                0
                            ).b().getString("OT_ENABLE_MULTI_PROFILE", false.toString())
                        )
                    ) {
                        val activeProfileId = defaultSharedPreferences.getString(
                            "OT_ACTIVE_PROFILE_ID",
                            ""
                        )
                        // An empty string is logged and passed on when no active profile id is
                        // stored.
                        OTLogger.b("OTCMP", Log.DEBUG, "activeprofileId = $activeProfileId")
                        multiProfilePreferences =
                            com.lansano.otpublishers.headless.Internal.Preferences.a_2(
                                activity,
                                defaultSharedPreferences,
                                activeProfileId,
                                0
                            )
                    } else if (com.bumptech.glide.e.k(
                            (if (F_2.a) {
                                com.lansano.otpublishers.headless.Internal.Preferences.c_2(
                                    activity,
                                    ".OT_CMP_DEFAULT_USER",
                                    0
                                )
                            } else {
                                com.lansano.otpublishers.headless.Internal.Preferences.c_2(
                                    activity,
                                    "OTT_DEFAULT_USER",
                                    0
                                )
                            }).b().getString("OT_ENABLE_MULTI_PROFILE", false.toString())
                        )
                    ) {
                        val activeProfileId = defaultSharedPreferences.getString(
                            "OT_ACTIVE_PROFILE_ID",
                            ""
                        )
                        fallbackProfilePreferences =
                            com.lansano.otpublishers.headless.Internal.Preferences.a_2(
                                activity,
                                defaultSharedPreferences,
                                activeProfileId,
                                1
                            )
                    } else {
                        isMultiProfileEnabled = false
                    }
                    // Chooses the store: with F_2.a set and multi-profile enabled the mode-0
                    // preferences are used, with only multi-profile enabled the mode-1 ones, and
                    // otherwise the default store stays.
                    if (F_2.a && isMultiProfileEnabled) {
                        sharedPreferences = multiProfilePreferences
                    } else if (isMultiProfileEnabled) {
                        sharedPreferences = fallbackProfilePreferences
                    }

                    // The !! fails if the chosen profile store is null.
                    val storedCmpConsentStatus = sharedPreferences!!.getString("OT_CMP_CONSENT_STATUS_MAP", null)
                    val storedCmpLegIntStatus = sharedPreferences.getString(
                        "OT_CMP_LI_STATUS_MAP", null)

                    // A null or empty stored map leaves the empty JSONObject in place; malformed
                    // JSON throws JSONException, which the outer catch logs.
                    if (!storedCmpConsentStatus.isNullOrEmpty()) {
                        consentStatusObject = JSONObject(storedCmpConsentStatus)
                    }

                    // Parse Legitimate Interest Status JSON
                    if (!storedCmpLegIntStatus.isNullOrEmpty())
                        legIntStatusObject = JSONObject(storedCmpLegIntStatus)

                    //Set Group Data in adapter
                    val emptyGroups = JSONArray()
                    val storedPCGroups = sharedPreferences.getString(
                        "OT_CMP_PC_GROUPS", "")

                    // Stored groups go in after the notice entries. Example: three stored groups
                    // with pcData.b true give five rows (alert notice, partners link, then the
                    // three); with it false, four.
                    val noticeGroups = prependNoticeGroups(
                        if (!storedPCGroups.isNullOrEmpty())
                            JSONArray(storedPCGroups)
                        else emptyGroups
                    )

                    if (noticeGroups.length() > 0) {
                        // maintain selection index

                        val selectedIndex = arguments?.let {
                            if (it.containsKey("OT_FOCUSED_PC_LIST_ITEM")) {
                                it.getInt("OT_FOCUSED_PC_LIST_ITEM")
                            } else {
                                0
                            }
                        } ?: 0

                        groupAdapter =
                            com.lansano.otpublishers.headless.cmp.ui.tv.adapters.d(
                                activity, noticeGroups, this, pcUIProperty!!
                            )

                        focusedItemIndex = selectedIndex
                        groupAdapter?.m = selectedIndex
                        groupList?.adapter = groupAdapter

                        // Default Group

                        if (noticeGroups.length() > 0)
                            showGroupDetails(noticeGroups.getJSONObject(0))

                    }
                }
                // only announce after complete initialization
                announceTitle()
            } catch (jsonEx: JSONException) {
                com.google.android.exoplayer2.b.t(
                    "JSON error while populating PC fields",
                    jsonEx,
                    6,
                    "TVPreferenceCenter"
                )
            } catch (e: IndexOutOfBoundsException) {
                OTLogger.b("TVPreferenceCenter", Log.ERROR, "error while populating PC list" + e.message)
            }
        }
    }

    /**
     * Builds a new array: the alert notice first, the partners-link entry next when pcData.b is
     * true, then every group from purposeGroups in order.
     */
    fun prependNoticeGroups(purposeGroups: JSONArray): JSONArray {
        val alertNoticeGroup = JSONObject()
        val combinedNoticeGroups = JSONArray()
        try {

            // The notice takes its name from z.h and its description from A.h; the isAlertNotice
            // flag marks it for the adapter and details view.
            alertNoticeGroup.put("groupName", pcUIProperty!!.z.h as String?)

            alertNoticeGroup.put(
                "groupDescription", pcUIProperty!!.A.h as String?
            )

            alertNoticeGroup.put("isAlertNotice", true)

            combinedNoticeGroups.put(alertNoticeGroup)

            if (pcData!!.b) {
                val iabVendorsGroup = JSONObject()

                iabVendorsGroup.put(
                    "groupName", pcUIProperty?.T?.a_5?.h as String?
                )

                iabVendorsGroup.put(
                    "groupDescription", ""
                )

                // IS_PARTNERS_LINK marks this entry, which has an empty description, as separate
                // from purpose groups.
                iabVendorsGroup.put("IS_PARTNERS_LINK", true)
                combinedNoticeGroups.put(iabVendorsGroup)
            }

            // add the existing groups
            for (purpGroupIndex in 0 until purposeGroups.length()) {
                combinedNoticeGroups.put(purposeGroups.getJSONObject(purpGroupIndex))
            }
        } catch (e: JSONException) {
            com.bumptech.glide.f.k("Exception while setting alert notice text, err : ", e, 6, "OneTrust")
            return purposeGroups
        }

        return combinedNoticeGroups
    }

    /**
     * A null group is ignored; otherwise a new O_2 is wired to this fragment, the SDK and pcData,
     * then swapped into purpose_details_container.
     */
    fun showGroupDetails(groupDetails: JSONObject?) {
        if (groupDetails != null) {
            val listener = eventListener!!
            val fragment = O_2()
            val bundle = Bundle()
            bundle.putString("GroupDetails", "GroupDetails")
            fragment.arguments = bundle
            // Refresh the details view when group data was already set
            val hadGroupDetails = fragment.v != null
            fragment.v = groupDetails
            if (hadGroupDetails) {
                fragment.f()
            }
            fragment.x = listener
            fragment.y = this
            fragment.l = sdk
            fragment.d0 = pcData
            fragment.e0 = pcData?.k
            detailsFragment = fragment
            val transaction: FragmentTransaction =
                childFragmentManager.beginTransaction()
            // Each call adds a back stack entry in childFragmentManager, so every shown group
            // leaves one entry behind.
            transaction
                .replace(R.id.purpose_details_container, detailsFragment!!)
                .addToBackStack(null)
                .commit()
        }
    }

    /**
     * Details are shown even for index -1; the selected index changes only for an index that is
     * not -1 and differs from the adapter's m. Example: m = 2 and groupIdx = 4 set both fields to
     * 4.
     */
    fun selectGroup(purposeGroupData: JSONObject, groupIdx: Int) {
        showGroupDetails(purposeGroupData)

        if (groupIdx != -1 && groupIdx != groupAdapter!!.m) {
            groupAdapter!!.m = groupIdx
            focusedItemIndex = groupIdx
        }
    }

    /**
     * Replaces the whole arguments bundle with one holding only OT_FOCUSED_PC_LIST_ITEM, which
     * populateUi reads later; the lifecycle observer is added only when a details fragment exists.
     */
    fun setFocusedItem(index: Int) {
        detailsFragment?.let {
            val objCallback = z_2(this, 0)

            it.lifecycle?.addObserver(objCallback)
        }
        val bundle = Bundle()
        bundle.putInt("OT_FOCUSED_PC_LIST_ITEM", index)
        arguments = bundle
    }

    /**
     * Entry point for key codes from outside this class: VOLUME_UP rebinds the list, DPAD_RIGHT
     * sends focus to confirm choice, and codes 17 and 18 are passed to navigationListener
     * unchanged.
     */
    fun onKeyCodeAction(keyCode: Int) {
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            groupAdapter!!.notifyDataSetChanged()
        }
        if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            confirmChoiceButton!!.requestFocus()
        }
        if (18 == keyCode) {
            navigationListener!!.a(18)
        }
        if (17 == keyCode) {
            navigationListener!!.a(17)
        }
    }

    companion object {
        /**
         * A null view is skipped; otherwise the view's accessibility delegate is replaced by an
         * o_2 built around the lambda.
         */
        fun setFocusAccessibilityDelegate(view: View?, string: () -> String) {
            view?.accessibilityDelegate = o_2(string)
        }
    }
}
