/*
 * A TextView that draws its text only when Constants.LOGGING is true; otherwise it still takes up
 * layout space but paints nothing.
 */
package com.telvorix.solitairesdk.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

import com.telvorix.solitaire.Constants;

public class DiagText extends TextView {
    public DiagText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (Constants.LOGGING) {
            super.onDraw(canvas);
        }
    }

}
