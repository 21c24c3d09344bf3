package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

/**
 * A Scorpion pile that shows its own empty image and leaves every card unlocked.
 */
public class CreepyPile extends ScorpionPile {

    /**
     * <h1>CreepyPile</h1>
     * <p>
     *     Scorpion pile with an empty image where all cards are unlocked.
     * </p>
     *
     * @param cardPile Card Pile that we will use as our card piles
     * @param players  Number of players in the game
     */
    public CreepyPile(List<Card> cardPile, Integer players) {
        super(cardPile, players);
        // Set after the ScorpionPile constructor runs, so these values replace any empty image or
        // locking method set there.
        setEmptyImage(111);
        setLockingMethod(LockingMethod.UNLOCK_ALL);

    }

    /**
     * This is a similar to a copy constructor.
     *
     * @return new pile based on this pile.
     */
    @Override
    public Pile copy() {
        // Goes through the copy constructor so the copy stays a CreepyPile.
        return new CreepyPile(this);
    }

    public CreepyPile(CreepyPile pile) {
        super(pile);
    }
}
