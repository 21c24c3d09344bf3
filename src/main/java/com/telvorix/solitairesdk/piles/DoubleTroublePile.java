package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

/**
 * Pile that only accepts a single card of the same rank as its last card.
 */
public class DoubleTroublePile extends Pile {

    /**
     * @param cardPile Card Pile that we will use as our card piles
     * @param players  Number of players in the game
     */
    public DoubleTroublePile(List<Card> cardPile, int players) {
        super(cardPile, players);
        // Only the last card can be moved.
        setLockingMethod(LockingMethod.LOCK_ALL_BUT_LAST);
        setPileType(PileType.DOUBLE_TROUBLE);
    }

    /**
     * Tests if the cards can be added to this pile: a single card of the
     * same rank as the last card.
     *
     * @param cardPile cards that we will be adding to the game.
     * @return if the cards match the rules then they can be added.
     */
    @Override
    public boolean checkRules(List<Card> cardPile) {
        // A move of more than one card is refused. An empty pile refuses everything because there
        // is no last card to match.
        if (cardPile.size() == 1 && getCardPile().size() > 0) {
            Card holdCard = cardPile.get(0);
            int rank = holdCard.getCardRank();
            if (getLastCard().getCardRank() == rank) {
                return true;
            }
        }
        return false;
    }

    /**
     * This is a similar to a copy constructor.
     *
     * @return new pile based on this pile.
     */
    @Override
    public Pile copy() {
        return new DoubleTroublePile(this);
    }

    public DoubleTroublePile(DoubleTroublePile pile) {
        super(pile);
    }
}
