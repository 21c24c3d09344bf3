// Stand-in for the consent-management SDK core (not in the repo, not served):
// the TV purpose list whose check boxes the accessibility delegate reports.
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments

import android.widget.CheckBox
import androidx.fragment.app.Fragment

class PurposeListTVFragment : Fragment() {
    var consentCheckBox: CheckBox? = null
    var legIntCheckBox: CheckBox? = null
    var consentYesCheckBox: CheckBox? = null
    var consentNoCheckBox: CheckBox? = null
}
