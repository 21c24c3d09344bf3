/*
 * Shrinks the text one pixel at a time, from the largest size the view was given down to an 8sp
 * floor, until its wrapped height fits the padded area. A text change requests layout, and
 * onLayout passes the padded width and height to resizeText. resizeText measures trial sizes with
 * a StaticLayout on a copy of the paint, then applies the result in pixels while mResizing keeps
 * setTextSize from taking it as the new largest size.
 */
package com.telvorix.solitairesdk.views;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * TextView that shrinks its text, down to a floor, until the text fits the view's size. The size
 * it was given stays the largest it uses.
 */
public class AutoResizeTextView extends TextView {
    /**
     * In sp, so resizeText turns it into pixels with the display metrics, and the floor follows
     * the user's font scale.
     */
    private static final float MIN_TEXT_SIZE_SP = 8;

    /**
     * In pixels. Each layout starts again from it, so text that gets shorter can grow back.
     */
    private float mMaxTextSize;
    private boolean mResizing;

    public AutoResizeTextView(Context context) {
        super(context);
        mMaxTextSize = getTextSize();
    }

    public AutoResizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMaxTextSize = getTextSize();
    }

    public AutoResizeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mMaxTextSize = getTextSize();
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        if (!mResizing) {
            mMaxTextSize = getTextSize();
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        resizeText(right - left - getCompoundPaddingLeft() - getCompoundPaddingRight(),
                bottom - top - getCompoundPaddingTop() - getCompoundPaddingBottom());
    }

    private void resizeText(int width, int height) {
        CharSequence text = getText();
        // A zero or negative size means the view has not been laid out yet, and the text size is
        // left as it is.
        if (width <= 0 || height <= 0 || text == null || text.length() == 0 || mMaxTextSize <= 0) {
            return;
        }
        float minSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, MIN_TEXT_SIZE_SP,
                getResources().getDisplayMetrics());
        TextPaint paint = new TextPaint(getPaint());
        float size = mMaxTextSize;
        // With a largest size of 40px, a floor of 16px and text that fits at 37px, this tries 40,
        // 39 and 38, then stops at 37. Text that never fits ends at the floor.
        while (size > minSize && textHeight(text, paint, width, size) > height) {
            size = Math.max(size - 1, minSize);
        }
        if (size != getTextSize()) {
            mResizing = true;
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            mResizing = false;
        }
    }

    private int textHeight(CharSequence text, TextPaint paint, int width, float size) {
        paint.setTextSize(size);
        StaticLayout layout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, width)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setLineSpacing(getLineSpacingExtra(), getLineSpacingMultiplier())
                .setIncludePad(getIncludeFontPadding())
                .build();
        return layout.getHeight();
    }
}
