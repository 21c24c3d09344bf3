package com.telvorix.solitairesdk.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

/**
 * Holds a ViewPager whose neighbouring pages show beside the current one, and tells its
 * PageSelectedListener which page is selected.
 */
public class PagerContainer extends FrameLayout implements ViewPager.OnPageChangeListener {

    public interface PageSelectedListener {
        void onPageSelected(int position);
    }

    private ViewPager mPager;
    private PageSelectedListener mPageSelectedListener;

    public PagerContainer(Context context) {
        super(context);
        init();
    }

    public PagerContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PagerContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // The pages beside the current one are drawn outside the pager's own bounds.
        setClipChildren(false);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ViewPager) {
                mPager = (ViewPager) child;
                mPager.addOnPageChangeListener(this);
            }
        }
    }

    public void setPageSelectedListener(PageSelectedListener listener) {
        mPageSelectedListener = listener;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Pages outside the pager's bounds are redrawn as they scroll.
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        if (mPageSelectedListener != null) {
            mPageSelectedListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
