/*
 * Sets up a solitaire game with eight three-card Bristol tableau piles, four foundations, three
 * dealt piles and a stock pile marked with the DEAL action. setupPiles numbers these piles 1 to
 * 16, and both layout maps key screen positions on the same numbers, so a change to one needs the
 * matching change in the other. Winning is the base full-target check. autoPlay hands the Bristol
 * and dealt pile types to the shared AutoPlay helper. copy goes through the copy constructor,
 * which rebinds the pile fields to the copy's own piles.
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
import com.telvorix.solitairesdk.basegame.dealers.TableauDealer;
import com.telvorix.solitairesdk.piles.BristolPile;
import com.telvorix.solitairesdk.piles.DealtOnePile;
import com.telvorix.solitairesdk.piles.DealtPile;
import com.telvorix.solitairesdk.piles.FoundationPile;
import com.telvorix.solitairesdk.piles.UnDealtPile;

import java.util.ArrayList;
import java.util.HashMap;

public class BristolGame extends SolitaireGame {

    /**
     * Pile types passed to AutoPlay.autoPlay on every autoPlay call; editing this array changes
     * which pile types that helper is given for this game and for subclasses.
     */
    private static final Pile.PileType[] AUTOPLAY_PILE_TYPES = new Pile.PileType[]{
            Pile.PileType.BRISTOL,
            Pile.PileType.DEALT_PILE
    };

    /**
     * Stock pile with ID 16; it is kept in a field so the copy constructor can rebind it by ID.
     */
    UnDealtPile undealtPile;
    /**
     * Dealt piles 13 to 15 are declared as DealtPile but are filled with DealtOnePile instances in
     * setupPiles; the copy constructor casts them back to DealtPile.
     */
    DealtPile dealtPile1;
    DealtPile dealtPile2;
    DealtPile dealtPile3;

    public BristolGame() {
        // The values 16, 13 and 15 coincide with the stock ID and with the first and last dealt
        // pile IDs in setupPiles, so renumbering those piles should be checked against this call.
        setDealer(new TableauDealer(16, 13, 15));
    }

    @Override
    public void autoPlay(ArrayList<Move> moves) {
        AutoPlay.autoPlay(this, moves, AUTOPLAY_PILE_TYPES);
    }

    @Override
    public boolean checkWinner() {
        return fullTargetCheck();
    }

    @Override
    public SolitaireGame copy() {
        return new BristolGame(this);
    }

    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(final SolitaireLayout layout) {

        setCardType(7, layout);
        final HashMap<Integer, MapPoint> map = new HashMap<>();
        // The bottom margin is always 1.1 text heights; only the top margin and the side paddings
        // depend on the layout type below.
        final float tabYBottom = layout.getTextHeight() * 1.1F;
        final int scoreTimeYOffset = layout.getyScale(20);
        final int layoutType = layout.getLayout();
        float tabXLeft;
        float tabXRight;
        float tabYTop;
        float deckXLeft;

        // Layout types 3 and 4 share the same side paddings, pushing the tableau in by a control
        // strip plus half a card height, and the same deck padding; they differ only in tabYTop,
        // where type 3 passes the ad height into the helper. Every other type uses fractions of
        // the control strip thickness.
        if (layoutType != 3) {
            if (layoutType != 4) {
                tabXLeft = layout.getControlStripThickness() * 0.5F;
                tabXRight = layout.getControlStripThickness() * 0.5F;
                tabYTop = layout.getTextHeight() * 1.1F;
                deckXLeft = layout.getControlStripThickness() * 0.1F;
            } else {
                tabXLeft = layout.getControlStripThickness() * 1.0F + layout.getCardHeight() * 0.5F;
                tabXRight = layout.getCardHeight() * 0.5F;
                tabYTop = layout.getTextHeight() * 1.1F;
                deckXLeft = 1.1F * layout.getControlStripThickness();
            }
        } else {
            tabXLeft = layout.getControlStripThickness() * 1.0F + layout.getCardHeight() * 0.5F;
            tabXRight = layout.getCardHeight() * 0.5F;
            tabYTop = c_2.a(layout, 1.1F, layout.getAdHeight());
            deckXLeft = 1.1F * layout.getControlStripThickness();
        }

        // This is the eight-slot top row across the full screen width: slot 0 holds the stock,
        // slots 1 to 3 the dealt piles and slots 4 to 7 the foundations, so index 3 of the space
        // modifier sits beside the last dealt pile.
        int[] vArray = c_2.h(8).setTotalSize(layout.getScreenWidth()).setDefaultObjectSize(
                layout.getCardWidth()).setLeftOrTopPadding(deckXLeft)
                .setRightOrBottomPadding(layout.getControlStripThickness() * 0.1F)
                .setSpaceModifier(3, Grid.MODIFIER.MULTIPLIER, 3.0F)
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS).get();

        // Eight tableau columns, one for each Bristol pile, placed inside the tab paddings chosen
        // above.
        int[] xArray = c_2.i(c_2.h(8).setTotalSize(layout.getScreenWidth()),layout.getCardWidth(), tabXLeft, tabXRight)
                .setGridSpaceModifier(Grid.GridSpaceModifier.EVEN).get();

        // Two rows: index 0 is the top row of stock, dealt and foundation piles, and index 1 is
        // the tableau.
        int[] yArray = c_2.i(c_2.h(2).setTotalSize(layout.getScreenHeight()),layout.getCardHeight(), tabYTop, tabYBottom)
                .setSpaceModifier(0, Grid.MODIFIER.FIXED, layout.getCardHeight() * 0.3F)
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_BOTTOM).get();

        // Tableau piles 1 to 8 sit on row 1 in column order; among the top and tableau piles, only
        // these get scoreTimeYOffset as the fourth MapPoint argument.
        map.put(1, new MapPoint(xArray[0], yArray[1], 0, scoreTimeYOffset));
        map.put(2, new MapPoint(xArray[1], yArray[1], 0, scoreTimeYOffset));
        map.put(3, new MapPoint(xArray[2], yArray[1], 0, scoreTimeYOffset));
        map.put(4, new MapPoint(xArray[3], yArray[1], 0, scoreTimeYOffset));
        map.put(5, new MapPoint(xArray[4], yArray[1], 0, scoreTimeYOffset));
        map.put(6, new MapPoint(xArray[5], yArray[1], 0, scoreTimeYOffset));
        map.put(7, new MapPoint(xArray[6], yArray[1], 0, scoreTimeYOffset));
        map.put(8, new MapPoint(xArray[7], yArray[1], 0, scoreTimeYOffset));

        // Foundations 9 to 12 take slots 4 to 7, while dealt piles 13 to 15 take slots 1 to 3 and
        // the stock takes slot 0. Across the slots the order is stock, then dealt piles, then
        // foundations.
        map.put(9, new MapPoint(vArray[4], yArray[0], 0, 0));
        map.put(10, new MapPoint(vArray[5], yArray[0], 0, 0));
        map.put(11, new MapPoint(vArray[6], yArray[0], 0, 0));
        map.put(12, new MapPoint(vArray[7], yArray[0], 0, 0));
        map.put(13, new MapPoint(vArray[1], yArray[0], 0, 0));
        map.put(14, new MapPoint(vArray[2], yArray[0], 0, 0));
        map.put(15, new MapPoint(vArray[3], yArray[0], 0, 0));
        map.put(16, new MapPoint(vArray[0], yArray[0], 0, 0));
        return map;
    }

    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(final SolitaireLayout layout) {

        setCardType(5, layout);
        final HashMap<Integer, MapPoint> map = new HashMap<>();
        float tabXLeft = layout.getxScale(2);
        float tabXRight = layout.getxScale(2);
        // Eight columns from calculateX, with a scaled margin of 2 on each side.
        int[] xArray = calculateX(layout.getScreenWidth(), layout.getCardWidth(), 8, tabXLeft, tabXRight);

        // Three rows: index 0 for the foundations, index 1 for the tableau and index 2 for the
        // dealt piles and stock.
        int[] yArray = layout.getPortraitYArray(this, 3, SolitaireLayout.PortStyle.NORMAL);

        final int deckYOrigin = yArray[2];
        // The offset is half the distance between columns 1 and 2 and shifts the top and bottom
        // piles off the tableau columns. For example, columns at 100 and 180 give an offset of 40,
        // so foundation 10 lands at xArray[2] + 40.
        final int scoreTimeXOffset = (xArray[2] - xArray[1]) / 2;
        final int scoreTimeYOffset = layout.getyScale(20);

        // Each c_2.k call gets the previous call's result as its fourth argument, starting from 1,
        // and the last call's result becomes the map key for the first foundation point on row 0.
        // The chain must therefore stay in this order.
        Integer lastMapID = c_2.k(new MapPoint(xArray[0], yArray[1], 0, scoreTimeYOffset), deckYOrigin, map, 1, 2);
        lastMapID = c_2.k(new MapPoint(xArray[1], yArray[1], 0, scoreTimeYOffset), deckYOrigin, map, lastMapID, 3);
        lastMapID = c_2.k(new MapPoint(xArray[2], yArray[1], 0, scoreTimeYOffset), deckYOrigin, map, lastMapID, 4);
        lastMapID = c_2.k(new MapPoint(xArray[3], yArray[1], 0, scoreTimeYOffset), deckYOrigin, map, lastMapID, 5);
        lastMapID = c_2.k(new MapPoint(xArray[4], yArray[1], 0, scoreTimeYOffset), deckYOrigin, map, lastMapID, 6);
        lastMapID = c_2.k(new MapPoint(xArray[5], yArray[1], 0, scoreTimeYOffset), deckYOrigin, map, lastMapID, 7);
        lastMapID = c_2.k(new MapPoint(xArray[6], yArray[1], 0, scoreTimeYOffset), deckYOrigin, map, lastMapID, 8);
        map.put(c_2.k(new MapPoint(xArray[7], yArray[1], 0, scoreTimeYOffset), deckYOrigin, map, lastMapID, 9),
                new MapPoint(xArray[0] + scoreTimeXOffset, yArray[0], 0, 0));

        // Foundations 10 to 12 sit over columns 2, 4 and 6 on row 0, each shifted by the
        // half-column offset.
        map.put(10, new MapPoint(xArray[2] + scoreTimeXOffset, yArray[0], 0, 0));
        map.put(11, new MapPoint(xArray[4] + scoreTimeXOffset, yArray[0], 0, 0));
        map.put(12, new MapPoint(xArray[6] + scoreTimeXOffset, yArray[0], 0, 0));
        // Dealt piles 13 to 15 and stock 16 reuse those shifted columns on row 2, which is
        // deckYOrigin, with the stock in the leftmost position.
        map.put(13, new MapPoint(xArray[2] + scoreTimeXOffset, yArray[2], 0, 0));
        map.put(14, new MapPoint(xArray[4] + scoreTimeXOffset, yArray[2], 0, 0));
        map.put(15, new MapPoint(xArray[6] + scoreTimeXOffset, yArray[2], 0, 0));
        map.put(16, new MapPoint(xArray[0] + scoreTimeXOffset, yArray[2], 0, 0));
        return map;
    }

    @Override
    public int helpPointer() {
        return 2130903092;
    }

    @Override
    public boolean isCardNeeded(Card card) {
        return AutoPlay.goodMoveAceOrTwoRankUpSuitNone(this, card, 4);
    }

    @Override
    public void setupPiles() {
        // Each of the eight tableau piles takes 3 cards from cardDeck in ID order 1 to 8, which is
        // 24 cards in all before the stock is dealt.
        addPile(new BristolPile(this.cardDeck.deal(3), 1));
        addPile(new BristolPile(this.cardDeck.deal(3), 2));
        addPile(new BristolPile(this.cardDeck.deal(3), 3));
        addPile(new BristolPile(this.cardDeck.deal(3), 4));
        addPile(new BristolPile(this.cardDeck.deal(3), 5));
        addPile(new BristolPile(this.cardDeck.deal(3), 6));
        addPile(new BristolPile(this.cardDeck.deal(3), 7));
        addPile(new BristolPile(this.cardDeck.deal(3), 8));
        // Foundations 9 to 12 start with no cards.
        addPile(new FoundationPile(null, 9));
        addPile(new FoundationPile(null, 10));
        addPile(new FoundationPile(null, 11));
        addPile(new FoundationPile(null, 12));
        // The dealt piles are stored in fields as well as added, so the copy constructor can find
        // them again by ID.
        this.dealtPile1 = new DealtOnePile(null, 13);
        addPile(this.dealtPile1);
        this.dealtPile2 = new DealtOnePile(null, 14);
        addPile(this.dealtPile2);
        this.dealtPile3 = new DealtOnePile(null, 15);
        addPile(this.dealtPile3);
        // The stock is added last, from the final deal, and carries the DEAL action.
        this.undealtPile = new UnDealtPile(this.cardDeck.deal(50), 16);
        this.undealtPile.setSolitaireAction(SolitaireAction.GameAction.DEAL);
        addPile(this.undealtPile);
    }

    /**
     * super(game) runs first; each field is then looked up by its source pile's ID through this
     * game's getPile, so the fields refer to the copy's piles and not the source's. Any new pile
     * field needs the same lookup here.
     */
    public BristolGame(BristolGame game) {
        super(game);
        this.undealtPile = (UnDealtPile) getPile(game.undealtPile.getPileID());
        this.dealtPile1 = (DealtPile) getPile(game.dealtPile1.getPileID());
        this.dealtPile2 = (DealtPile) getPile(game.dealtPile2.getPileID());
        this.dealtPile3 = (DealtPile) getPile(game.dealtPile3.getPileID());
    }
}
