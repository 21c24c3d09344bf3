/*
 * Aces Up variant. Its move check allows a card when another pile's top card shares its rank, or
 * shares its suit and outranks it with aces high. Both checks skip the given pile and piles 5 and
 * 6. The game is won once pile 5 holds 52 cards.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

/**
 * Variant of the Aces Up game
 */
public class IdiotsDelightGame extends AcesUpGame {
	@Override
	public SolitaireGame copy() {
		return new IdiotsDelightGame(this); 
	}

	public IdiotsDelightGame(IdiotsDelightGame game) {
		super(game);
	}

	public IdiotsDelightGame() {
	}

	/**
	 * True when some other pile's top card has the same suit as card and a higher rank.
	 */
	private boolean isLowerRankSameSuit(Pile pile, Card card) {
		if (card == null) return false;
		for (Pile p : pileList) {
			if (p == pile || p == getPile(6) || p == getPile(5)) continue;
			if (p.size() > 0) {
				if (card.getCardSuit() == p.get(p.size()-1).getCardSuit()) {
					int newCardRank = card.getCardRank();
					int pileCardRank = p.get(p.size()-1).getCardRank();
					// Aces count as 14. A 5 against a top ace gives 5 < 14, which is true; an ace
					// against a top king gives 14 < 13, which is false.
					if (newCardRank == 1) newCardRank = 14;
					if (pileCardRank == 1) pileCardRank = 14;
					if (newCardRank < pileCardRank) {
						return true;
					}
				}
			}
		}
		return false;
	}
	
	private boolean isSameRank(Pile pile, Card card) {
		if (card == null) return false;
		for (Pile p : pileList) {
			if (p == pile || 
				p == getPile(6) || 
				p == getPile(5)) continue;
			if (p.size() > 0) {
				// Compares rank only, so a top card of any suit with the same rank qualifies.
				if (card.getCardRank() == p.get(p.size()-1).getCardRank()) {
					return true;
				}
			}
		}
		return false;		
	}
	
	
	@Override
	public boolean checkRules(Pile pile, Card nextCard) {
		if (nextCard == null) return false;
		// The suit test runs first and the rank test second; either one alone allows the move.
		if (isLowerRankSameSuit(pile,nextCard)) return true;
		if (isSameRank(pile,nextCard)) return true;
		return false;
	}
	@Override
	public boolean checkWinner() {
		return getPile(5).size() == 52;
	}
	@Override
	public int helpPointer() {
		return 2130903209;
	}
	
}
