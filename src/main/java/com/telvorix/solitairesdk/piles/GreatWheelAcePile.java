/*
 * A foundation pile that takes only single aces, with cards drawn locked and the LOCK_ALL locking
 * method. Empty, it takes any ace; otherwise the ace must not colour-match the top card.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

public class GreatWheelAcePile extends FoundationPile {


    public GreatWheelAcePile(List<Card> cardList, Integer id) {
        super(cardList, id);
        setDrawLockCards(true);
        setEmptyImage(105);
        setLockingMethod(Pile.LockingMethod.LOCK_ALL);
    }

    @Override
    public boolean checkRules(List<Card> movingStack) {
        // An empty stack or one of two or more cards skips both branches and returns false, e.g.
        // an ace carrying a two.
        if (movingStack.size() == 1) {
            Card card = movingStack.get(0);
            if (size() == 0) {
                if (card.getCardRank() == 1)
                    return true;
            } else {
                // Both tests must hold: a non-ace is refused even when its colour differs, and a
                // second ace of the same colour as the top is refused.
                if (card.getCardRank() == 1 && !card.colorMatch(getLastCard())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public Pile copy() {
        return new GreatWheelAcePile(this);
    }

    /**
     * Creates a copy of the given pile
     *
     * @param toCopy what to copy
     */
    public GreatWheelAcePile(GreatWheelAcePile toCopy) {
        super(toCopy);
    }
}
