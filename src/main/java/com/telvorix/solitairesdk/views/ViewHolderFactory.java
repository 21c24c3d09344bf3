/*
 * Maps a RecyclerView view-type constant to the matching holder's create method. It passes the
 * image-state LiveData only to background rows, and it throws for type 0 or any unknown type.
 */
package com.telvorix.solitairesdk.views;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

public class ViewHolderFactory {
    public static final int BACKGROUND_HOLDER = 1;
    public static final int CARD_HOLDER = 2;
    public static final int BACKGROUND_ROW_HOLDER = 3;
    public static final int CARD_ROW_HOLDER = 4;
    public static final int DOWNLOAD_MORE_BUTTON_HOLDER = 5;
    /**
     * Zero is RecyclerView.Adapter's default getItemViewType result, so it signals an adapter that
     * never chose a type.
     */
    private static final int UNDEFINED_HOLDER = 0;

    @NonNull
    public static BindableViewHolder create(ViewGroup parent, int viewType) {
        // This passes a null imageState, which only BACKGROUND_ROW_HOLDER receives.
        return create(parent, viewType, null);
    }

    public static BindableViewHolder create(ViewGroup parent, int viewType, MutableLiveData<ImageState> imageState) {
        switch (viewType) {
            case UNDEFINED_HOLDER:
                throw new UnsupportedOperationException("Must Override getItemViewType() in Adapter");
            case BACKGROUND_HOLDER:
                return BackgroundViewHolder.create(parent, viewType);
            case CARD_HOLDER:
                return CardViewHolder.create(parent, viewType);
            case BACKGROUND_ROW_HOLDER:
                return BackgroundRowViewHolder.create(parent, viewType, imageState);
            case CARD_ROW_HOLDER:
                return CardRowViewHolder.create(parent, viewType);
            case DOWNLOAD_MORE_BUTTON_HOLDER:
                return DownloadMoreButtonHolder.create(parent, viewType);
        }
        // The switch has no default branch, so any value not matched above, such as 6 or -1,
        // reaches this throw.
        throw new UnsupportedOperationException("Unhandled viewType: " + viewType);
    }
}
