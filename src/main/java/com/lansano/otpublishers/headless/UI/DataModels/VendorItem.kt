/*
 * Holds a vendor's id and name with a consent state that, unlike SDKItem's, can be reassigned.
 */
package com.lansano.otpublishers.headless.UI.DataModels

internal data class VendorItem(
    val id: String,
    val name: String,
    var consentState: VendorConsentState
)
