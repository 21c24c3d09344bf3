/*
 * Deals one card from pile 17 to each of piles 9 to 16, always allows the action and holds no
 * state, so copy just returns a new instance.
 */
package com.telvorix.solitairesdk.basegame.dealers;

import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.basegame.ActionHandler;
import com.telvorix.solitairesdk.basegame.MoveGroupUtils;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

import java.util.List;

public class GypsyDealer implements ActionHandler {

    @Override
    public ActionHandler copy() {
        return new GypsyDealer();
    }

    @Override
    public void handleAction(SolitaireGame game, SolitaireAction action,
                             List<Move> out) {
        final Pile source = game.getPile(17);
        // Stops after eight cards or when pile 17 runs out. i = 0 takes the top card to pile 9 and
        // i = 1 the card beneath it to pile 10; with fewer than 8 cards, the later piles get
        // nothing.
        for(int i=0; i<8 && i < source.size(); i++){
            // setMovesInGroup numbers the moves 1, 2, … within the deal before setGroupLocks runs
            // over them.
            out.add(new Move(i+9, 17, source.get(source.size()-1-i).getCardId()).setMovesInGroup(i+1));
        }
        MoveGroupUtils.setGroupLocks(out);
    }

    @Override
    public boolean allowAction(SolitaireGame game, SolitaireAction action) {
        return true;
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
