/*
 * Sets up a Golf layout of seven fanned tableau piles of five cards on the top row, with a target
 * pile and a stock on the fourth row, and plays it through single touches. A touch on the target
 * undoes, a touch on the stock moves its top card to the target, and a touch on any other
 * non-empty pile moves its top card there only if the target's checkRules accepts it. After each
 * touch checkWinner reports a win once every pile other than the target and the stock is empty.
 */
package com.telvorix.solitairefreepack.games;

import android.content.Context;
import android.view.MotionEvent;

import com.telvorix.solitairefreepack.R;
import com.telvorix.solitairefreepack.basegame.Card;
import com.telvorix.solitairefreepack.basegame.Pile;
import com.telvorix.solitairefreepack.basegame.SolitaireGame;
import com.telvorix.solitairefreepack.piles.GolfTargetPile;
import com.telvorix.solitairefreepack.piles.GolfUnDealtPile;
import com.telvorix.solitairefreepack.piles.UnDealtPile;
import com.telvorix.solitairefreepack.piles.VortexPile;

public class GolfGame extends SolitaireGame {

	private static final long serialVersionUID = -7238999288175110091L;

	GolfTargetPile golfTargetPile;
	UnDealtPile unDealtPile;
	
	public GolfGame(Context context) {
		super(context);
		setUseLargeCards(true);
	}
	
	@Override
	public void setupPiles() {
		super.setupPiles();
		
		// Seven columns and four rows of slots: the tableau uses row 0 and the target and stock
		// both sit on row 3, which leaves the middle rows free for the downward fans.
		int[] X = calculateX(getScreenWidth(), cardWidth, 7, getxScale()*40, getxScale()*40);
		int[] Y = calculateY(getScreenHeight(), cardHeight, 4, getyScale()*20, getyScale()*20);
		// Vertical step between fanned cards, scaled like the margins so the fan keeps its
		// proportion on different screens.
		int cardYSpace = (int) (25 * getyScale());
		
		// setup workspace piles
		addPile(new VortexPile(cardDeck.deal(5), cardHeight, cardWidth, X[0], Y[0], 0, cardYSpace));
		addPile(new VortexPile(cardDeck.deal(5), cardHeight, cardWidth, X[1], Y[0], 0, cardYSpace));
		addPile(new VortexPile(cardDeck.deal(5), cardHeight, cardWidth, X[2], Y[0], 0, cardYSpace));
		addPile(new VortexPile(cardDeck.deal(5), cardHeight, cardWidth, X[3], Y[0], 0, cardYSpace));
		addPile(new VortexPile(cardDeck.deal(5), cardHeight, cardWidth, X[4], Y[0], 0, cardYSpace));
		addPile(new VortexPile(cardDeck.deal(5), cardHeight, cardWidth, X[5], Y[0], 0, cardYSpace));
		addPile(new VortexPile(cardDeck.deal(5), cardHeight, cardWidth, X[6], Y[0], 0, cardYSpace));
		
		// setup target pile
		golfTargetPile = new GolfTargetPile(null, cardHeight, cardWidth, X[4], Y[3], 0, 0);
		addPile(golfTargetPile);
		
		// setup undealt pile
		unDealtPile = new GolfUnDealtPile(cardDeck.deal(50), cardHeight, cardWidth, X[2], Y[3], 3, 2);
		unDealtPile.setDeckDisplayRatio(3);
		addPile(unDealtPile);
		
	}
	
	@Override
	protected int getDefaulControlStripPosition() {
		return 2;
	}

	@Override
	public boolean userTouch(MotionEvent event) {
		int eventAction = event.getAction();
		int X = (int) event.getX();
		int Y = (int) event.getY();

		switch (eventAction) {
		case MotionEvent.ACTION_DOWN:
			// The loop keeps going after a hit, so every pile whose isTouched is true for the
			// point is handled on this one touch.
			for (Pile p : pileList) {
				if (p.isTouched(X, Y)) {
					// Touching the target takes back the last move instead of playing onto it.
					if (p == golfTargetPile)
						undo();
					else if (p == unDealtPile && unDealtPile.getCardPile().size() > 0) {
						makeMove(golfTargetPile, unDealtPile, unDealtPile.getLastCard(), true, false, true).setEndSound(4);
					}
					else if (p.getCardPile().size() > 0) {
						// Only the top card of a tableau pile is offered, and the target's
						// checkRules decides whether it may go.
						if (golfTargetPile.checkRules((Card) p.getCardPile().get(p.getCardPile().size()-1)))
							makeMove(golfTargetPile, p, p.getLastCard(), true, false, true);
					}
				}
			}
			break;
		}
		
		// The win check runs for every event, including actions other than ACTION_DOWN.
		return checkWinner();
	}

	@Override
	public boolean checkWinner() {
		// The target and stock are skipped, so cards left in the stock don't prevent a win.
		for (Pile p : pileList) {
			if (!(p instanceof GolfTargetPile) && !(p instanceof UnDealtPile) && p.getCardPile().size() > 0)
				return false;
		}
		return true;
	}
	
	@Override
	public int helpPointer() {
		return R.string.golfinstructions;
	}
}
