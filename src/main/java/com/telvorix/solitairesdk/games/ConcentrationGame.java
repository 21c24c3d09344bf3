/*
 * Runs a memory-matching game in which two cards pair when their ranks are equal, and a game is
 * won at a score of 1800. The grid methods take the grids built by BaseMemoryGame and only change
 * the padding around them, for landscape and portrait. In portrait, pileArtistMethodPort draws the
 * normal piles rotated 90 degrees. onMoveAdded checks that same artist, so any move touching a
 * rotated pile gets a rotated flip animation rather than the base one. copy() clones a game
 * through the copy constructor.
 */
package com.telvorix.solitairesdk.games;

import com.lansano.otpublishers.headless.Internal.Helper.c_2;
import com.telvorix.solitaire.Move;
import com.telvorix.solitaire.MoveAnimation;
import com.telvorix.solitairesdk.Grid;
import com.telvorix.solitairesdk.artist.ObjectArtistFactory;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;

public class ConcentrationGame extends BaseMemoryGame {

    public ConcentrationGame() {
        super(1);
        setWinningScore(1800);
    }

    @Override
    public boolean areCardsPaired(Card topCard, Card lastCard) {
        // Only rank is compared and suit is never consulted, so a rank-7 card pairs with any other
        // rank-7 card.
        return topCard.getCardRank() == lastCard.getCardRank();
    }

    @Override
    public SolitaireGame copy() {
        return new ConcentrationGame(this);
    }

    @Override
    public int getDefaultStripPosition(SolitaireLayout layout) {
        // Landscape keeps the base position. Portrait returns 2 in mirror mode and 3 otherwise.
        if (layout.isLandscape()) {
            return super.getDefaultStripPosition(layout);
        }
        if (layout.isMirrorMode()) {
            return 2;
        }
        return 3;
    }

    @Override
    public int getHeight() {
        return 13;
    }

    @Override
    public Grid getXGridLand(SolitaireLayout layout) {
        Grid xGrid = super.getXGridLand(layout);
        // Both ends get padding equal to the text height.
        return xGrid.setLeftOrTopPadding(layout.getTextHeight())
                .setRightOrBottomPadding(layout.getTextHeight());
    }

    @Override
    public Grid getXGridPort(SolitaireLayout layout) {
        Grid xGrid = super.getXGridPort(layout);
        // Each end gets twice the control strip thickness, so portrait columns sit further in from
        // the screen edges than landscape columns do.
        return xGrid.setLeftOrTopPadding(layout.getControlStripThickness() * 2)
                .setRightOrBottomPadding(layout.getControlStripThickness() * 2);
    }

    @Override
    public Grid getYGridLand(SolitaireLayout layout) {
        Grid yGrid = super.getYGridLand(layout);
        return yGrid.setLeftOrTopPadding(layout.getControlStripThickness() * 1.5f)
                .setRightOrBottomPadding(layout.getControlStripThickness() * 1.5f);
    }

    @Override
    public Grid getYGridPort(SolitaireLayout layout) {
        Grid yGrid = super.getYGridPort(layout);
        float topSize;
        float bottomSize;
        // With ads, the bottom gets 1.4 text heights and space for the ad is added on top only
        // when the ad location is 0. Without ads, the top gets 1.1 text heights and the bottom one
        // text height.
        if (layout.isUseAds()) {
            bottomSize = layout.getTextHeight() * 1.4f;
            // Ad location 0 reserves space for the ad at the top
            if (layout.getAdLocation() == 0) {
                topSize = c_2.a(layout, 0.8f, layout.getAdHeight());
            } else {
                topSize = 0;
            }

        } else {
            topSize = layout.getTextHeight() * 1.1f;
            bottomSize = layout.getTextHeight();

        }
        return c_2.i(yGrid, layout.getCardWidth(), topSize, bottomSize);
    }

    @Override
    public void onMoveAdded(Move move) {
        // Either end being a ROTATE_90 pile is enough to choose ROTATED_FLIP. A move between two
        // normal piles keeps the animation picked by the base class.
        if (move.getDestinationPile(this).getPreferedArtist() ==
                ObjectArtistFactory.PileArtist.ROTATE_90
                || move.getSourcePile(this).getPreferedArtist() ==
                ObjectArtistFactory.PileArtist.ROTATE_90) {
            move.setMoveAnimation(MoveAnimation.ROTATED_FLIP);
        } else {
            super.onMoveAdded(move);
        }
    }

    @Override
    public ObjectArtistFactory.PileArtist pileArtistMethodPort(int pileId) {
        // The range is inclusive. For example, with numberOfNormalPiles = 52, pile ids 1 and 52
        // rotate, while id 0 and id 53 are drawn NORMAL.
        if (pileId >= 1 && pileId <= numberOfNormalPiles) {
            return ObjectArtistFactory.PileArtist.ROTATE_90;
        }
        return ObjectArtistFactory.PileArtist.NORMAL;
    }

    /**
     * Used by copy(), so a clone carries the state that the BaseMemoryGame copy constructor
     * duplicates.
     */
    public ConcentrationGame(ConcentrationGame copy) {
        super(copy);
    }

    @Override
    public int getCardTypeMemoryLand() {
        return 21;
    }

    @Override
    public int getCardTypeMemoryPort() {
        return 21;
    }

    @Override
    public int getWidth() {
        return 4;
    }

    @Override
    public int helpPointer() {

        return 2130903124;
    }

}
