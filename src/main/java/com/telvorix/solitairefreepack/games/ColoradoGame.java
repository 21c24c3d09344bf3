/*
 * Sets up a two-row foundation layout over a grid of single-card waste slots and handles touches
 * on it. The top row holds four TargetPile and four KingTargetPile piles with no cards. Twenty
 * ColoradoWastePile slots below each start with one card. A stock pile and a dealt pile sit at the
 * bottom right. Touching the stock turns its last card onto the dealt pile, but only while the
 * dealt pile is empty, so each turned card must be played before the next one. All other touches
 * go to the base game, and the game is won when fullTargetCheck reports true.
 */
package com.telvorix.solitairefreepack.games;

import android.content.Context;

import com.telvorix.solitairefreepack.R;
import com.telvorix.solitairefreepack.basegame.SolitaireGame;
import com.telvorix.solitairefreepack.piles.ColoradoWastePile;
import com.telvorix.solitairefreepack.piles.DealtPile;
import com.telvorix.solitairefreepack.piles.KingTargetPile;
import com.telvorix.solitairefreepack.piles.TargetPile;
import com.telvorix.solitairefreepack.piles.UnDealtPile;

public class ColoradoGame extends SolitaireGame {
	
	private static final long serialVersionUID = -2343000107695231526L;
	/**
	 * Kept as a field so onActionDown can compare the touched pile against it by reference and
	 * getUndealtPile can return it.
	 */
	private UnDealtPile undealtPile;
	private DealtPile dealtPile;

	public ColoradoGame(Context context) {
		super(context, 2);
	}

	@Override
	public void setupPiles() {		
		super.setupPiles();
		
		// Ten columns are calculated but only x[1] to x[8] are used, so x[0] and x[9] act as side
		// margins around the eight-wide grid.
		int x[] = calculateX(getScreenWidth(), cardWidth, 10, getxScale() * 20, getxScale() * 20);
		int y[] = calculateY(getScreenHeight(), cardHeight, 4, getyScale() * 25, getyScale() * 25);
		// Moves the top row up and the stock row down by 10 scaled pixels, pulling them away from
		// the waste grid between them.
		int offsetY = (int) (10 * getyScale());
		
		addPile(new TargetPile(null, cardHeight, cardWidth, x[1], y[0] - offsetY, 0, 0));
		addPile(new TargetPile(null, cardHeight, cardWidth, x[2], y[0] - offsetY, 0, 0));
		addPile(new TargetPile(null, cardHeight, cardWidth, x[3], y[0] - offsetY, 0, 0));
		addPile(new TargetPile(null, cardHeight, cardWidth, x[4], y[0] - offsetY, 0, 0));
		
		addPile(new KingTargetPile(null, cardHeight, cardWidth, x[5], y[0] - offsetY, 0, 0));
		addPile(new KingTargetPile(null, cardHeight, cardWidth, x[6], y[0] - offsetY, 0, 0));
		addPile(new KingTargetPile(null, cardHeight, cardWidth, x[7], y[0] - offsetY, 0, 0));
		addPile(new KingTargetPile(null, cardHeight, cardWidth, x[8], y[0] - offsetY, 0, 0));
		
		// Three full rows of eight plus a half row of four give twenty waste slots, and each takes
		// one card from cardDeck in the order the slots are added.
		addPile(new ColoradoWastePile(cardDeck.deal(1), cardHeight, cardWidth, x[1], y[1], 0, 0));
		addPile(new ColoradoWastePile(cardDeck.deal(1), cardHeight, cardWidth, x[2], y[1], 0, 0));
		addPile(new ColoradoWastePile(cardDeck.deal(1), cardHeight, cardWidth, x[3], y[1], 0, 0));
		addPile(new ColoradoWastePile(cardDeck.deal(1), cardHeight, cardWidth, x[4], y[1], 0, 0));
		
		addPile(new ColoradoWastePile(cardDeck.deal(1), cardHeight, cardWidth, x[5], y[1], 0, 0));
		addPile(new ColoradoWastePile(cardDeck.deal(1), cardHeight, cardWidth, x[6], y[1], 0, 0));
		addPile(new ColoradoWastePile(cardDeck.deal(1), cardHeight, cardWidth, x[7], y[1], 0, 0));
		addPile(new ColoradoWastePile(cardDeck.deal(1), cardHeight, cardWidth, x[8], y[1], 0, 0));
		
		addPile(new ColoradoWastePile(cardDeck.deal(1), cardHeight, cardWidth, x[1], y[2], 0, 0));
		addPile(new ColoradoWastePile(cardDeck.deal(1), cardHeight, cardWidth, x[2], y[2], 0, 0));
		addPile(new ColoradoWastePile(cardDeck.deal(1), cardHeight, cardWidth, x[3], y[2], 0, 0));
		addPile(new ColoradoWastePile(cardDeck.deal(1), cardHeight, cardWidth, x[4], y[2], 0, 0));
		
		addPile(new ColoradoWastePile(cardDeck.deal(1), cardHeight, cardWidth, x[5], y[2], 0, 0));
		addPile(new ColoradoWastePile(cardDeck.deal(1), cardHeight, cardWidth, x[6], y[2], 0, 0));
		addPile(new ColoradoWastePile(cardDeck.deal(1), cardHeight, cardWidth, x[7], y[2], 0, 0));
		addPile(new ColoradoWastePile(cardDeck.deal(1), cardHeight, cardWidth, x[8], y[2], 0, 0));
		
		// The fourth row fills only columns 1 to 4, because columns 7 and 8 of that row hold the
		// stock and the dealt pile.
		addPile(new ColoradoWastePile(cardDeck.deal(1), cardHeight, cardWidth, x[1], y[3], 0, 0));
		addPile(new ColoradoWastePile(cardDeck.deal(1), cardHeight, cardWidth, x[2], y[3], 0, 0));
		addPile(new ColoradoWastePile(cardDeck.deal(1), cardHeight, cardWidth, x[3], y[3], 0, 0));
		addPile(new ColoradoWastePile(cardDeck.deal(1), cardHeight, cardWidth, x[4], y[3], 0, 0));
		
		dealtPile = new DealtPile(null, cardHeight, cardWidth, x[8], y[3] + offsetY, 0, 0);
		addPile(dealtPile);
		
		// The stock is built after all twenty waste cards are dealt, so it receives whatever
		// deal(100) returns from the remaining deck.
		undealtPile = new UnDealtPile(cardDeck.deal(100), cardHeight, cardWidth, x[7], y[3] + offsetY, 0, 0);
		addPile(undealtPile);
	}

	@Override
	protected int getDefaulControlStripPosition() {
		return 2;
	}

	@Override
	public boolean checkWinner() {
		return fullTargetCheck();
	}
	
	@Override
	public void onActionDown(int X, int Y) {
		// A touch on the stock is consumed here and never reaches super.onActionDown, so the stock
		// cannot be picked up or dragged.
		if(touchedPile(X, Y) == undealtPile) {
			deal();
		} else {
			super.onActionDown(X, Y);
		}
	}
	
	private void deal() {
		// When the dealt card has not been played yet, or the stock is empty, a stock touch does
		// nothing.
		if(dealtPile.size() == 0 && undealtPile.size() > 0) {
			makeMove(dealtPile, undealtPile, undealtPile.getLastCard(), true, true, true);
		}
	}
	
	public UnDealtPile getUndealtPile() {
		return undealtPile;
	}
	
	@Override
	public int helpPointer() {
		return R.string.coloradoinstructions;
	}

}
