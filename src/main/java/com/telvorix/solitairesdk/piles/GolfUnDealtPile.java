/*
 * An undealt deck pile that is worth nothing while play continues and, once the game state is END,
 * scores one multiplier point per card left.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

import java.util.List;

public class GolfUnDealtPile extends UnDealtPile {
    public GolfUnDealtPile(List<Card> card, Integer integer) {
        super(card,integer);
        setPileClass(PileClass.DECK);
        setPileType(PileType.GOLF_UNDEALT);

    }

    @Override
    public Pile copy() {
        return new GolfUnDealtPile(this);
    }


    @Override
    public int getScoreMultiplier(SolitaireGame.GameState state) {
        // With 5 cards left at END, the multiplier is 5; every other state gives 0.
        if (state == SolitaireGame.GameState.END) {
            return size();
        } else {
            return 0;
        }
    }


    /**
     * Copy constructor
     *
     * @param pile       the pile
     *
     */
    public GolfUnDealtPile(final GolfUnDealtPile pile) {
        super(pile);
    }
}
