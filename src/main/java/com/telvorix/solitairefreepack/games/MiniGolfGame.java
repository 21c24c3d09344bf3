/*
 * Plays a golf-style game in which each move puts one card onto a single GolfTargetPile.
 * setupPiles deals seven VortexPile columns and a GolfUnDealtPile stock. userTouch turns each
 * press into an undo, a stock draw or a column-to-target move. The target and the stock are kept
 * in fields so touched piles can be matched to them by identity, and checkWinner leaves both out
 * when deciding whether the columns are clear.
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

public class MiniGolfGame extends SolitaireGame {

	private static final long serialVersionUID = -2866278727482639430L;
	
	GolfTargetPile golfTargetPile;
	UnDealtPile unDealtPile;

	public MiniGolfGame(Context context) {
		super(context);
		setUseLargeCards(true);
	}

	@Override
	public void setupPiles() {
		super.setupPiles();

		// Seven columns with 42 scaled units of margin; row 0 holds the columns and row 3 the
		// target and stock.
		int[] X = calculateX(getScreenWidth(), cardWidth, 7, 42 * getxScale(), 42 *getxScale());
		int[] Y = calculateY(getScreenHeight(), cardHeight, 4, 22 * getyScale(), 22 *getyScale());
		int cardYSpace = (int) (20 * getyScale());
		// Columns get 3, 4, 5, 5, 5, 4, 3 cards (29 in all), and the shorter ones are pushed down
		// by fortyY or twentyY, so their top edges form an arch that peaks over the middle three.
		int fortyY = (int) (40 * getyScale());
		int twentyY = (int) (20 * getyScale());
		addPile(new VortexPile(cardDeck.deal(3), cardHeight, cardWidth, X[0], Y[0] + fortyY, 0, cardYSpace));
		addPile(new VortexPile(cardDeck.deal(4), cardHeight, cardWidth, X[1], Y[0] + twentyY, 0, cardYSpace));
		addPile(new VortexPile(cardDeck.deal(5), cardHeight, cardWidth, X[2], Y[0], 0, cardYSpace));
		addPile(new VortexPile(cardDeck.deal(5), cardHeight, cardWidth, X[3], Y[0], 0, cardYSpace));
		addPile(new VortexPile(cardDeck.deal(5), cardHeight, cardWidth, X[4], Y[0], 0, cardYSpace));
		addPile(new VortexPile(cardDeck.deal(4), cardHeight, cardWidth, X[5], Y[0] + twentyY, 0, cardYSpace));
		addPile(new VortexPile(cardDeck.deal(3), cardHeight, cardWidth, X[6], Y[0] + fortyY , 0, cardYSpace));
		
		// The target starts with no cards in column 4 of the bottom row, and the stock sits two
		// columns to its left.
		golfTargetPile = new GolfTargetPile(null, cardHeight, cardWidth, X[4], Y[3], 0, 0);
		addPile(golfTargetPile);
		unDealtPile = new GolfUnDealtPile(cardDeck.deal(50), cardHeight, cardWidth, X[2], Y[3], 3, 2);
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
			for (Pile p : pileList) {
				if (p.isTouched(X, Y)) {
					if (p == golfTargetPile) {
						undo();
					} else if (p == unDealtPile && unDealtPile.getCardPile().size() > 0) {
						// This branch calls no checkRules before moving the stock's last card to
						// the target, and it sets end sound 4.
						makeMove(golfTargetPile, unDealtPile, unDealtPile.getLastCard(), true, false, true).setEndSound(4);
					} else if (p.getCardPile().size() > 0 && golfTargetPile.checkRules((Card) p.getCardPile().get(p.getCardPile().size()- 1))) {
						makeMove(golfTargetPile, p, p.getLastCard(), true, false, true);
					}
				}
			}
			break;
		}
		
		// A win check runs on every touch event, not only on presses.
		return checkWinner();

	}

	@Override
	public boolean checkWinner() {
		// A win needs every pile other than the target and the stock to be empty, so cards still
		// in the stock do not block it.
		boolean winner = true;
		for (Pile pile : pileList) {
			if (!(pile instanceof GolfTargetPile) && !(pile instanceof UnDealtPile) && pile.getCardPile().size() > 0) {
				winner = false;
				break;
			}
		}
		return winner;
	}

	@Override
	public int helpPointer() {
		return R.string.minigolfinstructions;
	}
}
