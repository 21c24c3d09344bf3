/*
 * Closes gaps among piles 1 to 25. Each non-empty pile that comes after an empty one has its
 * bottom card moved into the earliest open slot, and the slots still open are then filled one card
 * each from the top of pile 26. The action is allowed when a non-empty pile follows an empty one,
 * or when some pile is empty and pile 26 has cards.
 */
package com.telvorix.solitairesdk.basegame.dealers;

import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.basegame.ActionHandler;
import com.telvorix.solitairesdk.basegame.MoveGroupUtils;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

import java.util.LinkedList;
import java.util.List;

public class MonteCarloDealer implements ActionHandler {

    @Override
    public boolean allowAction(SolitaireGame game, SolitaireAction action) {
        boolean foundEmpty = false;
        for (int i = 1; i <= 25; i++) {
            Pile p = game.getPile(i);
            if (p.isEmpty())
                foundEmpty = true;
            else {
                if (foundEmpty)
                    return true;
            }
        }
        return foundEmpty && !game.getPile(26).isEmpty();
    }

    @Override
    public ActionHandler copy() {
        return new MonteCarloDealer();
    }

    @Override
    public void handleAction(SolitaireGame game, SolitaireAction action,
                             List<Move> out) {
        // Queue of open slots in pile order. A pile that gives up its card joins the back of the
        // queue as a new open slot.
        LinkedList<Integer> empties = new LinkedList<>();
        for (int i = 1; i <= 25; i++) {
            Pile p = game.getPile(i);
            if (p.isEmpty())
                empties.add(i);
            else {
                if (!empties.isEmpty()) {
                    // For example, with piles 2 and 3 empty and pile 4 holding cards, pile 4's
                    // card goes to pile 2 and the queue becomes 3, 4.
                    out.add(new Move(empties.poll(), i, p.get(0).getCardId()));
                    empties.add(i);
                }
            }
        }
        Pile source = game.getPile(26);
        int c = source.size();
        Integer dest = empties.poll();
        // Drains every open slot; once pile 26 runs out, the remaining slots stay empty.
        while (dest != null) {
            if (c > 0) {
                // --c takes pile 26's top card first, then the card beneath it for the next slot.
                out.add(new Move(dest, 26, source.get(--c).getCardId()));
            }
            dest = empties.poll();
        }
        MoveGroupUtils.setGroupLocks(out);
        MoveGroupUtils.assignGroupIndices(out);
    }

    @Override
    public void onMoveComplete(Move lastMove) {
        // Do nothing
    }

    @Override
    public void onUndo(Move lastMove) {
        // Do nothing
    }

    @Override
    public void onRedo(Move move) {
        // Do nothing
    }

}
