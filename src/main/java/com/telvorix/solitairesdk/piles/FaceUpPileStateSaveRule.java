package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.PileStateSaveRule;

/**
 * Returns the card just below the dealt card when that card is face down, so its
 * state can be saved.
 */

public class FaceUpPileStateSaveRule implements PileStateSaveRule {

    @Override
    public Card shouldSavePileState(Pile pile, Card dealtCard, int numberDealt) {
        // indexOf gives -1 for a card not in the pile, so index is then -2 and the check below
        // skips it, just as it skips a dealt card at the bottom.
        int index = pile.getCardPile().indexOf(dealtCard)-1;
        if (0<=index){

            Card cardToSave = pile.getCardPile().get(index);
            if (!cardToSave.isFaceUp()) {
                return cardToSave;
            }
        }
            // Null means there is nothing to save: no card below, or that card is already face up.
            return null;
    }

}
