/*
 * Sets up a foundation row led by a stock and a dealt pile, over two rows of ten WastePile piles
 * that each start with one card, and handles touches on it. The top row runs stock, dealt pile,
 * four TargetPile, then four KingTargetPile. Touching the stock moves its last card onto the dealt
 * pile, but only while the dealt pile is empty. Every other touch goes to the base game, and the
 * game is won when fullTargetCheck reports true.
 */
package com.telvorix.solitairefreepack.games;

import android.content.Context;

import com.telvorix.solitairefreepack.R;
import com.telvorix.solitairefreepack.basegame.SolitaireGame;
import com.telvorix.solitairefreepack.piles.DealtPile;
import com.telvorix.solitairefreepack.piles.KingTargetPile;
import com.telvorix.solitairefreepack.piles.TargetPile;
import com.telvorix.solitairefreepack.piles.UnDealtPile;
import com.telvorix.solitairefreepack.piles.WastePile;

public class DenverGame extends SolitaireGame {

	private static final long serialVersionUID = -799503533109279300L;
	UnDealtPile undealtPile;
	DealtPile dealtPile;
	
	public DenverGame(Context context) {
		super(context, 2);
	}
	
	@Override
	public void setupPiles() {
		super.setupPiles();
		// All ten columns are used: columns 0 and 1 hold the stock and dealt pile, and columns 2
		// to 9 hold the eight targets.
		int x[] = calculateX(getScreenWidth(), cardWidth, 10, getxScale() * 20, getxScale() * 20);
		// Five rows are calculated, but the waste rows use y[1] and y[3], leaving the y[2] band
		// empty between them.
		int y[] = calculateY(getScreenHeight(), cardHeight, 5, getyScale() * 25, getyScale() * 10);
		int offsetY = (int) (10 * getyScale());
		// A positive spacing fans each waste pile's cards downward by 12 scaled pixels per card.
		int cardYSpace = (int) (12 * getyScale());
		
		addPile(new TargetPile(null, cardHeight, cardWidth, x[2], y[0] - offsetY, 0, 0));
		addPile(new TargetPile(null, cardHeight, cardWidth, x[3], y[0] - offsetY, 0, 0));
		addPile(new TargetPile(null, cardHeight, cardWidth, x[4], y[0] - offsetY, 0, 0));
		addPile(new TargetPile(null, cardHeight, cardWidth, x[5], y[0] - offsetY, 0, 0));
		
		addPile(new KingTargetPile(null, cardHeight, cardWidth, x[6], y[0] - offsetY, 0, 0));
		addPile(new KingTargetPile(null, cardHeight, cardWidth, x[7], y[0] - offsetY, 0, 0));
		addPile(new KingTargetPile(null, cardHeight, cardWidth, x[8], y[0] - offsetY, 0, 0));
		addPile(new KingTargetPile(null, cardHeight, cardWidth, x[9], y[0] - offsetY, 0, 0));
		
		// Ten waste piles per row across both rows take twenty cards before the stock is filled.
		addPile(new WastePile(cardDeck.deal(1), cardHeight, cardWidth, x[0], y[1], 0, cardYSpace));
		addPile(new WastePile(cardDeck.deal(1), cardHeight, cardWidth, x[1], y[1], 0, cardYSpace));
		addPile(new WastePile(cardDeck.deal(1), cardHeight, cardWidth, x[2], y[1], 0, cardYSpace));
		addPile(new WastePile(cardDeck.deal(1), cardHeight, cardWidth, x[3], y[1], 0, cardYSpace));
		addPile(new WastePile(cardDeck.deal(1), cardHeight, cardWidth, x[4], y[1], 0, cardYSpace));
		addPile(new WastePile(cardDeck.deal(1), cardHeight, cardWidth, x[5], y[1], 0, cardYSpace));
		addPile(new WastePile(cardDeck.deal(1), cardHeight, cardWidth, x[6], y[1], 0, cardYSpace));
		addPile(new WastePile(cardDeck.deal(1), cardHeight, cardWidth, x[7], y[1], 0, cardYSpace));
		addPile(new WastePile(cardDeck.deal(1), cardHeight, cardWidth, x[8], y[1], 0, cardYSpace));
		addPile(new WastePile(cardDeck.deal(1), cardHeight, cardWidth, x[9], y[1], 0, cardYSpace));
		
		addPile(new WastePile(cardDeck.deal(1), cardHeight, cardWidth, x[0], y[3], 0, cardYSpace));
		addPile(new WastePile(cardDeck.deal(1), cardHeight, cardWidth, x[1], y[3], 0, cardYSpace));
		addPile(new WastePile(cardDeck.deal(1), cardHeight, cardWidth, x[2], y[3], 0, cardYSpace));
		addPile(new WastePile(cardDeck.deal(1), cardHeight, cardWidth, x[3], y[3], 0, cardYSpace));
		addPile(new WastePile(cardDeck.deal(1), cardHeight, cardWidth, x[4], y[3], 0 , cardYSpace));
		addPile(new WastePile(cardDeck.deal(1), cardHeight, cardWidth, x[5], y[3], 0, cardYSpace));
		addPile(new WastePile(cardDeck.deal(1), cardHeight, cardWidth, x[6], y[3], 0, cardYSpace));
		addPile(new WastePile(cardDeck.deal(1), cardHeight, cardWidth, x[7], y[3], 0, cardYSpace));
		addPile(new WastePile(cardDeck.deal(1), cardHeight, cardWidth, x[8], y[3], 0, cardYSpace));
		addPile(new WastePile(cardDeck.deal(1), cardHeight, cardWidth, x[9], y[3], 0, cardYSpace));
		
		// The dealt pile shares the raised top row with the targets, one column right of the stock
		// at x[0].
		dealtPile = new DealtPile(null, cardHeight, cardWidth, x[1], y[0] - offsetY, 0, 0);
		addPile(dealtPile);
		
		// Created after every waste pile is dealt, so the stock receives whatever deal(100)
		// returns from the remaining deck.
		undealtPile = new UnDealtPile(cardDeck.deal(100), cardHeight, cardWidth, x[0], y[0] - offsetY, 0, 0);
		addPile(undealtPile);
	}
	
	@Override
	public void onActionDown(int X, int Y) {
		// Stock touches are consumed here and never passed to super.onActionDown, so the stock
		// cannot be dragged.
		if(touchedPile(X, Y) == undealtPile) {
			deal();
		} else {
			super.onActionDown(X, Y);
		}
	}
	
	private void deal() {
		// A stock touch does nothing while the turned card is still on the dealt pile or when the
		// stock is empty.
		if(dealtPile.size() == 0 && undealtPile.size() > 0) {
			makeMove(dealtPile, undealtPile, undealtPile.getLastCard(), true, true, true);
		}
	}
	
	@Override
	public boolean checkWinner() {
		return fullTargetCheck();
	}
	
	@Override
	public int helpPointer() {
		return R.string.denverinstruction;
	}

}
