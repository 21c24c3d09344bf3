/*
 * Sets up and plays a pyramid solitaire layout. setupPiles deals one card to each of 28 slots in
 * seven overlapping rows, puts 30 cards in a stock, and adds a dealt pile, a discard pile fanned
 * below it and a waste pile on the left. Stock taps go through deal(), which moves any current
 * dealt card to the discard pile before turning the next. Other taps either remove an unlocked
 * king at once or pass to the base game, whose tap and drop callbacks here send a pair of cards to
 * the waste pile. checkWinner needs an empty drag pile and every pyramid slot cleared.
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
 * Pile references are kept from setupPiles for the handlers and deal(); peakX and peakY anchor the
 * apex and must be set before the position helpers run.
 */
public class PyramidGame extends PyramidSolitaireGame {
	private static final long serialVersionUID = 3574145735773838909L;
	Pile undealtPile;
	Pile dealtPile;
	Pile discardPile;
	Pile wastePile;
	int peakX;
	int peakY;

	

	public PyramidGame(Context context) {
		super(context);
		setTouchEmptySpaces(false);
		setTouchGoodRuleChecksOnly(true);
	}
	
		
	@Override
	public void setupPiles() {
		super.setupPiles();
		peakX = (int) (210 * getxScale());
		// The apex sits at 210 by 15 in unscaled units, so every pyramid position scales with the
		// screen.
		peakY = (int) (15 * getyScale());
		// add piles
		// 0 peak
		addPile(new PyramidPile(cardDeck.deal(1), cardHeight, cardWidth, peakX, peakY, 0, 0));
		// Row r uses slots -r to r in steps of two, so each row is centred under the apex; piles
		// are added row by row, left to right.
		addPile(new PyramidPile(cardDeck.deal(1), cardHeight, cardWidth, getPeakX(-1), getPeakY(1),0,0));
		addPile(new PyramidPile(cardDeck.deal(1), cardHeight, cardWidth, getPeakX(1), getPeakY(1),0, 0));
		addPile(new PyramidPile(cardDeck.deal(1), cardHeight, cardWidth, getPeakX(-2), getPeakY(2),0, 0));
		addPile(new PyramidPile(cardDeck.deal(1), cardHeight, cardWidth, getPeakX(0), getPeakY(2),0, 0));
		addPile(new PyramidPile(cardDeck.deal(1), cardHeight, cardWidth, getPeakX(2), getPeakY(2),0, 0));
		addPile(new PyramidPile(cardDeck.deal(1), cardHeight, cardWidth, getPeakX(-3), getPeakY(3),0, 0));
		addPile(new PyramidPile(cardDeck.deal(1), cardHeight, cardWidth, getPeakX(-1), getPeakY(3),0, 0));
		addPile(new PyramidPile(cardDeck.deal(1), cardHeight, cardWidth, getPeakX(1), getPeakY(3),0, 0));
		addPile(new PyramidPile(cardDeck.deal(1), cardHeight, cardWidth, getPeakX(3), getPeakY(3),0, 0));
		addPile(new PyramidPile(cardDeck.deal(1), cardHeight, cardWidth, getPeakX(-4), getPeakY(4),0, 0));
		addPile(new PyramidPile(cardDeck.deal(1), cardHeight, cardWidth, getPeakX(-2), getPeakY(4),0, 0));
		addPile(new PyramidPile(cardDeck.deal(1), cardHeight, cardWidth, getPeakX(0), getPeakY(4),0, 0));
		addPile(new PyramidPile(cardDeck.deal(1), cardHeight, cardWidth, getPeakX(2), getPeakY(4),0, 0));
		addPile(new PyramidPile(cardDeck.deal(1), cardHeight, cardWidth, getPeakX(4), getPeakY(4),0, 0));
		addPile(new PyramidPile(cardDeck.deal(1), cardHeight, cardWidth, getPeakX(-5), getPeakY(5),0, 0));
		addPile(new PyramidPile(cardDeck.deal(1), cardHeight, cardWidth, getPeakX(-3), getPeakY(5),0, 0));
		addPile(new PyramidPile(cardDeck.deal(1), cardHeight, cardWidth, getPeakX(-1), getPeakY(5),0, 0));
		addPile(new PyramidPile(cardDeck.deal(1), cardHeight, cardWidth, getPeakX(1), getPeakY(5),0, 0));
		addPile(new PyramidPile(cardDeck.deal(1), cardHeight, cardWidth, getPeakX(3), getPeakY(5),0, 0));
		addPile(new PyramidPile(cardDeck.deal(1), cardHeight, cardWidth, getPeakX(5), getPeakY(5),0, 0));
		addPile(new PyramidPile(cardDeck.deal(1), cardHeight, cardWidth, getPeakX(-6), getPeakY(6),0, 0));
		addPile(new PyramidPile(cardDeck.deal(1), cardHeight, cardWidth, getPeakX(-4), getPeakY(6),0, 0));
		addPile(new PyramidPile(cardDeck.deal(1), cardHeight, cardWidth, getPeakX(-2), getPeakY(6),0, 0));
		addPile(new PyramidPile(cardDeck.deal(1), cardHeight, cardWidth, getPeakX(0), getPeakY(6),0, 0));
		addPile(new PyramidPile(cardDeck.deal(1), cardHeight, cardWidth, getPeakX(2), getPeakY(6),0, 0));
		addPile(new PyramidPile(cardDeck.deal(1), cardHeight, cardWidth, getPeakX(4), getPeakY(6),0, 0));
		addPile(new PyramidPile(cardDeck.deal(1), cardHeight, cardWidth, getPeakX(6), getPeakY(6),0, 0));
		
		
		// deck of cards to deal from
		undealtPile = new PyramidUnDealtPile(cardDeck.deal(30), cardHeight, cardWidth,
				(int) (370 * getxScale()), peakY, 0, 0);		
		// The 30-card stock sits at x 370 unscaled beside the apex; stock, dealt and discard piles
		// are flagged for end-score counting with a card value of 1.
		addPile(undealtPile);
		undealtPile.setCalulateEndScore(true);
		undealtPile.setCardValue(1);
		
		// card currently dealt from the deck
		dealtPile = new PyramidPile(null, cardHeight, cardWidth, (int) (cardWidth
				+ 380 * getxScale()), peakY, 0, 0);
		// The dealt pile starts empty and is filled only by deal().
		addPile(dealtPile);
		dealtPile.setCalulateEndScore(true);
		dealtPile.setCardValue(1);
		
		// previously dealt cards
		discardPile = new PyramidDiscardPile(null, cardHeight, cardWidth,
				(int) (cardWidth + 380 * getxScale()),
				(int) (peakY+cardHeight+15*getyScale()), 0, (int) (10*getyScale()));
		// The discard pile sits 15 unscaled units below the dealt pile and fans each later card 10
		// units further down.
		discardPile.setDrawLockCards(true);
		addPile(discardPile);
		discardPile.setCalulateEndScore(true);
		discardPile.setCardValue(1);
		
		// place for removed cards
		wastePile = new DiscardPile(null, cardHeight, cardWidth,
				(int) (10 * getxScale()), peakY, 0, 0);
		// Every removed card, paired or a lone king, lands in this waste pile.
		addPile(wastePile);

	}
	
	/**
	 * Maps a half-card slot to x: each step is half a card width plus 5 scaled units, so cardWidth
	 * 70 at scale 1 gives 40 and slot 2 lands at 290 when peakX is 210.
	 */
	private int getPeakX(int slot) {		
		int baseSpace = (int) (5 * getxScale());
		return peakX + ((cardWidth / 2 + baseSpace) * slot);
	}

	/**
	 * Maps a row to y with a step of half a card height less 5 scaled units, so rows overlap;
	 * cardHeight 100 at scale 1 gives 45, putting row 6 at 15 + 270 = 285.
	 */
	private int getPeakY(int row) {	
		int baseSpace = (int) (5 * getyScale());
		return peakY + ((cardHeight / 2 - baseSpace) * row);
	}
	
	@Override
	public int helpPointer() {
		return R.string.pyramidinstructions;
	}

	@Override
	protected void onSuccessfullTapMove(Pile tPile) {
		// A successful tap removes the previously selected card from lastPile and the tapped card
		// together, tagged 1 and 2 in that order; no same-pile case is checked here.
		makeMove(wastePile, lastPile, lastPile.getLastCard(), true, false, false,1,true);
		makeMove(wastePile, tPile, tPile.getLastCard(), true, false, true,2,true);
		
	}

	@Override
	public boolean onSuccessFullTouch(Pile touchedPile) {
		if (touchedPile != null) {
			// A successful drop removes the dragged card and the target pile's top card; nothing
			// happens when no pile was hit, and false is always returned.
			makeMove(wastePile, floatingPile, floatingPile.getLastCard(), true,
					false, false,1,true);
			makeMove(wastePile, touchedPile, touchedPile.getLastCard(), true,
					false, true,2,true);
		}
		return false;
	}

	@Override
	public boolean checkWinner() {
		// A card still held in the drag pile means a move is in progress, so the game cannot be
		// won yet.
		if(floatingPile.size() > 0)
			return false;
		//have removed all piles		
		for(Pile p: pileList){
			// Only PyramidPile instances other than the dealt and discard piles must be empty;
			// other pile types are skipped.
			if(p instanceof PyramidPile) //this is removeable pile
				//is it yours to remove from
				if(p != dealtPile && p != discardPile)
					if(p.size() > 0) //if not empty then game not over
						return false;
		}
		return true; //no piles left
	}

	// this holds any on touch actions
	// it can be overridden
	@Override
	public void onActionDown(int x, int y) {

		// A tap on the stock always deals rather than selecting a card.
		if (undealtPile.isTouched(x, y)) {
			deal();
		} else {
			// A king needs no partner, so an unlocked king on top of the tapped pile goes straight
			// to the waste pile; any other tap falls through to the base handling.
			Pile tPile = touchedPile(x, y);
			// if king is turned up remove it
			if (tPile.size() > 0
					&& tPile.getLastCard().getCardRank() == 13
					&& tPile.getLastCard().isUnLocked()) {
				makeMove(wastePile, tPile, tPile.getLastCard(), true, false,
						true);
			} else {
				super.onActionDown(x, y);
			}
		}
	}

	/**
	 * Clears the selected card, then, if the stock has cards, moves any dealt card to the discard
	 * pile and turns stock card 0 onto the dealt pile, one card only; an empty stock does nothing.
	 */
	public void deal() {
		clearLastCard();
		if (undealtPile.size() > 0) {
			if (dealtPile.size() > 0) {	
				makeMove(discardPile, dealtPile, dealtPile.getLastCard(), true,false, true);
				// The new card is tagged 2 so it follows the discard move tagged by default.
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
		// After the lock refresh the pile is found again with touchedPile() and passed on in place
		// of the parameter.
		return super.onActionUp(touchedPile(), x, y);
	}	
}
