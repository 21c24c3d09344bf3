package com.telvorix.solitairesdk.activities;

import android.app.Activity;
import android.view.Gravity;

/**
 * Where a message toast shows: a Gravity and the offsets from it.
 */
public class ToastLocation {
    private int gravity;
    private final int xOffset;
    private final int yOffset;

    public ToastLocation(int gravity, int xOffset, int yOffset) {
        this.gravity = gravity;
        this.xOffset = xOffset;
        this.yOffset = yOffset;
    }

    /**
     * Centred near the bottom of the activity's window, an eighth of its height above the edge,
     * clear of the cards.
     */
    public static ToastLocation createDefaultToastLocation(Activity activity) {
        int height = activity.getWindow().getDecorView().getHeight();
        if (height == 0) {
            height = activity.getResources().getDisplayMetrics().heightPixels;
        }
        return new ToastLocation(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, height / 8);
    }

    public int getGravity() {
        return gravity;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public int getxOffset() {
        return xOffset;
    }

    public int getyOffset() {
        return yOffset;
    }
}
