/*
 * Builds a game of eight target piles, four locked reserve piles of twelve cards, and twelve more
 * piles filled by rank, then places all twenty-four pile ids on screen. setupPiles seeds the
 * targets first, then deals the reserves, then fills piles 13 to 24. The portrait and landscape
 * maps put each id in the same grid cell and differ only in margins, spacing and grid modifiers.
 * checkWinner defers wholly to fullTargetCheck.
 */
package com.telvorix.solitairesdk.games;

import com.lansano.otpublishers.headless.Internal.Helper.c_2;
import com.telvorix.solitairesdk.Grid;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.piles.LadyTargetPile;

import java.util.HashMap;

public class LadyoftheManorGame extends SolitaireGame {

    public LadyoftheManorGame() {
        super(2);
    }

    @Override
    public boolean checkWinner() {
        return fullTargetCheck();
    }
    
    @Override
    public SolitaireGame copy() {
        return new LadyoftheManorGame(this);
    }

    @Override
    public void setupPiles() {
        // Each target starts with one card chosen by getCardbySuitAndRank(1, n). The sequence 4,
        // 2, 1, 3 serves ids 1 to 4 and repeats for ids 5 to 8, so each argument pair seeds two
        // targets.
        addPile(new LadyTargetPile(cardDeck.getCardbySuitAndRank(1, 4), 1));
        addPile(new LadyTargetPile(cardDeck.getCardbySuitAndRank(1, 2), 2));
        addPile(new LadyTargetPile(cardDeck.getCardbySuitAndRank(1, 1), 3));
        addPile(new LadyTargetPile(cardDeck.getCardbySuitAndRank(1, 3), 4));
        addPile(new LadyTargetPile(cardDeck.getCardbySuitAndRank(1, 4), 5));
        addPile(new LadyTargetPile(cardDeck.getCardbySuitAndRank(1, 2), 6));
        addPile(new LadyTargetPile(cardDeck.getCardbySuitAndRank(1, 1), 7));
        addPile(new LadyTargetPile(cardDeck.getCardbySuitAndRank(1, 3), 8));

        // Ids 9 to 12 each get twelve dealt cards, 48 in all. They are non-expanding reserves
        // locked on all but the last card.
        for (int i = 9; i <= 12; i++) {
            addPile(new Pile(cardDeck.deal(12), i)).setAllowExpand(false).setPileClass(Pile.PileClass.RESERVE)
                    .setLockingMethod(Pile.LockingMethod.LOCK_ALL_BUT_LAST);
        }

        // a runs from 2 while b runs from 13 to 24, so twelve piles are filled: pile 13 with the
        // cards returned for rank 2, through pile 24 with those for rank 13. a and b must stay
        // eleven apart, or ids and ranks drift.
        for (int a = 2, b = 13; b <= 24; a++, b++) {
            addPile(new Pile(cardDeck.getCardsbyRank(a), b));
        }
    }

    @Override
    public int helpPointer() {
        return 2130903229;
    }

    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout layout) {
        setCardType(14, layout);
        HashMap<Integer, MapPoint> map = new HashMap<>();
        //Spacing
        int verticalSpacing = layout.getyScale(7);
        final float topMargin;
        final float bottomMargin;
        // Layouts 5 and 6 use a two-card top margin, and layout 6 also subtracts the ad height
        // from the bottom margin. Other layouts use 1.5 card heights on top and 3 below.
        switch (layout.getLayout()) {
            case 5:
                topMargin = layout.getCardHeight() * 2;
                bottomMargin = 2.5f * layout.getCardHeight();
                break;
            case 6:
                topMargin = layout.getCardHeight() * 2;
                bottomMargin = layout.getCardHeight() * 2.5f - layout.getAdHeight();
                break;
            default:
                topMargin = layout.getCardHeight() * 1.5f;
                bottomMargin = layout.getCardHeight() * 3;
                break;
        }

        float horizontalSpacing = layout.getxScale(15);

        //Rows
        int[] row = c_2.i(c_2.h(4).setTotalSize(layout.getScreenHeight()), layout.getCardHeight(), topMargin,
                bottomMargin).setObjectSize(2, layout.getCardHeight() * 1.2f)
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_BOTTOM).get();

        //Columns
        int[] col = c_2.i(c_2.h(8).setTotalSize(layout.getScreenWidth()), layout.getCardWidth(),
                horizontalSpacing, horizontalSpacing)
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS).get();


        // The four rows, from the top: row 0 holds piles 15 to 22; row 1 the reserves and piles 14
        // and 23; row 2 piles 13 and 24; row 3 the eight targets. Row object 2 is sized at 1.2
        // card heights.
        map.put(1, new MapPoint(col[0], row[3], 0, 0));
        map.put(2, new MapPoint(col[1], row[3], 0, 0));
        map.put(3, new MapPoint(col[2], row[3], 0, 0));
        map.put(4, new MapPoint(col[3], row[3], 0, 0));
        map.put(5, new MapPoint(col[4], row[3], 0, 0));
        map.put(6, new MapPoint(col[5], row[3], 0, 0));
        map.put(7, new MapPoint(col[6], row[3], 0, 0));
        map.put(8, new MapPoint(col[7], row[3], 0, 0));
        // The reserves take columns 2 to 5 of row 1 and are the only piles given verticalSpacing.
        map.put(9, new MapPoint(col[2], row[1], 0, verticalSpacing));
        map.put(10, new MapPoint(col[3], row[1], 0, verticalSpacing));
        map.put(11, new MapPoint(col[4], row[1], 0, verticalSpacing));
        map.put(12, new MapPoint(col[5], row[1], 0, verticalSpacing));
        // Piles 13 to 24 run in id order up the left column from row 2 to row 0, across row 0 to
        // column 7, then down the right column to row 2. With rank-ordered filling, ranks 2 to 13
        // therefore wind around the reserves.
        map.put(13, new MapPoint(col[0], row[2], 0, 0));
        map.put(14, new MapPoint(col[0], row[1], 0, 0));
        map.put(15, new MapPoint(col[0], row[0], 0, 0));
        map.put(16, new MapPoint(col[1], row[0], 0, 0));
        map.put(17, new MapPoint(col[2], row[0], 0, 0));
        map.put(18, new MapPoint(col[3], row[0], 0, 0));
        map.put(19, new MapPoint(col[4], row[0], 0, 0));
        map.put(20, new MapPoint(col[5], row[0], 0, 0));
        map.put(21, new MapPoint(col[6], row[0], 0, 0));
        map.put(22, new MapPoint(col[7], row[0], 0, 0));
        map.put(23, new MapPoint(col[7], row[1], 0, 0));
        map.put(24, new MapPoint(col[7], row[2], 0, 0));

        return map;
    }

    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout layout) {
        setCardType(8, layout);
        HashMap<Integer, MapPoint> map = new HashMap<>();
        //Spacing
        float colSpacing = layout.getControlStripThickness() * 1.5f;
        float rightMargin = layout.getControlStripThickness() * 1.5f;
        int verticalSpacing = layout.getyScale(6);
        float topMargin;
        float bottomMargin;
        // Layout 3 takes the top margin from 1.2 ad heights. Layout 4 subtracts two text heights
        // from that and sets the bottom margin to 3.1 text heights minus the ad height. Other
        // layouts use the control strip thickness for both margins.
        switch (layout.getLayout()) {
            case 3:
                topMargin = layout.getAdHeight() * 1.2f;
                bottomMargin = layout.getTextHeight() * 1.1f;
                break;
            case 4:
                topMargin = layout.getAdHeight() * 1.2f - layout.getTextHeight() * 2.0f;
                bottomMargin = layout.getTextHeight() * 3.1f - layout.getAdHeight();
                break;
            default:
                topMargin = layout.getControlStripThickness();
                bottomMargin = layout.getControlStripThickness();
                break;
        }
        //Rows
        int[] row = c_2.i(c_2.h(4).setTotalSize(layout.getScreenHeight()), layout.getCardHeight(),
                topMargin, bottomMargin)
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS).get();

        //Columns
        int[] col = c_2.i(c_2.h(8).setTotalSize(layout.getScreenWidth()), layout.getCardWidth(),
                colSpacing, rightMargin).setGridSpaceModifier(Grid.GridSpaceModifier.EVEN).get();

        // Every pile id lands in the same row and column cell as in portrait. Only the grid sizing
        // and modifiers above differ.
        map.put(1, new MapPoint(col[0], row[3], 0, 0));
        map.put(2, new MapPoint(col[1], row[3], 0, 0));
        map.put(3, new MapPoint(col[2], row[3], 0, 0));
        map.put(4, new MapPoint(col[3], row[3], 0, 0));
        map.put(5, new MapPoint(col[4], row[3], 0, 0));
        map.put(6, new MapPoint(col[5], row[3], 0, 0));
        map.put(7, new MapPoint(col[6], row[3], 0, 0));
        map.put(8, new MapPoint(col[7], row[3], 0, 0));
        map.put(9, new MapPoint(col[2], row[1], 0, verticalSpacing));
        map.put(10, new MapPoint(col[3], row[1], 0, verticalSpacing));
        map.put(11, new MapPoint(col[4], row[1], 0, verticalSpacing));
        map.put(12, new MapPoint(col[5], row[1], 0, verticalSpacing));
        map.put(13, new MapPoint(col[0], row[2], 0, 0));
        map.put(14, new MapPoint(col[0], row[1], 0, 0));
        map.put(15, new MapPoint(col[0], row[0], 0, 0));
        map.put(16, new MapPoint(col[1], row[0], 0, 0));
        map.put(17, new MapPoint(col[2], row[0], 0, 0));
        map.put(18, new MapPoint(col[3], row[0], 0, 0));
        map.put(19, new MapPoint(col[4], row[0], 0, 0));
        map.put(20, new MapPoint(col[5], row[0], 0, 0));
        map.put(21, new MapPoint(col[6], row[0], 0, 0));
        map.put(22, new MapPoint(col[7], row[0], 0, 0));

        map.put(23, new MapPoint(col[7], row[1], 0, 0));
        map.put(24, new MapPoint(col[7], row[2], 0, 0));
        return map;
    }

    /**
     * copy() uses this copy constructor, which adds no state beyond what the parent copies.
     */
    public LadyoftheManorGame(LadyoftheManorGame ladyoftheManorGame) {
        super(ladyoftheManorGame);
    }
}
