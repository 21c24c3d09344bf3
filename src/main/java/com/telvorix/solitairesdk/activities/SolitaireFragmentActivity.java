/*
 * Hosts the solitaire game fragment inside a drawer layout and routes drawer buttons, the options
 * menu and touch events to the game or to other screens. Launch intents and AppsFlyer deep links
 * are turned into game arguments, Firebase challenge lookups or a subscription screen. After Ivory
 * consent completes, the marketing promo queue runs, and its completion listener decides between
 * enabling ads and disabling them, then may show the What's New popup. Listeners registered in
 * onCreate and onConsentCompleted are unregistered in onDestroy, so the field holding the promo
 * completion listener must be the same instance in both places.
 */
package com.telvorix.solitairesdk.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.EdgeToEdge;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.splashscreen.SplashScreen;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import com.appsflyer.AppsFlyerLib;
import com.appsflyer.deeplink.DeepLink;
import com.appsflyer.deeplink.DeepLinkResult;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.torverel.ivorysdk.core.PlatformHelper;
import com.telvorix.ads.Ivory;
import com.telvorix.challenges.ChallengeCalendarActivity;
import com.telvorix.challenges.DailyChallengesManager;
import com.telvorix.config.Features;
import com.telvorix.emailcollection.EmailCollectionHelper;
import com.telvorix.permissions.PermissionsHelper;
import com.telvorix.play.PlayGamesManager;
import com.telvorix.promo.MarketingPromoHelper;
import com.telvorix.remoteconfig.GlobalRemoteConfig;
import com.telvorix.solitaire.Constants;
import com.telvorix.solitairesdk.R;
import com.telvorix.solitairesdk.TrackingReporter;
import com.telvorix.solitairesdk.activities.fragments.AdFragment;
import com.telvorix.solitairesdk.activities.fragments.BaseFragmentActivity;
import com.telvorix.solitairesdk.activities.fragments.SolitaireGameFragment;
import com.telvorix.solitairesdk.data.DatabaseUtils;
import com.telvorix.solitairesdk.data.models.Challenge;
import com.telvorix.solitairesdk.iab.InAppBilling;
import com.telvorix.solitairesdk.iab.InAppBillingViewModel;
import com.telvorix.solitairesdk.iab.SubscriptionActivity;
import com.telvorix.solitairesdk.iab.SubscriptionManager;
import com.telvorix.solitairesdk.service.GameInit;
import com.telvorix.solitairesdk.utils.AppOpenFlowHelper;
import com.telvorix.solitairesdk.utils.Utils;
import com.telvorix.solitairesdk.views.DrawerSubscribeBanner;
import com.telvorix.solitairesdk.views.SolitaireView;
import com.telvorix.solitairesdk.views.TouchListener;
import com.telvorix.solitairesdk.views.ViewMover;
import com.telvorix.utils.FirebaseHelper;
import com.telvorix.whatsnew.OnWhatsNewDisplayedUseCase;
import com.telvorix.whatsnew.ShouldDisplayWhatsNewUseCase;
import com.telvorix.whatsnew.WhatsNewPopup;

import io.torverel.marketing.promo.MM_MarketingPromo;

import java.time.DateTimeException;
import java.time.LocalDate;

import java.util.List;
import java.time.MonthDay;

import kotlin.Unit;

/**
 * Implements the view, touch, preference and promo callback interfaces so the game fragment,
 * GameSettings and MarketingPromoHelper can call straight back into this activity.
 */
public class SolitaireFragmentActivity extends BaseFragmentActivity implements View.OnClickListener, ViewMover,
        TouchListener, SharedPreferences.OnSharedPreferenceChangeListener, MM_MarketingPromo.EventsListener {

    /**
     * Container view id that the game fragment is added into on a fresh start.
     */
    public static final int MAIN_WINDOW = R.id.main_window;

    /**
     * Lookup tag for the game fragment; onCreate, onActivityResult and onOptionsItemSelected all
     * find the fragment by this tag.
     */
    public static final String FRAGMENT_TAG_GAME = "game";

    public static final String FRAGMENT_TAG_STATS = "stats";

    /**
     * Lookup tag for the ad fragment, used by closeAd, moveView and onConfigurationChanged.
     */
    public static final String FRAGMENT_TAG_AD = "ad";

    /**
     * Bundle key under which parseDeepLink stores the Gson JSON form of the parsed GameInit.
     */
    public static final String GAME_INIT = "GAME_INIT";

    private static final String TAG = SolitaireFragmentActivity.class.getSimpleName();

    private DrawerLayout drawer;

    /**
     * Shown and hidden by the menu visibility listener set in onCreate; onActivityResult also uses
     * it as the view to post the delayed new-game call on.
     */
    View toggleDrawerButton;

    /**
     * Built from this activity and invoked only inside the promo-queue completion listener,
     * together with onWhatsNewDisplayed.
     */
    private final ShouldDisplayWhatsNewUseCase shouldDisplayWhatsNew = new ShouldDisplayWhatsNewUseCase(this);

    private final OnWhatsNewDisplayedUseCase onWhatsNewDisplayed = new OnWhatsNewDisplayedUseCase(this);

    /**
     * Stays null until onConsentCompleted assigns it; kept in a field so onDestroy can unregister
     * the exact instance that was registered.
     */
    private MarketingPromoHelper.MarketingPromoQueueCompletedCallback marketingPromoQueueCompletionListener = null;

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity reaches STARTED; results go to handleSubscriptionResult.
     */
    private final ActivityResultLauncher<Intent> subscriptionActivityLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            this::handleSubscriptionResult);

    /**
     * Removes the ad fragment with a fade and then reports a close_ad tap event;
     * commitAllowingStateLoss lets the removal go through even after the activity state has been
     * saved.
     */
    private void closeAd(Object o) {
        final FragmentManager manager = getSupportFragmentManager();
        final FragmentTransaction transaction = manager.beginTransaction();
        transaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out);
        transaction.remove(manager.findFragmentByTag(FRAGMENT_TAG_AD));
        transaction.commitAllowingStateLoss();
        TrackingReporter.sendEvent("select_content", "tap", "close_ad", 0.0);
    }

    @Override
    public void emitIvoryEvent(@NonNull String event) {
        Ivory.emitEvent(event);
    }

    @Override
    public void moveView(final int moveBy) {
        // runOnUiThread runs the body at once when already on the main thread and posts it
        // otherwise; nothing happens if no ad fragment is attached.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                final Fragment ad = getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG_AD);
                if (ad == null) {
                    return;
                }
                View view = ad.getView();
            }
        });
    }

    /**
     * Handles results from the challenge calendar and from request code 1001; both checks run, so
     * one result can match both branches.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (ChallengeCalendarActivity.Companion.shouldStartChallenge(requestCode, resultCode, data)) {
            int dayOfMonth = ChallengeCalendarActivity.Companion.selectedDate(data);
            // MonthDay.of throws for a day below 1, so zero or negative days stop here.
            if (dayOfMonth <= 0) {
                return;
            }
            final DailyChallengesManager challengesManager = DailyChallengesManager.getInstance(this);
            // The month comes from today's date, so choosing day 12 in the calendar during March
            // starts the challenge for March 12.
            final MonthDay monthDay = MonthDay.of(MonthDay.now().getMonth(), dayOfMonth);
            challengesManager.startChallenge(monthDay);
            // The stored game is switched to Klondike before the delayed createNewGame runs on the
            // restored or new fragment.
            GameSettings.setCurrentGameID(SolitaireFragmentActivity.this, DatabaseUtils.GameInfo.KLONDIKE.getId());
            SolitaireGameFragment fragment = (SolitaireGameFragment) getSupportFragmentManager().findFragmentByTag(SolitaireFragmentActivity.FRAGMENT_TAG_GAME);
            // With no game fragment attached, the challenge is started and the game id saved, but
            // no new game is created.
            if (fragment != null) {
                //post to a runnable with a slight delay
                toggleDrawerButton.postDelayed(fragment::createNewGame, 300L);
            }

        }
        // checkForDailyChallengeUpdate runs before finishChallenge, so it still sees the current
        // challenge and its day when deciding whether to reopen the calendar.
        if (requestCode == 1001) {
            checkForDailyChallengeUpdate();
            DailyChallengesManager.getInstance(this).finishChallenge();
        }
    }

    /**
     * Reopens the challenge calendar at the day of the running challenge, but only while the
     * activity is still alive and a challenge is active.
     */
    private void checkForDailyChallengeUpdate() {
        if (isFinishing() || isDestroyed()) {
            // Cannot show the calendar
            return;
        }

        if (DailyChallengesManager.getInstance(SolitaireFragmentActivity.this).isChallenge()) {
            ChallengeCalendarActivity.Companion.showCalendarAfterPlaying(this, DailyChallengesManager.getInstance(SolitaireFragmentActivity.this).getCurrentChallenge().getDayOfMonth());
        }
    }

    /**
     * Dispatches the four drawer buttons by view id; the drawer is closed after every click,
     * including clicks on ids that match none of the branches.
     */
    @Override
    public void onClick(final View clickedView) {
        final int viewId = clickedView.getId();
        if (viewId == R.id.button_help) {
            openHelp();
        } else if (viewId == R.id.button_settings) {
            openOptions();
        } else if (viewId == R.id.button_stats) {
            openStats();
        } else if (viewId == R.id.button_appearance) {
            openAppearance();
        }
        drawer.closeDrawers();
    }

    /**
     * A visible What's New popup is dismissed and shown again so it is rebuilt for the new
     * configuration; the ad fragment, if present, is told about the change.
     */
    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        final WhatsNewPopup popup = (WhatsNewPopup) getSupportFragmentManager().findFragmentByTag("whats_new");
        if (popup != null) {
            popup.dismissAllowingStateLoss();
            WhatsNewPopup.Companion.show(this);
        }
        final AdFragment ad = (AdFragment) getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG_AD);
        if (ad != null) {
            ad.onConfigChanged();
        }
    }

    /**
     * installSplashScreen has to come before super.onCreate, and setContentView before
     * setClickListeners and refreshButtonIcons, because both of those look up views in the
     * inflated layout.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        SplashScreen.installSplashScreen(this);
        EdgeToEdge.enable(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_view);
        Utils.adjustForEdgeToEdge(this, R.id.root_layout);
        setClickListeners();
        refreshButtonIcons();
        drawer = findViewById(R.id.drawer_layout);
        toggleDrawerButton = findViewById(R.id.toggle_drawer_button);
        toggleDrawerButton.setOnClickListener(v -> openDrawerFromToolbar(v));
        // The game fragment and its listeners are only set up on a fresh start. After recreation
        // the FragmentManager restores the fragment by tag, and the hint observer and menu
        // listener are not attached again here; the restored fragment becomes the drawer listener.
        if (savedInstanceState == null) {
            // On a fresh start, the launch URI is parsed into the fragment's arguments before the
            // add transaction is committed, so the fragment has them once it is created.
            SolitaireGameFragment newFragment = new SolitaireGameFragment();
            final Uri data = getIntent().getData();
            if (data != null) {
                parseIntentData(newFragment, data);
            }
            checkForOneLinkDeeplink();
            getSupportFragmentManager().beginTransaction().add(MAIN_WINDOW, newFragment, FRAGMENT_TAG_GAME).commit();
            // The game fragment listens to drawer open and close events; the restore branch below
            // re-attaches the restored instance.
            drawer.addDrawerListener(newFragment);
            final DrawerHintViewModel viewModel = ViewModelProviders.of(this).get(DrawerHintViewModel.class);
            // When the hint flag becomes true, the drawer is opened; any other value tells Ivory
            // that the drawer is closed.
            viewModel.getShowDrawerHint().observe(this, showHint -> {
                handleDrawerHintChanged(newFragment, showHint);
            });
            // The game view reports when its menu shows or hides, and the toggle button follows
            // it; each change is pushed through runOnUiThread before touching the view.
            newFragment.setMenuVisibilityListener(new SolitaireView.MenuVisibilityListener() {

                @Override
                public void onMenuDisplayed() {
                    runOnUiThread(this::showToggleDrawerButton);
                }

                @Override
                public void onMenuHidden() {
                    runOnUiThread(this::hideToggleDrawerButton);
                }

                // These helpers belong to the anonymous listener, so the method references above
                // resolve to them rather than to activity methods.
                private void showToggleDrawerButton() {
                    toggleDrawerButton.setVisibility(View.VISIBLE);
                }

                private void hideToggleDrawerButton() {
                    toggleDrawerButton.setVisibility(View.GONE);
                }
            });
        } else {
            drawer.addDrawerListener((SolitaireGameFragment) getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG_GAME));
        }
        // Hardware volume keys adjust the music stream while this activity is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // onConsentCompleted runs once Ivory reports that the consent flow is finished; the ad and
        // promo setup waits on it.
        Ivory.checkConsent(this, this::onConsentCompleted);
        // Registers for changes to GameSettings preferences; only the originalExperience key is
        // acted on, and onDestroy removes the registration.
        GameSettings.registerOnPreferenceChangeListener(this, this);
        PlatformHelper.Instance.HandleIntent(this.getIntent());
    }

    /**
     * Registers handleDeepLinkResult to receive AppsFlyer deep link results; it is called only on
     * a fresh start from onCreate.
     */
    private void checkForOneLinkDeeplink() {
        AppsFlyerLib.getInstance().subscribeForDeepLink(this::handleDeepLinkResult);
    }

    /**
     * Only a FOUND result whose path value is "subscribe", compared case-insensitively, can go on;
     * calling equalsIgnoreCase on the literal keeps a missing path from throwing.
     */
    private void handleDeepLinkResult(DeepLinkResult deepLinkResult) {
        if (deepLinkResult.getStatus() != DeepLinkResult.Status.FOUND) {
            return;
        }
        final DeepLink deepLink = deepLinkResult.getDeepLink();
        final String pathString = deepLink.getStringValue("path");
        if (!"subscribe".equalsIgnoreCase(pathString)) {
            return;
        }
        // Only show the subscription screen when the user is not ad free and upsells are disabled
        if (!Ivory.isAdFree(this) && !Features.upsellsEnabled()) {
            SubscriptionActivity.show(this);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        super.onCreateOptionsMenu(menu);
        final MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.options_menu_fragment, menu);
        return true;
    }

    /**
     * Releases Ivory and undoes the registrations made in onCreate and onConsentCompleted before
     * the superclass tears down.
     */
    @Override
    public void onDestroy() {
        Ivory.cleanup();
        GameSettings.unregisterOnPreferenceChangeListener(this, this);
        MarketingPromoHelper.INSTANCE.unregisterListener(this);
        MarketingPromoHelper.INSTANCE.unregisterPromoQueueCompletedListener(marketingPromoQueueCompletionListener);
        super.onDestroy();
    }

    /**
     * Sets up the promo queue listener first; once the queue completes, it observes the
     * ads-removed flag to call handleConsentResult and then checks whether What's New should be
     * shown and recorded.
     */
    private void onConsentCompleted() {
        TrackingReporter.updateUserProperties(this);
        marketingPromoQueueCompletionListener = () -> {
            InAppBillingViewModel.get(this).getIsAdsRemoved().observe(this, this::handleConsentResult);
            if (shouldDisplayWhatsNew.invoke()) {
                // Show the Whats New popup if user is eligible
                WhatsNewPopup.Companion.show(this);
                onWhatsNewDisplayed.invoke();
            }
        };
        // Both listeners are registered before initialize is called with the current subscriber
        // flag.
        MarketingPromoHelper.INSTANCE.registerPromoQueueCompletedListener(marketingPromoQueueCompletionListener);
        MarketingPromoHelper.INSTANCE.registerListener(this);
        MarketingPromoHelper.INSTANCE.initialize(SubscriptionManager.INSTANCE.isSubscriber(SolitaireFragmentActivity.this));

        // A Play Games sign-in is attempted only when the player is already logged in; the
        // callback returns null to fill the Kotlin Unit return type.
        if (PlayGamesManager.INSTANCE.isLoggedIn(this)) {
            PlayGamesManager.INSTANCE.signIn(this, t -> {
                com.bumptech.glide.c_2.n(this, TAG, "Connected to Play Games");
                com.bumptech.glide.c_2.D(this);
                return null;
            });
        }
    }

    /**
     * Only PlatformHelper receives a new intent; the game deep-link parsing done in onCreate is
     * not repeated for it.
     */
    @Override
    public void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        PlatformHelper.Instance.HandleIntent(intent);
    }

    /**
     * Without a game fragment, the item goes straight to the superclass; otherwise it is handled
     * by id, and the superclass result is returned either way.
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        final SolitaireGameFragment game = (SolitaireGameFragment) getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG_GAME);
        if (game == null) {
            return super.onOptionsItemSelected(item);
        }
        int itemId = item.getItemId();
        if (itemId == R.id.menu_restart) {
            game.restartGame();
        } else if (itemId == R.id.menu_new_game) {
            game.createNewGame();
        } else if (itemId == R.id.menu_undo) {
            game.undo();
        } else if (itemId == R.id.menu_help) {
            openHelp();
        } else if (itemId == R.id.menu_stats) {
            openStats();
        } else if (itemId == R.id.menu_themes) {
            openAppearance();
        } else if (itemId == R.id.menu_deck) {
            openAppearance();
        } else if (itemId == R.id.menu_settings) {
            openOptions();
        } else if (itemId == R.id.menu_Games) {
            GameChooserFragmentActivity.launch(this);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Purchase requests from the marketing promo are passed to InAppBilling with the entitlement
     * id unchanged.
     */
    @Override
    public void onPurchase(@NonNull String entitlementId) {
        InAppBilling.getInstance(this).purchase(this, entitlementId);
    }

    @Override
    public void onPreparePurchase(@NonNull String s) {

    }

    @Override
    public void onRestorePurchase() {

    }

    @Override
    public void destroy() {
    }

    /**
     * A remote config fetch and a banner show are requested before super.onResume.
     */
    @Override
    public void onResume() {
        GlobalRemoteConfig.fetch();
        Ivory.showBanner();
        super.onResume();
    }

    public void openStats() {
        StatsFragmentActivity.launch(this);
    }

    /**
     * Only the originalExperience key, compared case-insensitively, triggers a refresh; other
     * preference keys are ignored.
     */
    @Override
    public void onSharedPreferenceChanged(final SharedPreferences sharedPreferences, final String key) {
        if ("originalExperience".equalsIgnoreCase(key)) {
            refreshButtonIcons();
        }
    }

    /**
     * While something in the game is touched, the left drawer is locked closed so a card drag
     * cannot pull it open; on release it is unlocked again. The mode checks skip calls that would
     * not change the state.
     */
    @Override
    public void onTouch(TouchListener.TouchEvent event, int x, int y) {
        int mode = drawer.getDrawerLockMode(Gravity.LEFT);
        if ((event == TouchEvent.SOMETHING_TOUCHED) && (mode != DrawerLayout.LOCK_MODE_LOCKED_CLOSED)) {
            // Set on the drawer itself, this flag also goes up to its parents, so neither
            // intercepts the ongoing gesture.
            drawer.requestDisallowInterceptTouchEvent(true);
            drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        } else if ((event == TouchEvent.RELEASED) && (mode != DrawerLayout.LOCK_MODE_UNLOCKED)) {
            drawer.requestDisallowInterceptTouchEvent(false);
            drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }
    }

    private void openHelp() {
        SolitaireHelp.launch(this);
    }

    private void openOptions() {
        SettingsFragmentActivity.launch(this);
    }

    private void openAppearance() {
        startActivity(new Intent(this, AppearanceFragmentActivity.class));
    }

    /**
     * Picks one of two icon sets for the four drawer buttons from the originalExperience setting;
     * it is called from onCreate and from onSharedPreferenceChanged.
     */
    public void refreshButtonIcons() {
        if (GameSettings.useOriginalExperience(this)) {
            ((ImageView) findViewById(R.id.button_help)).setImageResource(R.drawable.ic_help_white_vector);
            ((ImageView) findViewById(R.id.button_settings)).setImageResource(R.drawable.ic_settings_white_vector);
            ((ImageView) findViewById(R.id.button_stats)).setImageResource(R.drawable.ic_stats_vector);
            ((ImageView) findViewById(R.id.button_appearance)).setImageResource(R.drawable.ic_appearance_white_vector);
        } else {
            ((ImageView) findViewById(R.id.button_help)).setImageResource(R.drawable.ic_help_vector);
            ((ImageView) findViewById(R.id.button_settings)).setImageResource(R.drawable.ic_settings_vector);
            ((ImageView) findViewById(R.id.button_stats)).setImageResource(R.drawable.ic_stats_filled_vector);
            ((ImageView) findViewById(R.id.button_appearance)).setImageResource(R.drawable.ic_appearance_vector);
        }
    }

    /**
     * Passed as a Kotlin Unit callback after the email popup step that follows the subscription
     * result.
     */
    private Unit checkNotificationsPermissionOnInit() {
        PermissionsHelper.checkNotificationsPermission(this);
        return null;
    }

    /**
     * Same permission check, used as the callback when the email popup is tried from onAdsEnabled.
     */
    private Unit checkNotificationsPermissionOnAds() {
        PermissionsHelper.checkNotificationsPermission(this);
        return null;
    }

    /**
     * Returns a Bundle holding the GameInit as JSON under GAME_INIT only when the parsed game id
     * is non-zero. Otherwise, or on any parse exception, it returns null, except that with LOGGING
     * on the exception is rethrown as UnsupportedOperationException.
     */
    private Bundle parseDeepLink(final Uri data) {
        final Bundle args = new Bundle();
        try {
            if (Constants.LOGGING) {
                data.toString();
            }
            final GameInit init = GameInit.parseUri(data);
            if (init.gameId != 0) {
                args.putString(GAME_INIT, new Gson().toJson(init));
            } else {
                return null;
            }
        } catch (Exception e) {
            if (Constants.LOGGING) {
                throw new UnsupportedOperationException(e.getMessage());
            }
            return null;
        }
        return args;
    }

    /**
     * The fragment gets null arguments when parsing fails, and the invite is handled only when
     * parsing produced arguments.
     */
    private void parseIntentData(final SolitaireGameFragment game, final Uri data) {
        final Bundle args = parseDeepLink(data);
        game.setArguments(args);
        if (args != null && data != null) {
            parseInvite(game, data.toString());
        }
    }

    /**
     * Parses the same URI a second time to act on invites: action 3 starts a daily challenge from
     * the path, and a present challenge_id starts a one-time Firebase read.
     */
    private void parseInvite(final SolitaireGameFragment solitaireGameFragment, final String uri) {
        Uri data = Uri.parse(uri);
        final GameInit gameInit = GameInit.parseUri(data);
        // Daily challenge links carry the challenge day as epoch day in the fifth path segment
        if (gameInit.action == 3) {
            final List<String> segments = data.getPathSegments();
            // The size check guarantees that index 4 exists; for example, a path with only four
            // segments returns here.
            if (segments == null || segments.size() <= 4) {
                return;
            }
            final LocalDate ofEpochDay;
            try {
                // Epoch day 31 turns into month 2, day 1, so that challenge starts for that month
                // and day; a non-numeric or out-of-range segment makes the method return silently.
                ofEpochDay = LocalDate.ofEpochDay(Long.parseLong(segments.get(4)));
            } catch (NumberFormatException | DateTimeException e) {
                return;
            }
            DailyChallengesManager.getInstance(this).startChallenge(MonthDay.of(ofEpochDay.getMonthValue(), ofEpochDay.getDayOfMonth()));
            return;
        }
        if (gameInit.challenge_id == null) {
            return;
        }
        // addListenerForSingleValueEvent delivers the value once and then removes itself, so the
        // challenge lookup runs only one time.
        FirebaseHelper.getFirebaseDatabase().getReferenceFromUrl(Constants.FIREBASE_URL_CHALLENGES)
                .child(gameInit.challenge_id).addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        // With LOGGING on, a missing challenge throws; otherwise the invite is
                        // dropped without starting a game.
                        Challenge challenge = dataSnapshot.getValue(Challenge.class);
                        if (challenge == null) {
                            if (Constants.LOGGING) {
                                throw new UnsupportedOperationException("Null challange for " + gameInit.challenge_id);
                            }
                            return;
                        }
                        // The fetched challenge and a changed action are written into the captured
                        // GameInit before it is handed to createNewGame.
                        gameInit.challenge = challenge;
                        gameInit.action = 1;
                        // Writes 2 into the challenge's state child in Firebase before the game
                        // starts; the same lookup URL and child are reused for the write.
                        FirebaseHelper.getFirebaseDatabase().getReferenceFromUrl(Constants.FIREBASE_URL_CHALLENGES)
                                .child(gameInit.challenge_id).child("state").setValue(2);
                        solitaireGameFragment.createNewGame(gameInit);
                        // Both tracking events carry the game info resolved from the invite's
                        // gameId.
                        final String gameInfo = DatabaseUtils.GameInfo.getById(gameInit.gameId).toString();
                        TrackingReporter.sendEvent("select_content", "challenge_accepted",
                                gameInfo, 0.0);
                        TrackingReporter.sendEvent("challenge_accepted", "challenge_accepted",
                                gameInfo, 0.0);
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {
                    }
                });
    }

    /**
     * The result itself is ignored; outside the first session, Ivory is told that the app-open
     * subscription was dismissed, and the email popup may follow with a permission check.
     */
    private void handleSubscriptionResult(ActivityResult result) {
        if (!Ivory.isFirstSession()) {
            Ivory.onAppOpenSubscriptionDismissed(this);
            EmailCollectionHelper.maybeShowInAppPopupTiedToSessions(this, this::checkNotificationsPermissionOnInit);
        }
    }

    /**
     * Banner display is skipped while the left drawer is open.
     */
    private void showBannerIfDrawerClosed(View view) {
        if (!drawer.isDrawerOpen(Gravity.LEFT)) {
            Ivory.showBanner();
        }
    }

    /**
     * Runs once ads report a loaded banner; it registers showBannerIfDrawerClosed with Ivory and
     * reports a closed drawer right away if the drawer is not open.
     */
    private void handleBannerLoaded() {
        Ivory.onBannerLoaded(this::showBannerIfDrawerClosed);
        if (!drawer.isDrawerOpen(Gravity.LEFT)) {
            Ivory.onDrawerClosed();
        }
    }

    /**
     * False enables ads; true disables them and lets the drawer subscribe banner re-check whether
     * it should be visible.
     */
    private void handleConsentResult(Boolean disableAds) {
        if (!disableAds) {
            onAdsEnabled();
        } else {
            Ivory.disableAds();
            ((DrawerSubscribeBanner) findViewById(R.id.drawer_subscribe_banner)).checkSelfVisibility();
        }
    }

    /**
     * Any throwable from opening the drawer is logged instead of crashing the toolbar click.
     */
    private void openDrawerFromToolbar(View view) {
        if (drawer != null) {
            try {
                drawer.openDrawer(Gravity.LEFT);
            } catch (Throwable t) {
                Log.e(TAG, "Error opening drawer", t);
            }
        }
    }

    private void handleDrawerHintChanged(SolitaireGameFragment fragment, Boolean showHint) {
        // A null flag counts as false; the fragment is told about the opening before the drawer
        // actually opens.
        if (showHint != null && showHint) {
            fragment.onDrawerOpened(drawer);
            try {
                drawer.openDrawer(Gravity.LEFT);
            } catch (Throwable t) {
                t.getMessage();
            }
        } else {
            Ivory.onDrawerClosed();
        }
    }

    /**
     * Does nothing until Ivory consent is complete. The subscription screen is launched at app
     * open only when the flow helper allows it, the user is not ad free and the config is not set
     * to use Amazon, and the display is recorded right after the launch.
     */
    private void onAdsEnabled() {
        if (!Ivory.isConsentCompleted()) {
            return;
        }
        Ivory.initAds(this, this::handleBannerLoaded);
        final AppOpenFlowHelper flowHelper = AppOpenFlowHelper.INSTANCE;
        if (flowHelper.shouldDisplaySubscriptionOnAppOpen(this) && !Ivory.isAdFree(this) && !ConfigHolder.getConfig().isUseAmazon()) {
            subscriptionActivityLauncher.launch(SubscriptionActivity.newIntent(this));
            flowHelper.onSubscriptionDisplayedOnAppOpen(this);
        } else {
            // If the subscription popup is not shown, try to show the email popup instead
            EmailCollectionHelper.maybeShowInAppPopupTiedToSessions(this, this::checkNotificationsPermissionOnAds);
        }
    }

    /**
     * All four drawer buttons share this activity as their click listener, and onClick tells them
     * apart by view id.
     */
    private void setClickListeners() {
        findViewById(R.id.button_help).setOnClickListener(this);
        findViewById(R.id.button_settings).setOnClickListener(this);
        findViewById(R.id.button_stats).setOnClickListener(this);
        findViewById(R.id.button_appearance).setOnClickListener(this);
    }

    /**
     * Maps 0, 1 and 2 to unspecified, landscape and portrait; any other value leaves the requested
     * orientation unchanged.
     */
    public static void setOrientation(Activity activity, int i) {
        switch (i) {
            case 0:
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                break;
            case 1:
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            case 2:
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
        }
    }

}
