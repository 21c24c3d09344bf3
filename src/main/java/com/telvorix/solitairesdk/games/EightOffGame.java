/*
 * Sets up an eight-column free-cell game: eight play piles (ids 1–8) of six cards, four
 * foundations (9–12) and eight free cells (13–20), of which 13–16 start with one card, 52 cards
 * dealt in all. Move checks, rejected-move handling and the autoplay pile types are borrowed from
 * FreeCellGame. getLandscapeMap puts the foundations in a column on the left and the cells above
 * the play piles, and getPortraitMap stacks foundations, cells and play piles in three rows.
 * EightFreeGame and EightOnGame extend it, replacing only setupPiles, copy and helpPointer.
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
import com.telvorix.solitairesdk.piles.FreeCellStackPile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EightOffGame extends SolitaireGame {

    public EightOffGame() {
    }

    @Override
    public void autoPlay(ArrayList<Move> moveList) {
        // Autoplay considers the same pile types as FreeCellGame.
        AutoPlay.autoPlay(this, moveList, FreeCellGame.AUTOPLAY_PILE_TYPES);
    }

    @Override
    public boolean checkRules(Pile source, Pile target, List<Card> list) {
        // Move legality is FreeCellGame's freecell check applied to this game's piles.
        return FreeCellGame.checkFreecellRules(this, source, target, list);
    }

    @Override
    public boolean checkWinner() {
        return fullTargetCheck();

    }

    @Override
    public SolitaireGame copy() {
        return new EightOffGame(this);
    }

    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout layout) {
        setCardType(7, layout);
        HashMap<Integer, MapPoint> map = new HashMap<>();

        // Small horizontal margins of a tenth of the strip thickness on each side.
        float xPad1 = .1f * layout.getControlStripThickness();
        float xPad2 = .1f * layout.getControlStripThickness();
        float yPad1, yPad2;
        int deltaY;
        // Used only in layout 3, where it is passed to setScoreTimeLayout: 27 in mirror mode, 3
        // otherwise.
        int infoYPad = layout.isMirrorMode() ? 27 : 3;

        // Layout 3 adds the ad height to the top padding. Layouts 3 and 4 share deltaY 18 and a
        // bottom pad of a tenth of a strip, while the default uses the text height for both pads
        // and deltaY 20.
        switch (layout.getLayout()) {
            case 3:
                yPad1 = layout.getAdHeight() + layout.getyScale(5);
                deltaY = layout.getyScale(18);
                yPad2 = .1f * layout.getControlStripThickness();
                setScoreTimeLayout(infoYPad);
                break;
            case 4:
                yPad1 = layout.getyScale(5);
                deltaY = layout.getyScale(18);
                yPad2 = .1f * layout.getControlStripThickness();
                break;
            default:
                yPad1 = 1.1f * layout.getTextHeight();
                deltaY = layout.getyScale(20);
                yPad2 = 1.1f * layout.getTextHeight();
                break;
        }
        // Nine columns: x[0] is the foundation column and x[1]..x[8] hold the play piles and
        // cells. The space at index 0 gets a multiplier of 2.
        int[] x = c_2.i(c_2.h(9).setTotalSize(layout.getScreenWidth()),
                layout.getCardWidth(), xPad1, xPad2)
                .setSpaceModifier(0, Grid.MODIFIER.MULTIPLIER, 2.0F)
                .setGridSpaceModifier(Grid.GridSpaceModifier.EVEN).get();
        // Four rows: y[0] holds the cells and y[1] the play piles. Each of the four rows also
        // holds one foundation in column x[0].
        int[] y = c_2.i(c_2.h(4).setTotalSize(layout.getScreenHeight()),
                layout.getCardHeight(), yPad1, yPad2)
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS).get();

        map.put(1, new MapPoint(x[1], y[1], 0, deltaY));
        map.put(2, new MapPoint(x[2], y[1], 0, deltaY));
        map.put(3, new MapPoint(x[3], y[1], 0, deltaY));
        map.put(4, new MapPoint(x[4], y[1], 0, deltaY));
        map.put(5, new MapPoint(x[5], y[1], 0, deltaY));
        map.put(6, new MapPoint(x[6], y[1], 0, deltaY));
        map.put(7, new MapPoint(x[7], y[1], 0, deltaY));
        map.put(8, new MapPoint(x[8], y[1], 0, deltaY));

        map.put(9, new MapPoint(x[0], y[0], 0, 0));
        // Foundation 10 shares row y[1] with the play piles, but in column x[0], which no play
        // pile uses.
        map.put(10, new MapPoint(x[0], y[1], 0, 0));
        map.put(11, new MapPoint(x[0], y[2], 0, 0));
        map.put(12, new MapPoint(x[0], y[3], 0, 0));

        // Cells 13–20 sit in row y[0], each in the same column as play piles 1–8.
        map.put(13, new MapPoint(x[1], y[0], 0, 0));
        map.put(14, new MapPoint(x[2], y[0], 0, 0));
        map.put(15, new MapPoint(x[3], y[0], 0, 0));
        map.put(16, new MapPoint(x[4], y[0], 0, 0));

        map.put(17, new MapPoint(x[5], y[0], 0, 0));
        map.put(18, new MapPoint(x[6], y[0], 0, 0));
        map.put(19, new MapPoint(x[7], y[0], 0, 0));
        map.put(20, new MapPoint(x[8], y[0], 0, 0));
        return map;
    }

    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout layout) {
        setCardType(5, layout);
        HashMap<Integer, MapPoint> map = new HashMap<>();
        // Portrait calls setScoreTimeLayout with 2 for every layout, before the switch.
        setScoreTimeLayout(2);

        float xPad1 = layout.getxScale(2);
        float xPad2 = layout.getxScale(2);
        int deltaY;
        int[] y;

        // Both branches request the same three-row y array; only deltaY differs, 18 for layouts 5
        // and 6 and 20 otherwise.
        switch (layout.getLayout()) {
            case 5:
            case 6:
                deltaY = layout.getyScale(18);
                y = layout.getPortraitYArray(this, 3, SolitaireLayout.PortStyle.TOP_TWO_FOUND);
                break;
            default:
                deltaY = layout.getyScale(20);
                y = layout.getPortraitYArray(this, 3, SolitaireLayout.PortStyle.TOP_TWO_FOUND);
                break;
        }

        // Eight columns, x[0]..x[7], shared by the play piles and the cells.
        int[] x = calculateX(layout.getScreenWidth(), layout.getCardWidth(), 8, xPad1, xPad2);
        // Half a column step. For example, x[1]=100 and x[2]=180 give 40, so foundation 9 lands at
        // 60, midway between x[0]=20 and x[1]=100 when columns are evenly spaced.
        int wasteCellOffset = (x[2]-x[1])/2;
        map.put(1, new MapPoint(x[0], y[2], 0, deltaY));
        map.put(2, new MapPoint(x[1], y[2], 0, deltaY));
        map.put(3, new MapPoint(x[2], y[2], 0, deltaY));
        map.put(4, new MapPoint(x[3], y[2], 0, deltaY));
        map.put(5, new MapPoint(x[4], y[2], 0, deltaY));
        map.put(6, new MapPoint(x[5], y[2], 0, deltaY));
        map.put(7, new MapPoint(x[6], y[2], 0, deltaY));
        map.put(8, new MapPoint(x[7], y[2], 0, deltaY));

        // Foundations sit between column pairs 0/1, 2/3, 4/5 and 6/7 in the top row y[0].
        map.put(9,  new MapPoint(x[1]-wasteCellOffset, y[0], 0, 0));
        map.put(10, new MapPoint(x[3]-wasteCellOffset, y[0], 0, 0));
        map.put(11, new MapPoint(x[5]-wasteCellOffset, y[0], 0, 0));
        map.put(12, new MapPoint(x[7]-wasteCellOffset, y[0], 0, 0));

        // Cells take the middle row y[1], above the play piles in y[2].
        map.put(13, new MapPoint(x[0], y[1], 0, 0));
        map.put(14, new MapPoint(x[1], y[1], 0, 0));
        map.put(15, new MapPoint(x[2], y[1], 0, 0));
        map.put(16, new MapPoint(x[3], y[1], 0, 0));

        map.put(17, new MapPoint(x[4], y[1], 0, 0));
        map.put(18, new MapPoint(x[5], y[1], 0, 0));
        map.put(19, new MapPoint(x[6], y[1], 0, 0));
        map.put(20, new MapPoint(x[7], y[1], 0, 0));
        return map;
    }

    @Override
    public void onMoveRejected(Pile source, Pile target, List<Card> list) {
        FreeCellGame.moveRejected(this, source, target, list);
    }

    @Override
    public int helpPointer() {
        return 2130903164;
    }

    @Override
    public boolean isCardNeeded(Card card) {
        // Every card counts as needed, whatever its rank or suit.
        return true;
    }

    /**
     * Cards are dealt in pile order: 48 to the eight play piles, then one each to cells 13–16, for
     * 52 in all. Cells 17–20 and the foundations start empty.
     */
    @Override
    public void setupPiles() {

        /* Play */
        addPile(Pile.PileType.FREE_CELL_STACK, cardDeck.deal(6), 1);
        addPile(Pile.PileType.FREE_CELL_STACK, cardDeck.deal(6), 2);
        addPile(Pile.PileType.FREE_CELL_STACK, cardDeck.deal(6), 3);
        addPile(Pile.PileType.FREE_CELL_STACK, cardDeck.deal(6), 4);
        addPile(Pile.PileType.FREE_CELL_STACK, cardDeck.deal(6), 5);
        addPile(Pile.PileType.FREE_CELL_STACK, cardDeck.deal(6), 6);
        addPile(Pile.PileType.FREE_CELL_STACK, cardDeck.deal(6), 7);
        addPile(Pile.PileType.FREE_CELL_STACK, cardDeck.deal(6), 8);

        /* Foundations */
        addPile(Pile.PileType.FOUNDATION_PILE, null, 9);
        addPile(Pile.PileType.FOUNDATION_PILE, null, 10);
        addPile(Pile.PileType.FOUNDATION_PILE, null, 11);
        addPile(Pile.PileType.FOUNDATION_PILE, null, 12);

        /* Freecells */
        addPile(Pile.PileType.FREE_CELL, cardDeck.deal(1), 13);
        addPile(Pile.PileType.FREE_CELL, cardDeck.deal(1), 14);
        addPile(Pile.PileType.FREE_CELL, cardDeck.deal(1), 15);
        addPile(Pile.PileType.FREE_CELL, cardDeck.deal(1), 16);

        addPile(Pile.PileType.FREE_CELL, null, 17);
        addPile(Pile.PileType.FREE_CELL, null, 18);
        addPile(Pile.PileType.FREE_CELL, null, 19);
        addPile(Pile.PileType.FREE_CELL, null, 20);

        /* Rules for the play piles */
        for (Pile pile : pileList) {
            // The cast relies on every FREE_CELL_STACK pile being a FreeCellStackPile. The loop
            // reads pileList, so it must run after all piles are added.
            if (pile.getPileType() == Pile.PileType.FREE_CELL_STACK) {
                pile.setRuleSet(7);
                ((FreeCellStackPile) pile).setCheckLocksRule(2);
            }
        }
    }

    public EightOffGame(EightOffGame game) {
        super(game);
    }

}
