/*
 * Lays out and runs a game built with 2 passed to the base constructor. It places five single-card
 * reserve piles in an arch above a 13-card jewels pile, eight target piles in two columns, eight
 * single-card casket piles around the jewels, and a dealt and undealt pair next to three waste
 * piles. After each successful touch, deal() refills one empty casket pile and one empty reserve
 * pile, then restocks the dealt pile. The game is won when all eight targets hold 13 cards.
 */
package com.telvorix.solitairefreepack.games;

import android.content.Context;

import com.telvorix.solitairefreepack.R;
import com.telvorix.solitairefreepack.basegame.Pile;
import com.telvorix.solitairefreepack.basegame.SolitaireGame;
import com.telvorix.solitairefreepack.piles.CasketJewelsPile;
import com.telvorix.solitairefreepack.piles.CasketPile;
import com.telvorix.solitairefreepack.piles.CasketReservePile;
import com.telvorix.solitairefreepack.piles.CasketWastePile;
import com.telvorix.solitairefreepack.piles.DealtPile;
import com.telvorix.solitairefreepack.piles.TargetPile;
import com.telvorix.solitairefreepack.piles.UnDealtPile;

public class CasketGame extends SolitaireGame {

	private static final long serialVersionUID = -8979619585137436729L;
	Pile dealtPile;
	Pile undealtPile;
	CasketJewelsPile jewlelsPile;

	public CasketGame(Context ctx) {
		super(ctx, 2);
	}

	@Override
	public void setupPiles() {
		super.setupPiles();
		

		int[] x = calculateX(getScreenWidth(), cardWidth, 11, 0, 0);
		int[] y = calculateY(getScreenHeight(), cardHeight, 4,
				25.f * getyScale(), 22.f * getyScale());
		// These nudges shape the arch: the outer reserves at x[3] and x[7] drop by yOffset, x[4]
		// and x[6] rise by it, and the centre at x[5] rises by 10 scaled units.
		int yOffset = (int) (5 * getyScale());
		int xoffset = (int) (10 * getxScale());

		// reserve piles

		addPile(new CasketReservePile(cardDeck.deal(1), cardHeight, cardWidth,
				x[3], y[0] + yOffset, 0, 0));
		
		addPile(new CasketReservePile(cardDeck.deal(1), cardHeight, cardWidth,
				x[4], y[0] - yOffset, 0, 0));

		addPile(new CasketReservePile(cardDeck.deal(1), cardHeight, cardWidth,
				x[5], (int) (y[0] - 10 * getyScale()), 0, 0));

		addPile(new CasketReservePile(cardDeck.deal(1), cardHeight, cardWidth,
				x[6], y[0] - yOffset, 0, 0));
		
		addPile(new CasketReservePile(cardDeck.deal(1), cardHeight, cardWidth,
				x[7], y[0] + yOffset, 0, 0));
		// The jewels pile sits under the centre reserve and fans its cards upward because -yOffset
		// is passed as its vertical spacing.
		jewlelsPile = new CasketJewelsPile(cardDeck.deal(13), cardHeight,
				cardWidth, x[5], y[2], 0, -yOffset);
		addPile(jewlelsPile);

		// end reserve piles

		x = calculateX(getScreenWidth(), cardWidth, 12, 0, 0);
		y = calculateY(getScreenHeight(), cardHeight, 4, 25.f * getyScale(),
				22.f * getyScale());

		// target piles
		addPile(new TargetPile(null, cardHeight, cardWidth, x[1] - xoffset, y[0], 0, 0));
		addPile(new TargetPile(null, cardHeight, cardWidth, x[1] - xoffset, y[1], 0, 0));
		addPile(new TargetPile(null, cardHeight, cardWidth, x[1] - xoffset, y[2], 0, 0));
		addPile(new TargetPile(null, cardHeight, cardWidth, x[1] - xoffset, y[3], 0, 0));
		addPile(new TargetPile(null, cardHeight, cardWidth, x[2] - xoffset, y[0], 0, 0));
		addPile(new TargetPile(null, cardHeight, cardWidth, x[2] - xoffset, y[1], 0, 0));
		addPile(new TargetPile(null, cardHeight, cardWidth, x[2] - xoffset, y[2], 0, 0));
		addPile(new TargetPile(null, cardHeight, cardWidth, x[2] - xoffset, y[3], 0, 0));

		// This loop runs over every pile added so far, but it only changes the eight target piles,
		// turning off their unique-suit setting.
		for (Pile p : pileList) {
			if (p instanceof TargetPile) {
				((TargetPile) p).setUniqueSuit(false);
			}
		}
		// end targetPiles

		// pocketPiles

		addPile(new CasketPile(cardDeck.deal(1), cardHeight, cardWidth,
				x[4] - xoffset, y[1], 0, 0));
		addPile(new CasketPile(cardDeck.deal(1), cardHeight, cardWidth,
				x[4] - xoffset, y[2], 0, 0));
		addPile(new CasketPile(cardDeck.deal(1), cardHeight, cardWidth,
				x[4] - xoffset, y[3], 0, 0));
		addPile(new CasketPile(cardDeck.deal(1), cardHeight, cardWidth,
				(int) (x[5] - 5*getxScale()), y[3], 0, 0));
		addPile(new CasketPile(cardDeck.deal(1), cardHeight, cardWidth,
				(int) (x[6] + 5*getxScale()), y[3], 0, 0));
		addPile(new CasketPile(cardDeck.deal(1), cardHeight, cardWidth,
				x[7]+xoffset, y[3], 0, 0));
		addPile(new CasketPile(cardDeck.deal(1), cardHeight, cardWidth,
				x[7]+xoffset, y[2], 0, 0));
		addPile(new CasketPile(cardDeck.deal(1), cardHeight, cardWidth,
				x[7]+xoffset, y[1], 0, 0));
		// end pocket piles

		// dealt card piles

		dealtPile = new DealtPile(cardDeck.deal(1), cardHeight, cardWidth,
				x[9] + xoffset, y[0], 0, 0);
		addPile(dealtPile);

		undealtPile = new UnDealtPile(cardDeck.deal(100), cardHeight,
				cardWidth, x[10] + xoffset, y[0], 0, 0);
		addPile(undealtPile);

		addPile(new CasketWastePile(null, cardHeight, cardWidth, x[10]
				+ xoffset, y[1], 0, 0));
		addPile(new CasketWastePile(null, cardHeight, cardWidth, x[10]
				+ xoffset, y[2], 0, 0));
		addPile(new CasketWastePile(null, cardHeight, cardWidth, x[10]
				+ xoffset, y[3], 0, 0));
		// end dealt card piles
	}

	@Override
	protected int getDefaulControlStripPosition() {
		return 2;
	}

	@Override
	public boolean onSuccessFullTouch(Pile touchedPile) {
		// The base handling runs first and the refill always follows. The result is false whatever
		// the base call returned.
		super.onSuccessFullTouch(touchedPile);
		deal();
		return false;
	}

	/**
	 * Each call refills at most one casket pile and one reserve pile, because each loop stops at
	 * the first empty pile of its kind in pileList order, even when there is no card to move. For
	 * example, if casket piles two and five are both empty, only pile two gets a card and pile
	 * five waits for the next touch.
	 */
	private void deal() {
		for (Pile p : pileList) {
			if (p instanceof CasketPile && p.size() == 0) {
				if (dealtPile.size() > 0) {
					makeMove(p, dealtPile, dealtPile.getLastCard(), true, true,
							true, 2);
					// The dealt pile just gave away its top card, so the undealt pile's top card
					// replaces it at once.
					if (undealtPile.size() > 0) {
						makeMove(dealtPile, undealtPile,
								undealtPile.getLastCard(), true, true, true,
								3);
					}
				}
				break;
			}
		}
		for (Pile p : pileList) {
			if (p instanceof CasketReservePile && p.size() == 0) {
				if (jewlelsPile.size() > 0) {
					makeMove(p, jewlelsPile, jewlelsPile.getLastCard(), true,
							true, true, 2);
				}
				break;
			}
		}
		// This covers a dealt pile that the player's own move emptied, when the casket refill
		// above did not run.
		if (dealtPile.size() == 0 && undealtPile.size() > 0) {
			makeMove(dealtPile, undealtPile, undealtPile.getLastCard(), true,
					true, true, 2);
		}
	}

	@Override
	public boolean checkWinner() {
		int full = 0;
		for (Pile p : pileList) {
			if (p instanceof TargetPile && p.getCardPile().size() == 13) {
				full += 1;
			}
		}
		return full == 8;
	}

	@Override
	public int helpPointer() {
		return R.string.casketinstructions;
	}

}
