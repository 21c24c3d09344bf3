/*
 * Presents several SearchableListAdapter children as one RecyclerView list, laying their items end
 * to end in the order they were added. Each position-based call walks mAdapters, subtracting each
 * child's item count until the position falls inside one child, and then delegates with the local
 * position. Child change notifications are forwarded upward, with inserts and removals shifted by
 * the child's starting offset. A counter of pending non-static loads drives loadedLiveData, which
 * receives true when that counter reaches zero. search adds up per-child results into one global
 * position.
 */
package com.telvorix.solitairesdk.activities.fragments;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.dispatch4.StringUtils;

import com.telvorix.solitairesdk.data.models.GameData;

import java.util.ArrayList;
import java.util.List;

public class CompoundListAdapter extends RecyclerView.Adapter implements SearchableList<GameData> {

    /**
     * Children in display order; this order fixes every global position.
     */
    private final List<SearchableListAdapter> mAdapters = new ArrayList<>();

    private final MutableLiveData<Boolean> mLoadedOut = new MutableLiveData<>();

    /**
     * Raised by addAdapter for each non-static child and lowered by onAdapterLoaded on every
     * emission of that child's loaded signal.
     */
    private int mNumberOfAdaptersLoading;

    /**
     * Given a target subtrahend adapter, compute the offset of it's starting point.
     * Returns 0 if the adapter is not part of this list.
     */
    private int offset(RecyclerView.Adapter subtrahend) {
        // Example: with children of 1, 5 and 3 items, the third child starts at 6.
        int currentOffset = 0;
        for (RecyclerView.Adapter adapter : mAdapters) {
            if (adapter == subtrahend) {
                return currentOffset;
            }
            currentOffset += adapter.getItemCount();
        }
        return 0;
    }

    private void onAdapterLoaded() {
        mNumberOfAdaptersLoading--;
        // postValue accepts a call from any thread, and true is posted only when the pending count
        // is exactly zero.
        if(mNumberOfAdaptersLoading == 0) {
            mLoadedOut.postValue(true);
        }
    }

    public void addAdapter(SearchableListAdapter adapter) {
        mAdapters.add(adapter);

        // Static children get no loaded signal, so they are not counted and never hold back
        // loadedLiveData. If every child is static, nothing is ever posted.
        if(!adapter.isDataStatic()) {
            mNumberOfAdaptersLoading++;
            MutableLiveData<String> loaded = new MutableLiveData<>();
            // observeForever has no lifecycle owner, and this class never removes the observer.
            // Every emission, whatever its string value, counts as one completed load.
            loaded.observeForever(value -> {
                onAdapterLoaded();
            });
            adapter.setLoaded(loaded);
        }
        // Range changes are widened to a full refresh. Inserts and removals are translated to
        // global positions so that RecyclerView can apply them in place.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // Consider this adapter invalidated.
                CompoundListAdapter.this.notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                CompoundListAdapter.this.notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                // offset sums only the children before this one, so the child's own new size does
                // not shift its start.
                CompoundListAdapter.this.notifyItemRangeInserted(offset(adapter) + positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                CompoundListAdapter.this.notifyItemRangeRemoved(offset(adapter) + positionStart, itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
                CompoundListAdapter.this.notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (RecyclerView.Adapter adapter : mAdapters) {
            count += adapter.getItemCount();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with children of 1 and 5 items, position 3 fails the first check (3 < 1) and
        // maps to local position 2 of the second child.
        int currentOffset = 0;
        for (RecyclerView.Adapter adapter : mAdapters) {
            int adapterSize = adapter.getItemCount();
            if (position < currentOffset + adapterSize) {
                return adapter.getItemViewType(position - currentOffset);
            }
            currentOffset += adapterSize;
        }
        // Reached only when the position is at or past the total item count.
        throw new UnsupportedOperationException(StringUtils.concatInt(position, "No adapter to handle position "));
    }

    public LiveData<Boolean> loadedLiveData() {
        return mLoadedOut;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        for (RecyclerView.Adapter adapter : mAdapters) {
            adapter.onAttachedToRecyclerView(recyclerView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int currentOffset = 0;
        for (RecyclerView.Adapter adapter : mAdapters) {
            int adapterSize = adapter.getItemCount();
            if (position < currentOffset + adapterSize) {
                adapter.onBindViewHolder(holder, position - currentOffset);
                return;
            }
            currentOffset += adapterSize;
        }
        throw new UnsupportedOperationException(StringUtils.concatInt(position, "No adapter to handle position "));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View types are matched by asking each child for the type of its position 0. This
        // requires each child to report one type for all of its items, and requires types to
        // differ between children. The first child whose type matches creates the holder.
        for (RecyclerView.Adapter adapter : mAdapters) {
            if(adapter.getItemViewType(0) == viewType) {
                return adapter.onCreateViewHolder(parent, viewType);
            }
        }
        throw new UnsupportedOperationException(StringUtils.concatInt(viewType, "Unhandled viewType "));
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        for (RecyclerView.Adapter adapter : mAdapters) {
            adapter.onDetachedFromRecyclerView(recyclerView);
        }
    }

    @Override
    public int search(ItemMatcher<GameData> matcher) {
        // A child result below that child's item count counts as a hit and stops the loop. A
        // result equal to the count moves on and adds that count to the position. Example: a
        // 1-item header returns 1, then a 5-item child matching at index 2 returns 2, giving
        // global position 3.
        int position = 0;
        for (SearchableList adapter : mAdapters) {
            int result = adapter.search(matcher);
            position += result;
            if(result < adapter.getItemCount()) {
                break;
            }
        }
        return position;
    }

    @Override
    public void setHasStableIds(boolean hasStableIds) {
        // The setting is pushed only to children already added; children added later do not
        // receive it here.
        super.setHasStableIds(hasStableIds);

        for (RecyclerView.Adapter adapter : mAdapters) {
            adapter.setHasStableIds(hasStableIds);
        }
    }
}
