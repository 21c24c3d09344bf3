/*
 * Runs a tabbed appearance screen where five tab buttons each swap a different fragment into
 * fragment_holder, mark their own button as selected and store the tab through GameSettings so a
 * fresh start reopens it. A sixth button closes the screen, first handing off to Ivory when
 * Ivory.canShowAds allows it. The banner follows the ads-removed LiveData from
 * InAppBillingViewModel. When ads are removed the banner view is hidden. Otherwise its setup waits
 * until Ivory reports a loaded banner and supplies the anchor view.
 */
package com.telvorix.solitairesdk.activities;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.telvorix.ads.Ivory;
import com.telvorix.solitairesdk.activities.fragments.AppearanceOptionsFragment;
import com.telvorix.solitairesdk.activities.fragments.BackgroundImageSelector;
import com.telvorix.solitairesdk.activities.fragments.BaseFragmentActivity;
import com.telvorix.solitairesdk.activities.fragments.CardImageSelector;
import com.telvorix.solitairesdk.activities.fragments.CardfaceChooserFragment;
import com.telvorix.solitairesdk.activities.fragments.CustomAppearanceFragment;
import com.telvorix.solitairesdk.iab.InAppBillingViewModel;
import com.telvorix.solitairesdk.utils.Utils;
import com.telvorix.solitairesdk.views.BannerAdView;

public class AppearanceFragmentActivity extends BaseFragmentActivity implements View.OnClickListener {

    /**
     * Tab ids passed to loadFragment and persisted through GameSettings. A stored value outside 0
     * to 4 makes loadFragment throw on the next fresh start, so these values must stay distinct
     * and in that range.
     */
    public static final int FRAGMENT_BACKGROUNDS = 0;
    private static final int FRAGMENT_OPTIONS = 1;
    private static final int FRAGMENT_CARD_BACKS = 2;
    private static final int FRAGMENT_CARD_FACES = 3;
    private static final int FRAGMENT_CUSTOM = 4;

    /**
     * Does nothing when the current layout has no banneroverlay view, because findViewById then
     * returns null.
     */
    private static void setupBanner(BannerAdView bannerView, View anchorView) {
        if (bannerView != null) {
            bannerView.setup(anchorView);
        }
    }

    /**
     * The Boolean is unboxed by the if, so observers must never deliver null here.
     */
    private void updateBannerVisibility(Boolean isAdsRemoved) {
        BannerAdView bannerView = findViewById(R.id.banneroverlay);
        if (isAdsRemoved) {
            if (bannerView != null) {
                bannerView.setVisibility(View.GONE);
            }
        } else {
            // The banner view is captured now but set up only when Ivory calls back with an anchor
            // view. A null banner view is tolerated by setupBanner.
            Ivory.onBannerLoaded(anchorView -> setupBannerAd(bannerView, anchorView));
        }
    }

    public static void onAdsRemovedChanged(
            AppearanceFragmentActivity solitairePageActivity,
            Boolean isAdsRemoved) {
        solitairePageActivity.updateBannerVisibility(isAdsRemoved);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both layouts must contain every id looked up below, or findViewById returns null and
        // setOnClickListener throws.
        int layout = GameSettings.useOriginalExperience(this)
                ? R.layout.appearance_activity : R.layout.appearance_activity2;

        setContentView(layout);
        Utils.adjustForEdgeToEdge(this, R.id.appearance);

        findViewById(R.id.btn_backgrounds).setOnClickListener(this);
        findViewById(R.id.btn_cardfaces).setOnClickListener(this);
        findViewById(R.id.btn_cardbacks).setOnClickListener(this);
        findViewById(R.id.btn_options).setOnClickListener(this);
        findViewById(R.id.btn_save).setOnClickListener(this);
        findViewById(R.id.btn_custom).setOnClickListener(this);

        // Runs only on a fresh start, because after recreation the fragment manager restores the
        // shown fragment itself and loading again would replace it.
        if (savedInstanceState == null) {
            loadFragment(GameSettings.getLastAppearanceFragment(this));
        }

        InAppBillingViewModel iabViewModel = InAppBillingViewModel.get(this);
        // The activity is the lifecycle owner, so updates arrive only while it is started and stop
        // when it is destroyed.
        iabViewModel.getIsAdsRemoved().observe(this, isAdRemoved -> updateBannerVisibility(isAdRemoved));
    }

    public static void setupBannerAd(BannerAdView bannerView, View anchorView) {
        setupBanner(bannerView, anchorView);
    }

    /**
     * Maps a tab id to its button and a new fragment instance. For example, which = 2 selects
     * btn_cardbacks and shows a CardImageSelector. commitAllowingStateLoss lets a tab switch
     * commit even after onSaveInstanceState, at the price of losing that change if state is later
     * restored.
     */
    private void loadFragment(int which) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        int buttonId = 0;
        Fragment fragment;
        switch (which) {
            case FRAGMENT_BACKGROUNDS:
                buttonId = R.id.btn_backgrounds;
                fragment = new BackgroundImageSelector();
                break;
            case FRAGMENT_OPTIONS:
                buttonId = R.id.btn_options;
                fragment = new AppearanceOptionsFragment();
                break;
            case FRAGMENT_CARD_FACES:
                buttonId = R.id.btn_cardfaces;
                fragment = new CardfaceChooserFragment();
                break;
            case FRAGMENT_CARD_BACKS:
                buttonId = R.id.btn_cardbacks;
                fragment = new CardImageSelector();
                break;
            case FRAGMENT_CUSTOM:
                buttonId = R.id.btn_custom;
                fragment = new CustomAppearanceFragment();
                break;
            default:
                throw new UnsupportedOperationException("Unknown fragment id");
        }
        setSelectedTab(buttonId);
        transaction.replace(R.id.fragment_holder, fragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Leaves only the button whose id equals buttonId selected, and a value such as 0 clears them
     * all. Every listed id must exist in the layout, or findViewById returns null and the call
     * throws.
     */
    private void setSelectedTab(int buttonId) {
        int[] buttons = {
                R.id.btn_backgrounds,
                R.id.btn_options,
                R.id.btn_cardbacks,
                R.id.btn_cardfaces,
                R.id.btn_custom
        };
        for (int id : buttons) {
            View button = findViewById(id);
            button.setSelected(id == buttonId);
        }

    }

    @Override
    public void onClick(View v) {
        int fragmentId;
        switch (v.getId()) {
            case R.id.btn_backgrounds:
                fragmentId = FRAGMENT_BACKGROUNDS;
                break;
            case R.id.btn_options:
                fragmentId = FRAGMENT_OPTIONS;
                break;
            case R.id.btn_save:
                // Save changes no tab. It finishes either at once or as the callback Ivory runs
                // after onSaveClicked, and it returns before the tab is stored below.
                if (Ivory.canShowAds(this)) {
                    Ivory.onSaveClicked(this::finish);
                } else {
                    finish();
                }
                return;
            case R.id.btn_cardbacks:
                fragmentId = FRAGMENT_CARD_BACKS;
                break;
            case R.id.btn_cardfaces:
                fragmentId = FRAGMENT_CARD_FACES;
                break;
            case R.id.btn_custom:
                fragmentId = FRAGMENT_CUSTOM;
                break;
            default:
                throw new UnsupportedOperationException("Not implemneted!");
        }
        // Tapping btn_custom, for example, loads CustomAppearanceFragment and stores 4, which
        // onCreate reads back on the next fresh start.
        loadFragment(fragmentId);
        GameSettings.saveLastAppearanceFragment(this, fragmentId);
    }
}
