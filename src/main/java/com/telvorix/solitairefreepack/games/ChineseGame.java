/*
 * Deals seven columns of seven cards, with a growing number of locked cards in the last four
 * columns, plus a three-card stock and four empty target piles. Touching the stock deals its three
 * cards onto the first three piles in pileList as one queued batch, and other touches go to the
 * base class. autoPlay moves one column top card at a time to a target when goodMove approves. The
 * game is won when all four targets hold 13 cards.
 */
package com.telvorix.solitairefreepack.games;

import android.content.Context;

import com.telvorix.solitairefreepack.R;
import com.telvorix.solitairefreepack.basegame.Card;
import com.telvorix.solitairefreepack.basegame.Pile;
import com.telvorix.solitairefreepack.basegame.SolitaireGame;
import com.telvorix.solitairefreepack.piles.ChinesePile;
import com.telvorix.solitairefreepack.piles.TargetPile;
import com.telvorix.solitairefreepack.piles.UnDealtPile;

public class ChineseGame extends SolitaireGame {

	private static final long serialVersionUID = 2835874963349915439L;
	Pile tableau1;
	Pile tableau2;
	Pile tableau3;
	Pile tableau4;
	Pile tableau5;
	Pile tableau6;
	Pile tableau7;
	Pile undealtPile;

	public ChineseGame(Context ctx) {
		super(ctx);
		setUseLargeCards(true);
	}

	@Override
	public void setupPiles() {
		super.setupPiles();

		int[] x = calculateX(getScreenWidth(), cardWidth, 7,
				32.f * getxScale(), 22.f * getxScale());
		int[] y = calculateY(getScreenHeight(), cardHeight, 4,
				12.f * getyScale(), 10.f * getyScale());
		// yoffset is the fan spacing within each column, and offset lifts the stock and targets a
		// little above row y[0].
		int yoffset = (int) (20 * getyScale());
		int offset = (int) (10.f * getyScale());

		// columns
		tableau1 = new ChinesePile(cardDeck.deal(7), cardHeight, cardWidth,
				x[0], y[1], 0, yoffset);
		addPile(tableau1);
		tableau2 = new ChinesePile(cardDeck.deal(7), cardHeight, cardWidth,
				x[1], y[1], 0, yoffset);
		addPile(tableau2);
		tableau3 = new ChinesePile(cardDeck.deal(7), cardHeight, cardWidth,
				x[2], y[1], 0, yoffset);
		addPile(tableau3);
		tableau4 = new ChinesePile(cardDeck.deal(7), cardHeight, cardWidth,
				x[3], y[1], 0, yoffset);
		addPile(tableau4);
		// Columns four to seven lock their first three, four, five and six cards by index, which
		// leaves four, three, two and one unlocked.
		tableau4.getCardPile().get(0).lockCard();
		tableau4.getCardPile().get(1).lockCard();
		tableau4.getCardPile().get(2).lockCard();
		tableau5 = new ChinesePile(cardDeck.deal(7), cardHeight, cardWidth,
				x[4], y[1], 0, yoffset);
		addPile(tableau5);
		tableau5.getCardPile().get(0).lockCard();
		tableau5.getCardPile().get(1).lockCard();
		tableau5.getCardPile().get(2).lockCard();
		tableau5.getCardPile().get(3).lockCard();
		tableau6 = new ChinesePile(cardDeck.deal(7), cardHeight, cardWidth,
				x[5], y[1], 0, yoffset);
		addPile(tableau6);
		tableau6.getCardPile().get(0).lockCard();
		tableau6.getCardPile().get(1).lockCard();
		tableau6.getCardPile().get(2).lockCard();
		tableau6.getCardPile().get(3).lockCard();
		tableau6.getCardPile().get(4).lockCard();
		tableau7 = new ChinesePile(cardDeck.deal(7), cardHeight, cardWidth,
				x[6], y[1], 0, yoffset);
		addPile(tableau7);
		tableau7.getCardPile().get(0).lockCard();
		tableau7.getCardPile().get(1).lockCard();
		tableau7.getCardPile().get(2).lockCard();
		tableau7.getCardPile().get(3).lockCard();
		tableau7.getCardPile().get(4).lockCard();
		tableau7.getCardPile().get(5).lockCard();

		// dealt piles
		undealtPile = new UnDealtPile(cardDeck.deal(3), cardHeight, cardWidth,
				x[6], y[0] - offset, 0, 0);
		addPile(undealtPile);
		// end dealt piles

		// target piles
		addPile(new TargetPile(null, cardHeight, cardWidth, x[0], y[0] - offset, 0, 0));
		addPile(new TargetPile(null, cardHeight, cardWidth, x[1], y[0] - offset, 0, 0));
		addPile(new TargetPile(null, cardHeight, cardWidth, x[2], y[0] - offset, 0, 0));
		addPile(new TargetPile(null, cardHeight, cardWidth, x[3], y[0] - offset, 0, 0));
		// end target piles

	}

	@Override
	protected int getDefaulControlStripPosition() {
		return 2;
	}

	@Override
	public void onActionDown(int x, int y) {
		Pile touched = touchedPile(x, y);
		// Stock touches are handled here and never reach the base class.
		if (touched == undealtPile) {
			deal();
		} else {
			super.onActionDown(x, y);
		}
	}

	private void deal() {
		if (undealtPile.size() > 0) {
			// The three moves are queued between pause and resume, and their card indices size-1,
			// size-2 and size-3 assume the pile's size is the same at each call.
			getMoveQueue().pause();
			undealtPile.unlockPile();
			makeMove(pileList.get(0), undealtPile, undealtPile.get(undealtPile
					.size() - 1), true, false, false, 1);
			makeMove(pileList.get(1), undealtPile, undealtPile.get(undealtPile
					.size() - 2), true, false, false, 2);
			makeMove(pileList.get(2), undealtPile, undealtPile.get(undealtPile
					.size() - 3), true, false, true, 3);
			getMoveQueue().resume();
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
		return full == 4;
	}

	@Override
	public synchronized boolean autoPlay() {
		// Each call makes at most one move. For each non-empty column it looks only at the first
		// target that accepts the top card, moves the card and returns true if goodMove agrees,
		// and otherwise goes on to the next column.
		for (Pile p : pileList) {
			if (p instanceof ChinesePile && p.size() > 0) {
				for (Pile e : pileList) {
					if (e instanceof TargetPile
							&& e.checkRules(p.getLastCard())) {
						if (goodMove(p.getLastCard())) {
							makeMove(e, p, p.getLastCard(), true, true, true);
							return true;
						}
						break;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Aces and twos always pass. A higher card passes only when exactly two cards one rank lower,
	 * with no colour match to it, lie in the targets, so a 6 needs two such 5s already played.
	 */
	private boolean goodMove(Card card) {
		if (card.getCardRank() == 1 || card.getCardRank() == 2) {
			return true;
		}
		int count = 0;
		for (Pile p : pileList) {
			if (p instanceof TargetPile) {
				for (Card c : p.getCardPile()) {
					if ((c.getCardRank() + 1) == card.getCardRank()
							&& !c.colorMatch(card)) {
						count++;
					}
				}
			}
		}
		return count == 2;
	}

	@Override
	public int helpPointer() {
		return R.string.chineseinstructions;
	}
}
