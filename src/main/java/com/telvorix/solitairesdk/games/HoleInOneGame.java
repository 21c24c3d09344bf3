/*
 * Hole in One layout on top of GolfGame. It deals seven VORTEX piles of five cards each with the
 * PLAY action, then adds an empty HOLEINONE_WASTE pile at ID 8 with UNDO. Last comes a
 * GolfUnDealtPile at ID 9, given deal(50), with display ratio 3 and the DEAL action.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.piles.GolfUnDealtPile;

public class HoleInOneGame extends GolfGame {

    public HoleInOneGame() {
    }

    public HoleInOneGame(HoleInOneGame game) {
        super(game);
    }

    @Override
    public SolitaireGame copy() {
        return new HoleInOneGame(this);
    }

    @Override
    public void setupPiles() {
        // Piles 1 to 7 are dealt in order, so each pile takes the next five cards from cardDeck.
        for (int i = 1; i <= 7; i++) {
            addPile(Pile.PileType.VORTEX, cardDeck.deal(5), i).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        }
        addPile(Pile.PileType.HOLEINONE_WASTE, null, 8).setSolitaireAction(SolitaireAction.GameAction.UNDO);
        addPile(new GolfUnDealtPile(cardDeck.deal(50), 9).setDeckDisplayRatio(3)).setSolitaireAction(SolitaireAction.GameAction.DEAL);
    }

    @Override
    public int helpPointer() {
        return 2130903208;
    }
}
