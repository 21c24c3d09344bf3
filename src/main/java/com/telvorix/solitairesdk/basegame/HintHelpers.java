package com.telvorix.solitairesdk.basegame;

import com.telvorix.solitaire.Move;

/**
 * Hint weight adjustments shared by games.
 */
public class HintHelpers {

    /**
     * @return 10 for a move that puts a card on one of its own color, else 0 (also onto an empty
     * pile)
     */
    public static int preferSameColor(SolitaireGame game, Move move) {
        Pile destination = move.getDestinationPile(game);
        Card card = move.getSourceFirstCard(game);
        if (card != null && destination != null && !destination.isEmpty()
                && card.colorMatch(destination.getLastCard())) {
            return 10;
        }
        return 0;
    }
}
