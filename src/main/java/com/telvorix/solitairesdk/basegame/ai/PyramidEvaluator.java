/*
 * Gives each move a row adjustment: it adds the source pile id if the source is tableau, adds the
 * destination pile id if the destination is tableau, and adds one more if either end is pile 42.
 */
package com.telvorix.solitairesdk.basegame.ai;

import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

import java.util.List;

public class PyramidEvaluator implements MoveEvaluator {


    @Override
    public void evaluateMoves(SolitaireGame solitaireGame, List<Move> moves) {
        for (Move m : moves) {
            Pile srcPile = m.getSourcePile(solitaireGame);
            Pile dstPile = m.getDestinationPile(solitaireGame);

            Pile.PileClass srcClass = srcPile.getPileClass();
            Pile.PileClass dstClass = dstPile.getPileClass();

            //this handles only moving from tableau to tableau
            int rowBoost = (srcClass == Pile.PileClass.TABLEAU) ? m.getSourcePileId(): 0;
            rowBoost += (dstClass == Pile.PileClass.TABLEAU) ? m.getDestinationPileId(): 0;
            rowBoost += (m.getSourcePileId() == 42 || m.getDestinationPileId() == 42) ? 1 : 0;

            // Example: tableau 5 to tableau 12 gives 17. A move from a non-tableau pile to a
            // non-tableau pile 42 gives 1. A sum of zero leaves the adjustment unset.
            if (rowBoost > 0) {
                m.getMoveWeight().setAdjustment(rowBoost);
            }
        }
    }
}
