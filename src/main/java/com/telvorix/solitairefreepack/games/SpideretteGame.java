/*
 * Runs a layout of seven tableau piles holding one to seven cards, a stock to their right and a
 * discard pile below the stock. In setupPiles every card in a tableau pile except the last is
 * locked. Touching a non-empty stock calls deal, which queues one stock card onto each
 * SpiderettePile; other touches go to the base game. checkWinner succeeds once all piles except
 * the discard pile are empty. The fields are package-visible, so SpideretteIIGame can rebuild the
 * same layout with its own pile type.
 */
package com.telvorix.solitairefreepack.games;

import android.content.Context;

import com.telvorix.solitairefreepack.R;
import com.telvorix.solitairefreepack.basegame.Pile;
import com.telvorix.solitairefreepack.basegame.SolitaireGame;
import com.telvorix.solitairefreepack.piles.DiscardPile;
import com.telvorix.solitairefreepack.piles.SpiderettePile;
import com.telvorix.solitairefreepack.piles.UnDealtPile;

public class SpideretteGame extends SolitaireGame {
	private static final long serialVersionUID = -6526740289490544146L;
	public DiscardPile discardPile;
	Pile tableau1;
	Pile tableau2;
	Pile tableau3;
	Pile tableau4;
	Pile tableau5;
	Pile tableau6;
	Pile tableau7;
	/**
	 * Declared as UnDealtPile rather than Pile so that setupPiles can call setDeckDisplayRatio on
	 * it.
	 */
	UnDealtPile undealtPile;

	public SpideretteGame(Context context) {
		super(context);
		setUseLargeCards(true);
	}

	@Override
	public void setupPiles() {
		basePileSetup();
		// Eight columns: 0 to 6 for the tableau, and 7 for the stock and the discard pile.
		int[] xPositions = calculateX(getScreenWidth(), cardWidth, 8,
				getxScale() * 15, getxScale() * 15);
		int[] yPositions = calculateY(getScreenHeight(), cardHeight, 4,
				getyScale() * 10, getyScale() * 10);

		int cardYSpace = (int) (20 * getyScale());
		tableau1 = new SpiderettePile(cardDeck.deal(1), cardHeight, cardWidth,
				xPositions[0], yPositions[0], 0, cardYSpace);
		addPile(tableau1);
		tableau2 = new SpiderettePile(cardDeck.deal(2), cardHeight, cardWidth,
				xPositions[1], yPositions[0], 0, cardYSpace);
		addPile(tableau2);
		// Pile k locks its first k-1 cards, leaving only its last card unlocked; pile 1 has
		// nothing to lock.
		tableau2.getCardPile().get(0).lockCard();
		tableau3 = new SpiderettePile(cardDeck.deal(3), cardHeight, cardWidth,
				xPositions[2], yPositions[0], 0, cardYSpace);
		addPile(tableau3);
		tableau3.getCardPile().get(0).lockCard();
		tableau3.getCardPile().get(1).lockCard();
		tableau4 = new SpiderettePile(cardDeck.deal(4), cardHeight, cardWidth,
				xPositions[3], yPositions[0], 0, cardYSpace);
		addPile(tableau4);
		tableau4.getCardPile().get(0).lockCard();
		tableau4.getCardPile().get(1).lockCard();
		tableau4.getCardPile().get(2).lockCard();
		tableau5 = new SpiderettePile(cardDeck.deal(5), cardHeight, cardWidth,
				xPositions[4], yPositions[0], 0, cardYSpace);
		addPile(tableau5);
		tableau5.getCardPile().get(0).lockCard();
		tableau5.getCardPile().get(1).lockCard();
		tableau5.getCardPile().get(2).lockCard();
		tableau5.getCardPile().get(3).lockCard();
		tableau6 = new SpiderettePile(cardDeck.deal(6), cardHeight, cardWidth,
				xPositions[5], yPositions[0], 0, cardYSpace);
		addPile(tableau6);
		tableau6.getCardPile().get(0).lockCard();
		tableau6.getCardPile().get(1).lockCard();
		tableau6.getCardPile().get(2).lockCard();
		tableau6.getCardPile().get(3).lockCard();
		tableau6.getCardPile().get(4).lockCard();
		tableau7 = new SpiderettePile(cardDeck.deal(7), cardHeight, cardWidth,
				xPositions[6], yPositions[0], 0, cardYSpace);
		addPile(tableau7);
		tableau7.getCardPile().get(0).lockCard();
		tableau7.getCardPile().get(1).lockCard();
		tableau7.getCardPile().get(2).lockCard();
		tableau7.getCardPile().get(3).lockCard();
		tableau7.getCardPile().get(4).lockCard();
		tableau7.getCardPile().get(5).lockCard();

		// Takes the cards left over after the 28 dealt to the tableau.
		undealtPile = new UnDealtPile(cardDeck.deal(50), cardHeight, cardWidth,
				xPositions[7], yPositions[0], 3, 2);
		undealtPile.setDeckDisplayRatio(5);
		addPile(undealtPile);

		discardPile = new DiscardPile(null, cardHeight, cardWidth,
				xPositions[7], (int) (yPositions[3] - 20 * getyScale()), 0, 0);
		discardPile.setCardValue(1);
		addPile(discardPile);
	}

	@Override
	public void onActionDown(int x, int y) {
		if (undealtPile.size() > 0 && touchedPile(x, y) == undealtPile) {
			clearLastCard();
			deal();
		} else {
			super.onActionDown(x, y);
		}
	}

	private void deal() {
		getMoveQueue().pause();
		// Cards are taken from the end of the stock backwards: the first SpiderettePile in
		// pileList gets index size-1, the next gets size-2, and so on.
		int size = undealtPile.size();
		if (size > 0) {
			int count = 0;
			for (Pile p : pileList) {
				if (p instanceof SpiderettePile) {
					count++;
					// Stops the deal from reading below index 0; with 3 cards left, only the first
					// three piles receive one.
					if (size - count >= 0) {
						makeMove(p, undealtPile, undealtPile.get(size - count),
								true, false, true, count);
					}
				}
			}
		}
		getMoveQueue().resume();
	}

	@Override
	public boolean checkWinner() {
		boolean isWinner = true;
		for (Pile p : pileList) {
			// The discard pile is excluded, so cards in it do not count against a win.
			if (p.size() > 0 && p != discardPile) {
				isWinner = false;
			}
		}
		return isWinner;
	}

	@Override
	public int helpPointer() {
		return R.string.spideretteinstructions;
	}

}
