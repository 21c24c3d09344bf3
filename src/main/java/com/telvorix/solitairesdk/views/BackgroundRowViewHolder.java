/*
 * Holds one row of the background picker. Binding a category number fills the row's horizontal
 * RecyclerView with a new BackgroundAdapter for that category, which shares the selection LiveData
 * passed in at construction.
 */
package com.telvorix.solitairesdk.views;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lansano.otpublishers.headless.Internal.Helper.c_2;
import com.telvorix.solitairesdk.R;

public class BackgroundRowViewHolder extends BindableViewHolder<Integer> {

    private final RecyclerView mRecyclerView;
    private final MutableLiveData<ImageState> mSharedData;

    public BackgroundRowViewHolder(View itemView, MutableLiveData<ImageState> sharedData) {
        super(itemView);
        mRecyclerView = itemView.findViewById(R.id.rvItems);
        mSharedData = sharedData;
    }

    public static BindableViewHolder create(ViewGroup parent, int viewType, MutableLiveData<ImageState> mSharedData) {
        final View v = c_2.f(parent, R.layout.parent_row, parent, false);
        return new BackgroundRowViewHolder(v, mSharedData);
    }

    @Override
    public void bind(Integer category) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        // The item view's context must be a FragmentActivity, because create needs one for the
        // view model and lifecycle owner. Any other context throws ClassCastException.
        mRecyclerView.setAdapter(
                BackgroundAdapter.create(
                        (FragmentActivity) itemView.getContext(),
                        mSharedData,
                        category));
    }
}
