package com.telvorix.solitairesdk.basegame;

/**
 * NULL means don't save state
 */
public interface PileStateSaveRule {
    /**
     * Called with the destination pile, its top card and the number of cards moved.
     */
    Card shouldSavePileState(Pile dstPile, Card dstTopCard, int numberOfCardsMoved);
}
