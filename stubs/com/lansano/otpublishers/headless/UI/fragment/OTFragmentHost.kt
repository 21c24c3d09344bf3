// Stand-in for the consent-management SDK core (not in the repo, not served):
// the vendor list screen that opens a vendor's detail sheet, with its view model.
package com.lansano.otpublishers.headless.UI.fragment

import androidx.lifecycle.ViewModel

class OTFragmentHost(val hostFragment: Host) {
    class Host(val viewModelLazy: Lazy<ViewModel>)
}
