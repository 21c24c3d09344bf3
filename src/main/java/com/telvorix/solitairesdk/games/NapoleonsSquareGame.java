/*
 * Lays out and deals a game with twelve four-card tableau piles arranged as a left column, a
 * center row and a right column, eight initially empty foundations, and a stock that deals onto a
 * one-card waste pile. The constructor registers a SimpleDealer for the DEAL action from pile 21
 * to pile 22, and setupPiles attaches that action to the stock. A DealController holds the deal
 * state. Undo and redo forward each move's undo pointer to it, the score manager receives it, and
 * the copy constructor builds a new controller from the source's, so each game copy keeps its own
 * deal state.
 */
package com.telvorix.solitairesdk.games;

import com.lansano.otpublishers.headless.Internal.Helper.c_2;
import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.Grid;
import com.telvorix.solitairesdk.basegame.DealController;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.basegame.dealers.SimpleDealer;
import com.telvorix.solitairesdk.basegame.scoring.BaseScoreManager;
import com.telvorix.solitairesdk.basegame.scoring.ScoreManager;
import com.telvorix.solitairesdk.piles.FoundationPile;

import java.util.HashMap;

public class NapoleonsSquareGame extends SolitaireGame {

    /**
     * Holds deal state. It is shared with the score manager created by createScoreManager and is
     * moved by onUndo and onRedo.
     */
    private DealController dealController;

    /**
     * IDs: left column 1–4, center row 5–8, right column 9–12, foundation rows 13–16 and 17–20,
     * stock 21, waste 22.
     */
    static final int LEFT_TABLEAU_COLUMN_FIRST_ID = 1;
    static final int NUMBER_OF_CARDS_IN_PILE = 4;
    static final int NUMBER_OF_PILES_IN_SECTION = 4;
    static final int CENTER_TABLEAU_ROW_FIRST_ID = 5;
    static final int RIGHT_TABLEAU_COLUMN_FIRST_ID = 9;
    static final int FIRST_FOUNDATION_ROW_FIRST_ID = 13;
    static final int SECOND_FOUNDATION_ROW_FIRST_ID = 17;
    static final int UNDEALT_ID = 21;
    static final int DEALT_ID = 22;
    static final int NUMBER_OF_SECTIONS = 3;

    public NapoleonsSquareGame() {
        super(2);
        dealController = new DealController(1);
        registerActionHandler(SolitaireAction.GameAction.DEAL, new SimpleDealer(UNDEALT_ID, DEALT_ID));
    }

    public NapoleonsSquareGame(NapoleonsSquareGame copySource){
        super(copySource);
        // A new controller built from the source's is used in place of a shared reference, so undo
        // on a copy doesn't shift the original's deal state.
        dealController = new DealController(copySource.dealController);
    }

    @Override
    public SolitaireGame copy() {
        return new NapoleonsSquareGame(this);
    }

    @Override
    public boolean checkWinner() {
        return fullTargetCheck();
    }
    @Override
    public int getDefaultStripPosition(SolitaireLayout solitaireLayout) {
        // Only landscape overrides the strip position. It returns 2 in mirror mode and 3
        // otherwise.
        if(!solitaireLayout.isLandscape())
            return super.getDefaultStripPosition(solitaireLayout);
        if(solitaireLayout.isMirrorMode())
            return 2;
        return 3;
    }

    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout screenSize){
        this.setCardType(7, screenSize);
        float x_spacing1 = screenSize.getCardWidth() / 8.0f;
        float x_spacing2 = screenSize.getCardWidth() / 3.0f;
        int totalDealtIndex = 0;
        // create the tableau x and y array
        int[] tableauXArray = c_2.h(7).setTotalSize(screenSize.getScreenWidth() - screenSize.getControlStripThickness())
                .setDefaultObjectSize(screenSize.getCardWidth())
                .setGridSpaceModifier(Grid.GridSpaceModifier.EVEN)
                .setSpaceModifier(Grid.MODIFIER.FIXED, x_spacing2, 1, 2, 3, 4, 5)
                .setSpaceModifier(totalDealtIndex, Grid.MODIFIER.FIXED, screenSize.getCardWidth()).get();
        // center the foundations under the center tableau row
        int[] foundationXArray = c_2.h(4).setTotalSize(screenSize.getScreenWidth() - screenSize.getControlStripThickness())
                .setDefaultObjectSize(screenSize.getCardWidth())
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_BOTTOM)
                .setSpaceModifier(Grid.MODIFIER.FIXED, x_spacing1, 0, 1, 2)
                .setLeftOrTopPadding(tableauXArray[4] - x_spacing2 / 2.0f - screenSize.getCardWidth() * 2.0f - x_spacing1 * 1.5f).get();
        int[] tableauYArray = c_2.h(4).setTotalSize(screenSize.getScreenHeight())
                .setDefaultObjectSize(screenSize.getCardHeight())
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_BOTTOM)
                .setLeftOrTopPadding(screenSize.getTextHeight() * 1.1f)
                .setSpaceModifier(Grid.MODIFIER.FIXED, x_spacing2, 0, 1, 2).get();

        int[] foundationYArray = c_2.h(2).setTotalSize(screenSize.getScreenHeight())
                .setDefaultObjectSize(screenSize.getCardHeight())
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_BOTTOM)
                .setSpaceModifier(0, Grid.MODIFIER.FIXED, x_spacing2)
                .setLeftOrTopPadding(screenSize.getCardHeight() / 2.0f + tableauYArray[1]).get();
        HashMap<Integer, MapPoint> map = new HashMap<>();
        for (int tabRow = 0; tabRow < NUMBER_OF_PILES_IN_SECTION; ++tabRow) {
            map.put(tabRow + LEFT_TABLEAU_COLUMN_FIRST_ID, new MapPoint(tableauXArray[1], tableauYArray[tabRow]));
            // Center row piles take columns 2 to 5 on the top tableau row, while side columns run
            // down rows 0 to 3.
            map.put(tabRow + CENTER_TABLEAU_ROW_FIRST_ID, new MapPoint(tableauXArray[tabRow + 2], tableauYArray[0]));
            map.put(tabRow + RIGHT_TABLEAU_COLUMN_FIRST_ID, new MapPoint(tableauXArray[6], tableauYArray[tabRow]));
            map.put(tabRow + FIRST_FOUNDATION_ROW_FIRST_ID, new MapPoint(foundationXArray[tabRow], foundationYArray[0]));
            map.put(tabRow + SECOND_FOUNDATION_ROW_FIRST_ID, new MapPoint(foundationXArray[tabRow], foundationYArray[1]));
        }
        // The stock sits in column 0 on the lower foundation row and the waste above it on the
        // upper row.
        map.put(UNDEALT_ID, new MapPoint(tableauXArray[totalDealtIndex], foundationYArray[1]));
        map.put(DEALT_ID, new MapPoint(tableauXArray[totalDealtIndex], foundationYArray[0]));

        return map;
    }

    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout screenSize){
        this.setCardType(8, screenSize);
        float x_spacing1 = screenSize.getCardWidth() / 8.0f;
        float x_spacing2 = screenSize.getCardWidth() / 3.0f;
        // create the tableau x and y array
        int[] tableauXArray = c_2.h(6).setTotalSize(screenSize.getScreenWidth())
                .setDefaultObjectSize(screenSize.getCardWidth())
                .setGridSpaceModifier(Grid.GridSpaceModifier.EVEN)
                .setSpaceModifier(Grid.MODIFIER.FIXED, x_spacing2, 0, 1, 2, 3, 4).get();
        int[] foundationXArray = c_2.h(4).setTotalSize(screenSize.getScreenWidth())
                .setDefaultObjectSize(screenSize.getCardWidth())
                .setGridSpaceModifier(Grid.GridSpaceModifier.EVEN)
                .setSpaceModifier(Grid.MODIFIER.FIXED, x_spacing1, 0, 1, 2).get();
        int[] tableauYArray = c_2.h(4).setTotalSize(screenSize.getScreenHeight())
                .setDefaultObjectSize(screenSize.getCardHeight())
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_BOTTOM)
                .setSpaceModifier(Grid.MODIFIER.FIXED, x_spacing2, 0, 1, 2)
                .setLeftOrTopPadding(screenSize.getControlStripThickness() * 1.5f).get();

        int[] foundationYArray = c_2.h(2).setTotalSize(screenSize.getScreenHeight())
                .setDefaultObjectSize(screenSize.getCardHeight())
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_BOTTOM)
                .setSpaceModifier(0, Grid.MODIFIER.FIXED, x_spacing2)
                .setLeftOrTopPadding(screenSize.getCardHeight() / 2.0f + tableauYArray[1]).get();

        // A one-slot grid anchored to the bottom gives the single row used by the stock and waste.
        int[] dealtYArray = c_2.h(1).setTotalSize(screenSize.getScreenHeight())
                .setDefaultObjectSize(screenSize.getCardHeight())
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_TOP)
                .setRightOrBottomPadding(screenSize.getControlStripThickness() * 1.5f).get();
        HashMap<Integer, MapPoint> map = new HashMap<>();

        for (int tabRow = 0; tabRow < NUMBER_OF_PILES_IN_SECTION; ++tabRow) {

            map.put(tabRow + LEFT_TABLEAU_COLUMN_FIRST_ID, new MapPoint(tableauXArray[0], tableauYArray[tabRow]));
            map.put(tabRow + CENTER_TABLEAU_ROW_FIRST_ID, new MapPoint(tableauXArray[tabRow + 1], tableauYArray[0]));
            map.put(tabRow + RIGHT_TABLEAU_COLUMN_FIRST_ID, new MapPoint(tableauXArray[5], tableauYArray[tabRow]));
            map.put(tabRow + FIRST_FOUNDATION_ROW_FIRST_ID, new MapPoint(foundationXArray[tabRow], foundationYArray[0]));
            map.put(tabRow + SECOND_FOUNDATION_ROW_FIRST_ID, new MapPoint(foundationXArray[tabRow], foundationYArray[1]));
        }
        map.put(UNDEALT_ID, new MapPoint(tableauXArray[1], dealtYArray[0]));
        map.put(DEALT_ID, new MapPoint(tableauXArray[2], dealtYArray[0]));

        return map;
    }

    @Override
    public void setupPiles() {
        int cardsInStack = 4;
        // Each pass deals 4 cards to a left, a center and a right pile and adds one foundation to
        // each of the two foundation rows. That gives 12 × 4 = 48 tableau cards and 8 foundations.
        for (int i = 0; i < NUMBER_OF_CARDS_IN_PILE; i++) {
            // add three stacks of four tableau cards and two empty foundations
            addPile(Pile.PileType.NAPOLEONS_SQUARE_TABLEAU, cardDeck.deal(cardsInStack), i + LEFT_TABLEAU_COLUMN_FIRST_ID);
            addPile(Pile.PileType.NAPOLEONS_SQUARE_TABLEAU, cardDeck.deal(cardsInStack), i + CENTER_TABLEAU_ROW_FIRST_ID);
            addPile(Pile.PileType.NAPOLEONS_SQUARE_TABLEAU, cardDeck.deal(cardsInStack), i + RIGHT_TABLEAU_COLUMN_FIRST_ID);
            ((FoundationPile)addPile(Pile.PileType.FOUNDATION_PILE,null, i + FIRST_FOUNDATION_ROW_FIRST_ID)).setUniqueSuit(false);
            ((FoundationPile)addPile(Pile.PileType.FOUNDATION_PILE,null, i + SECOND_FOUNDATION_ROW_FIRST_ID)).setUniqueSuit(false);
        }
        // The stock takes 56 more cards, 104 in all. The DEAL action on this pile ties it to the
        // SimpleDealer registered in the constructor.
        addPile(Pile.PileType.UNDEALT, cardDeck.deal(56), UNDEALT_ID)
                .setSolitaireAction(SolitaireAction.GameAction.DEAL);
        // The waste pile shows only its top card.
        addPile(Pile.PileType.DEALT_PILE, null, DEALT_ID)
                .setMaxVisibleCards(1);
    }

    @Override
    public void onUndo(Move m) {
        // The move's undo pointer tells the deal controller which deal state to return to.
        dealController.undo(m.getUndoPointer());
    }

    @Override
    public void onRedo(Move m) {
        dealController.redo(m.getUndoPointer());
    }

    @Override
    public ScoreManager createScoreManager() {
        // The score manager is built on the same deal controller that undo and redo update.
        return new BaseScoreManager(dealController);
    }
    @Override
    public int helpPointer() {
        return 2130903256;
    }
}
