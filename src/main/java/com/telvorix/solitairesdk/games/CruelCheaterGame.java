/*
 * Variant of CruelGame whose only rule change is turning save-undo on. The base constructor reads
 * isCruelSaveUndo, so this override allows restart and flips the flag given to the shuffler.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitairesdk.basegame.SolitaireGame;

public class CruelCheaterGame extends CruelGame {

    public CruelCheaterGame() {
        super();
    }

    @Override
    public int helpPointer() {
        return 2130903131;
    }

    @Override
    public SolitaireGame copy() {
        return new CruelCheaterGame(this);
    }

    public CruelCheaterGame(CruelCheaterGame game) {
        super(game);
    }

    @Override
    public boolean isCruelSaveUndo() {
        return true;
    }
}
