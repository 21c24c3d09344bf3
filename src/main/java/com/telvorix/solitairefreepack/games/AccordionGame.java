/*
 * Plays a game on four rows of thirteen cards that are treated as one line of positions, counted
 * across the rows in pile order. A tap pairs the touched card with the last selected card when it
 * sits one or three positions earlier and matches it in suit or rank. The matched cards go through
 * removeCard, which writes one undo record per card, and compressPiles then pulls cards forward so
 * the earlier rows fill back to thirteen. undo reinserts the cards at their saved in-row index and
 * calls deCompressPiles to push the overflow back.
 */
package com.telvorix.solitairefreepack.games;

import android.content.Context;

import com.telvorix.solitairefreepack.R;
import com.telvorix.solitairefreepack.basegame.Card;
import com.telvorix.solitairefreepack.basegame.Pile;
import com.telvorix.solitairefreepack.basegame.SolitaireGame;

public class AccordionGame extends SolitaireGame {
	private static final long serialVersionUID = 2604344293385878548L;

	public AccordionGame(Context context) {
		super(context);
	}

	@Override
	public void setupPiles() {
		super.setupPiles();
		int[] X = calculateX(getScreenWidth(), cardWidth, 10,
				10 * getxScale(), 10 * getxScale());
		int[] Y = calculateY(getScreenHeight(), cardHeight, 4, 7
				* getyScale(), 35 * getyScale());
		int cardXSpace = (int) (32 * getxScale());
		// Each row starts at X[0] and fans its 13 cards sideways by cardXSpace, so only the first
		// column of the 10-column grid is used.
		Pile p = addPile(new Pile(cardDeck.deal(13), cardHeight,
				cardWidth, X[0], Y[0], cardXSpace, 0));
		p.setSelectSingleCard(true);

		p = addPile(new Pile(cardDeck.deal(13), cardHeight, cardWidth,
				X[0], Y[1], cardXSpace, 0));
		p.setSelectSingleCard(true);

		p = addPile(new Pile(cardDeck.deal(13), cardHeight, cardWidth,
				X[0], Y[2], cardXSpace, 0));
		p.setSelectSingleCard(true);

		p = addPile(new Pile(cardDeck.deal(13), cardHeight, cardWidth,
				X[0], Y[3], cardXSpace, 0));
		p.setSelectSingleCard(true);
	}

	@Override
	public void caclulateScore() {
		// Score is 52 less the cards still on the table, so a game with one card left scores 51.
		setGameScore(52);
		for (Pile p : pileList) {
			addScore(-p.size());
		}
	}

	@Override
	protected boolean checkTapMoveRules(Pile tPile, int x, int y) {
		Card tCard = tPile.touchedCard(x, y);
		boolean success = false;
		// Both values are positions across all rows. With no card selected yet, findCardLocation
		// gives -1, so the distance is negative and the tap does nothing.
		int tCardLocation = findCardLocation(tCard);
		int lastCardLocation = findCardLocation(lastCard);
		int distance = lastCardLocation - tCardLocation;
		if ((distance == 3 || distance == 1)
				&& (tCard.getCardSuit() == lastCard.getCardSuit() || tCard
						.getCardRank() == lastCard.getCardRank())) {
			success = true;
			// The move count rises once per match, even when three cards go, matching the single
			// step undo takes back.
			setMoveCount(getMoveCount()+1);
			// Removals run from the highest index down, so each lower index still names the same
			// card after the one above it is gone. With lastCard at 20 and distance 3, the cards
			// at 19, 18 and 17 are removed, each with its own undo record.
			if (distance == 1) {
				removeCard(lastCardLocation - 1);
			} else {
				removeCard(lastCardLocation - 1);
				removeCard(lastCardLocation - 2);
				removeCard(lastCardLocation - 3);
				// Marks the newest of the three records so that undo pops all three together.
				undoCount.set(undoPointer - 1, 3);
			}
			compressPiles();
			this.getSoundManager().play(4);
		}
		return success;
	}

	@Override
	public int getMoveCount() {
		return moveCount;
	}

	private void compressPiles() {
		// Rows are filled from the third down to the first, and the sweep runs four times so a
		// shortfall can ripple on. The first row takes from the second, and on the next sweep the
		// second takes from the third.
		for (int c = 0; c < 4; c++) {
			for (int i = 2; i >= 0; i--) {
				int size = pileList.get(i).size();
				int gap = i + 1;
				while (size < 13) {
					int tsize = pileList.get(gap).size();
					if (tsize > 0) {
						pileList.get(i).addPile(
								pileList.get(gap).removeFirstCards(1));
						size = pileList.get(i).size();
					} else {
						// When the next row has run out of cards, the loop ends and this row stays
						// short.
						if (gap > i + 2) {
							gap--;
						} else {
							break;
						}
					}
				}
			}
		}
	}

	/**
	 * Reverses compressPiles: any of the first three rows holding more than 13 cards hands its
	 * last cards to the front of the next row, and the ascending order lets the overflow carry on
	 * to later rows.
	 */
	private void deCompressPiles() {
		for (int i = 0; i < 3; i++) {
			int size = pileList.get(i).size();
			int gap = i + 1;
			while (size > 13) {
				pileList.get(gap).addUnderPile(
						pileList.get(i).removeLastCard());
				size = pileList.get(i).size();
			}
		}
	}

	/**
	 * Finds the card at position i, records it for undo and removes it. The null source pile marks
	 * the record as a removal for undo, the saved in-row index lets undo put the card back in the
	 * same spot, and setting maxUndo to the pointer drops any later records.
	 */
	private void removeCard(int i) {
		int count = 0;
		for (Pile p : pileList) {
			for (Card c : p.getCardPile()) {
				if (i == count) {
					undoPile.add(undoPointer, Pile.returnCardPile(c));
					conditionQueue.add(undoPointer,null);
					undoPileTo.add(undoPointer, p);
					undoPileFrom.add(undoPointer, null);
					undoCardsToTransfer.add(undoPointer, p.getCardPile()
							.indexOf(c));
					undoCount.add(undoPointer, 1);
					undoPointer++;
					maxUndo = undoPointer;
					p.getCardPile().remove(c);
				}
				count++;
			}
		}
	}

	@Override
	public void undo() {
		if (undoPointer > 0) {
			setMoveCount(getMoveCount()-1);
			// A null source pile marks a record made by removeCard; any other record is an
			// ordinary move and goes to the base class.
			if (undoPileFrom.get(undoPointer - 1) == null) {
				undoPointer--;
				// A count of 3 sits on the newest of three removal records. Popping them in turn
				// reinserts the lowest-index card first, so each saved index is valid when it is
				// used.
				if (undoCount.get(undoPointer) == 3) {
					undoPileTo
							.get(undoPointer)
							.getCardPile()
							.add(undoCardsToTransfer.get(undoPointer),
									undoPile.get(undoPointer).get(0));
					undoPointer--;
					undoPileTo
							.get(undoPointer)
							.getCardPile()
							.add(undoCardsToTransfer.get(undoPointer),
									undoPile.get(undoPointer).get(0));
					undoPointer--;
					undoPileTo
							.get(undoPointer)
							.getCardPile()
							.add(undoCardsToTransfer.get(undoPointer),
									undoPile.get(undoPointer).get(0));
				} else {
					undoPileTo
					.get(undoPointer)
					.getCardPile()
					.add(undoCardsToTransfer.get(undoPointer),
							undoPile.get(undoPointer).get(0));
				}
				// Reinsertion can leave a row at 14 cards, because compressPiles had refilled it;
				// this step pushes the extra cards back to the rows that follow.
				deCompressPiles();
			} else {
				super.undo();
			}
		}
	}

	@Override
	public boolean isUseRedo() {
		return false;
	}

	@Override
	public boolean checkWinner() {
		// Refreshes the score first; the game is won when at most one card is left.
		caclulateScore();
		int cardCount = 0;
		for (Pile p : pileList) {
			cardCount += p.size();
		}
		return (cardCount > 1) ? false : true;
	}

	/**
	 * Returns the card's position counted across rows in pile order, such as 14 for the second
	 * card of the second row, or -1 when the card is not on the table.
	 */
	private int findCardLocation(Card tCard) {
		int count = 0;
		for (Pile p : pileList) {
			for (Card c : p.getCardPile()) {
				if (c.equals(tCard)) {
					return count;
				}
				count++;
			}
		}
		return -1;
	}

	@Override
	protected void onSuccessfullTapMove(Pile tPile) {
	}

	@Override
	public void onUserTouchMove(int X, int Y) {
	}

	@Override
	public int helpPointer() {
		return R.string.accordioninstructions;
	}
}
