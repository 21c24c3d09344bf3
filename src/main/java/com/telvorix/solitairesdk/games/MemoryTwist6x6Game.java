/*
 * Runs a 6-by-6 paired memory board whose cards alternate between upright and rotated 90 degrees
 * in a checkerboard, with a winning score of 1100. Both orientations take their pile artist from
 * one rotation rule. All four grid methods size cells from the average card side and centre the
 * board in the space left after three card widths plus three card heights. Vertical padding first
 * subtracts the ad height, and an ad at location 0 adds it back above the board.
 */
package com.telvorix.solitairesdk.games;

import androidx.collection.a_2;

import com.lansano.otpublishers.headless.Internal.Helper.c_2;
import com.telvorix.solitairesdk.Grid;
import com.telvorix.solitairesdk.artist.ObjectArtistFactory;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;

public class MemoryTwist6x6Game extends BasePairedMemoryGame {

    public MemoryTwist6x6Game() {
        super(1);
        setWinningScore(1100);
    }

    @Override
    public int getWidth() {
        return 6;
    }

    @Override
    public int getHeight() {
        return 6;
    }


    /**
     * @param pile 1-based pile number
     * @return the artist for the pile, rotated for every other card
     */
    private ObjectArtistFactory.PileArtist pileArtistMethod(int pile) {
        // Pile numbers outside 1..numberOfNormalPiles are always drawn normally.
        if (pile >= 1 && pile <= numberOfNormalPiles) {
            if (isPileRotated(pile)) {
                return ObjectArtistFactory.PileArtist.ROTATE_90;
            } else {
                return ObjectArtistFactory.PileArtist.NORMAL;
            }
        } else {
            return ObjectArtistFactory.PileArtist.NORMAL;
        }
    }

    // Checkerboard pattern: the alternation flips on every second row of six
    private boolean isPileRotated(int pile) {
        boolean rotated;
        final int zeroBasePile = pile - 1;
        // Indices 6 to 11 of each 12 make up the second of a pair of rows, where even indices
        // rotate; in the first row, odd ones rotate. So pile 2 (index 1) and pile 7 (index 6)
        // rotate while piles 1 and 8 do not, and every row and column alternates.
        if ((zeroBasePile % 12) > 5) {
            rotated = (zeroBasePile % 2) == 0;
        } else {
            rotated = (zeroBasePile % 2) != 0;
        }
        return rotated;
    }

    @Override
    public ObjectArtistFactory.PileArtist pileArtistMethodLand(int pile) {
        return pileArtistMethod(pile);
    }

    @Override
    public ObjectArtistFactory.PileArtist pileArtistMethodPort(int pile) {
        return pileArtistMethod(pile);
    }

    private float getObjectSize(SolitaireLayout layout) {
        final float w = layout.getCardWidth();
        final float h = layout.getCardHeight();
        // One cell size for both upright and rotated cards; width 60 and height 90 give 75.
        return (w + h) / 2f;

    }

    private float getRequiredCardArea(SolitaireLayout layout) {
        // Each row or column holds three upright and three rotated cards, so its length starts
        // from three widths plus three heights.
        final float cardArea = (layout.getCardWidth() * 3f) + (layout.getCardHeight() * 3f);
        return a_2.C(layout.getCardWidth(), 0.05f, 6.0f, cardArea);
    }

    private float getXGridPadding(SolitaireLayout layout) {
        // Half the leftover screen width goes to each side, so a width of 1080 with 900 required
        // gives 90.
        return (layout.getScreenWidth() - getRequiredCardArea(layout)) / 2f;
    }

    private float getYGridPadding(SolitaireLayout layout) {
        final float height = layout.getHeight();
        // The ad height, when ads are used, is removed from the available height before halving.
        return ((height - (layout.isUseAds() ? layout.getAdHeight() : 0)) - getRequiredCardArea(layout)) / 2f;
    }

    @Override
    public Grid getXGridPort(SolitaireLayout layout) {
        float padding = getXGridPadding(layout);
        return c_2.i(super.getXGridPort(layout), getObjectSize(layout), padding, padding);
    }

    @Override
    public Grid getYGridPort(SolitaireLayout layout) {
        float bottomPadding = getYGridPadding(layout);
        float topPadding = bottomPadding;
        // With the ad at location 0, the top padding also clears the ad; otherwise both sides keep
        // the half share.
        if (layout.isUseAds() && layout.getAdLocation() == 0) {
            topPadding += layout.getAdHeight();
        }
        return c_2.i(super.getYGridPort(layout), getObjectSize(layout), topPadding, bottomPadding);
    }

    @Override
    public Grid getXGridLand(SolitaireLayout layout) {
        float padding = getXGridPadding(layout);
        return c_2.i(super.getXGridLand(layout), getObjectSize(layout), padding, padding);
    }

    @Override
    public Grid getYGridLand(SolitaireLayout layout) {
        // Landscape uses the same padding rule as portrait, applied to the landscape base grid.
        final float bottomPadding = getYGridPadding(layout);
        float topPadding = bottomPadding;
        if (layout.isUseAds() && layout.getAdLocation() == 0) {
            topPadding += layout.getAdHeight();
        }
        return c_2.i(super.getYGridLand(layout), getObjectSize(layout), topPadding, bottomPadding);
    }

    public MemoryTwist6x6Game(MemoryTwist6x6Game copy) {
        super(copy);
    }

    @Override
    public SolitaireGame copy() {
        return new MemoryTwist6x6Game(this);
    }

    @Override
    public int helpPointer() {
        return 2130903240;
    }
}
