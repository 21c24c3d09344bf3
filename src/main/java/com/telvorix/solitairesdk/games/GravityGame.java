/*
 * Variant of ShamrocksGame that keeps the parent's pile setup but changes the pile rules. After
 * the parent creates its piles, every SHAMROCK pile gets rule set 2, and every foundation-class
 * pile gets target rule set 3 and empty image 111.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.piles.ShamrocksPile;
import com.telvorix.solitairesdk.piles.ShamrocksTargetPile;

public class GravityGame extends ShamrocksGame {
    public GravityGame() {
        // Default Constructor
    }

    @Override
    public SolitaireGame copy() {
        return new GravityGame(this);
    }

    @Override
    public void setupPiles() {
        super.setupPiles();
        for (Pile p : pileList) {
            if (p.getPileType() == Pile.PileType.SHAMROCK) {
                // The casts assume the parent builds shamrock piles as ShamrocksPile and
                // foundation piles as ShamrocksTargetPile. Any other class there would throw
                // ClassCastException.
                ShamrocksPile sham = (ShamrocksPile) p;
                sham.setShamrocksRuleSet(2);
            }
            Pile.PileClass pileClass = p.getPileClass();
            if (pileClass == Pile.PileClass.FOUNDATION) {
                ShamrocksTargetPile targetPile = (ShamrocksTargetPile) p;
                targetPile.setTargetPileRuleSet(3);
                targetPile.setEmptyImage(111);
            }
        }

    }

    @Override
    public int helpPointer()
    {
        return 2130903201;
    }

    public GravityGame(GravityGame game) {
        super(game);
    }
}
