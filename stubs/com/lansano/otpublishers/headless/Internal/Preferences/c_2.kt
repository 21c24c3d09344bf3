// Stand-in for the consent-management SDK core (not in the repo, not served):
// the SDK's named preference store; b() (or getPreferences(), sharedPreferences()) gives its SharedPreferences, the file
// "com.lansano.otpublishers.headless.preference" followed by the name.
package com.lansano.otpublishers.headless.Internal.Preferences

import android.content.Context
import android.content.SharedPreferences

class c_2(context: Context, name: String, mode: Int) {
    private val preferences: SharedPreferences =
        context.getSharedPreferences("com.lansano.otpublishers.headless.preference$name", mode)

    fun b(): SharedPreferences = preferences

    fun getPreferences(): SharedPreferences = preferences

    fun sharedPreferences(): SharedPreferences = preferences
}
