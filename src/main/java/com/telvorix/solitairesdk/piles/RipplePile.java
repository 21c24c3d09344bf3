package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

import java.util.List;

/**
 * Pile in which every card of a same-suit descending run ending at the last
 * card unlocks.
 */
public class RipplePile extends CruelPile {

    public RipplePile(List<Card> cards, Integer id) {
        super(cards, id);
    }

    public RipplePile(RipplePile pile){
        super(pile);
    }

    /**
     * Locks all cards, then unlocks the last card and every card above it
     * that continues the run.
     * @param userActionListener Reference to game.
     */
    @Override
    public void checkLocks(SolitaireGame userActionListener) {
        if (size() > 0) {

            // Everything is relocked first, so cards unlocked by an earlier call lock again once
            // the run is broken.
            for (Card card : getCardPile())
                card.setCardLock(1);

            getCardPile().get(getCardPile().size() - 1).setCardLock(0);

            if (size() > 1) {

                // Walks upward from the card above the last. A card unlocks only when the card
                // below it is unlocked, so the run stops at the first break. Same-suit ranks 9, 8,
                // 7 all unlock; with 9, 5, 4 only the 5 and the 4 do.
                for (int index = getCardPile().size() - 2; index >= 0; index--) {

                    Card card = getCardPile().get(index);
                    Card nextCard = getCardPile().get(index + 1);

                    /*
                     * The cards have to be the same suit and one less in rank
                     * to unlock
                     */
                    if (card.isLocked() && nextCard.isUnLocked())
                        if (card.getCardSuit() == nextCard.getCardSuit())
                            if (card.getCardRank() == nextCard.getCardRank() + 1) {
                                card.setCardLock(0);
                            }
                }
            }
        }
    }

    @Override
    public Pile copy() {
        return new RipplePile(this);
    }
}
