/*
 * Builds a Pyramid Golf layout of 28 one-card PyramidPiles in seven rows of 1 to 7, centred under
 * a peak point, with a HoleInOneTargetPile and an UnDealtPile three row steps below the base. On a
 * touch down, touching the target undoes, touching a non-empty stock moves its last card to the
 * target, and touching any other non-empty pile moves its top card there when that pile's first
 * card is unlocked and the target's rules accept it. The game is won once every pile except the
 * target and stock is empty, and userTouch reports that after every event.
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

public class PyramidGolfGame extends PyramidSolitaireGame {
	private static final long serialVersionUID = 9181478625657415133L;

	/**
	 * Top-left corner of the apex card; getPeakX and getPeakY measure from it, so it must be set
	 * before either of them is called.
	 */
	int peakX;
	int peakY;
	GolfTargetPile golfTargetPile;
	UnDealtPile unDealtPile;

	public PyramidGolfGame(Context context) {
		super(context);
	}

	@Override
	public void setupPiles() {
		super.setupPiles();
		// Centres the apex card, e.g. a 480 px screen with 60 px cards gives 240 - 30 = 210.
		peakX = (getScreenWidth() / 2) - (getCardWidth() / 2);
		peakY = (int) (10 * getyScale());

		addPile(new PyramidPile(cardDeck.deal(1), cardHeight, cardWidth,
				peakX, peakY, 0, 0));
		// line 2 (Y)
		addPile(new PyramidPile(cardDeck.deal(1), cardHeight, cardWidth,
				getPeakX(-1), getPeakY(1), 0, 0));
		addPile(new PyramidPile(cardDeck.deal(1), cardHeight, cardWidth,
				getPeakX(1), getPeakY(1), 0, 0));

		// line 3 (Y)
		addPile(new PyramidPile(cardDeck.deal(1), cardHeight, cardWidth,
				getPeakX(-2), getPeakY(2), 0, 0));
		addPile(new PyramidPile(cardDeck.deal(1), cardHeight, cardWidth,
				getPeakX(0), getPeakY(2), 0, 0));
		addPile(new PyramidPile(cardDeck.deal(1), cardHeight, cardWidth,
				getPeakX(2), getPeakY(2), 0, 0));

		// line 4 (Y)
		addPile(new PyramidPile(cardDeck.deal(1), cardHeight, cardWidth,
				getPeakX(-3), getPeakY(3), 0, 0));
		addPile(new PyramidPile(cardDeck.deal(1), cardHeight, cardWidth,
				getPeakX(-1), getPeakY(3), 0, 0));
		addPile(new PyramidPile(cardDeck.deal(1), cardHeight, cardWidth,
				getPeakX(1), getPeakY(3), 0, 0));
		addPile(new PyramidPile(cardDeck.deal(1), cardHeight, cardWidth,
				getPeakX(3), getPeakY(3), 0, 0));

		// line 5 (Y)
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

		// line 6 (Y)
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

		// line 7 (Y)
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

		// Slot 3 and row 9 put the target right of centre, three row steps below the seventh row
		// (row 6); the stock mirrors it at slot -3.
		golfTargetPile = new HoleInOneTargetPile(null, cardHeight, cardWidth,
				getPeakX(3), getPeakY(9), 0, 0);

		addPile(golfTargetPile);

		unDealtPile = new UnDealtPile(cardDeck.deal(100), cardHeight,
				cardWidth, getPeakX(-3), getPeakY(9), 0, 0);
		addPile(unDealtPile);
		unDealtPile.setCalulateEndScore(true);
		unDealtPile.setCardValue(1);
	}
	
    @Override
    protected int getDefaulControlStripPosition() {
        return 2;
    }

	/**
	 * Each slot moves half a card width plus a scaled 7 px gap, and row n uses slots -n, -n+2 ...
	 * n; with 60 px cards at scale 1 a slot is 37 px, so neighbours in a row sit 74 px apart, 14
	 * px more than a card.
	 */
	private int getPeakX(int slot) {
		int baseSpace = (int) (7 * getxScale());
		return peakX + ((cardWidth / 2 + baseSpace) * slot);
	}

	/**
	 * Each row drops half a card height less a scaled 7 px, so rows overlap; with 80 px cards at
	 * scale 1 a row step is 33 px and row 6 starts at peakY + 198.
	 */
	private int getPeakY(int row) {
		int baseSpace = (int) (7 * getyScale());
		return peakY + ((cardHeight / 2 - baseSpace) * row);
	}

	/**
	 * Determine what the user touched
	 */
	@Override
	public boolean userTouch(MotionEvent event) {
		int eventAction = event.getAction();
		int X = (int) event.getX();
		int Y = (int) event.getY();
		switch (eventAction) {
		case MotionEvent.ACTION_DOWN:
			// The loop does not stop at the first hit, so every pile under the touch point is
			// handled in the same event.
			for (Pile p : pileList) {
				if (p.isTouched(X, Y)) {
					if (p == golfTargetPile) {
						undo();
					} else if (p == unDealtPile
							&& unDealtPile.getCardPile().size() > 0) {
						makeMove(golfTargetPile, unDealtPile,
								unDealtPile.getLastCard(), true, false, true)
								.setEndSound(4);
					} else if ((p.getCardPile().size() > 0)
							&& ((Card) p.getCardPile().get(0)).isUnLocked()
							&& golfTargetPile.checkRules((Card) p.getCardPile()
									.get(p.getCardPile().size() - 1))) {
						// The first card is tested for being unlocked and the last card against
						// the target's rules; in these one-card piles both are the same card.
						makeMove(golfTargetPile, p, p.getLastCard(), true,
								false, true);
					}
				}
			}
		}
		return checkWinner();
	}

	@Override
	public boolean checkWinner() {
		// Any non-empty pile other than the target or stock means cards remain in the pyramid, so
		// the game is not yet won.
		for (Pile p : pileList) {
			if (!(p instanceof GolfTargetPile) && !(p instanceof UnDealtPile)) {
				if (p.getCardPile().size() > 0) {
					return false;
				}
			}
		}
		return true;
	}

	@Override
	public int helpPointer() {
		return R.string.pyramidgolfinstructions;
	}
}
