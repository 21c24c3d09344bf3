/*
 * Collects every non-empty tableau onto the shuffle button pile and marks the last collecting move
 * as the SHUFFLE tagged NEXT_DEAL. It then deals the collected cards back out, three per tableau
 * in pile-list order, from the end of the collected list. Group indices and locks are assigned to
 * the whole batch, and the final move clears undo history. Whether the action is allowed, and how
 * far the deal has progressed, comes from the inherited DealController.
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

import java.util.List;

/**
 * Collects and shuffles all cards from all tableaus onto a shuffle button,
 * continually deals out of the shuffle button.
 */
public class FanGameShuffler extends DealingActionHandler {

	private final int mShuffleButtonId;

	public FanGameShuffler(DealController dealController, int shuffleButtonId) {
		super(dealController);
		mShuffleButtonId = shuffleButtonId;
	}

	@Override
	public boolean allowAction(SolitaireGame game, SolitaireAction action) {
		return getDealController().canRedeal();
	}

	@Override
	public ActionHandler copy() {
		return new FanGameShuffler(this);
	}

	@Override
	public void handleAction(SolitaireGame game, SolitaireAction action,
			List<Move> activeMoves) {
		for (final Pile pile : game.pileList) {
			if (!pile.isEmpty() && pile.getPileClass() == Pile.PileClass.TABLEAU) {
				// The bottom card at index 0 makes each move take the whole tableau.
				final int lastCardId = pile.get(0).getCardId();
				activeMoves.add(new Move(mShuffleButtonId,
						pile.getPileID().intValue(), lastCardId));
			}
		}

		// Mark the last collecting move as the shuffle that starts the next deal.
		if (!activeMoves.isEmpty()) {
			final Move discardAll = StringUtils.getFromEnd(1, activeMoves);
			discardAll.setMoveAction(MoveAction.SHUFFLE);
			discardAll.setExtraInfo(NEXT_DEAL);
			
		}

		final List<Card> allCards = MoveGroupUtils.collectGroupCards(game,
				activeMoves);
		// dealIndex counts down from the end of the collected cards. Example: with 10 cards, the
		// tableaus take moves starting at indices 7, 4, 1 and 0, so the last pile gets the single
		// card left.
		int dealIndex = allCards.size();
		for (final Pile pile : game.pileList) {
			// The loop stops once every card is placed, so later tableaus stay empty; with too few
			// tableaus, the leftover cards stay on the shuffle button.
			if (dealIndex < 1) {
				break;
			}
			if (pile.getPileClass() == Pile.PileClass.TABLEAU) {
				final int numCards = Math.min(dealIndex, 3);
				dealIndex -= numCards;
				final int cardId = allCards.get(dealIndex).getCardId();
				final int pileId = pile.getPileID();
				activeMoves.add(new Move(pileId, mShuffleButtonId, cardId));
			}
		}

		MoveGroupUtils.assignGroupIndices(activeMoves);
		MoveGroupUtils.setGroupLocks(activeMoves);

		// Clearing undo on the final move ends the batch.
		if (!activeMoves.isEmpty()) {
			StringUtils.getFromEnd(1, activeMoves).setMoveAction(
					MoveAction.CLEAR_UNDO);
		}
	}

	/**
	 * Copy constructor: the parent gives the copy its own DealController, and the button id is
	 * reused.
	 */
	public FanGameShuffler(FanGameShuffler from) {
		super(from);

		mShuffleButtonId = from.mShuffleButtonId;
	}
}
