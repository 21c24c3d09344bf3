// Stand-in for the consent-management SDK core (not in the repo, not served):
// a list-item property (f: its title text style, g: its item text style); DetailsUIProperty is one.
package com.lansano.otpublishers.headless.UI.UIProperty

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.l

open class m {
    @JvmField var f: l = l()
    @JvmField var g: l = l()
}
