/*
 * A Klondike pile variant that shares AgnesBernauerIIPile's empty-pile target rule but draws
 * locked cards. It recomputes locks itself: checkLocks locks everything, frees the last card, then
 * unlockByRule frees a run above it.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

import java.util.List;

public class AgnesBernauerPile extends KlondikePile {

	private int baseAgnesTarget;
	
	public AgnesBernauerPile(List<Card> cardPile, Integer uniqueId) {
		super(cardPile, uniqueId);
        setEmptyRuleSet(-1);
        setAceKingWrap(true);
        setDrawLockCards(true);
        setPileType(PileType.AGNES_PILE);
	}

    @Override
    public Pile copy() {
        return new AgnesBernauerPile(this);
    }

	@Override
	public boolean checkRules(List<Card> cardList) {
		// An empty pile accepts only a list whose first card has the target rank; a null list is
		// refused.
		if (isEmpty() && (cardList == null || cardList.get(0).getCardRank()!=baseAgnesTarget)) {
			return false;
		}
		return super.checkRules(cardList);
	}

	/**
	 * Walks from the second-to-last card toward the bottom. Each card is unlocked while its colour
	 * differs from the card below and rankDiff(under, upper) is 1. It stops at the first pair that
	 * fails, so every card above that break stays locked.
	 */
	private void unlockByRule() {
		for(int i=size()-2; i>=0; i--) {
			Card upper = getCardPile().get(i);
			Card under = getCardPile().get(i+1);
			if (upper.colorMatch(under) || rankDiff(under,upper) != 1) {
				break;
			}
			upper.unLockCard();
		}
	}

	@Override
	public void checkLocks(SolitaireGame game) {
		// The order matters: lockPile clears earlier unlocks, and unlockByRule needs the last card
		// as its starting point. An empty pile is left untouched.
		if (size()>0) {
			lockPile();
			getLastCard().unLockCard();
			unlockByRule();
		}
	}

	public void setBaseAgnesTarget(int target) {
		this.baseAgnesTarget = target;
	}


    public AgnesBernauerPile(AgnesBernauerPile pile) {
        super(pile);
        baseAgnesTarget = pile.baseAgnesTarget;
    }
}
