/*
 * Builds a timed, tap-only solitaire game with 28 tower piles, a target pile, an undealt stock, a
 * wild pile and a finish button, and places each pile on screen by its ID. The constructor sets up
 * the actions: DEAL and SHUFFLE each use a SimpleDealer that moves cards from the undealt or wild
 * pile onto the target pile, and PLAY uses a one-tap handler. setupPiles creates the piles and
 * links each tower pile to the piles in the next row with addTouchedPile, then passes card ids to
 * the move generator. checkPileLocks locks covered pyramid-type piles after each move, and
 * isWinner reports a win once every pyramid-type pile is empty. The landscape and portrait maps
 * key their positions by the same pile IDs that setupPiles uses, so the two must stay in step.
 */
package com.telvorix.solitairesdk.games;

import com.lansano.otpublishers.headless.Internal.Helper.c_2;
import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.PileList;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.basegame.dealers.OneTapHandler;
import com.telvorix.solitairesdk.basegame.dealers.SimpleDealer;
import com.telvorix.solitairesdk.basegame.movegenerator.BattlementBlitzMoveGenerator;
import com.telvorix.solitairesdk.basegame.scoring.ScoreManager;
import com.telvorix.solitairesdk.basegame.scoring.WildTowersScoreManager;
import com.telvorix.solitairesdk.piles.ButtonPile;
import com.telvorix.solitairesdk.piles.HoleInOneWastePile;
import com.telvorix.solitairesdk.piles.ThreeTowersPile;
import com.telvorix.solitairesdk.piles.UnDealtPile;
import com.telvorix.solitairesdk.piles.WildPile;

import java.util.HashMap;
import java.util.Vector;

public class WildTowersGame extends SpeedSolitaireGame {
	/**
	 * These five scoring values are only passed, by position, to WildTowersScoreManager in
	 * createScoreManager, which decides what they mean.
	 */
	private static final int PEAK_BONUS = 10000;
	private static final int SCORE_SECONDS_LEFT = 10;
	public static final int BASE_SCORE = 200;
	/**
	 * Given to setEndTime in the constructor as the length of the timed game.
	 */
	private static final int GAME_TIME = 200;
	/**
	 * IDs 29 to 32 follow the tower pile IDs 1 to 28 used in setupPiles and in both maps, and must
	 * not collide with them.
	 */
	private static final int FINISH_BUTTON_ID = 32;
	public static final int TARGET_PILE_ID = 29;
	private static final int LEFT_OVER_SCORE = 1000;
	private static final int WILD_PILE_BONUS = 5000;
	private static final int WILD_PILE_ID = 31;
	private static final int UNDEALT_PILE_ID = 30;

	public WildTowersGame() {
		// Tapping the undealt pile deals from it onto the target pile.
		registerActionHandler(SolitaireAction.GameAction.DEAL, new SimpleDealer(UNDEALT_PILE_ID, TARGET_PILE_ID));
		// Tapping the wild pile deals from the wild pile onto the target pile in the same way.
		registerActionHandler(SolitaireAction.GameAction.SHUFFLE, new SimpleDealer(WILD_PILE_ID, TARGET_PILE_ID));
		setMoveGenerator(new BattlementBlitzMoveGenerator(TARGET_PILE_ID));
		setEndTime(GAME_TIME);
		// The winning score is set to the largest int, so no smaller score meets it.
		setWinningScore(Integer.MAX_VALUE);
		// Drag-and-drop is off, so cards move only by tapping, through the PLAY handler registered
		// next.
		setTouchStyle(SolitaireGame.TouchStyle.NO_DRAG_AND_DROP);
		registerActionHandler(SolitaireAction.GameAction.PLAY, new OneTapHandler());
	}

	/**
	 * Returns deltaX plus counter steps, each step being xScale(1) plus half a card width. With
	 * cardWidth 60, xScale(1) 2 and centerX 400, the step is 32, so counter -6 gives 400 - 192 =
	 * 208. Neighbours in a row differ by 2 steps, which is one card width plus two scaled units.
	 */
	private int getPeakX(SolitaireLayout layout, int counter, int deltaX) {
		int delta = (layout.getxScale(1) + (layout.getCardWidth() / 2)) * counter + deltaX;
		return delta;
	}

	/**
	 * Returns deltaY plus counter steps of yScale(3) plus half a card height, so counter acts as
	 * the row index. With cardHeight 80 and yScale(3) 6 the step is 46, so row 3 sits 138 below
	 * startY and each row covers the lower half of the row above.
	 */
	private int getPeakY(SolitaireLayout layout, int counter, int deltaY) {
		int delta = (layout.getyScale(3) + (layout.getCardHeight() / 2)) * counter + deltaY;
		return delta;
	}

	@Override
	public void checkPileLocks(Move move) {
		// Base locking runs first; the loop then overrides the lock state of every pyramid-type
		// pile.
		super.checkPileLocks(move);
		final PileList piles = pileList;
		for (Pile pile : piles) {
			Pile.PileType type = pile.getPileType();
			if (type == Pile.PileType.PYRAMID) {
				// Checked again on every move, so a pile unlocks as soon as isPileCovered no
				// longer reports it covered.
				if (isPileCovered(pile.getPileID())) {
					pile.lockPile();
				} else {
					pile.unlockPile();
				}
			}
		}
	}

	@Override
	public boolean checkSpeedWinner() {
		return isWinner();
	}

	@Override
	public SolitaireGame copy() {
		// Uses the copy constructor at the end of the class.
		return new WildTowersGame(this);
	}

	@Override
	public ScoreManager createScoreManager() {
		// The arguments are positional, so their order must match WildTowersScoreManager's
		// constructor; TARGET_PILE_ID fills two of the slots.
		return new WildTowersScoreManager(UNDEALT_PILE_ID, TARGET_PILE_ID, TARGET_PILE_ID,
				WILD_PILE_ID, BASE_SCORE, PEAK_BONUS, SCORE_SECONDS_LEFT, LEFT_OVER_SCORE,
				WILD_PILE_BONUS);
	}

	@Override
	public int getDefaultStripPosition(SolitaireLayout layout) {
		int defaultPosition;
		// A landscape layout with mirror mode and ads on always gets position 3, whatever its
		// layout value.
		if (layout.isLandscape() && layout.isMirrorMode() && layout.isUseAds()) {
			defaultPosition = 3;
		} else {
			// Otherwise layout value 1 maps to 1, values 3 and 4 map to 2, and any other value
			// falls back to the superclass.
			final int orientation = layout.getLayout();
			switch (orientation) {
			case 1:
				defaultPosition = 1;
				break;
			case 3:
			case 4:
				defaultPosition = 2;
				break;
			default:
				defaultPosition = super.getDefaultStripPosition(layout);
				break;
			}
		}
		return defaultPosition;
	}

	@Override
	public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout layout) {
		// The card type is set before any position is worked out, because the steps below read
		// card width and height from layout.
		setCardType(7, layout);
		final HashMap<Integer, MapPoint> map = new HashMap<Integer, MapPoint>();
		// centerX anchors every column, and a counter of 0 lands on it.
		final int centerX = c_2.c(layout, 2, layout.getScreenWidth() / 2);
		// Peaks positions
		int orientation = layout.getLayout();
		// delta_x and delta_y shift only the bottom row of stock, target and wild piles.
		int delta_x = layout.getxScale(10);
		int delta_y = layout.getyScale(15);
		int startY;
		// adY is nonzero only for layout value 3, where it lifts the bottom row by 20% of a card
		// height.
		int adY = 0;
		switch (orientation) {
		case 3:
			startY = layout.getyScale(55);
			adY = (int) (layout.getCardHeight() * .2f);
			break;
		case 4:
			startY = layout.getyScale(20);
			break;
		default:
			startY = layout.getyScale(40);
			break;
		}
		// Row 0 has three peaks at counters -6, 0 and 6, which puts them three card widths apart.
		map.put(1, new MapPoint(getPeakX(layout, -6, centerX), startY, 0, 0));

		map.put(2, new MapPoint(centerX, startY, 0, 0));
		map.put(3, new MapPoint(getPeakX(layout, 6, centerX), startY, 0, 0));

		// Row 1 puts two piles at one step to each side of a point 6 steps either side of centre
		// or at centre: -7 and -5, then -1 and 1, then 5 and 7.
		map.put(4, new MapPoint(getPeakX(layout, -7, centerX), getPeakY(layout, 1, startY), 0, 0));
		map.put(5, new MapPoint(getPeakX(layout, -5, centerX), getPeakY(layout, 1, startY), 0, 0));
		map.put(6, new MapPoint(getPeakX(layout, -1, centerX), getPeakY(layout, 1, startY), 0, 0));
		map.put(7, new MapPoint(getPeakX(layout, 1, centerX), getPeakY(layout, 1, startY), 0, 0));
		map.put(8, new MapPoint(getPeakX(layout, 5, centerX), getPeakY(layout, 1, startY), 0, 0));
		map.put(9, new MapPoint(getPeakX(layout, 7, centerX), getPeakY(layout, 1, startY), 0, 0));

		// Row 2 holds nine piles every 2 steps from -8 to 8, and row 3 below holds ten piles on
		// the odd counters from -9 to 9.
		map.put(10, new MapPoint(getPeakX(layout, -8, centerX), getPeakY(layout, 2, startY), 0, 0));
		map.put(11, new MapPoint(getPeakX(layout, -6, centerX), getPeakY(layout, 2, startY), 0, 0));
		map.put(12, new MapPoint(getPeakX(layout, -4, centerX), getPeakY(layout, 2, startY), 0, 0));
		map.put(13, new MapPoint(getPeakX(layout, -2, centerX), getPeakY(layout, 2, startY), 0, 0));
		map.put(14, new MapPoint(getPeakX(layout, 0, centerX), getPeakY(layout, 2, startY), 0, 0));
		map.put(15, new MapPoint(getPeakX(layout, 2, centerX), getPeakY(layout, 2, startY), 0, 0));
		map.put(16, new MapPoint(getPeakX(layout, 4, centerX), getPeakY(layout, 2, startY), 0, 0));
		map.put(17, new MapPoint(getPeakX(layout, 6, centerX), getPeakY(layout, 2, startY), 0, 0));
		map.put(18, new MapPoint(getPeakX(layout, 8, centerX), getPeakY(layout, 2, startY), 0, 0));

		map.put(19, new MapPoint(getPeakX(layout, -9, centerX), getPeakY(layout, 3, startY), 0, 0));
		map.put(20, new MapPoint(getPeakX(layout, -7, centerX), getPeakY(layout, 3, startY), 0, 0));
		map.put(21, new MapPoint(getPeakX(layout, -5, centerX), getPeakY(layout, 3, startY), 0, 0));
		map.put(22, new MapPoint(getPeakX(layout, -3, centerX), getPeakY(layout, 3, startY), 0, 0));
		map.put(23, new MapPoint(getPeakX(layout, -1, centerX), getPeakY(layout, 3, startY), 0, 0));
		map.put(24, new MapPoint(getPeakX(layout, 1, centerX), getPeakY(layout, 3, startY), 0, 0));
		map.put(25, new MapPoint(getPeakX(layout, 3, centerX), getPeakY(layout, 3, startY), 0, 0));
		map.put(26, new MapPoint(getPeakX(layout, 5, centerX), getPeakY(layout, 3, startY), 0, 0));
		map.put(27, new MapPoint(getPeakX(layout, 7, centerX), getPeakY(layout, 3, startY), 0, 0));
		map.put(28, new MapPoint(getPeakX(layout, 9, centerX), getPeakY(layout, 3, startY), 0, 0));

		// Target Pile
		map.put(TARGET_PILE_ID, new MapPoint(
				getPeakX(layout, 0, centerX) + delta_x,
				getPeakY(layout, 5, startY) + delta_y - adY, 0, 0));

		// undealtpile
		map.put(UNDEALT_PILE_ID, new MapPoint(
				getPeakX(layout, -3, centerX), getPeakY(layout, 5, startY)
						+ delta_y - adY, 3, 0));

		// wildpile
		map.put(WILD_PILE_ID, new MapPoint(
				getPeakX(layout, 3, centerX),
				getPeakY(layout, 5, startY) + delta_y - adY, 0, 0));

		// finish button
		final MapPoint finishButtonCoords = new MapPoint(getPeakX(layout, 7, centerX),
				getPeakY(layout, 6, startY) - adY, 0, 0);
		// The button takes its size from horizontal scale here, while the portrait map uses
		// vertical scale.
		finishButtonCoords.setHeight(layout.getxScale(30));
		finishButtonCoords.setWidth(layout.getxScale(52));
		map.put(FINISH_BUTTON_ID, finishButtonCoords);
		return map;
	}

	@Override
	public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout layout) {
		// Portrait starts with card type 14; the check below may swap it for a smaller type.
		setCardType(14, layout);
		final HashMap<Integer, MapPoint> map = new HashMap<Integer, MapPoint>();
		final int centerX = c_2.c(layout, 2, layout.getScreenWidth() / 2);
		// The first row's anchor is the portrait top margin plus half a card height.
		int startY = (int) (layout.getPortraitTopMargin(layout
				.getLayout()) + layout.getCardHeight() * .5f);
		// rowHeight spans five row steps, from row 3 down to row 8 where the bottom piles sit;
		// peakHeight spans four steps, from row 8 to row 12 where the finish button sits.
		int rowHeight = getPeakY(layout, 8, startY)
				- getPeakY(layout, 3, startY);
		int peakHeight = getPeakY(layout, 12, startY)
				- getPeakY(layout, 8, startY);

		// Switch to a smaller card type when the rows would not fit
		if (rowHeight <= (float) layout.getCardHeight() * 1.2f
				|| peakHeight <= (float) layout.getCardHeight() * 1.2f) {
			// If either span is at most 1.2 card heights, card type 4 is used and startY is worked
			// out again, since it depends on the new card height.
			setCardType(4, 0, layout);
			startY = (int) (layout.getPortraitTopMargin(layout
					.getLayout()) + layout.getCardHeight() * .5f);
		}

		// The tower rows use the same counters as the landscape map, so both orientations share
		// one pile geometry.
		map.put(1, new MapPoint(getPeakX(layout, -6, centerX), startY, 0, 0));
		map.put(2, new MapPoint(centerX, startY, 0, 0));
		map.put(3, new MapPoint(getPeakX(layout, 6, centerX), startY, 0, 0));

		map.put(4, new MapPoint(getPeakX(layout, -7, centerX), getPeakY(layout, 1, startY), 0, 0));
		map.put(5, new MapPoint(getPeakX(layout, -5, centerX), getPeakY(layout, 1, startY), 0, 0));
		map.put(6, new MapPoint(getPeakX(layout, -1, centerX), getPeakY(layout, 1, startY), 0, 0));
		map.put(7, new MapPoint(getPeakX(layout, 1, centerX), getPeakY(layout, 1, startY), 0, 0));
		map.put(8, new MapPoint(getPeakX(layout, 5, centerX), getPeakY(layout, 1, startY), 0, 0));
		map.put(9, new MapPoint(getPeakX(layout, 7, centerX), getPeakY(layout, 1, startY), 0, 0));

		map.put(10, new MapPoint(getPeakX(layout, -8, centerX), getPeakY(layout, 2, startY), 0, 0));
		map.put(11, new MapPoint(getPeakX(layout, -6, centerX), getPeakY(layout, 2, startY), 0, 0));
		map.put(12, new MapPoint(getPeakX(layout, -4, centerX), getPeakY(layout, 2, startY), 0, 0));
		map.put(13, new MapPoint(getPeakX(layout, -2, centerX), getPeakY(layout, 2, startY), 0, 0));
		map.put(14, new MapPoint(getPeakX(layout, 0, centerX), getPeakY(layout, 2, startY), 0, 0));
		map.put(15, new MapPoint(getPeakX(layout, 2, centerX), getPeakY(layout, 2, startY), 0, 0));
		map.put(16, new MapPoint(getPeakX(layout, 4, centerX), getPeakY(layout, 2, startY), 0, 0));
		map.put(17, new MapPoint(getPeakX(layout, 6, centerX), getPeakY(layout, 2, startY), 0, 0));
		map.put(18, new MapPoint(getPeakX(layout, 8, centerX), getPeakY(layout, 2, startY), 0, 0));

		map.put(19, new MapPoint(getPeakX(layout, -9, centerX), getPeakY(layout, 3, startY), 0, 0));
		map.put(20, new MapPoint(getPeakX(layout, -7, centerX), getPeakY(layout, 3, startY), 0, 0));
		map.put(21, new MapPoint(getPeakX(layout, -5, centerX), getPeakY(layout, 3, startY), 0, 0));
		map.put(22, new MapPoint(getPeakX(layout, -3, centerX), getPeakY(layout, 3, startY), 0, 0));
		map.put(23, new MapPoint(getPeakX(layout, -1, centerX), getPeakY(layout, 3, startY), 0, 0));
		map.put(24, new MapPoint(getPeakX(layout, 1, centerX), getPeakY(layout, 3, startY), 0, 0));
		map.put(25, new MapPoint(getPeakX(layout, 3, centerX), getPeakY(layout, 3, startY), 0, 0));
		map.put(26, new MapPoint(getPeakX(layout, 5, centerX), getPeakY(layout, 3, startY), 0, 0));
		map.put(27, new MapPoint(getPeakX(layout, 7, centerX), getPeakY(layout, 3, startY), 0, 0));
		map.put(28, new MapPoint(getPeakX(layout, 9, centerX), getPeakY(layout, 3, startY), 0, 0));

		// Target Pile
		map.put(TARGET_PILE_ID, new MapPoint(getPeakX(layout, 0, centerX), getPeakY(layout, 8, startY), 0, 0));

		// undealtpile
		map.put(UNDEALT_PILE_ID, new MapPoint(getPeakX(layout, -4, centerX), getPeakY(layout, 8, startY), 3, 0));

		// wildpile
		map.put(WILD_PILE_ID, new MapPoint(getPeakX(layout, 3, centerX), getPeakY(layout, 8, startY), 0, 0));

		// finish button
		final MapPoint finishButtonCoords = new MapPoint(getPeakX(layout, -1, centerX),
				getPeakY(layout, 12, startY), 0, 0);
		// Unlike the landscape map, the button size comes from yScale here.
		finishButtonCoords.setHeight(layout.getyScale(30));
		finishButtonCoords.setWidth(layout.getyScale(52));
		map.put(FINISH_BUTTON_ID, finishButtonCoords);

		return map;
	}

	@Override
	public int helpPointer() {
		return 2130903379;
	}

	/**
	 * Only pyramid-type piles are checked, and piles of any other type are ignored whatever they
	 * hold. An empty pile list returns true.
	 */
	@Override
	public boolean isWinner() {
		// Is every pyramid pile empty?
		final PileList piles = pileList;
		for (Pile pile : piles) {
			final Pile.PileType type = pile.getPileType();
			if (type == Pile.PileType.PYRAMID) {
				if (pile.size() > 0) {
					return false;
				}
			}
		}
		// Winner
		return true;
	}

	@Override
	public void setupPiles() {
		// Piles take their cards from cardDeck in the order they are added, so reordering these
		// calls changes which card lands in which pile.
		final Vector<Integer> PEAK_PILE_IDS = ThreeTowersGame.PEAK_PILE_IDS;
		// Each tower pile names the two piles below it as touched. Pile 4 lists 10 and 11 and pile
		// 5 lists 11 and 12, so pile 11 is shared by both, while the first three piles point at 4
		// and 5, 6 and 7, and 8 and 9.
		addPile(new ThreeTowersPile(cardDeck.deal(1), PEAK_PILE_IDS.get(0)))
				.addTouchedPile(4, 5)
				.setSolitaireAction(SolitaireAction.GameAction.PLAY);
		addPile(new ThreeTowersPile(cardDeck.deal(1), PEAK_PILE_IDS.get(1)))
				.addTouchedPile(6, 7)
				.setSolitaireAction(SolitaireAction.GameAction.PLAY);
		addPile(
				new ThreeTowersPile(cardDeck.deal(1), PEAK_PILE_IDS.get(2)))
				.addTouchedPile(8, 9)
				.setSolitaireAction(SolitaireAction.GameAction.PLAY);

		addPile(new ThreeTowersPile(cardDeck.deal(1), 4))
				.addTouchedPile(10, 11)
				.setSolitaireAction(SolitaireAction.GameAction.PLAY);
		addPile(new ThreeTowersPile(cardDeck.deal(1), 5))
				.addTouchedPile(11, 12)
				.setSolitaireAction(SolitaireAction.GameAction.PLAY);

		addPile(new ThreeTowersPile(cardDeck.deal(1), 6))
				.addTouchedPile(13, 14)
				.setSolitaireAction(SolitaireAction.GameAction.PLAY);
		addPile(new ThreeTowersPile(cardDeck.deal(1), 7))
				.addTouchedPile(14, 15)
				.setSolitaireAction(SolitaireAction.GameAction.PLAY);

		addPile(new ThreeTowersPile(cardDeck.deal(1), 8))
				.addTouchedPile(16, 17)
				.setSolitaireAction(SolitaireAction.GameAction.PLAY);
		addPile(new ThreeTowersPile(cardDeck.deal(1), 9))
				.addTouchedPile(17, 18)
				.setSolitaireAction(SolitaireAction.GameAction.PLAY);

		addPile(new ThreeTowersPile(cardDeck.deal(1), 10))
				.addTouchedPile(19, 20)
				.setSolitaireAction(SolitaireAction.GameAction.PLAY);
		addPile(new ThreeTowersPile(cardDeck.deal(1), 11))
				.addTouchedPile(20, 21)
				.setSolitaireAction(SolitaireAction.GameAction.PLAY);
		addPile(new ThreeTowersPile(cardDeck.deal(1), 12))
				.addTouchedPile(21, 22)
				.setSolitaireAction(SolitaireAction.GameAction.PLAY);
		addPile(new ThreeTowersPile(cardDeck.deal(1), 13))
				.addTouchedPile(22, 23)
				.setSolitaireAction(SolitaireAction.GameAction.PLAY);
		addPile(new ThreeTowersPile(cardDeck.deal(1), 14))
				.addTouchedPile(23, 24)
				.setSolitaireAction(SolitaireAction.GameAction.PLAY);
		addPile(new ThreeTowersPile(cardDeck.deal(1), 15))
				.addTouchedPile(24, 25)
				.setSolitaireAction(SolitaireAction.GameAction.PLAY);
		addPile(new ThreeTowersPile(cardDeck.deal(1), 16))
				.addTouchedPile(25, 26)
				.setSolitaireAction(SolitaireAction.GameAction.PLAY);
		addPile(new ThreeTowersPile(cardDeck.deal(1), 17))
				.addTouchedPile(26, 27)
				.setSolitaireAction(SolitaireAction.GameAction.PLAY);
		addPile(new ThreeTowersPile(cardDeck.deal(1), 18))
				.addTouchedPile(27, 28)
				.setSolitaireAction(SolitaireAction.GameAction.PLAY);
		// Piles 19 to 28 form the bottom row and list no touched piles.
		addPile(new ThreeTowersPile(cardDeck.deal(1), 19))
				.setSolitaireAction(SolitaireAction.GameAction.PLAY);
		addPile(new ThreeTowersPile(cardDeck.deal(1), 20))
				.setSolitaireAction(SolitaireAction.GameAction.PLAY);
		addPile(new ThreeTowersPile(cardDeck.deal(1), 21))
				.setSolitaireAction(SolitaireAction.GameAction.PLAY);
		addPile(new ThreeTowersPile(cardDeck.deal(1), 22))
				.setSolitaireAction(SolitaireAction.GameAction.PLAY);
		addPile(new ThreeTowersPile(cardDeck.deal(1), 23))
				.setSolitaireAction(SolitaireAction.GameAction.PLAY);
		addPile(new ThreeTowersPile(cardDeck.deal(1), 24))
				.setSolitaireAction(SolitaireAction.GameAction.PLAY);
		addPile(new ThreeTowersPile(cardDeck.deal(1), 25))
				.setSolitaireAction(SolitaireAction.GameAction.PLAY);
		addPile(new ThreeTowersPile(cardDeck.deal(1), 26))
				.setSolitaireAction(SolitaireAction.GameAction.PLAY);
		addPile(new ThreeTowersPile(cardDeck.deal(1), 27))
				.setSolitaireAction(SolitaireAction.GameAction.PLAY);
		addPile(new ThreeTowersPile(cardDeck.deal(1), 28))
				.setSolitaireAction(SolitaireAction.GameAction.PLAY);
		// The target pile starts with one card dealt from the deck.
		addPile(new HoleInOneWastePile(cardDeck.deal(1), TARGET_PILE_ID));
		addPile(new UnDealtPile(cardDeck.deal(100), UNDEALT_PILE_ID))
				.setSolitaireAction(SolitaireAction.GameAction.DEAL);
		addPile(new WildPile(getCardDeck().deal(-2), WILD_PILE_ID))
				.setSolitaireAction(SolitaireAction.GameAction.SHUFFLE);
		((ButtonPile) addPile(new ButtonPile(null, FINISH_BUTTON_ID)).setSolitaireAction(SolitaireAction.GameAction.FINISH))
				.setBtnImage(122, this);

		// The cast relies on the constructor having installed a BattlementBlitzMoveGenerator.
		BattlementBlitzMoveGenerator moveGenerator = (BattlementBlitzMoveGenerator) getMoveGenerator();
		Vector<Integer> cardIds = new Vector<>();
		// Collect the first card id of every pile from the first to the last peak pile
		for (int i = PEAK_PILE_IDS.firstElement(); i <= PEAK_PILE_IDS.lastElement(); i++) {
			cardIds.add(getPile(i).get(0).getCardId());
		}
		moveGenerator.setCardIds(cardIds);
	}

	/**
	 * Used by copy(); all state is copied through the superclass constructor.
	 */
	public WildTowersGame(WildTowersGame wildTowersGame) {
		super(wildTowersGame);
	}
}
