/*
 * Builds and drives a TV consent banner: it inflates the banner layout, reads a BannerUIProperty
 * from CmpPropertyBuilder, and uses it to style the text, buttons, logo, close controls and
 * optional QR code. The host activity is stored in onAttach and onCreate, and onCreateView needs
 * it. onCreateView styles the views, moves the buttons to a bottom bar when the layout position is
 * "bottom", and collects the content views into focusableViews. onViewCreated then walks that list
 * to lock down-focus on the last visible content view and to record the first visible text view.
 * Afterwards the focus and key callbacks restyle buttons on focus, remember the last focused
 * button and report D-pad-left presses to the listener, while the public focus helpers let outside
 * code move focus.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.net.ConnectivityManager
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import app.render.RenderHelpers
import styling.SwitchStyler
import logging.DebugLogger
import com.moloco.sdk.internal.publisher.F_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.l
import com.lansano.otpublishers.headless.R
import com.lansano.otpublishers.headless.Internal.Helper.OTHelper
import com.lansano.otpublishers.headless.Internal.Log.OTLogger
import com.lansano.otpublishers.headless.Internal.Preferences.OTPreferencesFactory
import com.lansano.otpublishers.headless.Internal.Preferences.ProfilePreferences
import com.lansano.otpublishers.headless.Internal.UIUtils
import com.lansano.otpublishers.headless.Internal.profile.ProfileHelper
import com.lansano.otpublishers.headless.Public.DataModel.OTConfiguration
import com.lansano.otpublishers.headless.Public.DataModel.OTCustomConfigurator
import com.lansano.otpublishers.headless.Public.DataModel.OTProxyType
import com.lansano.otpublishers.headless.UI.TVUI.fragments.TVAccessibilityDelegate
import com.lansano.otpublishers.headless.UI.UIProperty.BannerUIProperty
import com.lansano.otpublishers.headless.UI.UIProperty.ButtonUIProperty
import com.lansano.otpublishers.headless.UI.UIProperty.CloseButtonProperty
import com.lansano.otpublishers.headless.UI.fragment.OTFragmentUtils
import com.lansano.otpublishers.headless.cmp.CmpPropertyBuilder
import com.lansano.otpublishers.headless.qrcode.OTQRCodeUtils

import java.net.MalformedURLException
import java.net.URL

/**
 * Acts as its own key and focus listener for the buttons and close controls, so onKey and
 * onFocusChange branch on the view id to tell them apart.
 */
class BannerTVFragment : Fragment(), View.OnKeyListener,
    View.OnFocusChangeListener {

    // Static helper functions for button focus linking
    companion object {

        /**
         * Returns primary after wiring its horizontal focus when it is visible; otherwise returns
         * secondary with no focus ids touched. For example, a visible primary with
         * redirectToSecondary true gets left focus sent to focus_redirector_3 and right focus
         * looped to itself.
         */
        fun linkFocusHorizontal(
            primary: Button,
            secondary: Button,
            redirectToSecondary: Boolean
        ): Button {
            return if (primary.visibility == View.VISIBLE) {
                if (redirectToSecondary) {
                    primary.nextFocusLeftId = R.id.focus_redirector_3
                } else {
                    // Pointing left focus at the button itself keeps D-pad left from leaving it.
                    primary.nextFocusLeftId = primary.id
                }
                // Right focus always loops back to the visible primary, so the button is a
                // right-hand dead end.
                primary.nextFocusRightId = primary.id
                primary
            } else {
                secondary
            }
        }

        /**
         * Wires a visible button so up goes to focus_redirector_3 and down and forward stay on
         * itself. The flag passed in is returned, becoming true once a visible button is handled.
         * Only the first visible button in a chain of calls, the one that meets a false flag, also
         * gets its left focus locked to itself.
         */
        fun linkFocusVertical(
            button: Button,
            linkFocusPossible: Boolean
        ): Boolean {
            if (button.visibility == View.VISIBLE) {
                button.nextFocusUpId = R.id.focus_redirector_3
                button.nextFocusDownId = button.id
                button.nextFocusForwardId = button.id
                // When the flag is already true, left focus is left as it is; otherwise this
                // button claims the left lock and reports true to the next call.
                return if (linkFocusPossible) linkFocusPossible else {
                    button.nextFocusLeftId = button.id
                    true
                }
            }
            // A button that is not visible passes the flag through unchanged, so hidden buttons
            // never consume the left lock.
            return linkFocusPossible
        }
    }

    /**
     * Set in onAttach and onCreate, both of which run before onCreateView, which dereferences it
     * with !!.
     */
    private var activity: FragmentActivity? = null

    /**
     * Gets the D-pad-left reports from onKey; when it is null those presses are ignored.
     */
    var listener: AdsRemovedObserver? = null

    /**
     * Replaced in onCreateView by the property built from CmpPropertyBuilder; every styling and
     * focus step reads it afterwards.
     */
    var otUIProperty: BannerUIProperty? = BannerUIProperty()

    /**
     * 0 means no preselection, so focusCloseButton chooses by priority; 1 focuses manage
     * preferences and 2 the vendor list link, as focusPreferredButton handles them.
     */
    var focusedButtonId = 0 // Button to focus first, taken from the fragment arguments

    /**
     * Set only when focusCloseButton falls through to the close icon or close text; it is cleared
     * when nothing can take focus.
     */
    var isCloseFocusPending: Boolean = false // Track if close focus is pending

    var otConfiguration: OTConfiguration? = null

    /**
     * True when the layout position is "bottom"; it changes how right and down focus are wired in
     * onCreateView and onViewCreated.
     */
    var isBottomLayout: Boolean = false

    /**
     * Written by onFocusChange as 1 accept, 2 reject, 3 manage preferences and 4 vendor list, the
     * same numbering that focusButton accepts.
     */
    var lastFocusedButtonId: Int = 0

    // Accessibility utility methods
    var accessibilityHelper: OTFragmentUtils? = null

    /**
     * Set only by focusPreferredButton before it asks manage preferences to take focus.
     */
    var isManagePrefFocusPending: Boolean = false // Track if manage pref focus is pending

    // UI Elements Begin
    // Header
    lateinit var tvBannerTitle: TextView
    lateinit var tvBannerDesc: TextView

    // Banner Buttons
    lateinit var btnAcceptTV: Button
    lateinit var btnRejectTV: Button
    lateinit var btnManagePrefTV: Button

    // Banner Layouts
    lateinit var bannerBGLayout: RelativeLayout
    lateinit var buttonLayoutBottom: LinearLayout
    lateinit var linearLayoutButtonRight: LinearLayout
    lateinit var closeLayout: LinearLayout

    // IAB Region
    lateinit var iabTitle: TextView
    lateinit var iabDesc: TextView

    // Headers
    lateinit var bannerClose: ImageButton
    lateinit var bannerLogo: ImageView
    lateinit var bannerDescriptionTextAfterTitle: TextView
    lateinit var bannerDescriptionTextAfterDesc: TextView
    lateinit var bannerDescriptionTextAfterDPD: TextView
    lateinit var closeIconText: TextView

    // Footer
    lateinit var btnVendorListLinkTV: Button

    lateinit var btnCloseText: Button

    // Optional QR Code Views
    lateinit var qrCode: ImageView
    lateinit var qrCodeLyt: LinearLayout
    lateinit var qrCodeText: TextView
    // UI Elements Ends


    // Redirection View - Begin
    lateinit var nestedScrollView: NestedScrollView
    /**
     * Target of down focus from the last visible content view when the buttons sit at the bottom;
     * FocusRedirectListener index 0 watches it.
     */
    lateinit var downButtonRedirectorView: View
    /**
     * Target of right focus from the content views; FocusRedirectListener index 1 watches it.
     */
    lateinit var rightFocusRedirectorView: View
    /**
     * Target of left or up focus from buttons wired by the companion helpers;
     * FocusRedirectListener index 2 watches it.
     */
    lateinit var movingFocusFromButtonView: View
    // Redirection View - End

    // Loader -> progress bar view
    lateinit var progressBar : LinearLayout
    var isFirstLoad =  true
    /**
     * Content-pane views in layout order, from the scroll view down to the after-DPD text;
     * onViewCreated relies on this order to find the last and first visible entries.
     */
    val focusableViews: ArrayList<View> = ArrayList()
    /**
     * Stays uninitialized when onViewCreated finds no visible TextView whose parent is visible,
     * and reading it then throws UninitializedPropertyAccessException.
     */
    lateinit var firstVisibleView: TextView

    @SuppressLint("ResourceType")
    @Override
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // activity was already stored by onAttach and onCreate, so this assumes the fragment is
        // attached.
        val context: Context = activity!!
        // In dark mode the inflater is cloned with the SDK theme so the layout resolves its themed
        // attributes against it; otherwise the given inflater is used unchanged.
        val layoutInflater = if (UIUtils.isDarkModeEnabled(context)) {
            inflater.cloneInContext(ContextThemeWrapper(context, R.style.OTSDKTheme))
        } else {
            inflater
        }
        // Inflated with attachToRoot false because the fragment manager attaches the returned root
        // itself.
        val binding = layoutInflater.inflate(2131558523, container, false)

        // Every view lookup and style step below reads this property object, so it must be built
        // before them.
        otUIProperty = CmpPropertyBuilder(
            22,
            activity!!,
            0
        ).build(false)

        nestedScrollView = binding.findViewById(R.id.banner_detail_pane_tv)
        // The order of these additions defines the top-to-bottom order that onViewCreated scans.
        focusableViews.add(nestedScrollView )

        bannerDescriptionTextAfterTitle = binding.findViewById(R.id.banner_ad_after_title_tv)
        focusableViews.add(bannerDescriptionTextAfterTitle)


        tvBannerDesc = binding.findViewById(R.id.banner_desc_tv)
        focusableViews.add(tvBannerDesc)

        bannerDescriptionTextAfterDesc = binding.findViewById(R.id.banner_ad_after_desc_tv)
        focusableViews.add(bannerDescriptionTextAfterDesc)

        iabTitle = binding.findViewById(R.id.banner_iab_title_tv)
        focusableViews.add(iabTitle)

        iabDesc = binding.findViewById(R.id.banner_iab_desc_tv)
        focusableViews.add(iabDesc)

        bannerDescriptionTextAfterDPD = binding.findViewById(R.id.banner_ad_after_dpd_tv)
        focusableViews.add(bannerDescriptionTextAfterDPD)

        btnAcceptTV = binding.findViewById(R.id.btn_accept_TV)

        btnRejectTV = binding.findViewById(R.id.btn_reject_TV)

        btnManagePrefTV = binding.findViewById(R.id.btn_mp_TV)

        tvBannerTitle = binding.findViewById(R.id.banner_title_tv)

        bannerBGLayout = binding.findViewById(R.id.ot_banner_main)
        bannerClose = binding.findViewById(R.id.tv_close_banner)

        bannerLogo = binding.findViewById(R.id.ot_tv_banner_logo)

        btnVendorListLinkTV = binding.findViewById(R.id.btn_VL_link_TV)

        btnCloseText = binding.findViewById(R.id.tv_close_banner_text)

        buttonLayoutBottom = binding.findViewById(R.id.button_layout_bottom)

        linearLayoutButtonRight = binding.findViewById(R.id.button_layout)

        qrCodeLyt = binding.findViewById(R.id.tv_qr_code_banner)
        qrCode = binding.findViewById(R.id.qrcode_img_tv_banner)
        qrCodeText = binding.findViewById(R.id.tv_qr_code_text_banner)

        closeLayout = binding.findViewById(R.id.tv_close_frame)
        closeIconText = binding.findViewById(R.id.ot_tv_close_icon_text)

        // Redirector Views
        downButtonRedirectorView = binding.findViewById(R.id.focus_redirector)
        rightFocusRedirectorView = binding.findViewById(R.id.focus_redirector_1)
        movingFocusFromButtonView = binding.findViewById(R.id.focus_redirector_3)

        progressBar = binding.findViewById(R.id.ot_progress_banner)



        // Add a listener on key events for user events
        btnAcceptTV.setOnKeyListener(this)
        // The same key listener serves every control; onKey tells them apart by view id.
        btnRejectTV.setOnKeyListener(this)
        btnManagePrefTV.setOnKeyListener(this)
        bannerClose.setOnKeyListener(this)
        btnVendorListLinkTV.setOnKeyListener(this)
        btnCloseText.setOnKeyListener(this)
        qrCode.setOnKeyListener(this)
        qrCodeText.setOnKeyListener(this)
        nestedScrollView.setOnKeyListener(this)
        closeLayout.setOnKeyListener(this)

        // Add a listener for events on focus
        closeLayout.onFocusChangeListener = this

        // Focus changes on these views restyle them through onFocusChange.
        btnAcceptTV.onFocusChangeListener = this

        btnRejectTV.onFocusChangeListener = this

        btnManagePrefTV.onFocusChangeListener = this

        btnVendorListLinkTV.onFocusChangeListener = this

        btnCloseText.onFocusChangeListener = this

        bannerClose.onFocusChangeListener = this
        

        // Focus redirector views
        downButtonRedirectorView.onFocusChangeListener = FocusRedirectListener(this, 0)
        // Each redirector gets its own FocusRedirectListener index so the three hidden views can
        // be told apart.
        rightFocusRedirectorView.onFocusChangeListener =
            FocusRedirectListener(this, 1)
        movingFocusFromButtonView.onFocusChangeListener =
            FocusRedirectListener(this, 2)

        // Focus on preferred button
        if (arguments != null && requireArguments().containsKey("OT_TV_FOCUSED_BTN")) {
            // Read only when the key is present, so without it focusedButtonId stays 0 and
            // close-priority focus applies.
            focusedButtonId = requireArguments().getInt("OT_TV_FOCUSED_BTN")
        }
        // Non-null from here on, so the accessibility checks below depend only on whether the
        // activity returns an accessibility manager.
        accessibilityHelper = OTFragmentUtils(3)

        // The comparison ignores case, and a null layout position counts as not bottom.
        if ("bottom".equals(otUIProperty?.layoutPosition, ignoreCase = true)) {
            isBottomLayout = true
            buttonLayoutBottom.visibility = View.VISIBLE
            // A single params object is shared by accept, reject and manage preferences, giving
            // each weight 1 and a 12-pixel right margin, so all three split the bar evenly.
            val acceptButtonParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            acceptButtonParams.weight = 1f
            acceptButtonParams.setMargins(0, 0, 12, 0)
            acceptButtonParams.gravity = Gravity.CENTER_VERTICAL

            // The vendor link also gets weight 1 but no margin, since it is the last item in the
            // bar.
            val vendorBtnParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            vendorBtnParams.weight = 1f
            vendorBtnParams.setMargins(
                0,
                0,
                0,
                0
            )
            vendorBtnParams.gravity = Gravity.CENTER_VERTICAL
            // Remove buttons from linear layout right and add to layout bottom
            linearLayoutButtonRight.removeView(btnAcceptTV)
            linearLayoutButtonRight.removeView(btnRejectTV)
            linearLayoutButtonRight.removeView(btnManagePrefTV)
            linearLayoutButtonRight.removeView(btnVendorListLinkTV)

            // The add order sets the left-to-right order in the bottom bar: accept, reject, manage
            // preferences, vendor list.
            buttonLayoutBottom.addView(btnAcceptTV, acceptButtonParams)
            buttonLayoutBottom.addView(btnRejectTV, acceptButtonParams)
            buttonLayoutBottom.addView(btnManagePrefTV, acceptButtonParams)
            buttonLayoutBottom.addView(btnVendorListLinkTV, vendorBtnParams)
        } else {
            buttonLayoutBottom.visibility = View.GONE
            linearLayoutButtonRight.visibility = View.VISIBLE
        }
        // styleTextView hides a view whose style carries an empty h, which later decides what
        // onViewCreated counts as visible.
        styleTextView(tvBannerTitle, otUIProperty?.titleStyle)
        styleTextView(tvBannerDesc, otUIProperty?.descriptionStyle)
        styleTextView(iabTitle, otUIProperty?.iabTitleStyle)
        styleTextView(iabDesc, otUIProperty?.iabDescStyle)
        /* Apply the text style for the Banner Description */
        otUIProperty?.descriptionPosition.let { descPosition ->

            val afterDescStyle = otUIProperty?.afterDescStyle

            if (afterDescStyle != null) {
                // The extra description text is shown only when the style's h is non-empty and its
                // g equals "true" in any case.
                if (!UIUtils.isNullOrEmpty(afterDescStyle.h as String?) && "true".equals(afterDescStyle.g as String?, ignoreCase = true)) {

                    // "AfterTitle" and "AfterDPD" pick those slots; any other value, null
                    // included, places the text after the description.
                    val descTextView = when (descPosition) {
                        "AfterTitle" -> bannerDescriptionTextAfterTitle
                        "AfterDPD" -> bannerDescriptionTextAfterDPD
                        else -> bannerDescriptionTextAfterDesc
                    }
                    descTextView.visibility = View.VISIBLE
                    // Color.parseColor throws IllegalArgumentException for a string it cannot
                    // parse.
                    descTextView.setTextColor(Color.parseColor(afterDescStyle.f as String?))
                    activity?.let {
                        SwitchStyler.applyFont(it, descTextView, afterDescStyle.h as String?)
                    }
                }
            }
        }
        otUIProperty?.let {
            // The logo is set up only when the logo config reports a logo; the background, button
            // and close styling below runs either way.
            if (otUIProperty!!.logoConfig.hasLogo()) {

                /* checking if offline data is present, if its not present it call normal flow */
                val ctx = activity
                // bool decides between the locally supplied pcLogo and a network load; when F_2.a
                // is set it comes straight from F_2.O, otherwise from the preference lookups
                // below.
                val bool = if (F_2.a) {
                    F_2.O(ctx)
                } else {
                    // Profile lookups below read the active profile id from these user-data
                    // preferences, falling back to an empty string.
                    val sharedPreferencesUserData =
                        ctx!!.getSharedPreferences("com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER", Context.MODE_PRIVATE)
                    OTLogger.log("OTCMP", 6, "OTT_DEFAULT_USER called with cmp flow, check the flow")
                    var hasOfflineData = false
                    var isMultiProfileEnabled = false
                    var cmpProfilePreferences: SharedPreferences? = null
                    var profilePreferencesSource: SharedPreferences? = null
                    // When the multi-profile flag is on in the CMP preferences, a
                    // ProfilePreferences for the active profile (mode 0) becomes the source of the
                    // offline flag.
                    if (F_2.a) {
                        val enableMultiProfilePreferences =
                            OTPreferencesFactory(ctx, ".OT_CMP_DEFAULT_USER", Context.MODE_PRIVATE).preferences
                        val isMultiProfileOn = OTHelper.getBooleanOrDefault(
                            false,
                            enableMultiProfilePreferences,
                            "OT_ENABLE_MULTI_PROFILE"
                        )
                        if (isMultiProfileOn) {

                            val profileId = sharedPreferencesUserData.getString("OT_ACTIVE_PROFILE_ID", "")
                            OTLogger.log("OTCMP", 3, "activeprofileId = $profileId")

                            cmpProfilePreferences =
                                ProfilePreferences(ctx, sharedPreferencesUserData, profileId, 0)
                            isMultiProfileEnabled = true
                        }
                    }

                    // Otherwise the flag is checked again in the store chosen by F_2.a; if it is
                    // on, a ProfilePreferences with mode 1 is used instead.
                    if (!isMultiProfileEnabled) {
                        val preferences = (if (F_2.a) {
                            OTPreferencesFactory(ctx, ".OT_CMP_DEFAULT_USER", Context.MODE_PRIVATE)
                        } else {
                            OTPreferencesFactory(ctx, "OTT_DEFAULT_USER", Context.MODE_PRIVATE)
                        }).preferences
                        if (OTHelper.getBooleanOrDefault(
                                false,
                                preferences,
                                "OT_ENABLE_MULTI_PROFILE"
                            )
                        ) {
                            val profileId1 = sharedPreferencesUserData.getString("OT_ACTIVE_PROFILE_ID", "")
                            profilePreferencesSource =
                                ProfilePreferences(ctx, sharedPreferencesUserData, profileId1, 1)
                            isMultiProfileEnabled = true
                        }
                    }

                    // The two blocks below open the active profile's preference file, whose name
                    // is a prefix plus the profile id, or the default id when getProfileId gives
                    // null.
                    val sharedPreferencesSdkData =
                        ctx.getSharedPreferences("com.lansano.otpublishers.headless.preference.OT_CMP_DEFAULT_USER", Context.MODE_PRIVATE)
                    var isCmpProfileOpened = false
                    if (F_2.a) {
                        val preferences =
                            OTPreferencesFactory(ctx, ".OT_CMP_DEFAULT_USER", Context.MODE_PRIVATE).preferences
                        if (OTHelper.getBooleanOrDefault(
                                false,
                                preferences,
                                "OT_ENABLE_MULTI_PROFILE"
                            )
                        ) {
                            val activeProfileId =
                                sharedPreferencesSdkData.getString("OT_ACTIVE_PROFILE_ID", "")
                            // Logs the active profile id and starts the profile preferences name
                            val commonData = com.bumptech.glide.e.g(
                                3,
                                "activeprofileId = ",
                                activeProfileId,
                                "OTCMP",
                                "com.lansano.otpublishers.headless.preference.OT_CMP_USER."
                            )

                            val profileHelper = ProfileHelper(ctx)
                            val profileId = profileHelper.getProfileId(activeProfileId)
                            val activeProfileIdVal =
                                ctx.getSharedPreferences(
                                    commonData.append(profileId ?: profileHelper.getDefaultProfileId()).toString(),
                                    Context.MODE_PRIVATE
                                )

                            sharedPreferencesSdkData.edit()
                            activeProfileIdVal.edit()
                            isCmpProfileOpened = true
                        }
                    }

                    // This block runs only when the CMP profile was not opened above, and it uses
                    // the OTT_USER_ prefix for the file name.
                    if (!isCmpProfileOpened) {
                        val preferences = (if (F_2.a) {
                            OTPreferencesFactory(ctx, ".OT_CMP_DEFAULT_USER", Context.MODE_PRIVATE)
                        } else {
                            OTPreferencesFactory(ctx, "OTT_DEFAULT_USER", Context.MODE_PRIVATE)
                        }).preferences
                        if (OTHelper.getBooleanOrDefault(
                                false,
                                preferences,
                                "OT_ENABLE_MULTI_PROFILE"
                            )
                        ) {
                            val activeProfileId =
                                sharedPreferencesSdkData.getString("OT_ACTIVE_PROFILE_ID", "")
                            val commonData = StringBuilder("com.lansano.otpublishers.headless.preference.OTT_USER_")
                            val profileHelper = ProfileHelper(ctx)
                            val profileId = profileHelper.getProfileId(activeProfileId)
                            val activeProfileIdVal =
                                ctx.getSharedPreferences(
                                    commonData.append(profileId ?: profileHelper.getDefaultProfileId()).toString(),
                                    Context.MODE_PRIVATE
                                )
                            sharedPreferencesSdkData.edit()
                            activeProfileIdVal.edit()
                        }
                    }

                    // The offline flag comes from the CMP profile store, the OTT profile store, or
                    // the plain user-data store, in that order of preference, and defaults to
                    // false.
                    hasOfflineData = (if (F_2.a && isMultiProfileEnabled) {
                        cmpProfilePreferences
                    } else if (isMultiProfileEnabled) {
                        profilePreferencesSource
                    } else {
                        sharedPreferencesUserData
                    })!!.getBoolean("OTT_LOAD_OFFLINE_DATA", false)

                    hasOfflineData
                }

                // With offline data, the logo is set only when the configuration supplies a
                // pcLogo; otherwise the layout's own image stays.
                if (bool) {
                    if (otConfiguration != null && otConfiguration!!.pcLogo != null) {
                        bannerLogo.setImageDrawable(otConfiguration?.pcLogo)
                    }
                } else {
                    //offline data not found, check the internet
                    var isLogoSetOffline = false
                    // The connection check runs only when c_2.l accepts the activity; if it does
                    // not, isLogoSetOffline stays false and the URL load below runs.
                    if (com.bumptech.glide.c_2.l(activity)) {
                        val networkContext: Context = activity!!
                        // Connected or connecting counts as available; a null active network
                        // counts as offline.
                        val activeNetworkInfo =
                            (networkContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
                        val isNetworkAvailable =
                            activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting
                        DebugLogger.logValue("isConnected = ", 4, "NWUtils", isNetworkAvailable)
                        // Without a network the pcLogo, when present, replaces the remote image,
                        // and the URL load is skipped.
                        if (!isNetworkAvailable) {
                            if (otConfiguration != null && otConfiguration!!.pcLogo != null) {
                                bannerLogo.setImageDrawable(otConfiguration!!.pcLogo)
                            }
                            isLogoSetOffline = true
                        }
                    }
                    if (!isLogoSetOffline) {
                        // logoUrl is passed on unchanged even when the proxy rewrite fails.
                        val logoUrl: String = otUIProperty!!.logoConfig.logoUrl()
                        var proxyModifiedUrl: String? = null
                        // Building the URL is what can throw; the proxy string is then left null
                        // and only logged.
                        try {
                            val url = URL(logoUrl)
                            proxyModifiedUrl = OTCustomConfigurator.getProxyDomainURLString(OTProxyType.BannerLogo(url))
                        } catch (e: MalformedURLException) {
                            OTLogger.log(
                                "TV_BANNER",
                                6,
                                "Error while fetching Banner Logo using proxy" + e.message
                            )
                        }
                        // Both the proxy URL, which may be null, and the original URL are passed
                        // with a placeholder drawable and the "Banner" tag.
                        com.bumptech.glide.d.l(
                            R.drawable.relevant, bannerLogo,
                            proxyModifiedUrl, logoUrl, "Banner"
                        )
                    }
                }
            }

            // Banner Start
            val bannerBackgroundColor: String = it.backgroundColor
            // The bottom bar gets the same color so moved buttons sit on the banner background.
            bannerBGLayout.setBackgroundColor(Color.parseColor(bannerBackgroundColor))
            buttonLayoutBottom.setBackgroundColor(Color.parseColor(bannerBackgroundColor))

            // Each banner button is styled from its own ButtonUIProperty; the vendor link is
            // styled only when its property is non-null.
            com.bumptech.glide.d.q(it.acceptAllButtonProperty, btnAcceptTV)

            com.bumptech.glide.d.q(it.rejectAllButtonProperty, btnRejectTV)

            com.bumptech.glide.d.q(it.showPreferencesButtonProperty, btnManagePrefTV)
            it.vendorListLinkButtonProperty?.let { vendorListProperty ->
                com.bumptech.glide.d.q(vendorListProperty, btnVendorListLinkTV)
            }
            // The close icon's unfocused look below is taken from the accept-all button's
            // property, and onFocusChange uses the same property for it.
            val closeButtonProperty: CloseButtonProperty =
                it.closeButtonProperty
            val buttonProperty: ButtonUIProperty = it.acceptAllButtonProperty
            updateCloseIcon(false, buttonProperty)

                // Close text settings begin
                if (closeButtonProperty.closeTextProperty?.visibility == View.VISIBLE
                    || closeButtonProperty.isCloseTextStyled
                    || closeButtonProperty.closeIconProperty.visibility == View.VISIBLE
                ) {
                    // The close frame is shown if the close text is visible, if the close text is
                    // styled, or if the close icon is visible; otherwise it is removed from
                    // layout.
                    closeLayout.visibility = View.VISIBLE
                } else {
                    closeLayout.visibility = View.GONE
                }

                // The same label serves as the visible text beside the icon and as the icon's
                // spoken description.
                closeIconText.text = closeButtonProperty.closeIconProperty.closeLabel()
                bannerClose.visibility = closeButtonProperty.closeIconProperty.visibility
                closeIconText.visibility = closeButtonProperty.closeIconProperty.visibility
                bannerClose.contentDescription = closeButtonProperty.closeIconProperty.closeLabel()

                // Apply close text properties here
                if (!UIUtils.isNullOrEmpty(closeButtonProperty.closeTextProperty.text)) {
                    btnCloseText.text = closeButtonProperty.closeTextProperty.text
                    btnCloseText.visibility = View.VISIBLE
                    if (!closeButtonProperty.isCloseTextStyled) {
                        com.bumptech.glide.d.q(closeButtonProperty.closeTextProperty, btnCloseText)
                    } else {
                        com.bumptech.glide.d.m(
                            btnCloseText,
                            closeButtonProperty.closeTextProperty.backgroundColor,
                            it.backgroundColor
                        )
                    }
                }
                // Any exception while setting up the QR code is logged, and the focus steps after
                // this block still run.
                try {
                    val policyLinkPropertyObject = it.policyLinkProperty
                    val qrCodeURL = policyLinkPropertyObject.qrCodeUrl
                    // The QR code shows only when e.k accepts the configured visibility, the URL
                    // is non-empty, and the "OT_BANNER" feature is enabled.
                    val showQR = com.bumptech.glide.e.k(policyLinkPropertyObject.qrCodeVisibility) && !UIUtils.isNullOrEmpty(
                        qrCodeURL
                    ) && OTFragmentUtils.isFeatureEnabled(
                        getActivity(),
                        "OT_BANNER"
                    )
                    qrCodeLyt.visibility = if (showQR) View.VISIBLE else View.GONE

                    /** When [showQR] is true, make the QR code layout accessible if an accessibility manager exists */
                    if (showQR) {
                       // The QR layout becomes focusable only when an accessibility manager
                       // exists, so a screen reader can reach it.
                       if (activity != null && accessibilityHelper != null
                           && OTFragmentUtils.getAccessibilityManager(activity!!) != null) {
                            qrCodeLyt.isFocusable = true
                            qrCodeLyt.setFocusableInTouchMode(true)
                            qrCodeLyt.importantForAccessibility =
                                View.IMPORTANT_FOR_ACCESSIBILITY_YES
                        }
                        // The right-hand layout is forced visible so the QR code has a place even
                        // when the buttons moved to the bottom.
                        linearLayoutButtonRight.visibility = View.VISIBLE
                        getActivity()?.let { hostActivity ->
                            OTQRCodeUtils.generateQRCode( qrCodeURL, hostActivity, bannerBackgroundColor,
                                it.descriptionStyle.f as String?,
                                qrCode)
                        }
                   
                        
                        (policyLinkPropertyObject.qrCodeLabel.h as String?)?.let { text ->
                            if (!UIUtils.isNullOrEmpty(text)) {
                                qrCodeText.text = text
                            }
                        }
                        
                         (it.descriptionStyle.f as String?)?.let { text ->
                            if (!UIUtils.isNullOrEmpty(text)) {
                                qrCodeText.setTextColor(Color.parseColor(text))
                            }
                        }
                          // The aria label replaces "<X>" in any case with the QR caption, e.g.
                          // "Scan <X>" with caption "privacy" becomes "Scan privacy".
                          qrCodeText.text?.let { text ->
                            it.qrCodeAriaLabel.replace("<X>", text.toString(),true)
                              .let { ariaLabel ->
                                  qrCodeLyt.setContentDescription(ariaLabel)
                              }
                        }    
                    }
                } catch (e: java.lang.Exception) {
                    RenderHelpers.logError(e, "setQRCodeIfConfigured() : ", "TV_BANNER")
                }

                // With no preselected button, focus goes by close priority; otherwise to the
                // preselected one.
                if (focusedButtonId == 0) {
                    focusCloseButton(closeButtonProperty)
                } else {
                    focusPreferredButton()
                }
            }
        // Posted so FocusScrollRunnable runs after the view has been laid out.
        nestedScrollView.post(FocusScrollRunnable(this, 0))


        // Check if an accessibility manager is available
        if (activity != null && accessibilityHelper != null
            && OTFragmentUtils.getAccessibilityManager(activity!!) != null) {

            // With an accessibility manager present, the initial focus request is repeated and the
            // titles are marked as headings.
            if (focusedButtonId == 0) {

                otUIProperty?.closeButtonProperty?.let { focusCloseButton(it) }
            } else {
                focusPreferredButton()
            }
            // Set title as accessibility heading
            ViewCompat.setAccessibilityHeading(iabTitle, true)
            ViewCompat.setAccessibilityHeading(tvBannerTitle, true)

            // A visible title becomes focusable so a screen reader can land on it.
            if (tvBannerTitle.visibility == View.VISIBLE) {
                tvBannerTitle.setFocusableInTouchMode(true)
                tvBannerTitle.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
            }
        }
     // Each control gets a ButtonAccessibilityDelegate with its own index, from 0 for manage
     // preferences to 5 for the close icon.
     btnManagePrefTV.accessibilityDelegate =
            ButtonAccessibilityDelegate(this,0)

        btnAcceptTV.accessibilityDelegate =
            ButtonAccessibilityDelegate(this,1)
        btnRejectTV.accessibilityDelegate =
          ButtonAccessibilityDelegate(this,2)
        btnVendorListLinkTV.accessibilityDelegate =
            ButtonAccessibilityDelegate(this,3)
        btnCloseText.accessibilityDelegate =
            ButtonAccessibilityDelegate(this,4)
        bannerClose.accessibilityDelegate =
            ButtonAccessibilityDelegate(this,5)
        
        // Adjust focus for header and footer elements of Banner Layout when button layout to the right
        tvBannerTitle.setNextFocusLeftId(tvBannerTitle.getId())
        // Without any close control, right focus from the title stays on the title.
        if (!isCloseButtonVisible()) tvBannerTitle.setNextFocusRightId(tvBannerTitle.getId())
        for (view in focusableViews) { // Set Focus right for all views if button layout is to the bottom else
            if (view != null) {
                // With the buttons on the right, right focus from the content always goes to
                // focus_redirector_1.
                if (!isBottomLayout) {
                    view.setNextFocusRightId(R.id.focus_redirector_1)
                } else {
                    // Button layout is to the bottom
                    if (isCloseButtonVisible()) {
                        view.setNextFocusRightId(R.id.focus_redirector_1)
                    } else {
                        // With the buttons at the bottom and no close control, right focus goes to
                        // the redirector only when an accessibility manager exists and the QR code
                        // is visible; otherwise it stays on the view.
                        val currentAccessibilityManager = if (accessibilityHelper != null) {
                            OTFragmentUtils.getAccessibilityManager(activity!!)
                        } else {
                            null
                        }
                        // Without a close button, redirect right only when the QR code is accessible, else stay in the same view
                        if (currentAccessibilityManager != null && isQrCodeVisible()) {
                            view.setNextFocusRightId(R.id.focus_redirector_1)
                        } else {
                            view.setNextFocusRightId(view.getId())
                        }
                    }
                }
            }
        }

        // Set Focus left for all views
        for (view in focusableViews) {
            // D-pad left never leaves a content view.
            view?.setNextFocusLeftId(view.getId())
        }

        // Accessibility Delegate for TV
        binding.accessibilityDelegate =
            TVAccessibilityDelegate(1)
        
            
        return binding
    }

    @Override
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this instance, and fields such as focusedButtonId, across configuration changes.
        setRetainInstance(true)
        activity = getActivity()
    }

    @Override
    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity = getActivity()
    }

    @Override
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        // Each banner button records its focus code and is restyled from its own property, both on
        // gaining and on losing focus.
        if (v.id == R.id.btn_accept_TV) {
            if (hasFocus) lastFocusedButtonId = 1
            com.bumptech.glide.d.H(hasFocus, btnAcceptTV, otUIProperty?.acceptAllButtonProperty)
        }

        if (v.id == R.id.btn_reject_TV) {
            if (hasFocus) lastFocusedButtonId = 2
            com.bumptech.glide.d.H(hasFocus, btnRejectTV, otUIProperty?.rejectAllButtonProperty)
        }

        if (v.id == R.id.btn_mp_TV) {
            if (hasFocus) lastFocusedButtonId = 3
            com.bumptech.glide.d.H(hasFocus, btnManagePrefTV, otUIProperty?.showPreferencesButtonProperty)
        }

        if (v.id == R.id.btn_VL_link_TV) {
            if (hasFocus) lastFocusedButtonId = 4
            com.bumptech.glide.d.H(hasFocus, btnVendorListLinkTV, otUIProperty?.vendorListLinkButtonProperty)
        }
        if (v.id == R.id.tv_close_banner_text) {

             // Apply the focus style normally for non-styled close cases
             val buttonProperty = otUIProperty?.closeButtonProperty?.closeTextProperty
             // Nothing is restyled when the close text has no property; d.H handles the plain case
             // and d.x handles focus-enabled close text with the close focus color.
             if(buttonProperty != null) {
              if (!(buttonProperty.focusEnabled).toBoolean()) {
                com.bumptech.glide.d.H(hasFocus, btnCloseText, buttonProperty)
              } else {
                com.bumptech.glide.d.x(
                   hasFocus, btnCloseText, buttonProperty,
                   otUIProperty?.closeButtonProperty?.closeFocusColor, otUIProperty?.backgroundColor
                )
              }
             }
           }
        
        if (v.id == R.id.tv_close_banner) {
                // The close icon is restyled from the accept-all property, the same one used for
                // its initial look.
                val closeButtonProperty = otUIProperty?.acceptAllButtonProperty
                if(closeButtonProperty != null) {
                    updateCloseIcon(hasFocus, closeButtonProperty)
                }
            }
    }

    // Update close view for TV banner
    fun updateCloseIcon(hasFocus: Boolean, buttonProperty: ButtonUIProperty) {
        // Focus styling is applied only when both the focus background and focus text colors are
        // non-empty.
        val focusBgPossible =
            !UIUtils.isNullOrEmpty(buttonProperty.focusBackgroundColor) && (!UIUtils.isNullOrEmpty(
                buttonProperty.focusTextColor
            ))
        val textColor = otUIProperty?.descriptionStyle?.f as String?
        if (hasFocus) {
            // On gaining focus the method returns early, so the close label keeps its unfocused
            // text color.
            if (focusBgPossible) com.bumptech.glide.d.y(true, buttonProperty, bannerClose, textColor)
            return
        }
        // On losing focus the unfocused style always applies, and the label returns to the
        // description text color.
        com.bumptech.glide.d.y(false, buttonProperty, bannerClose, textColor)
        // Close Text update
        closeIconText.setTextColor(Color.parseColor(textColor))
    }

    @Override
    override fun onKey(view: View, keyCode: Int, event: KeyEvent): Boolean {

        // Report left key presses on the banner buttons to the listener
        if (view.id == R.id.btn_accept_TV && com.bumptech.glide.d.d(keyCode, event) == KeyEvent.KEYCODE_DPAD_LEFT) {
            // Left presses report a code per control: 11 accept, 12 reject, 13 close icon, 15
            // vendor list, 16 close text; manage preferences reports through onManagePrefFocusLeft
            // instead.
            listener?.onButtonAction(11)
        }
        if (view.id == R.id.btn_reject_TV && com.bumptech.glide.d.d(keyCode, event) == KeyEvent.KEYCODE_DPAD_LEFT) {
            listener?.onButtonAction(12)
        }
        if (view.id == R.id.btn_mp_TV && com.bumptech.glide.d.d(
                keyCode,
                event
            ) == KeyEvent.KEYCODE_DPAD_LEFT
        ) {
            listener?.onManagePrefFocusLeft(true)
        }
        if (view.id == R.id.tv_close_banner && com.bumptech.glide.d.d(keyCode, event) == KeyEvent.KEYCODE_DPAD_LEFT) {
            listener?.onButtonAction(13)
        }
        if (view.id == R.id.tv_close_banner_text && com.bumptech.glide.d.d(keyCode, event) == KeyEvent.KEYCODE_DPAD_LEFT) {
            listener?.onButtonAction(16)
        }
        if (view.id == R.id.btn_VL_link_TV && com.bumptech.glide.d.d(keyCode, event) == KeyEvent.KEYCODE_DPAD_LEFT) {
            listener?.onButtonAction(15)
            // Only the vendor list link consumes the left press; the other controls return false,
            // so normal focus handling still runs.
            return true
        }
        return false
    }

    @Override
    override fun onPause() {
        super.onPause()
        // Interrupt accessibility usage when fragment is paused
        try {
            // Check if the activity is not Null  and accessibilityHelper is not Null 
           if(activity != null && accessibilityHelper != null) {
               // Interrupts any speech in progress when an enabled accessibility manager exists;
               // failures are logged, not thrown.
               val currentAccessibilityManager = 
                   OTFragmentUtils.getAccessibilityManager(activity!!)
               // Check if the current accessibility is not Null and is enabled in the phone 
               if(currentAccessibilityManager != null && currentAccessibilityManager.isEnabled()) {
            
                   currentAccessibilityManager.interrupt()
               }
           }
        } catch (e: Exception) {
            OTHelper.logError(Log.ERROR, "Error stopping accessibility reading: ", "OTBannerTVFragment", e)
        }
    }

    /**
     * Locks the down focus on the last visible focusable view and records the first visible text view.
     */
    @Override
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs after onCreateView, so visibility set by styleTextView and the description
        // placement is already in effect here.
        super.onViewCreated(view, savedInstanceState)
        //  Checking the focus locked to the last visible item , in case
        // if its in the middle of the list
        var matched: View? = null
        val size = focusableViews.size
        // Scans from the bottom of the list upwards; e.g. if the after-DPD text and the IAB
        // description are gone, the IAB title gets the down lock.
        for (i in (size).downTo(1)) {
            matched = focusableViews[i-1]
            // A view whose own visibility is not VISIBLE is skipped; one whose parent is not
            // visible is skipped too, so the scan moves up to the next view.
            if (matched.visibility != View.VISIBLE) continue
            OTLogger.log("pcTvDownFocusLockedView", 3,"OTBannerTVFragmentLocking the Focus to the last visible item "+(i))
           
            OTLogger.log("pcTvDownFocusLockedView", 3,"OTBannerTVFragmentLocking the Focus to the last visible item "+(matched.javaClass.name))
            // A RecyclerView ends the scan without any down-focus change.
            if(matched is RecyclerView) break
            if (matched.parent is ViewGroup && (matched.parent as ViewGroup).visibility != View.VISIBLE) continue
            OTLogger.log("pcTvDownFocusLockedView", 3,"OTBannerTVFragmentLocked the Focus to the last visible item confirmed , view : "+(matched.javaClass.name))
            //  Apply to view
            if(isBottomLayout) {
                // With bottom buttons, down and forward from the last content view go to the
                // redirector; with buttons on the right they stay on the view.
                matched.setNextFocusDownId(R.id.focus_redirector)
                matched.setNextFocusForwardId(R.id.focus_redirector)
            } else {
                matched.setNextFocusDownId(matched.id)
                matched.setNextFocusForwardId(matched.id)
            }
            break
        }
        
        // Scans top-down for the first visible TextView with a visible parent; the scroll view is
        // never picked because it is not a TextView.
        for (i in 0..<focusableViews.size) {
            matched = focusableViews[i]
            if (matched.visibility != View.VISIBLE) continue
            OTLogger.log("pcTvDownFocusLockedView", 3,"OTBannerTVFragmentChecking the first visible item "+(i))
           
            OTLogger.log("pcTvDownFocusLockedView", 3,"OTBannerTVFragmentChecking the first visible item "+(matched.javaClass.name))
            if (matched !is TextView) continue
            if (matched.parent is ViewGroup && (matched.parent as ViewGroup).visibility != View.VISIBLE) continue
            OTLogger.log("pcTvDownFocusLockedView", 3,"OTBannerTVFragmentFirst visible view , view : "+(matched.javaClass.name))
            firstVisibleView = matched
            break
        }
        // Announce the banner title when no button is preselected
        if(focusedButtonId == 0) {
            
            // Reads out the title followed by the banner aria label, but only when no button is
            // preselected.
            activity?.let {  it1 ->
            OTFragmentUtils.announce(it1, tvBannerTitle.getText().toString()+". "+otUIProperty?.ariaLabel)
                }  
            }
    }

    /* Focus the preselected button */
    fun focusPreferredButton() {
        // Values other than 1 and 2 request no focus.
        if (focusedButtonId == 1) {
           // When manage preference triggered, set manage preference focus pending to true
            isManagePrefFocusPending = true
            btnManagePrefTV.requestFocus()
        } else if (focusedButtonId == 2) {
            btnVendorListLinkTV.requestFocus()
        }
    }
    // QR Code visibility
    fun isQrCodeVisible(): Boolean {
        // Depends on the visibility set during onCreateView's QR setup.
        return qrCodeLyt.visibility == View.VISIBLE
    }

    // Check banner close visibility
    fun isCloseButtonVisible(): Boolean {
        // Either the close text or the close icon counts as a close control.
        return btnCloseText.visibility == View.VISIBLE || bannerClose.visibility == View.VISIBLE
    }

     // Function to hide the progress bar
    fun hideProgressBar() {
    // Calling this before onCreateView leaves progressBar uninitialized; the exception that
    // follows is caught and logged.
    try{
        progressBar.visibility = View.GONE
    }
    catch(e : Exception)
    {   
        OTHelper.logError(Log.ERROR, "Error hiding progress bar: ", "OTBannerTVFragment", e);
    }
    }

    // 0 focuses by close button priority, 1 accept, 2 reject, 3 manage preferences, 4 vendor list
    fun focusButton(position: Int) {
        // Positions outside 0 to 4 do nothing.
        when(position) { 
            0 -> {
                otUIProperty?.closeButtonProperty?.let { focusCloseButton(it) }
            }
            1 -> {
                btnAcceptTV.requestFocus()
            }
            2 -> {
                btnRejectTV.requestFocus()
            }
            3 -> {
                btnManagePrefTV.requestFocus()
            }
            4 -> {
                btnVendorListLinkTV.requestFocus()
            }
            else -> {}
        }
    }

    /* Focus the close button based on priority */
    fun focusCloseButton(closeButtonProperty: CloseButtonProperty) {

        val buttonProperty: ButtonUIProperty? = otUIProperty?.acceptAllButtonProperty

        // Priority: accept, reject, manage preferences, close icon, close text; e.g. with accept
        // hidden and reject visible, reject takes focus.
        if (buttonProperty != null && buttonProperty.visibility == View.VISIBLE) {
            btnAcceptTV.requestFocus()
        } else if (otUIProperty?.rejectAllButtonProperty?.visibility == View.VISIBLE) {
            btnRejectTV.requestFocus()
        } else if (otUIProperty?.showPreferencesButtonProperty?.visibility == View.VISIBLE) {
            btnManagePrefTV.requestFocus()
        } else if (closeButtonProperty.visibility == View.VISIBLE) {
            // Close button focus pending set to true, wait until gain focus
            isCloseFocusPending = true
            bannerClose.requestFocus()
        } else if (closeButtonProperty.closeTextProperty.visibility == View.VISIBLE) {
            // The pending flag is set before requesting focus for either close control.
            isCloseFocusPending = true
            btnCloseText.requestFocus()
        } else {
            // Close focus pending as false, no option to focus
            isCloseFocusPending = false
        }
    }


    /* Style the text views based on the UI property */
    fun styleTextView(view: TextView?, textStyle: l?) {
        // A null style leaves the view untouched; an empty h hides it, removing it from what
        // onViewCreated treats as visible.
        if (textStyle != null) {
            if ((textStyle.h as String?).isNullOrEmpty()) {
                view?.visibility = View.GONE
            } else {
                view?.visibility = View.VISIBLE
                // The color comes from the style's f through RenderHelpers.parseColorOr, with
                // Color.GRAY passed alongside it.
                view?.setTextColor(RenderHelpers.parseColorOr(Color.GRAY, textStyle.f as String?))
                activity?.let { it ->
                    if (view != null) {
                        SwitchStyler.applyFont(it, view, textStyle.h as String?)
                    }
                }
            }
        }
    }
}
