/*
 * Passes a Boolean LiveData value to the held game chooser activity: kind 0 calls onAdsChanged,
 * and every other kind calls updateBannerAds.
 */
package com.telvorix.solitairesdk.activities;

import androidx.lifecycle.Observer;

public final class GameChooserObserver implements Observer {

    public final GameChooserFragmentActivity activity;

    public final int kind;

    public GameChooserObserver(GameChooserFragmentActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object p) {
        // The value is cast before either handler runs, so the observed LiveData must carry
        // Booleans.
        switch (this.kind) {
            case 0:
                GameChooserFragmentActivity.onAdsChanged(this.activity, (Boolean) p);
                break;
            default:
                GameChooserFragmentActivity.updateBannerAds(this.activity, (Boolean) p);
                break;
        }
    }
}
