/*
 * Sets up a pairing solitaire with twelve four-card piles, an undealt pile and a discard pile, and
 * places them on screen. The constructor installs a PairingMoveGenerator tied to the discard
 * pile's id. setupPiles deals 12 × 4 + 4 = 52 cards, the same count checkWinner waits for in the
 * discard pile. createCompulsiveMoves refills emptied piles from the undealt pile. Both map
 * methods give a screen point to each pile id used in setupPiles, so ids and map keys must change
 * together.
 */
package com.telvorix.solitairesdk.games;

import com.lansano.otpublishers.headless.Internal.Helper.c_2;
import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.Grid;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.basegame.movegenerator.PairingMoveGenerator;
import com.telvorix.solitairesdk.piles.DiscardPile;
import com.telvorix.solitairesdk.piles.DoubleTroublePile;
import com.telvorix.solitairesdk.piles.UnDealtPile;

import java.util.HashMap;
import java.util.List;

public class DoubleTroubleGame extends SolitaireGame {

	/**
	 * Used by copy(); the game to copy is passed straight on to SolitaireGame's constructor.
	 */
	public DoubleTroubleGame(DoubleTroubleGame game) {
		super(game);
	}

	/**
	 * The dealt piles take ids 1 to 12, and the undealt and discard ids follow directly. So the
	 * map keys FIRST_DOUBLETROUBLE_PILE + 0 to + 11 match the loop ids in setupPiles.
	 */
	private static final int LAST_DOUBLE_TROUBLE_PILE = 12;
	public static final int UNDEALT_PILE_ID = 13;
	public static final int DISCARD_PILE_ID = 14;

	public static final int FIRST_DOUBLETROUBLE_PILE = 1;

	// set up the basic rules for the game
	public DoubleTroubleGame() {
		super();

		// Pairing moves are built against DISCARD_PILE_ID, so setupPiles must create the discard
		// pile under exactly this id.
		setMoveGenerator(new PairingMoveGenerator(DISCARD_PILE_ID));
	}

	// set up the pile objects
	@Override
	public void setupPiles() {
		// setup the double trouble piles
		for (int i = 1; i <= LAST_DOUBLE_TROUBLE_PILE; i++) {
			// Each loop pass deals four cards into a pile whose id is the loop counter, 1 to 12,
			// and turns on draw locking for it.
			addPile(new DoubleTroublePile(cardDeck.deal(4), i))
					.setDrawLockCards(true);
		}

		// setup the undealt piles
		addPile(new UnDealtPile(cardDeck.deal(4), UNDEALT_PILE_ID));

		// setup the discard pile
		addPile(new DiscardPile(null, DISCARD_PILE_ID)).setCardValue(10);
	}

	/**
	 * Because setupPiles deals exactly 52 cards, a discard pile of 52 means every other pile is
	 * empty.
	 */
	@Override
	public boolean checkWinner() {
		// the discard pile needs all of the cards
		return (getPile(DISCARD_PILE_ID).size() == 52);
	}

	@Override
	public SolitaireGame copy() {
		return new DoubleTroubleGame(this);
	}

	@Override
	public void createCompulsiveMoves(List<Move> moveList) {

		// The undealt pile is not changed while this loop runs. So if two dealt piles are empty,
		// both moves added name the same last undealt card.
		for (Pile p : pileList) {
			if (p.getPileType() == Pile.PileType.DOUBLE_TROUBLE && p.size() == 0) {
				Pile undealt = getPile(UNDEALT_PILE_ID);
				// Once the undealt pile is used up, no move is added and empty piles stay empty.
				if (undealt.size() > 0) {
					// add a compulsive move for undealt
					moveList.add(Move.MoveBuilder.makeMove(this, p,
							getPile(UNDEALT_PILE_ID), undealt.getLastCard(),
							true, true, 2));
				}
			}
		}
	}

	@Override
	public int helpPointer() {
		return 2130903155;
	}

	@Override
	public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout layout) {
		setCardType(6, layout);
		HashMap<Integer, MapPoint> map = new HashMap<Integer, MapPoint>();

		int width = layout.getScreenWidth();
		int height = layout.getScreenHeight();

		float buttonThickness;
		float startY;
		float endY;

		// Each case picks the side margin and the top and bottom gaps. For example, with a control
		// strip of 40, case 4 gives buttonThickness 80, startY 40 and endY 20.
		switch (layout.getLayout()) {
		case 3:
			buttonThickness = layout.getControlStripThickness() * 2f;
			startY = layout.getAdHeight() + layout.getTextHeight();
			endY = layout.getControlStripThickness() * 1.1f;
			break;
		case 4:
			buttonThickness = layout.getControlStripThickness() * 2f;
			startY = layout.getControlStripThickness();
			endY = 0.5f * layout.getControlStripThickness();
			break;
		default:
			buttonThickness = layout.getControlStripThickness() * 1f;
			startY = layout.getControlStripThickness();
			endY = layout.getControlStripThickness() * 1.1f;
			break;
		}

		// ******************** Initialize Grids
		// *****************************************
		int[] gridX = c_2.i(c_2.h(5).setTotalSize(width),
				layout.getCardWidth(), buttonThickness, buttonThickness)
				.setGridSpaceModifier(Grid.GridSpaceModifier.EVEN).get();

		// Three rows across the full screen height, with startY and endY as the outer gaps. The
		// gridX above has five columns, with buttonThickness on both sides.
		int[] gridY = c_2.i(c_2.h(3).setTotalSize(height),
				layout.getCardHeight(), startY, endY)
				.setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS).get();

		// The twelve piles form a four-by-three block with id FIRST_DOUBLETROUBLE_PILE + 4 * row +
		// column. For example, + 6 is column 2, row 1. Column 4 holds undealt at the top and
		// discard at the bottom, leaving its middle row free.
		map.put(FIRST_DOUBLETROUBLE_PILE, new MapPoint(gridX[0], gridY[0]));
		map.put(FIRST_DOUBLETROUBLE_PILE + 1, new MapPoint(gridX[1], gridY[0]));
		map.put(FIRST_DOUBLETROUBLE_PILE + 2, new MapPoint(gridX[2], gridY[0]));
		map.put(FIRST_DOUBLETROUBLE_PILE + 3, new MapPoint(gridX[3], gridY[0]));
		map.put(FIRST_DOUBLETROUBLE_PILE + 4, new MapPoint(gridX[0], gridY[1]));
		map.put(FIRST_DOUBLETROUBLE_PILE + 5, new MapPoint(gridX[1], gridY[1]));
		map.put(FIRST_DOUBLETROUBLE_PILE + 6, new MapPoint(gridX[2], gridY[1]));
		map.put(FIRST_DOUBLETROUBLE_PILE + 7, new MapPoint(gridX[3], gridY[1]));
		map.put(FIRST_DOUBLETROUBLE_PILE + 8, new MapPoint(gridX[0], gridY[2]));
		map.put(FIRST_DOUBLETROUBLE_PILE + 9, new MapPoint(gridX[1], gridY[2]));
		map.put(FIRST_DOUBLETROUBLE_PILE + 10,
				new MapPoint(gridX[2], gridY[2]));
		map.put(FIRST_DOUBLETROUBLE_PILE + 11,
				new MapPoint(gridX[3], gridY[2]));
		map.put(UNDEALT_PILE_ID, new MapPoint(gridX[4], gridY[0]));
		map.put(DISCARD_PILE_ID, new MapPoint(gridX[4], gridY[2]));
		return map;
	}

	@Override
	public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout layout) {
		setCardType(6, 3, layout);
		HashMap<Integer, MapPoint> map = new HashMap<Integer, MapPoint>();

		int width = layout.getScreenWidth();
		int height = layout.getScreenHeight();

		float startX = layout.getxScale(5);
		float endX = layout.getxScale(5);
		float startY = layout.getPortraitTopMargin(layout.getLayout());
		float endY = layout.getControlStripThickness();

		// The rows span only three quarters of the height, and the integer division runs first. A
		// height of 1002 gives 250 * 3 = 750.
		int[] gridY = c_2.i(c_2.h(3).setTotalSize(height / 4 * 3),
				layout.getCardHeight(), startY, endY)
				.setGridSpaceModifier(Grid.GridSpaceModifier.EVEN).get();

		// Five columns from calculateX, with the same pile-to-cell placement as the landscape map.
		int[] gridX = calculateX(width, layout.getCardWidth(), 5, startX, endX);

		map.put(FIRST_DOUBLETROUBLE_PILE, new MapPoint(gridX[0], gridY[0]));
		map.put(FIRST_DOUBLETROUBLE_PILE + 1, new MapPoint(gridX[1], gridY[0]));
		map.put(FIRST_DOUBLETROUBLE_PILE + 2, new MapPoint(gridX[2], gridY[0]));
		map.put(FIRST_DOUBLETROUBLE_PILE + 3, new MapPoint(gridX[3], gridY[0]));
		map.put(FIRST_DOUBLETROUBLE_PILE + 4, new MapPoint(gridX[0], gridY[1]));
		map.put(FIRST_DOUBLETROUBLE_PILE + 5, new MapPoint(gridX[1], gridY[1]));
		map.put(FIRST_DOUBLETROUBLE_PILE + 6, new MapPoint(gridX[2], gridY[1]));
		map.put(FIRST_DOUBLETROUBLE_PILE + 7, new MapPoint(gridX[3], gridY[1]));
		map.put(FIRST_DOUBLETROUBLE_PILE + 8, new MapPoint(gridX[0], gridY[2]));
		map.put(FIRST_DOUBLETROUBLE_PILE + 9, new MapPoint(gridX[1], gridY[2]));
		map.put(FIRST_DOUBLETROUBLE_PILE + 10,
				new MapPoint(gridX[2], gridY[2]));
		map.put(FIRST_DOUBLETROUBLE_PILE + 11,
				new MapPoint(gridX[3], gridY[2]));
		map.put(UNDEALT_PILE_ID, new MapPoint(gridX[4], gridY[0]));
		map.put(DISCARD_PILE_ID, new MapPoint(gridX[4], gridY[2]));
		return map;
	}

	/**
	 * Pairing games need this
	 */
	@Override
	public boolean isPairingGame() {
		return true;
	}
}
