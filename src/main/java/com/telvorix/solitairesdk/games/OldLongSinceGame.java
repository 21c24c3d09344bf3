/*
 * Sets up and lays out a solitaire game with four target piles (ids 1 to 4), six tableau piles
 * (ids 5 to 10) and an undealt stock (id 11). The constructor registers a TableauDealer for the
 * DEAL action. setupPiles then gives the stock that DEAL action, so tapping it runs the dealer
 * across tableau ids 5 through 10. Landscape and portrait maps place every pile id from 1 to 11 on
 * screen. Winning is judged by fullTargetCheck once the targets are full.
 */
package com.telvorix.solitairesdk.games;

import com.lansano.otpublishers.headless.Internal.Helper.c_2;
import com.telvorix.solitairesdk.Grid;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.basegame.dealers.TableauDealer;
import com.telvorix.solitairesdk.piles.AuldPile;
import com.telvorix.solitairesdk.piles.AuldTargetPile;
import com.telvorix.solitairesdk.piles.UnDealtPile;

import java.util.HashMap;

public class OldLongSinceGame extends SolitaireGame {
	
	/**
	 * FIRST_TABLEAU_ID to LAST_TABLEAU_ID is an inclusive range of six ids, matching the six
	 * tableau columns that both layout maps build.
	 */
	public static final int FIRST_TABLEAU_ID = 5;
	public static final int LAST_TABLEAU_ID = 10;
	public static final int UNDEALT_PILE_ID = 11;
	


	public OldLongSinceGame() {
		super();
		registerActionHandler(SolitaireAction.GameAction.DEAL, new TableauDealer(UNDEALT_PILE_ID, FIRST_TABLEAU_ID, LAST_TABLEAU_ID));
	}
	
	/**
	 * Copy constructor used by copy(); it registers no handler of its own and relies on
	 * super(game) for pile and handler state.
	 */
	public OldLongSinceGame(OldLongSinceGame game) {
		super(game);
	}

	@Override
	public void setupPiles() {
		for (int i = 0; i < 4; i++) {
			// Target ids run 1 to 4, and each pile is seeded with the card that
			// getCardbySuitAndRank returns for 1 and i + 1.
			addPile(new AuldTargetPile(cardDeck.getCardbySuitAndRank(1, i + 1), i + 1));
		}
		for (int i = FIRST_TABLEAU_ID; i <= LAST_TABLEAU_ID; i++) {
			// Each of the six tableau piles starts with exactly one card.
			addPile(new AuldPile(cardDeck.deal(1), i));
		}
		// The stock receives deal(100) and carries the DEAL action, which links it to the
		// TableauDealer registered in the constructor.
		addPile(new UnDealtPile(cardDeck.deal(100), UNDEALT_PILE_ID)).setSolitaireAction(SolitaireAction.GameAction.DEAL);
		// This runs after every pile is added so the loop sees all tableau-class piles in
		// pileList; each gets the same empty rule set and empty image.
		for (Pile pile : pileList) {
			if (pile.getPileClass() == Pile.PileClass.TABLEAU) {
				pile.setEmptyRuleSet(-1);
				pile.setEmptyImage(111);
			}
		}

	}

	@Override
	public boolean checkWinner() {
		return fullTargetCheck();
	}

	@Override
	public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout layout) {
		// Passes card type 6 here, while the portrait map passes 7.
		setCardType(6, layout);
		HashMap<Integer, MapPoint> map = new HashMap<Integer, MapPoint>();
		
		// verticalOverlap is applied only to tableau points below, so tableau cards fan downward
		// while targets and stock stay stacked.
		int verticalOverlap = layout.getyScale(20);
		int layoutType = layout.getLayout();
		float xScaleBuffer;
		float xSpaceBuffer;
		float yScaleBuffer;
		float ySpaceBuffer;
		// Layout types 3 and 4 take screen-scaled margins, and the top margin adds the ad height;
		// all other layouts size margins from the control strip and text height.
		if (layoutType == 3 || layoutType == 4) {
			xScaleBuffer = layout.getxScale(47);
			xSpaceBuffer = layout.getxScale(1);
			yScaleBuffer = layout.getyScale(5) + layout.getAdHeight();
			ySpaceBuffer = layout.getyScale(1);
		} else {
			xScaleBuffer = 1.0f * layout.getControlStripThickness();
			xSpaceBuffer = 1.0f * layout.getControlStripThickness();
			yScaleBuffer = layout.getTextHeight() * 1.1f;
			ySpaceBuffer = layout.getControlStripThickness() * 0.5f;
		}
		
		// The bottom row is a six-column grid (one column per tableau pile) and the top row a
		// five-column grid (stock plus four targets), both across the full screen width.
		Grid grid = c_2.i(c_2.h(6).setTotalSize(layout.getScreenWidth()), layout.getCardWidth(), xScaleBuffer, xSpaceBuffer);
		Grid.GridSpaceModifier modifier = Grid.GridSpaceModifier.ALL_OBJECTS;
		int[] bottomXArray = grid.setGridSpaceModifier(modifier).get();
		int[] topXArray = c_2.z(c_2.h(5).setTotalSize(layout.getScreenWidth()), layout.getCardWidth(), xScaleBuffer,
				xSpaceBuffer, modifier);
		
		// Two rows are computed over the screen height; index 0 is the top row for stock and
		// targets, index 1 the tableau row.
		int[] yArray = c_2.i(c_2.h(2).setTotalSize(layout.getScreenHeight()), layout.getCardHeight(), yScaleBuffer, ySpaceBuffer)
				.setSpaceModifier(0, Grid.MODIFIER.FIXED, layout.getCardHeight() * 0.2f)
				.setGridSpaceModifier(Grid.GridSpaceModifier.ALL_BOTTOM).get();
		int topY = yArray[0];
		int bottomY = yArray[1];

		// Top-row column 0 is left for the stock (mapped last), so the targets take columns 1 to
		// 4.
		map.put(1, new MapPoint(topXArray[1], topY, 0, 0));
		map.put(2, new MapPoint(topXArray[2], topY, 0, 0));
		map.put(3, new MapPoint(topXArray[3], topY, 0, 0));
		map.put(4, new MapPoint(topXArray[4], topY, 0, 0));
		// Tableau ids 5 to 10 map in order onto bottom columns 0 to 5.
		map.put(5, new MapPoint(bottomXArray[0], bottomY, 0, verticalOverlap));
		map.put(6, new MapPoint(bottomXArray[1], bottomY, 0, verticalOverlap));
		map.put(7, new MapPoint(bottomXArray[2], bottomY, 0, verticalOverlap));
		map.put(8, new MapPoint(bottomXArray[3], bottomY, 0, verticalOverlap));
		map.put(9, new MapPoint(bottomXArray[4], bottomY, 0, verticalOverlap));
		map.put(10, new MapPoint(bottomXArray[5], bottomY, 0, verticalOverlap));
		map.put(UNDEALT_PILE_ID, new MapPoint(topXArray[0], topY, 0, 0));
		return map;
	}

	@Override
	public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout layout) {
		// Portrait uses a four-column top row, so the stock does not share it with the targets.
		setCardType(7, layout);
		HashMap<Integer, MapPoint> map = new HashMap<Integer, MapPoint>();
		
		float xScaleBuffer = layout.getControlStripThickness() * 0.5f;
		float xSpaceBuffer = layout.getControlStripThickness() * 0.5f;
		// topMargin depends on the current layout type through getPortraitTopMargin.
		float topMargin = layout.getPortraitTopMargin(layout.getLayout());
		float rowSpacer = layout.getControlStripThickness() * 1.5f;
		int middleSpacer = layout.getyScale(20);
		
		Grid grid = c_2.i(c_2.h(6).setTotalSize(layout.getScreenWidth()), layout.getCardWidth(), xScaleBuffer, xSpaceBuffer);
		Grid.GridSpaceModifier modifier = Grid.GridSpaceModifier.ALL_OBJECTS;
		int[] bottomXArray = grid.setGridSpaceModifier(modifier).get();
		int[] topXArray = c_2.z(c_2.h(4).setTotalSize(layout.getScreenWidth()), layout.getCardWidth(), xScaleBuffer,
				xSpaceBuffer, modifier);
		// Three rows are computed: row 0 holds the targets, row 1 the tableau, and row 2 is the
		// stock row.
		int[] yArray = c_2.A(c_2.i(c_2.h(3).setTotalSize(layout.getScreenHeight()), layout.getCardHeight(),
				topMargin, rowSpacer).setSpaceModifier(0, Grid.MODIFIER.FIXED, layout.getCardHeight() * 0.2f), 1,
				Grid.MODIFIER.MULTIPLIER, 4.0f, modifier);
		
		// bottomY sits a tenth of a card height above row 2 and is passed to each c_2.k call
		// below.
		int bottomY = (int) (yArray[2] - (layout.getCardHeight() * 0.1f));
		
		// Targets 1 to 4 fill top columns 0 to 3 on row 0.
		map.put(1, new MapPoint(topXArray[0], yArray[0], 0, 0));
		map.put(2, new MapPoint(topXArray[1], yArray[0], 0, 0));
		map.put(3, new MapPoint(topXArray[2], yArray[0], 0, 0));
		map.put(4, new MapPoint(topXArray[3], yArray[0], 0, 0));
		// Each call adds one tableau pile to the map and returns the next pile id
		Integer pileId = FIRST_TABLEAU_ID;
		pileId = c_2.k(new MapPoint(bottomXArray[0], yArray[1], 0, middleSpacer), bottomY, map, pileId, 6);
		pileId = c_2.k(new MapPoint(bottomXArray[1], yArray[1], 0, middleSpacer), bottomY, map, pileId, 7);
		pileId = c_2.k(new MapPoint(bottomXArray[2], yArray[1], 0, middleSpacer), bottomY, map, pileId, 8);
		pileId = c_2.k(new MapPoint(bottomXArray[3], yArray[1], 0, middleSpacer), bottomY, map, pileId, 9);
		pileId = c_2.k(new MapPoint(bottomXArray[4], yArray[1], 0, middleSpacer), bottomY, map, pileId, 10);
		// The value returned by this last call is used as a map key for a point at bottom column 0
		// on row 2.
		map.put(c_2.k(new MapPoint(bottomXArray[5], yArray[1], 0, middleSpacer), bottomY, map, pileId, UNDEALT_PILE_ID),
				new MapPoint(bottomXArray[0], yArray[2], 0, 0));
		return map;
	}

	@Override
	public int helpPointer() {
		return 2130903263;
	}
	
	@Override
	public int getDefaultStripPosition(SolitaireLayout layout) {
		int position;
		if (layout.isMirrorMode() && layout.isLandscape()) {
			position = 2;
		} else if (layout.getLayout() == 1){
			position = 3;
		} else {
			position = super.getDefaultStripPosition(layout);
		}
		return position;
	}

	@Override
	public SolitaireGame copy() {
		return new OldLongSinceGame(this);
	}
}
