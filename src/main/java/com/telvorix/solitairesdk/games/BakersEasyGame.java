/*
 * Variant of BakersGameGame whose checkRules accepts every move and whose free cell stack piles
 * are switched to easy mode after the parent's setup.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.piles.FreeCellStackPile;

import java.util.List;

public class BakersEasyGame extends BakersGameGame {
    public BakersEasyGame() {


    }

    @Override
    public boolean checkRules(Pile destPile, Pile srcPile, List<Card> cardsToMove) {
        return true;
    }

    @Override
    public SolitaireGame copy() {
        return new BakersEasyGame(this);
    }

    @Override
    public int helpPointer() {
        return 2130903067;
    }

    @Override
    public void setupPiles() {
        // Must run first so the free cell stack piles exist. The parent has already applied rule
        // set 7 and lock rule 2, and only the easy flag is new here.
        super.setupPiles();
        for (Pile pile : pileList) {
            if (pile.getPileType() == Pile.PileType.FREE_CELL_STACK) {
                pile.setRuleSet(7);
                ((FreeCellStackPile) pile).setFreecellEasy(true);
            }
        }
    }

    /**
     * Copy Constructor
     *
     * @param other
     */
    public BakersEasyGame(BakersEasyGame other) {
        super(other);
    }

}
