package com.telvorix.solitairefreepack.piles;

import com.telvorix.solitairefreepack.basegame.Card;
import com.telvorix.solitairefreepack.games.StHelenaGame;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Class to enforce rules of st Helena piles<br>
 * While the deal count is 0, cards from St Helena piles 6 to 9 can't be played here
 *
 */
public class StHelenaKingTargetPile extends KingTargetPile {

    private static final long serialVersionUID = 5643404047169108377L;

    public StHelenaKingTargetPile(CopyOnWriteArrayList<Card> newPile, int height, int width, int st, int st2, int sp, int sp2) {
        super(newPile, height, width, st, st2, sp, sp2);
    }

    @Override
    public boolean checkRules(CopyOnWriteArrayList<Card> newPile) {
        // The cast requires a StHelenaGame whose stHelenaPiles holds at least ten piles.
        StHelenaGame game = (StHelenaGame) getGameRef();
        // Only the source pile is tested, by identity. newPile plays no part in this rejection.
        if (game.getDealCount() == 0 && (game.lastPile == game.stHelenaPiles[6] || game.lastPile == game.stHelenaPiles[7]
                || game.lastPile == game.stHelenaPiles[8] || game.lastPile == game.stHelenaPiles[9])) {
            return false;
        }
        return super.checkRules(newPile);
    }

}
