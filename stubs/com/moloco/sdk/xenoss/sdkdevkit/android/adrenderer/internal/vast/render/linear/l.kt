// Stand-in for the consent-management SDK core (not in the repo, not served):
// the text style property of the consent screens (named here by the SDK's obfuscated import).
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear

class l
