/*
 * Models an Elevens solitaire variant. Nine face-up piles are cleared to a discard pile by tapping
 * either two cards whose ranks sum to 11 or a jack, queen and king together. setupPiles deals the
 * layout and gives it pile ids; checkTapMoveRules judges the current taps; createCompulsiveMoves
 * refills empty piles from the undealt stock; and getLegalMoves adds grouped moves for
 * jack/queen/king removal. Both screen maps place the nine piles in a three-by-three grid, with
 * the stock to its left and the discard pile to its right, both on the middle row.
 */
package com.telvorix.solitairesdk.games;

import com.lansano.otpublishers.headless.Internal.Helper.c_2;
import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.Grid;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.MoveData;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.basegame.movegenerator.PairingMoveGenerator;
import com.telvorix.solitairesdk.basegame.movegenerator.SelectedPileMoveGenerator;
import com.telvorix.solitairesdk.basegame.taphandler.MultiPileTapHandler;
import com.telvorix.solitairesdk.basegame.taphandler.TapHandler;
import com.telvorix.solitairesdk.piles.DiscardPile;
import com.telvorix.solitairesdk.piles.ReflectionPile;
import com.telvorix.solitairesdk.piles.UnDealtPile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.List;

public class ElevensGame extends SolitaireGame {
	private static final int RULE_COUNT = 11;
	/**
	 * Pile ids 10 and 11 follow the reflection piles, which setupPiles numbers 1 to 9; the map
	 * methods use the same ids as their keys.
	 */
	public static final int UNDEALT_PILE_ID = 10;
	public static final int DISCARD_PILE_ID = 11;

	public ElevensGame() {
		// Both generators are keyed to the discard pile id, so the moves they produce target that
		// pile.
		setMoveGenerator(new SelectedPileMoveGenerator(DISCARD_PILE_ID,
				new PairingMoveGenerator(DISCARD_PILE_ID)));
	}

	/**
	 * Returns true only when ranks 11, 12 and 13 all appear; with three taps, a duplicate such as
	 * J, J, Q leaves 13 unset and fails.
	 */
	private boolean faceCardRun(List<Card> tapList) {
		Hashtable<Integer, Boolean> checkList = new Hashtable<Integer, Boolean>();
		for (int i = 11; i <= 13; i++) {
			checkList.put(i, false);
		}
		for (Card card : tapList) {
			checkList.put(card.getCardRank(), true);
		}

		return checkList.get(11) && checkList.get(12) && checkList.get(13);

	}

	@Override
	public boolean checkTapMoveRules(MoveData tapPile) {
		LinkedList<Card> tapList = new LinkedList<Card>();
		// Gathers one card per pile that has a tap; Integer.MIN_VALUE marks a pile with no
		// selection.
		for (Pile pile : pileList) {
			// Continue if there is no tap
			if (pile.getSelectedCard() == Integer.MIN_VALUE) {
				continue;
			}
			tapList.add(getCard(pile.getSelectedCard()));
		}
		switch (tapList.size()) {
		// Two taps match when their ranks sum to 11, e.g. 4 + 7 or 1 + 10; face cards, being 11 or
		// more, can never pair.
		case 2:
			int value = tapList.get(0).getCardRank()
					+ tapList.get(1).getCardRank();
			return value == 11;
		case 3:
			return faceCardRun(tapList);
		// A single tap, or four or more, is never a legal removal.
		default:
			return false;
		}

	}

	@Override
	public boolean checkWinner() {
		// The game is won once all 52 cards have reached the discard pile.
		return getPile(DISCARD_PILE_ID).size() == 52;
	}

	@Override
	public SolitaireGame copy() {
		return new ElevensGame(this);
	}

	@Override
	public void createCompulsiveMoves(List<Move> compulsiveMoves) {
		Pile undealtPile = getPile(UNDEALT_PILE_ID);
		// Only the first empty reflection pile found is refilled per call, and only while the
		// stock still has cards.
		if (undealtPile.size() > 0) {
			for (Pile rPile : pileList) {
				if (rPile.getPileType() == Pile.PileType.REFLECTION
						&& rPile.size() == 0) {
					Move move = Move.MoveBuilder.makeMove(this, rPile,
							undealtPile, undealtPile.getLastCard(), false, true);
					// Grouping this move with the previous one lets the deal and the move that
					// emptied the pile act as one step.
					move.setMovesInGroup(2);
					compulsiveMoves.add(move);
					return;
				}
			}
		}
	}

	@Override
	public TapHandler createTapHandler() {
		return new MultiPileTapHandler();
	}

	@Override
	public boolean getDefaultOneTapRule() {
		return false;
	}

	@Override
	public HashMap<Integer, MapPoint> getLandscapeMap(
			SolitaireLayout solitaireLayout) {
		setCardType(6, solitaireLayout);
		HashMap<Integer, MapPoint> map = new HashMap<Integer, MapPoint>();
		// Spacing is scaled from the control strip thickness, so margins grow with the device's
		// control bar.
		float xSidePadding = 2.0f * solitaireLayout.getControlStripThickness();
		float xMiddlePadding = 1.0f * solitaireLayout.getControlStripThickness();
		float yTopMargin = solitaireLayout.getControlStripThickness() * 1.1f;
		float yBottomMargin = solitaireLayout.getControlStripThickness() * 1.3f;
		switch (solitaireLayout.getLayout()) {
			// Layouts 3 and 4 halve the top and bottom margins to half a strip, leaving more
			// height for the three rows.
			case 3:
				yTopMargin = solitaireLayout.getControlStripThickness() * 0.5f;
				yBottomMargin = 0.5f * solitaireLayout.getControlStripThickness();
				break;
			case 4:
				yTopMargin = solitaireLayout.getControlStripThickness() * 0.5f;
				yBottomMargin = 0.5f * solitaireLayout.getControlStripThickness();
				break;
		}
		// Five columns are used: index 0 holds the stock, 1 to 3 hold the grid, and 4 holds the
		// discard pile.
		int[] xPoints = c_2.h(5).setTotalSize(solitaireLayout.getScreenWidth())
				.setDefaultObjectSize(solitaireLayout.getCardWidth()).setLeftOrTopPadding(xSidePadding)
				.setRightOrBottomPadding(xMiddlePadding).get();
		int[] yPoints = calculateY(solitaireLayout,
				solitaireLayout.getScreenHeight(),
				solitaireLayout.getCardHeight(), 3, yTopMargin, yBottomMargin);
		map.put(1, new MapPoint(xPoints[1], yPoints[0]));
		map.put(2, new MapPoint(xPoints[2], yPoints[0]));
		map.put(3, new MapPoint(xPoints[3], yPoints[0]));
		map.put(4, new MapPoint(xPoints[1], yPoints[1]));
		map.put(5, new MapPoint(xPoints[2], yPoints[1]));
		map.put(6, new MapPoint(xPoints[3], yPoints[1]));
		map.put(7, new MapPoint(xPoints[1], yPoints[2]));
		map.put(8, new MapPoint(xPoints[2], yPoints[2]));
		map.put(9, new MapPoint(xPoints[3], yPoints[2]));
		map.put(UNDEALT_PILE_ID, new MapPoint(xPoints[0], yPoints[1]));
		map.put(DISCARD_PILE_ID, new MapPoint(xPoints[4], yPoints[1]));

		return map;
	}

	@Override
	public ArrayList<Move> getLegalMoves() {
		ArrayList<Move> legalMoves = super.getLegalMoves();

		HashMap<Integer, Pile> triplets = new HashMap<Integer, Pile>();

		// Maps each top-card rank to its pile; if two piles show the same rank, the later one in
		// pileList wins.
		for (Pile rPile : pileList) {
			if (rPile.getPileType() == Pile.PileType.REFLECTION
					&& rPile.size() > 0) {
				triplets.put(rPile.getLastCard().getCardRank(), rPile);
			}
		}

		// These moves are offered only when a jack, a queen and a king are each on top of some
		// pile.
		if (triplets.get(11) != null
				&& triplets.get(12) != null
				&& triplets.get(13) != null) {
			// JackQueen
			{
				Move move = new Move(this, triplets.get(12),
						triplets.get(11), triplets.get(
								11).getLastCard());
				// Grouped with the queen/king move that follows, so the two moves apply together.
				move.setMovesInGroup(2);
				// Weight 30 favours this removal over other moves when moves are ranked.
				move.setWeight(30);
				legalMoves.add(move);

			}

			// QueenKing
			{
				Move move = new Move(this, triplets.get(13),
						triplets.get(12), triplets.get(
								12).getLastCard());
				move.setWeight(30);
				legalMoves.add(move);
			}
		}

		return legalMoves;
	}

	@Override
	public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout solitaireLayout) {
		setCardType(6, 3, solitaireLayout);
		HashMap<Integer, MapPoint> map = new HashMap<Integer, MapPoint>();
		float xLeftMargin = solitaireLayout
				.getxScale(5);
		float xRightMargin =  solitaireLayout.getxScale(5);
		float yTopMargin;
		// Layout 5 clears the ad and text heights, layout 6 uses two strip thicknesses, and every
		// other layout uses the layout's own portrait top margin.
		switch(solitaireLayout.getLayout()) {
			case 5:
				yTopMargin = solitaireLayout.getAdHeight()+solitaireLayout.getTextHeight();
				break;
			case 6:
				yTopMargin = solitaireLayout.getControlStripThickness() * 2f;
				break;
			default:
				yTopMargin = solitaireLayout.getPortraitTopMargin(solitaireLayout.getLayout());
				break;
		}
		float yBottomMargin = solitaireLayout.getControlStripThickness() * 1.0f;
		// Rows span four-fifths of the screen height, using integer division first: a 2003-pixel
		// height gives 400 * 4 = 1600.
		int[] yPoints = c_2.i(c_2.h(3).setTotalSize((solitaireLayout.getScreenHeight() / 5) * 4),
				solitaireLayout.getCardHeight(), yTopMargin, yBottomMargin).setGridSpaceModifier(Grid.GridSpaceModifier.EVEN).get();
		int[] xPoints = calculateX(solitaireLayout.getScreenWidth(),
				solitaireLayout.getCardWidth(), 5, xLeftMargin, xRightMargin);
		map.put(1, new MapPoint(xPoints[1], yPoints[0]));
		map.put(2, new MapPoint(xPoints[2], yPoints[0]));
		map.put(3, new MapPoint(xPoints[3], yPoints[0]));
		map.put(4, new MapPoint(xPoints[1], yPoints[1]));
		map.put(5, new MapPoint(xPoints[2], yPoints[1]));
		map.put(6, new MapPoint(xPoints[3], yPoints[1]));
		map.put(7, new MapPoint(xPoints[1], yPoints[2]));
		map.put(8, new MapPoint(xPoints[2], yPoints[2]));
		map.put(9, new MapPoint(xPoints[3], yPoints[2]));
		map.put(UNDEALT_PILE_ID, new MapPoint(xPoints[0], yPoints[1]));
		map.put(DISCARD_PILE_ID, new MapPoint(xPoints[4], yPoints[1]));

		return map;
	}

	@Override
	public int helpPointer() {
		return 2130903166;
	}

	@Override
	public boolean isPairingGame() {
		return true;
	}

	@Override
	public void setupPiles() {
		// Reflection piles 1 to 9 each start with a single dealt card.
		for (int i = 1; i <= 9; i++) {
			addPile(new ReflectionPile(cardDeck.deal(1), i));
		}
		addPile(new UnDealtPile(cardDeck.deal(50), UNDEALT_PILE_ID));
		// The discard pile starts with no cards.
		addPile(new DiscardPile(null, DISCARD_PILE_ID)).setCardValue(10);
		for (Pile p : pileList) {
			if (p.getPileType() == Pile.PileType.REFLECTION) {
				((ReflectionPile) p)
						.setReflectionPileRuleSet(2);
			}
		}

	}

	/**
	 * Copy constructor used by copy(); all state is copied by the superclass.
	 */
	public ElevensGame(ElevensGame elevensGame) {
		super(elevensGame);
	}

}
