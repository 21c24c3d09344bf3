// Stand-in for the consent-management SDK core (not in the repo, not served):
// the SDK's named preference store, the same as c_2.
package com.lansano.otpublishers.headless.Internal.Preferences

typealias OTPreferencesFactory = c_2
