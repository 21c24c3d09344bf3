/*
 * Sets up a game whose setupPiles deals, in order, one card to the first of eight
 * CanfieldTargetPile foundations, eight to each of five right tableau piles, one to each of four
 * left tableau piles, thirteen to a reserve, one to the waste and forty-five to the deck. The rank
 * of that first foundation card becomes the base rank of every foundation. The deck's DEAL action
 * is served by a BaseDealer built with the DECK and WASTE IDs. The game is won when
 * fullTargetCheck passes, and the two map methods place the same IDs through GridBuilder grids.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitairesdk.Grid;
import com.telvorix.solitairesdk.GridBuilder;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.DealController;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.basegame.dealers.BaseDealer;
import com.telvorix.solitairesdk.piles.CanfieldTargetPile;

import java.util.HashMap;
import java.util.List;

public class DemonsAndThievesGame extends SolitaireGame {
	
	/**
	 * Used as the waste pile's maximum number of visible cards.
	 */
	public static final int MAX_CARDS_PER_DEAL = 1;

	/**
	 * The IDs run 1–8 for foundations, 9–12 for the left tableau and 13–17 for the right tableau,
	 * then 18 reserve, 19 deck and 20 waste. FIRST_TABLEAU_RIGHT leaves exactly four IDs after
	 * FIRST_TABLEAU_LEFT, so raising either tableau count needs the later IDs moved.
	 */
	public static class PileIDs {
		static final int FIRST_FOUNDATION = 1;
		static final int FIRST_TABLEAU_LEFT = 9;
		static final int FIRST_TABLEAU_RIGHT = 13;
		static final int RESERVE = 18;
		static final int DECK = 19;
		static final int WASTE = 20;
	}

	/**
	 * Cards asked for per pile. With the pile counts below they total 1 + 40 + 4 + 13 + 1 + 45 =
	 * 104. FIRST_FOUNDATION must stay at least 1 because setupPiles reads get(0) of that deal.
	 */
	public static class NumberOfCardsIn {
		static final int FIRST_FOUNDATION = 1;
		static final int LEFT_TABLEAU_PILES = 1;
		static final int RIGHT_TABLEAU_PILES = 8;
		static final int RESERVE = 13;	
		static final int WASTE = 1;
		static final int DECK = 45;
	}
	
	/**
	 * LEFT_TABLEAU is also halved to size the deck-and-waste grid in both layouts. Both layouts
	 * read index 1 of that grid, so values below 4 would give it too few columns.
	 */
	public static class NumberOfPiles {
		static final int FOUNDATIONS = 8;
		static final int LEFT_TABLEAU = 4;
		static final int RIGHT_TABLEAU = 5;
		static final int RESERVE = 1;
		static final int DECK = 1;
		static final int WASTE = 1;
	}
	
	public DemonsAndThievesGame() {
		super(2);
		final int wasteCardsToDeal = 1;
		// The dealer is tied to the DECK and WASTE IDs. setupPiles gives those IDs to the undealt
		// pile that carries the DEAL action and to the dealt pile, with one waste card per deal.
		registerActionHandler(SolitaireAction.GameAction.DEAL, new BaseDealer(new DealController(3), PileIDs.DECK, PileIDs.WASTE, wasteCardsToDeal));
	}

	/**
	 * Adds nothing beyond super(parent); any state a copy needs has to come through the base
	 * class.
	 */
	public DemonsAndThievesGame(DemonsAndThievesGame parent) {
		super(parent);
	}

	@Override
	public void setupPiles() {
		// Cards come off cardDeck one deal after another, so the order of these addPile calls
		// fixes which cards each pile gets; the right tableau is dealt before the left.
		List<Card> someCard = cardDeck.deal(NumberOfCardsIn.FIRST_FOUNDATION);
		// All eight foundations, the seven empty ones included, get this rank. A first card of
		// rank 5 makes 5 the base rank of every foundation.
		int baseCardRank = someCard.get(0).getCardRank();
		// setup foundation piles
		addPile(new CanfieldTargetPile(someCard, PileIDs.FIRST_FOUNDATION).setBaseTargetRank(baseCardRank));
		for (int i = 1; i < NumberOfPiles.FOUNDATIONS; i++) {
			addPile(new CanfieldTargetPile(null, PileIDs.FIRST_FOUNDATION + i).setBaseTargetRank(baseCardRank));
		}
		// setup right side tableau
		for (int i = 0; i < NumberOfPiles.RIGHT_TABLEAU; i++) {
			// Right tableau piles get IDs 13–17 with eight cards each.
			addPile(Pile.PileType.DEMONS_AND_THIEVES_RIGHT_TABLEAU, cardDeck.deal(NumberOfCardsIn.RIGHT_TABLEAU_PILES), PileIDs.FIRST_TABLEAU_RIGHT + i);
		}
		// setup left side tableau
		for (int i = 0; i < NumberOfPiles.LEFT_TABLEAU; i++) {
			// Left tableau piles get IDs 9–12 with one card each.
			addPile(Pile.PileType.CANFIELD, cardDeck.deal(NumberOfCardsIn.LEFT_TABLEAU_PILES), PileIDs.FIRST_TABLEAU_LEFT + i);
		}
		// setup reserve
		addPile(Pile.PileType.RESERVE, cardDeck.deal(NumberOfCardsIn.RESERVE), PileIDs.RESERVE).setDrawLockCards(false);
		// setup waste
		addPile(Pile.PileType.DEALT_PILE, cardDeck.deal(NumberOfCardsIn.WASTE), PileIDs.WASTE).setMaxVisibleCards(MAX_CARDS_PER_DEAL);
		// setup deck
		addPile(Pile.PileType.UNDEALT, cardDeck.deal(NumberOfCardsIn.DECK), PileIDs.DECK).setSolitaireAction(SolitaireAction.GameAction.DEAL);
	}

	@Override
	public boolean checkWinner() {
		// Only the foundation check decides the win; tableau, reserve and deck need not be empty.
		return fullTargetCheck();
	}

	@Override
	public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout layout) {
		// Row 0 holds the eight foundations. Row 1 holds ten columns: index 0 for the reserve, 1–4
		// for the left tableau and 5–9 for the right, which is why right piles read i +
		// packedTableauBy + 1.
		setCardType(14, layout);
		final int packedTableauBy = 4;
		// spacing values
		float evenlyDistributedPadding = layout.getCardWidth() / 8f;
		// All spacing is a fraction of the card width. With a width of 96, the paddings are 12, 16
		// and 24, and cardOffset is 48.
		float zeroSideAlignment = layout.getCardWidth() / 6f;
		float paddingForPacking = layout.getCardWidth() / 4f;
		int cardOffset = layout.getCardWidth() / 2;
		
		// Create the top 8 slots
		final int gridCenterFeet[] = new GridBuilder(layout, GridBuilder.Type.X, GridBuilder.Alignment.CENTER, NumberOfPiles.FOUNDATIONS).
				setPileSpacing(zeroSideAlignment).build().get();
		final int yCoordsTop[] = new GridBuilder(layout, GridBuilder.Type.Y, GridBuilder.Alignment.TOP, 2).
				setPadding(1.1f * layout.getTextHeight()).
				setPileSpacing(evenlyDistributedPadding).build().get();
		// x coords for the reserve and the tableau row
		final int xCenterGrid[] = new GridBuilder(layout, GridBuilder.Type.X, GridBuilder.Alignment.CENTER, 10).
				setPileSpacing(evenlyDistributedPadding).build().
				setSpaceModifier(Grid.MODIFIER.FIXED, paddingForPacking, 0, 4).get();
		// x coords for the deck and waste
		final int xLeftSideGrid[] = new GridBuilder(layout, GridBuilder.Type.X, GridBuilder.Alignment.LEFT, NumberOfPiles.LEFT_TABLEAU/2).
			setPadding(zeroSideAlignment).setPileSpacing(zeroSideAlignment).build().get();
		// creates the pile for deck and the waste
		final int yCoordsBottom[] = new GridBuilder(layout, GridBuilder.Type.Y, GridBuilder.Alignment.BOTTOM, 1).
				setPadding(1.2f * layout.getControlStripThickness()).build().get();
		// creates the hashmap
		final HashMap<Integer, MapPoint> hashMap = new HashMap<Integer, MapPoint>();
		for (int i = 0; i < NumberOfPiles.FOUNDATIONS; i++) {
			hashMap.put(PileIDs.FIRST_FOUNDATION + i, new MapPoint(gridCenterFeet[i], yCoordsTop[0]));
		}
		// Reserve and tableau piles all pass cardOffset, half a card width, as their last MapPoint
		// value.
		hashMap.put(PileIDs.RESERVE, new MapPoint(xCenterGrid[0], yCoordsTop[1], 0, cardOffset));
		for (int i = 0; i < packedTableauBy; i++) {
			hashMap.put(PileIDs.FIRST_TABLEAU_LEFT + i, new MapPoint(xCenterGrid[i+1], yCoordsTop[1], 0, cardOffset));
		}
		for (int i = 0; i < NumberOfPiles.RIGHT_TABLEAU; i++) {
			hashMap.put(PileIDs.FIRST_TABLEAU_RIGHT + i, new MapPoint(xCenterGrid[i + packedTableauBy+1], yCoordsTop[1], 0, cardOffset));
		}
		// Deck and waste take the two left-aligned columns of the single bottom row, padded by 1.2
		// control-strip thicknesses.
		hashMap.put(PileIDs.DECK, new MapPoint(xLeftSideGrid[0], yCoordsBottom[0]));
		hashMap.put(PileIDs.WASTE, new MapPoint(xLeftSideGrid[1], yCoordsBottom[0]));
		return hashMap;
	}

	@Override
	public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout layout) {
		// The three top rows hold the foundations, then the reserve alone, then nine tableau
		// columns. Left piles take columns 0–3 and right piles 4–8, so no extra +1 is needed as in
		// the landscape map.
		setCardType(14, layout);
		final int packedTableauBy = 4;
		// spacing values
		float evenlyDistributedPadding = layout.getCardWidth() / 8f;
		float zeroSideAlignment = layout.getCardWidth() / 6f;
		float paddingForPacking = layout.getCardWidth() / 4f;
		int cardOffset = layout.getCardWidth() / 2;
		
		// Create the top 8 slots
		final int gridCenterFeet[] = new GridBuilder(layout, GridBuilder.Type.X, GridBuilder.Alignment.CENTER, NumberOfPiles.FOUNDATIONS).
				setPileSpacing(evenlyDistributedPadding).build().get();
		// creates the reserve
		final int xCenterReserve[] = new GridBuilder(layout, GridBuilder.Type.X, GridBuilder.Alignment.CENTER, 1).
				setPileSize(0, 13, cardOffset).build().get();
		// creates the y coords for the rows
		final int yCenterRows[] = new GridBuilder(layout, GridBuilder.Type.Y, GridBuilder.Alignment.TOP, 3).
				setPadding(1.1f * layout.getControlStripThickness()).
				setPileSpacing(zeroSideAlignment).build().get();
		// x coords for the tableau row
		final int xCenterGrid[] = new GridBuilder(layout, GridBuilder.Type.X, GridBuilder.Alignment.CENTER, 9).
				setPileSpacing(zeroSideAlignment).build().
				setSpaceModifier(3, Grid.MODIFIER.FIXED, paddingForPacking).get();
		// x coords for the deck and waste
		final int xLeftSideGrid[] = new GridBuilder(layout, GridBuilder.Type.X, GridBuilder.Alignment.LEFT, NumberOfPiles.LEFT_TABLEAU/2).
			setPadding(paddingForPacking).setPileSpacing(paddingForPacking).build().get();
		// creates the pile for deck and the waste
		final int yCoordsBottom[] = new GridBuilder(layout, GridBuilder.Type.Y, GridBuilder.Alignment.BOTTOM, 1).
				setPadding(1.2f * layout.getControlStripThickness()).build().get();
		// creates the hashmap
		final HashMap<Integer, MapPoint> hashMap = new HashMap<Integer, MapPoint>();
		for (int i = 0; i < NumberOfPiles.FOUNDATIONS; i++) {
			hashMap.put(PileIDs.FIRST_FOUNDATION + i, new MapPoint(gridCenterFeet[i], yCenterRows[0]));
		}
		// The reserve passes cardOffset as its third MapPoint value, not its fourth as in
		// landscape. Its grid is sized with 13, the same as NumberOfCardsIn.RESERVE.
		hashMap.put(PileIDs.RESERVE, new MapPoint(xCenterReserve[0], yCenterRows[1], cardOffset, 0));
		for (int i = 0; i < packedTableauBy; i++) {
			hashMap.put(PileIDs.FIRST_TABLEAU_LEFT + i, new MapPoint(xCenterGrid[i], yCenterRows[2], 0, cardOffset));
		}
		for (int i = 0; i < NumberOfPiles.RIGHT_TABLEAU; i++) {
			hashMap.put(PileIDs.FIRST_TABLEAU_RIGHT + i, new MapPoint(xCenterGrid[i + packedTableauBy], yCenterRows[2], 0, cardOffset));
		}
		// Deck and waste are placed as in landscape, but padded by paddingForPacking.
		hashMap.put(PileIDs.DECK, new MapPoint(xLeftSideGrid[0], yCoordsBottom[0]));
		hashMap.put(PileIDs.WASTE, new MapPoint(xLeftSideGrid[1], yCoordsBottom[0]));
		return hashMap;
	}

	@Override
	public SolitaireGame copy() {
		// Relies on the copy constructor, which only forwards to the base class.
		return new DemonsAndThievesGame(this);
	}

	@Override
	public int helpPointer() {
		return 2130903138;
	}

}
