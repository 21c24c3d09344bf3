/*
 * Help screen that shows the rules, controls and an optional video demo for the game picked in the
 * "game_id" setting, with banner and medium-rectangle ads around them. onCreate picks the layout,
 * and each change to that setting rebuilds the help HTML through setupHelpText and asks
 * VideoDemoViewModel for the game's demo. The ad-removal state decides whether the banner is
 * hidden or filled once Ivory delivers it. The header color in the text follows the same
 * original-experience check that chose the layout.
 */
package com.telvorix.solitairesdk.activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.telvorix.ads.Ivory;
import com.telvorix.solitaire.SolitaireFactory;
import com.telvorix.solitairesdk.R;
import com.telvorix.solitairesdk.activities.fragments.BaseFragmentActivity;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.data.DatabaseUtils.GameInfo;
import com.telvorix.solitairesdk.data.models.VideoDemo;
import com.telvorix.solitairesdk.iab.InAppBillingViewModel;
import com.telvorix.solitairesdk.service.GameInit;
import com.telvorix.solitairesdk.utils.Utils;
import com.telvorix.solitairesdk.views.BannerAdView;
import com.telvorix.solitairesdk.views.VideoDemoViewModel;

public class SolitaireHelp extends BaseFragmentActivity {

    /**
     * Headings by position: entry i of the game's help array gets heading sectionNames[i], so the
     * help array must have at most seven entries.
     */
    private static final int sectionNames[] = {R.string.name_special,  R.string.object,
            R.string.one_card, R.string.fla, R.string.flb, R.string.klondike_turn_three,
            R.string.names_American_Toad
    };

    /**
     * Headings for the R.array.controls entries by position, where an empty string means that
     * paragraph has no heading.
     */
    private static final int operatingSectionNames[] = {R.string.string_empty, R.string.string_empty,
            R.string.string_empty, R.string.controls_scroll, R.string.key_func,
            R.string.string_empty, R.string.string_empty,
            };

    private static final String LINE_BREAK = "<br><br>";

    private static final String SECTION_START_TAG = "<b><font color=\"#a6ecfe\">";
    private static final String SECTION_START_TAG_NEW = "<b><font color=\"#f7b858\">";

    private static final String SECTION_END_TAG = "</font></b><br>";

    private static final String SECTION_TEXT_START_TAG = "<i>";

    private static final String SECTION_TEXT_END_TAG = "</i>";

    private void closeHelp(View v) {
        finish();
    }

    private void openUri(String uriString, View view) {
       Uri uri = Uri.parse(uriString);
       Intent intent = new Intent(Intent.ACTION_VIEW, uri);
       startActivity(intent);
   }


    public static void launch(Context c) {
        Intent i = new Intent(c, SolitaireHelp.class);
        c.startActivity(i);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (GameSettings.useOriginalExperience(this)) {
            setContentView(R.layout.activity_solitaire_help);
        } else {
            setContentView(R.layout.activity_solitaire_help_transparent);
        }
        Utils.adjustForEdgeToEdge(this, R.id.helpScroll);

        // Klondike's id is the default when no game is set, and each new value reloads the text
        // and video.
        SettingsViewModel.get(this).observeIntSetting("game_id", GameInfo.KLONDIKE.getId())
                .observe(this, s -> handleSettingChanged(s));

        findViewById(R.id.ivButtonInfoBack).setOnClickListener(v -> closeHelp(v));

        InAppBillingViewModel.get(this).getIsAdsRemoved().observe(this, removed -> onAdStatusLoaded(removed));

        // The MRec slot is shown only once Ivory hands over a view, and it stays hidden when ads
        // can't be shown.
        if (Ivory.canShowAds(this)) {
            Ivory.onMRecLoaded(v -> setupMRec(v));
        } else {
            findViewById(R.id.mrecLayout).setVisibility(View.GONE);
        }
    }

    private static void setupBannerView(BannerAdView ad, View banner) {
        if (ad != null){
            ad.setup(banner);
        }
    }

    private void handleVideoDemo(VideoDemo o) {
        onVideoLoaded(o);
    }

    private void handleSettingChanged(Setting s) {
        setupHelpText((int)s.value);
        VideoDemoViewModel.get(this).getDemoVideo((int)s.value).observe(this, video -> handleVideoDemo(video));
    }

    private void onAdStatusLoaded(Boolean loaded) {
        BannerAdView bannerAdView = findViewById(R.id.helpBanner);
        // With ads removed the banner is just hidden, while otherwise Ivory is told the help
        // opened and the banner is set up when it arrives.
        if (loaded) {
            if (bannerAdView != null) bannerAdView.setVisibility(View.GONE);
        } else {
            Ivory.onHelpOpened();
            Ivory.onBannerLoaded(v -> setupBannerView(bannerAdView, v));
        }
    }

    private void onVideoLoaded(VideoDemo o) {
        View videoView = findViewById(R.id.ivPreview);
        // Without a demo URL the preview is hidden, and with one it becomes a tap target that
        // opens the URL in whatever app handles ACTION_VIEW.
        if (o == null || o.url == null) {
            videoView.setVisibility(View.GONE);
        } else {
            setUri(videoView, o.url);
        }
    }

    private String sectionStartTag() {
        if (GameSettings.useOriginalExperience(this)) {
            return SECTION_START_TAG;
        } else {
            return SECTION_START_TAG_NEW;
        }
    }

    private void setUri(View videoView, String url) {
        videoView.setOnClickListener(v -> openUri(url, v));
        videoView.setVisibility(View.VISIBLE);
    }

    private void setupHelpText(int gameId) {
        // find this game
        GameInit init = new GameInit();
        init.deckSeed = -1;
        init.gameId = gameId;
        // The game object is built only to read its id and its help-array resource.
        SolitaireGame game = SolitaireFactory.getSolitaireGame(init, false);

        // overview text
        TextView tv = (TextView) findViewById(R.id.overview_view);
        // The overview view shows only the game's name resource, rendered as HTML.
        tv.setText(Html.fromHtml(getResources().getString(GameInfo.getById(game.getGameId()).getNameResource())));

        // rules text
        TextView rulesTV = (TextView) findViewById(R.id.rules_view);
        StringBuilder b = new StringBuilder();
        Resources res = getResources();
        CharSequence[] array = res.getTextArray(game.helpPointer());
        boolean includeLineBreak = false;
        for (int i = 0; i < array.length; i++) {
            CharSequence seq = array[i];
            // Empty entries are skipped along with their heading, so with entries ["a", "", "b"]
            // the text becomes heading 0 + "a", a double break, then heading 2 + "b".
            if (!seq.equals("")) {
                String lineBreak = "";
                // includeLineBreak turns true only after the first non-empty entry, so blank
                // leading entries never leave a gap at the top.
                if (includeLineBreak) { // don't want line break before first section
                    lineBreak = LINE_BREAK;
                }
                includeLineBreak = true;
                b.append(lineBreak + sectionStartTag() + res.getText(sectionNames[i]) + ":" + SECTION_END_TAG);
                b.append(seq);
            }
        }

        // operating text
        b.append("<br><br><br>");
        b.append(sectionStartTag());
        b.append(res.getText(R.string.name_controls));
        b.append(SECTION_END_TAG);

        CharSequence[] array2 = res.getTextArray(R.array.controls);
        for (int i = 0; i < array2.length; i++) {
            String lineBreak = "";
            // The first controls paragraph never gets a leading break because it follows the
            // controls heading directly.
            if (i != 0) {
                lineBreak = LINE_BREAK;
            }
            String title = res.getString(operatingSectionNames[i]);
            if (!title.equals("")) {
                b.append(lineBreak + sectionStartTag() + title + ":" + SECTION_END_TAG);
            } else if (i != 0) {
                b.append(LINE_BREAK);
            }
            // Each controls paragraph is set in italics, while rule text is appended without any
            // wrapping.
            b.append(SECTION_TEXT_START_TAG);
            b.append(array2[i].toString());
            b.append(SECTION_TEXT_END_TAG);
        }
        rulesTV.setText(Html.fromHtml(b.toString()));
    }

    private void setupMRec(View v) {
        FrameLayout mrecLayout = (FrameLayout) findViewById(R.id.mrecLayout);
        if (v != null) {
            // A View can have only one parent, so the ad view is taken off any earlier container
            // before being added here, or addView would throw.
            if (v.getParent() != null) {
                ((ViewGroup) v.getParent()).removeView(v);
            }
            mrecLayout.removeAllViews();
            mrecLayout.addView(v);
            mrecLayout.setVisibility(View.VISIBLE);
            // Ivory is told the ad is showing only after the view is attached and visible.
            Ivory.showMrecAd();
        } else {
            mrecLayout.setVisibility(View.GONE);
        }
    }


}
