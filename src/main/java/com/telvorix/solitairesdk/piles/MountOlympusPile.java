/*
 * Pile of type MOUNT_OLYMPUS that computes its own locks. checkLocks locks the pile and unlocks
 * the top card. It then unlocks each lower card while that card shares the suit of the card above
 * it and rankDiff(above, below) equals 2, stopping at the first card that fails.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

import java.util.List;

public class MountOlympusPile extends Pile {

	public MountOlympusPile(List<Card> pile, Integer initialSubPileSize) {
		super(pile, initialSubPileSize);
		
		setEmptyImage(111);
		setEmptyRuleSet(-1);
		setDrawLockCards(true);

		setRuleSet(15);
		
		setPileType(PileType.MOUNT_OLYMPUS);
	}

	@Override
	public void checkLocks(SolitaireGame game) {
		
		if (size() > 0) {
			 lockPile();
			// unlock last card
			getLastCard().unLockCard();
		}			
		
		// With fewer than two cards there is no pair to compare, so only the top-card unlock
		// applies.
		if(size() > 1) {
			for( int i = getCardPile().size()-2; i >= 0; i--) {
				Card first = getCardPile().get(i);
				Card second = getCardPile().get(i+1);
				if ( (rankDiff(second, first) == 2) &&
						first.getCardSuit() == second.getCardSuit()) {
					first.unLockCard();
				} else {
					first.lockCard();
					// After the break, cards further down keep the state lockPile() gave them.
					break;	
				}
			}
		}
	}	
	@Override
	public Pile copy() {
		return new MountOlympusPile( 
				this);
	}	

	public MountOlympusPile(MountOlympusPile sourcePile) {
		super(sourcePile);
	}	
}
