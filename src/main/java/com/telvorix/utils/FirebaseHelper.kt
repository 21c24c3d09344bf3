/*
 * Hands out FirebaseAuth and FirebaseDatabase instances, using secondaryFirebaseApp when it is set
 * and the default Firebase app otherwise.
 */
package com.telvorix.utils

import android.content.Context
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase

object FirebaseHelper {
    private const val SECONDARY_FIREBASE_APP_NAME = "Solitaire Super Mega Pack"
    private var secondaryFirebaseApp: FirebaseApp? = null

    @JvmStatic
    fun initialize(context: Context) {
    }

    @JvmStatic
    fun dataCollectionConsentChanged(isAllowed: Boolean) {
        // Does nothing while secondaryFirebaseApp is null, which is its starting value.
        secondaryFirebaseApp?.setDataCollectionDefaultEnabled(isAllowed)
    }

    val firebaseAuth: FirebaseAuth
        @JvmStatic
        get() = secondaryFirebaseApp?.let { FirebaseAuth.getInstance(it) } ?: FirebaseAuth.getInstance()

    val firebaseDatabase: FirebaseDatabase
        @JvmStatic
        get() = secondaryFirebaseApp?.let { FirebaseDatabase.getInstance(it) } ?: FirebaseDatabase.getInstance()
}
