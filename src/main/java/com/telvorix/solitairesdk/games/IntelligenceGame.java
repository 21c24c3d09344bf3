/*
 * Intelligence solitaire with eight foundations, nineteen three-card tableau piles, an undealt
 * stock, a shuffle button and a text pile that shows the shuffles left. The constructor builds a
 * DealController capped at MAX_SHUFFLES and hands it to the SHUFFLE action handler. The game keeps
 * no field for the controller, so the score manager and the UI callback both fetch it back from
 * that handler. Once the UI is loaded, the game caches the localized remaining word and becomes
 * the controller's listener, so each change in redeals left rewrites the text pile. Empty tableau
 * piles are refilled from the stock by compulsive moves, and both layout maps place piles by the
 * IDs that setupPiles assigns.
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
import com.telvorix.solitairesdk.basegame.SolitaireUserInterface;
import com.telvorix.solitairesdk.basegame.dealers.IntelligenceGameShuffler;
import com.telvorix.solitairesdk.basegame.scoring.ScoreManager;
import com.telvorix.solitairesdk.basegame.scoring.ShuffleScoreManager;
import com.telvorix.solitairesdk.piles.ButtonPile;
import com.telvorix.solitairesdk.piles.TextPile;
import com.telvorix.solitairesdk.piles.UnDealtPile;

import java.util.HashMap;
import java.util.List;

public class IntelligenceGame extends SolitaireGame implements DealController.DealChangeListener {
    /**
     * Passed to the DealController as its cap and returned by getMaxShuffles.
     */
    public static final int MAX_SHUFFLES = 3;
    /**
     * These IDs follow the 27 card piles. setupPiles, both layout maps and the shuffler all use
     * these same values, so changing one means changing every use.
     */
    public static final int UNDEALT_PILE_ID = 28;
    public static final int SHUFFLE_BUTTON_ID = 29;
    public static final int TEXT_PILE_ID = 30;
    /**
     * Word appended after the count in shuffleText. It is null until onUserInterfaceLoaded runs,
     * and the copy constructor carries it over.
     */
    private String strLeft;

    public IntelligenceGame() {
        super(2);
        // The controller exists only inside the shuffler registered below and is reached again
        // through getDealController.
        DealController dealController = new DealController(MAX_SHUFFLES);

        registerActionHandler(SolitaireAction.GameAction.SHUFFLE,
                new IntelligenceGameShuffler(dealController, SHUFFLE_BUTTON_ID, UNDEALT_PILE_ID));
    }

    private DealController getDealController() {
        // The cast throws ClassCastException if the SHUFFLE handler is not an
        // IntelligenceGameShuffler, so any replacement handler must keep that type.
        return ((IntelligenceGameShuffler) getActionHandler(SolitaireAction.GameAction.SHUFFLE)).getDealController();
    }

    @Override
    public boolean defaultShowControlStrip(boolean showControlStrip) {
        // Inverts the incoming preference, so a caller passing true gets false.
        return !showControlStrip;
    }

    @Override
    public boolean isRestartAllowed() {
        return false;
    }

    @Override
    public boolean checkWinner() {
        return fullTargetCheck();
    }

    @Override
    public SolitaireGame copy() {
        return new IntelligenceGame(this);
    }

    @Override
    public void createCompulsiveMoves(List<Move> moveList) {
        // Each empty LA_BELLE_LUCIE tableau pile gets one move that refills it from the undealt
        // pile.
        for (Pile p : pileList) {
            if (p.getPileType() == Pile.PileType.LA_BELLE_LUCIE) {
                if (p.size() == 0) {
                    int cardsToMove = getPile(IntelligenceGame.UNDEALT_PILE_ID).size();
                    // Takes at most three cards and fewer when the stock is short; an empty stock
                    // produces no move.
                    if (cardsToMove > 3) cardsToMove = 3;
                    if (cardsToMove > 0) {
                        // The card passed is the lowest of the top cardsToMove cards. With 10
                        // cards in the stock, index 7 is passed and indexes 7 to 9 move; with 2
                        // cards, index 0 is passed and both move.
                        Move m = Move.MoveBuilder.makeMove(
                                this,
                                p,
                                getPile(IntelligenceGame.UNDEALT_PILE_ID),
                                getPile(IntelligenceGame.UNDEALT_PILE_ID).get(getPile(IntelligenceGame.UNDEALT_PILE_ID).size() - cardsToMove),
                                false,
                                true,
                                2
                        );
                        moveList.add(m);
                    }
                }
            }
        }
    }

    /**
     * Allocates and returns the {@link ScoreManager} for this game
     */
    @Override
    public ScoreManager createScoreManager() {
        // Uses the controller held by the shuffle handler, so it works only after the constructor
        // has registered that handler.
        return new ShuffleScoreManager(getDealController());
    }

    @Override
    public int getDefaultStripPosition(SolitaireLayout layout) {
        // Mirrored landscape is checked before layout 1, so a mirrored landscape layout 1 gets
        // position 2, not 3.
        if (layout.isMirrorMode() && layout.isLandscape()) {
            return 2;
        }
        if (layout.getLayout() == 1) {
            return 3;
        }
        return super.getDefaultStripPosition(layout);

    }

    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout solitaireLayout) {
        setCardType(8, solitaireLayout);
        HashMap<Integer, MapPoint> gameMap = new HashMap<Integer, MapPoint>();
        // Twelve columns: 0 and 11 hold the foundation sidebars, and 1 to 10 hold the tableau,
        // stock and button.
        int objectsPerRow = 12;
        int rows = 4;
        // top is 70 percent of the strip thickness. topPadding below uses the text height, or the
        // ad height plus a small gap when the layout is 3.
        float top = solitaireLayout.getControlStripThickness() * 0.7f;
        float height = 0;
        int ySpacing = solitaireLayout.getyScale(12);
        int ySpacing2 = solitaireLayout.getyScale(12);
        // deckRight is used as the button height and as the base for the text offset and the
        // button's bottom gap.
        int deckRight = solitaireLayout.getxScale(24);
        int buttonWidth = solitaireLayout.getxScale(41);
        // The text pile sits 0.8 of a button height below the button's top; deckRight 50 gives 40.
        int textTop = (int) (deckRight * 0.8);
        int textLeft = solitaireLayout.getScreenHeight() - solitaireLayout.getyScale(42);
        float topPadding;
        if (solitaireLayout.getLayout() != 3) {
            height = solitaireLayout.getTextHeight();
            topPadding = height * 1.1f;
        } else {
            int adHeight = solitaireLayout.getAdHeight();

            topPadding = adHeight + solitaireLayout.getyScale(5);

        }
        // Space entries 0 and objectsPerRow - 2 carry a MULTIPLIER of 2, while the rest are spaced
        // EVEN; the result holds one x value per column.
        int[] xGridCoordinates = c_2.i(c_2.h(objectsPerRow)
                .setTotalSize(solitaireLayout.getScreenWidth()), solitaireLayout.getCardWidth(), 0, 0)
                .setSpaceModifier(0, Grid.MODIFIER.MULTIPLIER, 2)
                .setSpaceModifier(objectsPerRow - 2, Grid.MODIFIER.MULTIPLIER, 2).setGridSpaceModifier(Grid.GridSpaceModifier.EVEN).get();

        // Four row positions. Tableau piles use only rows 0 and 2, while rows 1 and 3 hold sidebar
        // foundations only, which leaves the fanned tableau room below each row.
        int[] yGridCoordinates = c_2.i(c_2.h(rows).setTotalSize(solitaireLayout.getScreenHeight()), solitaireLayout.getCardHeight(), topPadding, top)
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS).get();


        //LEFT SIDEBAR
        gameMap.put(Integer.valueOf(1), new MapPoint(xGridCoordinates[0], yGridCoordinates[0], 0, 0));
        gameMap.put(Integer.valueOf(2), new MapPoint(xGridCoordinates[0], yGridCoordinates[1], 0, 0));
        gameMap.put(Integer.valueOf(3), new MapPoint(xGridCoordinates[0], yGridCoordinates[2], 0, 0));
        gameMap.put(Integer.valueOf(4), new MapPoint(xGridCoordinates[0], yGridCoordinates[3], 0, 0));
        //RIGHT SIDEBAR
        gameMap.put(Integer.valueOf(5), new MapPoint(xGridCoordinates[11], yGridCoordinates[0], 0, 0));
        gameMap.put(Integer.valueOf(6), new MapPoint(xGridCoordinates[11], yGridCoordinates[1], 0, 0));
        gameMap.put(Integer.valueOf(7), new MapPoint(xGridCoordinates[11], yGridCoordinates[2], 0, 0));
        gameMap.put(Integer.valueOf(8), new MapPoint(xGridCoordinates[11], yGridCoordinates[3], 0, 0));
        //FIRST ROW
        gameMap.put(Integer.valueOf(9), new MapPoint(xGridCoordinates[1], yGridCoordinates[0], 0, ySpacing2));
        // Tableau piles 9 to 18 fill columns 1 to 10 of row 0, fanned downward by ySpacing2.
        gameMap.put(Integer.valueOf(10), new MapPoint(xGridCoordinates[2], yGridCoordinates[0], 0, ySpacing2));
        gameMap.put(Integer.valueOf(11), new MapPoint(xGridCoordinates[3], yGridCoordinates[0], 0, ySpacing2));
        gameMap.put(Integer.valueOf(12), new MapPoint(xGridCoordinates[4], yGridCoordinates[0], 0, ySpacing2));
        gameMap.put(Integer.valueOf(13), new MapPoint(xGridCoordinates[5], yGridCoordinates[0], 0, ySpacing2));
        gameMap.put(Integer.valueOf(14), new MapPoint(xGridCoordinates[6], yGridCoordinates[0], 0, ySpacing2));
        gameMap.put(Integer.valueOf(15), new MapPoint(xGridCoordinates[7], yGridCoordinates[0], 0, ySpacing2));
        gameMap.put(Integer.valueOf(16), new MapPoint(xGridCoordinates[8], yGridCoordinates[0], 0, ySpacing2));
        gameMap.put(Integer.valueOf(17), new MapPoint(xGridCoordinates[9], yGridCoordinates[0], 0, ySpacing2));
        gameMap.put(Integer.valueOf(18), new MapPoint(xGridCoordinates[10], yGridCoordinates[0], 0, ySpacing2));
        //SECOND ROW
        gameMap.put(Integer.valueOf(19), new MapPoint(xGridCoordinates[1], yGridCoordinates[2], 0, ySpacing2));
        gameMap.put(Integer.valueOf(20), new MapPoint(xGridCoordinates[2], yGridCoordinates[2], 0, ySpacing2));
        gameMap.put(Integer.valueOf(21), new MapPoint(xGridCoordinates[3], yGridCoordinates[2], 0, ySpacing2));
        gameMap.put(
                Integer.valueOf(c_2.k(new MapPoint(xGridCoordinates[4], yGridCoordinates[2], 0, ySpacing2), textLeft, gameMap, Integer.valueOf(22), 23)),
                new MapPoint(xGridCoordinates[5], yGridCoordinates[2], 0, ySpacing2));
        gameMap.put(Integer.valueOf(24), new MapPoint(xGridCoordinates[6], yGridCoordinates[2], 0, ySpacing2));
        gameMap.put(Integer.valueOf(25), new MapPoint(xGridCoordinates[7], yGridCoordinates[2], 0, ySpacing2));
        gameMap.put(Integer.valueOf(26), new MapPoint(xGridCoordinates[8], yGridCoordinates[2], 0, ySpacing2));
        gameMap.put(Integer.valueOf(27), new MapPoint(xGridCoordinates[9], yGridCoordinates[2], 0, ySpacing2));
        //unDealtPile
        gameMap.put(Integer.valueOf(UNDEALT_PILE_ID), new MapPoint(xGridCoordinates[10], yGridCoordinates[2] + ySpacing, 0, 0));
        //text pile and button
        int yCoord = (int) (solitaireLayout.getScreenHeight() - deckRight * 1.1);
        // The button is anchored at column 4, 1.1 button heights above the screen bottom; screen
        // height 720 and deckRight 50 give y 665.
        MapPoint p = new MapPoint(xGridCoordinates[4], yCoord, 0, 0);
        p.setWidth(buttonWidth);
        p.setHeight(deckRight);
        gameMap.put(Integer.valueOf(SHUFFLE_BUTTON_ID), p);
        // The text pile starts to the right of the button after an xScale(2) gap, and is two card
        // widths wide.
        p = new MapPoint(xGridCoordinates[4] + buttonWidth + solitaireLayout.getxScale(2), yCoord + textTop, 0, 0);
        p.setWidth(solitaireLayout.getCardWidth() * 2);
        gameMap.put(Integer.valueOf(TEXT_PILE_ID), p);
        return gameMap;
    }

    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout solitaireLayout) {
        setCardType(14, solitaireLayout);
        HashMap<Integer, MapPoint> gameMap = new HashMap<Integer, MapPoint>();
        // Ten columns and two rows here; the second tableau row comes from a separate one-row grid
        // computed below.
        int objectsPerRow = 10;
        int rows = 2;
        int stripHeight = solitaireLayout.getControlStripThickness();
        int topMargin = (int) solitaireLayout.getPortraitTopMargin(solitaireLayout.getLayout());
        int[] xGridCoordinates = c_2.h(objectsPerRow)
                .setTotalSize(solitaireLayout.getScreenWidth())
                .setDefaultObjectSize(solitaireLayout.getCardWidth())
                .setLeftOrTopPadding(solitaireLayout.getxScale(0))
                .setRightOrBottomPadding(solitaireLayout.getxScale(0))
                .setGridSpaceModifier(Grid.GridSpaceModifier.EVEN)
                .get();

        // Reserves 2.5 strip thicknesses below the rows.
        int bottomPadding = (int) (stripHeight * 2.5f);
        int ySpacing = solitaireLayout.getyScale(12);
        int buttonHeight = solitaireLayout.getyScale(24);
        int buttonWidth = solitaireLayout.getyScale(41);
        // Each tableau pile is dealt three cards fanned by ySpacing, so one pile is a card height plus
        // two offsets tall.
        int pileHeight = ySpacing * 2 + solitaireLayout.getCardHeight();
        // Row 0 is sized as a single card for the foundations and row 1 as a fanned pile; the gap
        // after row 0 is fixed at 40 percent of a card height.
        int[] yGridCoordinates = c_2.h(rows)
                .setTotalSize(solitaireLayout.getScreenHeight())
                .setDefaultObjectSize(pileHeight)
                .setObjectSize(0, solitaireLayout.getCardHeight())
                .setLeftOrTopPadding(topMargin)
                .setRightOrBottomPadding(bottomPadding)
                .setSpaceModifier(0, Grid.MODIFIER.FIXED, solitaireLayout.getCardHeight() * .4f)
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS).get();

        // Height left between the bottom of the first tableau row and the control strip. Height
        // 1600, row 1 at 500, pileHeight 200 and strip 100 give 800.
        int boxHeight = solitaireLayout.getHeight() - yGridCoordinates[1] - pileHeight - solitaireLayout.getControlStripThickness();

        // A one-row grid over that box, starting right under the first tableau row, places the
        // second tableau row and the stock.
        int[] yGridCoordinates2 = c_2.h(1)
                .setTotalSize(boxHeight)
                .setStartPos(yGridCoordinates[1] + pileHeight)
                .setDefaultObjectSize(pileHeight)
                .setLeftOrTopPadding(0)
                .setRightOrBottomPadding(0)
                .setGridSpaceModifier(Grid.GridSpaceModifier.EVEN)
                .get();

        //FOUNDATION ROW
        gameMap.put(Integer.valueOf(1), new MapPoint(xGridCoordinates[0], yGridCoordinates[0], 0, 0));
        gameMap.put(Integer.valueOf(2), new MapPoint(xGridCoordinates[1], yGridCoordinates[0], 0, 0));
        gameMap.put(Integer.valueOf(3), new MapPoint(xGridCoordinates[2], yGridCoordinates[0], 0, 0));
        gameMap.put(Integer.valueOf(4), new MapPoint(xGridCoordinates[3], yGridCoordinates[0], 0, 0));
        // The foundations skip columns 4 and 5, which hold the shuffle button and the text pile.
        gameMap.put(Integer.valueOf(5), new MapPoint(xGridCoordinates[6], yGridCoordinates[0], 0, 0));
        gameMap.put(Integer.valueOf(6), new MapPoint(xGridCoordinates[7], yGridCoordinates[0], 0, 0));
        gameMap.put(Integer.valueOf(7), new MapPoint(xGridCoordinates[8], yGridCoordinates[0], 0, 0));
        gameMap.put(Integer.valueOf(8), new MapPoint(xGridCoordinates[9], yGridCoordinates[0], 0, 0));
        //FIRST ROW
        gameMap.put(Integer.valueOf(9), new MapPoint(xGridCoordinates[0], yGridCoordinates[1], 0, ySpacing));
        gameMap.put(Integer.valueOf(10), new MapPoint(xGridCoordinates[1], yGridCoordinates[1], 0, ySpacing));
        gameMap.put(Integer.valueOf(11), new MapPoint(xGridCoordinates[2], yGridCoordinates[1], 0, ySpacing));
        gameMap.put(Integer.valueOf(12), new MapPoint(xGridCoordinates[3], yGridCoordinates[1], 0, ySpacing));
        gameMap.put(Integer.valueOf(13), new MapPoint(xGridCoordinates[4], yGridCoordinates[1], 0, ySpacing));
        gameMap.put(Integer.valueOf(14), new MapPoint(xGridCoordinates[5], yGridCoordinates[1], 0, ySpacing));
        gameMap.put(Integer.valueOf(15), new MapPoint(xGridCoordinates[6], yGridCoordinates[1], 0, ySpacing));
        gameMap.put(Integer.valueOf(16), new MapPoint(xGridCoordinates[7], yGridCoordinates[1], 0, ySpacing));
        gameMap.put(Integer.valueOf(17), new MapPoint(xGridCoordinates[8], yGridCoordinates[1], 0, ySpacing));
        gameMap.put(Integer.valueOf(18), new MapPoint(xGridCoordinates[9], yGridCoordinates[1], 0, ySpacing));

        //SECOND ROW
        gameMap.put(Integer.valueOf(19), new MapPoint(xGridCoordinates[0], yGridCoordinates2[0], 0, ySpacing));
        gameMap.put(Integer.valueOf(20), new MapPoint(xGridCoordinates[1], yGridCoordinates2[0], 0, ySpacing));
        gameMap.put(Integer.valueOf(21), new MapPoint(xGridCoordinates[2], yGridCoordinates2[0], 0, ySpacing));
        gameMap.put(Integer.valueOf(22), new MapPoint(xGridCoordinates[3], yGridCoordinates2[0], 0, ySpacing));
        gameMap.put(Integer.valueOf(23), new MapPoint(xGridCoordinates[4], yGridCoordinates2[0], 0, ySpacing));
        gameMap.put(Integer.valueOf(24), new MapPoint(xGridCoordinates[5], yGridCoordinates2[0], 0, ySpacing));
        gameMap.put(Integer.valueOf(25), new MapPoint(xGridCoordinates[6], yGridCoordinates2[0], 0, ySpacing));
        gameMap.put(Integer.valueOf(26), new MapPoint(xGridCoordinates[7], yGridCoordinates2[0], 0, ySpacing));
        gameMap.put(Integer.valueOf(27), new MapPoint(xGridCoordinates[8], yGridCoordinates2[0], 0, ySpacing));
        //unDealtPile
        gameMap.put(Integer.valueOf(UNDEALT_PILE_ID), new MapPoint(xGridCoordinates[9], yGridCoordinates2[0], 0, 0));
        // Centres the button across columns 4 and 5. With x4 400, x5 500, card width 90 and button
        // width 80, the span is 190, half is 95, and 95 - 40 gives 55. The button therefore starts
        // at 455, and its centre at 495 is the midpoint of 400 to 590.
        int buttonOffset = (xGridCoordinates[5] + solitaireLayout.getCardWidth() - xGridCoordinates[4]) / 2;
        buttonOffset -= buttonWidth / 2;
        // The button sits a quarter card height below the top of the foundation row.
        MapPoint p = new MapPoint(xGridCoordinates[4] + buttonOffset, yGridCoordinates[0] + solitaireLayout.getCardHeight() / 4, 0, 0);
        p.setWidth(buttonWidth);
        p.setHeight(buttonHeight);
        gameMap.put(Integer.valueOf(SHUFFLE_BUTTON_ID), p);

        // The text pile shares the button's x and sits 0.2 strip thicknesses below the foundation
        // row top.
        gameMap.put(Integer.valueOf(TEXT_PILE_ID), new MapPoint(xGridCoordinates[4] + buttonOffset, (int) (yGridCoordinates[0] + solitaireLayout.getControlStripThickness() * .2f), 0, 0));
        return gameMap;
    }

    /**
     * The DealController calls this once the game is its listener. It rewrites the text pile, so 2
     * becomes "2 " followed by strLeft.
     */
    @Override
    public void onRedealsLeftChanged(int remaining) {
        ((TextPile) getPile(TEXT_PILE_ID)).setText(shuffleText(remaining));
    }

    @Override
    public void onUserInterfaceLoaded(SolitaireUserInterface solitaireUserInterface) {
        // strLeft is cached before the listener is registered, so the first callback already has
        // the word to append.
        strLeft = getString(SolitaireUserInterface.StringName.REMAINING);
        getDealController().setDealChangeListener(this);
    }

    @Override
    public void setupPiles() {
        // i walks tableau IDs 9 to 27, matching the map keys in both layouts.
        int i = 9;
        // Foundations 1 to 8 each start with one card chosen by suit and rank rather than dealt.
        addPile(Pile.PileType.FOUNDATION_PILE, cardDeck.getCardbySuitAndRank(1, 4), 1);

        addPile(Pile.PileType.FOUNDATION_PILE, cardDeck.getCardbySuitAndRank(1, 2), 2);

        addPile(Pile.PileType.FOUNDATION_PILE, cardDeck.getCardbySuitAndRank(1, 1), 3);

        addPile(Pile.PileType.FOUNDATION_PILE, cardDeck.getCardbySuitAndRank(1, 3), 4);

        addPile(Pile.PileType.FOUNDATION_PILE, cardDeck.getCardbySuitAndRank(1, 3), 5);

        addPile(Pile.PileType.FOUNDATION_PILE, cardDeck.getCardbySuitAndRank(1, 1), 6);

        addPile(Pile.PileType.FOUNDATION_PILE, cardDeck.getCardbySuitAndRank(1, 2), 7);

        addPile(Pile.PileType.FOUNDATION_PILE, cardDeck.getCardbySuitAndRank(1, 4), 8);

        // Nineteen tableau piles of three cards each, 57 cards in all, dealt before the stock is
        // filled.
        while (i <= 27) {
            addPile(Pile.PileType.LA_BELLE_LUCIE, cardDeck.deal(3), i++);
        }
        addPile(new UnDealtPile(cardDeck.deal(100), UNDEALT_PILE_ID));
        // Holds no cards and carries the SHUFFLE action, which the IntelligenceGameShuffler
        // registered in the constructor handles.
        addPile(new ButtonPile(null, SHUFFLE_BUTTON_ID))
                .setSolitaireAction(SolitaireAction.GameAction.SHUFFLE)
                .setEmptyImage(120);
        // Starts blank and ignores touches; its text changes only through onRedealsLeftChanged.
        addPile(new TextPile(" ", TEXT_PILE_ID))
                .setAllowTouch(false);
    }

    /**
     * Builds the count, a space, then strLeft. Before onUserInterfaceLoaded, strLeft is null and
     * StringBuilder writes "null" in its place.
     */
    public String shuffleText(int remaining) {
        StringBuilder sb = new StringBuilder();
        sb.append(Integer.toString(remaining));
        sb.append(" ").append(strLeft);
        return (sb.toString());
    }

    public IntelligenceGame(IntelligenceGame game) {
        super(game);
        // Copying strLeft lets the copy build shuffle text without another UI load.
        strLeft = game.strLeft;
    }

    @Override
    public int helpPointer() {
        return 2130903210;
    }

    public int getMaxShuffles() {
        return MAX_SHUFFLES;
    }
}
