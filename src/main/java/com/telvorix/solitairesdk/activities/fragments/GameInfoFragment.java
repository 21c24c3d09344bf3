/*
 * Shows the title, category, type, skill, difficulty and time labels of the selected game and
 * refreshes them whenever the "game_id" preference changes. onCreateView reads the current id,
 * registers the fragment as a preference listener, inflates the layout and fills it, and
 * onSharedPreferenceChanged refills whatever view getView returns.
 */
package com.telvorix.solitairesdk.activities.fragments;

import android.app.Fragment;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.telvorix.solitairesdk.R;
import com.telvorix.solitairesdk.activities.GameSettings;
import com.telvorix.solitairesdk.data.DatabaseUtils;

public class GameInfoFragment extends Fragment implements SharedPreferences.OnSharedPreferenceChangeListener {

    private void updateGameInfoText(View view, int gameId){
        // getView() returns null before the view is created and after it is destroyed, and the
        // preference listener can fire in those windows, so a null view is silently skipped.
        if (view != null){
            DatabaseUtils.GameInfo gameInfo = DatabaseUtils.GameInfo.getById(gameId);
            setText(view, R.id.game_title, gameInfo.getNameResource());
            setText(view, R.id.game_category, gameInfo.getGameCategory().nameResource);
            setText(view, R.id.game_type, gameInfo.getGameType().nameResource);
            setText(view, R.id.game_skill, gameInfo.getGameSkill().nameResource);
            setText(view, R.id.game_difficulty, gameInfo.getGameDifficulty().nameResource);
            setText(view, R.id.game_time, gameInfo.getGameTime().nameResource);
        }
    }

    private void setText(View view, int id, int textId){
        // Each id must exist in the inflated game_info layout, because the result is dereferenced
        // without a check.
        TextView textView = view.findViewById(id);
        textView.setText(textId);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if ("game_id".equals(key)){
            // The fallback 54 is only used if the key has been removed; a normal change
            // notification always finds a stored value.
            int gameId = sharedPreferences.getInt(key, 54);
            updateGameInfoText(getView(), gameId);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        int gameId = GameSettings.getCurrentGameID(getActivity());
        // Registration happens before inflation, so a preference change arriving at any later time
        // goes through onSharedPreferenceChanged and getView().
        GameSettings.registerOnPreferenceChangeListener(getActivity(), this);
        View gameInfoView = inflater.inflate(R.layout.game_info, container, false);
        updateGameInfoText(gameInfoView, gameId);
        return gameInfoView;
    }

}
