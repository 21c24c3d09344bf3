/*
 * Variant of FreeCellGame that keeps the parent's layout. After the piles are built, it sets rule
 * set 7 and lock rule 2 on each FreeCellStackPile, and it uses its own help text.
 */
package com.telvorix.solitairefreepack.games;

import android.content.Context;

import com.telvorix.solitairefreepack.R;
import com.telvorix.solitairefreepack.basegame.Pile;
import com.telvorix.solitairefreepack.piles.FreeCellStackPile;

public class BakersGameGame extends FreeCellGame 
{

	private static final long serialVersionUID = 3974711094039700539L;

	public BakersGameGame(Context context) 
	{
		super(context);

	}
	@Override
	public void setupPiles()
	{
		super.setupPiles();
		for(Pile p : pileList)
		{
			if (p instanceof FreeCellStackPile)
			{
				p.setRuleSet(7);
				((FreeCellStackPile)p).setCheckLocksRule(2);
			}
		}
	}
	
	@Override
	public int helpPointer()
	{
		return R.string.bakersgameinstructions;		
	}
}
