/*
 * Flags a move as a duplicate pair when an earlier move in the list went the opposite way between
 * the same two piles, such as 5 to 3 after 3 to 5.
 */
package com.telvorix.solitairesdk.basegame.ai;

import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

import java.util.ArrayList;
import java.util.List;

public class DuplicateMoveEvaluator implements MoveEvaluator {
    @Override
    public void evaluateMoves(SolitaireGame solitaireGame, List<Move> moves) {
        ArrayList<Integer[]> movesSeen = new ArrayList<>();
        for (Move move :
                moves) {
            Pile.PileClass pileClass = move.getSourcePile(solitaireGame).getPileClass();
            // Moves that leave a foundation for another pile class are neither flagged nor
            // recorded.
            if (pileClass == Pile.PileClass.FOUNDATION &&
                    pileClass != move.getDestinationPile(solitaireGame).getPileClass()) {
                continue;
            }
            Integer[] currentMove = {move.getSourcePileId(),
                    move.getDestinationPileId()};
            if (isIdenticalArray(movesSeen, currentMove)) {
                move.getMoveWeight().setDuplicatePair(true);
            }
            movesSeen.add(currentMove);
        }
    }

    /**
     * Only reversed pairs match, so repeating the same source and destination does not count.
     */
    private static boolean isIdenticalArray(ArrayList<Integer[]> movesSeen, Integer[] currentMove) {
        for (Integer[] moveArray : movesSeen) {
            boolean match1 = moveArray[1].equals(currentMove[0]);
            boolean match2 = moveArray[0].equals(currentMove[1]);
            if (match1 && match2) {
                return true;
            }
        }
        return false;
    }

}
