/*
 * Lists card-back thumbnails and applies the one tapped. Each bind loads a preview and attaches a
 * tap listener. A tap asks imageLoader for the full image, which arrives at the shared target and
 * is handed to a save queue. The queued task installs the card back, notifies listeners, writes
 * the bitmap to a file, and then sets the stored card-back id to -1. Unlike the background list, a
 * tap shows no bitmap by itself and stores no position or category.
 */
package com.telvorix.solitairesdk.views;

import android.content.Context;
import android.graphics.Bitmap;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.SimpleTarget;
import com.telvorix.solitaire.SolitaireBitmapManager;
import com.telvorix.solitairesdk.R;
import com.telvorix.solitairesdk.activities.GameSettings;
import com.telvorix.solitairesdk.utils.Utils;

import java.util.ArrayList;

public class CardbackImageAdapter extends RecyclerView.Adapter<CardbackImageAdapter.ViewHolder> {

    private ArrayList items = new ArrayList();
    private Context context;
    private final int selectedPosition;
    private final ApearanceImageLoader imageLoader;
    /**
     * Reuses the background adapter's queue type but with its own instance, so card-back saves
     * never wait behind background saves.
     */
    private final BackgroundImageAdapter.ImageSaveQueue saveQueue = new BackgroundImageAdapter.ImageSaveQueue();

    public CardbackImageAdapter(Context context, ArrayList arrayList, int selectedPosition) {
        this.items = arrayList;
        this.context = context;
        this.selectedPosition = selectedPosition;

        this.imageLoader = new GlideApearanceImageLoader(context,
                new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(final Bitmap bitmap, final Transition<? super Bitmap> animation) {
                            Runnable task = new Runnable() {
                                @Override
                                public void run() {

                                    // The card back is installed and listeners notified before the
                                    // write, so the display changes even if saving fails.
                                    SolitaireBitmapManager.getInstance().setCardBackBitmap(bitmap);
                                    GameSettings.notifyAppearanceChanged(context);
                                    try {
                                        // The returned path is not kept. The id becomes -1 only if
                                        // saveBitmap returns without throwing. Any exception is
                                        // caught here, not only IOException, and logged under the
                                        // "IOException" tag.
                                        Utils.saveBitmap(context, "cardBack", bitmap);
                                        GameSettings.setCardBackId(context, -1);
                                    } catch (Exception ex) {
                                        Log.e("IOException", ex.getLocalizedMessage());
                                    }
                                }
                            };
                            saveQueue.submit(task);
                        }
                });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup group, int i) {
        final View view = LayoutInflater.
                from(group.getContext()).
                inflate(R.layout.cardback_preview, group, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int i) {
        holder.progressBar.setVisibility(View.VISIBLE);

        final ApearanceItem item = (ApearanceItem) items.get(i);
        imageLoader.loadPreview(item, holder, new ImageLoaderCallback() {
            @Override
            public void onImageLoaded(Bitmap bitmap) {
                holder.progressBar.setVisibility(View.INVISIBLE);
                holder.imageView.setImageBitmap(bitmap);
            }

            @Override
            public void onImageFailed() {
                holder.progressBar.setVisibility(View.INVISIBLE);
            }
        });

        // The listener is attached on every bind, even when the preview failed, so a tap always
        // starts a full load.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imageLoader.loadImage(item, holder, new ImageLoaderCallback() {
                    @Override
                    public void onImageLoaded(Bitmap bitmap) {
                        // The loader calls this at once with null, so this only sends a
                        // notification before the full image arrives; the actual change comes from
                        // the save task.
                        GameSettings.notifyAppearanceChanged(context);
                    }

                    @Override
                    public void onImageFailed() {

                    }
                });
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        final ProgressBar progressBar;
        final ImageView imageView;

        public ViewHolder(View view) {
            super(view);

            // Both views come from the cardback_preview layout.
            imageView = (ImageView) view.findViewById(R.id.imgItem);
            progressBar = (ProgressBar) view.findViewById(R.id.pbItem);
        }
    }
}
