/*
 * Sets up and lays out a clock-style game: twelve foundation piles (IDs 1–12), each seeded with
 * one card taken from the deck by suit and rank, and eight tableau piles (13–20) of five dealt
 * cards each. The game is won once the tableau is empty. Both screen maps place the twelve
 * foundations on a circle with a radius of three card widths, using the same angle formula, and
 * size the grid rows and columns around them to fit that circle. The tableau piles go in columns
 * beside the ring in landscape and in a band below it in portrait.
 */
package com.telvorix.solitairesdk.games;

import com.lansano.otpublishers.headless.Internal.Helper.c_2;
import com.telvorix.solitairesdk.Grid;
import com.telvorix.solitairesdk.PileFactory;
import com.telvorix.solitairesdk.R;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;

import java.util.HashMap;

public class GrandfathersClockGame extends SolitaireGame {

	public GrandfathersClockGame() {
	}


	@Override
	public boolean checkWinner() {
		return emptyTableauCheck();
	}

	@Override
	public SolitaireGame copy() {
		return new GrandfathersClockGame(this);
	}

	@Override
	public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout layout) {
		if(layout.isUseAds())
			setCardType(19, layout);
		else
			setCardType(5, layout);

        Grid grid, targetGrid;
		int[] xi, yi;
		
		HashMap<Integer, MapPoint> map = new HashMap<Integer, MapPoint>();
		// nudge is the clock radius, so the ring spans six card widths before the width of a card
		// itself is added.
		int nudge = layout.getCardWidth() * 3;
		int fanOutY = layout.getyScale(16);
		// nudgeL is seven card widths, the ring's diameter plus one card, and it widens the first
		// grid column, which holds the clock.
		int nudgeL = layout.getCardWidth() + layout.getCardWidth() * 6;
		// yDelta is the height of a tableau pile fanned four times: one card plus four fanOutY
		// steps.
		int yDelta = layout.getCardHeight() + fanOutY * 4;

		float xLMargin, xRMargin, controlPosition, topMargin;
		// Layout 3 puts 1.1 ad heights into the top margin and reserves nothing at the bottom;
		// layout 4 keeps a small top margin and reserves 0.3 of an ad height at the bottom; other
		// layouts reserve the control strip at the bottom.
		if(layout.getLayout() == 3){
			xLMargin = layout.getxScale(50);
			xRMargin = layout.getxScale(40);
			topMargin = layout.getAdHeight() * 1.1f;
			controlPosition = 0;
		}else if(layout.getLayout() == 4){
			xLMargin = layout.getxScale(50);
			xRMargin = layout.getxScale(40);
			topMargin = layout.getyScale(5);
			controlPosition = layout.getAdHeight() * 0.3f;
		}else{
			xLMargin = layout.getxScale(20);
			xRMargin = layout.getxScale(5);
			topMargin = layout.getyScale(10);
			controlPosition = layout.getControlStripThickness() * 1.1f;
		}

		grid = c_2.C(c_2.h(5).setDefaultObjectSize(layout.getCardWidth()), layout.getScreenWidth(), xLMargin, xRMargin)
                .setObjectSize(0, layout.getCardWidth() * 0.3f + nudgeL)
                .setObjectSize(1, layout.getCardWidth() * 1.3f)
                .setObjectSize(2, layout.getCardWidth() * 1.3f)
                .setObjectSize(3, layout.getCardWidth() * 1.3f)
                .setSpaceModifier(Grid.MODIFIER.MULTIPLIER, 5.5f, 0)
                .setSpaceModifier(Grid.MODIFIER.MULTIPLIER, 0, 4);
        xi = grid.get();

        targetGrid = c_2.C(c_2.h(2).setDefaultObjectSize(yDelta), layout.getScreenHeight(), topMargin, controlPosition)
                .setObjectSize(0, layout.getCardHeight() * 0.8f + yDelta);

		yi = targetGrid.get();


		int targetId = 1;
		double targetRadius = nudge;
		// tCenterY is the ring's top edge: it takes the midpoint between the end of the first band
		// (yi[0] + yDelta) and yi[1], then moves up by half a card and one radius, so the ring,
		// which spans two radii downward, is centred on that midpoint.
		int tCenterY = yi[0] + yDelta + (int)((yi[1] - (yi[0] + yDelta)) * 0.5f) - (int)(layout.getCardHeight() * 0.5 + targetRadius);
		//the twelve foundation piles are placed around a circle like the hours of a clock
		for(int i = 1; i <= 12; i++){
			// The angle starts at π/3 for pile 1 and drops by π/6 per pile, so pile 3 lands at 0
			// (right edge), pile 6 at −π/2 (bottom) and pile 12 at −3π/2 (top), as on a clock
			// face.
			double incrAngel = (Math.PI / 3) - (i - 1) * Math.PI / 6;
			// x runs from 0 to 2r and y from −2r to 0, and subtracting y from tCenterY turns it
			// into screen coordinates; with a card width of 100 (r = 300), pile 3 gets x = 600 and
			// y = −300 and lands at (xi[0] + 600, tCenterY + 300).
			int x = (int)(Math.cos(incrAngel) * targetRadius + targetRadius);
			int y = (int)(Math.sin(incrAngel) * targetRadius - targetRadius);
			map.put(targetId, new MapPoint(xi[0] + x, tCenterY - y, 0, 0));
			targetId++;
		}

		// pTempY, a tenth of a card above the second row, is handed on for the upper tableau row,
		// and wTempY, the screen bottom minus the reserved control area, for the lower row.
		int pTempY = (int) (yi[1] - layout.getCardHeight() * 0.1f);
		int wTempY = (int) (layout.getScreenHeight() - controlPosition);
		if(layout.getLayout() == 1){
			setScoreTimeLayout(16);
		}

		// Each call returns an Integer that goes into the next call, and the value left after the
		// last call keys the eighth tableau pile, which is capped at wTempY.
		Integer pTemp = c_2.k(new MapPoint(xi[1], yi[0], 0, fanOutY), pTempY, map, 13, 14);
		pTemp = c_2.k(new MapPoint(xi[2], yi[0], 0, fanOutY), pTempY, map, pTemp, 15);
		pTemp = c_2.k(new MapPoint(xi[3], yi[0], 0, fanOutY), pTempY, map, pTemp, 16);
		pTemp = c_2.k(new MapPoint(xi[4], yi[0], 0, fanOutY), pTempY, map, pTemp, 17);
		pTemp = c_2.k(new MapPoint(xi[1], yi[1], 0, fanOutY), wTempY, map, pTemp, 18);
		pTemp = c_2.k(new MapPoint(xi[2], yi[1], 0, fanOutY), wTempY, map, pTemp, 19);
		pTemp = c_2.k(new MapPoint(xi[3], yi[1], 0, fanOutY), wTempY, map, pTemp, 20);
		map.put(pTemp, new MapPoint(xi[4], yi[1], 0, fanOutY).setMaxHeight(wTempY));
	

		return map;
	}

	@Override
	public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout layout) {

        Grid grid, tGrid;
		int[] xi, yi, clockX;

		setCardType(5, 0, layout);

		HashMap<Integer, MapPoint> map = new HashMap<Integer, MapPoint>();
		int nudge = layout.getCardWidth() * 3;
		int screenHeight = layout.getScreenHeight();
		int adHeight = layout.getAdHeight();
		int fullHeight = screenHeight + adHeight;

		float controlPosition, topMargin, foundationMargin;
		int fanOutY, rows;
		
		float resizeH;
		if(layout.getLayout() == 6){
			// The height-to-width ratio is divided by 1.7777778 and capped at 1; for example, a
			// 1600 by 1000 screen gives 1.6 / 1.7777778 = 0.9, squared 0.81, while a taller screen
			// stays at 1. Layout 6 counts the ad height in this ratio.
			resizeH = Math.min((float) fullHeight / layout.getScreenWidth() / 1.7777778f, 1.0f);
		} else {
			resizeH = Math.min((float) screenHeight / layout.getScreenWidth() / 1.7777778f, 1.0f);
		}
		float resizeSquared = resizeH * resizeH;
		
		if(layout.getLayout() == 5){
			topMargin = c_2.a(layout, 1.1f, adHeight);
			controlPosition = layout.getControlStripThickness() * 1.1f;
			foundationMargin = layout.getCardHeight() * 0.3f * resizeSquared;
			
			fanOutY = layout.getyScale(16);
			// The compound assignment truncates back to int, so 16 × 0.81 becomes 12.
			fanOutY *= resizeSquared; 
			// The tableau band fits rows fan steps plus one card height, and layouts 5 and 6
			// budget four steps instead of five.
			rows = 4;
			
		} else if (layout.getLayout() == 6) {
			topMargin = layout.getControlStripThickness() * 1.1f;
			controlPosition = layout.getTextHeight() * 1.1f;
			foundationMargin = layout.getCardHeight() * 0.3f * resizeSquared;
			fanOutY = layout.getyScale(16);
			fanOutY *= resizeSquared;
			rows = 4;
			
		} else {
			topMargin = layout.getTextHeight() * 1.1f;
			controlPosition = layout.getControlStripThickness() * 1.1f;
			foundationMargin = layout.getCardHeight() * 0.3f;
			
			fanOutY = layout.getyScale(16);
			rows = 5;
		}
		
		grid = c_2.C(c_2.h(8).setDefaultObjectSize(layout.getCardWidth()), layout.getScreenWidth(), 0, 0);
        grid = grid.setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS);

        // tGrid holds one object seven card widths wide, the ring's diameter plus one card, and
        // clockX[0] becomes the ring's left edge.
        tGrid = c_2.C(c_2.h(1).setDefaultObjectSize(layout.getCardWidth() + layout.getCardWidth() * 6), layout.getScreenWidth(), 0, 0);
        tGrid = tGrid.setGridSpaceModifier(Grid.GridSpaceModifier.EVEN);

        // Row 0 is tall enough for the ring (one card height plus six card widths) plus
        // foundationMargin, and row 1 is the tableau band.
        yi = c_2.C(c_2.h(2).setDefaultObjectSize(rows * fanOutY + layout.getCardHeight()), screenHeight,
                topMargin, controlPosition)
                .setObjectSize(0, layout.getCardHeight() + layout.getCardWidth() * 6 + foundationMargin)
                .setSpaceModifier(Grid.MODIFIER.FIXED, 0, 0).get();

        xi = grid.get();
        clockX = tGrid.get();

        int targetId = 1;
        double targetRadius = nudge;
        //the twelve foundation piles are placed around a circle like the hours of a clock
        for (int i = 1; i <= 12; i++) {
            double incrAngel = (Math.PI / 3) - (i - 1) * Math.PI / 6;
            int x = (int) (Math.cos(incrAngel) * targetRadius + targetRadius);
            int y = (int) (Math.sin(incrAngel) * targetRadius - targetRadius);
            // The angles match the landscape ring, but here yi[0] is the ring's top, so pile 12
            // lands at yi[0] and pile 6 two radii below it.
            map.put(targetId, new MapPoint(clockX[0] + x, yi[0] - y, 0, 0));
            targetId++;
        }

        int wTempY = (int) (layout.getScreenHeight() - controlPosition);
        // The Integer returned here keys the pile in the second column; piles 15–20 are then
        // placed by fixed ID in columns 2–7.
        Integer pTemp = c_2.k(new MapPoint(xi[0], yi[1], 0, fanOutY), wTempY, map, 13, 14);
        map.put(pTemp, new MapPoint(xi[1], yi[1], 0, fanOutY));
        map.put(15, new MapPoint(xi[2], yi[1], 0, fanOutY));
        map.put(16, new MapPoint(xi[3], yi[1], 0, fanOutY));
        map.put(17, new MapPoint(xi[4], yi[1], 0, fanOutY));
        map.put(18, new MapPoint(xi[5], yi[1], 0, fanOutY));
        map.put(19, new MapPoint(xi[6], yi[1], 0, fanOutY));
        map.put(20, new MapPoint(xi[7], yi[1], 0, fanOutY));

		return map;
	}

	@Override
	public void setupPiles() {
		// Foundations 1–4 are capped at five cards here; foundations 5–12 get no cap in this
		// method.
		addPile(PileFactory.get(Pile.PileType.GRANDFATHER_FOUNDATION, cardDeck.getCardbySuitAndRank(10, 3) , 1))
				.setMaxSize(5);
		addPile(PileFactory.get(Pile.PileType.GRANDFATHER_FOUNDATION, cardDeck.getCardbySuitAndRank(11, 4), 2))
				.setMaxSize(5);
		addPile(PileFactory.get(Pile.PileType.GRANDFATHER_FOUNDATION, cardDeck.getCardbySuitAndRank(12, 2), 3))
				.setMaxSize(5);
		addPile(PileFactory.get(Pile.PileType.GRANDFATHER_FOUNDATION, cardDeck.getCardbySuitAndRank(13, 1), 4))
				.setMaxSize(5);

		addPile(PileFactory.get(Pile.PileType.GRANDFATHER_FOUNDATION, cardDeck.getCardbySuitAndRank(2, 3) , 5));
		addPile(PileFactory.get(Pile.PileType.GRANDFATHER_FOUNDATION, cardDeck.getCardbySuitAndRank(3, 4), 6));
		addPile(PileFactory.get(Pile.PileType.GRANDFATHER_FOUNDATION, cardDeck.getCardbySuitAndRank(4, 2), 7));
		addPile(PileFactory.get(Pile.PileType.GRANDFATHER_FOUNDATION, cardDeck.getCardbySuitAndRank(5, 1), 8));
		addPile(PileFactory.get(Pile.PileType.GRANDFATHER_FOUNDATION, cardDeck.getCardbySuitAndRank(6, 3) , 9));
		addPile(PileFactory.get(Pile.PileType.GRANDFATHER_FOUNDATION, cardDeck.getCardbySuitAndRank(7, 4), 10));
		addPile(PileFactory.get(Pile.PileType.GRANDFATHER_FOUNDATION, cardDeck.getCardbySuitAndRank(8, 2), 11));
		addPile(PileFactory.get(Pile.PileType.GRANDFATHER_FOUNDATION, cardDeck.getCardbySuitAndRank(9, 1), 12));

        // The eight tableau piles take five dealt cards each, 40 in all.
        addPile(PileFactory.get(Pile.PileType.GRANDFATHER, cardDeck.deal(5), 13));
        addPile(PileFactory.get(Pile.PileType.GRANDFATHER, cardDeck.deal(5), 14));
        addPile(PileFactory.get(Pile.PileType.GRANDFATHER, cardDeck.deal(5), 15));
        addPile(PileFactory.get(Pile.PileType.GRANDFATHER, cardDeck.deal(5), 16));
        addPile(PileFactory.get(Pile.PileType.GRANDFATHER, cardDeck.deal(5), 17));
        addPile(PileFactory.get(Pile.PileType.GRANDFATHER, cardDeck.deal(5), 18));
        addPile(PileFactory.get(Pile.PileType.GRANDFATHER, cardDeck.deal(5), 19));
        addPile(PileFactory.get(Pile.PileType.GRANDFATHER, cardDeck.deal(5), 20));

	}

	/**
	 * Adds no state beyond the superclass copy; copy() calls it.
	 */
	public GrandfathersClockGame(GrandfathersClockGame copy) {
		super(copy);
	}
	@Override
	public int helpPointer() {
		return R.array.help_grandfathers_clock;
	}

	final static double PI = Math.PI;
}
