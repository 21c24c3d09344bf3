package com.telvorix.solitairefreepack.piles;

import com.telvorix.solitairefreepack.basegame.Card;
import com.telvorix.solitairefreepack.games.StHelenaGame;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Class to enforce rules of st Helena piles<br>
 * While the deal count is 0, cards from St Helena piles 0 to 3 can't be played here
 *
 */
public class StHelenaTargetPile extends TargetPile {

    private static final long serialVersionUID = -4402942335267589007L;

    public StHelenaTargetPile(CopyOnWriteArrayList<Card> newPile, int height, int width, int st, int st2, int sp, int sp2) {
        super(newPile, height, width, st, st2, sp, sp2);
    }

    @Override
    public boolean checkRules(CopyOnWriteArrayList<Card> newPile) {
        // The cast requires a StHelenaGame with at least four stHelenaPiles.
        StHelenaGame game = (StHelenaGame) getGameRef();
        // The source pile is compared by identity. Once the deal count leaves 0, the normal target
        // rules apply.
        if (game.getDealCount() == 0
                && (game.lastPile == game.stHelenaPiles[0] || game.lastPile == game.stHelenaPiles[1]
                        || game.lastPile == game.stHelenaPiles[2] || game.lastPile == game.stHelenaPiles[3])) {
            return false;
        }
        return super.checkRules(newPile);
    }

}
