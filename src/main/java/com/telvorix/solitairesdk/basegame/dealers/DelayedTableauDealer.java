/*
 * Takes cards from the top of the undealt pile, one per tableau pile from the first id to the
 * last. Each move gets a higher group number and a longer duration than the one before, and all
 * share the same delay. The batch is then locked as a group.
 */
package com.telvorix.solitairesdk.basegame.dealers;

import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.basegame.ActionHandler;
import com.telvorix.solitairesdk.basegame.MoveGroupUtils;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

import java.util.List;

/**
 * Deals one card to each tableau pile with increasing move durations
 */
public class DelayedTableauDealer implements ActionHandler {

	private final int mFirstTableauID, mLastTableauID, mDelay;
	private final int mUndealtPileID;
	private final int mDurationIncrement;

	public DelayedTableauDealer(int undealtPileID, int firstTableauID,
			int lastTableauID, int delay, int durationIncrement) {
		mUndealtPileID = undealtPileID;
		mFirstTableauID = firstTableauID;
		mLastTableauID = lastTableauID;
		mDelay = delay;
		mDurationIncrement = durationIncrement;
	}

	@Override
	public boolean allowAction(SolitaireGame game, SolitaireAction action) {
		return !game.getPile(mUndealtPileID).isEmpty();
	}

	@Override
	public ActionHandler copy() {
		return new DelayedTableauDealer(mUndealtPileID, mFirstTableauID,
				mLastTableauID, mDelay, mDurationIncrement);
	}

	@Override
	public void handleAction(SolitaireGame game, SolitaireAction action,
			List<Move> activeMoves) {
		final Pile PILE = game.getPile(mUndealtPileID);
		// Reading PILE.size() - cardIndex starting at cardIndex 1 sends the top card to the first
		// tableau. The loop ends when tableaus or cards run out: 3 cards and tableaus 1 to 5 give
		// only three moves, to tableaus 1 to 3.
		for (int cardIndex = 1, tableau = mFirstTableauID; tableau <= mLastTableauID
				&& PILE.size() - cardIndex >= 0; cardIndex++, tableau++) {
			final Move move = new Move(tableau, mUndealtPileID, PILE.get(
					PILE.size() - cardIndex).getCardId());
			move.setMovesInGroup(cardIndex);
			// Duration grows linearly: with an increment of 50, the third move gets its default
			// duration plus 100.
			move.setDuration(move.getDuration() + (cardIndex - 1)
					* mDurationIncrement);
			move.setDelay(mDelay);
			activeMoves.add(move);
		}
		MoveGroupUtils.setGroupLocks(activeMoves);
	}

	@Override
	public void onMoveComplete(Move move) {

	}

	@Override
	public void onRedo(Move move) {

	}

	@Override
	public void onUndo(Move move) {

	}
}
