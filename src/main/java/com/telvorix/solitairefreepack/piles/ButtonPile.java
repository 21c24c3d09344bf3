/*
 * A pile shown as a single button bitmap instead of cards. setBtnImage stores the image id, makes
 * it the empty image and sizes the pile to that bitmap, and threadSafeDraw paints only that bitmap
 * at the pile's start point, whatever cards the pile holds.
 */
package com.telvorix.solitairefreepack.piles;

import android.graphics.Canvas;

import com.telvorix.solitairefreepack.SolitaireBitmapManager;
import com.telvorix.solitairefreepack.basegame.Card;
import com.telvorix.solitairefreepack.basegame.Pile;

import java.util.concurrent.CopyOnWriteArrayList;

public class ButtonPile extends Pile {
    private static final long serialVersionUID = 1699867321629165247L;
    private int btnImage;

    public ButtonPile(CopyOnWriteArrayList<Card> newPile, int height, int width, int st,
                      int st2, int sp, int sp2) {
        super(newPile, height, width, st, st2, sp, sp2);
    }


    @Override
    public void threadSafeDraw(Canvas canvas, SolitaireBitmapManager bitmapManager) {
        canvas.drawBitmap(bitmapManager.get(getBtnImage()),
                getXStart(), getYStart(), null);
    }

    public void setBtnImage(int btnImage) {
        setEmptyImage(btnImage);
        // Width and height are read from the bitmap itself, so gameRef and its bitmap manager must
        // be set before setBtnImage is called.
        setCardWidth(gameRef.getBitmapManager().get(btnImage).getWidth());
        setCardHeight(gameRef.getBitmapManager().get(btnImage).getHeight());
        this.btnImage = btnImage;
    }

    public int getBtnImage() {
        return btnImage;
    }
}
