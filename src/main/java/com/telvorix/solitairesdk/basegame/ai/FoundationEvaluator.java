/*
 * Marks every move onto a foundation, then adds auto-play, empty-foundation and same-suit flags
 * using the game's needed-card check, its move history and the source pile's build rule.
 */
package com.telvorix.solitairesdk.basegame.ai;

import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

import java.util.List;

public class FoundationEvaluator implements MoveEvaluator {
    @Override
    public void evaluateMoves(SolitaireGame solitaireGame, List<Move> moves) {
        //get the rule set for traditional tableau piles
        int tableauRuleSet = 0;
        // The rule set comes from the first tableau pile in pileList; it stays 0 when there is
        // none, which blocks the empty-foundation flag.
        for (final Pile pile : solitaireGame.pileList) {
            if (pile.getPileClass() == Pile.PileClass.TABLEAU) {
                tableauRuleSet = pile.getRuleSet();
                break;
            }
        }

        for (final Move move : moves) {
            Pile endPile = move.getDestinationPile(solitaireGame);
            Card card = move.getSourceFirstCard(solitaireGame);
            Pile startPile = move.getSourcePile(solitaireGame);
            if (endPile.getPileClass() == Pile.PileClass.FOUNDATION) {
                move.getMoveWeight().setFoundation(true);
				// Auto-play needs a needed card whose move onto this pile does not match the last
				// move; only when that fails can an empty foundation get its flag.
				if (solitaireGame.isCardNeeded(card) &&
                        !solitaireGame.getSolitaireHistory().matchLastMove(endPile, card)) {
                    move.getMoveWeight().setAutoPlay(true);
                } else if (endPile.isEmpty() && tableauRuleSet != 0) {
                    move.getMoveWeight().setEmptyFoundation(true);
                }
				if (NewAI.isBuildInSuit(startPile) || NewAI.isBuildRegardlessOfSuit(startPile)) {
                    move.getMoveWeight().setSameSuitFoundation(true);
                }
            }
        }
    }
}
