// Stand-in for the consent-management SDK core (not in the repo, not served):
// opens the preferences of one consent user profile.
package prefs

import android.content.Context
import android.content.SharedPreferences

object PrefsFactory {
    /** The preferences named [prefix] followed by [profileId]. */
    @JvmStatic
    fun openUserPreferences(prefix: StringBuilder, profileId: String, context: Context): SharedPreferences =
        com.lansano.otpublishers.headless.Internal.Helper.c_2.v(prefix, profileId, context, Context.MODE_PRIVATE, null)
}
