/*
 * Shows the row of sort tabs for the game chooser and keeps their marked state in step with
 * GameChooserViewModel. A tab click posts its view id to the shared view model, which maps the id
 * to a sort order. The observed order then marks the matching tab. Both the layout and the marking
 * style depend on GameSettings.useOriginalExperience.
 */
package com.telvorix.solitairesdk.activities.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.telvorix.solitairesdk.R;
import com.telvorix.solitairesdk.activities.GameSettings;

import java.util.ArrayList;
import java.util.List;

public class GameCategoryFragment extends Fragment implements View.OnClickListener {

    /**
     * Holds every tab. Each id must match a SortOrder button id in GameChooserViewModel, or a
     * click throws.
     */
    private final List<View> mTabs = new ArrayList<>();
    private GameChooserViewModel gameChooserViewModel;

    void setSelectedButton(GameChooserViewModel.SortOrder selectedCategory) {
            int selectedId = selectedCategory.getButtonId();
            for (View b : mTabs) {
                if (GameSettings.useOriginalExperience(getContext())) {
                    // The original experience disables the button when selected.
                    b.setEnabled(selectedId != b.getId());
                } else {
                    // The non-original style marks only the matching tab as selected and leaves
                    // every tab enabled.
                    b.setSelected(selectedId == b.getId());
                }
            }
    }

    @Override
    public void onClick(View v) {
        gameChooserViewModel.postCategoryByButtonId(v.getId());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        @LayoutRes int tabLayoutId = GameSettings.useOriginalExperience(getContext())
                ? 2131558456
                : 2131558457;
        View v = inflater.inflate(tabLayoutId, container, false);
        // Scoped to the activity, so this fragment shares one view model instance with the other
        // fragments in that activity.
        gameChooserViewModel = ViewModelProviders.of(getActivity()).get(GameChooserViewModel.class);
        mTabs.add(v.findViewById(R.id.btn_by_favorite));
        mTabs.add(v.findViewById(R.id.btn_by_name));
        mTabs.add(v.findViewById(R.id.btn_by_category));
        mTabs.add(v.findViewById(R.id.btn_by_type));
        mTabs.add(v.findViewById(R.id.btn_most_played));
        mTabs.add(v.findViewById(R.id.btn_by_difficulty));
        mTabs.add(v.findViewById(R.id.btn_by_time));
        mTabs.add(v.findViewById(R.id.btn_best_fit));

        for (View b : mTabs) {
            b.setOnClickListener(this);
        }
        // Observed with the view as owner, so updates continue while this fragment's view lives.
        gameChooserViewModel.getGameCategory().observe(getViewLifecycleOwner(), category -> setSelectedButton(category));

        return v;
    }
}
