/*
 * A pile with rule set 7 and empty rule set -1 that shows only its top card's bitmap and, on each
 * lock check, unlocks that top card.
 */
package com.telvorix.solitairefreepack.piles;

import android.graphics.Canvas;

import com.telvorix.solitairefreepack.SolitaireBitmapManager;
import com.telvorix.solitairefreepack.basegame.Card;
import com.telvorix.solitairefreepack.basegame.Pile;

import java.util.concurrent.CopyOnWriteArrayList;

public class CasketPile extends Pile {
    private static final long serialVersionUID = 7832741408368727553L;

    public CasketPile(CopyOnWriteArrayList<Card> newPile, int height, int width,
                      int xSt, int ySt, int xSp, int ySp) {
        super(newPile, height, width, xSt, ySt, xSp, ySp);
        setRuleSet(7);
        setEmptyRuleSet(-1);
    }

    // Only the top card is drawn
    @Override
    public void threadSafeDraw(Canvas canvas, SolitaireBitmapManager bitmapManager) {
        // The bitmap is looked up by the top card's number; an empty pile draws nothing, not even
        // an empty image.
        if (size() > 0) canvas.drawBitmap(bitmapManager.get(getCardPile().get(getCardPile().size() - 1).getCardNumber()),
                getXStart(), getYStart(), null);
    }

    @Override
    public void checkLocks() {
        if (size() > 0) {
            // Cards below the top are not locked here, so their lock state is left as it was.
            getLastCard().unLockCard();
        }
    }


}
