/*
 * Tableau pile whose lock check leaves just the top card playable, and sounds a cue when that card
 * was locked before the check.
 */
package com.telvorix.solitairefreepack.piles;

import com.telvorix.solitairefreepack.basegame.Card;
import com.telvorix.solitairefreepack.basegame.Pile;

import java.util.concurrent.CopyOnWriteArrayList;

public class OsmosisTabPile extends Pile
{
	private static final long serialVersionUID = -9027313992150437030L;

	public OsmosisTabPile(CopyOnWriteArrayList<Card> newPile, int height, int width, int xSt, int ySt, int xSp, int ySp)
	{
		super(newPile, height, width, xSt, ySt, xSp, ySp);
		setDrawLockCards(false);
		setRuleSet(0);
		setEmptyRuleSet(0);
	}

	@Override
	public void checkLocks()
	{
		if (size() > 0) {
			// Tested before the unlock, so the sound plays only when a card that was locked
			// becomes the free top card.
			if (getLastCard().isLocked()) {
				gameRef.getSoundManager().play(4);
			}
			lockPile();
			getLastCard().unLockCard();
		}
	}
}
