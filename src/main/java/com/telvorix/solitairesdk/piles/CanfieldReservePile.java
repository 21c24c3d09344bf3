/*
 * A reserve pile whose lock pass turns every card face down and locks it, then unlocks only the
 * top card, so the top card is the only one left movable after each check.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

import java.util.List;

public class CanfieldReservePile extends Pile {

	/**
	 * Default Constructor
	 * 
	 * @param cards
	 *            - cards
	 * @param pileID
	 *            the pile's id
	 */
	public CanfieldReservePile(List<Card> cards, Integer pileID) {
		super(cards, pileID);
		setRuleSet(0);
		setEmptyRuleSet(0);
		setPileClass(PileClass.RESERVE);
		setPileType(Pile.PileType.CANFIELD_RESERVE);
	}

	@Override
	public void checkLocks(SolitaireGame game) {
		if (size() > 0) {
			for (Card card : getCardPile()) {
				card.lockCard();
				card.setFaceUp(false);
			}
			// The size check above keeps this from reaching getLastCard on an empty pile, where
			// there is no card to unlock.
			getLastCard().unLockCard();
		}
	}

	@Override
	public Pile copy() {
		return new CanfieldReservePile(this);
	}

    /**
     * Copy Constructor
     *
     * @param canPile the pile to copy
     */
    public CanfieldReservePile(CanfieldReservePile canPile) {
        super(canPile);
    }

}
