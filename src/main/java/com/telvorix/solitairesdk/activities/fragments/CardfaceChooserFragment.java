/*
 * Fragment that shows the card faces in a horizontal list backed by CardFaceAdapter. Setup creates
 * the adapter, starts a background load of the selected face and registers the adapter for
 * preference changes. onDestroyView unregisters the adapter and detaches it from the list, which
 * balances the setup calls.
 */
package com.telvorix.solitairesdk.activities.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.telvorix.solitairesdk.R;
import com.telvorix.solitairesdk.activities.GameSettings;

/**
 * Fragment used to select the card face.
 */
public class CardfaceChooserFragment extends Fragment {

    private CardFaceAdapter mCardFaceAdapter;
    private RecyclerView mRecyclerView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_card_faces_list, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.cardFacesList);
        setupRecyclerView(getActivity(), recyclerView);
        return view;
    }

    /**
     * Create and set the adapter on the RecyclerView.
     *
     * @param activity       the main activity.
     * @param recyclerView   The RecyclerView.
     */
    private void setupRecyclerView(Activity activity, RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        // A fixed size lets RecyclerView skip measuring itself again when the adapter content
        // changes.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        // Change animations are turned off, so rows rebound by notifyDataSetChanged switch state
        // without a cross-fade. The cast is guarded because another kind of animator may be
        // installed.
        if (itemAnimator instanceof SimpleItemAnimator) {
            SimpleItemAnimator simpleItemAnimator = (SimpleItemAnimator) itemAnimator;
            simpleItemAnimator.setSupportsChangeAnimations(false);
        }
        mCardFaceAdapter = new CardFaceAdapter();
        // The load runs in the background and refreshes the list when it finishes, so it can start
        // before the adapter is attached.
        mCardFaceAdapter.updateSelectedCardFace(getContext());
        recyclerView.setAdapter(mCardFaceAdapter);
        GameSettings.registerOnPreferenceChangeListener(activity, mCardFaceAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Activity activity = getActivity();
        // getActivity returns null once the fragment is detached, and unregistering is skipped in
        // that case.
        if (activity != null) {
            GameSettings.unregisterOnPreferenceChangeListener(activity, mCardFaceAdapter);
        }
        mRecyclerView.setAdapter(null);
    }

}
