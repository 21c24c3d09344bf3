/*
 * Holds one newsfeed row's outer frame and the MessageSmallCellView inside it. The constructor
 * only stores both, and getRoot gives back the frame.
 */
package w8;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.torverel.trumpet.ui.cell.MessageSmallCellView;

/** Binds trumpet_list_adapter_template_1, one row of the newsfeed list. */
public final class CellItemBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final MessageSmallCellView cell;

    public CellItemBinding(@NonNull FrameLayout rootView, @NonNull MessageSmallCellView cell) {
        this.rootView = rootView;
        this.cell = cell;
    }

    /**
     * The root is the outer frame, not the cell it contains.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
