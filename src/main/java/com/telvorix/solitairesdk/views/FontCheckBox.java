/*
 * A CheckBox that takes the FontHolder typeface, when one is loaded, through FontViews.applyFont
 * in each constructor.
 */
package com.telvorix.solitairesdk.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

/**
 * CheckBox drawn in the app's font from FontHolder, where one is loaded.
 */
public class FontCheckBox extends CheckBox {

    public FontCheckBox(Context context) {
        super(context);
        // Runs after super, so it replaces any typeface the XML attributes or style set.
        FontViews.applyFont(this);
    }

    public FontCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        FontViews.applyFont(this);
    }

    public FontCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        FontViews.applyFont(this);
    }
}
