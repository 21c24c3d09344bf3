// Stand-in for the consent-management SDK core (not in the repo, not served):
// the theme configuration of the consent screens, the same as l.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion

typealias CompanionDescription = l
