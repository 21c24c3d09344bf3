/*
 * Configures a tableau pile of type WHITEHEAD and replaces checkLocks with its own pass. The pass
 * locks every card, unlocks the last one, then walks back toward index 0. On the way it unlocks
 * each card that the card above it continues in the same suit, one rank lower.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

import java.util.List;

public class WhiteheadPile extends Pile {
    public WhiteheadPile(List<Card> cardPile, Integer id) {
        super(cardPile, id);
        setRuleSet(12);
        setDrawLockCards(true);
        setEmptyRuleSet(-1);
        setPileClass(PileClass.TABLEAU);
        setPileType(PileType.WHITEHEAD);
    }

    @Override
    public void checkLocks(SolitaireGame game) {
        // An empty pile is left untouched, which also keeps get(size - 1) from running on an empty
        // list.
        if(size() > 0) {
            for (Card card : getCardPile()) {
                card.setCardLock(1);
            }
            // The last card is always left unlocked, and it seeds the run.
            getCardPile().get(getCardPile().size() - 1).setCardLock(0);
            if (size() > 1) {
                // Walking from the end backward lets each unlock enable the next comparison, and a
                // break stops the run. Example: ranks 9, 8, 7 with 8 and 7 in one suit and 9 in
                // another: 7 is unlocked, then 8 unlocks, but 9 stays locked because its suit
                // differs.
                for (int i = getCardPile().size() - 2; i >= 0; --i) {
                    final Card prevCard = getCardPile().get(i);
                    final Card card = getCardPile().get(i + 1);
                    //If the lower card is locked and the card on it is unlocked, of the same
                    //suit and one rank lower, unlock the lower card as part of the run
                    if (prevCard.isLocked() && card.isUnLocked() &&
                            prevCard.getCardSuit() == card.getCardSuit() &&
                            prevCard.getCardRank() == card.getCardRank() + 1) {
                        prevCard.setCardLock(0);
                    }
                }
            }
        }

    }

    @Override
    public Pile copy() {
        return new WhiteheadPile(this);
    }

    public WhiteheadPile(WhiteheadPile pile) {
        super(pile);
    }
}
