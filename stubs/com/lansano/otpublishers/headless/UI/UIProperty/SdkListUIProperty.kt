// Stand-in for the consent-management SDK core (not in the repo, not served):
// a UI style property the consent screens read.
package com.lansano.otpublishers.headless.UI.UIProperty

class SdkListUIProperty
