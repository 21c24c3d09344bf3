/*
 * An adapter with no items. Because it reports a count of zero, RecyclerView never asks it to
 * create or bind a holder.
 */
package com.telvorix.solitairesdk.views;

import androidx.recyclerview.widget.RecyclerView;
import android.view.ViewGroup;

public class CardbackAdapter extends RecyclerView.Adapter<CardbackAdapter.ViewHolder> {

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return 0;
    }



    public class ViewHolder extends RecyclerView.ViewHolder {
        protected ViewHolder() {
            super(null);
        }
    }
}
