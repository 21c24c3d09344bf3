// Stand-in for the consent-management SDK core (not in the repo, not served):
// the theme configuration of the consent screens (named here by the SDK's obfuscated import);
// the screens only construct it.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion

import android.content.Context

class l(val c: Int, context: Context) {
    constructor(context: Context) : this(0, context)
}
