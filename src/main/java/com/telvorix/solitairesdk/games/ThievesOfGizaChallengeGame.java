/*
 * Plays the pyramid-of-thieves game with two changes: its pyramid piles get rule set 7 and thieves
 * rules 1 after the parent has built them, and an extra pass after the parent's lock check unlocks
 * cards buried under a same-suit descending run. copy() and the copy constructor clone a game in
 * progress through the parent's copy constructor.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.piles.PyramidOfThievesPile;

import java.util.List;

public class ThievesOfGizaChallengeGame extends PyramidOfThievesGame {

	public ThievesOfGizaChallengeGame() {

	}

	@Override
	public void checkPileLocks(Move m) {
		super.checkPileLocks(m);
		// Runs after super.checkPileLocks, so these unlocks are applied on top of the base result.
		for (Pile pile : pileList) {
			List<Card> cards = pile.getCardPile();
			switch (pile.getPileType()) {
			case PYRAMID_OF_THIEVES:

				// Turn up the underlying card if the card above it is the
				// next lower card in the same suit.
				for (int i = cards.size() - 1; i > 0; --i) {
					// Walks from the top card down and stops at the first pair that breaks the
					// run; e.g. ranks 9, 8, 7 of one suit unlock 8 and then 9, while 9, 5, 4 (5
					// and 4 sharing a suit) unlock only 5.
					Card topCard = cards.get(i);
					Card lowerCard = cards.get(i - 1);
					if (topCard.getCardRank() == lowerCard.getCardRank() - 1
							&& topCard.getCardSuit() == lowerCard.getCardSuit()) {
						lowerCard.unLockCard();
					} else {
						break;
					}
				}

				break;

			default:
				break;
			}
		}
	}

	@Override
	public SolitaireGame copy() {
		return new ThievesOfGizaChallengeGame(this);
	}

	@Override
	public int helpPointer() {
		return 2130903347;
	}

	@Override
	public void setupPiles() {
		super.setupPiles();
		for (Pile pile : pileList) {
			switch (pile.getPileType()) {
			case PYRAMID_OF_THIEVES:
				pile.setRuleSet(7);
				PyramidOfThievesPile pThievesPile = (PyramidOfThievesPile) pile;
				pThievesPile.setPyramidOfThievesRules(1);
				break;
			default:
				break;
			}
		}
	}

	public ThievesOfGizaChallengeGame(ThievesOfGizaChallengeGame g) {
		super(g);
	}


}
