/*
 * ListAdapter base for searchable lists. It keeps RecyclerView's diffing list handling, adds a
 * LiveData that receives a value on every list submission, and requires subclasses to say whether
 * their data is static.
 */
package com.telvorix.solitairesdk.activities.fragments;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class SearchableListAdapter<T, VH extends RecyclerView.ViewHolder> extends ListAdapter<T, VH> implements SearchableList<T> {

    private MutableLiveData<String> mLoaded;

    public void setLoaded(MutableLiveData<String> liveData) {
        mLoaded = liveData;
    }

    public SearchableListAdapter(@NonNull DiffUtil.ItemCallback<T> diffCallback) {
        super(diffCallback);
    }

    /**
     * Final so that every submission is reported. setLoaded must be called before the first
     * submitList. The value posted is this adapter's toString(), and postValue allows the call
     * from any thread.
     */
    @Override
    public final void submitList(@Nullable List<T> list) {
        super.submitList(list);
        mLoaded.postValue(toString());
    }

    public abstract boolean isDataStatic();
}
