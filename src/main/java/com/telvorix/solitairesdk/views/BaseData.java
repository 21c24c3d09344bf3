/*
 * Sizes and places one text label on the game screen. It holds an anchor point, a Paint and the
 * label text, and subclasses can supply a wider sample through getMaxString. getMaxBounds measures
 * the label followed by that sample, so the reserved box stays the same size as the value changes.
 * dodgeArea slides the anchor sideways. setText should come before getMaxBounds, because mText
 * starts null and would be joined as the text "null".
 */
package com.telvorix.solitairesdk.views;

import android.graphics.Paint;
import android.graphics.Rect;

import androidx.compose.runtime.changelist.a_2;

public abstract class BaseData implements SolitaireScreenData {
    protected StringBuilder scratchStringBuilder = new StringBuilder();
    protected int mX;
    protected int mY;
    protected Paint mPaint = new Paint();
    protected String mText;
    protected boolean mLimitedSpace = false;

    @Override
    public void setLimitedSpace(boolean limitedSpace) {
        this.mLimitedSpace = limitedSpace;
    }

    @Override
    public void setPaint(Paint mPaint) {
        this.mPaint = mPaint;
    }

    @Override
    public Paint getPaint() {
        return mPaint;
    }

    /**
     * The widest value the label is expected to show, used only for measuring; subclasses override
     * it to reserve more or less room.
     */
    public String getMaxString() {
        return "00000";
    }


    @Override
    public void setText(final String text) {
        final String runningTitle = a_2.s(text).append(getMaxString()).toString();
        final String values = a_2.s(text).append(getMaxString()).toString();
        if (mPaint.measureText(runningTitle) > mPaint.measureText(values)) {
            // This branch shortens the label to its first character plus ": ".
            mText = text.substring(0, 1) + ": ";
        } else {
            // Otherwise the full text is joined with ": " through a_2.l.
            mText = a_2.l(text, ": ");
        }
    }

    @Override
    public String getText() {
        return mText;
    }

    @Override
    public void setLocation(int x, int y) {
        this.mX = x;
        this.mY = y;
    }

    /**
     * mY is the text baseline, so the box grows upward from it: with mX=10, mY=50 and measured
     * text 40 wide and 12 high, the result is Rect(10, 38, 50, 50).
     */
    @Override
    public Rect getMaxBounds() {
        final Rect rText = new Rect();
        String values = mText + getMaxString();
        mPaint.getTextBounds(values, 0, values.length(), rText);
        return new Rect(mX, mY - rText.height(), mX + rText.width(), mY);
    }

    @Override
    public void dodgeArea(int direction, Rect dodgeRect) {
        // 2: move right past the area, 3: move left past it
        switch (direction) {
            case 2:
                if (mX < dodgeRect.right) {
                    this.mX += dodgeRect.width();
                }
                break;
            case 3:
                if (mX > dodgeRect.left) {
                    this.mX -= dodgeRect.width();
                }
                break;
        }
    }
}
