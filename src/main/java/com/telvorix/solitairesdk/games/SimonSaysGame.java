/*
 * Runs a Simon Says game with eight tableau columns dealt face up (seven cards in each of the
 * first four, six in each of the last four), four discard piles and two free cells. The id
 * constants fix that order, setupPiles adds piles in it, and putCardsOnMap assigns map keys in the
 * same order, so these must change together. Both orientation maps build x and y grids and then
 * share putCardsOnMap. playCompulsiveMoves sends a long descending run from a spider-type pile to
 * an empty discard pile, and checkWinner passes once every non-discard pile is empty.
 */
package com.telvorix.solitairesdk.games;

import com.lansano.otpublishers.headless.Internal.Helper.c_2;
import com.telvorix.solitairesdk.Grid;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.basegame.scoring.ScoreManager;
import com.telvorix.solitairesdk.basegame.scoring.SpiderScoreManager;
import com.telvorix.solitairesdk.piles.DiscardPile;
import com.telvorix.solitairesdk.piles.SimonSaysPile;

import java.util.HashMap;

public class SimonSaysGame extends SolitaireGame {

    /**
     * With these values the ids are tableau 1–8, discard 9–12 and free cells 13–14. Each range is
     * derived from the one before it, so changing a count shifts every range after it.
     */
    static final int NUMBER_OF_DISCARD_PILES = 4;
    static final int NUMBER_OF_FREE_CELLS = 2;

    static final int GRID_HEIGHT = 2;
    static final int GRID_WIDTH = 8;

    static final int FIRST_TABLEAU_PILE_ID = 1;
    static final int LAST_TABLEAU_PILE_ID = FIRST_TABLEAU_PILE_ID + 7;
    static final int FIRST_DISCARD_PILE_ID = LAST_TABLEAU_PILE_ID + 1;
    static final int LAST_DISCARD_PILE_ID = FIRST_DISCARD_PILE_ID + NUMBER_OF_DISCARD_PILES - 1;
    static final int FIRST_FREE_CELL_PILE_ID = LAST_DISCARD_PILE_ID + 1;
    static final int LAST_FREE_CELL_PILE_ID = FIRST_FREE_CELL_PILE_ID + NUMBER_OF_FREE_CELLS - 1;

    public SimonSaysGame(SimonSaysGame solitaireGame) {
        super(solitaireGame);
    }

    public SimonSaysGame() {
    }

    /**
     * Fills the map in id order with one running counter. Ids 1–8 go across x[0]–x[7] on row y[1],
     * with pyramidPadding as the offset. Ids 9–12 go on row y[0] at x[4]–x[7], and ids 13–14 on
     * y[0] at x[1]–x[2]. The x array needs at least eight entries and y at least two.
     */
    private void putCardsOnMap(HashMap<Integer, MapPoint> mapPoint, int[] x, int[] y, int pyramidPadding) {

        int pileId = 1;
        for (int r = 0; r < GRID_WIDTH; r++) {
            mapPoint.put(pileId++, new MapPoint(x[r], y[1], 0, pyramidPadding));
        }

        for (int r = 0; r < NUMBER_OF_DISCARD_PILES; r++) {
            mapPoint.put(pileId++, new MapPoint(x[r + 4], y[0]));
        }


        for (int r = 0; r < NUMBER_OF_FREE_CELLS; r++) {
            mapPoint.put(pileId++, new MapPoint(x[r + 1], y[0]));
        }
    }

    @Override
    public boolean checkWinner() {
        // Cards on discard piles are ignored, so any card left on a tableau pile or free cell
        // makes this false. With no piles at all it returns true.
        boolean allEmpty = true;
        for (Pile pile : pileList) {
            if (pile.size() > 0 && !(pile instanceof DiscardPile)) {
                allEmpty = false;
            }
        }
        return allEmpty;
    }

    @Override
    public SolitaireGame copy() {
        return new SimonSaysGame(this);
    }

    @Override
    public ScoreManager createScoreManager() {
        return new SpiderScoreManager();
    }

    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(
            SolitaireLayout solitaireLayout) {
        float horizontalPadding, optimalWidthPadding, verticalSpacing, bottomSpacing;
        // With ads, this uses card type 13 and wide side margins, and adds the ad height to the
        // top spacing when the ad location is 0. Without ads, it uses card type 6 and takes its
        // margins from the control strip thickness and the text height.
        if (solitaireLayout.isUseAds()) {
            setCardType(13, solitaireLayout);
            optimalWidthPadding = solitaireLayout.getxScale(40);
            horizontalPadding = solitaireLayout.getxScale(6);
            bottomSpacing = solitaireLayout.getyScale(5);
            if (solitaireLayout.getAdLocation() == 0) {
                verticalSpacing = solitaireLayout.getAdHeight() + solitaireLayout.getyScale(5);
            } else {
                verticalSpacing = solitaireLayout.getyScale(5);
            }
        } else {
            setCardType(6, solitaireLayout);
            optimalWidthPadding = solitaireLayout.getControlStripThickness() * .1f;
            horizontalPadding = solitaireLayout.getControlStripThickness() * .1f;
            verticalSpacing = solitaireLayout.getTextHeight() * 1.1f;
            bottomSpacing = solitaireLayout.getControlStripThickness() * .2f;
        }

        // Eight evenly spaced columns, one per tableau pile. The top row reuses columns 1–2 and
        // 4–7.
        int[] x = c_2.i(c_2.h(8).setTotalSize(solitaireLayout.getScreenWidth()), solitaireLayout.getCardWidth(), optimalWidthPadding, horizontalPadding)
                .setGridSpaceModifier(Grid.GridSpaceModifier.EVEN)
                .get();

        // Two rows: y[0] holds the free cells and discards, and y[1] holds the tableau.
        int[] y = c_2.i(c_2.h(2).setTotalSize(solitaireLayout.getScreenHeight()), solitaireLayout.getCardHeight(), verticalSpacing, bottomSpacing)
                .setSpaceModifier(0, Grid.MODIFIER.FIXED, solitaireLayout.getCardHeight() * .1f)
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_BOTTOM)
                .get();

        HashMap<Integer, MapPoint> mapPoint = new HashMap<Integer, MapPoint>();

        putCardsOnMap(mapPoint, x, y, solitaireLayout.getyScale(19));

        return mapPoint;

    }

    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(
            SolitaireLayout solitaireLayout) {

        setCardType(5, solitaireLayout);
        float horizontalPadding = solitaireLayout.getxScale(2);
        float verticalSpacing = solitaireLayout.getTextHeight() * 1.1f, optimalVSpacing = solitaireLayout.getControlStripThickness() * 1.1f;
        int pyramidPadding;

        // With ads, the tableau offset is 19 y-scale units instead of 20. The ad height goes into
        // the top spacing when the ad location is 0, and into the bottom spacing otherwise.
        if (solitaireLayout.isUseAds()) {
            pyramidPadding = solitaireLayout.getyScale(19);
            if (solitaireLayout.getAdLocation() == 0) {
                verticalSpacing += (float) solitaireLayout.getAdHeight();
            } else {
                optimalVSpacing += (float) solitaireLayout.getAdHeight();
            }
        } else {
            pyramidPadding = solitaireLayout.getyScale(20);
        }
        // These grids span getHeight and getWidth rather than the screen sizes used in landscape.
        // The index-0 space is fixed at a fifth of a card height, against a tenth in landscape.
        int[] y = c_2.h(2).setDefaultObjectSize(solitaireLayout.getCardHeight())
                .setTotalSize(solitaireLayout.getHeight())
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_BOTTOM)
                .setLeftOrTopPadding(verticalSpacing)
                .setRightOrBottomPadding(optimalVSpacing)
                .setSpaceModifier(0, Grid.MODIFIER.FIXED, solitaireLayout.getCardHeight() / 5f)
                .get();

        int[] x = c_2.h(8).setDefaultObjectSize(solitaireLayout.getCardWidth())
                .setTotalSize(solitaireLayout.getWidth())
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS)
                .setLeftOrTopPadding(horizontalPadding)
                .setRightOrBottomPadding(horizontalPadding)
                .get();

        HashMap<Integer, MapPoint> mapPoint = new HashMap<Integer, MapPoint>();
        putCardsOnMap(mapPoint, x, y, pyramidPadding);
        return mapPoint;
    }

    @Override
    public boolean playCompulsiveMoves() {
        // Makes at most one move per call, returning true only when it made one.
        for (Pile pile : pileList) {
            if (pile.getPileType() == Pile.PileType.SPIDER) {
                int pileSize = pile.size();
                if (pileSize > 1) {
                    int suitRunSize = 0;
                    // Walks from the card below the top card down to the bottom, comparing each
                    // card with the one just above it. Face-down or locked cards, and pairs whose
                    // ranks don't step by exactly one, are skipped without resetting the count,
                    // and suits are not compared. Example: a 13-card pile running 13 down to 1
                    // from bottom to top matches at i = 11 through 0, so the count hits 12 at i =
                    // 0 and the move starts at the bottom card.
                    for (int i = pileSize - 2; i >= 0; i--) {
                        Card c = pile.getCardPile().get(i);
                        Card next = pile.getCardPile().get(i + 1);
                        if (!c.isFaceUp() || !c.isUnLocked()) {
                            continue;
                        }
                        if (c.getCardRank() != (next.getCardRank() + 1)) {
                            continue;
                        }

                        // A run of twelve descending cards goes to the first empty discard pile
                        if (++suitRunSize == 12) {
                            // The first empty discard pile in pileList order takes the run. If
                            // every discard pile holds cards, this pile gets no move, since the
                            // count then passes twelve and cannot equal it again.
                            for (Pile p : pileList) {
                                if (p instanceof DiscardPile) {
                                    if (p.size() == 0) {
                                        playSound(3);
                                        // After sound 3 plays, addMove receives the discard pile,
                                        // the source pile and the card at which the count reached
                                        // twelve.
                                        addMove(p, pile, c, false, true, 2);
                                        return true;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    @Override
    public void setupPiles() {
        // Ids 1–4 get seven cards each and ids 5–8 get six each, 52 cards in all.
        for (int i = FIRST_TABLEAU_PILE_ID; i < LAST_TABLEAU_PILE_ID - 3; i++) {
            addPile(new SimonSaysPile(cardDeck.deal(7), i));
        }

        for (int i = LAST_TABLEAU_PILE_ID - 3; i <= LAST_TABLEAU_PILE_ID; i++) {
            addPile(new SimonSaysPile(cardDeck.deal(6), i));
        }

        for (int i = FIRST_DISCARD_PILE_ID; i <= LAST_DISCARD_PILE_ID; i++) {
            // Discard piles start empty; card value 10 and empty image -1 are set on the pile that
            // addPile returns.
            addPile(new DiscardPile(null, i))
                    .setCardValue(10)
                    .setEmptyImage(-1);
        }

        for (int i = FIRST_FREE_CELL_PILE_ID; i <= LAST_FREE_CELL_PILE_ID; i++) {
            addPile(Pile.PileType.FREE_CELL, null, i);
        }

        // Turns every dealt card face up. playCompulsiveMoves skips face-down cards, so without
        // this step runs in the deal would never count.
        for (Pile p : pileList) {
            for (Card c : p.getCardPile()) {
                c.setFaceUp(true);
            }
        }
    }

    @Override
    public int helpPointer() {
        return 2130903322;
    }


}
