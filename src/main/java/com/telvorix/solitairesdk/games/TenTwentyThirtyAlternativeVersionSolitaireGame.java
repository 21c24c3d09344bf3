/*
 * Reuses the ten-twenty-thirty game's rules, layout and handlers unchanged except that, after the
 * base piles are built, draw-lock is switched off on the tableau piles; copy goes through a
 * private copy constructor.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

/**
 * Alternate ten twenty thirty Solitaire game
 */
public class TenTwentyThirtyAlternativeVersionSolitaireGame extends TenTwentyThirtySolitaireGame{

    /**
     * Constructor
     */
    public TenTwentyThirtyAlternativeVersionSolitaireGame() {
    }

    @Override
    public SolitaireGame copy() {
        return new TenTwentyThirtyAlternativeVersionSolitaireGame(this);
    }

    @Override
    public void setupPiles() {
        super.setupPiles();
        // The loop runs after super.setupPiles(), so the piles already exist; it changes only
        // piles of type TENTWENTY, and every other pile keeps its base settings.
        for(Pile p: pileList){
            if(p.getPileType() == Pile.PileType.TENTWENTY){
                p.setDrawLockCards(false);
            }
        }
    }

    private TenTwentyThirtyAlternativeVersionSolitaireGame(TenTwentyThirtyAlternativeVersionSolitaireGame sourceGame) {
        super(sourceGame);
    }

    @Override
    public int helpPointer() {
        return 2130903344;
    }
}
