/*
 * Defines a La Belle Lucie variant that keeps the parent's deal and layout, switches its tableau
 * piles to a different rule set, and allows up to three reshuffles.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

public class SuperFlowerGardenGame extends LaBelleLucieGame {

    public static final int MAX_SHUFFLES = 3;

    @Override
    public SolitaireGame copy() {
        return new SuperFlowerGardenGame(this);
    }

    @Override
    public void setupPiles() {
        // The parent must build the piles first, because the loop below only changes piles already
        // in pileList.
        super.setupPiles();
        for(Pile p : pileList){
            if(p.getPileType() == Pile.PileType.LA_BELLE_LUCIE){
                // Only piles of type LA_BELLE_LUCIE are changed; any other pile keeps the rule set
                // the parent gave it.
                p.setRuleSet(5);
            }
        }
    }

    public SuperFlowerGardenGame() {
    }

    public SuperFlowerGardenGame(SuperFlowerGardenGame other) {
        super(other);
    }

    @Override
    public int getMaxShuffles() {
        return MAX_SHUFFLES;
    }

    @Override
    public int helpPointer() {
        return 2130903337;
    }
}
