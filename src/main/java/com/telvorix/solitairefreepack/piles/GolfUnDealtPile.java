/*
 * Undealt pile whose score is zero in every game state except state 3.
 */
package com.telvorix.solitairefreepack.piles;

import com.telvorix.solitairefreepack.basegame.Card;

import java.util.concurrent.CopyOnWriteArrayList;

public class GolfUnDealtPile extends UnDealtPile {

	private static final long serialVersionUID = -5522989325103960883L;
	
	public GolfUnDealtPile(final CopyOnWriteArrayList<Card> newPile, final int hieght, 
			final int width, final int xSt, final int ySt, final int xSp, final int ySp) {
		super(newPile, hieght, width, xSt, ySt, xSp, ySp);
	}
	
	@Override
	public int getScore(final int gameState) {
	    // Remaining cards count only once the game state is 3
	    if (gameState == 3) {
            // Each card left adds one point, so 7 cards left score 7.
            return size() * 1;
	    }
		return 0;
	}

}
