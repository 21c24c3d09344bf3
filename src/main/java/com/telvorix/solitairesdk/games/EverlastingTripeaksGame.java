/*
 * Builds an endless tri-peaks board with three peak piles (IDs 1–3), three rows of board piles
 * (4–28), a waste target (29), an undealt pile (30) and a finish button (31). Each pile in rows
 * 1–27 is linked through addTouchedPile to two IDs in the row below it, and checkPileLocks uses
 * isPileCovered to lock covered pyramid piles after each move. Both map methods set peakX and
 * peakY first, because getPeakX and getPeakY offset every position from those two fields.
 * isSectionClear grants each peak's bonus once until endlessGamesBonusTracker clears the flags.
 * Clearing the board ends the round, and a win needs the finish button pressed after more than one
 * round.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitairesdk.R;
import com.lansano.otpublishers.headless.Internal.Helper.c_2;
import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.MessageData;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.basegame.SolitaireUserInterface;
import com.telvorix.solitairesdk.piles.ButtonPile;
import com.telvorix.solitairesdk.piles.HoleInOneWastePile;
import com.telvorix.solitairesdk.piles.PyramidUnDealtPile;
import com.telvorix.solitairesdk.piles.TriPeaksPile;
import com.telvorix.solitairesdk.piles.WildPile;

import java.util.HashMap;

public class EverlastingTripeaksGame extends PyramidLevelGame
{
	/**
	 * These peak IDs are also the pile IDs of the three top piles, and isSectionClear compares
	 * pile IDs against them.
	 */
	private static final int PEAK_1 = 1;
	private static final int PEAK_2 = 2;
	private static final int PEAK_3 = 3;
	/**
	 * The constructor passes these constants to the timer and scoring setters; PEAK_BONUS is
	 * scaled by the round number in pileRemovalPyramidBonusScoring.
	 */
	private static final int GAME_TIME = 200;
	private static final int SCORE_SECONDS_LEFT = 50;
	private static final int LEFT_OVER_SCORE = 500;
	private static final int PEAK_BONUS = 1000;
	public static final int BASE_SCORE = 200;
	private int previousRunMade;
	private int previousMoveCount;
	/**
	 * These are the origin of every map position: the centre x and the top-row y, written at the
	 * start of each map method and read by getPeakX and getPeakY.
	 */
	private int peakX;
	private int peakY;
	private WildPile wildPile;
	public ButtonPile finishButton;
	private int totalRounds = Integer.MAX_VALUE;

	public EverlastingTripeaksGame()
	{
		super();
		setGameTime(GAME_TIME);
		setScorePerSecond(SCORE_SECONDS_LEFT);
		setLeftOverScore(LEFT_OVER_SCORE);
		setTotalRounds(totalRounds);
		// There is one row of three flags, one per peak, indexed as peak ID minus one by
		// isSectionClear.
		bonusTracker = new boolean[1][3];
	}

	@Override
	public int helpPointer()
	{
		return R.array.help_everlasing_tripeaks;
	}

	/**
	 * Get board X position. X represents the middle of a row.
	 */
	private int getPeakX(SolitaireLayout layout, int spacing)
	{
		// The horizontal step is xScale(1) plus half a card width, using integer division, and
		// spacing counts steps from peakX. For example, with xScale(1)=2 and cardWidth=60 the step
		// is 32, so spacing -6 gives peakX - 192.
		return (layout.getxScale(1) + layout.getCardWidth() / 2)
				* spacing + peakX;
	}

	/**
	 * Get board Y position.
	 */
	private int getPeakY(SolitaireLayout layout, int spacing)
	{
		// The vertical step is half a card height plus yScale(1) with ads or yScale(3) without
		// them, and spacing counts rows below peakY. For example, with cardHeight=80 and
		// yScale(1)=2 the step is 42, so row 2 lies at peakY + 84.
		if (layout.isUseAds())
			return (layout.getyScale(1) + layout.getCardHeight() / 2)
					* spacing + peakY;
		else
			return (layout.getyScale(3) + layout.getCardHeight()
					/ 2)
					* spacing + peakY;
	}

	/**
	 * Lock covered pyramid piles and unlock the rest.
	 */
	@Override
	public void checkPileLocks(Move move)
	{
		// The parent's lock pass runs first, so the covered check below has the final say for
		// every pyramid pile; any other pile keeps whatever the parent set.
		super.checkPileLocks(move);
		for (Pile pile : pileList)
		{
			if (pile.getPileType() == Pile.PileType.PYRAMID)
			{
				if (isPileCovered(pile.getPileID()))
				{
					pile.lockPile();
				} else
				{
					pile.unlockPile();
				}
			}
		}// end of for loop
	}

	// ---------------------Layout Data---------------------------------

	@Override
	public boolean checkWinner()
	{
		// Because the round count must exceed 1, pressing finish during the first round does not
		// count as a win.
		return isFinishButtonPressed() && getRoundCount() > 1;
	}

	@Override
	public boolean defaultShowControlStrip(SolitaireLayout layout)
	{
		// The control strip is hidden by default only when the layout is both landscape and using
		// ads.
		return !layout.isLandscape() || !layout.isUseAds();
	}

	@Override
	public void endlessGamesBonusTracker()
	{
		// Clearing all three flags lets isSectionClear grant each peak's bonus once more.
		bonusTracker[0][0] = false;
		bonusTracker[0][1] = false;
		bonusTracker[0][2] = false;
	}

	@Override
	public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout layout)
	{
		// The card type is set before any card size is read, because the step sizes in getPeakX
		// and getPeakY depend on it.
		setCardType(7, layout);
		HashMap<Integer, MapPoint> mapPoints = new HashMap<Integer, MapPoint>();
		// Build x offsets
		peakX = c_2.c(layout, 2, layout.getScreenWidth() / 2);
		// Build y offsets
		int valueY = layout.getyScale(15);
		if (layout.isUseAds())
		{
			peakY = layout.getyScale(30);
			// When the ad location is 0, the ad height is added so the peaks start below the ad.
			if (layout.getAdLocation() == 0)
				peakY += layout.getAdHeight();
		} else
		{
			// Without ads, the peaks sit just under a line of text, at 1.1 text heights.
			peakY = (int) (layout.getTextHeight() * 1.1f);
		}
		// Build Peak Piles
		mapPoints.put(1, new MapPoint(getPeakX(layout, -6), peakY, 0, 0));
		// The middle peak sits exactly on peakX, and the outer peaks sit six steps to either side.
		// Each board row widens by one step at each end (rows 4–9, 10–18, 19–28), so every pile
		// lies between the two piles it touches below.
		mapPoints.put(2, new MapPoint(peakX, peakY, 0, 0));
		mapPoints.put(3, new MapPoint(getPeakX(layout, 6), peakY, 0, 0));
		// Add Board Piles
		mapPoints.put(4, new MapPoint(getPeakX(layout, -7),
				getPeakY(layout, 1), 0, 0));
		mapPoints.put(5, new MapPoint(getPeakX(layout, -5),
				getPeakY(layout, 1), 0, 0));
		mapPoints.put(6, new MapPoint(getPeakX(layout, -1),
				getPeakY(layout, 1), 0, 0));
		mapPoints.put(7, new MapPoint(getPeakX(layout, 1),
				getPeakY(layout, 1), 0, 0));
		mapPoints.put(8, new MapPoint(getPeakX(layout, 5),
				getPeakY(layout, 1), 0, 0));
		mapPoints.put(9, new MapPoint(getPeakX(layout, 7),
				getPeakY(layout, 1), 0, 0));
		mapPoints.put(10, new MapPoint(getPeakX(layout, -8),
				getPeakY(layout, 2), 0, 0));
		mapPoints.put(11, new MapPoint(getPeakX(layout, -6),
				getPeakY(layout, 2), 0, 0));
		mapPoints.put(12, new MapPoint(getPeakX(layout, -4),
				getPeakY(layout, 2), 0, 0));
		mapPoints.put(13, new MapPoint(getPeakX(layout, -2),
				getPeakY(layout, 2), 0, 0));
		mapPoints.put(14, new MapPoint(getPeakX(layout, 0), getPeakY(layout, 2),
				0, 0));
		mapPoints.put(15, new MapPoint(getPeakX(layout, 2), getPeakY(layout, 2),
				0, 0));
		mapPoints.put(16, new MapPoint(getPeakX(layout, 4), getPeakY(layout, 2),
				0, 0));
		mapPoints.put(17, new MapPoint(getPeakX(layout, 6), getPeakY(layout, 2),
				0, 0));
		mapPoints.put(18, new MapPoint(getPeakX(layout, 8), getPeakY(layout, 2),
				0, 0));
		mapPoints.put(19, new MapPoint(getPeakX(layout, -9),
				getPeakY(layout, 3), 0, 0));
		mapPoints.put(20, new MapPoint(getPeakX(layout, -7),
				getPeakY(layout, 3), 0, 0));
		mapPoints.put(21, new MapPoint(getPeakX(layout, -5),
				getPeakY(layout, 3), 0, 0));
		mapPoints.put(22, new MapPoint(getPeakX(layout, -3),
				getPeakY(layout, 3), 0, 0));
		mapPoints.put(23, new MapPoint(getPeakX(layout, -1),
				getPeakY(layout, 3), 0, 0));
		mapPoints.put(24, new MapPoint(getPeakX(layout, 1),
				getPeakY(layout, 3), 0, 0));
		mapPoints.put(25, new MapPoint(getPeakX(layout, 3),
				getPeakY(layout, 3), 0, 0));
		mapPoints.put(26, new MapPoint(getPeakX(layout, 5),
				getPeakY(layout, 3), 0, 0));
		mapPoints.put(27, new MapPoint(getPeakX(layout, 7),
				getPeakY(layout, 3), 0, 0));
		mapPoints.put(28, new MapPoint(getPeakX(layout, 9),
				getPeakY(layout, 3), 0, 0));
		// In landscape the waste pile (29) is three steps right of centre and the undealt pile
		// (30) three steps left; the portrait map swaps these sides.
		mapPoints.put(29, new MapPoint(getPeakX(layout, 3),
				getPeakY(layout, 5) + valueY, 0, 0));
		mapPoints.put(30, new MapPoint(getPeakX(layout, -3),
				getPeakY(layout, 5) + valueY, 5, 0));
		// The finish button goes at row 6, seven steps right of centre, and is sized from xScale
		// here but from yScale in the portrait map.
		MapPoint pileFinish = new MapPoint(getPeakX(layout, 7),
				getPeakY(layout, 6), 0, 0);
		// set height and width for the finish button
		pileFinish
				.setHeight(layout.getxScale(30));
		pileFinish.setWidth(layout.getxScale(52));
		mapPoints.put(31, pileFinish);

		return mapPoints;
	}

	@Override
	public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout layout)
	{
		// Portrait first tries card type variant 1 and drops to variant 0 only if the rows below
		// come out too tight.
		setCardType(14, 1, layout);
		HashMap<Integer, MapPoint> mapPoints = new HashMap<Integer, MapPoint>();
		// Build x offsets
		peakX = c_2.c(layout, 2, layout.getScreenWidth() / 2);
		// Build y offsets
		peakY = (int) (layout.getPortraitTopMargin(layout.getLayout()) + layout.getCardHeight() * .5f);

		// peakY cancels in each difference, so only the step size counts: row1 is 5 steps and row2
		// is 4. For example, with step 46 and cardHeight 80, row1=230 and row2=184, both above 96,
		// so variant 1 stays.
		int row1 = getPeakY(layout, 8) - getPeakY(layout, 3);
		int row2 = getPeakY(layout, 12) - getPeakY(layout, 8);

		if (row1 <= layout.getCardHeight() * 1.2f
				|| row2 <= layout.getCardHeight() * 1.2f)
		{
			// peakY depends on card height, so it must be recomputed after the card type changes;
			// the positions below then use the new sizes.
			setCardType(14, 0, layout);
			// recalculate
			peakY = (int) (layout.getPortraitTopMargin(layout.getLayout()) + layout.getCardHeight() * .5f);
		}

		// Build Peak Piles
		mapPoints.put(1, new MapPoint(getPeakX(layout, -6), peakY, 0, 0));
		// The peak and board rows repeat the landscape pattern, but the waste and undealt piles
		// sit at row 8 and the finish button at row 12.
		mapPoints.put(2, new MapPoint(peakX, peakY, 0, 0));
		mapPoints.put(3, new MapPoint(getPeakX(layout, 6), peakY, 0, 0));
		// Add Board Piles
		mapPoints.put(4, new MapPoint(getPeakX(layout, -7),
				getPeakY(layout, 1), 0, 0));
		mapPoints.put(5, new MapPoint(getPeakX(layout, -5),
				getPeakY(layout, 1), 0, 0));
		mapPoints.put(6, new MapPoint(getPeakX(layout, -1),
				getPeakY(layout, 1), 0, 0));
		mapPoints.put(7, new MapPoint(getPeakX(layout, 1),
				getPeakY(layout, 1), 0, 0));
		mapPoints.put(8, new MapPoint(getPeakX(layout, 5),
				getPeakY(layout, 1), 0, 0));
		mapPoints.put(9, new MapPoint(getPeakX(layout, 7),
				getPeakY(layout, 1), 0, 0));
		mapPoints.put(10, new MapPoint(getPeakX(layout, -8),
				getPeakY(layout, 2), 0, 0));
		mapPoints.put(11, new MapPoint(getPeakX(layout, -6),
				getPeakY(layout, 2), 0, 0));
		mapPoints.put(12, new MapPoint(getPeakX(layout, -4),
				getPeakY(layout, 2), 0, 0));
		mapPoints.put(13, new MapPoint(getPeakX(layout, -2),
				getPeakY(layout, 2), 0, 0));
		mapPoints.put(14, new MapPoint(getPeakX(layout, 0), getPeakY(layout, 2),
				0, 0));
		mapPoints.put(15, new MapPoint(getPeakX(layout, 2), getPeakY(layout, 2),
				0, 0));
		mapPoints.put(16, new MapPoint(getPeakX(layout, 4), getPeakY(layout, 2),
				0, 0));
		mapPoints.put(17, new MapPoint(getPeakX(layout, 6), getPeakY(layout, 2),
				0, 0));
		mapPoints.put(18, new MapPoint(getPeakX(layout, 8), getPeakY(layout, 2),
				0, 0));
		mapPoints.put(19, new MapPoint(getPeakX(layout, -9),
				getPeakY(layout, 3), 0, 0));
		mapPoints.put(20, new MapPoint(getPeakX(layout, -7),
				getPeakY(layout, 3), 0, 0));
		mapPoints.put(21, new MapPoint(getPeakX(layout, -5),
				getPeakY(layout, 3), 0, 0));
		mapPoints.put(22, new MapPoint(getPeakX(layout, -3),
				getPeakY(layout, 3), 0, 0));
		mapPoints.put(23, new MapPoint(getPeakX(layout, -1),
				getPeakY(layout, 3), 0, 0));
		mapPoints.put(24, new MapPoint(getPeakX(layout, 1),
				getPeakY(layout, 3), 0, 0));
		mapPoints.put(25, new MapPoint(getPeakX(layout, 3),
				getPeakY(layout, 3), 0, 0));
		mapPoints.put(26, new MapPoint(getPeakX(layout, 5),
				getPeakY(layout, 3), 0, 0));
		mapPoints.put(27, new MapPoint(getPeakX(layout, 7),
				getPeakY(layout, 3), 0, 0));
		mapPoints.put(28, new MapPoint(getPeakX(layout, 9),
				getPeakY(layout, 3), 0, 0));
		// The waste pile (29) is placed left of centre and the undealt pile (30) right of centre,
		// the reverse of the landscape layout.
		mapPoints.put(29, new MapPoint(getPeakX(layout, -3),
				getPeakY(layout, 8), 0, 0));
		mapPoints.put(30, new MapPoint(getPeakX(layout, 3), getPeakY(layout, 8),
				5, 0));

		// The finish button's height and width come from yScale in this portrait map.
		MapPoint pileFinish = new MapPoint(getPeakX(layout, -1),
				getPeakY(layout, 12), 0, 0);
		// set height and width for the finish button
		pileFinish.setHeight(layout.getyScale(30));
		pileFinish.setWidth(layout.getyScale(52));
		mapPoints.put(31, pileFinish);

		return mapPoints;
	}

	@Override
	public boolean isSectionClear(Pile pile)
	{
		if (pile.getPileType() == Pile.PileType.PYRAMID)
		{
			// A true result is returned only on the first call for each peak ID. The matching flag
			// is set in the same step, so repeat calls, board piles and non-pyramid piles all
			// return false until endlessGamesBonusTracker clears the flags.
			Integer dX = pile.getPileID();
			if ((dX == PEAK_1) && !bonusTracker[0][0])
			{
				bonusTracker[0][0] = true;
				return true;
			}
			if ((dX == PEAK_2) && !bonusTracker[0][1])
			{
				bonusTracker[0][1] = true;
				return true;
			}
			if ((dX == PEAK_3) && !bonusTracker[0][2])
			{
				bonusTracker[0][2] = true;
				return true;
			}
		}
		return false;
	}

	/**
	 * The round is ended rather than the game, since winning requires the finish button and
	 * checkWinner.
	 */
	@Override
	public void moveCompleteClearBoard()
	{
		// end the round once the board is clear
		if (checkForClearBoard())
		{
			endRound();
		}
	}

	/**
	 * The round message is shown as soon as the interface is ready.
	 */
	@Override
	public void onUserInterfaceLoaded(SolitaireUserInterface sui)
	{
		roundMessage();
	}

	@Override
	public int pileRemovalPyramidBonusScoring()
	{
		// The bonus grows with the round, for example 1000 × 3 = 3000 in round 3.
		return PEAK_BONUS * (getRoundCount());
	}

	@Override
	public void roundMessage()
	{
		MessageData data = new MessageData();
		// The round number travels in intData. No message is sent while the round count is below
		// 1, such as 0 before the first round.
		data.intData = roundCount;
		// Conditionally send round message based on roundCount amount
		if (getRoundCount() >= 1)
			displayMessage(SolitaireGame.SolitaireMessage.END_ROUND, data);
	}

	/**
	 * Each pile ID given here must match a key in both map methods (1–31); any ID without a map
	 * point would have no position.
	 */
	@Override
	public void setupPiles()
	{
		// Each peak links to the two row-1 IDs beneath it, for example peak 1 to 4 and 5.
		// checkPileLocks relies on these links through isPileCovered.
		Pile pilePeak = addPile(new TriPeaksPile(cardDeck.deal(1), PEAK_1));
		pilePeak.addTouchedPile(4, 5).setSolitaireAction(
				SolitaireAction.GameAction.PLAY);
		pilePeak = addPile(new TriPeaksPile(cardDeck.deal(1), PEAK_2));
		pilePeak.addTouchedPile(6, 7).setSolitaireAction(
				SolitaireAction.GameAction.PLAY);
		pilePeak = addPile(new TriPeaksPile(cardDeck.deal(1), PEAK_3));
		pilePeak.addTouchedPile(8, 9).setSolitaireAction(
				SolitaireAction.GameAction.PLAY);
		// Neighbouring board piles in a row share one child, for example 4→(10,11) and 5→(11,12),
		// which forms the overlapping pyramid.
		Pile pileCardSpot = addPile(new TriPeaksPile(cardDeck.deal(1), 4));
		pileCardSpot.addTouchedPile(10, 11).setSolitaireAction(
				SolitaireAction.GameAction.PLAY);
		pileCardSpot = addPile(new TriPeaksPile(cardDeck.deal(1), 5));
		pileCardSpot.addTouchedPile(11, 12).setSolitaireAction(
				SolitaireAction.GameAction.PLAY);
		pileCardSpot = addPile(new TriPeaksPile(cardDeck.deal(1), 6));
		pileCardSpot.addTouchedPile(13, 14).setSolitaireAction(
				SolitaireAction.GameAction.PLAY);
		pileCardSpot = addPile(new TriPeaksPile(cardDeck.deal(1), 7));
		pileCardSpot.addTouchedPile(14, 15).setSolitaireAction(
				SolitaireAction.GameAction.PLAY);
		pileCardSpot = addPile(new TriPeaksPile(cardDeck.deal(1), 8));
		pileCardSpot.addTouchedPile(16, 17).setSolitaireAction(
				SolitaireAction.GameAction.PLAY);
		pileCardSpot = addPile(new TriPeaksPile(cardDeck.deal(1), 9));
		pileCardSpot.addTouchedPile(17, 18).setSolitaireAction(
				SolitaireAction.GameAction.PLAY);
		pileCardSpot = addPile(new TriPeaksPile(cardDeck.deal(1), 10));
		pileCardSpot.addTouchedPile(19, 20).setSolitaireAction(
				SolitaireAction.GameAction.PLAY);
		pileCardSpot = addPile(new TriPeaksPile(cardDeck.deal(1), 11));
		pileCardSpot.addTouchedPile(20, 21).setSolitaireAction(
				SolitaireAction.GameAction.PLAY);
		pileCardSpot = addPile(new TriPeaksPile(cardDeck.deal(1), 12));
		pileCardSpot.addTouchedPile(21, 22).setSolitaireAction(
				SolitaireAction.GameAction.PLAY);
		pileCardSpot = addPile(new TriPeaksPile(cardDeck.deal(1), 13));
		pileCardSpot.addTouchedPile(22, 23).setSolitaireAction(
				SolitaireAction.GameAction.PLAY);
		pileCardSpot = addPile(new TriPeaksPile(cardDeck.deal(1), 14));
		pileCardSpot.addTouchedPile(23, 24).setSolitaireAction(
				SolitaireAction.GameAction.PLAY);
		pileCardSpot = addPile(new TriPeaksPile(cardDeck.deal(1), 15));
		pileCardSpot.addTouchedPile(24, 25).setSolitaireAction(
				SolitaireAction.GameAction.PLAY);
		pileCardSpot = addPile(new TriPeaksPile(cardDeck.deal(1), 16));
		pileCardSpot.addTouchedPile(25, 26).setSolitaireAction(
				SolitaireAction.GameAction.PLAY);
		pileCardSpot = addPile(new TriPeaksPile(cardDeck.deal(1), 17));
		pileCardSpot.addTouchedPile(26, 27).setSolitaireAction(
				SolitaireAction.GameAction.PLAY);
		pileCardSpot = addPile(new TriPeaksPile(cardDeck.deal(1), 18));
		pileCardSpot.addTouchedPile(27, 28).setSolitaireAction(
				SolitaireAction.GameAction.PLAY);
		// The bottom row (19–28) has no touched piles, so these piles are never covered and stay
		// playable.
		pileCardSpot = addPile(new TriPeaksPile(cardDeck.deal(1), 19));
		pileCardSpot.setSolitaireAction(SolitaireAction.GameAction.PLAY);
		pileCardSpot = addPile(new TriPeaksPile(cardDeck.deal(1), 20));
		pileCardSpot.setSolitaireAction(SolitaireAction.GameAction.PLAY);
		pileCardSpot = addPile(new TriPeaksPile(cardDeck.deal(1), 21));
		pileCardSpot.setSolitaireAction(SolitaireAction.GameAction.PLAY);
		pileCardSpot = addPile(new TriPeaksPile(cardDeck.deal(1), 22));
		pileCardSpot.setSolitaireAction(SolitaireAction.GameAction.PLAY);
		pileCardSpot = addPile(new TriPeaksPile(cardDeck.deal(1), 23));
		pileCardSpot.setSolitaireAction(SolitaireAction.GameAction.PLAY);
		pileCardSpot = addPile(new TriPeaksPile(cardDeck.deal(1), 24));
		pileCardSpot.setSolitaireAction(SolitaireAction.GameAction.PLAY);
		pileCardSpot = addPile(new TriPeaksPile(cardDeck.deal(1), 25));
		pileCardSpot.setSolitaireAction(SolitaireAction.GameAction.PLAY);
		pileCardSpot = addPile(new TriPeaksPile(cardDeck.deal(1), 26));
		pileCardSpot.setSolitaireAction(SolitaireAction.GameAction.PLAY);
		pileCardSpot = addPile(new TriPeaksPile(cardDeck.deal(1), 27));
		pileCardSpot.setSolitaireAction(SolitaireAction.GameAction.PLAY);
		pileCardSpot = addPile(new TriPeaksPile(cardDeck.deal(1), 28));
		pileCardSpot.setSolitaireAction(SolitaireAction.GameAction.PLAY);
		// The waste pile is stored as the golf target before it is added, so that later
		// golf-target moves find this pile.
		HoleInOneWastePile pile = new HoleInOneWastePile(cardDeck.deal(1), 29);
		setGolfTargetPile(pile);
		addPile(getGolfTargetPile());
		// The undealt pile takes what remains of the deck after the 29 single-card deals above.
		setUndealtPile(new PyramidUnDealtPile(cardDeck.deal(100), 30));
		getUndealtPile().setSolitaireAction(SolitaireAction.GameAction.DEAL);
		addPile(getUndealtPile());
		// The finish button holds no cards; its FINISH action is what checkWinner sees as a
		// pressed finish button.
		finishButton = new ButtonPile(null, 31);
		finishButton.setSolitaireAction(SolitaireAction.GameAction.FINISH);
		finishButton.setBtnImage(122, this);
		addPile(finishButton);
	}

	// -----------------------End Layout Data-----------------------------
}
