/*
 * Sets up and runs a two-deck Klondike layout: setupPiles deals nine tableau piles, a stock, a
 * fanned waste pile and eight target piles, all registered through addPile so that pileList holds
 * them. Touches on the stock become deals while the stock or waste still has cards, and autoPlay
 * moves one top card to a target per call, guarded by goodMove. setupPiles must run first, since
 * every other method reads the piles it creates.
 */
package com.telvorix.solitairefreepack.games;

import android.content.Context;

import com.telvorix.solitairefreepack.R;
import com.telvorix.solitairefreepack.basegame.Card;
import com.telvorix.solitairefreepack.basegame.Pile;
import com.telvorix.solitairefreepack.basegame.SolitaireGame;
import com.telvorix.solitairefreepack.piles.DealtPile;
import com.telvorix.solitairefreepack.piles.KlondikePile;
import com.telvorix.solitairefreepack.piles.KlondikeUnDealtPile;
import com.telvorix.solitairefreepack.piles.TargetPile;
import com.telvorix.solitairefreepack.piles.UnDealtPile;

/**
 * Double Klondike.
 * 
 * Klondike played with two decks, nine tableau piles and eight target piles.
 */
public class DoubleKlondikeGame extends SolitaireGame {

	private static final long serialVersionUID = -212517201928505178L;

	/**
	 * Direct references to the tableau piles; autoPlay and checkWinner find piles through pileList
	 * by type instead.
	 */
	Pile tableau1;
	Pile tableau2;
	Pile tableau3;
	Pile tableau4;
	Pile tableau5;
	Pile tableau6;
	Pile tableau7;
	Pile tableau8;
	Pile tableau9;
	/**
	 * Read by onActionDown to detect a touch on the stock and to decide whether a deal is still
	 * possible.
	 */
	UnDealtPile undealtPile;
	DealtPile dealtPile;

	/**
	 * Constructor.
	 * @param context 
	 * 
	 */
	public DoubleKlondikeGame(Context context) {
		super(context, 2);
	}
	/**
	 * Specific to the rules of Klondike.
	 * 
	 */
	public void setupPiles() {
		super.setupPiles();

		//Initial setup
		int cardsInRow = 9;
		int cardsInCol = 4;

		// Nine column positions for the tableau row, with 10 scaled units passed as both spacing
		// arguments; the tableau sits in Y[1], leaving the first row for the stock, waste and
		// targets.
		int[] X = calculateX(getScreenWidth(), cardWidth, cardsInRow, 10f * getxScale(), 10f * getxScale());
		int[] Y = calculateY(getScreenHeight(), cardHeight, cardsInCol, 0f, 10f * getyScale());
		// Vertical offset between stacked tableau cards, passed in the last constructor slot; the
		// waste pile puts its offset in the slot before it so its cards fan sideways.
		int cardYSpace = (int) (12 * getyScale());

		//Set up the tableau
		tableau1 = new KlondikePile(cardDeck.deal(1), cardHeight, cardWidth, X[0], Y[1], 0, cardYSpace);
		addPile(tableau1);

		// Pile n receives n cards and locks its n-1 lowest ones, leaving only the top card
		// unlocked; the nine piles take 1+2+...+9 = 45 cards.
		tableau2 = new KlondikePile(cardDeck.deal(2), cardHeight, cardWidth, X[1], Y[1], 0, cardYSpace);
		addPile(tableau2);
		(tableau2.getCardPile().get(0)).lockCard();

		tableau3 = new KlondikePile(cardDeck.deal(3), cardHeight, cardWidth, X[2], Y[1], 0, cardYSpace);
		addPile(tableau3);
		(tableau3.getCardPile().get(0)).lockCard();
		(tableau3.getCardPile().get(1)).lockCard();

		tableau4 = new KlondikePile(cardDeck.deal(4), cardHeight, cardWidth, X[3], Y[1], 0, cardYSpace);
		addPile(tableau4);
		(tableau4.getCardPile().get(0)).lockCard();
		(tableau4.getCardPile().get(1)).lockCard();
		(tableau4.getCardPile().get(2)).lockCard();

		tableau5 = new KlondikePile(cardDeck.deal(5), cardHeight, cardWidth, X[4], Y[1], 0, cardYSpace);
		addPile(tableau5);
		(tableau5.getCardPile().get(0)).lockCard();
		(tableau5.getCardPile().get(1)).lockCard();
		(tableau5.getCardPile().get(2)).lockCard();
		(tableau5.getCardPile().get(3)).lockCard();

		tableau6 = new KlondikePile(cardDeck.deal(6), cardHeight, cardWidth, X[5], Y[1], 0, cardYSpace);
		addPile(tableau6);
		(tableau6.getCardPile().get(0)).lockCard();
		(tableau6.getCardPile().get(1)).lockCard();
		(tableau6.getCardPile().get(2)).lockCard();
		(tableau6.getCardPile().get(3)).lockCard();
		(tableau6.getCardPile().get(4)).lockCard();
		
		tableau7 = new KlondikePile(cardDeck.deal(7), cardHeight, cardWidth, X[6], Y[1], 0, cardYSpace);
		addPile(tableau7);
		(tableau7.getCardPile().get(0)).lockCard();
		(tableau7.getCardPile().get(1)).lockCard();
		(tableau7.getCardPile().get(2)).lockCard();
		(tableau7.getCardPile().get(3)).lockCard();
		(tableau7.getCardPile().get(4)).lockCard();
		(tableau7.getCardPile().get(5)).lockCard();
		
		tableau8 = new KlondikePile(cardDeck.deal(8), cardHeight, cardWidth, X[7], Y[1], 0, cardYSpace);
		addPile(tableau8);
		(tableau8.getCardPile().get(0)).lockCard();
		(tableau8.getCardPile().get(1)).lockCard();
		(tableau8.getCardPile().get(2)).lockCard();
		(tableau8.getCardPile().get(3)).lockCard();
		(tableau8.getCardPile().get(4)).lockCard();
		(tableau8.getCardPile().get(5)).lockCard();
		(tableau8.getCardPile().get(6)).lockCard();
		
		tableau9 = new KlondikePile(cardDeck.deal(9), cardHeight, cardWidth, X[8], Y[1], 0, cardYSpace);
		addPile(tableau9);
		(tableau9.getCardPile().get(0)).lockCard();
		(tableau9.getCardPile().get(1)).lockCard();
		(tableau9.getCardPile().get(2)).lockCard();
		(tableau9.getCardPile().get(3)).lockCard();
		(tableau9.getCardPile().get(4)).lockCard();
		(tableau9.getCardPile().get(5)).lockCard();
		(tableau9.getCardPile().get(6)).lockCard();
		(tableau9.getCardPile().get(7)).lockCard();


		//Set up the target areas, etc
		cardsInRow = 11;
		cardsInCol = 4;

		// A new 11-column grid for the top row: stock at X[0], waste at X[1], X[2] left empty, and
		// the eight targets in X[3] to X[10].
		X = calculateX(getScreenWidth(), cardWidth, cardsInRow, 10f * getxScale(), 10f * getxScale());
		Y = calculateY(getScreenHeight(), cardHeight, cardsInCol, 10f * getyScale(), 10f * getyScale());
		// The waste starts with 3 cards, dealt after the 45 tableau cards, fanned horizontally by
		// 15 scaled units.
		dealtPile = new DealtPile(cardDeck.deal(3), cardHeight, cardWidth, X[1], Y[0], (int) (15 * getxScale()), 0);
		addPile(dealtPile);
		undealtPile = new KlondikeUnDealtPile(cardDeck.deal(100), cardHeight, cardWidth, X[0], Y[0], 0, 0);
		addPile(undealtPile);

		addPile(new TargetPile(null, cardHeight, cardWidth, X[3], Y[0], 0, 0));
		addPile(new TargetPile(null, cardHeight, cardWidth, X[4], Y[0], 0, 0));
		addPile(new TargetPile(null, cardHeight, cardWidth, X[5], Y[0], 0, 0));
		addPile(new TargetPile(null, cardHeight, cardWidth, X[6], Y[0], 0, 0));
		addPile(new TargetPile(null, cardHeight, cardWidth, X[7], Y[0], 0, 0));
		addPile(new TargetPile(null, cardHeight, cardWidth, X[8], Y[0], 0, 0));
		addPile(new TargetPile(null, cardHeight, cardWidth, X[9], Y[0], 0, 0));
		addPile(new TargetPile(null, cardHeight, cardWidth, X[10], Y[0], 0, 0));
		
		// Turns the unique-suit flag off on each target pile; this has to follow the eight addPile
		// calls above, as it only reaches targets already in pileList.
		for (Pile p : pileList) {
	    	if (p instanceof TargetPile) {
	    		p = (TargetPile) p;
	    		((TargetPile) p).setUniqueSuit(false);
	    	}
	    }
		
	}
	/**
	 * Deals new cards when the undealt pile is touched and there are cards
	 * left in the undealt or dealt pile.
	 * 
	 * @see com.telvorix.solitairefreepack.basegame.SolitaireGame#onActionDown(int, int)
	 */
	@Override
	public void onActionDown(int X, int Y) {
		// With both stock and waste empty, a touch on the stock falls through to the base handler,
		// as does any touch elsewhere.
		if (undealtPile.isTouched(X, Y) && (undealtPile.getCardPile().size() > 0 || dealtPile.getCardPile().size() > 0))
			dealNewCards();
		else
			super.onActionDown(X, Y);
	}

	/**
	 * Makes at most one move per call: for the first non-empty tableau or waste pile in pileList
	 * order whose top card some target accepts and goodMove allows, it moves that card and returns
	 * true; false means no such move was found.
	 */
	@Override
	public synchronized boolean autoPlay() {

		for (Pile p : pileList) {
			if ((p instanceof KlondikePile || p instanceof DealtPile) && p.size() > 0) {
				for (Pile t : pileList) {
					if (t instanceof TargetPile && t.checkRules(p.getLastCard()) && goodMove(p.getLastCard())) {	
						makeMove(t, p, p.getLastCard(), true, true, true);
						return true;
					}
				}
			}
		}

		return false;
	}
	
	/**
	 * Aces and twos are always safe to play; other cards only once all four
	 * opposite-colour cards of the rank below are on the target piles.
	 */
	private boolean goodMove(Card lastCard) {
		if (lastCard.getCardRank() != 1 && lastCard.getCardRank() != 2) {
			int count = 0;
		    for (Pile p : pileList) {
		    	if (p instanceof TargetPile) {
		    		for (Card c : p.getCardPile()) {
		    			// Counts target cards one rank below with the opposite colour; for a red
		    			// 6, each black 5 on any target adds one, so four black 5s allow the move
		    			// while three do not, as the test below is for exactly 4.
		    			if (((c.getCardRank() + 1) == lastCard.getCardRank()) && !(c.colorMatch(lastCard))) {
		    				count++;
		    			}
		    		}
		    	}
		    }
		    
		    if (count == 4) {
		    	return true;
		    } else {
		    	return false;
		    }
		} else {
			return true;
		}
	}

	/**
	 * we are looking for 8 full target piles.
	 * 
	 * @see com.telvorix.solitairefreepack.basegame.SolitaireGame#checkWinner()
	 */
	@Override
	public boolean checkWinner() {
		int fullTargets = 0;

		for (Pile p : pileList) {
			// A target counts as full at 13 cards; eight full targets hold 8 x 13 = 104 cards.
			if (p instanceof TargetPile && p.getCardPile().size() == 13)
				fullTargets++;
		}

		return (fullTargets == 8);
	}

	@Override
	public int helpPointer() {
		// Returns a string resource id for the instructions, not the text itself.
		return R.string.doubleklondikeinstructions;
	}


}
