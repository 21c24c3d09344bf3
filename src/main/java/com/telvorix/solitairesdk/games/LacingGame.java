/*
 * Plays like the parent game with two changes: a card leaving a reserve pile may only go to a
 * foundation, and the deal count handed to the parent is three.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

import java.util.List;

public class LacingGame extends InterlaceGame {
    private static final int MAX_DEAL_COUNT = 3;

    @Override
    public boolean checkRules(Pile pile, Pile pile2, List<Card> list) {
        // A reserve source with any target other than a foundation is rejected before the parent's
        // rules run. A reserve-to-foundation move must still pass those rules.
        if (pile.getPileClass() == Pile.PileClass.RESERVE) {
            if (pile2.getPileClass() != Pile.PileClass.FOUNDATION) {
                return false;
            }
        }
        return super.checkRules(pile, pile2, list);
    }

    @Override
    public SolitaireGame copy() {
        return new LacingGame(this);
    }

    public LacingGame(LacingGame lacingGame) {
        super(lacingGame);
    }

    public LacingGame() {
    }

    @Override
    public int getDealMaxCount() {
        return MAX_DEAL_COUNT;
    }

    @Override
    public int helpPointer() {
        return 2130903227;
    }
}
