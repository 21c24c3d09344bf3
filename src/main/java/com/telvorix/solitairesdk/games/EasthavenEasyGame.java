/*
 * Builds on EasthavenGame by letting its setupPiles run first and then calling setEmptyRuleSet(-1)
 * on every EasthavenPile it created; copy uses this class's constructor so copies keep the
 * subclass.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.piles.EasthavenPile;

public class EasthavenEasyGame extends EasthavenGame {

    public EasthavenEasyGame() {
        super();
    }

    @Override
    public SolitaireGame copy() {
        return new EasthavenEasyGame(this);
    }

    @Override
    public int helpPointer() {
        return 2130903161;
    }

    @Override
    public void setupPiles() {
        super.setupPiles();
        for (Pile pile : pileList) {
            if (pile instanceof EasthavenPile) {
                pile.setEmptyRuleSet(-1);
            }
        }
    }

    public EasthavenEasyGame(EasthavenEasyGame easthavenEasyGame) {
        super(easthavenEasyGame);
    }
}
