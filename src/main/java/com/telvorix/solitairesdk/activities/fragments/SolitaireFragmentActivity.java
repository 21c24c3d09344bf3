/*
 * Hosts the solitaire board. On first creation it adds the game fragment under a tag and makes it
 * the drawer listener, then layers an ad fragment and a stats fragment into the same container,
 * finding each again by its tag. Drawer buttons and menu items either start separate screens
 * (help, settings, appearance, game chooser) or forward to the game fragment (restart, new game,
 * undo). Opening stats pauses the game, and onDetached resumes it once few enough fragments
 * remain. Touch events from the board lock the drawer closed while something is touched and unlock
 * it on release.
 */
package com.telvorix.solitairesdk.activities.fragments;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.drawerlayout.widget.DrawerLayout;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import com.telvorix.solitairesdk.CrashReporter;
import com.telvorix.solitairesdk.R;
import com.telvorix.solitairesdk.TrackingReporter;
import com.telvorix.solitairesdk.activities.BackgroundChooser;
import com.telvorix.solitairesdk.activities.ConfigHolder;
import com.telvorix.solitairesdk.activities.GameSettings;
import com.telvorix.solitairesdk.activities.SolitaireGameChooserTab;
import com.telvorix.solitairesdk.activities.SolitaireHelp;
import com.telvorix.solitairesdk.utils.TestGroup;
import com.telvorix.solitairesdk.views.BaseSolitaireTouchHandler;
import com.telvorix.solitairesdk.views.ViewMover;
import com.telvorix.solitairesdk.views.fragments.DrawerGameListView;
import com.tjeannin.apprate.AppRate;

import java.util.List;

public class SolitaireFragmentActivity extends BaseFragmentActivity implements View.OnClickListener,
        ViewMover, BaseSolitaireTouchHandler.TouchListener {

    /**
     * Tags under which fragments are added and later looked up; the fragment manager restores
     * fragments under these tags after recreation, so lookups by tag still work then.
     */
    public static final String FRAGMENT_TAG_AD = "ad";
    public static final String FRAGMENT_TAG_GAME = "game";
    public static final String FRAGMENT_TAG_STATS = "stats";
    /**
     * Identifier handed to the drawer game list's database loader on every resume; it must not
     * clash with other loaders in this activity's loader manager.
     */
    private static final int LOADER_ID = 1;
    /**
     * Container that all three fragments are added into, so the ad and stats fragments are laid
     * over the game fragment.
     */
    private static final int MAIN_WINDOW = R.id.main_window;
    private DrawerLayout drawer;


    @Override
    protected void  onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.main_fragment_layout);

        // All four buttons go through onClick, which closes the drawer after handling them.
        findViewById(R.id.btnmainInstructions).setOnClickListener(this);
        findViewById(R.id.btnmainoptions).setOnClickListener(this);
        findViewById(R.id.btnmainstatistics).setOnClickListener(this);
        findViewById(R.id.btnmainAppearance).setOnClickListener(this);

        drawer =  (DrawerLayout) findViewById(R.id.drawer_layout);

        // Only on first creation: after recreation the fragment manager restores the game fragment
        // under its tag, so adding it again would stack a second one. The hint is shown only on
        // this path; after recreation the restored game fragment is set as drawer listener.
        if(savedInstanceState == null) {
            SolitaireGameFragment gameFragment = new SolitaireGameFragment();
            getSupportFragmentManager().beginTransaction().add(MAIN_WINDOW, gameFragment, FRAGMENT_TAG_GAME).commit();
            drawer.setDrawerListener(gameFragment);
            showDrawerHint(drawer);
        } else {
            drawer.setDrawerListener((SolitaireGameFragment) getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG_GAME));
        }

        // The stored test group decides whether the rating prompt is set up at all.
        TestGroup.GroupName testGroup = GameSettings.getTestGroup(this);
        initializeAppRating(testGroup);

        setVolumeControlStream(AudioManager.STREAM_MUSIC);
    }

    /**
     * Only the RATE_US and BETA_TESTER groups get a rating prompt: at least 2 days and 10
     * launches, not after a crash, with the like-the-app flow. Each dialog callback sends an
     * "Info"/"dialog" tracking event with its own label. The listener is attached before init() is
     * called.
     */
    private void initializeAppRating(TestGroup.GroupName testGroup) {
        if(testGroup.equals(TestGroup.GroupName.RATE_US) ||
                testGroup.equals(TestGroup.GroupName.BETA_TESTER)) {
            AppRate appRate = new AppRate(this)
                    .setMinDaysUntilPrompt(2)
                    .setMinLaunchesUntilPrompt(10)
                    .setShowIfAppHasCrashed(false)
                    .showDoYouLikeTheAppFlow("support@cardgames.example");
            appRate.setAppRaterEventListener(new AppRate.AppRaterEventListener() {
                @Override
                public void onAppRaterDialogShown() {
                    TrackingReporter.sendEvent(SolitaireFragmentActivity.this, "Info", "dialog", "apprater_dialog", 0L);
                }

                @Override
                public void onAppRaterFeedbackDialogShown() {
                    TrackingReporter.sendEvent(SolitaireFragmentActivity.this, "Info", "dialog", "apprater_dialog_feedback", 0L);
                }

                @Override
                public void onAppRaterFlowDialogsShown() {
                    TrackingReporter.sendEvent(SolitaireFragmentActivity.this, "Info", "dialog", "apprater_dialog_flow", 0L);
                }

                @Override
                public void onAppRaterMarketLaunched() {
                    TrackingReporter.sendEvent(SolitaireFragmentActivity.this, "Info", "dialog", "apprater_market", 0L);
                }

                @Override
                public void onAppRaterFeedBackPromptShown() {
                    TrackingReporter.sendEvent(SolitaireFragmentActivity.this, "Info", "dialog", "apprater_feedback", 0L);
                }
            });
            appRate.init();
        }
    }

    /**
     * Opens the drawer as a hint on first creation, at most three times. With stored counts 0, 1
     * and 2, the drawer opens and 1, 2 and 3 are stored. At count 3 the hint flag is cleared
     * instead and the drawer stays closed. From then on the flag check skips the method entirely.
     */
    private void showDrawerHint(DrawerLayout drawer) {
        boolean showDrawerHint = GameSettings.getShowDrawerHint(this);
        if (showDrawerHint) {
            int drawerHintCount = GameSettings.getShowDrawerHintCount(this);
            if(drawerHintCount >= 3) {
                GameSettings.setShowDrawerHint(this, false);
            } else {
                GameSettings.setShowDrawerHintCount(this, drawerHintCount + 1);
                drawer.openDrawer(Gravity.LEFT);
            }
        }
    }

    @Override
    protected void onResume() {
        // The stored orientation setting is 0 for unspecified, 1 for landscape and 2 for portrait.
        // Any other value leaves the requested orientation as it is.
        int orientation = GameSettings.getOrientation(this);
        switch (orientation) {
            case 0:
                setRequestedOrientation(
                        ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

                break;
            case 1:
                setRequestedOrientation(
                        ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            case 2:
                setRequestedOrientation(
                        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
        }
        super.onResume();
        // The ad fragment is added only when none is found under its tag, so resuming does not
        // stack another one. commitAllowingStateLoss does not throw if state was already saved,
        // but the add can then be lost on recreation.
        if (ConfigHolder.getConfig().isUseAds()) {
            Fragment adFragment = getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG_AD);
            if (adFragment == null) {
                getSupportFragmentManager().beginTransaction().add(MAIN_WINDOW, new AdFragment(), FRAGMENT_TAG_AD).commitAllowingStateLoss();
            }
        }

        // The drawer's game list starts its database loader on every resume, always with the same
        // loader id.
        DrawerGameListView gameListView = (DrawerGameListView) findViewById(R.id.left_drawer);
        gameListView.initDatabaseLoader(getSupportLoaderManager(), LOADER_ID);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Handles the drawer buttons and the ad's close button, passing the close button's tag on. It
     * closes the drawer afterwards for every id, including ids that match no branch.
     */
    @Override
    public void onClick(View v) {
        int vID = v.getId();
        if (vID == R.id.btnmainInstructions) {
            openHelp();
        } else if (vID == R.id.btnmainoptions) {
            openOptions();
        } else if (vID == R.id.btnmainstatistics) {
            openStats();
        } else if (vID == R.id.btnCloseAd) {
            closeAd(v.getTag());
        } else if(vID == R.id.btnmainAppearance) {
            openAppearance();
        }
        drawer.closeDrawers();
    }

    private void openAppearance() {
        Intent appearanceIntent = new Intent(this, BackgroundChooser.class);
        startActivity(appearanceIntent);
    }

    /**
     * Removes the ad fragment by its tag, with a fade on API 16 and later, and records an ad_close
     * tracking event for the ad domain.
     */
    private void closeAd(Object tag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            ft.setCustomAnimations(android.R.anim.fade_in,
                    android.R.anim.fade_out);
        }
        ft.remove(fragmentManager.findFragmentByTag(FRAGMENT_TAG_AD));
        ft.commit();

        TrackingReporter.sendEvent(this, "Ads", "ad_close", CrashReporter.adDomain, 0L);
    }

    /**
     * Toggles the stats screen. If none is found, it is added over the game with slide animations,
     * put on the back stack and the game is paused. If one exists, popping the back stack removes
     * it. The transaction is committed in both cases; in the pop case it is empty.
     */
    public void openStats() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Fragment fragment = fragmentManager.findFragmentByTag(FRAGMENT_TAG_STATS);
        if (fragment == null) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                fragmentTransaction.setCustomAnimations(R.anim.fragment_enter,
                        R.anim.fragment_exit,
                        R.anim.fragment_pop_enter,
                        R.anim.fragment_pop_exit);
            }
            fragmentTransaction
                    .add(MAIN_WINDOW, new StatsFragment(), FRAGMENT_TAG_STATS)
                    .addToBackStack(null);
            // The game is paused here; it is resumed only through onDetached when a fragment goes
            // away.
            pauseGame();
        } else {
            fragmentManager.popBackStack();
        }

        fragmentTransaction.commit();
    }

    private void openOptions() {
        Intent optionsIntent = new Intent(this, GameSettings.class);
        startActivity(optionsIntent);
    }


    private void openHelp() {
        Intent helpIntent = new Intent(this, SolitaireHelp.class);
        startActivity(helpIntent);
    }

    /**
     * Moves the ad frame horizontally to a left margin of distance and animates it there over 300
     * ms.
     */
    @Override
    public void moveView(int distance) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG_AD);
        if (fragment != null) {
            final View v = fragment.getView();
            if (v != null) {

                final View adV = v.findViewById(R.id.adFrame);
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) adV.getLayoutParams();


                // The animation starts at the old spot relative to the new one. For example, with
                // getLeft() at 0 and distance 100, the view starts at -100 from its new 100-px
                // margin, which is its old place, and slides to 0.
                TranslateAnimation ta = new TranslateAnimation(adV.getLeft() - distance, 0, 0, 0);
                ta.setDuration(300);
                // No fill-after is needed, because the changed margin keeps the view in its final
                // place once the animation ends.
                ta.setFillAfter(false);

                adV.startAnimation(ta);
                lp.leftMargin = distance;
                // The new margin takes effect only through a fresh layout pass, which both calls
                // request.
                adV.forceLayout();
                adV.requestLayout();
            }
        }
    }

    @Override
    public void destroy() {

    }

    @Override
    public void onTouch(BaseSolitaireTouchHandler.TouchListener.TouchEvent evt, int eventX, int eventY) {
        // The current lock mode is compared first, so the drawer mode is set only when it actually
        // changes. Event types other than touched and released leave it alone.
        int drawerLockMode = drawer.getDrawerLockMode(Gravity.LEFT);
        if (evt == BaseSolitaireTouchHandler.TouchListener.TouchEvent.SOMETHING_TOUCHED && drawerLockMode != DrawerLayout.LOCK_MODE_LOCKED_CLOSED) {
            drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        } else if(evt == BaseSolitaireTouchHandler.TouchListener.TouchEvent.RELEASED && drawerLockMode != DrawerLayout.LOCK_MODE_UNLOCKED) {
            drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.optionmenu, menu);
        return true;
    }

    /**
     * Without a game fragment, every item falls straight through to the default handling.
     * Background and cards both open the same appearance chooser. super's result is returned even
     * when an item was handled here.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        SolitaireGameFragment gameFragment =
                (SolitaireGameFragment) getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG_GAME);

        if (gameFragment == null) {
            return super.onOptionsItemSelected(item);
        }

        int itemId = item.getItemId();
        if (itemId == R.id.optRestart) {
            gameFragment.restartGame();
        } else if (itemId == R.id.optnewgame) {
            gameFragment.createNewGame();
        } else if (itemId == R.id.optundo) {
            gameFragment.undo();
        } else if (itemId == R.id.opthelp) {
            openHelp();
        } else if (itemId == R.id.optStats) {
            openStats();
        } else if (itemId == R.id.optBackground) {
            openAppearance();
        } else if (itemId == R.id.optCards) {
            openAppearance();
        } else if (itemId == R.id.optSettings) {
            openOptions();
        } else if (itemId == R.id.optChangeGame) {
            startActivity(new Intent(this, SolitaireGameChooserTab.class));
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Resumes the game when a fragment other than the game detaches and the manager lists at most
     * two fragments. For example, if it lists only the game and stats, the size is 2 and the game
     * resumes; if an ad fragment is listed as well, the size is 3 and the game stays paused.
     */
    public void onDetached(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        List<Fragment> fragmentList = fragmentManager.getFragments();
        SolitaireGameFragment gameFragment =
                (SolitaireGameFragment) fragmentManager.findFragmentByTag(FRAGMENT_TAG_GAME);
        if (gameFragment != null && fragment != gameFragment && fragmentList.size() <= 2) {
            gameFragment.resumeGame();
        }
    }

    /**
     * Expects the game fragment to be present under its tag; openStats calls this before
     * committing the stats transaction.
     */
    private void pauseGame() {
        SolitaireGameFragment gameFragment =
                (SolitaireGameFragment) getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG_GAME);
        gameFragment.pauseGame();
    }

}
