/*
 * Shows one category of background images in a row, diffing list updates by image url. create
 * wires a new adapter to ImagesViewModel, so each emitted list replaces the current one. Each
 * bound holder gets the shared LiveData through which a tapped image is reported as selected.
 */
package com.telvorix.solitairesdk.views;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.telvorix.solitairesdk.data.models.Image;

public class BackgroundAdapter extends ListAdapter<Image, BackgroundViewHolder> {

    private final MutableLiveData<ImageState> mEnabled;

    public static RecyclerView.Adapter create(FragmentActivity activity, MutableLiveData<ImageState> enabled, int category) {
        BackgroundAdapter adapter = new BackgroundAdapter(enabled);
        final ImagesViewModel viewModel = ViewModelProviders.of(activity).get(ImagesViewModel.class);
        // Observed with the activity as lifecycle owner, so updates stop when the activity is
        // destroyed.
        viewModel.getImages(1, category).observe(activity, images -> adapter.submitList(images));
        return adapter;
    }

    /**
     * Items count as the same exactly when their urls match, so a changed url shows as a removal
     * plus an insertion rather than an update.
     */
    private static final DiffUtil.ItemCallback<Image> DIFF_CALLBACK =
            new DiffUtil.ItemCallback<Image>() {
                @Override
                public boolean areItemsTheSame(Image oldImage, Image newImage) {
                    return areContentsTheSame(oldImage, newImage);
                }

                @Override
                public boolean areContentsTheSame(Image oldImage, Image newImage) {
                    // Don't use the "==" operator, image entities may not be the same object

                    return oldImage.url.equals(newImage.url);
                }
            };

    public BackgroundAdapter(MutableLiveData<ImageState> mEnabled) {
        super(DIFF_CALLBACK);
        this.mEnabled = mEnabled;
    }

    @Override
    public void onBindViewHolder(@NonNull BackgroundViewHolder holder, int position) {
        holder.bind(getItem(position));
        // The holder is handed the shared selection LiveData on every bind.
        holder.setEnabledLiveData(mEnabled);
    }

    @NonNull
    @Override
    public BackgroundViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return (BackgroundViewHolder) ViewHolderFactory.create(parent, viewType);
    }

    /**
     * Every position reports type 1, so ViewHolderFactory.create receives 1 for all items.
     */
    @Override
    public int getItemViewType(int position) {
        //overriding giving it the ViewHolder Type and handling creation in the factory
        return 1;
    }


}
