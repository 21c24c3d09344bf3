/*
 * Sets up a timed pairing game on top of SpeedSolitaireGame. setupPiles creates ten demolition
 * piles (IDs 1–10), an undealt pile (11) whose DEAL action runs a TableauDealer, a card-less
 * button pile (12) and a discard pile (13). The first card of each demolition pile goes into one
 * map that both the move generator and the score manager receive. After a move out of a demolition
 * pile, pileRemovalBonus looks for any non-empty demolition pile and ends the game when none is
 * left; checkSpeedWinner uses the same test. The two map methods turn layout scales into screen
 * positions keyed by those same pile IDs.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.basegame.dealers.TableauDealer;
import com.telvorix.solitairesdk.basegame.movegenerator.DemolitionMoveGenerator;
import com.telvorix.solitairesdk.basegame.scoring.DemolitionScoreManager;
import com.telvorix.solitairesdk.basegame.scoring.ScoreManager;
import com.telvorix.solitairesdk.piles.ButtonPile;
import com.telvorix.solitairesdk.piles.DemolitionPile;
import com.telvorix.solitairesdk.piles.DiscardPile;
import com.telvorix.solitairesdk.piles.UnDealtPile;

import java.util.HashMap;

public class DemolitionGame extends SpeedSolitaireGame {
	/**
	 * Only read once, by setWinningScore in the constructor.
	 */
	private static final int WINNING_SCORE = 35000;
	public static final int GAME_TIME = 130;
	/**
	 * The TableauDealer is built with this ID, so it must equal the ID of the UnDealtPile added in
	 * setupPiles and key 11 in both layout maps.
	 */
	public static final int UNDEALT_PILE_ID = 11;
	/**
	 * Given both to the move generator and to the DiscardPile, so the generator's waste ID and the
	 * real waste pile match; the layout maps use the literal 13 for it.
	 */
	public static final int WASTE_PILE_ID = 13;

	public DemolitionGame() {
		super(2);
        setWinningScore(WINNING_SCORE);
        setEndTime(GAME_TIME);
		// setupPiles casts getMoveGenerator() back to DemolitionMoveGenerator to pass it the base
		// cards, so the generator set here must keep that type.
		setMoveGenerator(new DemolitionMoveGenerator(WASTE_PILE_ID));
		// Serves the DEAL action that setupPiles attaches to pile 11; the 1 and 10 passed here are
		// the same as the first and last demolition pile IDs.
		registerActionHandler(SolitaireAction.GameAction.DEAL, new TableauDealer(UNDEALT_PILE_ID, 1, 10));
	}

	/**
	 * Adds nothing beyond super(parent), so any state a copy needs has to come through the base
	 * class.
	 */
	public DemolitionGame(DemolitionGame parent) {
		super(parent);
	}

	@Override
	public boolean isPairingGame() {
		return true;
	}

	// True when every demolition pile has been cleared
	private boolean pileRemovalBonus() {
		// The first DEMOLITION pile still holding a card returns false at once; with no demolition
		// piles at all the result is true.
		for (Pile pile : pileList) {
			if (pile.getPileType() == Pile.PileType.DEMOLITION && pile.size() > 0) {
				return false;
			}
		}
		return true;
	}

	@Override
	public boolean checkSpeedWinner() {
		// The win depends only on every demolition pile being empty; the score is not read here.
		return pileRemovalBonus();
	}

	@Override
	public SolitaireGame copy() {
		return new DemolitionGame(this);
	}

	@Override
	public void doOnMoveCompleted(Move move) {
		// Only moves that start on a demolition pile can empty one, so moves from the undealt or
		// discard pile skip the scan. Clearing the last demolition pile ends the game at once
		// instead of at the end time.
		if (move.getOriginalPile(this).getPileType() == Pile.PileType.DEMOLITION && pileRemovalBonus()) {
			endGame();
		}
	}

	@Override
	public int helpPointer() {
		return 2130903137;
	}

	@Override
	public ScoreManager createScoreManager() {
		// setupPiles casts getScoreManager() to DemolitionScoreManager, so this must keep
		// returning that type.
		return new DemolitionScoreManager();
	}

	@Override
	public void setupPiles() {
		// Piles 1–10 ask for 7, 8, 7, 8, 6, 9, 8, 6, 8 and 7 cards, 74 in all, dealt in this
		// order. The base-card loop and both layout maps rely on IDs 1–10.
		addPile(new DemolitionPile(cardDeck.deal(7), 1));
		addPile(new DemolitionPile(cardDeck.deal(8), 2));
		addPile(new DemolitionPile(cardDeck.deal(7), 3));
		addPile(new DemolitionPile(cardDeck.deal(8), 4));
		addPile(new DemolitionPile(cardDeck.deal(6), 5));
		addPile(new DemolitionPile(cardDeck.deal(9), 6));
		addPile(new DemolitionPile(cardDeck.deal(8), 7));
		addPile(new DemolitionPile(cardDeck.deal(6), 8));
		addPile(new DemolitionPile(cardDeck.deal(8), 9));
		addPile(new DemolitionPile(cardDeck.deal(7), 10));
		// Its DEAL action is the one the constructor's TableauDealer handles.
		addPile(new UnDealtPile(cardDeck.deal(100), UNDEALT_PILE_ID)).
				setSolitaireAction(SolitaireAction.GameAction.DEAL);
		// Holds no cards; it only carries the FINISH action and is shown through its empty image.
		addPile(new ButtonPile(null, 12)).setEmptyImage(122).
				setSolitaireAction(SolitaireAction.GameAction.FINISH);
		addPile(new DiscardPile(null, WASTE_PILE_ID));
		// One map instance is handed to both the move generator and the score manager, keyed by
		// card id. Cards that share an id end up as a single entry.
		HashMap<Integer, Boolean> baseCards = new HashMap<Integer, Boolean>();
		for (int i = 1; i <= 10; i++) {
			// Index 0 is the first card dealt to each pile, so this needs piles 1–10 to be
			// non-empty, which the deals above provide.
			baseCards.put(getPile(i).get(0).getCardId(), Boolean.TRUE);
		}
		((DemolitionMoveGenerator) getMoveGenerator()).setBaseCards(baseCards);
		((DemolitionScoreManager) getScoreManager()).setBaseCards(baseCards);
	}

	@Override
	public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout layout) {
		// Only rows y[2] and y[3] of the four-row grid are used: the demolition piles sit on y[2],
		// while deck, button and waste sit on y[3].
		setCardType(8, layout);
		HashMap<Integer, MapPoint> gamePile = new HashMap<Integer, MapPoint>();
		float spaceX = layout.getxScale(5);
		float trailingStrategySpaceX = layout.getxScale(5);
		float spaceY = layout.getyScale(5);
		float trailingStrategySpaceY = layout.getyScale(5);
		int yOffsetMid = layout.getyScale(9); // used for the two outside piles
		int yOffsetMid2 = layout.getyScale(5); // used for the second from
												// outside piles
		int yOffsetOut1 = layout.getyScale(2); // used for the third from center
												// piles
		int yOffsetOut2 = layout.getyScale(1); // used for the second from
												// center piles
		int discardOffset = layout.getyScale(4); // used for the two center
													// piles
		int deckOffset = layout.getyScale(10);
		int cardOffset = layout.getxScale(25);
		int x[] = calculateX(layout.getScreenWidth(), layout.getCardWidth(), 10,
				spaceX, trailingStrategySpaceX);
		int y[] = calculateY(layout, layout.getScreenHeight(),
				layout.getCardHeight(), 4, spaceY, trailingStrategySpaceY);
		int spreadY = 0;
		int cardSpreadY = 0;
		int deckY = 0;
		int buttonOffsetY = 0;
		// Layout 4 leaves spreadY at 0 and adds half a card height to the button's y. Layouts 3
		// and 4 subtract cardSpreadY from every demolition pile's y. With a card height of 100,
		// spreadY is 60 in layout 3 and in the default case.
		switch (layout.getLayout()) {
		case 3:
			spreadY = (int) ((float) layout.getCardHeight() * 0.6f);
			cardSpreadY = layout.getyScale(15);
			deckY = layout.getyScale(-11);
			break;
		case 4:
			buttonOffsetY = (int) ((float) layout.getCardHeight() * 0.5f);
			cardSpreadY = layout.getyScale(15);
			deckY = layout.getyScale(-13);
			break;
		default:
			spreadY = (int) ((float) layout.getCardHeight() * 0.6f);
			deckY = layout.getyScale(-15);
			break;
		}
		
		// The main layout
		gamePile.put(1, new MapPoint(x[0], y[2] + yOffsetMid - cardSpreadY,
				0, deckY));
		// The y offsets mirror around the centre. Piles 1 and 10 add yOffsetMid, 2 and 9 add
		// yOffsetMid2, and 3 and 8 add yOffsetOut1. Piles 4 and 7 subtract yOffsetOut2, and 5 and
		// 6 subtract discardOffset. Every pile passes deckY as its last MapPoint value.
		gamePile.put(2, new MapPoint(x[1], y[2] + yOffsetMid2 - cardSpreadY,
				0, deckY));
		gamePile.put(3, new MapPoint(x[2], y[2] + yOffsetOut1 - cardSpreadY,
				0, deckY));
		gamePile.put(4, new MapPoint(x[3], y[2] - yOffsetOut2 - cardSpreadY, 0,
				deckY));
		gamePile.put(5, new MapPoint(x[4], y[2] - discardOffset - cardSpreadY,
				0, deckY));
		gamePile.put(6, new MapPoint(x[5], y[2] - discardOffset - cardSpreadY,
				0, deckY));
		gamePile.put(7, new MapPoint(x[6], y[2] - yOffsetOut2 - cardSpreadY, 0,
				deckY));
		gamePile.put(8, new MapPoint(x[7], y[2] + yOffsetOut1 - cardSpreadY,
				0, deckY));
		gamePile.put(9, new MapPoint(x[8], y[2] + yOffsetMid2 - cardSpreadY,
				0, deckY));
		gamePile.put(10, new MapPoint(x[9], y[2] + yOffsetMid - cardSpreadY, 0,
				deckY));

		// Deck, finish button and discard pile
		gamePile.put(11, new MapPoint(x[5] - cardOffset, y[3] - spreadY, 0, 0));
		// Deck and discard sit on y[3], shifted left by cardOffset from columns 5 and 2. The
		// button takes column 8, is raised by deckOffset, and gets its own width and height.
		MapPoint buttonPoint = new MapPoint(x[8], y[3] - deckOffset + buttonOffsetY, 0,
				0);
		buttonPoint.setWidth(layout.getxScale(52));
		buttonPoint.setHeight(layout.getxScale(30));
		// the map point is there just for the finish button display
		gamePile.put(12, buttonPoint);
		gamePile.put(13, new MapPoint(x[2] - cardOffset, y[3] - spreadY, 0, 0));
		return gamePile;
	}

	@Override
	public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout layout) {
		// Five columns by ten rows. The demolition piles form two rows of five, on y[3] and y[7],
		// so the IDs are placed out of order: the upper row holds 1, 4, 6, 7, 10 and the lower row
		// holds 5, 2, 3, 9, 8, from left to right.
		setCardType(8, layout);
		HashMap<Integer, MapPoint> gamePile = new HashMap<Integer, MapPoint>();
		float spaceX = layout.getxScale(5);
		float trailingStrategySpaceX = layout.getxScale(5);
		float spaceY = layout.getyScale(20);
		float trailingStrategySpaceY = layout.getyScale(20);
		int yOffsetMid = layout.getyScale(9);
		int yOffsetMid2 = layout.getyScale(5);
		int yOffsetOut1 = layout.getyScale(2);
		int yOffsetOut2 = layout.getyScale(4);
		int discardOffset = layout.getyScale(-14); // card spread of the main
													// piles
		int deckOffset = layout.getyScale(10);
		// A card height of 100 gives 40, which is subtracted from the y of the deck, waste and
		// button on row y[9].
		int spreadY = (int) ((float) layout.getCardHeight() * 0.4f);
		int x[] = calculateX(layout.getScreenWidth(), layout.getCardWidth(), 5,
				spaceX, trailingStrategySpaceX);
		int y[] = calculateY(layout, layout.getScreenHeight(),
				layout.getCardHeight(), 10, spaceY, trailingStrategySpaceY);

		// Every demolition pile here passes the negative discardOffset as its last MapPoint value.
		gamePile.put(1, new MapPoint(x[0], y[3] + yOffsetMid, 0, discardOffset));
		gamePile.put(4, new MapPoint(x[1], y[3] + yOffsetMid2, 0,
				discardOffset));
		gamePile.put(3, new MapPoint(x[2], y[7] - yOffsetOut2, 0,
				discardOffset));
		gamePile.put(5, new MapPoint(x[0], y[7] + yOffsetMid2, 0,
				discardOffset));
		gamePile.put(6, new MapPoint(x[2], y[3] - yOffsetOut1, 0,
				discardOffset));
		gamePile.put(7, new MapPoint(x[3], y[3] + yOffsetMid2, 0,
				discardOffset));
		gamePile.put(8, new MapPoint(x[4], y[7] + yOffsetMid, 0, discardOffset));
		gamePile.put(2, new MapPoint(x[1], y[7] + yOffsetOut1, 0,
				discardOffset));
		gamePile.put(9, new MapPoint(x[3], y[7] + yOffsetOut1, 0,
				discardOffset));
		gamePile.put(10, new MapPoint(x[4], y[3] + yOffsetMid2, 0,
				discardOffset));

		gamePile.put(11, new MapPoint(x[1], y[9] - spreadY, 0, 0)); // The deck
		MapPoint buttonPoint = new MapPoint(x[3], y[9] + deckOffset - spreadY, 0, 0);
		// Sized with getyScale, while the landscape map uses getxScale for the same 52 by 30.
		buttonPoint.setWidth(layout.getyScale(52));
		buttonPoint.setHeight(layout.getyScale(30));
		// This is the finish button
		gamePile.put(12, buttonPoint);
		// The waste takes column 0 and the deck column 1, both on row y[9].
		gamePile.put(13, new MapPoint(x[0], y[9] - spreadY, 0, 0));
		return gamePile;
	}

}
