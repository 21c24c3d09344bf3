/*
 * Runs a pairing solitaire on a four-by-four grid of KingsCornerPile slots, with a one-card dealt
 * pile, a stock and a discard pile in the columns to the right. Play switches between two modes.
 * The current mode is held in kingsCornerGameState and pushed to every grid pile. In fill mode (0)
 * cards come from the stock to the dealt pile and are placed on the grid; once more than 14 slots
 * hold a card, the game enters pair mode (1). In pair mode single tens, or two grid cards whose
 * ranks sum to 10, go to the discard pile, and when legalMoves finds none left, play returns to
 * fill mode and deals again.
 */
package com.telvorix.solitairefreepack.games;

import android.content.Context;

import com.telvorix.solitairefreepack.R;
import com.telvorix.solitairefreepack.basegame.Pile;
import com.telvorix.solitairefreepack.basegame.SolitaireGame;
import com.telvorix.solitairefreepack.piles.DealtPile;
import com.telvorix.solitairefreepack.piles.DiscardPile;
import com.telvorix.solitairefreepack.piles.KingsCornerPile;
import com.telvorix.solitairefreepack.piles.UnDealtPile;

public class KingsCornerGame extends SolitaireGame {
	private static final long serialVersionUID = 275512284828354416L;

	/**
	 * These match the literals 1 and 0 that the class passes to setKingsCornerGameState and
	 * compares the state against.
	 */
	public static final int PAIR_MODE = 1;
	public static final int FILL_MODE = 0;

	DiscardPile discardPile;
	Pile dealtPile;
	UnDealtPile unDealtPile;

	/**
	 * Set by undo and redo and cleared by the next multiMove, which then rebuilds the mode from
	 * the restored piles instead of keeping the old one.
	 */
	private boolean lastMoveUndo = false;
	private int kingsCornerGameState;

	public KingsCornerGame(final Context context) {
		super(context);
		setUseLargeCards(true);
	}

	@Override
	public void setupPiles() {
		super.setupPiles();

		// Six columns and four rows: the grid uses X[0] to X[3], the dealt pile X[4], and the
		// stock and discard pile X[5].
		int[] X = calculateX(getScreenWidth(), cardWidth, 6, 55 * getxScale(),
				40 * getxScale());
		int[] Y = calculateY(getScreenHeight(), cardHeight, 4,
				10 * getyScale(), 20 * getyScale());

		final int cardXoffset = (int) (20 * getxScale());

		((KingsCornerPile) addPile(new KingsCornerPile(null, cardHeight,
				cardWidth, X[0], Y[0], 0, 0))).setKingscornerRules(1);
		((KingsCornerPile) addPile(new KingsCornerPile(null, cardHeight,
				cardWidth, X[0], Y[3], 0, 0))).setKingscornerRules(1);
		((KingsCornerPile) addPile(new KingsCornerPile(null, cardHeight,
				cardWidth, X[3], Y[0], 0, 0))).setKingscornerRules(1);
		((KingsCornerPile) addPile(new KingsCornerPile(null, cardHeight,
				cardWidth, X[3], Y[3], 0, 0))).setKingscornerRules(1);

		((KingsCornerPile) addPile(new KingsCornerPile(null, cardHeight,
				cardWidth, X[0], Y[1], 0, 0))).setKingscornerRules(2);
		((KingsCornerPile) addPile(new KingsCornerPile(null, cardHeight,
				cardWidth, X[0], Y[2], 0, 0))).setKingscornerRules(2);
		((KingsCornerPile) addPile(new KingsCornerPile(null, cardHeight,
				cardWidth, X[3], Y[1], 0, 0))).setKingscornerRules(2);
		((KingsCornerPile) addPile(new KingsCornerPile(null, cardHeight,
				cardWidth, X[3], Y[2], 0, 0))).setKingscornerRules(2);

		((KingsCornerPile) addPile(new KingsCornerPile(null, cardHeight,
				cardWidth, X[1], Y[0], 0, 0))).setKingscornerRules(3);
		((KingsCornerPile) addPile(new KingsCornerPile(null, cardHeight,
				cardWidth, X[1], Y[3], 0, 0))).setKingscornerRules(3);
		((KingsCornerPile) addPile(new KingsCornerPile(null, cardHeight,
				cardWidth, X[2], Y[0], 0, 0))).setKingscornerRules(3);
		((KingsCornerPile) addPile(new KingsCornerPile(null, cardHeight,
				cardWidth, X[2], Y[3], 0, 0))).setKingscornerRules(3);

		addPile(new KingsCornerPile(null, cardHeight, cardWidth, X[1], Y[1], 0,
				0));
		addPile(new KingsCornerPile(null, cardHeight, cardWidth, X[1], Y[2], 0,
				0));
		addPile(new KingsCornerPile(null, cardHeight, cardWidth, X[2], Y[1], 0,
				0));
		addPile(new KingsCornerPile(null, cardHeight, cardWidth, X[2], Y[2], 0,
				0));

		// The dealt pile starts with one card, so the first placement needs no deal; deal()
		// refuses while it still holds a card.
		dealtPile = new DealtPile(cardDeck.deal(1), cardHeight, cardWidth,
				X[4] + cardXoffset, Y[0], 0, 0);
		addPile(dealtPile);

		unDealtPile = new UnDealtPile(cardDeck.deal(100), cardHeight,
				cardWidth, X[5] + cardXoffset, Y[0], 0, 0);
		addPile(unDealtPile);

		discardPile = new DiscardPile(null, cardHeight, cardWidth, X[5]
				+ cardXoffset, Y[3], 0, 0);
		addPile(discardPile);
	}

	@Override
	public boolean onSuccessFullTouch(final Pile touchedPile) {
		// Fill mode: the default touch handling places the card, then single-card grid slots are
		// counted; at 15 or 16 the filling stops without a deal, otherwise the next card is dealt.
		if (kingsCornerGameState == 0) {
			super.onSuccessFullTouch(touchedPile);
			int fullPileCount = 0;
			for (final Pile p : pileList) {
				if (p instanceof KingsCornerPile && p.size() == 1) {
					fullPileCount++;
				}
			}
			if (fullPileCount > 14) {
				setKingsCornerGameState(1);
				return false;
			} else {
				deal();
			}
		} else { // pair mode
			// Pair mode: the held card and the touched single-card pile both go to the discard
			// pile, and multi move is enabled so multiMove re-checks the position afterwards.
			if (touchedPile != null && touchedPile.size() == 1) {
				clearLastCard();
				makeMove(discardPile, floatingPile, floatingPile.get(0), true,
						true, true);
				makeMove(discardPile, touchedPile, touchedPile.get(0), true,
						true, true, 2);
				moveThread.setMultiMove(true);
			}
		}
		return false;
	}

	@Override
	public void multiMove(int hint, final Pile destination) {
		// After undo or redo, a card still waiting on the dealt pile means fill mode; otherwise
		// the mode depends on whether any ten or pair remains, dealing at once if none does.
		if (lastMoveUndo == true) {
			lastMoveUndo = false;
			if (dealtPile.size() > 0) {
				setKingsCornerGameState(0);
			} else {
				if (legalMoves() == false) {
					setKingsCornerGameState(0);
					deal();
				} else {
					setKingsCornerGameState(1);
				}
			}
		} else if (legalMoves() == false) {
			setKingsCornerGameState(0);
			deal();
		}
	}

	@Override
	public void undo() {
		// Enabling multi move routes the restored state through multiMove, where lastMoveUndo
		// triggers the mode rebuild.
		moveThread.setMultiMove(true);
		lastMoveUndo = true;
		super.undo();
	}

	@Override
	public void redo() {
		// Same routing as undo, so a redone move also recomputes the mode.
		moveThread.setMultiMove(true);
		lastMoveUndo = true;
		super.redo();
	}

	@Override
	public void onActionDown(int X, int Y) {
		if (kingsCornerGameState == 0) {
			// Fill mode: a touch on the stock deals, and any other touch gets the base handling.
			if (unDealtPile.isTouched(X, Y)) {
				deal();
			} else {
				super.onActionDown(X, Y);
			}
		} else {
			Pile tPile = touchedPile(X, Y);
			// Pair mode: a lone ten is discarded with a single tap, while taps on other grid cards
			// do nothing here.
			if (tPile instanceof KingsCornerPile) {

				if (tPile.size() == 1) {
					if (tPile.getLastCard().getCardRank() == 10) {
						makeMove(discardPile, tPile, tPile.getLastCard(), true,
								true, true);
						moveThread.setMultiMove(true);
					}
				}
			} else {
				// A touch outside the grid, when nothing can be removed, returns to fill mode and
				// deals.
				if (legalMoves() == false) {
					setKingsCornerGameState(0);
					deal();
				} else {
					super.onActionDown(X, Y);
				}
			}
		}
	}

	/**
	 * Returns true as soon as any non-empty grid slot shows a ten, or two different non-empty
	 * slots show ranks summing to 10, such as 3 and 7. A single 5 cannot count twice, because a
	 * pile is never compared with itself.
	 */
	private boolean legalMoves() {
		for (Pile startPile : pileList) {
			if (startPile instanceof KingsCornerPile) {

				if (startPile.size() > 0) {
					if (startPile.getLastCard().getCardRank() == 10) {
						return true;
					} else {
						for (Pile endPile : pileList) {
							if (!endPile.equals(startPile)) {
								if (endPile instanceof KingsCornerPile
										&& endPile.size() > 0) {
									if (startPile.getLastCard().getCardRank()
											+ endPile.getLastCard()
													.getCardRank() == 10) {
										return true;
									}
								}
							}
						}
					}
				}
			}
		}
		return false;
	}

	private void deal() {
		// The three checks amount to one condition: the stock has cards, the dealt pile is empty,
		// and the game is in fill mode.
		boolean dealOK = false;
		if (unDealtPile.size() > 0)
			dealOK = true;
		if (dealOK && dealtPile.size() == 0)
			dealOK = true;
		else {
			dealOK = false;
		}
		if (dealOK && kingsCornerGameState == 0)
			dealOK = true;
		else {
			dealOK = false;
		}

		if (dealOK) {
			makeMove(dealtPile, unDealtPile, unDealtPile.getLastCard(), true,
					true, true, 2);
		} else {
			// If any check fails, the game moves to pair mode instead; an empty stock, for
			// example, ends filling.
			setKingsCornerGameState(1);
		}

	}

	@Override
	public boolean checkWinner() {
		// Forty cards on the discard pile count as a win without the base check.
		if (discardPile.size() == 4 * 10) {
			return true;
		}
		return super.checkWinner();
	}

	@Override
	public int helpPointer() {

		return R.string.kingscornerinstructions;
	}

	public void setKingsCornerGameState(int kingsCornerGameState) {
		this.kingsCornerGameState = kingsCornerGameState;
		// Each grid pile receives the mode too, so its own checks can follow it.
		for (Pile p : pileList) {
			if (p instanceof KingsCornerPile) {
				((KingsCornerPile) p)
						.setKingsCornerPileState(kingsCornerGameState);
			}
		}
	}

	public int getKingsCornerGameState() {
		return kingsCornerGameState;
	}
}
