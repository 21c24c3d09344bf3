/*
 * Deals and lays out a thirteen-pile solitaire: setupPiles deals four cards to each of tableau
 * piles 1-13 and creates empty foundations 14-17. The landscape map puts the foundations in one
 * column on the left, with the tableau in the remaining seven columns. The portrait map puts the
 * foundations in a row above two tableau rows. Every hint move is weighted toward the foundations,
 * and the control strip position is overridden for mirrored landscape and layout 1.
 */
package com.telvorix.solitairesdk.games;

import com.lansano.otpublishers.headless.Internal.Helper.c_2;
import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.Grid;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.piles.BakersDozenPile;
import com.telvorix.solitairesdk.piles.FoundationPile;

import java.util.HashMap;

public class BakersDozenGame extends SolitaireGame {

    public BakersDozenGame() {

    }

    /**
     * get the location on the application the control strip should be displayed
     *
     * @param layout
     * @return
     */
    @Override
    public int getDefaultStripPosition(SolitaireLayout layout) {
        // The mirrored-landscape check comes first, so a mirrored landscape screen gets 3 even
        // when the layout value is 1.
        if (layout.isMirrorMode() && layout.isLandscape()) {
            return 3;
        } else if (layout.getLayout() == 1) {
            return 2;
        }
        return super.getDefaultStripPosition(layout);
    }

    @Override
    public SolitaireGame copy() {
        return new BakersDozenGame(this);
    }

    /**
     * Copy Constructor
     *
     * @param other
     */
    public BakersDozenGame(BakersDozenGame other) {
        super(other);
    }

    @Override
    public int helpPointer() {
        return 2130903066;
    }

    @Override
    public void adjustHintWeight(Move move) {
        // Applied to every hint move, not only to moves that reach a foundation.
        move.getMoveWeight().setPreferFoundation(true);
    }

    @Override
    public boolean checkWinner() {
        return fullTargetCheck();
    }

    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout layout) {
        setCardType(7, layout);
        HashMap<Integer, MapPoint> map = new HashMap<>();
        // Passed as the last MapPoint argument for every tableau pile in landscape, but not for
        // the foundations.
        int offset = layout.getyScale(14);
        float leftPadding;
        float rightPadding;
        float topY;
        float spacing;
        switch (layout.getLayout()) {
            case 3:
            case 4:
                leftPadding = layout.getxScale(16);
                rightPadding = layout.getxScale(8);
                topY = layout.getyScale(7);
                spacing = layout.getyScale(5);
                break;
            default:
                leftPadding = layout.getControlStripThickness() * 1.3f;
                rightPadding = layout.getControlStripThickness() * .7f;
                topY = layout.getyScale(10);
                spacing = layout.getyScale(10);
                break;
        }
        if (layout.getLayout() == 1) {
            setScoreTimeLayout(13);
        }
        // When layout is 1 and mirror mode runs without ads, this second call wins and the
        // score/time layout ends as 16.
        if (layout.isMirrorMode() && !layout.isUseAds()) {
            setScoreTimeLayout(16);
        }
        // Eight columns, with the space at index 0 multiplied by 2, which widens the gap between
        // the foundation column and the seven tableau columns.
        Grid rh = new Grid(8, layout, Grid.GridLayout.X)
                .setLeftOrTopPadding(leftPadding)
                .setRightOrBottomPadding(rightPadding)
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS)
                .setSpaceModifier(0, Grid.MODIFIER.MULTIPLIER, 2f);
        int[] xArray = rh.get();
        map.put(-78, new MapPoint(xArray[1], 0));
        int[] yArray = calculateY(layout, layout.getScreenHeight(), layout.getCardHeight(), 4, topY, spacing);
        // The top of row 2 less ten scaled units; it is handed to every c_2.k call for the first
        // tableau row.
        int avail = yArray[2] - layout.getyScale(10);
        Integer start = 1;
        // Each c_2.k call returns the key the next call starts from, so numbering carries across
        // columns. The six puts below continue from whatever key the last call returned.
        start = c_2.k(new MapPoint(xArray[1], yArray[0], 0, offset), avail, map, start, 2);
        start = c_2.k(new MapPoint(xArray[2], yArray[0], 0, offset), avail, map, start, 3);
        start = c_2.k(new MapPoint(xArray[3], yArray[0], 0, offset), avail, map, start, 4);
        start = c_2.k(new MapPoint(xArray[4], yArray[0], 0, offset), avail, map, start, 5);
        start = c_2.k(new MapPoint(xArray[5], yArray[0], 0, offset), avail, map, start, 6);
        start = c_2.k(new MapPoint(xArray[6], yArray[0], 0, offset), avail, map, start, 7);
        start = c_2.k(new MapPoint(xArray[7], yArray[0], 0, offset), avail, map, start, 8);
        map.put(start++, new MapPoint(xArray[1], yArray[2], 0, offset));
        map.put(start++, new MapPoint(xArray[2], yArray[2], 0, offset));
        map.put(start++, new MapPoint(xArray[3], yArray[2], 0, offset));
        map.put(start++, new MapPoint(xArray[4], yArray[2], 0, offset));
        map.put(start++, new MapPoint(xArray[5], yArray[2], 0, offset));
        map.put(start++, new MapPoint(xArray[6], yArray[2], 0, offset));

        // Foundations are put last, so these keys replace any tableau entry that reached 14-17.
        map.put(14, new MapPoint(xArray[0], yArray[0]));
        map.put(15, new MapPoint(xArray[0], yArray[1]));
        map.put(16, new MapPoint(xArray[0], yArray[2]));
        map.put(17, new MapPoint(xArray[0], yArray[3]));

        return map;

    }

    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout layout) {

        setCardType(4, layout);
        setScoreTimeLayout(-1);

        HashMap<Integer, MapPoint> map = new HashMap<>();
        float leftPadding = layout.getxScale(2);
        float rightPadding = layout.getxScale(2);
        int cardPadding = layout.getyScale(16);

        // Three card paddings plus one card height, passed to getPortraitYArray; a 20 px padding
        // and a 100 px card give 160.
        int max = cardPadding * 3 + layout.getCardHeight();
        int[] yt = layout.getPortraitYArray(this, 3, SolitaireLayout.PortStyle.TOP_TWO_TABLEAU, max);

        int[] xt = calculateX(layout.getScreenWidth(), layout.getCardWidth(), 7, leftPadding, rightPadding);
        // The tableau spreads seven columns and the foundation row above it four columns, both
        // across the full width with the same paddings.
        int[] upts = calculateX(layout.getScreenWidth(), layout.getCardWidth(), 4, leftPadding, rightPadding);
        int avail = yt[2] - layout.getyScale(10);

        Integer start = 1;
        start = c_2.k(new MapPoint(xt[0], yt[1], 0, cardPadding), avail, map, start, 2);
        start = c_2.k(new MapPoint(xt[1], yt[1], 0, cardPadding), avail, map, start, 3);
        start = c_2.k(new MapPoint(xt[2], yt[1], 0, cardPadding), avail, map, start, 4);
        start = c_2.k(new MapPoint(xt[3], yt[1], 0, cardPadding), avail, map, start, 5);
        start = c_2.k(new MapPoint(xt[4], yt[1], 0, cardPadding), avail, map, start, 6);
        start = c_2.k(new MapPoint(xt[5], yt[1], 0, cardPadding), avail, map, start, 7);
        start = c_2.k(new MapPoint(xt[6], yt[1], 0, cardPadding), avail, map, start, 8);
        map.put(start++, new MapPoint(xt[0], yt[2], 0, cardPadding));
        map.put(start++, new MapPoint(xt[1], yt[2], 0, cardPadding));
        map.put(start++, new MapPoint(xt[2], yt[2], 0, cardPadding));
        map.put(start++, new MapPoint(xt[3], yt[2], 0, cardPadding));
        map.put(start++, new MapPoint(xt[4], yt[2], 0, cardPadding));
        map.put(start++, new MapPoint(xt[5], yt[2], 0, cardPadding));

        map.put(14, new MapPoint(upts[0], yt[0]));
        map.put(15, new MapPoint(upts[1], yt[0]));
        map.put(16, new MapPoint(upts[2], yt[0]));
        map.put(17, new MapPoint(upts[3], yt[0]));

        return map;
    }

    /**
     * Set up the piles
     */
    @Override
    public void setupPiles() {
        // deal tableau
        for (int i = 1; i <= 13; i++)
            addPile(new BakersDozenPile(cardDeck.deal(4), i));
        // foundations
        for (int i = 1; i <= 4; i++)
            addPile(new FoundationPile(null, 13 + i));
    }

}
