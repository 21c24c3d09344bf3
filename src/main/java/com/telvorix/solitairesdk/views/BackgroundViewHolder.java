/*
 * Shows one background thumbnail with a progress bar, a lock badge and a selection frame. bind
 * chooses between two sources: a url that parses as an int indexes
 * Constants.BACKGROUND_THUMBNAIL_ARRAY and may be locked behind a subscription, while any other
 * url is loaded from that url at the item's size. A tap either opens the subscription screen or
 * posts the image to the shared LiveData. Each posted state makes every observing holder redraw
 * its frame from the selection stored in GameSettings.
 */
package com.telvorix.solitairesdk.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.lansano.otpublishers.headless.Internal.Helper.c_2;
import com.telvorix.solitaire.Constants;
import com.telvorix.solitairesdk.R;
import com.telvorix.solitairesdk.activities.GameSettings;
import com.telvorix.solitairesdk.data.models.Image;
import com.telvorix.solitairesdk.iab.SubscriptionActivity;
import com.telvorix.solitairesdk.iab.SubscriptionManager;

public class BackgroundViewHolder extends BindableViewHolder<Image> {

    private final ImageView imageView;
    private final ProgressBar progressBar;
    private final View shadeView;
    /**
     * Set by bind. setViewSelected reads its key, so bind must come before any state change
     * reaches this holder.
     */
    private Image image;
    private ImageView lock;
    private FrameLayout container;
    private MutableLiveData<ImageState> mEnabled;

    public BackgroundViewHolder(View itemView) {
        super(itemView);
        imageView = itemView.findViewById(R.id.itemImage);
        progressBar = itemView.findViewById(R.id.pbImage);
        shadeView = itemView.findViewById(R.id.shadeView);
        lock = itemView.findViewById(R.id.ivLock);
        container = itemView.findViewById(R.id.container);
    }

    /**
     * A locked bundled background opens the subscription screen instead of being selected.
     */
    private void handleBackgroundClick(Context context, int background, Image image, View v) {
        if (SubscriptionManager.INSTANCE.isBackgroundLocked(context, background)) {
            SubscriptionActivity.show(context);
        } else {
            mEnabled.postValue(new ImageState(image));
        }
    }

    public void setEnabledLiveData(MutableLiveData<ImageState> enabled) {
        mEnabled = enabled;
        // Each call adds another forever observer, and each observer calls handleEnabledChanged
        // when a new state is posted.
        mEnabled.observeForever(state -> handleEnabledChanged(state));
    }

    private void handleImageSelected(Image image, View view) {
        mEnabled.postValue(new ImageState(image));
    }

    private void handleEnabledChanged(ImageState imageState) {
        setViewSelected(imageState);
    }


    private void setViewSelected(ImageState imageState) {

        // When the inflated layout has no container view, no selection frame is drawn.
        if (container == null) {
            return;
        }

        // The passed state is not read; the frame follows the background key stored in
        // GameSettings.
        if (image.key.equals(GameSettings.getSelectedBackgroundKey(itemView.getContext()))) {
            container.setBackgroundResource(R.drawable.selected_item_background);
        } else {
            container.setBackground(null);
        }

    }

    @NonNull
    public RequestListener<Drawable> getRequestListener() {
        // Both callbacks only hide the spinner and return false, so Glide still delivers the image
        // or error result to the target as usual.
        return new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                progressBar.setVisibility(View.GONE);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                progressBar.setVisibility(View.GONE);
                return false;
            }
        };
    }

    public static BackgroundViewHolder create(ViewGroup parent, int viewType) {
        // The GameSettings flag picks between the background_item and background_item_fit layouts.
        final View v = c_2.f(parent, GameSettings.useOriginalExperience(parent.getContext()) ? R.layout.background_item : R.layout.background_item_fit, parent, false);
        return new BackgroundViewHolder(v);
    }

    @Override
    public void bind(Image image) {
        this.image = image;
        Context context = imageView.getContext();
        try {
            // A url such as "3" parses to index 3 of the bundled thumbnail array. A non-numeric
            // url throws and takes the catch branch.
            int background = Integer.parseInt(image.url);
            GlideApp.with(context)
                    .load(Constants.BACKGROUND_THUMBNAIL_ARRAY[background])
                    .listener(getRequestListener())
                    .into(imageView);
            if (SubscriptionManager.INSTANCE.isBackgroundLocked(context, background)) {
                lock.setVisibility(View.VISIBLE);
            } else {
                lock.setVisibility(View.GONE);
            }
            imageView.setOnClickListener(v -> handleBackgroundClick(context, background, image, v));
        } catch (NumberFormatException e) {
            // Not a bundled background index, so load the image from its url
            final Resources resources = context.getResources();
            final float boundary_width = resources.getDimension(R.dimen.background_item_width);
            final float boundary_height = resources.getDimension(R.dimen.background_item_height);
            final int width = (int) boundary_width;
            final int height = (int) boundary_height;

            // Sizes are ordered larger first, so dimensions of 160 by 90 or 90 by 160 both request
            // override(160, 90).
            final int max_dim = Math.max(width, height);
            final int min_dim = Math.min(width, height);

            GlideApp.with(context)

                    .load(image.url)
                    .override(max_dim, min_dim)
                    .listener(getRequestListener())
                    .into(imageView);

            // Url-loaded images show no lock and are selected directly on tap.
            lock.setVisibility(View.GONE);
            imageView.setOnClickListener(v -> handleImageSelected(image, v));

        }
        // Draws the initial frame the same way setViewSelected does, so a freshly bound item
        // reflects the stored selection before any state is posted.
        if (container != null) {
            if (image.key.equals(GameSettings.getSelectedBackgroundKey(context))) {
                container.setBackgroundResource(R.drawable.selected_item_background);
            } else {
                container.setBackground(null);
            }
        }


    }
}
