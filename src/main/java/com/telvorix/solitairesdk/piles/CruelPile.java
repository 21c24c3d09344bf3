package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

/**
 * Tableau pile where only the last card is unlocked and locked cards are still drawn.
 */
public class CruelPile extends Pile {

    /**
     *
     * @param cardPile Card Pile that we will use as our card piles
     * @param players Number of players in the game
     */
    public CruelPile(List<Card> cardPile, Integer players) {
        super(cardPile, players);
        setRuleSet(7);
        setDrawLockCards(true);
        setPileClass(PileClass.TABLEAU);
        setPileType(PileType.CRUEL);
        // Every card except the last stays locked, so only the top card can be moved.
        setLockingMethod(LockingMethod.LOCK_ALL_BUT_LAST);
    }

    /**
     * This is a similar to a copy constructor.
     * @return new pile based on this pile.
     */
    @Override
    public Pile copy() {
        // Goes through the copy constructor so the copy stays a CruelPile.
        return new CruelPile(this);
    }

    public CruelPile(CruelPile pile) {
        super(pile);
    }
}
