/*
 * Builds a share message for one day's challenge, opens the system share chooser with it, then
 * sends a tracking event. The game id and deck seed come from DailyChallengesManager. If none are
 * stored for that day, nothing is shared or reported.
 */
package com.telvorix.challenges

import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import com.telvorix.solitairesdk.TrackingReporter
import java.time.LocalDate
import java.time.format.DateTimeFormatter

class ChallengeFriendUseCase {
    fun invoke(activity: AppCompatActivity, date: LocalDate) {
        val challengeGameData =
            DailyChallengesManager.getInstance(activity)
                .getChallengeDataForDate(date) ?: return
        // The link path joins the game id, the deck seed, a fixed 3 and the date's epoch day with
        // slashes. The date text uses the full month name and a two-digit day.
        val message = activity.getString(
            R.string.send_message,
            date.format(DateTimeFormatter.ofPattern("MMMM dd")),
            Uri.parse(
                "https://share.example/solitairefreepack/" +
                        challengeGameData.gameId + "/" +
                        challengeGameData.deckSeed + "/" +
                        "3" + "/" +
                        date.toEpochDay()
            ).toString()
        )
        Intent().setAction(Intent.ACTION_SEND).apply {
            putExtra(
                Intent.EXTRA_TEXT,
                message
            )
            putExtra(
                Intent.EXTRA_SUBJECT, activity.getString(R.string.subject_message)
            )
            type = "text/plain"
        }.let {
            val shareIntent = Intent.createChooser(it, null)
            activity.startActivity(shareIntent)
        }
        TrackingReporter.sendSimpleEvent("daily_challenge_shared")
    }
}
