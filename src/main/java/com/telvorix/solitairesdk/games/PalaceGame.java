/*
 * Sets up a solitaire game with eight foundation piles (ids 1–8), ten palace piles (9–18) and an
 * undealt stock (19), and places them on screen for landscape and portrait. setupPiles gives each
 * palace one card and deals 100 more to the stock. The stock's DEAL action runs the TableauDealer
 * registered in the constructor over the stock and the palace range. checkRules adds a colour
 * limit for opening empty foundations, createCompulsiveMoves refills an empty palace from the
 * stock, and checkWinner defers to fullTargetCheck.
 */
package com.telvorix.solitairesdk.games;

import com.lansano.otpublishers.headless.Internal.Helper.c_2;
import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.Grid;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.basegame.dealers.TableauDealer;
import com.telvorix.solitairesdk.piles.PalacePile;
import com.telvorix.solitairesdk.piles.SameColorKingTargetPile;
import com.telvorix.solitairesdk.piles.SameColorTargetPile;
import com.telvorix.solitairesdk.piles.UnDealtPile;

import java.util.HashMap;
import java.util.List;

public class PalaceGame extends SolitaireGame {
	/**
	 * Palace piles use the contiguous ids 9 to 18; setupPiles, the dealer and both screen maps all
	 * depend on this range.
	 */
	public static final int FIRST_PALACE_ID = 9;
	public static final int LAST_PALACE_ID = 18;
	public static final int UNDEALT_PILE_ID = 19;
	/**
	 * Foundation ids: 1–4 hold SameColorTargetPile and 5–8 hold SameColorKingTargetPile;
	 * checkRules loops over these two ranges by value.
	 */
	private static final Integer TARGET_1 = 1;
	private static final Integer TARGET_2 = 2;
	private static final Integer TARGET_3 = 3;
	private static final Integer TARGET_4 = 4;
	private static final Integer TARGET_5 = 5;
	private static final Integer TARGET_6 = 6;
	private static final Integer TARGET_7 = 7;
	private static final Integer TARGET_8 = 8;
	public PalaceGame() {
		super(2);
		// The dealer moves cards from pile 19 onto piles 9–18. It is triggered by the DEAL action
		// that setupPiles sets on the undealt pile.
		registerActionHandler(SolitaireAction.GameAction.DEAL, new TableauDealer(
				UNDEALT_PILE_ID, FIRST_PALACE_ID, LAST_PALACE_ID));
	}
	/**
	 * Copy constructor used by copy().
	 */
	public PalaceGame(PalaceGame r) {
		super(r);
	}
	@Override
	public boolean checkRules(Pile p1, Pile p2, List<Card> cards) {
		// When a move opens an empty plain foundation, the move is refused if more than one of
		// foundations 1–4 already shows a top card matching the moved card's colour. With two
		// red-topped foundations, a red card cannot open a third. Only the first moved card is
		// checked, so cards must not be empty.
		if (p2.getPileType() == Pile.PileType.SAME_COLOR_TARGET
				&& p2.size() == 0) {
			// check type colors
			int count = 0;
			for (int i = TARGET_1; i <= TARGET_4; ++i) {
				Pile p = getPile(i);
				// Empty foundations do not count toward the limit.
				if (p.size() > 0) {
					if (p.getLastCard().colorMatch(cards.get(0))) {
						++count;
					}

				}
			}
			if (count > 1) {
				return false;
			}
		}
		// The same limit applies to empty king foundations, counted over 5–8 only, so colours on
		// 1–4 have no effect here.
		if (p2.getPileType() == Pile.PileType.KING_SAME_COLOR_TARGET
				&& p2.size() == 0) {
			// check type colors
			int count = 0;
			for (int i = TARGET_5; i <= TARGET_8; ++i) {
				Pile p = getPile(i);
				if (p.size() > 0) {
					if (p.getLastCard().colorMatch(cards.get(0))) {
						++count;
					}

				}
			}
			if (count > 1) {
				return false;
			}
		}
		// Any move that does not open an empty foundation passes this check.
		return true;
	}

	@Override
	public boolean checkWinner() {
		return fullTargetCheck();
	}

	@Override
	public SolitaireGame copy() {
		return new PalaceGame(this);
	}

	@Override
	public void createCompulsiveMoves(List<Move> moves) {
		Pile undealt = getPile(UNDEALT_PILE_ID);
		// Scans in pileList order and adds at most one move per call, taking the stock's top card
		// into the first empty palace. Nothing is added once the stock is empty.
		for (Pile palace : pileList) {
			if (palace.getPileType() == Pile.PileType.PALACE) {
				if (palace.size() == 0 && undealt.size() > 0) {
					moves.add(Move.MoveBuilder.makeMove(this, palace, undealt,
							undealt.getLastCard(), true, true, 2));
					break;
				}
			}
		}
	}

	@Override
	public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout layout) {
		setCardType(8, layout);
		HashMap<Integer, MapPoint> map = new HashMap<Integer, MapPoint>();
		final float maxYSpace;
		final float minYSpace;
		final int paletteY;
		final float maxXSpace = layout.getControlStripThickness();
		final float minXSpace = layout.getControlStripThickness();
		// Only the vertical gaps and the palace offset depend on the layout code; the columns use
		// the control-strip thickness for both horizontal bounds.
		switch (layout.getLayout()) {
		case 3:
			minYSpace = layout.getyScale(5) + layout.getAdHeight();
			maxYSpace = layout.getControlStripThickness();
			paletteY = layout.getyScale(13);
			break;
		case 4:
			minYSpace = layout.getControlStripThickness() * .3f;
			maxYSpace = layout.getyScale(5);
			paletteY = layout.getyScale(13);
			break;
		default:
			minYSpace = layout.getTextHeight() * 1.1f;
			maxYSpace = layout.getControlStripThickness();
			paletteY = layout.getyScale(15);
			break;
		}
		// cols is indexed 0–9 below, one column per palace.
		int[] cols = c_2.i(c_2.h(10).setTotalSize(layout.getScreenWidth()),
				layout.getCardWidth(), maxXSpace, minXSpace)
				.setGridSpaceModifier(Grid.GridSpaceModifier.EVEN).get();
		int rows[] = c_2.i(c_2.h(2).setTotalSize(layout.getScreenHeight()),
				layout.getCardHeight(), minYSpace, maxYSpace)
				.setSpaceModifier(0, Grid.MODIFIER.FIXED,
						layout.getCardHeight() * .3f).get();
		// Row 0 holds the stock in column 0, leaves column 1 open, and places foundations 1–8 in
		// columns 2–9.
		map.put(TARGET_1,
				new MapPoint(cols[2], rows[0], 0, 0));

		map.put(TARGET_2,
				new MapPoint(cols[3], rows[0], 0, 0));

		map.put(TARGET_3,
				new MapPoint(cols[4], rows[0], 0, 0));

		map.put(TARGET_4,
				new MapPoint(cols[5], rows[0], 0, 0));

		map.put(TARGET_5,
				new MapPoint(cols[6], rows[0], 0, 0));

		map.put(TARGET_6,
				new MapPoint(cols[7], rows[0], 0, 0));

		map.put(TARGET_7,
				new MapPoint(cols[8], rows[0], 0, 0));

		map.put(TARGET_8,
				new MapPoint(cols[9], rows[0], 0, 0));

		// Palace ids run from 9 to 18 across all ten columns of row 1, and each gets paletteY as
		// its last MapPoint argument.
		int palaceId = 9;
		for (int x = 0; x < 10; ++x) {
			map.put(palaceId++,
					new MapPoint(cols[x], rows[1],
							0, paletteY));
		}
		map.put(UNDEALT_PILE_ID,
				new MapPoint(cols[0], rows[0], 0, 0));
		return map;
	}

	@Override
	public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout layout) {
		// Pile placement matches the landscape map. Only the card type, the horizontal gaps
		// (xScale 5 both ways), the row-0 modifier (half a card height instead of 0.3) and the
		// per-layout vertical gaps differ.
		setCardType(14, 0, layout);
		HashMap<Integer, MapPoint> map = new HashMap<Integer, MapPoint>();
		final float maxXSpace = layout.getxScale(5);
		final float minXSpace = layout.getxScale(5);
		final float maxYSpace;
		final float minYSpace;
		final int paletteY = layout.getyScale(15);
		switch (layout.getLayout()) {
		case 6:
			minYSpace = layout.getControlStripThickness();
			maxYSpace = layout.getyScale(5);
			break;
		case 5:
			minYSpace = layout.getAdHeight() + layout.getTextHeight();
			maxYSpace = layout.getControlStripThickness();
			break;
		default:
			minYSpace = layout.getControlStripThickness();
			maxYSpace = layout.getControlStripThickness();
			break;
		}
		int[] cols = c_2.i(c_2.h(10).setTotalSize(layout.getScreenWidth()),
				layout.getCardWidth(), maxXSpace, minXSpace)
				.setGridSpaceModifier(Grid.GridSpaceModifier.EVEN).get();
		int[] rows = c_2.i(c_2.h(2).setTotalSize(layout.getScreenHeight()),
				layout.getCardHeight(), minYSpace, maxYSpace)
				.setSpaceModifier(0, Grid.MODIFIER.FIXED,
						layout.getCardHeight() * 0.5f).get();
		map.put(TARGET_1,
				new MapPoint(cols[2], rows[0], 0, 0));

		map.put(TARGET_2,
				new MapPoint(cols[3], rows[0], 0, 0));

		map.put(TARGET_3,
				new MapPoint(cols[4], rows[0], 0, 0));

		map.put(TARGET_4,
				new MapPoint(cols[5], rows[0], 0, 0));

		map.put(TARGET_5,
				new MapPoint(cols[6], rows[0], 0, 0));

		map.put(TARGET_6,
				new MapPoint(cols[7], rows[0], 0, 0));

		map.put(TARGET_7,
				new MapPoint(cols[8], rows[0], 0, 0));

		map.put(TARGET_8,
				new MapPoint(cols[9], rows[0], 0, 0));
		int palaceId = 9;
		for (int x = 0; x < 10; ++x) {
			map.put(palaceId++,
					new MapPoint(cols[x], rows[1],
							0, paletteY));
		}
		map.put(UNDEALT_PILE_ID,
				new MapPoint(cols[0], rows[0], 0, 0));
		return map;
	}

	@Override
	public void setupPiles() {
		Pile target1 = new SameColorTargetPile(null, TARGET_1);
		addPile(target1);
		addPile(new SameColorTargetPile(null, TARGET_2));
		addPile(new SameColorTargetPile(null, TARGET_3));
		addPile(new SameColorTargetPile(null, TARGET_4));
		addPile(new SameColorKingTargetPile(null, TARGET_5));
		addPile(new SameColorKingTargetPile(null, TARGET_6));
		addPile(new SameColorKingTargetPile(null, TARGET_7));
		addPile(new SameColorKingTargetPile(null, TARGET_8));
		// Each palace starts with exactly one card, dealt in id order from 9 to 18.
		for (int i = FIRST_PALACE_ID; i <= LAST_PALACE_ID; ++i) {
			addPile(new PalacePile(cardDeck.deal(1), i));
		}
		// The stock gets the DEAL action, which routes to the TableauDealer registered in the
		// constructor.
		Pile undealt = new UnDealtPile(cardDeck.deal(100), UNDEALT_PILE_ID);
		addPile(undealt).setSolitaireAction(SolitaireAction.GameAction.DEAL);
	}

	@Override
	public int helpPointer() {
		return 2130903270;
	}

}
