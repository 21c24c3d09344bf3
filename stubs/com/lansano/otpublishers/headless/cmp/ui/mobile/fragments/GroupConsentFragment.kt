// Stand-in for the consent-management SDK core (not in the repo, not served):
// the purpose-group detail sheet whose group consent and legitimate-interest switches
// GroupConsentClickListener serves. This stand-in hands the choices to the headless SDK object.
package com.lansano.otpublishers.headless.cmp.ui.mobile.fragments

import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import com.lansano.otpublishers.headless.Internal.Event.EventRecorder
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import org.json.JSONObject
import styling.SwitchStyler

class GroupConsentFragment : Fragment() {
    var groupId: String = ""
    var groupDetailsJson: JSONObject? = null
    var sdk: OTPublishersHeadlessSDK? = null
    var legIntListener: EventRecorder? = null
    var legIntCallback: EventRecorder? = null
    var onColor: String? = null
    var offColor: String? = null
    lateinit var parentGroupConsentToggle: SwitchCompat
    lateinit var parentGroupConsentToggleNonIab: SwitchCompat
    lateinit var parentGroupLegitIntToggle: SwitchCompat
    lateinit var groupConsentToggle: SwitchCompat
    lateinit var groupConsentToggleNonIab: SwitchCompat
    lateinit var groupLegIntToggle: SwitchCompat

    fun updateParentConsent(groupId: String, isChecked: Boolean, toggle: SwitchCompat) {
        sdk?.updatePurposeConsent(groupId, isChecked)
        updateToggleView(toggle, false)
    }

    /** This stand-in keeps no sub-groups, so only the group's own choice is stored. */
    fun updateSubgroupConsent(groupId: String, isChecked: Boolean) {}

    fun updateToggleView(toggle: SwitchCompat, isLegitInterest: Boolean) {
        SwitchStyler.styleSwitch(toggle.context, toggle, null, if (toggle.isChecked) onColor else offColor)
    }

    fun updateLegIntToggle(toggle: SwitchCompat, isChecked: Boolean) {
        SwitchStyler.styleSwitch(toggle.context, toggle, null, if (isChecked) onColor else offColor)
    }
}
