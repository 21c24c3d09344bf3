/*
 * Sets up a game with eight empty free-cell stack piles (ids 1 to 8) and eight dealt vortex piles
 * (ids 9 to 16) that are marked expandable and treated as reserves. Both screen maps place the
 * eight stack piles in an upper row and the vortex piles in a lower row, eight columns wide. For
 * each upper-row pile, the map methods pass the lower row's y value to the c_2.k helper and chain
 * its result through a running Integer key. The game is won at four complete suits, and scoring
 * counts suits.
 */
package com.telvorix.solitairesdk.games;

import com.lansano.otpublishers.headless.Internal.Helper.c_2;
import com.telvorix.solitairesdk.Grid;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.basegame.scoring.ScoreManager;
import com.telvorix.solitairesdk.basegame.scoring.SuiteScoreManager;
import com.telvorix.solitairesdk.piles.WaveMotionFreeCellStackPile;

import java.util.HashMap;

public class WaveMotionGame extends SolitaireGame {

    /**
     * Ids of the eight upper-row piles; the map methods use TARGET_1 - 1 etc. as zero-based row
     * and column indexes and TARGET_8 + n for lower-row ids 9 to 16.
     */
    private static final int TARGET_1 = 1;
    private static final int TARGET_2 = 2;
    private static final int TARGET_3 = 3;
    private static final int TARGET_4 = 4;
    private static final int TARGET_5 = 5;
    private static final int TARGET_6 = 6;
    private static final int TARGET_7 = 7;
    private static final int TARGET_8 = 8;

    @Override
    public int helpPointer() {
        return 2130903376;
    }

    @Override
    public boolean checkWinner() {
        return fullSuiteCount() == 4;
    }

    public WaveMotionGame(WaveMotionGame solitaireGame) {
        super(solitaireGame);
    }

    public WaveMotionGame() {
    }

    @Override
    public SolitaireGame copy() {
        return new WaveMotionGame(this);
    }

    @Override
    public void setupPiles() {
        // Stack piles start empty (null card list) and are filled only through play.
        addPile(new WaveMotionFreeCellStackPile(null, 1));
        addPile(new WaveMotionFreeCellStackPile(null, 2));
        addPile(new WaveMotionFreeCellStackPile(null, 3));
        addPile(new WaveMotionFreeCellStackPile(null, 4));

        addPile(new WaveMotionFreeCellStackPile(null, 5));
        addPile(new WaveMotionFreeCellStackPile(null, 6));
        addPile(new WaveMotionFreeCellStackPile(null, 7));
        addPile(new WaveMotionFreeCellStackPile(null, 8));

        // Vortex piles 9 to 16 get 6, 6, 7, 7, 7, 7, 6, 6 cards, so the deal depends on this order
        // and these counts.
        addPile(Pile.PileType.VORTEX, cardDeck.deal(6), 9);
        addPile(Pile.PileType.VORTEX, cardDeck.deal(6), 10);

        addPile(Pile.PileType.VORTEX, cardDeck.deal(7), 11);
        addPile(Pile.PileType.VORTEX, cardDeck.deal(7), 12);
        addPile(Pile.PileType.VORTEX, cardDeck.deal(7), 13);
        addPile(Pile.PileType.VORTEX, cardDeck.deal(7), 14);

        addPile(Pile.PileType.VORTEX, cardDeck.deal(6), 15);
        addPile(Pile.PileType.VORTEX, cardDeck.deal(6), 16);

        // Only vortex piles are changed: they may expand and are classed as reserves; the stack
        // piles 1 to 8 keep their defaults.
        for (Pile pile : pileList) {
            if (pile.getPileType() == Pile.PileType.VORTEX) {
                pile.setAllowExpand(true);
                pile.setPileClass(Pile.PileClass.RESERVE);
            }
        }
    }

    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout solitaireLayout) {
        setCardType(5, solitaireLayout);
        HashMap<Integer, MapPoint> map = new HashMap<>();

        int cardWidth = solitaireLayout.getCardWidth();
        int cardHeight = solitaireLayout.getCardHeight();

        int xRatio = solitaireLayout.getxScale(2);
        int xGap = solitaireLayout.getxScale(2);
        int yGap1 = solitaireLayout.getyScale(30);
        int yGap2 = solitaireLayout.getyScale(16);
        int yGap3;

        // On layout 6 the top spacing of the row grid equals the control strip thickness; every
        // other layout uses a fixed scaled value.
        if (solitaireLayout.getLayout() == 6) {
            yGap3 = solitaireLayout.getControlStripThickness();
        } else {
            yGap3 = solitaireLayout.getyScale(30);
        }

        int height = solitaireLayout.getScreenHeight();
        int width = solitaireLayout.getScreenWidth();
        int[] xArray = calculateX(width, cardWidth, 8, xRatio, xGap);
        // Four row positions are computed, but only the first (upper piles) and third (vortex
        // piles) are used, which leaves a blank band between them.
        int[] yArray = calculateY(solitaireLayout, height, cardHeight, 4, yGap3, yGap1);

        // The y limit passed with each upper pile sits slightly above the vortex row.
        final int maxFoundationY = yArray[2] - solitaireLayout.getyScale(10);

        // i starts at 1 and is reassigned from each call, so each call gets the value returned by
        // the previous one.
        Integer i = 1;
        i = c_2.k(new MapPoint(xArray[0], yArray[TARGET_1 - 1], 0, yGap2), maxFoundationY, map, i, TARGET_2);
        i = c_2.k(new MapPoint(xArray[1], yArray[TARGET_1 - 1], 0, yGap2), maxFoundationY, map, i, TARGET_3);
        i = c_2.k(new MapPoint(xArray[2], yArray[TARGET_1 - 1], 0, yGap2), maxFoundationY, map, i, TARGET_4);
        i = c_2.k(new MapPoint(xArray[3], yArray[TARGET_1 - 1], 0, yGap2), maxFoundationY, map, i, TARGET_5);
        i = c_2.k(new MapPoint(xArray[4], yArray[TARGET_1 - 1], 0, yGap2), maxFoundationY, map, i, TARGET_6);
        i = c_2.k(new MapPoint(xArray[5], yArray[TARGET_1 - 1], 0, yGap2), maxFoundationY, map, i, TARGET_7);
        i = c_2.k(new MapPoint(xArray[6], yArray[TARGET_1 - 1], 0, yGap2), maxFoundationY, map, i, TARGET_8);
        i = c_2.k(new MapPoint(xArray[7], yArray[TARGET_1 - 1], 0, yGap2), maxFoundationY, map, i, TARGET_8 + 1);

        // The lower row's first key is the value left in i after the last chained call; keys 10 to
        // 16 are written literally.
        map.put(i, new MapPoint(xArray[0], yArray[TARGET_3 - 1], 0, yGap2));
        map.put(TARGET_8 + 2, new MapPoint(xArray[1], yArray[TARGET_3 - 1], 0, yGap2));
        map.put(TARGET_8 + 3, new MapPoint(xArray[2], yArray[TARGET_3 - 1], 0, yGap2));
        map.put(TARGET_8 + 4, new MapPoint(xArray[3], yArray[TARGET_3 - 1], 0, yGap2));
        map.put(TARGET_8 + 5, new MapPoint(xArray[4], yArray[TARGET_3 - 1], 0, yGap2));
        map.put(TARGET_8 + 6, new MapPoint(xArray[5], yArray[TARGET_3 - 1], 0, yGap2));
        map.put(TARGET_8 + 7, new MapPoint(xArray[6], yArray[TARGET_3 - 1], 0, yGap2));
        map.put(TARGET_8 + 8, new MapPoint(xArray[7], yArray[TARGET_3 - 1], 0, yGap2));

        return map;
    }

    @Override
    public int getDefaultStripPosition(SolitaireLayout solitaireLayout) {
        // Mirror mode in landscape is checked first, so it returns 3 even when the layout is 1.
        if (solitaireLayout.isMirrorMode() && solitaireLayout.isLandscape()) {
            return 3;
        } else if (solitaireLayout.getLayout() == 1) {
            return 2;
        }
        return super.getDefaultStripPosition(solitaireLayout);
    }

    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout solitaireLayout) {
        setCardType(13, solitaireLayout);
        HashMap<Integer, MapPoint> map = new HashMap<>();

        int bottomYGap = solitaireLayout.getyScale(15);
        int topYGap = solitaireLayout.getyScale(11);

        int startingTopMargin;
        int startingBottomMargin;
        int endingBottomMargin;
        int minVertSpace;

        int layout = solitaireLayout.getLayout();

        // Layouts 4 and 3 use slightly larger side margins (1.05 strips) and a 0.8 card-height
        // minimum gap; layout 3 also derives its top margin from the ad height, and any other
        // layout uses one strip and a full card height.
        switch (layout) {
            case 4:
                endingBottomMargin = (int) (solitaireLayout.getControlStripThickness() * 1.05f);
                startingTopMargin = (int) (solitaireLayout.getTextHeight() * 0.1f);
                startingBottomMargin = (int) (solitaireLayout.getControlStripThickness() * 1.05f);
                minVertSpace = (int) (solitaireLayout.getCardHeight() * 0.8f);
                break;
            case 3:
                endingBottomMargin = (int) (solitaireLayout.getControlStripThickness() * 1.05f);
                startingTopMargin = (int) c_2.a(solitaireLayout, 0.4f, solitaireLayout.getAdHeight());
                startingBottomMargin = (int) (solitaireLayout.getControlStripThickness() * 1.05f);
                minVertSpace = (int) (solitaireLayout.getCardHeight() * 0.8f);
                break;
            default:
                endingBottomMargin = (int) (solitaireLayout.getControlStripThickness() * 1.0f);
                startingTopMargin = (int) (solitaireLayout.getTextHeight() * 1.1f);
                startingBottomMargin = (int) (solitaireLayout.getControlStripThickness() * 1.0f);
                minVertSpace = (int) (solitaireLayout.getCardHeight());
                break;
        }

        // Eight evenly spaced columns; the left and right paddings are equal in every case of the
        // switch above.
        final int[] xArray = c_2.h(8).setTotalSize(solitaireLayout.getScreenWidth()).setDefaultObjectSize(solitaireLayout.getCardWidth())
                .setLeftOrTopPadding(endingBottomMargin).setRightOrBottomPadding(startingBottomMargin)
                .setGridSpaceModifier(Grid.GridSpaceModifier.EVEN).get();

        // Two rows: object 1 is sized to a card plus five top fan gaps, e.g. card 200 and topYGap
        // 10 give 250, with minVertSpace as the least gap and no bottom padding.
        final int[] yArray = c_2.h(2)
                .setTotalSize(solitaireLayout.getScreenHeight())
                .setDefaultObjectSize(solitaireLayout.getCardHeight())
                .setObjectSize(1, solitaireLayout.getCardHeight() + 5 * topYGap)
                .setMinSpace(minVertSpace).setLeftOrTopPadding(startingTopMargin)
                .setRightOrBottomPadding(0).setGridSpaceModifier(Grid.GridSpaceModifier.ALL_BOTTOM).get();

        // The lower row's y value is passed with each upper pile, as in the portrait map.
        final int bottomRowY = yArray[1];
        Integer i = 1;

        i = c_2.k(new MapPoint(xArray[TARGET_1 - 1], yArray[TARGET_1 - 1], 0, topYGap), bottomRowY, map, i, TARGET_2);
        i = c_2.k(new MapPoint(xArray[TARGET_2 - 1], yArray[TARGET_1 - 1], 0, topYGap), bottomRowY, map, i, TARGET_3);
        i = c_2.k(new MapPoint(xArray[TARGET_3 - 1], yArray[TARGET_1 - 1], 0, topYGap), bottomRowY, map, i, TARGET_4);
        i = c_2.k(new MapPoint(xArray[TARGET_4 - 1], yArray[TARGET_1 - 1], 0, topYGap), bottomRowY, map, i, TARGET_5);
        i = c_2.k(new MapPoint(xArray[TARGET_5 - 1], yArray[TARGET_1 - 1], 0, topYGap), bottomRowY, map, i, TARGET_6);
        i = c_2.k(new MapPoint(xArray[TARGET_6 - 1], yArray[TARGET_1 - 1], 0, topYGap), bottomRowY, map, i, TARGET_7);
        i = c_2.k(new MapPoint(xArray[TARGET_7 - 1], yArray[TARGET_1 - 1], 0, topYGap), bottomRowY, map, i, TARGET_8);

        // The eighth chained call's return value is used directly as the key for the first vortex
        // pile, placed in column 0 of the lower row.
        map.put(c_2.k(new MapPoint(xArray[TARGET_8 - 1], yArray[TARGET_1 - 1], 0, topYGap), bottomRowY, map, i, TARGET_8 + 1),
                new MapPoint(xArray[0], yArray[TARGET_2 - 1], 0, bottomYGap));
        map.put(TARGET_8 + 2, new MapPoint(xArray[1], yArray[TARGET_2 - 1], 0, bottomYGap));
        map.put(TARGET_8 + 3, new MapPoint(xArray[2], yArray[TARGET_2 - 1], 0, bottomYGap));
        map.put(TARGET_8 + 4, new MapPoint(xArray[3], yArray[TARGET_2 - 1], 0, bottomYGap));
        map.put(TARGET_8 + 5, new MapPoint(xArray[4], yArray[TARGET_2 - 1], 0, bottomYGap));
        map.put(TARGET_8 + 6, new MapPoint(xArray[5], yArray[TARGET_2 - 1], 0, bottomYGap));
        map.put(TARGET_8 + 7, new MapPoint(xArray[6], yArray[TARGET_2 - 1], 0, bottomYGap));
        map.put(TARGET_8 + 8, new MapPoint(xArray[7], yArray[TARGET_2 - 1], 0, bottomYGap));
        return map;
    }

    @Override
    public ScoreManager createScoreManager() {
        // Scoring counts completed suits, matching the four-suit win check.
        return new SuiteScoreManager();
    }

}
