/*
 * Flags each move whose first moved card sits directly on a locked card in its source pile, since
 * making the move exposes that card. The flag is recorded with setWillUnlockCard.
 */
package com.telvorix.solitairesdk.basegame.ai;

import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

import java.util.List;

public class UnlockEvaluator implements MoveEvaluator {
    @Override
    public void evaluateMoves(SolitaireGame solitaireGame, List<Move> moves) {
        for (Move move : moves) {
            Pile src = move.getSourcePile(solitaireGame);

            Card sourceCard = solitaireGame.getCard(move.getSourceFirstCardId());
            int sourceCardIndex = src.getCardPile().indexOf(sourceCard);

            // Index 0 is the bottom card of the pile, which has nothing beneath it to unlock.
            if (sourceCardIndex != 0) {
                if (src.getCardPile().get(sourceCardIndex - 1).isLocked()) {
                    move.getMoveWeight().setWillUnlockCard(true);
                }
            }
        }
    }
}
