/*
 * Sets up a Klondike variant with thirteen tableau piles, a dealt pile, a stock and twelve
 * foundations. The constructor registers a BaseDealer for the DEAL action, passing it stock id 15,
 * dealt id 14 and getMaxCardsPerDeal(). setupPiles tags the stock with that same action, and
 * createScoreManager later looks the dealer up again to share its DealController with scoring.
 * Pile ids are the contract between setupPiles and the two layout maps: 1–13 tableau, 14 dealt, 15
 * stock and 16–27 foundations. autoPlay reuses KlondikeGame's pile-type list, and isCardNeeded and
 * checkWinner delegate to shared helpers.
 */
package com.telvorix.solitairesdk.games;

import com.lansano.otpublishers.headless.Internal.Helper.c_2;
import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.Grid;
import com.telvorix.solitairesdk.basegame.AutoPlay;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.DealController;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.basegame.dealers.BaseDealer;
import com.telvorix.solitairesdk.basegame.scoring.BaseScoreManager;
import com.telvorix.solitairesdk.basegame.scoring.ScoreManager;
import com.telvorix.solitairesdk.piles.DealtPile;
import com.telvorix.solitairesdk.piles.FoundationPile;
import com.telvorix.solitairesdk.piles.KlondikePile;
import com.telvorix.solitairesdk.piles.UnDealtPile;

import java.util.ArrayList;
import java.util.HashMap;

public class TripleKlondikeGame extends SolitaireGame {

	/**
	 * The dealt and stock ids come right after the thirteen tableau ids, and the foundations
	 * follow at 16–27; both layout maps assign positions in that same id order.
	 */
	public static final int DEALT_PILE_ID = 14;
	public static final int UNDEALT_PILE_ID = 15;
	/**
	 * Returned by getMaxCardsPerDeal and also used in setupPiles to size the stock.
	 */
	public static final int MAX_CARDS_PER_DEAL = 3;

	public TripleKlondikeGame() {
		super(3);
		// getMaxCardsPerDeal is called during construction, so a subclass override is what the
		// dealer receives; the copy constructor does not run this registration itself.
		BaseDealer dealer = new BaseDealer(new DealController(-1), UNDEALT_PILE_ID,
				DEALT_PILE_ID, getMaxCardsPerDeal());
		registerActionHandler(SolitaireAction.GameAction.DEAL, dealer);
	}

	@Override
	public void autoPlay(ArrayList<Move> moves) {
		// Shares KlondikeGame's AUTOPLAY_PILE_TYPES list rather than defining its own.
		AutoPlay.autoPlay(this, moves, KlondikeGame.AUTOPLAY_PILE_TYPES);
	}

	@Override
	public boolean checkWinner() {
		return fullTargetCheck();
	}

	@Override
	public SolitaireGame copy() {
		return new TripleKlondikeGame(this);
	}

	@Override
	public ScoreManager createScoreManager() {
		// Looks up the handler the constructor registered for DEAL, and the cast assumes it is a
		// BaseDealer; the score manager is built on that dealer's DealController, so scoring and
		// dealing use one controller.
		BaseDealer dealer = (BaseDealer) getActionHandler(SolitaireAction.GameAction.DEAL);
		return new BaseScoreManager(dealer.getDealController());
	}

	@Override
	public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout layout) {
		setCardType(14, layout);

		final HashMap<Integer, MapPoint> hashMap = new HashMap<>();

		// sOffset is the dealt pile's horizontal step in its MapPoint and also widens that pile's
		// slot in dealGrid.
		final float leftGutter = layout.getxScale(2);
		final int sOffset = layout.getxScale(10);
		float topGutter;
		float topSpacing;
		int tableauHeight;
		int cardsFacedown;
		// Layouts 3 and 4 push the top row down by 1.2 card widths and use tableauHeight
		// yScale(12) and cardsFacedown yScale(8). Layout 3 also derives topSpacing from the ad
		// height; for example, an ad height of 50 gives 55. Every other layout takes the default
		// branch.
		switch (layout.getLayout()) {
			case 3:
				topGutter = layout.getCardWidth() * 1.2f;
				topSpacing = layout.getAdHeight() * 1.1f;
				tableauHeight = layout.getyScale(12);
				cardsFacedown = layout.getyScale(8);
				break;
			case 4:
				topGutter = layout.getCardWidth() * 1.2f;
				topSpacing = layout.getyScale(10);
				tableauHeight = layout.getyScale(12);
				cardsFacedown = layout.getyScale(8);
				break;
			default:
				topGutter = layout.getxScale(2);
				topSpacing = layout.getyScale(10);
				tableauHeight = layout.getyScale(15);
				cardsFacedown = layout.getyScale(10);
				break;
		}

		// This 13-column grid supplies only the tableau x positions; the foundations, dealt pile
		// and stock take theirs from dealGrid.
		final Grid foundationGrid = c_2.i(c_2.h(13)
				.setTotalSize(layout.getScreenWidth()), layout.getCardWidth(),
						topGutter, leftGutter).setGridSpaceModifier(Grid.GridSpaceModifier.EVEN);
		// Fourteen columns for the top row: twelve foundations plus the dealt pile and the stock.
		// Slot 12 is widened by two fan offsets, e.g. card width 100 and sOffset 20 give 140.
		final Grid dealGrid = c_2.i(c_2.h(14).setTotalSize(layout.getScreenWidth()),
				layout.getCardWidth(), topGutter, leftGutter).setObjectSize(12,
						layout.getCardWidth() + 2 * sOffset).setGridSpaceModifier(Grid.GridSpaceModifier.EVEN);

		final int xPositions[] = foundationGrid.get();

		final int yPositions[] = new int[2];

		// Row 0 is the top row and row 1 starts 1.25 card heights lower; for example, topSpacing
		// 110 and card height 160 give 110 and 310.
		yPositions[0] = Math.round(topSpacing);
		yPositions[1] = Math.round(yPositions[0] + layout.getCardHeight() * 1.25f);

		final int dealPositions[] = dealGrid.get();

		// Only layout 1 switches the score/time layout, to 16.
		if (layout.getLayout() == 1) {
			setScoreTimeLayout(16);
		}

		// Java evaluates arguments left to right, so each c_2.D call below receives the current id
		// and then id + 1 (1 and 2 on the first call); id is then overwritten by the call's return
		// value.
		int id = 1;

		// tableau piles 1-13; each call yields the next pile id
		id = c_2.D(new MapPoint(xPositions[0], yPositions[1], 0, tableauHeight), cardsFacedown, hashMap,
				id++, id);
		id = c_2.D(new MapPoint(xPositions[1], yPositions[1], 0, tableauHeight), cardsFacedown, hashMap,
				id++, id);
		id = c_2.D(new MapPoint(xPositions[2], yPositions[1], 0, tableauHeight), cardsFacedown, hashMap,
				id++, id);
		id = c_2.D(new MapPoint(xPositions[3], yPositions[1], 0, tableauHeight), cardsFacedown, hashMap,
				id++, id);
		id = c_2.D(new MapPoint(xPositions[4], yPositions[1], 0, tableauHeight), cardsFacedown, hashMap,
				id++, id);
		id = c_2.D(new MapPoint(xPositions[5], yPositions[1], 0, tableauHeight), cardsFacedown, hashMap,
				id++, id);
		id = c_2.D(new MapPoint(xPositions[6], yPositions[1], 0, tableauHeight), cardsFacedown, hashMap,
				id++, id);
		id = c_2.D(new MapPoint(xPositions[7], yPositions[1], 0, tableauHeight), cardsFacedown, hashMap,
				id++, id);
		id = c_2.D(new MapPoint(xPositions[8], yPositions[1], 0, tableauHeight), cardsFacedown, hashMap,
				id++, id);
		id = c_2.D(new MapPoint(xPositions[9], yPositions[1], 0, tableauHeight), cardsFacedown, hashMap,
				id++, id);
		id = c_2.D(new MapPoint(xPositions[10], yPositions[1], 0, tableauHeight), cardsFacedown, hashMap,
				id++, id);
		id = c_2.D(new MapPoint(xPositions[11], yPositions[1], 0, tableauHeight), cardsFacedown, hashMap,
				id++, id);
		id = c_2.D(new MapPoint(xPositions[12], yPositions[1], 0, tableauHeight), cardsFacedown, hashMap,
				id++, id);
		// This entry lines up with DEALT_PILE_ID 14 only if id has reached 14 here; it uses the
		// widened slot 12 with sOffset as its third value, and the stock follows in slot 13.
		hashMap.put(id++, new MapPoint(dealPositions[12], yPositions[0], sOffset, 0));
		hashMap.put(id++, new MapPoint(dealPositions[13], yPositions[0], 0, 0));
		// The remaining twelve ids, 16–27 in setupPiles, take dealGrid slots 0–11 in the top row.
		for (int i = 0; i < 12; ++i) {
			hashMap.put(id++, new MapPoint(dealPositions[i], yPositions[0], 0, 0));
		}

		return hashMap;
	}

	@Override
	public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout layout) {
		setCardType(15, layout);

		final HashMap<Integer, MapPoint> hashMap = new HashMap<>();

		// Tableau piles get yScale(12) as their fourth MapPoint value, and the dealt pile gets
		// xScale(12) as its third.
		final int tableauSOffset = layout.getyScale(12);
		final int screenSOffset = layout.getxScale(12);

		// Thirteen columns serve the tableau, and a separate twelve-column grid serves the
		// foundations, dealt pile and stock; both span the full width with zero gutters.
		final Grid tableauxGrid = c_2.i(c_2.h(13).setTotalSize(layout.getScreenWidth()),
				layout.getCardWidth(), 0.0f, 0.0f);
		final Grid foundxGrid = c_2.i(c_2.h(12).setTotalSize(layout.getScreenWidth()),
				layout.getCardWidth(), 0.0f, 0.0f);

		// Three rows: 0 for foundations, 1 for the tableau, 2 for the dealt pile and stock.
		final int yPositions[] = layout.getPortraitYArray(this, 3, SolitaireLayout.PortStyle.NORMAL);


		final int tableauxPositions[] = tableauxGrid.get();
		final int foundxPositions[] = foundxGrid.get();

		int id = 1;

		hashMap.put(id++, new MapPoint(tableauxPositions[0], yPositions[1], 0, tableauSOffset));
		hashMap.put(id++, new MapPoint(tableauxPositions[1], yPositions[1], 0, tableauSOffset));
		hashMap.put(id++, new MapPoint(tableauxPositions[2], yPositions[1], 0, tableauSOffset));
		hashMap.put(id++, new MapPoint(tableauxPositions[3], yPositions[1], 0, tableauSOffset));
		hashMap.put(id++, new MapPoint(tableauxPositions[4], yPositions[1], 0, tableauSOffset));
		hashMap.put(id++, new MapPoint(tableauxPositions[5], yPositions[1], 0, tableauSOffset));
		hashMap.put(id++, new MapPoint(tableauxPositions[6], yPositions[1], 0, tableauSOffset));
		hashMap.put(id++, new MapPoint(tableauxPositions[7], yPositions[1], 0, tableauSOffset));
		hashMap.put(id++, new MapPoint(tableauxPositions[8], yPositions[1], 0, tableauSOffset));
		hashMap.put(id++, new MapPoint(tableauxPositions[9], yPositions[1], 0, tableauSOffset));
		hashMap.put(id++, new MapPoint(tableauxPositions[10], yPositions[1], 0, tableauSOffset));
		hashMap.put(id++, new MapPoint(tableauxPositions[11], yPositions[1], 0, tableauSOffset));
		hashMap.put(id++, new MapPoint(tableauxPositions[12], yPositions[1], 0, tableauSOffset));
		// Mirror mode puts the dealt pile in column 4 and the stock in column 0; otherwise the
		// dealt pile is in column 8 and the stock in column 11.
		if (layout.isMirrorMode()) {
			hashMap.put(id++, new MapPoint(foundxPositions[4], yPositions[2], screenSOffset, 0));
			hashMap.put(id++, new MapPoint(foundxPositions[0], yPositions[2], 0, 0));
		}else {
			hashMap.put(id++, new MapPoint(foundxPositions[8], yPositions[2], screenSOffset, 0));
			hashMap.put(id++, new MapPoint(foundxPositions[11], yPositions[2], 0, 0));
		}
		// Foundations 16–27 occupy all twelve columns of row 0.
		hashMap.put(id++, new MapPoint(foundxPositions[0], yPositions[0], 0, 0));
		hashMap.put(id++, new MapPoint(foundxPositions[1], yPositions[0], 0, 0));
		hashMap.put(id++, new MapPoint(foundxPositions[2], yPositions[0], 0, 0));
		hashMap.put(id++, new MapPoint(foundxPositions[3], yPositions[0], 0, 0));
		hashMap.put(id++, new MapPoint(foundxPositions[4], yPositions[0], 0, 0));
		hashMap.put(id++, new MapPoint(foundxPositions[5], yPositions[0], 0, 0));
		hashMap.put(id++, new MapPoint(foundxPositions[6], yPositions[0], 0, 0));
		hashMap.put(id++, new MapPoint(foundxPositions[7], yPositions[0], 0, 0));
		hashMap.put(id++, new MapPoint(foundxPositions[8], yPositions[0], 0, 0));
		hashMap.put(id++, new MapPoint(foundxPositions[9], yPositions[0], 0, 0));
		hashMap.put(id++, new MapPoint(foundxPositions[10], yPositions[0], 0, 0));
		hashMap.put(id++, new MapPoint(foundxPositions[11], yPositions[0], 0, 0));

		return hashMap;
	}

	@Override
	public int helpPointer() {
		// help text resource
		return 2130903364;
	}

	@Override
	public boolean isCardNeeded(Card card) {
		// The answer comes entirely from the shared AutoPlay helper, called with this game, the
		// card and a fixed 6.
		return AutoPlay.goodMoveBaseOrBasePlusOneRankUpSuitAlternate(this, card, 6);
	}

	@Override
	public void setupPiles() {

		// Tableau pile i receives i cards, from 1 in pile 1 to 13 in pile 13 (91 in all), and
		// lockAllButLastCard is applied to each pile once it is filled.
		for (int i = 1; i <= 13; ++i) {
			final Pile pile = addPile(new KlondikePile(cardDeck.deal(i), Integer.valueOf(i)));
			pile.lockAllButLastCard();
		}

		addPile(new DealtPile(cardDeck.deal(3), Integer.valueOf(DEALT_PILE_ID)));
		// The stock asks for 50 × MAX_CARDS_PER_DEAL = 150 cards and is tagged with the DEAL
		// action under which the constructor registered its dealer.
		Pile undealtPile = addPile(new UnDealtPile(
				cardDeck.deal(50 * MAX_CARDS_PER_DEAL), Integer.valueOf(UNDEALT_PILE_ID)));
		undealtPile.setSolitaireAction(SolitaireAction.GameAction.DEAL);

		// Foundations get ids 16–27 through the PileType overload of addPile, matching the twelve
		// foundation entries placed last in both maps.
		for (int i = 16; i <= 27; ++i) {
			FoundationPile foundation = (FoundationPile) addPile(Pile.PileType.FOUNDATION_PILE, null,
					i);
			foundation.setUniqueSuit(false);
		}

	}

	public TripleKlondikeGame(TripleKlondikeGame game) {
		super(game);
	}

	/**
	 * Called from the constructor, so overriding it changes the per-deal count handed to the
	 * dealer.
	 */
	public int getMaxCardsPerDeal() {
		return MAX_CARDS_PER_DEAL;
	}

}
