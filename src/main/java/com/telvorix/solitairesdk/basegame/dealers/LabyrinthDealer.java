/*
 * Deals rows of up to eight cards from deck pile 53 into piles lastDealtRow * 8 + 5 onward. Deals
 * are allowed while lastDealtRow is below 6 and the deck has cards. The first move of each row
 * carries DEAL_MOVE_INFO, so lastDealtRow rises when that move completes or is redone and falls
 * when it is undone.
 */
package com.telvorix.solitairesdk.basegame.dealers;

import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.basegame.ActionHandler;
import com.telvorix.solitairesdk.basegame.MoveGroupUtils;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

import java.util.List;

public class LabyrinthDealer implements ActionHandler {

    public static final int DEAL_MOVE_INFO = 296;
    /**
     * Starts at 1, so the first deal fills piles 13 to 20.
     */
    private int lastDealtRow = 1;

    public LabyrinthDealer() {
    }

    public LabyrinthDealer(LabyrinthDealer labyrinthDealer) {
        this.lastDealtRow = labyrinthDealer.lastDealtRow;
    }

    @Override
    public boolean allowAction(SolitaireGame game, SolitaireAction action) {
        Pile deck = game.getPile(53);
        return lastDealtRow < 6 && !deck.isEmpty();
    }

    @Override
    public ActionHandler copy() {
        return new LabyrinthDealer(this);
    }

    @Override
    public void handleAction(SolitaireGame game, SolitaireAction action,
                             List<Move> outResultMoves) {
        final Pile source = game.getPile(53);
        // Row 1 starts at pile 13, row 2 at 21, and row 5 at 45, filling piles 45 to 52.
        final int firstCard = lastDealtRow * 8 + 5;

        // The deck's top card goes to the row's first pile, and only this move carries the counter
        // marker.
        final Move firstMove = new Move(firstCard, 53, source.getLastCard().getCardId());
        firstMove.setExtraInfo(DEAL_MOVE_INFO);
        outResultMoves.add(firstMove);

        for (int i = 1; i < 8; i++) {
            // With 5 cards left, only i = 1 to 4 add moves, so piles firstCard to firstCard + 4
            // are filled; these moves are numbered 2 to 8 within the group.
            if (i < source.size()) {
                outResultMoves.add(new Move(firstCard + i, 53, source.get(source.size() - 1 - i).getCardId()).setMovesInGroup(i + 1));
            }
        }
        MoveGroupUtils.setGroupLocks(outResultMoves);
    }

    @Override
    public void onMoveComplete(Move lastMove) {
        if (DEAL_MOVE_INFO == lastMove.getExtraInfo())
            lastDealtRow++;
    }

    @Override
    public void onUndo(Move move) {
        if (DEAL_MOVE_INFO == move.getExtraInfo())
            lastDealtRow--;
    }

    @Override
    public void onRedo(Move move) {
        if(DEAL_MOVE_INFO == move.getExtraInfo())
            lastDealtRow++;
    }
}
