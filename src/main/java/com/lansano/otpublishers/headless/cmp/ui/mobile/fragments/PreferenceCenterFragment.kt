/*
 * Shows the consent preference center as a bottom sheet, styles each section from stored JSON, and
 * turns taps into saved consent, tracking events and dismissal. onCreateView inflates the layout,
 * binds the views and routes ten of them to onClick. onViewCreated then either renders at once or
 * shows a spinner while ConsentLoader runs and hands RenderCallback this fragment, the preferences
 * and the view. renderPreferenceCenter parses OT_CMP_PC_DATA into pcDataObj and pcProperty, which
 * the styling helpers and onClick read afterwards. List groups come from OT_CMP_PC_GROUPS in the
 * preferences picked by profilePreferences, and every consent or close path ends in
 * dismissWithResult.
 */
package com.lansano.otpublishers.headless.cmp.ui.mobile.fragments

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Paint
import android.net.ConnectivityManager
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.moloco.sdk.internal.publisher.F_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.q_2
import com.lansano.otpublishers.headless.Internal.Log.OTLogger
import com.lansano.otpublishers.headless.Public.DataModel.OTConfiguration
import com.lansano.otpublishers.headless.Public.DataModel.OTCustomConfigurator
import com.lansano.otpublishers.headless.Public.DataModel.OTProxyType
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lansano.otpublishers.headless.UI.UIProperty.j
import com.lansano.otpublishers.headless.UI.UIProperty.l
import com.lansano.otpublishers.headless.UI.adapter.t_2
import com.lansano.otpublishers.headless.UI.fragment.I_2
import com.lansano.otpublishers.headless.UI.fragment.c_2
import com.lansano.otpublishers.headless.UI.fragment.u_2
import com.lansano.otpublishers.headless.cmp.api.n_2
import consent.ConsentLoader
import events.ConsentRequest
import logging.SdkLogger
import org.json.JSONArray
import org.json.JSONObject
import prefs.PrefsFactory
import app.render.RenderHelpers
import styling.SwitchStyler
import tasks.RenderCallback
import java.net.MalformedURLException
import java.net.URL

/**
 * onClick matches views by id, so the ids in its branches must stay in step with the views wired
 * in onCreateView. The override a(Int) acts on result 1 (dismiss) and 3 (rebuild
 * vendorListFragment). The override a() reloads the stored groups into the list adapter.
 */
class PreferenceCenterFragment : BottomSheetDialogFragment(), View.OnClickListener,
    com.lansano.otpublishers.headless.UI.a_2, t_2 {

    /**
     * When set, dismissWithResult passes the result here and returns before the close tracking
     * event, so a callback owner never gets that event from this fragment.
     */
    @JvmField
    var callback: com.lansano.otpublishers.headless.UI.fragment.h? = null
    lateinit var recyclerView : RecyclerView

    /**
     * Passed on to theme detection, font styling, both child fragments and the powered-by logo,
     * and its pcLogo drawable is used for the offline logo path; it may stay null.
     */
    @JvmField
    var otConfiguration: OTConfiguration? = null

    /**
     * Created in onCreateView and used as a gate: the SwitchStyler calls guarded by this null
     * check are static calls and do not read the field itself.
     */
    @JvmField
    var utils : SwitchStyler? = null
    /**
     * Set from uiConfig.n() during rendering; its c field decides whether the cookie policy link
     * and the close text are underlined, and a null value counts as underline on.
     */
    @JvmField
    var fontProperty : j? = null
    /**
     * Set during rendering, then read again by onClick for the cookie policy URL, the copy toast
     * text and the SDK list arguments; before rendering these reads find null and do nothing.
     */
    @JvmField
    var pcProperty: l? = null

    lateinit var vendorListTopDivider : View
    lateinit var acceptButtonTopDivider : View
    lateinit var preferenceListTitleTopDivider : View
    lateinit var preferenceListTopDivider : View
    lateinit var navDivider : View
    lateinit var dsIdDivider: View
    lateinit var otPoweredByLogo : TextView
    lateinit var vendorSdkListSectionTitle: TextView
    lateinit var vendorSdkListSectionLineBreak : View
    lateinit var vendorListLinkLineBreak : View
    /**
     * Set from SwitchStyler.getThemeMode at render time and passed into the repository that parses
     * the PC data.
     */
    @JvmField
    var themeMode = 0

    /**
     * Starts empty and holds the parsed OT_CMP_PC_DATA after rendering; it is also stored on the
     * list adapter's companion field u.
     */
    @JvmField
    var pcDataJson : JSONObject = JSONObject()
    /**
     * Assigned only after the PC data is found and parsed, so reading it before that point throws
     * UninitializedPropertyAccessException; the list adapter is built from it afterwards.
     */
    lateinit var pcDataObj : com.lansano.otpublishers.headless.cmp.ui.datamodels.a_2
    /**
     * Built at the start of every render and built again when a(3) arrives; the vendor link in
     * onClick shows whichever instance is current.
     */
    @JvmField
    var vendorListFragment : I_2? = null
    /**
     * Shown while ConsentLoader runs and hidden again when rendering starts.
     */
    lateinit var progressBar : LinearLayout
    lateinit var preferenceCenter: RelativeLayout
    lateinit var mainInfoText : TextView
    lateinit var mainText : TextView
    lateinit var preferenceCenterPreferencesText : TextView
    lateinit var showSdkList : TextView
    lateinit var showVendorsList : TextView
    lateinit var cookiePolicyLink : TextView
    lateinit var dsIdTitle: TextView
    lateinit var dsId: TextView
    lateinit var dsIdDescription: TextView
    lateinit var timeStamp: TextView
    lateinit var timeStampTitle: TextView
    lateinit var btnAllowAll : Button
    lateinit var btnConfirmChoices : Button
    lateinit var btnRejectAll : Button
    lateinit var bottomSheetDialog : BottomSheetDialog
    lateinit var closePrefCenter : ImageView
    lateinit var closeTextView : TextView
    lateinit var closeTextButtonView : Button
    lateinit var pcLogo : ImageView
    lateinit var copyDsID : ImageView
    lateinit var footerLayout : LinearLayout
    lateinit var topButtonLyt : LinearLayout

    /**
     * Shadows the fragment's own context; onCreateView sets it, and null there means no layout was
     * inflated.
     */
    @JvmField
    var context : Context? = null

    /**
     * Created in onCreate from the application context only when still null, so a value set before
     * onCreate is kept; every use below checks it for null.
     */
    @JvmField
    var sdk : OTPublishersHeadlessSDK? = null

    /**
     * Built in renderPreferenceCenter with OT_SDK_LIST as its FRAGMENT_TAG argument; the SDK link
     * in onClick replaces those arguments before showing it.
     */
    @JvmField
    var sdkListFragment: u_2? = null

    /**
     * Set to null in onDestroyView, so tracking calls made after the view is gone pass null along.
     */
    @JvmField
    var trackingEvent : com.lansano.otpublishers.headless.Internal.Event.a_2? =
        com.lansano.otpublishers.headless.Internal.Event.a_2()


    /**
     * Dismisses first and then reports: consent buttons pass 1 with isXClick false, the close
     * controls pass 2 with true. With callback null a close tap sends "Preference Center - Close";
     * with a callback only callback.a(result) runs.
     */
    fun dismissWithResult(result: Int, isXClick: Boolean) {
        dismiss()
        if (callback != null){
            callback!!.a(result)
            return
        }
        if (isXClick) sendTrackingEvent("Preference Center - Close")
    }

    /**
     * Expects every lateinit view to be bound by onCreateView. Both child fragments are built
     * before the early exits, so the vendor and SDK links still have something to show even when
     * no PC data is stored.
     */
    fun renderPreferenceCenter(preferences: SharedPreferences, view: View) {
        // Done first so the spinner is hidden even when the method returns early below.
        progressBar.visibility = View.GONE
        preferenceCenter.visibility = View.VISIBLE

        vendorListFragment = c_2.e(trackingEvent, otConfiguration)
        if (sdk != null) {
            vendorListFragment!!.i = sdk!!
        }

        val bundle = bundleOf(FRAGMENT_TAG to OT_SDK_LIST)
        sdkListFragment = u_2()
        sdkListFragment!!.arguments = bundle
        sdkListFragment!!.f_2 = otConfiguration
        // Gives the SDK list fragment a reference back to this fragment.
        sdkListFragment!!.h = this
        if (sdk != null && sdkListFragment != null) {
            sdkListFragment!!.e_2 = sdk!!
        }
        // Stops here when c_2.t(context, OT_PC) is false, leaving the sheet visible but unstyled.
        if (!c_2.t(context, OT_PC)) return

        themeMode = SwitchStyler.getThemeMode(requireContext(), otConfiguration)
        val pcString = preferences.getString("OT_CMP_PC_DATA", "")
        // The test is true for both null and empty: null?.isEmpty() gives null, and null != false
        // holds, so a missing key and "" both return.
        if (pcString?.isEmpty() != false) {
            return
        }

        // A malformed string throws JSONException here, and nothing in this method catches it.
        pcDataJson = JSONObject(pcString)
        val environment = requireContext()
        val uiConfig = q_2(environment, 5)
        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.l(environment)
        val properties = uiConfig.s()
        val pcRepository = com.lansano.otpublishers.headless.cmp.a_2(themeMode, context, 1)
        val pcModel = pcRepository.l(pcDataJson, true)
        // The merged property replaces pcModel.k before it is copied into pcDataObj and
        // pcProperty, so both see the merged values.
        pcModel.k = SwitchStyler.mergeUiProperty(properties, pcModel.k, uiConfig.n())
        pcDataObj = pcModel
        pcProperty = pcModel.k
        SdkLogger.logRenderData("OTCMPPC", view, pcModel.a)

        fontProperty = uiConfig.n()
        // From here on pcTemplate is a non-null local; a null property ends rendering before any
        // view is styled.
        val pcTemplate = pcProperty ?: return

        // Set PC background color
        if (!pcTemplate.a_5.isNullOrEmpty()) {
            // The same color goes to the sheet, the list and the footer, with white used when
            // parseColorOrDefault cannot use the value.
            val pcBgColor = pcTemplate.a_5
            preferenceCenter.setBackgroundColor(RenderHelpers.parseColorOrDefault(Color.WHITE, pcBgColor))
            recyclerView.setBackgroundColor(RenderHelpers.parseColorOrDefault(Color.WHITE, pcBgColor))
            footerLayout.setBackgroundColor(RenderHelpers.parseColorOrDefault(Color.WHITE, pcBgColor))
            OTLogger.b("OT_Automation", Log.DEBUG, "BG color PC: $pcBgColor")
        }

        // Title
        applyTextStyle(mainText, pcTemplate.z)

        // Heading role for assistive technologies
        ViewCompat.setAccessibilityHeading(mainText, true)

        // Description
        applyTextStyle(mainInfoText, pcTemplate.A)

        // Cookie Policy
        applyTextStyle(cookiePolicyLink, pcTemplate.S.a_5)
        // The delegate is built from the link property's a() value and attached to the link view.
        ViewCompat.setAccessibilityDelegate(
                cookiePolicyLink,
                com.lansano.otpublishers.headless.UI.mobiledatautils.c_2(pcTemplate.S.a())
        )

        // The spoken label joins the link text and c0 with ". ", so text A and c0 B give "A. B".
        if (!pcTemplate.c0.isNullOrEmpty()) {
            cookiePolicyLink.contentDescription =
                    (pcTemplate.S.a_5.h as String?) +
                            ". " +
                            pcTemplate.c0
        }

        // Underline the cookie policy link unless the link style turns it off
        if (fontProperty?.c ?: true) {
            // A null fontProperty also leads here, because the elvis default is true.
            cookiePolicyLink.paintFlags = cookiePolicyLink.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        }

        // Vendor SDK List Section Title
        applyTextStyle(vendorSdkListSectionTitle, pcTemplate.K)

        // Heading role for the SDK List section title
        ViewCompat.setAccessibilityHeading(vendorSdkListSectionTitle, true)

        // Partners Link
        applyTextStyle(showVendorsList, pcTemplate.T.a_5)

        // SDKs Link
        applyTextStyle(showSdkList, pcTemplate.U.a_5)

        // Preference Center Preferences
        applyTextStyle(preferenceCenterPreferencesText, pcTemplate.H)
        // applyTextStyle sets H.c to GONE when the header text is empty, so the divider below the
        // header hides together with it.
        preferenceListTopDivider.visibility = pcTemplate.H.c

        // Heading role for the Purpose section title
        ViewCompat.setAccessibilityHeading(preferenceCenterPreferencesText, true)

        // Vendor List Description
        ViewCompat.setAccessibilityDelegate(
                showVendorsList,
                com.lansano.otpublishers.headless.UI.mobiledatautils.c_2(pcTemplate.y)
        )

        // SDK List uses the vendor list description as well
        ViewCompat.setAccessibilityDelegate(
                showSdkList,
                com.lansano.otpublishers.headless.UI.mobiledatautils.c_2(pcTemplate.y)
        )

        // Link color for List items (SDK/Vendor)
        if (!pcTemplate.h.isNullOrEmpty()) {
            val listLinkColor = pcTemplate.h
            // The SDK link and the vendor link get the same color, and the copy icon is tinted to
            // match.
            com.bumptech.glide.d.o(showVendorsList, listLinkColor)
            com.bumptech.glide.d.o(showSdkList, listLinkColor)
            // Color.parseColor throws IllegalArgumentException for a value it cannot parse; only
            // the empty check above protects this call.
            copyDsID.drawable.setTint(Color.parseColor(listLinkColor))
        }

        // PC Logo
        val pcLogoProperty = pcProperty?.P
        // Without a logo property the logo is always hidden, and the sizing and loading below are
        // skipped.
        pcLogo.visibility = if (pcLogoProperty != null) {
            pcLogoProperty.d_3
        } else{
            View.GONE
        }

        // Null when there is no logo property, and an empty string when the property has no e
        // value.
        pcLogo.contentDescription = pcProperty?.P?.let { (it.e as String?) ?: "" }
        if (pcLogoProperty != null && pcLogoProperty.d_3 == View.VISIBLE) {
            // The logo box is half of getScreenDimension(false) wide and one ninth of
            // getScreenDimension(true) high; for example 1080 and 1800 give a 540 by 200 box.
            val widthPart1 = SwitchStyler.getScreenDimension(requireActivity(), true)
            val widthPart2 = SwitchStyler.getScreenDimension(requireActivity(), false) / 2
            val heightPart = widthPart1 / 9
            val topMargin = resources.getDimensionPixelSize(2131166279)
            var params = RelativeLayout.LayoutParams(
                    widthPart2,
                    heightPart
            )
            params.addRule(RelativeLayout.CENTER_HORIZONTAL)
            params.setMargins(0, topMargin, 0, 0)
            pcLogo.layoutParams = params

            // When F_2.L is true the centered params are replaced by start-aligned ones that keep
            // the same size and top margin and add an end margin.
            if (F_2.L(requireContext())) {
                params = RelativeLayout.LayoutParams(
                        widthPart2,
                        heightPart
                )
                params.addRule(RelativeLayout.ALIGN_START)
                params.setMargins(0, topMargin, resources.getDimensionPixelSize(2131166274), 0)
                pcLogo.layoutParams = params
            }

            val logoContext = requireContext()
            // With F_2.a true the offline flag comes from F_2.O; otherwise it is read from
            // preferences chosen from the OTT default-user store.
            val isOfflineDataTraceEnabled = if (F_2.a) {
                F_2.O(logoContext)
            } else {
                val ottPrefs = logoContext.getSharedPreferences(
                    "com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER",
                    Context.MODE_PRIVATE
                )
                OTLogger.b("OTCMP", Log.ERROR, "OTT_DEFAULT_USER called with cmp flow, check the flow")
                val offlineDataPrefs = profilePreferences(logoContext, ottPrefs) { com.bumptech.glide.d.z(it) }
                val cmpPrefs = logoContext.getSharedPreferences(
                    "com.lansano.otpublishers.headless.preference.OT_CMP_DEFAULT_USER",
                    Context.MODE_PRIVATE
                )
                val isCmpFlow = F_2.a
                if (isCmpFlow && com.bumptech.glide.d.z(defaultUserPreferences(logoContext))) {
                    val activeProfileId = cmpPrefs.getString("OT_ACTIVE_PROFILE_ID", "")
                    val prefsName = com.bumptech.glide.e.g(
                        3,
                        "activeprofileId = ",
                        activeProfileId,
                        "OTCMP",
                        "com.lansano.otpublishers.headless.preference.OT_CMP_USER."
                    )
                    val profileHelper = com.lansano.otpublishers.headless.Internal.profile.b(logoContext)
                    val profileId = profileHelper.n(activeProfileId)
                    val userPrefs = PrefsFactory.openUserPreferences(prefsName, profileId ?: profileHelper.o(), logoContext)
                    cmpPrefs.edit()
                    userPrefs.edit()
                } else if (com.bumptech.glide.d.z(defaultUserPreferences(logoContext))) {
                    val activeProfileId = cmpPrefs.getString("OT_ACTIVE_PROFILE_ID", "")
                    val prefsName = StringBuilder("com.lansano.otpublishers.headless.preference.OTT_USER_")
                    val profileHelper = com.lansano.otpublishers.headless.Internal.profile.b(logoContext)
                    val profileId = profileHelper.n(activeProfileId)
                    val userPrefs = PrefsFactory.openUserPreferences(prefsName, profileId ?: profileHelper.o(), logoContext)
                    cmpPrefs.edit()
                    userPrefs.edit()
                }
                // The flag defaults to false, and its owner is the preferences profilePreferences
                // picked from the OTT default-user store.
                offlineDataPrefs!!.getBoolean("OTT_LOAD_OFFLINE_DATA", false)
            }

            // In offline mode only the configured drawable is shown; with no drawable the logo
            // keeps whatever the layout gives it and no URL is loaded.
            if (isOfflineDataTraceEnabled) {
                otConfiguration?.pcLogo?.let {
                    OTLogger.b("OTCMPPC", Log.DEBUG, "Loading offline logo for PC.")
                    pcLogo.setImageDrawable(it)
                }
            } else run loadLogo@{
                // Without network connectivity, use the offline logo when one is set.
                if (com.bumptech.glide.c_2.l(requireContext())) {
                    // activeNetworkInfo is null with no network; isConnectedOrConnecting also
                    // counts a connection still being set up.
                    val connectivityManager = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val activeNetwork = connectivityManager.activeNetworkInfo
                    val isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting
                    SdkLogger.logFlag("isConnected = ", 4, "NWUtils", isConnected)
                    if (!isConnected) {
                        otConfiguration?.pcLogo?.let {
                            OTLogger.b("OTCMPPC", Log.DEBUG, "Loading offline set logo for PC.")
                            pcLogo.setImageDrawable(it)
                        }
                        // This leaves only the run block, so buttons, dividers and the DS-ID
                        // section below are still styled.
                        return@loadLogo
                    }
                }

                val pcLogoUrl = pcLogoProperty.b()
                // A malformed logo URL logs an error and gives a null proxy URL, while the
                // original string is still passed to the loader below.
                val proxyPcLogoUrl: String? = try {
                    val parsedLogoUrl = URL(pcLogoUrl)
                    val proxyPCLogoType = OTProxyType.PCLogo(parsedLogoUrl)
                    OTCustomConfigurator.getProxyDomainURLString(proxyPCLogoType)
                } catch (e: MalformedURLException) {
                    OTLogger.b("OTCMPPC", Log.ERROR, "Error while fetching PC Logo using proxy" + e.message)
                    null
                }
                com.bumptech.glide.d.l(
                        2131232041,
                        pcLogo,
                        proxyPcLogoUrl,
                        pcLogoUrl,
                        "Preference Center"
                )
            }
        }

        // Allow All
        applyButtonStyle(pcTemplate.L, btnAllowAll)

        // Reject All
        applyButtonStyle(pcTemplate.M, btnRejectAll)

        // Confirm Choices
        applyButtonStyle(pcTemplate.N, btnConfirmChoices)

        //Reordering buttons

        val allowOrder: Int = pcTemplate.L.n
        // An order of 0 or -1 counts as not set; the layout is rebuilt only when at least one
        // button has another value, so 0, -1 and 0 keep the inflated order.
        val rejectOrder: Int = pcTemplate.M.n
        val confirmOrder: Int = pcTemplate.N.n

        if ((allowOrder != 0 && allowOrder != -1) || (rejectOrder != 0 && rejectOrder != -1) || (confirmOrder != 0 && confirmOrder != -1)) {
            try {
                OTLogger.b("OTCMPPC", Log.DEBUG, "Reordering PC buttons as per admin configuration")
                // The list is sorted by ascending order, keeping equal orders in declaration order.
                // With allow=3, reject=1 and confirm=12 the top row gets reject then allow, and
                // confirm goes to the footer.
                val sortedPCButtons: List<Pair<Int, Button>> = listOf(allowOrder to btnAllowAll, rejectOrder to btnRejectAll, confirmOrder to btnConfirmChoices).sortedBy { it.first }

                // Each button must be detached before it is re-added, because addView throws
                // IllegalStateException for a view that still has a parent.
                topButtonLyt.removeAllViews()
                footerLayout.removeAllViews()

                for ((key, value) in sortedPCButtons) {
                    // Orders below 10 go to the top row and the rest to the footer, in the sorted
                    // sequence.
                    if (key < 10) topButtonLyt.addView(value) else footerLayout.addView(value)
                }
                // The footer is hidden, flattened and made transparent when every order is below 10.
                // For example, orders 1, 2 and 3 put all three buttons in the top row.
                if (allowOrder < 10 && rejectOrder < 10 && confirmOrder < 10) {
                    footerLayout.visibility = View.INVISIBLE
                    footerLayout.elevation = 0f
                    footerLayout.setBackgroundColor(Color.TRANSPARENT)
                    footerLayout.setPaddingRelative(0, 0, 0, 0)
                }
            } catch (ex: Exception) {
                // Any failure restores the inflated arrangement: allow and reject on top, confirm
                // in a visible footer.
                RenderHelpers.logError(ex, "Reordering PC buttons failed, falling back to default:", "OTCMPPC")

                topButtonLyt.removeAllViews()
                footerLayout.removeAllViews()
                topButtonLyt.apply {
                    addView(btnAllowAll)
                    addView(btnRejectAll)
                }
                footerLayout.addView(btnConfirmChoices)
                footerLayout.visibility = View.VISIBLE
            }
        } else {
            OTLogger.b("OTCMPPC", Log.DEBUG, "Reordering PC buttons not required")
        }

        //close button
        val pcCloseButtonProperty = pcTemplate.O
        // The icon takes its visibility from h.c and the text button from i.l; the branches below
        // may change these further.
        closePrefCenter.visibility = pcCloseButtonProperty.h.c
        closePrefCenter.contentDescription = pcCloseButtonProperty.h.h()
        closeTextButtonView.visibility = pcCloseButtonProperty.i.l

        // A visible icon with a color is only tinted. Otherwise g selects an underlinable text
        // link, and failing that a visible i.l selects a styled text button.
        if (pcCloseButtonProperty.h.c == View.VISIBLE && !(pcCloseButtonProperty.h.d_3 as String?).isNullOrEmpty()) {
            closePrefCenter.drawable
                .setTint(Color.parseColor(pcCloseButtonProperty.h.d_3 as String))
        } else {
            if (pcCloseButtonProperty.g) {
                closeTextView.visibility = View.VISIBLE
                closeTextView.text = pcCloseButtonProperty.i.g
                closeTextView.setTextColor(Color.parseColor(pcCloseButtonProperty.i.c))
                if (fontProperty?.c ?: true) {
                    closeTextView.paintFlags = closeTextView.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                }
            } else if (pcCloseButtonProperty.i.l == View.VISIBLE) {
                val closeButtonProperty = pcCloseButtonProperty.i
                closeTextButtonView.visibility = closeButtonProperty.l
                closeTextButtonView.text = closeButtonProperty.g
                if (!closeButtonProperty.c.isNullOrEmpty()) {
                    closeTextButtonView.setTextColor(Color.parseColor(closeButtonProperty.c))
                }
                if (!com.lansano.otpublishers.headless.Internal.a_2.p(closeButtonProperty.a.c as String?)) {
                    // A null size gives 16; a non-numeric size throws NumberFormatException.
                    closeTextButtonView.textSize = (closeButtonProperty.a.c as String?)?.toFloat()
                        ?: 16f
                }
                if (utils != null) {
                    SwitchStyler.applyButtonFont(
                        closeTextButtonView,
                        closeButtonProperty.a,
                        otConfiguration
                    )
                }
                SwitchStyler.applyButtonBackground(
                    requireContext(),
                    closeTextButtonView,
                    closeButtonProperty,
                    closeButtonProperty.b,
                    closeButtonProperty.d_3
                )
            }
        }

        // The divider under the header shows when any close variant is on: g set, f not GONE, or
        // the text button not GONE.
        navDivider.visibility =
            if (pcCloseButtonProperty.g || pcCloseButtonProperty.f != View.GONE || pcCloseButtonProperty.i.l != View.GONE) {
                View.VISIBLE
            } else {
                View.GONE
            }

        // With no context this block is skipped and the adapter stays as it was; with a context
        // but no sdk the list is given a null adapter.
        context?.let {
            val preferenceListAdapter = if (sdk != null) {
                com.lansano.otpublishers.headless.cmp.ui.mobile.adapters.j(
                    it,
                    sdk!!,
                    trackingEvent,
                    this,
                    otConfiguration,
                    groups(it) { prefs -> com.bumptech.glide.d.z(prefs) },
                    pcDataObj
                )
            } else {
                null
            }
            // u is reached through the class name, so every adapter instance reads the JSON stored
            // here.
            com.lansano.otpublishers.headless.cmp.ui.mobile.adapters.j.u = pcDataJson
            recyclerView.adapter = preferenceListAdapter
        }

        // One divider color, which may be null, is applied to all seven section dividers.
        val viewSectionDividerColor = pcProperty?.b
        F_2.y("setSectionDividerColor PC: ", Log.DEBUG, viewSectionDividerColor, "OT_Automation")
        c_2.q(viewSectionDividerColor, vendorListTopDivider)
        c_2.q(viewSectionDividerColor, acceptButtonTopDivider)
        c_2.q(viewSectionDividerColor, vendorSdkListSectionLineBreak)
        c_2.q(viewSectionDividerColor, vendorListLinkLineBreak)
        c_2.q(viewSectionDividerColor, preferenceListTitleTopDivider)
        c_2.q(viewSectionDividerColor, preferenceListTopDivider)
        c_2.q(viewSectionDividerColor, dsIdDivider)

        // When a0 is true, four of those dividers are hidden again after being colored.
        if (pcProperty?.a0 == true) {
            SwitchStyler.hideDivider(dsIdDivider)
            SwitchStyler.hideDivider(vendorListTopDivider)
            SwitchStyler.hideDivider(acceptButtonTopDivider)
            SwitchStyler.hideDivider(preferenceListTitleTopDivider)
        }

        // Must run after the links and the SDK section title are styled, because it reads their
        // visibility.
        updateSectionDividers()
        SdkLogger.applyPoweredByLogo(otPoweredByLogo, otConfiguration, pcProperty)

        // X is compared with "true" ignoring case; any other value, null included, hides the DS-ID
        // title, value, description, copy icon and divider.
        if (pcTemplate.X.equals("true", true)) {
            applyDsIdProperty( pcTemplate, dsIdTitle)
            applyDsIdProperty( pcTemplate, dsIdDescription)
            applyDsIdProperty( pcTemplate, dsId)
        } else {
            dsIdTitle.visibility = View.GONE
            dsId.visibility = View.GONE
            dsIdDescription.visibility = View.GONE
            copyDsID.visibility = View.GONE
            dsIdDivider.visibility = View.GONE
        }
        // The timestamp title and value are styled whatever X holds.
        applyDsIdProperty( pcTemplate, timeStampTitle)
        applyDsIdProperty( pcTemplate, timeStamp)
    }

    /**
     * Visibility comes from property.c, but empty or null text forces GONE and also writes GONE
     * back into property.c, so later readers of c see the hidden state. Text is set only when
     * utils is non-null.
     */
    fun applyTextStyle(
        textView: TextView,
        property: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.l
    ) {
        textView.visibility = property.c

        if ((property.h as String?).isNullOrEmpty()) {
            textView.visibility = View.GONE
            property.c = View.GONE
        }

        if (property.c == View.VISIBLE) {
            if (utils != null) {
                SwitchStyler.setFormattedText(requireContext(), textView, property.h as String?)
            }

            // The color is applied only when one is given; a value parseColorOrDefault cannot use
            // falls back to gray.
            if (!(property.f as String?).isNullOrEmpty()) {
                textView.setTextColor(RenderHelpers.parseColorOrDefault(Color.GRAY, property.f as String?))
            }

            SwitchStyler.applyTextAlignment(textView, property.e_2 as String?)

            // The d_3 value must be a UIProperty.e, or this cast throws ClassCastException.
            val fontProperty = property.d_3 as com.lansano.otpublishers.headless.UI.UIProperty.e
            if (!com.lansano.otpublishers.headless.Internal.a_2.p(fontProperty.c as String?)) {
                // A null size gives 12; a non-numeric size throws NumberFormatException.
                textView.textSize = (fontProperty.c as String?)?.toFloat() ?: 12f
            }

            if (utils != null) {
                SwitchStyler.applyTextFont(
                    textView,
                    fontProperty,
                    otConfiguration
                )
            }
        }
    }

    /**
     * Applies text, visibility, text color (gray when the value cannot be parsed), size (16 when
     * null), font and background. A non-numeric size throws NumberFormatException.
     */
    fun applyButtonStyle(
        property : com.lansano.otpublishers.headless.UI.UIProperty.c_2,
        button: Button
    ) {
        button.text = property.g
        button.visibility = property.l

        if (!property.c.isNullOrEmpty()) {
            button.setTextColor(RenderHelpers.parseColorOrDefault(Color.GRAY, property.c))
        }

        if (!com.lansano.otpublishers.headless.Internal.a_2.p(property.a.c as String?)) {
            button.textSize = (property.a.c as String?)?.toFloat() ?: 16f
        }

        if (utils != null) {
            SwitchStyler.applyButtonFont(
                button,
                property.a,
                otConfiguration
            )
        }

        // Apply button background and border using the utility method
        SwitchStyler.applyButtonBackground(
            requireContext(),
            button,
            property,
            property.b,
            property.d_3
        )
    }

    /**
     * The when compares view references, so only the five DS-ID and timestamp views get styled;
     * any other view is skipped, but the copy icon's description is set on every call.
     */
    fun applyDsIdProperty(
        templateProperty: l,
        textView : TextView
    ) {
        when (textView) {
            dsIdTitle -> applyTextStyle(textView, templateProperty.B)
            dsIdDescription -> applyTextStyle(textView, templateProperty.G)
            dsId -> {
                applyTextStyle(textView, templateProperty.C)
                // This overwrites the styled text with the active profile id, and with null when
                // sdk is null.
                dsId.text = sdk?.getCurrentActiveProfile()
            }
            timeStampTitle -> applyTextStyle(textView, templateProperty.D)
            timeStamp -> applyTextStyle(textView, templateProperty.E)
        }
        copyDsID.contentDescription = templateProperty.V.h()
    }

    /**
     * Sends a ConsentRequest built with code 17 and the given name, and sends it only when utils
     * is non-null.
     */
    fun sendTrackingEvent(eventName: String) {
        val dataRequest = ConsentRequest(17, 1)
        dataRequest.eventName = eventName
        if (utils != null) {
            SwitchStyler.sendEvent(dataRequest, trackingEvent)
        }
    }

    /**
     * Hides line breaks and titles whose links are gone. For example, with the SDK link GONE and
     * the vendor link not VISIBLE, the section title, its line break and the list title divider
     * all hide.
     */
    fun updateSectionDividers() {
        if (showVendorsList.visibility != View.VISIBLE) {
            vendorListLinkLineBreak.visibility = View.GONE
        }
        if (vendorSdkListSectionTitle.visibility == View.GONE) {
            vendorSdkListSectionLineBreak.visibility = View.GONE
        }
        if (showSdkList.visibility == View.GONE) {
            vendorListLinkLineBreak.visibility = View.GONE
            if (showVendorsList.visibility != View.VISIBLE) {
                vendorSdkListSectionTitle.visibility = View.GONE
                vendorSdkListSectionLineBreak.visibility = View.GONE
                preferenceListTitleTopDivider.visibility = View.GONE
            }
        }

        // An empty group list hides the SDK link only after the divider rules above have run, so
        // that change does not cascade into them during this call.
        val ctx = requireContext()
        val pcGroups = groups(ctx, ::isMultiProfileEnabled)
        if (pcGroups.length() == 0) {
            showSdkList.visibility = View.GONE
        }
    }

    /**
     * The three consent buttons save consent with their action source, send their own
     * ConsentRequest code and a named tracking event, then dismiss with 1. The close controls
     * discard updated consent and dismiss with 2.
     */
    override fun onClick(view: View) {
        when (view.id) {
            // R.id.btn_allow_all
            2131362078 -> {
                sdk?.saveConsent(CONSENT_ACTION_SOURCE)
                if (utils != null) {
                    SwitchStyler.sendEvent(ConsentRequest(8, 1), trackingEvent)
                }
                sendTrackingEvent(CONSENT_ACTION_SOURCE)

                dismissWithResult(1, false)
            }

            // R.id.btn_confirm_choices
            2131362080 -> {
                sdk?.saveConsent(CONFIRM_ACTION_SOURCE)
                if (utils != null) {
                    SwitchStyler.sendEvent(ConsentRequest(10, 1), trackingEvent)
                }
                sendTrackingEvent(CONFIRM_ACTION_SOURCE)

                dismissWithResult(1, false)
            }

            // R.id.close_pc, R.id.close_pc_text, R.id.close_pc_button
            2131362171,
            2131362173,
            2131362172 -> {
                sdk?.resetUpdatedConsent()
                if (utils != null) {
                    SwitchStyler.sendEvent(ConsentRequest(6, 1), trackingEvent)
                }
                dismissWithResult(2, true)
            }

            // R.id.btn_reject_PC
            2131362083 -> {
                sdk?.saveConsent(REJECT_ACTION_SOURCE)
                if (utils != null) {
                    SwitchStyler.sendEvent(ConsentRequest(9, 1), trackingEvent)
                }
                sendTrackingEvent(REJECT_ACTION_SOURCE)
                dismissWithResult(1, false)
            }

            // R.id.view_all_vendors
            2131363466 -> {
                // && binds tighter than ||, so this returns when the vendor fragment is already
                // added or when there is no activity.
                if (vendorListFragment != null && vendorListFragment!!.isAdded || activity == null) {
                    OTLogger.b("OTCMPPC", Log.ERROR, "Show Vendors: Fragment already added or getActivity() returned null")
                    return
                }
                val bundle = Bundle()
                bundle.putBoolean(IS_FILTERED_VENDOR_LIST, false)
                vendorListFragment?.arguments = bundle
                val fragment = vendorListFragment
                fragment?.h = this
                // The transaction first removes the fragment, then show adds it under the tag
                // OT_VENDOR_LIST and commits.
                fragment?.show(
                    requireActivity().supportFragmentManager.beginTransaction()
                        .remove(fragment),
                    "OT_VENDOR_LIST"
                )
                if (utils != null) {
                    SwitchStyler.sendEvent(ConsentRequest(12, 1), trackingEvent)
                }
            }

            // R.id.cookie_policy_link
            2131362208 -> pcProperty?.let { pcTemplate ->
                pcTemplate.S?.let { policyLinkProperty ->
                    policyLinkProperty.b?.let { linkUrl ->
                        com.lansano.otpublishers.headless.Internal.a_2.f(requireContext(), linkUrl)
                    }
                }
            }

            // R.id.text_copy
            2131363230 -> {
                // Copies the displayed DS-ID text to the clipboard as plain text and shows
                // pcProperty.s as a short toast.
                val ctx = requireContext()
                val copyText = dsId
                val copyToClipBoardText = pcProperty?.s
                val clip: ClipboardManager =
                    ctx.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clipData = ClipData.newPlainText("copiedText", copyText.text.toString())
                clip.setPrimaryClip(clipData)
                Toast.makeText(ctx, copyToClipBoardText, Toast.LENGTH_SHORT).show()
            }

            // R.id.view_all_sdks
            2131363465 -> {
                if (sdkListFragment != null && sdkListFragment!!.isAdded || activity == null) {
                    OTLogger.b(
                        "OTCMPPC",
                        Log.ERROR,
                        "renderSDKListFragment: Fragment already added or getActivity() returned null"
                    )
                    return
                }
                val bundle = Bundle()
                // The new bundle carries the group id list, the SDK opt-out value and the
                // always-active text and color, and it replaces any earlier arguments of the SDK
                // fragment.
                context?.let {
                    val pcGroups = groups(it, ::isMultiProfileEnabled)
                    com.lansano.otpublishers.headless.Internal.Helper.f.c(pcGroups).isEmpty()
                    bundle.putString(
                        "OT_GROUP_ID_LIST",
                        com.lansano.otpublishers.headless.Internal.Helper.f.c(pcGroups).toString()
                    )
                }
                bundle.putString("sdkLevelOptOutShow", pcProperty?.i)
                val alwaysActiveTextProperty = pcProperty?.J
                bundle.putString("ALWAYS_ACTIVE_TEXT", alwaysActiveTextProperty?.h as String?)
                bundle.putString("ALWAYS_ACTIVE_TEXT_COLOR", alwaysActiveTextProperty?.f as String?)

                sdkListFragment?.let {
                    it.arguments = bundle
                    it.show(
                        requireActivity().supportFragmentManager.beginTransaction().remove(it),
                        OT_SDK_LIST
                    )
                }
            }
        }
    }

    /**
     * Asks SwitchStyler to lay out the dialog again after a configuration change, but only when
     * utils is non-null.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (utils != null) {
            SwitchStyler.updateDialogLayout(activity, bottomSheetDialog)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this fragment instance across configuration changes, so its fields and child
        // fragments survive them.
        retainInstance = true
        val isCmp = c_2.t(getContext(), OT_PC)
        if (isCmp) {
            val appContext = requireContext().applicationContext
            if (appContext != null) {
                if (sdk == null) sdk = OTPublishersHeadlessSDK(appContext)
            }
        }
        // Runs whether or not the SDK was created above.
        c_2.p(
            this,
            activity,
            OT_PC
        )

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog = super.onCreateDialog(savedInstanceState)
        // The show listener gets this fragment, the dialog and the value 0.
        bottomSheetDialog.setOnShowListener(DialogShowListener(this, bottomSheetDialog, 0))
        return bottomSheetDialog
    }

    /**
     * Without a context this returns the current view, which is null before creation, and binds
     * nothing.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        context = getContext()
        if (context == null) {
            return view
        }
        utils = SwitchStyler(27)
        val v = SwitchStyler.inflateLayout(
            requireContext(),
            inflater,
            container,
            2131558519
        )
        if (v != null) {
            // R.id.preferences_list
            recyclerView = v.findViewById<View>(2131362935) as RecyclerView
            // Fixed size and no nested scrolling let the list sit inside the sheet's own
            // scrolling.
            recyclerView.setHasFixedSize(true)
            val layoutManager = LinearLayoutManager(activity)
            recyclerView.layoutManager = layoutManager
            recyclerView.isNestedScrollingEnabled = false
            // R.id.pc_layout
            preferenceCenter = v.findViewById<View>(2131362883) as RelativeLayout
            // R.id.footer_layout
            footerLayout = v.findViewById<View>(2131362407) as LinearLayout
            // R.id.allow_all_layout
            topButtonLyt = v.findViewById<View>(2131361926) as LinearLayout
            // R.id.main_text
            mainText = v.findViewById<View>(2131362629) as TextView
            // R.id.preferences_header
            preferenceCenterPreferencesText = v.findViewById<View>(2131362934) as TextView
            // R.id.btn_confirm_choices
            btnConfirmChoices = v.findViewById<View>(2131362080) as Button
            // R.id.main_info_text
            mainInfoText = v.findViewById<View>(2131362626) as TextView
            // R.id.close_pc
            closePrefCenter = v.findViewById<View>(2131362171) as ImageView
            // R.id.close_pc_text
            closeTextView = v.findViewById<View>(2131362173) as TextView
            // R.id.close_pc_button
            closeTextButtonView = v.findViewById<View>(2131362172) as Button
            vendorSdkListSectionTitle = v.findViewById<View>(2131362803) as TextView
            // R.id.view_all_sdks
            showSdkList = v.findViewById<View>(2131363465) as TextView
            vendorSdkListSectionLineBreak = v.findViewById<View>(2131362801)
            vendorListLinkLineBreak = v.findViewById<View>(2131362800)
            // R.id.view_all_vendors
            showVendorsList = v.findViewById<View>(2131363466) as TextView
            // R.id.btn_reject_PC
            btnRejectAll = v.findViewById<View>(2131362083) as Button
            // R.id.btn_allow_all
            btnAllowAll = v.findViewById<View>(2131362078) as Button
            // R.id.cookie_policy_link
            cookiePolicyLink = v.findViewById<View>(2131362208) as TextView
            // R.id.pc_logo
            pcLogo = v.findViewById<View>(2131362884) as ImageView
            // R.id.text_copy
            copyDsID = v.findViewById<View>(2131363230) as ImageView

            vendorListTopDivider = v.findViewById<View>(2131362802)
            // R.id.dsId_divider
            dsIdDivider = v.findViewById<View>(2131362279)
            acceptButtonTopDivider = v.findViewById<View>(2131362789)
            preferenceListTitleTopDivider = v.findViewById<View>(2131362796)
            preferenceListTopDivider = v.findViewById<View>(2131362797)
            // R.id.pc_title_divider
            navDivider = v.findViewById<View>(2131362885)
            // R.id.dsid_title
            dsIdTitle = v.findViewById<View>(2131362282) as TextView
            // R.id.dsid
            dsId = v.findViewById<View>(2131362280) as TextView
            // R.id.time_stamp
            timeStamp = v.findViewById<View>(2131363253) as TextView
            // R.id.time_stamp_title
            timeStampTitle = v.findViewById<View>(2131363254) as TextView
            // R.id.dsid_description
            dsIdDescription = v.findViewById<View>(2131362281) as TextView
            // R.id.view_powered_by_logo
            otPoweredByLogo = v.findViewById<View>(2131363474) as TextView
            // R.id.progress_circular_pc
            progressBar = v.findViewById<View>(2131362946) as LinearLayout
            if (utils != null) {
                SwitchStyler.applyFooterStyle(footerLayout, requireContext())
            }
            // onClick tells these views apart only by id.
            btnAllowAll.setOnClickListener(this)
            closePrefCenter.setOnClickListener(this)
            closeTextView.setOnClickListener(this)
            closeTextButtonView.setOnClickListener(this)
            btnConfirmChoices.setOnClickListener(this)
            btnRejectAll.setOnClickListener(this)
            cookiePolicyLink.setOnClickListener(this)
            showVendorsList.setOnClickListener(this)
            showSdkList.setOnClickListener(this)
            copyDsID.setOnClickListener(this)
            return v
        }
        return v
    }
    override fun onDestroyView() {
        super.onDestroyView()
        trackingEvent = null
    }

    /**
     * The default-user store is passed through profilePreferences first. F_2.R then decides
     * between loading consent data with a spinner and rendering at once.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val prefContext = this.context
        if (prefContext != null) {
            val prefs = profilePreferences(
                prefContext,
                prefContext.getSharedPreferences(
                    "com.lansano.otpublishers.headless.preference.OT_CMP_DEFAULT_USER",
                    Context.MODE_PRIVATE
                ),
                ::isMultiProfileEnabled
            )!!

            if (F_2.R(prefContext)) {
                // The callback gets this fragment, the chosen preferences and the view, which
                // renderPreferenceCenter needs.
                val listener = RenderCallback(this, prefs, view, 21)

                progressBar.visibility = View.VISIBLE
                preferenceCenter.visibility = View.GONE

                val consentLoader = ConsentLoader(prefContext, 16)
                val environment = F_2.b_3

                // The load is tied to viewLifecycleOwner, so it follows the view's lifecycle
                // rather than the fragment's.
                consentLoader.load(
                    prefContext,
                    viewLifecycleOwner,
                    n_2(consentLoader, environment, sdk, listener)
                )
            } else {
                progressBar.visibility = View.GONE
                preferenceCenter.visibility = View.VISIBLE
                renderPreferenceCenter(prefs, view)
            }
        }
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Result 1 dismisses without the close event. Result 3 builds a new vendor list fragment and
     * gives it the current sdk. Other values are ignored.
     */
    override fun a(actionResult: Int) {
        if (actionResult == 1) {
            dismissWithResult(actionResult, false)
        }
        if (actionResult == 3) {
            vendorListFragment = c_2.e(trackingEvent, otConfiguration)
            if (sdk != null) {
                vendorListFragment!!.i = sdk!!
            }
        }
    }

    /**
     * Reads the stored groups again through the adapter's own context, gives them to the adapter's
     * n field and refreshes that many rows from position 0.
     */
    override fun a() {
        if (recyclerView.adapter == null) return
        val preferenceListAdapter =
            recyclerView.adapter as com.lansano.otpublishers.headless.cmp.ui.mobile.adapters.j? ?: return
        val finalList: JSONArray = groups(preferenceListAdapter.i, ::isMultiProfileEnabled)

        preferenceListAdapter.n = finalList
        preferenceListAdapter.notifyItemRangeChanged(0, finalList.length())
    }

    // Default-user preferences of the active flow (CMP or OTT).
    private fun defaultUserPreferences(ctx: Context): SharedPreferences =
        (if (F_2.a) {
            com.lansano.otpublishers.headless.Internal.Preferences.c_2(ctx, ".OT_CMP_DEFAULT_USER", 0)
        } else {
            com.lansano.otpublishers.headless.Internal.Preferences.c_2(ctx, "OTT_DEFAULT_USER", 0)
        }).b()

    /**
     * Reads OT_ENABLE_MULTI_PROFILE from the given preferences through Helper.c_2.w.
     */
    private fun isMultiProfileEnabled(preferences: SharedPreferences): Boolean =
        com.lansano.otpublishers.headless.Internal.Helper.c_2.w(false, preferences, "OT_ENABLE_MULTI_PROFILE")

    // Picks the preferences of the active profile when multi-profile is on,
    // otherwise the given shared preferences.
    private fun profilePreferences(
        ctx: Context,
        sharedPreferences: SharedPreferences,
        isMultiProfile: (SharedPreferences) -> Boolean
    ): SharedPreferences? {
        // The multi-profile test reads the default-user preferences, while the active profile id
        // comes from the given preferences with "" as default. Example: F_2.a false and
        // multi-profile on give the profile store opened with mode 1; multi-profile off returns
        // the given preferences.
        val isCmp = F_2.a
        var cmpProfilePrefs: SharedPreferences? = null
        var ottProfilePrefs: SharedPreferences? = null
        var hasProfile = false
        if (isCmp && isMultiProfile(defaultUserPreferences(ctx))) {
            val activeProfileId = sharedPreferences.getString("OT_ACTIVE_PROFILE_ID", "")
            OTLogger.b("OTCMP", Log.DEBUG, "activeprofileId = $activeProfileId")
            cmpProfilePrefs = com.lansano.otpublishers.headless.Internal.Preferences.a_2(
                ctx, sharedPreferences, activeProfileId, 0
            )
            hasProfile = true
        } else if (isMultiProfile(defaultUserPreferences(ctx))) {
            val activeProfileId = sharedPreferences.getString("OT_ACTIVE_PROFILE_ID", "")
            ottProfilePrefs = com.lansano.otpublishers.headless.Internal.Preferences.a_2(
                ctx, sharedPreferences, activeProfileId, 1
            )
            hasProfile = true
        }
        return if (F_2.a && hasProfile) cmpProfilePrefs else if (hasProfile) ottProfilePrefs else sharedPreferences
    }

    // Reads the stored PC groups; the consent and LI status maps are parsed as well.
    private fun groups(context: Context, isMultiProfile: (SharedPreferences) -> Boolean): JSONArray {
        // Missing or empty OT_CMP_PC_GROUPS gives an empty JSONArray; malformed JSON in it or in
        // the two status maps throws JSONException.
        val prefs = profilePreferences(
            context,
            context.getSharedPreferences(
                "com.lansano.otpublishers.headless.preference.OT_CMP_DEFAULT_USER",
                Context.MODE_PRIVATE
            ),
            isMultiProfile
        )!!
        val consentStatus = com.bumptech.glide.f.g(prefs, prefs)
        val liStatus = prefs.getString("OT_CMP_LI_STATUS_MAP", null)
        if (!consentStatus.isNullOrEmpty()) {
            JSONObject(consentStatus)
        }
        if (!liStatus.isNullOrEmpty()) {
            JSONObject(liStatus)
        }
        val groupsString = prefs.getString("OT_CMP_PC_GROUPS", "")
        return if (groupsString == null || groupsString.isEmpty()) JSONArray()
        else JSONArray(groupsString)
    }

    /**
     * The three action sources are passed to saveConsent and also used as tracking event names.
     */
    internal companion object {
        const val OT_PC = "OT_PC"
        const val CONSENT_ACTION_SOURCE = "Preference Center - Allow All"
        const val CONFIRM_ACTION_SOURCE = "Preference Center - Confirm"
        const val REJECT_ACTION_SOURCE = "Preference Center - Reject All"
        const val OT_SDK_LIST = "OT_SDK_LIST"
        const val FRAGMENT_TAG = "FRAGMENT_TAG"
        const val IS_FILTERED_VENDOR_LIST = "IS_FILTERED_VENDOR_LIST"
    }
}
