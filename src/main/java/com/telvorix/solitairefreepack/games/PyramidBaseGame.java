/*
 * Sets up and plays a pyramid-style solitaire layout. setupPiles deals one card to each of 35
 * pyramid slots: seven overlapping rows of one to seven cards, plus a separate row of seven lower
 * down. It also puts 30 cards in a stock and adds a dealt pile, a discard pile fanned below it and
 * a waste pile on the left. Taps on the stock go through deal(), which pushes any current dealt
 * card onto the discard pile before turning the next one. Other taps either send an unlocked king
 * straight to the waste pile or fall through to the base game, whose successful tap and drop
 * callbacks here send a pair of cards to the waste. checkWinner is satisfied once every pyramid
 * slot is empty.
 */
package com.telvorix.solitairefreepack.games;

import android.content.Context;

import com.telvorix.solitairefreepack.Move;
import com.telvorix.solitairefreepack.R;
import com.telvorix.solitairefreepack.basegame.Pile;
import com.telvorix.solitairefreepack.piles.DiscardPile;
import com.telvorix.solitairefreepack.piles.PyramidDiscardPile;
import com.telvorix.solitairefreepack.piles.PyramidPile;
import com.telvorix.solitairefreepack.piles.PyramidUnDealtPile;

/**
 * Keeps the pile references created in setupPiles so the input handlers and deal() can target them
 * directly; peakX and peakY anchor the top card and must be set before getPeakX and getPeakY are
 * used.
 */
public class PyramidBaseGame extends PyramidSolitaireGame {
	private static final long serialVersionUID = -1724576161452796803L;
	Pile undealtPile;
	Pile dealtPile;
	Pile discardPile;
	Pile wastePile;
	int peakX;
	int peakY;

	public PyramidBaseGame(Context context) {
		super(context);
		setTouchEmptySpaces(false);
		setTouchGoodRuleChecksOnly(true);
	}

	@Override
	public void setupPiles() {
		super.setupPiles();
		// The apex sits at 210 by 12 in unscaled units, so every pyramid position scales with the
		// screen through getxScale and getyScale.
		peakX = (int) (210 * getxScale());
		peakY = (int) (12 * getyScale());
		// add piles
		// 0 peak
		addPile(new PyramidPile(cardDeck.deal(1), cardHeight, cardWidth,
				peakX, peakY, 0, 0));
		// Row r uses slots -r, -r+2, ..., r, so cards in a row are two slots apart and each row is
		// centred under the apex; piles are added top row first, left to right.
		addPile(new PyramidPile(cardDeck.deal(1), cardHeight, cardWidth,
				getPeakX(-1), getPeakY(1), 0, 0));
		addPile(new PyramidPile(cardDeck.deal(1), cardHeight, cardWidth,
				getPeakX(1), getPeakY(1), 0, 0));
		addPile(new PyramidPile(cardDeck.deal(1), cardHeight, cardWidth,
				getPeakX(-2), getPeakY(2), 0, 0));
		addPile(new PyramidPile(cardDeck.deal(1), cardHeight, cardWidth,
				getPeakX(0), getPeakY(2), 0, 0));
		addPile(new PyramidPile(cardDeck.deal(1), cardHeight, cardWidth,
				getPeakX(2), getPeakY(2), 0, 0));
		addPile(new PyramidPile(cardDeck.deal(1), cardHeight, cardWidth,
				getPeakX(-3), getPeakY(3), 0, 0));
		addPile(new PyramidPile(cardDeck.deal(1), cardHeight, cardWidth,
				getPeakX(-1), getPeakY(3), 0, 0));
		addPile(new PyramidPile(cardDeck.deal(1), cardHeight, cardWidth,
				getPeakX(1), getPeakY(3), 0, 0));
		addPile(new PyramidPile(cardDeck.deal(1), cardHeight, cardWidth,
				getPeakX(3), getPeakY(3), 0, 0));
		addPile(new PyramidPile(cardDeck.deal(1), cardHeight, cardWidth,
				getPeakX(-4), getPeakY(4), 0, 0));
		addPile(new PyramidPile(cardDeck.deal(1), cardHeight, cardWidth,
				getPeakX(-2), getPeakY(4), 0, 0));
		addPile(new PyramidPile(cardDeck.deal(1), cardHeight, cardWidth,
				getPeakX(0), getPeakY(4), 0, 0));
		addPile(new PyramidPile(cardDeck.deal(1), cardHeight, cardWidth,
				getPeakX(2), getPeakY(4), 0, 0));
		addPile(new PyramidPile(cardDeck.deal(1), cardHeight, cardWidth,
				getPeakX(4), getPeakY(4), 0, 0));
		addPile(new PyramidPile(cardDeck.deal(1), cardHeight, cardWidth,
				getPeakX(-5), getPeakY(5), 0, 0));
		addPile(new PyramidPile(cardDeck.deal(1), cardHeight, cardWidth,
				getPeakX(-3), getPeakY(5), 0, 0));
		addPile(new PyramidPile(cardDeck.deal(1), cardHeight, cardWidth,
				getPeakX(-1), getPeakY(5), 0, 0));
		addPile(new PyramidPile(cardDeck.deal(1), cardHeight, cardWidth,
				getPeakX(1), getPeakY(5), 0, 0));
		addPile(new PyramidPile(cardDeck.deal(1), cardHeight, cardWidth,
				getPeakX(3), getPeakY(5), 0, 0));
		addPile(new PyramidPile(cardDeck.deal(1), cardHeight, cardWidth,
				getPeakX(5), getPeakY(5), 0, 0));
		addPile(new PyramidPile(cardDeck.deal(1), cardHeight, cardWidth,
				getPeakX(-6), getPeakY(6), 0, 0));
		addPile(new PyramidPile(cardDeck.deal(1), cardHeight, cardWidth,
				getPeakX(-4), getPeakY(6), 0, 0));
		addPile(new PyramidPile(cardDeck.deal(1), cardHeight, cardWidth,
				getPeakX(-2), getPeakY(6), 0, 0));
		addPile(new PyramidPile(cardDeck.deal(1), cardHeight, cardWidth,
				getPeakX(0), getPeakY(6), 0, 0));
		addPile(new PyramidPile(cardDeck.deal(1), cardHeight, cardWidth,
				getPeakX(2), getPeakY(6), 0, 0));
		addPile(new PyramidPile(cardDeck.deal(1), cardHeight, cardWidth,
				getPeakX(4), getPeakY(6), 0, 0));
		addPile(new PyramidPile(cardDeck.deal(1), cardHeight, cardWidth,
				getPeakX(6), getPeakY(6), 0, 0));
		// The last row reuses the seven slots of row 6 but sits at row 9, leaving a gap below the
		// pyramid; with cardHeight 100 and yScale 1 it lands at 12 + 9*42 = 390, against 264 for
		// row 6.
		addPile(new PyramidPile(cardDeck.deal(1), cardHeight, cardWidth,
				getPeakX(-6), getPeakY(9), 0, 0));
		addPile(new PyramidPile(cardDeck.deal(1), cardHeight, cardWidth,
				getPeakX(-4), getPeakY(9), 0, 0));
		addPile(new PyramidPile(cardDeck.deal(1), cardHeight, cardWidth,
				getPeakX(-2), getPeakY(9), 0, 0));
		addPile(new PyramidPile(cardDeck.deal(1), cardHeight, cardWidth,
				getPeakX(0), getPeakY(9), 0, 0));
		addPile(new PyramidPile(cardDeck.deal(1), cardHeight, cardWidth,
				getPeakX(2), getPeakY(9), 0, 0));
		addPile(new PyramidPile(cardDeck.deal(1), cardHeight, cardWidth,
				getPeakX(4), getPeakY(9), 0, 0));
		addPile(new PyramidPile(cardDeck.deal(1), cardHeight, cardWidth,
				getPeakX(6), getPeakY(9), 0, 0));

		// deck of cards to deal from
		undealtPile = new PyramidUnDealtPile(cardDeck.deal(30), cardHeight,
				cardWidth, (int) (370 * getxScale()), peakY, 0, 0);
		// The stock holds 30 cards at x 370 unscaled, level with the apex; it and the dealt and
		// discard piles are flagged for end-score counting with a card value of 1.
		addPile(undealtPile);
		undealtPile.setCalulateEndScore(true);
		undealtPile.setCardValue(1);
		// card currently dealt from the deck
		dealtPile = new PyramidPile(null, cardHeight, cardWidth,
				(int) (cardWidth + 380 * getxScale()), peakY, 0, 0);
		// The dealt pile starts empty and is filled only by deal().
		addPile(dealtPile);
		dealtPile.setCalulateEndScore(true);
		dealtPile.setCardValue(1);
		// previously dealt cards
		discardPile = new PyramidDiscardPile(null, cardHeight, cardWidth,
				(int) (cardWidth + 380 * getxScale()),
				(int) (peakY + cardHeight + 15 * getyScale()), 0, (int) (10 * getyScale()));
		// The discard pile sits 15 unscaled units below the dealt pile and fans each later card 10
		// units further down.
		discardPile.setDrawLockCards(true);
		addPile(discardPile);
		discardPile.setCalulateEndScore(true);
		discardPile.setCardValue(1);
		// place for removed cards
		wastePile = new DiscardPile(null, cardHeight, cardWidth,
				(int) (10 * getxScale()), peakY, 0, 0);
		// Every removed card, whether a pair or a lone king, lands in this waste pile.
		addPile(wastePile);

	}

	/**
	 * Turns a half-card slot index into x: each step is half a card width plus 5 scaled units, so
	 * with cardWidth 70, xScale 1 and peakX 210 the step is 40, slot -1 is at 170 and slot 1 at
	 * 250.
	 */
	private int getPeakX(int slot) {		
		int baseSpace = (int) (5 * getxScale());
		return peakX + ((cardWidth / 2 + baseSpace) * slot);
	}

	/**
	 * Turns a row index into y, moving down half a card height less 8 scaled units per row so rows
	 * overlap; with cardHeight 100 and yScale 1 the step is 42, putting row 1 at 54.
	 */
	private int getPeakY(int row) {	
		int baseSpace = (int) (8 * getyScale());
		return peakY + ((cardHeight / 2 - baseSpace) * row);
	}
	
	@Override
	protected void onSuccessfullTapMove(Pile tPile) {
		// The move queue is paused while both removal moves are queued and resumed afterwards, so
		// the pair goes in together.
		getMoveQueue().pause();

		// When the tapped pile is also the previously selected pile, its top two cards form the
		// pair and are removed only if it holds more than one; otherwise the tapped pile's top
		// card is paired with lastPile's top card.
		if (tPile.equals(lastPile)) {
			if (tPile.size() > 1) {
				makeMove(wastePile, tPile, tPile.getLastCard(), true, false,
						true,1);
				makeMove(wastePile, tPile, tPile.get(tPile.size() - 2), true,
						false, true,2);
			}
		} else {
			makeMove(wastePile, tPile, tPile.getLastCard(), true, false,
					true,1);
			makeMove(wastePile, lastPile, lastPile.getLastCard(), true, false,
					true,2);
		}

		getMoveQueue().resume();
	}

	@Override
	public boolean onSuccessFullTouch(Pile touchedPile) {
		if (touchedPile != null) {
			// A successful drop removes the dragged card in floatingPile and the target pile's top
			// card, tagged 1 and 2; nothing happens when no pile was hit, and false is always
			// returned.
			makeMove(wastePile, floatingPile, floatingPile.getLastCard(), true,
					false, false,1,true);
			makeMove(wastePile, touchedPile, touchedPile.getLastCard(), true,
					false, true,2,true);
		}
		return false;
	}

	@Override
	public boolean checkWinner() {
		// have removed all piles
		for (Pile p : pileList) {
			if (p instanceof PyramidPile) // this is removeable pile
				// is it yours to remove from
				if (p != dealtPile && p != discardPile)
					if (p.size() > 0) // if not empty then game not over
						return false;				
		}
		return true; // no piles left
	}

	// this holds any on touch actions
	// it can be overridden
	@Override
	public void onActionDown(int X, int Y) {
		// A tap on the stock always deals rather than selecting a card.
		if (undealtPile.isTouched(X, Y)) {
			deal();
		} else {
			// A king needs no partner, so an unlocked king on top of the tapped pile goes straight
			// to the waste pile; any other tap falls through to the base handling.
			Pile tPile = touchedPile(X, Y);
			// if king is turned up remove it
			if (tPile.size() > 0
					&& tPile.getLastCard().getCardRank() == 13
					&& tPile.getLastCard().isUnLocked()) {
				makeMove(wastePile, tPile, tPile.getLastCard(), true, false,
						true);
			} else {
				super.onActionDown(X, Y);
			}
		}
	}

	/**
	 * Turns the next stock card onto the dealt pile, first moving any card already there to the
	 * discard pile so each deal leaves just the new card showing; with an empty stock nothing
	 * happens.
	 */
	public void deal() {
		// The selected last card is cleared first so a pending pair pick does not carry across a
		// deal.
		clearLastCard();
		if (undealtPile.size() > 0) {
			if (dealtPile.size() > 0) {
				makeMove(discardPile, dealtPile, dealtPile.getLastCard(), true,false, true);
				// The stock card is taken from index 0, tagged 2 after the discard move, and
				// limited to one card by setCardsToTransfer(1).
				Move mv = makeMove(dealtPile, undealtPile, undealtPile.get(0), true, false, true, 2);				
				mv.setCardsToTransfer(1);
			} else {
				Move mv = makeMove(dealtPile, undealtPile, undealtPile.get(0), true, false, true);
				mv.setCardsToTransfer(1);
			}
		}
	}

	// refresh pile locks before the base handling
	@Override
	public boolean onActionUp(Pile touchedPile, int x, int y) {
		checkPileLocks(false);
		// The pile is looked up again with touchedPile() after the lock refresh and passed on in
		// place of the parameter.
		return super.onActionUp(touchedPile(), x, y);
	}

	// what resource to display upon help
	@Override
	public int helpPointer() {
		// Help text resource shown for this variant.
		return R.string.pyramidbaseinstructions;
	}

}
