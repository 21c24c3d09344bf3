/*
 * Deals twelve four-card piles around a clock face, an empty centre pile, a one-card dealt pile
 * and a three-card stock, and gives the thirteen clock piles allowed ranks 1 to 13 in the order
 * they were added. A tap on an unlocked top card of a clock or dealt pile sends it to the clock
 * pile whose allowed rank matches its rank. Undo, restart, auto-move, dragging and autoPlay are
 * turned off. The game is won when every clock pile reports correct ranks.
 */
package com.telvorix.solitairefreepack.games;

import android.content.Context;

import com.telvorix.solitairefreepack.R;
import com.telvorix.solitairefreepack.SolitaireGameActivity;
import com.telvorix.solitairefreepack.basegame.Pile;
import com.telvorix.solitairefreepack.basegame.SolitaireGame;
import com.telvorix.solitairefreepack.piles.ClockPile;
import com.telvorix.solitairefreepack.piles.DealtPile;
import com.telvorix.solitairefreepack.piles.KlondikeUnDealtPile;

public class ClockGame extends SolitaireGame {

	private static final long serialVersionUID = 6306514013934897776L;
	public Pile dealtPile;
	Pile undealtPile;

	/**
	 * Dragging does nothing, so cards move only through taps in onActionDown.
	 */
	@Override
	public void onUserTouchMove(int x, int y) {
	}

	@Override
	public void undo() {
		// Undo shows a message instead of undoing, and isUseUndo also returns false.
		SolitaireGameActivity solGameActivity = (SolitaireGameActivity) ctx;
		solGameActivity.showToast( 
				getContext().getString(R.string.undo_not_allowed_past_this_point));
	}
	
	public ClockGame(Context context) {
		super(context);
	}

	@Override
	public boolean isUseUndo() {
		return false;
	}

	@Override
	public void setupPiles() {
		super.setupPiles();
		setRestartAllowed(false);
		setUseAutoMove(false);

		int x[] = calculateX(getScreenWidth(), cardWidth, 8, 60.f * getxScale(), 60.f * getxScale());
		int y[] = calculateY(getScreenHeight(), cardHeight, 7, 10.f * getyScale(), 10.f * getyScale());
		// Y25 shifts the piles at one, five, seven and eleven o'clock vertically, and Y20 shifts
		// those at two, four, eight and ten o'clock, which rounds the grid into a circle.
		int Y25 = (int) (30*getyScale());
		int Y20 = (int) (35*getyScale());
		
		//hour piles, clockwise from one o'clock
		addPile(new ClockPile(cardDeck.deal(4), cardHeight, cardWidth, x[4], y[1]-Y25, 0, 0));
		addPile(new ClockPile(cardDeck.deal(4), cardHeight, cardWidth, x[5], y[2]-Y20, 0, 0));
		addPile(new ClockPile(cardDeck.deal(4), cardHeight, cardWidth, (int)(x[5]+15*getxScale()), y[3], 0, 0));
		addPile(new ClockPile(cardDeck.deal(4), cardHeight, cardWidth, x[5], y[4]+Y20, 0, 0));
		addPile(new ClockPile(cardDeck.deal(4), cardHeight, cardWidth, x[4], y[5]+Y25, 0, 0));
		
		addPile(new ClockPile(cardDeck.deal(4), cardHeight, cardWidth, x[3], (int)(y[6]+5*getyScale()), 0, 0));
		addPile(new ClockPile(cardDeck.deal(4), cardHeight, cardWidth, x[2], y[5]+Y25, 0, 0));
		addPile(new ClockPile(cardDeck.deal(4), cardHeight, cardWidth, x[1], y[4]+Y20, 0, 0));
		addPile(new ClockPile(cardDeck.deal(4), cardHeight, cardWidth, (int)(x[1]-15*getxScale()), y[3], 0, 0));
		addPile(new ClockPile(cardDeck.deal(4), cardHeight, cardWidth, x[1], y[2]-Y20, 0, 0));
		addPile(new ClockPile(cardDeck.deal(4), cardHeight, cardWidth, x[2], y[1]-Y25, 0, 0));
		addPile(new ClockPile(cardDeck.deal(4), cardHeight, cardWidth, x[3], (int)(y[0]-5*getyScale()), 0, 0));
		
		
		//center pile
		addPile(new ClockPile(null, cardHeight, cardWidth, x[3], y[3], 0, (int)(3*getyScale())));
		
		// Ranks follow the order the piles were added: the one o'clock pile gets 1, the twelve
		// o'clock pile gets 12 and the centre gets 13. The dealt pile and stock are added only
		// after this loop.
		int allowedRank = 1;
		for (Pile p:pileList) {
			if (p instanceof ClockPile ) {
				((ClockPile)p).setAllowedRank(allowedRank);
				allowedRank++;
			}
		}
		
		//dealt card piles
		
		dealtPile = new DealtPile(cardDeck.deal(1), cardHeight, cardWidth, x[7], y[4], 0, 0);
		addPile(dealtPile);
		undealtPile = new KlondikeUnDealtPile(cardDeck.deal(3), cardHeight, cardWidth, x[7], y[2], 0, 0);
		addPile(undealtPile);

		
		
	}

	@Override
	protected int getDefaulControlStripPosition() {
		return 2;
	}
	
	@Override
	public synchronized Pile autoMove(int x, int y) {
		// Moves the touched top card to each clock pile whose allowed rank equals the card's rank.
		// Ranks 1 to 13 are each given once, so at most one pile matches. An empty pile causes no
		// move, and the result is always null.
		Pile tPile = touchedPile(x, y);
		if (tPile.size() > 0) {
			int rank = tPile.getLastCard().getCardRank();
			for(Pile p:pileList) {
				if (p instanceof ClockPile && ((ClockPile) p).getAllowedRank() == rank) {
					makeMove(p, tPile, tPile.getLastCard(), true, true, true);
				}
			}
		}
		return null;
	}

	@Override
	public void onActionDown(int x, int y) {
		Pile tPile = touchedPile(x, y);
		if ((tPile instanceof ClockPile || tPile instanceof DealtPile) && tPile.size() > 0 && tPile.getLastCard().isUnLocked()) {
			// The centre pile's top card may move only once every other clock pile is empty or
			// shows a locked top card.
			if (tPile instanceof ClockPile && ((ClockPile) tPile).getAllowedRank() == 13) {
				if (allPilesLocked()) {
					autoMove(x, y);
				}
			} else {
				autoMove(x, y);
			}
		}  else {
			super.onActionDown(x, y);
		}
	}

	public boolean allPilesLocked() {
		for(Pile p:pileList) {
			// The dealt pile is not checked, and the rank-13 centre is skipped.
			if (p instanceof ClockPile && ((ClockPile) p).getAllowedRank() != 13) {
				if (p.size() > 0 && p.getLastCard().isUnLocked()) {
					return false;
				} 
			}
		}
		return true;
	}

	@Override
	public synchronized boolean autoPlay() {
		return false;
	}

	@Override
	public boolean checkWinner() {
		for(Pile p : pileList) {
			if (p instanceof ClockPile && !((ClockPile) p).allCardsCorrectRank()) {
				return false;
			}
		}
		return true;
	}

	@Override
	public int helpPointer() {
		return R.string.clockinstructions;
	}

}
