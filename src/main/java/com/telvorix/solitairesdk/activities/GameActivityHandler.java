/*
 * Moves a view to a new left margin with a short slide animation, through messages handled on the
 * handler's thread. moveView posts a message with code 3 and the target x, and handleMessage
 * applies it only while a view is held and ads are in use. destroy drops the view, so messages
 * that arrive after it are ignored.
 */
package com.telvorix.solitairesdk.activities;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import com.telvorix.solitairesdk.views.ViewMover;

/**
 * Handles UI messages for the game activity, such as sliding the ad view
 * to a new left margin.
 */
public final class GameActivityHandler extends Handler implements ViewMover {

    /**
     * Cleared by destroy; handleMessage checks it first.
     */
    private View view;

    private final boolean useAds;

    public GameActivityHandler(final View view, boolean useAds) {
        this.useAds = useAds;
        this.view = view;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void handleMessage(Message msg) {
        if (view != null) {
            switch (msg.what) {
                case 3:
                    if (!useAds || view == null) {
                        break;
                    }
                    View adV = view;
                    final FrameLayout.LayoutParams ll = (FrameLayout.LayoutParams) adV.getLayoutParams();
                    // The animation starts at the old position relative to the new layout: with
                    // left 100 and x 40, it starts 60 px to the right and slides to 0 over 300 ms.
                    final TranslateAnimation animation = new TranslateAnimation(
                            adV.getLeft() - msg.arg1, 0, 0, 0);
                    animation.setDuration(300);
                    animation.setFillAfter(false);
                    adV.startAnimation(animation);
                    // The real move is this margin change followed by a layout request; fillAfter
                    // is false, so the animation leaves no offset behind.
                    ll.leftMargin = msg.arg1;
                    adV.forceLayout();
                    adV.requestLayout();
                    break;
            }
            super.handleMessage(msg);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void destroy() {
        view = null;

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void moveView(int x) {
        // Posting a message instead of moving the view directly makes the change run on the
        // handler's looper thread, whatever thread calls moveView.
        final Message message = new Message();
        message.what = 3;
        message.arg1 = x;
        sendMessage(message);


    }
}
