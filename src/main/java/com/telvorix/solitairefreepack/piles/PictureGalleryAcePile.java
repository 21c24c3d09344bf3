package com.telvorix.solitairefreepack.piles;

import com.telvorix.solitairefreepack.basegame.Card;
import com.telvorix.solitairefreepack.basegame.Pile;

import java.util.concurrent.CopyOnWriteArrayList;

public class PictureGalleryAcePile extends Pile
{
	private static final long serialVersionUID = 8140208862941710243L;

	public PictureGalleryAcePile(CopyOnWriteArrayList<Card> newPile, int height, int width, int xSt, int ySt, int xSp, int ySp)
	{
		super(newPile, height, width, xSt, ySt, xSp, ySp);
		setDrawLockCards(true);
		setAllowExpand(false);
	}

	@Override
	public boolean checkRules(CopyOnWriteArrayList<Card> newPile)
	{
		// Multi-card drops are rejected, and rank 1 is the ace, so only a lone ace passes.
		return (((newPile.size() == 1) && (newPile.get(0).getCardRank() == 1)) ? true : false);
	}

	@Override
	public void checkLocks()
	{
		lockPile();
	}

	@Override
	public int getScore(int gameState)
	{
		return (gameState == 3 ? size() * 1 : 0);
	}

}
