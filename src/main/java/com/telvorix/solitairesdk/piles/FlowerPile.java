/*
 * A tableau pile whose lock pass leaves only a descending run in alternating colours movable. It
 * locks every card, unlocks the top one, then walks downward. It unlocks each card that is one
 * rank above the unlocked card resting on it and differs from it in colour.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

import java.util.List;

public class FlowerPile extends Pile {
    public FlowerPile(List<Card> list, Integer integer) {
        super(list,integer);
        setDrawLockCards(true);
        setEmptyRuleSet(-1);
        setRuleSet(6);
        setEmptyImage(111);
        setPileClass(PileClass.TABLEAU);
        setPileType(PileType.FLOWER);
    }

    @Override
    public void checkLocks(SolitaireGame game) {
        // The pass runs only while the rule set is still 6, so changing the rule set after
        // construction turns it off and the cards keep whatever locks they had.
        if (getRuleSet() == 6 && size() > 0){
            if (size() > 0){
                for (Card c: getCardPile()){
                    c.lockCard();
                }
                getLastCard().unLockCard();
            }
            if (size() > 1) {
                // A card that breaks the run stays locked, and so does every card under it. With a
                // red 6 on top of a black 7 on top of a red 8, all three unlock; a red 9 placed
                // between the 7 and the 8 would stop the chain at the 7.
                for (int i = getCardPile().size() - 2; i >= 0; i--) {
                    Card c1 = getCardPile().get(i);
                    Card c2 = getCardPile().get(i + 1);
                    if (c1.isLocked() && c2.isUnLocked()) {
                        if ((c1.getCardRank() == c2.getCardRank() + 1) && !c1.colorMatch(c2)){
                            c1.setCardLock(0);
                        }
                    }
                }
            }
        }
    }

    @Override
    public Pile copy() {
        return new FlowerPile(this);
    }


    /**
     * Copy constructor
     *
     * @param pile       the pile
     *
     */
    public FlowerPile(final FlowerPile pile) {
        super(pile);
    }
}
