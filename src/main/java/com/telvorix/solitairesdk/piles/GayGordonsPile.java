/*
 * A pile that takes a move only onto a non-empty pile, and only when the last card of the moving
 * list pairs with the pile's top card. A pair is a queen or king with another queen or king of a
 * different suit and different rank, two jacks, or two non-court cards whose ranks sum to 11. All
 * cards but the last are locked.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

public class GayGordonsPile extends Pile {
    public GayGordonsPile(List<Card> card, Integer integer) {
        super(card,integer);
        setLockingMethod(LockingMethod.LOCK_ALL_BUT_LAST);
        setDrawLockCards(true);
    }

    private boolean doCardsMatch(Card c1, Card c2){

        // A queen and a king of different suits pair. Two queens, or a queen and a king of one
        // suit, fall through to the final return false.
        if (isCardRuler(c1) && isCardRuler(c2)){
            if (c1.getCardSuit() != c2.getCardSuit() && c1.getCardRank() != c2.getCardRank()){
                return true;
            }
        } else if (isCardJack(c1) && isCardJack(c2)){
            return true;
        } else if (c1.getCardRank() + c2.getCardRank() == 11 && (!isCardRoyal(c1) && !isCardRoyal(c2))){
            return true;
        } else {
            return false;
        }
        return false;
    }

    private boolean isCardJack(Card c1){
        return c1.getCardRank() == 11;
    }

    private boolean isCardRoyal(Card c1) {
        return isCardJack(c1) || isCardRuler(c1);
    }

    private boolean isCardRuler(Card c1){
        return (c1.getCardRank()==12 || c1.getCardRank()==13);

    }

    @Override
    public boolean checkRules(List<Card> cardList) {
        // An empty pile accepts nothing, so every move must pair with a card already on the pile.
        if (isEmpty()||cardList.isEmpty()){
            return false;
        }

        Card c1 = getLastCard();
        // Only the last card of the moved list is compared; any cards above it in the list are not
        // checked.
        Card c2 = cardList.get(cardList.size() - 1);
        return doCardsMatch(c1,c2);
    }

    @Override
    public Pile copy() {
        return new GayGordonsPile(this);
    }


    /**
     * Copy constructor
     *
     * @param pile       the pile
     *
     */
    public GayGordonsPile(final GayGordonsPile pile) {
        super(pile);
    }
}
