// Stand-in for the consent-management SDK core (not in the repo, not served):
// one custom preference of a universal-consent purpose.
package com.lansano.otpublishers.headless.UI.DataModels

class PurposeModel {
    var title: String? = null
}
