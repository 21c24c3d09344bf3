/*
 * Shows four display options as checkboxes (time, score, moves, mirror mode) and keeps them in
 * step with GameSettings. Each box is seeded from the stored value when the view is created, and
 * the fragment itself serves as the shared click listener. Every click writes that box's new state
 * straight back through GameSettings, so nothing is held in fields.
 */
package com.telvorix.solitairesdk.activities.fragments;

import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.telvorix.solitairesdk.R;
import com.telvorix.solitairesdk.activities.GameSettings;

public class ApperanceSettingsFragment extends Fragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.layout_appearance_settings, container, false);

        CheckBox cb = (CheckBox) v.findViewById(R.id.cbTime);
        CheckBox sb = (CheckBox) v.findViewById(R.id.cbScore);
        CheckBox mb = (CheckBox) v.findViewById(R.id.cbMoves);
        CheckBox mm = (CheckBox) v.findViewById(R.id.cbMirrorMode);

        // Seeding runs on every view creation, so the boxes always show the stored values, even
        // after recreation.
        cb.setChecked(GameSettings.getShowTimeSetting(getContext()));
        sb.setChecked(GameSettings.getShowScoreSetting(getContext()));
        mb.setChecked(GameSettings.getShowMovesSetting(getContext()));
        mm.setChecked(GameSettings.getMirrorMode(getContext()));

        // One listener serves all four boxes; onClick tells them apart by view id.
        cb.setOnClickListener(this);
        sb.setOnClickListener(this);
        mb.setOnClickListener(this);
        mm.setOnClickListener(this);

        return v;
    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(View v) {
        Context context = getContext();
        // getContext() is null once the fragment is detached; a click then saves nothing.
        if (context != null) {
            // The cast holds because only the four checkboxes register this listener.
            CheckBox checkBox = (CheckBox) v;
            switch (v.getId()) {
                case R.id.cbTime:
                    // A CheckBox toggles before its click listener runs, so isChecked() already
                    // holds the value to store.
                    GameSettings.setShowTime(context, checkBox.isChecked());
                    break;
                case R.id.cbScore:
                    GameSettings.setShowScore(context, checkBox.isChecked());
                    break;
                case R.id.cbMoves:
                    GameSettings.setShowMoves(context, checkBox.isChecked());
                    break;
                case R.id.cbMirrorMode:
                    GameSettings.setMirrorMode(context, checkBox.isChecked());
                    break;
            }
        }
    }
}
