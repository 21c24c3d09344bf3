/*
 * A WastePile for the Colorado game. After the inherited lock check, it takes the undealt pile's
 * top card whenever it is empty, so it stays filled until the undealt pile runs out.
 */
package com.telvorix.solitairefreepack.piles;

import com.telvorix.solitairefreepack.basegame.Card;
import com.telvorix.solitairefreepack.games.ColoradoGame;

import java.util.concurrent.CopyOnWriteArrayList;

public class ColoradoWastePile extends WastePile {


    private static final long serialVersionUID = -9162568093120556453L;

    public ColoradoWastePile(CopyOnWriteArrayList<Card> newPile,
                             int height, int width, int xSt, int ySt, int xSp, int ySp) {
        super(newPile, height, width, xSt, ySt, xSp, ySp);
    }

    @Override
    public void checkLocks() {
        // super runs first, so the inherited locking is applied before the refill move changes the
        // pile.
        super.checkLocks();
        // Refill an empty waste pile from the undealt pile
        if (size() == 0 && getGameRef().getUndealtPile().size() > 0) {
            getGameRef().makeMove(this,
                    getGameRef().getUndealtPile(),
                    getGameRef().getUndealtPile().getLastCard(),
                    true, true, true, 2);
        }
    }

    /**
     * Returns the ColoradoGame associated with this Pile.
     */
    @Override
    public ColoradoGame getGameRef() {
        // The cast throws ClassCastException if this pile belongs to a game that is not a
        // ColoradoGame.
        return (ColoradoGame) super.getGameRef();
    }

}
