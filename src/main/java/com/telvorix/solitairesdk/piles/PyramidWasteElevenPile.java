/*
 * A waste pile where only the top card is free. It accepts a single card when that card's rank and
 * the top card's rank add up to 11.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PyramidWasteElevenPile extends Pile {

	private static final long serialVersionUID = -6390258873498111471L;

	public PyramidWasteElevenPile(CopyOnWriteArrayList<Card> newPile, Integer ID) {
		super(newPile, ID);
		setDrawLockCards(true);
		setPileClass(PileClass.WASTE);
		setPileType(PileType.PYRAMID_WASTE_ELEVEN);
	}

	public PyramidWasteElevenPile(PyramidWasteElevenPile toCopy) {
		super(toCopy);
	}

	@Override
	public Pile copy() {
		return new PyramidWasteElevenPile(this);
	}
	
	@Override
	public void checkLocks(SolitaireGame game) {
		// An empty pile is skipped entirely, so it keeps whatever lock state it had before.
		if (size() > 0) {
            lockPile();
            getLastCard().unLockCard();
        }
	}
	
	@Override
	public boolean checkRules(List<Card> newPile) {		
		// The pile must hold an unlocked top card and the move must be one card. For example, a 4
		// on a 7 passes, a 5 on a 7 fails, and an empty pile refuses everything.
		if (size() > 0 && getLastCard().isUnLocked() && newPile.size() == 1 )
		{
			int existingRank = getLastCard().getCardRank();
			int newCardRank = newPile.get(0).getCardRank();
			if(existingRank + newCardRank == 11) {
				return true;
			}
		}
		return false;
	}
}
