/*
 * List view holder for a single button item. create builds the item view with c_2.f from the
 * parent, and bind attaches a click listener. A click hides the item and starts the image
 * database's Firebase sync.
 */
package com.telvorix.solitairesdk.views;

import android.view.View;
import android.view.ViewGroup;

import com.lansano.otpublishers.headless.Internal.Helper.c_2;
import com.telvorix.solitairesdk.data.ImageDatabase;

public class DownloadMoreButtonHolder extends BindableViewHolder<Integer> {

    public DownloadMoreButtonHolder(View view) {
        super(view);
    }

    public static void handleClick(DownloadMoreButtonHolder holder, View view) {
        holder.hideAndSync(view);
    }

    @SuppressWarnings("WeakerAccess")
    public static BindableViewHolder create(ViewGroup parent, int viewType) {
        View view = c_2.f(parent, 2131558789, parent, false);
        return new DownloadMoreButtonHolder(view);
    }

    @Override
    public void bind(Integer old) {
        // The Integer argument is not used; each bind replaces the listener on the reused item
        // view.
        itemView.setOnClickListener(view -> handleClick(this, view));
    }

    private void hideAndSync(View v) {
        // GONE also removes the item's space from the layout, not just its image.
        itemView.setVisibility(View.GONE);
        ImageDatabase.get(itemView.getContext()).startFirebaseSync();
    }
}
