/*
 * Builds the Bear River layout of 22 numbered piles and deals the deck into them. Both map methods
 * return a pile id → MapPoint table whose keys match the ids that setupPiles passes to each pile:
 * 1–4 are target piles, 5–19 are three-card BearRiverPiles and 20–22 are two-card
 * BearRiverHolePiles. Landscape and portrait arrange the same ids differently: landscape has one
 * row of four targets, one row of ten and one row of eight; portrait has four targets over a
 * seven-column grid. Winning is decided by the inherited full-target check.
 */
package com.telvorix.solitairesdk.games;

import com.lansano.otpublishers.headless.Internal.Helper.c_2;
import com.telvorix.solitairesdk.Grid;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.piles.BearRiverHolePile;
import com.telvorix.solitairesdk.piles.BearRiverPile;
import com.telvorix.solitairesdk.piles.CanfieldTargetPile;
import com.telvorix.solitairesdk.piles.FoundationPile;

import java.util.HashMap;

public class BearRiverGame extends SolitaireGame {

	public BearRiverGame() {
		super();
	}

	@Override
	public int helpPointer() {
		return 2130903075;
	}

	@Override
	public boolean checkWinner() {
		return fullTargetCheck();
	}

	@Override
	public SolitaireGame copy() {
		return new BearRiverGame(this);
	}

	/**
	 * Copy constructor used by copy(); it hands the source game to the base class and adds no
	 * state of its own.
	 */
	public BearRiverGame(BearRiverGame copy) {
		super(copy);
	}

	@Override
	public HashMap<Integer, MapPoint> getLandscapeMap(
			SolitaireLayout screenLayout) {
		setCardType(7, screenLayout);
		HashMap<Integer, MapPoint> points = new HashMap<Integer, MapPoint>();
		// Horizontal padding and minimum gap scale with the control strip thickness, so wider
		// strips spread the columns further apart.
		float xPadding = screenLayout.getControlStripThickness() * .1f;
		float xMinSpace = screenLayout.getControlStripThickness() * .15f;
		// Vertical fan step for the tableau rows, scaled from the layout's y unit; the same value
		// sizes the row cells in yGrid.
		int offset = screenLayout.getyScale(15);
		float topPadding;
		// Only the top padding depends on the layout code: case 3 also clears the ad height, and
		// any code other than 3 or 4 leaves room for one line of text.
		switch (screenLayout.getLayout()) {
		case 4:
			topPadding = screenLayout.getyScale(0);
			break;
		case 3:
			topPadding = screenLayout.getAdHeight()
					+ screenLayout.getyScale(0);
			break;
		default:
			topPadding = screenLayout.getTextHeight() * 1.1f;
		}
		// Ten x positions across the full screen width; they serve both the ten-pile row and the
		// partial row below it.
		final int[] topArray = c_2.i(
				c_2.h(10).setTotalSize(
						screenLayout.getScreenWidth()),
				screenLayout.getCardWidth(), xPadding, xMinSpace)
				.setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS)
				.get();
		// Four x positions for the target row. That row is placed using its own four-column grid,
		// not the ten-column one.
		final int[] bottomArray = c_2.z(
				c_2.h(4).setTotalSize(
						screenLayout.getScreenWidth()),
				screenLayout.getCardWidth(), xPadding, xMinSpace,
				Grid.GridSpaceModifier.ALL_OBJECTS);
		// Index 0 is the target row and indexes 1–3 come from yGrid. Landscape places piles only
		// on rows 0–2.
		int[] yArray = new int[4];
		yArray[0] = (int) topPadding;
		// Each of the three row cells is a card height plus two fan steps tall. The grid starts
		// below the target row plus half a text line. For example, with top padding 50, card
		// height 100 and text height 20, it starts at 50 + 100 + 10 = 160.
		Grid yGrid = new Grid();
		yGrid.setNumberOfObjects(3)
				.setTotalSize(screenLayout.getScreenHeight())
				.setDefaultObjectSize(
						screenLayout.getCardHeight() + (offset * 2))
				.setLeftOrTopPadding(
						yArray[0] + screenLayout.getCardHeight()
								+ screenLayout.getTextHeight() / 2f)
				.setRightOrBottomPadding(
						screenLayout.getControlStripThickness())
				.setMinSpace(screenLayout.getTextHeight() / 2f)
				.setGridSpaceModifier(Grid.GridSpaceModifier.ALL_BOTTOM);
		yArray[1] = (int) yGrid.get(0);
		yArray[2] = (int) yGrid.get(1);
		yArray[3] = (int) yGrid.get(2);
		// Target piles 1–4 sit on the top row with no fan offset, because only their top card
		// needs to show.
		points.put(1, new MapPoint(bottomArray[0], yArray[0], 0, 0));
		points.put(2, new MapPoint(bottomArray[1], yArray[0], 0, 0));
		points.put(3, new MapPoint(bottomArray[2], yArray[0], 0, 0));
		points.put(4, new MapPoint(bottomArray[3], yArray[0], 0, 0));
		// Piles 5–14 fill all ten columns of the first tableau row and fan downward by offset.
		points.put(5, new MapPoint(topArray[0], yArray[1],
						0, offset));
		points.put(6,
				new MapPoint(topArray[1], yArray[1], 0, offset));
		points.put(7,
				new MapPoint(topArray[2], yArray[1], 0, offset));
		points.put(8,
				new MapPoint(topArray[3], yArray[1], 0, offset));
		points.put(9,
				new MapPoint(topArray[4], yArray[1], 0, offset));
		points.put(10,
				new MapPoint(topArray[5], yArray[1], 0, offset));
		points.put(11,
				new MapPoint(topArray[6], yArray[1], 0, offset));
		points.put(12,
				new MapPoint(topArray[7], yArray[1], 0, offset));
		points.put(13,
				new MapPoint(topArray[8], yArray[1], 0, offset));
		points.put(14,
				new MapPoint(topArray[9], yArray[1], 0, offset));
		// Piles 15–19 take columns 0–4 of the second row.
		points.put(15,
				new MapPoint(topArray[0], yArray[2],
						0, offset));
		points.put(16,
				new MapPoint(topArray[1], yArray[2], 0, offset));
		points.put(17,
				new MapPoint(topArray[2], yArray[2], 0, offset));
		points.put(18,
				new MapPoint(topArray[3], yArray[2], 0, offset));
		points.put(19,
				new MapPoint(topArray[4], yArray[2], 0, offset));

		// Hole piles 20–22 take columns 7–9 of the second row, so columns 5 and 6 stay empty
		// between the two groups.
		points.put(20,
				new MapPoint(topArray[7], yArray[2], 0, offset));
		points.put(21,
				new MapPoint(topArray[8], yArray[2], 0, offset));
		points.put(22,
				new MapPoint(topArray[9], yArray[2], 0, offset));
		return points;
	}

	@Override
	public HashMap<Integer, MapPoint> getPortraitMap(
			SolitaireLayout screenLayout) {
		// Portrait turns off the score/time layout with -1 before any positions are computed.
		setCardType(4, 0, screenLayout);
		setScoreTimeLayout(-1);
		HashMap<Integer, MapPoint> points = new HashMap<Integer, MapPoint>();
		float xPadding = screenLayout.getxScale(5);
		float xMinSpace = screenLayout.getxScale(5);
		final int offsetY = screenLayout.getyScale(14);
		int topPadding;
		// Cases 6 and default both use the control strip thickness; only case 5 sits below the ad
		// and a text line.
		switch (screenLayout.getLayout()) {
		case 5:
			topPadding = (int) (screenLayout.getAdHeight() + screenLayout
					.getTextHeight());
			break;
		case 6:
			topPadding = screenLayout.getControlStripThickness();
			break;
		default:
			topPadding = screenLayout.getControlStripThickness();
			break;
		}

		// Seven tableau columns: columns 0–4 hold the BearRiverPiles, column 6 holds the hole
		// piles and column 5 is left empty.
		final int[] bottomArray = calculateX(screenLayout.getScreenWidth(),
				screenLayout.getCardWidth(), 7, xPadding, xMinSpace);
		int[] yArray = new int[4];
		yArray[0] = topPadding;
		final Grid yGrid = new Grid();
		yGrid.setNumberOfObjects(3)
				.setTotalSize(screenLayout.getScreenHeight())
				.setDefaultObjectSize(
						screenLayout.getCardHeight() + (offsetY * 2))
				.setLeftOrTopPadding(
						yArray[0] + screenLayout.getCardHeight()
								+ screenLayout.getTextHeight() / 2f)
				.setRightOrBottomPadding(
						screenLayout.getControlStripThickness())
				.setMinSpace(screenLayout.getTextHeight() / 2f)
				.setGridSpaceModifier(Grid.GridSpaceModifier.ALL_BOTTOM);
		yArray[1] = (int) yGrid.get(0);
		yArray[2] = (int) yGrid.get(1);
		yArray[3] = (int) yGrid.get(2);
		// Each of these values lies getxScale(2) above the top of row 2 or row 3. For example,
		// with row 2 at 600 and getxScale(2) = 4, offset2 = 596. The value is passed along with
		// each point in the row above it.
		int offset2 = yArray[2] - screenLayout.getxScale(2);
		int offset3 = yArray[3] - screenLayout.getxScale(2);

		// The four target columns are computed separately from the seven tableau columns, so the
		// target row centres on its own four slots.
		final int[] topArray = calculateX(screenLayout.getScreenWidth(),
				screenLayout.getCardWidth(), 4, xPadding, xMinSpace);

		points.put(1,
				new MapPoint(topArray[0], yArray[0], 0, 0));
		points.put(2,
				new MapPoint(topArray[1], yArray[0], 0, 0));
		points.put(3,
				new MapPoint(topArray[2], yArray[0], 0, 0));
		points.put(4,
				new MapPoint(topArray[3], yArray[0], 0, 0));

		// Each call stores the point under the given pile id and hands back the next pile id
		int id5 = c_2.k(new MapPoint(bottomArray[0], yArray[1], 0,
				offsetY), offset2, points, 5, 6);

		int id7 = c_2.k(new MapPoint(bottomArray[1], yArray[1], 0,
				offsetY), offset2, points, id5, 7);

		int id8 = c_2.k(new MapPoint(bottomArray[2], yArray[1], 0,
				offsetY), offset2, points, id7, 8);

		int id9 = c_2.k(new MapPoint(bottomArray[3], yArray[1], 0,
				offsetY), offset2, points, id8, 9);

		int id10 = c_2.k(new MapPoint(bottomArray[4], yArray[1], 0,
				offsetY), offset2, points, id9, 10);

		int id11 = c_2.k(new MapPoint(bottomArray[0], yArray[2], 0,
				offsetY), offset3, points, id10, 11);

		int id12 = c_2.k(new MapPoint(bottomArray[1], yArray[2], 0,
				offsetY), offset3, points, id11, 12);

		int id13 = c_2.k(new MapPoint(bottomArray[2], yArray[2], 0,
				offsetY), offset3, points, id12, 13);

		int id14 = c_2.k(new MapPoint(bottomArray[3], yArray[2], 0,
				offsetY), offset3, points, id13, 14);

		int id15 = c_2.k(new MapPoint(bottomArray[4], yArray[2], 0,
				offsetY), offset3, points, id14, 15);

		// The third row is placed directly by id, with id15 returned from the chained calls above.
		points.put(id15, new MapPoint(bottomArray[0], yArray[3], 0, offsetY));
		points.put(16,
				new MapPoint(bottomArray[1], yArray[3], 0, offsetY));
		points.put(17, new MapPoint(bottomArray[2], yArray[3], 0,
				offsetY));
		points.put(18, new MapPoint(bottomArray[3], yArray[3], 0,
				offsetY));
		points.put(19, new MapPoint(bottomArray[4], yArray[3], 0,
				offsetY));

		// Hole piles 20–22 stack down column 6, one per tableau row, matching the three rows used
		// in landscape.
		points.put(20, new MapPoint(bottomArray[6], yArray[1], 0,
				offsetY));
		points.put(21, new MapPoint(bottomArray[6], yArray[2], 0,
				offsetY));
		points.put(22, new MapPoint(bottomArray[6], yArray[3], 0,
				offsetY));
		return points;
	}

	@Override
	public void setupPiles() {
		// Only the first target pile is dealt a card. Its rank sets the starting rank for all four
		// targets, so it must be added and hold its card before the setBaseTargetRank calls below.
		CanfieldTargetPile target1 = new CanfieldTargetPile(
				cardDeck.deal(1), 1);
		addPile(target1);

		// The other three targets start with a null card list and are still added in order, so ids
		// 2–4 line up with map keys 2–4.
		FoundationPile target2 = new CanfieldTargetPile(null, 2);
		addPile(target2);
		FoundationPile target3 = new CanfieldTargetPile(null, 3);
		addPile(target3);
		FoundationPile target4 = new CanfieldTargetPile(null, 4);
		addPile(target4);

		// All four targets read the same card from target1, so every foundation starts at that one
		// rank whatever its suit.
		target1.setBaseTargetRank(target1.getLastCard().getCardRank());
		target2.setBaseTargetRank(target1.getLastCard().getCardRank());
		target3.setBaseTargetRank(target1.getLastCard().getCardRank());
		target4.setBaseTargetRank(target1.getLastCard().getCardRank());

		// Ten three-card piles take ids 5 through 14 as the counter advances after each
		// constructor call.
		int rivetRow1PileNumber = 5;
		addPile(new BearRiverPile(cardDeck.deal(3), rivetRow1PileNumber++));
		addPile(new BearRiverPile(cardDeck.deal(3), rivetRow1PileNumber++));
		addPile(new BearRiverPile(cardDeck.deal(3), rivetRow1PileNumber++));
		addPile(new BearRiverPile(cardDeck.deal(3), rivetRow1PileNumber++));
		addPile(new BearRiverPile(cardDeck.deal(3), rivetRow1PileNumber++));
		addPile(new BearRiverPile(cardDeck.deal(3), rivetRow1PileNumber++));
		addPile(new BearRiverPile(cardDeck.deal(3), rivetRow1PileNumber++));
		addPile(new BearRiverPile(cardDeck.deal(3), rivetRow1PileNumber++));
		addPile(new BearRiverPile(cardDeck.deal(3), rivetRow1PileNumber++));
		addPile(new BearRiverPile(cardDeck.deal(3), rivetRow1PileNumber++));

		// The second row restarts numbering at 15, and its five piles take ids 15–19.
		int rivetRow2PileNumber = 15;
		addPile(new BearRiverPile(cardDeck.deal(3), rivetRow2PileNumber++));
		addPile(new BearRiverPile(cardDeck.deal(3), rivetRow2PileNumber++));
		addPile(new BearRiverPile(cardDeck.deal(3), rivetRow2PileNumber++));
		addPile(new BearRiverPile(cardDeck.deal(3), rivetRow2PileNumber++));
		addPile(new BearRiverPile(cardDeck.deal(3), rivetRow2PileNumber++));

		// The three hole piles take two cards each. The deal totals 1 + 15 × 3 + 3 × 2 = 52 cards.
		addPile(new BearRiverHolePile(cardDeck.deal(2), 20));
		addPile(new BearRiverHolePile(cardDeck.deal(2), 21));
		addPile(new BearRiverHolePile(cardDeck.deal(2), 22));
	}
}
