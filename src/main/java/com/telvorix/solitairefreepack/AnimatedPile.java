/*
 * A pile that paints a translucent rounded drop shadow beneath its cards before the normal pile
 * drawing, so the cards appear raised above it. The shadow paint is created lazily and is
 * transient, so it is rebuilt after deserialization.
 */
package com.telvorix.solitairefreepack;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.telvorix.solitairefreepack.basegame.Card;
import com.telvorix.solitairefreepack.basegame.Pile;

import java.util.concurrent.CopyOnWriteArrayList;

public class AnimatedPile extends Pile {

	private transient Paint shadowPaint;
	private static final long serialVersionUID = -907083407729568089L;
	
	public AnimatedPile(CopyOnWriteArrayList<Card> newPile, int height, int width,
			int xSt, int ySt, int xSp, int ySp) {
		super(newPile, height, width, xSt, ySt, xSp, ySp);
		// Every animated pile turns drawLockCards on and saveBitmap off when it is built.
		setDrawLockCards(true);
		setSaveBitmap(false);
	}

	@Override
	public void threadSafeDraw(Canvas c, SolitaireBitmapManager bitmaps) {
		if(size()>0){
			// The shadow is shifted 15 px right and down and is 6 px narrower and shorter than the
			// pile box; with xStart 100, card width 70 and hSpace() 20, left is 115 and right is
			// 115+70+20-6 = 199.
			int s = 15;
			RectF rectShadow = new RectF(getXStart()+s,getYStart()+s,getXStart()+s+getCardWidth()+hSpace()-6, 
					getYStart()+s+getCardHeight()+vSpace()-6);
		
			// Painted before super.threadSafeDraw so the cards cover it; an empty pile gets no
			// shadow.
			c.drawRoundRect(rectShadow, 5, 5, getShadowPaint());
		}		
		super.threadSafeDraw(c, bitmaps);
	}
	
	private Paint getShadowPaint() {
		if(shadowPaint==null){
			shadowPaint = new Paint();
			// Alpha 150 of 255 on the default black paint gives a partly see-through shadow.
			shadowPaint.setAlpha(150);
		}
		return shadowPaint;
	}
}
