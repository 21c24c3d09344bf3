/*
 * Fragment that shows a game preview and closes its activity when touched. It creates a
 * SolitairePreviewView as its whole view, forwards engine loading and pause/resume to it, and
 * redraws it whenever a game setting changes. The preference listener is registered when the view
 * is created and removed in onDestroy.
 */
package com.telvorix.solitairesdk.activities.fragments;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.Nullable;

import com.telvorix.solitairesdk.SolitaireGameEngine;
import com.telvorix.solitairesdk.activities.GameSettings;
import com.telvorix.solitairesdk.views.SolitairePreviewView;
import com.telvorix.solitairesdk.views.SolitaireView;

public class SolitaireGamePreviewFragment extends BaseGameFragment implements SharedPreferences.OnSharedPreferenceChangeListener {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        GameSettings.registerOnPreferenceChangeListener(getActivity(), this);
        SolitairePreviewView solitairePreviewView = new SolitairePreviewView(getActivity(), null);
        solitairePreviewView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A press fades the view out and a release finishes the activity. Returning true
                // consumes the press, so the release is delivered here too.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    Animation outAnimation = AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_out);
                    solitairePreviewView.startAnimation(outAnimation);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    getActivity().finish();
                }
                return true;
            }
        });

        return solitairePreviewView;
    }

    @Override
    public void onDestroy() {
        GameSettings.unregisterOnPreferenceChangeListener(getActivity(), this);
        super.onDestroy();
    }

    @Override
    public void onEngineLoaded(SolitaireGameEngine solitaireGameEngine) {
        View v = getView();
        // getView returns the preview view created in onCreateView, or null before it exists or
        // after it has been destroyed.
        SolitaireView s = (SolitairePreviewView) v;
        if (s != null) {
            s.onEngineLoaded(solitaireGameEngine);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        SolitaireView solitaireView = (SolitaireView)getView();
        if(solitaireView != null) {
            solitaireView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        SolitaireView solitaireView = (SolitaireView) getView();
        if(solitaireView != null) {
            solitaireView.onResume();
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        View v = getView();
        if(v != null){
            v.invalidate();
        }
    }

}
