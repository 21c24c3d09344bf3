/*
 * Sets up a one-deck game with nine foundation piles, plus a deal from an undealt pile to a dealt
 * pile. The constructor registers a BaseDealer that moves one card at a time from pile 10 to pile
 * 11, under a DealController built with a limit of three deals. createScoreManager later fetches
 * that same handler and builds the score manager from its controller. setupPiles creates the piles
 * under the ID constants. Both map methods place those same IDs in a three-by-three cross: edge
 * foundations 1–4, corner foundations 5–8, pile 9 in the centre, and the deal piles on a bottom
 * row. Winning is decided by fullTargetCheck.
 */
package com.telvorix.solitairesdk.games;

import com.lansano.otpublishers.headless.Internal.Helper.c_2;
import com.telvorix.solitairesdk.Grid;
import com.telvorix.solitairesdk.basegame.DealController;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.basegame.dealers.BaseDealer;
import com.telvorix.solitairesdk.basegame.scoring.BaseScoreManager;
import com.telvorix.solitairesdk.basegame.scoring.ScoreManager;

import java.util.HashMap;

public class CaptiveQueensGame extends SolitaireGame {
	/**
	 * Pile ID constants: 1–4 and 5–8 are the two foundation groups, 9 is the centre pile, and 10
	 * and 11 are the deal source and target. setupPiles and both map methods must use the same
	 * values so that each created pile has a map entry.
	 */
	private static final int BASE_FIVE_FOUNDATIONS_FIRST_ID = 1;
	private static final int BASE_SIX_FOUNDATIONS_FIRST_ID = 5;
	private static final int DEALT_ID = 11;
	private static final int NUMBER_OF_BASE_FIVE_FOUNDATIONS = 4;
	private static final int QUEEN_FOUNDATION_ID = 9;
	private static final int UNDEALT_ID = 10;
	/**
	 * Besides the dealer, this constant sets the dealt pile's starting card count and its visible
	 * count, and the undealt pile gets 52 minus it, which is 51.
	 */
	public static final int MAX_CARDS_PER_DEAL = 1;
	public static final int MAX_DEALS = 3;

	public CaptiveQueensGame () {
		super();
		// Registers the dealer under the DEAL action, the same action setupPiles puts on pile 10.
		registerActionHandler(SolitaireAction.GameAction.DEAL, new BaseDealer(new DealController(
				CaptiveQueensGame.MAX_DEALS), UNDEALT_ID, DEALT_ID,
				CaptiveQueensGame.MAX_CARDS_PER_DEAL));
	}

	@Override
	public boolean checkWinner() {
		return fullTargetCheck();
	}

	@Override
	public SolitaireGame copy() {
		return new CaptiveQueensGame(this);
	}

	/**
	 * creates a score manager for this solitaire game
	 * 
	 * @return a player score manager for this game
	 */
	@Override
	public ScoreManager createScoreManager() {
		// The cast relies on the DEAL handler being a BaseDealer, as registered in the
		// constructor; any other handler type would throw ClassCastException.
		final BaseDealer handler = (BaseDealer) getActionHandler(SolitaireAction.GameAction.DEAL);
		return new BaseScoreManager(handler.getDealController());
	}

	@Override
	public int getDefaultStripPosition(SolitaireLayout layout) {
		// Only landscape is decided here: mirror mode returns 2, otherwise 3. Portrait defers to
		// the base class.
		if (layout.isLandscape()) {
			if (layout.isMirrorMode()) {
				return 2;
			}
			return 3;
		}
		return super.getDefaultStripPosition(layout);
	}

	@Override
	public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout layout) {
		setCardType(7, layout);
		final HashMap<Integer, MapPoint> mapPointHashMap = new HashMap<Integer, MapPoint>();
		final float topMargin;
		// cardOffSet is half a card width as a float and serves as the fixed gap in the grids.
		// centerCardOffset pushes the four edge foundations outward from the cross. With a card
		// width of 90 and layout 3, cardOffSet is 45.0 and centerCardOffset 30; in other layouts
		// both are 45.
		final float cardOffSet = layout.getCardWidth() / 2f;
		final float bottomMargin;
		final int centerCardOffset;
		switch (layout.getLayout()) {
		// When getLayout() returns 3, the ad height is added to the top margin and the edge
		// foundations sit a third of a card width out instead of half.
		case 3:
			topMargin = layout.getyScale(5) + layout.getAdHeight();
			bottomMargin = layout.getyScale(5);
			centerCardOffset = layout.getCardWidth() / 3;
			break;
		default:
			topMargin = layout.getyScale(5);
			bottomMargin = layout.getyScale(5);
			centerCardOffset = layout.getCardWidth() / 2;
		}

		// Calculate Horizontal positions
		int i = 0;
		// i++ passes 0 and then raises i, so the fixed gap goes to index 0. The reset below makes
		// the vertical grid use index 0 too. The right padding reserves two strip thicknesses plus
		// half a card.
		final int[] xPositions = c_2.h(3)
				.setTotalSize(layout.getScreenWidth())
				.setGridSpaceModifier(Grid.GridSpaceModifier.ALL_TOP)
				.setDefaultObjectSize(layout.getCardWidth())
				.setRightOrBottomPadding(2*layout.getControlStripThickness() + cardOffSet)
				.setSpaceModifier(Grid.MODIFIER.FIXED, cardOffSet, i++, 1)
				.get();
		i = 0;
		final int[] yPositions = c_2.i(c_2.h(3)
				.setTotalSize(layout.getScreenHeight()).setGridSpaceModifier(
						Grid.GridSpaceModifier.EVEN), layout.getCardHeight(),
				topMargin, bottomMargin)
				.setSpaceModifier(Grid.MODIFIER.FIXED, cardOffSet, i++, 1)
				.get();

		// A separate two-column, one-row grid holds the deal piles: undealt in column 0 and dealt
		// in column 1, with a left padding of 1.5 strip thicknesses.
		final int[] xPositionsBottom = c_2
				.h(2)
				.setTotalSize(layout.getScreenWidth())
				.setGridSpaceModifier(Grid.GridSpaceModifier.ALL_BOTTOM)
				.setDefaultObjectSize(layout.getCardWidth())
				.setLeftOrTopPadding(1.5f * layout.getControlStripThickness())
				.setSpaceModifier(0, Grid.MODIFIER.FIXED, cardOffSet).get();
		final int[] yPositionsBottom = c_2
				.h(1)
				.setTotalSize(layout.getScreenHeight())
				.setGridSpaceModifier(Grid.GridSpaceModifier.ALL_TOP)
				.setRightOrBottomPadding(2f*layout.getControlStripThickness())
				.setDefaultObjectSize(layout.getCardHeight()).get();
		/*
		 * Foundations
		 */

		/*
		 * 5 Foundations
		 */
		mapPointHashMap.put(BASE_FIVE_FOUNDATIONS_FIRST_ID,
				new MapPoint(xPositions[0] - centerCardOffset, yPositions[1]));
		// Piles 1 and 3 shift left and right by centerCardOffset on the middle row, and piles 2
		// and 4 shift up and down on the middle column. For example, row 0 at y 200 with an offset
		// of 45 puts pile 2 at y 155.
		mapPointHashMap.put(BASE_FIVE_FOUNDATIONS_FIRST_ID + 1, new MapPoint(
				xPositions[1], yPositions[0] - centerCardOffset));
		mapPointHashMap.put(BASE_FIVE_FOUNDATIONS_FIRST_ID + 2,
				new MapPoint(xPositions[2] + centerCardOffset, yPositions[1]));
		mapPointHashMap.put(BASE_FIVE_FOUNDATIONS_FIRST_ID + 3, new MapPoint(
				xPositions[1], yPositions[2] + centerCardOffset));
		/*
		 * 6 Foundations
		 */
		mapPointHashMap.put(BASE_SIX_FOUNDATIONS_FIRST_ID, new MapPoint(
				xPositions[0], yPositions[0]));
		// With pile 5 at top-left, the corner piles run clockwise: 6 top-right, 7 bottom-right, 8
		// bottom-left.
		mapPointHashMap.put(BASE_SIX_FOUNDATIONS_FIRST_ID + 1, new MapPoint(
				xPositions[2], yPositions[0]));
		mapPointHashMap.put(BASE_SIX_FOUNDATIONS_FIRST_ID + 2, new MapPoint(
				xPositions[2], yPositions[2]));
		mapPointHashMap.put(BASE_SIX_FOUNDATIONS_FIRST_ID + 3, new MapPoint(
				xPositions[0], yPositions[2]));
		/*
		 * Center Foundation
		 */
		mapPointHashMap.put(QUEEN_FOUNDATION_ID, new MapPoint(xPositions[1],
				yPositions[1]));

		mapPointHashMap
				.put(UNDEALT_ID, new MapPoint(xPositionsBottom[0], yPositionsBottom[0]));
		mapPointHashMap.put(DEALT_ID, new MapPoint(xPositionsBottom[1],
				yPositionsBottom[0]));
		return mapPointHashMap;
	}

	@Override
	public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout layout) {
		// Portrait builds the same cross as landscape, but with even column spacing and a fixed
		// half-card centre offset. The deal piles reuse cross columns 0 and 1 instead of a grid of
		// their own.
		setCardType(7, layout);
		final HashMap<Integer, MapPoint> mapPointHashMap = new HashMap<Integer, MapPoint>();
		final float cardOffSet = layout.getCardWidth() / 2f;
		final int centerCardOffset = layout.getCardWidth() / 2;
		final float topMargin = layout.getPortraitTopMargin(layout.getLayout());
		// Calculate Horizontal positions
		int i = 0;
		final int[] XPositions = c_2.h(3)
				.setTotalSize(layout.getScreenWidth())
				.setGridSpaceModifier(Grid.GridSpaceModifier.EVEN)
				.setDefaultObjectSize(layout.getCardWidth())
				.setSpaceModifier(Grid.MODIFIER.FIXED, cardOffSet, i++, 1)
				.get();
		i = 0;
		// The top padding is the portrait top margin plus half a card width; a margin of 120 and a
		// card width of 80 give 160.
		final int[] yPositions = c_2.h(3)
				.setTotalSize(layout.getScreenHeight())
				.setGridSpaceModifier(Grid.GridSpaceModifier.ALL_BOTTOM)
				.setDefaultObjectSize(layout.getCardHeight())
				.setLeftOrTopPadding(topMargin + cardOffSet)
				.setSpaceModifier(Grid.MODIFIER.FIXED, cardOffSet, i++, 1)
				.get();
		final int[] yPositionsBottom = c_2.h(1).setTotalSize(layout.getScreenHeight())
				.setGridSpaceModifier(Grid.GridSpaceModifier.ALL_TOP)
				.setDefaultObjectSize(layout.getCardHeight())
				.setRightOrBottomPadding(1.5f*layout.getControlStripThickness()).get();
		/*
		 * 5 Foundations
		 */
		mapPointHashMap
				.put(BASE_FIVE_FOUNDATIONS_FIRST_ID, new MapPoint(
						XPositions[0] - centerCardOffset, yPositions[1]));
		mapPointHashMap.put(BASE_FIVE_FOUNDATIONS_FIRST_ID + 1,
				new MapPoint(XPositions[1], yPositions[0] - centerCardOffset));
		mapPointHashMap.put(BASE_FIVE_FOUNDATIONS_FIRST_ID + 2, new MapPoint(
				XPositions[2] + centerCardOffset, yPositions[1]));
		mapPointHashMap.put(BASE_FIVE_FOUNDATIONS_FIRST_ID + 3, new MapPoint(
				XPositions[1], yPositions[2] + centerCardOffset));
		/*
		 * 6 Foundations
		 */
		mapPointHashMap.put(BASE_SIX_FOUNDATIONS_FIRST_ID, new MapPoint(
				XPositions[0], yPositions[0]));
		mapPointHashMap.put(BASE_SIX_FOUNDATIONS_FIRST_ID + 1, new MapPoint(
				XPositions[2], yPositions[0]));
		mapPointHashMap.put(BASE_SIX_FOUNDATIONS_FIRST_ID + 2, new MapPoint(
				XPositions[2], yPositions[2]));
		mapPointHashMap.put(BASE_SIX_FOUNDATIONS_FIRST_ID + 3, new MapPoint(
				XPositions[0], yPositions[2]));
		/*
		 * Center Foundation
		 */
		mapPointHashMap.put(QUEEN_FOUNDATION_ID, new MapPoint(XPositions[1],
				yPositions[1]));

		mapPointHashMap
				.put(UNDEALT_ID, new MapPoint(XPositions[0], yPositionsBottom[0]));
		mapPointHashMap.put(DEALT_ID,
				new MapPoint(XPositions[1], yPositionsBottom[0]));
		return mapPointHashMap;
	}

	@Override
	public void setupPiles() {
		// One loop creates both foundation groups interleaved (1 and 5, 2 and 6, up to 4 and 8),
		// each with null passed as its cards.
		for (int i = 0; i < NUMBER_OF_BASE_FIVE_FOUNDATIONS; i++) {
			addPile(Pile.PileType.CAPTIVE_QUEENS_FIVE_FOUNDATION, null,
					BASE_FIVE_FOUNDATIONS_FIRST_ID + i);
			addPile(Pile.PileType.CAPTIVE_QUEENS_SIX_FOUNDATION, null,
					BASE_SIX_FOUNDATIONS_FIRST_ID + i);
		}
		addPile(Pile.PileType.CAPTIVE_QUEENS_QUEEN_FOUNDATION, null,
				QUEEN_FOUNDATION_ID);
		// The undealt pile receives 52 − 1 = 51 cards before the last card goes to the dealt pile.
		// It carries the DEAL action the constructor registered.
		final Pile currentPile = addPile(Pile.PileType.UNDEALT,
				cardDeck.deal(52 - MAX_CARDS_PER_DEAL), UNDEALT_ID);
		currentPile.setSolitaireAction(SolitaireAction.GameAction.DEAL);
		addPile(Pile.PileType.DEALT_PILE, cardDeck.deal(MAX_CARDS_PER_DEAL), DEALT_ID)
				.setMaxVisibleCards(MAX_CARDS_PER_DEAL);

	}

	/**
	 * Used by copy(). All state comes from super(game), since this class declares no instance
	 * fields.
	 */
	public CaptiveQueensGame(CaptiveQueensGame game) {
		super(game);
	}

	@Override
	public int helpPointer() {
		return 2130903099;
	}

}
