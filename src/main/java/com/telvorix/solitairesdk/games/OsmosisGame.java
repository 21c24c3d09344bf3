/*
 * Sets up and runs an Osmosis-style game with four tableau piles (ids 1 to 4) of four cards each,
 * and four foundations (ids 5 to 8) of which only the first starts with a card. It also has a
 * dealt waste pile (id 9) and an undealt stock (id 10) linked by a BaseDealer. The foundations
 * array is shared state: setupPiles fills it and gives every foundation the rank of foundation 0's
 * first card as its base rank. After each completed move, every foundation recomputes its allowed
 * ranks from the whole array. The game is won when every OSMOSIS pile holds at least 13 cards.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.basegame.DealController;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.basegame.dealers.BaseDealer;
import com.telvorix.solitairesdk.basegame.scoring.BaseScoreManager;
import com.telvorix.solitairesdk.basegame.scoring.ScoreManager;
import com.telvorix.solitairesdk.piles.DealtPile;
import com.telvorix.solitairesdk.piles.OsmosisPile;
import com.telvorix.solitairesdk.piles.OsmosisTabPile;
import com.telvorix.solitairesdk.piles.UnDealtPile;

import java.util.HashMap;

public class OsmosisGame extends SolitaireGame {

	public static final int DEALT_PILE_ID = 9;
	public static final int UNDEALT_PILE_ID = 10;
	
	private static final int CARDS_TO_DEAL = 3;

	/**
	 * Passed unchanged to the DealController that backs both the dealer and the score manager.
	 */
	private static final int NUMBER_OF_DEALS = -1;
	
	/**
	 * Indexed by pile order, so index 0 is the pile with id 5; it is null until setupPiles runs.
	 */
	private OsmosisPile[] foundations;

	public OsmosisGame() {
		super();
		// getCardsToDeal is virtual, so a subclass override fixes how many cards each deal moves
		// from stock to waste.
		registerActionHandler(SolitaireAction.GameAction.DEAL, new BaseDealer(new DealController(
				NUMBER_OF_DEALS), UNDEALT_PILE_ID, DEALT_PILE_ID, getCardsToDeal()));
	}

	/**
	 * Requires that setupPiles has run on the source game. The array is rebuilt by looking up pile
	 * ids in this copy's own piles, so the copy never points at the source game's piles.
	 */
	public OsmosisGame(OsmosisGame game) {
		super(game);
		foundations = new OsmosisPile[game.foundations.length];
		for (int i = 0; i < game.foundations.length; i++) {
			foundations[i] = (OsmosisPile) getPile(game.foundations[i].getPileID());
		}
	}

	public int getCardsToDeal() {
		return CARDS_TO_DEAL;
	}
	
	@Override
	public ScoreManager createScoreManager() {
		// The cast holds only because the constructor registers a BaseDealer for DEAL; any other
		// handler type would throw ClassCastException here.
		final BaseDealer actionHandler = (BaseDealer) getActionHandler(SolitaireAction.GameAction.DEAL);
		return new BaseScoreManager(actionHandler.getDealController());
	}

	@Override
	public void setupPiles() {
		foundations = new OsmosisPile[4];
		for (int i = 0; i < 4; i++) {
			addPile(new OsmosisTabPile(cardDeck.deal(4), i + 1));
		}
		for (int i = 0; i < 4; i++) {
			// Only the first foundation starts with a card
			OsmosisPile foundation = new OsmosisPile(i == 0 ? cardDeck.deal(1) : null, i + 5);
			addPile(foundation);
			foundations[i] = foundation;
			foundation.setPileOrder(i);
			
		}
		// The waste starts with one deal's worth of cards and shows at most that many, so three in
		// this class and one in the draw-one subclass.
		addPile(new DealtPile(cardDeck.deal(getCardsToDeal()), DEALT_PILE_ID))
				.setMaxVisibleCards(getCardsToDeal());
		addPile(new UnDealtPile(cardDeck.deal(100), UNDEALT_PILE_ID))
				.setSolitaireAction(SolitaireAction.GameAction.DEAL);
		// Every foundation is based on the rank of the first foundation's card
		OsmosisPile foundation0 = foundations[0];
		// This reads foundations[0].get(0), which exists only because the first foundation was
		// dealt a card above.
		for (OsmosisPile osmosisPile : foundations) {
			osmosisPile.setBaseTargetRank(foundation0.get(0).getCardRank());
		}
		// Called here so allowed ranks are set before the first move, not only after
		// onMoveCompleted.
		updatePlayableCards();
	}

	@Override
	public boolean checkWinner() {
		// Returns false at the first OSMOSIS pile under 13 cards; with four foundations, a win
		// needs all 52 cards placed, 13 per pile.
		for (Pile pile : pileList) {
			if (pile.getPileType() == Pile.PileType.OSMOSIS) {
				if (pile.size() < 13) {
					return false;
				}
			}
		}
		return true;
	}

	@Override
	public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout layout) {
		setCardType(7, layout);
		HashMap<Integer, MapPoint> map = new HashMap<Integer, MapPoint>();
		int xOffset = layout.getxScale(5);
		int xOverlap = layout.getxScale(25);
		int xSpacer = layout.getxScale(12);
		int xBuffer = layout.getxScale(5);
		int wasteOverlap = layout.getyScale(15);
		int layoutType = layout.getLayout();
		// The score layout chosen here is applied only in the non-3/4 branch below.
		int scoreLayout = layout.isMirrorMode() ? 16 : 20;
		float xScaleBuffer;
		float xSpaceBuffer;
		float yBuffer;
		float yOverlap;
		int wasteOffset;
		int foundationOffset;
		if (layoutType == 3 || layoutType == 4) {
			xScaleBuffer = 1.5f * layout.getControlStripThickness();
			xSpaceBuffer = layout.getCardWidth() * 0.1f;
			yBuffer = layout.getyScale(1);
			yOverlap = layout.getyScale(1);
			wasteOffset = (int) (layout.getCardHeight() * 0.1f);
			foundationOffset = (int) (layout.getCardHeight() * 0.5f);
		} else {
			xScaleBuffer = 0.25f * layout.getCardWidth();
			xSpaceBuffer = layout.getCardWidth() * 0.25f;
			yBuffer = layout.getyScale(10);
			yOverlap = layout.getyScale(10);
			wasteOffset = (int) (layout.getCardHeight() * 0.1f);
			foundationOffset = (int) (layout.getCardHeight() * 0.5f);
			setScoreTimeLayout(scoreLayout);
		}
		
		// Builds a seven-column by four-row grid. Tableau piles use column 1 pulled left by
		// xOffset, foundations use column 2 pushed right by xOverlap, and both fan horizontally.
		int[] xArray = calculateX(layout.getScreenWidth(), layout.getCardWidth(), 7, xScaleBuffer, xSpaceBuffer);
		int[] yArray = calculateY(layout, layout.getScreenHeight(), layout.getCardHeight(), 4, yBuffer, yOverlap);
		
		map.put(1, new MapPoint(xArray[1] - xOffset, yArray[0], xSpacer, 0));
		map.put(2, new MapPoint(xArray[1] - xOffset, yArray[1], xSpacer, 0));
		map.put(3, new MapPoint(xArray[1] - xOffset, yArray[2], xSpacer, 0));
		map.put(4, new MapPoint(xArray[1] - xOffset, yArray[3], xSpacer, 0));

		map.put(5, new MapPoint(xArray[2] + xOverlap, yArray[0], xSpacer + xBuffer, 0));
		map.put(6, new MapPoint(xArray[2] + xOverlap, yArray[1], xSpacer + xBuffer, 0));
		map.put(7, new MapPoint(xArray[2] + xOverlap, yArray[2], xSpacer + xBuffer, 0));
		map.put(8, new MapPoint(xArray[2] + xOverlap, yArray[3], xSpacer + xBuffer, 0));
		
		// The waste sits in column 0 just below row 1 and fans downward; the stock sits in column
		// 0, raised half a card height above row 3.
		map.put(DEALT_PILE_ID, new MapPoint(xArray[0], yArray[1] + wasteOffset, 0, wasteOverlap));
		map.put(UNDEALT_PILE_ID, new MapPoint(xArray[0], yArray[3] - foundationOffset, 0, 0));
		return map;
	}

	@Override
	public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout layout) {
		setCardType(7, layout);
		HashMap<Integer, MapPoint> map = new HashMap<Integer, MapPoint>();
		setScoreTimeLayout(2);
		
		float xScaleBuffer = layout.getxScale(32);
		float xSpaceBuffer = layout.getxScale(32);
		int yOverlap = layout.getyScale(13);
		int dealtOverlap = layout.getxScale(15);
		int yOffset = (int) (layout.getCardHeight() * 0.75f);
		
		// Row 0 holds stock and waste, row 1 the tableau, and row 2 (shifted down by three
		// quarters of a card) the foundations.
		int[] yArray = layout.getPortraitYArray(this, 3, SolitaireLayout.PortStyle.TOP_TWO_FOUND);
		int[] topGrid = calculateX(layout.getScreenWidth(), layout.getCardWidth(), 4, xScaleBuffer, xSpaceBuffer);
		
		for (int i = 0; i < 4; i++) {
			map.put(i + 1, new MapPoint(topGrid[i], yArray[1], 0, yOverlap));
		}

		for (int i = 0; i < 4; i++) {
			map.put(i + 5, new MapPoint(topGrid[i], yArray[2] + yOffset, 0, yOverlap));
		}

		// The waste sits in column 1 and fans sideways by dealtOverlap, beside the stock in column
		// 0.
		map.put(DEALT_PILE_ID, new MapPoint(topGrid[1], yArray[0], dealtOverlap, 0));
		map.put(UNDEALT_PILE_ID, new MapPoint(topGrid[0], yArray[0], 0, 0));

		return map;
	}

	@Override
	public int helpPointer() {
		return 2130903267;
	}

	@Override
	public int getDefaultStripPosition(SolitaireLayout layout) {
		int position;
		int layoutType = layout.getLayout();
		// These first two branches give 2 for any mirrored landscape, with or without ads, so that
		// case wins over the layout-type checks below.
		if (layout.isLandscape() && layout.isMirrorMode() && layout.isUseAds()) {
			position = 2;
		} else if (layout.isLandscape() && layout.isMirrorMode() && !layout.isUseAds()) {
			position = 2;
		} else if (layoutType == 6) {
			position = 1;
		} else if (layoutType == 1){
			position = 3;
		} else if (layoutType == 3 || layoutType == 4) {
			position = 2;
		} else {
			position = 0;
		}
		return position;
	}

	@Override
	public void onMoveCompleted(Move lastMove) {
		// Allowed ranks are refreshed on every move, including undo and redo.
		updatePlayableCards();
		// Only new moves re-lock a foundation's cards; undo and redo skip this block.
		if (!lastMove.isRedo() && !lastMove.isUndo()) {
			Pile sourcePile = getPile(lastMove.getSourcePileId());
			if (sourcePile.getPileType() == Pile.PileType.OSMOSIS) {
				if (sourcePile.size() > 0) {
					// The sound plays only when the newly exposed top card was locked and the pile
					// does not draw locked cards.
					if(sourcePile.getLastCard().isLocked() && !sourcePile.isDrawLockCards()) {
						playSound(4);
					}
					// The whole pile is locked first and then only its new top card is unlocked,
					// so after a card leaves a foundation only its top card stays unlocked.
					sourcePile.lockPile();
					sourcePile.getLastCard().unLockCard();
				}
			}
		}
	}

	private void updatePlayableCards() {
		for (int i = 0; i < foundations.length; i++) {
			// Each foundation gets the full array, so its allowed ranks can depend on the other
			// foundations' contents.
			foundations[i].setAllowedRanks(foundations);
		}
	}

	@Override
	public SolitaireGame copy() {
		return new OsmosisGame(this);
	}
}
