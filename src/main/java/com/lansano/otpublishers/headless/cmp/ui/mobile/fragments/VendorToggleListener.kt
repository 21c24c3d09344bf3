/*
 * Keeps the SDK's stored vendor choice and the switch colour in step with a toggle on the vendor
 * detail screen. Each change writes the new state for the vendor under "iab" through fragment.sdk.
 * It then restyles the same switch with onColor when checked or offColor when not.
 */
package com.lansano.otpublishers.headless.cmp.ui.mobile.fragments

import android.widget.CompoundButton
import styling.SwitchStyler

// toggleType 0 handles the consent toggle, any other value the legitimate interest toggle
class VendorToggleListener(
    val fragment: VendorDetailFragment,
    val toggleType: Int
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (toggleType) {
            0 -> {
                // If sdk is null, the update is skipped without notice, but the switch is still
                // restyled below. A null vendorId is sent as an empty string.
                fragment.sdk?.updateVendorConsent(
                    "iab",
                    fragment.vendorId ?: "",
                    isChecked
                )
                if (isChecked) {
                    // Styling runs only while vendorsList is non-null. requireContext throws if
                    // the fragment is not attached to a context.
                    if (fragment.vendorsList != null) {
                        SwitchStyler.styleSwitch(fragment.requireContext()
                            , fragment.vdConsentToggle, fragment.styleConfig, fragment.onColor)
                    }
                } else {
                    if (fragment.vendorsList != null) {
                        SwitchStyler.styleSwitch(fragment.requireContext(), fragment.vdConsentToggle,
                            fragment.styleConfig, fragment.offColor)
                    }
                }
            }
            else -> {
                fragment.sdk?.updateVendorLegitInterest(
                    "iab",
                    fragment.vendorId ?: "",
                    isChecked
                )
                if (isChecked) {
                    if (fragment.vendorsList != null) {
                        SwitchStyler.styleSwitch(fragment.requireContext(),
                            fragment.vdLIToggle, fragment.styleConfig, fragment.onColor)
                    }
                } else {
                    if (fragment.vendorsList != null) {
                        SwitchStyler.styleSwitch(fragment.requireContext(),
                            fragment.vdLIToggle, fragment.styleConfig, fragment.offColor)
                    }
                }
            }
        }
    }
}
