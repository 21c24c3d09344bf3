/*
 * Groups the colours, labels, search bar and SDK-list UI properties for styling an SDK list screen
 * into one immutable value.
 */
package com.lansano.otpublishers.headless.UI.DataModels

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.l
import com.lansano.otpublishers.headless.UI.UIProperty.PCUIProperty
import com.lansano.otpublishers.headless.UI.UIProperty.SdkListUIProperty
import com.lansano.otpublishers.headless.UI.UIProperty.SearchBarUIProperty

/**
 * All colour fields are nullable strings and consentLabel is required; summaryTitle,
 * summaryDescription and allowAllToggleTextProperty share type l, and among the property objects
 * only otPCUIProperty may be null.
 */
internal data class SDKListData internal constructor(
    val showSdkDescription: Boolean,
    val backButtonColor: String?,
    val backgroundColor: String?,
    val filterOnColor: String?,
    val filterOffColor: String?,
    val dividerColor: String?,
    val toggleThumbColorOn: String?,
    val toggleThumbColorOff: String?,
    val toggleTrackColor: String?,
    val consentLabel: String,
    val summaryTitle: l,
    val summaryDescription: l,
    val searchBarProperty: SearchBarUIProperty,
    val allowAllToggleTextProperty: l,
    val otSdkListUIProperty: SdkListUIProperty,
    val otPCUIProperty: PCUIProperty?
)
