/*
 * Sets up and lays out a Penguin-style solitaire game on the shared SolitaireGame base. setupPiles
 * builds three pile groups: foundations 1–4, all keyed to the rank of the first dealt card; seven
 * stacks 5–11 of seven cards each; and seven empty free cells 12–18. Move checks and rejected-move
 * handling go through FreeCellGame's static helpers, and auto-play is limited to stack and
 * free-cell piles. The landscape and portrait maps place those same pile IDs, so pile numbering
 * must stay in step across setupPiles and both map methods.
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
import com.telvorix.solitairesdk.piles.CanfieldTargetPile;
import com.telvorix.solitairesdk.piles.FoundationPile;
import com.telvorix.solitairesdk.piles.FreeCellStackPile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Solitaire Game - Penguin
 */
public class PenguinGame extends SolitaireGame {
    /**
     * @see com.telvorix.solitairesdk.basegame.SolitaireGame#autoPlay(java.util.ArrayList)
     */
    @Override
    public void autoPlay(ArrayList<Move> list) {
        // Passes the shared AUTOPLAY_PILE_TYPES array, so auto-play only considers FREE_CELL_STACK
        // and FREE_CELL piles.
        AutoPlay.autoPlay(this, list, AUTOPLAY_PILE_TYPES);
    }

    /**
     * @see com.telvorix.solitairesdk.basegame.SolitaireGame#checkRules(com.telvorix.solitairesdk.basegame.Pile, com.telvorix.solitairesdk.basegame.Pile, java.util.List)
     */
    @Override
    public boolean checkRules(Pile stackPile, Pile targetPile, List<Card> cards) {
        // Legality is decided entirely by the FreeCell helper; this game passes itself so the
        // helper can read its piles and settings.
        return FreeCellGame.checkFreecellRules(this, stackPile, targetPile, cards);
    }

    /**
     * @see com.telvorix.solitairesdk.basegame.SolitaireGame#checkWinner()
     */
    @Override
    public boolean checkWinner() {
        return fullTargetCheck();
    }

    /**
     * @see com.telvorix.solitairesdk.basegame.SolitaireGame#copy()
     */
    @Override
    public SolitaireGame copy() {

        // PenguinGame declares no instance fields, so the copy constructor's super(game) call
        // carries the whole state.
        return new PenguinGame(this);
    }

    /**
     * @see com.telvorix.solitairesdk.basegame.SolitaireGame#getDefaultStripPosition(com.telvorix.solitairesdk.basegame.SolitaireLayout)
     */
    @Override
    public int getDefaultStripPosition(SolitaireLayout l) {
        int layout = l.getLayout();
        int position = 0;
        // A landscape, mirrored screen with ads returns 3 before the layout code is even read.
        if (l.isLandscape() && l.isMirrorMode() && l.isUseAds()) {
            return 3;
        }
        // Layout codes 3 and 4 give 2, 6 gives 1, and any other code keeps the default 0; for
        // example, layout 5 in portrait returns 0.
        switch (layout) {
            case 3:
            case 4:
                position = 2;
                break;
            case 6:
                position = 1;
                break;
        }
        return position;
    }

    /**
     * @see com.telvorix.solitairesdk.basegame.SolitaireGame#getLandscapeMap(com.telvorix.solitairesdk.basegame.SolitaireLayout)
     */
    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout layout) {
        setCardType(7, layout);
        HashMap<Integer, MapPoint> mapPointHashMap = new HashMap<>();
        // Vertical fan step for stacks and free cells; foundations get 0 so their cards sit
        // exactly on top of each other.
        int stackOffsetY = (int) (layout.getyScale(20));

        int scoreTimeNormal;
        int scoreTimeMirror;
        float leftSpacing = 0;
        float rightSpacing = 0;
        float topOffset = 0;
        float bottomOffset = 0;

        // These two IDs are only applied in layout cases 3 and 4; the default case leaves the
        // score/time layout as it was.
        if (layout.isMirrorMode()) {
            scoreTimeMirror = 32;
            scoreTimeNormal = 31;
        } else {
            scoreTimeMirror = 27;
            scoreTimeNormal = 30;
        }
        switch (layout.getLayout()) {
            case 3:
                leftSpacing = layout.getxScale(42);
                rightSpacing = layout.getxScale(10);
                // Layout 3 also pushes the top edge down by the ad height, unlike layout 4.
                topOffset = layout.getyScale(5) + layout.getAdHeight();
                bottomOffset = layout.getyScale(5);
                setScoreTimeLayout(scoreTimeMirror);
                break;
            case 4:
                leftSpacing = layout.getxScale(42);
                rightSpacing = layout.getxScale(10);
                topOffset = layout.getyScale(5);
                bottomOffset = layout.getyScale(5);
                setScoreTimeLayout(scoreTimeNormal);
                break;
            default:
                leftSpacing = layout.getControlStripThickness() * .4f;
                rightSpacing = layout.getControlStripThickness() * .4f;
                topOffset = layout.getTextHeight() * 1.1f;
                bottomOffset = layout.getTextHeight() * 1.1f;
                break;
        }
        // Eight columns: 0–6 hold the stack and free-cell columns and 7 holds the foundations; the
        // spacing entry at index 6 is doubled.
        int[] x = c_2.i(c_2.h(8).setTotalSize(layout.getScreenWidth()), layout.getCardWidth(), leftSpacing, rightSpacing)
                .setSpaceModifier(6, Grid.MODIFIER.MULTIPLIER, 2f)
                .setGridSpaceModifier(Grid.GridSpaceModifier.EVEN)
                .get();
        // Four rows are needed because the foundations stack vertically in column 7, one per row;
        // only rows 0 and 1 are used for the other piles.
        int[] y = c_2.i(c_2.h(4).setTotalSize(layout.getScreenHeight()), layout.getCardHeight(), topOffset, bottomOffset)
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS)
                .get();
        // Foundations 1–4 run down the rightmost column, one per row, with no fan offset.
        mapPointHashMap.put(1, new MapPoint(x[7], y[0],
                0, 0));

        mapPointHashMap.put(2, new MapPoint(x[7], y[1],
                0, 0));
        mapPointHashMap.put(3, new MapPoint(x[7], y[2],
                0, 0));
        mapPointHashMap.put(4, new MapPoint(x[7], y[3],
                0, 0));


        // Stacks 5–11 sit on the second row, in columns 0–6.
        mapPointHashMap.put(5, new MapPoint(x[0], y[1],
                0, stackOffsetY));
        mapPointHashMap.put(6, new MapPoint(x[1], y[1],
                0, stackOffsetY));
        mapPointHashMap.put(7, new MapPoint(x[2], y[1],
                0, stackOffsetY));
        mapPointHashMap.put(8, new MapPoint(x[3], y[1],
                0, stackOffsetY));
        mapPointHashMap.put(9, new MapPoint(x[4], y[1],
                0, stackOffsetY));
        mapPointHashMap.put(10, new MapPoint(x[5], y[1],
                0, stackOffsetY));
        mapPointHashMap.put(11, new MapPoint(x[6], y[1],
                0, stackOffsetY));

        // Free cells 12–18 sit on the top row, directly above their matching stack columns.
        mapPointHashMap.put(12, new MapPoint(x[0], y[0],
                0, stackOffsetY));
        mapPointHashMap.put(13, new MapPoint(x[1], y[0],
                0, stackOffsetY));
        mapPointHashMap.put(14, new MapPoint(x[2], y[0],
                0, stackOffsetY));
        mapPointHashMap.put(15, new MapPoint(x[3], y[0],
                0, stackOffsetY));
        mapPointHashMap.put(16, new MapPoint(x[4], y[0],
                0, stackOffsetY));
        mapPointHashMap.put(17, new MapPoint(x[5], y[0],
                0, stackOffsetY));
        mapPointHashMap.put(18, new MapPoint(x[6], y[0],
                0, stackOffsetY));

        return mapPointHashMap;
    }

    /**
     * @see com.telvorix.solitairesdk.basegame.SolitaireGame#getPortraitMap(com.telvorix.solitairesdk.basegame.SolitaireLayout)
     */
    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout layout) {
        setCardType(4, layout);
        HashMap<Integer, MapPoint> mapPointHashMap = new HashMap<>();
        setScoreTimeLayout(2);
        int stackOffsetY = layout.getyScale(20);

        float leftSpacing = layout.getxScale(2);
        float rightSpacing = layout.getxScale(2);

        // Three rows: y[0] for foundations, y[1] for free cells and y[2] for stacks.
        int[] y = layout.getPortraitYArray(this, 3, SolitaireLayout.PortStyle.TOP_TWO_FOUND);
        int topSeparation = y[1] - y[0];
        int bottomSeparation = y[2] - y[1];

        // The threshold is 5% of card height; for example, a 200-pixel card gives 10, so rows y =
        // {0, 8, 300} trigger the fallback because the top gap of 8 is at most 10.
        float largeThreshold = layout.getCardHeight() * .05f;

        // rows too close together: fall back to the smaller card type
        if ((topSeparation <= largeThreshold || bottomSeparation <= largeThreshold)
                && this.getCardType().getCardType() != 0) {
            // The card-type check above stops this from repeating once type 0 is active; the rows
            // are then recomputed for the new card size.
            setCardType(4, 0, layout);
            y = layout.getPortraitYArray(this, 3, SolitaireLayout.PortStyle.TOP_TWO_FOUND);
        }

        // Computed after the possible fallback, so it reads getCardWidth() for the final card
        // type.
        int[] x = calculateX(layout.getScreenWidth(), layout.getCardWidth(), 7, leftSpacing, rightSpacing);

        // Foundations take every other column (0, 2, 4, 6) on the top row.
        mapPointHashMap.put(1, new MapPoint(x[0], y[0], 0, 0));
        mapPointHashMap.put(2, new MapPoint(x[2], y[0], 0, 0));
        mapPointHashMap.put(3, new MapPoint(x[4], y[0], 0, 0));
        mapPointHashMap.put(4, new MapPoint(x[6], y[0], 0, 0));

        // Stacks fill all seven columns of the bottom row, and free cells fill the middle row
        // above them.
        mapPointHashMap.put(5, new MapPoint(x[0], y[2], 0, stackOffsetY));
        mapPointHashMap.put(6, new MapPoint(x[1], y[2], 0, stackOffsetY));
        mapPointHashMap.put(7, new MapPoint(x[2], y[2], 0, stackOffsetY));
        mapPointHashMap.put(8, new MapPoint(x[3], y[2], 0, stackOffsetY));
        mapPointHashMap.put(9, new MapPoint(x[4], y[2], 0, stackOffsetY));
        mapPointHashMap.put(10, new MapPoint(x[5], y[2], 0, stackOffsetY));
        mapPointHashMap.put(11, new MapPoint(x[6], y[2], 0, stackOffsetY));

        mapPointHashMap.put(12, new MapPoint(x[0], y[1], 0, stackOffsetY));
        mapPointHashMap.put(13, new MapPoint(x[1], y[1], 0, stackOffsetY));
        mapPointHashMap.put(14, new MapPoint(x[2], y[1], 0, stackOffsetY));
        mapPointHashMap.put(15, new MapPoint(x[3], y[1], 0, stackOffsetY));
        mapPointHashMap.put(16, new MapPoint(x[4], y[1], 0, stackOffsetY));
        mapPointHashMap.put(17, new MapPoint(x[5], y[1], 0, stackOffsetY));
        mapPointHashMap.put(18, new MapPoint(x[6], y[1], 0, stackOffsetY));

        return mapPointHashMap;
    }

    /**
     * @see com.telvorix.solitairesdk.basegame.SolitaireGame#isCardNeeded(com.telvorix.solitairesdk.basegame.Card)
     */
    @Override
    public boolean isCardNeeded(Card c) {
        return AutoPlay.goodMoveBaseOrBasePlusOneRankUpSuitAlternate(this, c, 2);
    }

    /**
     * @see com.telvorix.solitairesdk.basegame.SolitaireGame#onMoveRejected(com.telvorix.solitairesdk.basegame.Pile, com.telvorix.solitairesdk.basegame.Pile, java.util.List)
     */
    @Override
    public void onMoveRejected(Pile stackPile, Pile targetPile, List<Card> cards) {
        FreeCellGame.moveRejected(this, stackPile, targetPile, cards);
    }

    /**
     * @see com.telvorix.solitairesdk.basegame.SolitaireGame#setupPiles()
     */
    @Override
    public void setupPiles() {
        // The first foundation gets one dealt card, and its rank then drives the cards fetched for
        // foundations 2 and 3 and the base rank of all four.
        final FoundationPile ptp1 =
                (FoundationPile) addPile(new CanfieldTargetPile(cardDeck.deal(1), 1));
        final FoundationPile ptp2 = (FoundationPile) addPile(new CanfieldTargetPile(
                cardDeck.getCardbySuitAndRank(ptp1.getLastCard()
                        .getCardRank(), 0), 2));
        final FoundationPile ptp3 = (FoundationPile) addPile(new CanfieldTargetPile(
                cardDeck.getCardbySuitAndRank(ptp1.getLastCard()
                        .getCardRank(), 0), 3));
        // Foundation 4 starts empty but still shares the same base rank.
        final FoundationPile ptp4 = (FoundationPile) addPile(new CanfieldTargetPile(null, 4));

        // Read after ptp1 is filled; getLastCard() would have nothing to return before the deal.
        int baseRank = ptp1.getLastCard().getCardRank();

        ptp1.setBaseTargetRank(baseRank);
        ptp2.setBaseTargetRank(baseRank);
        ptp3.setBaseTargetRank(baseRank);
        ptp4.setBaseTargetRank(baseRank);

        // Stacks 5–11 each take seven cards, use rule set 7 with ace-king wrap, and get lock rule
        // 2; the cast relies on getPile(i) returning the FREE_CELL_STACK pile just added.
        for (int i = 5; i <= 11; i++) {
            addPile(Pile.PileType.FREE_CELL_STACK, cardDeck.deal(7), i).setRuleSet(7)
                    .setAceKingWrap(true);
            ((FreeCellStackPile) getPile(i)).setCheckLocksRule(2);
        }

        // Free cells 12–18 start empty.
        for (int i = 12; i <= 18; i++) {
            addPile(Pile.PileType.FREE_CELL, null, i);
        }

    }

    private static final Pile.PileType[] AUTOPLAY_PILE_TYPES = {Pile.PileType.FREE_CELL_STACK, Pile.PileType.FREE_CELL};

    /**
     * Constructor used for making copies
     *
     * @param game game to copy
     */
    public PenguinGame(final PenguinGame game) {
        super(game);
    }

    /**
     * Public constructor
     */
    public PenguinGame() {
    }

    /**
     * @see com.telvorix.solitairesdk.basegame.SolitaireGame#helpPointer()
     */
    @Override
    public int helpPointer() {
        return 2130903276;
    }
}
