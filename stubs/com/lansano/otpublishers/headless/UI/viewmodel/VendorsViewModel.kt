// Stand-in for the consent-management SDK core (not in the repo, not served):
// the vendor list's view model, told when a vendor's detail sheet closes.
package com.lansano.otpublishers.headless.UI.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class VendorsViewModel : ViewModel() {
    val detailsShown = MutableLiveData(false)

    fun onDetailsDismissed() {
        detailsShown.value = false
    }
}
