/*
 * A pile whose lock pass locks every card, unlocks the top card and turns it face up, then walks
 * downward unlocking each face-up card that is one rank above the unlocked card resting on it.
 * Under rule set 6 the two cards must also differ in color; any other rule set goes by rank alone.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

import java.util.List;

public class ChurchillPile extends Pile {

	/**
	 * Default Constructor
	 * 
	 * @param cards
	 *            - cards
	 * @param pileID
	 *            the pile's id
	 */
	public ChurchillPile(List<Card> cards, Integer pileID) {
		super(cards, pileID);
		setRuleSet(6);
		setEmptyRuleSet(101);
		setEmptyImage(111);
		setPileType(Pile.PileType.CHURCHILL_PILE);
		setPileStateSaveRule(1);
	}

	@Override
	public void checkLocks(SolitaireGame game) {
		if (getRuleSet() == 6) {
			if (size() > 0) {
				for (Card cards : getCardPile()) {
					cards.setCardLock(1);
				}
				getCardPile().get(getCardPile().size() - 1).setCardLock(
						0);
				getCardPile().get(getCardPile().size() - 1).setFaceUp(true);
				if (size() > 1) {
					// Walking from second-from-top down lets each unlock feed the next test, and
					// the chain stops for good at the first failing card because every card below
					// then rests on a locked one; red 9 under black 8 under red 7 unlocks all
					// three.
					for (int i = getCardPile().size() - 2; i >= 0; i--) {
						Card curCard = getCardPile().get(i);
						Card curCardP1 = getCardPile().get(i + 1);
						if (curCard.isFaceUp() && curCard.isLocked()
								&& curCardP1.isUnLocked()
								&& curCard.getCardRank() == curCardP1
										.getCardRank() + 1
								&& !curCard.colorMatch(curCardP1)) {
							curCard.setCardLock(0);
						}
					}
				}
			}
		} else {
			if (size() > 0) {
				for (Card cards : getCardPile()) {
					cards.setCardLock(1);
				}
				getCardPile().get(getCardPile().size() - 1).setCardLock(
						0);
				getCardPile().get(getCardPile().size() - 1).setFaceUp(true);
				if (size() > 1) {
					// Same downward walk, without the color test.
					for (int i = getCardPile().size() - 2; i >= 0; i--) {
						Card curCard = getCardPile().get(i);
						Card curCardP1 = getCardPile().get(i + 1);
						if (curCard.isFaceUp() && curCard.isLocked()
								&& curCardP1.isUnLocked()
								&& curCard.getCardRank() == curCardP1
										.getCardRank() + 1) {
							curCard.setCardLock(0);

						}
					}
				}
			}
		}
	}

	@Override
	public Pile copy() {
		return new ChurchillPile(this);
	}

    /**
     * Copy Constructor
     *
     * @param cp the pile
     */
    public ChurchillPile(ChurchillPile cp) {
        super(cp);
    }

}
