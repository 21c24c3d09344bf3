// Stand-in for the consent-management SDK core (not in the repo, not served):
// the sheet with the options of one universal-consent custom preference.
package com.lansano.otpublishers.headless.cmp.ucp.ui.fragments

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class PreferenceOptionFragment : BottomSheetDialogFragment()
