/*
 * Sets up a 5-by-8 paired memory game with a winning score of 1200. It gives the board size and
 * grid padding per orientation, and the padding depends on whether ads are shown and where.
 * Dealing and pairing are not overridden here, so they come from BasePairedMemoryGame, and copy()
 * duplicates the game through the copy constructor.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitairesdk.Grid;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;

public class Memory5x8Game extends BasePairedMemoryGame {

    public Memory5x8Game() {
        super(1);
        setWinningScore(1200);
    }

    @Override
    public int getWidth() {
        return 5;
    }

    @Override
    public int getHeight() {
        return 8;
    }

    @Override
    public Grid getXGridPort(SolitaireLayout layout) {
        float padding = layout.getControlStripThickness();
        // Side margins are 1.1 strip thicknesses with ads and 0.8 without.
        if (layout.isUseAds()) {
            padding *= 1.1f;
        } else {
            padding *= 0.8f;
        }
        return super.getXGridPort(layout).setLeftOrTopPadding(padding).setRightOrBottomPadding(padding);
    }

    @Override
    public Grid getYGridPort(SolitaireLayout layout) {
        float topPadding = layout.getTextHeight() * 1.1f;
        float bottomPadding;

        if (layout.isUseAds()) {
            bottomPadding = layout.getAdHeight() * 0.15f;
            // An ad at location 0 adds its height to the top padding. At any other location the
            // two paddings swap, leaving 0.15 ad heights on top and 1.1 text heights at the
            // bottom.
            if (layout.getAdLocation() == 0) {
                topPadding += layout.getAdHeight();
            } else {
                float temp = bottomPadding;
                bottomPadding = topPadding;
                topPadding = temp;
            }

        } else {
            // Without ads, the top keeps 1.1 text heights and the bottom gets 1.1 strip
            // thicknesses.
            bottomPadding = layout.getControlStripThickness() * 1.1f;
        }
        return super.getYGridPort(layout).setLeftOrTopPadding(topPadding).setRightOrBottomPadding(bottomPadding);
    }

    @Override
    public Grid getXGridLand(SolitaireLayout layout) {
        return super.getXGridLand(layout)
                .setLeftOrTopPadding(layout.getControlStripThickness() * 1.5f)
                .setRightOrBottomPadding(layout.getControlStripThickness() * 1.5f);
    }

    @Override
    public Grid getYGridLand(SolitaireLayout layout) {
        float topPadding, bottomPadding;
        if (layout.isUseAds()) {
            topPadding = layout.getAdHeight() * 1.1f;
            bottomPadding = layout.getAdHeight() * 0.1f;
            // Any location other than 0 moves the large gap to the bottom: three text heights
            // minus the ad height, so text 40 and ad 100 give 20.
            if (layout.getAdLocation() != 0) {
                topPadding = layout.getAdHeight() * 0.1f;
                bottomPadding = layout.getTextHeight() * 3.0f - layout.getAdHeight();
            }
        } else {
            topPadding = layout.getTextHeight() * 1.2f;
            bottomPadding = layout.getTextHeight();
        }
        return super.getYGridLand(layout).setLeftOrTopPadding(topPadding).setRightOrBottomPadding(bottomPadding);
    }

    public Memory5x8Game(Memory5x8Game copy) {
        super(copy);
    }

    @Override
    public int helpPointer() {
        return 2130903239;
    }

    @Override
    public SolitaireGame copy() {
        return new Memory5x8Game(this);
    }

    @Override
    public int getDefaultStripPosition(SolitaireLayout layout) {
        // Portrait with ads also takes the fixed positions 2 or 3; only portrait without ads
        // defers to the base.
        if (layout.isLandscape() || layout.isUseAds()) {
            if (layout.isMirrorMode()) {
                return 3;
            }
            return 2;
        }
        return super.getDefaultStripPosition(layout);
    }
}
