/*
 * Sets up a solitaire game whose piles 1 to 16 form a four-by-four grid, with an undealt pile 17
 * and a dealt pile 18, and places every pile on screen. The constructor registers a BaseDealer for
 * the DEAL action that moves three cards at a time from pile 17 to pile 18. createScoreManager
 * later reads that same dealer's controller. setupPiles fills the grid row by row with four
 * foundations, four queen piles each seeded with one card, four jack piles and four ten-target
 * piles. The landscape and portrait maps give each of these ids a position, so any pile id added
 * in setupPiles must also be keyed in both maps.
 */
package com.telvorix.solitairesdk.games;

import com.lansano.otpublishers.headless.Internal.Helper.c_2;
import com.telvorix.solitairesdk.Grid;
import com.telvorix.solitairesdk.basegame.DealController;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.basegame.dealers.BaseDealer;
import com.telvorix.solitairesdk.basegame.scoring.BaseScoreManager;
import com.telvorix.solitairesdk.basegame.scoring.ScoreManager;
import com.telvorix.solitairesdk.piles.BoudoirTargetPile;
import com.telvorix.solitairesdk.piles.DealtPile;
import com.telvorix.solitairesdk.piles.FoundationPile;
import com.telvorix.solitairesdk.piles.JackPile;
import com.telvorix.solitairesdk.piles.QueenPile;
import com.telvorix.solitairesdk.piles.TenTargetPile;
import com.telvorix.solitairesdk.piles.UnDealtPile;

import java.util.HashMap;

public class LeBoudoirGame extends SolitaireGame {
	/**
	 * Cards moved per deal; getCardsToDeal returns it, and both the dealer and the dealt pile's
	 * visible-card limit use that value.
	 */
	public static final int MAX_CARDS_TO_DEAL = 3;
    /**
     * The dealer, setupPiles and both screen maps all use these two ids; they follow the grid ids
     * 1 to 16, so they must not collide with them.
     */
    public static final int UNDEALT_PILE_ID = 17;
    public static final int DEALT_PILE_ID = 18;

	public LeBoudoirGame() {
		super(2);
        // The dealer moves getCardsToDeal() cards from pile 17 to pile 18 per deal;
        // getNumberOfDeals() returns -1, which its own comment defines as unlimited deals.
        registerActionHandler(SolitaireAction.GameAction.DEAL,
                new BaseDealer(new DealController(getNumberOfDeals()), UNDEALT_PILE_ID, DEALT_PILE_ID,
                        getCardsToDeal()));
	}

	@Override
	public boolean checkWinner() {
		return fullTargetCheck();
	}

	@Override
	public SolitaireGame copy() {
		return new LeBoudoirGame(this);
	}

	@Override
	public ScoreManager createScoreManager() {
		// The cast needs the DEAL handler to be the BaseDealer registered in the constructor; the
		// score manager is built on the same deal controller the dealer uses.
		BaseDealer dealerAction = (BaseDealer) getActionHandler(SolitaireAction.GameAction.DEAL);
		return new BaseScoreManager(dealerAction.getDealController());
	}

	@Override
	public int getDefaultStripPosition(SolitaireLayout layout) {
		// Mirror mode in landscape wins and yields 2; otherwise layout code 1 yields 3, and any
		// other case falls back to the parent's choice.
		if (layout.isMirrorMode() && layout.isLandscape()) {
			return 2;
		}
		else if (layout.getLayout() == 1) {
			return 3;
		}
		return super.getDefaultStripPosition(layout);
	}

	@Override
	public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout layout) {
		// Card type 13 when ads are shown, 6 when they are not.
		if(layout.isUseAds()) {
			setCardType(13, layout);
		}
		else {
			setCardType(6, layout);
		}
		
		HashMap<Integer, MapPoint> map = new HashMap<Integer, MapPoint>();

		// Left padding is half the control strip thickness and right padding a full one; with a
		// 100-pixel strip, that is 50 and 100.
		int leftPadding = (int) (layout.getControlStripThickness() * 0.5f);
		int rightPadding = (int) (layout.getControlStripThickness() * 1f);

		int buttonXOffset = layout.getxScale(15);

		// Half a card height, added to the top row's y so the undealt and dealt piles sit lower
		// than the first grid row.
		float extraUnderlap = layout.getCardHeight() * 0.5f;

		int topMargin, bottomMargin;

		// Score/time layout 16, or 20 in mirror mode; it is applied only in the default branch
		// below, so layouts 3 and 4 never set it.
		int scoreTimeLayout = 16;
		if (layout.isMirrorMode()) {
			scoreTimeLayout = 20;
		}

		// Layout 3 reserves the ad height at the top; layout 4 sets the bottom margin to zero;
		// every other layout uses a tenth of the strip thickness at top and bottom.
		switch (layout.getLayout()) {
        case 3:
			topMargin = layout.getAdHeight();
			bottomMargin = (int) (layout.getControlStripThickness() * .1f);
			break;
		case 4:
			topMargin = (int) (layout.getControlStripThickness() * .1f);
			bottomMargin = (int) (layout.getControlStripThickness() * 0f);
			break;
		default:
			topMargin = (int) (layout.getControlStripThickness() * .1f);
			bottomMargin = (int) (layout.getControlStripThickness() * .1f);
			setScoreTimeLayout(scoreTimeLayout);
			break;
		}

		// Six columns: the first two hold the undealt and dealt piles and the last four hold the
		// grid.
		int numberOfColumns = 6;

		// Each entry of the returned array serves as a column x position, indexed 0 to 5 below;
		// the spacing at index 1 is given a multiplier of 3.
		int columnSpacing[] = c_2.h(numberOfColumns)
				.setTotalSize(layout.getScreenWidth())
				.setDefaultObjectSize(layout.getCardWidth())
				.setLeftOrTopPadding(leftPadding)
				.setRightOrBottomPadding(rightPadding)
				.setSpaceModifier(1, Grid.MODIFIER.MULTIPLIER, 3f)
				.setGridSpaceModifier(Grid.GridSpaceModifier.EVEN).get();

		// Four rows, one per grid row; the undealt and dealt piles share row 0 but are pushed down
		// by extraUnderlap.
		int numberOfRows = 4;

		int rowSpacing[] = c_2.h(numberOfRows)
				.setTotalSize(layout.getScreenHeight())
				.setDefaultObjectSize(layout.getCardHeight())
				.setLeftOrTopPadding(topMargin)
				.setRightOrBottomPadding(bottomMargin)
				.setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS).get();

		// Grid ids run row by row across columns 2 to 5: ids 1-4 in row 0, 5-8 in row 1, 9-12 in
		// row 2 and 13-16 in row 3, so id 10 lands at column 3, row 2.
		map.put(1, new MapPoint(columnSpacing[2], rowSpacing[0], 0, 0));
		map.put(2, new MapPoint(columnSpacing[3], rowSpacing[0], 0, 0));
		map.put(3, new MapPoint(columnSpacing[4], rowSpacing[0], 0, 0));
		map.put(4, new MapPoint(columnSpacing[5], rowSpacing[0], 0, 0));
		map.put(5, new MapPoint(columnSpacing[2], rowSpacing[1], 0, 0));
		map.put(6, new MapPoint(columnSpacing[3], rowSpacing[1], 0, 0));
		map.put(7, new MapPoint(columnSpacing[4], rowSpacing[1], 0, 0));
		map.put(8, new MapPoint(columnSpacing[5], rowSpacing[1], 0, 0));
		map.put(9, new MapPoint(columnSpacing[2], rowSpacing[2], 0, 0));
		map.put(10, new MapPoint(columnSpacing[3], rowSpacing[2], 0, 0));
		map.put(11, new MapPoint(columnSpacing[4], rowSpacing[2], 0, 0));
		map.put(12, new MapPoint(columnSpacing[5], rowSpacing[2], 0, 0));
		map.put(13, new MapPoint(columnSpacing[2], rowSpacing[3], 0, 0));
		map.put(14, new MapPoint(columnSpacing[3], rowSpacing[3], 0, 0));
		map.put(15, new MapPoint(columnSpacing[4], rowSpacing[3], 0, 0));
		map.put(16, new MapPoint(columnSpacing[5], rowSpacing[3], 0, 0));
		map.put(UNDEALT_PILE_ID, new MapPoint(columnSpacing[0], (int) (rowSpacing[0] + extraUnderlap), 0, 0));
		// Only the dealt pile gets a horizontal offset, buttonXOffset, in its MapPoint.
		map.put(DEALT_PILE_ID, new MapPoint(columnSpacing[1], (int) (rowSpacing[0] + extraUnderlap), buttonXOffset, 0));
		return map;
	}

	@Override
	public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout layout) {
		// Portrait always uses card type 7 with 0 as the second argument, whatever the ad setting.
		setCardType(7, 0, layout);
		HashMap<Integer, MapPoint> map = new HashMap<Integer, MapPoint>();

		int leftPadding = layout.getControlStripThickness();
		float rightPadding = 0f;
		
		int buttonXOffset = layout.getxScale(18);

		int topMargin, bottomMargin;

		// Layout 5 reserves ad plus text height at the top, layout 6 uses one strip thickness, and
		// others take getTenPercentPortraitTopMargin; the bottom margin is 1.5 strip thicknesses
		// except in layout 6, where it is half of one.
		switch (layout.getLayout()) {
		case 5:
			topMargin = (int) (layout.getAdHeight() + layout
					.getTextHeight());
			bottomMargin = (int) (layout.getControlStripThickness() * 1.5f);
			break;
		case 6:
			topMargin = layout.getControlStripThickness();
			bottomMargin = (int) (layout.getControlStripThickness() * .5f);
			break;
		default:
			topMargin = (int) (layout.getTenPercentPortraitTopMargin(layout.getLayout()));
			bottomMargin = (int) (layout.getControlStripThickness() * 1.5f);
			break;
		}

		// Four columns, all used by the grid in portrait.
		int numberOfColumns = 4;

		int columnSpacing[] = c_2.h(numberOfColumns)
				.setTotalSize(layout.getScreenWidth())
				.setDefaultObjectSize(layout.getCardWidth())
				.setLeftOrTopPadding(leftPadding)
				.setRightOrBottomPadding(rightPadding).get();

		// Five rows: 0 to 3 for the grid and 4 for the undealt and dealt piles; the spacing at
		// index 3 is given a multiplier of 3.
		int numberOfRows = 5;

		int rowSpacing[] = c_2.h(numberOfRows)
				.setTotalSize(layout.getScreenHeight())
				.setDefaultObjectSize(layout.getCardHeight())
				.setLeftOrTopPadding(topMargin)
				.setRightOrBottomPadding(bottomMargin)
				.setSpaceModifier(3, Grid.MODIFIER.MULTIPLIER, 3f)
				.setGridSpaceModifier(Grid.GridSpaceModifier.EVEN).get();

		// Same row-by-row id order as landscape but across columns 0 to 3, so id 7 lands at column
		// 2, row 1.
		map.put(1, new MapPoint(columnSpacing[0], rowSpacing[0], 0, 0));
		map.put(2, new MapPoint(columnSpacing[1], rowSpacing[0], 0, 0));
		map.put(3, new MapPoint(columnSpacing[2], rowSpacing[0], 0, 0));
		map.put(4, new MapPoint(columnSpacing[3], rowSpacing[0], 0, 0));
		map.put(5, new MapPoint(columnSpacing[0], rowSpacing[1], 0, 0));
		map.put(6, new MapPoint(columnSpacing[1], rowSpacing[1], 0, 0));
		map.put(7, new MapPoint(columnSpacing[2], rowSpacing[1], 0, 0));
		map.put(8, new MapPoint(columnSpacing[3], rowSpacing[1], 0, 0));
		map.put(9, new MapPoint(columnSpacing[0], rowSpacing[2], 0, 0));
		map.put(10, new MapPoint(columnSpacing[1], rowSpacing[2], 0, 0));
		map.put(11, new MapPoint(columnSpacing[2], rowSpacing[2], 0, 0));
		map.put(12, new MapPoint(columnSpacing[3], rowSpacing[2], 0, 0));
		map.put(13, new MapPoint(columnSpacing[0], rowSpacing[3], 0, 0));
		map.put(14, new MapPoint(columnSpacing[1], rowSpacing[3], 0, 0));
		map.put(15, new MapPoint(columnSpacing[2], rowSpacing[3], 0, 0));
		map.put(16, new MapPoint(columnSpacing[3], rowSpacing[3], 0, 0));
		// The undealt and dealt piles sit side by side in the middle two columns of the bottom
		// row.
		map.put(UNDEALT_PILE_ID, new MapPoint(columnSpacing[1], rowSpacing[4], 0, 0));
		map.put(DEALT_PILE_ID, new MapPoint(columnSpacing[2], rowSpacing[4], buttonXOffset, 0));
		return map;
	}

	@Override
	public int helpPointer() {
		return 2130903231;
	}

	@Override
	public void setupPiles() {
		// Foundation ids 1 to 4 must match the map keys; each foundation starts empty and is given
		// base target rank 1 below.
		FoundationPile target1 = new BoudoirTargetPile(null, 1);
		addPile(target1);
		FoundationPile target2 = new BoudoirTargetPile(null, 2);
		addPile(target2);
		FoundationPile target3 = new BoudoirTargetPile(null, 3);
		addPile(target3);
		FoundationPile target4 = new BoudoirTargetPile(null, 4);
		addPile(target4);

		target1.setBaseTargetRank(1);
		target2.setBaseTargetRank(1);
		target3.setBaseTargetRank(1);
		target4.setBaseTargetRank(1);

		// Queen piles 5 to 8 each start with one card from cardDeck, looked up by
		// getCardbySuitAndRank with 12 and the values 1 to 4.
		QueenPile Q1 = new QueenPile(cardDeck.getCardbySuitAndRank(
				12, 1), 5);
		addPile(Q1);

		QueenPile Q2 = new QueenPile(cardDeck.getCardbySuitAndRank(
				12, 2), 6);
		addPile(Q2);

		QueenPile Q3 = new QueenPile(cardDeck.getCardbySuitAndRank(
				12, 3), 7);
		addPile(Q3);

		QueenPile Q4 = new QueenPile(cardDeck.getCardbySuitAndRank(
				12, 4), 8);
		addPile(Q4);

		// Jack piles 9 to 12 start empty.
		JackPile J1 = new JackPile(null, 9);
		addPile(J1);

		JackPile J2 = new JackPile(null, 10);
		addPile(J2);

		JackPile J3 = new JackPile(null, 11);
		addPile(J3);

		JackPile J4 = new JackPile(null, 12);
		addPile(J4);

		// Ten-target piles 13 to 16 start empty, each created with the value 10.
		TenTargetPile T1 = new TenTargetPile(null, 10, 13);
		addPile(T1);

		TenTargetPile T2 = new TenTargetPile(null, 10, 14);
		addPile(T2);

		TenTargetPile T3 = new TenTargetPile(null, 10, 15);
		addPile(T3);

		TenTargetPile T4 = new TenTargetPile(null, 10, 16);
		addPile(T4);

		// The dealt pile starts with getCardsToDeal() cards, three, and shows at most that many.
		DealtPile dealtPile = new DealtPile(cardDeck.deal(getCardsToDeal()), DEALT_PILE_ID);
		addPile(dealtPile).setMaxVisibleCards(getCardsToDeal());

		// The undealt pile receives a deal(100) request and is bound to the DEAL action, the same
		// action the constructor registered the BaseDealer for.
		UnDealtPile unDealtPile = new UnDealtPile(cardDeck.deal(100), UNDEALT_PILE_ID);
                addPile(unDealtPile).setSolitaireAction(SolitaireAction.GameAction.DEAL);
	}

    public int getCardsToDeal() {
        return MAX_CARDS_TO_DEAL;
    }

    /**
     * @return the number of deals allowed; -1 means unlimited.
     */
    public int getNumberOfDeals() {
		return -1;
	}
	
	/**
	 * Copy constructor used by copy(); it only hands the game to the parent constructor.
	 */
	public LeBoudoirGame(LeBoudoirGame game) {
		super(game);
	}
}
