/*
 * Inflates the selector layout and binds its image_grid list to a
 * CenterScrollingLinearLayoutManager and to the RowAdapter that the subclass returns from
 * createRowAdapter. A new adapter is requested each time the view is created.
 */
package com.telvorix.solitairesdk.activities.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvorix.solitairesdk.R;
import com.telvorix.solitairesdk.views.RowAdapter;

/*
 * An abstract class to handle a horizontal RecyclerView to display images
 */
public abstract class AppearanceImageSelector extends Fragment {

    public AppearanceImageSelector() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_appearance_selector, container, false);
        RecyclerView recyclerView = rootView.findViewById(R.id.image_grid);
        CenterScrollingLinearLayoutManager layoutManager =
                new CenterScrollingLinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // A fixed size lets RecyclerView skip measuring itself again when adapter contents change.
        recyclerView.setHasFixedSize(true);
        // This runs on every onCreateView, so a subclass that registers observers inside
        // createRowAdapter must cope with repeated calls.
        RowAdapter rowAdapter = createRowAdapter();
        recyclerView.setAdapter(rowAdapter);
        return rootView;
    }

    //Derived classes must create a row adapter to display images
    public abstract RowAdapter createRowAdapter();

}
