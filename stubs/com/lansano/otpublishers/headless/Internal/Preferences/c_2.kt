// Stand-in for the consent-management SDK core (not in the repo, not served):
// the SDK's named preference store; b() gives its SharedPreferences.
package com.lansano.otpublishers.headless.Internal.Preferences

import android.content.Context
import android.content.SharedPreferences

class c_2(context: Context, name: String, mode: Int) {
    private val preferences: SharedPreferences =
        context.getSharedPreferences("com.lansano.otpublishers.headless.preference", mode)

    fun b(): SharedPreferences = preferences
}
