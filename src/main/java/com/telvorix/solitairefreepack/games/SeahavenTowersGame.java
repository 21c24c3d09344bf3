/*
 * Sets up and runs Seahaven Towers: ten five-card tableau piles in the second row, four empty
 * foundations at the left of the top row and four free cells at its right, two of which hold a
 * dealt card. Winning means every foundation is full, as checked by the base fullTargetCheck.
 * autoPlay moves at most one card per call to a foundation, and only when goodMove judges that
 * card no longer needed on the tableau.
 */
package com.telvorix.solitairefreepack.games;

import android.content.Context;

import com.telvorix.solitairefreepack.R;
import com.telvorix.solitairefreepack.basegame.Card;
import com.telvorix.solitairefreepack.basegame.Pile;
import com.telvorix.solitairefreepack.basegame.SolitaireGame;
import com.telvorix.solitairefreepack.piles.DealtPile;
import com.telvorix.solitairefreepack.piles.FreeCellPile;
import com.telvorix.solitairefreepack.piles.FreeCellStackPile;
import com.telvorix.solitairefreepack.piles.TargetPile;

public class SeahavenTowersGame extends SolitaireGame {

	private static final long serialVersionUID = -4785788232741517534L;

	public SeahavenTowersGame(Context c) {
		super(c);
	}

	@Override
	public void setupPiles() {
		super.setupPiles();

		int HorizontalCardSpacing = 10;
		int[] X = calculateX(getScreenWidth(), cardWidth, HorizontalCardSpacing,
				5 * getxScale(), 5 * getxScale());
		int[] Y = calculateY(getScreenHeight(), cardHeight, 4,
				12 * getxScale(), 15 * getxScale());

		int cardYSpace = (int) (18 * getyScale());

		int tableauYoffset = (int) (4 * getyScale());

		// Each tableau pile sits in column i of row 1, pushed down by tableauYoffset, and gets
		// empty rule set 101.
		addPile(
				new FreeCellStackPile(cardDeck.deal(5), cardHeight, cardWidth,
						X[0], Y[1] + tableauYoffset, 0, cardYSpace))
				.setEmptyRuleSet(101);

		addPile(
				new FreeCellStackPile(cardDeck.deal(5), cardHeight, cardWidth,
						X[1], Y[1] + tableauYoffset, 0, cardYSpace))
				.setEmptyRuleSet(101);

		addPile(
				new FreeCellStackPile(cardDeck.deal(5), cardHeight, cardWidth,
						X[2], Y[1] + tableauYoffset, 0, cardYSpace))
				.setEmptyRuleSet(101);

		addPile(
				new FreeCellStackPile(cardDeck.deal(5), cardHeight, cardWidth,
						X[3], Y[1] + tableauYoffset, 0, cardYSpace))
				.setEmptyRuleSet(101);

		addPile(
				new FreeCellStackPile(cardDeck.deal(5), cardHeight, cardWidth,
						X[4], Y[1] + tableauYoffset, 0, cardYSpace))
				.setEmptyRuleSet(101);

		addPile(
				new FreeCellStackPile(cardDeck.deal(5), cardHeight, cardWidth,
						X[5], Y[1] + tableauYoffset, 0, cardYSpace))
				.setEmptyRuleSet(101);

		addPile(
				new FreeCellStackPile(cardDeck.deal(5), cardHeight, cardWidth,
						X[6], Y[1] + tableauYoffset, 0, cardYSpace))
				.setEmptyRuleSet(101);

		addPile(
				new FreeCellStackPile(cardDeck.deal(5), cardHeight, cardWidth,
						X[7], Y[1] + tableauYoffset, 0, cardYSpace))
				.setEmptyRuleSet(101);

		addPile(
				new FreeCellStackPile(cardDeck.deal(5), cardHeight, cardWidth,
						X[8], Y[1] + tableauYoffset, 0, cardYSpace))
				.setEmptyRuleSet(101);

		addPile(
				new FreeCellStackPile(cardDeck.deal(5), cardHeight, cardWidth,
						X[9], Y[1] + tableauYoffset, 0, cardYSpace))
				.setEmptyRuleSet(101);

		// Runs after the ten tableau piles are added and before the targets and free cells, so
		// only those ten receive rule set 7 and lock rule 2.
		for (Pile p : pileList) {
			if (p instanceof FreeCellStackPile) {
				p.setRuleSet(7);
				((FreeCellStackPile) p)
						.setCheckLocksRule(2);
			}
		}

		// add four target piles
		addPile(new TargetPile(null, cardHeight, cardWidth, X[0], Y[0], 0, 0));
		addPile(new TargetPile(null, cardHeight, cardWidth, X[1], Y[0], 0, 0));
		addPile(new TargetPile(null, cardHeight, cardWidth, X[2], Y[0], 0, 0));
		addPile(new TargetPile(null, cardHeight, cardWidth, X[3], Y[0], 0, 0));

		// add four free cell piles, two of them dealt a card
		addPile(new FreeCellPile(cardDeck.deal(1), cardHeight, cardWidth, X[6],
				Y[0], 0, 0));
		addPile(new FreeCellPile(cardDeck.deal(1), cardHeight, cardWidth, X[7],
				Y[0], 0, 0));
		addPile(new FreeCellPile(null, cardHeight, cardWidth, X[8], Y[0], 0, 0));
		addPile(new FreeCellPile(null, cardHeight, cardWidth, X[9], Y[0], 0, 0));
	}

	@Override
	public boolean checkWinner() {
		return fullTargetCheck();
	}

	@Override
	public int helpPointer() {
		return R.string.seahaventowersinstructions;
	}

	@Override
	public synchronized boolean autoPlay() {
		// Sources are scanned in list order. For each one, the first foundation that accepts its
		// top card and passes goodMove receives it, and the method returns true right after that
		// single move, or false when no card qualifies.
		for (Pile p : pileList) {
			if ((p instanceof FreeCellStackPile || p instanceof DealtPile || p instanceof FreeCellPile)
					&& p.size() > 0) {
				for (Pile t : pileList) {
					if (t instanceof TargetPile) {
						if (t.checkRules(p.getLastCard())) {
							if (goodMove(p.getLastCard())) {
								makeMove(t, p, p.getLastCard(), true, true,
										true);
								return true;
							}
						}
					}
				}
			}
		}
		return false;
	}

	private boolean goodMove(Card c) {
		// Aces and twos always go up. Any other card goes up only when exactly two foundation
		// cards are one rank lower and do not colour-match it: for a rank 5 card, both
		// opposite-colour rank 4 cards must already be on the foundations.
		if (c.getCardRank() == 1 || c.getCardRank() == 2)
			return true;
		int count = 0;
		for (Pile p1 : pileList) {
			if (p1 instanceof TargetPile) {
				for (Card card : p1.getCardPile()) {
					if (card.getCardRank() + 1 == c.getCardRank()
							&& !card.colorMatch(c)) {
						count++;
					}
				}
			}
		}
		if (count == 2) {
			return true;
		}
		return false;
	}
}
