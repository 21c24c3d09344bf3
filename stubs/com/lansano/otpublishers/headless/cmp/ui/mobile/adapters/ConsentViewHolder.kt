// Stand-in for the consent-management SDK core (not in the repo, not served):
// a purpose-detail row with its consent, legitimate-interest and sub-group switches.
package com.lansano.otpublishers.headless.cmp.ui.mobile.adapters

import android.view.View
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView

class ConsentViewHolder(
    itemView: View,
    val consentSwitch: SwitchCompat,
    val legIntSwitch: SwitchCompat,
    val subConsentSwitch: SwitchCompat
) : RecyclerView.ViewHolder(itemView)
