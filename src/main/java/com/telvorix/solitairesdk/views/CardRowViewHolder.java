/*
 * A row in a list of card sets. Each bind builds a horizontal RecyclerView of images for the bound
 * integer, which is passed to CardAdapter.create as its card type.
 */
package com.telvorix.solitairesdk.views;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lansano.otpublishers.headless.Internal.Helper.c_2;

public class CardRowViewHolder extends BindableViewHolder<Integer> {
    private final RecyclerView mRecyclerView;

    public CardRowViewHolder(View itemView) {
        super(itemView);
        mRecyclerView = itemView.findViewById(2131362996);
    }

    public static BindableViewHolder create(ViewGroup parent,
                                            int viewType) {
        View carouselView =
                c_2.f(parent, 2131558786, parent, false);

        return new CardRowViewHolder(carouselView);
    }

    @Override
    public void bind(Integer data) {
        // A new layout manager and a new adapter are created on every bind, so a recycled row
        // starts fresh.
        mRecyclerView.setLayoutManager(
                new LinearLayoutManager(itemView.getContext(),
                        LinearLayoutManager.HORIZONTAL, false)
        );
        // The holder's context must be a FragmentActivity, or this cast throws.
        final RecyclerView.Adapter concertCardListAdapter = CardAdapter.create((FragmentActivity) itemView.getContext(), data);
        mRecyclerView.setAdapter(concertCardListAdapter);
    }
}
