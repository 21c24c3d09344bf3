/*
 * While pile 25 has cards, each action deals up to 16 of them to piles 9 to 24. After that, each
 * action redeals one pile, found by walking down from redealId to the first pile among 9 to 24
 * with two or more cards. That pile's cards are spread one per pile to the piles after it,
 * wrapping past 24 back to 9. The first redeal move carries the pile id in extra info, so
 * completion moves redealId one pile lower and undo restores it.
 */
package com.telvorix.solitairesdk.basegame.dealers;

import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.basegame.ActionHandler;
import com.telvorix.solitairesdk.basegame.MoveGroupUtils;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

import java.util.List;

public class MatrimonyDealer implements ActionHandler {

    /**
     * Highest pile the next redeal search starts from; it starts at pile 24.
     */
    private int redealId = 24;

    public MatrimonyDealer() {
    }

    private MatrimonyDealer(MatrimonyDealer d) {
        this.redealId = d.redealId;
    }

    private void deal(SolitaireGame game, List<Move> out) {
        Pile source = game.getPile(25);
        for (int i = 0; i < 16; i++) {
            if (i < source.size()) {
                // i = 0 sends the top card to pile 9, and i = 15 the sixteenth card down to pile
                // 24.
                out.add(new Move(9 + i, 25, source.get(source.size() - 1 - (i)).getCardId()));
            }
        }
    }

    private void redeal(SolitaireGame game, List<Move> out) {
        int redealId = getNextRedealPile(game);
        Pile source = game.getPile(redealId);
        int c = source.size();
        // The card just under the top goes to the next pile. With redealId 24 and 3 cards, index 1
        // goes to pile 9, index 0 goes to pile 10, and the last move names index 2 and sends it
        // from pile 9 back to pile 24.
        out.add(new Move(redealDestination(redealId + 1), redealId,
                source.get(c - 2).getCardId()));
        for (int i = 2; i < c; i++) {
            out.add(new Move(redealDestination(redealId + i), redealId,
                    source.get(c - 1 - i).getCardId()));
        }
        out.add(new Move(redealId, redealDestination(redealId + 1), source.get(c - 1).getCardId()));
        // Only the first move carries the pile id, so onMoveComplete and onUndo react once per
        // redeal.
        out.get(0).setExtraInfo(redealId);
    }

    public static int redealDestination(int i) {
        // Wraps any id of 9 or more into 9 to 24: 25 maps to 9 and 30 maps to 14.
        return 9 + ((i - 9) % 16);
    }

    @Override
    public boolean allowAction(SolitaireGame game, SolitaireAction action) {
        // Allowed while cards remain to deal, or while some pile from redealId down to 9 has at
        // least two cards.
        return !game.getPile(25).isEmpty() || getNextRedealPile(game) != 0;
    }

    @Override
    public ActionHandler copy() {
        return new MatrimonyDealer(this);
    }

    public int getNextRedealPile(SolitaireGame game) {
        int redealId = this.redealId;
        while (redealId >= 9) {
            if (game.getPile(redealId).size() >= 2)
                break;
            redealId--;
        }
        // Returns 0 when every pile from redealId down to 9 has fewer than two cards.
        return redealId < 9 ? 0 : redealId;
    }

    @Override
    public void handleAction(SolitaireGame game, SolitaireAction action,
                             List<Move> out) {
        if (!game.getPile(25).isEmpty()) {
            deal(game, out);
        } else {
            redeal(game, out);
        }
        MoveGroupUtils.setGroupLocks(out);
        MoveGroupUtils.assignGroupIndices(out);
    }

    @Override
    public void onMoveComplete(Move move) {
        if (move.getExtraInfo() >= 9) {
            // The next search starts one pile below the pile just redealt.
            redealId = move.getExtraInfo() - 1;
        }
    }

    @Override
    public void onRedo(Move move) {
        onMoveComplete(move);
    }

    @Override
    public void onUndo(Move move) {
        if (move.getExtraInfo() >= 9) {
            // Undoing a redeal makes that pile the search start again.
            this.redealId = move.getExtraInfo();
        }
    }
}
