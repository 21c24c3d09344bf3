/*
 * Plays a Yukon-style game that takes its rules from YukonIIGame and adds a stock. setupPiles
 * deals seven tableau piles holding 1 to 7 cards, four empty foundations and an undealt pile. A
 * DEAL tap on the undealt pile goes to the TableauDealer registered in the constructor with the
 * undealt id and the tableau range 1 to 7. Both map methods place the same twelve pile ids on a
 * seven-column, two-row grid, with the tableau on the lower row and the foundations and undealt
 * pile on the upper row. They differ only in card type, gaps and top offset per layout.
 * checkWinner defers to fullTargetCheck.
 */
package com.telvorix.solitairesdk.games;

import com.lansano.otpublishers.headless.Internal.Helper.OTHelper;
import com.telvorix.solitairesdk.Grid;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.basegame.dealers.TableauDealer;
import com.telvorix.solitairesdk.piles.FoundationPile;
import com.telvorix.solitairesdk.piles.UnDealtPile;
import com.telvorix.solitairesdk.piles.YukonPile;

import java.util.HashMap;

public class QueenieGame extends YukonIIGame {

    /**
     * FIRST_YUKON_ID through LAST_YUKON_ID is the inclusive tableau range used by both setupPiles
     * and the TableauDealer. The layout maps hard-code ids 1 to 12, so they must change together
     * with these constants.
     */
    public static final int FIRST_YUKON_ID = 1;
    public static final int LAST_YUKON_ID = 7;
    static final int UNDEALT_PILE_ID = 12;

    public QueenieGame() {
        super();
        // The dealer is wired to UNDEALT_PILE_ID, the same id setupPiles gives the undealt pile
        // and marks with the DEAL action.
        registerActionHandler(SolitaireAction.GameAction.DEAL, new TableauDealer(UNDEALT_PILE_ID, FIRST_YUKON_ID, LAST_YUKON_ID));

    }

    /**
     * copy() goes through this constructor, which registers no DEAL handler of its own.
     */
    public QueenieGame(QueenieGame solitaireGame) {
        super(solitaireGame);
    }

    @Override
    public boolean checkWinner() {
        return fullTargetCheck();
    }

    @Override
    public SolitaireGame copy() {
        return new QueenieGame(this);
    }

    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout sLayout) {
        setCardType(6, sLayout);
        HashMap<Integer, MapPoint> map = new HashMap<Integer, MapPoint>();

        // Landscape gaps scale with the control strip: 0.6 of its thickness around columns and 0.8
        // of it as retX.
        float xOffsetHorizontal = sLayout.getControlStripThickness() * 0.6f;
        float xOffsetVertical = sLayout.getControlStripThickness() * 0.6f;
        float retX = 0.8f * sLayout.getControlStripThickness();

        int YUKON_OFFSET = sLayout.getyScale(19);
        float TOP_OFFSET;

        // Layout 3 pushes the rows down by the ad height plus a scaled 12, and layout 4 by the
        // scaled 12 alone. Each also picks its own score-time layout; the default case keeps the
        // current one and only clears the text height.
        switch (sLayout.getLayout()) {
            case 3:
                int adBannerOffset = sLayout.getAdHeight();
                TOP_OFFSET = adBannerOffset + sLayout.getyScale(12);
                setScoreTimeLayout(27);
                break;
            case 4:
                TOP_OFFSET = sLayout.getyScale(12);
                setScoreTimeLayout(30);
                break;
            default:
                TOP_OFFSET = sLayout.getTextHeight() * 1.1f;
                break;
        }

        // Seven columns split the screen width with even spacing, one column per tableau pile.
        int[] xGrid = OTHelper.setCardSize(OTHelper.createGrid(7).setTotalSize(sLayout.getScreenWidth()), sLayout.getCardWidth(), xOffsetHorizontal, xOffsetVertical)
                .setGridSpaceModifier(Grid.GridSpaceModifier.EVEN)
                .get();
        // There are two rows. Space 0 is fixed at a tenth of a card height in landscape, and
        // ALL_BOTTOM is passed as the grid space modifier.
        int[] yGrid = OTHelper.setCardSize(OTHelper.createGrid(2).setTotalSize(sLayout.getScreenHeight()), sLayout.getCardHeight(), TOP_OFFSET, retX)
                .setSpaceModifier(0, Grid.MODIFIER.FIXED, 0.1f * sLayout.getCardHeight())
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_BOTTOM)
                .get();

        /** Tableau */
        map.put(1, new MapPoint(xGrid[0], yGrid[1], 0, YUKON_OFFSET));
        // Tableau points pass YUKON_OFFSET as their last MapPoint argument, while the foundation
        // and undealt points pass 0.
        map.put(2, new MapPoint(xGrid[1], yGrid[1], 0, YUKON_OFFSET));
        map.put(3, new MapPoint(xGrid[2], yGrid[1], 0, YUKON_OFFSET));
        map.put(4, new MapPoint(xGrid[3], yGrid[1], 0, YUKON_OFFSET));
        map.put(5, new MapPoint(xGrid[4], yGrid[1], 0, YUKON_OFFSET));
        map.put(6, new MapPoint(xGrid[5], yGrid[1], 0, YUKON_OFFSET));
        map.put(7, new MapPoint(xGrid[6], yGrid[1], 0, YUKON_OFFSET));

        /** Foundations */
        map.put(8, new MapPoint(xGrid[3], yGrid[0], 0, 0));
        // The foundations fill columns 3 to 6 of the top row and the undealt pile takes column 0,
        // which leaves columns 1 and 2 empty.
        map.put(9, new MapPoint(xGrid[4], yGrid[0], 0, 0));
        map.put(10, new MapPoint(xGrid[5], yGrid[0], 0, 0));
        map.put(11, new MapPoint(xGrid[6], yGrid[0], 0, 0));

        /** Undealt pile */
        map.put(12, new MapPoint(xGrid[0], yGrid[0], 0, 0));

        return map;
    }

    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout sLayout) {
        // Portrait uses card type 4 and a small fixed scaled gap of 2 in place of the strip-based
        // gaps.
        setCardType(4, sLayout);
        HashMap<Integer, MapPoint> map = new HashMap<Integer, MapPoint>();

        float xOffsetHorizontal = sLayout.getxScale(2);
        float xOffsetVertical = sLayout.getxScale(2);
        float retX = 0.8f * sLayout.getControlStripThickness();

        int YUKON_OFFSET = sLayout.getyScale(19);
        float TOP_OFFSET;

        // Portrait uses layout values 5 and 6 for the ad and no-ad cases, mirroring 3 and 4 in
        // landscape.
        switch (sLayout.getLayout()) {
            case 5:
                int adBannerOffset = sLayout.getAdHeight();
                TOP_OFFSET = adBannerOffset + sLayout.getyScale(12);
                setScoreTimeLayout(27);
                break;
            case 6:
                TOP_OFFSET = sLayout.getyScale(12);
                setScoreTimeLayout(30);
                break;
            default:
                // With no ad case, the top row sits below the control strip plus the portrait
                // foundation margin.
                TOP_OFFSET = sLayout.getControlStripThickness() + sLayout.getPortraitFoundationMargin();
                break;
        }

        int[] xGrid = OTHelper.setCardSize(OTHelper.createGrid(7).setTotalSize(sLayout.getScreenWidth()), sLayout.getCardWidth(), xOffsetHorizontal, xOffsetVertical)
                .setGridSpaceModifier(Grid.GridSpaceModifier.EVEN)
                .get();
        // In portrait the fixed space 0 is doubled to a fifth of a card height.
        int[] yGrid = OTHelper.setCardSize(OTHelper.createGrid(2).setTotalSize(sLayout.getScreenHeight()), sLayout.getCardHeight(), TOP_OFFSET, retX)
                .setSpaceModifier(0, Grid.MODIFIER.FIXED, 0.2f * sLayout.getCardHeight())
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_BOTTOM)
                .get();

        /** Tableau */
        map.put(1, new MapPoint(xGrid[0], yGrid[1], 0, YUKON_OFFSET));
        map.put(2, new MapPoint(xGrid[1], yGrid[1], 0, YUKON_OFFSET));
        map.put(3, new MapPoint(xGrid[2], yGrid[1], 0, YUKON_OFFSET));
        map.put(4, new MapPoint(xGrid[3], yGrid[1], 0, YUKON_OFFSET));
        map.put(5, new MapPoint(xGrid[4], yGrid[1], 0, YUKON_OFFSET));
        map.put(6, new MapPoint(xGrid[5], yGrid[1], 0, YUKON_OFFSET));
        map.put(7, new MapPoint(xGrid[6], yGrid[1], 0, YUKON_OFFSET));

        /** Foundations */
        map.put(8, new MapPoint(xGrid[3], yGrid[0], 0, 0));
        map.put(9, new MapPoint(xGrid[4], yGrid[0], 0, 0));
        map.put(10, new MapPoint(xGrid[5], yGrid[0], 0, 0));
        map.put(11, new MapPoint(xGrid[6], yGrid[0], 0, 0));

        /** Undealt pile */
        map.put(12, new MapPoint(xGrid[0], yGrid[0], 0, 0));

        return map;
    }

    @Override
    public void setupPiles() {

        // Pile i receives i cards, so the seven piles take 28 cards in total, and each is unlocked
        // as soon as it is added.
        for (int i = FIRST_YUKON_ID ; i <= LAST_YUKON_ID ; i++) {
            addPile(new YukonPile(cardDeck.deal(i), i)).unlockPile();
        }

        addPile(new FoundationPile(null, 8));
        addPile(new FoundationPile(null, 9));
        addPile(new FoundationPile(null, 10));
        addPile(new FoundationPile(null, 11));

        // The DEAL action routes taps on this pile to the TableauDealer registered in the
        // constructor.
        addPile(new UnDealtPile(cardDeck.deal(50), UNDEALT_PILE_ID))
                .setSolitaireAction(SolitaireAction.GameAction.DEAL);

        // This pass runs after every pile is added and gives rule set 6 only to piles whose type
        // is YUKON.
        for (Pile p : pileList) {
            if(p.getPileType() == Pile.PileType.YUKON) {
                p.setRuleSet(6);
            }
        }
    }

    @Override
    public int helpPointer() {
        return 2130903297;
    }

}
