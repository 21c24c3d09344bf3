/*
 * Sets up a solitaire game that uses FreeCell's move rules and autoplay, with four cascade-target
 * piles, seven five-card stacks, two free cells, a one-card dealt pile and an undealt pile that
 * deals when tapped. setupPiles creates pile IDs 1 to 15 from cardDeck, and both map methods give
 * a screen position to each of those IDs, so adding or renumbering a pile means changing all three
 * methods. The copy constructor calls the superclass copy first and then looks up the dealt and
 * undealt piles by ID on the new game, so its fields point at piles in the copy's own pile list.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitairesdk.R;
import com.lansano.otpublishers.headless.Internal.Helper.c_2;
import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.Grid;
import com.telvorix.solitairesdk.basegame.AutoPlay;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.basegame.dealers.SimpleDealer;
import com.telvorix.solitairesdk.piles.CascadeTargetPile;
import com.telvorix.solitairesdk.piles.DealtOnePile;
import com.telvorix.solitairesdk.piles.DealtPile;
import com.telvorix.solitairesdk.piles.FreeCellPile;
import com.telvorix.solitairesdk.piles.FreeCellStackPile;
import com.telvorix.solitairesdk.piles.UnDealtPile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CascadeGame extends SolitaireGame {

	/**
	 * Assigned in setupPiles and kept so the copy constructor can find the matching piles in a
	 * copy by ID.
	 */
	private UnDealtPile undealtPile;
	private DealtPile dealtPile;

	/**
	 * The two dealer arguments are the same as the undealt (15) and dealt (14) pile IDs created in
	 * setupPiles.
	 */
	public CascadeGame() {
		// Set up dealer pattern
		setDealer(new SimpleDealer(15, 14));
	}

	@Override
	public void autoPlay(ArrayList<Move> movePile) {
		AutoPlay.autoPlay(this, movePile, FreeCellGame.AUTOPLAY_PILE_TYPES);
	}

	@Override
	public boolean checkRules(Pile destPile, Pile sourcePile, List<Card> cards) {
		return FreeCellGame.checkFreecellRules(this, destPile, sourcePile, cards);
	}

	@Override
	public boolean checkWinner() {
		return fullTargetCheck();
	}

	@Override
	public SolitaireGame copy() {
		return new CascadeGame(this);
	}

	/**
	 * The landscape, ads and mirror-mode case is checked before the layout, so it returns 3
	 * whatever the layout is. Otherwise layouts 3 and 4 give 2, layout 6 gives 1 and any other
	 * layout gives 0; for example, layout 4 in portrait returns 2.
	 */
	@Override
	public int getDefaultStripPosition(SolitaireLayout v) {
		int layout = v.getLayout();
		if (v.isLandscape() && v.isUseAds() && v.isMirrorMode()) {
			return 3;
		}
		switch (layout) {
		case 3:
		case 4:
			return 2;
		case 6:
			return 1;
		default:
			return 0;
		}
	}

	@Override
	public java.util.HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout v) {
		setCardType(6, v);

		HashMap<Integer, MapPoint> map = new HashMap<Integer, MapPoint>();

		float topPercentage, bottomPercentage, rowBreak, adjustedGridSpace;
		int ySpace;
		int layout = v.getLayout();

		// Layouts 3 and 4 share their margins and spacing and differ only in the row break: ad
		// height plus a scaled 5 for layout 3, and half the strip thickness for layout 4. Every
		// other layout uses thin margins and a row break of 1.1 times the text height.
		switch (layout) {
		case 3:
			topPercentage = v.getControlStripThickness();
			bottomPercentage = v.getTextHeight();
			rowBreak = v.getAdHeight() + v.getyScale(5);
			adjustedGridSpace = 0.1f * v.getControlStripThickness();
			// ySpace is the vertical offset given to each stack's MapPoint, and the stack row is
			// sized as four such offsets plus one card height, which fits the five cards dealt to
			// each stack.
			ySpace = v.getyScale(18);
			break;
		case 4:
			topPercentage = v.getControlStripThickness();
			bottomPercentage = v.getTextHeight();
			rowBreak = v.getControlStripThickness() * 0.5f;
			adjustedGridSpace = 0.1f * v.getControlStripThickness();
			ySpace = v.getyScale(18);
			break;
		default:
			topPercentage = v.getControlStripThickness() * 0.1f;
			bottomPercentage = v.getControlStripThickness() * 0.1f;
			rowBreak = v.getTextHeight() * 1.1f;
			adjustedGridSpace = v.getControlStripThickness() * 1.0f;
			ySpace = v.getyScale(20);
		}

		// grid supplies the seven stack columns, indices 0 to 6.
		int[] grid = c_2.i(c_2.h(7).setTotalSize(v.getScreenWidth()),
				v.getCardWidth(), topPercentage, bottomPercentage)
				.setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS).get();

		// grid2 supplies the eight top-row slots: undealt at 0, dealt at 1, free cells at 2 and 3,
		// and targets at 4 to 7.
		int[] grid2 = c_2.A(c_2.i(c_2.h(8).setTotalSize(v.getScreenWidth()),
				v.getCardWidth(), topPercentage, bottomPercentage).setSpaceModifier(1, Grid.MODIFIER.MULTIPLIER, 3),
				3, Grid.MODIFIER.MULTIPLIER, 3, Grid.GridSpaceModifier.ALL_OBJECTS);

		// rows[0] is the top row with targets, free cells and deal piles, and rows[1] is the stack
		// row.
		int[] rows = c_2.j(c_2.h(2).setTotalSize(v.getScreenHeight())
				.setDefaultObjectSize(ySpace * 4 + v.getCardHeight()), 0, v.getCardHeight(),
				rowBreak, adjustedGridSpace).setSpaceModifier(0, Grid.MODIFIER.MULTIPLIER, 1.5f)
				.setGridSpaceModifier(Grid.GridSpaceModifier.ALL_BOTTOM).get();

		map.put(1, new MapPoint(grid2[4], rows[0], 0, 0)); // TARGET
		map.put(2, new MapPoint(grid2[5], rows[0], 0, 0)); // TARGET
		map.put(3, new MapPoint(grid2[6], rows[0], 0, 0)); // TARGET
		map.put(4, new MapPoint(grid2[7], rows[0], 0, 0)); // TARGET
		map.put(5, new MapPoint(grid[0], rows[1], 0, ySpace)); // STACK
		map.put(6, new MapPoint(grid[1], rows[1], 0, ySpace)); // STACK
		map.put(7, new MapPoint(grid[2], rows[1], 0, ySpace)); // STACK
		map.put(8, new MapPoint(grid[3], rows[1], 0, ySpace)); // STACK
		map.put(9, new MapPoint(grid[4], rows[1], 0, ySpace)); // STACK
		map.put(10, new MapPoint(grid[5], rows[1], 0, ySpace)); // STACK
		map.put(11, new MapPoint(grid[6], rows[1], 0, ySpace)); // STACK
		map.put(12, new MapPoint(grid2[2], rows[0], 0, 0)); // FREECELL
		map.put(13, new MapPoint(grid2[3], rows[0], 0, 0)); // FREECELL
		map.put(14, new MapPoint(grid2[1], rows[0], 0, 0)); // DEALT
		map.put(15, new MapPoint(grid2[0], rows[0], 0, 0)); // UNDEALT

		return map;
	}

	/**
	 * Makes a HashMap of points for the MapPiles.
	 *
	 * Return Map of MapPoints
	 */
	@Override
	public java.util.HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout v) {

		// Portrait reuses the seven stack columns for the top row: free cells in columns 0 and 1,
		// column 2 left empty, and targets in columns 3 to 6. A third row holds the undealt and
		// dealt piles under the stacks.
		setCardType(4, 0, v);
		HashMap<Integer, MapPoint> map = new HashMap<>();

		float topPercentage = v.getControlStripThickness();
		float bottomPercentage = 1.5f * v.getControlStripThickness();
		int layout = v.getLayout();
		int ySpace;

		// Layout 5 gives a stack offset of 18 scaled units, layout 6 gives 17, and any other
		// layout gives 20.
		switch (layout) {
		case 5:
			ySpace = v.getyScale(18);
			break;
		case 6:
			ySpace = v.getyScale(17);
			break;
		default:
			ySpace = v.getyScale(20);
		}

		int[] grid = c_2.i(c_2.h(7).setTotalSize(v.getScreenWidth()),
				v.getCardWidth(), 0, 0).setGridSpaceModifier(Grid.GridSpaceModifier.EVEN).get();

		// Three rows: targets and free cells, then the stack row sized for five overlapping cards,
		// then the deal piles.
		int[] rows = c_2.j(c_2.h(3).setTotalSize(v.getScreenHeight())
				.setDefaultObjectSize(v.getCardHeight()), 1,
				ySpace * 4 + v.getCardHeight(), topPercentage, bottomPercentage)
				.setSpaceModifier(0, Grid.MODIFIER.FIXED, v.getCardHeight() * .2f)
				.setSpaceModifier(1, Grid.MODIFIER.MULTIPLIER, 2)
				.setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS).get();

		map.put(1, new MapPoint(grid[3], rows[0], 0, 0)); // TARGET
		map.put(2, new MapPoint(grid[4], rows[0], 0, 0)); // TARGET
		map.put(3, new MapPoint(grid[5], rows[0], 0, 0)); // TARGET
		map.put(4, new MapPoint(grid[6], rows[0], 0, 0)); // TARGET
		map.put(5, new MapPoint(grid[0], rows[1], 0, ySpace)); // STACK
		map.put(6, new MapPoint(grid[1], rows[1], 0, ySpace)); // STACK
		map.put(7, new MapPoint(grid[2], rows[1], 0, ySpace)); // STACK
		map.put(8, new MapPoint(grid[3], rows[1], 0, ySpace)); // STACK
		map.put(9, new MapPoint(grid[4], rows[1], 0, ySpace)); // STACK
		map.put(10, new MapPoint(grid[5], rows[1], 0, ySpace)); // STACK
		map.put(11, new MapPoint(grid[6], rows[1], 0, ySpace)); // STACK
		map.put(12, new MapPoint(grid[0], rows[0], 0, 0)); // FREECELL
		map.put(13, new MapPoint(grid[1], rows[0], 0, 0)); // FREECELL
		// The dealt and undealt piles sit in the bottom row, in the same columns as the free cells
		// above them.
		map.put(14, new MapPoint(grid[1], rows[2], 0, 0)); // DEALT
		map.put(15, new MapPoint(grid[0], rows[2], 0, 0)); // UNDEALT

		return map;
	}

	/**
	 * respond to user click of help menu
	 */
	@Override
	public int helpPointer() {
		// Returns a string-array resource that holds the help text.
		return R.array.cascade_help;
	}

	/**
	 * Ranks 1 and 2 always count as needed. For any other rank, the method counts the cards in
	 * every cascade-target pile, not only the top cards, that are one rank lower and for which
	 * colorMatch is false. It returns true only when exactly two such cards are found, so one or
	 * three matches give false.
	 */
	@Override
	public boolean isCardNeeded(Card card) {
		if (card.getCardRank() == 1 || card.getCardRank() == 2) {
			return true;
		}
		int count = 0;
		for (Pile pile : pileList) {
			if (pile.getPileType() == Pile.PileType.CASCADE_TARGET) {
				for (Card topCard : pile.getCardPile()) {
					if (topCard.getCardRank() + 1 == card.getCardRank() && !topCard.colorMatch(card)) {
						count++;
					}
				}
			}
		}
		return count == 2;
	}

	/**
	 * Piles are dealt from cardDeck in ID order, so changing the order of these calls changes
	 * where each card of a given shuffle lands.
	 */
	@Override
	public void setupPiles() {
		addPile(new CascadeTargetPile(null, 1));
		addPile(new CascadeTargetPile(null, 2));
		addPile(new CascadeTargetPile(null, 3));
		addPile(new CascadeTargetPile(null, 4));

		addPile(new FreeCellStackPile(cardDeck.deal(5), 5));
		addPile(new FreeCellStackPile(cardDeck.deal(5), 6));
		addPile(new FreeCellStackPile(cardDeck.deal(5), 7));
		addPile(new FreeCellStackPile(cardDeck.deal(5), 8));
		addPile(new FreeCellStackPile(cardDeck.deal(5), 9));
		addPile(new FreeCellStackPile(cardDeck.deal(5), 10));
		addPile(new FreeCellStackPile(cardDeck.deal(5), 11));

		addPile(new FreeCellPile(null, 12));
		addPile(new FreeCellPile(null, 13));

		// The dealt pile starts with one card, and the undealt pile takes the next fifty.
		dealtPile = new DealtOnePile(cardDeck.deal(1), 14);
		addPile(dealtPile);
		undealtPile = new UnDealtPile(cardDeck.deal(50), 15);
		// Tapping the undealt pile triggers the DEAL game action.
		undealtPile.setSolitaireAction(SolitaireAction.GameAction.DEAL);
		addPile(undealtPile);
	}

	public CascadeGame(final CascadeGame game) {
		super(game);
		undealtPile = (UnDealtPile) getPile(game.undealtPile.getPileID());
		dealtPile = (DealtPile) getPile(game.dealtPile.getPileID());
	}
}
