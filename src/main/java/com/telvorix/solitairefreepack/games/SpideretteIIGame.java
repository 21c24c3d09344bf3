/*
 * A variant of SpideretteGame that keeps its constructor, touch handling, dealing and win check.
 * It only rebuilds the same seven-pile layout with SpideretteIIPile tableau piles and points to
 * its own help text. The stock, the discard pile and the card locking match the parent's layout.
 */
package com.telvorix.solitairefreepack.games;

import android.content.Context;

import com.telvorix.solitairefreepack.R;
import com.telvorix.solitairefreepack.piles.DiscardPile;
import com.telvorix.solitairefreepack.piles.SpideretteIIPile;
import com.telvorix.solitairefreepack.piles.UnDealtPile;

public class SpideretteIIGame extends SpideretteGame {

	private static final long serialVersionUID = 4773096467818986432L;

	public SpideretteIIGame(Context context) {
		super(context);
	}

	@Override
	public void setupPiles() {
		// Calls basePileSetup directly rather than super.setupPiles(), which would also build the
		// parent's SpiderettePile layout.
		basePileSetup();
		int[] xPositions = calculateX(getScreenWidth(), cardWidth, 8,
				getxScale() * 15, getxScale() * 15);
		int[] yPositions = calculateY(getScreenHeight(), cardHeight, 4,
				getyScale() * 10, getyScale() * 10);

		int cardYSpace = (int) (20 * getyScale());
		// Assigns the inherited tableau fields, so the parent's fields refer to these piles.
		tableau1 = new SpideretteIIPile(cardDeck.deal(1), cardHeight, cardWidth,
				xPositions[0], yPositions[0], 0, cardYSpace);
		addPile(tableau1);
		tableau2 = new SpideretteIIPile(cardDeck.deal(2), cardHeight, cardWidth,
				xPositions[1], yPositions[0], 0, cardYSpace);
		addPile(tableau2);
		// As in the parent, pile k locks its first k-1 cards and leaves its last card free.
		tableau2.getCardPile().get(0).lockCard();
		tableau3 = new SpideretteIIPile(cardDeck.deal(3), cardHeight, cardWidth,
				xPositions[2], yPositions[0], 0, cardYSpace);
		addPile(tableau3);
		tableau3.getCardPile().get(0).lockCard();
		tableau3.getCardPile().get(1).lockCard();
		tableau4 = new SpideretteIIPile(cardDeck.deal(4), cardHeight, cardWidth,
				xPositions[3], yPositions[0], 0, cardYSpace);
		addPile(tableau4);
		tableau4.getCardPile().get(0).lockCard();
		tableau4.getCardPile().get(1).lockCard();
		tableau4.getCardPile().get(2).lockCard();
		tableau5 = new SpideretteIIPile(cardDeck.deal(5), cardHeight, cardWidth,
				xPositions[4], yPositions[0], 0, cardYSpace);
		addPile(tableau5);
		tableau5.getCardPile().get(0).lockCard();
		tableau5.getCardPile().get(1).lockCard();
		tableau5.getCardPile().get(2).lockCard();
		tableau5.getCardPile().get(3).lockCard();
		tableau6 = new SpideretteIIPile(cardDeck.deal(6), cardHeight, cardWidth,
				xPositions[5], yPositions[0], 0, cardYSpace);
		addPile(tableau6);
		tableau6.getCardPile().get(0).lockCard();
		tableau6.getCardPile().get(1).lockCard();
		tableau6.getCardPile().get(2).lockCard();
		tableau6.getCardPile().get(3).lockCard();
		tableau6.getCardPile().get(4).lockCard();
		tableau7 = new SpideretteIIPile(cardDeck.deal(7), cardHeight, cardWidth,
				xPositions[6], yPositions[0], 0, cardYSpace);
		addPile(tableau7);
		tableau7.getCardPile().get(0).lockCard();
		tableau7.getCardPile().get(1).lockCard();
		tableau7.getCardPile().get(2).lockCard();
		tableau7.getCardPile().get(3).lockCard();
		tableau7.getCardPile().get(4).lockCard();
		tableau7.getCardPile().get(5).lockCard();

		// The parent declares this field as UnDealtPile, which allows setDeckDisplayRatio to be
		// called here; the inherited onActionDown and deal use this same field.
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
	public int helpPointer() {
		// Only the help string differs from the parent's.
		return R.string.spideretteiiinstructions;
	}

}
