/*
 * Button drawn entirely by hand: a centred toggle bitmap with an "on" label to its left and an
 * "off" label to its right. Each click flips mToggled, swaps which label is dimmed and redraws.
 * The default background is made transparent so only the custom drawing shows.
 */
package com.telvorix.solitairesdk.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

import com.telvorix.solitairesdk.R;

/**
 * Provides the stats panel toggle button
 */

public class StatsToggleButton extends Button {

    private final Paint mLeftPaint;
    private final Paint mRightPaint;

    /**
     * This starts false, so a new button shows the off bitmap with the left label dimmed.
     */
    private boolean mToggled;
    private final String mOnText;
    private final String mOffText;

    private final Bitmap mToggleOn;
    private final Bitmap mToggleOff;


    public StatsToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        Resources r = context.getResources();
        mToggleOff = BitmapFactory.decodeResource(r, R.drawable.toggle_off_gradient);
        mToggleOn = BitmapFactory.decodeResource(r, R.drawable.toggle_on_blurred);

        float textSize = r.getDimension(R.dimen.toggle_text_size);

        // The left paint is right-aligned and the right paint is left-aligned, so each label's
        // text extends away from the centre.
        mLeftPaint = createTextPaint(textSize);
        mLeftPaint.setTextAlign(Paint.Align.RIGHT);
        mLeftPaint.setColor(r.getColor(R.color.toggle_off));
        mLeftPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF,Typeface.BOLD));

        mRightPaint = createTextPaint(textSize);
        mRightPaint.setTextAlign(Paint.Align.LEFT);
        mRightPaint.setColor(r.getColor(R.color.toggle_off));
        mRightPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF,Typeface.BOLD));

        mRightPaint.setAntiAlias(true);
        mLeftPaint.setAntiAlias(true);

        // mToggled is still false here, so this sets the left alpha to 75 and the right alpha to
        // 255.
        setTextColors(mToggled);

        mOnText = context.getString(R.string.on);
        mOffText = context.getString(R.string.off);
        setBackgroundColor(Color.TRANSPARENT);
    }

    private Paint createTextPaint(float textSize) {
        Paint textPaint = new Paint();
        textPaint.setTextSize(textSize);
        return textPaint;
    }

    /**
     * Only alpha changes; both paints keep the toggle_off colour. When off, the left label is
     * dimmed to 75 and the right label is at 255. When on, the two are swapped.
     */
    private void setTextColors(boolean toggle) {
        if (!toggle) {
            mLeftPaint.setAlpha(75);
            mRightPaint.setAlpha(255);
        } else {
            mLeftPaint.setAlpha(255);
            mRightPaint.setAlpha(75);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The on bitmap's size is used to position both bitmaps. For a 200x80 canvas and a 100x40
        // bitmap, the top-left corner is (50, 20).
        int centX = canvas.getWidth() / 2;
        int centY = canvas.getHeight() / 2;
        int left = centX - mToggleOn.getWidth() / 2;
        int top = centY - mToggleOn.getHeight() / 2;

        if (mToggled) {
            canvas.drawBitmap(mToggleOn, left, top, null);
        } else {
            canvas.drawBitmap(mToggleOff, left, top, null);
        }

        // ascent is negative, so with ascent -20 and descent 5 the offset is -7.5. The baseline
        // then lands 7.5 below centY, which vertically centres the text.
        float centYOffset = (mLeftPaint.descent() + mLeftPaint.ascent()) / 2;
        // The integer division happens before the doubling, so a width of 101 gives 50 * 2 = 100.
        // Each label is anchored one full bitmap width from the centre.
        float centXOffset = mToggleOn.getWidth() / 2 * 2;
        canvas.drawText(mOnText, centX - centXOffset, centY - centYOffset, mLeftPaint);
        canvas.drawText(mOffText, centX + centXOffset, centY - centYOffset, mRightPaint);

    }

    @Override
    public boolean performClick() {
        // State and alphas are updated and a redraw is queued before super.performClick, so any
        // click listener runs after the new state is applied.
        mToggled = !mToggled;
        setTextColors(mToggled);
        invalidate();
        return super.performClick();
    }

}
