/*
 * Sets up and positions a Shamrocks layout: eighteen tableau piles of three dealt cards each (ids
 * 1–18) and four target piles that start empty (ids 19–22). setupPiles creates the piles under
 * those ids, and the landscape and portrait maps put a MapPoint under the same keys, so an id
 * added in one place needs a matching entry in the other. Tableau points carry a pileSpacing
 * offset and target points carry zero. The game is won when fullTargetCheck passes, every hint is
 * weighted toward the foundation, and copy goes through the copy constructor.
 */
package com.telvorix.solitairesdk.games;

import com.lansano.otpublishers.headless.Internal.Helper.c_2;
import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.Grid;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.piles.ShamrocksPile;
import com.telvorix.solitairesdk.piles.ShamrocksTargetPile;

import java.util.HashMap;

public class ShamrocksGame extends SolitaireGame {

    public ShamrocksGame(ShamrocksGame solitaireGame) {
        super(solitaireGame);
    }

    public ShamrocksGame() {
    }

    /**
     * Spreads number equal-width columns across screenWidth. Each outer margin gets 1.15 times an
     * even share of the spare width, and the rest is split evenly between neighbouring columns.
     * Because it divides by number - 1, it needs at least two columns.
     */
    @Override
    public int[] calculateX(int screenWidth, int cardWidth, int number,
                            int aLeftPadding, int aRightPadding) {

        int[] x = new int[number];

        float extraSpace = (screenWidth - cardWidth * number);
        // Example with screenWidth 1000, cardWidth 100 and number 6: extraSpace 400, pad 1.15 *
        // 400 / 7 ≈ 65.7, spaceBetween (400 - 131.4) / 5 ≈ 53.7, space ≈ 153.7. The positions come
        // out as 65, 219, 373, 527, 680 and 834, and the last card ends near 934, leaving a right
        // margin equal to pad.
        float pad = 1.15f * (extraSpace / (number + 1));
        float spaceBetween = ((extraSpace - 2 * pad) / (number - 1));
        float space = (cardWidth + spaceBetween);

        for (int i = 0; i < number; i++) {
            // The int cast truncates, so positions can fall up to one pixel left of the exact
            // float value.
            x[i] = (int) (pad + space * i);
        }

        return x;
    }

    @Override
    public void adjustHintWeight(Move aMove) {
        // Sets preferFoundation on every move's weight, without checking which piles the move
        // involves.
        aMove.getMoveWeight().setPreferFoundation(true);
    }

    /**
     * Tableau ids must stay 1–18 and target ids 19–22, because both layout maps place exactly
     * these keys. Each tableau pile takes the next three cards off cardDeck in order. Target piles
     * get null as their card list, so they start empty.
     */
    @Override
    public void setupPiles() {
        addPile(new ShamrocksPile(cardDeck.deal(3), 1));
        addPile(new ShamrocksPile(cardDeck.deal(3), 2));
        addPile(new ShamrocksPile(cardDeck.deal(3), 3));
        addPile(new ShamrocksPile(cardDeck.deal(3), 4));
        addPile(new ShamrocksPile(cardDeck.deal(3), 5));
        addPile(new ShamrocksPile(cardDeck.deal(3), 6));
        addPile(new ShamrocksPile(cardDeck.deal(3), 7));
        addPile(new ShamrocksPile(cardDeck.deal(3), 8));
        addPile(new ShamrocksPile(cardDeck.deal(3), 9));
        addPile(new ShamrocksPile(cardDeck.deal(3), 10));
        addPile(new ShamrocksPile(cardDeck.deal(3), 11));
        addPile(new ShamrocksPile(cardDeck.deal(3), 12));
        addPile(new ShamrocksPile(cardDeck.deal(3), 13));
        addPile(new ShamrocksPile(cardDeck.deal(3), 14));
        addPile(new ShamrocksPile(cardDeck.deal(3), 15));
        addPile(new ShamrocksPile(cardDeck.deal(3), 16));
        addPile(new ShamrocksPile(cardDeck.deal(3), 17));
        addPile(new ShamrocksPile(cardDeck.deal(3), 18));
        addPile(new ShamrocksTargetPile(null, 19));
        addPile(new ShamrocksTargetPile(null, 20));
        addPile(new ShamrocksTargetPile(null, 21));
        addPile(new ShamrocksTargetPile(null, 22));
    }

    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(
            SolitaireLayout solitaireLayout) {
        // The card type depends only on whether ads are shown: 4 with ads, 7 without.
        if (solitaireLayout.isUseAds()) {
            setCardType(4, 0, solitaireLayout);
        } else {
            setCardType(7, 0, solitaireLayout);
        }
        int targetPadding = 0;
        HashMap<Integer, MapPoint> mapPoint = new HashMap<Integer, MapPoint>();
        float optimalWidthPadding = solitaireLayout.getControlStripThickness() * 1.5f;
        float horizontalPadding = solitaireLayout.getControlStripThickness() * 1.2f;
        float tableauTopPadding = 0, tableauBottomPadding = 0;
        // pileSpacing is the per-card offset given to every tableau MapPoint, and it also pads
        // each tableau row height below.
        int pileSpacing = solitaireLayout.getyScale(13);
        Grid grid;

        // Layout 3 pushes the tableau down by the ad height on top of a tenth of a card. Layout 4
        // uses the same small padding and also sets the score and time layout to 31. Any other
        // layout leaves a text line of room above and three quarters of the control strip below.
        switch (solitaireLayout.getLayout()) {
            case 3:
                tableauTopPadding = solitaireLayout.getCardHeight() * .10f;
                tableauTopPadding += solitaireLayout.getAdHeight();
                tableauBottomPadding = solitaireLayout.getControlStripThickness() * .1f;
                break;
            case 4:

                tableauTopPadding = solitaireLayout.getCardHeight() * .1f;
                tableauBottomPadding = solitaireLayout.getControlStripThickness() * .1f;
                setScoreTimeLayout(31);

                break;
            default:
                tableauTopPadding = solitaireLayout.getTextHeight() * 1.1f;
                tableauBottomPadding = solitaireLayout.getControlStripThickness() * .75f;
                break;
        }

        // Seven columns: x[0]–x[5] hold the tableau, and x[6] holds the column of target piles.
        grid = c_2.h(7).setTotalSize(solitaireLayout.getScreenWidth());
        grid = c_2.i(grid, solitaireLayout.getCardWidth(), optimalWidthPadding, horizontalPadding);
        grid.setSpaceModifier(5, Grid.MODIFIER.MULTIPLIER, 2).setGridSpaceModifier(Grid.GridSpaceModifier.EVEN);
        int[] x = grid.get();

        // Three tableau rows, each sized as one card plus two pileSpacing steps. That is the
        // height three stacked cards take if each sits pileSpacing below the one under it.
        grid = c_2.h(3).setTotalSize(solitaireLayout.getScreenHeight());
        grid = c_2.i(grid, solitaireLayout.getCardHeight() + pileSpacing * 2, tableauTopPadding, tableauBottomPadding);
        grid.setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS);
        int[] y = grid.get();

        // A separate four-row grid of bare card heights, over the same padding, gives the target
        // column its own y values. The four targets therefore spread down the height independently
        // of the three tableau rows.
        grid = c_2.h(4).setTotalSize(solitaireLayout.getScreenHeight());
        int[] y2 = c_2.z(grid, solitaireLayout.getCardHeight(), tableauTopPadding, tableauBottomPadding, Grid.GridSpaceModifier.ALL_OBJECTS);

        // Tableau ids run row by row across x[0]–x[5]: ids 1–6 in row 0, 7–12 in row 1 and 13–18
        // in row 2.
        mapPoint.put(1, new MapPoint(x[0], y[0], 0, pileSpacing));
        mapPoint.put(2, new MapPoint(x[1], y[0], 0, pileSpacing));
        mapPoint.put(3, new MapPoint(x[2], y[0], 0, pileSpacing));
        mapPoint.put(4, new MapPoint(x[3], y[0], 0, pileSpacing));
        mapPoint.put(5, new MapPoint(x[4], y[0], 0, pileSpacing));
        mapPoint.put(6, new MapPoint(x[5], y[0], 0, pileSpacing));
        mapPoint.put(7, new MapPoint(x[0], y[1], 0, pileSpacing));
        mapPoint.put(8, new MapPoint(x[1], y[1], 0, pileSpacing));
        mapPoint.put(9, new MapPoint(x[2], y[1], 0, pileSpacing));
        mapPoint.put(10, new MapPoint(x[3], y[1], 0, pileSpacing));
        mapPoint.put(11, new MapPoint(x[4], y[1], 0, pileSpacing));
        mapPoint.put(12, new MapPoint(x[5], y[1], 0, pileSpacing));
        mapPoint.put(13, new MapPoint(x[0], y[2], 0, pileSpacing));
        mapPoint.put(14, new MapPoint(x[1], y[2], 0, pileSpacing));
        mapPoint.put(15, new MapPoint(x[2], y[2], 0, pileSpacing));
        mapPoint.put(16, new MapPoint(x[3], y[2], 0, pileSpacing));
        mapPoint.put(17, new MapPoint(x[4], y[2], 0, pileSpacing));
        mapPoint.put(18, new MapPoint(x[5], y[2], 0, pileSpacing));


        // The targets stack in the rightmost column, one per y2 row, with no card offset.
        mapPoint.put(19, new MapPoint(x[6], y2[0], 0, targetPadding));
        mapPoint.put(20, new MapPoint(x[6], y2[1], 0, targetPadding));
        mapPoint.put(21, new MapPoint(x[6], y2[2], 0, targetPadding));
        mapPoint.put(22, new MapPoint(x[6], y2[3], 0, targetPadding));

        return mapPoint;
    }

    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(
            SolitaireLayout solitaireLayout) {

        Grid g;

        // Portrait always uses card type 7, whereas landscape chooses the type by whether ads are
        // shown.
        setCardType(7, 0, solitaireLayout);
        HashMap<Integer, MapPoint> mapPoint = new HashMap<Integer, MapPoint>();

        int horizontalPadding = solitaireLayout.getxScale(5);
        int optimalPadding = solitaireLayout.getxScale(5);
        // Top padding defaults to the control strip thickness. Layout 5 replaces it with the ad
        // height plus the text height, and layout 6 sets the same default explicitly.
        int spacing = solitaireLayout.getControlStripThickness();
        switch (solitaireLayout.getLayout()) {
            case 5:
                spacing = solitaireLayout.getAdHeight();
                spacing += solitaireLayout.getTextHeight();
                break;
            case 6:
                spacing = solitaireLayout.getControlStripThickness();
                break;
        }
        // The six tableau columns come from calculateX, so each outer margin is 1.15 times an even
        // share of the spare width.
        int[] x = calculateX(solitaireLayout.getScreenWidth(), solitaireLayout.getCardWidth(), 6,
                horizontalPadding, optimalPadding);

        int pileSpacing = solitaireLayout.getyScale(20);

        g = new Grid();
        // Four rows: row 0 is resized to a bare card height for the targets, and rows 1–3 are one
        // card plus two pileSpacing steps for the tableau.
        int[] y = g.setNumberOfObjects(4).setTotalSize(solitaireLayout.getScreenHeight())
                .setDefaultObjectSize(solitaireLayout.getCardHeight() + pileSpacing * 2)
                .setLeftOrTopPadding(spacing)
                .setRightOrBottomPadding(solitaireLayout.getControlStripThickness())
                .setObjectSize(0, solitaireLayout.getCardHeight())
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_BOTTOM)
                .get();
        // Both offsets sit two x-scale units above the top of rows 2 and 3. The row-1 piles are
        // passed the row-2 value, and the row-2 piles the row-3 value.
        int row2TargetPileYOffset = (y[2] - solitaireLayout.getxScale(2));
        int row3TargetPileYOffset = (y[3] - solitaireLayout.getxScale(2));

        // pileID starts at 1 and is handed to each c_2.k call, then replaced by the value that
        // call returns. Whatever the last call returns becomes the key for the first pile of row
        // 3.
        int pileID = 1;

        pileID = c_2.k(new MapPoint(x[0], y[1], 0, pileSpacing), row2TargetPileYOffset, mapPoint, pileID, 2);      //2
        pileID = c_2.k(new MapPoint(x[1], y[1], 0, pileSpacing), row2TargetPileYOffset, mapPoint, pileID, 3);      //3
        pileID = c_2.k(new MapPoint(x[2], y[1], 0, pileSpacing), row2TargetPileYOffset, mapPoint, pileID, 4);      //4
        pileID = c_2.k(new MapPoint(x[3], y[1], 0, pileSpacing), row2TargetPileYOffset, mapPoint, pileID, 5);      //5
        pileID = c_2.k(new MapPoint(x[4], y[1], 0, pileSpacing), row2TargetPileYOffset, mapPoint, pileID, 6);      //6
        pileID = c_2.k(new MapPoint(x[5], y[1], 0, pileSpacing), row2TargetPileYOffset, mapPoint, pileID, 7);      //7
        pileID = c_2.k(new MapPoint(x[0], y[2], 0, pileSpacing), row3TargetPileYOffset, mapPoint, pileID, 8);      //8
        pileID = c_2.k(new MapPoint(x[1], y[2], 0, pileSpacing), row3TargetPileYOffset, mapPoint, pileID, 9);      //9
        pileID = c_2.k(new MapPoint(x[2], y[2], 0, pileSpacing), row3TargetPileYOffset, mapPoint, pileID, 10);     //10
        pileID = c_2.k(new MapPoint(x[3], y[2], 0, pileSpacing), row3TargetPileYOffset, mapPoint, pileID, 11);     //11
        pileID = c_2.k(new MapPoint(x[4], y[2], 0, pileSpacing), row3TargetPileYOffset, mapPoint, pileID, 12);    //12
        pileID = c_2.k(new MapPoint(x[5], y[2], 0, pileSpacing), row3TargetPileYOffset, mapPoint, pileID, 13);    //13
        mapPoint.put(pileID, new MapPoint(x[0], y[3], 0, pileSpacing));
        mapPoint.put(14, new MapPoint(x[1], y[3], 0, pileSpacing));
        mapPoint.put(15, new MapPoint(x[2], y[3], 0, pileSpacing));
        mapPoint.put(16, new MapPoint(x[3], y[3], 0, pileSpacing));
        mapPoint.put(17, new MapPoint(x[4], y[3], 0, pileSpacing));
        mapPoint.put(18, new MapPoint(x[5], y[3], 0, pileSpacing));

        // The four targets, ids 19–22, sit across the middle four columns of the top row with zero
        // offset.
        mapPoint.put(19, new MapPoint(x[1], y[0], 0, 0));
        mapPoint.put(20, new MapPoint(x[2], y[0], 0, 0));
        mapPoint.put(21, new MapPoint(x[3], y[0], 0, 0));
        mapPoint.put(22, new MapPoint(x[4], y[0], 0, 0));

        return mapPoint;
    }

    @Override
    public boolean checkWinner() {
        return fullTargetCheck();
    }

    @Override
    public int getDefaultStripPosition(SolitaireLayout solitaireLayout) {
        // The mirror check runs first, so a mirrored landscape screen gets position 3 even when
        // its layout is 1. Otherwise layout 1 gets 2, and every other case falls back to the base
        // class.
        if (solitaireLayout.isMirrorMode() && solitaireLayout.isLandscape()) {
            return 3;
        }
        if (solitaireLayout.getLayout() == 1) {
            return 2;
        }
        return super.getDefaultStripPosition(solitaireLayout);
    }

    @Override
    public SolitaireGame copy() {
        // The copy constructor passes this instance straight to the SolitaireGame copy
        // constructor.
        return new ShamrocksGame(this);
    }

    @Override
    public int helpPointer() {
        return 2130903321;
    }
}
