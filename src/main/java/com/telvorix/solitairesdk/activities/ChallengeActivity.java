/*
 * Short-lived screen that shares a game challenge. It reads a Challenge from JSON in the launching
 * intent, logs the open, builds a deep link and opens the system share chooser, then finishes once
 * the chooser returns. Meanwhile it fetches the Firebase installation token, stores it on the
 * challenge and writes the whole challenge under its id in the challenges node. When the chooser
 * returns, it sets that entry's state to 1 and logs a sent event.
 */
package com.telvorix.solitairesdk.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.installations.InstallationTokenResult;
import com.telvorix.solitaire.Constants;
import com.telvorix.solitairesdk.TrackingReporter;
import com.telvorix.solitairesdk.data.DatabaseUtils;
import com.telvorix.solitairesdk.data.models.Challenge;
import com.telvorix.utils.FirebaseHelper;

public class ChallengeActivity extends Activity {
    public static final String CHALLENGE = "challenge";
    private static final int SEND_CHALLENGE_CODE = 1001;
    private Challenge mChallenge;

    /**
     * The path is a fixed prefix, then gameId, deckSeed, a constant 1 and the challenge id, joined
     * by slashes. For example, gameId 7, seed 42 and id abc end in .../7/42/1/abc. Values are
     * appended as they are, with no encoding.
     */
    public static Uri createDeepLink(Challenge challenge) {
        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append("https://")
                .append("deeplinks.example")
                .append("/solitairefreepack")
                .append("/")
                .append(challenge.gameId)
                .append("/")
                .append(challenge.deckSeed)
                .append("/")
                .append("1")
                .append("/")
                .append(challenge.id);
        return Uri.parse(urlBuilder.toString());
    }

    private void sendInvite(final Challenge challenge) {
        Uri challengeUrl = createDeepLink(challenge);
        // getById must find the challenge's gameId for getNameResource to be callable.
        String game = getString(DatabaseUtils.GameInfo.getById(challenge.gameId).getNameResource());
        // challenge_subject is used as a format string, with the game name as its one argument.
        String subject = String.format(getString(R.string.challenge_subject), game);

        String message = subject + " " + challengeUrl.toString();
        Intent intent = new Intent()
                .setAction(Intent.ACTION_SEND)
                .putExtra(Intent.EXTRA_TEXT, message)
                .putExtra(Intent.EXTRA_SUBJECT, subject)
                .setType("text/plain");
        // The request code lets onActivityResult recognise the chooser's return. That method acts
        // on the request code alone.
        startActivityForResult(Intent.createChooser(intent, null), SEND_CHALLENGE_CODE);
        // getToken(false) may hand back a cached token. If the task fails, nothing is written. The
        // listener runs asynchronously and may finish after the chooser has already returned.
        FirebaseInstallations.getInstance().getToken(false).addOnCompleteListener(task -> {
            if (!task.isSuccessful()) {
                return;
            }
            InstallationTokenResult result = task.getResult();
            challenge.token = result.getToken();
            // setValue replaces the whole node stored under the challenge id with this object.
            FirebaseHelper.getFirebaseDatabase().getReferenceFromUrl(Constants.FIREBASE_URL_CHALLENGES)
                    .child(challenge.id).setValue(challenge);
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The local copy shadows the field. finish runs whatever the request code is.
        final Challenge mChallenge = this.mChallenge;
        if (requestCode == SEND_CHALLENGE_CODE && mChallenge != null) {
            FirebaseHelper.getFirebaseDatabase().getReferenceFromUrl(Constants.FIREBASE_URL_CHALLENGES)
                    .child(mChallenge.id).child("state")
                    .setValue(Integer.valueOf(1));
            String gameTitle = DatabaseUtils.GameInfo.getById(mChallenge.gameId).toString();
            TrackingReporter.sendEvent("select_content",
                    "challenge_sent", gameTitle, 0D);
            TrackingReporter.sendEvent("challenge_sent",
                    "challenge_sent", gameTitle, 0D);
        }
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = this.getIntent().getExtras();
        // The launching intent must carry extras with the CHALLENGE JSON, or extras is null and
        // this line throws.
        String challengeJson = extras.getString(CHALLENGE);
        mChallenge = Challenge.fromJson(challengeJson);
        String gameTitle = DatabaseUtils.GameInfo.getById(mChallenge.gameId).toString();
        TrackingReporter.sendEvent("select_content",
                "challenge_opened", gameTitle, 0D);
        TrackingReporter.sendEvent("challenge_opened",
                "challenge_opened", gameTitle, 0D);
        // The field itself is passed, so the token set later belongs to the same object
        // onActivityResult reads.
        sendInvite(mChallenge);
    }
}
