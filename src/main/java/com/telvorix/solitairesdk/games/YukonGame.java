/*
 * Deals and lays out a Yukon game. setupPiles builds four empty foundations (ids 1 to 4) and seven
 * tableau piles (ids 5 to 11) from cardDeck. Each map method turns a SolitaireLayout into card
 * positions keyed by those same ids, so pile ids and map keys must stay in step. Autoplay acts
 * only on YUKON piles, a win is whatever fullTargetCheck reports, and copy builds a new game
 * through the copy constructor.
 */
package com.telvorix.solitairesdk.games;

import com.lansano.otpublishers.headless.Internal.Helper.c_2;
import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.Grid;
import com.telvorix.solitairesdk.basegame.AutoPlay;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.piles.FoundationPile;
import com.telvorix.solitairesdk.piles.YukonPile;

import java.util.ArrayList;
import java.util.HashMap;

public class YukonGame extends SolitaireGame {

	/**
	 * Pile types passed to AutoPlay.autoPlay; only YUKON piles are listed, so foundations are not
	 * among them.
	 */
	static final Pile.PileType[] AUTOPLAY_PILE_TYPES = new Pile.PileType[] {
		Pile.PileType.YUKON
	};
	
	@Override
	public void setupPiles() {
		// Starting score/time setting; both map methods replace it, except the landscape case 4
		// branch, which leaves it as it was.
		setScoreTimeLayout(7);
		// Foundations start with no cards (null) and take ids 1 to 4.
		addPile(new FoundationPile(null,1));
		addPile(new FoundationPile(null,2));
		addPile(new FoundationPile(null,3));
		addPile(new FoundationPile(null,4));
		// Tableau ids 5 to 11 receive 1, 6, 7, 8, 9, 10 and 11 cards, 52 in all, drawn from the
		// deck in this order.
		addPile(new YukonPile(cardDeck.deal(1),5));
		
		Pile pile = new YukonPile(cardDeck.deal(6),6);
		addPile(pile);
		// Locks the first card by index; each later pile locks one more, so piles 6 to 11 each
		// keep five unlocked cards (6 - 1 = 5, 7 - 2 = 5, up to 11 - 6 = 5), and pile 5 locks
		// none.
		pile.get(0).lockCard();

		pile = new YukonPile(cardDeck.deal(7),7);
		addPile(pile);
		pile.get(0).lockCard();
		pile.get(1).lockCard();

		pile = new YukonPile(cardDeck.deal(8),8);
		addPile(pile);
		pile.get(0).lockCard();
		pile.get(1).lockCard();
		pile.get(2).lockCard();

		pile = new YukonPile(cardDeck.deal(9),9);
		addPile(pile);
		pile.get(0).lockCard();
		pile.get(1).lockCard();
		pile.get(2).lockCard();
		pile.get(3).lockCard();

		pile = new YukonPile(cardDeck.deal(10),10);
		addPile(pile);
		pile.get(0).lockCard();
		pile.get(1).lockCard();
		pile.get(2).lockCard();
		pile.get(3).lockCard();
		pile.get(4).lockCard();
		
		pile = new YukonPile(cardDeck.deal(11),11);
		addPile(pile);
		pile.get(0).lockCard();
		pile.get(1).lockCard();
		pile.get(2).lockCard();
		pile.get(3).lockCard();
		pile.get(4).lockCard();
		pile.get(5).lockCard();
		
	}

	@Override
	public int helpPointer() {
		// Fixed id returned as is; YukonIIGame and YukonRevolutionGame return their own values.
		return 2130903384;
	}

	@Override
	public void autoPlay(ArrayList<Move> moves) {
		AutoPlay.autoPlay(this, moves, AUTOPLAY_PILE_TYPES);

	}

	@Override
	public boolean checkWinner() {
		return fullTargetCheck();
	}

	@Override
	public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout layout) {
		
		if(layout.isUseAds()){
			setCardType(13, layout);
		}else{
			setCardType(6,layout);
		}
		
		HashMap<Integer, MapPoint> entry = new HashMap<Integer, MapPoint>();
		final int[] xArray;
		final int[] yArray;
		final int deltaY;
		final float upper;
		final float lower;
		final float topOfBoard;
		final float bottomOfBoard;
		final int rightRightMost;
		final int rightRight;
		
		final int layoutState = layout.getLayout();
		
		boolean mirroMode = layout.isMirrorMode();
		// In mirror mode case 3 and the default branch share 20; otherwise case 3 uses 22 and the
		// default 16.
		if(mirroMode){
			rightRightMost = 20;
			rightRight = 20;
		} 
		else {
			rightRightMost = 22;
			rightRight = 16;
		}
		// Every branch assigns all five final margin and spacing values before the grids are
		// built. Case 3 pushes the board down by the ad height, and case 4 sets no score/time
		// layout.
		switch(layoutState){
		case 3 : {
			upper = layout.getxScale(40);
			lower = layout.getxScale(16);
			topOfBoard = layout.getAdHeight()  + layout.getyScale(5);
			bottomOfBoard = layout.getyScale(2);
			deltaY = layout.getyScale(18);
			setScoreTimeLayout(rightRightMost);
		}
			break;
		case 4 : {
			upper = layout.getxScale(40);
			lower = layout.getxScale(16);
			topOfBoard = layout.getyScale(8);
			// Bottom margin here is half the control strip thickness rather than a y-scale value.
			bottomOfBoard = layout.getControlStripThickness() * 0.5f;
			deltaY = layout.getyScale(18);
		}
			break; 
		default : {
			upper = layout.getxScale(11);
			lower = layout.getxScale(11);
			topOfBoard = layout.getyScale(10);
			bottomOfBoard = layout.getyScale(7);
			deltaY = layout.getyScale(20);
			setScoreTimeLayout(rightRight);
		}
			break; 

		}
		
		// Eight x positions across the screen width: columns 0 to 6 hold the tableau and column 7
		// the foundations. The spacing entry at index 6 gets a 2.0 multiplier.
		xArray = c_2.i(c_2.h(8)
					.setTotalSize(layout.getScreenWidth()), layout.getCardWidth(), upper, lower)
				.setSpaceModifier(6, Grid.MODIFIER.MULTIPLIER, 2.0f)
				.setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS)
				.get();

		// Four y positions down the screen height, one per foundation; the tableau uses only the
		// first, yArray[0].
		yArray = c_2.z(
						c_2.h(4)
							.setTotalSize(layout.getScreenHeight()), 
						layout.getCardHeight(), topOfBoard, bottomOfBoard, 
						Grid.GridSpaceModifier.ALL_OBJECTS);
		
		//foundation
		entry.put(1, new MapPoint(xArray[7], yArray[0],0, 0));
		// Foundations stack down the last column in rows 0 to 3, with 0 for both MapPoint step
		// values.
		entry.put(2, new MapPoint(xArray[7], yArray[1],0, 0));
		entry.put(3, new MapPoint(xArray[7], yArray[2],0, 0));
		entry.put(4, new MapPoint(xArray[7], yArray[3],0, 0));
		
		//playing pile
		entry.put(5, new MapPoint(xArray[0], yArray[0],0, deltaY));
		// Tableau piles share the top row and pass deltaY as the fourth MapPoint value: 18 y-scale
		// units in cases 3 and 4, 20 otherwise.
		entry.put(6, new MapPoint(xArray[1], yArray[0],0, deltaY));
		entry.put(7, new MapPoint(xArray[2], yArray[0],0, deltaY));
		entry.put(8, new MapPoint(xArray[3], yArray[0],0, deltaY));
		entry.put(9, new MapPoint(xArray[4], yArray[0],0, deltaY));
		entry.put(10, new MapPoint(xArray[5], yArray[0],0, deltaY));
		entry.put(11, new MapPoint(xArray[6], yArray[0],0, deltaY));
		
		return entry;
	}

	@Override
	public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout layout) {
		setCardType(4,layout);
		HashMap<Integer, MapPoint> entry = new HashMap<Integer, MapPoint>();
		final int[] xArray;
		final int[] yArray;
		int deltaY;
		
		
		final float upper;
		final float lower;
		
		setScoreTimeLayout(2);

			upper = layout.getxScale(2);
			lower = layout.getxScale(2);
			// All three branches give the same deltaY of 20 y-scale units, so the layout number
			// does not change it here.
			switch(layout.getLayout()){
			case 5 :  {
				deltaY = layout.getyScale(20);
			}
				break;
			case 6 :  {
				deltaY = layout.getyScale(20);
			}
				break;
			default : {
				deltaY = layout.getyScale(20);
			}
			}
			
			// Two rows: yArray[0] for the foundations and yArray[1] for the tableau.
			yArray = layout.getPortraitYArray(this, 2, SolitaireLayout.PortStyle.NORMAL);
			// Seven columns with equal 2 x-scale margins on each side.
			xArray = calculateX(layout.getScreenWidth(), layout.getCardWidth(), 7, upper, lower);

		int g = 0;
		//foundation
		entry.put(1, new MapPoint(xArray[g], yArray[0],0, 0));
		// g steps by two, placing foundations 1 to 4 over columns 0, 2, 4 and 6, the last valid
		// index of the seven-entry xArray.
		++g;++g;
		entry.put(2, new MapPoint(xArray[g], yArray[0],0, 0));
		++g;++g;
		entry.put(3, new MapPoint(xArray[g], yArray[0],0, 0));
		++g;++g;
		entry.put(4, new MapPoint(xArray[g], yArray[0],0, 0));
		
		//playing pile
		g = 0;
		// Tableau piles 5 to 11 fill columns 0 to 6 in order on the second row.
		entry.put(5, new MapPoint(xArray[g], yArray[1],0, deltaY));++g;
		entry.put(6, new MapPoint(xArray[g], yArray[1],0, deltaY));++g;
		entry.put(7, new MapPoint(xArray[g], yArray[1],0, deltaY));++g;
		entry.put(8, new MapPoint(xArray[g], yArray[1],0, deltaY));++g;
		entry.put(9, new MapPoint(xArray[g], yArray[1],0, deltaY));++g;
		entry.put(10, new MapPoint(xArray[g], yArray[1],0, deltaY));++g;
		entry.put(11, new MapPoint(xArray[g], yArray[1],0, deltaY));
		
		return entry;
	}

	@Override
	public boolean isCardNeeded(Card card) {
		// Delegates to AutoPlay with this game and 2 as its last argument; YukonRevolutionGame
		// makes the same call.
		return AutoPlay.goodMoveBaseOrBasePlusOneRankUpSuitAlternate(this,card,2);
	}

	@Override
	public SolitaireGame copy() {
		// YukonGame has no instance fields, so the copy constructor only hands the source to
		// SolitaireGame.
		return new YukonGame(this);
	}


	public YukonGame() {
	}

	public YukonGame (YukonGame copy) {
		super(copy);
	}

}
