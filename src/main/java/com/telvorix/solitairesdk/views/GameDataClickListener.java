/*
 * Forwards a click to one of two static handlers on GameDataViewHolder, passing the holder, the
 * bound GameData and the clicked view. The handler is chosen by the mode fixed at construction.
 */
package com.telvorix.solitairesdk.views;

import android.view.View;

import com.telvorix.solitairesdk.data.models.GameData;

public final class GameDataClickListener implements View.OnClickListener {
    public final int mode;
    public final GameDataViewHolder holder;
    public final GameData data;

    public GameDataClickListener(GameDataViewHolder holder, GameData data, int mode) {
        this.mode = mode;
        this.holder = holder;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        // Mode 0 is the item click. Any other mode value is treated as the favorite click.
        switch (this.mode) {
            case 0:
                GameDataViewHolder.handleItemClick(this.holder, this.data, view);
                break;
            default:
                GameDataViewHolder.handleFavoriteClick(this.holder, this.data, view);
                break;
        }
    }
}
