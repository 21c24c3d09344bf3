/*
 * Deals four foundation piles (ids 1–4) and eight tableau piles (ids 5–12) of six cards each, and
 * lays them out on screen for landscape and portrait. Move legality goes to
 * FreeCellGame.checkFreecellRules, and fullTargetCheck decides the win. Both map methods return
 * positions keyed by the same ids that setupPiles gives the piles, so a pile's id is what ties it
 * to its place. Each map method calls setCardType before reading card width or height, because
 * every position is derived from those sizes. copy() duplicates the game through the copy
 * constructor.
 */
package com.telvorix.solitairesdk.games;

import com.lansano.otpublishers.headless.Internal.Helper.c_2;
import com.telvorix.solitairesdk.Grid;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.piles.FoundationPile;
import com.telvorix.solitairesdk.piles.FreeCellStackPile;

import java.util.HashMap;
import java.util.List;

public class BeleagueredCastleGame extends SolitaireGame {

    public BeleagueredCastleGame() {
        super();
    }

    /**
     * No move rules are defined here: the game, source pile, target pile and dragged cards go
     * unchanged to the shared FreeCell check, so any change there changes this game too.
     */
    @Override
    public boolean checkRules(Pile fromPile, Pile toPile,
                              List<Card> dragCard) {
        return FreeCellGame.checkFreecellRules(this, fromPile,
                toPile, dragCard);
    }

    /**
     * The win is decided by the base-class fullTargetCheck rather than by a count specific to this
     * game.
     */
    @Override
    public boolean checkWinner() {
        return fullTargetCheck();
    }

    /**
     * Landscape uses three columns of four rows: foundations 1–4 run down the middle column x[1],
     * tableaux 5–8 down the left column x[0] and tableaux 9–12 down the right column x[2].
     */
    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(final SolitaireLayout solitaireLayout) {
        // Card type is set first because the card width and height read below depend on it.
        setCardType(7, solitaireLayout);
        final HashMap<Integer, MapPoint> map =
                new HashMap<>();

        // Each side weight is 4.2 strip thicknesses, so a 50 px strip gives 210 px of weight on
        // each edge.
        final float strategyWeight = 4.2F;
        final float tableauLeftWeight = strategyWeight * solitaireLayout.getControlStripThickness();
        final float tableauRightWeight = strategyWeight * solitaireLayout.getControlStripThickness();
        // Only the left and right tableau columns get a nonzero third MapPoint argument, built
        // from scale inputs 15 and -15; the middle foundations get 0.
        final int rightPush = solitaireLayout.getxScale(15);
        final int leftPush = solitaireLayout.getxScale(-15);
        float topMargin = 0;
        float bottomMargin = 0;
        // Layout code 4 uses 8-unit margins and also switches the score/time layout to 31. Every
        // code other than 3 and 4 uses 1.1 text heights at top and bottom.
        switch (solitaireLayout.getLayout()) {
            case 3: //ad on top
                topMargin = solitaireLayout.getyScale(8) + solitaireLayout.getAdHeight();
                bottomMargin = solitaireLayout.getyScale(8);
                break;
            case 4:
                topMargin = solitaireLayout.getyScale(8);
                bottomMargin = solitaireLayout.getyScale(8);
                setScoreTimeLayout(31);
                break;
            default:
                topMargin = solitaireLayout.getTextHeight() * 1.1F;
                bottomMargin = solitaireLayout.getTextHeight() * 1.1F;
                break;
        }

        // x is read at indices 0 to 2 and y at 0 to 3 below, one entry per column and per row of
        // this grid.
        final int[] x = c_2.i(c_2.h(3).
                setTotalSize(solitaireLayout.getScreenWidth()),
                solitaireLayout.getCardWidth(),
                tableauLeftWeight,
                tableauRightWeight).setGridSpaceModifier(Grid.GridSpaceModifier.EVEN).get();
        final int[] y = c_2.i(c_2.h(4).
                        setTotalSize(solitaireLayout.getScreenHeight()),
                solitaireLayout.getCardHeight(),
                topMargin, bottomMargin).setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS).get();

        map.put(1, new MapPoint(x[1], y[0], 0, 0));
        map.put(2, new MapPoint(x[1], y[1], 0, 0));
        map.put(3, new MapPoint(x[1], y[2], 0, 0));
        map.put(4, new MapPoint(x[1], y[3], 0, 0));

        map.put(5, new MapPoint(x[0], y[0], leftPush, 0));
        map.put(6, new MapPoint(x[0], y[1], leftPush, 0));
        map.put(7, new MapPoint(x[0], y[2], leftPush, 0));
        map.put(8, new MapPoint(x[0], y[3], leftPush, 0));

        map.put(9, new MapPoint(x[2], y[0], rightPush, 0));
        map.put(10, new MapPoint(x[2], y[1], rightPush, 0));
        map.put(11, new MapPoint(x[2], y[2], rightPush, 0));
        map.put(12, new MapPoint(x[2], y[3], rightPush, 0));

        return map;
    }

    /**
     * y[1] is a centre derived from the screen height, y[0] is the centre minus the spread (1.3
     * card heights) and y[2] is the centre plus the spread. numYs must be at least 3, or the
     * writes below go out of bounds.
     */
    private int[] getPortYArray(final SolitaireLayout solitaireLayout, final int numYs, final SolitaireLayout.PortStyle portStyle) {
        int topY = (int) solitaireLayout.getPortraitTopMargin(solitaireLayout.getLayout());
        int spread = (int) (solitaireLayout.getCardHeight() * 1.3F);
        int bottomY = (int) (solitaireLayout.getCardHeight() * 0.5F);
        final int centerY;
        // Ad location 0 adds the ad height plus 0.9 card heights to a third of the free height.
        // Location 1 adds a strip thickness plus 0.7 card heights. The third is taken by integer
        // division.
        if (solitaireLayout.isUseAds() && solitaireLayout.getAdLocation() == 0) {
            centerY = (int) (((solitaireLayout.getScreenHeight() - topY - bottomY) / 3) + (solitaireLayout.getCardHeight() * .9) + solitaireLayout.getAdHeight());
        } else if (solitaireLayout.isUseAds() && solitaireLayout.getAdLocation() == 1) {
            centerY = (int) (((solitaireLayout.getScreenHeight() - topY - bottomY) / 3 + solitaireLayout.getControlStripThickness() + (solitaireLayout.getCardHeight() * .7F)));
        } else {
            // With no ads, a screen height of 1920, a top margin of 100 and a card height of 200:
            // bottomY is 100, (1920-100-100)/3 is 573, the centre is 773 and the spread is 260,
            // giving y = {513, 773, 1033}.
            centerY = (int) ((solitaireLayout.getScreenHeight() - topY - bottomY) / 3 + solitaireLayout.getCardHeight());
        }
        final int centerTop = (int) (centerY + spread);
        final int centerBottom = (int) (centerY - spread);
        int[] y = new int[numYs];
        y[2] = centerTop;
        y[1] = centerY;
        y[0] = centerBottom;
        return y;
    }

    /**
     * Portrait uses four columns and three rows: foundations 1–4 sit on the centre row y[1],
     * tableaux 5–8 on row y[0] and tableaux 9–12 on row y[2].
     */
    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(final SolitaireLayout solitaireLayout) {
        setCardType(7, solitaireLayout);
        HashMap<Integer, MapPoint> map =
                new HashMap<>();

        final float xLeftWeight = solitaireLayout.getxScale(35);
        final float xRightWeight = solitaireLayout.getxScale(35);
        final SolitaireLayout.PortStyle portStyle = SolitaireLayout.PortStyle.NORMAL;
        int[] y = getPortYArray(solitaireLayout, 3, portStyle);

        // getPortYArray makes both gaps equal to the spread, so this test passes. The rows are
        // then recomputed after the three-argument setCardType call, so they use whatever card
        // height that call leaves.
        int sizeCardAboveCard = y[1] - y[0];
        int sizeCardBelowCard = y[2] - y[1];

        if (sizeCardBelowCard <= sizeCardAboveCard) {
            setCardType(7, 0, solitaireLayout);
            y = getPortYArray(solitaireLayout, 3, portStyle);
        }

        // tiny is the fourth MapPoint argument of the y[2] row, and yCardMax, from getyScale(-15),
        // is the fourth argument of the y[0] row. fooDistance is five tiny steps plus a card
        // height.
        final int tiny = solitaireLayout.getyScale(15);
        final int yCardMax = solitaireLayout.getyScale(-15);
        final int fooDistance = tiny * 5 + solitaireLayout.getCardHeight();
        final int footerHeight;
        // The free footer is what remains of the screen height below y[2] after fooDistance, minus
        // the ad height when ads are on.
        if (solitaireLayout.isUseAds()) {
            footerHeight = (solitaireLayout.getScreenHeight() - y[2] - fooDistance) - solitaireLayout.getAdHeight();
        } else {
            footerHeight = solitaireLayout.getScreenHeight() - y[2] - fooDistance;
        }

        final int reducedFooterHeight;
        // The two tableau rows are pushed apart by 0.3 card heights (60 px for a 200 px card) only
        // when ads sit at location 0 and the footer exceeds three quarters of a card height;
        // otherwise they stay where getPortYArray put them.
        if (footerHeight - (int) (solitaireLayout.getCardHeight() * 0.75F) > 0 && solitaireLayout.isUseAds()
                && solitaireLayout.getAdLocation() == 0) {
            reducedFooterHeight = (int) (solitaireLayout.getCardHeight() * 0.30F);
        } else {
            reducedFooterHeight = 0;
        }
        final int[] x = calculateX(solitaireLayout.getScreenWidth(), solitaireLayout.getCardWidth(), 4, xLeftWeight, xRightWeight);

        map.put(1, new MapPoint(x[0], y[1], 0, 0));
        map.put(2, new MapPoint(x[1], y[1], 0, 0));
        map.put(3, new MapPoint(x[2], y[1], 0, 0));
        map.put(4, new MapPoint(x[3], y[1], 0, 0));

        // Subtracting reducedFooterHeight from row y[0] and adding it to row y[2] moves the two
        // tableau rows away from the foundation row by the same amount.
        map.put(5, new MapPoint(x[0], y[0] - reducedFooterHeight, 0, yCardMax));
        map.put(6, new MapPoint(x[1], y[0] - reducedFooterHeight, 0, yCardMax));
        map.put(7, new MapPoint(x[2], y[0] - reducedFooterHeight, 0, yCardMax));
        map.put(8, new MapPoint(x[3], y[0] - reducedFooterHeight, 0, yCardMax));

        map.put(9, new MapPoint(x[0], y[2] + reducedFooterHeight, 0, tiny));
        map.put(10, new MapPoint(x[1], y[2] + reducedFooterHeight, 0, tiny));
        map.put(11, new MapPoint(x[2], y[2] + reducedFooterHeight, 0, tiny));
        map.put(12, new MapPoint(x[3], y[2] + reducedFooterHeight, 0, tiny));

        return map;
    }

    /**
     * Copies through the copy constructor, which hands the source game to the base-class copy
     * constructor.
     */
    @Override
    public SolitaireGame copy() {
        return new BeleagueredCastleGame(this);
    }

    @Override
    public void setupPiles() {

        // Foundations take ids 1–4, each built from getAceInList with the same index. The eight
        // tableaux take ids 5–12 with six dealt cards each, 48 cards in all. Every tableau gets
        // rule set 5, expansion off and lock rule 3, and the cast lets setCheckLocksRule be called
        // at the end of the setter chain. These ids must match the keys used by both map methods.
        addPile(new FoundationPile(cardDeck.getAceInList(1), 1));

        addPile(new FoundationPile(cardDeck.getAceInList(2),
                2));

        addPile(new FoundationPile(cardDeck.getAceInList(3),
                3));

        addPile(new FoundationPile(cardDeck.getAceInList(4),
                4));

        ((FreeCellStackPile) addPile(new FreeCellStackPile(cardDeck.deal(6),
                5)).setRuleSet(5)
                .setAllowExpand(false)).setCheckLocksRule(3);

        ((FreeCellStackPile) addPile(new FreeCellStackPile(cardDeck.deal(6),
                6)).setRuleSet(5)
                .setAllowExpand(false)).setCheckLocksRule(3);

        ((FreeCellStackPile) addPile(new FreeCellStackPile(cardDeck.deal(6),
                7)).setRuleSet(5)
                .setAllowExpand(false)).setCheckLocksRule(3);

        ((FreeCellStackPile) addPile(new FreeCellStackPile(cardDeck.deal(6),
                8)).setRuleSet(5)
                .setAllowExpand(false)).setCheckLocksRule(3);

        ((FreeCellStackPile) addPile(new FreeCellStackPile(cardDeck.deal(6),
                9)).setRuleSet(5)
                .setAllowExpand(false)).setCheckLocksRule(3);

        ((FreeCellStackPile) addPile(new FreeCellStackPile(cardDeck.deal(6),
                10)).setRuleSet(5)
                .setAllowExpand(false)).setCheckLocksRule(3);

        ((FreeCellStackPile) addPile(new FreeCellStackPile(cardDeck.deal(6),
                11)).setRuleSet(5)
                .setAllowExpand(false)).setCheckLocksRule(3);

        ((FreeCellStackPile) addPile(new FreeCellStackPile(cardDeck.deal(6),
                12)).setRuleSet(5)
                .setAllowExpand(false)).setCheckLocksRule(3);

    }

    /**
     * The mirror-mode landscape check runs first, so it returns 3 even when the layout code is 1.
     * Otherwise layout 1 gets 2, and every other case uses the base default.
     */
    @Override
    public int getDefaultStripPosition(SolitaireLayout solitaireLayout) {
        if (solitaireLayout.isMirrorMode() && solitaireLayout.isLandscape()) {
            return 3;
        }
        if (solitaireLayout.getLayout() == 1) {
            return 2;
        }
        return super.getDefaultStripPosition(solitaireLayout);
    }

    @Override
    public int helpPointer() {
        return 2130903077;
    }

    public BeleagueredCastleGame(BeleagueredCastleGame beleagueredCastleGame) {
        super(beleagueredCastleGame);
    }
}
