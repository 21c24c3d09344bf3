/*
 * Sets up a solitaire variant with 32 one-card tableau piles in eight columns of four rows, plus a
 * dealt pile, an undealt stock and eight empty foundation piles. The constructor registers a deal
 * handler that moves one card at a time from the stock (ID 34) to the dealt pile (ID 33), limited
 * by a DealController built with MAX_DEALS, and createScoreManager later reuses that same
 * controller. A move onto a tableau pile is accepted only when that pile has been marked open.
 * isOpenTableauCheck opens a pile when the pile beside it in the same row, toward the nearer outer
 * column, is empty. Two layout methods place every pile ID on screen for landscape and portrait.
 */
package com.telvorix.solitairesdk.games;

import com.lansano.otpublishers.headless.Internal.Helper.c_2;
import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.Grid;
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
import com.telvorix.solitairesdk.piles.RowsOfFourKingPile;
import com.telvorix.solitairesdk.piles.RowsOfFourPile;
import com.telvorix.solitairesdk.piles.UnDealtPile;

import java.util.HashMap;
import java.util.List;

public class RowsOfFourGame extends SolitaireGame {
    /**
     * The dealt and stock IDs come right after the 32 tableau IDs. The foundations use the literal
     * IDs 35 to 42, both in setupPiles and in the layout maps, so these numbers must stay in step.
     */
    public static final int DEALT_PILE_ID = 33;
    public static final int UNDEALT_PILE_ID = 34;
    /**
     * Tableau IDs follow (column - 1) * 4 + row, so column 3 row 2 is 2 * 4 + 2 = 10. The same row
     * in neighbouring columns therefore always differs by exactly 4, which isOpenTableauCheck
     * relies on.
     */
    public static final int COL_1_ROW_1 = 1;
    public static final int COL_1_ROW_2 = 2;
    public static final int COL_1_ROW_3 = 3;
    public static final int COL_1_ROW_4 = 4;
    public static final int COL_2_ROW_1 = 5;
    public static final int COL_2_ROW_2 = 6;
    public static final int COL_2_ROW_3 = 7;
    public static final int COL_2_ROW_4 = 8;
    public static final int COL_3_ROW_1 = 9;
    public static final int COL_3_ROW_2 = 10;
    public static final int COL_3_ROW_3 = 11;
    public static final int COL_3_ROW_4 = 12;
    public static final int COL_4_ROW_1 = 13;
    public static final int COL_4_ROW_2 = 14;
    public static final int COL_4_ROW_3 = 15;
    public static final int COL_4_ROW_4 = 16;
    public static final int COL_5_ROW_1 = 17;
    public static final int COL_5_ROW_2 = 18;
    public static final int COL_5_ROW_3 = 19;
    public static final int COL_5_ROW_4 = 20;
    public static final int COL_6_ROW_1 = 21;
    public static final int COL_6_ROW_2 = 22;
    public static final int COL_6_ROW_3 = 23;
    public static final int COL_6_ROW_4 = 24;
    public static final int COL_7_ROW_1 = 25;
    public static final int COL_7_ROW_2 = 26;
    public static final int COL_7_ROW_3 = 27;
    public static final int COL_7_ROW_4 = 28;
    public static final int COL_8_ROW_1 = 29;
    public static final int COL_8_ROW_2 = 30;
    public static final int COL_8_ROW_3 = 31;
    public static final int COL_8_ROW_4 = 32;
    public static final int CARDS_IN_COLUMN = 4;
    /**
     * One card per deal; setupPiles also uses this value as the dealt pile's visible-card limit.
     */
    public static final int MAX_CARDS_PER_DEAL = 1;
    /**
     * Passed to the DealController that both the dealer and the score manager share.
     */
    public static final int MAX_DEALS = 3;

    public RowsOfFourGame() {
        super(2);
        // createScoreManager reads this handler back and casts it to BaseDealer, so this
        // registration must happen before a score manager is created.
        registerActionHandler(SolitaireAction.GameAction.DEAL, new BaseDealer(new DealController(MAX_DEALS), UNDEALT_PILE_ID, DEALT_PILE_ID, MAX_CARDS_PER_DEAL));
    }

    public RowsOfFourGame(RowsOfFourGame copy) {
        // All copying is done by the SolitaireGame copy constructor; copy() uses this constructor
        // to build its result.
        super(copy);
    }


    @Override
    public void setupPiles() {
        addPile(new RowsOfFourPile(cardDeck.deal(1), COL_1_ROW_1));
        addPile(new RowsOfFourPile(cardDeck.deal(1), COL_1_ROW_2));
        addPile(new RowsOfFourPile(cardDeck.deal(1), COL_1_ROW_3));
        addPile(new RowsOfFourPile(cardDeck.deal(1), COL_1_ROW_4));
        addPile(new RowsOfFourPile(cardDeck.deal(1), COL_2_ROW_1));
        addPile(new RowsOfFourPile(cardDeck.deal(1), COL_2_ROW_2));
        addPile(new RowsOfFourPile(cardDeck.deal(1), COL_2_ROW_3));
        addPile(new RowsOfFourPile(cardDeck.deal(1), COL_2_ROW_4));
        addPile(new RowsOfFourPile(cardDeck.deal(1), COL_3_ROW_1));
        addPile(new RowsOfFourPile(cardDeck.deal(1), COL_3_ROW_2));
        addPile(new RowsOfFourPile(cardDeck.deal(1), COL_3_ROW_3));
        addPile(new RowsOfFourPile(cardDeck.deal(1), COL_3_ROW_4));
        // Columns 4 and 5 (IDs 13 to 20) use RowsOfFourKingPile, while columns 1 to 3 and 6 to 8
        // use RowsOfFourPile.
        addPile(new RowsOfFourKingPile(cardDeck.deal(1), COL_4_ROW_1));
        addPile(new RowsOfFourKingPile(cardDeck.deal(1), COL_4_ROW_2));
        addPile(new RowsOfFourKingPile(cardDeck.deal(1), COL_4_ROW_3));
        addPile(new RowsOfFourKingPile(cardDeck.deal(1), COL_4_ROW_4));
        addPile(new RowsOfFourKingPile(cardDeck.deal(1), COL_5_ROW_1));
        addPile(new RowsOfFourKingPile(cardDeck.deal(1), COL_5_ROW_2));
        addPile(new RowsOfFourKingPile(cardDeck.deal(1), COL_5_ROW_3));
        addPile(new RowsOfFourKingPile(cardDeck.deal(1), COL_5_ROW_4));
        addPile(new RowsOfFourPile(cardDeck.deal(1), COL_6_ROW_1));
        addPile(new RowsOfFourPile(cardDeck.deal(1), COL_6_ROW_2));
        addPile(new RowsOfFourPile(cardDeck.deal(1), COL_6_ROW_3));
        addPile(new RowsOfFourPile(cardDeck.deal(1), COL_6_ROW_4));
        addPile(new RowsOfFourPile(cardDeck.deal(1), COL_7_ROW_1));
        addPile(new RowsOfFourPile(cardDeck.deal(1), COL_7_ROW_2));
        addPile(new RowsOfFourPile(cardDeck.deal(1), COL_7_ROW_3));
        addPile(new RowsOfFourPile(cardDeck.deal(1), COL_7_ROW_4));
        addPile(new RowsOfFourPile(cardDeck.deal(1), COL_8_ROW_1));
        addPile(new RowsOfFourPile(cardDeck.deal(1), COL_8_ROW_2));
        addPile(new RowsOfFourPile(cardDeck.deal(1), COL_8_ROW_3));
        addPile(new RowsOfFourPile(cardDeck.deal(1), COL_8_ROW_4));
        // addPile returns the added pile, so the setter can be chained. The dealt pile shows at
        // most MAX_CARDS_PER_DEAL card.
        addPile(new DealtPile(cardDeck.deal(1), DEALT_PILE_ID)).setMaxVisibleCards(MAX_CARDS_PER_DEAL);
        // Acting on the stock triggers GameAction.DEAL, which reaches the BaseDealer registered in
        // the constructor.
        addPile(new UnDealtPile(cardDeck.deal(104), UNDEALT_PILE_ID)).setSolitaireAction(SolitaireAction.GameAction.DEAL);
        // A null card list gives an empty foundation. Its ID must match the keys used in both
        // layout maps.
        addPile(new FoundationPile(null, 35));
        addPile(new FoundationPile(null, 36));
        addPile(new FoundationPile(null, 37));
        addPile(new FoundationPile(null, 38));
        addPile(new FoundationPile(null, 39));
        addPile(new FoundationPile(null, 40));
        addPile(new FoundationPile(null, 41));
        addPile(new FoundationPile(null, 42));
    }

    @Override
    public boolean checkWinner() {
        // The win test is left entirely to the base class's fullTargetCheck.
        return fullTargetCheck();
    }

    @Override
    public boolean checkRules(Pile fPile, Pile tPile, List<Card> cards) {
        return tPile.getPileType() != Pile.PileType.ROWS_OF_FOUR || ((RowsOfFourPile)tPile).isOpenTableau();
    }

    @Override
    public synchronized void checkPileLocks(Move move) {
        super.checkPileLocks(move);
    }

    /**
     * Works on the game passed in, not on an instance. This method only sets the open flag to true
     * and never clears it, and each pile it opens also gets lockAllButLastCard. The four ID ranges
     * tested below do not overlap, so their order does not matter.
     */
    public static void isOpenTableauCheck(SolitaireGame gameCopy) {
        for (Pile pile : gameCopy.pileList) {
            if (pile.getPileType() == Pile.PileType.ROWS_OF_FOUR) {
                Integer tableauColumn = pile.getPileID();
                // The outer columns 1 (IDs 1 to 4) and 8 (IDs 29 to 32) are always open.
                if (tableauColumn >= COL_1_ROW_1 && tableauColumn <= COL_1_ROW_4) {
                    ((RowsOfFourPile) pile).setOpenTableau(true);
                    // Leaves only the last card of the pile unlocked.
                    pile.lockAllButLastCard();
                } else if (tableauColumn >= COL_8_ROW_1 && tableauColumn <= COL_8_ROW_4) {
                    ((RowsOfFourPile) pile).setOpenTableau(true);
                    pile.lockAllButLastCard();
                } else if (tableauColumn >= COL_2_ROW_1 && tableauColumn <= COL_4_ROW_4) {
                    // Columns 2 to 4 (IDs 5 to 16) look at ID - 4, the same row one column to the
                    // left. For example, ID 10 (column 3 row 2) opens once ID 6 is empty. Emptying
                    // a column-1 pile therefore lets later calls open piles one by one toward
                    // column 4.
                    if (gameCopy.getPile(tableauColumn - 4).size() == 0) {
                        ((RowsOfFourPile) pile).setOpenTableau(true);
                        pile.lockAllButLastCard();
                    }
                } else if (tableauColumn >= COL_5_ROW_1 && tableauColumn <= COL_7_ROW_4) {
                    // Columns 5 to 7 (IDs 17 to 28) look at ID + 4, the same row one column to the
                    // right. For example, ID 19 (column 5 row 3) opens once ID 23 is empty. This
                    // mirrors the left side, so opening works inward from column 8 toward column
                    // 5.
                    if (gameCopy.getPile(tableauColumn + 4).size() == 0) {
                        ((RowsOfFourPile) pile).setOpenTableau(true);
                        pile.lockAllButLastCard();
                    }
                }
            }
        }
    }

    @Override
    public SolitaireGame copy() {
        // Returns a new game built by the copy constructor from this one.
        return new RowsOfFourGame(this);
    }

    @Override
    public int helpPointer() {
        return 2130903301;
    }

    @Override
    public ScoreManager createScoreManager() {
        // The cast holds because the constructor registered a BaseDealer under DEAL. The score
        // manager receives the same DealController instance that the dealer uses.
        BaseDealer dealer = (BaseDealer) getActionHandler(SolitaireAction.GameAction.DEAL);
        return new BaseScoreManager(dealer.getDealController());
    }
    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout layout) {
        setCardType(12, layout);

        HashMap<Integer, MapPoint> map = new HashMap<>();

        // The text height scaled by 1.1 and the control strip thickness scaled by 1.3 are passed
        // with the card height when the row positions are computed.
        final float textHeight = layout.getTextHeight() *1.1f;
        final float cs = layout.getControlStripThickness()*1.3f;

        int[] xPos;
        int[] yPos;
        // At least ten x entries are read. Indices 0 to 3 hold tableau columns 1 to 4, 4 and 5
        // hold the two foundation columns, and 6 to 9 hold tableau columns 5 to 8.
        xPos = c_2.i(c_2.h(10).setTotalSize(layout.getScreenWidth()), layout.getCardWidth(), layout.getxScale(5), layout.getxScale(5))
                .setSpaceModifier(2, Grid.MODIFIER.MULTIPLIER, 1.5f)
                .setSpaceModifier(3, Grid.MODIFIER.MULTIPLIER, 2.0f)

                .setSpaceModifier(5, Grid.MODIFIER.MULTIPLIER, 1.5f)
                .setSpaceModifier(6, Grid.MODIFIER.MULTIPLIER, 2.0f)

                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS).get();

        // At least five y entries are read. Indices 0 to 3 are the four tableau and foundation
        // rows, and index 4 is the row below them for the stock and dealt piles.
        yPos = c_2.A(c_2.i(c_2.h(5).setTotalSize(layout.getScreenHeight()), layout.getCardHeight(), textHeight, cs),
                3, Grid.MODIFIER.MULTIPLIER, 2.0f, Grid.GridSpaceModifier.ALL_OBJECTS);

        // Both values are zero and are passed to every MapPoint in this map.
        int cX = 0;
        int cY = 0;

        map.put(COL_1_ROW_1, new MapPoint(xPos[0], yPos[0], cX, cY));
        map.put(COL_1_ROW_2, new MapPoint(xPos[0], yPos[0 + 1], cX, cY));
        map.put(COL_1_ROW_3, new MapPoint(xPos[0], yPos[0 + 2], cX, cY));
        map.put(COL_1_ROW_4, new MapPoint(xPos[0], yPos[0 + 3], cX, cY));

        map.put(COL_2_ROW_1, new MapPoint(xPos[1], yPos[0], cX, cY));
        map.put(COL_2_ROW_2, new MapPoint(xPos[1], yPos[0 + 1], cX, cY));
        map.put(COL_2_ROW_3, new MapPoint(xPos[1], yPos[0 + 2], cX, cY));
        map.put(COL_2_ROW_4, new MapPoint(xPos[1], yPos[0 + 3], cX, cY));

        map.put(COL_3_ROW_1, new MapPoint(xPos[2], yPos[0], cX, cY));
        map.put(COL_3_ROW_2, new MapPoint(xPos[2], yPos[0 + 1], cX, cY));
        map.put(COL_3_ROW_3, new MapPoint(xPos[2], yPos[0 + 2], cX, cY));
        map.put(COL_3_ROW_4, new MapPoint(xPos[2], yPos[0 + 3], cX, cY));

        map.put(COL_4_ROW_1, new MapPoint(xPos[3], yPos[0], cX, cY));
        map.put(COL_4_ROW_2, new MapPoint(xPos[3], yPos[0 + 1], cX, cY));
        map.put(COL_4_ROW_3, new MapPoint(xPos[3], yPos[0 + 2], cX, cY));
        map.put(COL_4_ROW_4, new MapPoint(xPos[3], yPos[0 + 3], cX, cY));

        map.put(COL_5_ROW_1, new MapPoint(xPos[6], yPos[0], cX, cY));
        map.put(COL_5_ROW_2, new MapPoint(xPos[6], yPos[0 + 1], cX, cY));
        map.put(COL_5_ROW_3, new MapPoint(xPos[6], yPos[0 + 2], cX, cY));
        map.put(COL_5_ROW_4, new MapPoint(xPos[6], yPos[0 + 3], cX, cY));

        map.put(COL_6_ROW_1, new MapPoint(xPos[7], yPos[0], cX, cY));
        map.put(COL_6_ROW_2, new MapPoint(xPos[7], yPos[0 + 1], cX, cY));
        map.put(COL_6_ROW_3, new MapPoint(xPos[7], yPos[0 + 2], cX, cY));
        map.put(COL_6_ROW_4, new MapPoint(xPos[7], yPos[0 + 3], cX, cY));

        map.put(COL_7_ROW_1, new MapPoint(xPos[8], yPos[0], cX, cY));
        map.put(COL_7_ROW_2, new MapPoint(xPos[8], yPos[0 + 1], cX, cY));
        map.put(COL_7_ROW_3, new MapPoint(xPos[8], yPos[0 + 2], cX, cY));
        map.put(COL_7_ROW_4, new MapPoint(xPos[8], yPos[0 + 3], cX, cY));

        map.put(COL_8_ROW_1, new MapPoint(xPos[9], yPos[0], cX, cY));
        map.put(COL_8_ROW_2, new MapPoint(xPos[9], yPos[0 + 1], cX, cY));
        map.put(COL_8_ROW_3, new MapPoint(xPos[9], yPos[0 + 2], cX, cY));
        map.put(COL_8_ROW_4, new MapPoint(xPos[9], yPos[0 + 3], cX, cY));

        // The dealt pile sits under tableau column 5 (xPos[6]) and the stock under column 4
        // (xPos[3]), both on the extra bottom row.
        map.put(DEALT_PILE_ID, new MapPoint(xPos[6], yPos[4], cX, cY));
        map.put(UNDEALT_PILE_ID, new MapPoint(xPos[3], yPos[4], cX, cY));

        // Foundations 35 to 38 fill the first middle column from top to bottom, and 39 to 42 fill
        // the second, matching the four tableau rows.
        map.put(35, new MapPoint(xPos[4], yPos[0], cX, cY));
        map.put(36, new MapPoint(xPos[4], yPos[0 + 1], cX, cY));
        map.put(37, new MapPoint(xPos[4], yPos[0 + 2], cX, cY));
        map.put(38, new MapPoint(xPos[4], yPos[0 + 3], cX, cY));

        map.put(39, new MapPoint(xPos[5], yPos[0], cX, cY));
        map.put(40, new MapPoint(xPos[5], yPos[0 + 1], cX, cY));
        map.put(41, new MapPoint(xPos[5], yPos[0 + 2], cX, cY));
        map.put(42, new MapPoint(xPos[5], yPos[0 + 3], cX, cY));

        return map;
    }

    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout layout) {
        setCardType(5, 0, layout);
        HashMap<Integer, MapPoint> map = new HashMap<>();
        // The text height scaled by 1.1 and the control strip thickness scaled by 1.5 are passed
        // with the card height for the six portrait rows.
        final float cy = layout.getTextHeight() *1.1f;
        final float cs = layout.getControlStripThickness()*1.5f;

        int[] xPos;
        int[] yPos;
        int[] xPosFound;
        // Eight x entries, where index i is tableau column i + 1.
        xPos = c_2.i(c_2.h(8).setTotalSize(layout.getScreenWidth()), layout.getCardWidth(), 0.0f, 0.0f)
                .setSpaceModifier(2, Grid.MODIFIER.MULTIPLIER, 2.0f)
                .setSpaceModifier(4, Grid.MODIFIER.MULTIPLIER, 2.0f)
                .setGridSpaceModifier(Grid.GridSpaceModifier.EVEN).get();
        // A separate eight-entry x grid spreads the eight foundations across one row.
        xPosFound = c_2.A(c_2.i(c_2.h(8).setTotalSize(layout.getScreenWidth()), layout.getCardWidth(), 0.0f, 0.0f), 3, Grid.MODIFIER.MULTIPLIER, 3.0f, Grid.GridSpaceModifier.EVEN);

        // Six rows are used: index 0 holds the foundations, 1 to 4 the tableau rows, and 5 the
        // stock and dealt piles.
        yPos = c_2.i(c_2.h(6).setTotalSize(layout.getScreenHeight()), layout.getCardHeight(), cy, cs)
                .setSpaceModifier(0, Grid.MODIFIER.MULTIPLIER, 2.0f)
                .setSpaceModifier(4, Grid.MODIFIER.MULTIPLIER, 2.0f)
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_BOTTOM).get();

        int cX = 0;
        int cY = 0;

        // Tableau row r uses yPos[r] rather than yPos[r - 1], because index 0 is taken by the
        // foundation row.
        map.put(COL_1_ROW_1, new MapPoint(xPos[0], yPos[1], cX, cY));
        map.put(COL_1_ROW_2, new MapPoint(xPos[0], yPos[2], cX, cY));
        map.put(COL_1_ROW_3, new MapPoint(xPos[0], yPos[3], cX, cY));
        map.put(COL_1_ROW_4, new MapPoint(xPos[0], yPos[4], cX, cY));

        map.put(COL_2_ROW_1, new MapPoint(xPos[1], yPos[1], cX, cY));
        map.put(COL_2_ROW_2, new MapPoint(xPos[1], yPos[2], cX, cY));
        map.put(COL_2_ROW_3, new MapPoint(xPos[1], yPos[3], cX, cY));
        map.put(COL_2_ROW_4, new MapPoint(xPos[1], yPos[4], cX, cY));

        map.put(COL_3_ROW_1, new MapPoint(xPos[2], yPos[1], cX, cY));
        map.put(COL_3_ROW_2, new MapPoint(xPos[2], yPos[2], cX, cY));
        map.put(COL_3_ROW_3, new MapPoint(xPos[2], yPos[3], cX, cY));
        map.put(COL_3_ROW_4, new MapPoint(xPos[2], yPos[4], cX, cY));

        map.put(COL_4_ROW_1, new MapPoint(xPos[3], yPos[1], cX, cY));
        map.put(COL_4_ROW_2, new MapPoint(xPos[3], yPos[2], cX, cY));
        map.put(COL_4_ROW_3, new MapPoint(xPos[3], yPos[3], cX, cY));
        map.put(COL_4_ROW_4, new MapPoint(xPos[3], yPos[4], cX, cY));

        map.put(COL_5_ROW_1, new MapPoint(xPos[4], yPos[1], cX, cY));
        map.put(COL_5_ROW_2, new MapPoint(xPos[4], yPos[2], cX, cY));
        map.put(COL_5_ROW_3, new MapPoint(xPos[4], yPos[3], cX, cY));
        map.put(COL_5_ROW_4, new MapPoint(xPos[4], yPos[4], cX, cY));

        map.put(COL_6_ROW_1, new MapPoint(xPos[5], yPos[1], cX, cY));
        map.put(COL_6_ROW_2, new MapPoint(xPos[5], yPos[2], cX, cY));
        map.put(COL_6_ROW_3, new MapPoint(xPos[5], yPos[3], cX, cY));
        map.put(COL_6_ROW_4, new MapPoint(xPos[5], yPos[4], cX, cY));

        map.put(COL_7_ROW_1, new MapPoint(xPos[6], yPos[1], cX, cY));
        map.put(COL_7_ROW_2, new MapPoint(xPos[6], yPos[2], cX, cY));
        map.put(COL_7_ROW_3, new MapPoint(xPos[6], yPos[3], cX, cY));
        map.put(COL_7_ROW_4, new MapPoint(xPos[6], yPos[4], cX, cY));

        map.put(COL_8_ROW_1, new MapPoint(xPos[7], yPos[1], cX, cY));
        map.put(COL_8_ROW_2, new MapPoint(xPos[7], yPos[2], cX, cY));
        map.put(COL_8_ROW_3, new MapPoint(xPos[7], yPos[3], cX, cY));
        map.put(COL_8_ROW_4, new MapPoint(xPos[7], yPos[4], cX, cY));

        // On the bottom row the dealt pile sits under column 6 and the stock under column 3.
        map.put(DEALT_PILE_ID, new MapPoint(xPos[5], yPos[5], cX, cY));
        map.put(UNDEALT_PILE_ID, new MapPoint(xPos[2], yPos[5], cX, cY));

        // Foundations 35 to 42 run left to right along the top row at xPosFound[0] to
        // xPosFound[7].
        map.put(35, new MapPoint(xPosFound[0], yPos[0], cX, cY));
        map.put(36, new MapPoint(xPosFound[1], yPos[0], cX, cY));
        map.put(37, new MapPoint(xPosFound[2], yPos[0], cX, cY));
        map.put(38, new MapPoint(xPosFound[3], yPos[0], cX, cY));

        map.put(39, new MapPoint(xPosFound[4], yPos[0], cX, cY));
        map.put(40, new MapPoint(xPosFound[5], yPos[0], cX, cY));
        map.put(41, new MapPoint(xPosFound[6], yPos[0], cX, cY));
        map.put(42, new MapPoint(xPosFound[7], yPos[0], cX, cY));

        return map;
    }
}
