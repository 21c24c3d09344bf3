/*
 * A stacked tableau pile whose cards are not revealed, set to rule set 0 and empty rules 0. A
 * normal selection returns what getCardsFrom gives for the touched card, while a throw-all returns
 * only the touched card itself.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.concurrent.CopyOnWriteArrayList;

public class DuchessPile extends Pile {
    public DuchessPile(CopyOnWriteArrayList cards, Integer id) {
        super(cards, id);

        setRuleSet(0);
        setEmptyRules(0);
        setStacked(true);

        // The Duchess pile is a tableau where cards are not exposed
        setPileClass(PileClass.TABLEAU_NO_REVEAL);

        setPileType(PileType.DUCHESS);
    }

    /**
     * The no-argument constructor sets none of the rules, class or type above.
     */
    public DuchessPile() {}


    @Override
    public void updateLayout() {
        layoutStacked();
    }

    @Override
    public CopyOnWriteArrayList getSelectedCards(Card card) {
        return getCardsFrom(card);
    }

    @Override
    public CopyOnWriteArrayList getCardsToThrow(Card card, boolean throwall) {
        if(throwall){
            // Locks the pile while scanning. The result holds only the first card equal to card,
            // or is empty if none matches; for example, touching B in A, B, C with throwall gives
            // just B.
            synchronized (this){
                CopyOnWriteArrayList<Card> selCards = new CopyOnWriteArrayList<>();
                CopyOnWriteArrayList<Card> cards = getCards();
                for(Card c : cards){
                    if(c.equals(card)){
                        selCards.add(c);
                        break;
                    }
                }
                return selCards;
            }
        }else{
            // Without throwall, a throw takes the same cards as a selection.
            return getSelectedCards(card);
        }
    }
}
