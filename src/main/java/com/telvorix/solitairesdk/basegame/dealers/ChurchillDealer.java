/*
 * Deals the top cards of deck pile 12 to tableau piles 2 through 11, one card per pile, skipping
 * any tableau whose bottom card is a face-up king. At most one round of ten cards is dealt per
 * action, and dealing stops early when the deck runs out. MoveGroupUtils then sets the locks and
 * indices for the moves collected.
 */
package com.telvorix.solitairesdk.basegame.dealers;

import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.basegame.ActionHandler;
import com.telvorix.solitairesdk.basegame.MoveGroupUtils;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

import java.util.List;

public class ChurchillDealer implements ActionHandler {
    final static private int TABLEAU_COUNT = 10;

    public ChurchillDealer() {
    }

    @Override
    public boolean allowAction(SolitaireGame game, SolitaireAction action) {
        // handleAction relies on this check, because it reads cards from the deck.
        return !game.getPile(12).isEmpty();
    }

    @Override
    public ActionHandler copy() {
        return new ChurchillDealer();
    }

    @Override
    public void handleAction(SolitaireGame game, SolitaireAction action, List<Move> activeMoves) {
        final Pile DECK = game.getPile(12);
        // lastCardIndex walks down from the top of the deck. remaining caps the round at min(10,
        // deck size): with 4 cards left, only the first four piles that are not skipped receive
        // one.
        int lastCardIndex = DECK.size() - 1;
        int remaining = Math.min(TABLEAU_COUNT, DECK.size());
        for (int i = 2; i <= 11; i++) {
            if (remaining <= 0)
                break;
            final Pile TABLEAU = game.getPile(i);
            // Skip piles that start with a face-up king
            if (!TABLEAU.isEmpty()
                    && TABLEAU.get(0).isFaceUp()
                    && TABLEAU.get(0).getCardRank() == 13)
                continue;
            final Move m = new Move(i, 12, DECK.get(lastCardIndex--).getCardId());
            // Each move skips its own lock check; locks are set for the whole batch after the
            // loop.
            m.setCheckLocks(false);
            activeMoves.add(m);
            remaining--;
        }
        MoveGroupUtils.setGroupLocks(activeMoves);
        MoveGroupUtils.assignGroupIndices(activeMoves);
    }

    @Override
    public void onMoveComplete(Move move) {

    }

    @Override
    public void onRedo(Move move) {

    }

    @Override
    public void onUndo(Move move) {

    }
}
