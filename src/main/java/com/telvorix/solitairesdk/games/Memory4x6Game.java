/*
 * Defines a 4-by-6 paired memory game with a winning score of 800. It sets grid padding for each
 * orientation and ad placement, deals each pile's card, and pairs cards by rank. Each dealMethod
 * call rebuilds the same seeded shuffle, so the 24 one-card piles together form one deal of twelve
 * pairs.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitairesdk.Grid;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.CustomRandom;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class Memory4x6Game extends BasePairedMemoryGame {

    public Memory4x6Game() {
        super(1);
        setWinningScore(800);
    }

    @Override
    public int getWidth() {
        return 4;
    }

    @Override
    public int getHeight() {
        return 6;
    }

    @Override
    public Grid getXGridPort(SolitaireLayout layout) {
        // Portrait side margins are 1.1 strip thicknesses on each side, so a strip of 50 gives 55.
        float padding = layout.getControlStripThickness() * 1.1f;
        return super.getXGridPort(layout).setLeftOrTopPadding(padding).setRightOrBottomPadding(padding);
    }

    @Override
    public Grid getYGridPort(SolitaireLayout layout) {
        float topPadding = layout.getControlStripThickness() * 1.1f;
        float bottomPadding = topPadding;
        // Only an ad at location 0 adds its height, and only to the top padding.
        if (layout.isUseAds() && layout.getAdLocation() == 0) {
            topPadding += layout.getAdHeight();
        }

        return super.getYGridPort(layout).setLeftOrTopPadding(topPadding).setRightOrBottomPadding(bottomPadding);
    }

    @Override
    public Grid getXGridLand(SolitaireLayout layout) {
        float padding = layout.getControlStripThickness() * 2.0f;
        return super.getXGridLand(layout).setLeftOrTopPadding(padding).setRightOrBottomPadding(padding);
    }

    @Override
    public Grid getYGridLand(SolitaireLayout layout) {
        float topPadding, bottomPadding;
        // With ads, both edges start at a tenth of the ad height. Location 0 widens the top to 1.1
        // ad heights. Any other location sets the bottom to three text heights minus the ad
        // height, so text 40 and ad 100 give 20.
        if (layout.isUseAds()) {
            topPadding = layout.getAdHeight() * 0.1f;
            bottomPadding = topPadding;
            if (layout.getAdLocation() == 0) {
                topPadding = layout.getAdHeight() * 1.1f;
            } else {
                bottomPadding = layout.getTextHeight() * 3.0f - layout.getAdHeight();
            }
        } else {
            topPadding = layout.getControlStripThickness();
            bottomPadding = layout.getControlStripThickness();
        }

        return super.getYGridLand(layout).setLeftOrTopPadding(topPadding).setRightOrBottomPadding(bottomPadding);
    }

    public Memory4x6Game(Memory4x6Game copy) {
        super(copy);
    }

    @Override
    public List<Card> dealMethod(int pileNumber) {
        // Seeding from the deck makes every call rebuild the same order, so piles dealt one at a
        // time share one shuffle.
        CustomRandom customRandom = new CustomRandom(cardDeck.getSeed());
        // nextInt(12) + 1 leaves out one rank from 1 to 12, so rank 13 is always kept. The twelve
        // remaining ranks, twice each, fill exactly the 24 cells.
        int unpaired = customRandom.nextInt(12) + 1;
        List<Integer> cardList = new LinkedList<>();
        for (int i = 1; i <= 13; i++) {
            if (i != unpaired) {
                cardList.add(i);
                cardList.add(i); // add a pair
            }
        }
        Collections.shuffle(cardList, customRandom);
        // pileNumber is 1-based (1 to 24), and every card gets suit 0.
        return getCardDeck().getCardbySuitAndRank(cardList.get(pileNumber - 1), 0);
    }

    @Override
    public boolean areCardsPairable(Card c1, Card c2) {
        return c1.getCardRank() == c2.getCardRank();
    }

    @Override
    public int getCardTypeMemoryPort() {
        return 7;
    }

    @Override
    public int getCardTypeMemoryLand() {
        return 7;
    }

    @Override
    public SolitaireGame copy() {
        return new Memory4x6Game(this);
    }

    @Override
    public int helpPointer() {
        return 2130903238;
    }

    @Override
    public int getDefaultStripPosition(SolitaireLayout layout) {
        // In landscape the strip position is 3 in mirror mode and 2 otherwise; portrait keeps the
        // base choice.
        if (layout.isLandscape()) {
            if (layout.isMirrorMode()) {
                return 3;
            }
            return 2;
        }
        return super.getDefaultStripPosition(layout);

    }
}
