package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.PileStateSaveRule;

/**
 * A {@link PileStateSaveRule} that returns the card directly below
 * the given card when that card is locked
 */
public class LockPileStateSaveRule implements PileStateSaveRule {
    @Override
    public Card shouldSavePileState(Pile pile, Card aCard, int order) {
        // indexOf gives -1 for a card not in the pile, making i -2, so null is returned. A card at
        // index 0 has no card below and also gives null.
        int i = pile.getCardPile().indexOf(aCard) - 1;
        if(i >= 0) {
            Card card = pile.getCardPile().get(i);
            if(card.isLocked()) {
                return card;
            }
        }
        return null;
    }
}
