/*
 * Acts as two Ivory callbacks at once: on interstitial dismissal it finishes the held activity,
 * and on a banner load it hands the banner view to SolitaireHelp.forwardSetupMRec.
 */
package com.telvorix.solitairesdk.activities;

import android.view.View;

import com.telvorix.ads.Ivory;
import com.telvorix.solitairesdk.activities.fragments.BaseFragmentActivity;

public final class InterstitialDismissListener implements Ivory.InterstitialDismissedListener, Ivory.BannerLoadedListener {

    public final BaseFragmentActivity activity;

    public final int kind;

    public InterstitialDismissListener(BaseFragmentActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onBannerLoaded(View bannerView) {
        // Kind is ignored here; the held activity must be a SolitaireHelp for this cast to
        // succeed.
        SolitaireHelp.forwardSetupMRec((SolitaireHelp) this.activity, bannerView);
    }

    @Override
    public void onDismiss() {
        // Kind 0 finishes an AppearanceFragmentActivity; any other kind finishes a
        // GameChooserFragmentActivity.
        switch (this.kind) {
            case 0:
                ((AppearanceFragmentActivity) this.activity).finish();
                break;
            default:
                ((GameChooserFragmentActivity) this.activity).finish();
                break;
        }
    }

}
