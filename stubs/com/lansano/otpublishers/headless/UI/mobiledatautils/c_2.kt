// Stand-in for the consent-management SDK core (not in the repo, not served):
// a link's accessibility delegate, the same as PolicyAccessibilityDelegate.
package com.lansano.otpublishers.headless.UI.mobiledatautils

typealias c_2 = PolicyAccessibilityDelegate
