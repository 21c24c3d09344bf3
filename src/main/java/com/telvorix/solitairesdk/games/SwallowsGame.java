/*
 * Builds a solitaire game with eight foundation piles and thirty-five La Belle Lucie tableau
 * piles, and works out their screen positions for landscape and portrait layouts. setupPiles gives
 * the foundations ids 1–8 and the tableau piles ids 9–43. Both map methods return a HashMap keyed
 * by those same ids, so the numbering must stay the same in all three methods. Autoplay only looks
 * at La Belle Lucie piles, and the game is won when fullTargetCheck reports it.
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

import java.util.ArrayList;
import java.util.HashMap;

public class SwallowsGame extends SolitaireGame {

    /**
     * Passed to AutoPlay.autoPlay so that autoplay only considers tableau piles.
     */
    private static final Pile.PileType[] AUTOPLAY_PILE_TYPES = new Pile.PileType[]{
            Pile.PileType.LA_BELLE_LUCIE
    };

    public SwallowsGame() {
        super(2);
    }

    public SwallowsGame(SwallowsGame other) {
        super(other);
    }

    @Override
    public SolitaireGame copy() {
        return new SwallowsGame(this);
    }

    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout layout) {
        setCardType(14, layout);
        HashMap<Integer, MapPoint> map = new HashMap<>();

        final float xStart = layout.getxScale(5);
        final float xEnd = layout.getxScale(5);
        // Despite its name, targetX is a vertical scale value. It is the fourth MapPoint argument
        // for every tableau point and also adds to the grid row height.
        final int targetX = layout.getyScale(13);
        final float padY;
        final float bottomPad;
        // Top and bottom padding depend on the layout mode, and mode 3 also adds the ad height to
        // the top padding.
        switch (layout.getLayout()) {
            default:
                padY = layout.getyScale(5);
                bottomPad = layout.getyScale(40);
                break;
            case 3:
                int marginAd = layout.getAdHeight();
                padY = layout.getyScale(15) + marginAd;
                bottomPad = layout.getyScale(30);
                break;
            case 4:
                padY = layout.getyScale(15);
                bottomPad = layout.getyScale(30);
                break;
        }
        final Grid gridY = new Grid(3, layout, Grid.GridLayout.Y);

        // Each grid row is one card height plus twice targetX. The grid's bottom padding is zero,
        // unlike the foundation call to calculateY, which uses bottomPad.
        gridY.setDefaultObjectSize(targetX*2 + layout.getCardHeight()).setLeftOrTopPadding(padY).setRightOrBottomPadding(0);
        final int[] xVals = calculateX(layout.getScreenWidth(), layout.getCardWidth(), 14, xStart, xEnd);
        final int[] yVals = gridY.get();
        // Despite its name, leftRight holds the four y positions for the two foundation columns,
        // and they are computed apart from gridY.
        final int[] leftRight = calculateY(layout, layout.getScreenHeight(), layout.getCardHeight(), 4, padY, bottomPad);

        // Only layout mode 1 changes the score and time layout here.
        if(layout.getLayout() == 1){
            setScoreTimeLayout(19);
        }

        // Each bound is the top of the next grid row minus yScale(2). maxYRow1 goes with row 0 and
        // maxYRow2 with row 1, and the last row gets no bound.
        final int maxYRow1 = yVals[1] - layout.getyScale(2);
        final int maxYRow2 = yVals[2] - layout.getyScale(2);

        //Settable MapPoints for foundations
        map.put(1, new MapPoint(xVals[0], leftRight[0]));
        // Foundations 1–4 fill the leftmost column and 5–8 the rightmost, each top to bottom over
        // leftRight[0..3].
        map.put(2, new MapPoint(xVals[0], leftRight[1]));
        map.put(3, new MapPoint(xVals[0], leftRight[2]));
        map.put(4, new MapPoint(xVals[0], leftRight[3]));
        map.put(5, new MapPoint(xVals[13], leftRight[0]));
        map.put(6, new MapPoint(xVals[13], leftRight[1]));
        map.put(7, new MapPoint(xVals[13], leftRight[2]));
        map.put(8, new MapPoint(xVals[13], leftRight[3]));

        // Row 0 holds piles 9–20 in columns 1–12. Each c_2.k call gets the start point, the row
        // bound, the map, the pile's own id and the next id.
        MapPoint startPoint = new MapPoint(xVals[1], yVals[0], 0, targetX);
        c_2.k(startPoint, maxYRow1, map, 9, 10);
        startPoint = new MapPoint(xVals[2], yVals[0], 0, targetX);
        c_2.k(startPoint, maxYRow1, map, 10, 11);
        startPoint = new MapPoint(xVals[3], yVals[0], 0, targetX);
        c_2.k(startPoint, maxYRow1, map, 11, 12);
        startPoint = new MapPoint(xVals[4], yVals[0], 0, targetX);
        c_2.k(startPoint, maxYRow1, map, 12, 13);
        startPoint = new MapPoint(xVals[5], yVals[0], 0, targetX);
        c_2.k(startPoint, maxYRow1, map, 13, 14);
        startPoint = new MapPoint(xVals[6], yVals[0], 0, targetX);
        c_2.k(startPoint, maxYRow1, map, 14, 15);
        startPoint = new MapPoint(xVals[7], yVals[0], 0, targetX);
        c_2.k(startPoint, maxYRow1, map, 15, 16);
        startPoint = new MapPoint(xVals[8], yVals[0], 0, targetX);
        c_2.k(startPoint, maxYRow1, map, 16, 17);
        startPoint = new MapPoint(xVals[9], yVals[0], 0, targetX);
        c_2.k(startPoint, maxYRow1, map, 17, 18);
        startPoint = new MapPoint(xVals[10], yVals[0], 0, targetX);
        c_2.k(startPoint, maxYRow1, map, 18, 19);
        startPoint = new MapPoint(xVals[11], yVals[0], 0, targetX);
        c_2.k(startPoint, maxYRow1, map, 19, 20);
        startPoint = new MapPoint(xVals[12], yVals[0], 0, targetX);
        c_2.k(startPoint, maxYRow1, map, 20, 21);

        // Row 1 repeats the same pattern for piles 21–32, using maxYRow2 as the bound.
        startPoint = new MapPoint(xVals[1], yVals[1], 0, targetX);
        c_2.k(startPoint, maxYRow2, map, 21, 22);
        startPoint = new MapPoint(xVals[2], yVals[1], 0, targetX);
        c_2.k(startPoint, maxYRow2, map, 22, 23);
        startPoint = new MapPoint(xVals[3], yVals[1], 0, targetX);
        c_2.k(startPoint, maxYRow2, map, 23, 24);
        startPoint = new MapPoint(xVals[4], yVals[1], 0, targetX);
        c_2.k(startPoint, maxYRow2, map, 24, 25);
        startPoint = new MapPoint(xVals[5], yVals[1], 0, targetX);
        c_2.k(startPoint, maxYRow2, map, 25, 26);
        startPoint = new MapPoint(xVals[6], yVals[1], 0, targetX);
        c_2.k(startPoint, maxYRow2, map, 26, 27);
        startPoint = new MapPoint(xVals[7], yVals[1], 0, targetX);
        c_2.k(startPoint, maxYRow2, map, 27, 28);
        startPoint = new MapPoint(xVals[8], yVals[1], 0, targetX);
        c_2.k(startPoint, maxYRow2, map, 28, 29);
        startPoint = new MapPoint(xVals[9], yVals[1], 0, targetX);
        c_2.k(startPoint, maxYRow2, map, 29, 30);
        startPoint = new MapPoint(xVals[10], yVals[1], 0, targetX);
        c_2.k(startPoint, maxYRow2, map, 30, 31);
        startPoint = new MapPoint(xVals[11], yVals[1], 0, targetX);
        c_2.k(startPoint, maxYRow2, map, 31, 32);
        // The return value of the last row-1 call to c_2.k becomes the map key for the first point
        // of row 2, at column 1.
        startPoint = new MapPoint(xVals[12], yVals[1], 0, targetX);

        //Last row
        map.put(c_2.k(startPoint, maxYRow2, map, 32, 33), new MapPoint(xVals[1], yVals[2], 0, targetX));
        // Piles 34–43 fill columns 2–11 of row 2, so column 12 of this row stays empty, and 12 +
        // 12 + 11 gives 35 tableau piles.
        map.put(34, new MapPoint(xVals[2], yVals[2], 0, targetX));
        map.put(35, new MapPoint(xVals[3], yVals[2], 0, targetX));
        map.put(36, new MapPoint(xVals[4], yVals[2], 0, targetX));
        map.put(37, new MapPoint(xVals[5], yVals[2], 0, targetX));
        map.put(38, new MapPoint(xVals[6], yVals[2], 0, targetX));
        map.put(39, new MapPoint(xVals[7], yVals[2], 0, targetX));
        map.put(40, new MapPoint(xVals[8], yVals[2], 0, targetX));
        map.put(41, new MapPoint(xVals[9], yVals[2], 0, targetX));
        map.put(42, new MapPoint(xVals[10], yVals[2], 0, targetX));
        map.put(43, new MapPoint(xVals[11], yVals[2], 0, targetX));
        return map;
    }

    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout layout) {
        setCardType(14, 0, layout);

        HashMap<Integer, MapPoint> map = new HashMap<>();
        final float xStart = layout.getxScale(0);
        final float xEnd = layout.getxScale(0);
        // Uses the same targetX value as landscape, so tableau MapPoints get the same fourth
        // argument in both orientations.
        final int targetX = layout.getyScale(13);
        // base moves the foundation row down from yVals[0]. The tableau rows use their yVals
        // entries unshifted.
        final int base = layout.getyScale(32);

        final float padY;
        final float bottomPad;

        // Mode 5 uses a negative top pad together with the larger bottom pad. Mode 6 keeps the top
        // pad of 10 but shrinks the bottom pad to 60.
        switch (layout.getLayout()) {
            case 5:
                padY = layout.getyScale(-5);
                bottomPad = layout.getyScale(75);
                break;
            case 6:
                padY = layout.getyScale(10);
                bottomPad = layout.getyScale(60);
                break;
            default:
                padY = layout.getyScale(10);
                bottomPad = layout.getyScale(75);
        }

        final int[] xVals = calculateX(layout.getScreenWidth(), layout.getCardWidth(), 10, xStart, xEnd);
        final int[] yVals = calculateY(layout, layout.getScreenHeight(), layout.getCardHeight(), 5, padY, bottomPad);
        // bottomX is a separate 8-column spread used only for the foundations, so foundation x
        // positions are worked out apart from the ten tableau columns.
        final int[] bottomX = calculateX(layout.getScreenWidth(), layout.getCardWidth(), 8, xStart, xEnd);

        // Each bound is the top of the following row minus yScale(2). maxRow2 limits row 1,
        // maxRow3 limits row 2 and maxRow4 limits row 3.
        final int maxRow2 = yVals[2] - layout.getyScale(2);
        final int maxRow3 = yVals[3] - layout.getyScale(2);
        final int maxRow4 = yVals[4] - layout.getyScale(2);

        //Settable MapPoints for foundations
        map.put(1, new MapPoint(bottomX[0], yVals[0] + base));
        // Foundations 1–8 go left to right across row 0, all at yVals[0] + base.
        map.put(2, new MapPoint(bottomX[1], yVals[0] + base));
        map.put(3, new MapPoint(bottomX[2], yVals[0] + base));
        map.put(4, new MapPoint(bottomX[3], yVals[0] + base));
        map.put(5, new MapPoint(bottomX[4], yVals[0] + base));
        map.put(6, new MapPoint(bottomX[5], yVals[0] + base));
        map.put(7, new MapPoint(bottomX[6], yVals[0] + base));
        map.put(8, new MapPoint(bottomX[7], yVals[0] + base));

        // Row 1 holds piles 9–18, one in each of columns 0–9.
        MapPoint startPoint = new MapPoint(xVals[0], yVals[1], 0, targetX);
        c_2.k(startPoint, maxRow2, map, 9, 10);
        startPoint = new MapPoint(xVals[1], yVals[1], 0, targetX);
        c_2.k(startPoint, maxRow2, map, 10, 11);
        startPoint = new MapPoint(xVals[2], yVals[1], 0, targetX);
        c_2.k(startPoint, maxRow2, map, 11, 12);
        startPoint = new MapPoint(xVals[3], yVals[1], 0, targetX);
        c_2.k(startPoint, maxRow2, map, 12, 13);
        startPoint = new MapPoint(xVals[4], yVals[1], 0, targetX);
        c_2.k(startPoint, maxRow2, map, 13, 14);
        startPoint = new MapPoint(xVals[5], yVals[1], 0, targetX);
        c_2.k(startPoint, maxRow2, map, 14, 15);
        startPoint = new MapPoint(xVals[6], yVals[1], 0, targetX);
        c_2.k(startPoint, maxRow2, map, 15, 16);
        startPoint = new MapPoint(xVals[7], yVals[1], 0, targetX);
        c_2.k(startPoint, maxRow2, map, 16, 17);
        startPoint = new MapPoint(xVals[8], yVals[1], 0, targetX);
        c_2.k(startPoint, maxRow2, map, 17, 18);
        startPoint = new MapPoint(xVals[9], yVals[1], 0, targetX);
        c_2.k(startPoint, maxRow2, map, 18, 19);

        // Row 2 holds piles 19–28, bounded by maxRow3.
        startPoint = new MapPoint(xVals[0], yVals[2], 0, targetX);
        c_2.k(startPoint, maxRow3, map, 19, 20);
        startPoint = new MapPoint(xVals[1], yVals[2], 0, targetX);
        c_2.k(startPoint, maxRow3, map, 20, 21);
        startPoint = new MapPoint(xVals[2], yVals[2], 0, targetX);
        c_2.k(startPoint, maxRow3, map, 21, 22);
        startPoint = new MapPoint(xVals[3], yVals[2], 0, targetX);
        c_2.k(startPoint, maxRow3, map, 22, 23);
        startPoint = new MapPoint(xVals[4], yVals[2], 0, targetX);
        c_2.k(startPoint, maxRow3, map, 23, 24);
        startPoint = new MapPoint(xVals[5], yVals[2], 0, targetX);
        c_2.k(startPoint, maxRow3, map, 24, 25);
        startPoint = new MapPoint(xVals[6], yVals[2], 0, targetX);
        c_2.k(startPoint, maxRow3, map, 25, 26);
        startPoint = new MapPoint(xVals[7], yVals[2], 0, targetX);
        c_2.k(startPoint, maxRow3, map, 26, 27);
        startPoint = new MapPoint(xVals[8], yVals[2], 0, targetX);
        c_2.k(startPoint, maxRow3, map, 27, 28);
        startPoint = new MapPoint(xVals[9], yVals[2], 0, targetX);
        c_2.k(startPoint, maxRow3, map, 28, 29);

        // Row 3 holds piles 29–38, bounded by maxRow4.
        startPoint = new MapPoint(xVals[0], yVals[3], 0, targetX);
        c_2.k(startPoint, maxRow4, map, 29, 30);
        startPoint = new MapPoint(xVals[1], yVals[3], 0, targetX);
        c_2.k(startPoint, maxRow4, map, 30, 31);
        startPoint = new MapPoint(xVals[2], yVals[3], 0, targetX);
        c_2.k(startPoint, maxRow4, map, 31, 32);
        startPoint = new MapPoint(xVals[3], yVals[3], 0, targetX);
        c_2.k(startPoint, maxRow4, map, 32, 33);
        startPoint = new MapPoint(xVals[4], yVals[3], 0, targetX);
        c_2.k(startPoint, maxRow4, map, 33, 34);
        startPoint = new MapPoint(xVals[5], yVals[3], 0, targetX);
        c_2.k(startPoint, maxRow4, map, 34, 35);
        startPoint = new MapPoint(xVals[6], yVals[3], 0, targetX);
        c_2.k(startPoint, maxRow4, map, 35, 36);
        startPoint = new MapPoint(xVals[7], yVals[3], 0, targetX);
        c_2.k(startPoint, maxRow4, map, 36, 37);
        startPoint = new MapPoint(xVals[8], yVals[3], 0, targetX);
        c_2.k(startPoint, maxRow4, map, 37, 38);
        // As in landscape, the return value of the last row-3 call to c_2.k keys the first point
        // of row 4, at column 0.
        startPoint = new MapPoint(xVals[9], yVals[3], 0, targetX);

        //Last Row
        map.put(c_2.k(startPoint, maxRow4, map, 38, 39), new MapPoint(xVals[0], yVals[4], 0, targetX));
        // Piles 40–43 take columns 1–4, so 10 + 10 + 10 + 5 gives 35 tableau piles.
        map.put(40, new MapPoint(xVals[1], yVals[4], 0, targetX));
        map.put(41, new MapPoint(xVals[2], yVals[4], 0, targetX));
        map.put(42, new MapPoint(xVals[3], yVals[4], 0, targetX));
        map.put(43, new MapPoint(xVals[4], yVals[4], 0, targetX));
        return map;
    }

    @Override
    public boolean isCardNeeded(Card card) {
        // Passes the whole decision to AutoPlay with this game and the constant 2, with no checks
        // of its own.
        return AutoPlay.goodMoveAceRankUpSuitEqual(this, card, 2);
    }

    @Override
    public void setupPiles() {
        // Foundations are added first as ids 1–8 so they match the keys used in both map methods.
        for (int i = 1; i <= 8; i++) {
            ((FoundationPile) addPile(Pile.PileType.FOUNDATION_PILE, null, i)).setUniqueSuit(false);
        }
        // Each tableau pile, id 9 through 43, gets the next three cards from cardDeck in id order.
        for (int i = 9; i <= 43; i++) {
            addPile(Pile.PileType.LA_BELLE_LUCIE, cardDeck.deal(3), i);
        }
    }

    @Override
    public void autoPlay(ArrayList<Move> moves) {
        // Autoplay is limited to the pile types in AUTOPLAY_PILE_TYPES.
        AutoPlay.autoPlay(this, moves, AUTOPLAY_PILE_TYPES);
    }

    @Override
    public boolean checkWinner() {
        // A win depends only on fullTargetCheck, with no extra condition added here.
        return fullTargetCheck();
    }

    @Override
    public int helpPointer() {
        return 2130903338;
    }
}
