/*
 * A reserve pile whose locking depends on the backboneLocked flag. While the flag is set,
 * checkLocks locks every card. Once it is cleared, checkLocks locks all but the last card, so only
 * the top card can be used.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

import java.util.List;

/**
 * 
 * Class for Backbone
 * 
 */
public class BackbonePile extends Pile {
	/**
	 * Starts true in the constructor and is carried over by the copy constructor; callers clear it
	 * to release the top card.
	 */
	private boolean backboneLocked;

	public BackbonePile(List<Card> cardPile, Integer pileId) {
		super(cardPile, pileId);
        setRuleSet(0);
        setEmptyRuleSet(0);
        setBackboneLocked(true);
        setDrawLockCards(true);
        setPileClass(PileClass.RESERVE);
        setPileType(PileType.BACKBONE_PILE);
		
	}

	@Override
	public void checkLocks(SolitaireGame game) {
		// The flag is read on every checkLocks call, so changing it has effect only at the next
		// lock check.
		if (isBackboneLocked()) {
			lockPile();
		} else {
			lockAllButLastCard();
		}
	}

    @Override
    public Pile copy() {
        return new BackbonePile(this);
    }

    /**
	 * @return the backboneLocked
	 */
	public boolean isBackboneLocked() {
		return backboneLocked;
	}

	/**
	 * @param backboneLocked the backboneLocked to set
	 */
	public void setBackboneLocked(boolean backboneLocked) {
		this.backboneLocked = backboneLocked;
	}


    public BackbonePile(BackbonePile pile) {
        super(pile);
        // The flag is copied explicitly because the base Pile copy does not know it.
        backboneLocked = pile.backboneLocked;
    }
}
