/*
 * Sets up classic Canfield: four single-card tableau piles, a 10-card reserve, four foundations
 * and a three-card dealt pile beside the stock. All foundations build up from the rank of the one
 * card dealt to the first foundation. An empty tableau pile is refilled from the reserve before
 * the base lock checks run. autoPlay sends at most one top card per call to a foundation, and only
 * cards goodMove accepts. The game is won once all four foundations hold 13 cards.
 */
package com.telvorix.solitairefreepack.games;

import android.content.Context;

import com.telvorix.solitairefreepack.R;
import com.telvorix.solitairefreepack.basegame.Card;
import com.telvorix.solitairefreepack.basegame.Pile;
import com.telvorix.solitairefreepack.basegame.SolitaireGame;
import com.telvorix.solitairefreepack.piles.CanfieldPile;
import com.telvorix.solitairefreepack.piles.CanfieldReservePile;
import com.telvorix.solitairefreepack.piles.CanfieldTargetPile;
import com.telvorix.solitairefreepack.piles.DealtPile;
import com.telvorix.solitairefreepack.piles.KlondikeUnDealtPile;
import com.telvorix.solitairefreepack.piles.TargetPile;

/**
 * Canfield Card Game
 */
public class CanfieldGame extends SolitaireGame {

	private static final long serialVersionUID = -6365542282058480788L;
	Pile dealtPile;
	KlondikeUnDealtPile undealtPile;
	public CanfieldReservePile reservePile;
	/**
	 * target1 alone gets a dealt card at setup. Its rank becomes every foundation's base rank, and
	 * goodMove reads that base through target1.
	 */
	TargetPile target1;
	TargetPile target2;
	TargetPile target3;
	TargetPile target4;

	public CanfieldGame(Context context) {
		super(context);
		setUseLargeCards(true);
	}

	@Override
	public void setupPiles() {
		super.setupPiles();
		// There are six columns: 0 for the reserve and stock, 1 for the dealt pile, and 2 to 5 for
		// the tableau piles with their foundations above.
		int[] X = calculateX(getScreenWidth(), cardWidth, 6,
				20.0f * getxScale(), 45.0f * getxScale());
		int[] Y = calculateY(getScreenHeight(), cardHeight, 4,
				14.0f * getyScale(), 12.0f * getyScale());
		int cardYSpace = (int) (20.0f * getyScale());
		int foundationYoffset = (int) (8.0f * getyScale());
		int foundationYoffsetads = (int) (12.0f * getyScale());
		int deckYoffset = (int) (15.0f * getyScale());
		addPile(new CanfieldPile(cardDeck.deal(1), cardHeight, cardWidth, X[2],
				Y[1], 0, cardYSpace));
		addPile(new CanfieldPile(cardDeck.deal(1), cardHeight, cardWidth, X[3],
				Y[1], 0, cardYSpace));
		addPile(new CanfieldPile(cardDeck.deal(1), cardHeight, cardWidth, X[4],
				Y[1], 0, cardYSpace));
		addPile(new CanfieldPile(cardDeck.deal(1), cardHeight, cardWidth, X[5],
				Y[1], 0, cardYSpace));
		reservePile = new CanfieldReservePile(cardDeck.deal(10), cardHeight,
				cardWidth, X[0], Y[1], (int) (3.0f * getxScale()), 0);
		addPile(reservePile);
		target1 = new CanfieldTargetPile(cardDeck.deal(1), cardHeight,
				cardWidth, X[2], Y[0] - foundationYoffsetads, 0, 0);
		addPile(target1);
		target2 = new CanfieldTargetPile(null, cardHeight, cardWidth, X[3],
				Y[0] - foundationYoffsetads, 0, 0);
		addPile(target2);
		target3 = new CanfieldTargetPile(null, cardHeight, cardWidth, X[4],
				Y[0] - foundationYoffsetads, 0, 0);
		addPile(target3);
		target4 = new CanfieldTargetPile(null, cardHeight, cardWidth, X[5],
				Y[0] - foundationYoffsetads, 0, 0);
		addPile(target4);
		// All foundations start from the rank of the first dealt foundation card
		target1.setBaseTargetRank(target1.getLastCard().getCardRank());
		target2.setBaseTargetRank(target1.getLastCard().getCardRank());
		target3.setBaseTargetRank(target1.getLastCard().getCardRank());
		target4.setBaseTargetRank(target1.getLastCard().getCardRank());
		dealtPile = new DealtPile(cardDeck.deal(3), cardHeight, cardWidth,
				(int) (X[1] - 10.0f * getxScale()), Y[3] - deckYoffset,
				(int) (3.0f * getxScale()), 0);
		addPile(dealtPile);
		undealtPile = new KlondikeUnDealtPile(cardDeck.deal(100), cardHeight,
				cardWidth, X[0], Y[3] - deckYoffset, 0, 0);
		addPile(undealtPile);
	}

	@Override
	protected int getDefaulControlStripPosition() {
		return 3;
	}

	@Override
	public synchronized void checkPileLocks(Boolean runAutoPlay) {
		// The reserve refill is tried only with an empty move queue; with moves queued, only the
		// base checks run.
		if (getMoveQueue().isEmpty()) {
			// Refill an empty tableau pile from the reserve
			for (Pile p : pileList) {
				if (p instanceof CanfieldPile) {
					if (p.size() == 0 && reservePile.size() > 0) {
						makeMove(p, reservePile, reservePile.getLastCard(),
								true, true, true, 2);
						// Stops after one refill and skips the base lock checks for this call.
						return;
					}
				}
			}
			super.checkPileLocks(runAutoPlay);
		} else
			super.checkPileLocks(runAutoPlay);
	}

	@Override
	public boolean checkWinner() {
		if (target1.size() < 13)
			return false;
		if (target2.size() < 13)
			return false;
		if (target3.size() < 13)
			return false;
		if (target4.size() < 13)
			return false;
		return true;
	}

	@Override
	public void onActionDown(int X, int Y) {
		// The stock reacts only while it or the dealt pile still holds cards; otherwise the touch
		// goes to the base game.
		if (undealtPile.isTouched(X, Y)
				&& (undealtPile.getCardPile().size() > 0 || dealtPile
						.getCardPile().size() > 0))
			dealNewCards();
		else
			super.onActionDown(X, Y);
	}

	@Override
	public int helpPointer() {
		return R.string.canfieldinstructions;
	}

	@Override
	public synchronized boolean autoPlay() {
		// Walks tableau, reserve and dealt piles in pileList order. The first top card that a
		// foundation accepts and goodMove approves is moved, and the method returns true. If no
		// card qualifies, it returns false.
		for (Pile p : pileList) {
			if (p instanceof CanfieldPile || p instanceof CanfieldReservePile
					|| p instanceof DealtPile) {
				if (p.size() > 0) {
					for (Pile targets : pileList) {
						if (targets instanceof TargetPile) {
							if (targets.checkRules(p.getLastCard())) {
								if (goodMove(p.getLastCard())) {
									makeMove(targets, p, p.getLastCard(), true,
											true, true);
									return true;
								}
							}
						}
					}
				}
			}
		}
		return false;
	}

	/**
	 * Accepts the base rank and the base rank plus one outright. Example: with base rank 9, any 9
	 * or 10 passes. A base of 13 also admits rank 1, since 13+1 never matches. Otherwise it counts
	 * foundation cards of opposite colour whose rankDiff to the card is 1, and accepts only when
	 * that count is exactly two.
	 */
	private boolean goodMove(Card lastCard) {
		if (lastCard.getCardRank() == target1.getBaseTargetRank())
			return true;
		if (lastCard.getCardRank() == target1.getBaseTargetRank() + 1)
			return true;
		if (target1.getBaseTargetRank() == 13 && lastCard.getCardRank() == 1)
			return true;
		int count = 0;
		for (Pile p : pileList) {
			if (p instanceof TargetPile) {
				for (Card c : p.getCardPile()) {
					if (p.rankDiff(c, lastCard) == 1 && !c.colorMatch(lastCard))
						count++;
				}
			}
		}
		if (count == 2)
			return true;
		return false;
	}
}
