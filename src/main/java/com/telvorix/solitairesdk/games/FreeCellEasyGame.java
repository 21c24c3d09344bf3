/*
 * A FreeCellGame variant that keeps the parent's deal, layout and autoplay. After the parent's
 * setupPiles runs, it marks every FREE_CELL_STACK as easy. Its checkRules accepts every move, so
 * the free-space count is never enforced.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.piles.FreeCellStackPile;

import java.util.List;

public class FreeCellEasyGame extends FreeCellGame {

    private static final long serialVersionUID = 7551955570422928281L;

    public FreeCellEasyGame() {

    }

    public FreeCellEasyGame(FreeCellEasyGame freeCellGame) {
        super(freeCellGame);
    }

    @Override
    public SolitaireGame copy() {
        return new FreeCellEasyGame(this);
    }

    @Override
    public void setupPiles() {
        // The parent must deal first; the loop then flags the stacks the parent created.
        super.setupPiles();
        for (Pile p : pileList) {
            if (p.getPileType() == Pile.PileType.FREE_CELL_STACK) {
                ((FreeCellStackPile) p).setFreecellEasy(true);
            }
        }
    }

    @Override
    public int helpPointer() {
        return 2130903188;
    }

    @Override
    public boolean checkRules(Pile sourcePile, Pile destPile, List<Card> cardList) {
        return true;
    }

}
