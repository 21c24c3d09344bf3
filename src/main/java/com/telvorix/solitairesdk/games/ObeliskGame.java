/*
 * Sets up the Obelisk variant of the pyramid game. It deals thirty-nine single-card piles, a
 * fifty-card undealt stock, two empty dealt piles and an empty discard pile, and gives each a
 * screen position. Each pile is created with a map key from 1 to 43. getLandscapeMap and
 * getPortraitMap return a HashMap keyed by those same numbers, so the keys in setupPiles and in
 * both maps must stay in step. The touched-pile numbers in setupPiles are map keys too.
 * checkWinner looks only at discard piles, and copy goes through the copy constructor.
 */
package com.telvorix.solitairesdk.games;

import com.lansano.otpublishers.headless.Internal.Helper.c_2;
import com.telvorix.solitairesdk.Grid;
import com.telvorix.solitairesdk.R;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.piles.PyramidPile;

import java.util.HashMap;

public class ObeliskGame extends PyramidGame {
    public ObeliskGame() {
    }
    /**
     * Hands the source game to the PyramidGame copy constructor; copy() depends on this path to
     * build its duplicate.
     */
    public ObeliskGame(ObeliskGame other) {
        super(other);
    }

    @Override
    public int helpPointer() {
        return R.array.obelisk_rules;
    }

    @Override
    public boolean checkWinner() {
        for (Pile p : pileList) {
            if (p.getPileType() == Pile.PileType.PYRAMID_DISCARD) {
                if (p.size() < 52) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public SolitaireGame copy() {
        return new ObeliskGame(this);
    }

    @Override
    public int getDefaultStripPosition(SolitaireLayout layout) {
        int layoutType = layout.getLayout();
        if (layout.isLandscape() && layout.isMirrorMode()) {
            return 3;
        }
        if (layoutType != 1) {
            return 0;
        }
        return 2;
    }

    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout layout) {
        // The card type is 5 when ads are used and 7 otherwise, and it is set before any card
        // height is read in the switch below.
        if (layout.isUseAds()) {
            setCardType(5, layout);
        } else {
            setCardType(7, layout);
        }
        HashMap<Integer, MapPoint> map = new HashMap<>();
        final int center = c_2.c(layout, 2, layout.getScreenWidth() / 2);
        final int leftOffset = layout.getxScale(2);
        final int rightOffset8 = layout.getxScale(8);
        // The score/time layout is changed only in landscape; in other orientations it is left as
        // it was.
        if (layout.isLandscape()) {
            setScoreTimeLayout(16);
        }
        final int topRowY;
        final int extraSpace;
        final int lowerExtraSpace;
        final int middleExtra;
        // Cases 3 and 4 match except that case 3 adds the ad height to topRowY. With a card height
        // of 100, case 4 gives topRowY 10, extraSpace 60, lowerExtraSpace 10 and middleExtra 50,
        // while the default gives extraSpace 40 and middleExtra 20.
        switch (layout.getLayout()) {
            case 3:
                topRowY = (int) (layout.getCardHeight() * 0.1f + layout.getAdHeight());
                extraSpace = (int) (layout.getCardHeight() * 0.6f);
                lowerExtraSpace = (int) (layout.getCardHeight() * 0.1f);
                middleExtra = (int) (layout.getCardHeight() * 0.5f);
                break;
            case 4:
                topRowY = (int) (layout.getCardHeight() * 0.1f);
                extraSpace = (int) (layout.getCardHeight() * 0.6f);
                lowerExtraSpace = (int) (layout.getCardHeight() * 0.1f);
                middleExtra = (int) (layout.getCardHeight() * 0.5f);
                break;
            default:
                topRowY = layout.getyScale(5);
                extraSpace = (int) (layout.getCardHeight() * 0.4f);
                lowerExtraSpace = layout.getyScale(5);
                middleExtra = (int) (layout.getCardHeight() * 0.2f);
        }
        map.put(1, new MapPoint(center, topRowY, 0, 0)); //top of pyramid
        // For a row of n cards, the third getPeakX argument runs 2*k-(n-1) for k from 0 to n-1, so
        // rows spread evenly around the value at offset 0. For example, keys 4 to 6 get -2, 0 and
        // 2, which places key 5 under the peak at key 1.
        for (int i = 2, yOffset = 1; i < 4; ++i) {
            map.put(i, new MapPoint(getPeakX(center, layout, 2 * (i - 2) - 1, leftOffset),
                    getPeakY(topRowY, layout, yOffset, rightOffset8), 0, 0));
        }
        for (int i = 4, yOffset = 2; i < 7; ++i) {
            map.put(i, new MapPoint(getPeakX(center, layout, 2 * (i - 4) - 2, leftOffset),
                    getPeakY(topRowY, layout, yOffset, rightOffset8), 0, 0));
        }
        for (int i = 7, yOffset = 3; i < 11; ++i) {
            map.put(i, new MapPoint(getPeakX(center, layout, 2 * (i - 7) - 3, leftOffset), getPeakY(topRowY, layout, yOffset, rightOffset8), 0, 0));
        }
        for (int i = 11, yOffset = 4; i < 16; ++i) {
            map.put(i, new MapPoint(getPeakX(center, layout, 2 * (i - 11) - 4, leftOffset), getPeakY(topRowY, layout, yOffset, rightOffset8), 0, 0));
        }
        // This first six-card row spans offsets -5 to 5. Every row below also starts at -5, so the
        // lower rows form six columns under this one.
        for (int i = 16, yOffset = 5; i < 22; ++i) {
            map.put(i, new MapPoint(getPeakX(center, layout, 2 * (i - 16) - 5, leftOffset), getPeakY(topRowY, layout, yOffset, rightOffset8), 0, 0));
        }
        // Keys 28 to 33 are placed before keys 22 to 27. The order of puts has no effect because
        // the keys are distinct. This row sits at yOffset 8, pushed down by extraSpace.
        for (int i = 28, yOffset = 8; i < 34; ++i) {
            map.put(i, new MapPoint(getPeakX(center, layout, 2 * (i - 28) - 5, leftOffset), getPeakY(topRowY, layout, yOffset, rightOffset8) + extraSpace, 0, 0));
        }
        // Keys 22 to 27 sit at yOffset 7 plus lowerExtraSpace, which puts them above the row at
        // keys 28 to 33.
        for (int i = 22, yOffset = 7; i < 28; ++i) {
            map.put(i, new MapPoint(getPeakX(center, layout, 2 * (i - 22) - 5, leftOffset),
                    getPeakY(topRowY, layout, yOffset, rightOffset8) + lowerExtraSpace, 0, 0));
        }
        // Keys 34 to 39 sit at yOffset 11 plus middleExtra. Skipping yOffsets 6, 9 and 10 leaves
        // gaps between these row groups.
        for (int i = 34, yOffset = 11; i < 40; ++i) {
            map.put(i, new MapPoint(getPeakX(center, layout, 2 * (i - 34) - 5, leftOffset),
                    getPeakY(topRowY, layout, yOffset, rightOffset8) + middleExtra, 0, 0));
        }
        // The stock and dealt piles are placed from fixed xScale values, not from center, so they
        // stay put when the pyramid center moves.
        map.put(40, new MapPoint(layout.getxScale(370), topRowY, 0, 0));//draw pile
        map.put(41, new MapPoint(layout.getCardWidth() + layout.getxScale(380), topRowY, 0, 0));//dealt pile
        // Key 42 sits one card height plus yScale(15) below key 41. It is the only landscape entry
        // with a nonzero fourth MapPoint argument.
        map.put(42, new MapPoint(layout.getCardWidth() + layout.getxScale(380), layout.getCardHeight() + topRowY + layout.getyScale(15), 0, layout.getyScale(10)));//dealt pile
        // The discard pile's x is 1.5 times the control strip thickness, and it sits at the same
        // height as the peak.
        map.put(43, new MapPoint((int) (layout.getControlStripThickness() * 1.5f), topRowY, 0, 0));//discard pile
        return map;
    }

    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout layout) {
        // Portrait uses the three-argument setCardType, with card type 19 regardless of ads.
        setCardType(19, 0, layout);
        HashMap<Integer, MapPoint> map = new HashMap<>();
        final int center = c_2.c(layout, 2, layout.getScreenWidth() / 2);
        final int xOffset = layout.getxScale(12);
        final int xBase = layout.getxScale(1);
        final int topRowY;
        final int extraSpace;
        // lowerExtraSpace is fixed at 0.2 of a card height in every portrait layout. horzGap is a
        // yScale value that is subtracted from the y of keys 22 to 27.
        final int lowerExtraSpace = (int) (layout.getCardHeight() * 0.2f);
        final int horzGap = layout.getyScale(5);
        float bottomPadding = 1.3f;
        // Layout 6 takes its top from the control strip thickness and lowers bottomPadding from
        // 1.3 to 0.8. Layout 5 and the default share the topRowY formula and differ only in
        // extraSpace (2 versus -1).
        switch (layout.getLayout()) {
            case 6:
                extraSpace = layout.getyScale(2);
                topRowY = (int) (layout.getControlStripThickness() * 1.1f);
                bottomPadding = 0.8f;
                break;
            case 5:
                extraSpace = layout.getyScale(2);
                topRowY = (int) (layout.getPortraitTopMargin(layout.getLayout()) - (layout.getCardHeight() * 0.2f));
                break;
            default:
                extraSpace = layout.getyScale(-1);
                topRowY = (int) (layout.getPortraitTopMargin(layout.getLayout()) - (layout.getCardHeight() * 0.2f));
        }//end switch
        final int MIDDLE_ROW = 9;
        final int midExtraSpace = (int) (layout.getCardHeight() * 0.5f);
        // The lowest pyramid row starts half a card height below row 9. This value is both the y
        // of keys 34 to 39 and the grid's start. For example, with a screen height of 2000 and
        // bottomRowStartY of 1400, the grid's total size is 600.
        final int bottomRowStartY = getPeakY(topRowY, layout, MIDDLE_ROW, extraSpace) + midExtraSpace;
        // Only row[1] and row[2] are read: row[1] for the draw and dealt piles, row[2] for key 42.
        int[] row = c_2.h(3).setTotalSize(layout.getScreenHeight() - bottomRowStartY)
                .setDefaultObjectSize(layout.getCardHeight()).setStartPos(bottomRowStartY)
                .setLeftOrTopPadding(0.0f).setRightOrBottomPadding(layout.getControlStripThickness() * bottomPadding)
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_TOP).get();
        map.put(1, new MapPoint(center, topRowY, 0, 0)); //top of pyramid
        for (int i = 2, yOffset = 1; i < 4; ++i) {
            map.put(i, new MapPoint(getPeakX(center, layout, 2 * (i - 2) - 1, xBase),
                    getPeakY(topRowY, layout, yOffset, extraSpace), 0, 0));
        }
        for (int i = 4, yOffset = 2; i < 7; ++i) {
            map.put(i, new MapPoint(getPeakX(center, layout, 2 * (i - 4) - 2, xBase),
                    getPeakY(topRowY, layout, yOffset, extraSpace), 0, 0));
        }
        for (int i = 7, yOffset = 3; i < 11; ++i) {
            map.put(i, new MapPoint(getPeakX(center, layout, 2 * (i - 7) - 3, xBase), getPeakY(topRowY, layout, yOffset, extraSpace), 0, 0));
        }
        for (int i = 11, yOffset = 4; i < 16; ++i) {
            map.put(i, new MapPoint(getPeakX(center, layout, 2 * (i - 11) - 4, xBase), getPeakY(topRowY, layout, yOffset, extraSpace), 0, 0));
        }
        for (int i = 16, yOffset = 5; i < 22; ++i) {
            map.put(i, new MapPoint(getPeakX(center, layout, 2 * (i - 16) - 5, xBase), getPeakY(topRowY, layout, yOffset, extraSpace), 0, 0));
        }
        // In portrait, keys 28 to 33 move down by lowerExtraSpace and keys 22 to 27 move up by
        // horzGap, which widens the gap between those two rows.
        for (int i = 28, yOffset = 8; i < 34; ++i) {
            map.put(i, new MapPoint(getPeakX(center, layout, 2 * (i - 28) - 5, xBase), getPeakY(topRowY, layout, yOffset, extraSpace) + lowerExtraSpace, 0, 0));
        }
        for (int i = 22, yOffset = 7; i < 28; ++i) {
            map.put(i, new MapPoint(getPeakX(center, layout, 2 * (i - 22) - 5, xBase),
                    getPeakY(topRowY, layout, yOffset, extraSpace) - horzGap, 0, 0));
        }
        // Keys 34 to 39 use bottomRowStartY directly rather than calling getPeakY, so they line up
        // with the grid start.
        for (int i = 34; i < 40; ++i) {
            map.put(i, new MapPoint(getPeakX(center, layout, 2 * (i - 34) - 5, xBase),
                    bottomRowStartY, 0, 0));
        }
        // The draw pile (offset -3) and the dealt pile (offset 3) sit symmetrically about center
        // on the same row[1] height.
        map.put(40, new MapPoint(getPeakX(center, layout, -3, xBase), row[1], 0, 0)); //draw pile
        map.put(41, new MapPoint(getPeakX(center, layout, 3, xBase), row[1], 0, 0)); //dealt pile
        // Keys 42 and 43 share the x at offset -8. Key 42 gets xOffset as its third MapPoint
        // argument, where landscape put a y value in the fourth argument.
        map.put(42, new MapPoint(getPeakX(center, layout, -8, xBase), row[2], xOffset, 0)); //dealt pile
        map.put(43, new MapPoint(getPeakX(center, layout, -8, xBase), topRowY, 0, 0)); //discard pile
        return map;
    }

    @Override
    public void setupPiles() {
        // Piles are added in the order given by the trailing numbers, and the constructor's second
        // argument is the map key; for the first 21 piles the key is the index plus one. The
        // touched numbers are keys in the next row down. Key 1, at offset 0, touches keys 2 and 3
        // at offsets -1 and 1. Likewise key 4, at offset -2, touches keys 7 and 8 at offsets -3
        // and -1.
        addPile(new PyramidPile(cardDeck.deal(1), 1)) //0
                .addTouchedPile(2, 3)
                .setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new PyramidPile(cardDeck.deal(1), 2)) //1
                .addTouchedPile(4, 5)
                .setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new PyramidPile(cardDeck.deal(1), 3)) //2
                .addTouchedPile(5, 6)
                .setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new PyramidPile(cardDeck.deal(1), 4)) //3
                .addTouchedPile(7, 8)
                .setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new PyramidPile(cardDeck.deal(1), 5)) //4
                .addTouchedPile(8, 9)
                .setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new PyramidPile(cardDeck.deal(1), 6)) //5
                .addTouchedPile(9, 10)
                .setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new PyramidPile(cardDeck.deal(1), 7)) //6
                .addTouchedPile(11, 12)
                .setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new PyramidPile(cardDeck.deal(1), 8)) //7
                .addTouchedPile(12, 13)
                .setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new PyramidPile(cardDeck.deal(1), 9)) //8
                .addTouchedPile(13, 14)
                .setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new PyramidPile(cardDeck.deal(1), 10)) //9
                .addTouchedPile(14, 15)
                .setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new PyramidPile(cardDeck.deal(1), 11)) //10
                .addTouchedPile(16, 17)
                .setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new PyramidPile(cardDeck.deal(1), 12)) //11
                .addTouchedPile(17, 18)
                .setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new PyramidPile(cardDeck.deal(1), 13)) //12
                .addTouchedPile(18, 19)
                .setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new PyramidPile(cardDeck.deal(1), 14)) //13
                .addTouchedPile(19, 20)
                .setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new PyramidPile(cardDeck.deal(1), 15)) //14
                .addTouchedPile(20, 21)
                .setSolitaireAction(SolitaireAction.GameAction.PLAY);
        // Keys 16 to 21 each touch a single key, the one in the same column of the six-wide row at
        // yOffset 7. For example, key 16 touches key 22, both at offset -5.
        addPile(new PyramidPile(cardDeck.deal(1), 16)) //15
                .addTouchedPile(22)
                .setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new PyramidPile(cardDeck.deal(1), 17)) //16
                .addTouchedPile(23)
                .setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new PyramidPile(cardDeck.deal(1), 18)) //17
                .addTouchedPile(24)
                .setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new PyramidPile(cardDeck.deal(1), 19)) //18
                .addTouchedPile(25)
                .setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new PyramidPile(cardDeck.deal(1), 20)) //19
                .addTouchedPile(26)
                .setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new PyramidPile(cardDeck.deal(1), 21)) //20
                .addTouchedPile(27)
                .setSolitaireAction(SolitaireAction.GameAction.PLAY);
        // These piles take keys 28 to 33 out of numeric order, so from here the index and the key
        // no longer differ by one. Each touches the key above it in its column (22 to 27) and the
        // one below (34 to 39); for example, key 28 touches keys 22 and 34, all three at offset
        // -5.
        addPile(new PyramidPile(cardDeck.deal(1), 28)) //21
                .addTouchedPile(22, 34)
                .setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new PyramidPile(cardDeck.deal(1), 29)) //22
                .addTouchedPile(23, 35)
                .setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new PyramidPile(cardDeck.deal(1), 30)) //23
                .addTouchedPile(24, 36)
                .setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new PyramidPile(cardDeck.deal(1), 31)) //24
                .addTouchedPile(25, 37)
                .setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new PyramidPile(cardDeck.deal(1), 32)) //25
                .addTouchedPile(26, 38)
                .setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new PyramidPile(cardDeck.deal(1), 33)) //26
                .addTouchedPile(27, 39)
                .setSolitaireAction(SolitaireAction.GameAction.PLAY);
        // The piles at keys 22 to 27 and 34 to 39 are given no touched piles.
        addPile(new PyramidPile(cardDeck.deal(1), 22))//27
                .setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new PyramidPile(cardDeck.deal(1), 23))//28
                .setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new PyramidPile(cardDeck.deal(1), 24))//29
                .setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new PyramidPile(cardDeck.deal(1), 25))//30
                .setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new PyramidPile(cardDeck.deal(1), 26))//31
                .setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new PyramidPile(cardDeck.deal(1), 27))//32
                .setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new PyramidPile(cardDeck.deal(1), 34))//33
                .setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new PyramidPile(cardDeck.deal(1), 35))//34
                .setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new PyramidPile(cardDeck.deal(1), 36))//35
                .setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new PyramidPile(cardDeck.deal(1), 37))//36
                .setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new PyramidPile(cardDeck.deal(1), 38))//37
                .setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new PyramidPile(cardDeck.deal(1), 39))//38
                .setSolitaireAction(SolitaireAction.GameAction.PLAY);
        // The stock takes the next 50 cards from the deck, sits at key 40 and is the only pile
        // with the DEAL action.
        addPile(Pile.PileType.UNDEALT, cardDeck.deal(50), 40)//39
                .setSolitaireAction(SolitaireAction.GameAction.DEAL);
        // Both PYRAMID_DEALT piles start empty, at keys 41 and 42.
        addPile(Pile.PileType.PYRAMID_DEALT, null, 41)//40
                .setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(Pile.PileType.PYRAMID_DEALT, null, 42)//41
                .setSolitaireAction(SolitaireAction.GameAction.PLAY);
        // The discard pile at key 43 starts empty; checkWinner compares its card count with 52.
        addPile(Pile.PileType.PYRAMID_DISCARD, null, 43)//42
                .setSolitaireAction(SolitaireAction.GameAction.PLAY)
                .setCardValue(10);
    }
}
