package com.telvorix.solitairefreepack.piles;

import com.telvorix.solitairefreepack.basegame.Card;
import com.telvorix.solitairefreepack.basegame.Pile;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Grid cell pile whose cards are all locked after every update.
 */
public class PokerSquarePile extends Pile
{
	private static final long serialVersionUID = 6955789435185895861L;

	public PokerSquarePile(CopyOnWriteArrayList<Card> newPile, int height, int width, int xSt, int ySt, int xSp, int ySp)
	{
		super(newPile, height, width, xSt, ySt, xSp, ySp);
		setEmptyImage(108);
		setRuleSet(0);
		setEmptyRuleSet(-1);
		setDrawLockCards(true);
	}

	@Override
	public void checkLocks()
	{
		// Unlike most piles, even the top card is locked here.
		lockPile();
	}

}
