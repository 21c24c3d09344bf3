/*
 * Sets up and lays out a game with seven tableau piles of seven cards (ids 1 to 7), a three-card
 * undealt pile (id 8) and four empty foundations (ids 9 to 12). A deal is handled by a
 * TableauDealer, which the no-argument constructor registers against the undealt pile. Piles 4 to
 * 7 start with some of their cards locked. The game is won when fullTargetCheck passes. Both
 * layout maps put the tableau on the second row, with foundations and the undealt pile above it.
 */
package com.telvorix.solitairesdk.games;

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
import com.telvorix.solitairesdk.basegame.dealers.TableauDealer;
import com.telvorix.solitairesdk.piles.ChinesePile;
import com.telvorix.solitairesdk.piles.UnDealtPile;

import java.util.ArrayList;
import java.util.HashMap;

public class ChineseGame extends SolitaireGame {

	public static final int UNDEALT_PILE_ID = 8;

	private static final Pile.PileType[] AUTOPLAY_PILE_TYPES = {Pile.PileType.CHINESE};

	public ChineseGame() {
		// A DEAL action on the undealt pile is routed to this TableauDealer, tied to
		// UNDEALT_PILE_ID.
		registerActionHandler(SolitaireAction.GameAction.DEAL, new TableauDealer(UNDEALT_PILE_ID, 1, 3));
	}

	public ChineseGame(ChineseGame game) {
		super(game);
	}


	@Override
	public void autoPlay(ArrayList<Move> moves) {
		AutoPlay.autoPlay(this, moves, AUTOPLAY_PILE_TYPES);
	}

	@Override
	public boolean checkWinner() {
		return fullTargetCheck();
	}

	@Override
	public SolitaireGame copy() {
		return new ChineseGame(this);
	}

	@Override
	public int getDefaultStripPosition(SolitaireLayout layout) {
		final int strip;
		// Mirror mode in landscape is checked first, so it gives strip 3 even when the layout
		// value is also 1.
		if (layout.isMirrorMode() && layout.isLandscape()) {
			strip = 3;
		} else if (layout.getLayout() == 1) {
			strip = 2;
		} else {
			strip = super.getDefaultStripPosition(layout);
		}
		return strip;
	}

	@Override
	public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout layout) {
		setCardType(6, layout);
		HashMap<Integer, MapPoint> points = new HashMap<Integer, MapPoint>();

		float spaceForPiles, leftMargin, topMargin, rowSpacing, firstRowGap;
		int hNormal;
		// Layouts 3 and 4 share margins, spacing and fan. Layout 3 also adds the ad height to the
		// top margin, sets score/time layout 28 and doubles the first row gap to 0.2 card height.
		// All other layouts scale from the control strip thickness.
		switch (layout.getLayout()) {
			case 4:
				leftMargin = layout.getxScale(45);
				spaceForPiles = layout.getxScale(12);
				topMargin = layout.getControlStripThickness() * .1f;
				rowSpacing = layout.getyScale(1);
				hNormal = layout.getyScale(18);
				firstRowGap = layout.getCardHeight() * .1f;
				break;

			case 3:
				leftMargin = layout.getxScale(45);
				spaceForPiles = layout.getxScale(12);
				topMargin = layout.getAdHeight() + layout.getControlStripThickness() * .1f;
				rowSpacing = layout.getyScale(1);
				hNormal = layout.getyScale(18);
				setScoreTimeLayout(28);
				firstRowGap = layout.getCardHeight() * .2f;
				break;
			default:
				leftMargin = layout.getControlStripThickness() * .8f;
				spaceForPiles = layout.getControlStripThickness() * .4f;
				topMargin = layout.getTextHeight() * 1.1f;
				rowSpacing = layout.getControlStripThickness() * .5f;
				hNormal = layout.getyScale(20);
				firstRowGap = layout.getCardHeight() * .2f;
		}

		// The chain yields the column x positions used below as cards[0] to cards[6], spread with
		// the EVEN grid modifier.
		int[] cards = c_2.i(
				c_2.h(7)
						.setTotalSize(layout.getScreenWidth()),
				layout.getCardWidth(), leftMargin, spaceForPiles)
				.setGridSpaceModifier(Grid.GridSpaceModifier.EVEN).get();

		// The chain yields the two row y positions. The first gap is fixed at firstRowGap and the
		// rest uses the ALL_BOTTOM modifier.
		int[] y = c_2.i(c_2.h(2)
						.setTotalSize(layout.getScreenHeight()),
				layout.getCardHeight(), topMargin, rowSpacing)
				.setSpaceModifier(0, Grid.MODIFIER.FIXED, firstRowGap)
				.setGridSpaceModifier(Grid.GridSpaceModifier.ALL_BOTTOM).get();


		points.put(1, new MapPoint(cards[0], y[1], 0, hNormal));
		points.put(2, new MapPoint(cards[1], y[1], 0, hNormal));
		points.put(3, new MapPoint(cards[2], y[1], 0, hNormal));
		points.put(4, new MapPoint(cards[3], y[1], 0, hNormal));

		points.put(5, new MapPoint(cards[4], y[1], 0, hNormal));
		points.put(6, new MapPoint(cards[5], y[1], 0, hNormal));
		points.put(7, new MapPoint(cards[6], y[1], 0, hNormal));

		// In landscape the undealt pile sits at column 5 of the top row and the foundations at
		// columns 0 to 3, leaving columns 4 and 6 empty.
		points.put(8, new MapPoint(cards[5], y[0], 0, 0));

		points.put(9, new MapPoint(cards[0], y[0], 0, 0));
		points.put(10, new MapPoint(cards[1], y[0], 0, 0));
		points.put(11, new MapPoint(cards[2], y[0], 0, 0));
		points.put(12, new MapPoint(cards[3], y[0], 0, 0));

		return points;

	}

	@Override
	public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout layout) {
		setCardType(4, layout);

		HashMap<Integer, MapPoint> points = new HashMap<Integer, MapPoint>();

		int hFanTableau;

		float spaceForPiles = layout.getxScale(2);
		float leftMargin = layout.getxScale(2);

		// Layouts 5 and 6 fan the tableau slightly tighter than the default 20.
		switch (layout.getLayout()) {
			case 5:
				hFanTableau = layout.getyScale(18);
				break;
			case 6:
				hFanTableau = layout.getyScale(17);
				break;
			default:
				hFanTableau = layout.getyScale(20);
				break;
		}

		int[] y = layout.getPortraitYArray(this, 2,
				SolitaireLayout.PortStyle.NORMAL);

		int[] cards = calculateX(layout.getScreenWidth(),
				layout.getCardWidth(), 7, leftMargin, spaceForPiles);

		points.put(1, new MapPoint(cards[0], y[1], 0, hFanTableau));
		points.put(2, new MapPoint(cards[1], y[1], 0, hFanTableau));
		points.put(3, new MapPoint(cards[2], y[1], 0, hFanTableau));
		points.put(4, new MapPoint(cards[3], y[1], 0, hFanTableau));

		points.put(5, new MapPoint(cards[4], y[1], 0, hFanTableau));
		points.put(6, new MapPoint(cards[5], y[1], 0, hFanTableau));
		points.put(7, new MapPoint(cards[6], y[1], 0, hFanTableau));

		// In portrait the undealt pile moves to column 6, the far right of the top row.
		points.put(8, new MapPoint(cards[6], y[0], 0, 0));

		// foundation
		points.put(9, new MapPoint(cards[0], y[0], 0, 0));
		points.put(10, new MapPoint(cards[1], y[0], 0, 0));
		points.put(11, new MapPoint(cards[2], y[0], 0, 0));
		points.put(12, new MapPoint(cards[3], y[0], 0, 0));

		return points;
	}

	@Override
	public boolean isCardNeeded(Card card) {
		return AutoPlay.goodMoveBaseOrBasePlusOneRankUpSuitAlternate(this, card, 2);
	}

	@Override
	public int helpPointer() {
		return 2130903113;
	}

	@Override
	public void setupPiles() {
		// tableau piles
		addPile(new ChinesePile(cardDeck.deal(7), 1));
		addPile(new ChinesePile(cardDeck.deal(7), 2));
		addPile(new ChinesePile(cardDeck.deal(7), 3));
		Pile pile4 = new ChinesePile(cardDeck.deal(7), 4);
		addPile(pile4);

		// lock cards in tableau pile
		for (int x = 0; x < 3; x++) {
			// Pile n (for n from 4 to 7) locks the cards at indices 0 to n-2, so pile 4 locks 3
			// cards and pile 7 locks 6. Piles 1 to 3 lock none.
			pile4.get(x).lockCard();
		}

		// lock 4
		Pile pile5 = new ChinesePile(cardDeck.deal(7), 5);
		addPile(pile5);
		for (int i = 0; i < 4; i++) {
			pile5.get(i).lockCard();
		}

		// lock 5
		Pile pile6 = new ChinesePile(cardDeck.deal(7), 6);
		addPile(pile6);
		for (int i = 0; i < 5; i++) {
			pile6.get(i).lockCard();
		}

		// lock 6
		Pile pile7 = new ChinesePile(cardDeck.deal(7), 7);
		addPile(pile7);
		for (int i = 0; i < 6; i++) {
			pile7.get(i).lockCard();
		}

		// undealt pile
		addPile(new UnDealtPile(cardDeck.deal(3), 8))
				.setSolitaireAction(SolitaireAction.GameAction.DEAL);


		// foundation piles
		addPile(Pile.PileType.FOUNDATION_PILE, 0, 9, 10, 11, 12);

	}
}
