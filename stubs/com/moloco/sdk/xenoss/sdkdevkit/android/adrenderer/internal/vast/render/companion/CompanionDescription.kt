// Stand-in for the consent-management SDK core (not in the repo, not served): the consent screens'
// theme configuration l under the second name that GeneralVendorDetailFragment imports; the Moloco
// path comes from the SDK's obfuscated import, as for l.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion

typealias CompanionDescription = l
