/*
 * A DrawerLayout whose drawers may span the whole width and which takes no touch input itself.
 * onMeasure replaces the parent measurement. Content children, those with no gravity, fill the
 * layout less their margins. Drawer children, those with a horizontal gravity, are measured from
 * their own layout size with no reserved edge margin. Touch interception and handling both return
 * false, so swipes and taps reach the children instead of opening or closing drawers from this
 * layout.
 */
package com.telvorix.solitairesdk.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

/**
 * A full bleed drawer
 */
public class FullDrawerLayout extends DrawerLayout {


    /**
     * Width kept free beside a drawer; zero lets a MATCH_PARENT drawer take the full width.
     */
    private static final int MIN_DRAWER_MARGIN = 0;

    public FullDrawerLayout(Context context) {
        super(context);
    }

    public FullDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FullDrawerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getDrawerViewGravity(View drawerView) {
        final int gravity = ((LayoutParams) drawerView.getLayoutParams()).gravity;
        return Gravity.getAbsoluteGravity(gravity, drawerView.getLayoutDirection());
    }

    public boolean isContentView(View child) {
        return ((LayoutParams) child.getLayoutParams()).gravity == Gravity.NO_GRAVITY;
    }

    /**
     * Relative START or END gravity is resolved against the child's layout direction before the
     * horizontal bits are tested.
     */
    public boolean isDrawerView(View child) {
        final int gravity = ((LayoutParams) child.getLayoutParams()).gravity;
        final int absGrav = Gravity.getAbsoluteGravity(gravity, child.getLayoutDirection());
        return (absGrav & (Gravity.START | Gravity.END)) != 0;
    }

    /**
     * Matches only when every bit of START or END is set, including the relative flag; absolute
     * LEFT, 0x3, therefore yields "3".
     */
    public static String gravityToString(int gravity) {
        if ((gravity & Gravity.START) == Gravity.START) {
            return "START";
        }
        if ((gravity & Gravity.END) == Gravity.END) {
            return "END";
        }
        return Integer.toHexString(gravity);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Both dimensions must be fixed, since the layout takes the given sizes as its own; a
        // wrap_content parent fails here.
        if (widthMode != MeasureSpec.EXACTLY || heightMode != MeasureSpec.EXACTLY) {
            throw new IllegalArgumentException(
                    "DrawerLayout must be measured with MeasureSpec.EXACTLY.");
        }

        // Setting the measured size directly stands in for the parent onMeasure, which is not
        // called.
        setMeasuredDimension(widthSize, heightSize);

        int foundDrawers = 0;

        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = getChildAt(i);

            if (child.getVisibility() == GONE) {
                continue;
            }

            LayoutParams lp = (LayoutParams) child.getLayoutParams();

            // Content views get measured at exactly the layout's size.
            if (isContentView(child)) {
                // For example, a 1080px wide layout with 16px side margins gives the content an
                // exact 1048px width.
                final int contentWidthSpec = MeasureSpec.makeMeasureSpec(
                        widthSize - lp.leftMargin - lp.rightMargin, MeasureSpec.EXACTLY);
                final int contentHeightSpec = MeasureSpec.makeMeasureSpec(
                        heightSize - lp.topMargin - lp.bottomMargin, MeasureSpec.EXACTLY);
                child.measure(contentWidthSpec, contentHeightSpec);
            } else if (isDrawerView(child)) {
                final int childGravity = getDrawerViewGravity(child) & Gravity.HORIZONTAL_GRAVITY_MASK;
                if ((foundDrawers & childGravity) != 0) {
                    throw new IllegalStateException("Child drawer has absolute gravity "
                            + gravityToString(childGravity) + " but this "
                            + "already has a drawer view along that edge");
                }

                // With no extra margin, a MATCH_PARENT drawer in a 1080px layout with no margins
                // gets exactly 1080px.
                final int drawerWidthSpec = getChildMeasureSpec(widthMeasureSpec,
                        MIN_DRAWER_MARGIN + lp.leftMargin + lp.rightMargin,
                        lp.width);
                final int drawerHeightSpec = getChildMeasureSpec(heightMeasureSpec,
                        lp.topMargin + lp.bottomMargin,
                        lp.height);
                child.measure(drawerWidthSpec, drawerHeightSpec);
            } else {
                // Children with only vertical gravity reach this branch and stop measurement.
                throw new IllegalStateException("Child " + child + " at index " + i
                        + " does not have a valid layout_gravity - must be Gravity.START, "
                        + "Gravity.END or Gravity.NO_GRAVITY");
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
