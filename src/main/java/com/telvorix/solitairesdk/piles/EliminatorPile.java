package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

/**
 * Tableau pile where only the last card moves and the pile is never expanded.
 */
public class EliminatorPile extends Pile {

    /**
     *
     * @param cardPile Card Pile that we will use as our card piles
     * @param players Number of players in the game
     */
    public EliminatorPile(List<Card> cardPile, Integer players) {
        super(cardPile, players);
        setDrawLockCards(true);
        setAllowExpand(false);
        setPileClass(PileClass.TABLEAU);
        setPileType(PileType.ELIMINATOR);
        // Every card except the last stays locked, so only one card can be taken at a time.
        setLockingMethod(LockingMethod.LOCK_ALL_BUT_LAST);
    }

    /**
     * This is a similar to a copy constructor.
     * @return new pile based on this pile.
     */
    @Override
    public Pile copy() {
        // Goes through the copy constructor so the copy stays an EliminatorPile.
        return new EliminatorPile(this);
    }

    public EliminatorPile(EliminatorPile pile) {
        super(pile);
    }
}
