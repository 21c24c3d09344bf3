/*
 * Shows one card-back choice with a lock badge and a selection frame. A numeric url is an index
 * into the built-in tables, and its click goes through the subscription lock check. Any other url
 * is loaded as given. The frame shows when the stored card back equals the url's number.
 */
package com.telvorix.solitairesdk.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lansano.otpublishers.headless.Internal.Helper.c_2;
import com.telvorix.solitaire.Constants;
import com.telvorix.solitairesdk.activities.GameSettings;
import com.telvorix.solitairesdk.data.models.Image;
import com.telvorix.solitairesdk.iab.SubscriptionActivity;
import com.telvorix.solitairesdk.iab.SubscriptionManager;

public class CardViewHolder extends BindableViewHolder<Image>  {
    private Image image;
    private final FrameLayout container;
    private View.OnClickListener onImageClickListener;
    private final ImageView imageView;
    private final ImageView lock;

    public CardViewHolder(View itemView) {
        super(itemView);
        imageView = itemView.findViewById(2131362546);
        lock = itemView.findViewById(2131362618);
        container = itemView.findViewById(2131362196);
    }

    public static CardViewHolder create(ViewGroup parent,
                                        int viewType) {
        int layout = GameSettings.useOriginalExperience(parent.getContext()) ? 2131558452 : 2131558453;
        View carouselView =
                c_2.f(parent, layout, parent, false);
        return new CardViewHolder(carouselView);
    }


    @Override
    public void bind(Image data) {
        this.image = data;
        try {
            // Example: url "3" gives id 3, fileId = CARD_LOOKUP_TABLE[3] and resId =
            // CARD_ARRAY[fileId]. Only NumberFormatException is caught, so id must be a valid
            // index into the table.
            final int id = Integer.parseInt(data.url);
            int fileId = Constants.CARD_LOOKUP_TABLE[id];
            int resId = Constants.CARD_ARRAY[fileId];
            Context context = imageView.getContext();
            com.bumptech.glide.Glide.with(context).load(resId).into(imageView);
            // The lock is checked with fileId, while the value stored as the card back is the
            // url's own number.
            if (SubscriptionManager.INSTANCE.isCardBackLocked(itemView.getContext(), fileId)) {
                lock.setVisibility(View.VISIBLE);
            } else {
                lock.setVisibility(View.GONE);
            }
            imageView.setOnClickListener(view -> onImageClicked(fileId, data, view));
        } catch (NumberFormatException e) {
            Context context = imageView.getContext();
            com.bumptech.glide.Glide.with(context).load(data.url).into(imageView);
            lock.setVisibility(View.GONE);
            imageView.setOnClickListener(view -> setCardBack(data, view));
        }
        // The inflated layout may lack the container, in which case no frame is drawn.
        if (container != null) {
            boolean selected;
            try {
                selected = GameSettings.getCardBack(itemView.getContext()) == Integer.parseInt(data.url);
            } catch (NumberFormatException e) {
                selected = false;
            }
            if (selected) {
                container.setBackgroundResource(2131232539);
            } else {
                container.setBackground(null);
            }
        }
    }

    private void setCardBack(Image image, View view) {
        GameSettings.setCardBack(imageView.getContext(), Integer.parseInt(image.url));
    }

    private void onImageClicked(int fileId, Image image, View view) {
        // A locked back opens the subscription screen and leaves the setting unchanged. Otherwise
        // the back is stored, then the listener (the adapter's refresh) runs.
        if (SubscriptionManager.INSTANCE.isCardBackLocked(itemView.getContext(), fileId)) {
            SubscriptionActivity.show(itemView.getContext());
            return;
        }
        setCardBack(image, view);
        if (onImageClickListener != null) {
            onImageClickListener.onClick(view);
        }
    }

    public void setOnImageClickedListener(View.OnClickListener onImageClickListener) {
        this.onImageClickListener = onImageClickListener;
    }
}
