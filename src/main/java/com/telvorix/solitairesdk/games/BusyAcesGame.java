/*
 * Sets up a SolitaireGame, built with the argument 2, that has eight foundations, twelve one-card
 * tableau piles, an undealt stock and a one-card dealt pile, and places them for landscape and
 * portrait screens. The constructor registers a BaseDealer under the DEAL action. setupPiles binds
 * the stock to that action, and createScoreManager reads the dealer's DealController back. Pile
 * IDs tie the pieces together: setupPiles creates piles under the same IDs that each map method
 * positions, 1 to 8 for foundations, 9 to 20 for the tableau, then 21 and 22.
 */
package com.telvorix.solitairesdk.games;

import com.lansano.otpublishers.headless.Internal.Helper.c_2;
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
import com.telvorix.solitairesdk.piles.FoundationPile;

import java.util.HashMap;

public class BusyAcesGame extends SolitaireGame {

    /**
     * The tableau ends at ID 9 + 11 = 20, so the stock and dealt pile take the next two IDs with
     * no gap.
     */
    private static final int UNDEALT_ID = 21;
    private static final int DEALT_ID = 22;
    private static final int FOUNDATIONS_FIRST_ID = 1;
    private static final int NUMBER_OF_FOUNDATIONS = 8;
    private static final int NUMBER_OF_TABLEAU_PILES = 12;
    /**
     * This is 1 + 8 = 9. Changing NUMBER_OF_FOUNDATIONS shifts every tableau ID, and both maps use
     * these IDs.
     */
    private static final int TABLEAU_FIRST_ID = FOUNDATIONS_FIRST_ID + NUMBER_OF_FOUNDATIONS;
    public static final int MAX_DEALS = 1;
    /**
     * Used as the card count for both the DealController and the BaseDealer.
     */
    public static final int MAX_CARDS_PER_DEAL = 1;

    public BusyAcesGame() {
        super(2);
        // The dealer moves cards from pile UNDEALT_ID to DEALT_ID. It is registered here so that
        // createScoreManager can fetch it later by the DEAL action.
        BaseDealer dealAction = new BaseDealer(
                new DealController(MAX_CARDS_PER_DEAL),
                UNDEALT_ID,
                DEALT_ID,
                MAX_CARDS_PER_DEAL);
        registerActionHandler(SolitaireAction.GameAction.DEAL, dealAction);
    }

    @Override
    public boolean checkWinner() {
        // Win detection is left entirely to the base class's fullTargetCheck.
        return this.fullTargetCheck();
    }

    @Override
    public SolitaireGame copy() {
        // The private copy constructor only forwards to the base one, since BusyAcesGame keeps no
        // instance fields of its own.
        return new BusyAcesGame(this);
    }

    @Override
    public ScoreManager createScoreManager() {
        // The cast relies on the DEAL handler being the BaseDealer registered by the public
        // constructor, so the score manager shares that dealer's DealController.
        BaseDealer dealer = (BaseDealer) this.getActionHandler(SolitaireAction.GameAction.DEAL);
        return new BaseScoreManager(dealer.getDealController());
    }

    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout layout) {
        // Card type is set from the foundation count before any card width or height below is
        // read.
        setCardType(NUMBER_OF_FOUNDATIONS, layout);
        int[] centerX, tableX, tableY, cellX, cellY;
        MapPoint fpTemp, tbTemp, cellTemp;
        // With a card width of 120, cellPadAndy is 20 and tableAndy is 15, so cellHor = 360 + 45 =
        // 405. That is three cards plus three tableau gaps, used as centerX's fixed space at index
        // 1.
        float cellPadAndy = (layout.getCardWidth() / 6f);
        float tableAndy = (layout.getCardWidth() / 8f);
        float cellHor = (layout.getCardWidth()) * 3 + tableAndy * 3;

        // When getLayout() returns 3, the foundations' top padding also includes the ad height.
        float fpPadTop = layout.getyScale(5);
        if (layout.getLayout() == 3) {
            fpPadTop = layout.getAdHeight() + layout.getyScale(5);
        }
        centerX = c_2.h(4).setTotalSize(layout.getScreenWidth()).setDefaultObjectSize(layout.getCardWidth())
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_TOP).setRightOrBottomPadding(layout.getControlStripThickness() * 1.5f).
                setSpaceModifier(1, Grid.MODIFIER.FIXED, cellHor).setSpaceModifier(Grid.MODIFIER.FIXED, 0, 0, 2).get();
        // The left padding is the midpoint between the centres of foundation columns 1 and 2,
        // minus half the width of four cards with three tableAndy gaps (2 card widths + 1.5
        // tableAndy). A four-column row spaced by tableAndy is therefore centred between those
        // columns.
        tableX = c_2.h(4).setTotalSize(layout.getScreenWidth()).setDefaultObjectSize(layout.getCardWidth())
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_BOTTOM).setLeftOrTopPadding(centerX[1] + (centerX[2] - centerX[1]) / 2f + layout.getCardWidth() / 2f - tableAndy * 1.5f - layout.getCardWidth() * 2)
                .setSpaceModifier(Grid.MODIFIER.FIXED, tableAndy, 0, 1, 2).get();
        cellY = c_2.h(4).setTotalSize(layout.getScreenHeight()).setDefaultObjectSize(layout.getCardHeight())
                .setGridSpaceModifier(Grid.GridSpaceModifier.EVEN).setSpaceModifier(1, Grid.MODIFIER.FIXED, cellPadAndy).setLeftOrTopPadding(fpPadTop)
                .setSpaceModifier(Grid.MODIFIER.FIXED, layout.getCardHeight() / 2f, 0, 2).get();
        tableY = c_2.h(4).setTotalSize(layout.getScreenHeight()).setDefaultObjectSize(layout.getCardHeight())
                .setGridSpaceModifier(Grid.GridSpaceModifier.EVEN).setSpaceModifier(Grid.MODIFIER.FIXED, cellPadAndy, 0, 1, 2).get();
        // Only cellX[0] and cellX[1] are read, for the stock and the dealt pile, with left padding
        // of 1.5 control-strip thicknesses.
        cellX = c_2.h(2).setTotalSize(layout.getScreenWidth()).setDefaultObjectSize(layout.getCardWidth())
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_BOTTOM).setLeftOrTopPadding(layout.getControlStripThickness() * 1.5f).setSpaceModifier(0, Grid.MODIFIER.FIXED, layout.getCardWidth() / 2f).get();

        HashMap<Integer, MapPoint> map = new HashMap<Integer, MapPoint>();
        // Foundations form two brackets. IDs 1 to 4 use centerX[1], [0], [0], [1] over rows 0 to
        // 3, and IDs 5 to 8 mirror them with centerX[2], [3], [3], [2].
        fpTemp = new MapPoint(centerX[1], cellY[0]);
        map.put(FOUNDATIONS_FIRST_ID, fpTemp);
        fpTemp = new MapPoint(centerX[0], cellY[1]);
        map.put(FOUNDATIONS_FIRST_ID + 1, fpTemp);
        fpTemp = new MapPoint(centerX[0], cellY[2]);
        map.put(FOUNDATIONS_FIRST_ID + 2, fpTemp);
        fpTemp = new MapPoint(centerX[1], cellY[3]);
        map.put(FOUNDATIONS_FIRST_ID + 3, fpTemp);
        fpTemp = new MapPoint(centerX[2], cellY[0]);
        map.put(FOUNDATIONS_FIRST_ID + 4, fpTemp);
        fpTemp = new MapPoint(centerX[3], cellY[1]);
        map.put(FOUNDATIONS_FIRST_ID + 5, fpTemp);
        fpTemp = new MapPoint(centerX[3], cellY[2]);
        map.put(FOUNDATIONS_FIRST_ID + 6, fpTemp);
        fpTemp = new MapPoint(centerX[2], cellY[3]);
        map.put(FOUNDATIONS_FIRST_ID + 7, fpTemp);

        // The tableau is shaped 2-4-4-2. IDs 9 and 10 take the middle columns of row 0, the loop
        // fills IDs 11 to 18 across rows 1 and 2, and IDs 19 and 20 take the middle columns of row
        // 3.
        tbTemp = new MapPoint(tableX[1], tableY[0]);
        map.put(TABLEAU_FIRST_ID, tbTemp);
        tbTemp = new MapPoint(tableX[2], tableY[0]);
        map.put(TABLEAU_FIRST_ID + 1, tbTemp);
        // tabID is post-incremented from 11 eight times, ending at 19, which matches the explicit
        // TABLEAU_FIRST_ID + 10 below.
        int tabID = TABLEAU_FIRST_ID + 2;
        for (int i = 0; i < 2; i++) {
            for (int j = 0; j < 4; j++) {
                tbTemp = new MapPoint(tableX[j], tableY[i + 1]);
                map.put(tabID++, tbTemp);
            }
        }

        tbTemp = new MapPoint(tableX[1], tableY[3]);
        map.put(TABLEAU_FIRST_ID + 10, tbTemp);
        tbTemp = new MapPoint(tableX[2], tableY[3]);
        map.put(TABLEAU_FIRST_ID + 11, tbTemp);

        // The stock and dealt pile share the bottom tableau row's y, tableY[3], but take their x
        // from cellX.
        cellTemp = new MapPoint(cellX[0], tableY[3]);


        map.put(UNDEALT_ID, cellTemp);
        cellTemp = new MapPoint(cellX[1], tableY[3]);
        map.put(DEALT_ID, cellTemp);

        return map;
    }

    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout layout) {
        setCardType(NUMBER_OF_FOUNDATIONS, layout);
        int[] centerX, tableX, tableY, cellY, buttonY;
        MapPoint fpTemp, tbTemp, cellTemp;
        float topMargin = layout.getPortraitTopMargin(layout.getLayout());
        // Portrait swaps the landscape ratios: the tableau gap is a sixth of a card width and the
        // cell gap an eighth.
        float tableAndy = layout.getCardWidth() / 6f;
        float cellPadAndy = layout.getCardWidth() / 8f;
        tableX = c_2.h(4).setTotalSize(layout.getScreenWidth()).setDefaultObjectSize(layout.getCardWidth())
                .setGridSpaceModifier(Grid.GridSpaceModifier.EVEN).setSpaceModifier(Grid.MODIFIER.FIXED, cellPadAndy, 0, 1, 2).get();
        // The fixed space at index 1 is three tableau column pitches. For example, a pitch
        // tableX[1] - tableX[0] of 115 gives 345.
        centerX = c_2.h(4).setTotalSize(layout.getScreenWidth()).setDefaultObjectSize(layout.getCardWidth())
                .setGridSpaceModifier(Grid.GridSpaceModifier.EVEN).setSpaceModifier(1, Grid.MODIFIER.FIXED, 3 * (tableX[1] - tableX[0]))
                .setSpaceModifier(Grid.MODIFIER.FIXED, 0, 0, 2).get();
        cellY = c_2.h(4).setTotalSize(layout.getScreenHeight()).setDefaultObjectSize(layout.getCardHeight())
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_BOTTOM).setLeftOrTopPadding(topMargin)
                .setSpaceModifier(1, Grid.MODIFIER.FIXED, tableAndy).setSpaceModifier(Grid.MODIFIER.FIXED, layout.getCardHeight() / 2f, 0, 2).get();
        // Top padding is cellY[1] minus one card height and one tableAndy gap, so with tableAndy
        // spacing, tableau row 1 starts at the same y as foundation row 1.
        tableY = c_2.h(4).setTotalSize(layout.getScreenHeight()).setDefaultObjectSize(layout.getCardHeight())
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_BOTTOM).setLeftOrTopPadding(cellY[1] - tableAndy - layout.getCardHeight())
                .setSpaceModifier(Grid.MODIFIER.FIXED, tableAndy, 0, 1, 2).get();
        // A single row with bottom padding of 1.5 control-strip thicknesses, which holds the stock
        // and the dealt pile.
        buttonY = c_2.h(1).setTotalSize(layout.getScreenHeight()).setDefaultObjectSize(layout.getCardHeight()).setGridSpaceModifier(Grid.GridSpaceModifier.ALL_TOP).setRightOrBottomPadding(layout.getControlStripThickness() * 1.5f).get();

        HashMap<Integer, MapPoint> map = new HashMap<Integer, MapPoint>();
        fpTemp = new MapPoint(centerX[1], cellY[0]);
        map.put(FOUNDATIONS_FIRST_ID, fpTemp);
        fpTemp = new MapPoint(centerX[0], cellY[1]);
        map.put(FOUNDATIONS_FIRST_ID + 1, fpTemp);
        fpTemp = new MapPoint(centerX[0], cellY[2]);
        map.put(FOUNDATIONS_FIRST_ID + 2, fpTemp);
        fpTemp = new MapPoint(centerX[1], cellY[3]);
        map.put(FOUNDATIONS_FIRST_ID + 3, fpTemp);
        fpTemp = new MapPoint(centerX[2], cellY[0]);
        map.put(FOUNDATIONS_FIRST_ID + 4, fpTemp);
        fpTemp = new MapPoint(centerX[3], cellY[1]);
        map.put(FOUNDATIONS_FIRST_ID + 5, fpTemp);
        fpTemp = new MapPoint(centerX[3], cellY[2]);
        map.put(FOUNDATIONS_FIRST_ID + 6, fpTemp);
        fpTemp = new MapPoint(centerX[2], cellY[3]);
        map.put(FOUNDATIONS_FIRST_ID + 7, fpTemp);

        tbTemp = new MapPoint(tableX[1], tableY[0]);
        map.put(TABLEAU_FIRST_ID, tbTemp);
        tbTemp = new MapPoint(tableX[2], tableY[0]);
        map.put(TABLEAU_FIRST_ID + 1, tbTemp);
        int tabID = TABLEAU_FIRST_ID + 2;
        for (int i = 0; i < 2; i++) {
            for (int j = 0; j < 4; j++) {
                tbTemp = new MapPoint(tableX[j], tableY[i + 1]);
                map.put(tabID++, tbTemp);
            }
        }
        tbTemp = new MapPoint(tableX[1], tableY[3]);
        map.put(TABLEAU_FIRST_ID + 10, tbTemp);
        tbTemp = new MapPoint(tableX[2], tableY[3]);
        map.put(TABLEAU_FIRST_ID + 11, tbTemp);
        // Unlike landscape, the stock lines up with foundation column centerX[1] and the dealt
        // pile with tableau column tableX[1], both on buttonY[0].
        cellTemp = new MapPoint(centerX[1], buttonY[0]);
        map.put(UNDEALT_ID, cellTemp);


        cellTemp = new MapPoint(tableX[1], buttonY[0]);
        map.put(DEALT_ID, cellTemp);

        return map;
    }

    @Override
    public void setupPiles() {
        // Foundations start empty and each gets setUniqueSuit(false). The cast assumes addPile
        // returns a FoundationPile for FOUNDATION_PILE.
        for (int i = 0; i < NUMBER_OF_FOUNDATIONS; i++) {
            ((FoundationPile) this.addPile(Pile.PileType.FOUNDATION_PILE, null, FOUNDATIONS_FIRST_ID + i)).setUniqueSuit(false);
        }
        for (int i = 0; i < NUMBER_OF_TABLEAU_PILES; i++) {
            // Each tableau pile gets exactly one card from cardDeck.
            addPile(Pile.PileType.ACME_PILE, this.cardDeck.deal(1), TABLEAU_FIRST_ID + i);
        }

        // The stock takes 91 cards and is bound to the DEAL action. Together with the 12 tableau
        // cards and the 1 dealt card, setup deals 104 cards.
        addPile(Pile.PileType.UNDEALT, this.cardDeck.deal(91), UNDEALT_ID).setSolitaireAction(SolitaireAction.GameAction.DEAL);
        Pile tempPile;
        tempPile = addPile(Pile.PileType.DEALT_PILE, this.cardDeck.deal(1), DEALT_ID);
        // Only the top card of the dealt pile is shown.
        tempPile.setMaxVisibleCards(1);
    }

    @Override
    public int helpPointer() {
        return 2130903094;
    }

    private BusyAcesGame(BusyAcesGame game) {
        super(game);
    }
}
