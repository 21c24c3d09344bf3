package com.telvorix.solitairefreepack.piles;

import com.telvorix.solitairefreepack.basegame.Card;
import com.telvorix.solitairefreepack.basegame.Pile;

import java.util.concurrent.CopyOnWriteArrayList;

public class PyramidPile extends Pile
{
	private static final long serialVersionUID = -3830188631327960638L;

	public PyramidPile(CopyOnWriteArrayList<Card> newPile, int height, int width, int xSt, int ySt, int xSp, int ySp)
	{
		super(newPile, height, width, xSt, ySt, xSp, ySp);
		setDrawLockCards(true);
	}

	@Override
	public void checkLocks()
	{
		if (size() > 0) {
			if (gameRef.touchedPyramidPile(this) == gameRef.floatingPile) {
				getLastCard().unLockCard();
			} else {
				getLastCard().lockCard();
			}
		}
	}

	@Override
	public boolean checkRules(CopyOnWriteArrayList<Card> newPile)
	{
		// Example: an unlocked top 6 accepts a dropped 7, since 6 + 7 = 13, but an empty pile
		// accepts nothing.
		return (((size() > 0) && (getLastCard().isUnLocked()) && (newPile.size() == 1) && ((getLastCard().getCardRank() + newPile.get(0).getCardRank()) == 13)) ? true
				: false);
	}

}
