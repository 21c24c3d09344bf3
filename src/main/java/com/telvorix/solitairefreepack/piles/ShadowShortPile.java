package com.telvorix.solitairefreepack.piles;

import com.telvorix.solitairefreepack.basegame.Card;
import com.telvorix.solitairefreepack.basegame.Pile;

import java.util.concurrent.CopyOnWriteArrayList;

public class ShadowShortPile extends Pile
{

	private static final long serialVersionUID = 6224145012915287858L;
	/**
	 * Not set in the constructor, so it starts false by Java's default and the bonus can be paid
	 * on the first empty check.
	 */
	private boolean scoreTaken;

	public ShadowShortPile(CopyOnWriteArrayList<Card> newPile, int height, int width, int xSt, int ySt, int xSp, int ySp)
	{
		super(newPile, height, width, xSt, ySt, xSp, ySp);
		setDrawLockCards(true);
		setAllowExpand(false);
	}

	@Override
	public void checkLocks()
	{
		if ((size() == 0) && (!isScoreTaken())) {
			gameRef.addScore(1000);
			gameRef.getSoundManager().play(8);
			setScoreTaken(true);
		} else if (size() > 0) {
			lockPile();
			getLastCard().unLockCard();
		}
	}

	public void setScoreTaken(boolean scoreTaken)
	{
		this.scoreTaken = scoreTaken;
	}

	public boolean isScoreTaken()
	{
		return scoreTaken;
	}

}
