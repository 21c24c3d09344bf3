/*
 * A Montana variant that narrows the suits. setSuits changes suit values 1 and 2 into 4 and 3, so
 * no card keeps suit 1 or 2.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitairesdk.R;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

public class Montana2SuitGame extends MontanaGame {
	public Montana2SuitGame() {
    }

	@Override
	public int helpPointer() {
		return R.array.formatted_montana2Suit_help;
	}
	
	@Override
	public SolitaireGame copy() {
		return new Montana2SuitGame(this);
	}

	public Montana2SuitGame(Montana2SuitGame another) {
		super(another);
	}

	@Override
	public void setSuits(){
		// Each card is checked in turn; a card changed from suit 1 to suit 4 does not match the
		// later check for 2, so no card is remapped twice.
		for (Card c : cardDeck.cards) {
			if (c.getCardSuit() == 1)
				c.setCardSuit(4);
			if (c.getCardSuit() == 2)
				c.setCardSuit(3);
		}
	}
}
