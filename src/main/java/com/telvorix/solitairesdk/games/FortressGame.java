/*
 * Sets up a game of four initially empty foundations and ten FreeCellStackPile columns, then
 * positions them for portrait or landscape screens. setupPiles deals the whole tableau and then
 * applies one rule set, one empty rule set and no expansion to every stack column. Portrait puts
 * the foundations in a row above the columns and may shrink the card type when the rows would
 * overlap. Landscape stacks the foundations down column 0 and lines the ten columns up across the
 * top.
 */
package com.telvorix.solitairesdk.games;

import com.lansano.otpublishers.headless.Internal.Helper.c_2;
import com.telvorix.solitairesdk.Grid;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.piles.FoundationPile;
import com.telvorix.solitairesdk.piles.FreeCellStackPile;

import java.util.HashMap;

public class FortressGame extends SolitaireGame
{

	public FortressGame()
	{
		super();
	}

	public FortressGame(FortressGame game)
	{
		super(game);
	}

	@Override
	public boolean checkWinner()
	{
		return fullTargetCheck();
	}

	@Override
	public void setupPiles()
	{

		// Foundations are created with a null base card.
		addPile(new FoundationPile(null, 1));
		addPile(new FoundationPile(null, 2));
		addPile(new FoundationPile(null, 3));
		addPile(new FoundationPile(null, 4));

		// Two columns get 6 cards and eight get 5, for 6+5*8+6 = 52 cards.
		addPile(new FreeCellStackPile(cardDeck.deal(6), 5));
		addPile(new FreeCellStackPile(cardDeck.deal(5), 6));
		addPile(new FreeCellStackPile(cardDeck.deal(5), 7));
		addPile(new FreeCellStackPile(cardDeck.deal(5), 8));
		addPile(new FreeCellStackPile(cardDeck.deal(5), 9));
		addPile(new FreeCellStackPile(cardDeck.deal(5), 10));
		addPile(new FreeCellStackPile(cardDeck.deal(5), 11));
		addPile(new FreeCellStackPile(cardDeck.deal(5), 12));
		addPile(new FreeCellStackPile(cardDeck.deal(5), 13));
		addPile(new FreeCellStackPile(cardDeck.deal(6), 14));

		// Runs after all piles are added, so the rule changes reach every FREE_CELL_STACK column;
		// the foundations are left alone.
		for(Pile pile : pileList)
		{
			if (pile.getPileType() == Pile.PileType.FREE_CELL_STACK)
			{
				pile.setRuleSet(11);
				pile.setEmptyRuleSet(-1);
				pile.setAllowExpand(false);
			}
		}
	}

	@Override
	public int helpPointer()
	{
		// help text resource
		return 2130903180;
	}

	@Override
	public SolitaireGame copy()
	{
		return new FortressGame(this);
	}

	@Override
	public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout layout)
	{
		setCardType(14, layout);
		int sX;
		int sY;
		int eX;
		int eY;
		int hS;

		int t;
		int m;
		
		HashMap<Integer, MapPoint> map = new HashMap<Integer, MapPoint>();

		sX = layout.getxScale(5);
		eX = layout.getxScale(5);
		// Despite their names, sY and eY are x-scaled and serve as the horizontal padding for the
		// four-column foundation row.
		sY = layout.getxScale(35);
		eY = layout.getxScale(35);
		hS = layout.getyScale(18);

		int[] yarray;

		// t is the foundation row's y and m is the stack row's y.
		yarray = layout.getPortraitYArray(this, 2, SolitaireLayout.PortStyle.NORMAL);
		t = yarray[0];
		m = yarray[1];

		// rows too close together: fall back to the small card type
		final float cardThresh = layout.getCardHeight()*1.05f;
		// If the gap between the rows is at most 1.05 card heights, the card type drops to 0 and
		// the rows are recomputed. For example, a card height of 100 gives a threshold of 105, so
		// t=20 and m=110 (gap 90) triggers the switch.
		if((m-t) <= cardThresh) {
			// Skipped when the card type is already 0, so the fallback is applied at most once.
			if(getCardType().getCardType() != 0) {
				setCardType(14, 0, layout);
				yarray = layout.getPortraitYArray(this, 2, SolitaireLayout.PortStyle.NORMAL);
				t = yarray[0];
				m = yarray[1];
			}
		}

		int[] xarray = calculateX(layout.getScreenWidth(), layout.getCardWidth(), 10, sX, eX);
		// Four wider-margined positions for the foundations, centred over the ten stack positions.
		int[] xarray2 = calculateX(layout.getScreenWidth(), layout.getCardWidth(), 4, sY, eY);

		map.put(1,new MapPoint(xarray2[0],t));
		map.put(2,new MapPoint(xarray2[1],t));
		map.put(3,new MapPoint(xarray2[2],t));
		map.put(4,new MapPoint(xarray2[3],t));
		// Stack columns get hS as their last MapPoint value and the foundations get none.
		map.put(5,new MapPoint(xarray[0],m,0,hS));
		map.put(6,new MapPoint(xarray[1],m,0,hS));
		map.put(7,new MapPoint(xarray[2],m,0,hS));
		map.put(8,new MapPoint(xarray[3],m,0,hS));
		map.put(9,new MapPoint(xarray[4],m,0,hS));
		map.put(10,new MapPoint(xarray[5],m,0,hS));
		map.put(11,new MapPoint(xarray[6],m,0,hS));
		map.put(12,new MapPoint(xarray[7],m,0,hS));
		map.put(13,new MapPoint(xarray[8],m,0,hS));
		map.put(14,new MapPoint(xarray[9],m,0,hS));


		return map;
	}

	@Override
	public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout layout)
	{

		// Card type 8 is chosen when ads are shown and 12 otherwise.
		if(layout.isUseAds())
		{
			setCardType(8, layout);
		}
		else
		{
			setCardType(12, layout);
		}

		HashMap<Integer, MapPoint> map = new HashMap<Integer, MapPoint>();

		float sY;

		// The bottom padding is 1.3 control-strip thicknesses, for example 40 gives 52.
		float bY = layout.getControlStripThickness()*1.3f;

		final int hS = layout.getyScale(20);

		switch(layout.getLayout()) {
			case 3: {
				sY = layout.getyScale(3) + layout.getAdHeight();
				break;
			}
			case 4: {
				sY = layout.getControlStripThickness()*0.1f;
				break;
			}
			default: {
				sY = layout.getTextHeight()*1.1f;
			}
		}

		// Eleven columns with zero end padding: column 0 for the foundations and columns 1-10 for
		// the stacks.
		int[] xarray = c_2.i(c_2.h(11).setTotalSize(layout.getScreenWidth()), layout.getCardWidth(), 0, 0).setGridSpaceModifier(Grid.GridSpaceModifier.EVEN).get();
		// Four rows, one per foundation. The stacks use only row 0.
		int[] yarray = c_2.i(c_2.h(4).setTotalSize(layout.getScreenHeight()), layout.getCardHeight(), sY, bY).setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS).get();

		map.put(1,new MapPoint(xarray[0],yarray[0]));
		map.put(2,new MapPoint(xarray[0],yarray[1]));
		map.put(3,new MapPoint(xarray[0], yarray[2]));
		map.put(4,new MapPoint(xarray[0],yarray[3]));
		map.put(5,new MapPoint(xarray[1], yarray[0], 0, hS));
		map.put(6,new MapPoint(xarray[2], yarray[0], 0, hS));
		map.put(7,new MapPoint(xarray[3], yarray[0], 0, hS));
		map.put(8,new MapPoint(xarray[4], yarray[0], 0, hS));
		map.put(9,new MapPoint(xarray[5], yarray[0], 0, hS));
		map.put(10,new MapPoint(xarray[6],yarray[0], 0, hS));
		map.put(11,new MapPoint(xarray[7],yarray[0], 0, hS));
		map.put(12,new MapPoint(xarray[8],yarray[0], 0, hS));
		map.put(13,new MapPoint(xarray[9],yarray[0], 0, hS));
		map.put(14,new MapPoint(xarray[10],yarray[0], 0, hS));

		return map;
	}

}
