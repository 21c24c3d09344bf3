/*
 * Sets up a solitaire game with sixteen foundations, seven tableau columns of seven cards each,
 * and a stock that deals onto a waste pile. setupPiles builds foundations with ids 1–16, tableau
 * 17–23, waste 24 and stock 25. Both map methods place points under those same ids, so an id
 * change must be made in all three places. The constructor wires a BaseDealer between stock and
 * waste. Autoplay, the win check and card-need tests are handed to shared helpers.
 */
package com.telvorix.solitairesdk.games;

import com.lansano.otpublishers.headless.Internal.Helper.c_2;
import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.basegame.AutoPlay;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.DealController;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.basegame.dealers.BaseDealer;
import com.telvorix.solitairesdk.piles.AlternationsPile;
import com.telvorix.solitairesdk.piles.DealtPile;
import com.telvorix.solitairesdk.piles.FoundationPile;
import com.telvorix.solitairesdk.piles.UnDealtPile;

import java.util.ArrayList;
import java.util.HashMap;

public class CrossroadsGame extends SolitaireGame {

    /**
     * Pile ids for the stock and the waste; setupPiles, both map methods and the dealer all key on
     * these values.
     */
    public static final int UNDEALT_PILE_ID = 25;
    public static final int DEALT_PILE_ID = 24;
    /**
     * NUMBER_OF_DEALS goes to the DealController; CARDS_TO_DEAL is passed to the dealer and also
     * sets how many cards the waste starts with.
     */
    private static final int NUMBER_OF_DEALS = 1;
    private static final int CARDS_TO_DEAL = 1;

    public CrossroadsGame() {
        super(4);
        // The dealer works from pile 25 to pile 24, with CARDS_TO_DEAL as its count and a
        // controller built from NUMBER_OF_DEALS.
        setDealer(new BaseDealer(new DealController(NUMBER_OF_DEALS),
                UNDEALT_PILE_ID, DEALT_PILE_ID, CARDS_TO_DEAL));
    }

    /**
     * Returns the portrait rows: two foundation rows, the tableau row and the bottom stock row.
     * numRows must be at least 4, or the writes below go out of bounds.
     */
    private int[] getPortYArray(SolitaireLayout sl, final int numRows, final SolitaireLayout.PortStyle style,
                                float stripRequiredSpace) {
        // With ads at location 0, the layout's top margin is used as is; otherwise the top row
        // moves up by a fifth of a card height.
        int topMargin = (int) (sl.isUseAds() && sl.getAdLocation() == 0 ?
                sl.getPortraitTopMargin(sl.getLayout()) : sl.getPortraitTopMargin(sl.getLayout())
                - sl.getCardHeight() * 0.20F);
        // The bottom line is measured up from the screen bottom, leaving one and a half
        // control-strip thicknesses.
        int bottomMargin = (int) (sl.getScreenHeight() - sl.getControlStripThickness() * 1.5F);
        int offset = (int) (sl.getCardHeight() * 0.1F);
        int[] yArray = new int[numRows];
        // Example: card height 100, top margin 50, screen height 1000 and strip 40 give y = {50,
        // 160, 260, 840}. The second foundation row sits a tenth of a card below the first, the
        // tableau row sits directly under it, and the stock row sits one card height above the 940
        // bottom line.
        yArray[0] = topMargin;
        yArray[1] = offset + yArray[0] + sl.getCardHeight();
        yArray[2] = sl.getCardHeight() + yArray[1];
        yArray[3] = bottomMargin - sl.getCardHeight();
        return yArray;
    }

    @Override
    public int helpPointer() {
        return 2130903130;
    }

    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout sl) {
        setCardType(8, sl);
        HashMap<Integer, MapPoint> map = new HashMap<>();
        final int layout = sl.getLayout();
        float leftMargin;
        float rightMargin;
        float topMargin;
        float bottomMargin;
        // Layouts 3 and 4 use scaled margins. Every other layout keeps two card widths free on
        // each side and reserves 1.5 strip thicknesses at the bottom.
        if (layout == 3 || layout == 4) {
            leftMargin = sl.getxScale(40);
            rightMargin = sl.getxScale(35);
            topMargin = sl.getyScale(2);
            bottomMargin = sl.getyScale(1);
        } else {
            leftMargin = sl.getCardWidth() * 2;
            rightMargin = sl.getCardWidth() * 2;
            topMargin = sl.getyScale(0);
            bottomMargin = sl.getControlStripThickness() * 1.5F;
        }
        // Eight columns match the eight foundations per row; five rows are computed, but only y[0]
        // to y[3] are used.
        final int[] x = calculateX(sl.getScreenWidth(), sl.getCardWidth(), 8, leftMargin, rightMargin);
        final int[] y = calculateY(sl, sl.getScreenHeight(), sl.getCardHeight(), 5, topMargin, bottomMargin);
        if(sl.getLayout() == 1)
            setScoreTimeLayout(20);
        // Offsets are fractions of a card height: the tableau sits 10% below row 2, the stock 30%
        // below it, and the waste 40% below row 3. xOffset pushes both stock and waste to the
        // right of the last foundation column.
        final int xOffset = sl.getxScale(18);
        int offset = (int) (sl.getCardHeight() * 0.1F);
        int offset2 = (int) (sl.getCardHeight() * 0.3F);
        int offset3 = (int) (sl.getCardHeight() * 0.4F);
        int yOffset = sl.getyScale(14);
        // Tableau piles 17–23 take the first seven columns and fan down by yOffset; the eighth
        // column at this height is left for the stock.
        map.put(17, new MapPoint(x[0], y[2] + offset, 0, yOffset));
        map.put(18, new MapPoint(x[1], y[2] + offset, 0, yOffset));
        map.put(19, new MapPoint(x[2], y[2] + offset, 0, yOffset));
        map.put(20, new MapPoint(x[3], y[2] + offset, 0, yOffset));
        map.put(21, new MapPoint(x[4], y[2] + offset, 0, yOffset));
        map.put(22, new MapPoint(x[5], y[2] + offset, 0, yOffset));
        map.put(23, new MapPoint(x[6], y[2] + offset, 0, yOffset));
        // Foundations 1–8 fill the top row and 9–16 fill the second row, one per column.
        map.put(1, new MapPoint(x[0], y[0], 0, 0));
        map.put(2, new MapPoint(x[1], y[0], 0, 0));
        map.put(3, new MapPoint(x[2], y[0], 0, 0));
        map.put(4, new MapPoint(x[3], y[0], 0, 0));
        map.put(5, new MapPoint(x[4], y[0], 0, 0));
        map.put(6, new MapPoint(x[5], y[0], 0, 0));
        map.put(7, new MapPoint(x[6], y[0], 0, 0));
        map.put(8, new MapPoint(x[7], y[0], 0, 0));
        map.put(9, new MapPoint(x[0], y[1], 0, 0));
        map.put(10, new MapPoint(x[1], y[1], 0, 0));
        map.put(11, new MapPoint(x[2], y[1], 0, 0));
        map.put(12, new MapPoint(x[3], y[1], 0, 0));
        map.put(13, new MapPoint(x[4], y[1], 0, 0));
        map.put(14, new MapPoint(x[5], y[1], 0, 0));
        map.put(15, new MapPoint(x[6], y[1], 0, 0));
        map.put(16, new MapPoint(x[7], y[1], 0, 0));
        map.put(DEALT_PILE_ID, new MapPoint(x[7] + xOffset, y[3] + offset3, 0, 0));
        map.put(UNDEALT_PILE_ID, new MapPoint(x[7] + xOffset, y[2] + offset2, 0, 0));
        return map;
    }

    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout sl) {
        setCardType(8, sl);
        HashMap<Integer, MapPoint> map = new HashMap<>();
        final float leftMargin = sl.getxScale(5);
        final float rightMargin = sl.getxScale(5);
        // offset drops the tableau below the foundation rows; offset2 is the fan step between
        // tableau cards.
        final int offset = sl.getyScale(15);
        final int offset2 = sl.getyScale(14);
        // This is the room for a seven-card fan: six steps plus one full card. For example,
        // offset2 20 and card height 100 need 220.
        final int neededForCell = offset2 * 6 + sl.getCardHeight();
        int[] y = getPortYArray(sl, 4, SolitaireLayout.PortStyle.TOP_TWO_FOUND, neededForCell);
        // Falls back to card type 0 when the foundation rows nearly touch (gap at most 5% of a
        // card height) or the gap between tableau row and stock row cannot hold a full fan. The
        // type check skips this when already at type 0, and the rows are recomputed for the new
        // size.
        if ((y[1] - y[0] <= sl.getCardHeight() * 0.05F || y[3] - y[2] <= neededForCell) && getCardType().getCardType() != 0) {
            setCardType(8, 0, sl);
            y = getPortYArray(sl, 4, SolitaireLayout.PortStyle.TOP_TWO_FOUND, neededForCell);
        }
        // Foundations, stock and waste use an eight-column grid, and the tableau uses a
        // seven-column grid across the same margins.
        final int[] x = calculateX(sl.getScreenWidth(), sl.getCardWidth(), 8, leftMargin, rightMargin);
        final int[] xTab = calculateX(sl.getScreenWidth(), sl.getCardWidth(), 7, leftMargin, rightMargin);

		/* build map for each card */
        int bottomOfTab = y[3] - sl.getyScale(10);
        Integer tabPileId1 = 17;
        // Each call gets a tableau column's point (at y[2] plus offset, fanning by offset2), the
        // bottom limit, the map, the previous id and the next id. Its result feeds the next call,
        // and the last result is the key for the first foundation's point.
        Integer tabPileId2 = c_2.k(new MapPoint(xTab[0], y[2] + offset, 0, offset2), bottomOfTab, map, tabPileId1, 18);
        Integer tabPileId3 = c_2.k(new MapPoint(xTab[1], y[2] + offset, 0, offset2), bottomOfTab, map, tabPileId2, 19);
        Integer tabPileId4 = c_2.k(new MapPoint(xTab[2], y[2] + offset, 0, offset2), bottomOfTab, map, tabPileId3, 20);
        Integer tabPileId5 = c_2.k(new MapPoint(xTab[3], y[2] + offset, 0, offset2), bottomOfTab, map, tabPileId4, 21);
        Integer tabPileId6 = c_2.k(new MapPoint(xTab[4], y[2] + offset, 0, offset2), bottomOfTab, map, tabPileId5, 22);
        Integer tabPileId7 = c_2.k(new MapPoint(xTab[5], y[2] + offset, 0, offset2), bottomOfTab, map, tabPileId6, 23);
        map.put(c_2.k(new MapPoint(xTab[6], y[2] + offset, 0, offset2), bottomOfTab, map, tabPileId7, 1),
                new MapPoint(x[0], y[0], 0, 0));
        map.put(2, new MapPoint(x[1], y[0], 0, 0));
        map.put(3, new MapPoint(x[2], y[0], 0, 0));
        map.put(4, new MapPoint(x[3], y[0], 0, 0));
        map.put(5, new MapPoint(x[4], y[0], 0, 0));
        map.put(6, new MapPoint(x[5], y[0], 0, 0));
        map.put(7, new MapPoint(x[6], y[0], 0, 0));
        map.put(8, new MapPoint(x[7], y[0], 0, 0));
        map.put(9, new MapPoint(x[0], y[1], 0, 0));
        map.put(10, new MapPoint(x[1], y[1], 0, 0));
        map.put(11, new MapPoint(x[2], y[1], 0, 0));
        map.put(12, new MapPoint(x[3], y[1], 0, 0));
        map.put(13, new MapPoint(x[4], y[1], 0, 0));
        map.put(14, new MapPoint(x[5], y[1], 0, 0));
        map.put(15, new MapPoint(x[6], y[1], 0, 0));
        map.put(16, new MapPoint(x[7], y[1], 0, 0));
        // The stock goes in the second column and the waste in the fourth, both on the bottom row.
        map.put(DEALT_PILE_ID, new MapPoint(x[3], y[3], 0, 0));
        map.put(UNDEALT_PILE_ID, new MapPoint(x[1], y[3], 0, 0));
        return map;
    }

    @Override
    public boolean checkWinner() {
        // The win test is delegated to the base class's full-target check.
        return fullTargetCheck();
    }

    @Override
    public SolitaireGame copy() {
        // Copies go through the copy constructor below, which leaves all state copying to the base
        // class.
        return new CrossroadsGame(this);
    }

    public CrossroadsGame(CrossroadsGame game) {
        super(game);
    }

    @Override
    public void autoPlay(ArrayList<Move> moves) {
        // Reuses the autoplay pile-type set from AlternationsGame, matching the AlternationsPile
        // tableau used here.
        AutoPlay.autoPlay(this, moves, AlternationsGame.AUTOPLAY_PILE_TYPES);
    }

    @Override
    public void setupPiles() {
        // Sixteen foundation piles, ids 1–16, start empty.
        addPile(new FoundationPile(null, 1));
        addPile(new FoundationPile(null, 2));
        addPile(new FoundationPile(null, 3));
        addPile(new FoundationPile(null, 4));
        addPile(new FoundationPile(null, 5));
        addPile(new FoundationPile(null, 6));
        addPile(new FoundationPile(null, 7));
        addPile(new FoundationPile(null, 8));
        addPile(new FoundationPile(null, 9));
        addPile(new FoundationPile(null, 10));
        addPile(new FoundationPile(null, 11));
        addPile(new FoundationPile(null, 12));
        addPile(new FoundationPile(null, 13));
        addPile(new FoundationPile(null, 14));
        addPile(new FoundationPile(null, 15));
        addPile(new FoundationPile(null, 16));

        // Foundations may repeat a suit. This loop runs before any other pile is added, and the
        // type check would skip other piles anyway.
        for (Pile p : pileList)
            if (p.getPileType() == Pile.PileType.FOUNDATION_PILE)
                ((FoundationPile) p).setUniqueSuit(false);

        // Seven tableau piles of seven cards, 49 cards in all, are dealt in id order.
        addPile(new AlternationsPile(cardDeck.deal(7), 17));
        addPile(new AlternationsPile(cardDeck.deal(7), 18));
        addPile(new AlternationsPile(cardDeck.deal(7), 19));
        addPile(new AlternationsPile(cardDeck.deal(7), 20));
        addPile(new AlternationsPile(cardDeck.deal(7), 21));
        addPile(new AlternationsPile(cardDeck.deal(7), 22));
        addPile(new AlternationsPile(cardDeck.deal(7), 23));
        // Empty-pile rule set -1 is applied to every tableau pile after all seven exist.
        for (Pile p : pileList)
            if (p.getPileType() == Pile.PileType.ALTERNATIONS)
                ((AlternationsPile) p).setEmptyRuleSet(-1);
        // The waste starts with CARDS_TO_DEAL cards and shows only its top card. The stock takes
        // up to 200 of what remains and triggers the DEAL action.
        addPile(new DealtPile(cardDeck.deal(CARDS_TO_DEAL), DEALT_PILE_ID)).setMaxVisibleCards(1);
        addPile(new UnDealtPile(cardDeck.deal(200), UNDEALT_PILE_ID)).setSolitaireAction(SolitaireAction.GameAction.DEAL);

    }

    @Override
    public boolean isCardNeeded(Card card) {
        // Whether autoplay wants a card is decided by a shared AutoPlay rule, given this game, the
        // card and 8.
        return AutoPlay.goodMoveBaseOrBasePlusOneRankUpSuitAlternate(this, card, 8);
    }

}
