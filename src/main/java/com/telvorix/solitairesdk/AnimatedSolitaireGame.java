/*
 * Pairs a game with a copy of it. State, touch style, update and move-queue listeners go to the
 * original, while game type, the animation flag and view-update listeners go to the copy. The copy
 * gets a ReadOnlyUserInterface over the original's interface when one exists, and listens to its
 * own move queue. Wins are stored rather than passed on: isWon reports a stored win, and reportWin
 * forwards it to the given WinListener and clears it.
 */
package com.telvorix.solitairesdk;

import com.telvorix.solitaire.MoveQueue;
import com.telvorix.solitairesdk.basegame.MessageData;
import com.telvorix.solitairesdk.basegame.Solitaire;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.WinListener;

public class AnimatedSolitaireGame implements Solitaire, WinListener {

	private final SolitaireGame mSolitaireGameOriginal;
	private final SolitaireGame mSolitaireGameCopy;
	private WinListener.WinType mWinType;
	private MessageData mMessageData;
	private final WinListener mWinListener;

	public AnimatedSolitaireGame(SolitaireGame solitaireGame, WinListener winListener) {
		mSolitaireGameOriginal = solitaireGame;
		mSolitaireGameCopy = solitaireGame.copy();
		if (mSolitaireGameOriginal.getUserInterface() != null) {
			mSolitaireGameCopy.setUserInterface(new ReadOnlyUserInterface(mSolitaireGameOriginal.getUserInterface()));
		}
		mSolitaireGameCopy.registerMoveQueueListener(mSolitaireGameCopy);
		mWinListener = winListener;
		registerWinListener();
	}

	public SolitaireGame getAnimatedGame() {
		return mSolitaireGameCopy;
	}

	@Override
	public SolitaireGame.GameState getGameState() {
		return mSolitaireGameOriginal.getGameState();
	}

	@Override
	public SolitaireGame.GameType getGameType() {
		return mSolitaireGameCopy.getGameType();
	}

	public SolitaireGame getOriginalGame() {
		return mSolitaireGameOriginal;
	}

	@Override
	public SolitaireGame.TouchStyle getTouchStyle() {
		return mSolitaireGameOriginal.getTouchStyle();
	}

	@Override
	public boolean isUseAnimation() {
		return mSolitaireGameCopy.isUseAnimation();
	}

	public boolean isWon() {
		return mWinType != null;
	}

	@Override
	public void onWin(WinListener.WinType winType, MessageData message, SolitaireGame solitaireGame) {
		mWinType = winType;
		mMessageData = message;
	}

	@Override
	public void registerMoveQueueListener(MoveQueue.MoveQueueListener moveQueueListener) {
		mSolitaireGameOriginal.registerMoveQueueListener(moveQueueListener);

	}

	@Override
	public void registerViewUpdateListener(SolitaireGame.ViewUpdateListener viewUpdateListener) {
		mSolitaireGameCopy.registerViewUpdateListener(viewUpdateListener);
	}

	public void registerWinListener() {
		mSolitaireGameCopy.registerWinListener(this);
		mSolitaireGameOriginal.registerWinListener(new WinListener() {

			@Override
			public void onWin(WinListener.WinType winType, MessageData message, SolitaireGame solitaireGame) {
				// A win from the original is recorded only if checkWinner returns false or the
				// game is SPEED. Otherwise only a win from the copy, which registers this object
				// directly, sets mWinType.
				if (!solitaireGame.checkWinner() || solitaireGame.getGameType() == SolitaireGame.GameType.SPEED)
					AnimatedSolitaireGame.this.onWin(winType, message, solitaireGame);

			}

		});
	}

	public void reportWin() {
		mWinListener.onWin(mWinType, mMessageData, mSolitaireGameOriginal);
		// Clearing makes isWon false again, so each stored win is reported once.
		mWinType = null;
		mMessageData = null;
	}

	@Override
	public void unregisterMoveQueueListener(MoveQueue.MoveQueueListener moveQueueListener) {
		mSolitaireGameOriginal.unregisterMoveQueueListener(moveQueueListener);

	}

	@Override
	public void unregisterViewUpdateListener(SolitaireGame.ViewUpdateListener viewUpdateListener) {
		mSolitaireGameCopy.unregisterViewUpdateListener(viewUpdateListener);
	}

	@Override
	public int update() {
		return mSolitaireGameOriginal.update();

	}

}
