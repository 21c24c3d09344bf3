/*
 * Pile set at one pin position whose empty slot shows the pin number as text. Its drop rules
 * compare the incoming card against the top cards of the other pins through BowlingGame.getPin, so
 * gameRef must be a BowlingGame.
 */
package com.telvorix.solitairefreepack.piles;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.telvorix.solitairefreepack.SolitaireBitmapManager;
import com.telvorix.solitairefreepack.basegame.Card;
import com.telvorix.solitairefreepack.basegame.Pile;
import com.telvorix.solitairefreepack.games.BowlingGame;

import java.util.concurrent.CopyOnWriteArrayList;

public class BowlingPile extends Pile {

	private static final long serialVersionUID = -4892756895261260151L;
	/**
	 * Pin number; the checkRules loops treat pins 1 to 10 as the range and compare this value
	 * against them.
	 */
	private int pin;
	private transient Paint textPaint;

	public BowlingPile(CopyOnWriteArrayList<Card> newPile, int arraySize,
			int cardWidth, int centerX, int topY, int xSpacing, int ySpacing) {
		super(newPile, arraySize, cardWidth, centerX, topY, xSpacing, ySpacing);
		setEmptyImage(101);
		setEmptyRuleSet(-1);
		setRuleSet(0);
		setDrawLockCards(true);
	}

	@Override
	public void threadSafeDraw(Canvas c, SolitaireBitmapManager bitmapManager) {
		// The number is drawn only when the pile is empty and before the base drawing, so any
		// cards added later cover it.
		if (size() == 0) {
			c.drawText(Integer.toString(getPin()), centerX(), centerY(), getTextPaint());
		}
		super.threadSafeDraw(c, bitmapManager);
	}
	
	
	/**
	 * @return the y baseline of the pin number
	 */
	protected float centerY() {
		return (float) (getYStart() + getCardHeight() * 0.65);
	}

	/**
	 * @return the x position that centers the pin number
	 */
	protected float centerX() {
		// Horizontal center of the card minus half the measured text width, so the number stays
		// centered for one- or two-digit pins.
		return getXStart() + getCardWidth() / 2 - getTextPaint().measureText(Integer.toString(getPin()))/2;
	}

	
	@Override
	public boolean checkRules(CopyOnWriteArrayList<Card> newPile) {
		// Empty pile: the incoming bottom card must outrank every non-empty lower pin's top card
		// and rank below every non-empty higher pin's. Example: pin 4 with pin 2 topped by rank 5
		// and pin 7 by rank 9 accepts rank 6 but refuses 5 or 9.
		if (size() <= 0) {
			BowlingPile bp;
			for (int i = 1; i < pin; i++) {
				bp = ((BowlingGame) gameRef).getPin(i);
				if (bp != null && bp.size() > 0) {
					if (bp.getLastCard().getCardRank() >= newPile.get(0).getCardRank()) {
						return false;
					}
				}
			}
			for (int i = 10; i > pin; i--) {
				bp = ((BowlingGame) gameRef).getPin(i);
				if (bp != null && bp.size() > 0) {
					if (bp.getLastCard().getCardRank() <= newPile.get(0).getCardRank()) {
						return false;
					}
				}
			}
			return true;
		} else {
			// A non-empty pile accepts only a card of the same rank as its top card.
			return (newPile.get(0).getCardRank() == this.getLastCard().getCardRank());
		}
	}

	
	@Override
	public void checkLocks() {
		lockPile();
	}
	
	public void setPin(int pin) {
		this.pin = pin;
	}

	public int getPin() {
		return pin;
	}

	public Paint getTextPaint() {
		if (textPaint == null) {
			// Text size is 20 multiplied by gameRef.scale of the screen width against 480, and the
			// result is cached after the first call.
			float scale = gameRef.scale(gameRef.getScreenWidth(), 480);
			textPaint = new Paint();
			textPaint.setColor(Color.WHITE);
			textPaint.setTextSize(20 * scale);
			textPaint.setShadowLayer(2, 1, 1, Color.BLACK);
			textPaint.setTypeface(Typeface.create("Arial", Typeface.BOLD_ITALIC));
		}
		return textPaint;
	}
	
}
