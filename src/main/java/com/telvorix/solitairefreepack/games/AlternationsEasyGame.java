/*
 * Variant of the Alternations game that keeps its layout and deal, then changes the empty-pile and
 * normal rule-set numbers on every AlternationsPile and points help at its own instructions.
 */
package com.telvorix.solitairefreepack.games;

import android.content.Context;

import com.telvorix.solitairefreepack.R;
import com.telvorix.solitairefreepack.basegame.Pile;
import com.telvorix.solitairefreepack.piles.AlternationsPile;

public class AlternationsEasyGame extends AlternationsGame 
{

	private static final long serialVersionUID = -388545639411857488L;

	public AlternationsEasyGame(Context context) 
	{
		super(context);
	}
	
	@Override
	public void setupPiles()
	{
		super.setupPiles();
		for(Pile p : pileList)
		{
			if (p instanceof AlternationsPile)
			{
				// Must follow super.setupPiles(), since the tableau piles exist in pileList only
				// after the parent adds them.
				p.setEmptyRuleSet(-1);
				p.setRuleSet(5);
			}
		}
	}
	
	@Override
	public int helpPointer()
	{
		return R.string.alternationseasyinstructions;		
	}
	
}
