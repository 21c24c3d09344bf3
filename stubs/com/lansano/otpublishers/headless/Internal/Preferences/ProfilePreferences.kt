// Stand-in for the consent-management SDK core (not in the repo, not served):
// the preferences of one consent profile, the same as a_2.
package com.lansano.otpublishers.headless.Internal.Preferences

typealias ProfilePreferences = a_2
