/*
 * Shows the built-in card backs as a vertical list. A RecyclerView gets a linear layout manager
 * and a card-back adapter, which is filled with four rows of drawables from Constants in
 * lookup-table order. Nothing is loaded online, and no list state is saved across recreation.
 */
package com.telvorix.solitairesdk.activities.fragments;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telvorix.solitaire.Constants;
import com.telvorix.solitairesdk.R;
import com.telvorix.solitairesdk.views.ApearanceAdapter;
import com.telvorix.solitairesdk.views.ApearanceItem;
import com.telvorix.solitairesdk.views.CardbackApearanceAdapter;

import java.util.ArrayList;

public class CardbackChooserFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_appearance_item_chooser, container, false);
        RecyclerView rv = (RecyclerView) view.findViewById(R.id.rvAppearanceItems);
        rv.setHasFixedSize(true);
        FragmentActivity activity = getActivity();
        rv.setLayoutManager(new LinearLayoutManager(activity));
        ApearanceAdapter adapter = new CardbackApearanceAdapter(activity);
        rv.setAdapter(adapter);
        // Rows are added after setAdapter, so the list shows them once it lays out.
        populateAdapter(adapter);
        // Called after the rows are filled, with false.
        adapter.setFooter(false);
        return view;
    }


    /**
     * Splits the built-in card backs into four rows; the last row also takes the remainder.
     */
    private void populateAdapter(ApearanceAdapter adapter) {
        // Example: 13 images give rows of 3, 3, 3 and 4. CARD_LOOKUP_TABLE needs at least
        // CARD_ARRAY.length entries, each a valid index into CARD_ARRAY.
        int itemsPerCol = Constants.CARD_ARRAY.length / 4;
        // k is the remainder, which only the last row takes.
        int k = Constants.CARD_ARRAY.length % 4;
        int counter = 0;
        for (int ii = 0; ii < 4; ii++) {
            ArrayList<ApearanceItem> items = new ArrayList<>();
            long qty;
            if (ii == 3)
                qty = itemsPerCol + k;
            else
                qty = itemsPerCol;
            for (int jj = 0; jj < qty; jj++) {
                ApearanceItem item = new ApearanceItem();
                // The full image and the thumbnail use the same drawable.
                item.resourceId = Constants.CARD_ARRAY[Constants.CARD_LOOKUP_TABLE[counter]];
                item.thumbnailResourceId = Constants.CARD_ARRAY[Constants.CARD_LOOKUP_TABLE[counter]];
                items.add(item);
                // counter runs across rows, so each lookup-table entry is read once, in order.
                counter++;
            }
            adapter.add(items);
        }
    }

}
