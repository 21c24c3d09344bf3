package com.telvorix.solitairesdk.activities.fragments;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.telvorix.solitairesdk.views.ImageState;
import com.telvorix.solitairesdk.views.ImagesViewModel;
import com.telvorix.solitairesdk.views.RowAdapter;

public class CardImageSelector extends AppearanceImageSelector {

    private MutableLiveData<ImageState> mSharedState = new MutableLiveData<>();

    @Override
    public RowAdapter createRowAdapter() {
        // The same argument 2 goes to RowAdapter.create and getImageRows; change both together.
        RowAdapter rowAdapter = RowAdapter.create(mSharedState, 2);

        ViewModelProvider viewModelProvider = ViewModelProviders.of(getActivity());
        ImagesViewModel imagesViewModel = viewModelProvider.get(ImagesViewModel.class);
        imagesViewModel.getImageRows(2)
                .observe(getActivity(), rowItems -> rowAdapter.submitList(rowItems));
        return rowAdapter;
    }
}
