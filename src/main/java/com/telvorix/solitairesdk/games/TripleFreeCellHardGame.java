/*
 * Defines a FreeCell variant built on TripleFreeCellGame. setupPiles deals twelve tableau piles of
 * thirteen cards (ids 1–12) and adds twelve foundations (13–24) and eight free cells (25–32). The
 * landscape and portrait maps then place each of those ids on screen. The integer keys are the
 * only link between the two halves, so every id created in setupPiles needs a MapPoint under the
 * same key in both maps. autoPlay hands the static pile-type list to AutoPlay, and copy goes
 * through the copy constructor so a duplicate keeps this subclass's overrides.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.basegame.AutoPlay;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.piles.FoundationPile;
import com.telvorix.solitairesdk.piles.FreeCellPile;
import com.telvorix.solitairesdk.piles.TripleFreeCellHardPile;

import java.util.ArrayList;
import java.util.HashMap;

public class TripleFreeCellHardGame extends TripleFreeCellGame {

	/**
	 * Static and final, so one list is built and shared by every instance and every autoPlay call;
	 * AutoPlay.autoPlay receives it as its third argument.
	 */
	private static final Pile.PileType[] AUTOPLAY_PILE_TYPES = {
			Pile.PileType.TRIPLE_FC_HARD, Pile.PileType.DEALT_PILE, Pile.PileType.FREE_CELL };

	public TripleFreeCellHardGame() {
		super();
	}

	@Override
	public void autoPlay(ArrayList<Move> moves) {
		AutoPlay.autoPlay(this, moves, AUTOPLAY_PILE_TYPES);
	}

	@Override
	public SolitaireGame copy() {
		// Building the copy through this class's own constructor keeps the copy's runtime type, so
		// its overridden maps, setupPiles and autoPlay still apply to it.
		return new TripleFreeCellHardGame(this);
	}

	/**
	 * Adds no fields of its own, so what a copy carries over depends entirely on the
	 * TripleFreeCellGame copy constructor.
	 */
	public TripleFreeCellHardGame(TripleFreeCellHardGame game) {
		super(game);
	}

	@Override
	public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout layout) {
		// Card type depends only on whether ads are shown: 16 with ads, 19 without.
		if (layout.isUseAds()) {
			setCardType(16, layout);
		} else {
			setCardType(19, layout);
		}

		final HashMap<Integer, MapPoint> hashMap = new HashMap<Integer, MapPoint>();
		final float leftGutter = layout.getxScale(37);
		final float rightGutter = layout.getxScale(11);
		// The bottom gutter scales with text height; for example, a text height of 20 reserves 60
		// below the rows given to calculateY.
		final float bottomGutter = 3.0f * layout.getTextHeight();
		float topGutter = layout.isUseAds() ? layout.getyScale(1) : layout.getyScale(0);
		// Twelve x slots, one per tableau pile; the foundations and free cells reuse the same
		// columns.
		final int xPositions[] = calculateX(layout.getScreenWidth(),
				layout.getCardWidth(), 12, leftGutter, rightGutter);

		// Five rows are requested, but only rows 0–2 are read below: row 0 for foundations, row 1
		// for free cells and row 2 for the tableau.
		final int yPositions[] = calculateY(layout, layout.getScreenHeight(),
				layout.getCardHeight(), 5, topGutter, bottomGutter);

		// Only layout 1 changes the score/time layout, to 15; other layouts skip this call.
		if(layout.getLayout() == 1){
			setScoreTimeLayout(15);
		}

		// Passed as the fourth MapPoint value for tableau piles only; the foundations and free
		// cells pass 0 there.
		int yPosition = layout.isUseAds() ? layout.getyScale(11) : layout
				.getyScale(12);

		// Tableau ids 1–12 map one to one onto columns 0–11 of row 2.
		hashMap.put(1, new MapPoint(xPositions[0], yPositions[2], 0, yPosition));
		hashMap.put(2, new MapPoint(xPositions[1], yPositions[2], 0, yPosition));
		hashMap.put(3, new MapPoint(xPositions[2], yPositions[2], 0, yPosition));
		hashMap.put(4, new MapPoint(xPositions[3], yPositions[2], 0, yPosition));
		hashMap.put(5, new MapPoint(xPositions[4], yPositions[2], 0, yPosition));
		hashMap.put(6, new MapPoint(xPositions[5], yPositions[2], 0, yPosition));
		hashMap.put(7, new MapPoint(xPositions[6], yPositions[2], 0, yPosition));
		hashMap.put(8, new MapPoint(xPositions[7], yPositions[2], 0, yPosition));
		hashMap.put(9, new MapPoint(xPositions[8], yPositions[2], 0, yPosition));
		hashMap.put(10, new MapPoint(xPositions[9], yPositions[2], 0, yPosition));
		hashMap.put(11, new MapPoint(xPositions[10], yPositions[2], 0, yPosition));
		hashMap.put(12, new MapPoint(xPositions[11], yPositions[2], 0, yPosition));


		// Foundations 13–24 fill all twelve columns of the top row.
		hashMap.put(13, new MapPoint(xPositions[0], yPositions[0], 0, 0));
		hashMap.put(14, new MapPoint(xPositions[1], yPositions[0], 0, 0));
		hashMap.put(15, new MapPoint(xPositions[2], yPositions[0], 0, 0));
		hashMap.put(16, new MapPoint(xPositions[3], yPositions[0], 0, 0));
		hashMap.put(17, new MapPoint(xPositions[4], yPositions[0], 0, 0));
		hashMap.put(18, new MapPoint(xPositions[5], yPositions[0], 0, 0));
		hashMap.put(19, new MapPoint(xPositions[6], yPositions[0], 0, 0));
		hashMap.put(20, new MapPoint(xPositions[7], yPositions[0], 0, 0));
		hashMap.put(21, new MapPoint(xPositions[8], yPositions[0], 0, 0));
		hashMap.put(22, new MapPoint(xPositions[9], yPositions[0], 0, 0));
		hashMap.put(23, new MapPoint(xPositions[10], yPositions[0], 0, 0));
		hashMap.put(24, new MapPoint(xPositions[11], yPositions[0], 0, 0));

		// Free cells 25–32 use columns 2–9 of row 1, leaving columns 0, 1, 10 and 11 of that row
		// empty so the eight cells sit centred under the foundations.
		hashMap.put(25, new MapPoint(xPositions[2], yPositions[1], 0, 0));
		hashMap.put(26, new MapPoint(xPositions[3], yPositions[1], 0, 0));
		hashMap.put(27, new MapPoint(xPositions[4], yPositions[1], 0, 0));
		hashMap.put(28, new MapPoint(xPositions[5], yPositions[1], 0, 0));
		hashMap.put(29, new MapPoint(xPositions[6], yPositions[1], 0, 0));
		hashMap.put(30, new MapPoint(xPositions[7], yPositions[1], 0, 0));
		hashMap.put(31, new MapPoint(xPositions[8], yPositions[1], 0, 0));
		hashMap.put(32, new MapPoint(xPositions[9], yPositions[1], 0, 0));

		return hashMap;
	}

	@Override
	public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout layout) {
		// Portrait always uses card type 15, whether or not ads are shown.
		setCardType(15, layout);

		final HashMap<Integer, MapPoint> hashMap = new HashMap<Integer, MapPoint>();
		// Zero gutters on both sides let the twelve columns span the full screen width.
		final float leftGutter = layout.getxScale(0);
		final float rightGutter = layout.getxScale(0);
		// The portrait tableau step is yScale(16), compared with 11 or 12 in landscape.
		final int yPosition = layout.getyScale(16);
		// Rows come from getPortYArray rather than calculateY; as in landscape, only rows 0–2 are
		// used, with the tableau on row 2.
		final int yPositions[] = getPortYArray(layout, 5);

		final int xPositions[] = calculateX(layout.getScreenWidth(),
				layout.getCardWidth(), 12, leftGutter, rightGutter);

		hashMap.put(1, new MapPoint(xPositions[0], yPositions[2], 0, yPosition));
		hashMap.put(2, new MapPoint(xPositions[1], yPositions[2], 0, yPosition));
		hashMap.put(3, new MapPoint(xPositions[2], yPositions[2], 0, yPosition));
		hashMap.put(4, new MapPoint(xPositions[3], yPositions[2], 0, yPosition));
		hashMap.put(5, new MapPoint(xPositions[4], yPositions[2], 0, yPosition));
		hashMap.put(6, new MapPoint(xPositions[5], yPositions[2], 0, yPosition));
		hashMap.put(7, new MapPoint(xPositions[6], yPositions[2], 0, yPosition));
		hashMap.put(8, new MapPoint(xPositions[7], yPositions[2], 0, yPosition));
		hashMap.put(9, new MapPoint(xPositions[8], yPositions[2], 0, yPosition));
		hashMap.put(10, new MapPoint(xPositions[9], yPositions[2], 0, yPosition));
		hashMap.put(11, new MapPoint(xPositions[10], yPositions[2], 0, yPosition));
		hashMap.put(12, new MapPoint(xPositions[11], yPositions[2], 0, yPosition));


		// In portrait the foundations split into two rows of six on columns 5–10: ids 13–18 on row
		// 0 and 19–24 on row 1.
		hashMap.put(13, new MapPoint(xPositions[5], yPositions[0], 0, 0));
		hashMap.put(14, new MapPoint(xPositions[6], yPositions[0], 0, 0));
		hashMap.put(15, new MapPoint(xPositions[7], yPositions[0], 0, 0));
		hashMap.put(16, new MapPoint(xPositions[8], yPositions[0], 0, 0));
		hashMap.put(17, new MapPoint(xPositions[9], yPositions[0], 0, 0));
		hashMap.put(18, new MapPoint(xPositions[10], yPositions[0], 0, 0));

		hashMap.put(19, new MapPoint(xPositions[5], yPositions[1], 0, 0));
		hashMap.put(20, new MapPoint(xPositions[6], yPositions[1], 0, 0));
		hashMap.put(21, new MapPoint(xPositions[7], yPositions[1], 0, 0));
		hashMap.put(22, new MapPoint(xPositions[8], yPositions[1], 0, 0));
		hashMap.put(23, new MapPoint(xPositions[9], yPositions[1], 0, 0));
		hashMap.put(24, new MapPoint(xPositions[10], yPositions[1], 0, 0));


		// Free cells take columns 1–4 in two rows of four (25–28 above, 29–32 below), beside the
		// foundations; columns 0 and 11 of rows 0 and 1 stay empty.
		hashMap.put(25, new MapPoint(xPositions[1], yPositions[0], 0, 0));
		hashMap.put(26, new MapPoint(xPositions[2], yPositions[0], 0, 0));
		hashMap.put(27, new MapPoint(xPositions[3], yPositions[0], 0, 0));
		hashMap.put(28, new MapPoint(xPositions[4], yPositions[0], 0, 0));

		hashMap.put(29, new MapPoint(xPositions[1], yPositions[1], 0, 0));
		hashMap.put(30, new MapPoint(xPositions[2], yPositions[1], 0, 0));
		hashMap.put(31, new MapPoint(xPositions[3], yPositions[1], 0, 0));
		hashMap.put(32, new MapPoint(xPositions[4], yPositions[1], 0, 0));

		return hashMap;
	}

	@Override
	public void setupPiles() {
		// Twelve tableau piles of 13 cards each draw 156 cards from cardDeck; ids 1–12 must match
		// the tableau keys in both maps.
		addPile(new TripleFreeCellHardPile(cardDeck.deal(13), Integer.valueOf(1)));
		addPile(new TripleFreeCellHardPile(cardDeck.deal(13), Integer.valueOf(2)));
		addPile(new TripleFreeCellHardPile(cardDeck.deal(13), Integer.valueOf(3)));
		addPile(new TripleFreeCellHardPile(cardDeck.deal(13), Integer.valueOf(4)));
		addPile(new TripleFreeCellHardPile(cardDeck.deal(13), Integer.valueOf(5)));
		addPile(new TripleFreeCellHardPile(cardDeck.deal(13), Integer.valueOf(6)));
		addPile(new TripleFreeCellHardPile(cardDeck.deal(13), Integer.valueOf(7)));
		addPile(new TripleFreeCellHardPile(cardDeck.deal(13), Integer.valueOf(8)));
		addPile(new TripleFreeCellHardPile(cardDeck.deal(13), Integer.valueOf(9)));
		addPile(new TripleFreeCellHardPile(cardDeck.deal(13), Integer.valueOf(10)));
		addPile(new TripleFreeCellHardPile(cardDeck.deal(13), Integer.valueOf(11)));
		addPile(new TripleFreeCellHardPile(cardDeck.deal(13), Integer.valueOf(12)));

		// The value addPile returns is cast to FoundationPile so that setUniqueSuit(false) can be
		// applied to each of the twelve foundations, ids 13–24.
		FoundationPile pile = (FoundationPile) addPile(new FoundationPile(null, Integer.valueOf(13)));
		pile.setUniqueSuit(false);

		pile = (FoundationPile) addPile(new FoundationPile(null, Integer.valueOf(14)));
		pile.setUniqueSuit(false);

		pile = (FoundationPile) addPile(new FoundationPile(null, Integer.valueOf(15)));
		pile.setUniqueSuit(false);

		pile = (FoundationPile) addPile(new FoundationPile(null, Integer.valueOf(16)));
		pile.setUniqueSuit(false);

		pile = (FoundationPile) addPile(new FoundationPile(null, Integer.valueOf(17)));
		pile.setUniqueSuit(false);

		pile = (FoundationPile) addPile(new FoundationPile(null, Integer.valueOf(18)));
		pile.setUniqueSuit(false);

		pile = (FoundationPile) addPile(new FoundationPile(null, Integer.valueOf(19)));
		pile.setUniqueSuit(false);

		pile = (FoundationPile) addPile(new FoundationPile(null, Integer.valueOf(20)));
		pile.setUniqueSuit(false);

		pile = (FoundationPile) addPile(new FoundationPile(null, Integer.valueOf(21)));
		pile.setUniqueSuit(false);

		pile = (FoundationPile) addPile(new FoundationPile(null, Integer.valueOf(22)));
		pile.setUniqueSuit(false);

		pile = (FoundationPile) addPile(new FoundationPile(null, Integer.valueOf(23)));
		pile.setUniqueSuit(false);

		pile = (FoundationPile) addPile(new FoundationPile(null, Integer.valueOf(24)));
		pile.setUniqueSuit(false);

		// Eight empty free cells, ids 25–32, complete the 32 ids laid out in both maps.
		addPile(new FreeCellPile(null, Integer.valueOf(25)));
		addPile(new FreeCellPile(null, Integer.valueOf(26)));
		addPile(new FreeCellPile(null, Integer.valueOf(27)));
		addPile(new FreeCellPile(null, Integer.valueOf(28)));
		addPile(new FreeCellPile(null, Integer.valueOf(29)));
		addPile(new FreeCellPile(null, Integer.valueOf(30)));
		addPile(new FreeCellPile(null, Integer.valueOf(31)));
		addPile(new FreeCellPile(null, Integer.valueOf(32)));
	}

	@Override
	public int helpPointer() {
		// help text resource
		return 2130903362;
	}

}
