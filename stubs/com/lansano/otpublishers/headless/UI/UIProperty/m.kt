// Stand-in for the consent-management SDK core (not in the repo, not served):
// a list-item property (g: its colours).
package com.lansano.otpublishers.headless.UI.UIProperty

class m {
    @JvmField var g: c_2 = c_2()
}
