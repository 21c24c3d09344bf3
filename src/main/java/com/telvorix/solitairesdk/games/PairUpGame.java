/*
 * Sets up a pairing game of eight single-card piles with IDs 1 to 8 beside an undealt pile with ID
 * 9 that starts with 50 cards, and counts it won once the undealt pile is empty.
 * PairUpMoveGenerator supplies the moves and PairUpScoreManager the score. Both layout maps place
 * the eight piles across an eight-column top row and the undealt pile in the first column of the
 * second row. Their keys must match the IDs setupPiles assigns.
 */
package com.telvorix.solitairesdk.games;

import com.lansano.otpublishers.headless.Internal.Helper.c_2;
import com.telvorix.solitairesdk.Grid;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.basegame.movegenerator.PairUpMoveGenerator;
import com.telvorix.solitairesdk.basegame.scoring.PairUpScoreManager;
import com.telvorix.solitairesdk.basegame.scoring.ScoreManager;
import com.telvorix.solitairesdk.piles.PairUpPile;
import com.telvorix.solitairesdk.piles.UnDealtPile;

import java.util.HashMap;

public class PairUpGame extends SolitaireGame {

    /**
     * Only checkWinner uses this constant, while setupPiles and both maps use the literal 9, so
     * changing the constant alone breaks the lookup.
     */
    public static final int UNDEALT_PILE_ID = 9;

    public PairUpGame() {
        setMoveGenerator(new PairUpMoveGenerator());
    }

    public PairUpGame(PairUpGame source) {
        // The class holds no fields of its own, so copying rests entirely on the superclass
        // constructor.
        super(source);
    }


    @Override
    public boolean checkWinner() {
        // Winning depends only on the undealt pile having no cards; the eight other piles are not
        // checked.
        return getPile(UNDEALT_PILE_ID).size() == 0;
    }

    @Override
    public SolitaireGame copy() {
        return new PairUpGame(this);
    }

    @Override
    public ScoreManager createScoreManager() {
        return new PairUpScoreManager();
    }

    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout solitaireLayout) {
        setCardType(7, solitaireLayout);
        float yTopMargin;
        float yBottomMargin;
        HashMap<Integer, MapPoint> map = new HashMap<>();
        float xBorder = solitaireLayout.getControlStripThickness();
        float yBorder = solitaireLayout.getControlStripThickness();
        int yMargin = solitaireLayout.getyScale(20);

        // Layouts 4 and 3 set their own margins, with 3 adding the ad height; any other layout
        // uses the text height above and one control strip below.
        switch (solitaireLayout.getLayout()) {
            case 4:
                yTopMargin = solitaireLayout.getyScale(15);
                yBottomMargin = solitaireLayout.getyScale(5);
                break;
            case 3:
                yTopMargin = solitaireLayout.getAdHeight() + solitaireLayout.getyScale(5);
                yBottomMargin = solitaireLayout.getyScale(35);
                break;
            default:
                yTopMargin = solitaireLayout.getTextHeight() * 1.1f;
                yBottomMargin = solitaireLayout.getControlStripThickness();
                break;
        }

        // Eight evenly spaced columns, one per pile; the two-row grid gets a space multiplier of 3
        // on index 0.
        Grid rowHelper = c_2.h(8).setTotalSize(solitaireLayout.getScreenWidth());
        int[] cols = c_2.i(rowHelper,
                solitaireLayout.getCardWidth(), xBorder, yBorder)
                .setGridSpaceModifier(Grid.GridSpaceModifier.EVEN).get();
        int[] rows = c_2.i(c_2.h(2).setTotalSize(solitaireLayout.getScreenHeight()), solitaireLayout.getCardHeight(),
                yTopMargin, yBottomMargin)
                .setSpaceModifier(0, Grid.MODIFIER.MULTIPLIER, 3)
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS).get();
        // With i at 1, the helper receives pile IDs 1 and 2 for the first two columns.
        int i = 1;

        // The first pile's point and a y of rows[1] minus 10% of a card go to the helper, whose
        // return value keys cols[1]. For example, 600 - 15 = 585 for a 150-pixel card.
        MapPoint mapPoint = new MapPoint(cols[0], rows[0], 0, yMargin);
        // Adds the first pile to the map and returns the id of the second
        map.put(c_2.k(mapPoint, (int) (rows[1] - solitaireLayout.getCardHeight() * 0.10f), map, i, i + 1),
                new MapPoint(cols[1],
                        rows[0], 0, yMargin));
        // Keys 3 to 8 follow the loop IDs in setupPiles, each taking the next column of row 0.
        map.put(3,
                new MapPoint(cols[2],
                        rows[0], 0, yMargin));
        map.put(4,
                new MapPoint(cols[3],
                        rows[0], 0, yMargin));
        map.put(5,
                new MapPoint(cols[4],
                        rows[0], 0, yMargin));
        map.put(6,
                new MapPoint(cols[5],
                        rows[0], 0, yMargin));
        map.put(7,
                new MapPoint(cols[6],
                        rows[0], 0, yMargin));
        map.put(8,
                new MapPoint(cols[7],
                        rows[0], 0, yMargin));

        // UNDEALT_PILE_ID
        map.put(9,
                new MapPoint(cols[0], rows[1], 0, 0));
        return map;

    }

    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout solitaireLayout) {
        setCardType(5, solitaireLayout);
        HashMap<Integer, MapPoint> map = new HashMap<>();
        int yMargin = solitaireLayout.getyScale(20);
        // Portrait uses the layout's own top margin and 1.5 control strips below, with no
        // per-layout switch.
        float yTopMargin = solitaireLayout.getPortraitTopMargin(solitaireLayout.getLayout());
        float yBottomMargin = solitaireLayout.getControlStripThickness() * 1.5f;

        Grid rowHelper = c_2.h(8).setTotalSize(solitaireLayout.getScreenWidth());

        // The column grid gets 0 where landscape passes the control strip thickness.
        int[] cols = c_2.i(rowHelper,
                solitaireLayout.getCardWidth(), 0, 0)
                .setGridSpaceModifier(Grid.GridSpaceModifier.EVEN).get();
        int[] rows = c_2.i(c_2.h(2).setTotalSize(solitaireLayout.getScreenHeight()), solitaireLayout.getCardHeight(),
                yTopMargin, yBottomMargin)
                .setSpaceModifier(0, Grid.MODIFIER.MULTIPLIER, 3)
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS).get();
        int i = 1;

        // Same first-pile handling as landscape: the helper's return value keys cols[1].
        MapPoint mapPoint = new MapPoint(cols[0], rows[0], 0, yMargin);
        // Adds the first pile to the map and returns the id of the second
        map.put(c_2.k(mapPoint, (int) (rows[1] - solitaireLayout.getCardHeight() * 0.1f), map, i, i + 1),
                new MapPoint(cols[1],
                        rows[0], 0, yMargin));
        map.put(3,
                new MapPoint(cols[2],
                        rows[0], 0, yMargin));
        map.put(4,
                new MapPoint(cols[3],
                        rows[0], 0, yMargin));
        map.put(5,
                new MapPoint(cols[4],
                        rows[0], 0, yMargin));
        map.put(6,
                new MapPoint(cols[5],
                        rows[0], 0, yMargin));
        map.put(7,
                new MapPoint(cols[6],
                        rows[0], 0, yMargin));
        map.put(8,
                new MapPoint(cols[7],
                        rows[0], 0, yMargin));

        // UNDEALT_PILE_ID
        map.put(9,
                new MapPoint(cols[0], rows[1], 0, 0));
        return map;

    }

    @Override
    public int helpPointer() {
        return 2130903269;
    }

    @Override
    public boolean isPairingGame() {
        return true;
    }

    @Override
    public void setupPiles() {
        PairUpPile pile;
        for (int i = 1; i <= 8; i++) {
            // IDs 1 to 8 each get one card, matching map keys 1 to 8.
            pile = new PairUpPile(cardDeck.deal(1), i);
            addPile(pile);

        }
        // ID 9 equals UNDEALT_PILE_ID, which checkWinner looks up.
        addPile(new UnDealtPile(cardDeck.deal(50), 9));
    }
}
