/*
 * Sets up a game with eight foundations (1-8), twenty one-card waste piles (9-28), an initially
 * empty dealt pile (29) and a stock (30). Deals go through a LockedDealer registered in the
 * constructor with the stock and dealt IDs, and playCompulsiveMoves refills an empty waste pile
 * from the stock, one pile per call. checkRules forbids waste-to-waste moves and leaves the rest
 * to the base class. Both map methods place every ID from 1 to 30; the portrait map builds its
 * rows with getPortYArray and switches to card type 0 when those rows come too close.
 */
package com.telvorix.solitairesdk.games;

import com.lansano.otpublishers.headless.Internal.Helper.c_2;
import com.telvorix.solitairesdk.Grid;
import com.telvorix.solitairesdk.PileFactory;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.basegame.dealers.LockedDealer;
import com.telvorix.solitairesdk.piles.DealtOnePile;
import com.telvorix.solitairesdk.piles.DealtPile;
import com.telvorix.solitairesdk.piles.FoundationPile;
import com.telvorix.solitairesdk.piles.UnDealtPile;
import com.telvorix.solitairesdk.piles.WastePile;

import java.util.HashMap;
import java.util.List;

public class ColoradoGame extends SolitaireGame {

    /**
     * Must match the IDs setupPiles gives the dealt and undealt piles, because the LockedDealer is
     * created with these constants.
     */
    public static final int DEALT_PILE_ID = 29;
    public static final int UNDEALT_PILE_ID = 30;
    /**
     * Assigned in setupPiles; the copy constructor rebinds both by ID, and playCompulsiveMoves
     * reads the stock through this field.
     */
    private UnDealtPile undealtPile;
    private DealtPile dealtPile;

    public ColoradoGame() {
        super(2);
        // Registered for the DEAL action, the same action setupPiles sets on the stock pile.
        registerActionHandler(SolitaireAction.GameAction.DEAL, new LockedDealer(UNDEALT_PILE_ID, DEALT_PILE_ID));
    }

    public ColoradoGame(ColoradoGame other) {
        super(other);
        // Rebinds the fields to the piles this game holds under the same IDs; a null field in
        // other throws a NullPointerException.
        undealtPile = (UnDealtPile) getPile(other.undealtPile.getPileID());
        dealtPile = (DealtPile) getPile(other.dealtPile.getPileID());
    }

    /**
     * Fills five rows and writes indices 0-4, so PORT_ROWS must be at least 5; the only caller
     * passes 5.
     */
    private int[] getPortYArray(SolitaireLayout layoutInfo, final int PORT_ROWS, SolitaireLayout.PortStyle style) {
        int[] yZones = new int[PORT_ROWS];
        final int STATS_HT = (int) layoutInfo.getPortraitTopMargin(layoutInfo.getLayout());
        int bottomFudge = (int) (2 * layoutInfo.getCardHeight());
        yZones[0] = STATS_HT;
        // Row 1 starts 1.6 card heights below row 0, and rows 2 and 3 each start 1.3 card heights
        // below the row before. With card height 100 and top margin 50 the rows are 50, 210, 340
        // and 470; the int casts truncate any fractions.
        yZones[1] = (int) (yZones[0] + layoutInfo.getCardHeight() + 0.60f * layoutInfo.getCardHeight());
        yZones[2] = (int) (yZones[1] + layoutInfo.getCardHeight() + 0.30f * layoutInfo.getCardHeight());
        yZones[3] = (int) (yZones[2] + layoutInfo.getCardHeight() + 0.30f * layoutInfo.getCardHeight());
        // The bottom row starts three card heights above the screen bottom: with screen height 900
        // and card height 100 it is 900 - 200 - 100 = 600.
        int bottomY = layoutInfo.getScreenHeight() - bottomFudge - layoutInfo.getCardHeight();
        // When that would be within one card height of the top it is set to 0, for example 350 -
        // 300 = 50 <= 100. The zone4sz check in getPortraitMap then sees a negative gap.
        if (bottomY <= layoutInfo.getCardHeight())
            bottomY = 0;
        yZones[4] = bottomY;
        return yZones;
    }

    @Override
    public boolean checkRules(Pile from, Pile to, List<Card> cards) {
        // Waste-to-waste moves are rejected before the base rules run; every other pair, including
        // waste onto a foundation, goes to super.checkRules.
        Pile.PileType fromType = from.getPileType();
        if (fromType == Pile.PileType.WASTE && to.getPileType() == Pile.PileType.WASTE)
            return false; // no moves between waste piles
        return super.checkRules(from, to, cards);
    }

    @Override
    public boolean checkWinner() {
        return fullTargetCheck();
    }

    @Override
    public SolitaireGame copy() {
        return new ColoradoGame(this);
    }

    @Override
    public int getDefaultStripPosition(SolitaireLayout layout) {
        // Mirror mode in landscape is tested first, so a mirrored landscape in layout 1 returns 3,
        // not 2.
        if (layout.isMirrorMode() && layout.isLandscape())
            return 3;
        if (layout.getLayout() == 1)
            return 2;
        return super.getDefaultStripPosition(layout);
    }

    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(final SolitaireLayout layoutInfo) {
        setCardType(8, layoutInfo);
        HashMap<Integer, MapPoint> map = new HashMap<>();

        float left = 1.7f * layoutInfo.getControlStripThickness();
        float right = 1.7f * layoutInfo.getControlStripThickness();
        float top, bottom;
        float betweenFixed;
        // GAP is added to the bottom margin for layouts 3 and 4 and also pushes the dealt and
        // undealt piles below row 3.
        final int GAP = layoutInfo.getyScale(10);
        switch (layoutInfo.getLayout()) {
            case 3:
                top = 0.10f * layoutInfo.getCardHeight() +
                        layoutInfo.getAdHeight();
                bottom = layoutInfo.getControlStripThickness() * 0.1f +
                        GAP;
                // betweenFixed is passed to setSpaceModifier for index 0 as a FIXED value; layouts
                // 3 and 4 use 0.15 card heights and the rest 0.5.
                betweenFixed = 0.15f * layoutInfo.getCardHeight();
                break;
            case 4:
                top = 0.1f * layoutInfo.getCardHeight();
                bottom = layoutInfo.getControlStripThickness() * 0.1f +
                        GAP;
                betweenFixed = 0.15f * layoutInfo.getCardHeight();
                break;
            default:
                top = 1.1f * layoutInfo.getTextHeight();
                bottom = 0.8f * layoutInfo.getControlStripThickness();
                betweenFixed = 0.5f * layoutInfo.getCardHeight();
                break;
        }

        final int[] xZones = c_2.i(c_2.h(8).setTotalSize(layoutInfo.getScreenWidth()), layoutInfo.getCardWidth(), left, right).
                setGridSpaceModifier(Grid.GridSpaceModifier.EVEN).get();

        final int[] yZones = c_2.i(c_2.h(4).setTotalSize(layoutInfo.getScreenHeight()), layoutInfo.getCardHeight(), top, bottom).
                setSpaceModifier(0, Grid.MODIFIER.FIXED, betweenFixed).
                setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS).get();

        // Every MapPoint in both maps gets zero for both spacing values.
        final int zero = 0;
        map.put(1, new MapPoint(xZones[0], yZones[0], zero, zero));
        map.put(2, new MapPoint(xZones[1], yZones[0], zero, zero));
        map.put(3, new MapPoint(xZones[2], yZones[0], zero, zero));
        map.put(4, new MapPoint(xZones[3], yZones[0], zero, zero));
        map.put(5, new MapPoint(xZones[4], yZones[0], zero, zero));
        map.put(6, new MapPoint(xZones[5], yZones[0], zero, zero));
        map.put(7, new MapPoint(xZones[6], yZones[0], zero, zero));
        map.put(8, new MapPoint(xZones[7], yZones[0], zero, zero));

        map.put(9, new MapPoint(xZones[0], yZones[1], zero, zero));
        map.put(10, new MapPoint(xZones[1], yZones[1], zero, zero));
        map.put(11, new MapPoint(xZones[2], yZones[1], zero, zero));
        map.put(12, new MapPoint(xZones[3], yZones[1], zero, zero));
        map.put(13, new MapPoint(xZones[4], yZones[1], zero, zero));
        map.put(14, new MapPoint(xZones[5], yZones[1], zero, zero));
        map.put(15, new MapPoint(xZones[6], yZones[1], zero, zero));
        map.put(16, new MapPoint(xZones[7], yZones[1], zero, zero));

        map.put(17, new MapPoint(xZones[0], yZones[2], zero, zero));
        map.put(18, new MapPoint(xZones[1], yZones[2], zero, zero));
        map.put(19, new MapPoint(xZones[2], yZones[2], zero, zero));
        map.put(20, new MapPoint(xZones[3], yZones[2], zero, zero));
        map.put(21, new MapPoint(xZones[4], yZones[2], zero, zero));
        map.put(22, new MapPoint(xZones[5], yZones[2], zero, zero));
        map.put(23, new MapPoint(xZones[6], yZones[2], zero, zero));
        map.put(24, new MapPoint(xZones[7], yZones[2], zero, zero));

        map.put(25, new MapPoint(xZones[0], yZones[3], zero, zero));
        map.put(26, new MapPoint(xZones[1], yZones[3], zero, zero));
        map.put(27, new MapPoint(xZones[2], yZones[3], zero, zero));
        map.put(28, new MapPoint(xZones[3], yZones[3], zero, zero));
        // Shifted down by GAP from row 3, so these two piles sit lower than waste piles 25-28 in
        // the same row.
        map.put(29, new MapPoint(xZones[6], yZones[3] + GAP, zero, zero));
        map.put(30, new MapPoint(xZones[7], yZones[3] + GAP, zero, zero));
        return map;
    }

    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout layoutInfo) {
        setCardType(8, layoutInfo);
        HashMap<Integer, MapPoint> map = new HashMap<>();

        float left = layoutInfo.getxScale(2);
        float right = layoutInfo.getxScale(2);
        final int zero = 0;
        // Uses this class's own row helper; index 4 is the stock row.
        int[] yZones = getPortYArray(layoutInfo, 5, SolitaireLayout.PortStyle.NORMAL);
        int zone1sz = yZones[1] - yZones[0], zone2sz = yZones[2] - yZones[1],
                zone3sz = yZones[3] - yZones[2], zone4sz = yZones[4] - yZones[3];
        // Rows 1-3 are fixed multiples of card height, so in practice the bottom gap decides: with
        // card height 100, rows 470 and 600 give 130 and pass, while a zeroed bottom row gives
        // -470 and sets card type 0. The rows are rebuilt once, and the second result is used
        // whatever its gaps.
        if (zone1sz <= 0.1f * layoutInfo.getCardHeight() ||
                zone2sz <= 0.05f * layoutInfo.getCardHeight() ||
                zone3sz <= 0.05f * layoutInfo.getCardHeight() ||
                zone4sz <= 0.05f * layoutInfo.getCardHeight()) {
            setCardType(8, 0, layoutInfo);
            yZones = getPortYArray(layoutInfo, 5, SolitaireLayout.PortStyle.NORMAL);
        }

        int xP = layoutInfo.getScreenWidth();
        int cardWidth = layoutInfo.getCardWidth();
        int[] xZones = calculateX(xP, cardWidth, 8, left, right);

        map.put(1, new MapPoint(xZones[0], yZones[0], zero, zero));
        map.put(2, new MapPoint(xZones[1], yZones[0], zero, zero));
        map.put(3, new MapPoint(xZones[2], yZones[0], zero, zero));
        map.put(4, new MapPoint(xZones[3], yZones[0], zero, zero));
        map.put(5, new MapPoint(xZones[4], yZones[0], zero, zero));
        map.put(6, new MapPoint(xZones[5], yZones[0], zero, zero));
        map.put(7, new MapPoint(xZones[6], yZones[0], zero, zero));
        map.put(8, new MapPoint(xZones[7], yZones[0], zero, zero));

        map.put(9, new MapPoint(xZones[0], yZones[1], zero, zero));
        map.put(10, new MapPoint(xZones[1], yZones[1], zero, zero));
        map.put(11, new MapPoint(xZones[2], yZones[1], zero, zero));
        map.put(12, new MapPoint(xZones[3], yZones[1], zero, zero));
        map.put(13, new MapPoint(xZones[4], yZones[1], zero, zero));
        map.put(14, new MapPoint(xZones[5], yZones[1], zero, zero));
        map.put(15, new MapPoint(xZones[6], yZones[1], zero, zero));
        map.put(16, new MapPoint(xZones[7], yZones[1], zero, zero));

        map.put(17, new MapPoint(xZones[0], yZones[2], zero, zero));
        map.put(18, new MapPoint(xZones[1], yZones[2], zero, zero));
        map.put(19, new MapPoint(xZones[2], yZones[2], zero, zero));
        map.put(20, new MapPoint(xZones[3], yZones[2], zero, zero));
        map.put(21, new MapPoint(xZones[4], yZones[2], zero, zero));
        map.put(22, new MapPoint(xZones[5], yZones[2], zero, zero));
        map.put(23, new MapPoint(xZones[6], yZones[2], zero, zero));
        map.put(24, new MapPoint(xZones[7], yZones[2], zero, zero));

        map.put(25, new MapPoint(xZones[0], yZones[3], zero, zero));
        map.put(26, new MapPoint(xZones[1], yZones[3], zero, zero));
        map.put(27, new MapPoint(xZones[2], yZones[3], zero, zero));
        map.put(28, new MapPoint(xZones[3], yZones[3], zero, zero));
        // The dealt and undealt piles sit in columns 5 and 6 of the bottom row here, not 6 and 7
        // as in the landscape map.
        map.put(29, new MapPoint(xZones[5], yZones[4], zero, zero));
        map.put(30, new MapPoint(xZones[6], yZones[4], zero, zero));
        return map;
    }

    @Override
    public boolean playCompulsiveMoves() {
        for (Pile pile : pileList) {
            if (pile.getPileType() == Pile.PileType.WASTE) {
                if (pile.size() == 0) {
                    if (undealtPile.size() > 0) {
                        addMove(pile, undealtPile, undealtPile.getLastCard(), true, true,
                                2);
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public void setupPiles() {
        // Foundations 1-4 are FoundationPile objects and 5-8 are KINGS_TARGET piles from
        // PileFactory, all created with null in place of a card.
        addPile(new FoundationPile(null, 1));
        addPile(new FoundationPile(null, 2));
        addPile(new FoundationPile(null, 3));
        addPile(new FoundationPile(null, 4));
        addPile(PileFactory.get(Pile.PileType.KINGS_TARGET, null, 5));
        addPile(PileFactory.get(Pile.PileType.KINGS_TARGET, null, 6));
        addPile(PileFactory.get(Pile.PileType.KINGS_TARGET, null, 7));
        addPile(PileFactory.get(Pile.PileType.KINGS_TARGET, null, 8));
        //other piles
        addPile(new WastePile(cardDeck.deal(1), 9));
        addPile(new WastePile(cardDeck.deal(1), 10));
        addPile(new WastePile(cardDeck.deal(1), 11));
        addPile(new WastePile(cardDeck.deal(1), 12));
        addPile(new WastePile(cardDeck.deal(1), 13));
        addPile(new WastePile(cardDeck.deal(1), 14));
        addPile(new WastePile(cardDeck.deal(1), 15));
        addPile(new WastePile(cardDeck.deal(1), 16));
        addPile(new WastePile(cardDeck.deal(1), 17));
        addPile(new WastePile(cardDeck.deal(1), 18));
        addPile(new WastePile(cardDeck.deal(1), 19));
        addPile(new WastePile(cardDeck.deal(1), 20));
        addPile(new WastePile(cardDeck.deal(1), 21));
        addPile(new WastePile(cardDeck.deal(1), 22));
        addPile(new WastePile(cardDeck.deal(1), 23));
        addPile(new WastePile(cardDeck.deal(1), 24));
        addPile(new WastePile(cardDeck.deal(1), 25));
        addPile(new WastePile(cardDeck.deal(1), 26));
        addPile(new WastePile(cardDeck.deal(1), 27));
        addPile(new WastePile(cardDeck.deal(1), 28));
        //dealt pile
        dealtPile = new DealtOnePile(null, 29);
        addPile(dealtPile);
        //undealt pile
        undealtPile = new UnDealtPile(cardDeck.deal(100), 30);
        undealtPile.setSolitaireAction(SolitaireAction.GameAction.DEAL);
        addPile(undealtPile);
    }

    @Override
    public int helpPointer() {
        return 2130903120;
    }

}
