/*
 * Holds the cards that are moving during play. It draws a translucent shadow offset 15 pixels down
 * and to the right before the normal pile drawing, reports pile state 2, treats its first card as
 * the selected one, and turns off bitmap saving.
 */
package com.telvorix.solitairefreepack.basegame;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.telvorix.solitairefreepack.SolitaireBitmapManager;

import java.util.concurrent.CopyOnWriteArrayList;

/******************************************************************************
 * Pile that will contain cards that are in motion during a gameplay
 ******************************************************************************/
public class FloatingPile extends Pile {
	private static final long serialVersionUID = 5189481728664969485L;
	/**
	 * Transient, so it is not serialized; getShadowPaint rebuilds it after deserialization.
	 */
	private transient Paint shadowPaint;
	public FloatingPile(CopyOnWriteArrayList<Card> newPile, int height, int width, int xSt, int ySt, int xSp,
			int ySp) {
		super(newPile, height, width, xSt, ySt, xSp, ySp);
		this.setSaveBitmap(false);
	}

	@Override
	public void threadSafeDraw(Canvas canvas, SolitaireBitmapManager bitmapManager)
	{
		// An empty pile draws nothing, not even the shadow.
		if (this.size() > 0)
		{
			// Covers the cards' area plus spacing, shrunk by 6 in each dimension; it is drawn
			// first so the cards sit on top.
			RectF rectShadow = new RectF(this.getXStart() + 15, this.getYStart() + 15, this.getXStart() + 15
					+ this.getCardWidth() + this.hSpace() - 6, this.getYStart() + 15 + this.getCardHeight()
					+ this.vSpace() - 6);
			canvas.drawRoundRect(rectShadow, 5, 5, this.getShadowPaint());
			super.threadSafeDraw(canvas,bitmapManager);
		}
	}
	
	@Override
	public Card getSelectedCard()
	{
		if (this.size() > 0)
		{
			return this.getCardPile().get(0);
		}
		return null;
	}
	
	@Override
	public int getPileState()
	{
		// moving pile
		return 2;
	}
	
	private Paint getShadowPaint() {
		if (shadowPaint == null) {
			shadowPaint = new Paint();
			// A new Paint is black, so alpha 150 gives a dark, translucent shadow.
			shadowPaint.setAlpha(150);
		}
		return shadowPaint;
	}
}
