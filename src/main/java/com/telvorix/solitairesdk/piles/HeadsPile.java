/*
 * A tableau pile with a numbered rule set, empty rule set -1, an empty-pile image and lock-drawing
 * turned on. checkLocks hands off to lockAllButLastCard, so only the last card stays playable.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

import java.util.concurrent.CopyOnWriteArrayList;

public class HeadsPile extends Pile {

	private static final long serialVersionUID = -8198188704859018924L;

	public HeadsPile(CopyOnWriteArrayList<Card> newPile, Integer ID) {
		super(newPile, ID);
		setEmptyImage(111);
		setDrawLockCards(true); 
		setEmptyRuleSet(-1);
		setRuleSet(11);
		setPileClass(PileClass.TABLEAU);
		setPileType(PileType.HEADS);
	}

	public HeadsPile(HeadsPile toCopy) {
		super(toCopy);
	}

	@Override
	public Pile copy() {
		return new HeadsPile(this);
	}

	@Override
	public void checkLocks(SolitaireGame game) {
		lockAllButLastCard();
	}
}
