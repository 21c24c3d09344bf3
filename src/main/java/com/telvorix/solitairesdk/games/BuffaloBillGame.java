/*
 * Sets up a solitaire game built with 2 passed to the base constructor. It has four foundations,
 * four kings-target piles, 26 four-card vortex piles and eight free cells, numbered 1 to 42.
 * setupPiles fixes those IDs and both layout maps key positions on the same IDs, so they must stay
 * in step. The control strip is shown by default only when ads are off, and its default position
 * depends on orientation, mirror mode, ads and layout type. Winning is the base full-target check.
 */
package com.telvorix.solitairesdk.games;

import com.lansano.otpublishers.headless.Internal.Helper.c_2;
import com.telvorix.solitairesdk.Grid;
import com.telvorix.solitairesdk.PileFactory;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.piles.FoundationPile;
import com.telvorix.solitairesdk.piles.FreeCellPile;

import java.util.HashMap;

public class BuffaloBillGame extends SolitaireGame {

    public BuffaloBillGame() {
        super(2);
    }

    @Override
    public boolean checkWinner() {
        return fullTargetCheck();
    }

    @Override
    public SolitaireGame copy() {
        return new BuffaloBillGame(this);
    }

    @Override
    public boolean defaultShowControlStrip(boolean isAds) {
        return !isAds;
    }

    @Override
    public int getDefaultStripPosition(SolitaireLayout layout) {
        final int layoutType = layout.getLayout();
            // Landscape with mirror mode and ads returns 3 before the layout type is read.
            // Otherwise, types 1 and 6 give 1, types 3 and 4 give 2, and any other type gives 0;
            // for example, layout 4 in portrait gives 2.
            if (layout.isLandscape() && layout.isMirrorMode()  && layout.isUseAds()) {
                return 3;
            }
            return (layoutType == 1 || layoutType == 6) ? 1 :
                    (layoutType == 3 || layoutType == 4) ? 2 : 0;
    }

    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(final SolitaireLayout layout) {

        setCardType(15, layout);
        final HashMap<Integer, MapPoint> map = new HashMap<>();
        final float piles1XOriginPadding = layout.getxScale(5);
        final float piles1XEndPadding = layout.getxScale(5);
        final float piles1YOriginPadding = layout.getyScale(10);
        final float piles2YOriginPadding;
        final int scoreTimeYOffset = layout.getyScale(11);

        // For layout 3, the ad height is added to the top padding of both row grids.
        if (layout.getLayout() != 3) {
            piles2YOriginPadding = layout.getyScale(5);
        } else {
            piles2YOriginPadding = layout.getAdHeight() + layout.getyScale(5);
        }

        if (layout.isMirrorMode()) {
            setScoreTimeLayout(16);
        } else {
            setScoreTimeLayout(20);
        }

        // Eleven columns: column 0 for the foundations, column 10 for the kings targets, and
        // columns 1 to 9 for the vortex and free cell rows.
        int[] piles3XArray = c_2.i(c_2.h(11).setTotalSize(layout.getScreenWidth()),layout.getCardWidth(),
                piles1XOriginPadding, piles1XEndPadding).setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS).get();

        // Four centre rows; each row's default size is a card height plus three score offsets,
        // which leaves space below each card.
        int[] piles3YArray = c_2.j(c_2.h(4).setTotalSize(layout.getScreenHeight())
                .setDefaultObjectSize(layout.getCardHeight() + (scoreTimeYOffset * 3)), 3, layout.getCardHeight(),
                piles2YOriginPadding, piles1YOriginPadding).setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS).get();

        // The side columns get their own four rows, spread over a total size that ends a card
        // height plus three offsets past the third centre row's position. For example, a card
        // height of 100, an offset of 11 and piles3YArray[2] at 500 give 633.
        int[] piles1YArray = c_2.h(4).setTotalSize(
                layout.getCardHeight() +  piles3YArray[2] + (scoreTimeYOffset * 3)).setDefaultObjectSize(layout.getCardHeight())
                .setLeftOrTopPadding(piles2YOriginPadding).setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS).get();

        // Foundations 1 to 4 run down column 0 and kings targets 5 to 8 run down column 10.
        map.put(1, new MapPoint(piles3XArray[0], piles1YArray[0]));
        map.put(2, new MapPoint(piles3XArray[0], piles1YArray[1]));
        map.put(3, new MapPoint(piles3XArray[0], piles1YArray[2]));
        map.put(4, new MapPoint(piles3XArray[0], piles1YArray[3]));
        map.put(5, new MapPoint(piles3XArray[10], piles1YArray[0]));
        map.put(6, new MapPoint(piles3XArray[10], piles1YArray[1]));
        map.put(7, new MapPoint(piles3XArray[10], piles1YArray[2]));
        map.put(8, new MapPoint(piles3XArray[10], piles1YArray[3]));
        // Vortex IDs 9 to 17 go on row 0 and 18 to 26 on row 1, each across columns 1 to 9. Row 2
        // holds only 27 to 34 because of the i < 9 guard, which gives 26 vortex piles to match
        // setupPiles.
        for (int i = 1; i < 10; i++) {
            map.put(i + 8, new MapPoint(piles3XArray[i], piles3YArray[0], 0, scoreTimeYOffset));
            map.put(i + 17, new MapPoint(piles3XArray[i], piles3YArray[1], 0, scoreTimeYOffset));
            if (i < 9) {
                map.put(i + 26, new MapPoint(piles3XArray[i], piles3YArray[2], 0, scoreTimeYOffset));
            }
        }

        // Free cells 35 to 42 take columns 1 to 8 on row 3 without the score offset.
        for (int i = 1; i < 9; i++) {
            map.put(i + 34, new MapPoint(piles3XArray[i], piles3YArray[3]));
        }
        return map;
    }

    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(final SolitaireLayout layout) {

        setCardType(14, 0, layout);
        final HashMap<Integer, MapPoint> map = new HashMap<>();
        final float piles1XOriginPadding = layout.getxScale(5);
        final float piles1XEndPadding = layout.getxScale(5);
        final int scoreTimeYOffset = layout.getyScale(13);
        // This is the height of one vortex row; for example, a card height of 100 and a scaled
        // offset of 13 give 100 + 3 × 13 = 139.
        final int tab2to3YDelta = layout.getCardHeight() + (scoreTimeYOffset * 3);
        final int tabYTop = (int) layout.getPortraitTopMargin(layout.getLayout());
        final int deckYOrigin = (int) (1.3F * layout.getControlStripThickness());

        // Nine columns for the vortex rows and eight for the top and bottom rows.
        int[] piles3XArray = calculateX(layout.getScreenWidth(), layout.getCardWidth(), 9,
                    piles1XOriginPadding, piles1XEndPadding);
        int[] piles1XArray = calculateX(layout.getScreenWidth(), layout.getCardWidth(), 8,
                    piles1XOriginPadding, piles1XEndPadding);

        // Five rows: row 0 holds foundations and kings targets, rows 1 to 3 the vortex piles and
        // row 4 the free cells. Rows 0 and 4 are one card tall, the others use tab2to3YDelta, and
        // deckYOrigin is the bottom padding.
        int[] yArray = c_2.h(5).setTotalSize(layout.getScreenHeight())
                .setDefaultObjectSize(tab2to3YDelta).setObjectSize(0, layout.getCardHeight())
                .setObjectSize(4, layout.getCardHeight()).setLeftOrTopPadding(tabYTop)
                .setRightOrBottomPadding(deckYOrigin).setSpaceModifier(3, Grid.MODIFIER.MULTIPLIER, 4.0F)
                .setGridSpaceModifier(Grid.GridSpaceModifier.EVEN).get();

        map.put(1, new MapPoint(piles1XArray[0], yArray[0]));
        map.put(2, new MapPoint(piles1XArray[1], yArray[0]));
        map.put(3, new MapPoint(piles1XArray[2], yArray[0]));
        map.put(4, new MapPoint(piles1XArray[3], yArray[0]));
        map.put(5, new MapPoint(piles1XArray[4], yArray[0]));
        map.put(6, new MapPoint(piles1XArray[5], yArray[0]));
        map.put(7, new MapPoint(piles1XArray[6], yArray[0]));
        map.put(8, new MapPoint(piles1XArray[7], yArray[0]));

        // These are the same ID ranges as landscape but starting at column 0: 9 to 17 on row 1, 18
        // to 26 on row 2, 27 to 34 on row 3, and free cells 35 to 42 on the eight-column grid of
        // row 4.
        for (int i = 0; i < 9; i++) {
            map.put(i + 9, new MapPoint(piles3XArray[i], yArray[1], 0, scoreTimeYOffset));
            map.put(i + 18, new MapPoint(piles3XArray[i], yArray[2], 0, scoreTimeYOffset));
            if (i < 8) {
                map.put(i + 27, new MapPoint(piles3XArray[i], yArray[3], 0, scoreTimeYOffset));
                map.put(i + 35, new MapPoint(piles1XArray[i], yArray[4]));
            }
        }
        return map;
    }

    @Override
    public void setupPiles() {
        addPile(new FoundationPile(null, 1));
        addPile(new FoundationPile(null, 2));
        addPile(new FoundationPile(null, 3));
        addPile(new FoundationPile(null, 4));
        addPile(PileFactory.get(Pile.PileType.KINGS_TARGET, null, 5));
        addPile(PileFactory.get(Pile.PileType.KINGS_TARGET, null, 6));
        addPile(PileFactory.get(Pile.PileType.KINGS_TARGET, null, 7));
        addPile(PileFactory.get(Pile.PileType.KINGS_TARGET, null, 8));
        // This loop runs before any vortex pile is added, so it only sees piles 1 to 8, and it
        // locks the foundation-type piles among them.
        for (Pile pile : this.pileList) {
            if (pile.getPileType() == Pile.PileType.FOUNDATION_PILE) {
                pile.lockPile();
            }
        }
        // IDs 9 to 34 make 26 vortex piles of 4 cards each, or 104 cards in all.
        for (int i = 9; i <= 34; i++) {
            addPile(Pile.PileType.VORTEX, this.cardDeck.deal(4), i);
        }
        // Free cells 35 to 42 start with no cards.
        addPile(new FreeCellPile(null, 35));
        addPile(new FreeCellPile(null, 36));
        addPile(new FreeCellPile(null, 37));
        addPile(new FreeCellPile(null, 38));
        addPile(new FreeCellPile(null, 39));
        addPile(new FreeCellPile(null, 40));
        addPile(new FreeCellPile(null, 41));
        addPile(new FreeCellPile(null, 42));
    }

    /**
     * The copy relies on the base copy constructor alone, since this class keeps no pile fields to
     * rebind.
     */
    public BuffaloBillGame(BuffaloBillGame game) {
        super(game);
    }

    @Override
    public int helpPointer() {
        return 2130903093;
    }
}
