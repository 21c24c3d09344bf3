package com.telvorix.solitairefreepack.piles;

import com.telvorix.solitairefreepack.basegame.Card;

import java.util.concurrent.CopyOnWriteArrayList;

public class PyramidUnDealtPile extends UnDealtPile
{
	private static final long serialVersionUID = 299055067737803357L;

	public PyramidUnDealtPile(CopyOnWriteArrayList<Card> newPile, int hieght, int width, int xSt, int ySt, int xSp, int ySp)
	{
		super(newPile, hieght, width, xSt, ySt, xSp, ySp);
	}

	@Override
	public int getScore(int gameState)
	{
		// One point per remaining card, and only in game state 3.
		return (gameState == 3) ? (size() * 1) : 0;
	}

	@Override
	public void addPile(CopyOnWriteArrayList<Card> newPile)
	{
		// New cards go underneath the existing ones rather than on top.
		addUnderPile(newPile);

	}

}
