/*
 * Builds a solitaire game in which setupPiles deals thirteen DiamondPiles of four cards each (ids
 * 2 to 14) around an empty DiamondTargetPile (id 1). The landscape and portrait maps place those
 * same ids on screen, so pile ids and map keys must stay in step. In each DiamondPile, one card is
 * locked at deal time: the card reached from the bottom card through two c_2.m steps. Scoring uses
 * a SuiteScoreManager. checkWinner ends the game from fullSuiteCount() together with the size of
 * each foundation-class pile. copy() goes through the copy constructor, so a copy keeps this
 * class.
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
import com.telvorix.solitairesdk.piles.DiamondPile;
import com.telvorix.solitairesdk.piles.DiamondTargetPile;

import java.util.HashMap;

public class DiamondMineEasyGame extends SolitaireGame {

    @Override
    public boolean checkWinner() {
        // A win needs fullSuiteCount() to return exactly 3 and every pile whose class is
        // FOUNDATION to hold at least 13 cards; any other count, such as 2 or 4, returns false
        // without looking at the piles.
        if(fullSuiteCount() == 3) {
            for (Pile pile : pileList) {
                if (pile.getPileClass() == Pile.PileClass.FOUNDATION && pile.size() < 13) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public SolitaireGame copy() {
        // Each subclass overrides copy(), because inheriting this one would turn a copy of a
        // subclass game into a plain DiamondMineEasyGame.
        return new DiamondMineEasyGame(this);
    }

    @Override
    public ScoreManager createScoreManager() {
        return new SuiteScoreManager();
    }

    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout layout) {
        //Set card parameters for layout
        setCardType(8, layout);
        //Empty map for storing pile positions
        HashMap<Integer, MapPoint> map = new HashMap<>();
        //Values used in card layout
        float marginTop, diamondBottom;
        // Side margin and padding both scale from 5 units of width; yOffset is passed as the
        // fourth MapPoint argument of every diamond pile.
        float marginSide = layout.getxScale(5);
        float padding = layout.getxScale(5);
        int yOffset = layout.getyScale(16);

        //Top and bottom margins depend on display layout
        switch (layout.getLayout()) {
            // Layout 3 reserves the ad height plus a small gap at the top and the control strip at
            // the bottom. Layout 4 puts 0.3 of the strip's thickness on top and only a small gap
            // below. Any other layout uses 1.1 text heights on top.
            case 3:
                marginTop = layout.getAdHeight() + layout.getyScale(5);
                diamondBottom = layout.getControlStripThickness();
                break;
            case 4:
                marginTop = layout.getControlStripThickness() * .3f;
                diamondBottom = layout.getyScale(5);
                break;
            default:
                marginTop = layout.getTextHeight() * 1.1F;
                diamondBottom = layout.getControlStripThickness();
        }

        //grid
        int[] foundationX = c_2.i(c_2.h(13).setTotalSize(layout.getScreenWidth()), layout.getCardWidth(), padding, marginSide).setGridSpaceModifier(Grid.GridSpaceModifier.EVEN).get();
        // Two rows: row 0 holds the target and row 1 the diamond piles, with the space before row
        // 0 fixed at 30% of a card height; foundationX splits the width into 13 evenly spaced
        // columns, one per diamond pile.
        int[] foundationY = c_2.i(c_2.h(2).setTotalSize(layout.getScreenHeight()), layout.getCardHeight(), marginTop, diamondBottom).setSpaceModifier(0, Grid.MODIFIER.FIXED, layout.getCardHeight() * .3f).get();

        // The target pile sits in column 6, the middle of 13, so it lines up directly above
        // diamond pile 8.
        map.put(1, new MapPoint(foundationX[6], foundationY[0]));
        // Diamond piles 2 to 14 take columns 0 to 12 of row 1, pile id n in column n-2; for
        // example, pile 14 lands in column 12, the last one.
        map.put(2, new MapPoint(foundationX[0], foundationY[1], 0, yOffset));
        map.put(3, new MapPoint(foundationX[1], foundationY[1], 0, yOffset));
        map.put(4, new MapPoint(foundationX[2], foundationY[1], 0, yOffset));
        map.put(5, new MapPoint(foundationX[3], foundationY[1], 0, yOffset));
        map.put(6, new MapPoint(foundationX[4], foundationY[1], 0, yOffset));
        map.put(7, new MapPoint(foundationX[5], foundationY[1], 0, yOffset));
        map.put(8, new MapPoint(foundationX[6], foundationY[1], 0, yOffset));
        map.put(9, new MapPoint(foundationX[7], foundationY[1], 0, yOffset));
        map.put(10, new MapPoint(foundationX[8], foundationY[1], 0, yOffset));
        map.put(11, new MapPoint(foundationX[9], foundationY[1], 0, yOffset));
        map.put(12, new MapPoint(foundationX[10], foundationY[1], 0, yOffset));
        map.put(13, new MapPoint(foundationX[11], foundationY[1], 0, yOffset));

        map.put(14, new MapPoint(foundationX[12], foundationY[1], 0, yOffset));
        return map;
    }

    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout layout) {
        // Portrait places the target and the bottom row on a 7-column grid (x) but the middle row
        // on a 6-column grid (foundationX), so those rows do not share column positions.
        setCardType(4, 0, layout);
        HashMap<Integer, MapPoint> map = new HashMap<>();
        float marginSide = layout.getxScale(0);
        float padding = layout.getxScale(0);
        float marginTop;
        float top;
        float diamondBottom;
        int yOffset = layout.getyScale(16);
        // Each grid row is given room for one card plus three yOffset steps; if getyScale(16)
        // returned 16 and cards were 100 tall, movableY would be 148.
        int movableY = yOffset * 3 + layout.getCardHeight();
        // Layouts 5 and 6 give the second row gap a multiplier of 1 and other layouts 2; they also
        // differ in how much room is kept above the first row and below the last.
        switch(layout.getLayout()) {
            case 5:
                marginTop = layout.getAdHeight() + layout.getTextHeight();
                top = layout.getControlStripThickness();
                diamondBottom = 1.0F;
                break;
            case 6:
                marginTop = layout.getControlStripThickness();
                top = layout.getyScale(5);
                diamondBottom = 1.0F;
                break;
            default:
                marginTop = layout.getTextHeight() * 1.1F;
                top = 1.5F * layout.getControlStripThickness();
                diamondBottom = 2.0F;
        }
        int[] x = c_2.i(c_2.h(7).setTotalSize(layout.getScreenWidth()), layout.getCardWidth(), padding, marginSide).setGridSpaceModifier(Grid.GridSpaceModifier.EVEN).get();
        int[] foundationX = c_2.z(c_2.h(6).setTotalSize(layout.getScreenWidth()), layout.getCardWidth(), padding, marginSide, Grid.GridSpaceModifier.EVEN);
        //Load movable columns
        int[] y = c_2.j(c_2.h(3).setTotalSize(layout.getScreenHeight()).setDefaultObjectSize(movableY), 0, layout.getCardHeight(), marginTop, top).setSpaceModifier(0, Grid.MODIFIER.FIXED, layout.getCardHeight() * .3f).setSpaceModifier(1, Grid.MODIFIER.MULTIPLIER, diamondBottom).setGridSpaceModifier(Grid.GridSpaceModifier.ALL_BOTTOM).get();
        //calculate faceDownY
        int f = (int) (y[2] - layout.getCardHeight() * .1F);
        // f lies 10% of a card height above the bottom row (for example, y[2] of 500 and card
        // height 100 give 490) and is handed to every c_2.k call; the target is centred at x[3] of
        // the 7 columns.
        map.put(1, new MapPoint(x[3], y[0]));
        // Each call places a pile and returns the next free pile id
        int a = foundationX[0];
        // Pile ids start at 2, and each call's returned id feeds the next call, with the last
        // argument running from 3 to 8, one call per column of foundationX.
        Integer z1 = Integer.valueOf(2);
        int d = c_2.k(new MapPoint(a, y[1], 0, yOffset), f, map, z1, 3).intValue();
        int e = c_2.k(new MapPoint(foundationX[1], y[1], 0, yOffset), f, map, Integer.valueOf(d), 4).intValue();
        int g = c_2.k(new MapPoint(foundationX[2], y[1], 0, yOffset), f, map, Integer.valueOf(e), 5).intValue();
        int h = c_2.k(new MapPoint(foundationX[3], y[1], 0, yOffset), f, map, Integer.valueOf(g), 6).intValue();
        int i = c_2.k(new MapPoint(foundationX[4], y[1], 0, yOffset), f, map, Integer.valueOf(h), 7).intValue();
        int j = c_2.k(new MapPoint(foundationX[5], y[1], 0, yOffset), f, map, Integer.valueOf(i), 8).intValue();

        // The id left after the six calls takes the first bottom-row column, while ids 9 to 14 are
        // fixed keys for the other six columns; a put with a key already in the map replaces the
        // earlier position.
        map.put(j, new MapPoint(x[0], y[2], 0, yOffset));
        map.put(9, new MapPoint(x[1], y[2], 0, yOffset));
        map.put(10, new MapPoint(x[2], y[2], 0, yOffset));
        map.put(11, new MapPoint(x[3], y[2], 0, yOffset));
        map.put(12, new MapPoint(x[4], y[2], 0, yOffset));
        map.put(13, new MapPoint(x[5], y[2], 0, yOffset));
        map.put(14, new MapPoint(x[6], y[2], 0, yOffset));
        return map;
    }

    @Override
    public void setupPiles() {
        //Add target pile
        addPile(new DiamondTargetPile(null, 1));
        //Add diamond piles
        DiamondPile p;
        // Thirteen piles of 4 cards take 52 cards in all, and their ids 2 to 14 must match the map
        // keys; the target pile, id 1, starts with no cards.
        p = new DiamondPile(cardDeck.deal(4), 2);
        addPile(p);
        // The card returned by the two nested c_2.m calls, with 1 and 2, starting from the bottom
        // card, is locked; this needs the dealt cards already in the pile, so it follows the deal.
        c_2.m(c_2.m(p.getCardPile().get(0), p, 1), p, 2).lockCard();
        p = new DiamondPile(cardDeck.deal(4), 3);
        addPile(p);
        c_2.m(c_2.m(p.getCardPile().get(0), p, 1), p, 2).lockCard();
        p = new DiamondPile(cardDeck.deal(4), 4);
        addPile(p);
        c_2.m(c_2.m(p.getCardPile().get(0), p, 1), p, 2).lockCard();
        p = new DiamondPile(cardDeck.deal(4), 5);
        addPile(p);
        c_2.m(c_2.m(p.getCardPile().get(0), p, 1), p, 2).lockCard();
        p = new DiamondPile(cardDeck.deal(4), 6);
        addPile(p);
        c_2.m(c_2.m(p.getCardPile().get(0), p, 1), p, 2).lockCard();
        p = new DiamondPile(cardDeck.deal(4), 7);
        addPile(p);
        c_2.m(c_2.m(p.getCardPile().get(0), p, 1), p, 2).lockCard();
        p = new DiamondPile(cardDeck.deal(4), 8);
        addPile(p);
        c_2.m(c_2.m(p.getCardPile().get(0), p, 1), p, 2).lockCard();
        p = new DiamondPile(cardDeck.deal(4), 9);
        addPile(p);
        c_2.m(c_2.m(p.getCardPile().get(0), p, 1), p, 2).lockCard();
        p = new DiamondPile(cardDeck.deal(4), 10);
        addPile(p);
        c_2.m(c_2.m(p.getCardPile().get(0), p, 1), p, 2).lockCard();
        p = new DiamondPile(cardDeck.deal(4), 11);
        addPile(p);
        c_2.m(c_2.m(p.getCardPile().get(0), p, 1), p, 2).lockCard();
        p = new DiamondPile(cardDeck.deal(4), 12);
        addPile(p);
        c_2.m(c_2.m(p.getCardPile().get(0), p, 1), p, 2).lockCard();
        p = new DiamondPile(cardDeck.deal(4), 13);
        addPile(p);
        c_2.m(c_2.m(p.getCardPile().get(0), p, 1), p, 2).lockCard();
        p = new DiamondPile(cardDeck.deal(4), 14);
        addPile(p);
        c_2.m(c_2.m(p.getCardPile().get(0), p, 1), p, 2).lockCard();
    }
    
    public DiamondMineEasyGame() {
    }

    /**
     * copy constructor
     */
    public DiamondMineEasyGame(DiamondMineEasyGame copy) {
        // All state is copied by SolitaireGame; this class holds no fields of its own.
        super(copy);
    }

    @Override
    public int helpPointer() {
        return 2130903140;
    }
}
