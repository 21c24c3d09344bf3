/*
 * Sets up a pyramid-style solitaire game. It deals 35 single-card tableau piles: a seven-row
 * pyramid numbered 1 to 28, plus a separate row of seven numbered 29 to 35. It also deals a
 * 30-card undealt stock, creates empty dealt, waste and discard piles, and places every pile for
 * landscape and portrait screens. The constructor wires a pairing move generator and DEAL/PLAY
 * handlers to the pile ids, and setupPiles tags each pile with the action its touch triggers. Both
 * map builders set the shared peakX/peakY anchor first and then derive every pyramid slot from it
 * through getPeakX and getPeakY; the copy constructor carries that anchor over.
 */
package com.telvorix.solitairesdk.games;

import static com.telvorix.solitairesdk.basegame.SolitaireAction.GameAction.DEAL;
import static com.telvorix.solitairesdk.basegame.SolitaireAction.GameAction.PLAY;

import com.lansano.otpublishers.headless.Internal.Helper.c_2;
import com.telvorix.solitairesdk.basegame.DealController;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.basegame.dealers.RankToPileHandler;
import com.telvorix.solitairesdk.basegame.dealers.WasteDealer;
import com.telvorix.solitairesdk.basegame.movegenerator.PairingMoveGenerator;
import com.telvorix.solitairesdk.piles.PyramidDealtPile;
import com.telvorix.solitairesdk.piles.PyramidDiscardPile;
import com.telvorix.solitairesdk.piles.PyramidPile;
import com.telvorix.solitairesdk.piles.UnDealtPile;

import java.util.HashMap;

/**
 * Extends the pyramid base class with this variant's pile ids, deal and play handlers, win test
 * and screen maps.
 */
public class PyramidBaseGame extends PyramidSolitaireGame {

    /**
     * Tableau piles use ids 1 to 35, so the four side piles take the next ids and every key in the
     * layout maps stays distinct.
     */
    public static final int UNDEALT_PILE_ID = 36;
    public static final int DEALT_PILE_ID = 37;
    public static final int WASTE_PILE_ID = 38;
    public static final int DISCARD_PILE_ID = 39;

    /**
     * Screen anchor of the top pyramid card. It is written by getLandscapeMap or getPortraitMap
     * and read by getPeakX/getPeakY, and it stays zero until one of the map builders runs.
     */
    int peakX, peakY;

    public PyramidBaseGame() {
        // The move generator is given only the discard pile id.
        setMoveGenerator(new PairingMoveGenerator(DISCARD_PILE_ID));
        // DEAL goes through a WasteDealer built with a DealController of 1 and the undealt, dealt
        // and waste ids, in that order.
        registerActionHandler(DEAL, new WasteDealer(new DealController(1),
                UNDEALT_PILE_ID, DEALT_PILE_ID, WASTE_PILE_ID));
        // PLAY is handled by a RankToPileHandler given 13 and the discard id; in setupPiles every
        // pile except the undealt stock is bound to PLAY.
        registerActionHandler(PLAY, new RankToPileHandler(13, DISCARD_PILE_ID));
    }

    @Override
    public boolean checkWinner() {
        // Only piles reporting PYRAMID type can block a win, and the dealt and waste piles are
        // skipped by identity, so cards left in them never stop the game being won.
        for (Pile p : pileList) {
            if (p.getPileType() == Pile.PileType.PYRAMID) {
                if (p != getPile(DEALT_PILE_ID) && p != getPile(WASTE_PILE_ID))
                    if (p.size() > 0)
                        return false;
            }
        }
        // Reached when no qualifying pile holds a card, which includes an empty pileList.
        return true;
    }

    @Override
    public SolitaireGame copy() {
        // Goes through the copy constructor so peakX/peakY are carried over along with whatever
        // the superclass copies.
        return new PyramidBaseGame(this);
    }

    // Offsets from the pyramid's peak by half card widths/heights per step
    private int getPeakX(SolitaireLayout layout, int scale, int dx) {
        // Each step is half a card width plus dx, multiplied by the signed column offset, and
        // cardWidth/2 uses integer division. Example: peakX 500, cardWidth 80, dx 5 gives 455 for
        // scale -1 and 545 for scale 1, so neighbours in a row (offsets two apart) sit 90 apart,
        // one card width plus 2*dx.
        return peakX + scale * (layout.getCardWidth() / 2 + dx);
    }

    private int getPeakY(SolitaireLayout layout, int scale, int dy) {
        // Each row step is half a card height minus dy, so with a positive dy a row overlaps the
        // one above, and a negative dy lengthens the step. Example: peakY 100, cardHeight 120, dy
        // 4, scale 2 gives 100 + 2*56 = 212.
        return peakY + scale * (layout.getCardHeight() / 2 - dy);
    }

    @Override
    public int getDefaultStripPosition(SolitaireLayout layout) {
        int layoutType = layout.getLayout();
        // Landscape mirror mode is tested first, so it wins over the layout type checks below.
        if (layout.isLandscape() && layout.isMirrorMode()) {
            return 3;
        }
        if (layoutType == 2 || layoutType == 5) {
            return 0;
        }
        if (layoutType == 6) {
            return 1;
        }
        // Every layout type not matched above falls back to 2.
        return 2;
    }

    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout layout) {
        // Called before any card width or height is read in this method.
        setCardType(12, layout);

        HashMap<Integer, MapPoint> map = new HashMap<>();

        // The result of c_2.c, given the layout, 2 and half the screen width, is stored in the
        // field because getPeakX reads it.
        peakX = c_2.c(layout, 2, layout.getScreenWidth() / 2);
        // Layout 3 anchors the pyramid at the ad height plus a scaled 5; every other layout uses
        // 1.1 times the text height, truncated to int.
        if (layout.getLayout() != 3) {
            peakY = (int) (layout.getTextHeight() * 1.1f);
        } else {
            peakY = layout.getAdHeight() + layout.getyScale(5);
        }

        int undealtX = layout.getxScale(370);
        int wasteX = layout.getxScale(380);
        int discardX = layout.getxScale(10);
        int wasteOffsetY = layout.getyScale(15);
        int wasteMarginY = layout.getyScale(10);

        // Extra per-step gaps, passed to getPeakX and getPeakY as dx and dy.
        int layerDX = layout.getxScale(5);
        int layerDY = layout.getxScale(4);

        // Row r (1 to 7) holds r piles at vertical multiplier r-1 and horizontal offsets -(r-1),
        // -(r-3) up to r-1, so each card is centred between the two cards above it. Ids run row by
        // row, left to right; for example, row 3 holds ids 4, 5 and 6 at offsets -2, 0 and 2.
        map.put(1, new MapPoint(peakX, peakY, 0, 0));
        map.put(2, new MapPoint(getPeakX(layout, -1, layerDX), getPeakY(layout, 1, layerDY), 0, 0));
        map.put(3, new MapPoint(getPeakX(layout, 1, layerDX), getPeakY(layout, 1, layerDY), 0, 0));
        map.put(4, new MapPoint(getPeakX(layout, -2, layerDX), getPeakY(layout, 2, layerDY), 0, 0));
        map.put(5, new MapPoint(getPeakX(layout, 0, layerDX), getPeakY(layout, 2, layerDY), 0, 0));
        map.put(6, new MapPoint(getPeakX(layout, 2, layerDX), getPeakY(layout, 2, layerDY), 0, 0));
        map.put(7, new MapPoint(getPeakX(layout, -3, layerDX), getPeakY(layout, 3, layerDY), 0, 0));
        map.put(8, new MapPoint(getPeakX(layout, -1, layerDX), getPeakY(layout, 3, layerDY), 0, 0));
        map.put(9, new MapPoint(getPeakX(layout, 1, layerDX), getPeakY(layout, 3, layerDY), 0, 0));
        map.put(10, new MapPoint(getPeakX(layout, 3, layerDX), getPeakY(layout, 3, layerDY), 0, 0));
        map.put(11, new MapPoint(getPeakX(layout, -4, layerDX), getPeakY(layout, 4, layerDY), 0, 0));
        map.put(12, new MapPoint(getPeakX(layout, -2, layerDX), getPeakY(layout, 4, layerDY), 0, 0));
        map.put(13, new MapPoint(getPeakX(layout, 0, layerDX), getPeakY(layout, 4, layerDY), 0, 0));
        map.put(14, new MapPoint(getPeakX(layout, 2, layerDX), getPeakY(layout, 4, layerDY), 0, 0));
        map.put(15, new MapPoint(getPeakX(layout, 4, layerDX), getPeakY(layout, 4, layerDY), 0, 0));
        map.put(16, new MapPoint(getPeakX(layout, -5, layerDX), getPeakY(layout, 5, layerDY), 0, 0));
        map.put(17, new MapPoint(getPeakX(layout, -3, layerDX), getPeakY(layout, 5, layerDY), 0, 0));
        map.put(18, new MapPoint(getPeakX(layout, -1, layerDX), getPeakY(layout, 5, layerDY), 0, 0));
        map.put(19, new MapPoint(getPeakX(layout, 1, layerDX), getPeakY(layout, 5, layerDY), 0, 0));
        map.put(20, new MapPoint(getPeakX(layout, 3, layerDX), getPeakY(layout, 5, layerDY), 0, 0));
        map.put(21, new MapPoint(getPeakX(layout, 5, layerDX), getPeakY(layout, 5, layerDY), 0, 0));
        map.put(22, new MapPoint(getPeakX(layout, -6, layerDX), getPeakY(layout, 6, layerDY), 0, 0));
        map.put(23, new MapPoint(getPeakX(layout, -4, layerDX), getPeakY(layout, 6, layerDY), 0, 0));
        map.put(24, new MapPoint(getPeakX(layout, -2, layerDX), getPeakY(layout, 6, layerDY), 0, 0));
        map.put(25, new MapPoint(getPeakX(layout, 0, layerDX), getPeakY(layout, 6, layerDY), 0, 0));
        map.put(26, new MapPoint(getPeakX(layout, 2, layerDX), getPeakY(layout, 6, layerDY), 0, 0));
        map.put(27, new MapPoint(getPeakX(layout, 4, layerDX), getPeakY(layout, 6, layerDY), 0, 0));
        map.put(28, new MapPoint(getPeakX(layout, 6, layerDX), getPeakY(layout, 6, layerDY), 0, 0));
        // Piles 29 to 35 reuse the bottom row's horizontal offsets but sit at multiplier 9,
        // leaving a gap below row 7, which uses multiplier 6.
        map.put(29, new MapPoint(getPeakX(layout, -6, layerDX), getPeakY(layout, 9, layerDY), 0, 0));
        map.put(30, new MapPoint(getPeakX(layout, -4, layerDX), getPeakY(layout, 9, layerDY), 0, 0));
        map.put(31, new MapPoint(getPeakX(layout, -2, layerDX), getPeakY(layout, 9, layerDY), 0, 0));
        map.put(32, new MapPoint(getPeakX(layout, 0, layerDX), getPeakY(layout, 9, layerDY), 0, 0));
        map.put(33, new MapPoint(getPeakX(layout, 2, layerDX), getPeakY(layout, 9, layerDY), 0, 0));
        map.put(34, new MapPoint(getPeakX(layout, 4, layerDX), getPeakY(layout, 9, layerDY), 0, 0));
        map.put(35, new MapPoint(getPeakX(layout, 6, layerDX), getPeakY(layout, 9, layerDY), 0, 0));

        // Side piles use absolute scaled x positions rather than pyramid offsets, and the stock,
        // dealt and discard piles share the peak's y.
        map.put(UNDEALT_PILE_ID, new MapPoint(undealtX, peakY, 0, 0));
        map.put(DEALT_PILE_ID, new MapPoint(layout.getCardWidth() + wasteX, peakY, 0, 0));
        // Waste sits one card height plus wasteOffsetY below the dealt pile. It is the only
        // landscape entry with a non-zero fourth MapPoint argument.
        map.put(WASTE_PILE_ID, new MapPoint(layout.getCardWidth() + wasteX, layout.getCardHeight() + peakY + wasteOffsetY, 0, wasteMarginY));
        map.put(DISCARD_PILE_ID, new MapPoint(discardX, peakY, 0, 0));

        return map;
    }

    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout layout) {
        // Portrait uses the three-argument setCardType with 4 and 0.
        setCardType(4, 0, layout);
        HashMap<Integer, MapPoint> map = new HashMap<>();

        peakX = c_2.c(layout, 2, layout.getScreenWidth() / 2);
        // The anchor's y comes from the portrait top margin for the current layout type, truncated
        // to int.
        peakY = (int) layout.getPortraitTopMargin(layout.getLayout());

        int discardMarginX = layout.getxScale(10);
        int wasteMarginX = layout.getxScale(10);

        int layerDX = layout.getxScale(1);
        // layerDY is scaled from -3, so whenever the scaled value is negative, getPeakY lengthens
        // each row step instead of shortening it.
        int layerDY = layout.getyScale(-3);

        map.put(1, new MapPoint(peakX, peakY, 0, 0));
        map.put(2, new MapPoint(getPeakX(layout, -1, layerDX), getPeakY(layout, 1, layerDY), 0, 0));
        map.put(3, new MapPoint(getPeakX(layout, 1, layerDX), getPeakY(layout, 1, layerDY), 0, 0));
        map.put(4, new MapPoint(getPeakX(layout, -2, layerDX), getPeakY(layout, 2, layerDY), 0, 0));
        map.put(5, new MapPoint(getPeakX(layout, 0, layerDX), getPeakY(layout, 2, layerDY), 0, 0));
        map.put(6, new MapPoint(getPeakX(layout, 2, layerDX), getPeakY(layout, 2, layerDY), 0, 0));
        map.put(7, new MapPoint(getPeakX(layout, -3, layerDX), getPeakY(layout, 3, layerDY), 0, 0));
        map.put(8, new MapPoint(getPeakX(layout, -1, layerDX), getPeakY(layout, 3, layerDY), 0, 0));
        map.put(9, new MapPoint(getPeakX(layout, 1, layerDX), getPeakY(layout, 3, layerDY), 0, 0));
        map.put(10, new MapPoint(getPeakX(layout, 3, layerDX), getPeakY(layout, 3, layerDY), 0, 0));
        map.put(11, new MapPoint(getPeakX(layout, -4, layerDX), getPeakY(layout, 4, layerDY), 0, 0));
        map.put(12, new MapPoint(getPeakX(layout, -2, layerDX), getPeakY(layout, 4, layerDY), 0, 0));
        map.put(13, new MapPoint(getPeakX(layout, 0, layerDX), getPeakY(layout, 4, layerDY), 0, 0));
        map.put(14, new MapPoint(getPeakX(layout, 2, layerDX), getPeakY(layout, 4, layerDY), 0, 0));
        map.put(15, new MapPoint(getPeakX(layout, 4, layerDX), getPeakY(layout, 4, layerDY), 0, 0));
        map.put(16, new MapPoint(getPeakX(layout, -5, layerDX), getPeakY(layout, 5, layerDY), 0, 0));
        map.put(17, new MapPoint(getPeakX(layout, -3, layerDX), getPeakY(layout, 5, layerDY), 0, 0));
        map.put(18, new MapPoint(getPeakX(layout, -1, layerDX), getPeakY(layout, 5, layerDY), 0, 0));
        map.put(19, new MapPoint(getPeakX(layout, 1, layerDX), getPeakY(layout, 5, layerDY), 0, 0));
        map.put(20, new MapPoint(getPeakX(layout, 3, layerDX), getPeakY(layout, 5, layerDY), 0, 0));
        map.put(21, new MapPoint(getPeakX(layout, 5, layerDX), getPeakY(layout, 5, layerDY), 0, 0));
        map.put(22, new MapPoint(getPeakX(layout, -6, layerDX), getPeakY(layout, 6, layerDY), 0, 0));
        map.put(23, new MapPoint(getPeakX(layout, -4, layerDX), getPeakY(layout, 6, layerDY), 0, 0));
        map.put(24, new MapPoint(getPeakX(layout, -2, layerDX), getPeakY(layout, 6, layerDY), 0, 0));
        map.put(25, new MapPoint(getPeakX(layout, 0, layerDX), getPeakY(layout, 6, layerDY), 0, 0));
        map.put(26, new MapPoint(getPeakX(layout, 2, layerDX), getPeakY(layout, 6, layerDY), 0, 0));
        map.put(27, new MapPoint(getPeakX(layout, 4, layerDX), getPeakY(layout, 6, layerDY), 0, 0));
        map.put(28, new MapPoint(getPeakX(layout, 6, layerDX), getPeakY(layout, 6, layerDY), 0, 0));
        // In portrait the separate row sits at multiplier 8, one step higher than in landscape.
        map.put(29, new MapPoint(getPeakX(layout, -6, layerDX), getPeakY(layout, 8, layerDY), 0, 0));
        map.put(30, new MapPoint(getPeakX(layout, -4, layerDX), getPeakY(layout, 8, layerDY), 0, 0));
        map.put(31, new MapPoint(getPeakX(layout, -2, layerDX), getPeakY(layout, 8, layerDY), 0, 0));
        map.put(32, new MapPoint(getPeakX(layout, 0, layerDX), getPeakY(layout, 8, layerDY), 0, 0));
        map.put(33, new MapPoint(getPeakX(layout, 2, layerDX), getPeakY(layout, 8, layerDY), 0, 0));
        map.put(34, new MapPoint(getPeakX(layout, 4, layerDX), getPeakY(layout, 8, layerDY), 0, 0));
        map.put(35, new MapPoint(getPeakX(layout, 6, layerDX), getPeakY(layout, 8, layerDY), 0, 0));

        // Stock and dealt piles sit below the separate row at multiplier 10, two columns either
        // side of centre. The waste starts at the far-left column two steps lower and carries
        // wasteMarginX as its third MapPoint argument, where landscape uses the fourth.
        map.put(UNDEALT_PILE_ID, new MapPoint(getPeakX(layout, -2, layerDX), getPeakY(layout, 10, layerDY), 0, 0));
        map.put(DEALT_PILE_ID, new MapPoint(getPeakX(layout, 2, layerDX), getPeakY(layout, 10, layerDY), 0, 0));
        map.put(WASTE_PILE_ID, new MapPoint(getPeakX(layout, -6, layerDX), getPeakY(layout, 12, layerDY), wasteMarginX, 0));

        // Discard is placed at a scaled x of 10 on the peak row, not by pyramid offset.
        map.put(DISCARD_PILE_ID, new MapPoint(discardMarginX, peakY, 0, 0));

        return map;
    }

    @Override
    public void setupPiles() {
        // Cards are drawn in id order, so pile 1 gets the first card from cardDeck. addTouchedPile
        // lists the two piles directly below: pile n in row r touches n+r and n+r+1. For example,
        // pile 5 in row 3 touches 8 and 9.
        addPile(new PyramidPile(cardDeck.deal(1), 1)).addTouchedPile(2, 3).setSolitaireAction(PLAY);
        addPile(new PyramidPile(cardDeck.deal(1), 2)).addTouchedPile(4, 5).setSolitaireAction(PLAY);
        addPile(new PyramidPile(cardDeck.deal(1), 3)).addTouchedPile(5, 6).setSolitaireAction(PLAY);
        addPile(new PyramidPile(cardDeck.deal(1), 4)).addTouchedPile(7, 8).setSolitaireAction(PLAY);
        addPile(new PyramidPile(cardDeck.deal(1), 5)).addTouchedPile(8, 9).setSolitaireAction(PLAY);
        addPile(new PyramidPile(cardDeck.deal(1), 6)).addTouchedPile(9, 10).setSolitaireAction(PLAY);
        addPile(new PyramidPile(cardDeck.deal(1), 7)).addTouchedPile(11, 12).setSolitaireAction(PLAY);
        addPile(new PyramidPile(cardDeck.deal(1), 8)).addTouchedPile(12, 13).setSolitaireAction(PLAY);
        addPile(new PyramidPile(cardDeck.deal(1), 9)).addTouchedPile(13, 14).setSolitaireAction(PLAY);
        addPile(new PyramidPile(cardDeck.deal(1), 10)).addTouchedPile(14, 15).setSolitaireAction(PLAY);
        addPile(new PyramidPile(cardDeck.deal(1), 11)).addTouchedPile(16, 17).setSolitaireAction(PLAY);
        addPile(new PyramidPile(cardDeck.deal(1), 12)).addTouchedPile(17, 18).setSolitaireAction(PLAY);
        addPile(new PyramidPile(cardDeck.deal(1), 13)).addTouchedPile(18, 19).setSolitaireAction(PLAY);
        addPile(new PyramidPile(cardDeck.deal(1), 14)).addTouchedPile(19, 20).setSolitaireAction(PLAY);
        addPile(new PyramidPile(cardDeck.deal(1), 15)).addTouchedPile(20, 21).setSolitaireAction(PLAY);
        addPile(new PyramidPile(cardDeck.deal(1), 16)).addTouchedPile(22, 23).setSolitaireAction(PLAY);
        addPile(new PyramidPile(cardDeck.deal(1), 17)).addTouchedPile(23, 24).setSolitaireAction(PLAY);
        addPile(new PyramidPile(cardDeck.deal(1), 18)).addTouchedPile(24, 25).setSolitaireAction(PLAY);
        addPile(new PyramidPile(cardDeck.deal(1), 19)).addTouchedPile(25, 26).setSolitaireAction(PLAY);
        addPile(new PyramidPile(cardDeck.deal(1), 20)).addTouchedPile(26, 27).setSolitaireAction(PLAY);
        addPile(new PyramidPile(cardDeck.deal(1), 21)).addTouchedPile(27, 28).setSolitaireAction(PLAY);
        // The bottom pyramid row (22 to 28) and the separate row (29 to 35) get no touched piles.
        addPile(new PyramidPile(cardDeck.deal(1), 22)).setSolitaireAction(PLAY);
        addPile(new PyramidPile(cardDeck.deal(1), 23)).setSolitaireAction(PLAY);
        addPile(new PyramidPile(cardDeck.deal(1), 24)).setSolitaireAction(PLAY);
        addPile(new PyramidPile(cardDeck.deal(1), 25)).setSolitaireAction(PLAY);
        addPile(new PyramidPile(cardDeck.deal(1), 26)).setSolitaireAction(PLAY);
        addPile(new PyramidPile(cardDeck.deal(1), 27)).setSolitaireAction(PLAY);
        addPile(new PyramidPile(cardDeck.deal(1), 28)).setSolitaireAction(PLAY);
        addPile(new PyramidPile(cardDeck.deal(1), 29)).setSolitaireAction(PLAY);
        addPile(new PyramidPile(cardDeck.deal(1), 30)).setSolitaireAction(PLAY);
        addPile(new PyramidPile(cardDeck.deal(1), 31)).setSolitaireAction(PLAY);
        addPile(new PyramidPile(cardDeck.deal(1), 32)).setSolitaireAction(PLAY);
        addPile(new PyramidPile(cardDeck.deal(1), 33)).setSolitaireAction(PLAY);
        addPile(new PyramidPile(cardDeck.deal(1), 34)).setSolitaireAction(PLAY);
        addPile(new PyramidPile(cardDeck.deal(1), 35)).setSolitaireAction(PLAY);

        // The stock takes the next 30 cards after the 35 tableau cards and is the only pile bound
        // to DEAL.
        addPile(new UnDealtPile(cardDeck.deal(30), UNDEALT_PILE_ID)).setSolitaireAction(DEAL);
        // Dealt and waste start with a null card list and are bound to PLAY, so touching them goes
        // to the same handler as the tableau.
        addPile(new PyramidDealtPile(null, DEALT_PILE_ID)).setSolitaireAction(PLAY);
        addPile(new PyramidDealtPile(null, WASTE_PILE_ID)).setSolitaireAction(PLAY);

        // Discard starts empty, and setCardValue(10) is applied only to this pile.
        addPile(new PyramidDiscardPile(null, DISCARD_PILE_ID)).setSolitaireAction(PLAY).setCardValue(10);
    }

    @Override
    public int helpPointer() {
        return 2130903285;
    }

    /**
     * Copies the anchor so the layout helpers on the copy give the same positions without
     * rerunning a map builder; the superclass constructor copies the rest.
     */
    public PyramidBaseGame(PyramidBaseGame copy) {
        super(copy);
        peakX = copy.peakX;
        peakY = copy.peakY;
    }
}
