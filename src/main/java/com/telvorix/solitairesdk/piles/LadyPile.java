/*
 * A non-expandable reserve pile where only the top card is free. checkLocks locks the pile and,
 * when it holds cards, unlocks the last one, so play always comes from the end.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

import java.util.concurrent.CopyOnWriteArrayList;

public class LadyPile extends Pile {

	private static final long serialVersionUID = 2354341169337680340L;

	public LadyPile(CopyOnWriteArrayList<Card> newPile, Integer ID) {
		super(newPile, ID);
		setAllowExpand(false);
		setPileClass(PileClass.RESERVE);
		setPileType(PileType.LADY);
	}

	public LadyPile(LadyPile toCopy) {
		super(toCopy);
	}

	@Override
	public Pile copy() {
		return new LadyPile(this);
	}
	
	@Override
	public void checkLocks(SolitaireGame game) {
		lockPile();
		if(size() > 0)
			getLastCard().unLockCard();
	}
}
