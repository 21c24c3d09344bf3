/*
 * EightOffGame variant in which all eight free cells start with one card. Play piles 1–4 get five
 * cards and 5–8 get six, 44 in all, plus 8 in the cells for 52. Layout, move rules and autoplay
 * are inherited unchanged.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.piles.FreeCellStackPile;

public class EightOnGame extends EightOffGame {

    public EightOnGame() {
    }

    @Override
    public SolitaireGame copy() {
        return new EightOnGame(this);


    }
    @Override
    public int helpPointer() {
        return 2130903165;
    }

    /**
     * Cells 13–20 are added before foundations 9–12 here, so pileList order differs from
     * EightOffGame. Pile ids stay the same, and the inherited maps are keyed by those ids.
     */
    @Override
    public void setupPiles() {

        {
            /* Play */
            addPile(Pile.PileType.FREE_CELL_STACK, cardDeck.deal(5), 1);
            addPile(Pile.PileType.FREE_CELL_STACK, cardDeck.deal(5), 2);
            addPile(Pile.PileType.FREE_CELL_STACK, cardDeck.deal(5), 3);
            addPile(Pile.PileType.FREE_CELL_STACK, cardDeck.deal(5), 4);
            addPile(Pile.PileType.FREE_CELL_STACK, cardDeck.deal(6), 5);
            addPile(Pile.PileType.FREE_CELL_STACK, cardDeck.deal(6), 6);
            addPile(Pile.PileType.FREE_CELL_STACK, cardDeck.deal(6), 7);
            addPile(Pile.PileType.FREE_CELL_STACK, cardDeck.deal(6), 8);

            /* Freecells */
            addPile(Pile.PileType.FREE_CELL, cardDeck.deal(1), 13);
            addPile(Pile.PileType.FREE_CELL, cardDeck.deal(1), 14);
            addPile(Pile.PileType.FREE_CELL, cardDeck.deal(1), 15);
            addPile(Pile.PileType.FREE_CELL, cardDeck.deal(1), 16);

            addPile(Pile.PileType.FREE_CELL, cardDeck.deal(1), 17);
            addPile(Pile.PileType.FREE_CELL, cardDeck.deal(1), 18);
            addPile(Pile.PileType.FREE_CELL, cardDeck.deal(1), 19);
            addPile(Pile.PileType.FREE_CELL, cardDeck.deal(1), 20);

            /* Foundations */
            addPile(Pile.PileType.FOUNDATION_PILE, null, 9);
            addPile(Pile.PileType.FOUNDATION_PILE, null, 10);
            addPile(Pile.PileType.FOUNDATION_PILE, null, 11);
            addPile(Pile.PileType.FOUNDATION_PILE, null, 12);
        }

        /* Rules for the play piles */
        for (Pile pile : pileList) {
            // Same rule setup as EightOffGame. Only FREE_CELL_STACK piles are touched, so the
            // cells and foundations are left as created.
            if (pile.getPileType() == Pile.PileType.FREE_CELL_STACK) {
                pile.setRuleSet(7);
                ((FreeCellStackPile) pile).setCheckLocksRule(2);
            }
        }
    }

    /**
     * Copy constructor used by copy(); it defers to EightOffGame's.
     */
    public EightOnGame(EightOnGame game) {
        super(game);
    }

}
