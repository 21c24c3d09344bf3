/*
 * Sets up and positions a Vanishing Cross deal: five single-card piles laid out as a plus sign,
 * four target piles at its corners, and a dealt and undealt pile pair run by a SimpleDealer.
 * setupPiles creates piles with ids 1 to 11, and the landscape and portrait maps place each of
 * those same ids, so an id added or renumbered in one place must change in all three. All four
 * targets take their base rank from the one card dealt to the first target. Portrait positions
 * come from two private helpers that split the spare screen width and height into gaps, while
 * landscape positions come from Grid objects.
 */
package com.telvorix.solitairesdk.games;

import com.lansano.otpublishers.headless.Internal.Helper.c_2;
import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.Grid;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.basegame.dealers.SimpleDealer;
import com.telvorix.solitairesdk.piles.CanfieldTargetPile;
import com.telvorix.solitairesdk.piles.DealtPile;
import com.telvorix.solitairesdk.piles.FoundationPile;
import com.telvorix.solitairesdk.piles.UnDealtPile;
import com.telvorix.solitairesdk.piles.VanishingCrossPile;

import java.util.HashMap;

/**
 * Vanishing Cross
 */

public class VanishingCrossGame extends SolitaireGame {

    /**
     * Ids 10 and 11 follow the nine cross and target ids; the dealer, setupPiles and both layout
     * maps all key on these same values.
     */
    private final static int DEALT_PILE_ID = 10;
    private final static int UNDEALT_PILE_ID = 11;

    public VanishingCrossGame() {
        super();
        // SimpleDealer gets the undealt id first and the dealt id second, matching the two piles
        // created at the end of setupPiles.
        setDealer(new SimpleDealer(UNDEALT_PILE_ID, DEALT_PILE_ID));
    }

    /**
     * Splits the width left after three cards into four shares of xShift, with 1.5 shares before
     * the first card, half a share between cards and 1.5 shares after the last. Example: screen
     * 1080 and card 200 give 480 spare, xShift 120, and x = 180, 440, 700, so the last card ends
     * at 900 with 180 to spare.
     */
    private int[] getPortXArray(SolitaireLayout layout) {
        int totalCardWidth = layout.getCardWidth() * 3; // total card width
        // The division is done in int arithmetic before widening, so xShift is always a whole
        // number.
        double xShift = (layout.getScreenWidth() - totalCardWidth) / 4;
        int x1 = (int) ((xShift * 1.5));
        int x2 = (int) ((layout.getCardWidth() + x1 + xShift * 0.5));
        int x3 = (int) ((layout.getCardWidth() + x2 + xShift * 0.5));
        return new int[]{x1, x2, x3};
    }

    /**
     * Returns row tops for the three rows of the cross, each a card height plus 0.45 ySpacer
     * apart, and for a lower pile row; callers pass 4. ySpacer is a fifth of the height left after
     * four cards. Example: height 1920 and card 300 give ySpacer 144, and with no ads the rows
     * start at 194, 558 and 922, with the pile row at 1402 unless the bottom clamp is lower.
     */
    private int[] getPortYArray(SolitaireLayout layout, int screenOffset, SolitaireLayout.PortStyle style) {
        int totalCardHeight = layout.getCardHeight() * 4;
        int totalScreenSize = layout.getScreenHeight() - totalCardHeight;
        int ySpacer = totalScreenSize / 5;
        int ay;
        // Ad location 0 starts the first row after the ad height, the text height, 15 scaled units
        // and a gap of 35% of a card height; ad location 1 uses 1.6 ySpacer and no ads uses 1.35
        // ySpacer.
        if (layout.isUseAds() && layout.getAdLocation() == 0) {
            int adGap = (int) (layout.getCardHeight() * 0.35F);
            ay = (int) ((float) layout.getAdHeight() + layout.getTextHeight() + layout.getyScale(15) + adGap);
        } else {
            if (layout.isUseAds() && layout.getAdLocation() == 1) {
                ay = (int) (ySpacer * 1.6);
            } else {
                ay = (int) (ySpacer * 1.35);
            }
        }
        int by = (int) (ay + layout.getCardHeight() + ySpacer * 0.45);
        int cy = (int) (by + layout.getCardHeight() + ySpacer * 0.45);
        // The pile row sits 1.25 ySpacer below the bottom of the cross but is clamped so a full
        // card still fits above the control strip.
        int dy = (int) Math.min((cy + layout.getCardHeight() + ySpacer * 1.25), layout.getScreenHeight() - layout.getCardHeight() - layout.getControlStripThickness());
        int yPts[] = new int[screenOffset];
        yPts[0] = ay;
        yPts[1] = by;
        yPts[2] = cy;
        yPts[3] = dy;
        return yPts;
    }

    /**
     * Used by copy(); this class has no instance fields, so the base copy carries all state.
     */
    public VanishingCrossGame(VanishingCrossGame g) {
        super(g);
    }

    @Override
    public SolitaireGame copy() {
        return new VanishingCrossGame(this);
    }

    @Override
    public void setupPiles() {
        // Cross piles 1 to 5 each start with one card; the maps place them as a plus sign.
        addPile(new VanishingCrossPile(cardDeck.deal(1), 1));
        addPile(new VanishingCrossPile(cardDeck.deal(1), 2));
        addPile(new VanishingCrossPile(cardDeck.deal(1), 3));
        addPile(new VanishingCrossPile(cardDeck.deal(1), 4));
        addPile(new VanishingCrossPile(cardDeck.deal(1), 5));

        // Only the first target is dealt a card; targets 7 to 9 start empty.
        CanfieldTargetPile targetNorth = new CanfieldTargetPile(cardDeck.deal(1), 6);
        addPile(targetNorth);
        FoundationPile targetWest = new CanfieldTargetPile(null, 7);
        addPile(targetWest);
        FoundationPile targetEast = new CanfieldTargetPile(null, 8);
        addPile(targetEast);
        FoundationPile targetSouth = new CanfieldTargetPile(null, 9);
        addPile(targetSouth);

        // Must run after the first target holds its card. All four targets read that one card's
        // rank, so every target starts from the same rank; the other three are empty and have no
        // card of their own to read.
        targetNorth.setBaseTargetRank(targetNorth.getLastCard().getCardRank());
        targetWest.setBaseTargetRank(targetNorth.getLastCard().getCardRank());
        targetEast.setBaseTargetRank(targetNorth.getLastCard().getCardRank());
        targetSouth.setBaseTargetRank(targetNorth.getLastCard().getCardRank());

        // The dealt pile starts with one card; the undealt pile asks for 100 cards, and the pile
        // that addPile returns is tagged with the DEAL action.
        addPile(new DealtPile(cardDeck.deal(1), DEALT_PILE_ID));
        addPile(new UnDealtPile(cardDeck.deal(100), UNDEALT_PILE_ID))
                .setSolitaireAction(SolitaireAction.GameAction.DEAL);
    }

    @Override
    public int getDefaultStripPosition(SolitaireLayout layout) {
        // Mirror mode in landscape is tested first, so it wins over layout 1; all other cases fall
        // back to the base class.
        if (layout.isMirrorMode() && layout.isLandscape()) {
            return 3;
        }
        if (layout.getLayout() == 1) {
            return 2;
        }
        return super.getDefaultStripPosition(layout);
    }

    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout layout) {
        // Card type is set before any card size is read from layout below.
        setCardType(6, layout);

        HashMap<Integer, MapPoint> cardMap = new HashMap<>();
        float spaceMod = layout.getxScale(10);
        float xSpace = layout.getxScale(15);
        int yOffset = layout.getyScale(20);
        int xOffset = layout.getxScale(20);
        int sw = layout.getxScale(3);

        int topMargin;
        int bottomMargin;
        // Layout 3 adds the ad height to the top margin only; layout 4 uses tighter margins and
        // also sets the score and time layout; all other layouts use 40 scaled units top and
        // bottom.
        switch (layout.getLayout()) {
            case 3:
                topMargin = (int) (layout.getyScale(27) + layout.getAdHeight());
                bottomMargin = (int) layout.getyScale(27);
                break;
            case 4:
                topMargin = (int) layout.getyScale(27);
                bottomMargin = topMargin;
                setScoreTimeLayout(31);
                break;
            default:
                topMargin = (int) layout.getyScale(40);
                bottomMargin = topMargin;
                break;
        }

        // Seven column positions and three row positions; the cross uses columns 3 to 5, the dealt
        // and undealt piles use column 1, and columns 0, 2 and 6 stay empty.
        Grid pBuilder = c_2.i(c_2.h(7).setTotalSize(layout.getScreenWidth()), layout.getCardWidth(), spaceMod, xSpace);
        int[] xPts = pBuilder.setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS).get();

        int[] yPts = c_2.z(c_2.h(3).setTotalSize(layout.getScreenHeight()), layout.getCardHeight(), topMargin, bottomMargin,
                Grid.GridSpaceModifier.ALL_OBJECTS);

        // Plus sign: id 1 top centre, ids 2 to 4 across the middle row, id 5 bottom centre.
        cardMap.put(1, new MapPoint(xPts[4], yPts[0], 0, 0));
        cardMap.put(2, new MapPoint(xPts[3], yPts[1], 0, 0));
        cardMap.put(3, new MapPoint(xPts[4], yPts[1], 0, 0));
        cardMap.put(4, new MapPoint(xPts[5], yPts[1], 0, 0));
        cardMap.put(5, new MapPoint(xPts[4], yPts[2], 0, 0));

        // Targets sit diagonally outside the corners of the cross: 6 top left, 7 top right, 8
        // bottom left, 9 bottom right, each pushed out by the scaled x and y offsets.
        cardMap.put(6, new MapPoint(xPts[3] - xOffset, yPts[0] - yOffset, 0, 0));
        cardMap.put(7, new MapPoint(xPts[5] + xOffset, yPts[0] - yOffset, 0, 0));
        cardMap.put(8, new MapPoint(xPts[3] - xOffset, yPts[2] + yOffset, 0, 0));
        cardMap.put(9, new MapPoint(xPts[5] + xOffset, yPts[2] + yOffset, 0, 0));

        // The dealt pile sits under the undealt pile in column 1 and is the only pile here given a
        // nonzero third MapPoint value.
        cardMap.put(DEALT_PILE_ID, new MapPoint(xPts[1], yPts[1], sw, 0));
        cardMap.put(UNDEALT_PILE_ID, new MapPoint(xPts[1], yPts[0], 0, 0));
        return cardMap;
    }

    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout layout) {
        setCardType(7, layout);

        HashMap<Integer, MapPoint> cardMap = new HashMap<>();
        int yOffset = layout.getyScale(15);
        int xOffset = layout.getxScale(15);
        int sw = layout.getxScale(3);

        int[] yPts = getPortYArray(layout, 4, SolitaireLayout.PortStyle.NORMAL);
        // Falls back to card type 4 with 0 and recomputes the rows when the step from row 0 to row
        // 1 is at most 20% of a card height and the current card type is not 0.
        if ((yPts[1] - yPts[0]) <= (layout.getCardHeight() * 0.20f) && getCardType().getCardType() != 0) {
            setCardType(4, 0, layout);
            yPts = getPortYArray(layout, 4, SolitaireLayout.PortStyle.NORMAL);
        }
        int[] xPts = getPortXArray(layout);
        // The gap between the first two cards equals half an xShift, truncated, so this switches
        // to card type 4 with 0 when that gap is at most half a card width. Example: xShift 120
        // and card 200 give a gap of 60, which is not above 100, so any nonzero card type falls
        // back.
        if ((xPts[1] - xPts[0] - layout.getCardWidth()) <= (layout.getCardWidth() * .50f) && getCardType().getCardType() != 0) {
            setCardType(4, 0, layout);
            xPts = getPortXArray(layout);
        }

        // Same plus sign as in landscape, built on three columns; the targets again sit diagonally
        // outside its corners.
        cardMap.put(1, new MapPoint(xPts[1], yPts[0], 0, 0));
        cardMap.put(2, new MapPoint(xPts[0], yPts[1], 0, 0));
        cardMap.put(3, new MapPoint(xPts[1], yPts[1], 0, 0));
        cardMap.put(4, new MapPoint(xPts[2], yPts[1], 0, 0));
        cardMap.put(5, new MapPoint(xPts[1], yPts[2], 0, 0));
        cardMap.put(6, new MapPoint(xPts[0] - xOffset, yPts[0] - yOffset, 0, 0));
        cardMap.put(7, new MapPoint(xPts[2] + xOffset, yPts[0] - yOffset, 0, 0));
        cardMap.put(8, new MapPoint(xPts[0] - xOffset, yPts[2] + yOffset, 0, 0));
        cardMap.put(9, new MapPoint(xPts[2] + xOffset, yPts[2] + yOffset, 0, 0));
        // Both piles share the fourth row, each pulled in by xOffset from an outer column: dealt
        // on the left, undealt on the right.
        cardMap.put(DEALT_PILE_ID, new MapPoint(xPts[0] + xOffset, yPts[3], sw, 0));
        cardMap.put(UNDEALT_PILE_ID, new MapPoint(xPts[2] - xOffset, yPts[3], 0, 0));
        return cardMap;
    }

    @Override
    public void adjustHintWeight(Move move) {
        // Every hinted move is marked to prefer the foundation.
        move.getMoveWeight().setPreferFoundation(true);
    }

    @Override
    public int helpPointer() {
        return 2130903370;
    }

    @Override
    public boolean checkWinner() {
        // The win test is left entirely to the base class's fullTargetCheck.
        return fullTargetCheck();
    }
}
