// Stand-in for the consent-management SDK core (not in the repo, not served):
// the link style of the consent screens (c: whether links are underlined).
package com.lansano.otpublishers.headless.UI.UIProperty

class j {
    @JvmField var c: Boolean? = null
}
