/*
 * Sets up and lays out a 3x3 block of nine piles at ids 1–9, each built with a preset card. Eight
 * single-card piles at ids 10–17 sit in two columns beside the block, with a dealt pile at id 18
 * and an undealt pile at id 19. A BaseDealer registered in the constructor moves one card per deal
 * from 19 to 18, and its DealController is reused for scoring. Empty SULTAN piles are refilled one
 * move per playCompulsiveMoves call, from the dealt pile first. Both layout maps key their
 * positions by these same ids.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitairesdk.Grid;
import com.telvorix.solitairesdk.basegame.DealController;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.basegame.dealers.BaseDealer;
import com.telvorix.solitairesdk.basegame.scoring.BaseScoreManager;
import com.telvorix.solitairesdk.basegame.scoring.ScoreManager;
import com.telvorix.solitairesdk.piles.DealtOnePile;
import com.telvorix.solitairesdk.piles.KlondikeUnDealtPile;
import com.telvorix.solitairesdk.piles.LockedPile;
import com.telvorix.solitairesdk.piles.SultanAceTargetPile;
import com.telvorix.solitairesdk.piles.SultanPile;
import com.telvorix.solitairesdk.piles.SultanTargetPile;

import java.util.HashMap;

public class SultanGame extends SolitaireGame {

	/**
	 * Must match the ids given to the DealtOnePile and KlondikeUnDealtPile in setupPiles, and keys
	 * 18 and 19 in both layout maps.
	 */
	private static final int DEALT_PILE_ID = 18;
	private static final int UNDEALT_PILE_ID = 19;
	/**
	 * Passed to the DealController that the dealer and the score manager share.
	 */
	private static int MAX_DEAL_COUNT = 3;

	public SultanGame() {
		super(2);
        registerActionHandler(SolitaireAction.GameAction.DEAL,
                new BaseDealer(new DealController(MAX_DEAL_COUNT), UNDEALT_PILE_ID, DEALT_PILE_ID, 1));
	}

	public SultanGame(SultanGame game) {
		super(game);
	}

	@Override
	public int helpPointer() {
		return 2130903336;
	}

	@Override
	public boolean checkWinner() {
		// Target piles are counted as the loop goes rather than assumed to be eight, so the test
		// follows whatever setupPiles builds. With no target piles it returns true, since 0 equals
		// 0.
		int count = 0;
		int numTargetPiles = 0;
		for (Pile pile : pileList) {
			if (pile instanceof SultanTargetPile) {
				++numTargetPiles;
				// A SultanTargetPile counts as full at 13 cards and a SultanAceTargetPile at 12.
				// Every other pile, including the LockedPile, is skipped.
				if (pile.size() == 13) {
					++count;
				}
			} else if (pile instanceof SultanAceTargetPile) {
				++numTargetPiles;
				if (pile.size() == 12) {
					++count;
				}

			}
		}
		// setupPiles adds seven SultanTargetPiles and one SultanAceTargetPile, so all 8 must be
		// full for a win.
		return (count == numTargetPiles);
	}

	@Override
	public SolitaireGame copy() {
		return new SultanGame(this);
	}

	@Override
	public ScoreManager createScoreManager() {
		// Assumes getDealer returns the BaseDealer registered in the constructor. Any other dealer
		// type would throw ClassCastException.
		return new BaseScoreManager(((BaseDealer) getDealer()).getDealController());
	}

	@Override
	public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout solitaireLayout) {
		setCardType(12, solitaireLayout);
		HashMap<Integer, MapPoint> hashMap = new HashMap<>();
		float topMargin;
		float rightMargin;
		final int layout = solitaireLayout.getLayout();
		// The layout code picks the margins. Code 3 uses the ad height on top and 0.2 strip on the
		// right, 4 uses 0.3 strip for both, and any other code uses the text height and a full
		// strip.
		switch (layout) {
		case 3:
			topMargin = solitaireLayout.getAdHeight();
			rightMargin = solitaireLayout.getControlStripThickness() * 0.2f;
			break;
		case 4:
			topMargin = solitaireLayout.getControlStripThickness() * 0.3f;
			rightMargin = solitaireLayout.getControlStripThickness() * 0.3f;
			break;
		default:
			topMargin = solitaireLayout.getTextHeight();
			rightMargin = solitaireLayout.getControlStripThickness();
		}
		// Four evenly spaced rows over the screen height, used by the two outer columns of single
		// piles.
		final Grid yGrid = new Grid();
		yGrid.setNumberOfObjects(4).setTotalSize(solitaireLayout.getScreenHeight()).setDefaultObjectSize(solitaireLayout.getCardHeight())
				.setLeftOrTopPadding(topMargin).setRightOrBottomPadding(rightMargin).setGridSpaceModifier(Grid.GridSpaceModifier.EVEN);
		final int[] yCoords = yGrid.get();
		
		// Two columns over the middle two thirds of the width, starting at one sixth, with two
		// strips of right padding. The 3x3 block is fitted between them.
		final Grid xGrid = new Grid();
		xGrid.setNumberOfObjects(2).setTotalSize((solitaireLayout.getScreenWidth() / 3) * 2).setDefaultObjectSize(solitaireLayout.getCardWidth())
				.setStartPos(solitaireLayout.getScreenWidth() / 6).setLeftOrTopPadding(0).setRightOrBottomPadding(solitaireLayout.getControlStripThickness() * 2)
				.setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS);
		int[] xCoords = xGrid.get();
		
		
		final int between = (int) (solitaireLayout.getCardWidth() * 0.2f);
		// height2 runs from the top of row 0 to the bottom of row 3, and pad2 takes half the slack
		// beyond three card heights, less between. Example: rows 0 and 3 at 50 and 350 with a card
		// 100 high and 80 wide give between 16, height2 400 and pad2 round(50 - 16) = 34. That
		// leaves 400 - 300 - 68 = 32, twice between, for the gaps.
		final int height2 = (yCoords[3] + solitaireLayout.getCardHeight()) - yCoords[0];
		final int pad2 = Math.round((height2 - (solitaireLayout.getCardHeight() * 3)) * 0.5f - between);
		// The same split is made across the width, from the left column's left edge to the right
		// column's right edge.
		final int width2 = (xCoords[1] - xCoords[0]) + solitaireLayout.getCardWidth();
		final int pad3 = Math.round((width2 - (solitaireLayout.getCardWidth() * 3)) * 0.5f - between);

		final Grid yGrid2 = new Grid();
		yGrid2.setNumberOfObjects(3).setTotalSize(height2).setStartPos(yCoords[0]).setDefaultObjectSize(solitaireLayout.getCardHeight()).setLeftOrTopPadding(pad2)
				.setRightOrBottomPadding(pad2).setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS);
		final int[] yCoords2 = yGrid2.get();

		final Grid xGrid2 = new Grid();
		xGrid2.setNumberOfObjects(3).setTotalSize(width2).setStartPos(xCoords[0]).setDefaultObjectSize(solitaireLayout.getCardWidth()).setLeftOrTopPadding(pad3)
				.setRightOrBottomPadding(pad3).setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS);
		final int[] xCoords2 = xGrid2.get();
		
		// One slot from the right column to the screen's right edge, with a card width of left
		// padding. It holds the dealt and undealt piles.
		final Grid xGrid3 = new Grid();
		xGrid3.setNumberOfObjects(1).setTotalSize(solitaireLayout.getScreenWidth() - (xCoords[1] + solitaireLayout.getCardWidth()))
				.setStartPos(xCoords[1]).setDefaultObjectSize(solitaireLayout.getCardWidth()).setLeftOrTopPadding(solitaireLayout.getCardWidth())
				.setRightOrBottomPadding(0).setGridSpaceModifier(Grid.GridSpaceModifier.EVEN);
		final int[] xCoords3 = xGrid3.get();

		// Block mapping: column 0 holds ids 1–3 top to bottom and column 2 holds 4–6. The middle
		// column has 8 on top, 9 in the centre and 7 at the bottom.
		hashMap.put(1, new MapPoint(xCoords2[0], yCoords2[0]));
		hashMap.put(2, new MapPoint(xCoords2[0], yCoords2[1]));
		hashMap.put(3, new MapPoint(xCoords2[0], yCoords2[2]));
		hashMap.put(4, new MapPoint(xCoords2[2], yCoords2[0]));
		hashMap.put(5, new MapPoint(xCoords2[2], yCoords2[1]));
		hashMap.put(6, new MapPoint(xCoords2[2], yCoords2[2]));
		hashMap.put(7, new MapPoint(xCoords2[1], yCoords2[2]));
		hashMap.put(8, new MapPoint(xCoords2[1], yCoords2[0]));
		hashMap.put(9, new MapPoint(xCoords2[1], yCoords2[1]));
		// Ids 10–13 fill the left column's four rows, and 14–17 fill the right column's.
		hashMap.put(10, new MapPoint(xCoords[0], yCoords[0]));
		hashMap.put(11, new MapPoint(xCoords[0], yCoords[1]));
		hashMap.put(12, new MapPoint(xCoords[0], yCoords[2]));
		hashMap.put(13, new MapPoint(xCoords[0], yCoords[3]));

		hashMap.put(14, new MapPoint(xCoords[1], yCoords[0]));
		hashMap.put(15, new MapPoint(xCoords[1], yCoords[1]));
		hashMap.put(16, new MapPoint(xCoords[1], yCoords[2]));
		hashMap.put(17, new MapPoint(xCoords[1], yCoords[3]));

		// Dealt pile 18 goes in row 2, and undealt pile 19 sits above it in row 1.
		hashMap.put(18, new MapPoint(xCoords3[0], yCoords[2]));


		hashMap.put(19, new MapPoint(xCoords3[0], yCoords[1]));

		return hashMap;
	}

	@Override
	public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout solitaireLayout) {
		setCardType(12, 0, solitaireLayout);
		HashMap<Integer, MapPoint> hashMap = new HashMap<>();
		float topMargin;
		final int layout = solitaireLayout.getLayout();
		// Layout 5 adds the ad height to the text height on top, 6 uses 1.1 strips, and all others
		// use the text height alone.
		switch (layout) {
		case 5:
			topMargin = solitaireLayout.getTextHeight() + solitaireLayout.getAdHeight();
			break;
		case 6:
			topMargin = solitaireLayout.getControlStripThickness() * 1.1f;
			break;
		default:
			topMargin = solitaireLayout.getTextHeight();
		}
		final Grid yGrid1 = new Grid();
		final Grid xGrid1 = new Grid();
        final Grid yGrid2 = new Grid();
        final Grid xGrid2 = new Grid();
        // Five rows: rows 0–3 hold the single piles and the block, and row 4 holds the dealt and
        // undealt piles.
        yGrid1.setNumberOfObjects(5).setTotalSize(solitaireLayout.getScreenHeight()).setDefaultObjectSize(solitaireLayout.getCardHeight())
				.setLeftOrTopPadding(topMargin).setRightOrBottomPadding(solitaireLayout.getControlStripThickness()).setGridSpaceModifier(Grid.GridSpaceModifier.EVEN)
                .setSpaceModifier(3, Grid.MODIFIER.MULTIPLIER, 3.0f);

        xGrid1.setNumberOfObjects(2).setTotalSize(solitaireLayout.getScreenWidth()).setDefaultObjectSize(solitaireLayout.getCardWidth())
				.setLeftOrTopPadding(solitaireLayout.getControlStripThickness() * 1.1f).setRightOrBottomPadding(solitaireLayout.getControlStripThickness() * 1.1f)
				.setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS);
		// Both outer grids are read before the block grids are built, because height2 and width2
		// come from their coordinates.
		final int[] xCoords1 = xGrid1.get();
		final int[] yCoords1 = yGrid1.get();

		final int between = (int) (solitaireLayout.getCardWidth() * 0.2f);
		// Same block sizing as in the landscape map, measured on rows 0–3 and the two portrait
		// columns.
		final int height2 = (yCoords1[3] + solitaireLayout.getCardHeight()) - yCoords1[0];
		final int pad2 = Math.round((height2 - (solitaireLayout.getCardHeight() * 3)) * 0.5f - between);

        yGrid2.setNumberOfObjects(3).setTotalSize(height2).setStartPos(yCoords1[0]).setDefaultObjectSize(solitaireLayout.getCardHeight()).setLeftOrTopPadding(pad2)
				.setRightOrBottomPadding(pad2).setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS);
		final int width2 = (xCoords1[1] - xCoords1[0]) + solitaireLayout.getCardWidth();
		final int pad3 = Math.round((width2 - (solitaireLayout.getCardWidth() * 3)) * 0.5f - between);		

        xGrid2.setNumberOfObjects(3).setTotalSize(width2).setStartPos(xCoords1[0]).setDefaultObjectSize(solitaireLayout.getCardWidth()).setLeftOrTopPadding(pad3)
				.setRightOrBottomPadding(pad3).setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS);
		final int[] yCoords2 = yGrid2.get();
		final int[] xCoords2 = xGrid2.get();

        hashMap.put(1, new MapPoint(xCoords2[0], yCoords2[0]));
		hashMap.put(2, new MapPoint(xCoords2[0], yCoords2[1]));
		hashMap.put(3, new MapPoint(xCoords2[0], yCoords2[2]));
		hashMap.put(4, new MapPoint(xCoords2[2], yCoords2[0]));
		hashMap.put(5, new MapPoint(xCoords2[2], yCoords2[1]));
		hashMap.put(6, new MapPoint(xCoords2[2], yCoords2[2]));
		hashMap.put(7, new MapPoint(xCoords2[1], yCoords2[2]));
		hashMap.put(8, new MapPoint(xCoords2[1], yCoords2[0]));
		hashMap.put(9, new MapPoint(xCoords2[1], yCoords2[1]));
		hashMap.put(10, new MapPoint(xCoords1[0], yCoords1[0]));
		hashMap.put(11, new MapPoint(xCoords1[0], yCoords1[1]));
		hashMap.put(12, new MapPoint(xCoords1[0], yCoords1[2]));
		hashMap.put(13, new MapPoint(xCoords1[0], yCoords1[3]));

		hashMap.put(14, new MapPoint(xCoords1[1], yCoords1[0]));
		hashMap.put(15, new MapPoint(xCoords1[1], yCoords1[1]));
		hashMap.put(16, new MapPoint(xCoords1[1], yCoords1[2]));
		hashMap.put(17, new MapPoint(xCoords1[1], yCoords1[3]));

		// Dealt pile 18 sits in row 4 under the block's left column, and undealt pile 19 sits
		// under its right column.
		hashMap.put(18, new MapPoint(xCoords2[0], yCoords1[4]));

		hashMap.put(19, new MapPoint(xCoords2[2], yCoords1[4]));

		return hashMap;
	}

	@Override
	public boolean playCompulsiveMoves() {
		// Stops at the first empty SULTAN pile that can be refilled and adds one move for it, so
		// each call adds at most one move and then returns true. False means no SULTAN pile is
		// empty or both sources are empty.
		for (Pile toadPilePile : pileList) {
			if (toadPilePile.getPileType() != Pile.PileType.SULTAN || toadPilePile.size() != 0) {
				continue;
            }
            Pile dealtPile = getPile(DEALT_PILE_ID);
            Pile undealtPile = getPile(UNDEALT_PILE_ID);
            // The dealt pile's top card is preferred. The undealt pile's top card is used only
            // when the dealt pile is empty, and that move passes false instead of true as its
            // first flag.
            if (dealtPile.size() > 0) {
				addMove(toadPilePile, dealtPile, dealtPile.getLastCard(), true, true, 2);
                return true;
			} else if (undealtPile.size() > 0) {
				addMove(toadPilePile, undealtPile, undealtPile.getLastCard(), false, true, 2);
                return true;
			}
		}
        return false;
	}

	@Override
	public void setupPiles() {
		Pile pile;
		// Seven SultanTargetPiles at ids 1–7 each start with a preset card from the deck. With ids
		// 8 and 9 they form the 3x3 block in both layout maps.
		pile = new SultanTargetPile(cardDeck.getCardbySuitAndRank(13, 4), 1);
		addPile(pile);

		pile = new SultanTargetPile(cardDeck.getCardbySuitAndRank(13, 2), 2);
		addPile(pile);

		pile = new SultanTargetPile(cardDeck.getCardbySuitAndRank(13, 1), 3);
		addPile(pile);

		pile = new SultanTargetPile(cardDeck.getCardbySuitAndRank(13, 4), 4);
		addPile(pile);

		pile = new SultanTargetPile(cardDeck.getCardbySuitAndRank(13, 2), 5);
		addPile(pile);

		pile = new SultanTargetPile(cardDeck.getCardbySuitAndRank(13, 1), 6);
		addPile(pile);

		pile = new SultanTargetPile(cardDeck.getCardbySuitAndRank(13, 3), 7);
		addPile(pile);

		// The single SultanAceTargetPile, which checkWinner treats as full at 12 cards. It is
		// followed by the LockedPile at the block's centre, which checkWinner ignores.
		pile = new SultanAceTargetPile(cardDeck.getCardbySuitAndRank(1, 3), 8);
		addPile(pile);

		pile = new LockedPile(cardDeck.getCardbySuitAndRank(13, 3), 9);
		addPile(pile);
		
		//PILE 10
		pile = new SultanPile(cardDeck.deal(1), 10);
		// Eight SultanPiles at ids 10–17 start with one card each and fill the left and right
		// columns of both maps.
		addPile(pile);
		
		//PILE 11
		pile = new SultanPile(cardDeck.deal(1), 11);
		addPile(pile);
		
		//PILE 12
		pile = new SultanPile(cardDeck.deal(1), 12);
		addPile(pile);
		
		//PILE 13
		pile = new SultanPile(cardDeck.deal(1), 13);
		addPile(pile);
		
		//PILE 14
		pile = new SultanPile(cardDeck.deal(1), 14);
		addPile(pile);
		
		//PILE 15
		pile = new SultanPile(cardDeck.deal(1), 15);
		addPile(pile);
		
		//PILE 16
		pile = new SultanPile(cardDeck.deal(1), 16);
		addPile(pile);
		
		//PILE 17
		pile = new SultanPile(cardDeck.deal(1), 17);
		addPile(pile);
		
		//PILE 18
		pile = new DealtOnePile(cardDeck.deal(1), 18);
		addPile(pile);

		pile = new KlondikeUnDealtPile(cardDeck.deal(100), 19);
		// The DEAL action ties the undealt pile to the constructor's BaseDealer, which moves one
		// card per deal onto pile 18.
		addPile(pile).setSolitaireAction(SolitaireAction.GameAction.DEAL);
	}
}
