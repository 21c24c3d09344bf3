/*
 * Sets up and lays out a Canfield-derived game whose pile ids are shared by setupPiles, both
 * layout maps and the move logic: foundations 1 to 4, tableau 5 to 7, reserve 8, dealt pile 9 and
 * undealt pile 10. setupPiles deals one card to foundation 1 and gives all four foundations that
 * card's rank as their base. It then fills the reserve with 12 cards and gives the undealt pile a
 * DEAL action. playCompulsiveMoves keeps the tableau filled by pulling a card from the reserve,
 * then the dealt pile, then the undealt pile. autoPlay and isCardNeeded pass this game's pile
 * types and rule parameters to the shared AutoPlay helpers.
 */
package com.telvorix.solitairesdk.games;

import com.lansano.otpublishers.headless.Internal.Helper.c_2;
import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.basegame.AutoPlay;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.basegame.dealers.BaseDealer;
import com.telvorix.solitairesdk.basegame.scoring.BaseScoreManager;
import com.telvorix.solitairesdk.basegame.scoring.ScoreManager;
import com.telvorix.solitairesdk.piles.CanfieldReservePile;
import com.telvorix.solitairesdk.piles.CanfieldTargetPile;
import com.telvorix.solitairesdk.piles.DealtOnePile;
import com.telvorix.solitairesdk.piles.FoundationPile;
import com.telvorix.solitairesdk.piles.KlondikeUnDealtPile;

import java.util.ArrayList;
import java.util.HashMap;

public class ChameleonGame extends Canfield1Game {

	public ChameleonGame() {

	}

	public ChameleonGame(ChameleonGame game) {
		super(game);
	}

	/**
	 * These ids key the maps returned by getLandscapeMap and getPortraitMap, so a changed id must
	 * be changed in setupPiles and in both maps together.
	 */
	public static final int DEALT_PILE_ID = 9;

	public static final int RESERVE_PILE_ID = 8;
	/**
	 * getDealCount returns this value.
	 */
	private static final int MAX_DEAL_COUNT = 1;

	public static final int UNDEALT_PILE_ID = 10;

	/**
	 * These are the only pile types handed to AutoPlay.autoPlay; tableau, reserve and dealt piles
	 * qualify, and foundations do not.
	 */
	private static final Pile.PileType[] AUTOPLAY_PILE_TYPES = {
			Pile.PileType.CHAMELEON, Pile.PileType.CANFIELD_RESERVE,
			Pile.PileType.DEALT_PILE };

	@Override
	public void autoPlay(ArrayList<Move> moves) {
		AutoPlay.autoPlay(this, moves, AUTOPLAY_PILE_TYPES);
	}

	@Override
	public SolitaireGame copy() {
		return new ChameleonGame(this);
	}

	@Override
	public ScoreManager createScoreManager() {
		// The cast means getDealer() must return a BaseDealer here; any other dealer type throws
		// ClassCastException when the score manager is created.
		return new BaseScoreManager(((BaseDealer)getDealer()).getDealController());
	}

	@Override
	public int getDealCount() {
		return MAX_DEAL_COUNT;
	}

	@Override
	public int getDealtPileId() {
		return DEALT_PILE_ID;
	}

	@Override
	public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout layout) {
		setCardType(6, layout);
		HashMap<Integer, MapPoint> points = new HashMap<Integer, MapPoint>();

		float cardHSpacer = layout.getxScale(35);
		float spaceForPiles = cardHSpacer;

		int reservePileHFan = layout.getyScale(5);
		int rowOnePileFan = layout.getyScale(20);

		float topMargin = 0;
		// A layout value of 3 puts the top row below the ad height plus a small scaled gap. Every
		// other layout starts one tenth of a card height down.
		if (layout.getLayout() != 3) {
			topMargin = layout.getCardHeight() * .1f;
		} else {
			topMargin = layout.getAdHeight() + layout.getyScale(5);
		}

		// Two grids share one width: seven columns for the top row and five for the second row.
		// Each row can then be spaced on its own.
		int[] cards = calculateX(layout.getScreenWidth(),
				layout.getCardWidth(), 7, cardHSpacer, spaceForPiles);

		int[] cards2 = calculateX(layout.getScreenWidth(),
				layout.getCardWidth(), 5, cardHSpacer, spaceForPiles);

		int[] y = new int[2];
		y[0] = (int) topMargin;
		// The second row starts 1.2 card heights below the first; with topMargin 10 and card
		// height 100, y[1] is 130.
		y[1] = (int) (y[0] + layout.getCardHeight() + layout.getCardHeight()
				* .2f);

		if (layout.getLayout() == 1) {
			// The score and time layout is set only when the layout value is 1.
			setScoreTimeLayout(16);
		}

		// In the top row, columns 3 to 6 hold the foundations, column 0 holds the undealt pile and
		// column 1 holds the dealt pile. Column 2 stays empty.
		points.put(1, new MapPoint(cards[3], y[0]));
		points.put(2, new MapPoint(cards[4], y[0]));
		points.put(3, new MapPoint(cards[5], y[0]));
		points.put(4, new MapPoint(cards[6], y[0]));

		// In the five-column row, columns 2 to 4 hold the tableau and column 0 holds the reserve,
		// which fans down by only a small scaled step. Column 1 stays empty.
		points.put(5, new MapPoint(cards2[2], y[1], 0, rowOnePileFan));
		points.put(6, new MapPoint(cards2[3], y[1], 0, rowOnePileFan));
		points.put(7, new MapPoint(cards2[4], y[1], 0, rowOnePileFan));

		// pile 8 is reserve pile
		points.put(RESERVE_PILE_ID, new MapPoint(cards2[0], y[1], 0,
				reservePileHFan));

		// The literal 9 equals DEALT_PILE_ID.
		points.put(9, new MapPoint(cards[1], y[0]));

		points.put(UNDEALT_PILE_ID, new MapPoint(cards[0], y[0]));

		return points;

	}

	@Override
	public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout layout) {
		setCardType(7, layout);

		HashMap<Integer, MapPoint> points = new HashMap<Integer, MapPoint>();

		int hFan1Pile = layout.getyScale(20);
		int hFanTarget = layout.getyScale(7);

		float spaceForPiles = layout.getxScale(20);
		float leftMargin = layout.getxScale(20);

		int[] y = layout.getPortraitYArray(this, 3,
				SolitaireLayout.PortStyle.NORMAL);
		int[] cards = calculateX(layout.getScreenWidth(),
				layout.getCardWidth(), 6, leftMargin, spaceForPiles);

		// offset is passed to each c_2.k call below. It is the third row's y minus a scaled 10.
		int offset = y[2] - layout.getxScale(10);

		// pileHFan is 0.4 of a card height (60 for a 150 card) and shifts tableau pile 6 and the
		// dealt pile right of their columns.
		int pileHFan = (int) (layout.getCardHeight() * .4f);

		points.put(1, new MapPoint(cards[2], y[0], 0, 0));
		points.put(2, new MapPoint(cards[3], y[0], 0, 0));
		points.put(3, new MapPoint(cards[4], y[0], 0, 0));
		points.put(4, new MapPoint(cards[5], y[0], 0, 0));

		// pileNo is passed through three c_2.k calls in order. The value after the last call
		// becomes the key for the point at column 0 of the top row.
		Integer pileNo = 5;

		MapPoint mapPoint = new MapPoint(cards[2], y[1], 0, hFan1Pile);
		pileNo = c_2.k(mapPoint,
				offset, points, pileNo, 6);

		MapPoint mapPoint1 = new MapPoint(cards[3] + pileHFan, y[1], 0, hFan1Pile);
		pileNo = c_2.k(mapPoint1,
				offset, points, pileNo, 7);

		MapPoint mapPoint2 = new MapPoint(cards[5], y[1], 0, hFan1Pile);
		pileNo = c_2.k(mapPoint2,
						offset, points, pileNo, 8);

		mapPoint = new MapPoint(cards[0], y[0],
				0, hFanTarget);
		points.put(pileNo, mapPoint);

		// The dealt and undealt piles sit on the third row, at columns 1 and 0.
		points.put(DEALT_PILE_ID, new MapPoint(cards[1] + pileHFan, y[2], 0, 0));

		points.put(UNDEALT_PILE_ID, new MapPoint(cards[0], y[2]));
		return points;
	}

	@Override
	public int getUndealtPileId() {
		return UNDEALT_PILE_ID;
	}

	@Override
	public int helpPointer() {
		return 2130903110;
	}

	@Override
	public boolean isCardNeeded(Card card) {
		return AutoPlay.goodMoveBaseOrBasePlusOneRankUpSuitNone(this, card, 4);
	}

	@Override
	public boolean playCompulsiveMoves() {
		// Only the first empty tableau pile is refilled, and the method returns true after that
		// single move, so a caller must call again to fill any others. The card comes from the
		// reserve while it has cards, otherwise from the dealt pile, otherwise from the undealt
		// pile. If all three are empty, no move is made and the loop goes on, ending with false.
		for (Pile pile : pileList) {
			// check for empty pile
			if (pile.getPileType() == Pile.PileType.CHAMELEON
					&& pile.size() == 0) {
				if (getPile(RESERVE_PILE_ID).size() > 0) {
					addMove(pile, getPile(RESERVE_PILE_ID),
							getPile(RESERVE_PILE_ID).getLastCard(), true, true,
							2);
					return true;
				} else if (getPile(RESERVE_PILE_ID).size() == 0
						&& getPile(DEALT_PILE_ID).size() > 0) {
					addMove(pile, getPile(DEALT_PILE_ID),
							getPile(DEALT_PILE_ID).getLastCard(), true, true, 2);
					return true;
				} else if (getPile(DEALT_PILE_ID).size() == 0
						&& getPile(UNDEALT_PILE_ID).size() > 0) {
					addMove(pile, getPile(UNDEALT_PILE_ID),
							getPile(UNDEALT_PILE_ID).getLastCard(), true, true,
							2);
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public void setupPiles() {
		// Foundation piles
		CanfieldTargetPile targetPile = new CanfieldTargetPile(
				cardDeck.deal(1), 1);
		addPile(targetPile);
		FoundationPile targetPile2 = new CanfieldTargetPile(
				null, 2);
		addPile(targetPile2);
		FoundationPile targetPile3 = new CanfieldTargetPile(
				null, 3);
		addPile(targetPile3);
		FoundationPile targetPile4 = new CanfieldTargetPile(
				null, 4);
		addPile(targetPile4);
		// All four bases come from the one card dealt to foundation 1, so this must follow that
		// deal; if it was a 7, every foundation's base rank is 7.
		targetPile.setBaseTargetRank(targetPile.getLastCard().getCardRank());
		targetPile2.setBaseTargetRank(targetPile.getLastCard().getCardRank());
		targetPile3.setBaseTargetRank(targetPile.getLastCard().getCardRank());
		targetPile4.setBaseTargetRank(targetPile.getLastCard().getCardRank());
		// tableau piles
		addPile(Pile.PileType.CHAMELEON, 1, 5, 6, 7);

		// reserve
		addPile(new CanfieldReservePile(cardDeck.deal(12), RESERVE_PILE_ID));
		// dealt pile
		addPile(new DealtOnePile(null, DEALT_PILE_ID));
		// undealt pile
		addPile(new KlondikeUnDealtPile(cardDeck.deal(100), UNDEALT_PILE_ID))
				.setSolitaireAction(SolitaireAction.GameAction.DEAL);

		// Turns off expansion for every reserve pile once all piles have been added.
		for (Pile pile : pileList) {
			if (pile.getPileType() == Pile.PileType.CANFIELD_RESERVE)
				pile.setAllowExpand(false);
		}
	}
}
