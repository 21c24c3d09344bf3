/*
 * Plays the FourCornersGame deal with the cyclone rule turned on for every four-corners pile, a
 * single pass through the deck, and hints that favour foundation moves.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.piles.FourCornersPile;

public class CyclonesGame extends FourCornersGame {

    public CyclonesGame() {

    }

    public CyclonesGame(CyclonesGame game) {
        super(game);
    }

    @Override
    public SolitaireGame copy() {
        return new CyclonesGame(this);
    }

    @Override
    public void adjustHintWeight(Move move) {
        // Applied to every move alike: no credit for unlocking a card, and foundation moves
        // preferred.
        move.getMoveWeight().setWillUnlockCard(false);
        move.getMoveWeight().setPreferFoundation(true);
    }

    @Override
    public void setupPiles() {
        // The parent must build the piles first, because only then does pileList hold the piles to
        // flag.
        super.setupPiles();
        for (Pile pile : pileList) {
            if (pile.getPileType() == Pile.PileType.FOUR_CORNERS) {
                ((FourCornersPile) pile).setCycloneRule(true);
            }
        }
    }

    @Override
    public int helpPointer() {
        return 2130903134;
    }

    @Override
    public int getDeckPasses() {
        return 1;
    }
}
