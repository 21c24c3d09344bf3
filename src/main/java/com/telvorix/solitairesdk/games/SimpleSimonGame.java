/*
 * Sets up a deal of ten face-up tableau columns plus a discard pile, reports a win once every pile
 * except the discard pile is empty, and positions the piles for landscape and portrait screens.
 * setupPiles creates piles with IDs 1 to 11, and both map methods key their MapPoints with those
 * same IDs, so the three must change together. discardPile is state that several methods share:
 * checkWinner skips it, auto-play receives it, and the copy constructor looks it up again by its
 * ID.
 */
package com.telvorix.solitairesdk.games;

import com.lansano.otpublishers.headless.Internal.Helper.c_2;
import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.Grid;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.basegame.scoring.ScoreManager;
import com.telvorix.solitairesdk.basegame.scoring.SpiderScoreManager;
import com.telvorix.solitairesdk.piles.DiscardPile;
import com.telvorix.solitairesdk.piles.SpiderettePile;

import java.util.HashMap;
import java.util.List;

public class SimpleSimonGame extends SolitaireGame {

    public DiscardPile discardPile;

    public SimpleSimonGame() {}

    /**
     * Fills only indexes 0 and 1. The top row sits at the portrait top margin, and the second row
     * sits at screen height minus two control strips minus one card, e.g. 1920 - 2 * 100 - 200 =
     * 1520. A mod below 2 throws ArrayIndexOutOfBoundsException, and any extra slots stay 0.
     */
    private int[] getPortYArray(SolitaireLayout solitaireLayout, int mod, SolitaireLayout.PortStyle style) {
        int[] yArray = new int[mod];
        int portraitTopMargin = (int) solitaireLayout.getPortraitTopMargin(solitaireLayout.getLayout());
        int area = solitaireLayout.getScreenHeight() - (solitaireLayout.getControlStripThickness() * 2) - solitaireLayout.getCardHeight();
        yArray[0] = portraitTopMargin;
        yArray[1] = area;
        return yArray;
    }

    @Override
    public int helpPointer() {
        return 2130903323;
    }

    @Override
    public boolean checkWinner() {
        // Starts true and is cleared by any non-empty pile other than the discard pile, so an
        // empty pile list also counts as won.
        boolean won = true;
        for (Pile pile : pileList) {
            if (pile.size() > 0 && pile != discardPile) {
                won = false;
            }
        }
        return won;
    }

    /**
     * @see SolitaireGame#copy()
     */
    @Override
    public SolitaireGame copy() {
        // The copy constructor below points discardPile at the copy's own pile with the same ID
        // rather than at the source's pile.
        return new SimpleSimonGame(this);
    }

    /**
     * @see SolitaireGame#createCompulsiveMoves(List)
     */
    @Override
    public void createCompulsiveMoves(List<Move> moves) {
        // The game adds no rules of its own here; the result rests entirely on
        // SpiderGame.spiderAutoPlay, called with this game, its discard pile and the caller's move
        // list.
        SpiderGame.spiderAutoPlay(this, discardPile, moves);
    }

    /**
     * @see SolitaireGame#createScoreManager()
     */
    @Override
    public ScoreManager createScoreManager() {
        return new SpiderScoreManager();
    }

    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout solitaireLayout) {
        setCardType(12, solitaireLayout);

        // piles map
        HashMap<Integer, MapPoint> map = new HashMap<Integer, MapPoint>();
        // Measured in control strips, e.g. a 100-pixel strip gives a 120-pixel top margin.
        final float topMargin = solitaireLayout.getControlStripThickness() * 1.2f;
        final int yInterlace = solitaireLayout.getyScale(17);
        final float bottomMargin;
        // Layout 3 reserves the ad height plus a small scaled gap at the bottom; every other
        // layout uses 1.1 text heights, e.g. 40 becomes 44.
        if (solitaireLayout.getLayout() != 3) {
            bottomMargin = solitaireLayout.getTextHeight() * 1.1f;
        } else {
            // adjust text position if we are displaying the keyboard instead
            // of ad
            int adHeight = solitaireLayout.getAdHeight();
            bottomMargin = adHeight + solitaireLayout.getyScale(5);
        }
        // divide the width into ten equal parts
        int[] xArray = c_2.i(c_2.h(10)
                // total screen width
                .setTotalSize(solitaireLayout.getScreenWidth()),
                // top card width
                solitaireLayout.getCardWidth(), 0.0f, 0.0f)
                // get using the object size divider
                .setGridSpaceModifier(Grid.GridSpaceModifier.EVEN).get();

        // Each of the two rows reserves room for a column with seven interlace offsets plus a full
        // card, e.g. an offset of 20 and a card of 200 give 340.
        int[] yArray = c_2.j(c_2.h(2)
                // total screen height
                .setTotalSize(solitaireLayout.getScreenHeight())
                // reserve space for interlaced piles
                .setDefaultObjectSize((7 * yInterlace) + solitaireLayout.getCardHeight()),
                // top card height
                1, solitaireLayout.getCardHeight(), bottomMargin, topMargin)
                // double the space at index 0
                .setSpaceModifier(0, Grid.MODIFIER.MULTIPLIER, 2.0f)
                // get using the object size divider
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS).get();

        // tableau piles
        map.put(1, new MapPoint(xArray[0], yArray[0], 0, yInterlace));
        // Keys 1 to 10 match the SpiderettePile IDs in setupPiles. Every column shares row
        // yArray[0] and steps down by yInterlace per card, with no horizontal offset.
        map.put(2, new MapPoint(xArray[1], yArray[0], 0, yInterlace));
        map.put(3, new MapPoint(xArray[2], yArray[0], 0, yInterlace));
        map.put(4, new MapPoint(xArray[3], yArray[0], 0, yInterlace));
        map.put(5, new MapPoint(xArray[4], yArray[0], 0, yInterlace));
        map.put(6, new MapPoint(xArray[5], yArray[0], 0, yInterlace));
        map.put(7, new MapPoint(xArray[6], yArray[0], 0, yInterlace));
        map.put(8, new MapPoint(xArray[7], yArray[0], 0, yInterlace));
        map.put(9, new MapPoint(xArray[8], yArray[0], 0, yInterlace));
        // Pile 10 and the discard pile, ID 11, share column xArray[9]. The discard pile sits below
        // it on row yArray[1], with no card offset.
        map.put(10, new MapPoint(xArray[9], yArray[0], 0, yInterlace));

        // discard pile
        map.put(11, new MapPoint(xArray[9], yArray[1]));
        return map;
    }

    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout solitaireLayout) {
        // Portrait uses a different card type and narrower side margins of 5 scaled units, and its
        // rows come from getPortYArray rather than from a grid.
        setCardType(14, solitaireLayout);

        // piles map
        HashMap<Integer, MapPoint> map = new HashMap<Integer, MapPoint>();
        final float leftMargin = solitaireLayout.getxScale(5);
        final float rightMargin = solitaireLayout.getxScale(5);
        final int yInterlace = solitaireLayout.getyScale(15);
        int[] yArray = getPortYArray(solitaireLayout, 2, SolitaireLayout.PortStyle.NORMAL);
        // Ten columns fit between the two margins, one per tableau pile, and the discard pile
        // again reuses the last column.
        int[] xArray = calculateX(solitaireLayout.getScreenWidth(), solitaireLayout.getCardWidth(), 10, leftMargin, rightMargin);

        // tableau piles
        map.put(1, new MapPoint(xArray[0], yArray[0], 0, yInterlace));
        map.put(2, new MapPoint(xArray[1], yArray[0], 0, yInterlace));
        map.put(3, new MapPoint(xArray[2], yArray[0], 0, yInterlace));
        map.put(4, new MapPoint(xArray[3], yArray[0], 0, yInterlace));
        map.put(5, new MapPoint(xArray[4], yArray[0], 0, yInterlace));
        map.put(6, new MapPoint(xArray[5], yArray[0], 0, yInterlace));
        map.put(7, new MapPoint(xArray[6], yArray[0], 0, yInterlace));
        map.put(8, new MapPoint(xArray[7], yArray[0], 0, yInterlace));
        map.put(9, new MapPoint(xArray[8], yArray[0], 0, yInterlace));
        map.put(10, new MapPoint(xArray[9], yArray[0], 0, yInterlace));

        // discard pile
        map.put(11, new MapPoint(xArray[9], yArray[1]));
        return map;
    }

    @Override
    public void setupPiles() {
        // Called before any dealing so that every tableau card starts face up; this setup creates
        // no undealt pile.
        getCardDeck().setCardsFaceUp(true);
        // The deal sizes 8, 8, 8, 7, 6, 5, 4, 3, 2, 1 total 52 cards. The second argument is the
        // pile ID that the layout maps are keyed on.
        addPile(new SpiderettePile(cardDeck.deal(8), 1));
        addPile(new SpiderettePile(cardDeck.deal(8), 2));
        addPile(new SpiderettePile(cardDeck.deal(8), 3));
        addPile(new SpiderettePile(cardDeck.deal(7), 4));
        addPile(new SpiderettePile(cardDeck.deal(6), 5));
        addPile(new SpiderettePile(cardDeck.deal(5), 6));
        addPile(new SpiderettePile(cardDeck.deal(4), 7));
        addPile(new SpiderettePile(cardDeck.deal(3), 8));
        addPile(new SpiderettePile(cardDeck.deal(2), 9));
        addPile(new SpiderettePile(cardDeck.deal(1), 10));

        // lock tableau piles
        for (Pile pile : pileList) {
            // This loop runs before the discard pile exists, and it only touches piles whose type
            // is SPIDER.
            if (pile.getPileType() == Pile.PileType.SPIDER) {
                pile.setDrawLockCards(true);
                pile.setEmptyImage(111);
            }
        }
        // discard pile
        discardPile = (DiscardPile) new DiscardPile(null, 11).setCardValue(10);
        addPile(discardPile);
    }

    public SimpleSimonGame(final SimpleSimonGame game) {
        super(game);
        // Looks the pile up by ID in this instance, so the copy's field refers to the copy's own
        // discard pile. This relies on super(game) having built a pile with that ID.
        this.discardPile = (DiscardPile) getPile(game.discardPile.getPileID());
    }
}
