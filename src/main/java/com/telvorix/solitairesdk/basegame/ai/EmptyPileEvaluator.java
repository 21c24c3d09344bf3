/*
 * Marks moves whose first card sits at the bottom of the source pile and that go to a non-empty
 * pile or a foundation, choosing the flag from the source pile's empty rule set.
 */
package com.telvorix.solitairesdk.basegame.ai;

import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

import java.util.List;

public class EmptyPileEvaluator implements MoveEvaluator {
    @Override
    public void evaluateMoves(SolitaireGame solitaireGame, List<Move> moves) {
        for (Move move : moves) {
            Pile sourcePile = move.getSourcePile(solitaireGame);
            Pile destinationPile = move.getDestinationPile(solitaireGame);
            Card card = solitaireGame.getCard(move.getSourceFirstCardId());
            if ((sourcePile.getCardPile().indexOf(card) == 0) &&
                    ((destinationPile.size() != 0 ||
                            destinationPile.getPileClass() == Pile.PileClass.FOUNDATION))) {
                // Rule set 0 sets nothing, -1 sets the open flag, and any other value sets the
                // plain empty-pile flag.
                switch (sourcePile.getEmptyRuleSet()) {
                    case 0:
                        break;
                    case -1:
                        move.getMoveWeight().setEmptyPileOpen(true);
						break;
					default:
                        move.getMoveWeight().setEmptyPile(true);
                }
            }
        }
    }
}
