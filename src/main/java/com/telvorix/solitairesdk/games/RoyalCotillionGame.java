/*
 * Sets up and runs a Royal Cotillion deal. Piles 1–8 are foundations, 9–24 are one-card tableau
 * piles and 25–28 are three-card reserves. Pile 29 is the undealt stock and pile 30 the dealt
 * waste, and these ids key both screen maps. The constructor registers a BaseDealer that moves one
 * card at a time from pile 29 to pile 30, limited by maxDealCount(). createScoreManager later
 * reads that dealer's DealController, so scoring and dealing share one deal counter.
 * createCompulsiveMoves offers a refill for an empty tableau pile, and hint weights favour
 * foundation moves while foundations are still short.
 */
package com.telvorix.solitairesdk.games;

import com.lansano.otpublishers.headless.Internal.Helper.c_2;
import com.telvorix.solitaire.Move;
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
import com.telvorix.solitairesdk.piles.DealtPile;
import com.telvorix.solitairesdk.piles.EvenFoundationPile;
import com.telvorix.solitairesdk.piles.FoundationPile;
import com.telvorix.solitairesdk.piles.OddFoundationPile;
import com.telvorix.solitairesdk.piles.ReservePile;
import com.telvorix.solitairesdk.piles.RoyalCotillionPile;
import com.telvorix.solitairesdk.piles.UnDealtPile;

import java.util.HashMap;
import java.util.List;

public class RoyalCotillionGame extends SolitaireGame {
	/**
	 * Ids 29 and 30 must match the pile numbers used in setupPiles and the keys in both maps,
	 * because the dealer and createCompulsiveMoves look piles up by them.
	 */
	public static final int DEALT_PILE_ID = 30;
	public static final int UNDEALT_PILE_ID = 29;
	public static final int MAX_CARDS_PER_DEAL = 1;
	/**
	 * Read only through maxDealCount(), which RoyalCotillionIIGame overrides with its own static
	 * value.
	 */
	private static int MAX_DEAL_COUNT = 1;

	public RoyalCotillionGame() {
		super(2);
		// maxDealCount() is called while a subclass is still being built; dispatch reaches the
		// override, and this works because the override only reads a static field, which is
		// initialised before any constructor runs.
		registerActionHandler(SolitaireAction.GameAction.DEAL, new BaseDealer(
				new DealController(maxDealCount()), UNDEALT_PILE_ID,
				DEALT_PILE_ID, MAX_CARDS_PER_DEAL));
	}

	public RoyalCotillionGame(RoyalCotillionGame gameToCopy) {
		super(gameToCopy);
	}

	@Override
	public void adjustHintWeight(Move move) {
		Pile destination = move.getDestinationPile(this);
		boolean movingToFoundation = destination.getPileClass() == Pile.PileClass.FOUNDATION;
		// Only moves that already have a positive weight and land on a foundation are boosted.
		if (move.getWeight() > 0 && movingToFoundation) {
			boolean targetPile = destination.getPileType() == Pile.PileType.ODD_TARGET;
			// && binds tighter than ||, so this reads size < 6, or an ODD_TARGET pile with size <
			// 7. A foundation holding 5 cards always gets the +10, one holding 6 gets it only if
			// its type is ODD_TARGET, and one holding 7 or more never does.
			if (destination.size() < 6 || targetPile && destination.size() < 7)
				move.getMoveWeight().setAdjustment(10);
		}
	}

	@Override
	public boolean checkWinner() {
		return fullTargetCheck();
	}

	@Override
	public SolitaireGame copy() {
		return new RoyalCotillionGame(this);
	}

	@Override
	public void createCompulsiveMoves(List<Move> moveList) {
		Pile dealtPile = getPile(RoyalCotillionGame.DEALT_PILE_ID);
		Pile undealtPile = getPile(RoyalCotillionGame.UNDEALT_PILE_ID);
		// Stops at the first empty ROYAL_COTILLION pile in pileList order, so at most one
		// compulsive move is added per call; the return also runs when both stock and waste are
		// empty, leaving the list unchanged.
		for (Pile pile : pileList) {
			if (pile.getPileType() == Pile.PileType.ROYAL_COTILLION
					&& pile.size() == 0) {
				// The waste's top card is preferred; the stock's top card is offered only once the
				// waste is empty.
				if (dealtPile.size() > 0)
					moveList.add(Move.MoveBuilder.makeMove(this, pile, dealtPile,
							dealtPile.getLastCard(), true, true, 2));
				else if (undealtPile.size() > 0)
					moveList.add(Move.MoveBuilder.makeMove(this, pile, undealtPile,
							undealtPile.getLastCard(), false, true, 2));
				return;
			}
		}
	}

	@Override
	public ScoreManager createScoreManager() {
		// Assumes the DEAL handler is a BaseDealer, as registered in the constructor; any other
		// handler type throws ClassCastException here.
		BaseDealer dealer = (BaseDealer) getActionHandler(SolitaireAction.GameAction.DEAL);
		return new BaseScoreManager(dealer.getDealController());
	}

	@Override
	public int getDefaultStripPosition(SolitaireLayout utils) {
		int layout = utils.getLayout();

		// This combination wins over every layout value; otherwise layouts 3 and 4 give 2, layout
		// 6 gives 1 and all others 0.
		if (utils.isMirrorMode() && utils.isLandscape() && utils.isUseAds())
			return 3;
		if (layout == 3 || layout == 4)
			return 2;
		else if (layout == 6)
			return 1;
		else
			return 0;
	}

	@Override
	public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout utils) {
		// Eight columns by four rows: columns 0 and 1 hold stock, waste and reserves, columns 2
		// and 3 the odd and even foundations, columns 4 to 7 the tableau.
		setCardType(7, utils);
		HashMap<Integer, MapPoint> map = new HashMap<Integer, MapPoint>();
		float leftPadding = utils.getControlStripThickness() * 1.2f;
		float rightPadding = utils.getControlStripThickness() * 1.2f;
		float topPadding = 0;
		float bottomPadding = 0;
		int layout = utils.getLayout();
		final int yWeight = 14;
		int numberOfColumns = 8;
		int z;
		// z is getyScale(14) in every branch, so the branches differ only in padding. Layout 3
		// leaves the ad height on top, and layout 4 has no vertical padding and sets the
		// score/time layout instead.
		if (layout == 3) {
			z = utils.getyScale(yWeight);
			topPadding = utils.getAdHeight();
		} else if (layout == 4) {
			z = utils.getyScale(yWeight);
			setScoreTimeLayout(31);
		} else {
			z = utils.getyScale(yWeight);
			topPadding = utils.getTextHeight() * 1.1f;
			bottomPadding = utils.getControlStripThickness() * 1.2f;
		}

		Grid xGrid = c_2.C(c_2.h(numberOfColumns)
				.setDefaultObjectSize(utils.getCardWidth()),
				utils.getScreenWidth(), leftPadding, rightPadding)
				.setGridSpaceModifier(Grid.GridSpaceModifier.EVEN)
				.setSpaceModifier(Grid.MODIFIER.MULTIPLIER, 1.8f, 1, 3)
				.setSpaceModifier(Grid.MODIFIER.MULTIPLIER, .2f, 0, 2);
		Grid yGrid = c_2.h(4).setDefaultObjectSize(utils.getCardHeight())
				.setTotalSize(utils.getScreenHeight())
				.setLeftOrTopPadding(topPadding)
				.setRightOrBottomPadding(bottomPadding)
				.setGridSpaceModifier(Grid.GridSpaceModifier.EVEN);

		final int[] xGridArray = xGrid.get();
		final int[] yGridArray = yGrid.get();

		// foundations
		map.put(1, new MapPoint(xGridArray[2], yGridArray[0]));
		map.put(2, new MapPoint(xGridArray[2], yGridArray[1]));
		map.put(3, new MapPoint(xGridArray[2], yGridArray[2]));
		map.put(4, new MapPoint(xGridArray[2], yGridArray[3]));
		// foundations
		map.put(5, new MapPoint(xGridArray[3], yGridArray[0]));
		map.put(6, new MapPoint(xGridArray[3], yGridArray[1]));
		map.put(7, new MapPoint(xGridArray[3], yGridArray[2]));
		map.put(8, new MapPoint(xGridArray[3], yGridArray[3]));
		// card piles
		map.put(9, new MapPoint(xGridArray[4], yGridArray[0]));
		map.put(10, new MapPoint(xGridArray[4], yGridArray[1]));
		map.put(11, new MapPoint(xGridArray[4], yGridArray[2]));
		map.put(12, new MapPoint(xGridArray[4], yGridArray[3]));
		// card piles
		map.put(13, new MapPoint(xGridArray[5], yGridArray[0]));
		map.put(14, new MapPoint(xGridArray[5], yGridArray[1]));
		map.put(15, new MapPoint(xGridArray[5], yGridArray[2]));
		map.put(16, new MapPoint(xGridArray[5], yGridArray[3]));
		// card piles
		map.put(17, new MapPoint(xGridArray[6], yGridArray[0]));
		map.put(18, new MapPoint(xGridArray[6], yGridArray[1]));
		map.put(19, new MapPoint(xGridArray[6], yGridArray[2]));
		map.put(20, new MapPoint(xGridArray[6], yGridArray[3]));
		// card piles
		map.put(21, new MapPoint(xGridArray[7], yGridArray[0]));
		map.put(22, new MapPoint(xGridArray[7], yGridArray[1]));
		map.put(23, new MapPoint(xGridArray[7], yGridArray[2]));
		map.put(24, new MapPoint(xGridArray[7], yGridArray[3]));
		// reserve piles
		map.put(25, new MapPoint(xGridArray[0], yGridArray[1], 0, z));
		map.put(26, new MapPoint(xGridArray[1], yGridArray[1], 0, z));
		// Reserves 27 and 28 are lifted 2 * z above the last row, while 25 and 26 start at row 1,
		// under the stock and waste.
		map.put(27, new MapPoint(xGridArray[0], yGridArray[3] - 2 * z, 0, z));
		map.put(28, new MapPoint(xGridArray[1], yGridArray[3] - 2 * z, 0, z));
		// undealt and dealt
		map.put(UNDEALT_PILE_ID, new MapPoint(xGridArray[0], yGridArray[0]));
		map.put(DEALT_PILE_ID, new MapPoint(xGridArray[1], yGridArray[0]));
		return map;
	}

	@Override
	public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout utils) {
		// Eight x positions and six rows: foundations in rows 0–1 at columns 2–5, tableau in rows
		// 2–3, reserves in row 4, stock and waste in column 6.
		setCardType(5, 0, utils);
		HashMap<Integer, MapPoint> map = new HashMap<Integer, MapPoint>();
		float leftPadding = utils.getxScale(2);
		float rightPadding = utils.getxScale(2);
		int layout = utils.getLayout();
		final int yWeight = 16;
		int z;
		float topPadding = 0;
		float bottomPadding = 0;
		int numberOfColumns = 6;
		// Layouts 5 and 6 use the smaller getyScale(13) and swap which edge gets the text height
		// and which the control strip; layout 5 also adds the ad height on top.
		if (layout == 5) {
			z = utils.getyScale(13);
			topPadding = utils.getTextHeight() * 1.1f + utils.getAdHeight();
			bottomPadding = utils.getControlStripThickness() * 1.2f;
		} else if (layout == 6) {
			z = utils.getyScale(13);
			topPadding = utils.getControlStripThickness() * 1.2f;
			bottomPadding = utils.getTextHeight() * 1.1f;

		} else {
			z = utils.getyScale(yWeight);
			topPadding = utils.getTextHeight() * 1.1f;
			bottomPadding = utils.getControlStripThickness() * 1.2f;
		}
		Grid y = new Grid();
		// Row 4 is made cardHeight + 2 * z tall so the reserve row, whose piles use z, has room
		// above row 5.
		y.setNumberOfObjects(numberOfColumns)
				.setTotalSize(utils.getScreenHeight())
				.setDefaultObjectSize(utils.getCardHeight())
				.setGridSpaceModifier(Grid.GridSpaceModifier.EVEN)
				.setLeftOrTopPadding(topPadding)
				.setRightOrBottomPadding(bottomPadding)
				.setObjectSize(4, utils.getCardHeight() + 2 * z)
				.setSpaceModifier(Grid.MODIFIER.MULTIPLIER, 3, 1, 3)
				 .setSpaceModifier(Grid.MODIFIER.MULTIPLIER, 2, 2);
		final int[] yGridArray = y.get();
		final int top = yGridArray[numberOfColumns - 1];
		// The waste sits one card height plus half a z above the stock's row: with row 5 at 900,
		// card height 120 and z 20, y6 is 900 - 120 - 10 = 770.
		final int y6 = top - utils.getCardHeight() - (z / 2);

		// foundations; x = 2,3,4,5; y = 0
		// foundations; x = 2,3,4,5; y = 1
		// card piles; x = 0,1,2,3,4,5,6,7; y = 2
		// card piles; x = 0,1,2,3,4,5,6,7; y = 3
		// reserves = 0,1,2,3: y = 4
		// undealt = 6; y = 5

		final int[] xGridArray = calculateX(utils.getScreenWidth(),
				utils.getCardWidth(), 8, leftPadding, rightPadding);

		// foundations
		map.put(1, new MapPoint(xGridArray[2], yGridArray[0]));
		// foundations
		map.put(2, new MapPoint(xGridArray[3], yGridArray[0]));
		// foundations
		map.put(3, new MapPoint(xGridArray[4], yGridArray[0]));
		// foundations
		map.put(4, new MapPoint(xGridArray[5], yGridArray[0]));
		// foundations
		map.put(5, new MapPoint(xGridArray[2], yGridArray[1]));
		map.put(6, new MapPoint(xGridArray[3], yGridArray[1]));
		map.put(7, new MapPoint(xGridArray[4], yGridArray[1]));
		map.put(8, new MapPoint(xGridArray[5], yGridArray[1]));
		// card piles
		map.put(9, new MapPoint(xGridArray[0], yGridArray[2]));
		map.put(10, new MapPoint(xGridArray[1], yGridArray[2]));
		map.put(11, new MapPoint(xGridArray[2], yGridArray[2]));
		map.put(12, new MapPoint(xGridArray[3], yGridArray[2]));
		map.put(13, new MapPoint(xGridArray[4], yGridArray[2]));
		map.put(14, new MapPoint(xGridArray[5], yGridArray[2]));
		map.put(15, new MapPoint(xGridArray[6], yGridArray[2]));
		map.put(16, new MapPoint(xGridArray[7], yGridArray[2]));
		// card piles
		map.put(17, new MapPoint(xGridArray[0], yGridArray[3]));
		map.put(18, new MapPoint(xGridArray[1], yGridArray[3]));
		map.put(19, new MapPoint(xGridArray[2], yGridArray[3]));
		map.put(20, new MapPoint(xGridArray[3], yGridArray[3]));
		map.put(21, new MapPoint(xGridArray[4], yGridArray[3]));
		map.put(22, new MapPoint(xGridArray[5], yGridArray[3]));
		map.put(23, new MapPoint(xGridArray[6], yGridArray[3]));
		map.put(24, new MapPoint(xGridArray[7], yGridArray[3]));
		// reserve piles
		map.put(25, new MapPoint(xGridArray[0], yGridArray[4], 0, z));
		map.put(26, new MapPoint(xGridArray[1], yGridArray[4], 0, z));
		map.put(27, new MapPoint(xGridArray[2], yGridArray[4], 0, z));
		map.put(28, new MapPoint(xGridArray[3], yGridArray[4], 0, z));
		map.put(UNDEALT_PILE_ID, new MapPoint(xGridArray[6], yGridArray[5]));
		map.put(DEALT_PILE_ID, new MapPoint(xGridArray[6], y6));
		return map;
	}

	/**
	 * Returns 1 here; the constructor passes the result to the DealController.
	 */
	public int maxDealCount() {
		return MAX_DEAL_COUNT;
	}

	@Override
	public void setupPiles() {

		// foundations
		FoundationPile foundation1 = new OddFoundationPile(null, Integer.valueOf(1));
		addPile(foundation1);
		FoundationPile foundation2 = new OddFoundationPile(null, Integer.valueOf(2));
		addPile(foundation2);
		FoundationPile foundation3 = new OddFoundationPile(null, Integer.valueOf(3));
		addPile(foundation3);
		FoundationPile Foundation4 = new OddFoundationPile(null, Integer.valueOf(4));
		addPile(Foundation4);

		FoundationPile foundation5 = new EvenFoundationPile(null,
				Integer.valueOf(5));
		addPile(foundation5);
		FoundationPile foundation6 = new EvenFoundationPile(null,
				Integer.valueOf(6));
		addPile(foundation6);
		FoundationPile foundation7 = new EvenFoundationPile(null,
				Integer.valueOf(7));
		addPile(foundation7);
		FoundationPile foundation8 = new EvenFoundationPile(null,
				Integer.valueOf(8));
		addPile(foundation8);

		// card piles
		addPile(new RoyalCotillionPile(cardDeck.deal(1), Integer.valueOf(9)));
		addPile(new RoyalCotillionPile(cardDeck.deal(1), Integer.valueOf(10)));
		addPile(new RoyalCotillionPile(cardDeck.deal(1), Integer.valueOf(11)));
		addPile(new RoyalCotillionPile(cardDeck.deal(1), Integer.valueOf(12)));

		addPile(new RoyalCotillionPile(cardDeck.deal(1), Integer.valueOf(13)));
		addPile(new RoyalCotillionPile(cardDeck.deal(1), Integer.valueOf(14)));
		addPile(new RoyalCotillionPile(cardDeck.deal(1), Integer.valueOf(15)));
		addPile(new RoyalCotillionPile(cardDeck.deal(1), Integer.valueOf(16)));

		addPile(new RoyalCotillionPile(cardDeck.deal(1), Integer.valueOf(17)));
		addPile(new RoyalCotillionPile(cardDeck.deal(1), Integer.valueOf(18)));
		addPile(new RoyalCotillionPile(cardDeck.deal(1), Integer.valueOf(19)));
		addPile(new RoyalCotillionPile(cardDeck.deal(1), Integer.valueOf(20)));

		addPile(new RoyalCotillionPile(cardDeck.deal(1), Integer.valueOf(21)));
		addPile(new RoyalCotillionPile(cardDeck.deal(1), Integer.valueOf(22)));
		addPile(new RoyalCotillionPile(cardDeck.deal(1), Integer.valueOf(23)));
		addPile(new RoyalCotillionPile(cardDeck.deal(1), Integer.valueOf(24)));
		// reserve piles
		addPile(new ReservePile(cardDeck.deal(3), Integer.valueOf(25)));
		addPile(new ReservePile(cardDeck.deal(3), Integer.valueOf(26)));
		addPile(new ReservePile(cardDeck.deal(3), Integer.valueOf(27)));
		addPile(new ReservePile(cardDeck.deal(3), Integer.valueOf(28)));

		// UnDealt
		addPile(new UnDealtPile(cardDeck.deal(100), Integer.valueOf(UNDEALT_PILE_ID)))
				.setSolitaireAction(SolitaireAction.GameAction.DEAL);
		// DealtPile
		addPile(new DealtPile(cardDeck.deal(1), Integer.valueOf(DEALT_PILE_ID)))
				.setMaxVisibleCards(MAX_CARDS_PER_DEAL);
		// Base ranks are set after the piles are added: 1 for the odd foundations, 2 for the even
		// ones.
		foundation1.setBaseTargetRank(1);
		foundation2.setBaseTargetRank(1);
		foundation3.setBaseTargetRank(1);
		Foundation4.setBaseTargetRank(1);
		foundation5.setBaseTargetRank(2);
		foundation6.setBaseTargetRank(2);
		foundation7.setBaseTargetRank(2);
		foundation8.setBaseTargetRank(2);
	}

	@Override
	public int helpPointer() {
		return 2130903303;
	}
}
