/*
 * Plays the parent Yukon game with one change to its tableau. After the parent builds its piles,
 * every YukonPile is switched to rule set 11 and Ace–King wrapping is turned on. Every card counts
 * as needed. Copies are made through a constructor that only defers to the parent.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.basegame.AutoPlay;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.piles.YukonPile;

import java.util.ArrayList;

public class AlaskaGame extends YukonGame {

    @Override
    public boolean isCardNeeded(Card card) {
        // No card is ever treated as unneeded, whatever its rank or suit.
        return true;
    }

    @Override
    public void autoPlay(ArrayList<Move> replay) {
        AutoPlay.autoPlay(this, replay, AUTOPLAY_PILE_TYPES);
    }

    public AlaskaGame() {
    }

    @Override
    public SolitaireGame copy() {
        return new AlaskaGame(this);
    }

    @Override
    public void setupPiles() {
        // The parent must fill pileList first, because the loop below only adjusts piles that
        // already exist.
        super.setupPiles();
        // Let an Ace be placed on a King.
        for (Pile pile : pileList) {
            if (pile instanceof YukonPile) {
                pile.setRuleSet(11);
                pile.setAceKingWrap(true);
            }
        }
    }

    public AlaskaGame(AlaskaGame other) {
        super(other);
    }

    @Override
    public int helpPointer() {
        return 2130903050;
    }
}
