/*
 * Deals a full 52-card deck into fourteen ReflectionPiles and an empty discard pile, and places
 * them on screen for landscape and portrait layouts. setupPiles builds the piles, and the two map
 * methods assign each pile ID to a MapPoint. In this pairing game, a successful tap or drag sends
 * two cards to the discard pile through makeMove. The discardPile field is shared by setupPiles,
 * the two move handlers, checkWinner and the serialization pair. The game is won once every card
 * has reached the discard pile.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitairesdk.Grid;
import com.telvorix.solitairesdk.R;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.piles.DiscardPile;
import com.telvorix.solitairesdk.piles.ReflectionPile;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.HashMap;

public class VerigoneGame extends SolitaireGame {

	private static final long serialVersionUID = -9195020947316541985L;
	/**
	 * Holds a direct reference to pile ID 15, so the move handlers and checkWinner reach it
	 * without searching pileList; it is saved and restored by writeExternal and readExternal.
	 */
	DiscardPile discardPile;

	public VerigoneGame() {
		super();
		// Lets a move start and end on the same pile; the tap handler below pairs the top two
		// cards of one pile in that case.
		setAllowDragOnSamePile(true);

	}

	@Override
	public void setupPiles() {
		// Runs the base setup before any dealing from cardDeck and before addPile is called.
		super.setupPiles();

		// Tableau IDs 1-7 alternate 6 and 7 cards: 6+7+6+7+6+7+6 = 45 cards.
		addPile(new ReflectionPile(cardDeck.deal(6), 1));
		addPile(new ReflectionPile(cardDeck.deal(7), 2));
		addPile(new ReflectionPile(cardDeck.deal(6), 3));
		addPile(new ReflectionPile(cardDeck.deal(7), 4));
		addPile(new ReflectionPile(cardDeck.deal(6), 5));
		addPile(new ReflectionPile(cardDeck.deal(7), 6));
		addPile(new ReflectionPile(cardDeck.deal(6), 7));

		// Seven single-card piles, IDs 8-14, take 7 more, so 45 + 7 = 52 cards are dealt and the
		// discard pile starts empty.
		addPile(new ReflectionPile(cardDeck.deal(1), 8));
		addPile(new ReflectionPile(cardDeck.deal(1), 9));
		addPile(new ReflectionPile(cardDeck.deal(1), 10));
		addPile(new ReflectionPile(cardDeck.deal(1), 11));
		addPile(new ReflectionPile(cardDeck.deal(1), 12));
		addPile(new ReflectionPile(cardDeck.deal(1), 13));
		addPile(new ReflectionPile(cardDeck.deal(1), 14));
		// ID 15 must match the key 15 used for the discard pile in both layout maps.
		discardPile = new DiscardPile(null, 15);
		discardPile.setCardValue(10);
		addPile(discardPile);

		// Runs after every pile is added, so each ReflectionPile gets the same rule set; the type
		// check guards the cast, because the discard pile is in pileList too.
		for (Pile p : pileList) {
			if (p.getPileType() == Pile.PileType.REFLECTION)
				((ReflectionPile) p).setReflectionPileRuleSet(1);
		}

	}

	@Override
	protected HashMap<Integer, MapPoint> getLandscapeMap(
			SolitaireLayout solitaireLayout) {

		// The card type is set before the grids below, which read the card width and height from
		// the layout.
		setCardType(6, solitaireLayout);

		HashMap<Integer, MapPoint> map = new HashMap<Integer, MapPoint>();

		// Calculate any paddings
		float leftPadding = solitaireLayout.getControlStripThickness() * 0.2f;
		float rightPadding = solitaireLayout.getControlStripThickness() * 0.1f;
		float topPadding = solitaireLayout.getTextHeight() * 1.1f;
		float bottomPadding = solitaireLayout.getControlStripThickness();

		// Calculate the vertical spacing between cards in the tableau
		int cardYSpace = solitaireLayout.getyScale(20);

		// Builds eight columns: X[0]-X[6] for the seven pile columns and X[7] for the discard
		// pile.
		Grid xGrid = new Grid().setNumberOfObjects(8)
				.setTotalSize(solitaireLayout.getScreenWidth())
				.setDefaultObjectSize(solitaireLayout.getCardWidth())
				.setLeftOrTopPadding(leftPadding)
				.setRightOrBottomPadding(rightPadding)
				.setGridSpaceModifier(Grid.GridSpaceModifier.EVEN);

		int[] X = xGrid.get();

		// Builds two rows; row 1 holds a card plus six fan offsets, so a 7-card column fits. For
		// example, a card height of 100 and cardYSpace of 20 give 100 + 120 = 220.
		Grid yGrid = new Grid().setNumberOfObjects(2)
				.setTotalSize(solitaireLayout.getScreenHeight())
				.setDefaultObjectSize(solitaireLayout.getCardHeight())
				.setObjectSize(1,
						solitaireLayout.getCardHeight() + cardYSpace * 6)
				.setLeftOrTopPadding(topPadding)
				.setRightOrBottomPadding(bottomPadding)
				.setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS);

		int[] Y = yGrid.get();

		// Tableau IDs 1-7 sit on the lower row and fan downward by cardYSpace per card.
		map.put(1, new MapPoint(X[0], Y[1], 0, cardYSpace));
		map.put(2, new MapPoint(X[1], Y[1], 0, cardYSpace));
		map.put(3, new MapPoint(X[2], Y[1], 0, cardYSpace));
		map.put(4, new MapPoint(X[3], Y[1], 0, cardYSpace));
		map.put(5, new MapPoint(X[4], Y[1], 0, cardYSpace));
		map.put(6, new MapPoint(X[5], Y[1], 0, cardYSpace));
		map.put(7, new MapPoint(X[6], Y[1], 0, cardYSpace));

		// Single-card piles 8-14 and the discard pile 15 share the top row with no fan offset.
		map.put(8, new MapPoint(X[0], Y[0], 0, 0));
		map.put(9, new MapPoint(X[1], Y[0], 0, 0));
		map.put(10, new MapPoint(X[2], Y[0], 0, 0));
		map.put(11, new MapPoint(X[3], Y[0], 0, 0));
		map.put(12, new MapPoint(X[4], Y[0], 0, 0));
		map.put(13, new MapPoint(X[5], Y[0], 0, 0));
		map.put(14, new MapPoint(X[6], Y[0], 0, 0));
		map.put(15, new MapPoint(X[7], Y[0], 0, 0));

		return map;
	}

	@Override
	protected HashMap<Integer, MapPoint> getPortraitMap(
			SolitaireLayout solitaireLayout) {
		setCardType(4, solitaireLayout);

		HashMap<Integer, MapPoint> map = new HashMap<Integer, MapPoint>();

		// Calculate any paddings
		float leftPadding = solitaireLayout.getxScale(2);
		float rightPadding = solitaireLayout.getxScale(2);

		// Calculate the vertical spacing between cards in the tableau
		int cardYSpace = (int) (solitaireLayout.getCardHeight() * 0.38f);

		// Rows are computed with the current card type and recomputed below if the type changes.
		int[] Y = getPortYArray(solitaireLayout, 3, SolitaireLayout.PortStyle.NORMAL);

		int gap = Y[1] - Y[0];
		int gapWaste = Y[2] - Y[1];

		/* Make sure the gaps are not smaller than a card */
		if (gap <= solitaireLayout.getCardHeight() * 1.05f
				|| gapWaste <= solitaireLayout.getCardHeight() * 1.05f) {
			if (getCardType().getCardType() != 0) {
				setCardType(4, 0);
				Y = getPortYArray(solitaireLayout, 3, SolitaireLayout.PortStyle.NORMAL);
			}
		}

		// Only seven columns fit, so the discard pile gets no column of its own and is placed on
		// the bottom row instead.
		int[] X = calculateX(solitaireLayout.getScreenWidth(),
				solitaireLayout.getCardWidth(), 7, leftPadding, rightPadding);

		map.put(1, new MapPoint(X[0], Y[1], 0, cardYSpace));
		map.put(2, new MapPoint(X[1], Y[1], 0, cardYSpace));
		map.put(3, new MapPoint(X[2], Y[1], 0, cardYSpace));
		map.put(4, new MapPoint(X[3], Y[1], 0, cardYSpace));
		map.put(5, new MapPoint(X[4], Y[1], 0, cardYSpace));
		map.put(6, new MapPoint(X[5], Y[1], 0, cardYSpace));
		map.put(7, new MapPoint(X[6], Y[1], 0, cardYSpace));

		map.put(8, new MapPoint(X[0], Y[0], 0, 0));
		map.put(9, new MapPoint(X[1], Y[0], 0, 0));
		map.put(10, new MapPoint(X[2], Y[0], 0, 0));
		map.put(11, new MapPoint(X[3], Y[0], 0, 0));
		map.put(12, new MapPoint(X[4], Y[0], 0, 0));
		map.put(13, new MapPoint(X[5], Y[0], 0, 0));
		map.put(14, new MapPoint(X[6], Y[0], 0, 0));

		// discard pile
		map.put(15, new MapPoint(X[3], Y[2], 0, 0));

		return map;
	}

	/**
	 * Fills exactly three entries, so numberOfRows must be at least 3 or writing Y[2] throws.
	 * Example: top margin 50, card height 100, control strip 30, screen height 1000 gives Y = {50,
	 * 190, 840}.
	 */
	private int[] getPortYArray(SolitaireLayout solitaireLayout,
			int numberOfRows, SolitaireLayout.PortStyle style) {
		int topPadding = (int) (solitaireLayout
				.getPortraitTopMargin(solitaireLayout.getLayout()));

		int bottomPadding = (int) (solitaireLayout.getControlStripThickness() * 2);

		int foundationGapMargin =  (int) (solitaireLayout.getCardHeight() * 0.4f);

		
		int firstRow = topPadding; 
		int secondRow = topPadding + foundationGapMargin +solitaireLayout.getCardHeight(); 
		// The third row is anchored to the bottom edge, above two control-strip thicknesses.
		int thirdRow = solitaireLayout.getScreenHeight() - bottomPadding
				- solitaireLayout.getCardHeight(); // Discard pile

		int[] Y = new int[numberOfRows];
		Y[2] = thirdRow; // used for discard pile position

		Y[1] = secondRow;
		Y[0] = firstRow;

		return Y;
	}

	@Override
	protected void onSuccessfullTapMove(Pile tPile) {
		// Both discards are queued between pause and resume of the move queue.
		getMoveQueue().pause();
		/* if pile tapped on is the last pile tapped on */
		if (tPile.equals(lastPile)) {
			if (tPile.size() > 1) {
				makeMove(discardPile, tPile, tPile.getLastCard(), true, false,
						true, 1);
				makeMove(discardPile, tPile, tPile.get(tPile.size() - 2), true,
						false, true, 2);
			}
		} else {
			// Tapping different piles discards the top card of each, the tapped pile first and
			// then lastPile.
			makeMove(discardPile, tPile, tPile.getLastCard(), true, false, true,
					1);
			makeMove(discardPile, lastPile, lastPile.getLastCard(), true,
					false, true, 2);
		}
		getMoveQueue().resume();
	}

	@Override
	public boolean onSuccessFullTouch(Pile touchedPile, boolean saveUndo) {
		// A null pile means no target, so nothing is discarded.
		if (touchedPile != null) {

			// The dragged card in floatingPile and the top card of the drop target form the pair.
			makeMove(discardPile, floatingPile, floatingPile.getLastCard(),
					true, false, true, 1);
			makeMove(discardPile, touchedPile, touchedPile.getLastCard(), true,
					false, true, 2);

		}

		// Returns false in every case, including after both moves are made.
		return false;
	}

	@Override
	public boolean checkWinner() {
		// The game is won only when all 52 dealt cards are in the discard pile.
		return (discardPile.size() == 52);
	}

	@Override
	public int helpPointer() {
		return R.array.vertigoneinstructions;
	}

	@Override
	public boolean isPairingGame() {
		return true;
	}
	@Override
	public void readExternal(ObjectInput input) throws IOException,
			ClassNotFoundException {
		super.readExternal(input);
		// Must read in the same order writeExternal writes: superclass state first, then the
		// discard pile.
		discardPile = (DiscardPile) input.readObject();
	}
	
	@Override
	public void writeExternal(ObjectOutput output) throws IOException {
		super.writeExternal(output);
		output.writeObject(discardPile);
	}
}
