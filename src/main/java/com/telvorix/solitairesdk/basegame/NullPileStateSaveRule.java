/*
 * Returns null for every call, so no pile state is ever saved.
 */
package com.telvorix.solitairesdk.basegame;

public class NullPileStateSaveRule implements PileStateSaveRule {
    @Override
    public Card shouldSavePileState(Pile pile, Card card, int numberOfCardsMoved) {
        return null;
    }
}
