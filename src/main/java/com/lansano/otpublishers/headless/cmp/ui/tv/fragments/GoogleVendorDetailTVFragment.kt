/*
 * Shows one Google vendor on TV: its name, a privacy-notice button and a consent checkbox card.
 * Callers assign sdk, vendorDetails, navigator and the shared companion pcProperty before the view
 * is built, and onCreateView reads them to fill text, colors and checkbox state. Checkbox changes
 * call sdk.updateGoogleConsent and write consentStatus back into the same vendorDetails
 * JSONObject. Focus and key listeners on the card and button recolor them, flip consent, open a QR
 * code dialog for the policy link and report back or right navigation through
 * navigator.onActionResult.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.lansano.otpublishers.headless.Internal.Event.EventRecorder
import com.lansano.otpublishers.headless.Internal.Helper.OTHelper
import com.lansano.otpublishers.headless.Internal.Log.OTLogger
import com.lansano.otpublishers.headless.Internal.UIUtils
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lansano.otpublishers.headless.R
import com.lansano.otpublishers.headless.UI.UIProperty.DetailsUIProperty
import com.lansano.otpublishers.headless.UI.UIProperty.PCUIProperty
import com.lansano.otpublishers.headless.UI.fragment.OTFragmentUtils
import com.lansano.otpublishers.headless.cmp.CmpPropertyBuilder
import com.lansano.otpublishers.headless.cmp.ui.datamodels.VendorDetailData

import org.json.JSONObject

class GoogleVendorDetailTVFragment : Fragment(), View.OnKeyListener, View.OnFocusChangeListener {

    lateinit var vendorNameTv: TextView
    lateinit var policyUrlButton: Button
    lateinit var consentToggleLabel: TextView
    lateinit var vendorDetailLyt: RelativeLayout
    lateinit var consentCard: LinearLayout
    lateinit var consentCheckbox: CheckBox
    lateinit var nestedScrollView: ScrollView
    /**
     * Cached in onCreate; when null, onCreateView returns a bare inflated layout and none of the
     * lateinit views are bound.
     */
    private var context: Context? = null
    var sdk: OTPublishersHeadlessSDK? = null
    var vendorDetails: JSONObject? = null
    var navigator: VendorListTvFragment? = null
    var eventHandler: EventRecorder? = null
    /**
     * Any checkbox change sets this false, including the flip made from onKey right after it is
     * set true.
     */
    var isFirstLoad: Boolean = true
    /**
     * Unfocused card background, from d.E applied to vendorProperty.backgroundColor; restored when
     * the card loses focus.
     */
    var consentCardColor: String? = null
    /**
     * Filled in onCreateView so left and right focus targets can be assigned to every view at
     * once.
     */
    val focusableViews = arrayListOf<View>()
    var vendorProperty: DetailsUIProperty? = null
    var vendorDataModel: VendorDetailData? = null

    companion object {
        /**
         * Shared by all instances and copied into GenerateQRCodeFragment before the QR dialog
         * opens.
         */
        var pcProperty: PCUIProperty = PCUIProperty()
    }

    /**
     * Must run after onCreateView has bound the views. The card wins when visible; otherwise the
     * button gets focus only when UIUtils.hasUrl is false for its text, and in every other case no
     * focus is requested.
     */
    fun requestInitialFocus() {
        when {
            consentCard.visibility==View.VISIBLE -> {
                consentCard.requestFocus()
            }

            !UIUtils.hasUrl(policyUrlButton.text.toString()) -> {
                policyUrlButton.requestFocus()
            }
        }
    }

    /**
     * This function is used to set background color, checkbox color for consentCard and
     * color other elements fo views.
     * @param textColor text color property of button component
     * @param backgroundColor color of button component
     */
    fun applyColors(textColor: String?, backgroundColor: String?) {
        // The empty int array matches any state, so with both colors equal the checkbox gets the
        // same tint whether checked or not.
        val states =
            arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf())

        if (!textColor.isNullOrEmpty()) {
            val colors = intArrayOf(
                Color.parseColor(textColor),
                Color.parseColor(textColor),
            )
            com.bumptech.glide.f.o(states, colors, consentCheckbox)
            consentToggleLabel.setTextColor(Color.parseColor(textColor))
        }

        // A null or empty background leaves the card's current background untouched.
        if (!backgroundColor.isNullOrEmpty()) {
            consentCard.setBackgroundColor(Color.parseColor(backgroundColor))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = getContext()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return context?.run {
            // Both branches inflate the same layout; TV devices go through an inflater themed with
            // OTSDKTheme.
            val view = if (UIUtils.isTvDevice(this)) {
                OTHelper.getThemedInflater(this, com.lansano.otpublishers.headless.R.style.OTSDKTheme, inflater).inflate(
                    2131558712, container, false
                )
            }else{
                inflater.inflate(2131558712, container, false)
            }

            vendorDataModel = CmpPropertyBuilder(22, this, 1).build()
            vendorProperty = vendorDataModel?.detailsUIProperty

            vendorNameTv = view.findViewById(R.id.vendor_name_tv)
            focusableViews.add(vendorNameTv)
            policyUrlButton = view.findViewById(R.id.vendors_privacy_notice_tv)
            focusableViews.add(policyUrlButton)
            vendorDetailLyt = view.findViewById(R.id.vd_linearLyt_tv)
            focusableViews.add(vendorDetailLyt)
            consentCard = view.findViewById(R.id.tv_vd_card_consent)
            focusableViews.add(consentCard)
            consentToggleLabel = view.findViewById(R.id.vd_consent_label_tv)
            focusableViews.add(consentToggleLabel)
            consentCheckbox = view.findViewById(R.id.tv_vd_consent_cb)
            focusableViews.add(consentCheckbox)
            nestedScrollView = view.findViewById(R.id.bg_main)
            focusableViews.add(nestedScrollView)

            // In a TV context every collected view sends DPAD_RIGHT focus to the QR code view and
            // DPAD_LEFT focus to the law view.
            if (OTFragmentUtils.isTvContext(this)) {
                for (view in focusableViews) {
                    view.nextFocusRightId = R.id.tv_pc_show_qrcode
                }
                for (view in focusableViews) {
                    view.nextFocusLeftId = R.id.tv_pc_law_tv
                }
            }

            // Registered before isChecked is set from consentStatus, so if that assignment changes
            // the checkbox state, this listener fires and calls updateGoogleConsent. Example:
            // consentStatus 1 on an unchecked box sends OT_CONSENT_CATEGORY with the vendor key
            // and stores ConsentStatus.ACCEPT.value.
            consentCheckbox.setOnCheckedChangeListener { _, isChecked ->
                isFirstLoad = false
                vendorDetails?.let {
                    if (isChecked) {
                        sdk?.updateGoogleConsent(OT_CONSENT_CATEGORY, it.getString("key"), Int.MIN_VALUE)
                        it.put("consentStatus", ConsentStatus.ACCEPT.value)
                    } else {
                        sdk?.updateGoogleConsent(OT_REJECT_CATEGORY, it.getString("key"), Int.MIN_VALUE)
                        it.put("consentStatus", ConsentStatus.REJECT.value)
                    }
                }
            }

            consentCard.setOnKeyListener(this@GoogleVendorDetailTVFragment)
            consentCard.onFocusChangeListener = this@GoogleVendorDetailTVFragment

            policyUrlButton.setOnKeyListener(this@GoogleVendorDetailTVFragment)
            policyUrlButton.onFocusChangeListener = this@GoogleVendorDetailTVFragment

            view.findViewById<View>(R.id.sdkListFilterSeperatorView).visibility = View.GONE
            view.findViewById<View>(R.id.consent_card_seperator).visibility = View.GONE
            view.findViewById<View>(R.id.vendorDetailsDescriptionView).visibility = View.GONE
            view.findViewById<View>(R.id.tv_vendor_detail_seperator).visibility = View.GONE

            // A view named as its own next focus target keeps DPAD_DOWN on the button and DPAD_UP
            // on the card from moving focus.
            policyUrlButton.nextFocusDownId = R.id.vendors_privacy_notice_tv
            consentCard.nextFocusUpId = R.id.tv_vd_card_consent
            nestedScrollView.isSmoothScrollingEnabled = true

            vendorNameTv.text = vendorDetails?.optString("name")
            policyUrlButton.text = vendorDataModel?.policyUrlLabel
            consentToggleLabel.text = vendorProperty?.itemTitleDetail?.h as String?

            consentCard.visibility = View.VISIBLE
            isFirstLoad = false

            // optInt gives 0 for a missing key and null vendorDetails gives null, so only an
            // explicit 1 checks the box.
            val consentStatus = vendorDetails?.optInt("consentStatus")
            consentCheckbox.isChecked = consentStatus == 1

            vendorProperty?.apply {
                // The layout uses the raw backgroundColor, while the card color goes through d.E
                // first.
                backgroundColor?.let { bg ->
                    consentCardColor = com.bumptech.glide.d.E(bg)
                    vendorDetailLyt.setBackgroundColor(Color.parseColor(bg))
                }
            }

            // pcProperty is non-null, so this block always runs, but colors are applied only when
            // textStyle.f is a non-empty string.
            pcProperty?.let { pcUIProperty ->
                (pcUIProperty.textStyle.f as String?)?.let { textColor ->
                    if (textColor.isNotEmpty()) {
                        vendorNameTv.setTextColor(Color.parseColor(textColor))
                        policyUrlButton.setTextColor(Color.parseColor(textColor))
                        applyColors(textColor, consentCardColor)
                        val confirmMyChoiceBtn = pcUIProperty.confirmMyChoiceProperty
                        com.bumptech.glide.d.H(false, policyUrlButton, confirmMyChoiceBtn)
                    }
                }
            }

            // A null vendorDetails, an IS_EMPTY_OBJECT marker or zero keys hides the whole details
            // layout, though its text has already been set.
            if (vendorDetails == null || vendorDetails?.has("IS_EMPTY_OBJECT")!! || vendorDetails?.length() == 0) {
                OTLogger.log("TV", 3, "vendorDetails is empty")
                view.findViewById<View>(R.id.vd_linearLyt_tv).visibility = View.GONE
            }

            view
        } ?: inflater.inflate(2131558712, container, false)
    }

    /**
     * The card takes confirmMyChoiceProperty's focus colors while focused and goes back to the
     * text style color and consentCardColor when focus leaves.
     */
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        val confirmMyChoiceBtn = pcProperty?.confirmMyChoiceProperty

        when (view.id) {
            R.id.tv_vd_card_consent -> {
                if (hasFocus) {
                    applyColors(confirmMyChoiceBtn?.focusTextColor, confirmMyChoiceBtn?.focusBgColor)
                } else {
                    applyColors(pcProperty?.textStyle?.f as String?, consentCardColor)
                }
            }

        }

        when (view.id) {
            // The button's focus state goes to d.H together with the confirm button properties.
            R.id.vendors_privacy_notice_tv -> {
                com.bumptech.glide.d.H(hasFocus, policyUrlButton, confirmMyChoiceBtn)
            }
        }
    }

    override fun onKey(view: View, keyCode: Int, event: KeyEvent): Boolean {
        // DPAD_LEFT on the card flips the checkbox, which runs the change listener. The event is
        // not consumed here and reaches the final when, which returns false for it.
        if (view.id == R.id.tv_vd_card_consent) {
            if (com.bumptech.glide.d.d(keyCode, event) == KeyEvent.KEYCODE_DPAD_LEFT) {
                isFirstLoad = true
                consentCheckbox.isChecked = !consentCheckbox.isChecked
            }
        }

        if (view.id == R.id.vendors_privacy_notice_tv) {
            // DPAD_LEFT on the button opens the QR dialog with the vendor's policyUrl and
            // policyUrlLabel through the child fragment manager, and consumes the key.
            if (com.bumptech.glide.d.d(keyCode, event) == KeyEvent.KEYCODE_DPAD_LEFT) {
                val policyUrl = vendorDetails?.optString("policyUrl")
                val vendorName = vendorDataModel?.policyUrlLabel
                val qrCode = GenerateQRCodeFragment()
                val bundle = Bundle()
                bundle.putString("OTTVQrCode", "QRCode")
                qrCode.arguments = bundle
                qrCode.policyLink = policyUrl
                qrCode.vendorName = vendorName
                GenerateQRCodeFragment.pcProperty = pcProperty
                qrCode.show(childFragmentManager, "QRCode")
                return true
            }
        }

        // Both views share these cases: BACK key-up, or a d.d value of 24, reports 24, and
        // DPAD_RIGHT reports itself; with no navigator set, these keys are still consumed.
        return when {
            (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) -> {
                navigator?.onActionResult(24)
                true
            }

            com.bumptech.glide.d.d(keyCode, event) == 24 -> {
                navigator?.onActionResult(24)
                true
            }

            com.bumptech.glide.d.d(keyCode, event) == KeyEvent.KEYCODE_DPAD_RIGHT -> {
                navigator?.onActionResult(KeyEvent.KEYCODE_DPAD_RIGHT)
                true
            }

            else -> false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Accessibility wiring is skipped when the service is off; with a null context the early
        // return is bypassed and the wiring still runs.
        context?.let {
            val isAccessibilityEnabled: Boolean = (it.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager).isEnabled
            if (!isAccessibilityEnabled) return
        }

        // Lets screen readers announce the label text as the checkbox's name.
        consentToggleLabel.labelFor = consentCheckbox.id

        // The delegate type is 0 for the privacy button and 1 for the consent card.
        policyUrlButton.accessibilityDelegate = FocusAccessibilityDelegate(this, 0)
        consentCard.accessibilityDelegate = FocusAccessibilityDelegate(this, 1)
    }

}
