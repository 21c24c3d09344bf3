/*
 * Keeps the what's-new seen flag in private shared preferences under a key ending in the version
 * number, so raising WHATS_NEW_VERSION makes the flag read false again.
 */
package com.telvorix.whatsnew

import android.content.Context
import android.content.SharedPreferences

private const val PREFS_NAME = "whatsNewPrefs"
private const val WHATS_NEW_VERSION = 3
private const val WHATS_NEW_DISPLAYED = "whatsNewDisplayed_$WHATS_NEW_VERSION"
private const val WHATS_NEW_ENABLED = true
val Context.prefs: SharedPreferences
    get() = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
var Context.whatsNewDisplayed: Boolean
    get() = prefs.getBoolean(WHATS_NEW_DISPLAYED, false)
    set(value) = prefs.edit().putBoolean(WHATS_NEW_DISPLAYED, value).apply()
