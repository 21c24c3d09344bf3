/*
 * Defines Babette solitaire, with piles 1–4 as FOUNDATION_PILE and 5–8 as KINGS_TARGET. It also
 * has eight one-card BABETTE tableau piles (9–16), an undealt hand pile (17), a text pile (18) and
 * a shuffle button (19). The constructor registers a BabetteDealer built on a DealController with
 * MAX_DEAL_COUNT. createScoreManager and onUserInterfaceLoaded both fetch that same controller:
 * one builds the score manager and the other makes this game its listener, so redeal changes
 * rewrite the text pile. After each move, flag bits in the move's extra info decide whether the
 * undealt pile or the shuffle button is shown in the spot they share.
 */
package com.telvorix.solitairesdk.games;

import com.lansano.otpublishers.headless.Internal.Helper.OTHelper;
import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.Grid;
import com.telvorix.solitairesdk.basegame.DealController;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.basegame.SolitaireUserInterface;
import com.telvorix.solitairesdk.basegame.dealers.BabetteDealer;
import com.telvorix.solitairesdk.basegame.scoring.ScoreManager;
import com.telvorix.solitairesdk.basegame.scoring.ShuffleScoreManager;
import com.telvorix.solitairesdk.piles.ButtonPile;
import com.telvorix.solitairesdk.piles.TextPile;
import com.telvorix.solitairesdk.piles.UnDealtPile;

import java.util.HashMap;

/**
 * This is the Babette Solitaire class. Contains all game data and methods.
 */

public class BabetteGame extends SolitaireGame implements DealController.DealChangeListener {
    // Numerical constants
    public static final int MAX_DEAL_COUNT = 2;

    /**
     * These IDs double as the MapPoint keys in getLandscapeMap and getPortraitMap, so the two must
     * change together.
     */
    public static final int UNDEALT_PILE_ID = 17;
    /**
     * First and last tableau IDs; the setupPiles loop runs BAB_1 to BAB_8 inclusive, giving eight
     * piles, 9 to 16.
     */
    public static final int BAB_1 = 9;
    public static final int BAB_8 = 16;
    public static final int SHUFFLE_BTN_ID = 19;
    public static final int TEXT_PILE_ID = 18;

    public BabetteGame() {
        // The same MAX_DEAL_COUNT goes to the base class here and to the dealer's DealController
        // below, so both read one limit.
        super(MAX_DEAL_COUNT);

        // Register the dealer for this game:
        registerActionHandler(SolitaireAction.GameAction.DEAL, new BabetteDealer(new DealController(MAX_DEAL_COUNT)));
    }

    /**
     * Alternates visibility between the undealt pile and the shuffle button.
     *
     * @param showDealPiles true to show the undealt pile, false to show the shuffle button
     */

    private void showUndealtPile(boolean showDealPiles) {
        // The undealt pile and the shuffle button map to the same point in both orientations:
        // column 0, row 4 in landscape and column 3, row 2 in portrait. This method shows one and
        // hides the other.
        if (showDealPiles) {
            // Hide shuffle button pile:
            getPile(SHUFFLE_BTN_ID).setShow(false);
            // Show undealt draw pile:
            getPile(UNDEALT_PILE_ID).setShow(true);
        } else {
            // Show shuffle button pile:
            getPile(SHUFFLE_BTN_ID).setShow(true);
            // Hide undealt draw pile:
            getPile(UNDEALT_PILE_ID).setShow(false);
        }
    }

    /**
     * Alerts game manager if a winner has been found.
     */
    @Override
    public boolean checkWinner() {
        return fullTargetCheck();
    }

    @Override
    public SolitaireGame copy() {
        return new BabetteGame(this);
    }

    @Override
    public ScoreManager createScoreManager() {
        // This cast assumes the DEAL handler is still the BabetteDealer registered in the
        // constructor. Passing its DealController means the score manager and the dealer work from
        // one controller.
        BabetteDealer dealer = (BabetteDealer) getActionHandler(SolitaireAction.GameAction.DEAL);
        return new ShuffleScoreManager(dealer.getDealController());
    }

    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout solitaireLayout) {
        // Basic information:
        setCardType(12, solitaireLayout);
        HashMap<Integer, MapPoint> mapPoints = new HashMap<>();
        // Landscape sizing; zValue is the scaled offset given only to tableau points.
        final int xPadding = solitaireLayout.getxScale(5);
        final int bottomPadding = solitaireLayout.getxScale(5);
        final float topPadding = solitaireLayout.getTextHeight() * 1.1f;
        final float titleSep = (solitaireLayout.getControlStripThickness() * 1.2f);
        final int zValue = solitaireLayout.getyScale(13);
        // Ten columns: column 0 holds piles 1–4 and the undealt pile, column 9 holds piles 5–8,
        // and columns 1–8 hold the tableau. The spaces at indexes 0 and 8 are weighted by 2.0.
        int[] firstRowX, mapArrayY;

        // Card layout arrays:
        firstRowX =
                OTHelper.createGrid(10)
                        .setTotalSize(solitaireLayout.getScreenWidth())
                        .setDefaultObjectSize(solitaireLayout.getCardWidth())
                        .setLeftOrTopPadding(xPadding)
                        .setRightOrBottomPadding(bottomPadding)
                        .setSpaceModifier(0, Grid.MODIFIER.MULTIPLIER, 2.0f)
                        .setSpaceModifier(8, Grid.MODIFIER.MULTIPLIER, 2.0f)
                        .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS)
                        .get();

        // Five rows: rows 0–3 stack the side piles and row 4 holds the undealt pile, while every
        // tableau pile starts in row 0.
        mapArrayY =
                OTHelper.getWithSizeAndPadding(
                        OTHelper.createGrid(5)
                                .setTotalSize(solitaireLayout.getScreenHeight()),
                        solitaireLayout.getCardHeight(),
                        topPadding,
                        titleSep,
                        Grid.GridSpaceModifier.ALL_OBJECTS
                );

        // Foundation map points:
        mapPoints.put(1, new MapPoint(firstRowX[0], mapArrayY[0], 0, 0));
        mapPoints.put(2, new MapPoint(firstRowX[0], mapArrayY[1], 0, 0));
        mapPoints.put(3, new MapPoint(firstRowX[0], mapArrayY[2], 0, 0));
        mapPoints.put(4, new MapPoint(firstRowX[0], mapArrayY[3], 0, 0));
        mapPoints.put(5, new MapPoint(firstRowX[9], mapArrayY[0], 0, 0));
        mapPoints.put(6, new MapPoint(firstRowX[9], mapArrayY[1], 0, 0));
        mapPoints.put(7, new MapPoint(firstRowX[9], mapArrayY[2], 0, 0));
        mapPoints.put(8, new MapPoint(firstRowX[9], mapArrayY[3], 0, 0));

        // Tableau map points:
        mapPoints.put(9, new MapPoint(firstRowX[1], mapArrayY[0], 0, zValue));
        mapPoints.put(10, new MapPoint(firstRowX[2], mapArrayY[0], 0, zValue));
        mapPoints.put(11, new MapPoint(firstRowX[3], mapArrayY[0], 0, zValue));
        mapPoints.put(12, new MapPoint(firstRowX[4], mapArrayY[0], 0, zValue));
        mapPoints.put(13, new MapPoint(firstRowX[5], mapArrayY[0], 0, zValue));
        mapPoints.put(14, new MapPoint(firstRowX[6], mapArrayY[0], 0, zValue));
        mapPoints.put(15, new MapPoint(firstRowX[7], mapArrayY[0], 0, zValue));
        mapPoints.put(16, new MapPoint(firstRowX[8], mapArrayY[0], 0, zValue));

        // Undealt pile map points:
        mapPoints.put(17, new MapPoint(firstRowX[0], mapArrayY[4], 0, 0));

        // Text pile:
        MapPoint textMapPoint =
                new MapPoint(
                        firstRowX[1],
                        (int) (solitaireLayout.getCardHeight() * .6f + mapArrayY[4]),
                        0,
                        0
                );
        // The text pile sits one column right of the undealt pile, 0.6 card heights below the top
        // of row 4, and is one card wide.
        textMapPoint.setWidth(solitaireLayout.getCardWidth());
        mapPoints.put(18, textMapPoint);

        // Shuffle pile:
        MapPoint shuffleMapPoint =
                new MapPoint(
                        firstRowX[0],
                        mapArrayY[4],
                        0,
                        0
                );
        shuffleMapPoint.setWidth(solitaireLayout.getCardWidth());
        // The button height is the card width times 1.0434783, rounded; a card width of 92 gives
        // 96.
        shuffleMapPoint.setHeight(Math.round(solitaireLayout.getCardWidth() * 1.0434783f));
        mapPoints.put(19, shuffleMapPoint);


        return mapPoints;
    }

    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout solitaireLayout) {
        // Basic information:
        setCardType(5, solitaireLayout);
        HashMap<Integer, MapPoint> mapPoints = new HashMap<>();
        final int xPadding = solitaireLayout.getxScale(5);
        final int bottomPadding = solitaireLayout.getxScale(5);
        final float topPadding = solitaireLayout.getTextHeight() * 1.1f;
        final float titleSep = (solitaireLayout.getControlStripThickness() * 1.5f);
        final int zValue = solitaireLayout.getyScale(16);
        // Eight columns with equal side padding: row 0 holds all eight foundation-type piles and
        // row 1 the eight tableau piles.
        int[] mapArrayY, firstRowX;

        // Card layout arrays:
        firstRowX =
                OTHelper.createGrid(8)
                        .setTotalSize(solitaireLayout.getScreenWidth())
                        .setDefaultObjectSize(solitaireLayout.getCardWidth())
                        .setLeftOrTopPadding(xPadding)
                        .setRightOrBottomPadding(bottomPadding)
                        .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS)
                        .get();

        // Three rows: foundations, tableau, then the undealt/shuffle spot. The space after row 0
        // is fixed at a fifth of a card height, and the space at index 1 is weighted by 4.0.
        mapArrayY =
                OTHelper.getWithSpaceModifier(
                        OTHelper.setSizeAndPadding
                                (
                                        OTHelper.createGrid(3)
                                                .setTotalSize(solitaireLayout.getScreenHeight()),
                                        solitaireLayout.getCardHeight(),
                                        topPadding,
                                        titleSep
                                ).setSpaceModifier(0, Grid.MODIFIER.FIXED, solitaireLayout.getCardHeight() * 0.2f),
                        1,
                        Grid.MODIFIER.MULTIPLIER,
                        4.0f,
                        Grid.GridSpaceModifier.ALL_OBJECTS
                );

        // Foundation map points:
        mapPoints.put(1, new MapPoint(firstRowX[0], mapArrayY[0], 0, 0));
        mapPoints.put(2, new MapPoint(firstRowX[1], mapArrayY[0], 0, 0));
        mapPoints.put(3, new MapPoint(firstRowX[2], mapArrayY[0], 0, 0));
        mapPoints.put(4, new MapPoint(firstRowX[3], mapArrayY[0], 0, 0));
        mapPoints.put(5, new MapPoint(firstRowX[4], mapArrayY[0], 0, 0));
        mapPoints.put(6, new MapPoint(firstRowX[5], mapArrayY[0], 0, 0));
        mapPoints.put(7, new MapPoint(firstRowX[6], mapArrayY[0], 0, 0));
        mapPoints.put(8, new MapPoint(firstRowX[7], mapArrayY[0], 0, 0));

        // Tableau map points:
        mapPoints.put(9, new MapPoint(firstRowX[0], mapArrayY[1], 0, zValue));
        mapPoints.put(10, new MapPoint(firstRowX[1], mapArrayY[1], 0, zValue));
        mapPoints.put(11, new MapPoint(firstRowX[2], mapArrayY[1], 0, zValue));
        mapPoints.put(12, new MapPoint(firstRowX[3], mapArrayY[1], 0, zValue));
        mapPoints.put(13, new MapPoint(firstRowX[4], mapArrayY[1], 0, zValue));
        mapPoints.put(14, new MapPoint(firstRowX[5], mapArrayY[1], 0, zValue));
        mapPoints.put(15, new MapPoint(firstRowX[6], mapArrayY[1], 0, zValue));
        mapPoints.put(16, new MapPoint(firstRowX[7], mapArrayY[1], 0, zValue));

        // Undealt pile map points:
        mapPoints.put(17, new MapPoint(firstRowX[3], mapArrayY[2], 0, 0));

        // Text pile:
        MapPoint textMapPoint =
                new MapPoint(
                        firstRowX[4],
                        (int) (solitaireLayout.getCardHeight() * .5f + mapArrayY[2]),
                        0,
                        0
                );
        // The text pile goes in column 4, half a card height below the top of row 2, beside the
        // undealt pile in column 3.
        textMapPoint.setWidth(solitaireLayout.getCardWidth());
        mapPoints.put(18, textMapPoint);

        // Shuffle pile:
        MapPoint shuffleMapPoint =
                new MapPoint(
                        firstRowX[3],
                        mapArrayY[2],
                        0,
                        0
                );
        shuffleMapPoint.setWidth(solitaireLayout.getCardWidth());
        shuffleMapPoint.setHeight(Math.round(solitaireLayout.getCardWidth() * 1.0434783f));
        mapPoints.put(19, shuffleMapPoint);


        return mapPoints;
    }

    /**
     * For shufflesLeft = 2 this yields "2 " followed by the localized REMAINING string.
     */
    public String getShufflesLeftText(int shufflesLeft) {
        return Integer.toString(shufflesLeft) + " " + getString(SolitaireUserInterface.StringName.REMAINING);
    }

    @Override
    public int helpPointer() {
        return 2130903064;
    }

    @Override
    public void onMoveCompleted(Move move) {
        // Base handling runs first, so the visibility change below applies after it.
        super.onMoveCompleted(move);

        // Bit 0x01 asks for a visibility change and bit 0x02 picks which pile. An extra info of
        // 0x03 shows the undealt pile and 0x01 shows the shuffle button, while 0x00 or 0x02 leave
        // both as they are.
        if ((move.getExtraInfo() & ExtraMoveInfo.CALL_SHOW_UNDEALT_PILE) == ExtraMoveInfo.CALL_SHOW_UNDEALT_PILE) {
            if ((move.getExtraInfo() & ExtraMoveInfo.SHOW_UNDEALT_PILE_ARGUMENT) == ExtraMoveInfo.SHOW_UNDEALT_PILE_ARGUMENT) {
                showUndealtPile(true);
            } else {
                showUndealtPile(false);
            }
        }
    }

    @Override
    public void onRedealsLeftChanged(int redealsLeft) {
        // Reached through the DealController once this game is its listener; the cast relies on
        // pile 18 being the TextPile created in setupPiles.
        String shuffleText = getShufflesLeftText(redealsLeft);
        ((TextPile) getPile(TEXT_PILE_ID)).setText(shuffleText);
    }

    @Override
    public void onUserInterfaceLoaded(SolitaireUserInterface solitaireUserInterface) {
        // The listener is only set here, so redeal changes before the UI loads do not reach the
        // text pile, which otherwise keeps its initial " ".
        BabetteDealer babetteDealer = ((BabetteDealer) getActionHandler(SolitaireAction.GameAction.DEAL));

        babetteDealer.getDealController().setDealChangeListener(this);
    }

    /**
     * Adds piles with IDs 1–19 to match both map methods. The shuffle button has the same DEAL
     * action as the undealt pile but starts hidden, and onMoveCompleted swaps the two. The text
     * pile starts as a single space and takes no touches.
     */
    @Override
    public void setupPiles() {

        // Add piles:

        // Foundation piles:
        for (int i = 1; i <= 4; i++) {
            // Piles 1–4 start empty, as do the KINGS_TARGET piles 5–8 below.
            addPile(Pile.PileType.FOUNDATION_PILE, null, i);
        }

        // Kings piles:
        for (int i = 5; i <= 8; i++) {
            addPile(Pile.PileType.KINGS_TARGET, null, i);
        }

        // Tableau piles:
        for (int i = BAB_1; i <= BAB_8; i++) {
            // Each tableau pile starts with one card, eight in all, before the hand pile requests
            // 104 cards.
            addPile(Pile.PileType.BABETTE, cardDeck.deal(1), i);
        }

        // Hand pile:
        addPile(new UnDealtPile(cardDeck.deal(104), UNDEALT_PILE_ID))
                .setSolitaireAction(SolitaireAction.GameAction.DEAL)
                .setEmptyImage(-1);

        // Buttons & controls:
        // Text pile:
        addPile(new TextPile(" ", TEXT_PILE_ID)).setAllowTouch(false);

        // Shuffle pile:
        addPile(new ButtonPile(null, SHUFFLE_BTN_ID))
                .setSolitaireAction(SolitaireAction.GameAction.DEAL)
                .setEmptyImage(104)
                .setShow(false);
    }

    /**
     * Only base state is copied; BabetteGame has no instance fields of its own to rebind.
     */
    public BabetteGame(BabetteGame copy) {
        super(copy);
    }

    /**
     * Specific constants for movement extra bits
     */
    public static class ExtraMoveInfo {
        /**
         * Call show undealt pile
         */
        public static final int CALL_SHOW_UNDEALT_PILE = 0x01;
        /**
         * Show undealt pile actual argument
         */
        public static final int SHOW_UNDEALT_PILE_ARGUMENT = 0x02;
        /**
         * A third flag bit, separate from the two above so all three can be combined in one
         * extra-info value.
         */
        public static final int UPDATE_DEAL_POINTER = 0x04;
    }
}
