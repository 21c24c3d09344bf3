/*
 * LinearLayoutManager whose smooth scroll brings the target item to the center of the list rather
 * than just into view, at a fixed speed of 1 ms per 50 dp.
 */
package com.telvorix.solitairesdk.activities.fragments;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A {@link LinearLayoutManager} that scrolls to the center when scrolling to a position.
 */
public class CenterScrollingLinearLayoutManager extends LinearLayoutManager {
    public CenterScrollingLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }


    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // Index errors thrown during layout are ignored
        }
    }

    @Override
    public void scrollToPosition(int position) {
        super.scrollToPosition(position);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // A new scroller is built for each call, and its target is set before startSmoothScroll.
        RecyclerView.SmoothScroller smoothScroller = new CenterSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    /**
     * Used to smoothly scroll to a position
     */
    public static class CenterSmoothScroller extends LinearSmoothScroller {

        private static final float MILLIS = 1f;
        private static final float PIXELS = 50f;

        public CenterSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // Returns the offset from the view's center to the box's center. For example, a box of
            // 0..1000 and a view of 100..300 give 500 - 200 = 300, so the view moves 300 px and
            // its center lands at 500. snapPreference is ignored, and the integer halves truncate.
            return ((boxEnd - boxStart) / 2 + boxStart) - ((viewEnd - viewStart) / 2 + viewStart);
        }

        @Override
        public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // The result is milliseconds per pixel: at density 2.0, 50 dp is 100 px, giving 0.01
            // ms per pixel, so a 1000 px scroll takes about 10 ms.
            return MILLIS / TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, PIXELS, displayMetrics);
        }
    }
}
