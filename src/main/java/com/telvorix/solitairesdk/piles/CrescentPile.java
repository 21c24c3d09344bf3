package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

/**
 * Tableau pile where ranks wrap between Ace and King and only the last card can move.
 */
public class CrescentPile extends Pile {

    /**
     *
     * @param cardPile Card Pile that we will use as our card piles
     * @param players Number of players in the game
     */
    public CrescentPile(List<Card> cardPile, Integer players) {
        super(cardPile, players);
        setRuleSet(11);
        setEmptyRuleSet(0);
        setDrawLockCards(true);
        setAceKingWrap(true);
        setPileClass(PileClass.TABLEAU);
        setPileType(PileType.CRESCENT);
        // Every card except the last stays locked, so only one card can be taken at a time.
        setLockingMethod(LockingMethod.LOCK_ALL_BUT_LAST);
    }

    /**
     * This is a similar to a copy constructor.
     * @return new pile based on this pile.
     */
    @Override
    public Pile copy() {
        // Goes through the copy constructor so the copy stays a CrescentPile.
        return new CrescentPile(this);
    }

    public CrescentPile(CrescentPile pile) {
        super(pile);
    }
}
