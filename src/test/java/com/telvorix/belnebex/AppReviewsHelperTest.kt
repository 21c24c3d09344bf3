/*
 * Robolectric test of AppReviewsHelper with its shipped config. The stored session count is set to
 * 3, and two calls of onNewGameStarted show no prompt. The third call shows a BelneBexDialog under
 * the ratingPrompt tag, and five stars start an activity whose data is the store details URI for
 * the package.
 */
package com.telvorix.belnebex

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import belnebex.BelneBexDialog
import io.torverel.app.review.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class AppReviewsHelperTest {

    @Test
    fun afterTheNewGamesTheReviewConfigAsksForTheRatingPromptShowsAndFiveStarsGoOnToTheReview() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // A third session: the shipped casual config waits two sessions and two new games.
        activity.getSharedPreferences("data", Context.MODE_PRIVATE).edit().putLong("currentSession", 3).commit()

        repeat(2) { AppReviewsHelper.onNewGameStarted(activity) }
        ShadowLooper.idleMainLooper()
        assertNull(activity.supportFragmentManager.findFragmentByTag("ratingPrompt"))

        AppReviewsHelper.onNewGameStarted(activity)
        // The looper is drained so the dialog's transaction has run before the tag lookup.
        ShadowLooper.idleMainLooper()
        val prompt = activity.supportFragmentManager.findFragmentByTag("ratingPrompt") as BelneBexDialog
        prompt.requireView().findViewById<View>(R.id.star_5).performClick()

        assertEquals("market://details?id=com.example.solitairefreepack", shadowOf(activity).nextStartedActivity.dataString)
    }
}
