/*
 * Sets up a Waning Moon game: eight foundations numbered 1 to 8, thirteen WaningMoonPile tableau
 * piles numbered 9 to 21, and a dealt pile and undealt stock at IDs 22 and 23. setupPiles deals
 * the cards. The two layout methods place the same IDs, using a nine-column grid in landscape and
 * an eight- or seven-column grid in portrait. The game is won by the base class's full-target
 * check. AutoPlay is limited to the waning and dealt pile types, and isCardNeeded passes the card
 * to an AutoPlay rule.
 */
package com.telvorix.solitairesdk.games;

import com.lansano.otpublishers.headless.Internal.Helper.c_2;
import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.Grid;
import com.telvorix.solitairesdk.basegame.AutoPlay;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.basegame.dealers.SimpleDealer;
import com.telvorix.solitairesdk.piles.DealtOnePile;
import com.telvorix.solitairesdk.piles.FoundationPile;
import com.telvorix.solitairesdk.piles.UnDealtPile;
import com.telvorix.solitairesdk.piles.WaningMoonPile;

import java.util.ArrayList;
import java.util.HashMap;

public class WaningMoonGame extends SolitaireGame {
    /**
     * SimpleDealer is built with these two IDs, and both layout maps key on them. Changing either
     * ID means changing every use.
     */
    private static final int DEALT_PILE_ID = 22;
    private static final int UNDEALT_PILE_ID = 23;
    /**
     * AutoPlay only looks at piles of these two types, so foundations are never a source.
     */
    static final Pile.PileType[] AUTOPLAY_PILE_TYPES = {Pile.PileType.WANING, Pile.PileType.DEALT_PILE};

    public WaningMoonGame() {
        // Passes 2 to the base constructor. The SimpleDealer moves cards from the pile with
        // UNDEALT_PILE_ID to the one with DEALT_PILE_ID.
        super(2);
        setDealer(new SimpleDealer(UNDEALT_PILE_ID, DEALT_PILE_ID));
    }

    @Override
    public void autoPlay(ArrayList<Move> moveArray) {
        AutoPlay.autoPlay(this, moveArray, AUTOPLAY_PILE_TYPES);
    }

    @Override
    public boolean checkWinner() {
        return fullTargetCheck();
    }

    @Override
    public SolitaireGame copy() {
        return new WaningMoonGame(this);
    }

    public WaningMoonGame(WaningMoonGame waningMoonGame) {
        super(waningMoonGame);
    }

    @Override
    public boolean defaultShowControlStrip(SolitaireLayout layout) {
        // The control strip is hidden only in landscape with ads on. Portrait, and landscape
        // without ads, both return true.
        return !layout.isLandscape() || !layout.isUseAds();
    }

    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout layout) {
        setCardType(7, layout);
        HashMap<Integer, MapPoint> items = new HashMap<>();

        final float lpad = layout.getxScale(1);
        final float rpad = layout.getxScale(1);

        final int foundOff = layout.getyScale(11);
        // Both offsets scale with card height. With a height of 100, the dealt pile sits 160 above
        // the last row and the undealt stock sits 20 above it.
        final int overUnder = (int) (layout.getCardHeight() * 1.6f);
        final int dealtOffset = (int) (layout.getCardHeight() * .2f);

        final float tpad, bpad;
        // Layout 3 makes room for the ad at the top. Layout 4 uses fixed scaled margins. All other
        // layouts pad the top by 1.1 text heights and the bottom by the control strip.
        switch (layout.getLayout()) {
            case 3:
                tpad = layout.getyScale(5) + layout.getAdHeight();
                bpad = layout.getyScale(10);
                break;
            case 4:
                tpad = layout.getyScale(10);
                bpad = layout.getyScale(5);
                break;
            default:
                tpad = layout.getTextHeight() * 1.1f;
                bpad = layout.getControlStripThickness();
                break;
        }

        Grid tableau = c_2.h(9).setTotalSize(layout.getScreenWidth());
        // The gaps at indices 0 and 7 are doubled, which separates the foundation columns 0 and 8
        // from the seven tableau columns between them.
        int[] xOff = c_2.i(tableau, layout.getCardWidth(), lpad, rpad)
                .setSpaceModifier(0, Grid.MODIFIER.MULTIPLIER, 2.0f)
                .setSpaceModifier(7, Grid.MODIFIER.MULTIPLIER, 2.0f)
                .setGridSpaceModifier(Grid.GridSpaceModifier.EVEN).get();

        Grid vertical = c_2.h(4).setTotalSize(layout.getScreenHeight());
        int[] yOff = c_2.i(vertical, layout.getCardHeight(), tpad, bpad)
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS).get();
        // The same left3row value is passed to each of the seven c_2.k calls below.
        final int left3row = yOff[2] - layout.getyScale(5);

        // Foundations 1 to 4 fill the left column and 5 to 8 fill the right column, one per row.
        items.put(1, new MapPoint(xOff[0], yOff[0]));
        items.put(2, new MapPoint(xOff[0], yOff[1]));
        items.put(3, new MapPoint(xOff[0], yOff[2]));
        items.put(4, new MapPoint(xOff[0], yOff[3]));

        items.put(5, new MapPoint(xOff[8], yOff[0]));
        items.put(6, new MapPoint(xOff[8], yOff[1]));
        items.put(7, new MapPoint(xOff[8], yOff[2]));
        items.put(8, new MapPoint(xOff[8], yOff[3]));

        int n = 9;
        n = c_2.k(new MapPoint(xOff[1], yOff[0], 0, foundOff), left3row, items, n, 10);
        n = c_2.k(new MapPoint(xOff[2], yOff[0], 0, foundOff), left3row, items, n, 11);
        n = c_2.k(new MapPoint(xOff[3], yOff[0], 0, foundOff), left3row, items, n, 12);
        n = c_2.k(new MapPoint(xOff[4], yOff[0], 0, foundOff), left3row, items, n, 13);
        n = c_2.k(new MapPoint(xOff[5], yOff[0], 0, foundOff), left3row, items, n, 14);
        n = c_2.k(new MapPoint(xOff[6], yOff[0], 0, foundOff), left3row, items, n, 15);
        n = c_2.k(new MapPoint(xOff[7], yOff[0], 0, foundOff), left3row, items, n, 16);
        items.put(n, new MapPoint(xOff[2], yOff[2], 0, foundOff));
        // Piles 17 to 21 take columns 3 to 7 of row 2. The entry just before them, keyed by n,
        // takes column 2.
        items.put(17, new MapPoint(xOff[3], yOff[2], 0, foundOff));
        items.put(18, new MapPoint(xOff[4], yOff[2], 0, foundOff));
        items.put(19, new MapPoint(xOff[5], yOff[2], 0, foundOff));
        items.put(20, new MapPoint(xOff[6], yOff[2], 0, foundOff));
        items.put(21, new MapPoint(xOff[7], yOff[2], 0, foundOff));

        // The dealt pile and undealt stock share column 1, both placed relative to the last row.
        items.put(DEALT_PILE_ID, new MapPoint(xOff[1], yOff[3] - overUnder));
        items.put(UNDEALT_PILE_ID, new MapPoint(xOff[1], yOff[3] - dealtOffset));

        return items;
    }

    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout layout) {
        setCardType(5, 0, layout);
        HashMap<Integer, MapPoint> items = new HashMap<>();

        final float lpad = layout.getxScale(5);
        final float rpad = layout.getxScale(5);
        final int foundOff = layout.getyScale(15);
        final int overUnder = (int) (layout.getCardHeight() * 1.3f);

        // Rows 1 and 2 hold the tableau. Each is sized as a card height plus twice foundOff, and
        // the gaps at those indices are multiplied by 4.
        Grid vertical = c_2.h(4).setTotalSize(layout.getScreenHeight())
                .setDefaultObjectSize(layout.getCardHeight())
                .setObjectSize(1, layout.getCardHeight() + (foundOff * 2))
                .setObjectSize(2, layout.getCardHeight() + (foundOff * 2))
                .setLeftOrTopPadding((int) layout.getPortraitTopMargin(layout.getLayout()))
                .setRightOrBottomPadding((int) (layout.getControlStripThickness() * 1.5f))
                .setSpaceModifier(1, Grid.MODIFIER.MULTIPLIER, 4)
                .setSpaceModifier(2, Grid.MODIFIER.MULTIPLIER, 4)
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS);
        int[] yOff = vertical.get();

        // Eight columns place the foundations. The tableau and the deal piles use a separate
        // seven-column set, xOffMin, built with the same padding.
        int[] xOff = calculateX(layout.getScreenWidth(), layout.getCardWidth(), 8, lpad, rpad);
        int[] xOffMin = calculateX(layout.getScreenWidth(), layout.getCardWidth(), 7, lpad, rpad);
        // left3row sits 10 y-scale units above row 2, twice the 5-unit lift used in landscape.
        final int left3row = yOff[2] - layout.getyScale(10);

        items.put(1, new MapPoint(xOff[0], yOff[0]));
        items.put(2, new MapPoint(xOff[1], yOff[0]));
        items.put(3, new MapPoint(xOff[2], yOff[0]));
        items.put(4, new MapPoint(xOff[3], yOff[0]));
        items.put(5, new MapPoint(xOff[4], yOff[0]));
        items.put(6, new MapPoint(xOff[5], yOff[0]));
        items.put(7, new MapPoint(xOff[6], yOff[0]));
        items.put(8, new MapPoint(xOff[7], yOff[0]));

        int n = 9;
        n = c_2.k(new MapPoint(xOffMin[0], yOff[1], 0, foundOff), left3row, items, n, 10);
        n = c_2.k(new MapPoint(xOffMin[1], yOff[1], 0, foundOff), left3row, items, n, 11);
        n = c_2.k(new MapPoint(xOffMin[2], yOff[1], 0, foundOff), left3row, items, n, 12);
        n = c_2.k(new MapPoint(xOffMin[3], yOff[1], 0, foundOff), left3row, items, n, 13);
        n = c_2.k(new MapPoint(xOffMin[4], yOff[1], 0, foundOff), left3row, items, n, 14);
        n = c_2.k(new MapPoint(xOffMin[5], yOff[1], 0, foundOff), left3row, items, n, 15);
        n = c_2.k(new MapPoint(xOffMin[6], yOff[1], 0, foundOff), left3row, items, n, 16);
        items.put(n, new MapPoint(xOffMin[1], yOff[2], 0, foundOff));
        items.put(17, new MapPoint(xOffMin[2], yOff[2], 0, foundOff));
        items.put(18, new MapPoint(xOffMin[3], yOff[2], 0, foundOff));
        items.put(19, new MapPoint(xOffMin[4], yOff[2], 0, foundOff));
        items.put(20, new MapPoint(xOffMin[5], yOff[2], 0, foundOff));
        items.put(21, new MapPoint(xOffMin[6], yOff[2], 0, foundOff));

        // The dealt pile sits 1.3 card heights above the undealt stock, which is at the last row
        // in column 0.
        items.put(DEALT_PILE_ID, new MapPoint(xOffMin[0], yOff[3] - overUnder));
        items.put(UNDEALT_PILE_ID, new MapPoint(xOffMin[0], yOff[3]));

        return items;
    }

    @Override
    public boolean isCardNeeded(Card card) {
        // Delegates to an AutoPlay rule, passing this game, the card and the value 4.
        return AutoPlay.goodMoveBaseOrBasePlusOneRankUpSuitAlternate(this, card, 4);
    }

    @Override
    public void setupPiles() {
        addPile(new FoundationPile(null, 1));
        addPile(new FoundationPile(null, 2));
        addPile(new FoundationPile(null, 3));
        addPile(new FoundationPile(null, 4));
        addPile(new FoundationPile(null, 5));
        addPile(new FoundationPile(null, 6));
        addPile(new FoundationPile(null, 7));
        addPile(new FoundationPile(null, 8));

        // This loop runs before any tableau pile is added, so it only visits the eight
        // foundations. It turns off the unique-suit rule on each one.
        for (Pile p : pileList) {
            if (p.getPileType() == Pile.PileType.FOUNDATION_PILE) {
                ((FoundationPile) p).setUniqueSuit(false);
            }
        }

        // Thirteen piles get 3 cards each, 39 in all, in ID order.
        addPile(new WaningMoonPile(cardDeck.deal(3), 9));
        addPile(new WaningMoonPile(cardDeck.deal(3), 10));
        addPile(new WaningMoonPile(cardDeck.deal(3), 11));
        addPile(new WaningMoonPile(cardDeck.deal(3), 12));
        addPile(new WaningMoonPile(cardDeck.deal(3), 13));
        addPile(new WaningMoonPile(cardDeck.deal(3), 14));
        addPile(new WaningMoonPile(cardDeck.deal(3), 15));
        addPile(new WaningMoonPile(cardDeck.deal(3), 16));
        addPile(new WaningMoonPile(cardDeck.deal(3), 17));
        addPile(new WaningMoonPile(cardDeck.deal(3), 18));
        addPile(new WaningMoonPile(cardDeck.deal(3), 19));
        addPile(new WaningMoonPile(cardDeck.deal(3), 20));
        addPile(new WaningMoonPile(cardDeck.deal(3), 21));

        // After the 39 tableau cards, one card is dealt face up to the dealt pile. The stock is
        // dealt last with a request for 100 cards and carries the DEAL action.
        addPile(new DealtOnePile(cardDeck.deal(1), DEALT_PILE_ID));
        addPile(new UnDealtPile(cardDeck.deal(100), UNDEALT_PILE_ID)).setSolitaireAction(SolitaireAction.GameAction.DEAL);
    }

    @Override
    public int helpPointer() {
        return 2130903374;
    }
}
