/*
 * Weights moves that take cards out of a reserve-class pile into a pile of any other class. It
 * sets lockedReserve when the source's type is also RESERVE and reserve otherwise.
 * Reserve-to-reserve moves and all other moves get no flag.
 */
package com.telvorix.solitairesdk.basegame.ai;

import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

import java.util.List;

public class ReservePileEvaluator implements MoveEvaluator {

    @Override
    public void evaluateMoves(SolitaireGame solitaireGame, List<Move> moves) {
        for (Move move : moves) {
            //only moves out of a reserve pile into a pile of another class are weighted

            Pile src = move.getSourcePile(solitaireGame);
            Pile dst = move.getDestinationPile(solitaireGame);

            if (src.getPileClass() == Pile.PileClass.RESERVE && dst.getPileClass() != Pile.PileClass.RESERVE) {
                // Class and type are checked separately, because a reserve-class pile can carry a
                // different type.
                if (src.getPileType() == Pile.PileType.RESERVE) {
                    move.getMoveWeight().setLockedReserve(true);
                } else {
                    move.getMoveWeight().setReserve(true);
                }
            }
        }
    }
}
