/*
 * Reuses the parent's tri-peaks board as is, then, after the parent's setupPiles has added the
 * piles, turns off lock-card drawing on every pyramid-type pile.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitairesdk.R;
import com.telvorix.solitairesdk.basegame.Pile;

public class EverlastingTowersGame extends EverlastingTripeaksGame
{

	@Override
	public int helpPointer()
	{
		return R.array.help_everlasting_towers;
	}

	@Override
	public void setupPiles()
	{
		super.setupPiles();
		for (Pile pile : pileList)
		{
			if (pile.getPileType() == Pile.PileType.PYRAMID)
			{
				pile.setDrawLockCards(false);
			}
		}
	}

}
