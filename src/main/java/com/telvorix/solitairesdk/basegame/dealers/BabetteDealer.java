/*
 * While pile 17 has cards, deals one card from it onto each of piles 9 to 16. Once pile 17 is
 * empty and the DealController allows a redeal, it gathers piles 9 to 16 back into pile 17. A deal
 * tags its first move with extra info 3 and a redeal tags its first move with 4. When a move with
 * bit 4 completes, the controller advances to the next deal. Undo and redo are passed to the
 * controller by undo pointer, so the redeal count follows the move history.
 */
package com.telvorix.solitairesdk.basegame.dealers;

import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.basegame.ActionHandler;
import com.telvorix.solitairesdk.basegame.DealController;
import com.telvorix.solitairesdk.basegame.MoveGroupUtils;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

import java.util.List;

public class BabetteDealer implements ActionHandler {

    /**
     * Decides through canRedeal whether an empty pile 17 may be refilled. The copy constructor
     * gives each copy its own controller.
     */
    final DealController dealController;

    public BabetteDealer(DealController dealController) {
        this.dealController = dealController;
    }

    @Override
    public boolean allowAction(SolitaireGame game, SolitaireAction action) {
        return true;
    }

    @Override
    public ActionHandler copy() {
        return new BabetteDealer(this);
    }

    public DealController getDealController() {
        return dealController;
    }

    @Override
    public void handleAction(SolitaireGame game, SolitaireAction action, List<Move> moves) {
        if (!game.getPile(17).isEmpty()) {
            deal(game, moves);
        } else if (dealController.canRedeal()) {
            redeal(game, moves);
        }
    }

    private void deal(SolitaireGame game, List<Move> moves) {
        Pile drawPile = game.getPile(17);
        // The loop stops after eight moves or when the draw pile runs out, taking cards from the
        // top down. With three cards left, only piles 9 to 11 get a card.
        for (int i = 0; i < 8 && i < drawPile.size(); i++) {
            int index = drawPile.size() - (i + 1);
            int dest = 9 + i;
            // setMovesInGroup gets i + 1, so the counts run 1 to 8 in dealing order. Autoplay and
            // lock checks are turned off for each dealt card.
            Move move = new Move(dest, 17, drawPile.get(index).getCardId())
                    .setRunAutoPlay(false)
                    .setCheckLocks(false)
                    .setMovesInGroup(i+1);
            moves.add(move);
        }

        //flag the first move as a deal
        if(!moves.isEmpty()) {
            moves.get(0).setExtraInfo(3);
        }

        MoveGroupUtils.setGroupLocks(moves);
    }

    private void redeal(SolitaireGame game, List<Move> moves) {
        final int reserveIndex = 17;

        for (int i = 9; i <= 16; i++) {
            Pile pile = game.getPile(i);
            if (pile.size() > 0) {
                // The bottom card of each pile, index 0, is named as the first card of the move.
                // Empty piles add no move.
                final Move aRedealMove = new Move(reserveIndex, i, pile.get(0).getCardId());
                aRedealMove.setRunAutoPlay(false);
                aRedealMove.setCheckLocks(false);
                aRedealMove.setEndSound(-1);
                moves.add(aRedealMove);
            }
        }

        //flag the first move as a redeal
        if(!moves.isEmpty()) {
            moves.get(0).setExtraInfo(4);
        }
        MoveGroupUtils.setGroupLocks(moves);
        MoveGroupUtils.assignGroupIndices(moves);
    }

    @Override
    public void onMoveComplete(Move move) {
        //a completed redeal counts as the next deal
        if ((move.getExtraInfo() & 4) == 4) {
            dealController.nextDeal(move.getUndoPointer());
        }
    }

    @Override
    public void onUndo(Move move) {
        dealController.undo(move.getUndoPointer());
    }

    @Override
    public void onRedo(Move move) {
        dealController.redo(move.getUndoPointer());
    }

    public BabetteDealer(BabetteDealer that) {
        dealController = new DealController(that.dealController);
    }
}
