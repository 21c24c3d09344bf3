/*
 * Lays out a three-peak game of 28 single-card piles above a target pile and a stock, and plays it
 * by taps. setupPiles places the peaks on a grid measured in half-card steps through getPeakX and
 * getPeakY. userTouch acts only on a first touch. Tapping the stock turns its top card onto the
 * target, and tapping an unlocked peak card that the target accepts moves it there. Tapping the
 * target undoes the last move. After every touch, checkWinner reports a win once every pile other
 * than the target and stock is empty.
 */
package com.telvorix.solitairefreepack.games;

import android.content.Context;
import android.view.MotionEvent;

import com.telvorix.solitairefreepack.R;
import com.telvorix.solitairefreepack.basegame.Card;
import com.telvorix.solitairefreepack.basegame.Pile;
import com.telvorix.solitairefreepack.piles.GolfTargetPile;
import com.telvorix.solitairefreepack.piles.HoleInOneTargetPile;
import com.telvorix.solitairefreepack.piles.PyramidPile;
import com.telvorix.solitairefreepack.piles.UnDealtPile;

public class TriPeaksGame extends PyramidSolitaireGame {

	private static final long serialVersionUID = 1839862459787300968L;

	// the golf target pile
	GolfTargetPile golfTargetPile;
	// point to undealt pile
	UnDealtPile unDealtPile;

	// position of the middle peak card
	int peakX;
	/**
	 * peakX and peakY are set at the start of setupPiles and must be set before getPeakX or
	 * getPeakY is used, since both offsets start from them.
	 */
	int peakY;

	public TriPeaksGame(Context context) {
		super(context);
	}

	@Override
	public void setupPiles() {
		super.setupPiles();

		// Centres one card horizontally. The top row starts five scaled units down.
		peakX = (this.getScreenWidth() / 2) - (this.getCardWidth() / 2);
		peakY = (int) (5 * this.getyScale());

		// row 1 (3 cards)
		addPile(new PyramidPile(this.cardDeck.deal(1), this.cardHeight,
				this.cardWidth, getPeakX(-6), peakY, 0, 0));
		// The middle peak sits on peakX itself, and the outer peaks are six half-card slots to its
		// left and right.
		addPile(new PyramidPile(this.cardDeck.deal(1), this.cardHeight,
				this.cardWidth, peakX, peakY, 0, 0));
		addPile(new PyramidPile(this.cardDeck.deal(1), this.cardHeight,
				this.cardWidth, getPeakX(6), peakY, 0, 0));

		// row 2 (6 cards)
		addPile(new PyramidPile(this.cardDeck.deal(1), this.cardHeight,
				this.cardWidth, getPeakX(-7), getPeakY(1), 0, 0));
		addPile(new PyramidPile(this.cardDeck.deal(1), this.cardHeight,
				this.cardWidth, getPeakX(-5), getPeakY(1), 0, 0));
		addPile(new PyramidPile(this.cardDeck.deal(1), this.cardHeight,
				this.cardWidth, getPeakX(-1), getPeakY(1), 0, 0));
		addPile(new PyramidPile(this.cardDeck.deal(1), this.cardHeight,
				this.cardWidth, getPeakX(1), getPeakY(1), 0, 0));
		addPile(new PyramidPile(this.cardDeck.deal(1), this.cardHeight,
				this.cardWidth, getPeakX(5), getPeakY(1), 0, 0));
		addPile(new PyramidPile(this.cardDeck.deal(1), this.cardHeight,
				this.cardWidth, getPeakX(7), getPeakY(1), 0, 0));

		// row 3 (9 cards)
		addPile(new PyramidPile(this.cardDeck.deal(1), this.cardHeight,
				this.cardWidth, getPeakX(-8), getPeakY(2), 0, 0));
		// Row 3 uses even slots from -8 to 8, while rows 2 and 4 use odd slots. Each card
		// therefore sits half a card to the side of the cards above and below it, across rows of
		// 3, 6, 9 and 10.
		addPile(new PyramidPile(this.cardDeck.deal(1), this.cardHeight,
				this.cardWidth, getPeakX(-6), getPeakY(2), 0, 0));
		addPile(new PyramidPile(this.cardDeck.deal(1), this.cardHeight,
				this.cardWidth, getPeakX(-4), getPeakY(2), 0, 0));
		addPile(new PyramidPile(this.cardDeck.deal(1), this.cardHeight,
				this.cardWidth, getPeakX(-2), getPeakY(2), 0, 0));
		addPile(new PyramidPile(this.cardDeck.deal(1), this.cardHeight,
				this.cardWidth, getPeakX(0), getPeakY(2), 0, 0));
		addPile(new PyramidPile(this.cardDeck.deal(1), this.cardHeight,
				this.cardWidth, getPeakX(2), getPeakY(2), 0, 0));
		addPile(new PyramidPile(this.cardDeck.deal(1), this.cardHeight,
				this.cardWidth, getPeakX(4), getPeakY(2), 0, 0));
		addPile(new PyramidPile(this.cardDeck.deal(1), this.cardHeight,
				this.cardWidth, getPeakX(6), getPeakY(2), 0, 0));
		addPile(new PyramidPile(this.cardDeck.deal(1), this.cardHeight,
				this.cardWidth, getPeakX(8), getPeakY(2), 0, 0));

		// row 4 (10 cards)
		addPile(new PyramidPile(this.cardDeck.deal(1), this.cardHeight,
				this.cardWidth, getPeakX(-9), getPeakY(3), 0, 0));
		addPile(new PyramidPile(this.cardDeck.deal(1), this.cardHeight,
				this.cardWidth, getPeakX(-7), getPeakY(3), 0, 0));
		addPile(new PyramidPile(this.cardDeck.deal(1), this.cardHeight,
				this.cardWidth, getPeakX(-5), getPeakY(3), 0, 0));
		addPile(new PyramidPile(this.cardDeck.deal(1), this.cardHeight,
				this.cardWidth, getPeakX(-3), getPeakY(3), 0, 0));
		addPile(new PyramidPile(this.cardDeck.deal(1), this.cardHeight,
				this.cardWidth, getPeakX(-1), getPeakY(3), 0, 0));
		addPile(new PyramidPile(this.cardDeck.deal(1), this.cardHeight,
				this.cardWidth, getPeakX(1), getPeakY(3), 0, 0));
		addPile(new PyramidPile(this.cardDeck.deal(1), this.cardHeight,
				this.cardWidth, getPeakX(3), getPeakY(3), 0, 0));
		addPile(new PyramidPile(this.cardDeck.deal(1), this.cardHeight,
				this.cardWidth, getPeakX(5), getPeakY(3), 0, 0));
		addPile(new PyramidPile(this.cardDeck.deal(1), this.cardHeight,
				this.cardWidth, getPeakX(7), getPeakY(3), 0, 0));
		addPile(new PyramidPile(this.cardDeck.deal(1), this.cardHeight,
				this.cardWidth, getPeakX(9), getPeakY(3), 0, 0));

		// add the target pile
		golfTargetPile = new HoleInOneTargetPile(this.cardDeck.deal(1),
				this.cardHeight, this.cardWidth, getPeakX(3), (int) (getPeakY(6) - 28 * this
						.getyScale()), 0, 0);

		// Target and stock share one y, row 6 raised by 28 scaled units, well below the peaks. The
		// target is at slot 3 and the stock at slot -3.
		addPile(golfTargetPile);

		// add the undealt pile
		unDealtPile = new UnDealtPile(this.cardDeck.deal(100),
				this.cardHeight, this.cardWidth, getPeakX(-3), (int) (getPeakY(6) - 28 * this
						.getyScale()), 3, 1);

		addPile(unDealtPile);
		unDealtPile.setCalulateEndScore(true);
		unDealtPile.setCardValue(1);

	}

	private int getPeakX(int slot) {
		// With xScale 0.8 the cast gives a gap of 0, and any scale above 1 uses a fixed gap of 5.
		// For example, cardWidth 60 and xScale 1 give a step of 31, so slot -6 lands at peakX
		// minus 186.
		int cardSpace = (int) (1 * this.getxScale());
		if (this.getxScale() > 1.0f) {
			cardSpace = 5;
		}
		return peakX + ((this.cardWidth / 2) + cardSpace) * slot;
	}

	private int getPeakY(int row) {
		// Rows move down by half a card height plus a gap, so each row covers the lower half of
		// the one above. With cardHeight 80 and yScale 1, each row is 43 lower.
		int cardSpace = (int) (3 * this.getyScale());
		return peakY + ((this.cardHeight / 2) + cardSpace) * row;
	}

	@Override
	public boolean userTouch(MotionEvent event) {

		int eventAction = event.getAction();

		// Only ACTION_DOWN is acted on; any other action just returns checkWinner without moving a
		// card.
		int X = (int) event.getX();
		int Y = (int) event.getY();

		// make sure the event was a first touch
		if (eventAction == MotionEvent.ACTION_DOWN) {
			// Every pile under the touch point is checked, not only the first one hit.
			for (Pile p : this.pileList) {
				if (p.isTouched(X, Y)) {
					if (p == golfTargetPile) {
						// Tapping the target pile undoes the last move rather than moving a card.
						this.undo();
					} else if (p == this.unDealtPile
							&& unDealtPile.getCardPile().size() > 0) {
						// The stock's last card goes onto the target, with end sound 4 attached to
						// the move.
						this.makeMove(golfTargetPile, unDealtPile,
								unDealtPile.getLastCard(), true, false, true).setEndSound(4);
					} else if (p.getCardPile().size() > 0 && 
							((Card) p.getCardPile().get(0)).isUnLocked() && golfTargetPile
							.checkRules((Card) p.getCardPile().get(p.getCardPile().size() - 1))){
							// Peak piles hold one card, so index 0 and the last card are the same
							// card. It moves only if it is unlocked and passes the target's
							// checkRules.
							this.makeMove 
							(golfTargetPile, p, p.getLastCard(), true, false, true);
						}
					}
				} 
			}

		// The win check runs after every event, whether or not a move was made.
		return checkWinner();

	}

	@Override
	public boolean checkWinner() {
		// HoleInOneTargetPile is a GolfTargetPile, so the target is skipped by the first branch.
		// Any other pile still holding a card, peaks included, blocks the win.
		for (Pile p : pileList) {
			if (p instanceof GolfTargetPile) {
				// do nothing
			} else if (p instanceof UnDealtPile) {
				// do nothing
			} else if (p.getCardPile().size() > 0) {
				// a card is still left on a peak pile
				return false;
			}
		}
		return true;
	}
	
	/**
	 * @return the id of the string containing the instructions
	 */
	@Override
	public int helpPointer() {
		return R.string.tripeaksinstructions;
	}



}
