/*
 * Builds a seven-column Klondike deal and places its piles for portrait, landscape and two watch
 * screen styles. The constructor registers a BaseDealer for the DEAL action from getNumberOfDeals
 * and getMaxCardsPerDeal. createScoreManager then hands that dealer's DealController to the score
 * manager, so dealing and scoring share one controller. setupPiles adds piles in a fixed order
 * with indexes 1–7 for the tableau, 8 for the dealt pile, 9 for the undealt stock and 10–13 for
 * the foundations, and every position map keys its MapPoints by those same numbers. Subclasses
 * change the draw size and deal count only by overriding the two getters.
 */
package com.telvorix.solitairesdk.games;

import com.lansano.otpublishers.headless.Internal.Helper.c_2;
import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.Grid;
import com.telvorix.solitairesdk.basegame.AutoPlay;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.DealController;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.basegame.dealers.BaseDealer;
import com.telvorix.solitairesdk.basegame.scoring.BaseScoreManager;
import com.telvorix.solitairesdk.basegame.scoring.ScoreManager;
import com.telvorix.solitairesdk.piles.DealtPile;
import com.telvorix.solitairesdk.piles.FoundationPile;
import com.telvorix.solitairesdk.piles.KlondikePile;
import com.telvorix.solitairesdk.piles.UnDealtPile;

import java.util.ArrayList;
import java.util.HashMap;

public class KlondikeGame extends SolitaireGame {
    /**
     * Has to equal the index of the eighth pile added in setupPiles, because the dealer and every
     * layout map use this number for the dealt pile.
     */
    public static final int DEALT_PILE_ID = 8;
    /**
     * Has to stay one above DEALT_PILE_ID: the watch layouts reach it with ++id from
     * DEALT_PILE_ID, and setupPiles adds the stock right after the dealt pile.
     */
    public static final int UNDEALT_PILE_ID = 9;
    /**
     * Reaches DealController only through getNumberOfDeals, so subclasses change the deal count by
     * overriding that getter, not this field.
     */
    private static final int NUMBER_OF_DEALS = -1;
    /**
     * Package-private, so other classes in this package can read the same pile types.
     */
    static final Pile.PileType[] AUTOPLAY_PILE_TYPES = {Pile.PileType.KLONDIKE_PILE,
            Pile.PileType.DEALT_PILE};
    /**
     * Read only through getMaxCardsPerDeal, so a subclass override replaces it in the dealer and
     * in setupPiles alike.
     */
    private static final int CARDS_TO_DEAL = 3;

    public KlondikeGame() {
        super();
        // getNumberOfDeals and getMaxCardsPerDeal are overridable and called here, so Java runs a
        // subclass's overrides before that subclass's own fields are set. Overrides must therefore
        // return constants, as the shown ones do, and must not read instance fields.
        registerActionHandler(
                SolitaireAction.GameAction.DEAL,
                new BaseDealer(new DealController(getNumberOfDeals()),
                        UNDEALT_PILE_ID, DEALT_PILE_ID, getMaxCardsPerDeal()));
    }

    @Override
    public void autoPlay(ArrayList<Move> toPopulate) {
        AutoPlay.autoPlay(this, toPopulate, KlondikeGame.AUTOPLAY_PILE_TYPES);
    }

    @Override
    public boolean checkWinner() {
        return fullTargetCheck();
    }

    @Override
    public SolitaireGame copy() {
        // Each subclass overrides copy with its own copy constructor; without that, copying a
        // subclass would produce a plain KlondikeGame.
        return new KlondikeGame(this);
    }

    @Override
    public ScoreManager createScoreManager() {
        // The cast holds only while the DEAL handler is the BaseDealer registered in the
        // constructor; any other handler type would throw ClassCastException here.
        BaseDealer d = (BaseDealer) getActionHandler(SolitaireAction.GameAction.DEAL);
        return new BaseScoreManager(d.getDealController());
    }

    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout layout) {
        // Called before any card size is read from the layout; getPortraitMap passes 4 here
        // instead.
        setCardType(6, layout);
        final int KLONDIKE_WIDTH = 7;
        HashMap<Integer, MapPoint> map = new HashMap<>();
        final int yScale = layout.getyScale(14);
        final int xScale = layout.getxScale(18);
        final int rawStyle = layout.getLayout();
        float sideMargin;
        float sideEdgeMargin;
        float topMargin;
        float bottomMargin;
        int yCardSpacing;
        float adHeight = 0;
        // Styles 3 and 4 use an xScale(40) margin on both sides and a top margin of 15% of a card
        // height, and only style 3 adds the ad height on top. For example, with card height 100
        // and ad height 50, style 3 gives a top margin of 65 and style 4 gives 15.
        if (rawStyle == 3 || rawStyle == 4) {
            sideMargin = layout.getxScale(40);
            sideEdgeMargin = sideMargin;
            if (rawStyle == 3)
                adHeight = layout.getAdHeight();
            topMargin = adHeight + layout.getCardHeight() * 0.15F;
            bottomMargin = layout.getControlStripThickness() * 0.1F;
            yCardSpacing = layout.getyScale(17);
        } else {
            // Any other style uses the control strip thickness on both sides and 1.1 text heights
            // above the piles.
            sideEdgeMargin = layout.getControlStripThickness();
            sideMargin = layout.getControlStripThickness();
            topMargin = layout.getTextHeight() * 1.1F;
            bottomMargin = layout.getControlStripThickness() * 0.1F;
            yCardSpacing = layout.getyScale(19);
        }

        // Must yield at least seven x positions, because cols[0] to cols[6] are read below for
        // both rows.
        int[] cols = c_2.i(c_2.h(KLONDIKE_WIDTH).
                setTotalSize(layout.getScreenWidth()), layout.getCardWidth(), sideEdgeMargin, sideMargin)
                .setGridSpaceModifier(Grid.GridSpaceModifier.EVEN).get();
        // Index 0 is the top row of stock, dealt pile and foundations, and index 1 is the tableau
        // row, so at least two entries are required.
        int[] rows = c_2.i(c_2.h(2)
                        .setTotalSize(layout.getScreenHeight()), layout.getCardHeight(), topMargin, bottomMargin)
                .setSpaceModifier(0, Grid.MODIFIER.FIXED, layout.getCardHeight() * 0.2F)
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_BOTTOM)
                .get();

        final MapPoint initPoint = new MapPoint(cols[0],
                rows[1], 0, yCardSpacing);
        int id = 1;
        // Each call returns the id used for the next column, starting from 1, while the last
        // argument rises from 2 to 7 with the column index.
        id = c_2.D(initPoint, yScale, map, id, 2);
        id = c_2.D(new MapPoint(cols[1],
                rows[1], 0, yCardSpacing), yScale, map, id, 3);
        id = c_2.D(new MapPoint(cols[2],
                rows[1], 0, yCardSpacing), yScale, map, id, 4);
        id = c_2.D(new MapPoint(cols[3],
                rows[1], 0, yCardSpacing), yScale, map, id, 5);
        id = c_2.D(new MapPoint(cols[4],
                rows[1], 0, yCardSpacing), yScale, map, id, 6);
        id = c_2.D(new MapPoint(cols[5],
                rows[1], 0, yCardSpacing), yScale, map, id, 7);

        // The seventh tableau column is stored directly under the id returned by the sixth call,
        // with yScale as its down spacing.
        map.put(id, new MapPoint(cols[6], rows[1], 0, yCardSpacing)
                .setyDownSpace(yScale));

        // In mirror mode the stock is at the far left with the dealt pile beside it, and the
        // foundations take columns 3–6, so column 2 has no pile. Otherwise the foundations take
        // columns 0–3, the dealt pile takes column 4 and the stock column 6, so column 5 has no
        // pile. Only the dealt pile gets a nonzero third argument, xScale.
        if (layout.isMirrorMode()) {
            map.put(UNDEALT_PILE_ID, new MapPoint(cols[0], rows[0], 0, 0));
            map.put(DEALT_PILE_ID, new MapPoint(cols[1], rows[0], xScale, 0));
            // Reset to 10 because the foundations start at 10 whatever id the tableau calls
            // returned.
            id = 10;
            map.put(id, new MapPoint(cols[3], rows[0], 0, 0));
            map.put(++id, new MapPoint(cols[4], rows[0], 0, 0));
            map.put(++id, new MapPoint(cols[5], rows[0], 0, 0));
            map.put(++id, new MapPoint(cols[6], rows[0], 0, 0));
        } else {
            id = 10;
            map.put(id, new MapPoint(cols[0], rows[0], 0, 0));
            map.put(++id, new MapPoint(cols[1], rows[0], 0, 0));
            map.put(++id, new MapPoint(cols[2], rows[0], 0, 0));
            map.put(++id, new MapPoint(cols[3], rows[0], 0, 0));
            map.put(DEALT_PILE_ID, new MapPoint(cols[4], rows[0], xScale, 0));
            map.put(UNDEALT_PILE_ID, new MapPoint(cols[6], rows[0], 0, 0));
        }

        return map;
    }

    @Override
    public HashMap<Integer, MapPoint> getLayoutMap(final SolitaireLayout layout) {
        // WATCH_128 uses fixed pixel values instead of layout scaling.
        if (layout.getLayoutStyle() == LayoutStyle.WATCH_128) {
            HashMap<Integer, MapPoint> map = new HashMap<>();

            final int[] x = new int[7];
            // The top row sits at y 0 and the tableau two pixels below one card height.
            final int[] y = new int[]{0, layout.getCardHeight() + 2};

            final int ten = 10;
            for (int i = 0; i < 7; i++) {
                // Multiplication binds first, so columns touch each other and are inset by one
                // pixel; for example, card width 18 gives 1, 19, 37 and so on up to 109.
                x[i] = layout.getCardWidth() * i + 1;
            }

            final int screenHeight = layout.getScreenHeight();
            int id = 1;
            // Tableau piles 1–7 step 11 pixels per card (ten + 1), use a down spacing of 4 and are
            // capped at the screen height.
            map.put(id, new MapPoint(x[0], y[1], 0, ten + 1)
                    .setMaxHeight(screenHeight).setyDownSpace(4));
            map.put(++id, new MapPoint(x[1], y[1], 0, ten + 1)
                    .setMaxHeight(screenHeight).setyDownSpace(4));
            map.put(++id, new MapPoint(x[2], y[1], 0, ten + 1)
                    .setMaxHeight(screenHeight).setyDownSpace(4));
            map.put(++id, new MapPoint(x[3], y[1], 0, ten + 1)
                    .setMaxHeight(screenHeight).setyDownSpace(4));
            map.put(++id, new MapPoint(x[4], y[1], 0, ten + 1)
                    .setMaxHeight(screenHeight).setyDownSpace(4));
            map.put(++id, new MapPoint(x[5], y[1], 0, ten + 1)
                    .setMaxHeight(screenHeight).setyDownSpace(4));
            map.put(++id, new MapPoint(x[6], y[1], 0, ten + 1)
                    .setMaxHeight(screenHeight).setyDownSpace(4));

            // The ++id walk gives 8, 9, then 10–13, which depends on the stock id following the
            // dealt id and the foundations starting at 10. The dealt pile sits at x[1] with an
            // offset of 8, the stock at x[0], and x[2] has no pile.
            id = KlondikeGame.DEALT_PILE_ID;
            map.put(id, new MapPoint(x[1], y[0], ten - 2, 0));
            map.put(++id, new MapPoint(x[0], y[0], 0, 0));

            map.put(++id, new MapPoint(x[3], y[0], 0, 0));
            map.put(++id, new MapPoint(x[4], y[0], 0, 0));
            map.put(++id, new MapPoint(x[5], y[0], 0, 0));
            map.put(++id, new MapPoint(x[6], y[0], 0, 0));
            return map;
        } else if (layout.getLayoutStyle() == LayoutStyle.WATCH_220) {
            HashMap<Integer, MapPoint> map = new HashMap<>();
            // Two-pixel borders on both axes.
            int xBorder = 2;
            int yBorder = 2;
            final int[] x = new int[7];
            // The top row sits at y 2, and the tableau sits one card height plus 4 pixels down.
            final int[] y = new int[]{yBorder, layout.getCardHeight() + yBorder * 2};

            for (int i = 0; i < 7; i++) {
                // Leaves a one-pixel gap between columns; for example, card width 30 gives 2, 33,
                // 64 and so on up to 188.
                x[i] = ((layout.getCardWidth()) + 1) * i + xBorder;
            }

            final int screenHeight = layout.getScreenHeight();
            int id = 1;
            final int fourteen = 14;
            // Tableau piles step 14 pixels per card with a down spacing of 5, capped at the screen
            // height.
            map.put(id, new MapPoint(x[0], y[1], 0, fourteen).setMaxHeight(screenHeight)
                    .setyDownSpace(5));
            map.put(++id, new MapPoint(x[1], y[1], 0, fourteen).setMaxHeight(screenHeight)
                    .setyDownSpace(5));
            map.put(++id, new MapPoint(x[2], y[1], 0, fourteen).setMaxHeight(screenHeight)
                    .setyDownSpace(5));
            map.put(++id, new MapPoint(x[3], y[1], 0, fourteen).setMaxHeight(screenHeight)
                    .setyDownSpace(5));
            map.put(++id, new MapPoint(x[4], y[1], 0, fourteen).setMaxHeight(screenHeight)
                    .setyDownSpace(5));
            map.put(++id, new MapPoint(x[5], y[1], 0, fourteen).setMaxHeight(screenHeight)
                    .setyDownSpace(5));
            map.put(++id, new MapPoint(x[6], y[1], 0, fourteen).setMaxHeight(screenHeight)
                    .setyDownSpace(5));

            id = KlondikeGame.DEALT_PILE_ID;
            // Same id walk as WATCH_128, but here the dealt pile's offset is 13.
            map.put(id, new MapPoint(x[1], y[0], fourteen - 1, 0));
            map.put(++id, new MapPoint(x[0], y[0], 0, 0));

            map.put(++id, new MapPoint(x[3], y[0], 0, 0));
            map.put(++id, new MapPoint(x[4], y[0], 0, 0));
            map.put(++id, new MapPoint(x[5], y[0], 0, 0));
            map.put(++id, new MapPoint(x[6], y[0], 0, 0));
            return map;
        }
        // All other styles use the superclass's map.
        return super.getLayoutMap(layout);
    }

    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout layout) {
        setCardType(4, layout);
        final float deckSpacing = layout.getxScale(3);
        final float cardSpacing = layout.getxScale(3);
        final int yCardSpacing = layout.getyScale(19);
        final int xScale = layout.getxScale(18);

        HashMap<Integer, MapPoint> map = new HashMap<>();

        // Two row positions, with index 0 for the stock and foundations and index 1 for the
        // tableau.
        final int[] rows = layout.getPortraitYArray(this, 2, SolitaireLayout.PortStyle.NORMAL);

        // Seven column x positions, with 3 scaled units of spacing at the deck and between cards.
        final int[] cols = calculateX(layout.getScreenWidth(), layout.getCardWidth(), 7, deckSpacing, cardSpacing);

        final int yScale = layout.getyScale(14);

        int id = 1;
        // Holds each call's returned id so the next column and the seventh tableau column can use
        // it, as in getLandscapeMap.
        Integer lastId;
        lastId = c_2.D(new MapPoint(cols[0],
                rows[1], 0, yCardSpacing), yScale, map, id, 2);
        lastId = c_2.D(new MapPoint(cols[1],
                rows[1], 0, yCardSpacing), yScale, map, lastId, 3);
        lastId = c_2.D(new MapPoint(cols[2],
                rows[1], 0, yCardSpacing), yScale, map, lastId, 4);
        lastId = c_2.D(new MapPoint(cols[3],
                rows[1], 0, yCardSpacing), yScale, map, lastId, 5);
        lastId = c_2.D(new MapPoint(cols[4],
                rows[1], 0, yCardSpacing), yScale, map, lastId, 6);
        lastId = c_2.D(new MapPoint(cols[5],
                rows[1], 0, yCardSpacing), yScale, map, lastId, 7);

        map.put(lastId, new MapPoint(cols[6], rows[1], 0, yCardSpacing)
                .setyDownSpace(yScale));

        // Top-row placement is identical to getLandscapeMap, with the same empty column in each
        // mode.
        if (layout.isMirrorMode()) {
            map.put(UNDEALT_PILE_ID, new MapPoint(cols[0], rows[0], 0, 0));
            map.put(DEALT_PILE_ID, new MapPoint(cols[1], rows[0], xScale, 0));
            id = 10;
            map.put(id, new MapPoint(cols[3], rows[0], 0, 0));
            map.put(++id, new MapPoint(cols[4], rows[0], 0, 0));
            map.put(++id, new MapPoint(cols[5], rows[0], 0, 0));
            map.put(++id, new MapPoint(cols[6], rows[0], 0, 0));
        } else {
            id = 10;
            map.put(id, new MapPoint(cols[0], rows[0], 0, 0));
            map.put(++id, new MapPoint(cols[1], rows[0], 0, 0));
            map.put(++id, new MapPoint(cols[2], rows[0], 0, 0));
            map.put(++id, new MapPoint(cols[3], rows[0], 0, 0));
            map.put(DEALT_PILE_ID, new MapPoint(cols[4], rows[0], xScale, 0));
            map.put(UNDEALT_PILE_ID, new MapPoint(cols[6], rows[0], 0, 0));
        }

        return map;
    }

    @Override
    public boolean isCardNeeded(Card card) {
        return AutoPlay.goodMoveBaseOrBasePlusOneRankUpSuitAlternate(this, card, 2);
    }

    @Override
    public void setupPiles() {
        // The order of addPile calls fixes each pile's index, which must match the ids used by the
        // maps and the dealer.
        Pile pile;
        int index = 1;

        int pileNumber = 1;

        // pileNumber makes pile n start with n cards, 28 cards in all across the seven piles. In
        // each pile every card except the last one dealt (indexes 0 to n−2) is locked, so pile 1
        // has none locked and pile 7 has six.
        pile = new KlondikePile(cardDeck.deal(pileNumber++), index++);
        addPile(pile);
        pile = new KlondikePile(cardDeck.deal(pileNumber++), index++);
        addPile(pile);
        pile.get(0).lockCard();

        pile = new KlondikePile(cardDeck.deal(pileNumber++), index++);
        addPile(pile);
        pile.get(0).lockCard();
        pile.get(1).lockCard();

        pile = new KlondikePile(cardDeck.deal(pileNumber++), index++);
        addPile(pile);
        pile.get(0).lockCard();
        pile.get(1).lockCard();
        pile.get(2).lockCard();

        pile = new KlondikePile(cardDeck.deal(pileNumber++), index++);
        addPile(pile);
        pile.get(0).lockCard();
        pile.get(1).lockCard();
        pile.get(2).lockCard();
        pile.get(3).lockCard();

        pile = new KlondikePile(cardDeck.deal(pileNumber++), index++);
        addPile(pile);
        pile.get(0).lockCard();
        pile.get(1).lockCard();
        pile.get(2).lockCard();
        pile.get(3).lockCard();
        pile.get(4).lockCard();

        pile = new KlondikePile(cardDeck.deal(pileNumber++), index++);
        addPile(pile);
        pile.get(0).lockCard();
        pile.get(1).lockCard();
        pile.get(2).lockCard();
        pile.get(3).lockCard();
        pile.get(4).lockCard();
        pile.get(5).lockCard();

        // The dealt pile starts with getMaxCardsPerDeal cards, three here and one or two in
        // subclasses, and shows that many.
        pile = new DealtPile(cardDeck.deal(getMaxCardsPerDeal()), index++);
        pile = addPile(pile);
        pile.setMaxVisibleCards(getMaxCardsPerDeal());

        // Tagging the stock with DEAL links it to the BaseDealer the constructor registered for
        // that action.
        pile = new UnDealtPile(cardDeck.deal(50), index++);
        pile = addPile(pile);
        pile.setSolitaireAction(SolitaireAction.GameAction.DEAL);

        // The four foundations get indexes 10–13 and start with no cards. The cast is needed
        // because pile is declared as Pile.
        pile = new FoundationPile(null, index++);
        pile = addPile(pile);
        ((FoundationPile) pile).setUniqueSuit(false);

        pile = new FoundationPile(null, index++);
        pile = addPile(pile);
        ((FoundationPile) pile).setUniqueSuit(false);

        pile = new FoundationPile(null, index++);
        pile = addPile(pile);
        ((FoundationPile) pile).setUniqueSuit(false);

        pile = new FoundationPile(null, index++);
        pile = addPile(pile);
        ((FoundationPile) pile).setUniqueSuit(false);

    }

    /**
     * Registers no action handler itself, so a copy gets its handlers only through SolitaireGame's
     * copy constructor.
     */
    public KlondikeGame(SolitaireGame game) {
        super(game);
    }

    @Override
    public int helpPointer() {
        // Each Klondike variant returns a different constant here.
        return 2130903220;
    }

    /**
     * @return Maximum number of cards that can be dealt at one time
     */
    public int getMaxCardsPerDeal() {
        // Read by the constructor to size the dealer's batches and by setupPiles to size the dealt
        // pile.
        return CARDS_TO_DEAL;
    }

    /**
     * @return Number of deals before no more re-dealing can be done
     */
    public int getNumberOfDeals() {
        // Read only in the constructor, where it becomes the DealController's deal count.
        return NUMBER_OF_DEALS;
    }

}
