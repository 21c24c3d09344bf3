/*
 * Pyramid tableau card whose custom rule pairs a single moving card with the top card when their
 * ranks sum to ruleRank, which is 13 by default. covered only selects the artist used to draw the
 * pile.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.artist.ObjectArtistFactory;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

public class PyramidPile extends Pile {

    private int ruleRank;
    private boolean covered;

    public PyramidPile(List<Card> cardPile, Integer gamePileIndex) {
        super(cardPile, gamePileIndex);
        setDrawLockCards(true);
        setRuleRank(13);
        setRuleSet(-2); // custom rule
        setEmptyRuleSet(0); // allow any empty rule
        setPileClass(PileClass.TABLEAU);
        setPileType(PileType.PYRAMID);
    }

    @Override
    public Pile copy() {
        return new PyramidPile(this);
    }

    public int getCardRuleRank() {
        return ruleRank;
    }

    /**
     * Always reports PYRAMID, whatever value setPileType was given.
     */
    @Override
    public PileType getPileType() {
        return PileType.PYRAMID;
    }

    @Override
    public ObjectArtistFactory.PileArtist getPreferedArtist() {
        if (covered) {
            return ObjectArtistFactory.PileArtist.ALTERNATE_CARD;
        } else {
            return super.getPreferedArtist();
        }
    }

    @Override
    public boolean onCheckCustomRules(List<Card> movingCards) {
        // With ruleRank 13, a 6 pairs with a 7 and a 5 with an 8; multi-card moves always fail.
        if (movingCards.size() == 1) {
            int lastCard = getLastCard().getCardRank();
            if (movingCards.get(0).getCardRank() + lastCard == getCardRuleRank()) {
                return true;
            }
        }
        return false;
    }

    public void setCovered(boolean covered) {
        this.covered = covered;
    }

    /**
     * Returns this so the call can be chained.
     */
    public Pile setRuleRank(int ruleRank) {
        this.ruleRank = ruleRank;
        return this;
    }

    /**
     * Copies ruleRank and covered, which copy() depends on.
     */
    public PyramidPile(PyramidPile pile) {
        super(pile);
        ruleRank = pile.ruleRank;
        covered = pile.covered;
    }
}
