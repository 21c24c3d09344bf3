/*
 * Deals 52 cards onto fourteen reflection piles and lays them out beside an empty discard pile in
 * landscape and portrait. Seven cascades of 6 or 7 cards fill one row and seven single cards
 * another, and a PairingMoveGenerator is given the discard id. After every pile is added, each
 * reflection pile is switched to rule set 1. The game is won when all 52 cards have reached the
 * discard pile.
 */
package com.telvorix.solitairesdk.games;

import com.lansano.otpublishers.headless.Internal.Helper.c_2;
import com.telvorix.solitairesdk.Grid;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.basegame.movegenerator.PairingMoveGenerator;
import com.telvorix.solitairesdk.piles.DiscardPile;
import com.telvorix.solitairesdk.piles.ReflectionPile;

import java.util.HashMap;

/**
 * Vertigone
 */

public class VertigoneGame extends SolitaireGame {

    /**
     * Id 15 follows the fourteen reflection piles; the move generator, setupPiles, both maps and
     * checkWinner all use it.
     */
    private final static int DISCARD_PILE_ID = 15;

    public VertigoneGame() {
        super();
        setMoveGenerator(new PairingMoveGenerator(DISCARD_PILE_ID));
    }

    public VertigoneGame(VertigoneGame g) {
        super(g);
    }

    @Override
    public SolitaireGame copy() {
        return new VertigoneGame(this);
    }

    @Override
    public void setupPiles() {
        // Cascades 1 to 7 get 6, 7, 6, 7, 6, 7 and 6 cards, 45 in all, and piles 8 to 14 get one
        // each, 7 more, so 52 cards are dealt and the discard pile starts empty; checkWinner
        // counts on that total.
        addPile(new ReflectionPile(cardDeck.deal(6), 1));
        addPile(new ReflectionPile(cardDeck.deal(7), 2));
        addPile(new ReflectionPile(cardDeck.deal(6), 3));
        addPile(new ReflectionPile(cardDeck.deal(7), 4));
        addPile(new ReflectionPile(cardDeck.deal(6), 5));
        addPile(new ReflectionPile(cardDeck.deal(7), 6));
        addPile(new ReflectionPile(cardDeck.deal(6), 7));
        addPile(new ReflectionPile(cardDeck.deal(1), 8));
        addPile(new ReflectionPile(cardDeck.deal(1), 9));
        addPile(new ReflectionPile(cardDeck.deal(1), 10));
        addPile(new ReflectionPile(cardDeck.deal(1), 11));
        addPile(new ReflectionPile(cardDeck.deal(1), 12));
        addPile(new ReflectionPile(cardDeck.deal(1), 13));
        addPile(new ReflectionPile(cardDeck.deal(1), 14));
        // setCardValue is called on the pile that addPile returns, which here is the discard pile.
        addPile(new DiscardPile(null, DISCARD_PILE_ID)).setCardValue(10);
        // Runs only after every pile is added so it reaches all reflection piles; the cast relies
        // on the REFLECTION type being used by ReflectionPile.
        for (Pile p : pileList) {
            if (p.getPileType() == Pile.PileType.REFLECTION) {
                ((ReflectionPile) p).setReflectionPileRuleSet(1);
            }
        }
    }

    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout layout) {
        // Card type 6 is set before any card size is read.
        setCardType(6, layout);

        HashMap<Integer, MapPoint> cardMap = new HashMap<>();
        // Side margins are 20% and 10% of the control strip thickness, and the bottom margin is
        // the whole strip.
        float xLeftMargin = layout.getControlStripThickness() * 0.20f;
        float xRightMargin = layout.getControlStripThickness() * 0.10f;
        float bottomMargin = layout.getControlStripThickness();
        int yOffset = layout.getyScale(20);
        float topMargin;
        // Layout 3 reserves the ad height plus 5 scaled units at the top; other layouts leave 1.1
        // text heights.
        if (layout.getLayout() == 3) {
            topMargin = layout.getAdHeight() + layout.getyScale(5);
        } else {
            topMargin = layout.getTextHeight() * 1.1f;
        }
        // Eight columns: seven for the cascades and the single cards, with the eighth used only by
        // the discard pile.
        int col = 8;
        int[] xPts = c_2.i(c_2.h(col).setTotalSize(layout.getScreenWidth()), layout.getCardWidth(),
                xLeftMargin, xRightMargin).setGridSpaceModifier(Grid.GridSpaceModifier.EVEN).get();

        int row = 2;
        // Six fan offsets plus one card height is exactly the span of a seven-card cascade fanned
        // by yOffset, the largest dealt. Example: with yOffset 20 the cascade row needs 120 plus a
        // card height.
        int deadZone = yOffset * 6;
        int[] yPts = c_2.j(c_2.h(row).setTotalSize(layout.getScreenHeight())
                        .setDefaultObjectSize(layout.getCardHeight()),
                1, deadZone + layout.getCardHeight(), topMargin, bottomMargin)
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS).get();

        // Cascades go in the lower row, each given yOffset as its fourth MapPoint value; the
        // single cards and the discard pile share the upper row.
        cardMap.put(1, new MapPoint(xPts[0], yPts[1], 0, yOffset));
        cardMap.put(2, new MapPoint(xPts[1], yPts[1], 0, yOffset));
        cardMap.put(3, new MapPoint(xPts[2], yPts[1], 0, yOffset));
        cardMap.put(4, new MapPoint(xPts[3], yPts[1], 0, yOffset));
        cardMap.put(5, new MapPoint(xPts[4], yPts[1], 0, yOffset));
        cardMap.put(6, new MapPoint(xPts[5], yPts[1], 0, yOffset));
        cardMap.put(7, new MapPoint(xPts[6], yPts[1], 0, yOffset));

        cardMap.put(8, new MapPoint(xPts[0], yPts[0], 0, 0));
        cardMap.put(9, new MapPoint(xPts[1], yPts[0], 0, 0));
        cardMap.put(10, new MapPoint(xPts[2], yPts[0], 0, 0));
        cardMap.put(11, new MapPoint(xPts[3], yPts[0], 0, 0));
        cardMap.put(12, new MapPoint(xPts[4], yPts[0], 0, 0));
        cardMap.put(13, new MapPoint(xPts[5], yPts[0], 0, 0));
        cardMap.put(14, new MapPoint(xPts[6], yPts[0], 0, 0));
        cardMap.put(15, new MapPoint(xPts[7], yPts[0], 0, 0));

        return cardMap;
    }

    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout layout) {
        // Portrait always uses card type 4 with 0 and tries no other card type.
        setCardType(4, 0, layout);

        HashMap<Integer, MapPoint> cardMap = new HashMap<>();
        float xLeftMargin = layout.getxScale(2);
        float xRightMargin = layout.getxScale(2);
        int topMargin = (int) layout.getPortraitTopMargin(layout.getLayout());
        int bottomMargin = (int) (layout.getControlStripThickness() * 2.0f);
        // The fan step is 38% of a card height, and deadZone again spans six steps, room for a
        // seven-card cascade.
        int yOffset = (int) (layout.getCardHeight() * .38f);
        int col = 7;
        int[] xPts = c_2.i(c_2.h(col).setTotalSize(layout.getScreenWidth()), layout.getCardWidth(),
                xLeftMargin, xRightMargin).setGridSpaceModifier(Grid.GridSpaceModifier.EVEN).get();

        int row = 3;
        int deadZone = yOffset * 6;
        // Three rows: single cards, cascades and the discard pile. Row 1 is sized deadZone plus a
        // card, and the space modifier at index 0 is fixed at 40% of a card height.
        int[] yPts = c_2.h(row).setTotalSize(layout.getScreenHeight())
                .setDefaultObjectSize(layout.getCardHeight())
                .setObjectSize(1, deadZone + layout.getCardHeight())
                .setLeftOrTopPadding(topMargin)
                .setRightOrBottomPadding(bottomMargin)
                .setSpaceModifier(0, Grid.MODIFIER.FIXED, layout.getCardHeight() * 0.4f)
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS).get();

        cardMap.put(1, new MapPoint(xPts[0], yPts[1], 0, yOffset));
        cardMap.put(2, new MapPoint(xPts[1], yPts[1], 0, yOffset));
        cardMap.put(3, new MapPoint(xPts[2], yPts[1], 0, yOffset));
        cardMap.put(4, new MapPoint(xPts[3], yPts[1], 0, yOffset));
        cardMap.put(5, new MapPoint(xPts[4], yPts[1], 0, yOffset));
        cardMap.put(6, new MapPoint(xPts[5], yPts[1], 0, yOffset));
        cardMap.put(7, new MapPoint(xPts[6], yPts[1], 0, yOffset));

        cardMap.put(8, new MapPoint(xPts[0], yPts[0], 0, 0));
        cardMap.put(9, new MapPoint(xPts[1], yPts[0], 0, 0));
        cardMap.put(10, new MapPoint(xPts[2], yPts[0], 0, 0));
        cardMap.put(11, new MapPoint(xPts[3], yPts[0], 0, 0));

        cardMap.put(12, new MapPoint(xPts[4], yPts[0], 0, 0));
        cardMap.put(13, new MapPoint(xPts[5], yPts[0], 0, 0));
        cardMap.put(14, new MapPoint(xPts[6], yPts[0], 0, 0));
        // With only seven columns, the discard pile moves to the third row under the middle
        // column.
        cardMap.put(15, new MapPoint(xPts[3], yPts[2], 0, 0));
        return cardMap;
    }

    @Override
    public boolean isPairingGame() {
        return true;
    }

    @Override
    public int helpPointer() {
        return 2130903371;
    }

    @Override
    public boolean checkWinner() {
        // Won only when every one of the 52 dealt cards is in the discard pile.
        return getPile(DISCARD_PILE_ID).size() == 52;
    }
}
