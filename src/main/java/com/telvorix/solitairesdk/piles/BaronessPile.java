/*
 * Defines a non-expanding tableau pile for pairing. checkLocks keeps only the top card free, and
 * onCheckCustomRules accepts a single card whose rank plus the top card's rank is 13.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BaronessPile extends Pile {

	private static final long serialVersionUID = 3944954550656238441L;
	
	public BaronessPile(CopyOnWriteArrayList<Card> newPile, Integer ID) {
		super(newPile, ID);
		setRuleSet(-2);
		setEmptyRuleSet(0);
		setDrawLockCards(true);
		setAllowExpand(false);
		setPileClass(PileClass.TABLEAU);
		setPileType(PileType.BARONESS_PILE);
	}
	

	public BaronessPile(BaronessPile toCopy)
	{
		super(toCopy);
	}

	@Override
	public Pile copy() {
		return new BaronessPile(this);
	}
	
	/**
	 * Only the top card may pair. An empty pile has no top card to unlock.
	 */
	@Override
	public void checkLocks(SolitaireGame game) {
		lockPile();
		if (size() > 0) getLastCard().unLockCard();
	}
	
	@Override
	public boolean onCheckCustomRules(List<Card> newPile) {
		// Needs a non-empty pile, an unlocked top card and a single incoming card; otherwise the
		// method falls through to false.
		if (size() > 0 && getLastCard().isUnLocked() && newPile.size() == 1) {
			int cardRank = getLastCard().getCardRank();
			// Example: a 5 dropped on an 8 gives 5 + 8 = 13 and is accepted, while a 6 on an 8
			// gives 14 and is refused.
			if ((newPile.get(0).getCardRank() + cardRank) == 13) {
				return true;
			}
		}
		return false;
	}
}
