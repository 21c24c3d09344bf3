package com.telvorix.solitairefreepack.piles;

import com.telvorix.solitairefreepack.basegame.Card;
import com.telvorix.solitairefreepack.basegame.Pile;

import java.util.concurrent.CopyOnWriteArrayList;

public class ShadowPile extends Pile
{

	private static final long serialVersionUID = -4076329969408105791L;
	/**
	 * Cleared in the constructor and set to true once the bonus has been paid.
	 */
	private boolean scoreTaken;

	public ShadowPile(CopyOnWriteArrayList<Card> newPile, int height, int width, int xSt, int ySt, int xSp, int ySp)
	{
		super(newPile, height, width, xSt, ySt, xSp, ySp);
		setDrawLockCards(true);
		setScoreTaken(false);
		setAllowExpand(false);
	}

	@Override
	public void checkLocks()
	{
		if ((size() == 0) && (!isScoreTaken())) {
			gameRef.addScore(2000);
			gameRef.getSoundManager().play(8);
			setScoreTaken(true);
		} else if (size() > 0) {
			lockPile();
			getLastCard().unLockCard();
		}
	}

	public final void setScoreTaken(boolean scoreTaken)
	{
		this.scoreTaken = scoreTaken;
	}

	public boolean isScoreTaken()
	{
		return (scoreTaken);
	}
}
