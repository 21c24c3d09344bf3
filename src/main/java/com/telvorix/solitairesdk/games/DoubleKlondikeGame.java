/*
 * Sets up a Klondike variant that deals three cards at a time and supplies screen coordinates for
 * its piles. setupPiles creates nine tableau piles (ids 1-9), a dealt pile (10), an undealt pile
 * (11) and eight foundations (12-19). The two static map builders key MapPoint positions by those
 * same ids, and DoubleKlondike1Game calls them too, so ids and positions must stay in step across
 * both classes. The DEAL handler registered in the constructor is read back in createScoreManager
 * for its DealController.
 */
package com.telvorix.solitairesdk.games;

import com.lansano.otpublishers.headless.Internal.Helper.c_2;
import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.Grid;
import com.telvorix.solitairesdk.PileFactory;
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

public class DoubleKlondikeGame extends SolitaireGame {

	private static final int CARDS_TO_DEAL = 3;
	/**
	 * These ids are public so the static map builders, which the one-card game also uses, place
	 * the same ids that setupPiles assigns.
	 */
	public static final int UNDEALT_PILE_ID = 11;
	public static final int DEALT_PILE_ID = 10;

	@Override
	public int helpPointer() {
		return 2130903150;
	}

	public DoubleKlondikeGame() {
		super(2);		
		registerActionHandler(SolitaireAction.GameAction.DEAL, new BaseDealer(
				new DealController(-1), UNDEALT_PILE_ID, DEALT_PILE_ID, CARDS_TO_DEAL));		
	}

	public DoubleKlondikeGame(DoubleKlondikeGame doubleKlondikeGame) {
		super(doubleKlondikeGame);
	}

	@Override
	public boolean checkWinner() {
		return fullTargetCheck();
	}

	@Override
	public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout settings) {
		setCardType(8, settings);
		return createLandscapeMap(settings);
	}

	/**
	 * Builds the landscape positions from three grids: nine columns for the tableau, ten top-row
	 * slots for the foundations and the dealt and undealt piles, and two rows. Row 0 is the top
	 * row and row 1 is the tableau row. The method is static so DoubleKlondike1Game can reuse it.
	 */
	public static HashMap<Integer, MapPoint> createLandscapeMap(
			SolitaireLayout settings) {
		HashMap<Integer, MapPoint> mapPoints = new HashMap<>();
		float horizontalSpacing = 1.1f * settings.getControlStripThickness();
		float verticalSpacing = 1.1f * settings.getControlStripThickness();
		int deckOffset = settings.getxScale(15);
		int cardOffset = settings.getxScale(10);
		int pileOffset = settings.getxScale(15);
		final float navBarSize;
		final float bottomPosition;
		// Layout 3 raises the bottom edge by the ad height on top of the scaled margin. Layout 4
		// uses only the margin. Any other value falls back to sizes based on the control strip and
		// the text height.
		switch (settings.getLayout()) {
		case 3:
			navBarSize = settings.getxScale(38);
			bottomPosition = settings.getyScale(10) + settings.getAdHeight();
			break;
		case 4:
			navBarSize = settings.getxScale(38);
			bottomPosition = settings.getyScale(10);
			break;
		default:
			navBarSize = 1.1f * settings.getControlStripThickness();
			bottomPosition = 1.1f * settings.getTextHeight();
			break;
		}

		// This is one card width plus pileOffset on each side, the same pileOffset the dealt pile
		// gets in its MapPoint. With getxScale(15) returning 15 and a card width of 70, it is 100.
		int netWidth = 2 * pileOffset + settings.getCardWidth();

		// Columns for the nine tableau piles
		Grid grid = c_2.i(c_2.h(9).setTotalSize(settings.getScreenWidth()),
				settings.getCardWidth(), navBarSize, horizontalSpacing);
		int[] columnGuide = grid.setGridSpaceModifier(
				Grid.GridSpaceModifier.ALL_OBJECTS).get();
		// Columns for the top row: eight foundations, dealt and undealt pile
		int[] topGuide = c_2.A(c_2.j(c_2.h(10)
				.setTotalSize(settings.getScreenWidth())
				.setDefaultObjectSize(settings.getCardWidth()), 8, netWidth,
				navBarSize, horizontalSpacing), 7, Grid.MODIFIER.MULTIPLIER,
				2.0f, Grid.GridSpaceModifier.ALL_OBJECTS);

		// Two rows span the screen height, and the space at index 0 is fixed at 0.3 of a card
		// height; a card 100 pixels tall gives 30.
		int[] rowGuide = c_2.i(c_2.h(2)
				.setTotalSize(settings.getScreenHeight()),
				settings.getCardHeight(), bottomPosition, verticalSpacing)
				.setSpaceModifier(0, Grid.MODIFIER.FIXED,
						0.3f * (float) settings.getCardHeight())
				.setGridSpaceModifier(Grid.GridSpaceModifier.ALL_BOTTOM).get();

		// Tableau piles 1-9
		Integer puckIndex = 1;
		int puckOffset = cardOffset;
		// Every tableau pile sits on row 1 in its own column with the same offsets. Each call's
		// returned index is passed into the next call.
		puckIndex = c_2.D(new MapPoint(columnGuide[0], rowGuide[1],
				0, deckOffset), puckOffset, mapPoints, puckIndex, 2);
		puckIndex = c_2.D(new MapPoint(columnGuide[1], rowGuide[1],
				0, deckOffset), puckOffset, mapPoints, puckIndex, 3);
		puckIndex = c_2.D(new MapPoint(columnGuide[2], rowGuide[1],
				0, deckOffset), puckOffset, mapPoints, puckIndex, 4);
		puckIndex = c_2.D(new MapPoint(columnGuide[3], rowGuide[1],
				0, deckOffset), puckOffset, mapPoints, puckIndex, 5);
		puckIndex = c_2.D(new MapPoint(columnGuide[4], rowGuide[1],
				0, deckOffset), puckOffset, mapPoints, puckIndex, 6);
		puckIndex = c_2.D(new MapPoint(columnGuide[5], rowGuide[1],
				0, deckOffset), puckOffset, mapPoints, puckIndex, 7);
		puckIndex = c_2.D(new MapPoint(columnGuide[6], rowGuide[1],
				0, deckOffset), puckOffset, mapPoints, puckIndex, 8);
		puckIndex = c_2.D(new MapPoint(columnGuide[7], rowGuide[1],
				0, deckOffset), puckOffset, mapPoints, puckIndex, 9);

		// Foundation piles 12-19
		mapPoints.put(c_2.D(new MapPoint(columnGuide[8], rowGuide[1],
				0, deckOffset), puckOffset, mapPoints, puckIndex, 12),
				new MapPoint(topGuide[0], rowGuide[0], 0, 0));
		// Foundations 13-19 take topGuide slots 1-7 on the top row with zero offsets. Slot 8 goes
		// to the dealt pile and slot 9 to the undealt pile.
		mapPoints.put(13, new MapPoint(topGuide[1], rowGuide[0], 0, 0));
		mapPoints.put(14, new MapPoint(topGuide[2], rowGuide[0], 0, 0));
		mapPoints.put(15, new MapPoint(topGuide[3], rowGuide[0], 0, 0));
		mapPoints.put(16, new MapPoint(topGuide[4], rowGuide[0], 0, 0));
		mapPoints.put(17, new MapPoint(topGuide[5], rowGuide[0], 0, 0));
		mapPoints.put(18, new MapPoint(topGuide[6], rowGuide[0], 0, 0));
		mapPoints.put(19, new MapPoint(topGuide[7], rowGuide[0], 0, 0));

		// Dealt and undealt piles
		mapPoints.put(DEALT_PILE_ID, new MapPoint(topGuide[8],
				rowGuide[0], pileOffset, 0));
		// The undealt pile takes the last top slot with no offsets. Of the top-row piles, only the
		// dealt pile's MapPoint carries a nonzero offset.
		mapPoints.put(UNDEALT_PILE_ID, new MapPoint(topGuide[9],
				rowGuide[0], 0, 0));

		return mapPoints;
	}

	@Override
	public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout settings) {
		setCardType(14, settings);
		return createPortraitMap(this, settings);
	}

	/**
	 * Builds the portrait positions. freecellGame is only passed on to getPortraitYArray, whose
	 * three y values are used as index 0 for the foundations, 1 for the tableau and 2 for the
	 * dealt and undealt piles.
	 */
	public static HashMap<Integer, MapPoint> createPortraitMap(
			final SolitaireGame freecellGame, SolitaireLayout settings) {
		HashMap<Integer, MapPoint> mapPoints = new HashMap<>();
		int vmirror = settings.getyScale(12);
		int deckOffset = settings.getxScale(15);
		Grid grid = c_2.i(c_2.h(9).setTotalSize(settings.getScreenWidth()),
				settings.getCardWidth(), 0.0f, 0.0f);
		int[] columnGuide = grid.setGridSpaceModifier(
				Grid.GridSpaceModifier.ALL_OBJECTS).get();
		// Despite its name, this array is used as the first MapPoint coordinate: eight slots
		// across the screen width, one per foundation along yGuide[0].
		int[] rowGuide = c_2.z(c_2.h(8).setTotalSize(settings.getScreenWidth()),
				settings.getCardWidth(), 0.0f, 0.0f,
				Grid.GridSpaceModifier.ALL_OBJECTS);

		int[] yGuide = settings.getPortraitYArray(freecellGame, 3,
				SolitaireLayout.PortStyle.NORMAL);
		// Tableau piles 1-9 take the nine columns in order, each with vmirror as its fourth
		// MapPoint value.
		mapPoints.put(1, new MapPoint(columnGuide[0], yGuide[1], 0, vmirror));
		mapPoints.put(2, new MapPoint(columnGuide[1], yGuide[1], 0, vmirror));
		mapPoints.put(3, new MapPoint(columnGuide[2], yGuide[1], 0, vmirror));
		mapPoints.put(4, new MapPoint(columnGuide[3], yGuide[1], 0, vmirror));
		mapPoints.put(5, new MapPoint(columnGuide[4], yGuide[1], 0, vmirror));
		mapPoints.put(6, new MapPoint(columnGuide[5], yGuide[1], 0, vmirror));
		mapPoints.put(7, new MapPoint(columnGuide[6], yGuide[1], 0, vmirror));
		mapPoints.put(8, new MapPoint(columnGuide[7], yGuide[1], 0, vmirror));
		mapPoints.put(9, new MapPoint(columnGuide[8], yGuide[1], 0, vmirror));
		mapPoints.put(12, new MapPoint(rowGuide[0], yGuide[0], 0, 0));
		mapPoints.put(13, new MapPoint(rowGuide[1], yGuide[0], 0, 0));
		mapPoints.put(14, new MapPoint(rowGuide[2], yGuide[0], 0, 0));
		mapPoints.put(15, new MapPoint(rowGuide[3], yGuide[0], 0, 0));
		mapPoints.put(16, new MapPoint(rowGuide[4], yGuide[0], 0, 0));
		mapPoints.put(17, new MapPoint(rowGuide[5], yGuide[0], 0, 0));
		mapPoints.put(18, new MapPoint(rowGuide[6], yGuide[0], 0, 0));
		mapPoints.put(19, new MapPoint(rowGuide[7], yGuide[0], 0, 0));
		// In mirror mode the undealt pile moves from column 7 to column 1. The dealt pile stays in
		// column 4 with its deckOffset in both modes.
		if (settings.isMirrorMode()) {
			mapPoints.put(UNDEALT_PILE_ID, new MapPoint(columnGuide[1],
					yGuide[2], 0, 0));
			mapPoints.put(DEALT_PILE_ID, new MapPoint(columnGuide[4], yGuide[2],
					deckOffset, 0));
		} else {
			mapPoints.put(DEALT_PILE_ID, new MapPoint(columnGuide[4], yGuide[2],
					deckOffset, 0));
			mapPoints.put(UNDEALT_PILE_ID, new MapPoint(columnGuide[7],
					yGuide[2], 0, 0));
		}
		return mapPoints;
	}

	@Override
	public void autoPlay(ArrayList<Move> moveList) {
		// Uses KlondikeGame's pile-type list, so editing that list changes auto-play here as well.
		AutoPlay.autoPlay(this, moveList, KlondikeGame.AUTOPLAY_PILE_TYPES);
	}

	@Override
	public SolitaireGame copy() {
		return new DoubleKlondikeGame(this);
	}

	@Override
	public ScoreManager createScoreManager() {
		BaseDealer dealer = (BaseDealer) getActionHandler(SolitaireAction.GameAction.DEAL);
		// Casts the DEAL handler registered in the constructor; a handler of another type would
		// throw ClassCastException here.
		return new BaseScoreManager(dealer.getDealController());
	}

	@Override
	public boolean isCardNeeded(Card card) {
		return AutoPlay.goodMoveBaseOrBasePlusOneRankUpSuitAlternate(this, card, 4);
	}

	@Override
	public void setupPiles() {
		// Tableau piles 1-9: every card except the top one starts locked
		for (int i = 1; i <= 9; i++) {
			addPile(new KlondikePile(cardDeck.deal(i), i));
			// For pile i, indices i-2 down to 0 are locked, so only index i-1 stays open. Pile 9
			// locks 8 cards and pile 1 locks none.
			for (int j = i-2; j >= 0; j--) {
				getPile(i).get(j).lockCard();
			}
		}
		// Starts with three cards dealt. Unlike the one-card game, no visible-card cap is set
		// here.
		addPile(new DealtPile(cardDeck.deal(CARDS_TO_DEAL), DEALT_PILE_ID));
		// Tags this pile with the same DEAL action that the constructor registers the BaseDealer
		// under.
		addPile(new UnDealtPile(cardDeck.deal(100), UNDEALT_PILE_ID))
				.setSolitaireAction(SolitaireAction.GameAction.DEAL);
		// Ids 12-19 give eight foundations, matching the keys both map builders use. Each pile
		// gets setUniqueSuit(false) before it is added.
		for (int i = 12; i <= 19; i++) {		
			Pile pile = PileFactory.get(Pile.PileType.FOUNDATION_PILE, null, i);
			FoundationPile foundationPile = (FoundationPile) pile;
			foundationPile.setUniqueSuit(false);
			addPile(pile);
		}
	}
}
