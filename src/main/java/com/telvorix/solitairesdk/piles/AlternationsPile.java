/*
 * A tableau pile that starts fully locked with every other card face up. On each checkLocks it
 * locks all cards, then unlocks and turns up the last card. It then unlocks upward through face-up
 * cards that are one rank higher than the card below. Under rule set 6 those cards must also
 * differ in colour.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

import java.util.List;

public class AlternationsPile extends Pile {

	public AlternationsPile(List<Card> cardPile, Integer uId) {
		super(cardPile, uId);
        setRuleSet(6);
        setEmptyRuleSet(101);
        setDrawLockCards(false);
        setAllowExpand(false);
        // Locking comes before the flip, so the face-up cards are still locked until checkLocks
        // runs.
        lockPile();
		flipEveryOtherCard();
        setPileClass(PileClass.TABLEAU);
        setPileType(PileType.ALTERNATIONS);
        setPileStateSaveRule(1); //saving rules

	}

	/**
	 * The post-increment makes indices 0, 2, 4 and so on face up; odd indices keep their current
	 * face state.
	 */
	private void flipEveryOtherCard() {
		int counter=0;
		for(Card curCard : getCardPile()) {
			if (counter++ % 2 == 0) {
				curCard.setFaceUp(true);
			}
		}
	}

	@Override
	public void checkLocks(SolitaireGame game) {
		// Rule set 6 needs alternating colours. Any other rule set needs only the rank step, so
		// the two branches differ in that one condition.
		if (getRuleSet() == 6) {
			if (size() > 0) {
		        for(Card card : getCardPile()) {
		            card.setCardLock(1);
		        }
		        // setCardLock(0) is the unlocked state, since the loop below tests
		        // under.isUnLocked() starting from this card.
		        getCardPile().get(getCardPile().size()-1).setCardLock(0);
		        getCardPile().get(getCardPile().size()-1).setFaceUp(true);
				if (size() > 1) {
					// There is no break, but each card needs the card below it already unlocked.
					// Once one card fails, every card above it fails too. Example: face-up ranks
					// 9, 8, 7 in alternating colours from top to bottom all end unlocked; a
					// face-down 8 would leave the 9 locked.
					for(int i= (getCardPile().size()-2); i>=0; i--) {
						Card upper = getCardPile().get(i);
		                Card under = getCardPile().get(i+1);
						if (upper.isFaceUp() && upper.isLocked() 
								&& under.isUnLocked() 
								&& upper.getCardRank() == under.getCardRank()+1
								&& !upper.colorMatch(under)) {
							upper.setCardLock(0);
						}
					}
				}
			}
		} else {
			if (size() > 0) {
		        for(Card card : getCardPile()) {
		            card.setCardLock(1);
		        }
		        getCardPile().get(getCardPile().size()-1).setCardLock(0);
		        getCardPile().get(getCardPile().size()-1).setFaceUp(true);
				if (size() > 1) {
					for(int i= (getCardPile().size()-2); i>=0; i--) {
						Card upper = getCardPile().get(i);
		                Card under = getCardPile().get(i+1);
						if (upper.isFaceUp() && upper.isLocked() 
								&& under.isUnLocked() 
								&& upper.getCardRank() == under.getCardRank()+1) {
							upper.setCardLock(0);
						}
					}
				}
			}
		}

	}

    @Override
    public Pile copy() {
        return new AlternationsPile(this);
    }

    public AlternationsPile(AlternationsPile pile) {
        super(pile);
    }
}
