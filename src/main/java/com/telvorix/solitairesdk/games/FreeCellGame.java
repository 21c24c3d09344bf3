/*
 * Implements FreeCell. setupPiles deals 52 cards into eight tableau stacks (ids 1–8) beside four
 * empty foundations (9–12) and four free cells (13–16), and the two map methods place each id on
 * screen. Move checks go through checkRules into the static checkFreecellRules, which limits
 * multi-card moves onto a stack by the number of empty spaces. When a move is rejected,
 * moveRejected shows a message only if the cards would otherwise fit. The static helpers take the
 * game as a parameter rather than using this.
 */
package com.telvorix.solitairesdk.games;

import com.lansano.otpublishers.headless.Internal.Helper.c_2;
import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.Grid;
import com.telvorix.solitairesdk.basegame.AutoPlay;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FreeCellGame extends SolitaireGame {

	public FreeCellGame() {
		super();
	}

	public FreeCellGame(FreeCellGame freeCellGame) {
		super(freeCellGame);
	}

	@Override
	public SolitaireGame copy() {
		return new FreeCellGame(this);
	}

	/**
	 * Pile types that autoplay draws from, passed to AutoPlay.autoPlay. The field is
	 * package-visible, so other games in this package can reference it.
	 */
	static final Pile.PileType[] AUTOPLAY_PILE_TYPES = new Pile.PileType[] {
			Pile.PileType.FREE_CELL_STACK, Pile.PileType.DEALT_PILE, Pile.PileType.FREE_CELL };

	public static boolean checkFreecellRules(SolitaireGame game,
			Pile sourcePile, Pile destPile, List<Card> getList) {
		// A single card never needs spare space, and moves onto anything other than a tableau
		// stack are not limited here.
		int n_moving_cards = getList.size();
		if (n_moving_cards == 1)
			return true;
		Pile.PileType destType = destPile.getPileType();
		if (destType != Pile.PileType.FREE_CELL_STACK)
			return true;
		int n_spaces_available = 0;
		for (Pile p : game.pileList) {
			// An empty pile counts as a space only if it is neither the source nor the
			// destination. It must also be a free cell, a TRIPLE_FC_HARD pile, or a tableau stack
			// whose getEmptyRuleSet() is -1; other empty stacks are skipped.
			if (p.size() == 0 && !p.equals(sourcePile) && !p.equals(destPile)
					&& ((p.getPileType() == Pile.PileType.FREE_CELL_STACK && p
							.getEmptyRuleSet() == -1)
							|| p.getPileType() == Pile.PileType.FREE_CELL || p
							.getPileType() == Pile.PileType.TRIPLE_FC_HARD))
				n_spaces_available++; // empty freeCellStack and empty freeCells
		}
		// Moving n cards needs n − 1 spaces; e.g. moving 4 cards with two empty free cells and one
		// qualifying empty stack gives 3 ≤ 3 and passes, while 5 cards would fail.
		int freeCellsNeeded = n_moving_cards - 1;
		boolean spacesAvailable = freeCellsNeeded <= n_spaces_available;
		return spacesAvailable;
	}

	@Override
	public void onMoveRejected(Pile sourcePile, Pile destPile,
			List<Card> getList) {
		// Delegates to the static version, so the same message rule works with any SolitaireGame
		// passed in.
		moveRejected(this, sourcePile, destPile, getList);
	}

	public static void moveRejected(SolitaireGame game, Pile sourcePile,
			Pile destPile, List<Card> getList) {
		if (destPile.checkRules(getList)) // only report lack of space when the
											// cards fit the destination's rules
			game.displayMessage(SolitaireMessage.FREECELL_NO_SPACE);
	}

	@Override
	public boolean checkRules(Pile sourcePile, Pile destPile, List<Card> getList) {
		return checkFreecellRules(this, sourcePile, destPile, getList);
	}

	@Override
	public void autoPlay(ArrayList<Move> m) {
		AutoPlay.autoPlay(this, m, AUTOPLAY_PILE_TYPES);
	}

	@Override
	public void setupPiles() {
		// Four stacks of seven and four of six take 28 + 24 = 52 cards; ids 1–8 are the tableau
		// and match the map keys.
		addPile(Pile.PileType.FREE_CELL_STACK, cardDeck.deal(7), 1);
		addPile(Pile.PileType.FREE_CELL_STACK, cardDeck.deal(7), 2);
		addPile(Pile.PileType.FREE_CELL_STACK, cardDeck.deal(7), 3);
		addPile(Pile.PileType.FREE_CELL_STACK, cardDeck.deal(7), 4);
		addPile(Pile.PileType.FREE_CELL_STACK, cardDeck.deal(6), 5);
		addPile(Pile.PileType.FREE_CELL_STACK, cardDeck.deal(6), 6);
		addPile(Pile.PileType.FREE_CELL_STACK, cardDeck.deal(6), 7);
		addPile(Pile.PileType.FREE_CELL_STACK, cardDeck.deal(6), 8);
		// Foundations 9–12 and free cells 13–16 start with no cards.
		addPile(Pile.PileType.FOUNDATION_PILE, null, 9);
		addPile(Pile.PileType.FOUNDATION_PILE, null, 10);
		addPile(Pile.PileType.FOUNDATION_PILE, null, 11);
		addPile(Pile.PileType.FOUNDATION_PILE, null, 12);
		addPile(Pile.PileType.FREE_CELL, null, 13);
		addPile(Pile.PileType.FREE_CELL, null, 14);
		addPile(Pile.PileType.FREE_CELL, null, 15);
		addPile(Pile.PileType.FREE_CELL, null, 16);
	}

	@Override
	public boolean checkWinner() {
		return fullTargetCheck();
	}

	@Override
	public boolean isCardNeeded(Card card) {
		return AutoPlay.goodMoveBaseOrBasePlusOneRankUpSuitAlternate(this,
				card, 2);
	}

	@Override
	public int helpPointer() {
		return 2130903189;
	}

	@Override
	public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout layout) {
		// The card type depends on whether ads are shown: 13 with ads, 6 without.
		if (layout.isUseAds()) {
			setCardType(13, layout);
		} else {
			setCardType(6, layout);
		}
		HashMap<Integer, MapPoint> points = new HashMap<Integer, MapPoint>();
		float width_padding, height_padding, t_padding, b_padding;
		int y_step;
		// Layouts 3 and 4 share the same widths and fan step, but only layout 3 adds the ad height
		// to the top padding. Other layouts take their padding from the control strip and the text
		// height.
		switch (layout.getLayout()) {
		case 3:
			width_padding = layout.getxScale(40);
			height_padding = layout.getxScale(6);
			t_padding = layout.getyScale(5) + layout.getAdHeight();
			b_padding = layout.getyScale(5);
			y_step = layout.getyScale(19);
			break;
		case 4:
			width_padding = layout.getxScale(40);
			height_padding = layout.getxScale(6);
			t_padding = layout.getyScale(5);
			b_padding = layout.getyScale(5);
			y_step = layout.getyScale(19);
			break;
		default:
			width_padding = .1f * layout.getControlStripThickness();
			height_padding = .1f * layout.getControlStripThickness();
			t_padding = layout.getTextHeight() * 1.1f;
			b_padding = .2f * layout.getControlStripThickness();
			y_step = layout.getyScale(19);
			break;
		}
		// Eight evenly spaced columns serve both rows.
		final int[] xPos = c_2.i(c_2.h(8).setTotalSize(layout.getScreenWidth()),
				layout.getCardWidth(), width_padding, height_padding)
				.setGridSpaceModifier(Grid.GridSpaceModifier.EVEN).get();
		// Two rows are built: row 0 for foundations and free cells, row 1 for the tableau stacks;
		// space 0 is fixed at 0.1 of a card height.
		final int[] yPos = c_2.i(c_2.h(2).setTotalSize(layout.getScreenHeight()),
				layout.getCardHeight(), t_padding, b_padding)
				.setSpaceModifier(0, Grid.MODIFIER.FIXED, layout.getCardHeight() * .1f)
				.setGridSpaceModifier(Grid.GridSpaceModifier.ALL_BOTTOM).get();
		// Tableau stacks fan downward by y_step, while ids 9–16 on row 0 get a zero offset and do
		// not fan.
		points.put(1, new MapPoint(xPos[0], yPos[1], 0, y_step));
		points.put(2, new MapPoint(xPos[1], yPos[1], 0, y_step));
		points.put(3, new MapPoint(xPos[2], yPos[1], 0, y_step));
		points.put(4, new MapPoint(xPos[3], yPos[1], 0, y_step));
		points.put(5, new MapPoint(xPos[4], yPos[1], 0, y_step));
		points.put(6, new MapPoint(xPos[5], yPos[1], 0, y_step));
		points.put(7, new MapPoint(xPos[6], yPos[1], 0, y_step));
		points.put(8, new MapPoint(xPos[7], yPos[1], 0, y_step));
		// Foundations fill columns 0–3 of the top row and free cells fill columns 4–7.
		points.put(9, new MapPoint(xPos[0], yPos[0], 0, 0));
		points.put(10, new MapPoint(xPos[1], yPos[0], 0, 0));
		points.put(11, new MapPoint(xPos[2], yPos[0], 0, 0));
		points.put(12, new MapPoint(xPos[3], yPos[0], 0, 0));
		points.put(13, new MapPoint(xPos[4], yPos[0], 0, 0));
		points.put(14, new MapPoint(xPos[5], yPos[0], 0, 0));
		points.put(15, new MapPoint(xPos[6], yPos[0], 0, 0));
		points.put(16, new MapPoint(xPos[7], yPos[0], 0, 0));
		return points;
	}

	@Override
	public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout layout) {
		setCardType(5, layout);
		HashMap<Integer, MapPoint> points = new HashMap<Integer, MapPoint>();
		setScoreTimeLayout(2);
		final float w_padding = layout.getxScale(2);
		final float padding_left = layout.getxScale(2);
		final int y_step;
		if (layout.getLayout() == 5 
				|| layout.getLayout() == 6) {
			y_step = layout.getyScale(19); //smaller size
		} else {
			y_step = layout.getyScale(20); // medium size
		}

		// Asks the layout for two rows in the normal portrait style. Row 0 holds ids 9–16 and row
		// 1 holds the tableau.
		final int[] yPos = layout.getPortraitYArray(this, 2,
				SolitaireLayout.PortStyle.NORMAL);
		// Eight columns, matching both the eight tableau stacks and the eight top-row piles.
		final int[] xPos = calculateX(layout.getScreenWidth(),
				layout.getCardWidth(), 8, w_padding, padding_left);
		points.put(1, new MapPoint(xPos[0], yPos[1], 0, y_step));
		points.put(2, new MapPoint(xPos[1], yPos[1], 0, y_step));
		points.put(3, new MapPoint(xPos[2], yPos[1], 0, y_step));
		points.put(4, new MapPoint(xPos[3], yPos[1], 0, y_step));
		points.put(5, new MapPoint(xPos[4], yPos[1], 0, y_step));
		points.put(6, new MapPoint(xPos[5], yPos[1], 0, y_step));
		points.put(7, new MapPoint(xPos[6], yPos[1], 0, y_step));
		points.put(8, new MapPoint(xPos[7], yPos[1], 0, y_step));
		points.put(9, new MapPoint(xPos[0], yPos[0], 0, 0));
		points.put(10, new MapPoint(xPos[1], yPos[0], 0, 0));
		points.put(11, new MapPoint(xPos[2], yPos[0], 0, 0));
		points.put(12, new MapPoint(xPos[3], yPos[0], 0, 0));
		points.put(13, new MapPoint(xPos[4], yPos[0], 0, 0));
		points.put(14, new MapPoint(xPos[5], yPos[0], 0, 0));
		points.put(15, new MapPoint(xPos[6], yPos[0], 0, 0));
		points.put(16, new MapPoint(xPos[7], yPos[0], 0, 0));
		return points;
	}
}
