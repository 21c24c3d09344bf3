/*
 * A pile that draws no cards, only three text lines: the current amount with a money symbol, a
 * bank label, and the total amount with the same symbol. Both amounts are pushed in from outside.
 * Each setter marks the pile dirty only when the value actually changes. Bitmap saving is turned
 * off for this pile.
 */
package com.telvorix.solitairefreepack.games;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.telvorix.solitairefreepack.R;
import com.telvorix.solitairefreepack.SolitaireBitmapManager;
import com.telvorix.solitairefreepack.basegame.Card;
import com.telvorix.solitairefreepack.basegame.Pile;

import java.util.concurrent.CopyOnWriteArrayList;

public class BankPile extends Pile 
{
	private static final long serialVersionUID = -2810893218583664284L;
	/**
	 * Bounds of a sample string, used as the line height. The field is transient, so getR rebuilds
	 * it lazily after deserialization.
	 */
	private transient Rect r;
	private int totalBank, currentBank;
	
	public BankPile(CopyOnWriteArrayList<Card> newPile, int height, int width, int st, int st2,
			int sp, int sp2) 
	{
		super(newPile, height, width, st, st2, sp, sp2);
		setSaveBitmap(false);
	}

	@Override
	protected void createCanvas(Canvas canvas, SolitaireBitmapManager bitmapManager, int xSt, int ySt) 
	{
		// Lines are spaced by the height of "$00000": the label is drawn one line and the total
		// two lines below ySt.
		int textHeight = getR().height();
		canvas.drawText(gameRef.getContext().getString(R.string.Symbol_Money) + Integer.toString(currentBank), xSt, ySt, gameRef.getTextPaint());
		canvas.drawText(gameRef.getContext().getString(R.string.bank_), xSt, ySt + textHeight, gameRef.getTextPaint());
		canvas.drawText(gameRef.getContext().getString(R.string.Symbol_Money) + Integer.toString(totalBank), xSt, ySt + (2 * textHeight), gameRef.getTextPaint());
	}

	
	private Rect getR() 
	{
		if (r == null)
		{
			r = new Rect();
			// Measures all six characters of the sample once; later calls reuse the cached Rect.
			gameRef.getTextPaint().getTextBounds("$00000", 0, 6, r);
		}
		return r;
	}
	
	public void setTotalBank(int totalBank) 
	{
		if (totalBank != this.totalBank)
		{
			setDirty(true);
		}
		this.totalBank = totalBank;
	}

	public int getTotalBank() 
	{
		return totalBank;
	}

	public void setCurrentBank(int currentBank) 
	{
		if (currentBank != this.currentBank)
		{
			setDirty(true);
		}
		this.currentBank = currentBank;
	}

	public int getCurrentBank() 
	{
		return currentBank;
	}

}
