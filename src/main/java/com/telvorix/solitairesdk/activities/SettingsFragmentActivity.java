/*
 * Hosts the settings screen: it sets the layout, adjusts it for edge-to-edge display, closes on
 * the back button and shows or hides a banner ad by the ads-removed flag from the billing view
 * model.
 */
package com.telvorix.solitairesdk.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telvorix.ads.Ivory;
import com.telvorix.solitairesdk.R;
import com.telvorix.solitairesdk.activities.fragments.BaseFragmentActivity;
import com.telvorix.solitairesdk.iab.InAppBillingViewModel;
import com.telvorix.solitairesdk.utils.Utils;
import com.telvorix.solitairesdk.views.BannerAdView;

public class SettingsFragmentActivity extends BaseFragmentActivity {

    /**
     * Launches this activity
     *
     * @param context the context to launch from
     */
    public static void launch(@NonNull Context context) {
        context.startActivity(new Intent(context, SettingsFragmentActivity.class));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_fragment);

        Utils.adjustForEdgeToEdge(this, 2131362601);

        // The back button only finishes this activity.
        findViewById(R.id.back_button).setOnClickListener(v -> finish());

        InAppBillingViewModel.get(this).getIsAdsRemoved().observe(this, isAdsRemoved -> {
            BannerAdView bannerAdView = findViewById(R.id.banner_ad_view);
            // Hides the banner when ads are removed; otherwise fills it once Ivory reports a
            // loaded banner view.
            if (isAdsRemoved) {
                if (bannerAdView != null) {
                    bannerAdView.setVisibility(View.GONE);
                }
                return;
            }

            Ivory.onBannerLoaded(adView -> {
                if (bannerAdView != null) {
                    bannerAdView.setup(adView);
                }
            });
        });
    }

    /**
     * Prefixes the name with the config_game string and a space; relies on onCreate having set the
     * layout so the game_name view can be found.
     */
    public void setGameName(String gameName) {
        TextView gameNameText = findViewById(R.id.game_name);
        gameNameText.setText(getString(R.string.config_game) + " " + gameName);
    }
}
