/*
 * Foundation pile that accepts cards through the TargetPile rules up to a limit of 52 cards and
 * draws its card count as text beside the top card. Its cards are all freed on every lock check.
 */
package com.telvorix.solitairefreepack.piles;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.telvorix.solitairefreepack.SolitaireBitmapManager;
import com.telvorix.solitairefreepack.basegame.Card;

import java.util.concurrent.CopyOnWriteArrayList;

public class BinaryGalaxyTargetPile extends TargetPile {

	private static final long serialVersionUID = -6923150939680088418L;
	/**
	 * Transient, so it is not serialized; getTextPaint rebuilds it when it is null, for example
	 * after the pile is restored.
	 */
	private transient Paint textPaint;

	public BinaryGalaxyTargetPile(CopyOnWriteArrayList<Card> newPile,
			int arraySize, int cardWidth, int centerX, int topY, int xSpacing,
			int ySpacing) {
		super(newPile, arraySize, cardWidth, centerX, topY, xSpacing, ySpacing);
		setEmptyImage(101);
		setEmptyRuleSet(-1);
		setTargetPileRuleSet(5);
		setRuleSet(8);
		setAceKingWrap(true);
	}

	@Override
	public void threadSafeDraw(Canvas canvas, SolitaireBitmapManager bitmapManager) {
		super.threadSafeDraw(canvas, bitmapManager);
		// The count is drawn only when cards are present, after the base drawing so the text sits
		// on top.
		if(getCardPile().size() > 0) {
			 String numOfCards = Integer.toString(size());
			 // x sits 5 pixels past the card's right edge; y is half the card height down plus the
			 // paint descent, placing the baseline near the vertical middle.
			 canvas.drawText(numOfCards, getXStart() + getCardWidth() + 5, getYStart() + getCardHeight()/2 + getTextPaint().descent(), getTextPaint());
		}
	}

	@Override
	public void checkLocks() {
		unlockPile();
	}

	@Override
	public boolean checkRules(CopyOnWriteArrayList<Card> newPile) {
		// With 52 or more cards every drop is refused before the inherited rules run; below that
		// the inherited result is returned unchanged.
		return size() < 52 ? super.checkRules(newPile) : false;
	}

	@Override
	public void setTextPaint(Paint textPaint) {
		this.textPaint = textPaint;
	}

	@Override
	public Paint getTextPaint() {
		// Built lazily with fixed settings: white, size 20, black shadow, bold italic.
		if (textPaint == null) {
			textPaint = new Paint();
			textPaint.setColor(Color.WHITE);
			textPaint.setTextSize(20);
			textPaint.setShadowLayer(2, 1, 1, Color.BLACK);
			textPaint.setTypeface(Typeface.create("Arial", Typeface.BOLD_ITALIC));
		}
		return textPaint;
	}
}
