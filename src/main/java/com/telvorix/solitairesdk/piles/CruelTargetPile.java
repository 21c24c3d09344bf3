package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

/**
 * Foundation pile that keeps only its last card movable.
 */
public class CruelTargetPile extends FoundationPile {

    /**
     * Constructor
     *
     * @param cardPile Card Pile that we will use as our card piles
     * @param players Number of players in the game
     */
    public CruelTargetPile(List<Card> cardPile, int players) {
        super(cardPile, players);
        // Set after the FoundationPile constructor runs, so this locking method takes precedence
        // over any set there.
        setLockingMethod(LockingMethod.LOCK_ALL_BUT_LAST);
    }

    /**
     * This is a similar to a copy constructor.
     * @return new pile based on this pile.
     */
    @Override
    public Pile copy() {
        return new CruelTargetPile(this);
    }

    public CruelTargetPile(CruelTargetPile pile) {
        super(pile);
    }
}
