/*
 * A text view that adds no behaviour of its own: each of its three constructors passes its
 * arguments straight to the matching AutoResizeTextView constructor.
 */
package com.telvorix.solitairesdk.views;

import android.content.Context;
import android.util.AttributeSet;

public class QuickMenuTextView extends AutoResizeTextView {
    public QuickMenuTextView(Context context) {
        super(context);
    }

    public QuickMenuTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QuickMenuTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
