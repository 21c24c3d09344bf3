// Stand-in for the consent-management SDK core (not in the repo, not served):
// the preferences of one consent profile. This stand-in reads and writes the store it is given.
package com.lansano.otpublishers.headless.Internal.Preferences

import android.content.Context
import android.content.SharedPreferences

class a_2(context: Context, base: SharedPreferences, profileId: String?, kind: Int) : SharedPreferences by base
