/*
 * Sets up a game of thirteen piles of four cards each, taken from the whole 52-card deck, and
 * places them on screen in either orientation. Both map methods call setCardType first. They then
 * build Grid objects from the layout's scale, margins and screen size, and turn the grid positions
 * into MapPoints keyed by pile ids 1 to 13, the same ids setupPiles gives its piles. The game is
 * won once fullSuiteCount reports four, and hint weighting rewards moves that keep a suit
 * together.
 */
package com.telvorix.solitairesdk.games;

import com.lansano.otpublishers.headless.Internal.Helper.c_2;
import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.Grid;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.basegame.scoring.ScoreManager;
import com.telvorix.solitairesdk.basegame.scoring.SuiteScoreManager;
import com.telvorix.solitairesdk.piles.CurdsAndWheyPile;

import java.util.HashMap;

public class CurdsAndWheyGame extends SolitaireGame {


    public CurdsAndWheyGame() {
        super();
    }

    /**
     * Used by copy() so the duplicate is built through the SolitaireGame copy constructor.
     */
    public CurdsAndWheyGame(CurdsAndWheyGame game) {
        super(game);
    }

    @Override
    public int helpPointer() {
        return 2130903133;
    }

    @Override
    public boolean checkWinner() {
        // Compared for equality, so exactly four full suits, as counted by fullSuiteCount, make a
        // win.
        return fullSuiteCount() == 4;
    }

    @Override
    public SolitaireGame copy() {
        return new CurdsAndWheyGame(this);
    }

    @Override
    public ScoreManager createScoreManager() {
        return new SuiteScoreManager();
    }

    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout layout) {
        /*
         * Depending on if we have advertising
         * change the card size
         */
        if (layout.isUseAds()) {
            setCardType(19, layout);
        } else {
            setCardType(8, layout);
        }
        HashMap<Integer, MapPoint> map = new HashMap<>();
        float xPadding = layout.getxScale(5);
        // The same scaled value of 13 is given to every MapPoint as its last argument, so all
        // thirteen piles share it.
        int yOffset = layout.getyScale(13);
        float x1;
        float y1;
        float x2;
        // x1 and y1 go to the vertical grid and x2 to the horizontal one. Case 3 bases x1 on the
        // ad height plus 10%. Cases 3 and 4 base x2 on the control strip thickness plus 10%. Any
        // other layout uses fixed scaled margins of 35 and 5.
        switch (layout.getLayout()) {
            case 3:
                x1 = layout.getAdHeight() * 1.1f;
                y1 = layout.getyScale(35);
                x2 = layout.getControlStripThickness() * 1.1f;
                break;
            case 4:
                x1 = layout.getyScale(35);
                y1 = layout.getyScale(5);
                x2 = layout.getControlStripThickness() * 1.1f;
                break;
            default:
                x1 = layout.getyScale(35);
                y1 = layout.getyScale(35);
                x2 = layout.getxScale(5);
                break;
        }
        // A 13-slot grid across the screen width gives one column per pile, and a single-slot grid
        // down the screen height gives the one row all piles share.
        Grid deckHand = c_2.h(13).setTotalSize(layout.getScreenWidth());
        Grid grid = c_2.i(deckHand, layout.getCardWidth(), x2, xPadding)
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS);
        Grid vertical = c_2.i(c_2.h(1).setTotalSize(layout.getScreenHeight())
                        ,layout.getCardHeight(), x1, y1);
        int[] xpos = grid.get();
        int[] ypos = vertical.get();
        int index;
        index = 1;
        // Every pile uses row ypos[0], and ids 1 to 13 take columns 0 to 12 in order, so pile n
        // sits in column n-1.
        map.put(index++, new MapPoint(xpos[0], ypos[0], 0, yOffset));
        map.put(index++, new MapPoint(xpos[1], ypos[0], 0, yOffset));
        map.put(index++, new MapPoint(xpos[2], ypos[0], 0, yOffset));
        map.put(index++, new MapPoint(xpos[3], ypos[0], 0, yOffset));
        map.put(index++, new MapPoint(xpos[4], ypos[0], 0, yOffset));
        map.put(index++, new MapPoint(xpos[5], ypos[0], 0, yOffset));
        map.put(index++, new MapPoint(xpos[6], ypos[0], 0, yOffset));
        map.put(index++, new MapPoint(xpos[7], ypos[0], 0, yOffset));
        map.put(index++, new MapPoint(xpos[8], ypos[0], 0, yOffset));
        map.put(index++, new MapPoint(xpos[9], ypos[0], 0, yOffset));
        map.put(index++, new MapPoint(xpos[10], ypos[0], 0, yOffset));
        map.put(index++, new MapPoint(xpos[11], ypos[0], 0, yOffset));
        map.put(index++, new MapPoint(xpos[12], ypos[0], 0, yOffset));
        return map;
    }

    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout layout) {
        setCardType(4, layout);
        HashMap<Integer, MapPoint> map = new HashMap<>();
        float xPadding = layout.getxScale(5);
        float xRightPadding = layout.getxScale(5);
        int yOffset = layout.getyScale(13);
        float y1;
        int y2;
        // y1 becomes the top padding and y2 the total height the two rows share. Case 5 clears the
        // ad and text height and leaves out the control strip. Case 6 starts below the control
        // strip and uses the full screen height. Otherwise the top clears about two text heights.
        switch (layout.getLayout()) {
            case 5:
                y1 = layout.getAdHeight() * 1.1f + layout.getTextHeight();
                y2 = layout.getScreenHeight() - layout.getControlStripThickness();
                break;
            case 6:
                y1 = layout.getControlStripThickness() * 1.1f;
                y2 = layout.getScreenHeight();
                break;
            default:
                y1 = layout.getTextHeight() * 1.95f;
                y2 = layout.getScreenHeight() - layout.getControlStripThickness();
                break;
        }
        // Splits the usable height into two rows of card height; split[0] is the first row's
        // position and split[1] the second's.
        Grid verticalSplit = c_2.h(2).setTotalSize(y2).setDefaultObjectSize(layout.getCardHeight())
                .setLeftOrTopPadding(y1);
        // Seven columns across the screen width for the first row; their positions are read into
        // ypos and used as x coordinates below.
        Grid vertical = c_2.i(c_2.h(7).setTotalSize(layout.getScreenWidth())
                        ,layout.getCardWidth(), xPadding, xRightPadding)
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS);
        // Six columns for the second row, each side padded by half a card width more than the
        // seven-column grid.
        Grid grid =  c_2.h(6).setTotalSize(layout.getScreenWidth())
                .setDefaultObjectSize(layout.getCardWidth())
                .setLeftOrTopPadding(layout.getCardWidth() * .5f + xPadding)
                .setRightOrBottomPadding(layout.getCardWidth() * .5f + xRightPadding)
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS);
        int[] split = verticalSplit.get();
        int[] ypos = vertical.get();
        int[] xpos = grid.get();
        // The second row's position less a scaled margin of 10, passed to each first-row call
        // below.
        int cardOverlap = split[1] - layout.getyScale(10);
        // First row holds seven piles, second row the remaining six
        Integer deckSlot = c_2.k(new MapPoint(ypos[0], split[0], 0, yOffset), cardOverlap, map, 1, 2);
        deckSlot = c_2.k(new MapPoint(ypos[1], split[0], 0, yOffset), cardOverlap, map, deckSlot, 3);
        deckSlot = c_2.k(new MapPoint(ypos[2], split[0], 0, yOffset), cardOverlap, map, deckSlot, 4);
        deckSlot = c_2.k(new MapPoint(ypos[3], split[0], 0, yOffset), cardOverlap, map, deckSlot, 5);
        deckSlot = c_2.k(new MapPoint(ypos[4], split[0], 0, yOffset), cardOverlap, map, deckSlot, 6);
        deckSlot = c_2.k(new MapPoint(ypos[5], split[0], 0, yOffset), cardOverlap, map, deckSlot, 7);
        deckSlot = c_2.k(new MapPoint(ypos[6], split[0], 0, yOffset), cardOverlap, map, deckSlot, 8);
        // The id returned by the last first-row call takes the leftmost second-row column, and ids
        // 9 to 13 take columns 1 to 5.
        map.put(deckSlot,
                new MapPoint(xpos[0], split[1], 0, yOffset));
        int index = 9;
        map.put(index++, new MapPoint(xpos[1], split[1], 0, yOffset));
        map.put(index++, new MapPoint(xpos[2], split[1], 0, yOffset));
        map.put(index++, new MapPoint(xpos[3], split[1], 0, yOffset));
        map.put(index++, new MapPoint(xpos[4], split[1], 0, yOffset));
        map.put(index++, new MapPoint(xpos[5], split[1], 0, yOffset));
        return map;
    }

    @Override
    public void adjustHintWeight(Move move) {
        // Adds an adjustment of 10 only when the first card moved matches the suit of the
        // destination's top card; other moves keep their weight.
        if(move.getSourceFirstCard(this).getCardSuit() ==
                move.getDestinationPile(this).getLastCard().getCardSuit()) {
            move.getMoveWeight().setAdjustment(10);
        }
    }

    @Override
    public void setupPiles() {
        // Thirteen deals of four use all 52 cards, and the ids 1 to 13 match the keys of both
        // screen maps.
        addPile(new CurdsAndWheyPile(cardDeck.deal(4), 1 ));
        addPile(new CurdsAndWheyPile(cardDeck.deal(4), 2));
        addPile(new CurdsAndWheyPile(cardDeck.deal(4), 3));
        addPile(new CurdsAndWheyPile(cardDeck.deal(4), 4));
        addPile(new CurdsAndWheyPile(cardDeck.deal(4), 5));
        addPile(new CurdsAndWheyPile(cardDeck.deal(4), 6));
        addPile(new CurdsAndWheyPile(cardDeck.deal(4), 7));
        addPile(new CurdsAndWheyPile(cardDeck.deal(4), 8));
        addPile(new CurdsAndWheyPile(cardDeck.deal(4), 9));
        addPile(new CurdsAndWheyPile(cardDeck.deal(4), 10));
        addPile(new CurdsAndWheyPile(cardDeck.deal(4), 11));
        addPile(new CurdsAndWheyPile(cardDeck.deal(4), 12));
        addPile(new CurdsAndWheyPile(cardDeck.deal(4), 13));
    }
}
