/*
 * Parcelable bundle of four display lines and the game's GameInit, built from a finished
 * SolitaireGame and passed between Android components. The constructor formats the title, score,
 * elapsed time and move count from string resources, then makes sure GameInit carries a challenge
 * for this game.
 */
package com.telvorix.fireworks;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.data.models.Challenge;
import com.telvorix.solitairesdk.service.GameInit;

public class SolitaireWinData implements Parcelable {

	public String[] messages;
	public GameInit gameInit;

	public SolitaireWinData(Context context, SolitaireGame game) {
		messages = new String[4];
		messages[0] = FireworksActivity.getRandomTitleMessage(context);
		messages[1] = context.getString(R.string.score) + ": "
				+ Integer.toString(game.getGameScore());
		messages[2] = context.getString(R.string.elapsed_game_time) + ": "
				+ game.getFormatedElapsedTime();
		messages[3] = context.getString(R.string.move_count) + ": "
				+ Integer.toString(game.getMoveCount());
		gameInit = game.getGameInit();
		Challenge challenge = gameInit.challenge;
		// A missing challenge is first created from the game, so the state check below never sees
		// null. State 0 rebuilds the challenge; any other state updates it in place.
		if (challenge == null) {
			gameInit.challenge = Challenge.fromSolitaireGame(game);
		}
		challenge = gameInit.challenge;
		if (challenge.state == 0) {
			gameInit.challenge = Challenge.fromSolitaireGame(game);
		} else {
			Challenge.updateChallenge(game, challenge);
		}
	}

	public static final Parcelable.Creator<SolitaireWinData> CREATOR = new Parcelable.Creator<SolitaireWinData>() {
		@Override
		public SolitaireWinData createFromParcel(Parcel source) {
			return new SolitaireWinData(source);
		}

		@Override
		public SolitaireWinData[] newArray(int size) {
			return new SolitaireWinData[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order, messages then gameInit, must match the read order in the Parcel
		// constructor.
		dest.writeStringArray(messages);
		dest.writeSerializable(gameInit);
	}

	public SolitaireWinData(Parcel source) {
		// Sized four to match the array written by writeToParcel.
		messages = new String[4];
		source.readStringArray(messages);
		gameInit = (GameInit) source.readSerializable();
	}

}
