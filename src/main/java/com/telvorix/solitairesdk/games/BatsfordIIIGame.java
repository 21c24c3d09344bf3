/*
 * Lays out and deals a ten-column Klondike-style variant with a waste, a stock, three kings-corner
 * piles and eight foundations. The two map methods turn the layout's scaled margins and card size
 * into column and row coordinates through calculateX and calculateY, then store one MapPoint per
 * pile id. setupPiles creates its piles under the same ids, 1 to 23, so each pile's id is also the
 * key of its position in both maps and the two must be kept in step. Every foundation has its
 * unique-suit flag turned off, and the stock's tap action is a deal. The deal-count limit, the
 * help resource and copying are supplied here, while the rest of play is inherited from
 * BatsfordGame.
 */
package com.telvorix.solitairesdk.games;

import com.lansano.otpublishers.headless.Internal.Helper.c_2;
import com.telvorix.solitairesdk.R;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.piles.BatsfordKingsCornerPile;
import com.telvorix.solitairesdk.piles.DealtOnePile;
import com.telvorix.solitairesdk.piles.FoundationPile;
import com.telvorix.solitairesdk.piles.KlondikePile;
import com.telvorix.solitairesdk.piles.KlondikeUnDealtPile;

import java.util.HashMap;

public class BatsfordIIIGame extends BatsfordGame {
    /**
     * Portrait uses card type 14 and a ten-column grid, so tableau pile n sits in column n-1. The
     * foundations use a separate eight-column grid (xx) along the top row, so their eight columns
     * span the full width.
     */
    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout solitaireLayout) {
        setCardType(14, solitaireLayout);
        HashMap<Integer, MapPoint> mapPoints = new HashMap<>();
        float mPileXMarginStart = solitaireLayout.getxScale(2);
        float mPileXMarginEnd = solitaireLayout.getxScale(2);
        float mPileYMarginEnd = solitaireLayout.getyScale(50);
        // Fan step between cards in a tableau column. It is passed as the fourth MapPoint
        // argument, and only the tableau points receive it.
        int certificateOffset = solitaireLayout.getyScale(12);
        int stackOffset;
        // Layout 6 gets 35 scaled units instead of 30. The value goes to calculateY in the
        // argument slot that the landscape map fills with its top margin.
        if (solitaireLayout.getLayout() == 6) {
            stackOffset = solitaireLayout.getyScale(35);
        } else {
            stackOffset = solitaireLayout.getyScale(30);
        }
        int xPilesPerRow = 10;
        int yPilesPerCol = 6;
        int[] x = calculateX(solitaireLayout.getScreenWidth(), solitaireLayout.getCardWidth(), xPilesPerRow, mPileXMarginStart, mPileXMarginEnd);
        // Six rows are computed, but only y[0] (foundations), y[1] (tableau) and y[5] (bottom row)
        // are used, which leaves the rows between them empty.
        int[] y = calculateY(solitaireLayout, solitaireLayout.getScreenHeight(), solitaireLayout.getCardHeight(), yPilesPerCol, stackOffset, mPileYMarginEnd);
        int[] xx = calculateX(solitaireLayout.getScreenWidth(), solitaireLayout.getCardWidth(), 8, mPileXMarginStart, mPileXMarginEnd);

        // Tableau piles.
        mapPoints.put(1, new MapPoint(x[0], y[1], 0, certificateOffset));
        mapPoints.put(2, new MapPoint(x[1], y[1], 0, certificateOffset));
        mapPoints.put(3, new MapPoint(x[2], y[1], 0, certificateOffset));
        mapPoints.put(4, new MapPoint(x[3], y[1], 0, certificateOffset));
        mapPoints.put(5, new MapPoint(x[4], y[1], 0, certificateOffset));
        mapPoints.put(6, new MapPoint(x[5], y[1], 0, certificateOffset));
        mapPoints.put(7, new MapPoint(x[6], y[1], 0, certificateOffset));
        mapPoints.put(8, new MapPoint(x[7], y[1], 0, certificateOffset));
        mapPoints.put(9, new MapPoint(x[8], y[1], 0, certificateOffset));
        mapPoints.put(10, new MapPoint(x[9], y[1], 0, certificateOffset));

        // Waste and stock piles
        mapPoints.put(11, new MapPoint(x[3], y[5]));
        mapPoints.put(12, new MapPoint(x[1], y[5]));
        //Kings Corner Piles
        mapPoints.put(13, new MapPoint(x[8], y[5]));
        mapPoints.put(14, new MapPoint(x[7], y[5]));
        mapPoints.put(15, new MapPoint(x[6], y[5]));

        // Foundation piles.
        mapPoints.put(16, new MapPoint(xx[0], y[0]));
        mapPoints.put(17, new MapPoint(xx[1], y[0]));
        mapPoints.put(18, new MapPoint(xx[2], y[0]));
        mapPoints.put(19, new MapPoint(xx[3], y[0]));
        mapPoints.put(20, new MapPoint(xx[4], y[0]));
        mapPoints.put(21, new MapPoint(xx[5], y[0]));
        mapPoints.put(22, new MapPoint(xx[6], y[0]));
        mapPoints.put(23, new MapPoint(xx[7], y[0]));

        return mapPoints;
    }

    /**
     * Landscape uses card type 8 on a 12-column, 4-row grid. Column 0 stacks the stock over the
     * three kings-corner piles, the waste point goes to column 1 of row 0, and the tableau starts
     * in column 2.
     */
    @Override
    public  HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout solitaireLayout) {
        setCardType(8, solitaireLayout);
        HashMap<Integer, MapPoint> mapPoints = new HashMap<>();
        int certificateOffset = solitaireLayout.getyScale(16);
        int stackOffset = solitaireLayout.getyScale(10);
        float mPileXMarginStart;
        float mPileXMarginEnd;
        float mPileYMarginStart;
        float mPileYMarginEnd;
        // Only the vertical margins change per layout: layout 3 uses 5 top and 25 bottom, layout 4
        // uses 35 and 25, and any other layout uses 30 and 35. The horizontal margin is 5 on both
        // sides in every case.
        switch (solitaireLayout.getLayout()){
            case 3:
                mPileXMarginStart = solitaireLayout.getxScale(5);
                mPileXMarginEnd = solitaireLayout.getxScale(5);
                mPileYMarginStart = solitaireLayout.getyScale(5);
                mPileYMarginEnd = solitaireLayout.getyScale(25);
                break;
            case 4:
                mPileXMarginStart = solitaireLayout.getxScale(5);
                mPileXMarginEnd = solitaireLayout.getxScale(5);
                mPileYMarginStart = solitaireLayout.getyScale(35);
                mPileYMarginEnd = solitaireLayout.getyScale(25);
                break;
            default:
                mPileXMarginStart = solitaireLayout.getxScale(5);
                mPileXMarginEnd = solitaireLayout.getxScale(5);
                mPileYMarginStart = solitaireLayout.getyScale(30);
                mPileYMarginEnd = solitaireLayout.getyScale(35);
                break;
        }

        int[] x = calculateX(solitaireLayout.getScreenWidth(),
                solitaireLayout.getCardWidth(),
                12, mPileXMarginStart, mPileXMarginEnd);
        int[] y = calculateY(solitaireLayout, solitaireLayout.getScreenHeight(),
                solitaireLayout.getCardHeight(),
                4, mPileYMarginStart, mPileYMarginEnd);

        // Tableau piles start on the 3rd column; each call stores a point under the current key and returns the next key.
        Integer lastKey = 1;

        lastKey = c_2.D(new MapPoint(x[2], y[1], 0, certificateOffset), stackOffset, mapPoints, lastKey, 2);
        lastKey = c_2.D(new MapPoint(x[3], y[1], 0, certificateOffset), stackOffset, mapPoints, lastKey, 3);
        lastKey = c_2.D(new MapPoint(x[4], y[1], 0, certificateOffset), stackOffset, mapPoints, lastKey, 4);
        lastKey = c_2.D(new MapPoint(x[5], y[1], 0, certificateOffset), stackOffset, mapPoints, lastKey, 5);
        lastKey = c_2.D(new MapPoint(x[6], y[1], 0, certificateOffset), stackOffset, mapPoints, lastKey, 6);
        lastKey = c_2.D(new MapPoint(x[7], y[1], 0, certificateOffset), stackOffset, mapPoints, lastKey, 7);
        lastKey = c_2.D(new MapPoint(x[8], y[1], 0, certificateOffset), stackOffset, mapPoints, lastKey, 8);
        lastKey = c_2.D(new MapPoint(x[9], y[1], 0, certificateOffset), stackOffset, mapPoints, lastKey, 9);
        lastKey = c_2.D(new MapPoint(x[10], y[1], 0, certificateOffset), stackOffset, mapPoints, lastKey, 10);
        // Waste pile
        mapPoints.put(c_2.D(new MapPoint(x[11], y[1], 0, certificateOffset), stackOffset, mapPoints, lastKey, 11),
                new MapPoint(x[1], y[0]));

        // Stock and kings corner piles
        mapPoints.put(12, new MapPoint(x[0], y[0]));
        mapPoints.put(13, new MapPoint(x[0], y[1]));
        mapPoints.put(14, new MapPoint(x[0], y[2]));
        mapPoints.put(15, new MapPoint(x[0], y[3]));
        //Foundations
        mapPoints.put(16, new MapPoint(x[3], y[0]));
        mapPoints.put(17, new MapPoint(x[4], y[0]));
        mapPoints.put(18, new MapPoint(x[5], y[0]));
        mapPoints.put(19, new MapPoint(x[6], y[0]));
        mapPoints.put(20, new MapPoint(x[7], y[0]));
        mapPoints.put(21, new MapPoint(x[8], y[0]));
        mapPoints.put(22, new MapPoint(x[9], y[0]));
        mapPoints.put(23, new MapPoint(x[10], y[0]));
        return mapPoints;
    }

    /**
     * Tableau pile n (1 to 10) receives n cards and locks every card except its last, index n-1.
     * For example, pile 4 gets four cards and locks indices 0, 1 and 2, leaving only index 3
     * unlocked. Pile 1 locks nothing.
     */
    @Override
    public void setupPiles() {
        addPile(new KlondikePile(cardDeck.deal(1), 1));
        KlondikePile pile = (KlondikePile) addPile(new KlondikePile(cardDeck.deal(2), 2));
        pile.get(0).lockCard();
        pile = (KlondikePile) addPile(new KlondikePile(cardDeck.deal(3), 3));
        pile.get(0).lockCard();
        pile.get(1).lockCard();
        pile = (KlondikePile) addPile(new KlondikePile(cardDeck.deal(4), 4));
        pile.get(0).lockCard();
        pile.get(1).lockCard();
        pile.get(2).lockCard();
        pile = (KlondikePile) addPile(new KlondikePile(cardDeck.deal(5), 5));
        pile.get(0).lockCard();
        pile.get(1).lockCard();
        pile.get(2).lockCard();
        pile.get(3).lockCard();
        pile = (KlondikePile) addPile(new KlondikePile(cardDeck.deal(6), 6));
        pile.get(0).lockCard();
        pile.get(1).lockCard();
        pile.get(2).lockCard();
        pile.get(3).lockCard();
        pile.get(4).lockCard();
        pile = (KlondikePile) addPile(new KlondikePile(cardDeck.deal(7), 7));
        pile.get(0).lockCard();
        pile.get(1).lockCard();
        pile.get(2).lockCard();
        pile.get(3).lockCard();
        pile.get(4).lockCard();
        pile.get(5).lockCard();
        pile = (KlondikePile) addPile(new KlondikePile(cardDeck.deal(8), 8));
        pile.get(0).lockCard();
        pile.get(1).lockCard();
        pile.get(2).lockCard();
        pile.get(3).lockCard();
        pile.get(4).lockCard();
        pile.get(5).lockCard();
        pile.get(6).lockCard();
        pile = (KlondikePile) addPile(new KlondikePile(cardDeck.deal(9), 9));
        pile.get(0).lockCard();
        pile.get(1).lockCard();
        pile.get(2).lockCard();
        pile.get(3).lockCard();
        pile.get(4).lockCard();
        pile.get(5).lockCard();
        pile.get(6).lockCard();
        pile.get(7).lockCard();
        pile = (KlondikePile) addPile(new KlondikePile(cardDeck.deal(10), 10));
        pile.get(0).lockCard();
        pile.get(1).lockCard();
        pile.get(2).lockCard();
        pile.get(3).lockCard();
        pile.get(4).lockCard();
        pile.get(5).lockCard();
        pile.get(6).lockCard();
        pile.get(7).lockCard();
        pile.get(8).lockCard();
        // After 55 tableau cards, one card seeds the waste (id 11), and the stock (id 12) then
        // asks the deck for 100 more.
        addPile(new DealtOnePile(cardDeck.deal(1), 11));
        KlondikeUnDealtPile stockPile = (KlondikeUnDealtPile) addPile(new KlondikeUnDealtPile(cardDeck
                .deal(100), 12));
        // A tap on the stock runs the DEAL action, and maxDealCount reports 3 as its limit.
        stockPile.setSolitaireAction(SolitaireAction.GameAction.DEAL);
        //Kings Corner
        addPile(new BatsfordKingsCornerPile(null, 13));
        addPile(new BatsfordKingsCornerPile(null, 14));
        addPile(new BatsfordKingsCornerPile(null, 15));
        //Foundations
        addPile(new FoundationPile(null, 16));
        addPile(new FoundationPile(null, 17));
        addPile(new FoundationPile(null, 18));
        addPile(new FoundationPile(null, 19));
        addPile(new FoundationPile(null, 20));
        addPile(new FoundationPile(null, 21));
        addPile(new FoundationPile(null, 22));
        addPile(new FoundationPile(null, 23));

        // This must run after every pile is added because it walks pileList. The switch acts only
        // on FOUNDATION_PILE, so the eight foundations get the unique-suit flag switched off and
        // other pile types are left unchanged.
        for (Pile currentPile : pileList) {
            switch (currentPile.getPileType()) {
                case FOUNDATION_PILE: {
                    ((FoundationPile) currentPile).setUniqueSuit(false);
                }
            }
        }
    }

    /**
     * Maximum allowed deal count;
     */
    private static final int MAX_DEAL_COUNT = 3;

    /**
     * Constructor.
     */
    public BatsfordIIIGame() {
    }

    /**
     * Constructor.
     */
    public BatsfordIIIGame(BatsfordIIIGame copyGame) {
        // copy() builds its duplicate through this constructor, and all copying is delegated to
        // BatsfordGame's copy constructor.
        super(copyGame);
    }

    @Override
    public int helpPointer() {
        return R.array.Help_Batsford2;
    }

    @Override
    public int maxDealCount() {
        // Returns MAX_DEAL_COUNT, which is 3.
        return MAX_DEAL_COUNT;
    }

    @Override
    public SolitaireGame copy() {
        return new BatsfordIIIGame(this);
    }

}
