package com.telvorix.solitairefreepack.piles;

import com.telvorix.solitairefreepack.basegame.Card;
import com.telvorix.solitairefreepack.basegame.Pile;

import java.util.concurrent.CopyOnWriteArrayList;

public class PokerSquareDiscardPile extends Pile
{
	private static final long serialVersionUID = 4915421988699187988L;

	public PokerSquareDiscardPile(CopyOnWriteArrayList<Card> newPile, int height, int width, int xSt, int ySt, int xSp, int ySp)
	{
		super(newPile, height, width, xSt, ySt, xSp, ySp);
		setRuleSet(-1);
		setEmptyRuleSet(-1);
		setDrawLockCards(true);
		setAllowExpand(false);
		setEmptyImage(101);
	}

	@Override
	public boolean checkRules(CopyOnWriteArrayList<Card> newPile)
	{
		// A pile of four still accepts a card and reaches five; at five or more, every drop is
		// rejected before the base rules are consulted.
		return (size() > 4 ? false : super.checkRules(newPile));
	}

	@Override
	public void checkLocks()
	{
		lockPile();
	}

}
