/*
 * Gathers the cards of piles 6 to 17 onto pile 17 through a chain of moves, each pushing
 * everything gathered so far from one pile onto the next. It then deals them back from the top of
 * pile 17, four cards per pile, to piles 6 onward. allCards is built to mirror the order pile 17
 * will have once the queued moves run, so deal indices refer to that predicted stack. When
 * clearUndo is set, the final move clears undo history and carries NEXT_DEAL, which advances the
 * DealController.
 */
package com.telvorix.solitairesdk.basegame.dealers;

import app.dispatch4.StringUtils;

import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.basegame.ActionHandler;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.DealController;
import com.telvorix.solitairesdk.basegame.MoveAction;
import com.telvorix.solitairesdk.basegame.MoveGroupUtils;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects all tableau cards and re-deals them in groups of four.
 */
public class CruelShuffler implements ActionHandler {

	private static final int NEXT_DEAL = -7;
	private final boolean mClearUndo;
	/**
	 * Created with -1; the copy constructor replaces it with a new controller built from the
	 * source's.
	 */
	private DealController mDealController = new DealController(-1);

	/**
	 * 
	 * @param clearUndo
	 *            Use this to clear the undo history When shuffle is complete
	 */
	public CruelShuffler(boolean clearUndo) {
		mClearUndo = clearUndo;
	}

	@Override
	public boolean allowAction(SolitaireGame game, SolitaireAction action) {
		return true;
	}

	@Override
	public ActionHandler copy() {
		return new CruelShuffler(this);
	}

	public DealController getDealController() {
		return mDealController;
	}
	
	@Override
	public void handleAction(SolitaireGame game, SolitaireAction action,
			List<Move> activeMoves) {
		final List<Card> allCards = new ArrayList<Card>();
		int lastCardId = -1;
		for (int i = 6; i <= 17; i++) {
			// Get all available cards.
			final Pile pile = game.getPile(i);
			if (!pile.isEmpty()) {
				// lastCardId keeps the bottom card of the most recent non-empty pile, so an empty
				// pile still forwards the cards pushed onto it earlier. Prepending each pile makes
				// allCards read pile 17, 16, …, 6 from the bottom up, the order the chain leaves
				// on pile 17.
				lastCardId = pile.get(0).getCardId();
				allCards.addAll(0, pile.getCardPile());
			}
			
			// Pile 17 is the end of the chain, and no move is made until some card has been found.
			if (i != 17
					&& lastCardId != -1) {
				final Move discardAll = new Move(i + 1, i, lastCardId);
				discardAll.setEndSound(-1);
				activeMoves.add(discardAll);
			}
		}

		// Cards are dealt in batches of 4 from least to greatest.
		int numCards = allCards.size();
		// Example: with 52 cards, pile 6 takes indices 48 to 51 and pile 7 takes 44 to 47. Piles 6
		// to 16 hold at most 44 cards, so any extra cards stay on pile 17.
		for (int i = 6; i < 17 && numCards > 0; i++) {
			numCards -= 4;
			final Move move = new Move(i, 17, allCards.get(
					Math.max(numCards, 0)).getCardId());
			activeMoves.add(move);
			if (numCards <= 0) {
				break;
			}
		}

		if (mClearUndo && activeMoves.size() > 0) {
			if (mClearUndo) {
				StringUtils.getFromEnd(1, activeMoves).setMoveAction(
						MoveAction.CLEAR_UNDO);
			}
			
			StringUtils.getFromEnd(1, activeMoves).setExtraInfo(NEXT_DEAL);
		}
		
		MoveGroupUtils.setGroupLocks(activeMoves);
		MoveGroupUtils.assignGroupIndices(activeMoves);
	}
	
	@Override
	public void onMoveComplete(Move move) {
		if (move.getExtraInfo() == NEXT_DEAL)
			mDealController.nextDeal(move.getUndoPointer());
	}

	@Override
	public void onRedo(Move move) {
		mDealController.onRedo(move);
	}
	
	@Override
	public void onUndo(Move move) {
		mDealController.onUndo(move);
	}
	
	/**
	 * Copy constructor: the new handler keeps the clear-undo flag and gets a new DealController
	 * built from the source's.
	 */
	public CruelShuffler(CruelShuffler from) {
		mClearUndo = from.mClearUndo;
		mDealController = new DealController(from.mDealController);
	}
}
