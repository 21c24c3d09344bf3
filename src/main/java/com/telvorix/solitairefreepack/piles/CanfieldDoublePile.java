/*
 * A Canfield tableau pile for the double game that refills itself from the game's reserve pile
 * whenever it is empty and leaves every one of its cards unlocked.
 */
package com.telvorix.solitairefreepack.piles;

import com.telvorix.solitairefreepack.basegame.Card;
import com.telvorix.solitairefreepack.games.DoubleCanfieldGame;

import java.util.concurrent.CopyOnWriteArrayList;

public class CanfieldDoublePile extends CanfieldPile {

    private static final long serialVersionUID = -6180351200403677036L;

    public CanfieldDoublePile(CopyOnWriteArrayList<Card> newPile, int hieght, int width,
                              int xSt, int ySt, int xSp, int ySp) {
        super(newPile, hieght, width, xSt, ySt, xSp, ySp);
    }

    @Override
    public void checkLocks() {
        //Move card from reserve pile
        if (size() == 0 && ((DoubleCanfieldGame) gameRef).reservePile.size() > 0) {
            // The casts require gameRef to be a DoubleCanfieldGame; the move starts at the
            // reserve's top card and goes into this pile.
            gameRef.makeMove(this, ((DoubleCanfieldGame) gameRef).reservePile,
                    ((DoubleCanfieldGame) gameRef).reservePile.getLastCard(), true, true, true, 2);
        }

        //Unlock all Cards
        for (Card card : getCardPile()) {
            card.setCardLock(0);
        }
    }
}
