/*
 * Hosts the banner ad strip of the game screen. It registers setupBanner with Ivory on view
 * creation and on every resume, so a loaded banner is placed into the banner_view, and it reports
 * the banner as hidden on destroy. When the engine loads, it reads the game's ad location setting
 * and rewires the ConstraintLayout so the card view and divider sit at the top or bottom of
 * ad_layout, switching to the UI thread if needed.
 */
package com.telvorix.solitairesdk.activities.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.telvorix.ads.Ivory;
import com.telvorix.solitairesdk.R;
import com.telvorix.solitairesdk.SolitaireGameEngine;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.views.BannerAdView;

public class AdFragment extends BaseGameFragment {

    public AdFragment() {
    }

    /**
     * Passes a configuration change on to the banner view; it does nothing before the view exists
     * or when the layout has no banner_view.
     */
    public void onConfigChanged() {
        if (getView() != null) {
            final BannerAdView bannerAdView = (BannerAdView) getView().findViewById(R.id.banner_view);
            if (bannerAdView != null) {
                bannerAdView.onConfigChanged();
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_ads, container, false);
        Ivory.onBannerLoaded(this::setupBanner);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Ivory.onBannerAdHidden();
    }

    @Override
    public void onEngineLoaded(SolitaireGameEngine engine) {
        final View view = getView();
        if (view == null) {
            return;
        }
        final SolitaireGame game = engine.getSolitaireGame();
        // Views may only be changed on the main thread, and this callback may arrive on another
        // thread, so in that case the work is posted through runOnUiThread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            setAdLocation(game, view);
        } else {
            final Activity activity = getActivity();
            // With no activity attached, the layout update is dropped.
            if (activity != null) {
                activity.runOnUiThread(() -> setAdLocation(game, view));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Ivory.onBannerLoaded(this::setupBanner);
    }

    public void setAdLocation(SolitaireGame game, View view) {
        final ConstraintLayout constraintLayout = (ConstraintLayout) view.findViewById(R.id.ad_layout);
        if (constraintLayout == null) {
            return;
        }
        // Location 0 pins to the top; every other value, such as 1 or 2, pins to the bottom.
        if (game.getGameSettings().getAdLocation() == 0) {
            setAdLocation(constraintLayout, 0);
        } else {
            setAdLocation(constraintLayout, 1);
        }
    }

    public void setupBanner(View bannerView) {
        if (getView() != null) {
            final BannerAdView bannerAdView = (BannerAdView) getView().findViewById(R.id.banner_view);
            if (bannerAdView != null) {
                bannerAdView.setup(bannerView);
            }
        }
    }

    /**
     * Edits a ConstraintSet copy of the current constraints and applies it at the end. The
     * opposite edge is cleared before connecting, so each view is anchored to one edge of
     * ad_layout; keeping both edges would center the view between them.
     */
    private void setAdLocation(ConstraintLayout constraintLayout, int location) {
        final ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(constraintLayout);
        if (location == 0) {
            constraintSet.clear(R.id.card_view, ConstraintSet.BOTTOM);
            constraintSet.clear(R.id.divider, ConstraintSet.BOTTOM);
            constraintSet.connect(R.id.card_view, ConstraintSet.TOP, R.id.ad_layout, ConstraintSet.TOP);
            constraintSet.connect(R.id.divider, ConstraintSet.TOP, R.id.ad_layout, ConstraintSet.TOP);
        } else {
            constraintSet.clear(R.id.card_view, ConstraintSet.TOP);
            constraintSet.clear(R.id.divider, ConstraintSet.TOP);
            constraintSet.connect(R.id.card_view, ConstraintSet.BOTTOM, R.id.ad_layout, ConstraintSet.BOTTOM);
            constraintSet.connect(R.id.divider, ConstraintSet.BOTTOM, R.id.ad_layout, ConstraintSet.BOTTOM);
        }
        constraintSet.applyTo(constraintLayout);
    }
}
