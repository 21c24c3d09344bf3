/*
 * Reuses EightOffGame's layout, move rules and autoplay and changes only the deal and the help id.
 * Play piles get 6, 6, 6, 6, 7, 7, 7, 7 cards, 52 in all, and all eight free cells start empty.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.piles.FreeCellStackPile;

public class EightFreeGame extends EightOffGame {

    public EightFreeGame() {
    }

    @Override
    public SolitaireGame copy() {
        return new EightFreeGame(this);
    }

    @Override
    public int helpPointer() {
        return 2130903163;
    }

    /**
     * Piles 1–4 take six cards and piles 5–8 take seven. The four cards that EightOffGame places
     * in cells 13–16 therefore go one each onto piles 5–8 instead.
     */
    @Override
    public void setupPiles() {

        /* Play */
        addPile(Pile.PileType.FREE_CELL_STACK, cardDeck.deal(6), 1);
        addPile(Pile.PileType.FREE_CELL_STACK, cardDeck.deal(6), 2);
        addPile(Pile.PileType.FREE_CELL_STACK, cardDeck.deal(6), 3);
        addPile(Pile.PileType.FREE_CELL_STACK, cardDeck.deal(6), 4);
        addPile(Pile.PileType.FREE_CELL_STACK, cardDeck.deal(7), 5);
        addPile(Pile.PileType.FREE_CELL_STACK, cardDeck.deal(7), 6);
        addPile(Pile.PileType.FREE_CELL_STACK, cardDeck.deal(7), 7);
        addPile(Pile.PileType.FREE_CELL_STACK, cardDeck.deal(7), 8);

        /* Foundations */
        addPile(Pile.PileType.FOUNDATION_PILE, null, 9);
        addPile(Pile.PileType.FOUNDATION_PILE, null, 10);
        addPile(Pile.PileType.FOUNDATION_PILE, null, 11);
        addPile(Pile.PileType.FOUNDATION_PILE, null, 12);

        /* Freecells */
        addPile(Pile.PileType.FREE_CELL, null, 13);
        // All eight cells, 13 through 20, are created empty. They keep the same ids as in
        // EightOffGame, so the inherited maps still place them.
        addPile(Pile.PileType.FREE_CELL, null, 14);
        addPile(Pile.PileType.FREE_CELL, null, 15);
        addPile(Pile.PileType.FREE_CELL, null, 16);

        addPile(Pile.PileType.FREE_CELL, null, 17);
        addPile(Pile.PileType.FREE_CELL, null, 18);
        addPile(Pile.PileType.FREE_CELL, null, 19);
        addPile(Pile.PileType.FREE_CELL, null, 20);

        /* Rules for the play piles */
        for (Pile pile : pileList) {
            // Runs after every pile has been added and gives each play pile rule set 7 and lock
            // rule 2, exactly as EightOffGame does.
            if (pile.getPileType() == Pile.PileType.FREE_CELL_STACK) {
                pile.setRuleSet(7);
                ((FreeCellStackPile) pile).setCheckLocksRule(2);
            }
        }
    }

    /**
     * Copy constructor used by copy(); it defers to EightOffGame's.
     */
    public EightFreeGame(EightFreeGame game) {
        super(game);
    }

}
