/*
 * Toggles a game's favorite status when its star is clicked. The state is seeded from the
 * constructor flag and flipped on each click. Each click updates the star icon and then writes to
 * the favorites content URI for the holder's game id: an insert when the game becomes a favorite,
 * a delete when it stops being one.
 */
package com.telvorix.solitairesdk.data;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.view.View;

import com.telvorix.solitairesdk.views.GameDataViewHolder;

import com.telvorix.solitairesdk.R;

public class FavoriteClickListener implements View.OnClickListener {

    private final boolean mFavorite;
    private final GameDataViewHolder mViewHolder;
    /**
     * Current favorite state for this listener. mFavorite is used only to seed it.
     */
    boolean clickFav;
    private final ContentResolver contentResolver;

    public FavoriteClickListener(ContentResolver contentResolver, GameDataViewHolder viewHolder,
                                 boolean favorite) {
        mFavorite = favorite;
        mViewHolder = viewHolder;
        clickFav = mFavorite;
        this.contentResolver = contentResolver;
    }

    @Override
    public void onClick(View v) {

        // Sort 10 is the favorites list
        Uri favorites_uri = Uri.withAppendedPath(
                DatabaseUtils.getSortUri(10),
                Integer.toString(mViewHolder.gameId));

        // The flip happens before the branch, so the first click on a game created with
        // favorite=false adds it, and the next click removes it.
        clickFav = !clickFav;
        if (clickFav) {
            mViewHolder.ivFavorite
                    .setImageResource(R.drawable.ic_star);
            ContentValues values = new ContentValues();
            values.put("GameId",
                    mViewHolder.gameId);
            values.put("Favorite",
                    clickFav ? 1 : 0);
            // The values always carry Favorite=1 here, because this branch runs only when clickFav
            // is true.
            contentResolver.insert(favorites_uri, values);
        } else {
            mViewHolder.ivFavorite
                    .setImageResource(R.drawable.ic_star_empty);
            contentResolver.delete(favorites_uri, null, null);
        }
    }


    public interface OnChangedListener {
        void onChanged();
    }
}
