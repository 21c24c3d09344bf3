/*
 * Keeps items in a list and their text views in one linear layout inside a focusable popup. Each
 * click handler captures the item's index, so reported positions follow the order of addActionItem
 * calls. Add items before show, since show measures the layout at that moment to place the popup.
 */
package com.telvorix.android.quickactionmenu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A small popup menu of {@link ActionItem}s shown above a point of an anchor view. A click on an
 * item closes the menu and reports the item's position and id to the listener.
 */
public class QuickAction {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    public interface OnActionItemClickListener {
        void onItemClick(QuickAction source, int pos, int actionId);
    }

    private final Context context;
    private final PopupWindow window;
    private final LinearLayout track;
    private final List<ActionItem> items = new ArrayList<>();
    private OnActionItemClickListener listener;

    public QuickAction(Context context, int orientation) {
        this.context = context;
        track = new LinearLayout(context);
        // Any value other than HORIZONTAL, not only VERTICAL, gives a vertical layout.
        track.setOrientation(orientation == HORIZONTAL ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        track.setBackgroundColor(Color.argb(230, 32, 32, 32));
        window = new PopupWindow(track, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A set background drawable lets outside touches dismiss the popup on older platform
        // versions; transparency leaves the track's own colour showing.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setOutsideTouchable(true);
    }

    public void addActionItem(ActionItem item) {
        // Taken before the add, so the first item reports position 0, the second 1.
        final int pos = items.size();
        items.add(item);
        TextView view = new TextView(context);
        // 12 dp in pixels, truncated: at density 2.0 it is 24, used for the padding and the icon
        // gap.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
        view.setPadding(pad, pad, pad, pad);
        view.setTextColor(Color.WHITE);
        view.setText(item.getTitle());
        view.setCompoundDrawablePadding(pad);
        view.setCompoundDrawablesWithIntrinsicBounds(item.getIcon(), null, null, null);
        view.setOnClickListener(v -> {
            window.dismiss();
            if (listener != null) {
                listener.onItemClick(this, pos, item.getActionId());
            }
        });
        track.addView(view);
    }

    public void setOnActionItemClickListener(OnActionItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Opens the menu with its bottom edge at (x, y) of the anchor, centred on a button of the
     * given width; height is the button's.
     */
    public void show(View anchor, int x, int y, int width, int height) {
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        track.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // Centres the menu on the button: anchor at 100, x 20, width 60 and a menu 120 wide give
        // 100 + 20 + 30 - 60 = 90.
        int left = location[0] + x + width / 2 - track.getMeasuredWidth() / 2;
        int top = location[1] + y - track.getMeasuredHeight();
        // Clamping to 0 keeps a menu that would start past the top or left edge on screen.
        window.showAtLocation(anchor, Gravity.NO_GRAVITY, Math.max(0, left), Math.max(0, top));
    }

    public void dismiss() {
        window.dismiss();
    }
}
