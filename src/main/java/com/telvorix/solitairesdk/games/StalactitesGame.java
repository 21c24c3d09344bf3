/*
 * Builds and lays out a Stalactites game with fourteen piles: four StalactitesTargetPile targets
 * (ids 1–4), eight dealt piles of six cards (5–12) and two empty free cells (13–14). Both map
 * methods place the same ids. Targets and free cells share the top row, with the free cells at the
 * left and the targets toward the right, and the eight dealt piles fill the row below. Winning is
 * decided by fullTargetCheck.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.piles.FreeCellPile;
import com.telvorix.solitairesdk.piles.StalactitesTargetPile;

import java.util.HashMap;

public class StalactitesGame extends SolitaireGame {

    public StalactitesGame() {
        super();
    }

    public StalactitesGame(StalactitesGame game) {
        super(game);
    }

    /**
     * Sets only calY[0] and calY[1], so rows must be at least 2. With a top margin of 100 and a
     * card height of 200, bottomPadding is 160 and middlePadding is 80, giving calY[0] = 160 and
     * calY[1] = 160 + 200 + 80 = 440.
     */
    private int[] getPortYArray(SolitaireLayout sizeOps, int rows, SolitaireLayout.PortStyle aStyle) {
        float topMargin = sizeOps.getPortraitTopMargin(sizeOps.getLayout());
        float bottomPadding = topMargin + (sizeOps.getCardHeight() * .3f);
        float middlePadding = sizeOps.getCardHeight() * .4f;
        int[] calY = new int[rows];
        calY[1] = (int) (bottomPadding + sizeOps.getCardHeight() + middlePadding);
        calY[0] = (int) bottomPadding;
        return calY;
    }

    @Override
    public boolean checkWinner() {
        return fullTargetCheck();
    }

    @Override
    public SolitaireGame copy() {
        return new StalactitesGame(this);
    }

    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout sizeOps) {
        setCardType(6, sizeOps);
        HashMap<Integer, MapPoint> map = new HashMap<Integer, MapPoint>();

        float leftMarginPercent = sizeOps.getxScale(10);
        float rightMarginPercent = sizeOps.getxScale(10);
        // The top margin is 1.1 times the text height rather than a share of the screen height.
        float topMarginPercent = sizeOps.getTextHeight() * 1.1f;
        float bottomMarginPercent = sizeOps.getyScale(10);

        int belowOffset = sizeOps.getyScale(10);
        // Offsets of 60, 40 and 20 scaled units shift targets 1–3 left by shrinking amounts. Each
        // gap between neighbouring targets is therefore one column step plus 20 units; for
        // example, target 1 sits at calX[4] − 60 and target 2 at calX[5] − 40.
        int freecellOffsetX1 = sizeOps.getxScale(60);
        int freecellOffsetX2 = sizeOps.getxScale(40);
        int freecellOffsetX3 = sizeOps.getxScale(20);
        int freecellDrag = sizeOps.getyScale(20);

        int[] calX = calculateX(sizeOps.getScreenWidth(), sizeOps.getCardWidth(), 8, leftMarginPercent, rightMarginPercent);
        // Four y slots are computed, but only calY[0] and calY[1] are placed; the dealt row is
        // pushed down a further belowOffset.
        int[] calY = calculateY(sizeOps, sizeOps.getScreenHeight(), sizeOps.getCardHeight(), 4, topMarginPercent, bottomMarginPercent);

        // Foundations top row


        map.put(1, new MapPoint(calX[4] - freecellOffsetX1, calY[0], 0, 0));
        map.put(2, new MapPoint(calX[5] - freecellOffsetX2, calY[0], 0, 0));
        map.put(3, new MapPoint(calX[6] - freecellOffsetX3, calY[0], 0, 0));
        map.put(4, new MapPoint(calX[7], calY[0], 0, 0));

        // bottom row 8 cards
        map.put(5, new MapPoint(calX[0], calY[1] + belowOffset, 0, freecellDrag));
        map.put(6, new MapPoint(calX[1], calY[1] + belowOffset, 0, freecellDrag));
        map.put(7, new MapPoint(calX[2], calY[1] + belowOffset, 0, freecellDrag));
        map.put(8, new MapPoint(calX[3], calY[1] + belowOffset, 0, freecellDrag));

        map.put(9, new MapPoint(calX[4], calY[1] + belowOffset, 0, freecellDrag));
        map.put(10, new MapPoint(calX[5], calY[1] + belowOffset, 0, freecellDrag));
        map.put(11, new MapPoint(calX[6], calY[1] + belowOffset, 0, freecellDrag));
        map.put(12, new MapPoint(calX[7], calY[1] + belowOffset, 0, freecellDrag));

        // Freecells top row, left side
        map.put(13, new MapPoint(calX[0], calY[0], 0, freecellDrag));
        map.put(14, new MapPoint(calX[1], calY[0], 0, freecellDrag));


        return map;
    }

    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout sizeOps) {
        setCardType(5, sizeOps);
        HashMap<Integer, MapPoint> map = new HashMap<Integer, MapPoint>();

        float leftMarginPercent = sizeOps.getxScale(2);
        float rightMarginPercent = sizeOps.getxScale(2);

        int freecellOffsetX1 = sizeOps.getxScale(60);
        int freecellOffsetX2 = sizeOps.getxScale(40);
        int freecellOffsetX3 = sizeOps.getxScale(20);
        int freecellDrag = sizeOps.getyScale(22);

        int[] calY = getPortYArray(sizeOps, 2, SolitaireLayout.PortStyle.NORMAL);

        // calY depends on the current card height, so after the card type changes the rows are
        // rebuilt. The test compares the row gap with 5% of the card height.
        if (calY[1] - calY[0] <= sizeOps.getCardHeight() * .05f) {
            setCardType(5, 0, sizeOps);
            calY = getPortYArray(sizeOps, 2, SolitaireLayout.PortStyle.NORMAL);
        }
        // calculateX runs after any card-type change, so the columns use the final card width.
        int[] calX = calculateX(sizeOps.getScreenWidth(), sizeOps.getCardWidth(), 8, leftMarginPercent, rightMarginPercent);

        // Foundations top row


        map.put(1, new MapPoint(calX[4] - freecellOffsetX1, calY[0], 0, 0));
        map.put(2, new MapPoint(calX[5] - freecellOffsetX2, calY[0], 0, 0));
        map.put(3, new MapPoint(calX[6] - freecellOffsetX3, calY[0], 0, 0));
        map.put(4, new MapPoint(calX[7], calY[0], 0, 0));

        // bottom row 8 cards
        map.put(5, new MapPoint(calX[0], calY[1], 0, freecellDrag));
        map.put(6, new MapPoint(calX[1], calY[1], 0, freecellDrag));
        map.put(7, new MapPoint(calX[2], calY[1], 0, freecellDrag));
        map.put(8, new MapPoint(calX[3], calY[1], 0, freecellDrag));

        map.put(9, new MapPoint(calX[4], calY[1], 0, freecellDrag));
        map.put(10, new MapPoint(calX[5], calY[1], 0, freecellDrag));
        map.put(11, new MapPoint(calX[6], calY[1], 0, freecellDrag));
        map.put(12, new MapPoint(calX[7], calY[1], 0, freecellDrag));

        // Freecells top row, left side
        map.put(13, new MapPoint(calX[0], calY[0], 0, freecellDrag));
        map.put(14, new MapPoint(calX[1], calY[0], 0, freecellDrag));

        return map;
    }

    @Override
    public int helpPointer() {
        return 2130903333;
    }

    @Override
    public void setupPiles() {
        // Targets are seeded with a first argument of 0 and second arguments 3, 1, 2, 4, in id
        // order 1–4.
        addPile(new StalactitesTargetPile(cardDeck.getCardbySuitAndRank(0, 3), 1));
        addPile(new StalactitesTargetPile(cardDeck.getCardbySuitAndRank(0, 1), 2));
        addPile(new StalactitesTargetPile(cardDeck.getCardbySuitAndRank(0, 2), 3));
        addPile(new StalactitesTargetPile(cardDeck.getCardbySuitAndRank(0, 4), 4));

        // Eight piles of 6 cards take 48 cards from cardDeck, in id order 5–12.
        addPile(new Pile(cardDeck.deal(6), 5));
        addPile(new Pile(cardDeck.deal(6), 6));
        addPile(new Pile(cardDeck.deal(6), 7));
        addPile(new Pile(cardDeck.deal(6), 8));

        addPile(new Pile(cardDeck.deal(6), 9));
        addPile(new Pile(cardDeck.deal(6), 10));
        addPile(new Pile(cardDeck.deal(6), 11));
        addPile(new Pile(cardDeck.deal(6), 12));

        // Free cells start with no cards.
        addPile(new FreeCellPile(null, 13));
        addPile(new FreeCellPile(null, 14));

    }
}
