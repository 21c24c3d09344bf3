/*
 * Sets up a two-deck Scorpion variant and decides when it is won. setupPiles deals 104 cards into
 * ten columns exactly as DoubleScorpionGame does, then gives every pile in pileList empty-pile
 * rule set -1. checkWinner looks for eight piles that each hold a complete King-to-Ace run by
 * rank.
 */
package com.telvorix.solitairefreepack.games;

import android.content.Context;

import com.telvorix.solitairefreepack.R;
import com.telvorix.solitairefreepack.basegame.Pile;
import com.telvorix.solitairefreepack.basegame.SolitaireGame;
import com.telvorix.solitairefreepack.piles.ScorpionPile;

/**
 * Another variation of Scorpion, played with two decks.
 */
public class DoubleWaspGame extends SolitaireGame {

	private static final long serialVersionUID = -3715645068439425014L;

	Pile tableau1;
	Pile tableau2;
	Pile tableau3;
	Pile tableau4;
	Pile tableau5;
	Pile tableau6;
	Pile tableau7;
	Pile tableau8;
	Pile tableau9;
	Pile tableau10;
	/**
	 * Standard constructor.
	 * 
	 * @param context
	 */
	public DoubleWaspGame(Context context) {
		super(context, 2);

	}
	/**
	 * Sets up the piles like a standard Scorpion.
	 * 
	 * @see com.telvorix.solitairefreepack.basegame.SolitaireGame#setupPiles()
	 */
	public void setupPiles() {
		super.setupPiles();

		//Initial setup
		int cardsInRow = 10;
		int cardsInCol = 4;

		// Ten column positions; every column sits in the first row, Y[0].
		int[] X = calculateX(getScreenWidth(), cardWidth, cardsInRow, 15f * getxScale(), 15f * getxScale());
		int[] Y = calculateY(getScreenHeight(), cardHeight, cardsInCol, 20f * getyScale(), 20f * getyScale());
		int cardYSpace = (int) (15 * getyScale());
		

		//Set up the tableau

		tableau1 = new ScorpionPile(cardDeck.deal(11), cardHeight, cardWidth, X[0], Y[0], 0, cardYSpace);
		// The first four columns get 11 cards and the last six get 10, 4 x 11 + 6 x 10 = 104
		// cards; columns one to five lock their four lowest cards.
		addPile(tableau1);
		tableau1.getCardPile().get(0).lockCard();
		tableau1.getCardPile().get(1).lockCard();
		tableau1.getCardPile().get(2).lockCard();
		tableau1.getCardPile().get(3).lockCard();

		tableau2 = new ScorpionPile(cardDeck.deal(11), cardHeight, cardWidth, X[1], Y[0], 0, cardYSpace);
		addPile(tableau2);
		tableau2.getCardPile().get(0).lockCard();
		tableau2.getCardPile().get(1).lockCard();
		tableau2.getCardPile().get(2).lockCard();
		tableau2.getCardPile().get(3).lockCard();
		
		tableau3 = new ScorpionPile(cardDeck.deal(11), cardHeight, cardWidth, X[2], Y[0], 0, cardYSpace);
		addPile(tableau3);
		tableau3.getCardPile().get(0).lockCard();
		tableau3.getCardPile().get(1).lockCard();
		tableau3.getCardPile().get(2).lockCard();
		tableau3.getCardPile().get(3).lockCard();
		
		tableau4 = new ScorpionPile(cardDeck.deal(11), cardHeight, cardWidth, X[3], Y[0], 0, cardYSpace);
		addPile(tableau4);
		tableau4.getCardPile().get(0).lockCard();
		tableau4.getCardPile().get(1).lockCard();
		tableau4.getCardPile().get(2).lockCard();
		tableau4.getCardPile().get(3).lockCard();
		
		tableau5 = new ScorpionPile(cardDeck.deal(10), cardHeight, cardWidth, X[4], Y[0], 0, cardYSpace);
		addPile(tableau5);
		tableau5.getCardPile().get(0).lockCard();
		tableau5.getCardPile().get(1).lockCard();
		tableau5.getCardPile().get(2).lockCard();
		tableau5.getCardPile().get(3).lockCard();

		// From the sixth column on, no cards are locked.
		tableau6 = new ScorpionPile(cardDeck.deal(10), cardHeight, cardWidth, X[5], Y[0], 0, cardYSpace);
		addPile(tableau6);
		
		tableau7 = new ScorpionPile(cardDeck.deal(10), cardHeight, cardWidth, X[6], Y[0], 0, cardYSpace);
		addPile(tableau7);
		
		tableau8 = new ScorpionPile(cardDeck.deal(10), cardHeight, cardWidth, X[7], Y[0], 0, cardYSpace);
		addPile(tableau8);
		
		tableau9 = new ScorpionPile(cardDeck.deal(10), cardHeight, cardWidth, X[8], Y[0], 0, cardYSpace);
		addPile(tableau9);
		
		tableau10 = new ScorpionPile(cardDeck.deal(10), cardHeight, cardWidth, X[9], Y[0], 0, cardYSpace);
		addPile(tableau10);
		//change the empty pile rule set of every pile
		for (Pile p : pileList) {
			// Runs after all ten addPile calls, so each column is already in pileList; this is the
			// only setup step that differs from DoubleScorpionGame.
			p.setEmptyRuleSet(-1);
		}
	}
	/**
	 * The game is won when eight piles each hold a complete King to Ace
	 * sequence.
	 * 
	 * @see com.telvorix.solitairefreepack.basegame.SolitaireGame#checkWinner()
	 */
	@Override
	public boolean checkWinner() {
		int fullTargets = 0;

		for (Pile p : pileList) {
			// Only piles of exactly 13 cards are examined, so a 14-card pile is skipped even if
			// its lowest thirteen run from King to Ace.
			if (p.size() == 13) {
				boolean countIt = true;			
				for (int i = 0; i < 13; i++) {
					// Index 0 must be rank 13 and index 12 rank 1; K,Q,J,10,9,8,7,6,5,4,3,2,A
					// counts, while a 7 at index 5, where 8 is needed, stops the pile from
					// counting. Suits are not checked.
					if ((p.getCardPile().get(i)).getCardRank() != (13 - i))
						countIt = false;
				}
				if (countIt)
					fullTargets++;
			}
		}

		// Eight runs of 13 account for all 104 dealt cards.
		if (fullTargets == 8)
			return true;
		else
			return false;
	}

	@Override
	public int helpPointer() {
		// String resource id for the Double Wasp instructions.
		return R.string.doublewaspinstructions;
	}
}
