/*
 * Pairs the list layout's outer frame with its RecyclerView, the only child it exposes. getRoot
 * returns the frame.
 */
package w8;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** Binds trumpet_list_view, inflated into its TrumpetListView. */
public final class TrumpetListViewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    /**
     * The list that shows the rows, inside the root frame.
     */
    @NonNull
    public final RecyclerView recyclerView;

    public TrumpetListViewBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
