/*
 * Feeds a RecyclerView a list of Integer items, all drawn with one view type, plus an optional
 * extra footer row at the end. ListAdapter compares submitted lists with DIFF_CALLBACK, which
 * treats two items as the same row only when the Integers are equal. getItemCount, getItemViewType
 * and onBindViewHolder treat the position just past the last list item as the footer. Every holder
 * comes from ViewHolderFactory and receives the shared ImageState LiveData.
 */
package com.telvorix.solitairesdk.views;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

public class RowAdapter extends ListAdapter<Integer, BindableViewHolder> {
    public static final int NO_FOOTER = -1;
    /**
     * Items are plain Integers, so identity and contents are the same test. A list holding the
     * same value twice has two rows that DiffUtil cannot tell apart.
     */
    private static final DiffUtil.ItemCallback<Integer> DIFF_CALLBACK = new DiffUtil.ItemCallback<Integer>() {
        @Override
        public boolean areItemsTheSame(@NonNull Integer oldItem, @NonNull Integer newItem) {
            return oldItem.equals(newItem);
        }

        @Override
        public boolean areContentsTheSame(@NonNull Integer oldItem, @NonNull Integer newItem) {
            return oldItem.equals(newItem);
        }
    };
    private final int mViewType;
    public static final int BACKGROUND_ROW_ADAPTER = 1;
    public static final int CARD_ROW_ADAPTER = 2;
    private final MutableLiveData<ImageState> mSharedState;
    /**
     * NO_FOOTER (-1) means there is no extra row. Any other value adds one row and is used as that
     * row's view type.
     */
    private int mFooterViewType = NO_FOOTER;

    public RowAdapter(final int viewType, final MutableLiveData<ImageState> sharedState) {
        super(DIFF_CALLBACK);
        mViewType = viewType;
        mSharedState = sharedState;
    }

    @NonNull
    public static RowAdapter create(final MutableLiveData<ImageState> sharedState, final int position) {
        switch (position) {
            case BACKGROUND_ROW_ADAPTER:
                return new RowAdapter(3, sharedState);
            case CARD_ROW_ADAPTER:
                return new RowAdapter(4, sharedState);
            default:
                throw new UnsupportedOperationException("Unhandled adapter type " + position);
        }
    }

    @Override
    public int getItemCount() {
        if (mFooterViewType == NO_FOOTER) {
            return super.getItemCount();
        }
        // With a footer set, a list of 5 items reports 6 rows, and the extra row is position 5.
        return super.getItemCount() + 1;
    }

    @Override
    public final int getItemViewType(int position) {
        // Without a footer, this position is never requested, because getItemCount does not count
        // it.
        if (position == super.getItemCount()) {
            return mFooterViewType;
        }
        return mViewType;
    }

    public void setFooterViewType(final int viewType) {
        mFooterViewType = viewType;
    }

    @Override
    public final void onBindViewHolder(@NonNull BindableViewHolder holder, int position) {
        // The footer row has no list item, so its holder is bound with 0. Calling getItem at this
        // position would read past the end of the list.
        if (position == super.getItemCount()) {
            holder.bind(0);
            return;
        }
        holder.bind(getItem(position));
    }

    @Override
    @NonNull
    public final BindableViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return ViewHolderFactory.create(parent, viewType, mSharedState);
    }
}
