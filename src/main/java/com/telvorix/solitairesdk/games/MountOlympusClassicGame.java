/*
 * Sets up a two-deck-style Mount Olympus layout of 26 numbered piles and says where each pile sits
 * on screen. setupPiles creates piles with ids 1 to 26: eight OddFoundationPile (ids 1–8), eight
 * EvenFoundationPile (ids 9–16), nine MountOlympusClassicPile (ids 17–25, one dealt card each) and
 * the undealt stock (id 26). getLandscapeMap and getPortraitMap return maps keyed by those same
 * ids, so a pile id must match between setupPiles and both maps for it to be placed. Both map
 * methods set the card type on the layout before they read any card size from it.
 */
package com.telvorix.solitairesdk.games;

import com.lansano.otpublishers.headless.Internal.Helper.c_2;
import com.telvorix.solitairesdk.Grid;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.piles.EvenFoundationPile;
import com.telvorix.solitairesdk.piles.MountOlympusClassicPile;
import com.telvorix.solitairesdk.piles.OddFoundationPile;
import com.telvorix.solitairesdk.piles.UnDealtPile;

import java.util.HashMap;

public class MountOlympusClassicGame extends MountOlympusGame {

    public MountOlympusClassicGame() {
        super();
    }

    /**
     * Copy constructor; all state copying is left to the superclass, as this class adds no fields
     * of its own.
     */
    public MountOlympusClassicGame(MountOlympusClassicGame game) {
        super(game);
    }

    /**
     * Builds the copy through the copy constructor, so the result keeps this subclass's runtime
     * type rather than that of the superclass.
     */
    @Override
    public SolitaireGame copy() {
        return new MountOlympusClassicGame(this);
    }

    /**
     * Checks run in order, so the first match wins: a landscape, mirror-mode layout with ads gives
     * 3 even when its layout type is 3, 4 or 6. Otherwise type 3 or 4 gives 2, type 6 gives 1, and
     * any other type gives 0. For example, type 6 in portrait without ads returns 1.
     */
    @Override
    public int getDefaultStripPosition(SolitaireLayout layout) {
        final int layoutType = layout.getLayout();
        if (layout.isLandscape() && layout.isMirrorMode() && layout.isUseAds()) {
            return 3;
        } else if (layoutType == 3 || layoutType == 4) {
            return 2;
        }
        if (layoutType == 6) {
            return 1;
        }
        return 0;
    }

    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout layout) {
        // With ads the card type is 21, otherwise 8. This runs before the grids are built because
        // the grids read the card width and height from the layout.
        if (layout.isUseAds()) {
            setCardType(21, layout);
        } else {
            setCardType(8, layout);
        }
        final HashMap<Integer, MapPoint> map = new HashMap<>();
        final float controlStrip = layout.getControlStripThickness();
        final float smallSpace = layout.getControlStripThickness() * 0.1f;

        final float topPadding;
        final float leftPadding;
        final int layoutType = layout.getLayout();
        // Layout types 3 and 4 move the board right by 1.2 strip thicknesses. Type 3 also drops it
        // below the ad height, while type 4 starts at the top. Any other type uses a small left
        // margin and starts just below the text height.
        switch (layoutType) {
            case 3:
                topPadding = layout.getAdHeight();
                leftPadding = layout.getControlStripThickness() * 1.2f;
                break;
            case 4:
                topPadding = 0;
                leftPadding = layout.getControlStripThickness() * 1.2f;
                break;
            default:
                topPadding = layout.getTextHeight() * 1.1f;
                leftPadding = layout.getControlStripThickness() * 0.1f;
        }

        // Twelve evenly spaced columns carry the foundations; the tableau uses a separate
        // eleven-column grid so that its pyramid can sit centred on odd columns.
        final Grid cards = c_2.i(c_2.h(12).setTotalSize(layout.getScreenWidth()), layout.getCardWidth(), leftPadding, smallSpace)
                .setGridSpaceModifier(Grid.GridSpaceModifier.EVEN);
        final Grid discard = c_2.h(11)
                .setTotalSize(layout.getScreenWidth())
                .setDefaultObjectSize(layout.getCardWidth())
                .setLeftOrTopPadding(leftPadding)
                .setRightOrBottomPadding(smallSpace)
                .setGridSpaceModifier(Grid.GridSpaceModifier.EVEN);
        // The four rows span the screen height, ending above a bottom margin of one control-strip
        // thickness.
        final Grid verticalGrid = c_2.h(4)
                .setTotalSize(layout.getScreenHeight())
                .setDefaultObjectSize(layout.getCardHeight())
                .setLeftOrTopPadding(topPadding)
                .setRightOrBottomPadding(controlStrip)
                .setGridSpaceModifier(Grid.GridSpaceModifier.EVEN);

        final int[] cGrid = cards.get();
        final int[] dGrid = discard.get();
        final int[] vGrid = verticalGrid.get();
        // vertical step for the staggered foundation rows
        final int h4 = (vGrid[1] - vGrid[0]) / 5;
        // Piles 1, 9 and 10 stand in column 0 and piles 7, 8 and 16 in column 11, on rows 1 to 3.
        // The other foundations alternate across columns 1 to 10: the odd piles 2–6 sit at offsets
        // 4, 2, 0, 1, 3 and the even piles 11–15 at offsets 3, 1, 0, 2, 4, which forms a zigzag
        // arc.
        map.put(1, new MapPoint(cGrid[0], vGrid[2], 0, 0));
        map.put(2, new MapPoint(cGrid[1], vGrid[0] + 4 * h4, 0, 0));
        map.put(3, new MapPoint(cGrid[3], vGrid[0] + 2 * h4, 0, 0));
        map.put(4, new MapPoint(cGrid[5], vGrid[0], 0, 0));
        map.put(5, new MapPoint(cGrid[7], vGrid[0] + h4, 0, 0));
        map.put(6, new MapPoint(cGrid[9], vGrid[0] + 3 * h4, 0, 0));
        map.put(7, new MapPoint(cGrid[11], vGrid[1], 0, 0));
        map.put(8, new MapPoint(cGrid[11], vGrid[3], 0, 0));
        map.put(9, new MapPoint(cGrid[0], vGrid[3], 0, 0));
        map.put(10, new MapPoint(cGrid[0], vGrid[1], 0, 0));
        map.put(11, new MapPoint(cGrid[2], vGrid[0] + 3 * h4, 0, 0));
        map.put(12, new MapPoint(cGrid[4], vGrid[0] + h4, 0, 0));
        map.put(13, new MapPoint(cGrid[6], vGrid[0], 0, 0));
        map.put(14, new MapPoint(cGrid[8], vGrid[0] + 2 * h4, 0, 0));
        map.put(15, new MapPoint(cGrid[10], vGrid[0] + 4 * h4, 0, 0));
        map.put(16, new MapPoint(cGrid[11], vGrid[2], 0, 0));
        // Tableau piles form a triangle on the eleven-column grid: five cards on row 3 (columns
        // 3–7), three on row 2 (columns 4–6) and one on row 1 (column 5). Each row is centred on
        // column 5.
        map.put(17, new MapPoint(dGrid[3], vGrid[3], 0, 0));
        map.put(18, new MapPoint(dGrid[4], vGrid[3], 0, 0));
        map.put(19, new MapPoint(dGrid[5], vGrid[3], 0, 0));
        map.put(20, new MapPoint(dGrid[6], vGrid[3], 0, 0));
        map.put(21, new MapPoint(dGrid[7], vGrid[3], 0, 0));
        map.put(22, new MapPoint(dGrid[4], vGrid[2], 0, 0));
        map.put(23, new MapPoint(dGrid[5], vGrid[2], 0, 0));
        map.put(24, new MapPoint(dGrid[6], vGrid[2], 0, 0));
        map.put(25, new MapPoint(dGrid[5], vGrid[1], 0, 0));
        map.put(26, new MapPoint(cGrid[0], vGrid[0], 0, 0));//undealt
        return map;
    }

    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout layout) {
        // Portrait always uses card type 8, whatever the ad setting.
        setCardType(8, 0, layout);
        final HashMap<Integer, MapPoint> map = new HashMap<>();
        final float bottomPadding = layout.getControlStripThickness() * 1.5f;
        final float leftPadding = layout.getControlStripThickness() * 0.1f;
        final float rightPadding = layout.getControlStripThickness() * 0.1f;

        final float topPadding;
        final int layoutType = layout.getLayout();
        // Type 5 clears both the ad and the text height, type 6 uses 1.2 strip thicknesses, and
        // all other types use one thickness.
        switch (layoutType) {
            case 5:
                topPadding = layout.getAdHeight() + layout.getTextHeight();
                break;
            case 6:
                topPadding = layout.getControlStripThickness() * 1.2f;
                break;
            default:
                topPadding = layout.getControlStripThickness();
        }
        final Grid cards = c_2.i(c_2.h(8).setTotalSize(layout.getScreenWidth()), layout.getCardWidth(), leftPadding, rightPadding)
                .setGridSpaceModifier(Grid.GridSpaceModifier.EVEN);
        final Grid discard = c_2.h(7)
                .setTotalSize(layout.getScreenWidth())
                .setDefaultObjectSize(layout.getCardWidth())
                .setLeftOrTopPadding(leftPadding)
                .setRightOrBottomPadding(rightPadding)
                .setGridSpaceModifier(Grid.GridSpaceModifier.EVEN);
        // There are six rows. Rows 0 and 1 hold the two foundation bands, rows 2 to 4 the tableau
        // triangle and row 5 the stock. Space index 0 is fixed at a tenth of a card height, while
        // indexes 1 and 4 are stretched by 3 and 2, widening those particular gaps.
        final Grid verticalGrid = c_2.i(c_2.h(6).setTotalSize(layout.getScreenHeight()), layout.getCardHeight(), topPadding, bottomPadding)
                .setMinSpace(layout.getCardWidth() * 0.1f)
                .setSpaceModifier(0, Grid.MODIFIER.FIXED, layout.getCardHeight() * 0.1f)
                .setSpaceModifier(1, Grid.MODIFIER.MULTIPLIER, 3.0f)
                .setSpaceModifier(4, Grid.MODIFIER.MULTIPLIER, 2.0f)
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS);

        final int[] cGrid = cards.get();
        final int[] dGrid = discard.get();
        final int[] vGrid = verticalGrid.get();
        // vertical step for the staggered foundation rows
        final int v3 = (vGrid[1] - vGrid[0]) / 5;

        // Foundations are mirrored around the centre. Piles 1–4 use columns 0–1 and piles 5–8 use
        // columns 7–6 with the same offsets. Piles 9–12 use columns 2–3 and piles 13–16 use
        // columns 5–4.
        map.put(1, new MapPoint(cGrid[0], vGrid[0] + 3 * v3, 0, 0));
        map.put(2, new MapPoint(cGrid[1], vGrid[1] + 2 * v3, 0, 0));
        map.put(3, new MapPoint(cGrid[1], vGrid[0] + 2 * v3, 0, 0));
        map.put(4, new MapPoint(cGrid[0], vGrid[1] + 3 * v3, 0, 0));
        map.put(5, new MapPoint(cGrid[7], vGrid[0] + 3 * v3, 0, 0));
        map.put(6, new MapPoint(cGrid[6], vGrid[1] + 2 * v3, 0, 0));
        map.put(7, new MapPoint(cGrid[6], vGrid[0] + 2 * v3, 0, 0));
        map.put(8, new MapPoint(cGrid[7], vGrid[1] + 3 * v3, 0, 0));
        map.put(9, new MapPoint(cGrid[2], vGrid[0] + v3, 0, 0));
        map.put(10, new MapPoint(cGrid[3], vGrid[1], 0, 0));
        map.put(11, new MapPoint(cGrid[3], vGrid[0], 0, 0));
        map.put(12, new MapPoint(cGrid[2], vGrid[1] + v3, 0, 0));
        map.put(13, new MapPoint(cGrid[5], vGrid[0] + v3, 0, 0));
        map.put(14, new MapPoint(cGrid[4], vGrid[1], 0, 0));
        map.put(15, new MapPoint(cGrid[4], vGrid[0], 0, 0));
        map.put(16, new MapPoint(cGrid[5], vGrid[1] + v3, 0, 0));
        // The triangle here sits on the seven-column grid: five cards on row 4 (columns 1–5),
        // three on row 3 and one on row 2, centred on column 3.
        map.put(17, new MapPoint(dGrid[1], vGrid[4], 0, 0));
        map.put(18, new MapPoint(dGrid[2], vGrid[4], 0, 0));
        map.put(19, new MapPoint(dGrid[3], vGrid[4], 0, 0));
        map.put(20, new MapPoint(dGrid[4], vGrid[4], 0, 0));
        map.put(21, new MapPoint(dGrid[5], vGrid[4], 0, 0));
        map.put(22, new MapPoint(dGrid[2], vGrid[3], 0, 0));
        map.put(23, new MapPoint(dGrid[3], vGrid[3], 0, 0));
        map.put(24, new MapPoint(dGrid[4], vGrid[3], 0, 0));
        map.put(25, new MapPoint(dGrid[3], vGrid[2], 0, 0));
        // The stock is nudged right by 30% of a card width and then truncated to int; with
        // cGrid[0]=10 and a card width of 100 it lands at x=40.
        map.put(26, new MapPoint((int) (cGrid[0] + layout.getCardWidth() * 0.3f), vGrid[5], 0, 0));//undealt
        return map;
    }

    @Override
    public void setupPiles() {
        // Odd piles take a base card with first argument 1 and get a size cap of 7, while even
        // piles take first argument 2 and a cap of 6. The second argument runs 1 to 4, and each
        // pair of piles shares the same base card. Wrapping from ace to king is turned off for
        // every foundation.
        addPile(new OddFoundationPile(cardDeck.getCardbySuitAndRank(1, 1), 1).setUniqueSuit(false).setMaxSize(7).setAceKingWrap(false));
        addPile(new OddFoundationPile(cardDeck.getCardbySuitAndRank(1, 1), 2).setUniqueSuit(false).setMaxSize(7).setAceKingWrap(false));
        addPile(new OddFoundationPile(cardDeck.getCardbySuitAndRank(1, 2), 3).setUniqueSuit(false).setMaxSize(7).setAceKingWrap(false));
        addPile(new OddFoundationPile(cardDeck.getCardbySuitAndRank(1, 2), 4).setUniqueSuit(false).setMaxSize(7).setAceKingWrap(false));
        addPile(new OddFoundationPile(cardDeck.getCardbySuitAndRank(1, 3), 5).setUniqueSuit(false).setMaxSize(7).setAceKingWrap(false));
        addPile(new OddFoundationPile(cardDeck.getCardbySuitAndRank(1, 3), 6).setUniqueSuit(false).setMaxSize(7).setAceKingWrap(false));
        addPile(new OddFoundationPile(cardDeck.getCardbySuitAndRank(1, 4), 7).setUniqueSuit(false).setMaxSize(7).setAceKingWrap(false));
        addPile(new OddFoundationPile(cardDeck.getCardbySuitAndRank(1, 4), 8).setUniqueSuit(false).setMaxSize(7).setAceKingWrap(false));

        addPile(new EvenFoundationPile(cardDeck.getCardbySuitAndRank(2, 1), 9).setUniqueSuit(false).setMaxSize(6).setAceKingWrap(false));
        addPile(new EvenFoundationPile(cardDeck.getCardbySuitAndRank(2, 1), 10).setUniqueSuit(false).setMaxSize(6).setAceKingWrap(false));
        addPile(new EvenFoundationPile(cardDeck.getCardbySuitAndRank(2, 2), 11).setUniqueSuit(false).setMaxSize(6).setAceKingWrap(false));
        addPile(new EvenFoundationPile(cardDeck.getCardbySuitAndRank(2, 2), 12).setUniqueSuit(false).setMaxSize(6).setAceKingWrap(false));
        addPile(new EvenFoundationPile(cardDeck.getCardbySuitAndRank(2, 3), 13).setUniqueSuit(false).setMaxSize(6).setAceKingWrap(false));
        addPile(new EvenFoundationPile(cardDeck.getCardbySuitAndRank(2, 3), 14).setUniqueSuit(false).setMaxSize(6).setAceKingWrap(false));
        addPile(new EvenFoundationPile(cardDeck.getCardbySuitAndRank(2, 4), 15).setUniqueSuit(false).setMaxSize(6).setAceKingWrap(false));
        addPile(new EvenFoundationPile(cardDeck.getCardbySuitAndRank(2, 4), 16).setUniqueSuit(false).setMaxSize(6).setAceKingWrap(false));

        // The nine tableau piles each take one card from the deck, in id order, before the stock
        // is built. The stock is therefore created from what remains after those deals.
        addPile(new MountOlympusClassicPile(cardDeck.deal(1), 17));
        addPile(new MountOlympusClassicPile(cardDeck.deal(1), 18));
        addPile(new MountOlympusClassicPile(cardDeck.deal(1), 19));
        addPile(new MountOlympusClassicPile(cardDeck.deal(1), 20));
        addPile(new MountOlympusClassicPile(cardDeck.deal(1), 21));
        addPile(new MountOlympusClassicPile(cardDeck.deal(1), 22));
        addPile(new MountOlympusClassicPile(cardDeck.deal(1), 23));
        addPile(new MountOlympusClassicPile(cardDeck.deal(1), 24));
        addPile(new MountOlympusClassicPile(cardDeck.deal(1), 25));
        // The deal action is attached to the stock before it is added, so it is already set when
        // the pile is registered.
        undealtPile = new UnDealtPile(cardDeck.deal(100), 26);
        undealtPile.setSolitaireAction(SolitaireAction.GameAction.DEAL);
        addPile(undealtPile);
    }

    @Override
    public int helpPointer() {
        return 2130903253;
    }
}
