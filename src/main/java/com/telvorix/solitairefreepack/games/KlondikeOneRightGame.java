/*
 * Turns the right-handed Klondike layout into a single-card draw in which the stock is never
 * recycled. The parent builds the full layout first. This class then swaps the dealt and undealt
 * piles for single-card variants that reuse the parent's card lists. The parent's touch handler
 * still calls dealNewCards when the stock is tapped.
 */
package com.telvorix.solitairefreepack.games;

import android.content.Context;

import com.telvorix.solitairefreepack.R;
import com.telvorix.solitairefreepack.basegame.Card;
import com.telvorix.solitairefreepack.piles.DealtOnePile;
import com.telvorix.solitairefreepack.piles.DealtPile;
import com.telvorix.solitairefreepack.piles.UnDealtPile;

import java.util.concurrent.CopyOnWriteArrayList;

public class KlondikeOneRightGame extends KlondikeRightGame {

    private static final long serialVersionUID = 1826466730989591460L;

    public KlondikeOneRightGame(Context context) {
        super(context);
    }

    @Override
    public void setupPiles() {
        super.setupPiles();

        int X[] = calculateX(getScreenWidth(), cardWidth, 7, 30 * getxScale(),
                30 * getxScale());
        int Y[] = calculateY(getScreenHeight(), cardHeight, 4, 20 * getyScale(),
                10 * getyScale());

        // The replacement piles take over the existing card lists. The old piles are removed from
        // pileList before the new ones are added, so pileList holds only one waste and one stock.
        CopyOnWriteArrayList<Card> tmpCards = dealtPile.getCardPile();
        DealtPile tmpPile = new DealtOnePile(tmpCards, cardHeight, cardWidth,
                X[5], (int) (Y[0] - 10 * getyScale()),
                (int) (15 * getxScale()), 0);
        pileList.remove(dealtPile);
        dealtPile = tmpPile;
        addPile(dealtPile);

        tmpCards = undealtPile.getCardPile();
        UnDealtPile tmpPile1 = new UnDealtPile(tmpCards, cardHeight, cardWidth,
                X[6], (int) (Y[0] - 10 * getyScale()), 0, 0);
        pileList.remove(undealtPile);
        undealtPile = tmpPile1;
        addPile(undealtPile);

        // The parent dealt three cards to the waste, so returning two of them to the stock leaves
        // one showing.
        undealtPile.addPile(dealtPile.removeLastCard());
        undealtPile.addPile(dealtPile.removeLastCard());

    }

    /**
     * An empty stock does nothing here, so the waste is never turned back even though the parent's
     * touch handler still calls this while the waste holds cards.
     */
    @Override
    public void dealNewCards() {
        // move the top card of the undealt pile onto the dealt pile
        if (undealtPile.size() > 0) {
            clearLastCard();
            makeMove(dealtPile, undealtPile, undealtPile.getLastCard(), true, true, true);
        }
    }

    @Override
    public int helpPointer() {

        return R.string.klondikeonerightinstructions;
    }

}
