/*
 * Sets up and runs a Casket solitaire variant: setupPiles deals cells, a jewels pile, foundations,
 * casket piles, a dealt/undealt pair and three waste piles, each identified by a pile ID from 1 to
 * 27. The two layout maps use those same IDs as keys to place every pile for landscape or portrait
 * screens. checkRules adds one restriction on waste piles before deferring to the base rules, and
 * playCompulsiveMoves refills empty piles from the dealt and jewels piles inside a paused move
 * queue. The three pile fields point at piles in pileList, so they stay valid across copies.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitairesdk.R;
import com.lansano.otpublishers.headless.Internal.Helper.c_2;
import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.Grid;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.Pile.PileType;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.basegame.SolitaireLayout.PortStyle;
import com.telvorix.solitairesdk.piles.CasketCellPile;
import com.telvorix.solitairesdk.piles.CasketJewelsPile;
import com.telvorix.solitairesdk.piles.CasketPile;
import com.telvorix.solitairesdk.piles.CasketWastePile;
import com.telvorix.solitairesdk.piles.DealtOnePile;
import com.telvorix.solitairesdk.piles.DealtPile;
import com.telvorix.solitairesdk.piles.FoundationPile;
import com.telvorix.solitairesdk.piles.UnDealtPile;

import java.util.HashMap;
import java.util.List;

public class CasketGame extends SolitaireGame {

	private static final long serialVersionUID = -8979619585137436729L;

	/**
	 * The undealt pile
	 */
	UnDealtPile undealtPile;

	/**
	 * The dealt pile
	 */
	DealtPile dealtPile;

	/**
	 * The jewels pile
	 */
	CasketJewelsPile jewlelsPile;

	/**
	 * The pile fields stay null until setupPiles assigns them, so the game must be set up before
	 * playCompulsiveMoves runs.
	 */
	public CasketGame() {
		super(2);
	}
	
	/**
	 * Gets the y array for portrait mode
	 * @param layout the layout
	 * @param rowCount the number of rows
	 * @param portStyle the portrait style
	 * @return the portrait Y positions
	 */
	private int[] getPortYArray(final SolitaireLayout layout, final int rowCount, final PortStyle portStyle) {
		// With ads and ad location 0, the top row sits below the ad plus half a card; with ads
		// elsewhere it sits just under the control strip; without ads it starts half a card down.
		final int yTop = (int) (layout.isUseAds() ? layout.getAdLocation() == 0 ? layout
				.getAdHeight() + layout.getCardHeight() * .5f : layout.getControlStripThickness() * 1.1f
				: layout.getCardHeight() * 0.5f);
		final int yAdd1 = (int) (layout.getCardHeight() * .30f);
		final int yAdd2 = (int) (layout.getCardHeight() * .25f);
		final int yAdd3 = (int) (layout.getCardHeight() * .5f);
		final int yBottomStrip = (int) (layout.getControlStripThickness() * 1.3f);
		// The bottom row is anchored to the screen's lower edge, one control-strip margin and one
		// card height up, independent of the rows above.
		final int yBottom = layout.getScreenHeight() - yBottomStrip - layout.getCardHeight();
		final int yDiff = layout.getCardHeight() + yAdd1;
		// Rows are stacked downward from yTop; with card height 100 and yTop 50, yDiff is 130, so
		// the rows land at 219, 344, 474, 604 and 754.
		final int y2 = (int) (yTop + (yDiff * 1.3f));
		final int y3 = y2 + layout.getCardHeight() + yAdd2;
		final int y4 = y3 + yDiff;
		final int y5 = y4 + yDiff;
		final int y6 = y5 + layout.getCardHeight() + yAdd3;
		
		// Indexes 0 to 6 are written, so rowCount must be at least 7.
		int[] yArray = new int[rowCount];
		yArray[6] = yBottom;
		yArray[5] = y6;
		yArray[4] = y5;
		yArray[3] = y4;
		yArray[2] = y3;
		yArray[1] = y2;
		yArray[0] = yTop;
		
		return yArray;
		
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.telvorix.solitairesdk.basegame.SolitaireGame#checkRules(com
	 * .telvorix.solitairesdk.basegame.Pile,
	 * com.telvorix.solitairesdk.basegame.Pile, java.util.List)
	 */
	@Override
	public boolean checkRules(final Pile fromPile, final Pile toPile, final List<Card> cardList) {
		// A waste pile accepts no card from a casket, casket-reserve or waste pile; moves from any
		// other pile type into a waste pile still face the base rules.
		if (toPile.getPileType() == PileType.CASKET_WASTE) {
			PileType type = fromPile.getPileType();
			if (type == PileType.CASKET || type == PileType.CASKET_RESERVE || type == PileType.CASKET_WASTE) {
				return false;
			}
		}

		return super.checkRules(fromPile, toPile, cardList);
	}

	@Override
	public boolean checkWinner() {
		// A win is judged by the base class's full target check; no Casket-specific condition is
		// added.
		return fullTargetCheck();
	}

	@Override
	public SolitaireGame copy() {
		// Uses the copy constructor, which rebinds the pile fields to the copy's own piles.
		return new CasketGame(this);
	}

	@Override
	public int getDefaultStripPosition(final SolitaireLayout layout) {
		// Mirror mode in landscape takes precedence over layout 1; any other case falls back to
		// the base position.
		if (layout.isMirrorMode() && layout.isLandscape())
			return 3;
		else if (layout.getLayout() == 1)
			return 2;
		return super.getDefaultStripPosition(layout);
	}

	@Override
	public HashMap<Integer, MapPoint> getLandscapeMap(final SolitaireLayout layout) {
		setCardType(8, layout);
		HashMap<Integer, MapPoint> map = new HashMap<Integer, MapPoint>();
		// Keys match the pile IDs from setupPiles: 1-5 cells, 6 jewels, 7-14 foundations, 15-22
		// casket piles, 23 dealt, 24 undealt, 25-27 waste.
		int yUpAdd = layout.getyScale(5);
		int halfTextWidth = layout.getyScale(10);
		int textHeight = layout.getyScale(10);
		int xPile = layout.getxScale(5);

		float yBottom;

		float yTopAdd;
		float xLeft;

		// layouts 3 and 4 leave a margin at the top, layout 3 also makes room for the ad
		switch (layout.getLayout()) {
		case 3:
			xLeft = layout.getxScale(5);
			yTopAdd = layout.getAdHeight() + layout.getyScale(22);
			yBottom = layout.getyScale(19);
			break;
		case 4:
			xLeft = layout.getxScale(5);
			yTopAdd = layout.getyScale(22);
			yBottom = layout.getyScale(19);
			break;
		default:
			xLeft = 0;
			yTopAdd = layout.getControlStripThickness();
			yBottom = layout.getTextHeight() * 1.1f;
		}

		// x position
		int[] xArray12 = c_2.i(c_2.h(12).setTotalSize(layout.getScreenWidth()), layout.getCardWidth(), xLeft, 0)
				.setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS).get();
		// Eleven columns are used only for the cells and jewels, whose indexes 3 to 7 are the
		// middle five, so index 5 is centred.
		int[] xArray11 = c_2.z(c_2.h(11).setTotalSize(layout.getScreenWidth()), layout.getCardWidth(), xLeft, 0,
				Grid.GridSpaceModifier.ALL_OBJECTS);
		// y position
		int[] yArray3 = c_2.z(c_2.h(4).setTotalSize(layout.getScreenHeight()), layout.getCardHeight(), yTopAdd, yBottom,
				Grid.GridSpaceModifier.ALL_OBJECTS);
		// Built with the same arguments as yArray3, so both arrays hold the same four row
		// positions.
		int[] yArray4 = c_2.z(c_2.h(4).setTotalSize(layout.getScreenHeight()), layout.getCardHeight(), yTopAdd, yBottom,
				Grid.GridSpaceModifier.ALL_OBJECTS);

		// top row
		map.put(1, new MapPoint((xArray11[3]), yArray4[0] + yUpAdd, 0, 0));
		map.put(2, new MapPoint((xArray11[4]), yArray4[0] - yUpAdd, 0, 0));
		map.put(3, new MapPoint((xArray11[5]), yArray4[0] - textHeight, 0, 0));
		map.put(4, new MapPoint((xArray11[6]), yArray4[0] - yUpAdd, 0, 0));
		map.put(5, new MapPoint((xArray11[7]), yArray4[0] + yUpAdd, 0, 0));

		// jewels pile
		map.put(6, new MapPoint(xArray11[5], yArray4[2], 0, -yUpAdd));

		// foundation piles
		map.put(7, new MapPoint(xArray12[1] - halfTextWidth, yArray3[0], 0, 0));
		map.put(8, new MapPoint(xArray12[1] - halfTextWidth, yArray3[1], 0, 0));
		map.put(9, new MapPoint(xArray12[1] - halfTextWidth, yArray3[2], 0, 0));
		map.put(10, new MapPoint(xArray12[1] - halfTextWidth, yArray3[3], 0, 0));

		map.put(11, new MapPoint(xArray12[2] - halfTextWidth, yArray3[0], 0, 0));
		map.put(12, new MapPoint(xArray12[2] - halfTextWidth, yArray3[1], 0, 0));
		map.put(13, new MapPoint(xArray12[2] - halfTextWidth, yArray3[2], 0, 0));
		map.put(14, new MapPoint(xArray12[2] - halfTextWidth, yArray3[3], 0, 0));

		// Casket piles 15-22 form a U: 15-17 down column 4, 18 and 19 along the bottom nudged
		// outward by xPile, then 20-22 back up column 7.
		map.put(15, new MapPoint(xArray12[4] - halfTextWidth, yArray3[1], 0, 0));
		map.put(16, new MapPoint(xArray12[4] - halfTextWidth, yArray3[2], 0, 0));
		map.put(17, new MapPoint(xArray12[4] - halfTextWidth, yArray3[3], 0, 0));

		map.put(18, new MapPoint((int) (xArray12[5] - xPile), yArray3[3], 0, 0));
		map.put(19, new MapPoint((int) (xArray12[6] + xPile), yArray3[3], 0, 0));
		map.put(20, new MapPoint(xArray12[7] + halfTextWidth, yArray3[3], 0, 0));

		map.put(21, new MapPoint(xArray12[7] + halfTextWidth, yArray3[2], 0, 0));
		map.put(22, new MapPoint(xArray12[7] + halfTextWidth, yArray3[1], 0, 0));

		// The dealt pile and undealt pile sit side by side on the top row at the right, with the
		// three waste piles below the undealt pile.
		map.put(23, new MapPoint(xArray12[9] + halfTextWidth, yArray3[0], 0, 0));
		map.put(24, new MapPoint(xArray12[10] + halfTextWidth, yArray3[0], 0, 0));
		map.put(25, new MapPoint(xArray12[10] + halfTextWidth, yArray3[1], 0, 0));
		map.put(26, new MapPoint(xArray12[10] + halfTextWidth, yArray3[2], 0, 0));
		map.put(27, new MapPoint(xArray12[10] + halfTextWidth, yArray3[3], 0, 0));

		return map;
	}

	@Override
	public HashMap<Integer, MapPoint> getPortraitMap(final SolitaireLayout layout) {
		setCardType(14, layout);
		HashMap<Integer, MapPoint> map = new HashMap<Integer, MapPoint>();
		
		//test style - Normal
		PortStyle portStyle = PortStyle.NORMAL;
		// Seven rows are requested because getPortYArray writes indexes 0 through 6.
		int[] yArray = getPortYArray(layout, 7, portStyle);

		//check to see if we need to tighten up
		if((yArray[6] - yArray[5]) / 2 <= (yArray[5] - yArray[4])){
			setCardType(14, 0, layout);
			yArray = getPortYArray(layout, 7, portStyle);
		}
		
		int[] xArray5 = calculateX(layout.getScreenWidth(), layout.getCardWidth(), 5, 55, 55);
		int[] xArray = calculateX(layout.getScreenWidth(), layout.getCardWidth(), 8, 25, 25);
		
		// Row 6 is replaced after the check; e.g. screen 2000, strip 100, row 5 at 604, card 100
		// gives 2000 - (1396 * .85 truncated to 1186) = 814.
		yArray[6] = layout.getScreenHeight() - (int)((layout.getScreenHeight() - layout.getControlStripThickness() - yArray[5] + layout.getCardHeight()) * .85f);

		// A six-column grid for the bottom row: waste piles 25-27 take columns 0-2, dealt 23 and
		// undealt 24 take 4 and 5, leaving column 3 empty.
		int[] xArray3 = calculateX(layout.getScreenWidth(), layout.getCardWidth(), 6, layout.getCardWidth(),
				layout.getCardWidth());
		int yUpAdd = layout.getyScale(6);
		int yDownAdd = layout.getyScale(4);
		int halfTextWidth = layout.getyScale(12);
		int y2down = layout.getyScale(15);
		int xMate = layout.getxScale(15);
		int xMate2 = layout.getxScale(30);
		// top row
		map.put(1, new MapPoint(xArray5[0], yArray[1] + yUpAdd, 0, 0));
		map.put(2, new MapPoint(xArray5[1], yArray[1] - yUpAdd, 0, 0));
		map.put(3, new MapPoint(xArray5[2], yArray[1] - halfTextWidth, 0, 0));
		map.put(4, new MapPoint(xArray5[3], yArray[1] - yUpAdd, 0, 0));
		map.put(5, new MapPoint(xArray5[4], yArray[1] + yUpAdd, 0, 0));

		// jewels pile
		map.put(6, new MapPoint(xArray5[2], yArray[3] - y2down, 0, -yDownAdd));

		// foundation piles
		map.put(7, new MapPoint(xArray[0], yArray[0], 0, 0));
		map.put(8, new MapPoint(xArray[1], yArray[0], 0, 0));
		map.put(9, new MapPoint(xArray[2], yArray[0], 0, 0));
		map.put(10, new MapPoint(xArray[3], yArray[0], 0, 0));
		map.put(11, new MapPoint(xArray[4], yArray[0], 0, 0));
		map.put(12, new MapPoint(xArray[5], yArray[0], 0, 0));
		map.put(13, new MapPoint(xArray[6], yArray[0], 0, 0));
		map.put(14, new MapPoint(xArray[7], yArray[0], 0, 0));
		
		// Casket piles keep the U shape, pulled inward from columns 1 and 6 by xMate, with 18 and
		// 19 pulled inward further by xMate2.
		map.put(15, new MapPoint(xArray[1] + xMate, yArray[2], 0, 0));
		map.put(16, new MapPoint(xArray[1] + xMate, yArray[3], 0, 0));
		map.put(17, new MapPoint(xArray[1] + xMate, yArray[4], 0, 0));
		
		map.put(18, new MapPoint(xArray[2] + xMate2, yArray[4], 0, 0));
		map.put(19, new MapPoint(xArray[5] - xMate2, yArray[4], 0, 0));
		
		map.put(20, new MapPoint(xArray[6] - xMate, yArray[4], 0, 0));
		map.put(21, new MapPoint(xArray[6] - xMate, yArray[3], 0, 0));
		map.put(22, new MapPoint(xArray[6] - xMate, yArray[2], 0, 0));
		

		map.put(23, new MapPoint(xArray3[4], (int) (yArray[6]), 0, 0));
		map.put(24, new MapPoint(xArray3[5], (int) (yArray[6]), 0, 0));
		map.put(25, new MapPoint(xArray3[0], (int) (yArray[6]), 0, 0));
		map.put(26, new MapPoint(xArray3[1], (int) (yArray[6]), 0, 0));
		map.put(27, new MapPoint(xArray3[2], (int) (yArray[6]), 0, 0));

		return map;
	}

	@Override
	public boolean playCompulsiveMoves() {
		// Pausing lets the refill moves queue together; the queue is resumed on both return paths.
		getMoveQueue().pause();
		Move m = null;
		for (Pile p : pileList) {
			// Only the first empty casket pile is handled per call, because the loop breaks
			// whether or not a move was added; it takes the dealt card, and the dealt pile is then
			// topped up from the undealt pile.
			if (p.getPileType() == PileType.CASKET && p.size() == 0) {
				if (dealtPile.size() > 0) {
					m = addMove(p, dealtPile, dealtPile.getLastCard(), true, false, 2);
					if (undealtPile.size() > 0)
						m = addMove(dealtPile, undealtPile, undealtPile.getLastCard(), true, false, 3);
				}
				break;
			}
		}

		for (Pile p : pileList) {
			// Likewise at most one empty casket-reserve pile is filled per call, from the top of
			// the jewels pile.
			if (p.getPileType() == PileType.CASKET_RESERVE && p.size() == 0) {
				if (jewlelsPile.size() > 0)
					m = addMove(p, jewlelsPile, jewlelsPile.getLastCard(), true, false, 2);
				break;
			}
		}

		// Keeps a card showing on the dealt pile whenever the undealt pile still has cards.
		if (dealtPile.size() == 0 && undealtPile.size() > 0) {
			m = addMove(dealtPile, undealtPile, undealtPile.getLastCard(), true, false, 2);
		}

		// m holds the last move added, so only that move gets lock checking; true tells the caller
		// that refill moves were queued.
		if (m != null) {
			m.setCheckLocks(true);
			getMoveQueue().resume();
			return true;
		}
		getMoveQueue().resume();
		return false;
	}

	@Override
	public void setupPiles() {
		// Pile IDs here must match the keys of both layout maps.
		addPile(new CasketCellPile(cardDeck.deal(1), 1));
		addPile(new CasketCellPile(cardDeck.deal(1), 2));
		addPile(new CasketCellPile(cardDeck.deal(1), 3));
		addPile(new CasketCellPile(cardDeck.deal(1), 4));
		addPile(new CasketCellPile(cardDeck.deal(1), 5));
		// The jewels pile starts with thirteen cards that feed empty casket-reserve piles in
		// playCompulsiveMoves.
		jewlelsPile = new CasketJewelsPile(cardDeck.deal(13), 6);
		addPile(jewlelsPile);

		addPile(new FoundationPile(null, 7));
		addPile(new FoundationPile(null, 8));
		addPile(new FoundationPile(null, 9));
		addPile(new FoundationPile(null, 10));
		addPile(new FoundationPile(null, 11));
		addPile(new FoundationPile(null, 12));
		addPile(new FoundationPile(null, 13));
		addPile(new FoundationPile(null, 14));
		// Only the eight foundations exist when this loop runs, and each is set to allow mixed
		// suits.
		for (Pile p : pileList) {
			if (p.getPileType() == PileType.FOUNDATION_PILE) {
				FoundationPile f = (FoundationPile) p;
				f.setUniqueSuit(false);
			}
		}

		addPile(new CasketPile(cardDeck.deal(1), 15));
		addPile(new CasketPile(cardDeck.deal(1), 16));
		addPile(new CasketPile(cardDeck.deal(1), 17));
		addPile(new CasketPile(cardDeck.deal(1), 18));
		addPile(new CasketPile(cardDeck.deal(1), 19));
		addPile(new CasketPile(cardDeck.deal(1), 20));
		addPile(new CasketPile(cardDeck.deal(1), 21));
		addPile(new CasketPile(cardDeck.deal(1), 22));

		dealtPile = new DealtOnePile(cardDeck.deal(1), 23);
		addPile(dealtPile);

		// Whatever the deck still holds after the earlier deals goes to the undealt stock.
		undealtPile = new UnDealtPile(cardDeck.deal(100), 24);
		addPile(undealtPile);

		addPile(new CasketWastePile(null, 25));
		addPile(new CasketWastePile(null, 26));
		addPile(new CasketWastePile(null, 27));

	}

	public CasketGame(CasketGame selected) {
		// After the base class copies the piles, each field is looked up by pile ID so it points
		// into this game's pile list rather than the source game's.
		super(selected);
		undealtPile = (UnDealtPile) getPile(selected.undealtPile.getPileID());
		dealtPile = (DealtPile) getPile(selected.dealtPile.getPileID());
		jewlelsPile = (CasketJewelsPile) getPile(selected.jewlelsPile.getPileID());
	}

	@Override
	public int helpPointer() {
		// Returns the resource array holding this game's help text.
		return R.array.casket_help;
	}
}
