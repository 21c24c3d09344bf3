/*
 * Sets up a solitaire variant on top of SolitaireGame. setupPiles creates ten tableau piles of
 * five cards, a stock of 100 cards and eight empty discard piles, with pile ids 1 to 19. Those
 * same ids are the keys of the MapPoint maps that getLandscapeMap and getPortraitMap build from
 * grid spacings, so pile ids and map keys must stay in step. A DEAL on the stock goes to the
 * SpiderDealer registered in the constructor. Compulsive moves go to BeetleGame with the first
 * empty discard pile, and the game is won when emptyTableauCheck reports true.
 */
package com.telvorix.solitairesdk.games;

import com.lansano.otpublishers.headless.Internal.Helper.c_2;
import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.Grid;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.basegame.dealers.SpiderDealer;
import com.telvorix.solitairesdk.basegame.scoring.ScoreManager;
import com.telvorix.solitairesdk.basegame.scoring.SpiderScoreManager;
import com.telvorix.solitairesdk.piles.BeetlePile;
import com.telvorix.solitairesdk.piles.DiscardPile;
import com.telvorix.solitairesdk.piles.UnDealtPile;

import java.util.HashMap;
import java.util.List;

public class CreepyCrawlyGame extends SolitaireGame {

    /**
     * Id of the stock pile, shared by the dealer registration and the pile built in setupPiles;
     * both layout maps use the literal 11 instead, so changing this value means changing those
     * keys as well.
     */
    public static final int UNDEALT_PILE_ID = 11;

    public CreepyCrawlyGame() {
        super(2);

        // The dealer is bound to the DEAL action, and setupPiles attaches that same action to the
        // stock pile, which is how acting on the stock reaches this dealer.
        registerActionHandler(SolitaireAction.GameAction.DEAL, new SpiderDealer(50, 132, UNDEALT_PILE_ID));
    }

    /**
     * Used by copy(); it only hands the source game to the base class and registers no handler
     * itself.
     */
    public CreepyCrawlyGame(CreepyCrawlyGame game) {
        super(game);
    }

    @Override
    public boolean checkWinner() {
        // The win decision rests entirely on the base class's empty tableau check.
        return emptyTableauCheck();
    }

    @Override
    public SolitaireGame copy() {
        return new CreepyCrawlyGame(this);
    }

    @Override
    public void createCompulsiveMoves(List<Move> moves) {
        // Only the first empty discard pile in pileList order is handed to the helper, and the
        // break makes it run at most once per call; if every discard pile already holds cards, no
        // moves are added.
        for (Pile pile : pileList) {
            if (pile instanceof DiscardPile && pile.size() == 0) {
                BeetleGame.playComplusiveMovesBeetle(this, (DiscardPile) pile, moves);
                break;
            }
        }
    }

    @Override
    public int helpPointer() {
        return 2130903128;
    }

    @Override
    public ScoreManager createScoreManager() {
        return new SpiderScoreManager();
    }

    @Override
    public int getDefaultStripPosition(SolitaireLayout layout) {
        final int layout_mode = layout.getLayout();

        // Landscape mirror mode with ads at location 0 overrides the layout-mode choice and
        // returns 3.
        if (layout.isLandscape() && layout.isMirrorMode()
                && layout.isUseAds() && layout.getAdLocation() == 0) {
            return 3;
        }

        int controlStripPosition;
        // Otherwise the position follows the layout mode: mode 3 gives 2, modes 2 and 5 give 0,
        // and any other mode, for example 4, gives 1.
        switch (layout_mode) {
            case 2:
                controlStripPosition = 0;
                break;
            case 3:
                controlStripPosition = 2;
                break;
            case 5:
                controlStripPosition = 0;
                break;
            default:
                controlStripPosition = 1;
        }
        return controlStripPosition;
    }

    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout layout) {
        setCardType(8, layout);

        HashMap<Integer, MapPoint> map = new HashMap<>();


        final float xMarginLeft = layout.getxScale(15);
        final float xPadding = layout.getxScale(10);
        // xPeek is used only to shift the stock left of grid column 0.
        int xPeek = layout.getxScale(10);
        final int yPeek = layout.getyScale(14);

        final float yMarginBottom;
        final float yMarginTop;
        float topOffset;

        final int layout_mode = layout.getLayout();
        // Mode 3 adds the ad height to the top margin and mode 4 leaves no bottom margin; every
        // other mode reserves 1.3 strip thicknesses at the bottom, for example 130 for a thickness
        // of 100.
        switch (layout_mode) {
            case 3:
                topOffset = layout.getyScale(5) + layout.getAdHeight();
                yMarginTop = topOffset;
                yMarginBottom = 0;
                break;
            case 4:
                topOffset = layout.getyScale(5);
                yMarginTop = topOffset;
                yMarginBottom = 0;
                break;
            default:
                topOffset = layout.getyScale(5);
                yMarginTop = topOffset;
                yMarginBottom = layout.getControlStripThickness() * 1.3F;
        }
        // Eleven columns across the screen width with the EVEN grid modifier: column 0 is kept for
        // the stock and columns 1 to 10 carry the tableau.
        int[] horizontalSpacings = c_2.i(c_2.h(11).setTotalSize(layout.getScreenWidth()),
                layout.getCardWidth(), xMarginLeft, xPadding)
                .setGridSpaceModifier(Grid.GridSpaceModifier.EVEN).get();

        // Three rows: row 0 for discards, row 1 for the tableau, row 2 for the stock; the space
        // after row 0 is fixed at 0.3 card heights, for example 60 for a card height of 200.
        int[] verticalSpacings = c_2.i(c_2.h(3).setTotalSize(layout.getScreenHeight()),
                layout.getCardHeight(), yMarginTop, yMarginBottom)
                .setSpaceModifier(0, Grid.MODIFIER.FIXED, layout.getCardHeight() * 0.3F)
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS).get();

        //Tableau
        map.put(1, new MapPoint(horizontalSpacings[1], verticalSpacings[1], 0, yPeek));
        // Tableau piles 1 to 10 map to columns 1 to 10 on row 1, with a yPeek vertical step so
        // their cards fan downward.
        map.put(2, new MapPoint(horizontalSpacings[2], verticalSpacings[1], 0, yPeek));
        map.put(3, new MapPoint(horizontalSpacings[3], verticalSpacings[1], 0, yPeek));
        map.put(4, new MapPoint(horizontalSpacings[4], verticalSpacings[1], 0, yPeek));
        map.put(5, new MapPoint(horizontalSpacings[5], verticalSpacings[1], 0, yPeek));
        map.put(6, new MapPoint(horizontalSpacings[6], verticalSpacings[1], 0, yPeek));
        map.put(7, new MapPoint(horizontalSpacings[7], verticalSpacings[1], 0, yPeek));
        map.put(8, new MapPoint(horizontalSpacings[8], verticalSpacings[1], 0, yPeek));
        map.put(9, new MapPoint(horizontalSpacings[9], verticalSpacings[1], 0, yPeek));
        map.put(10, new MapPoint(horizontalSpacings[10], verticalSpacings[1], 0, yPeek));

        //Undealt
        map.put(11, new MapPoint(horizontalSpacings[0] - xPeek, verticalSpacings[2], 2, 2));

        //Discard Row
        map.put(12, new MapPoint(horizontalSpacings[2], verticalSpacings[0], 0, 0));
        // Discard ids 12 to 19 sit on row 0 over columns 2 to 9, above the middle eight tableau
        // columns; stock 11 goes on row 2 at column 0 less xPeek, with offsets of 2 and 2.
        map.put(13, new MapPoint(horizontalSpacings[3], verticalSpacings[0], 0, 0));
        map.put(14, new MapPoint(horizontalSpacings[4], verticalSpacings[0], 0, 0));
        map.put(15, new MapPoint(horizontalSpacings[5], verticalSpacings[0], 0, 0));
        map.put(16, new MapPoint(horizontalSpacings[6], verticalSpacings[0], 0, 0));
        map.put(17, new MapPoint(horizontalSpacings[7], verticalSpacings[0], 0, 0));
        map.put(18, new MapPoint(horizontalSpacings[8], verticalSpacings[0], 0, 0));
        map.put(19, new MapPoint(horizontalSpacings[9], verticalSpacings[0], 0, 0));

        return map;
    }

    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout layout) {
        setCardType(14, 0, layout);

        HashMap<Integer, MapPoint> map = new HashMap<>();

        // Zero margin and padding let the ten columns span the full width edge to edge.
        final float xMarginLeft = layout.getxScale(0);
        final float xPadding = layout.getxScale(0);
        final int yPeek = layout.getyScale(14);

        // Ten columns, one per tableau pile; unlike landscape there is no separate stock column.
        final int[] horizontalMargins = c_2.i(c_2.h(10).setTotalSize(layout.getScreenWidth()),
                layout.getCardWidth(), xMarginLeft, xPadding)
                .setGridSpaceModifier(Grid.GridSpaceModifier.EVEN).get();

        // Top padding comes from the layout's portrait margin and bottom padding is 1.7 strip
        // thicknesses; space 0 is fixed at 0.3 card heights and space 1 takes a 3.5 multiplier
        // under the ALL_OBJECTS modifier.
        final int[] verticalMargins = c_2.h(3).setTotalSize(layout.getScreenHeight())
                .setDefaultObjectSize(layout.getCardHeight())
                .setLeftOrTopPadding(layout.getPortraitTopMargin(layout.getLayout()))
                .setRightOrBottomPadding(layout.getControlStripThickness() * 1.7F)
                .setSpaceModifier(0, Grid.MODIFIER.FIXED, layout.getCardHeight() * 0.3F)
                .setSpaceModifier(1, Grid.MODIFIER.MULTIPLIER, 3.5F)
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS).get();

        //Tableau
        map.put(1, new MapPoint(horizontalMargins[0], verticalMargins[1], 0, yPeek));
        map.put(c_2.k(new MapPoint(horizontalMargins[1], verticalMargins[1], 0, yPeek),
                (int) (verticalMargins[2] - layout.getCardHeight() * 0.1F), map, 2, 3),
                new MapPoint(horizontalMargins[2], verticalMargins[1], 0, yPeek));
        // Tableau piles 4 to 10 take columns 3 to 9 on row 1, continuing the one-column-per-pile
        // order.
        map.put(4, new MapPoint(horizontalMargins[3], verticalMargins[1], 0, yPeek));
        map.put(5, new MapPoint(horizontalMargins[4], verticalMargins[1], 0, yPeek));
        map.put(6, new MapPoint(horizontalMargins[5], verticalMargins[1], 0, yPeek));
        map.put(7, new MapPoint(horizontalMargins[6], verticalMargins[1], 0, yPeek));
        map.put(8, new MapPoint(horizontalMargins[7], verticalMargins[1], 0, yPeek));
        map.put(9, new MapPoint(horizontalMargins[8], verticalMargins[1], 0, yPeek));
        map.put(10, new MapPoint(horizontalMargins[9], verticalMargins[1], 0, yPeek));

        //Undealt
        map.put(11, new MapPoint(horizontalMargins[1], verticalMargins[2], 2, 2));

        //Discard Row
        map.put(12, new MapPoint(horizontalMargins[1], verticalMargins[0], 0, 0));
        // Discard ids 12 to 19 use columns 1 to 8 on row 0; the stock above them shares column 1
        // and sits on row 2.
        map.put(13, new MapPoint(horizontalMargins[2], verticalMargins[0], 0, 0));
        map.put(14, new MapPoint(horizontalMargins[3], verticalMargins[0], 0, 0));
        map.put(15, new MapPoint(horizontalMargins[4], verticalMargins[0], 0, 0));
        map.put(16, new MapPoint(horizontalMargins[5], verticalMargins[0], 0, 0));
        map.put(17, new MapPoint(horizontalMargins[6], verticalMargins[0], 0, 0));
        map.put(18, new MapPoint(horizontalMargins[7], verticalMargins[0], 0, 0));
        map.put(19, new MapPoint(horizontalMargins[8], verticalMargins[0], 0, 0));

        return map;
    }

    @Override
    public void setupPiles() {
        // Ten piles of five cards, ids 1 to 10, are dealt from cardDeck before the stock, so the
        // stock gets the next 100 cards; the order of these deal calls decides which cards each
        // pile holds.
        addPile(new BeetlePile(cardDeck.deal(5), 1));
        addPile(new BeetlePile(cardDeck.deal(5), 2));
        addPile(new BeetlePile(cardDeck.deal(5), 3));
        addPile(new BeetlePile(cardDeck.deal(5), 4));
        addPile(new BeetlePile(cardDeck.deal(5), 5));
        addPile(new BeetlePile(cardDeck.deal(5), 6));
        addPile(new BeetlePile(cardDeck.deal(5), 7));
        addPile(new BeetlePile(cardDeck.deal(5), 8));
        addPile(new BeetlePile(cardDeck.deal(5), 9));
        addPile(new BeetlePile(cardDeck.deal(5), 10));
        // The stock carries the DEAL action, so acting on it triggers the dealer registered in the
        // constructor.
        addPile(new UnDealtPile(cardDeck.deal(100), UNDEALT_PILE_ID)).setSolitaireAction(SolitaireAction.GameAction.DEAL);

        // Each of the eight discard piles, ids 12 to 19, starts with null contents, hides its top
        // card and gets card value 10; createCompulsiveMoves looks for the first of them that is
        // still empty.
        DiscardPile discards1 = new DiscardPile(null, 12);
        addPile(discards1);
        discards1.setShowTopCard(false);
        discards1.setCardValue(10);

        DiscardPile discards2 = new DiscardPile(null, 13);
        addPile(discards2);
        discards2.setShowTopCard(false);
        discards2.setCardValue(10);

        DiscardPile discards3 = new DiscardPile(null, 14);
        addPile(discards3);
        discards3.setShowTopCard(false);
        discards3.setCardValue(10);

        DiscardPile discards4 = new DiscardPile(null, 15);
        addPile(discards4);
        discards4.setShowTopCard(false);
        discards4.setCardValue(10);

        DiscardPile discards5 = new DiscardPile(null, 16);
        addPile(discards5);
        discards5.setShowTopCard(false);
        discards5.setCardValue(10);

        DiscardPile discards6 = new DiscardPile(null, 17);
        addPile(discards6);
        discards6.setShowTopCard(false);
        discards6.setCardValue(10);

        DiscardPile discards7 = new DiscardPile(null, 18);
        addPile(discards7);
        discards7.setShowTopCard(false);
        discards7.setCardValue(10);

        // The last discard pile, id 19, matches the final discard key in both layout maps.
        DiscardPile discards8 = new DiscardPile(null, 19);
        addPile(discards8);
        discards8.setShowTopCard(false);
        discards8.setCardValue(10);

    }
}
