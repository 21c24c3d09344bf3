/*
 * Shows the victory screen after a won solitaire game: an animated fireworks show, buttons for
 * main menu, play again, challenge invite or share, and ad slots. A background thread started in
 * onResume and stopped in onPause ticks about 40 times a second. Each tick advances the
 * FireworksView's explosions and the chosen show, and posts a message so the main thread redraws
 * the view. The show is picked at random only once the view has a size, using the SolitaireWinData
 * passed in the launch intent. Ad visibility follows the billing view model's ads-removed flag and
 * the MRec callback.
 */
package com.telvorix.fireworks;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.telvorix.ads.Ivory;
import com.telvorix.challenges.BannerLoadedHandler;
import com.telvorix.fireworks.ExplosionFactory.ExplosionType;
import com.telvorix.solitaire.Constants;
import com.telvorix.solitaire.SoundSystem;
import com.telvorix.solitairesdk.activities.ChallengeActivity;
import com.telvorix.solitairesdk.activities.GameChooserFragmentActivity;
import com.telvorix.solitairesdk.basegame.CustomRandom;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.TimeFormatter;
import com.telvorix.solitairesdk.data.DatabaseUtils;
import com.telvorix.solitairesdk.data.models.Challenge;
import com.telvorix.solitairesdk.iab.InAppBillingViewModel;
import com.telvorix.solitairesdk.iab.SubscriptionActivity;
import com.telvorix.solitairesdk.iab.SubscriptionUpsellManager;
import com.telvorix.solitairesdk.service.GameInit;
import com.telvorix.solitairesdk.utils.Utils;
import com.telvorix.solitairesdk.views.BannerAdView;

import java.text.NumberFormat;
import java.util.ArrayList;

public class FireworksActivity extends FragmentActivity implements Runnable {
    private static final TimeFormatter TIME_FORMATER = new TimeFormatter();
    public static final String WIN_DATA = "win_data";
    /**
     * Request code passed to startActivityForResult by launch, so the caller can tell this result
     * apart in onActivityResult.
     */
    public final static int FIREWORKS = 1001;
    /**
     * Created on the main thread while the activity is constructed, so messages sent from the
     * render thread run handleMessage on the UI thread, where invalidate must be called.
     */
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            fireworksView.invalidate();
        }
    };
    /**
     * Explosion kinds allowed for random taps; filled in onCreate and copied to the view by
     * sendExplosionTypes.
     */
    final ArrayList<ExplosionType> anExplosionList = new ArrayList<>();
    private FireworksView fireworksView;
    /**
     * Stays null until the view reports its size; the render loop skips the show while it is null.
     */
    private BaseFireworkShow fireworkShow;
    /**
     * Cleared after the first play so the fanfare sounds at most once per activity instance.
     */
    private boolean playMusic = true;
    /**
     * Guards onLoad so the view-loaded listener and the button setup run only once per activity
     * instance.
     */
    private boolean playShow = true;
    private GameInit mGameInit;
    /**
     * blinker acts as the stop flag and thread holds the running worker; run keeps looping only
     * while both fields refer to the same Thread.
     */
    private Thread blinker, thread;

    /**
     * Draws one of eight title strings from a time-seeded generator; a draw of 3, for example,
     * returns title_megusta, and any value outside 0 to 7 falls back to the first title.
     */
    public static String getRandomTitleMessage(Context context) {
        final CustomRandom r = new CustomRandom(System.currentTimeMillis());
        final int number;
        switch (r.nextInt(8)) {
            case 0:
                number = R.string.title_iamprettyawesome;
                break;
            case 1:
                number = R.string.title_hithere;
                break;
            case 2:
                number = R.string.title_srsly;
                break;
            case 3:
                number = R.string.title_megusta;
                break;
            case 4:
                number = R.string.title_hither;
                break;
            case 5:
                number = R.string.title_muchwow;
                break;
            case 6:
                number = R.string.title_minnsysota;
                break;
            case 7:
                number = R.string.title_rekt;
                break;
            default:
                number = R.string.title_iamprettyawesome;
                break;
        }

        return context.getString(number);
    }

    /**
     * Static entry used by the MRec-loaded lambda in onCreate; it only forwards to setupMRec on
     * the given activity.
     */
    public static void attachMRec(FireworksActivity activity, View view) {
        activity.setupMRec(view);
    }

    public static void handleAdStatusLoaded(FireworksActivity activity, Boolean loaded) {
        activity.onAdStatusLoaded(loaded);
    }

    /**
     * Forwards to configureBannerAdView, which does nothing when bannerAd is null.
     */
    public static void setupBannerAdView(BannerAdView bannerAd, View contentView) {
        configureBannerAdView(bannerAd, contentView);
    }

    private static void configureBannerAdView(BannerAdView bannerAd, View contentView) {
        if (bannerAd != null) {
            bannerAd.setup(contentView);
        }
    }

    /**
     * Packs the finished game into a SolitaireWinData extra under WIN_DATA, which onCreate reads
     * back to build the show.
     */
    public static void launch(final Activity activity, final SolitaireGame game) {
        final Intent intent = new Intent(activity, FireworksActivity.class);
        intent.putExtra(WIN_DATA, new SolitaireWinData(activity, game));
        activity.startActivityForResult(intent, FIREWORKS);
    }


    /**
     * Receives the ads-removed flag: true hides the banner if the layout has one; false reports
     * the game-over screen to Ivory and hands the banner to a BannerLoadedHandler for when a
     * banner loads.
     */
    private void onAdStatusLoaded(Boolean loaded) {
        final BannerAdView banner = findViewById(R.id.banner_ad_view);
        if(loaded) {
            if(null != banner) {
                banner.setVisibility(View.GONE);
            }
        } else {
            Ivory.onGameOverOpened();
            Ivory.onBannerLoaded(new BannerLoadedHandler(banner, 1));
        }

    }


    /**
     * Opens ChallengeActivity with the challenge serialized to JSON; does nothing until onLoad has
     * stored an mGameInit that carries a challenge.
     */
    private void onInviteClicked() {
        if (mGameInit != null && mGameInit.challenge != null) {
            Intent intent = new Intent(this, ChallengeActivity.class);
            intent.putExtra("challenge", mGameInit.challenge.toJson());
            startActivity(intent);

        }
    }

    /**
     * When Play services are available, winData must carry a non-null gameInit and challenge,
     * because both are dereferenced without checks. The show itself is built later in the
     * view-loaded callback, which runs at once if the view already has a width, or else after its
     * first layout.
     */
    private void onLoad(final SolitaireWinData winData) {
        if(playShow) {
            playShow = false;

            fireworksView.setViewLoadedListener(new FireworksView.ViewLoadedListener() {
                @Override
                public void onViewLoaded() {
                    // Seeding from the clock varies the show between wins; with NUMBER_OF_SHOWS at
                    // 7, theShow lies in 0 to 6.
                    final CustomRandom r = new CustomRandom(System.currentTimeMillis());
                    final int numberOfShows = FireworksShowFactory.NUMBER_OF_SHOWS;
                    final int theShow = r.nextInt(numberOfShows);
                    fireworkShow = FireworksShowFactory.createShow(theShow, fireworksView.getWidth(), fireworksView.getHeight(),
                            winData);
                    if (playMusic) {
                        playMusic = false;
                        // An UnsupportedOperationException from the sound system is caught so the
                        // show still starts without music.
                        try {
                            SoundSystem.getSoundSystemInstance().play(7);
                        }catch (UnsupportedOperationException uOE) {
                        }
                    }
                }
            });
            if (Utils.isGooglePlaySerivcesAvailable(this)) {
                LinearLayout inviteBtn = findViewById(R.id.invite_btn);
                LinearLayout shareBtn = findViewById(R.id.share_btn);
                mGameInit = winData.gameInit;

                // Challenge state 0 shows invite and hides share; every other state shows share
                // instead, overriding the default set in onCreate.
                if (mGameInit.challenge.state == 0) {
                    inviteBtn.setVisibility(View.VISIBLE);
                    shareBtn.setVisibility(View.INVISIBLE);
                } else {
                    shareBtn.setVisibility(View.VISIBLE);
                    inviteBtn.setVisibility(View.INVISIBLE);
                }
            }
        }
    }



    /**
     * Builds a plain-text ACTION_SEND intent comparing this result with the challenge's result;
     * the system decides which app handles it.
     */
    private void onShareClicked() {
        if (mGameInit != null && mGameInit.challenge != null) {
            // Under logging, a game id of 0 fails fast, since GameInfo.getById below needs a real
            // id to find the name resource.
            if(Constants.LOGGING) {
                if (mGameInit.gameId == 0) {
                    throw new UnsupportedOperationException(mGameInit.toString());
                }
            }
            String gameName = getResources().getString(DatabaseUtils.GameInfo.getById(mGameInit.gameId).getNameResource());
            Challenge challenge = mGameInit.challenge;
            String subject;
            String challengeIntroString;
            // State 4 selects the congratulating subject and intro; any other state uses the loss
            // wording.
            if(challenge.state == 4) {
                subject = String.format(getString(R.string.share_subject), gameName);
                challengeIntroString = getString(R.string.declaration_congrats);
            } else {
                subject = String.format(getString(R.string.share_subject_loss), gameName);
                challengeIntroString = getString(R.string.declaration_nichelike);
            }
            // Elapsed times are narrowed to int before formatting.
            String winningTimeStr = TimeFormatter.format((int) challenge.elapsed_time);
            String challengeTimeStr = TimeFormatter.format((int) challenge.elapsed_time_challenge);
            String winningScoreStr = NumberFormat.getIntegerInstance().format(challenge.score);
            String challengeScoreStr = NumberFormat.getIntegerInstance().format(challenge.score_challenge);
            // Argument order must match the placeholders of share_challenge: intro, game name,
            // both scores, both times, then both move counts.
            String shareStr = String.format(getString(R.string.share_challenge),
                    challengeIntroString, gameName,
                    winningScoreStr, challengeScoreStr,
                    winningTimeStr, challengeTimeStr,
                    challenge.moves, challenge.moves_challenge);
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareStr);
            shareIntent.setType("text/plain");
            startActivity(shareIntent);
        }
    }

    /**
     * A null view hides the container; otherwise the view is moved into it and shown.
     */
    private void setupMRec(final View mRec) {
        final FrameLayout frameLayout = findViewById(R.id.mrec_ad_container);
        if (mRec != null) {
            // A View can have only one parent, so it is detached from any previous container
            // first; addView would otherwise throw.
            if(null != mRec.getParent()) {
                final ViewGroup mParentGroup = (ViewGroup) (mRec.getParent());
                mParentGroup.removeView(mRec);
            }

            // Clears any earlier ad so only the newest MRec is in the container.
            frameLayout.removeAllViews();
            frameLayout.addView(mRec);
            frameLayout.setVisibility(View.VISIBLE);
            Ivory.showMrecAd();
        } else {
            frameLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Wires the buttons, configures the fireworks view, then starts the show; fireworksView must
     * be found before sendExplosionTypes and onLoad, which both use it.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fireworks);
        Utils.adjustForEdgeToEdge(this, R.id.rootView);
        final LinearLayout mainmenu = findViewById(R.id.mainmenu_btn);
        // On one specific device model the main-menu button is hidden.
        if ("SM-N900P".equals(Build.MODEL)) {
            mainmenu.setVisibility(View.INVISIBLE);
        }
        mainmenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                GameChooserFragmentActivity.launch(FireworksActivity.this);
            }
        });
        final LinearLayout playAgain = findViewById(R.id.play_again_btn);
        playAgain.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Finishing first returns to the caller; the subscription screen or Ivory's
                // game-won hook then follows.
                finish();
                if(SubscriptionUpsellManager.shouldDisplayOnGameWon(FireworksActivity.this)) {
                    SubscriptionActivity.show(FireworksActivity.this, true);
                } else {
                    Ivory.onGameWon();
                }
            }
        });

        LinearLayout invite_btn = findViewById(R.id.invite_btn);
        LinearLayout share_btn = findViewById(R.id.share_btn);
        // Without Play services both challenge buttons are hidden and get no listeners; with them,
        // invite is shown by default until onLoad picks a button by challenge state.
        if (Utils.isGooglePlaySerivcesAvailable(this)) {
            invite_btn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    onInviteClicked();
                }
            });

            share_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onShareClicked();
                }
            });
            invite_btn.setVisibility(View.VISIBLE);
            share_btn.setVisibility(View.INVISIBLE);
        } else {
            invite_btn.setVisibility(View.INVISIBLE);
            share_btn.setVisibility(View.INVISIBLE);
        }

        fireworksView = findViewById(R.id.explosion_view);
        // Insertion order is kept in the array sent to the view.
        anExplosionList.add(ExplosionType.VOLCANO);
        anExplosionList.add(ExplosionType.STARBURST);
        anExplosionList.add(ExplosionType.HALO);
        anExplosionList.add(ExplosionType.FRACTALBLAST);
        anExplosionList.add(ExplosionType.ELLIPSE);
        anExplosionList.add(ExplosionType.DOUBLEELLIPSE);

        sendExplosionTypes();
        // Music only plays on a fresh start, not after a state restore
        playMusic = savedInstanceState == null;

        Intent intent = getIntent();

        // Requires the WIN_DATA extra put there by launch.
        onLoad((SolitaireWinData) intent.getParcelableExtra(WIN_DATA));
        final InAppBillingViewModel inAppBillingViewModel = InAppBillingViewModel.get(this);
        // onAdStatusLoaded runs with each ads-removed value the view model publishes.
        inAppBillingViewModel.getIsAdsRemoved().observe(this, this::onAdStatusLoaded);
        // When ads may not show, the MRec container is hidden and no callback is registered.
        if(Ivory.canShowAds(this)) {
            Ivory.onMRecLoaded(view -> attachMRec(this, view));
        } else {
            findViewById(R.id.mrec_ad_container).setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        // Stopping before super.onPause joins the render thread, so no updates or redraw messages
        // continue while the activity is paused.
        stopThread();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume starts a fresh render thread after the one joined in onPause.
        startThread();

    }
    /**
     * Render loop with a 40 Hz target: 1000 / 40 gives a 25 ms frame budget. Each pass asks the
     * main thread to redraw, then advances the view and the show by the time since the previous
     * pass began.
     */
    @Override
    public void run() {
        long hertz = 40;
        long sleeptime = 1000 / hertz;
        long currentTime = SystemClock.uptimeMillis();
        long beforeTime = currentTime;
        long elapsedTime;
        // stopThread sets blinker to null, which makes this check fail and ends the loop.
        while (blinker == thread) {
            handler.sendEmptyMessage(0);
            currentTime = SystemClock.uptimeMillis();
            // Measured from the previous pass's start, so it includes the last sleep; 10 ms of
            // work plus a 15 ms sleep gives about 25.
            elapsedTime = currentTime - beforeTime;
            fireworksView.update(elapsedTime);
            if(fireworkShow != null) {
                fireworkShow.update(fireworksView, elapsedTime);
            }
            // Work time for this pass; with 10 ms spent, sleepTime is 25 - 10 = 15, and at 25 ms
            // or more no sleep happens.
            long tempTime = SystemClock.uptimeMillis() - currentTime;
            try {
                // sleep the right amount of time
                long sleepTime = sleeptime - tempTime;
                if (sleepTime > 0) {
                    Thread.sleep(sleepTime);
                }
            } catch (Exception excep) {
            }
            beforeTime = currentTime;
        }
    }
    /**
     * Copies the list into a typed ExplosionType array for the view; an empty list gives an empty
     * array, which makes random taps do nothing.
     */
    public void sendExplosionTypes() {
        Object[] obj = anExplosionList.toArray();
        ExplosionType[] explosionTypes = new ExplosionType[obj.length];
        for (int i = 0; i < obj.length; ++i) {
            explosionTypes[i] = (ExplosionType) obj[i];
        }
        fireworksView.setExplosionTypes(explosionTypes);
    }
    /**
     * Both fields point to the new thread before start, so its first loop check passes.
     */
    public void startThread() {
        blinker = new Thread(this);
        thread = blinker;
        blinker.start();
    }
    /**
     * Clearing blinker ends run's loop at its next check, and join then blocks the caller until
     * the thread exits. A startThread call must come first, since thread is dereferenced.
     */
    public void stopThread() {
        blinker = null;
        try {
            thread.join();
        } catch (Exception exception) {
        }
    }
}
