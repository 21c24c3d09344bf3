/*
 * Builds an Auld Lang Syne game. Four AuldTargetPiles (ids 1–4) are seeded with cards picked by
 * cardDeck.getCardbySuitAndRank, four AuldPiles (5–8) get one dealt card each, and an undealt pile
 * (9) asks for 100 cards. The constructor registers a TableauDealer for the DEAL action over the
 * undealt pile and the AuldPile range, and setupPiles tags the undealt pile with that action.
 * Landscape lays out three columns (deck, targets, AuldPiles fanned sideways) over four rows.
 * Portrait puts the targets in a row of four above the AuldPiles and the deck.
 */
package com.telvorix.solitairesdk.games;

import com.lansano.otpublishers.headless.Internal.Helper.c_2;
import com.telvorix.solitairesdk.Grid;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.basegame.dealers.TableauDealer;
import com.telvorix.solitairesdk.piles.AuldPile;
import com.telvorix.solitairesdk.piles.AuldTargetPile;
import com.telvorix.solitairesdk.piles.UnDealtPile;

import java.util.HashMap;

/**
 * Auld Lang Syne Card game
 */
public class AuldLangSyneGame extends SolitaireGame {
    /**
     * AULD_1 to AULD_4 must stay consecutive, because the TableauDealer receives only the first
     * and last ids (5 and 8).
     */
    protected static final int AULD_1 = 5;
    protected static final int AULD_2 = 6;
    protected static final int AULD_3 = 7;
    protected static final int AULD_4 = 8;
    public static final int UNDEALT_PILE_ID = 9;

    /**
     * Create a new instance of Auld Lang Syne
     */
    public AuldLangSyneGame() {
        // The DEAL handler is registered only here. The copy constructor relies on super(game) for
        // whatever handlers the copy gets.
        registerActionHandler(SolitaireAction.GameAction.DEAL,
                new TableauDealer(UNDEALT_PILE_ID,
                        AULD_1, AULD_4));
    }

    public AuldLangSyneGame(AuldLangSyneGame game) {
        super(game);
    }

    @Override
    public boolean checkWinner() {
        return fullTargetCheck();
    }

    @Override
    public SolitaireGame copy() {
        return new AuldLangSyneGame(this);
    }

    @Override
    public int getDefaultStripPosition(final SolitaireLayout solitaireLayout) {
        // Mirror mode in landscape wins first and returns 2 even when the layout is 1. Otherwise
        // layout 1 gives 3, and every other case uses the base position.
        if (solitaireLayout.isMirrorMode() && solitaireLayout.isLandscape()) {
            return 2;
        }
        if (solitaireLayout.getLayout() == 1) {
            return 3;
        }
        return super.getDefaultStripPosition(solitaireLayout);
    }

    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout solitaireLayout) {
        this.setCardType(13, solitaireLayout);
        final HashMap<Integer, MapPoint> map = new HashMap<>();

        final int cardWidth = solitaireLayout.getCardWidth();
        final int cardHeight = solitaireLayout.getCardHeight();
        final int width = solitaireLayout.getScreenWidth();
        final int height = solitaireLayout.getScreenHeight();

        final int xStack = solitaireLayout.getxScale(20);

        final float paddingLeft, paddingRight, paddingTop, paddingBottom;

        // Layouts 3 and 4 share the same fixed scaled paddings, including the ad height on top.
        // Every other layout uses small fractions of the control strip thickness.
        switch (solitaireLayout.getLayout()) {
            case 3:
            case 4: {
                paddingLeft = solitaireLayout.getxScale(47);
                paddingRight = solitaireLayout.getxScale(1);
                paddingTop = solitaireLayout.getAdHeight() + solitaireLayout.getyScale(1);
                paddingBottom = solitaireLayout.getyScale(5);
                break;
            }
            default: {
                paddingLeft = 0.1f * solitaireLayout.getControlStripThickness();
                paddingRight = 0.1f * solitaireLayout.getControlStripThickness();
                paddingTop = 1.1f * solitaireLayout.getTextHeight();
                paddingBottom = 0.1f * solitaireLayout.getControlStripThickness();
            }
        }

        // Column 0 holds the deck, column 1 the targets and column 2 the AuldPiles. Spaces 0 and 1
        // are fixed at 0.2 card widths, for example 20 px for a 100 px card.
        final Grid xGrid = c_2.i(c_2.h(3)
                .setTotalSize(width), cardWidth, paddingLeft, paddingRight)
                .setSpaceModifier(0, Grid.MODIFIER.FIXED, cardWidth * 0.2f)
                .setSpaceModifier(1, Grid.MODIFIER.FIXED, cardWidth * 0.2f)
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS);

        final int[] xLoc = xGrid.get();
        // Four rows, each holding one target pile beside one AuldPile.
        final int[] yLoc = c_2.z(c_2.h(4)
                .setTotalSize(height), cardHeight, paddingTop, paddingBottom, Grid.GridSpaceModifier.ALL_OBJECTS);

        map.put(1, new MapPoint(xLoc[1], yLoc[0], 0, 0));
        map.put(2, new MapPoint(xLoc[1], yLoc[1], 0, 0));
        map.put(3, new MapPoint(xLoc[1], yLoc[2], 0, 0));
        map.put(4, new MapPoint(xLoc[1], yLoc[3], 0, 0));

        // AuldPiles fan sideways by xStack, with no vertical offset.
        map.put(AULD_1, new MapPoint(xLoc[2], yLoc[0], xStack, 0));
        map.put(AULD_2, new MapPoint(xLoc[2], yLoc[1], xStack, 0));
        map.put(AULD_3, new MapPoint(xLoc[2], yLoc[2], xStack, 0));
        map.put(AULD_4, new MapPoint(xLoc[2], yLoc[3], xStack, 0));

        // The deck sits half a card height above row 2. For example, with yLoc[2]=500 and a card
        // height of 200, its y is 400.
        map.put(UNDEALT_PILE_ID, new MapPoint(xLoc[0], (int) (yLoc[2] - cardHeight * 0.5f), 0, 0));
        return map;

    }


    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout solitaireLayout) {
        this.setCardType(7, 0, solitaireLayout);
        final HashMap<Integer, MapPoint> map = new HashMap<>();

        final float paddingLeft = 0.8f * solitaireLayout.getControlStripThickness();
        final float paddingRight = 0.8f * solitaireLayout.getControlStripThickness();
        final float paddingTop = solitaireLayout.getPortraitTopMargin(solitaireLayout.getLayout());
        final float paddingBottom = 1.5f * solitaireLayout.getControlStripThickness();

        // Although named xStack, this scaled value is used as the vertical fan offset of the
        // AuldPile points below.
        final int xStack = solitaireLayout.getyScale(20);

        final Grid xGrid = c_2.i(c_2.h(4)
                .setTotalSize(solitaireLayout.getScreenWidth()), solitaireLayout.getCardWidth(), paddingLeft, paddingRight)
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS);

        final int[] xLoc = xGrid.get();

        final Grid yGrid = c_2.i(c_2.h(3)
                .setTotalSize(solitaireLayout.getScreenHeight()), solitaireLayout.getCardHeight(), paddingTop, paddingBottom)
                .setSpaceModifier(0, Grid.MODIFIER.FIXED, solitaireLayout.getCardHeight() * 0.2f);

        final int[] yLoc = c_2.A(yGrid, 1, Grid.MODIFIER.MULTIPLIER, 4.0f, Grid.GridSpaceModifier.ALL_OBJECTS);

        // The value passed to each AuldPile placement call is row 2's y minus a tenth of a card
        // height. For example, with yLoc[2]=600 and a card height of 200, it is 580.
        final int yDown = (int) (yLoc[2] - solitaireLayout.getCardHeight() * 0.1f);

        map.put(1, new MapPoint(xLoc[0], yLoc[0], 0, 0));
        map.put(2, new MapPoint(xLoc[1], yLoc[0], 0, 0));
        map.put(3, new MapPoint(xLoc[2], yLoc[0], 0, 0));
        map.put(4, new MapPoint(xLoc[3], yLoc[0], 0, 0));

        // Each call's returned id feeds the next call. The last result becomes the key for the
        // deck point at column 0, row 2.
        int newId = c_2.k(new MapPoint(xLoc[0], yLoc[1], 0, xStack), yDown, map, AULD_1, 6);
        newId = c_2.k(new MapPoint(xLoc[1], yLoc[1], 0, xStack), yDown, map, newId, 7);
        newId = c_2.k(new MapPoint(xLoc[2], yLoc[1], 0, xStack), yDown, map, newId, 8);

        map.put(c_2.k(new MapPoint(xLoc[3], yLoc[1], 0, xStack), yDown, map, newId, UNDEALT_PILE_ID),
                new MapPoint(xLoc[0], yLoc[2], 0, 0));

        return map;
    }

    @Override
    public void setupPiles() {
        // The target piles get specific cards picked by the arguments (1, 1) through (1, 4) before
        // any dealing, so deal(1) below draws from what remains.
        addPile(new AuldTargetPile(cardDeck.getCardbySuitAndRank(1, 1), 1));
        addPile(new AuldTargetPile(cardDeck.getCardbySuitAndRank(1, 2), 2));
        addPile(new AuldTargetPile(cardDeck.getCardbySuitAndRank(1, 3), 3));
        addPile(new AuldTargetPile(cardDeck.getCardbySuitAndRank(1, 4), 4));

        // Each AuldPile starts with a single dealt card.
        addPile(new AuldPile(cardDeck.deal(1), AULD_1));
        addPile(new AuldPile(cardDeck.deal(1), AULD_2));
        addPile(new AuldPile(cardDeck.deal(1), AULD_3));
        addPile(new AuldPile(cardDeck.deal(1), AULD_4));

        // The DEAL tag matches the handler registered in the constructor for this same pile id.
        addPile(new UnDealtPile(cardDeck.deal(100), UNDEALT_PILE_ID))
                .setSolitaireAction(SolitaireAction.GameAction.DEAL);
    }

    @Override
    public int helpPointer() {
        return 2130903062;
    }
}
