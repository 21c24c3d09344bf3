/*
 * Defines the Spiderette game. setupPiles deals seven SpiderettePile columns (ids 1–7) of 1 to 7
 * cards, an undealt pile (id 8) and a discard pile (id 9). The undealt pile's DEAL action is
 * handled by a TableauDealer, and the discard pile is kept in the discardPile field. Winning,
 * forced moves and scoring follow the Spider rules: checkWinner needs every pile but the discard
 * pile empty, and createCompulsiveMoves hands discardPile to SpiderGame.spiderAutoPlay.
 * discardPile stays null until setupPiles runs, and the copy constructor rebinds it to the copied
 * pile.
 */
package com.telvorix.solitairesdk.games;

import com.lansano.otpublishers.headless.Internal.Helper.c_2;
import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.Grid;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.basegame.dealers.TableauDealer;
import com.telvorix.solitairesdk.basegame.scoring.ScoreManager;
import com.telvorix.solitairesdk.basegame.scoring.SpiderScoreManager;
import com.telvorix.solitairesdk.piles.DiscardPile;
import com.telvorix.solitairesdk.piles.SpiderettePile;
import com.telvorix.solitairesdk.piles.UnDealtPile;

import java.util.HashMap;
import java.util.List;

public class SpideretteGame extends SolitaireGame {
	
	public static final int UNDEALT_PILE_ID = 8;
	/**
	 * Must refer to the instance held in this game's pileList, because checkWinner compares by
	 * reference and spiderAutoPlay moves cards into it.
	 */
	public DiscardPile discardPile;

	public SpideretteGame(SpideretteGame spideretteGame) {
		super(spideretteGame);
		//Look up the copied discard pile by the original's id
		discardPile = (DiscardPile) getPile(spideretteGame.discardPile.getPileID());
	}

	public SpideretteGame() {
		super();
		// The literal 8 passed to TableauDealer equals UNDEALT_PILE_ID; TableauDealer defines what
		// the other two arguments mean.
		registerActionHandler(SolitaireAction.GameAction.DEAL, 
				new TableauDealer(8, 1, 7));
	}
	
	/**
	 * Same two-row y table as SpiderGame's private copy: the top margin, then a row that leaves a
	 * card height plus 1.5 control-strip thicknesses above the bottom edge. rowCount below 2
	 * throws.
	 */
	private int[] getPortYArray(SolitaireLayout layout, int rowCount,
			SolitaireLayout.PortStyle style) {
		int topY = (int) layout.getPortraitTopMargin(layout.getLayout());
		int bottomY = (int) (layout.getScreenHeight() - (layout
				.getControlStripThickness() * 1.5f) - layout.getCardHeight());
		int[] array = new int[rowCount];
		array[0] = topY;
		array[1] = bottomY;
		return array;
	}
	
	@Override
	public boolean checkWinner() {
		boolean winner = true;
		for (Pile pile : pileList) {
			// This is a reference test, so if discardPile were not the pile in pileList, a
			// non-empty discard pile would block the win.
			if (pile.size() > 0 && pile != discardPile) {
				winner = false;
			}
		}
		return winner;
	}

	@Override
	public SolitaireGame copy() {
		return new SpideretteGame(this);
	}
	
	@Override
	public void createCompulsiveMoves(List<Move> moveList) {
		// Passes the field, so any forced move targets this game's own discard pile.
		SpiderGame.spiderAutoPlay(this, discardPile, moveList);
	}
	
	@Override
	public ScoreManager createScoreManager() {
		return new SpiderScoreManager();
	}
	
	@Override
	public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout layout) {
		// Card type 13 is used when ads are shown, and 6 otherwise.
		if(layout.isUseAds()) {
			setCardType(13, layout);
		}
		else {
			setCardType(6, layout);
		}
		HashMap<Integer, MapPoint> pileMap = new HashMap<Integer, MapPoint>();

		final int layout2 = layout.getLayout();
		final float spaceModifier;
		final float multiplier;
		float gridSpaceModifier;
		float xscale;
		float yscale;
		float y;
		int yscale2;
		// Layout codes 3 and 4 use x-scaled spacing and a yscale2 of 19 y-scaled units, and code 3
		// also moves the top down by the ad height. Other codes scale the spacing from the control
		// strip and use 20 units.
		switch (layout2) {
		case 3:
			spaceModifier = layout.getxScale(40);
			multiplier = layout.getxScale(6);
			y = layout.getyScale(5) + layout.getAdHeight();
			xscale = layout.getTextHeight() * 1.0f;
			gridSpaceModifier = layout.getControlStripThickness() * 0.5f;
			yscale = xscale + gridSpaceModifier;
			yscale2 = layout.getyScale(19);
			break;
		case 4:
			spaceModifier = layout.getxScale(40);
			multiplier = layout.getxScale(6);
			y = layout.getyScale(5);
			yscale = layout.getTextHeight() * 1.0f + layout.getyScale(10);
			yscale2 = layout.getyScale(19);
			break;
		default:
			spaceModifier = layout.getControlStripThickness() * 0.1f;
			multiplier = layout.getControlStripThickness() * 0.2f;
			y = layout.getTextHeight() * 1.1f;
			yscale = layout.getControlStripThickness();
			yscale2 = layout.getyScale(20);
			break;
		}
		final Grid widthGrid = c_2.i(c_2.h(8).setTotalSize(layout.getScreenWidth()), layout.getCardWidth(), spaceModifier, multiplier).setGridSpaceModifier(Grid.GridSpaceModifier.EVEN);
		int[] array;
		int[] array2;
		array = widthGrid.get();
		// Each row is sized for a full card plus six steps of yscale2. For example, yscale2 30 and
		// card height 150 give 6*30 + 150 = 330.
		final Grid heightGrid = c_2.h(2).setTotalSize(layout.getScreenHeight()).setDefaultObjectSize(yscale2 * 6 + layout.getCardHeight());
		array2 = c_2.j(heightGrid, 1, layout.getCardHeight(), y, yscale).setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS).get();
		// Piles 1–7 take columns 0–6 of the first row with yscale2 as their last value. Pile 8
		// takes column 7 of that row, and pile 9 takes the same column on the second row.
		final MapPoint mapPoint = new MapPoint(array[0], array2[0], 0, yscale2);
		final Integer value = 1;
		pileMap.put(value, mapPoint);
		pileMap.put(2, new MapPoint(array[1], array2[0], 0, yscale2));
		pileMap.put(3, new MapPoint(array[2], array2[0], 0, yscale2));
		pileMap.put(4, new MapPoint(array[3], array2[0], 0, yscale2));
		pileMap.put(5, new MapPoint(array[4], array2[0], 0, yscale2));
		pileMap.put(6, new MapPoint(array[5], array2[0], 0, yscale2));
		pileMap.put(7, new MapPoint(array[6], array2[0], 0, yscale2));
		final MapPoint mapPoint2 = new MapPoint(array[7], array2[0], 3, 2);
		pileMap.put(8, mapPoint2);
		pileMap.put(9, new MapPoint(array[7], array2[1], 0, 0));
		return pileMap;
	}

	@Override
	public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout layout) {
		// Uses card type 4; layouts 5 and 6 use 19 y-scaled units and every other layout uses 20.
		setCardType(4, layout);
		HashMap<Integer, MapPoint> pileMap = new HashMap<Integer, MapPoint>();
		float spaceModifier = layout.getxScale(2);
		float multiplier = layout.getxScale(2);
		int yscale;
		switch (layout.getLayout()) {
		default:
			yscale = layout.getyScale(20);
			break;
		case 5:
			yscale = layout.getyScale(19);
			break;
		case 6:
			yscale = layout.getyScale(19);
			break;
		}

		final int[] portYArray = this.getPortYArray(layout, 2,
				SolitaireLayout.PortStyle.NORMAL);

		// Seven x positions, one per tableau column.
		int[] xPositions = calculateX(layout.getScreenWidth(), layout.getCardWidth(), 7, spaceModifier, multiplier);
		final int firstYPosition = portYArray[1];

		// Each chained call stores one column and yields the key for the next. The key left after
		// column 6 receives the bottom-row point at column 4.
		Integer currentKey = 1;
		// c_2.k stores the point under the given key and returns the following key
        Integer next = c_2.k(
                new MapPoint(xPositions[0], portYArray[0], 0, yscale),
                firstYPosition,
                pileMap,
                currentKey,
                2);

		next = c_2.k(new MapPoint(xPositions[1], portYArray[0], 0, yscale), firstYPosition, pileMap, next, 3);
		next = c_2.k(new MapPoint(xPositions[2], portYArray[0], 0, yscale), firstYPosition, pileMap, next, 4);
		next = c_2.k(new MapPoint(xPositions[3], portYArray[0], 0, yscale), firstYPosition, pileMap, next, 5);
		next = c_2.k(new MapPoint(xPositions[4], portYArray[0], 0, yscale), firstYPosition, pileMap, next, 6);
		next = c_2.k(new MapPoint(xPositions[5], portYArray[0], 0, yscale), firstYPosition, pileMap, next, 7);
		next = c_2.k(new MapPoint(xPositions[6], portYArray[0], 0, yscale), firstYPosition, pileMap, next, 9);
		final MapPoint mapPoint2 = new MapPoint(xPositions[4], portYArray[1], 0, 0);
		pileMap.put(next, mapPoint2);
		// The undealt pile, key 8, goes on the bottom row at column 6 with 2 and 1.
		final MapPoint mapPoint3 = new MapPoint(xPositions[6], portYArray[1], 2, 1);
		final Integer value3 = 8;
		pileMap.put(value3, mapPoint3);
		return pileMap;
	}
	
	
	@Override
	public void setupPiles() {
		Pile pile;
		// Piles 1–7 get 1 to 7 cards in order. In pile n the first n-1 cards are locked, so only
		// the last dealt card starts unlocked, and spiderAutoPlay counts a pair only when its
		// lower card is unlocked.
		addPile(new SpiderettePile(cardDeck.deal(1), 1));
		pile = new SpiderettePile(cardDeck.deal(2), 2);
		addPile(pile);
		pile.get(0).lockCard();
		pile = new SpiderettePile(cardDeck.deal(3), 3);
		addPile(pile);
		pile.get(0).lockCard();
		pile.get(1).lockCard();
		pile = new SpiderettePile(cardDeck.deal(4), 4);
		addPile(pile);
		pile.get(0).lockCard();
		pile.get(1).lockCard();
		pile.get(2).lockCard();
		pile = new SpiderettePile(cardDeck.deal(5), 5);
		addPile(pile);
		pile.get(0).lockCard();
		pile.get(1).lockCard();
		pile.get(2).lockCard();
		pile.get(3).lockCard();
		pile = new SpiderettePile(cardDeck.deal(6), 6);
		addPile(pile);
		pile.get(0).lockCard();
		pile.get(1).lockCard();
		pile.get(2).lockCard();
		pile.get(3).lockCard();
		pile.get(4).lockCard();
		pile = new SpiderettePile(cardDeck.deal(7), 7);
		addPile(pile);
		pile.get(0).lockCard();
		pile.get(1).lockCard();
		pile.get(2).lockCard();
		pile.get(3).lockCard();
		pile.get(4).lockCard();
		pile.get(5).lockCard();
		// The undealt pile gets cardDeck.deal(50), a display ratio of 5 and the DEAL action.
		addPile(new UnDealtPile(cardDeck.deal(50), UNDEALT_PILE_ID)
		.setDeckDisplayRatio(5).setSolitaireAction(SolitaireAction.GameAction.DEAL));
		// The field is set first and that same object is then added, so pileList and discardPile
		// share one instance, as checkWinner's reference test needs.
		discardPile = new DiscardPile(null, 9);
		discardPile.setCardValue(10);
		addPile(discardPile);
	}
	
	@Override
	public int helpPointer() {
		// Distinct from the constants the other variants return.
		return 2130903331;
	}
}
