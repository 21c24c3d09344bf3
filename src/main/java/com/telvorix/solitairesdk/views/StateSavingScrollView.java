package com.telvorix.solitairesdk.views;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * Extension of ScrollView that stores its scroll position in its saved
 * instance state and restores it scaled to the current content height.
 */

public class StateSavingScrollView extends ScrollView {
    //To store our instance state in a Bundle
    private static final String INSTANCE_STATE = "instanceState";
    /**
     * Keys for the child height and scroll offset, stored next to the superclass state in the same
     * Bundle.
     */
    private static final String HEIGHT_KEY = "HEIGHT_KEY";
    private static final String Y_KEY = "Y_KEY";

    public StateSavingScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public StateSavingScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StateSavingScrollView(Context context) {
        super(context);
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Check for our type of saved state
        if (state instanceof Bundle) {
            // Only a Bundle, the type onSaveInstanceState returns, is unpacked here; any other
            // Parcelable goes to the superclass unchanged.
            final Bundle bundle = (Bundle) state;
            final int lastHeight = bundle.getInt(HEIGHT_KEY);
            final int yPos = bundle.getInt(Y_KEY);
            // Post the scroll so it runs later on the view's message queue
            post(new Runnable() {
                @Override
                public void run() {
                    // Scale Y position to current height
                    float heightRatio = (float) getChildAt(0).getHeight() / lastHeight;
                    // Keeps the same relative position when the content height changes. For
                    // example, offset 600 saved with a 2000 px child, now 3000 px tall: ratio 1.5,
                    // so it scrolls to 900.
                    int scrollTo = Math.round(yPos * heightRatio);
                    scrollTo(0, scrollTo);
                }
            });
            // The superclass gets back the nested state it produced itself, not the wrapping
            // Bundle.
            super.onRestoreInstanceState(bundle.getParcelable(INSTANCE_STATE));
        } else {
            super.onRestoreInstanceState(state);
        }
    }
    
    @Override
    public Parcelable onSaveInstanceState() {
        // Add our instance state to the default bundle
        Bundle bundle = new Bundle();
        bundle.putParcelable(INSTANCE_STATE, super.onSaveInstanceState());
        // The child height is saved with the offset so the offset can be rescaled on restore. This
        // requires the view to have a child at index 0 when it saves.
        bundle.putInt(HEIGHT_KEY, getChildAt(0).getHeight());
        bundle.putInt(Y_KEY, getScrollY());
        return bundle;
    }
}
