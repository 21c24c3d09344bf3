/*
 * Implements a solitaire variant. setupPiles creates eight foundation piles (ids 1–8) that do not
 * require unique suits, twelve WaningMoonPile tableaus of three cards each (ids 9–20), a dealt
 * pile and an undealt stock. The stock's DEAL action is served by the SimpleDealer that the
 * constructor registers with the two stock ids. getLandscapeMap and getPortraitMap give each of
 * these pile ids a screen position. Autoplay, win checking and the needed-card test delegate to
 * shared helpers in AutoPlay and SolitaireGame.
 */
package com.telvorix.solitairesdk.games;

import com.lansano.otpublishers.headless.Internal.Helper.c_2;
import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.Grid;
import com.telvorix.solitairesdk.basegame.AutoPlay;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.basegame.dealers.SimpleDealer;
import com.telvorix.solitairesdk.piles.DealtPile;
import com.telvorix.solitairesdk.piles.FoundationPile;
import com.telvorix.solitairesdk.piles.UnDealtPile;
import com.telvorix.solitairesdk.piles.WaningMoonPile;

import java.util.ArrayList;
import java.util.HashMap;

public class LimitedGame extends SolitaireGame {
    /**
     * Pile ids for the stock pair sit just past the tableau range 9–20. setupPiles and both layout
     * maps must use these same ids so that every pile gets a position.
     */
    public static final int DEALT_PILE_ID = 21;
    public static final int UNDEALT_PILE_ID = 22;

    public LimitedGame() {
        super(2);

        // The dealer is given the undealt id first and the dealt id second, matching the DEAL
        // action attached to the UnDealtPile in setupPiles.
        registerActionHandler(SolitaireAction.GameAction.DEAL, new SimpleDealer(UNDEALT_PILE_ID, DEALT_PILE_ID));
    }

    public LimitedGame(LimitedGame limitedGame) {
        // All state is copied by SolitaireGame's copy constructor; nothing specific to this class
        // is set here.
        super(limitedGame);
    }

    @Override
    public int helpPointer() {
        // Help resource id
        return 2130903232;
    }

    @Override
    public void autoPlay(ArrayList<Move> moves) {
        // Reuses the pile-type set defined by WaningMoonGame, since the tableaus here are
        // WaningMoonPile instances.
        AutoPlay.autoPlay(this, moves, WaningMoonGame.AUTOPLAY_PILE_TYPES);
    }

    @Override
    public boolean checkWinner() {
        // The game is won only when fullTargetCheck reports every target pile complete.
        return fullTargetCheck();
    }

    @Override
    public SolitaireGame copy() {
        return new LimitedGame(this);
    }

    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout layout) {
        // The card type must be set before any card width or height is read from the layout below.
        setCardType(4, layout);
        HashMap<Integer, MapPoint> map = new HashMap<>();

        final float reservePad = layout.getxScale(5);
        final float reservePad2 = layout.getxScale(5);
        final int rowPad = layout.getyScale(16);
        // Half a card height, used to lift the stock pair above the bottom foundation row.
        final int cardOffset = (int) (layout.getCardHeight() * 0.5f);

        float bigVSpacer;
        float bigVBottom;

        // Each layout code picks the two vertical margins given to the row grids. For a control
        // strip 40 px thick, code 3 gives a bottom margin of 12, code 4 gives 20 and every other
        // code gives 40.
        switch (layout.getLayout()) {
            case 3:
                bigVSpacer = layout.getAdHeight() + layout.getControlStripThickness() * 0.5f;
                bigVBottom = layout.getControlStripThickness() * 0.3f;
                break;
            case 4:
                bigVSpacer = layout.getyScale(10);
                bigVBottom = layout.getControlStripThickness() * 0.5f;
                break;
            default:
                bigVSpacer = layout.getTextHeight() * 1.1f;
                bigVBottom = layout.getControlStripThickness() * 1.0f;
                break;
        }

        // Nine columns: column 0 and column 8 hold foundations, and columns 1–7 hold tableaus and
        // the stock pair.
        Grid gridX = c_2.i(c_2.h(9).setTotalSize(layout.getScreenWidth()), layout.getCardWidth(), reservePad,
                reservePad2);
        int[] x = gridX.setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS).get();

        Grid degradeGrid1 = c_2.h(4).setTotalSize(layout.getScreenHeight());
        int[] y = c_2.z(degradeGrid1, layout.getCardHeight(), bigVSpacer, bigVBottom,
                Grid.GridSpaceModifier.ALL_OBJECTS);

        // The tableau rows use their own two-row grid. Each row is sized to a card height plus two
        // rowPad gaps, so that fanned cards fit, and the rows are anchored with ALL_BOTTOM.
        Grid scoreGrid = c_2.i(c_2.h(2).setTotalSize(layout.getScreenHeight()), layout.getCardHeight() + 2 * rowPad,
                bigVSpacer, bigVBottom).setGridSpaceModifier(Grid.GridSpaceModifier.ALL_BOTTOM);
        int[] score = scoreGrid.get();
        // For a card height of 100 and y[2] of 500, this gives 470. The value is passed as r to
        // every tableau placement call.
        int reserveCardY = (int) (y[2] - 0.3f * layout.getCardHeight());

        //foundations
        map.put(1, new MapPoint(x[0], y[0]));
        // Foundations 1–4 stack down the left column and foundations 5–8 stack down the right
        // column, using one row each.
        map.put(2, new MapPoint(x[0], y[1]));
        map.put(3, new MapPoint(x[0], y[2]));
        map.put(4, new MapPoint(x[0], y[3]));

        map.put(5, new MapPoint(x[8], y[0]));
        map.put(6, new MapPoint(x[8], y[1]));
        map.put(7, new MapPoint(x[8], y[2]));
        map.put(8, new MapPoint(x[8], y[3]));

        //tableau line 1
        int r = reserveCardY;
        int c = 1;
        int key = 9;

        // Each call takes the current key and key + 1, and its return value becomes the key for
        // the next call; c advances one column per call across columns 1–6.
        key = c_2.k(new MapPoint(x[c++], score[0], 0, rowPad), r, map, key, key + 1);
        key = c_2.k(new MapPoint(x[c++], score[0], 0, rowPad), r, map, key, key + 1);
        key = c_2.k(new MapPoint(x[c++], score[0], 0, rowPad), r, map, key, key + 1);
        key = c_2.k(new MapPoint(x[c++], score[0], 0, rowPad), r, map, key, key + 1);
        key = c_2.k(new MapPoint(x[c++], score[0], 0, rowPad), r, map, key, key + 1);
        key = c_2.k(new MapPoint(x[c++], score[0], 0, rowPad), r, map, key, key + 1);
        //tableau line 2
        map.put(c_2.k(new MapPoint(x[c], score[0], 0, rowPad), r, map, key, key + 1),
                new MapPoint(x[1], score[1], 0, rowPad));
        map.put(17, new MapPoint(x[2], score[1], 0, rowPad));
        map.put(18, new MapPoint(x[3], score[1], 0, rowPad));
        map.put(19, new MapPoint(x[4], score[1], 0, rowPad));
        map.put(20, new MapPoint(x[5], score[1], 0, rowPad));

        //UNDEALT_PILE_ID
        map.put(UNDEALT_PILE_ID, new MapPoint(x[7], y[3] - cardOffset));
        map.put(DEALT_PILE_ID, new MapPoint(x[6], y[3] - cardOffset));

        return map;
    }

    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout layout) {
        // The card type is set first so that the card sizes read below match the portrait layout.
        setCardType(5, 0, layout);
        HashMap<Integer, MapPoint> map = new HashMap<>();

        final float reservePad = layout.getxScale(5);
        final float reservePad2 = layout.getxScale(5);
        final int rowPad = layout.getyScale(13);
        // In portrait, half a card width is used to shift the stock pair sideways rather than
        // vertically.
        final int cardOffset = (int) (layout.getCardWidth() * 0.5f);

        float bigVSpacer;
        float bigVBottom;

        switch (layout.getLayout()) {
            case 5:
                bigVSpacer = layout.getAdHeight() + layout.getTextHeight();
                bigVBottom = layout.getControlStripThickness() * 1.5f;
                break;
            case 6:
                bigVSpacer = layout.getControlStripThickness();
                bigVBottom = layout.getControlStripThickness();
                break;
            default:
                bigVSpacer = layout.getControlStripThickness();
                bigVBottom = layout.getControlStripThickness() * 2.0f;
                break;
        }

        // Eight equal columns span the top row for the foundations. A separate seven-column grid,
        // xBottom, places the tableaus and the stock.
        Grid gridX = c_2.i(c_2.h(8).setTotalSize(layout.getScreenWidth()), layout.getCardWidth(), reservePad, reservePad2);
        int[] xa = gridX.setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS).get();
        int[] xBottom = c_2.z(c_2.h(7).setTotalSize(layout.getScreenWidth()), layout.getCardWidth(), reservePad,
                reservePad2, Grid.GridSpaceModifier.ALL_OBJECTS);

        Grid gridY = c_2.i(c_2.h(4).setTotalSize(layout.getScreenHeight()), layout.getCardHeight(), bigVSpacer,
                bigVBottom);
        // Rows 0 and 1 get multiplier modifiers of 0.1 and 2.0 before the y positions are
        // produced.
        int[] y = c_2.A(gridY.setSpaceModifier(0, Grid.MODIFIER.MULTIPLIER, 0.1f), 1, Grid.MODIFIER.MULTIPLIER, 2.0f,
                Grid.GridSpaceModifier.ALL_OBJECTS);

        //foundations
        map.put(1, new MapPoint(xa[0], y[0]));
        map.put(2, new MapPoint(xa[1], y[0]));
        map.put(3, new MapPoint(xa[2], y[0]));
        map.put(4, new MapPoint(xa[3], y[0]));
        map.put(5, new MapPoint(xa[4], y[0]));
        map.put(6, new MapPoint(xa[5], y[0]));
        map.put(7, new MapPoint(xa[6], y[0]));
        map.put(8, new MapPoint(xa[7], y[0]));
        //tableau line 1
        int r = y[2] - layout.getyScale(10);
        int c = 0;
        int key = 9;
        // This follows the same key-chaining pattern as landscape, across xBottom columns 0–5 on
        // row 1.
        key = c_2.k(new MapPoint(xBottom[c++], y[1], 0, rowPad), r, map, key, key + 1);
        key = c_2.k(new MapPoint(xBottom[c++], y[1], 0, rowPad), r, map, key, key + 1);
        key = c_2.k(new MapPoint(xBottom[c++], y[1], 0, rowPad), r, map, key, key + 1);
        key = c_2.k(new MapPoint(xBottom[c++], y[1], 0, rowPad), r, map, key, key + 1);
        key = c_2.k(new MapPoint(xBottom[c++], y[1], 0, rowPad), r, map, key, key + 1);
        key = c_2.k(new MapPoint(xBottom[c++], y[1], 0, rowPad), r, map, key, key + 1);

        //tableau line 2
        map.put(c_2.k(new MapPoint(xBottom[c], y[1], 0, rowPad), r, map, key, key + 1),
                new MapPoint(xBottom[0], y[2], 0, rowPad));
        map.put(17, new MapPoint(xBottom[1], y[2], 0, rowPad));
        map.put(18, new MapPoint(xBottom[2], y[2], 0, rowPad));
        map.put(19, new MapPoint(xBottom[3], y[2], 0, rowPad));
        map.put(20, new MapPoint(xBottom[4], y[2], 0, rowPad));
        //UNDEALT_PILE_ID
        map.put(DEALT_PILE_ID,
                new MapPoint(xBottom[5] + cardOffset, (int) (y[3] - layout.getCardHeight() * 1.1f), 0, 0));
        map.put(UNDEALT_PILE_ID, new MapPoint(xBottom[5] + cardOffset, y[3], 0, 0));
        return map;
    }

    @Override
    public boolean isCardNeeded(Card card) {
        // Delegates the decision to AutoPlay, passing 4 together with this game.
        return AutoPlay.goodMoveBaseOrBasePlusOneRankUpSuitAlternate(this, card, 4);
    }

    @Override
    public void setupPiles() {

        addPile(new FoundationPile(null, 1));
        addPile(new FoundationPile(null, 2));
        addPile(new FoundationPile(null, 3));
        addPile(new FoundationPile(null, 4));

        addPile(new FoundationPile(null, 5));
        addPile(new FoundationPile(null, 6));
        addPile(new FoundationPile(null, 7));
        addPile(new FoundationPile(null, 8));

        // This loop must run after the foundations are added. It matches piles by type, so only
        // the eight foundations are changed.
        for (Pile pile : pileList) {
            if (pile.getPileType() == Pile.PileType.FOUNDATION_PILE) {
                ((FoundationPile) pile).setUniqueSuit(false);
            }
        }
        // Twelve tableaus take three cards each from cardDeck in id order 9–20, before the stock
        // is filled.
        addPile(new WaningMoonPile(cardDeck.deal(3), 9));
        addPile(new WaningMoonPile(cardDeck.deal(3), 10));
        addPile(new WaningMoonPile(cardDeck.deal(3), 11));
        addPile(new WaningMoonPile(cardDeck.deal(3), 12));

        addPile(new WaningMoonPile(cardDeck.deal(3), 13));
        addPile(new WaningMoonPile(cardDeck.deal(3), 14));
        addPile(new WaningMoonPile(cardDeck.deal(3), 15));
        addPile(new WaningMoonPile(cardDeck.deal(3), 16));

        addPile(new WaningMoonPile(cardDeck.deal(3), 17));
        addPile(new WaningMoonPile(cardDeck.deal(3), 18));
        addPile(new WaningMoonPile(cardDeck.deal(3), 19));
        addPile(new WaningMoonPile(cardDeck.deal(3), 20));

        // The dealt pile starts empty and shows only its top card.
        addPile(new DealtPile(null, DEALT_PILE_ID)).setMaxVisibleCards(1);
        // The stock asks cardDeck for 100 cards after the tableau deals, and taps on it trigger
        // the registered DEAL handler.
        addPile(new UnDealtPile(cardDeck.deal(100), UNDEALT_PILE_ID))
                .setSolitaireAction(SolitaireAction.GameAction.DEAL);
    }
}
