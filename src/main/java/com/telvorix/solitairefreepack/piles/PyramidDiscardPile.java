package com.telvorix.solitairefreepack.piles;

import com.telvorix.solitairefreepack.basegame.Card;
import com.telvorix.solitairefreepack.basegame.Pile;

import java.util.concurrent.CopyOnWriteArrayList;

public class PyramidDiscardPile extends Pile
{
	private static final long serialVersionUID = -958409305275986668L;

	public PyramidDiscardPile(CopyOnWriteArrayList<Card> newPile, int height, int width, int xSt, int ySt, int xSp, int ySp)
	{
		super(newPile, height, width, xSt, ySt, xSp, ySp);
		setDrawLockCards(true);
	}

	@Override
	public void checkLocks()
	{
		// An empty pile is left untouched.
		if (size() > 0) {
			lockPile();
			getLastCard().unLockCard();
		}
	}
}
