/*
 * A waste pile that shows just its top card, or image 101 when empty. It refuses any move whose
 * last pile was a casket, casket reserve or casket waste pile and leaves all other moves to the
 * inherited rules under rule set -1.
 */
package com.telvorix.solitairefreepack.piles;

import android.graphics.Canvas;

import com.telvorix.solitairefreepack.SolitaireBitmapManager;
import com.telvorix.solitairefreepack.basegame.Card;
import com.telvorix.solitairefreepack.basegame.Pile;

import java.util.concurrent.CopyOnWriteArrayList;

public class CasketWastePile extends Pile {
    private static final long serialVersionUID = 4435221107732791525L;

    public CasketWastePile(CopyOnWriteArrayList<Card> newPile, int height, int width,
                           int xSt, int ySt, int xSp, int ySp) {
        super(newPile, height, width, xSt, ySt, xSp, ySp);
        setRuleSet(-1);
        setEmptyRuleSet(-1);
    }

    // Draws the top card, or the empty pile image
    @Override
    public void threadSafeDraw(Canvas canvas, SolitaireBitmapManager bitmapManager) {
        if (size() > 0) {
            canvas.drawBitmap(bitmapManager.get(getCardPile().get(getCardPile().size() - 1).getCardNumber()),
                    getXStart(), getYStart(), null);
        } else {
            // Unlike CasketPile, an empty waste pile still paints image 101 at its start point.
            canvas.drawBitmap(bitmapManager.get(101),
                    getXStart(), getYStart(), null);
        }
    }

    // Cards coming from casket, reserve or waste piles are refused
    @Override
    public boolean checkRules(CopyOnWriteArrayList<Card> newPile) {
        // The decision rests on gameRef.lastPile rather than the cards passed in. instanceof also
        // matches subclasses of these three types, and a null lastPile passes this check.
        if (gameRef.lastPile instanceof CasketReservePile || gameRef.lastPile instanceof CasketPile
                || gameRef.lastPile instanceof CasketWastePile) {
            return false;
        }
        return super.checkRules(newPile);
    }
}
