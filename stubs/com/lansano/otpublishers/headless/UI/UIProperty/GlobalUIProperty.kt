// Stand-in for the consent-management SDK core (not in the repo, not served):
// the style all consent screens share (whether links are underlined).
package com.lansano.otpublishers.headless.UI.UIProperty

class GlobalUIProperty {
    var underlineLinks: Boolean = true
}
