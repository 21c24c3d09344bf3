/*
 * Tableau pile for Plait whose checkLocks decides which cards can be picked up. Every card is
 * locked, the top card is freed, and then the run beneath it is freed for as long as it keeps the
 * rank and colour pattern.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

import java.util.List;

public class PlaitPile extends Pile {

    public PlaitPile(List<Card> cardPile, Integer gamePileIndex) {
        super(cardPile, gamePileIndex);
        setRuleSet(6); // Plait Stack Rules
        setAceKingWrap(true);
        setEmptyRuleSet(-1); // No Empty Rule
        setEmptyImage(111);
        setDrawLockCards(true);
        setPileClass(PileClass.TABLEAU);
        setPileType(PileType.PLAIT);
    }

    @Override
    public void checkLocks(SolitaireGame game) {
        if (size() > 0) {
            if (size() > 0) {
                for (Card card : getCardPile()) {
                    card.lockCard();
                }
                getLastCard().unLockCard();
            }
            if (size() > 1) {
                // Goes top-down so each card is compared with a neighbour whose lock state is
                // already settled. A card unlocks only when the card above it is unlocked,
                // rankDiff(next, card) is 1 and their colours differ, so the first break leaves
                // every card below it locked.
                for (int i = getCardPile().size() - 2; i >= 0; i--) {
                    Card card = getCardPile().get(i);
                    Card nextCard = getCardPile().get(i + 1);
                    if (card.isLocked() && nextCard.isUnLocked()) {
                        if (rankDiff(nextCard, card) == 1) {
                            if (!card.colorMatch(nextCard)) {
                                card.unLockCard();
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public Pile copy() {
        return new PlaitPile(this);
    }

    public PlaitPile(PlaitPile pile) {
        super(pile);
    }
}
