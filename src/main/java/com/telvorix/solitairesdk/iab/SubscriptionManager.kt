/*
 * Stores the subscriber and forced play-pass flags in the game's shared preferences and uses them
 * to decide whether particular backgrounds and card backs are locked. Either flag counts as
 * subscribed. An item is locked only for non-subscribers and only if its id is in the matching
 * locked list, and nothing is locked when the config uses Amazon.
 */
package com.telvorix.solitairesdk.iab

import android.content.Context
import com.telvorix.solitairesdk.activities.ConfigHolder
import com.telvorix.solitairesdk.activities.GameSettings

object SubscriptionManager {

    private const val IS_SUBSCRIBER = "ads_removed"
    private const val FORCE_PLAY_PASS = "force_play_pass"

    private val LOCKED_BACKGROUNDS = intArrayOf(82, 83, 84, 85, 86, 87, 88, 89, 90, 105)
    private val LOCKED_CARD_BACKS = intArrayOf(101, 109, 110, 111, 112, 113, 114, 115, 116, 117)

    fun setSubscriber(context: Context, subscriber: Boolean) {
        GameSettings.getSharedPreferences(context).edit().putBoolean(IS_SUBSCRIBER, subscriber).apply()
    }

    fun setForcePlayPass(context: Context, force: Boolean) {
        GameSettings.getSharedPreferences(context).edit().putBoolean(FORCE_PLAY_PASS, force).apply()
    }

    fun isSubscriber(context: Context): Boolean {
        // Even when the subscriber flag is false or absent, this returns true if force play pass
        // is set.
        return GameSettings.getSharedPreferences(context).getBoolean(IS_SUBSCRIBER, false) || isForcePlayPass(context)
    }

    fun isForcePlayPass(context: Context): Boolean {
        return GameSettings.getSharedPreferences(context).getBoolean(FORCE_PLAY_PASS, false)
    }

    fun isBackgroundLocked(context: Context, background: Int): Boolean {
        return !isSubscriber(context) && LOCKED_BACKGROUNDS.contains(background) && !ConfigHolder.config.isUseAmazon
    }

    fun isCardBackLocked(context: Context, cardBack: Int): Boolean {
        return !isSubscriber(context) && LOCKED_CARD_BACKS.contains(cardBack) && !ConfigHolder.config.isUseAmazon
    }
}
