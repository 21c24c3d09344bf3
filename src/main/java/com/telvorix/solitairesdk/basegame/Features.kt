/*
 * Reports whether new card faces are locked: true when the install's first recorded version is at
 * or above the threshold constant.
 */
package com.telvorix.solitairesdk.basegame

import android.content.Context
import com.telvorix.solitairesdk.iab.SubscriptionUpsellManager

object Features {

    @JvmStatic
    fun newCardFacesLocked(context: Context) = SubscriptionUpsellManager.firstInstallVersion(context) >= VERSION_WITH_NEW_CARD_FACES

    const val VERSION_WITH_NEW_CARD_FACES = 1603150
}
