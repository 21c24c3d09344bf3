/*
 * Sets up four LockedPile bases, each picked by suit 1 to 4 at rank 0 and paired with a
 * CalculationPile. It adds five SpacedWastePiles, a stock, a one-card dealt pile and a button
 * pile, and positions all of them by pile ID for landscape and portrait. The dealtPile and
 * unDealtPile fields are assigned in setupPiles. They are then used by dealToDealt, which
 * playCompulsiveMoves calls to refill an empty dealt pile from the stock, and by the copy
 * constructor. The game is won once every CalculationPile holds at least twelve cards.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitairesdk.R;
import com.lansano.otpublishers.headless.Internal.Helper.c_2;
import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.Grid;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.piles.ButtonPile;
import com.telvorix.solitairesdk.piles.CalculationPile;
import com.telvorix.solitairesdk.piles.DealtOnePile;
import com.telvorix.solitairesdk.piles.DealtPile;
import com.telvorix.solitairesdk.piles.LockedPile;
import com.telvorix.solitairesdk.piles.SpacedWastePile;
import com.telvorix.solitairesdk.piles.UnDealtPile;

import java.util.HashMap;

public class CalculationGame extends SolitaireGame {

    /**
     * Both fields are assigned in setupPiles. The copy constructor and dealToDealt dereference
     * them, so setupPiles must run first.
     */
    DealtPile dealtPile;
    UnDealtPile unDealtPile;

    @Override
    public boolean defaultShowControlStrip(SolitaireLayout layout) {
        // In landscape the strip is shown only when ads are used; in portrait it is always shown.
        if (layout.isLandscape()) {
            if (layout.isUseAds()) {
                return true;
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public int getDefaultStripPosition(SolitaireLayout layout) {
        // Mirror mode in landscape is checked first, so it yields 3 even when getLayout() is 1.
        if (layout.isMirrorMode() && layout.isLandscape()) {
            return 3;
        }
        if (layout.getLayout() == 1) {
            return 2;
        }

        return super.getDefaultStripPosition(layout);
    }

    @Override
    public void adjustHintWeight(Move move) {
        // Clears the duplicate-foundation flag on the weight of every hint move.
        move.getMoveWeight().setDuplicateFoundation(false);
    }

    public CalculationGame() {
        super();
    }


    public CalculationGame(CalculationGame game) {
        super(game);
        Pile temp;
        // Reads the source's pile IDs, so the source must already have run setupPiles. The piles
        // are then resolved through this game's getPile instead of copying the source's
        // references.
        temp = getPile(game.unDealtPile.getPileID());
        unDealtPile = (UnDealtPile) temp;
        temp = getPile(game.dealtPile.getPileID());
        dealtPile = (DealtPile) temp;
    }

    @Override
    public void setupPiles() {
        // IDs are laid out as follows: button 16, bases on odd IDs 1 to 7, and calculation piles
        // on even IDs 2 to 8, each with a second argument equal to the suit of the base before it.
        // Wastes take 9 to 13, the stock 14 and the dealt pile 15.
        ButtonPile btnPile = new ButtonPile(null, 16);
        btnPile.setBtnImage(124, this);
        addPile(btnPile);
        addPile(new LockedPile(cardDeck.getCardbySuitAndRank(1, 0), 1));
        addPile(new CalculationPile(null, 1, 2));
        addPile(new LockedPile(cardDeck.getCardbySuitAndRank(2, 0), 3));
        addPile(new CalculationPile(null, 2, 4));
        addPile(new LockedPile(cardDeck.getCardbySuitAndRank(3, 0), 5));
        addPile(new CalculationPile(null, 3, 6));
        addPile(new LockedPile(cardDeck.getCardbySuitAndRank(4, 0), 7));
        addPile(new CalculationPile(null, 4, 8));

        // The dealt pile starts with one card and the stock with 50. The base cards are picked by
        // suit and rank rather than dealt.
        addPile(dealtPile = new DealtOnePile(cardDeck.deal(1), 15));

        addPile(new SpacedWastePile(null, 9));
        addPile(new SpacedWastePile(null, 10));
        addPile(new SpacedWastePile(null, 11));
        addPile(new SpacedWastePile(null, 12));
        addPile(new SpacedWastePile(null, 13));

        addPile(unDealtPile = new UnDealtPile(cardDeck.deal(50), 14));
    }

    /**
     * Deals to the dealt pile if empty
     *
     * @return true if cards were dealt, false otherwise
     */
    private boolean dealToDealt() {
        // Moves only the stock's last card, so at most one card is dealt per call. An empty stock
        // returns false and leaves the dealt pile empty.
        if (dealtPile.size() == 0 && unDealtPile.size() > 0) {
            addMove(dealtPile, unDealtPile, unDealtPile.getLastCard(), true, true, 2);
            return true;
        }
        return false;
    }

    @Override
    public boolean checkWinner() {
        // Only CalculationPiles are tested. With the four set up here, a win needs 4 × 12 = 48
        // cards across them.
        for (Pile p : pileList) {
            if (p instanceof CalculationPile) {
                if (p.size() < 12)
                    return false;
            }
        }
        return true;
    }

    @Override
    public boolean playCompulsiveMoves() {
        // Refilling an empty dealt pile is the only compulsive move, and the return value reports
        // whether it was added.
        return dealToDealt();
    }

    /**
     * Rows start at the top margin, and each row sits one card height plus 20% padding below the
     * one before. The last row sits 1.5 strip thicknesses plus a card height above the bottom.
     * With margin 100, card height 150, screen height 1600 and strip 80, the rows are 100, 280,
     * 460, 640 and 1330. size must be at least 5.
     */
    private int[] getPortYArray(SolitaireLayout layout, int size, SolitaireLayout.PortStyle portStyle) {
        int[] yArray = new int[size];
        float portTop = layout.getPortraitTopMargin(layout.getLayout());
        int yHeight = (int) portTop;
        int yPadding = (int) (layout.getCardHeight() * 0.2f);
        int y1 = yHeight + layout.getCardHeight() + yPadding;
        int y2 = y1 + layout.getCardHeight() + yPadding;
        yArray[0] = yHeight;
        yArray[1] = y1;
        yArray[2] = y2;
        yArray[3] = y2 + layout.getCardHeight() + yPadding;
        yArray[4] = (int) (layout.getScreenHeight() - layout.getControlStripThickness() * 1.5f - layout.getCardHeight());
        return yArray;
    }

    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout layout) {

        // The card type argument depends only on whether ads are used.
        if (layout.isUseAds()) {
            setCardType(13, layout);
        } else {
            setCardType(6, layout);
        }

        HashMap<Integer, MapPoint> map = new HashMap<Integer, MapPoint>();

        int[] x, y;
        int xNudge = layout.getxScale(10);
        int yNudge = layout.getyScale(15);
        // Defaults scale with the strip and text heights. Layouts 4 and 3 replace them, and layout
        // 3 also adds the ad height to the top padding and sets score/time layout 28.
        float horPadding = 0.7f * layout.getControlStripThickness();
        float verPadding = 0.5f * layout.getControlStripThickness();
        float topPadding = 1.1f * layout.getTextHeight();
        float topBetween = 0.25f * layout.getTextHeight();
        int bottomCheese = layout.getyScale(0);
        switch (layout.getLayout()) {
            case 4:
                horPadding = 0.8f * layout.getControlStripThickness();
                verPadding = 0.2f * layout.getControlStripThickness();
                topPadding = 1.0f * layout.getyScale(1);
                topBetween = 0.4f * layout.getControlStripThickness();
                bottomCheese = layout.getyScale(10);
                break;
            case 3:
                horPadding = 0.8f * layout.getControlStripThickness();
                verPadding = 0.2f * layout.getControlStripThickness();
                topPadding = 1.0f * (layout.getAdHeight() + layout.getyScale(5));
                topBetween = 1.0f * layout.getyScale(2);
                bottomCheese = layout.getyScale(10);
                setScoreTimeLayout(28);
                break;
        }


        // Eight columns: bases at x[0], calculation piles at x[1], wastes at x[2] to x[6], and the
        // stock and dealt pile at x[7]. The space at index 1 gets a 2.0 multiplier.
        x = c_2.i(
                c_2.h(8).setTotalSize(layout.getScreenWidth()),
                layout.getCardWidth(), horPadding, verPadding).setSpaceModifier(1, Grid.MODIFIER.MULTIPLIER, 2.0f).setGridSpaceModifier(Grid.GridSpaceModifier.ALL_TOP).get();
        y = c_2.i(
                c_2.h(4).setTotalSize(layout.getScreenHeight()),
                layout.getCardHeight(), topPadding, topBetween).setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS).get();

        // Each base sits left of its calculation pile, one pair per row.
        map.put(1, new MapPoint(x[0], y[0], 0, 0));
        map.put(2, new MapPoint(x[1], y[0], 0, 0));
        map.put(3, new MapPoint(x[0], y[1], 0, 0));
        map.put(4, new MapPoint(x[1], y[1], 0, 0));
        map.put(5, new MapPoint(x[0], y[2], 0, 0));
        map.put(6, new MapPoint(x[1], y[2], 0, 0));
        map.put(7, new MapPoint(x[0], y[3], 0, 0));
        map.put(8, new MapPoint(x[1], y[3], 0, 0));

        // Waste piles pass yNudge as the fourth MapPoint argument, where every other pile passes
        // 0.
        map.put(9, new MapPoint(x[2], y[0], 0, yNudge));
        map.put(10, new MapPoint(x[3], y[0], 0, yNudge));
        map.put(11, new MapPoint(x[4], y[0], 0, yNudge));
        map.put(12, new MapPoint(x[5], y[0], 0, yNudge));
        map.put(13, new MapPoint(x[6], y[0], 0, yNudge));

        map.put(14, new MapPoint(x[7], y[3], 0, 0));
        // The dealt pile sits one row above the stock, raised by bottomCheese. That is
        // getyScale(0) unless layout 4 or 3 sets it to getyScale(10).
        map.put(15, new MapPoint(x[7], y[2] - bottomCheese, 0, 0));

        // The button sits just below row 2 at x[3], shifted left by xNudge, with a scaled 168 by
        // 70 size.
        MapPoint temp = new MapPoint(x[3] - xNudge, y[2] + layout.getCardHeight(), 0, 0);
        temp.setWidth(layout.getxScale(168));
        temp.setHeight(layout.getyScale(70));
        map.put(16, temp);


        return map;
    }

    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout layout) {
        setCardType(4, 0, layout);
        HashMap<Integer, MapPoint> map = new HashMap<Integer, MapPoint>();

        setScoreTimeLayout(2);

        float horPadding = layout.getxScale(9);
        float verPadding = layout.getxScale(2);
        int[] x;
        int[] y = getPortYArray(layout, 5, SolitaireLayout.PortStyle.NORMAL);
        int xNudge = layout.getxScale(7);
        int yNudge = layout.getyScale(15);

        // Measures the gaps between consecutive rows. With card height 150, the first three count
        // as too small at 7.5 or less, and the last at 30 or less.
        float yHeight = y[1] - y[0];
        float yPadding = y[2] - y[1];
        int extra = y[3] - y[2];
        int ultra = y[4] - y[3];
        if (yHeight <= (layout.getCardHeight() * 0.05f)
                || yPadding <= (layout.getCardHeight() * 0.05f)
                || extra <= (layout.getCardHeight() * 0.05f)
                || ultra <= (layout.getCardHeight() * 0.2f)) {
            setCardType(4, 0, layout);
            y = getPortYArray(layout, 5, SolitaireLayout.PortStyle.NORMAL);
        }

        x = calculateX(layout.getScreenWidth(), layout.getCardWidth(), 7, horPadding, verPadding);

        // Bases and calculation piles shift left by xNudge and keep the one-pair-per-row pattern
        // of landscape.
        map.put(1, new MapPoint(x[0] - xNudge, y[0], 0, 0));
        map.put(2, new MapPoint(x[1] - xNudge, y[0], 0, 0));
        map.put(3, new MapPoint(x[0] - xNudge, y[1], 0, 0));
        map.put(4, new MapPoint(x[1] - xNudge, y[1], 0, 0));
        map.put(5, new MapPoint(x[0] - xNudge, y[2], 0, 0));
        map.put(6, new MapPoint(x[1] - xNudge, y[2], 0, 0));
        map.put(7, new MapPoint(x[0] - xNudge, y[3], 0, 0));
        map.put(8, new MapPoint(x[1] - xNudge, y[3], 0, 0));

        map.put(9, new MapPoint(x[2], y[0], 0, yNudge));
        map.put(10, new MapPoint(x[3], y[0], 0, yNudge));
        map.put(11, new MapPoint(x[4], y[0], 0, yNudge));
        map.put(12, new MapPoint(x[5], y[0], 0, yNudge));
        map.put(13, new MapPoint(x[6], y[0], 0, yNudge));

        // The stock, the dealt pile (shifted right by xNudge) and the button share the bottom row
        // y[4].
        map.put(14, new MapPoint(x[0], y[4], 0, 0));
        map.put(15, new MapPoint(x[1] + xNudge, y[4], 0, 0));
        MapPoint temp = new MapPoint(x[3], y[4], 0, 0);
        temp.setWidth(layout.getxScale(168));
        temp.setHeight(layout.getyScale(70));
        map.put(16, temp);
        return map;
    }

    @Override
    public SolitaireGame copy() {
        return new CalculationGame(this);
    }


    @Override
    public int helpPointer() {
        return R.array.calculationinstructions;
    }
}
