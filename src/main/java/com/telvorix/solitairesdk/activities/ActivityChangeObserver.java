/*
 * Routes a LiveData change to one of three activity handlers, chosen by the kind fixed at
 * construction, passing the new value as a Boolean together with the held activity cast to the
 * subclass that handler needs.
 */
package com.telvorix.solitairesdk.activities;

import androidx.lifecycle.Observer;

import com.telvorix.solitairesdk.activities.fragments.BaseFragmentActivity;

public final class ActivityChangeObserver implements Observer {

    public final BaseFragmentActivity activity;

    public final int kind;

    public ActivityChangeObserver(BaseFragmentActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object p) {
        // Kind 0 needs an AppearanceFragmentActivity, 1 a SettingsFragmentActivity and any other
        // value a SolitaireFragmentActivity; any other activity fails the cast.
        switch (this.kind) {
            case 0:
                AppearanceFragmentActivity.onAdsRemovedChanged((AppearanceFragmentActivity) this.activity, (Boolean) p);
                break;
            case 1:
                SettingsFragmentActivity.updateBannerAds((SettingsFragmentActivity) this.activity, (Boolean) p);
                break;
            default:
                SolitaireFragmentActivity.onConsentResult((SolitaireFragmentActivity) this.activity, (Boolean) p);
                break;
        }
    }

}
