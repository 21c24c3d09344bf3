/*
 * Card-back variant of ApearanceAdapter that builds a CardbackImageAdapter for each row.
 */
package com.telvorix.solitairesdk.views;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class CardbackApearanceAdapter extends ApearanceAdapter{
    public CardbackApearanceAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.Adapter createImageAdapter(ArrayList arrayList, int selectedIndex) {
        return new CardbackImageAdapter(getContext(), arrayList, selectedIndex);
    }

    @Override
    protected int getSelection(int position) {
        // Every row gets 0, unlike the background adapter, which uses the saved category and
        // position.
        return 0;
    }
}
