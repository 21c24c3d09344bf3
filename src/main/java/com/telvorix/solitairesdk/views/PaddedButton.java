/*
 * Button whose reported hit rectangle reaches 500 pixels past its bounds on every side.
 */
package com.telvorix.solitairesdk.views;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Wraps a buttons hitbox with padding
 */

public class PaddedButton extends Button {

    private final static int PADDING = 500;

    public PaddedButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public void getHitRect(Rect r) {
        // The bounds are the view's position in its parent, so a left edge of 100 is reported as
        // -400.
        r.set(getLeft() - PADDING, getTop() - PADDING, getRight() + PADDING,
                getBottom() + PADDING);
    }
}
