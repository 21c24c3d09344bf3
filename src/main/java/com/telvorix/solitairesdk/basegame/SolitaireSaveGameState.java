/*
 * Snapshot of a game for saving. The constructor reads everything from game.copy(): seed,
 * identifiers, undo state, move history, elapsed time, hint count, setup and casino cash. fromJson
 * rebuilds a snapshot through Gson. The one-letter SerializedName keys define the stored JSON, so
 * changing a key means JSON written under the old key no longer fills that field.
 */
package com.telvorix.solitairesdk.basegame;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;
import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.games.CasinoGame;
import com.telvorix.solitairesdk.service.GameInit;

import java.util.List;

/**
 * SolitaireSaveGameState is a minimalistic object to save the game's state.
 */
@SuppressWarnings("WeakerAccess")
public
class SolitaireSaveGameState {

	@SerializedName("s")
	final long mDeckSeed;

	@SerializedName("u")
	final String mUUID;
	@SerializedName("i")
	final int mGameId;
	@SerializedName("p")
	final int mUndoPointer;
	@SerializedName("m")
	final int mMaxUndo;
	@SerializedName("c")
	final int mUndoCount;
	@SerializedName("o")
	final int mHintCount;
	@SerializedName("h")
	final Move[] mMoveHistory;

	/**
	 * The field is an Integer rather than an int, so a save from a game that is not a CasinoGame
	 * reads back as null.
	 */
	@SuppressWarnings("unused")
	@SerializedName("d")
	Integer cash;
	@SerializedName("t")
	final long mElapsedTime;
	@SerializedName("n")
	final GameInit gameInit;

	public SolitaireSaveGameState(SolitaireGame game) {
		final SolitaireGame copyGame = game.copy();
		mUUID = copyGame.getGameUUID();
		mGameId = copyGame.getGameId();
		mDeckSeed = copyGame.getCardDeck().getSeed();
		List<Move> moves = copyGame.getSolitaireHistory().getMoveHistory();
		mMoveHistory = new Move[moves.size()];
		moves.toArray(mMoveHistory);
		// Each history entry is replaced by its own copy before prepareForSerialization is called,
		// so that call acts on the array's copies rather than on the moves taken from the history
		// list.
		for (int i = 0; i < mMoveHistory.length; ++i) {
			mMoveHistory[i] = mMoveHistory[i].copy();
			mMoveHistory[i].prepareForSerialization();
		}
		mUndoPointer = copyGame.getUndoPointer();
		mMaxUndo = copyGame.getMaxUndo();
		mUndoCount = copyGame.getSolitaireHistory().getUndoCount();
		mElapsedTime = copyGame.getElapsedTime();
		if (copyGame instanceof CasinoGame) {
			cash = ((CasinoGame) copyGame).getCash();
		}
		gameInit = copyGame.getGameInit();
		// The deck seed is written into the saved GameInit, so the stored setup carries the same
		// seed as mDeckSeed.
		gameInit.deckSeed = copyGame.getCardDeck().getSeed();
		mHintCount = copyGame.getHintCount();
	}

	/**
	 * Convert's a json string into a SolitaireSaveGame state
	 *
	 * @param jsonString json representation of the SolitaireSaveGame
	 * @return a SolitaireSaveGamestate
	 * @throws JsonSyntaxException to comply with Gson
	 */
	static public SolitaireSaveGameState fromJson(String jsonString) throws JsonSyntaxException {
		Gson gson = new Gson();
		SolitaireSaveGameState state = gson.fromJson(jsonString, SolitaireSaveGameState.class);
		// A null result from Gson becomes an UnsupportedOperationException that carries the input
		// text, so callers never get null back.
		if(state == null)
			throw new UnsupportedOperationException(jsonString);
		return state;
	}

	/**
	 * Returns the amount of cash the player has (if they were playing casino solitaire, or null)
	 */
	public Integer getCash() {
		return cash;
	}

	public long getDeckSeed() {
		return mDeckSeed;
	}

	public long getElapsedTime() {
		return mElapsedTime;
	}

	public int getGameId() {
		return mGameId;
	}

	public GameInit getGameInit() {
		return gameInit;
	}

	public int getHintCount() {
		return mHintCount;
	}

	public int getMaxUndo() {
		return mMaxUndo;
	}

	public Move[] getMoveHistory() {
		return mMoveHistory;
	}

	public String getUUID() {
		return mUUID;
	}

	public int getUndoCount() {
		return mUndoCount;
	}

	public int getUndoPointer() {
		return mUndoPointer;
	}

}
