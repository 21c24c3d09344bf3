/*
 * Shows the currently selected game with a play button and a more-info button, keeping the title
 * in step with the stored game_id preference. Clicks arrive in onClick: play finishes the
 * activity, after an ad when Ivory allows one. More-info opens a details dialog whose help and
 * play buttons route back into the same onClick. The ads-removed flag from the billing view model
 * decides whether the banner is hidden or filled with a loaded banner ad.
 */
package com.telvorix.solitairesdk.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telvorix.ads.Ivory;
import com.telvorix.solitairesdk.R;
import com.telvorix.solitairesdk.activities.fragments.BaseFragmentActivity;
import com.telvorix.solitairesdk.data.DatabaseUtils;
import com.telvorix.solitairesdk.iab.InAppBillingViewModel;
import com.telvorix.solitairesdk.utils.Utils;
import com.telvorix.solitairesdk.views.BannerAdView;
import com.telvorix.solitairesdk.views.CustomDialog;

public class GameChooserFragmentActivity extends BaseFragmentActivity implements View.OnClickListener,
        SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Id of the game whose name is shown; also the fallback when the game_id preference is read
     * without a value.
     */
    private int mGameId;
    private TextView tvGameName;

    /**
     * @param c the context
     */
    public static void displayGameInfo(@NonNull final Context c, @NonNull DatabaseUtils.GameInfo gameInfo,
                                       final View.OnClickListener listener) {
        // Picks one of two dialog layouts by the same original-experience setting that onCreate
        // uses for the screen layout.
        final int layoutId = GameSettings.useOriginalExperience(c) ? 2131558536 : 2131558537;
        final CustomDialog dialog = new CustomDialog(c, layoutId);
        Resources resources = c.getResources();

        dialog.setText(R.id.title, resources.getString(gameInfo.getNameResource()));
        dialog.setText(R.id.category, resources.getString(gameInfo.getGameCategory().nameResource));
        dialog.setText(R.id.type, resources.getString(gameInfo.getGameType().nameResource));
        dialog.setText(R.id.skill, resources.getString(gameInfo.getGameSkill().nameResource));
        dialog.setText(R.id.difficulty, resources.getString(gameInfo.getGameDifficulty().nameResource));
        dialog.setText(R.id.time, resources.getString(gameInfo.getGameTime().nameResource));

        // Cancel only dismisses; help and play are handed to the caller's listener, which in this
        // activity is onClick.
        dialog.setButton(R.id.dialog_cancel_button, null, v -> dialog.dismiss());
        dialog.setButton(R.id.dialog_help_button, null, listener);
        dialog.setButton(R.id.dialog_play_button, null, listener);

        dialog.show();
    }

    /**
     * Launches this activity
     *
     * @param context the context to launch from
     */
    public static void launch(@NonNull Context context) {
        context.startActivity(new Intent(context, GameChooserFragmentActivity.class));
    }

    private void setGameId(int id) {
        mGameId = id;
        DatabaseUtils.GameInfo gameInfo = DatabaseUtils.GameInfo.getById(id);

        // The title is only updated when the layout contains the title view; mGameId is kept
        // either way for the more-info dialog.
        if (tvGameName != null) {
            tvGameName.setText(gameInfo.getNameResource());
        }
    }

    private void setupAds(Boolean noAds) {
        // Hides the banner when ads are removed; otherwise fills it once Ivory reports a loaded
        // banner view.
        InAppBillingViewModel.get(this).getIsAdsRemoved().observe(this, isAdsRemoved -> {
            BannerAdView bannerAdView = findViewById(R.id.banner_ad_view);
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

    @Override
    public void onClick(View view) {
        // Only the four ids below are expected; any other view using this listener throws.
        switch (view.getId()) {
            case R.id.dialog_play_button: {
                // When an ad may be shown, finishing is passed as the callback to Ivory so the
                // activity closes after the ad flow; otherwise it closes at once.
                if (Ivory.canShowAds(this)) {
                    Ivory.onPlayClicked(this::finish);
                } else {
                    finish();
                }
                break;
            }
            case R.id.dialog_help_button: {
                SolitaireHelp.launch(this);
                finish();
                break;
            }
            case R.id.play_button: {
                if (Ivory.canShowAds(this)) {
                    Ivory.onChooserPlayClicked(this::finish);
                } else {
                    finish();
                }
                break;
            }
            case R.id.actionbar_more_info: {
                displayGameInfo(this, DatabaseUtils.GameInfo.getById(mGameId), this);
                break;
            }
            default:
                throw new UnsupportedOperationException("Click not handled");
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (GameSettings.useOriginalExperience(this)) {
            setContentView(R.layout.activity_game_chooser_fragment_md2);
        } else {
            setContentView(R.layout.activity_game_chooser_fragment);
        }

        Utils.adjustForEdgeToEdge(this, R.id.cl_container);

        findViewById(R.id.play_button).setOnClickListener(this);
        findViewById(R.id.actionbar_more_info).setOnClickListener(this);

        // Must be found before setGameId so the first call can set the title.
        tvGameName = findViewById(R.id.title);

        setGameId(GameSettings.getCurrentGameID(this));
        // Registered so later changes to game_id update the title while the activity exists.
        GameSettings.registerOnPreferenceChangeListener(this, this);

        InAppBillingViewModel.get(this).getIsAdsRemoved().observe(this, this::setupAds);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Other keys are ignored; a missing value keeps the current id.
        if ("game_id".equals(key)) {
            setGameId(sharedPreferences.getInt(key, mGameId));
        }
    }
}
