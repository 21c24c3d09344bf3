/*
 * Builds and lays out a card game around one central pile, id 18, and seventeen numbered piles, on
 * the SolitaireGame base. setupPiles fills all eighteen piles from cardDeck, and checkWinner
 * counts the cards in the central pile. The landscape and portrait maps first pick a card size
 * with setCardType, then give each pile id a position and a fan offset. Both maps fill the same
 * ids that setupPiles creates: 1 to 17, and 18.
 */
package com.telvorix.solitairesdk.games;

import com.lansano.otpublishers.headless.Internal.Helper.c_2;
import com.telvorix.solitairesdk.Grid;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.piles.BlackHoleDiscardPile;
import com.telvorix.solitairesdk.piles.VortexPile;

import java.util.HashMap;

public class BlackHoleGame extends SolitaireGame {

    /**
     * Id of the central pile, used by setupPiles, checkWinner and both maps; it comes right after
     * the numbered piles 1 to 17.
     */
    public static final int BLACK_HOLE_DISCARD = 18;

    public BlackHoleGame() {
        super();
        setTouchStyle(TouchStyle.NO_DRAG_AND_DROP);
    }

    public BlackHoleGame(BlackHoleGame blackHoleGame) {
        super(blackHoleGame);
    }

    @Override
    public boolean checkWinner() {
        // Won at 52 cards: setupPiles gives the central pile one card and deals 17 piles of 3, so
        // 1 + 51 = 52 means every card has reached it.
        return getPile(BLACK_HOLE_DISCARD).size() == 52;
    }

    @Override
    public SolitaireGame copy() {
        return new BlackHoleGame(this);
    }

    @Override
    public int getDefaultStripPosition(SolitaireLayout solitaireLayout) {
        // Landscape mirror mode is checked before the layout number; layout 1 gives 2, and any
        // other case falls back to the base class.
        if (solitaireLayout.isMirrorMode() && solitaireLayout.isLandscape()) return 3;
        if (solitaireLayout.getLayout() == 1) return 2;
        return super.getDefaultStripPosition(solitaireLayout);
    }

    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout solitaireLayout) {
        setCardType(7, solitaireLayout);
        HashMap<Integer, MapPoint> coordMap = new HashMap<>();
        float xScaleMin = solitaireLayout.getControlStripThickness() * 1.1f;
        float xScaleMax = solitaireLayout.getControlStripThickness() * 1.1f;
        float yScaleMax;
        float yScaleMin;
        int overlap = solitaireLayout.getyScale(14);
        // Each numbered pile holds three cards fanned down by yOverLap, so each row is spaced as
        // cardHeight + 2 * yOverLap tall; if yOverLap were 14 and the card 100 high, a row would
        // count as 128.
        int yOverLap = solitaireLayout.getyScale(14);
        // Layout 3 folds the ad height into yScaleMin, layout 4 uses fixed scaled margins, and
        // every other layout uses 1.1 times the text height at both ends.
        switch (solitaireLayout.getLayout()) {
            case 3:
                yScaleMin = solitaireLayout.getAdHeight() + solitaireLayout.getyScale(5);
                yScaleMax = solitaireLayout.getyScale(37);
                break;
            case 4:
                yScaleMin = solitaireLayout.getyScale(12);
                yScaleMax = solitaireLayout.getyScale(20);
                break;
            default:
                yScaleMin = solitaireLayout.getTextHeight() * 1.1f;
                yScaleMax = solitaireLayout.getTextHeight() * 1.1f;
        }
        //x positions for 9 columns
        int[] x = c_2.i(c_2.h(9)
                .setTotalSize(solitaireLayout.getScreenWidth()), solitaireLayout.getCardWidth(), xScaleMin, xScaleMax)
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS)
                .get();
        //x positions for 6 columns between the second and eighth of the 9 columns
        int[] x6 = c_2.h(6)
                .setTotalSize(solitaireLayout.getScreenWidth())
                .setDefaultObjectSize(solitaireLayout.getCardWidth())
                .setLeftOrTopPadding(x[1])
                .setRightOrBottomPadding(solitaireLayout.getScreenWidth() - x[7] - solitaireLayout.getCardWidth())
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS)
                .get();
        //y positions for 3 rows
        int[] y = c_2.z(c_2.h(3)
                .setTotalSize(solitaireLayout.getScreenHeight()), solitaireLayout.getCardHeight() + yOverLap * 2, yScaleMin, yScaleMax, Grid.GridSpaceModifier.ALL_OBJECTS);

        //top row
        coordMap.put(1, new MapPoint(x6[0], y[0], 0, yOverLap));
        // Piles 1 to 6 use the six-column grid padded left by x[1] and right by the screen width
        // minus x[7] minus a card width, so it spans from the second column's left edge to the
        // eighth column's right edge.
        coordMap.put(2, new MapPoint(x6[1], y[0], 0, yOverLap));
        coordMap.put(3, new MapPoint(x6[2], y[0], 0, yOverLap));
        coordMap.put(4, new MapPoint(x6[3], y[0], 0, yOverLap));
        coordMap.put(5, new MapPoint(x6[4], y[0], 0, yOverLap));
        coordMap.put(6, new MapPoint(x6[5], y[0], 0, yOverLap));

        //middle row
        coordMap.put(7, new MapPoint(x[0], y[1], 0, yOverLap));
        // The middle row uses only the outer columns x[0], x[1], x[7] and x[8]; the central pile
        // later takes x[4], the middle of the nine, lowered by overlap and given no fan offset.
        coordMap.put(8, new MapPoint(x[1], y[1], 0, yOverLap));
        coordMap.put(9, new MapPoint(x[7], y[1], 0, yOverLap));
        coordMap.put(10, new MapPoint(x[8], y[1], 0, yOverLap));
        //bottom row
        coordMap.put(11, new MapPoint(x[1], y[2], 0, yOverLap));
        coordMap.put(12, new MapPoint(x[2], y[2], 0, yOverLap));
        coordMap.put(13, new MapPoint(x[3], y[2], 0, yOverLap));
        coordMap.put(14, new MapPoint(x[4], y[2], 0, yOverLap));
        coordMap.put(15, new MapPoint(x[5], y[2], 0, yOverLap));
        coordMap.put(16, new MapPoint(x[6], y[2], 0, yOverLap));
        coordMap.put(17, new MapPoint(x[7], y[2], 0, yOverLap));
        //black hole.
        coordMap.put(BLACK_HOLE_DISCARD, new MapPoint(x[4], y[1] + overlap, 0, 0));
        return coordMap;
    }

    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout solitaireLayout) {
        // Portrait uses five columns: piles 1 to 6 go down x[1], piles 11 to 17 go down x[3], and
        // the central pile sits in x[2] between piles 7 and 8 above it and 9 and 10 below it.
        setCardType(5, 0, solitaireLayout);
        HashMap<Integer, MapPoint> coordMap = new HashMap<>();
        float xScaleMin = solitaireLayout.getxScale(1);
        float xScaleMax = solitaireLayout.getxScale(1);
        float yScaleMin;
        float yScaleMax;

        // Layouts 5 and 6 pass -30 to the vertical scale at one or both ends; every other layout
        // passes -10 at both ends.
        switch (solitaireLayout.getLayout()) {
            case 5:
                yScaleMin = solitaireLayout.getyScale(-10);
                yScaleMax = solitaireLayout.getyScale(-30);
                break;
            case 6:
                yScaleMin = solitaireLayout.getyScale(-30);
                yScaleMax = solitaireLayout.getyScale(-30);
                break;
            default:
                yScaleMin = solitaireLayout.getyScale(-10);
                yScaleMax = solitaireLayout.getyScale(-10);
        }

        int overlap = solitaireLayout.getxScale(-14);
        int offLeft = solitaireLayout.getxScale(14);
        int overlap2 = solitaireLayout.getyScale(15);
        int offLeft2 = solitaireLayout.getxScale(12);
        // yLeft splits the height into nine rows and yRight into eight, so columns x[1] and x[3]
        // use different row pitches.
        int[] x = calculateX(solitaireLayout.getScreenWidth(), solitaireLayout.getCardWidth(), 5, xScaleMin, xScaleMax);
        int[] yLeft = calculateY(solitaireLayout, solitaireLayout.getScreenHeight(), solitaireLayout.getCardHeight(), 9, yScaleMin, yScaleMax);
        int[] yRight = calculateY(solitaireLayout, solitaireLayout.getScreenHeight(), solitaireLayout.getCardHeight(), 8, yScaleMin, yScaleMax);

        coordMap.put(1, new MapPoint(x[1], yRight[1], overlap, 0));
        coordMap.put(2, new MapPoint(x[1], yRight[2], overlap, 0));
        coordMap.put(3, new MapPoint(x[1], yRight[3], overlap, 0));
        coordMap.put(4, new MapPoint(x[1], yRight[4], overlap, 0));
        coordMap.put(5, new MapPoint(x[1], yRight[5], overlap, 0));
        coordMap.put(6, new MapPoint(x[1], yRight[6], overlap, 0));

        // Piles 7 and 8 take rows 1 and 2 raised by overlap2, and piles 9 and 10 take rows 6 and 7
        // lowered by it, all moved right by offLeft2; this widens the gap around row 4, where the
        // central pile goes.
        coordMap.put(7, new MapPoint(x[2] + offLeft2, yLeft[1] - overlap2, overlap, 0));
        coordMap.put(8, new MapPoint(x[2] + offLeft2, yLeft[2] - overlap2, overlap, 0));

        coordMap.put(9, new MapPoint(x[2] + offLeft2, yLeft[6] + overlap2, overlap, 0));
        coordMap.put(10, new MapPoint(x[2] + offLeft2, yLeft[7] + overlap2, overlap, 0));

        coordMap.put(11, new MapPoint(x[3], yLeft[1], offLeft, 0));
        coordMap.put(12, new MapPoint(x[3], yLeft[2], offLeft, 0));
        coordMap.put(13, new MapPoint(x[3], yLeft[3], offLeft, 0));
        coordMap.put(14, new MapPoint(x[3], yLeft[4], offLeft, 0));
        coordMap.put(15, new MapPoint(x[3], yLeft[5], offLeft, 0));
        coordMap.put(16, new MapPoint(x[3], yLeft[6], offLeft, 0));
        coordMap.put(17, new MapPoint(x[3], yLeft[7], offLeft, 0));

        coordMap.put(BLACK_HOLE_DISCARD, new MapPoint(x[2], yLeft[4], 0, 0));
        return coordMap;
    }

    @Override
    public int helpPointer() {
        return 2130903081;
    }

    @Override
    public void setupPiles() {
        // The central pile is created before the numbered piles are dealt and starts with the card
        // looked up by suit 1 and rank 4; it is bound to the UNDO action.
        addPile(new BlackHoleDiscardPile(cardDeck.getCardbySuitAndRank(1, 4), BLACK_HOLE_DISCARD)).setSolitaireAction(SolitaireAction.GameAction.UNDO);
        for (int k = 1; k <= 17; k++) addPile(new VortexPile(cardDeck.deal(3), k));
    }
}
