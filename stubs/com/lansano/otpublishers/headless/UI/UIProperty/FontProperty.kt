// Stand-in for the consent-management SDK core (not in the repo, not served):
// the font property, which FilterUIProperty2 stands in for.
package com.lansano.otpublishers.headless.UI.UIProperty

typealias FontProperty = FilterUIProperty2
