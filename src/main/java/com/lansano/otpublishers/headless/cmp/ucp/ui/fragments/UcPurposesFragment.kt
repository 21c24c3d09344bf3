/*
 * Shows the UC purposes preference center as a bottom sheet. onCreate creates an
 * OTPublishersHeadlessSDK and takes its ucpHandler; onCreateView then reads a UcUiProperty from
 * CmpPropertyBuilder to set texts, visibilities and colors, and fills the list with a
 * PurposesAdapter built from that config and handler. The fragment is that adapter's
 * ConsentActionListener, and onAction with 1 dismisses the sheet. The save button stores consent
 * and dismisses; the close icon only dismisses. onCreate must run before onCreateView, since the
 * handler and utils are set there.
 */
package com.lansano.otpublishers.headless.cmp.ucp.ui.fragments

import android.app.Dialog
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dispatch4.ClickHandler
import styling.SwitchStyler
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lansano.otpublishers.headless.Internal.Helper.OTHelper
import com.lansano.otpublishers.headless.Internal.Helper.OtucPurposesDataUtils
import com.lansano.otpublishers.headless.Internal.UIUtils
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lansano.otpublishers.headless.R
import com.lansano.otpublishers.headless.UI.ConsentActionListener
import com.lansano.otpublishers.headless.UI.TVUI.fragments.DialogShowListener
import com.lansano.otpublishers.headless.UI.UIProperty.UcUiProperty
import com.lansano.otpublishers.headless.UI.fragment.OTFragmentUtils
import com.lansano.otpublishers.headless.cmp.CmpPropertyBuilder
import com.lansano.otpublishers.headless.cmp.ucp.ui.adapters.PurposesAdapter

internal class UcPurposesFragment : BottomSheetDialogFragment(), View.OnClickListener,
    ConsentActionListener {
    private var context: Context? = null
    private lateinit var saveConsentPreferences: Button
    private lateinit var closeConsentPref: ImageView
    private var sdk: OTPublishersHeadlessSDK? = null
    private lateinit var title: TextView
    private lateinit var mainText: TextView
    private lateinit var mainInfoText: TextView
    private lateinit var otPoweredByLogo: TextView
    private lateinit var recyclerView: RecyclerView
    private lateinit var headerDivider: View
    private var ucpHandler: OtucPurposesDataUtils? = null

    private var config: UcUiProperty? = null

    private lateinit var utils: SwitchStyler

    var bottomSheetDialog: BottomSheetDialog? = null

    override fun onClick(view: View) {
        when (view.id) {
            R.id.save_consent_preferences_uc -> {
                // Consent is saved under this label before the sheet is dismissed.
                sdk!!.saveConsent("UC Preference Center - Confirm")
                dismiss()
            }
            R.id.close_cp -> {
                dismiss()
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // utils is only assigned in onCreate, so a configuration change arriving earlier skips
        // restyling the bottom sheet.
        if (::utils.isInitialized) {
            SwitchStyler.configureBottomSheet(activity, bottomSheetDialog)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The retained instance keeps sdk and ucpHandler across configuration changes, and the
        // null check below then stops a second SDK from being created.
        retainInstance = true
        // context is taken from the host here and assigned again in onCreateView.
        context = getContext()
        if (context != null && sdk == null) {
            sdk = OTPublishersHeadlessSDK(context!!)
        }
        // ucpHandler stays null when no context was available, which later leaves the list without
        // an adapter.
        sdk?.let {
            ucpHandler = it.ucpHandler
        }
        utils = SwitchStyler(27)
        OTFragmentUtils.initFragment(this, activity, "OT_UC_PURPOSES")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener(DialogShowListener(this, 21))
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val context = getContext()
        this.context = context
        if (context != null) {
            // The themed inflater is used only when UIUtils.shouldApplyTheme says so; both
            // branches inflate the same layout.
            val view: View = if (UIUtils.shouldApplyTheme(context)) {
                OTHelper.getThemedInflater(context, R.style.OTSDKTheme, inflater)
                    .inflate(R.layout.ot_uc_purpose_preferences, container, false)
            } else {
                inflater.inflate(R.layout.ot_uc_purpose_preferences, container, false)
            }
            SwitchStyler.applyStyle(context, null)
            recyclerView = view.findViewById(R.id.consent_preferences_list)
            recyclerView.setHasFixedSize(true)
            recyclerView.layoutManager = LinearLayoutManager(activity)
            title = view.findViewById(R.id.title)
            saveConsentPreferences = view.findViewById(R.id.save_consent_preferences_uc)
            mainText = view.findViewById(R.id.consent_preferences_title)
            mainInfoText = view.findViewById(R.id.main_info_text_preference_additional)
            closeConsentPref = view.findViewById(R.id.close_cp)
            headerDivider = view.findViewById(R.id.header_rv_divider)
            closeConsentPref.setOnClickListener(ClickHandler(this, 13))
            otPoweredByLogo = view.findViewById(R.id.view_powered_by_logo)
            saveConsentPreferences.setOnClickListener(this)
            closeConsentPref.setOnClickListener(this)
            this.context?.let {
                config = CmpPropertyBuilder.getUcUiProperty(it)
                title.text = config!!.title
                title.setTextColor(Color.DKGRAY)

                val mainTextStyle = config?.mainText
                // Shown only when the style's g value, read as a string, equals "true" ignoring
                // case, so "TRUE" shows the text while null or "false" hides it.
                mainText.visibility = if (mainTextStyle != null &&
                    true.toString().equals(mainTextStyle.g as String?, ignoreCase = true)
                ) View.VISIBLE else View.GONE
                mainText.setTextColor(Color.DKGRAY)
                if (::utils.isInitialized) {
                    // The style's h value, read as a string, is passed for text styling, guarded
                    // like onConfigurationChanged on utils being set.
                    SwitchStyler.applyTextStyle(it, mainText, mainTextStyle?.h as String?)
                }

                val mainInfoTextStyle = config?.mainInfoText
                mainInfoText.visibility = if (mainInfoTextStyle != null &&
                    true.toString().equals(mainInfoTextStyle.g as String?, ignoreCase = true)
                ) View.VISIBLE else View.GONE
                mainInfoText.setTextColor(Color.DKGRAY)
                if (::utils.isInitialized) {
                    SwitchStyler.applyTextStyle(it, mainInfoText, mainInfoTextStyle?.h as String?)
                }

                // A null config or a null showPoweredBy hides the logo; only an explicit true
                // shows it.
                otPoweredByLogo.visibility = if (config?.showPoweredBy == true) View.VISIBLE else View.GONE
                otPoweredByLogo.text = requireContext().getString(R.string.powered_by)
                // An empty purposes list hides the divider under the header, and a null list
                // leaves it as laid out.
                config?.purposes?.run {
                    if (isEmpty()) {
                        headerDivider.visibility = View.GONE
                    }
                }
                // Inside let, it is the context and this is the fragment, passed as the
                // ConsentActionListener; a null ucpHandler yields a null adapter, so the list
                // stays empty.
                with(ucpHandler?.let { handler -> PurposesAdapter(it, config, this, handler) }) {
                    recyclerView.adapter = this
                }
                saveConsentPreferences.background.setTint(resources.getColor(R.color.main_text))
                saveConsentPreferences.setTextColor(resources.getColor(R.color.white))
                // The button label is set here in code, not from config, and its tint and text
                // color come from app color resources.
                saveConsentPreferences.text = "Save My Choices"
            }
            return view
        } else {
            // Without a context the layout is inflated bare: no views are looked up, no listeners
            // are set and no config is applied.
            return inflater.inflate(R.layout.ot_uc_purpose_preferences, container, false)
        }
    }

    override fun onAction(position: Int) {
        when (position) {
            // Any other position is ignored.
            1 -> dismiss()
        }
    }
}
