/*
 * Lists background thumbnails for one category and applies the one the user taps. Each bind loads
 * a preview through imageLoader. Once the preview shows, a tap switches the background to that
 * preview at once, records the position and category, and requests the full image. The full bitmap
 * arrives at the loader's shared target, which hands a save task to saveQueue. On the queue's
 * single worker, that task installs the bitmap, notifies listeners, writes it to a file and stores
 * the file's path.
 */
package com.telvorix.solitairesdk.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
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

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class BackgroundImageAdapter extends RecyclerView.Adapter<BackgroundImageAdapter.ViewHolder> {

    private ArrayList items = new ArrayList();
    private Context context;
    private final int selectedPosition;
    private final ApearanceImageLoader imageLoader;
    /**
     * Each adapter owns its own queue, so saves from this list wait only on one another.
     */
    private final ImageSaveQueue saveQueue = new ImageSaveQueue();

    public static class ImageSaveQueue {
        private final static TimeUnit timeUnit = TimeUnit.MILLISECONDS;

        /**
         * One core and one maximum thread make saves run one at a time, in submit order; the 5 ms
         * keep-alive only affects threads above the core size, and there are none. With the
         * default policy, execute throws RejectedExecutionException once 10 tasks are waiting.
         */
        public final ThreadPoolExecutor executor = new ThreadPoolExecutor(
                1, 1, 5, timeUnit, new ArrayBlockingQueue(10));

        private Runnable pendingTask;

        public void submit(Runnable runnable) {
            // drop a save that has not started yet in favour of the newest one
            if (null != pendingTask)
                executor.remove(pendingTask);
            pendingTask = runnable;
            executor.execute(runnable);
        }
    }

    public BackgroundImageAdapter(Context context, ArrayList arrayList, int selectedPosition) {
        this.items = arrayList;
        this.context = context;
        this.selectedPosition = selectedPosition;

        this.imageLoader = new GlideApearanceImageLoader(context,
                new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(final Bitmap bitmap, final Transition<? super Bitmap> animation){
                        Runnable task = new Runnable() {
                            @Override
                            public void run() {
                                saveBackground(bitmap, context);
                            }
                        };
                        saveQueue.submit(task);
                    }
                });
    }

    private void saveBackground(final Bitmap bitmap, Context context) {
        // Locks on imageLoader so any other code holding the same lock cannot interleave with a
        // save.
        synchronized (imageLoader) {

            // The manager is updated and listeners notified before the file write, so the new
            // background shows even if the write fails.
            SolitaireBitmapManager.getInstance().setBackgroundBitmap(bitmap);
            GameSettings.notifyAppearanceChanged(context);

            try {
                // On IOException the stored path is left unchanged and the error is only logged.
                GameSettings.setBackgroundPath(context, Utils.saveBitmap(context, "background", bitmap));
            } catch (IOException ex) {
                Log.e("IOException", ex.getLocalizedMessage());
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup group, int i) {

        final View view = LayoutInflater.
                from(group.getContext()).
                inflate(R.layout.background_preview, group, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int i) {
        // The spinner stays until the preview either loads or fails.
        holder.progressBar.setVisibility(View.VISIBLE);

        final ApearanceItem item = (ApearanceItem) items.get(i);

        imageLoader.loadPreview(item, holder, new ImageLoaderCallback() {
            @Override
            public void onImageLoaded(Bitmap bitmap) {
                holder.progressBar.setVisibility(View.INVISIBLE);
                holder.imageView.setImageBitmap(bitmap);

                // The tap listener is attached only after a successful preview, so a tile whose
                // preview failed does nothing when tapped.
                holder.imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The stored background id is set to -1 before the full image is
                        // requested.
                        GameSettings.setBackgroundId(context, -1);

                        imageLoader.loadImage(item, holder, new ImageLoaderCallback() {
                            @Override
                            public void onImageLoaded(Bitmap bitmap) {

                                // GlideApearanceImageLoader.loadImage calls this callback at once
                                // with null, so this path takes the preview already on screen. The
                                // cast holds because setImageBitmap above gave the view a
                                // BitmapDrawable.
                                if(bitmap == null)
                                    bitmap = ((BitmapDrawable)holder.imageView.getDrawable()).getBitmap();

                                // Bitmap.copy hands the manager its own immutable ARGB_8888
                                // bitmap, separate from the one the ImageView shows.
                                SolitaireBitmapManager.getInstance().setBackgroundBitmap(bitmap.copy(Bitmap.Config.ARGB_8888, false));

                                // i is this row's position in the list, and selectedPosition is
                                // the category index this adapter was built with.
                                GameSettings.setBackgroundPosition(context, i);
                                GameSettings.setBackgroundCategory(context, selectedPosition);
                            }

                            @Override
                            public void onImageFailed() {

                            }
                        });
                    }
                });
            }

            @Override
            public void onImageFailed() {
                holder.progressBar.setVisibility(View.INVISIBLE);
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

            // Both views come from the background_preview layout inflated in onCreateViewHolder.
            imageView = (ImageView) view.findViewById(R.id.imgItem);
            progressBar = (ProgressBar) view.findViewById(R.id.pbItem);
        }
    }
}
