/*
 * Defines the Spider game. setupPiles deals ten SpiderPile columns with ids 1–10, an undealt pile
 * (id 11) and a discard pile (id 12). The undealt pile carries the DEAL action, which the
 * SpiderDealer registered in the constructor handles. The static helpers are shared with the
 * Spiderette games: spiderAutoPlay builds the forced move of a long same-suit descending run into
 * the discard pile, and adjustSpiderHintWeight, through isSpiderRun and runSize, raises hint
 * weights for moves onto a same-suit card and records run growth. getLandscapeMap and
 * getPortraitMap place piles by id, so they must stay in step with the ids used in setupPiles.
 */
package com.telvorix.solitairesdk.games;

import com.lansano.otpublishers.headless.Internal.Helper.c_2;
import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.Grid;
import com.telvorix.solitairesdk.artist.ObjectArtistFactory;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.basegame.dealers.SpiderDealer;
import com.telvorix.solitairesdk.basegame.scoring.ScoreManager;
import com.telvorix.solitairesdk.basegame.scoring.SpiderScoreManager;
import com.telvorix.solitairesdk.piles.DiscardPile;
import com.telvorix.solitairesdk.piles.SpiderPile;

import java.util.HashMap;
import java.util.List;

public class SpiderGame extends SolitaireGame {

	/**
	 * These two values are passed to the SpiderDealer as its move delay and stagger; their units
	 * are set by that class.
	 */
	public static final int DEAL_MOVE_DELAY = 50;
	public static final int DEAL_STAGGER =  132;
	/**
	 * Pile identity for the undealt pile
	 */
	public static final int UNDEALT_PILE_ID = 11;
	/**
	 * Pile identity of the discard pile
	 */
	public static final int DISCARD_PILE_ID = 12;
	
	
	/**
	 * Registers the SpiderDealer for the DEAL action and points it at UNDEALT_PILE_ID, so the
	 * dealer works from pile 11.
	 */
	public SpiderGame() {
		super(2);
		registerActionHandler(SolitaireAction.GameAction.DEAL, 
				new SpiderDealer(DEAL_MOVE_DELAY, DEAL_STAGGER, UNDEALT_PILE_ID));
	}

	/**
	 * Unlike the no-argument constructor, this one registers no dealer itself.
	 */
	public SpiderGame(SpiderGame spiderGame) {
		super(spiderGame);
	}

	/**
	 * Adds a weight adjustment of 10 when the source pile's top card shares its suit with the
	 * destination's top card, then lets isSpiderRun record run growth. Moves onto an empty
	 * destination get neither step. The suit test here reads the source pile's last card, while
	 * runSize reads the move's first source card.
	 */
	public static void adjustSpiderHintWeight(SolitaireGame game, Move move) {
		Pile sourcePile = move.getSourcePile(game);
		int sourceSuit = sourcePile.getLastCard().getCardSuit();
		Pile destinationPile = move.getDestinationPile(game);
		if(!destinationPile.isEmpty()) {
			if(sourceSuit == destinationPile.getLastCard().getCardSuit()) {
				move.getMoveWeight().setAdjustment(10);
			}
			isSpiderRun(game, move);
		}
	}
	
	/**
	 * Hook called at the end of setupPiles; the standard game keeps the dealt suits as they are.
	 */
	public void setSuits() {
		// no-op
	}
	
	/**
	 * Returns a two-row y table. Index 0 is the portrait top margin, and index 1 keeps a full card
	 * plus 1.5 control-strip thicknesses clear of the screen bottom. For example, height 1600,
	 * strip 100 and card 200 give 1600 - 150 - 200 = 1250. rowCount below 2 makes the write to
	 * index 1 throw, and any extra entries stay 0.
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
	public void createCompulsiveMoves(List<Move> moveList) {
		// The discard pile is resolved by id on every call rather than kept in a field.
		Pile discardPile = getPile(DISCARD_PILE_ID);
		spiderAutoPlay(this, discardPile, moveList);
	}

	/**
	 * Compares the run length the move would create with the source pile's current run. A result
	 * that grows past the source run but stays below 13 is stored as a partial run, and exactly 13
	 * marks a complete suite. Example: source run 3 and destination run 4 with three cards moved
	 * gives 7 > 3, so setPartialRun(7). Values above 13 set nothing.
	 */
	private static void isSpiderRun(SolitaireGame game, Move move) {
		int newRunSize = runSize(game, move);
		if (newRunSize < 13 && newRunSize > game.getPile(move.getSourcePileId()).countCardsInRun(true)) {
			move.getMoveWeight().setPartialRun(newRunSize);
		}
		else if (newRunSize == 13) {
			move.getMoveWeight().setCompleteSuite(true);
		}
	}

	/**
	 * Returns the destination's run count plus the size of the sub-pile that
	 * sourcePile.getCardPile returns for the first moved card. It returns 0 when the destination
	 * is empty or the two suits differ. Example: a destination run of 4 and a sub-pile of 3 give
	 * 7.
	 */
	private static int runSize(SolitaireGame game, Move move) {
		Pile sourcePile = game.getPile(move.getSourcePileId());
		Pile destPile = game.getPile(move.getDestinationPileId());
		if (destPile.isEmpty()) {
			return 0;
		}
		int sourceSuit = move.getSourceFirstCard(game).getCardSuit();
		int destSuit = destPile.getLastCard().getCardSuit();
		if (sourceSuit == destSuit) {
			int destinationRunSize = destPile.countCardsInRun(true);
			Card firstSourceCard = game.getCard(move
					.getSourceFirstCardId());
			final int sourceRunSize = sourcePile.getCardPile(
					firstSourceCard).size();
			final int newRunSize = destinationRunSize + sourceRunSize;
			return newRunSize;
		}
		return 0;
	}
	
	/**
	 * Scans only SPIDER-type piles, in pileList order, and adds at most one move per call.
	 */
	public static void spiderAutoPlay(SolitaireGame game, Pile discardPile, List<Move> moveList) {
		for (Pile pile : game.pileList) {
			if (pile.getPileType() != Pile.PileType.SPIDER) {
				continue;
			}
			if (pile.size() > 1) {
				int cardRun = 0;
				// Walks downward from the second-from-top card, testing the card at i against the
				// one at i+1. A pair passes when the lower card is face up, unlocked, of the same
				// suit and exactly one rank higher, as with a 9 under an 8.
				for (int i = pile.size() - 2; i >= 0; i--) {
					final Card cardn = pile.getCardPile().get(i);
					final Card card2 = pile.getCardPile().get(i+1);
					if (cardn.isFaceUp() && cardn.isUnLocked()
							&& cardn.getCardSuit() == card2.getCardSuit()
							&& cardn.getCardRank() == card2.getCardRank() + 1) {
						cardRun++;
						// Twelve passing pairs is what a 13-card run gives. With such a run on top
						// of a 13-card pile, i goes from 11 down to 0 and the twelfth pass happens
						// at i = 0.
						if (cardRun == 12) {
							// Builds the move from the discard pile, this pile and cardn, then
							// sets end sound -2 and a pre-delay of 400 before queuing it.
							Move move = Move.MoveBuilder.makeMove(game, discardPile, pile,
							cardn, false, true, 2);
							move.setEndSound(-2);
							move.setPreDelay(400);
							moveList.add(move);
							// Add one move at a time
							return;
						}
					}
				}
			}
		}
	}
	
	@Override
	public void adjustHintWeight(Move move) {
		adjustSpiderHintWeight(this, move);
	}

	@Override
	public boolean checkWinner() {
		// Returns true only when every pile except the discard pile is empty, so a card left in
		// the undealt pile or in any column keeps winner false.
		boolean winner = true;
		for (Pile pile : pileList) {
			// The discard pile is looked up by id and compared by reference.
			if (pile.size() > 0 && pile != getPile(DISCARD_PILE_ID)) {
				winner = false;
			}
		}
		return winner;
	}

	@Override
	public SolitaireGame copy() {
		// Goes through the copy constructor so the copy keeps SpiderGame's overrides.
		return new SpiderGame(this);
	}
	
	@Override
	public ScoreManager createScoreManager() {
		// Spider and the Spiderette games all score with SpiderScoreManager.
		return new SpiderScoreManager();
	}

	@Override
	public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout layout) {
		// Uses card type 8 and an 11-column grid. Columns 0–9 of the first row hold tableau piles
		// 1–10, and column 10 holds the discard pile on that row and the undealt pile on the
		// fourth row.
		setCardType(8, layout);
		HashMap<Integer, MapPoint> pileMap = new HashMap<Integer, MapPoint>();
		float leftMargin;
		float rightMargin;
		float topMargin;
		float bottomMargin;
		leftMargin = layout.getxScale(15);
		bottomMargin = layout.getyScale(25);
		int yOffset = layout.getyScale(14);
		int xOffset = 0;
		// Layout codes 3 and 4 take the right margin from the control strip, and code 3 also
		// starts the top at 1.1 times the ad height. Other codes leave 1.1 text heights at the top
		// and a 15% card-width right margin.
		switch (layout.getLayout()) {
		case 3:
			topMargin = layout.getAdHeight() * 1.1f;
			rightMargin = layout.getControlStripThickness() * 1.1f ;
			break;
		case 4:
			topMargin = layout.getyScale(10);
			rightMargin = layout.getControlStripThickness() * 1.1f ;
			break;
		default:
			topMargin = layout.getTextHeight() * 1.1f;
			rightMargin = layout.getCardWidth() * .15f;
			break;
		}
		
		final Grid columnGrid = c_2.i(c_2.h(11).setTotalSize(layout.getScreenWidth()), layout.getCardWidth(), rightMargin, leftMargin).setSpaceModifier(Grid.MODIFIER.MULTIPLIER, 2.15f, 0, new int[0]).setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS);
		int[] array;
		int[] array2;
		array = columnGrid.get();
		// Four row positions are computed, of which only rows 0 and 3 are used below.
		array2 = c_2.h(4).setTotalSize(layout.getScreenHeight()).setDefaultObjectSize(layout.getCardHeight()).setLeftOrTopPadding(topMargin).setRightOrBottomPadding(bottomMargin).get();
		final MapPoint mapPoint = new MapPoint(array[0], array2[0], xOffset, yOffset);
		final Integer value = 1;
		pileMap.put(value, mapPoint);
		pileMap.put(2, new MapPoint(array[1], array2[0], xOffset, yOffset));
		pileMap.put(3, new MapPoint(array[2], array2[0], xOffset, yOffset));
		pileMap.put(4, new MapPoint(array[3], array2[0], xOffset, yOffset));
		pileMap.put(5, new MapPoint(array[4], array2[0], xOffset, yOffset));
		pileMap.put(6, new MapPoint(array[5], array2[0], xOffset, yOffset));
		pileMap.put(7, new MapPoint(array[6], array2[0], xOffset, yOffset));
		pileMap.put(8, new MapPoint(array[7], array2[0], xOffset, yOffset));
		pileMap.put(9, new MapPoint(array[8], array2[0], xOffset, yOffset));
		pileMap.put(10, new MapPoint(array[9], array2[0], xOffset, yOffset));
		// The undealt pile takes 2 and 1 as its last MapPoint values instead of xOffset and
		// yOffset.
		final MapPoint mapPoint2 = new MapPoint(array[10], array2[3], 2, 1);
		pileMap.put(11, mapPoint2);
		// The discard pile shares column 10 with the undealt pile, but on the top row and with
		// 0,0.
		pileMap.put(DISCARD_PILE_ID, new MapPoint(array[10], array2[0], 0, 0));
		return pileMap;
	}

	@Override
	public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout layout) {
		// Uses card type 14 and a ten-column grid. Piles 1–10 sit on the top row at columns 0–9,
		// and the bottom row holds undealt pile 11 at column 9.
		setCardType(14, layout);
		HashMap<Integer, MapPoint> pileMap = new HashMap<Integer, MapPoint>();
		int yOffset = layout.getyScale(14);
		int xOffset = 0;

		Grid helper = c_2.h(10).setTotalSize(layout.getScreenWidth()).setDefaultObjectSize(layout.getCardWidth()).setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS);
		final int[] portYArray = this.getPortYArray(layout, 2, SolitaireLayout.PortStyle.NORMAL);
		int[] xPositions = helper.get();
		// nextY lies a tenth of a card height above the bottom row.
		int nextY = (int) (portYArray[1] - layout.getCardHeight() * 0.1f);
		Integer currentKey = 1;
		// c_2.k stores the point under the given key and returns the following key
		pileMap.put(c_2.k(new MapPoint(xPositions[0], portYArray[0], xOffset, yOffset), nextY, pileMap, currentKey, 2),
				new MapPoint(xPositions[1], portYArray[0], xOffset, yOffset));
		pileMap.put(3, new MapPoint(xPositions[2], portYArray[0], xOffset, yOffset));
		pileMap.put(4, new MapPoint(xPositions[3], portYArray[0], xOffset, yOffset));
		pileMap.put(5, new MapPoint(xPositions[4], portYArray[0], xOffset, yOffset));
		pileMap.put(6, new MapPoint(xPositions[5], portYArray[0], xOffset, yOffset));
		pileMap.put(7, new MapPoint(xPositions[6], portYArray[0], xOffset, yOffset));
		pileMap.put(8, new MapPoint(xPositions[7], portYArray[0], xOffset, yOffset));
		pileMap.put(9, new MapPoint(xPositions[8], portYArray[0], xOffset, yOffset));
		Integer tenthKey = 10;
		// Whatever key this call returns receives the bottom-left point at column 0 with 0,0.
		pileMap.put(c_2.k(new MapPoint(xPositions[9], portYArray[0], xOffset, yOffset), nextY, pileMap, tenthKey, DISCARD_PILE_ID),
				new MapPoint(xPositions[0], portYArray[1], 0, 0));
		final MapPoint mapPoint3 = new MapPoint(xPositions[9], portYArray[1], 2, 1);
		final Integer value8 = 11;
		pileMap.put(value8, mapPoint3);
		return pileMap;
	}

	@Override
	public void setupPiles() {
		// The ten columns get 6,5,5,6,5,5,6,5,5,6 cards, 54 in all, before the undealt pile draws.
		// The order of these calls therefore decides which cards each pile receives.
		addPile(new SpiderPile(cardDeck.deal(6), 1));
		addPile(new SpiderPile(cardDeck.deal(5), 2));
		addPile(new SpiderPile(cardDeck.deal(5), 3));
		addPile(new SpiderPile(cardDeck.deal(6), 4));
		addPile(new SpiderPile(cardDeck.deal(5), 5));
		addPile(new SpiderPile(cardDeck.deal(5), 6));
		addPile(new SpiderPile(cardDeck.deal(6), 7));
		addPile(new SpiderPile(cardDeck.deal(5), 8));
		addPile(new SpiderPile(cardDeck.deal(5), 9));
		addPile(new SpiderPile(cardDeck.deal(6), 10));
		// The undealt pile takes what cardDeck.deal(100) returns and carries the DEAL action. The
		// discard pile starts with null cards, the SARATOGA_TABLEAU_PILE artist, a card value of
		// 10 and its top card hidden.
		addPile(Pile.PileType.UNDEALT, cardDeck.deal(100),
				UNDEALT_PILE_ID).setSolitaireAction(
				SolitaireAction.GameAction.DEAL);
		((DiscardPile) addPile(Pile.PileType.DISCARD, null, DISCARD_PILE_ID).setPreferedArtist(
				ObjectArtistFactory.PileArtist.SARATOGA_TABLEAU_PILE).setCardValue(10)).setShowTopCard(false);
		// Runs last, so an override would see every pile already filled.
		setSuits();
	}

	@Override
	public int helpPointer() {
		// Each game class in these files returns its own distinct constant here.
		return 2130903332;
	}
}
