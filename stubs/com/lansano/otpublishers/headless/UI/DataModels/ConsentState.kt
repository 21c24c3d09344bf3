// Stand-in for the consent-management SDK core (not in the repo, not served):
// the consent state a consent screen row shows.
package com.lansano.otpublishers.headless.UI.DataModels

enum class ConsentState
