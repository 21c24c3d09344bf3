/*
 * Deals sixteen tableau piles (ids 3–18, 104 cards in total) and two discard piles (ids 1 and 2)
 * that start with no cards. Every pile is set to the PLAY action, which the no-argument
 * constructor binds to a OneTapHandler, so a tap on a pile is routed to that handler. The game is
 * won when emptyTableauCheck succeeds. The landscape and portrait map methods place each pile by
 * the id setupPiles gives it, sizing rows to hold the pile depths dealt there. Each map method
 * first calls setCardType, because the card sizes read afterwards depend on it.
 */
package com.telvorix.solitairesdk.games;

import com.lansano.otpublishers.headless.Internal.Helper.c_2;
import com.telvorix.solitairesdk.Grid;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.basegame.dealers.OneTapHandler;
import com.telvorix.solitairesdk.piles.BinaryGalaxyDiscardPile;
import com.telvorix.solitairesdk.piles.BinaryGalaxyPile;

import java.util.HashMap;

public class BinaryGalaxyGame extends SolitaireGame {

    /**
     * The PLAY handler is registered here because setupPiles tags every pile with PLAY, and taps
     * on those piles go to whatever handler is bound to that action.
     */
    public BinaryGalaxyGame() {
        super(2);
        registerActionHandler(SolitaireAction.GameAction.PLAY, new OneTapHandler());
    }
    @Override
    public boolean checkWinner() {
        return emptyTableauCheck();
    }

    /**
     * The control strip is hidden by default in both orientations; isPortrait is not consulted.
     */
    @Override
    public boolean defaultShowControlStrip(boolean isPortrait) {
        return false;
    }

    /**
     * Landscape uses a nine-column, three-row grid: the two discard piles on row y[0], piles 3–11
     * across all nine columns of y[1], and piles 12–18 on columns 1–7 of y[2], which leaves the
     * outer columns of that row empty.
     */
    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout solitaireLayout) {
        setCardType(8, solitaireLayout);

        final HashMap<Integer, MapPoint> map =
                new HashMap<>();
        // Side weights are only 0.2 strip thicknesses each, far less than the portrait weights,
        // leaving room for nine columns.
        final float tableauLeftWeight = .2F * solitaireLayout.getControlStripThickness();
        final float tableauRightWeight = .2F * solitaireLayout.getControlStripThickness();

        float topMargin = 0;
        final float bottomMargin = solitaireLayout.getyScale(17);
        final int yCardMax = solitaireLayout.getyScale(10);

        // Only layout code 3 adds the ad height to the 5-unit top margin; code 4 and all others
        // use the plain margin.
        switch (solitaireLayout.getLayout()) {
            case 3: //ad on top
                topMargin = solitaireLayout.getyScale(5) + solitaireLayout.getAdHeight();
                break;
            case 4:
            default:
                topMargin = solitaireLayout.getyScale(5);
                break;
        }

        final int[] x = c_2.i(
                c_2.h(9).
                        setTotalSize(solitaireLayout.getScreenWidth()),
                solitaireLayout.getCardWidth(),
                tableauLeftWeight,
                tableauRightWeight).
                setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS).get();
        // Each row is sized as one card plus five yCardMax steps, the same yCardMax later passed
        // as the fourth MapPoint argument of every tableau pile.
        final int[] y = c_2.j(c_2.h(3).setTotalSize(solitaireLayout.getScreenHeight()).
                        setDefaultObjectSize(yCardMax * 5 + solitaireLayout.getCardHeight()),
                0,
                solitaireLayout.getCardHeight(), topMargin, bottomMargin).
                setGridSpaceModifier(Grid.GridSpaceModifier.ALL_BOTTOM).get();
        // The half-gaps between columns 2–3 and 5–6 are found by int division before Math.round,
        // so an odd gap loses its half: with x[2] = 300 and x[3] = 455, oX12 is 77 and pile 1 sits
        // at 378, between columns 2 and 3. Pile 2 likewise sits between columns 5 and 6.
        final int oX12 = Math.round((x[3] - x[2]) / 2);
        final int oX13 = Math.round((x[6] - x[5]) / 2);

        map.put(1, new MapPoint(x[3] - oX12, y[0], 0, 0));
        map.put(2, new MapPoint(x[5] + oX13, y[0], 0, 0));

        map.put(3, new MapPoint(x[0], y[1], 0, yCardMax));
        map.put(4, new MapPoint(x[1], y[1], 0, yCardMax));
        map.put(5, new MapPoint(x[2], y[1], 0, yCardMax));
        map.put(6, new MapPoint(x[3], y[1], 0, yCardMax));
        map.put(7, new MapPoint(x[4], y[1], 0, yCardMax));
        map.put(8, new MapPoint(x[5], y[1], 0, yCardMax));
        map.put(9, new MapPoint(x[6], y[1], 0, yCardMax));
        map.put(10, new MapPoint(x[7], y[1], 0, yCardMax));
        map.put(11, new MapPoint(x[8], y[1], 0, yCardMax));

        map.put(12, new MapPoint(x[1], y[2], 0, yCardMax));
        map.put(13, new MapPoint(x[2], y[2], 0, yCardMax));
        map.put(14, new MapPoint(x[3], y[2], 0, yCardMax));
        map.put(15, new MapPoint(x[4], y[2], 0, yCardMax));
        map.put(16, new MapPoint(x[5], y[2], 0, yCardMax));
        map.put(17, new MapPoint(x[6], y[2], 0, yCardMax));
        map.put(18, new MapPoint(x[7], y[2], 0, yCardMax));

        return map;
    }

    /**
     * Portrait uses four rows. The two discard piles sit on row y[0] above columns 1 and 4 of the
     * six-column x1. A six-pile row y[1] uses x1, and two five-pile rows y[2] and y[3] use the
     * five-column x.
     */
    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout solitaireLayout) {
        setCardType(14, 0, solitaireLayout);

        HashMap<Integer, MapPoint> map =
                new HashMap<>();

        final float tableauLeftWeight = solitaireLayout.getControlStripThickness();
        final float tableauRightWeight = solitaireLayout.getControlStripThickness();
        // Row heights are a card plus a number of tiny steps (0.23 card height each), matched to
        // the deepest pile in the row. y[1] gets 6 steps because it holds the seven-card piles 12
        // and 13, y[2] gets 5 because its piles hold six cards, and y[3] gets 7 because it holds
        // the eight-card pile 15. With a 200 px card, tiny is 46 and these rows are 476, 430 and
        // 522 px.
        final int tiny = (int) (solitaireLayout.getCardHeight() * .23F);
        final int defaultObjectSize = tiny * 5 + solitaireLayout.getCardHeight();
        final int defaultObjectSize2 = tiny * 6 + solitaireLayout.getCardHeight();
        final int defaultObjectSize3 = tiny * 7 + solitaireLayout.getCardHeight();

        final int topMargin;
        final int bottomMargin;

        // Layout 5 reserves the ad height plus one text height on top and one strip thickness
        // below. Layout 6 uses one strip on top and half a strip below. Other codes use one strip
        // on top and one and a half below.
        switch (solitaireLayout.getLayout()) {
            case 5: // ad on top
                topMargin = (int)(solitaireLayout.getAdHeight() + solitaireLayout.getTextHeight());
                bottomMargin = (int) (solitaireLayout.getControlStripThickness() * 1.0F);
                break;
            case 6:
                topMargin = solitaireLayout.getControlStripThickness();
                bottomMargin = (int) (solitaireLayout.getControlStripThickness() * 0.5F);
                break;
            default:
                topMargin = solitaireLayout.getControlStripThickness();
                bottomMargin = (int) (solitaireLayout.getControlStripThickness() * 1.5F);
        }

        final int[] x = c_2.i(
                c_2.h(5).
                        setTotalSize(solitaireLayout.getScreenWidth()),
                solitaireLayout.getCardWidth(),
                tableauLeftWeight,
                tableauRightWeight).setGridSpaceModifier(Grid.GridSpaceModifier.EVEN).get();

        final int[] x1 = c_2.z(
                c_2.h(6).
                        setTotalSize(solitaireLayout.getScreenWidth()),
                solitaireLayout.getCardWidth(),
                tableauLeftWeight,
                tableauRightWeight,
                Grid.GridSpaceModifier.EVEN);

        // Row 0 keeps the default card-height size. The spaces at indices 1 and 2 are fixed at 0.3
        // card heights, which is 60 px for a 200 px card.
        final int[] y = c_2.h(4).
                setTotalSize(solitaireLayout.getScreenHeight()).
                setDefaultObjectSize(solitaireLayout.getCardHeight()).
                setObjectSize(1, defaultObjectSize2).
                setObjectSize(2, defaultObjectSize).
                setObjectSize(3, defaultObjectSize3).
                setLeftOrTopPadding(topMargin).setRightOrBottomPadding(bottomMargin).
                setSpaceModifier(1, Grid.MODIFIER.FIXED, solitaireLayout.getCardHeight() * 0.3F).
                setSpaceModifier(2, Grid.MODIFIER.FIXED, solitaireLayout.getCardHeight() * 0.3F).
                setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS).get();

        map.put(1, new MapPoint(x1[1], y[0], 0, 0));
        map.put(2, new MapPoint(x1[4], y[0], 0, 0));

        // Keys are not in column order. Piles 12 and 13 take the two middle slots of row y[1],
        // between 3–4 and 5–6. In row y[3], pile 16 comes before 15, which puts the eight-card
        // pile 15 in the centre column.
        map.put(3, new MapPoint(x1[0], y[1], 0, tiny));
        map.put(4, new MapPoint(x1[1], y[1], 0, tiny));
        map.put(12, new MapPoint(x1[2], y[1], 0, tiny));
        map.put(13, new MapPoint(x1[3], y[1], 0, tiny));
        map.put(5, new MapPoint(x1[4], y[1], 0, tiny));
        map.put(6, new MapPoint(x1[5], y[1], 0, tiny));

        map.put(7, new MapPoint(x[0], y[2], 0, tiny));
        map.put(8, new MapPoint(x[1], y[2], 0, tiny));
        map.put(9, new MapPoint(x[2], y[2], 0, tiny));
        map.put(10, new MapPoint(x[3], y[2], 0, tiny));
        map.put(11, new MapPoint(x[4], y[2], 0, tiny));

        map.put(14, new MapPoint(x[0], y[3], 0, tiny));
        map.put(16, new MapPoint(x[1], y[3], 0, tiny));
        map.put(15, new MapPoint(x[2], y[3], 0, tiny));
        map.put(17, new MapPoint(x[3], y[3], 0, tiny));
        map.put(18, new MapPoint(x[4], y[3], 0, tiny));

        return map;
    }

    @Override
    public SolitaireGame copy() {
        return new BinaryGalaxyGame(this);
    }

    @Override
    public void setupPiles() {

        // Discard piles 1 and 2 are created with a null card list. Only pile 2 turns off its
        // draw-card count and turns on the left-side variant.
        addPile(new BinaryGalaxyDiscardPile(null,
                1));
        addPile(new BinaryGalaxyDiscardPile(null,
                2)).setDrawCardCount(false).
                setDrawCardCountLeft(true);

        // Deal sizes are 6 for ids 3–11, 7 for ids 12–14 and 16–18, and 8 for id 15: 54 + 21 + 8 +
        // 21 = 104 cards, which matches the row depths the portrait map allows for.
        addPile(new BinaryGalaxyPile(cardDeck.deal(6),
                3));
        addPile(new BinaryGalaxyPile(cardDeck.deal(6),
                4));
        addPile(new BinaryGalaxyPile(cardDeck.deal(6),
                5));
        addPile(new BinaryGalaxyPile(cardDeck.deal(6),
                6));
        addPile(new BinaryGalaxyPile(cardDeck.deal(6),
                7));
        addPile(new BinaryGalaxyPile(cardDeck.deal(6),
                8));
        addPile(new BinaryGalaxyPile(cardDeck.deal(6),
                9));
        addPile(new BinaryGalaxyPile(cardDeck.deal(6),
                10));
        addPile(new BinaryGalaxyPile(cardDeck.deal(6),
                11));
        addPile(new BinaryGalaxyPile(cardDeck.deal(7),
                12));
        addPile(new BinaryGalaxyPile(cardDeck.deal(7),
                13));
        addPile(new BinaryGalaxyPile(cardDeck.deal(7),
                14));
        addPile(new BinaryGalaxyPile(cardDeck.deal(8),
                15));
        addPile(new BinaryGalaxyPile(cardDeck.deal(7),
                16));
        addPile(new BinaryGalaxyPile(cardDeck.deal(7),
                17));
        addPile(new BinaryGalaxyPile(cardDeck.deal(7),
                18));
        // Every pile, the discard piles included, is tagged with PLAY once all piles are added, so
        // taps on any of them reach the handler bound to PLAY.
        for (Pile pile : pileList) {
            pile.setSolitaireAction(SolitaireAction.GameAction.PLAY);
        }

    }

    /**
     * Used by copy(). It builds the new game from the source through the base-class copy
     * constructor only.
     */
    public BinaryGalaxyGame(BinaryGalaxyGame game) {
        super(game);
    }

    @Override
    public int helpPointer() {
        return 2130903078;
    }
}
