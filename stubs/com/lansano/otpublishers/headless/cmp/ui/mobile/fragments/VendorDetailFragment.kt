// Stand-in for the consent-management SDK core (not in the repo, not served):
// the IAB vendor detail sheet whose consent and legitimate-interest toggles the listeners serve.
package com.lansano.otpublishers.headless.cmp.ui.mobile.fragments

import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import com.lansano.otpublishers.headless.Internal.Event.EventRecorder
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import org.json.JSONObject

class VendorDetailFragment : Fragment() {
    var sdk: OTPublishersHeadlessSDK? = null
    var vendorId: String? = null
    var vendorsList: JSONObject? = null
    lateinit var vdConsentToggle: SwitchCompat
    lateinit var vdLIToggle: SwitchCompat
    var styleConfig: Any? = null
    var onColor: String? = null
    var offColor: String? = null
    var eventRecorder: EventRecorder? = null
}
