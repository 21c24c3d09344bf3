/*
 * Feeds card-back images into a RecyclerView. create ties a new adapter to the activity's
 * ImagesViewModel and submits each list it emits. Items are matched by url, every position uses
 * view type 2, and holders come from ViewHolderFactory.
 */
package com.telvorix.solitairesdk.views;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.telvorix.solitairesdk.data.models.Image;

public class CardAdapter extends ListAdapter<Image, BindableViewHolder> {
    public CardAdapter() {
        super(DIFF_CALLBACK);
    }

    private static final DiffUtil.ItemCallback<Image> DIFF_CALLBACK =
            new DiffUtil.ItemCallback<Image>() {
                @Override
                public boolean areItemsTheSame(Image oldConcert, Image newConcert) {
                    // Identity and content are the same test here, since both compare only url.
                    return areContentsTheSame(oldConcert, newConcert);
                }

                @Override
                public boolean areContentsTheSame(Image oldConcert,
                                                  @NonNull Image newConcert) {
                    return oldConcert.url.equals(newConcert.url);
                }
            };

    public static RecyclerView.Adapter create(@NonNull FragmentActivity activity, int cardType) {
        CardAdapter adapter = new CardAdapter();
        ImagesViewModel vm = ViewModelProviders.of(activity).get(ImagesViewModel.class);
        // The observer follows the activity's lifecycle, so updates stop when it is destroyed.
        vm.getImages(2, cardType).observe(activity, images -> adapter.submitList(images));
        return adapter;
    }

    @NonNull
    @Override
    public BindableViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                 int viewType) {
        return ViewHolderFactory.create(parent, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        return 2;
    }

    @Override
    public void onBindViewHolder(@NonNull BindableViewHolder holder, int position) {
        holder.bind(getItem(position));
        // A click on a card holder rebinds every row, which moves the selection frame to the newly
        // chosen back.
        if (holder instanceof CardViewHolder) {
            ((CardViewHolder) holder).setOnImageClickedListener(view -> notifyDataSetChanged());
        }
    }
}
