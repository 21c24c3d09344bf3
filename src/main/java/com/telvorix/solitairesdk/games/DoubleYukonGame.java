/*
 * Sets up a Yukon variant with eight foundation piles (ids 1 to 8) and nine Yukon piles (ids 9 to
 * 17), and lays them out for landscape and portrait screens. setupPiles deals and locks the Yukon
 * piles, then turns off the unique-suit rule on every foundation. Winning, autoplay and whether a
 * card is needed are handed to fullTargetCheck, AutoPlay with YukonGame's pile types, and an
 * AutoPlay rule called with 4. Both map methods key their points by these same ids, so setupPiles
 * and the maps must change together.
 */
package com.telvorix.solitairesdk.games;

import com.lansano.otpublishers.headless.Internal.Helper.c_2;
import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.Grid;
import com.telvorix.solitairesdk.basegame.AutoPlay;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.piles.FoundationPile;
import com.telvorix.solitairesdk.piles.YukonPile;

import java.util.ArrayList;
import java.util.HashMap;

public class DoubleYukonGame extends SolitaireGame {
	
	/**
	 * Used by copy(); the game to copy is passed straight on to SolitaireGame's constructor.
	 */
	public DoubleYukonGame(DoubleYukonGame game) {
		super(game);
	}

	public DoubleYukonGame() {
		super(2);
	}

	@Override
	public SolitaireGame copy() {
		return new DoubleYukonGame(this);

	}

	@Override
	public int helpPointer() {
		return 2130903157;
	}

	@Override
	public void setupPiles() {
		// setup the foundation piles
		addPile(new FoundationPile(null, 1));
		addPile(new FoundationPile(null, 2));
		addPile(new FoundationPile(null, 3));
		addPile(new FoundationPile(null, 4));

		// Second group of four foundations. The landscape map puts these in the far-right column.
		addPile(new FoundationPile(null, 5));
		addPile(new FoundationPile(null, 6));
		addPile(new FoundationPile(null, 7));
		addPile(new FoundationPile(null, 8));

		// setup the yukon piles
		Pile p = new YukonPile(cardDeck.deal(4), 9);
		// Yukon pile k, from 9 to 17, locks its first k - 8 cards after it is added. Pile 9 gets 4
		// cards with 1 locked, pile 10 gets 9 with 2 locked, up to pile 17 with 16 cards and 9
		// locked. So every pile but the first keeps seven unlocked cards, and the deals total 4 +
		// 100 = 104 cards.
		addPile(p);
		p.get(0).lockCard();
		p = new YukonPile(cardDeck.deal(9), 10);
		addPile(p);
		p.get(0).lockCard();
		p.get(1).lockCard();

		p = new YukonPile(cardDeck.deal(10), 11);
		addPile(p);
		p.get(0).lockCard();
		p.get(1).lockCard();
		p.get(2).lockCard();

		p = new YukonPile(cardDeck.deal(11), 12);
		addPile(p);
		p.get(0).lockCard();
		p.get(1).lockCard();
		p.get(2).lockCard();
		p.get(3).lockCard();
		p = new YukonPile(cardDeck.deal(12), 13);
		addPile(p);
		p.get(0).lockCard();
		p.get(1).lockCard();
		p.get(2).lockCard();
		p.get(3).lockCard();
		p.get(4).lockCard();
		p = new YukonPile(cardDeck.deal(13), 14);
		addPile(p);
		p.get(0).lockCard();
		p.get(1).lockCard();
		p.get(2).lockCard();
		p.get(3).lockCard();
		p.get(4).lockCard();
		p.get(5).lockCard();
		p = new YukonPile(cardDeck.deal(14), 15);
		addPile(p);
		p.get(0).lockCard();
		p.get(1).lockCard();
		p.get(2).lockCard();
		p.get(3).lockCard();
		p.get(4).lockCard();
		p.get(5).lockCard();
		p.get(6).lockCard();
		p = new YukonPile(cardDeck.deal(15), 16);
		addPile(p);
		p.get(0).lockCard();
		p.get(1).lockCard();
		p.get(2).lockCard();
		p.get(3).lockCard();
		p.get(4).lockCard();
		p.get(5).lockCard();
		p.get(6).lockCard();
		p.get(7).lockCard();
		p = new YukonPile(cardDeck.deal(16), 17);
		addPile(p);
		p.get(0).lockCard();
		p.get(1).lockCard();
		p.get(2).lockCard();
		p.get(3).lockCard();
		p.get(4).lockCard();
		p.get(5).lockCard();
		p.get(6).lockCard();
		p.get(7).lockCard();
		p.get(8).lockCard();

		// CHANGES FOR DOUBLE YUKON GAME: Foundations do not need unique suits.
		for (Pile pile : pileList) {
			// This runs after all seventeen piles are added, so every foundation is reached. The
			// type check leaves the Yukon piles unchanged.
			if (pile.getPileType() == Pile.PileType.FOUNDATION_PILE) {
				((FoundationPile) pile).setUniqueSuit(false);
			}
		}
	}

	@Override
	public boolean checkWinner() {
		// The win test is fullTargetCheck from SolitaireGame; nothing here counts cards.
		return fullTargetCheck();
	}

	@Override
	public void autoPlay(ArrayList<Move> moveList) {
		// Autoplay reuses the pile types listed by YukonGame, so changing that list affects this
		// game too.
		AutoPlay.autoPlay(this, moveList, YukonGame.AUTOPLAY_PILE_TYPES);
	}

	@Override
	public boolean isCardNeeded(Card card) {
		// Whether a card is needed is decided entirely by this AutoPlay rule, called with the
		// argument 4.
		return AutoPlay.goodMoveBaseOrBasePlusOneRankUpSuitAlternate(this,
				card, 4);
	}

	@Override
	public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout layout) {
		setCardType(12, layout);
		HashMap<Integer, MapPoint> map = new HashMap<Integer, MapPoint>();
		int width = layout.getScreenWidth();
		int height = layout.getScreenHeight();
		float buttonThickness = 0;
		float controlStripThickness = 0;
		float startY = 0;
		float endY = 0;
		// Only the default case sets buttonThickness and controlStripThickness. Cases 3 and 4 take
		// both gaps from getyScale, and case 3 also adds the ad height to endY.
		switch (layout.getLayout()) {
		case 4:
			startY = layout.getyScale(0);
			endY = layout.getyScale(2);
			break;
		case 3:
			startY = layout.getyScale(0);
			int adHeight = layout.getAdHeight();
			endY = layout.getyScale(2) + adHeight;
			break;
		default:
			controlStripThickness = layout.getControlStripThickness();
			buttonThickness = layout.getTextHeight() * 1.1f;
			startY = controlStripThickness;
			endY = buttonThickness;
		}
		// ******************** Initialize Grids
		// *****************************************
		int[] gridX = c_2.i(c_2.h(11).setTotalSize(width),
				layout.getCardWidth(), 0, 0)
				.setGridSpaceModifier(Grid.GridSpaceModifier.EVEN).get();

		// Four rows hold the foundations stacked top to bottom. The gridX above spreads eleven
		// columns across the full width with no side margins.
		int[] gridY = c_2.i(c_2.h(4).setTotalSize(height),
				layout.getCardHeight(), endY, startY)
				.setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS).get();

		// Only the Yukon piles get the extra 0 and spacing arguments. Foundations use the plain
		// two-argument point.
		int spacing = layout.getyScale(15);
		// Foundations 1 to 4 fill column 0 and foundations 5 to 8 fill column 10, top to bottom.
		// Yukon piles 9 to 17 sit side by side on row 0 in columns 1 to 9.
		map.put(1, new MapPoint(gridX[0], gridY[0]));
		map.put(2, new MapPoint(gridX[0], gridY[1]));
		map.put(3, new MapPoint(gridX[0], gridY[2]));
		map.put(4, new MapPoint(gridX[0], gridY[3]));
		map.put(5, new MapPoint(gridX[10], gridY[0]));
		map.put(6, new MapPoint(gridX[10], gridY[1]));
		map.put(7, new MapPoint(gridX[10], gridY[2]));
		map.put(8, new MapPoint(gridX[10], gridY[3]));
		map.put(9, new MapPoint(gridX[1], gridY[0], 0, spacing));
		map.put(10, new MapPoint(gridX[2], gridY[0], 0, spacing));
		map.put(11, new MapPoint(gridX[3], gridY[0], 0, spacing));
		map.put(12, new MapPoint(gridX[4], gridY[0], 0, spacing));
		map.put(13, new MapPoint(gridX[5], gridY[0], 0, spacing));
		map.put(14, new MapPoint(gridX[6], gridY[0], 0, spacing));
		map.put(15, new MapPoint(gridX[7], gridY[0], 0, spacing));
		map.put(16, new MapPoint(gridX[8], gridY[0], 0, spacing));
		map.put(17, new MapPoint(gridX[9], gridY[0], 0, spacing));

		return map;
	}

	@Override
	public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout layout) {
		setCardType(14, layout);
		HashMap<Integer, MapPoint> map = new HashMap<Integer, MapPoint>();

		float startX = layout.getxScale(5);
		float endX = layout.getxScale(5);
		// Portrait passes a smaller getyScale value to the Yukon piles' points than landscape
		// does, 12 against 15.
		int spacing = layout.getyScale(12);

		int[] gridY = layout.getPortraitYArray(
				DoubleYukonGame.this, 2, SolitaireLayout.PortStyle.NORMAL);

		// fall back to a smaller card type when the rows would overlap
		if (gridY[1] - gridY[0] <= layout.getCardHeight() * 1.05f
				&& getCardType().getCardType() != 0) {
			// For example, a card height of 100 with rows at 40 and 140 gives a gap of 100, which
			// is under 105. So card type 0 is set and the rows are worked out again. The check
			// skips this when the card type is already 0.
			setCardType(14, 0, layout);
			gridY = layout.getPortraitYArray(
					DoubleYukonGame.this, 2, SolitaireLayout.PortStyle.NORMAL);
		}
		

		// gridX is worked out after any fallback, so it uses the card width of the final card
		// type.
		int[] gridX = calculateX(layout.getScreenWidth(), layout.getCardWidth(),
				9, startX, endX);

		// Foundations 1 to 4 take columns 0 to 3 and foundations 5 to 8 take columns 5 to 8 of row
		// 0, leaving column 4 free. Yukon piles 9 to 17 fill row 1 across all nine columns.
		map.put(1, new MapPoint(gridX[0], gridY[0]));
		map.put(2, new MapPoint(gridX[1], gridY[0]));
		map.put(3, new MapPoint(gridX[2], gridY[0]));
		map.put(4, new MapPoint(gridX[3], gridY[0]));
		map.put(5, new MapPoint(gridX[5], gridY[0]));
		map.put(6, new MapPoint(gridX[6], gridY[0]));
		map.put(7, new MapPoint(gridX[7], gridY[0]));
		map.put(8, new MapPoint(gridX[8], gridY[0]));

		map.put(9, new MapPoint(gridX[0], gridY[1], 0, spacing));
		map.put(10, new MapPoint(gridX[1], gridY[1], 0, spacing));
		map.put(11, new MapPoint(gridX[2], gridY[1], 0, spacing));
		map.put(12, new MapPoint(gridX[3], gridY[1], 0, spacing));
		map.put(13, new MapPoint(gridX[4], gridY[1], 0, spacing));
		map.put(14, new MapPoint(gridX[5], gridY[1], 0, spacing));
		map.put(15, new MapPoint(gridX[6], gridY[1], 0, spacing));
		map.put(16, new MapPoint(gridX[7], gridY[1], 0, spacing));
		map.put(17, new MapPoint(gridX[8], gridY[1], 0, spacing));
		return map;
	}

}
