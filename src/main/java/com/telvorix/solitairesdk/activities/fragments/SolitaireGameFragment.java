/*
 * Hosts the solitaire board in a fragment and routes input, menus, wins and stats between the
 * board view, the game service and engine, and the host activity. The board view is built in
 * onCreateView and tracks two boolean settings. Once the engine loads, registerListeners hooks
 * this fragment in as the win and control-strip listener, and onPause unhooks it. Control-strip
 * buttons open quick-action popups whose item ids all come back through onItemClick. New games are
 * routed through the Ivory class when it can show ads and otherwise go straight to the service,
 * while wins show a dialog, send tracking events and may store the move count remotely.
 */
package com.telvorix.solitairesdk.activities.fragments;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;
import com.telvorix.ads.Ivory;
import com.telvorix.android.quickactionmenu.ActionItem;
import com.telvorix.android.quickactionmenu.QuickAction;
import com.telvorix.challenges.ChallengeCalendarActivity;
import com.telvorix.challenges.DailyChallengesManager;
import com.telvorix.challenges.OnChallengeBeatenUseCase;
import com.telvorix.play.PlayGamesManager;
import com.telvorix.belnebex.AppReviewsHelper;
import com.telvorix.solitaire.Constants;
import com.telvorix.solitairesdk.GameEngine;
import com.telvorix.solitairesdk.SolitaireGameEngine;
import com.telvorix.solitairesdk.TrackingReporter;
import com.telvorix.solitairesdk.activities.AdState;
import com.telvorix.solitairesdk.activities.AppearanceFragmentActivity;
import com.telvorix.solitairesdk.activities.BaseMessageListener;
import com.telvorix.solitairesdk.activities.DeveloperSettings;
import com.telvorix.solitairesdk.activities.GameChooserFragmentActivity;
import com.telvorix.solitairesdk.activities.GameSettings;
import com.telvorix.solitairesdk.activities.Setting;
import com.telvorix.solitairesdk.activities.SettingsFragmentActivity;
import com.telvorix.solitairesdk.activities.SettingsViewModel;
import com.telvorix.solitairesdk.activities.SolitaireFragmentActivity;
import com.telvorix.solitairesdk.activities.SolitaireHelp;
import com.telvorix.solitairesdk.basegame.ControlStrip;
import com.telvorix.solitairesdk.basegame.MessageData;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.WinListener;
import com.telvorix.solitairesdk.data.DatabaseUtils;
import com.telvorix.solitairesdk.iab.InAppBillingViewModel;
import com.telvorix.solitairesdk.iab.SubscriptionActivity;
import com.telvorix.solitairesdk.service.GameInit;
import com.telvorix.solitairesdk.service.SolitaireService;
import com.telvorix.solitairesdk.utils.Utils;
import com.telvorix.solitairesdk.views.CustomDialog;
import com.telvorix.solitairesdk.views.SolitaireView;
import com.telvorix.solitairesdk.views.TouchListener;
import com.telvorix.solitairesdk.views.ViewMover;
import com.telvorix.utils.FirebaseHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SolitaireGameFragment extends BaseGameFragment implements
        WinListener,
        ControlStrip.OnClickListener,
        QuickAction.OnActionItemClickListener,
        DrawerLayout.DrawerListener,
        TouchListener,
        MessageHandler.DialogListener,
        View.OnTouchListener {
    private static final String TAG = "SolitaireGameFragment";
    /**
     * Built in activityLoaded from the host activity and this fragment, registered on the game in
     * registerListeners and removed in unregisterListeners; removal relies on the same instance,
     * so it must not be replaced while registered.
     */
    private BaseMessageListener messageListener;
    /**
     * Updated by the drawer slide and open callbacks and read in onDrawerStateChanged to decide
     * which drawer event to pass on to Ivory.
     */
    private boolean drawerOpened;
    private SolitaireView solitaireView;
    /**
     * Target that onTouch forwards board touches to: the host when it implements TouchListener,
     * otherwise a no-op set on attach; onPause sets it to null.
     */
    private TouchListener mSolitaireOnTouchListener;
    /**
     * Kept here so a listener set before the view exists can still be applied in onCreateView;
     * cleared in onDestroy.
     */
    private SolitaireView.MenuVisibilityListener menuVisibilityListener;
    /**
     * Last value reported by the billing view model; null until its first emission.
     */
    private Boolean isAdsRemoved;
    private InAppBillingViewModel inAppBillingViewModel;

    /**
     * Item ids for all three popups; a single onItemClick switch handles them, so each must stay
     * distinct across the menus.
     */
    private static final int ACTION_HELP = 0;
    private static final int ACTION_STATS = 1;
    private static final int ACTION_SETTINGS = 2;
    private static final int ACTION_APPEARANCE = 3;
    private static final int ACTION_NEWGAME = 4;
    private static final int ACTION_RESTART = 5;
    private static final int ACTION_CHANGE_GAME = 6;
    private static final int ACTION_AUTOPLAY = 7;
    private static final int ACTION_ALL_HINTS = 8;
    private static final int ACTION_HINT_INFO = 9;
    private static final int ACTION_SLOW_HINTS = 10;
    private static final int ACTION_SLOW_MOVES = 11;
    private static final int ACTION_REMOVE_ADS = 12;
    private static final int ACTION_DAILY_CHALLENGE = 13;

    /**
     * Called from both onAttach overloads, so onTouch has a non-null target right after attach
     * even when the host is not a TouchListener.
     */
    private void activityLoaded(Context context) {

        if (context instanceof TouchListener) {
            mSolitaireOnTouchListener = (TouchListener) context;
        } else {
            mSolitaireOnTouchListener = new TouchListener() {
                @Override
                public void onTouch(TouchEvent touchEvent, int x, int y) {

                }
            };
        }
        messageListener = new BaseMessageListener(getActivity(), this);
    }

    /**
     * The setting value is unboxed as a boolean, so it must hold a Boolean.
     */
    private static void setOnScreenControl(SolitaireView solitaireView, Setting setting) {
        boolean show = (boolean) setting.value;
        solitaireView.setShowOnScreenControl(show);
    }

    /**
     * Entry point used by the onscreencontrol observer in createSolitaireView.
     */
    public static void applyOnScreenControlSetting(SolitaireView ouv, Setting setting) {
        setOnScreenControl(ouv, setting);
    }

    /**
     * Does nothing while the service is not connected; the returned object is subscribed with no
     * handlers, so its result is not looked at here.
     */
    private void createGameInternal() {
        final SolitaireService gameService = getSolitaireService();
        if (gameService != null) {
            gameService.gameControl(SolitaireService.SolitaireControl.NEWGAME).subscribe();
        }
    }

    /**
     * Inserts one stats row for a game (UserId -1) and returns the new row id parsed from the last
     * path segment of the returned Uri, e.g. a Uri ending in /42 gives 42. Returns -1 if the
     * insert throws, and in that case game data is not saved to PlayGamesManager.
     */
    public static long createRow(Context context, String uuid, int game_id, long date) {
        Uri statUri = DatabaseUtils.getStatsUri();
        ContentValues data = new ContentValues();
        data.put("GameId", game_id);
        data.put("GameUUID", uuid);
        data.put("UserId", -1);
        data.put("Date", date);
        Uri uri;
        try {
            uri = context.getContentResolver().insert(statUri, data);
        } catch (Exception e) {
            return -1;
        }
        PlayGamesManager.INSTANCE.saveData(context);
        return Long.parseLong(uri.getLastPathSegment());
    }

    /**
     * Used by the challenge confirmation dialog in onItemClick; dialog and which are passed
     * through but not used.
     */
    public static void onChallengeNewGameConfirmed(SolitaireGameFragment fragment, DialogInterface dialog, int which) {
        fragment.finishChallengeAndNewGame(dialog, which);
    }

    /**
     * Passes this fragment on as the dialog listener, so closing the win dialog reaches
     * onDialogClose.
     */
    public static void showWinDialog(WinType winType, MessageData messageData, SolitaireGame solitaireGame, FragmentActivity activity, SolitaireGameFragment fragment) {
        showWinDialogNow(winType, messageData, solitaireGame, activity, fragment);
    }

    public static void confirmNewGame(SolitaireGameFragment fragment, CustomDialog customDialog, View view) {
        fragment.confirmNewGameAndDismiss(customDialog, view);
    }

    /**
     * Sets the stored flag and pushes the matching ad state to the view.
     */
    public static void updateAdsRemoved(SolitaireGameFragment fragment, Boolean isRemoved) {
        fragment.storeAdsRemoved(isRemoved);

    }

    public static void applyControlStripAutoHideSetting(SolitaireView ouv, Setting setting) {
        setControlStripAutoHide(ouv, setting);
    }

    /**
     * Used as the callback handed to Ivory.onNewGameCreated, so the game only starts when Ivory
     * runs it.
     */
    public static void startNewGame(SolitaireGameFragment fragment) {
        fragment.createGameInternal();
    }

    /**
     * Klondike is the only game kept out of the remote winning-games upload in onWin; every other
     * id passes.
     */
    private boolean isGameAllowedToUpload(int game_id) {
        return game_id != DatabaseUtils.GameInfo.KLONDIKE.getId();
    }

    public static void showRestartConfirmDialog(SolitaireGameFragment fragment, FragmentActivity activity) {
        fragment.openRestartDialog(activity);
    }

    public static void dismissDialog(CustomDialog customDialog, View view) {
        dismissOnly(customDialog, view);
    }

    /**
     * Like setOnScreenControl, the value must be a Boolean.
     */
    private static void setControlStripAutoHide(SolitaireView solitaireView, Setting setting) {
        boolean autoHide = (boolean) setting.value;
        solitaireView.setControlStripAutoHide(autoHide);
    }

    /**
     * Unboxes the flag, so a value is required: true maps to NONE and false to BANNER.
     */
    private void storeAdsRemoved(Boolean isAdsRemoved) {
        this.isAdsRemoved = isAdsRemoved;
        final AdState adState = isAdsRemoved ? AdState.NONE : AdState.BANNER;
        onAdStateChange(adState);
    }

    /**
     * Ends the current daily challenge first, then goes through the normal new-game path.
     */
    private void finishChallengeAndNewGame(DialogInterface dialog, int which) {
        DailyChallengesManager.getInstance(getContext()).finishChallenge();
        createNewGame();
    }

    /**
     * Wired to the restart dialog's confirm button; it starts a new game through createNewGame and
     * then closes the dialog.
     */
    private void confirmNewGameAndDismiss(CustomDialog customDialog, View view) {
        createNewGame();
        customDialog.dismiss();
    }

    private static void dismissOnly(CustomDialog customDialog, View view) {
        customDialog.dismiss();
    }

    /**
     * Shows a custom dialog with two buttons: the first confirms through confirmNewGame, and the
     * second only dismisses. The confirm button gets a null label, so the dialog supplies its
     * text.
     */
    private void openRestartDialog(Activity activity) {
        CustomDialog cd = new CustomDialog(activity, 2131558749);
        cd.setButton(2131362056, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SolitaireGameFragment.confirmNewGame(SolitaireGameFragment.this, cd, v);
            }
        });
        cd.setButton(2131362031, getString(2131951743), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SolitaireGameFragment.dismissDialog(cd, v);
            }
        });
        cd.show();
    }

    /**
     * MessageHandler chooses the dialog to show from the win type.
     */
    private static void showWinDialogNow(WinType winType, MessageData messageData, SolitaireGame solitaireGame, Activity activity, MessageHandler.DialogListener dialogListener) {
        MessageHandler.onWinSwitch(winType, messageData, solitaireGame, activity, dialogListener);
    }

    /**
     * The "ad" tag check means repeated BANNER values add the AdFragment only once.
     * commitAllowingStateLoss lets the add go through after the activity state has been saved. The
     * view receives every state, including NONE.
     */
    private void onAdStateChange(AdState adState) {
        if (adState == AdState.BANNER && getActivity().getSupportFragmentManager().findFragmentByTag("ad") == null) {
            getActivity().getSupportFragmentManager().beginTransaction().add(2131362630, new AdFragment(), "ad").commitAllowingStateLoss();
        }
        solitaireView.setAdState(adState);
    }

    /**
     * Default form writes on a background thread.
     */
    public static void saveStats(final Context context, final String uuid, HashMap<DatabaseUtils.StatDataType, Long> stats) {
        saveStats(context, uuid, stats, true);
    }

    private void showHint() {
        getSolitaireView().getEngine().gameControl(SolitaireService.SolitaireControl.HINT);
    }

    /**
     * Anchors the help/stats popup at the strip button for function 6 in original-experience mode,
     * otherwise function 3, raised 60 px, with the strip thickness used as both anchor width and
     * height.
     */
    private void showInfoMenu() {
        final ControlStrip controlStrip = solitaireView.getControlStrip();
        final QuickAction quickAction = new QuickAction(getActivity(), 1);
        final Resources resources = getActivity().getResources();
        quickAction.addActionItem(new ActionItem(ACTION_HELP, resources.getString(2131952424)));
        quickAction.addActionItem(new ActionItem(ACTION_STATS, resources.getString(2131952947)));

        ControlStrip.StripButton stripButton = controlStrip.getButtonByFunction(GameSettings.useOriginalExperience(getContext()) ? 6 : 3);
        int thickness = controlStrip.getThickness();
        quickAction.show(solitaireView, (int) stripButton.getX(), (int) stripButton.getY() - 60, thickness, thickness);
        quickAction.setOnActionItemClickListener(this);
    }


    /**
     * The daily-challenge item is added only when the current game is Klondike. AppReviewsHelper
     * is told of a new game each time this menu opens, whether or not an item is then picked.
     */
    private void showNewGameMenu() {
        final ControlStrip controlStrip = solitaireView.getControlStrip();
        final QuickAction quickAction = new QuickAction(getActivity(), 1);
        quickAction.addActionItem(new ActionItem(ACTION_NEWGAME, getString(2131951723)));
        quickAction.addActionItem(new ActionItem(ACTION_RESTART, getString(2131951727)));
        if (GameSettings.getCurrentGameID(getContext()) == DatabaseUtils.GameInfo.KLONDIKE.getId()) {
            quickAction.addActionItem(new ActionItem(ACTION_DAILY_CHALLENGE, getString(2131951927)));
        }
        quickAction.addActionItem(new ActionItem(ACTION_CHANGE_GAME, getString(2131951762)));
        ControlStrip.StripButton stripButton = controlStrip.getButtonByFunction(3);
        int thickness = controlStrip.getThickness();
        quickAction.show(solitaireView, (int) stripButton.getX(), (int) stripButton.getY() - 60, thickness, thickness);
        quickAction.setOnActionItemClickListener(this);
        FragmentActivity activity = getActivity();
        if (activity != null) {
            AppReviewsHelper.onNewGameStarted(activity);
        }
    }

    /**
     * Developer toggles are added only when Constants.LOGGING is set. Each toggle item shows one
     * of two drawables chosen by its current stored value, and the popup is anchored at function 5
     * or 3 like the info menu.
     */
    private void showOptionsMenu() {
        final ControlStrip controlStrip = solitaireView.getControlStrip();
        final QuickAction quickAction = new QuickAction(getActivity(), 1);
        final Resources resources = getActivity().getResources();

        if (Constants.LOGGING) {
            Drawable icon;
            if (DeveloperSettings.getShowHintInfo(getActivity())) {
                icon = ContextCompat.getDrawable(getContext(), 2131232066);
            } else {
                icon = ContextCompat.getDrawable(getContext(), 2131232064);
            }
            quickAction.addActionItem(new ActionItem(ACTION_HINT_INFO, resources.getString(2131952401), icon));

            if (DeveloperSettings.getShowAllHints(getActivity())) {
                icon = ContextCompat.getDrawable(getContext(), 2131232066);
            } else {
                icon = ContextCompat.getDrawable(getContext(), 2131232064);
            }
            quickAction.addActionItem(new ActionItem(ACTION_ALL_HINTS, resources.getString(2131951668), icon));

            if (DeveloperSettings.getSlowHints(getActivity())) {
                icon = ContextCompat.getDrawable(getContext(), 2131232066);
            } else {
                icon = ContextCompat.getDrawable(getContext(), 2131232064);
            }
            quickAction.addActionItem(new ActionItem(ACTION_SLOW_HINTS, resources.getString(2131952929), icon));

            if (DeveloperSettings.getSlowMoves(getActivity())) {
                icon = ContextCompat.getDrawable(getContext(), 2131232066);
            } else {
                icon = ContextCompat.getDrawable(getContext(), 2131232064);
            }
            quickAction.addActionItem(new ActionItem(ACTION_SLOW_MOVES, resources.getString(2131952931), icon));
        }
        Drawable icon;
        if (GameSettings.getAutoPlaySetting(getActivity())) {
            icon = ContextCompat.getDrawable(getContext(), 2131232066);
        } else {
            icon = ContextCompat.getDrawable(getContext(), 2131232064);
        }
        quickAction.addActionItem(new ActionItem(ACTION_AUTOPLAY, resources.getString(2131951693), icon));
        quickAction.addActionItem(new ActionItem(ACTION_SETTINGS, resources.getString(2131952904)));
        quickAction.addActionItem(new ActionItem(ACTION_APPEARANCE, resources.getString(2131951677)));
        ControlStrip.StripButton stripButton = controlStrip.getButtonByFunction(GameSettings.useOriginalExperience(getContext()) ? 5 : 3);
        int thickness = controlStrip.getThickness();
        quickAction.show(solitaireView, (int) stripButton.getX(), (int) stripButton.getY() - 60, thickness, thickness);
        quickAction.setOnActionItemClickListener(this);

    }

    /**
     * If Ivory can show ads, the start is deferred to its callback; with no context or no ads, the
     * game starts at once.
     */
    public void createNewGame() {
        Context context = getContext();
        if (context != null && Ivory.canShowAds(context)) {
            Ivory.onNewGameCreated(() -> startNewGame(this));
        } else {
            createGameInternal();
        }
    }

    /**
     * Both observers are tied to the activity's lifecycle rather than the fragment view's, and
     * each emission reapplies the setting to this view instance.
     */
    @NonNull
    public SolitaireView createSolitaireView() {
        final SolitaireView solitaireView = new SolitaireView(getActivity(), null);
        solitaireView.setId(2131363107);
        SettingsViewModel settingsViewModel = SettingsViewModel.get(getActivity());
        final LiveData<Setting<Boolean>> onScreenControl = settingsViewModel.observeSetting("onscreencontrol");
        onScreenControl.observe(getActivity(), setting -> applyOnScreenControlSetting(solitaireView, setting));

        final LiveData<Setting<Boolean>> controlStripAutoHide = settingsViewModel.observeSetting("controlstrip_auto_hide");
        controlStripAutoHide.observe(getActivity(), setting -> applyControlStripAutoHideSetting(solitaireView, setting));
        return solitaireView;
    }

    public SolitaireView getSolitaireView() {
        return solitaireView;
    }

    /**
     * Sets up the touch and message listeners as soon as the fragment is attached.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activityLoaded(context);
    }

    @Override
    public void onControlStripTouched(int button) {
        switch (button) {
            case 1:
                undo();
                break;
            case 2:
                redo();
                break;
            case 4:
                showHint();
                break;
            case 5:
                showOptionsMenu();
                break;

            case 3:
                showNewGameMenu();
                break;
            case 6:
                showInfoMenu();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        solitaireView = createSolitaireView();
        solitaireView.setSolitaireOnTouchListener(this);
        solitaireView.setOnTouchListener(this);
        solitaireView.setMenuVisibilityListener(menuVisibilityListener);
        inAppBillingViewModel = InAppBillingViewModel.get(getActivity());
        inAppBillingViewModel.getIsAdsRemoved().observe(getViewLifecycleOwner(), this::storeAdsRemoved);
        return solitaireView;
    }

    /**
     * Lets the view release its resources before the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        if (solitaireView != null) {
            solitaireView.onDestroy();
        }

        menuVisibilityListener = null;
        super.onDestroy();
    }

    /**
     * Closing a win dialog always starts a new game.
     */
    @Override
    public void onDialogClose() {
        createNewGame();
    }

    @Override
    public void onDrawerClosed(@NonNull View drawerView) {
    }

    @Override
    public void onDrawerOpened(@NonNull View drawerView) {
        drawerOpened = true;
    }

    @Override
    public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
        if (slideOffset <= 0) {
            drawerOpened = false;
        }
        if (slideOffset >= 1) {
            drawerOpened = true;
        }
    }

    @Override
    public void onDrawerStateChanged(int state) {
        solitaireView.onDrawerStateChanged(state);
        if (state == DrawerLayout.STATE_SETTLING || state == DrawerLayout.STATE_DRAGGING) {
            if (!drawerOpened) {
                Ivory.onDrawerOpened();
            }
        }
        if (state == DrawerLayout.STATE_IDLE) {
            if (!drawerOpened) {
                Ivory.onDrawerClosed();
            }
        }
    }

    @Override
    public void onEngineLoaded(SolitaireGameEngine engine) {
        final Activity activity = getActivity();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        final ViewMover viewMover = activity instanceof ViewMover ? (ViewMover) activity : null;
        registerListeners(engine, solitaireView, viewMover);
        if (Constants.LOGGING) {
            try {
                getActivity().reportFullyDrawn();
            } catch (Exception ignored) {
            }
        }
        Ivory.onGameEngineLoaded();
    }

    @Override
    public void onItemClick(QuickAction source, int pos, int actionId) {
        switch (actionId) {
            case ACTION_ALL_HINTS:
                boolean allHints = DeveloperSettings.getShowAllHints(getActivity());
                DeveloperSettings.setShowALLHints(getActivity(), !allHints);
                break;
            case ACTION_AUTOPLAY:
                boolean autoPlay = GameSettings.getAutoPlaySetting(getActivity());
                GameSettings.setAutoPlaySetting(getActivity(), !autoPlay);
                break;
            case ACTION_APPEARANCE:
                Intent i = new Intent(getActivity(), AppearanceFragmentActivity.class);
                getActivity().startActivity(i);
                break;
            case ACTION_CHANGE_GAME:
                GameChooserFragmentActivity.launch(getActivity());
                break;
            case ACTION_HELP:
                getActivity().startActivity(new Intent(getActivity(), SolitaireHelp.class));
                break;
            case ACTION_HINT_INFO:
                boolean hintInfo = DeveloperSettings.getShowHintInfo(getActivity());
                DeveloperSettings.setShowHintInfo(getActivity(), !hintInfo);
                break;
            case ACTION_NEWGAME:
                Activity activity = getActivity();
                if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                    final DailyChallengesManager dcm = DailyChallengesManager.getInstance(activity);
                    if (dcm.isChallenge()) {
                        new AlertDialog.Builder(activity).setMessage(2131951758).setPositiveButton(2131951724, (dialog, which) -> onChallengeNewGameConfirmed(this, dialog, which)).setNegativeButton(2131951743, null).show();
                        break;
                    } else {
                        createNewGame();
                        break;
                    }
                }
                break;
            case ACTION_SETTINGS:
                SettingsFragmentActivity.launch(getActivity());
                break;
            case ACTION_SLOW_HINTS:
                boolean slowHints = DeveloperSettings.getSlowHints(getActivity());
                DeveloperSettings.setSlowHints(getActivity(), !slowHints);
                break;

            case ACTION_SLOW_MOVES:
                boolean slowMoves = DeveloperSettings.getSlowMoves(getActivity());
                DeveloperSettings.setSlowMoves(getActivity(), !slowMoves);
                break;
            case ACTION_RESTART:
                restartGame();
                break;
            case ACTION_STATS:
                ((SolitaireFragmentActivity) getActivity()).openStats();
                break;
            case ACTION_REMOVE_ADS:
                SubscriptionActivity.show(getActivity());
                break;
            case ACTION_DAILY_CHALLENGE:
                ChallengeCalendarActivity.Companion.showCalendar((AppCompatActivity) getActivity());
        }

    }

    @Override
    public void onPause() {
        super.onPause();

        SolitaireService gs = getSolitaireService();
        if (gs != null) {
            SolitaireView ov = solitaireView;
            unregisterListeners(gs.getSolitaireGame(), ov);
            if (ov != null) {
                ov.onPause();
                ov.setmViewMover(null);
                ov.setControlStripTouchListener(null);
            }
        }
        Ivory.onPause();
        // After this, touches are dropped by onTouch until onResume assigns the listener again.
        mSolitaireOnTouchListener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        final FragmentActivity host = getActivity();
        if (host instanceof TouchListener) {
            mSolitaireOnTouchListener = (TouchListener) host;
        }
        SolitaireView solitaireView = (SolitaireView) getView();
        if (solitaireView != null) {
            solitaireView.onResume();
        }

        SolitaireService gameService = getSolitaireService();
        if (gameService != null) {
            gameService.refreshUi();
        }

    }

    @Override
    public void onServiceConnected(SolitaireService solitaireService) {
        proccessArgs(solitaireService, getArguments());
    }

    @Override
    public void onTouch(TouchEvent event, int locationX, int locationY) {
        TouchListener touchListener = mSolitaireOnTouchListener;
        if (touchListener != null) {
            touchListener.onTouch(event, locationX, locationY);
        }
    }

    @Override
    public void onWin(final WinType winType, final MessageData data, final SolitaireGame sg) {
        final FragmentActivity activity = getActivity();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showWinDialog(winType, data, sg, activity, SolitaireGameFragment.this);
            }
        });
        if (sg.isWinner()) {
            int id = sg.getGameId();
            DatabaseUtils.GameInfo gameInfo = DatabaseUtils.GameInfo.getById(id);
            String gameName = gameInfo.toString();
            TrackingReporter.sendEvent("select_content", "game_won", gameName, 0.0);
            TrackingReporter.sendEvent("game_won", "game_won", gameName, 0.0);
            TrackingReporter.trackGameFinish(gameInfo.name(), sg.getElapsedTime());
            if (Utils.isFireBaseAvailable(activity) && isGameAllowedToUpload(id)) {
                String name = gameInfo.name();
                FirebaseDatabase firebaseDatabase = FirebaseHelper.getFirebaseDatabase();
                String url = Constants.FIREBASE_WINNING_GAMES_URL + "/" + name + "/" + sg.getCardDeck().getSeed();
                DatabaseReference ref = firebaseDatabase.getReferenceFromUrl(url);
                ref.setValue(sg.getMoveCount());
            }
            final DailyChallengesManager dcm = DailyChallengesManager.getInstance(getContext());
            if (dcm.isChallenge()) {
                new OnChallengeBeatenUseCase(activity).invoke();
            }
        }
    }


    /**
     * Needs the engine to be loaded, since getEngine is used without a null check.
     */
    public void redo() {
        getSolitaireView().getEngine().gameControl(SolitaireService.SolitaireControl.REDO);
    }

    /**
     * Order matters: the win and message listeners and the view mover are set, then the view gets
     * the engine, and the strip listener comes last, so button presses only arrive once the engine
     * is attached. Nothing is registered if the activity is gone.
     */
    public void registerListeners(SolitaireGameEngine engine, SolitaireView solitaireView, ViewMover viewMover) {

        if (Constants.LOGGING) {
            engine.getSolitaireGame().toString();
        }
        final Activity activity = getActivity();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        engine.registerWinListener(this);
        engine.getSolitaireGame().registerMessageListener(messageListener);

        if (viewMover != null) {
            solitaireView.setmViewMover(viewMover);
        }

        solitaireView.onEngineLoaded(engine);

        solitaireView.setControlStripTouchListener(this);

    }

    /**
     * Ivory is notified before the restart, and the engine is null-checked here, unlike undo, redo
     * and hint.
     */
    public void restartGame() {
        if (Ivory.canShowAds(getContext())) {
            Ivory.onRestartGame();
        }

        GameEngine gameEngine = getSolitaireView().getEngine();
        if (gameEngine != null) {
            gameEngine.gameControl(SolitaireService.SolitaireControl.RESTART);
        }
    }

    /**
     * A connected service starts a game from the new arguments before they are stored.
     */
    @Override
    public void setArguments(Bundle args) {
        SolitaireService gameService = getSolitaireService();
        if (gameService != null) {
            proccessArgs(gameService, args);
        }
        super.setArguments(args);
    }

    /**
     * Stored for views created later, and passed to the current view if one exists.
     */
    public void setMenuVisibilityListener(SolitaireView.MenuVisibilityListener menuVisibilityListener) {
        this.menuVisibilityListener = menuVisibilityListener;
        if (getSolitaireView() != null) {
            getSolitaireView().setMenuVisibilityListener(menuVisibilityListener);
        }
    }

    /**
     * Any non-null bundle starts a game built from the JSON in its "GAME_INIT" entry, which Gson
     * turns into a GameInit.
     */
    private void proccessArgs(SolitaireService gameService, Bundle args) {
        if (args != null) {
            if (Constants.LOGGING) {
                args.toString();
            }
            GameInit gi = new Gson().fromJson(args.getString("GAME_INIT"), GameInit.class);
            gameService.createNewGame(gi);
        }
    }

    /**
     * Like redo, this assumes a loaded engine.
     */
    public void undo() {
        getSolitaireView().getEngine().gameControl(SolitaireService.SolitaireControl.UNDO);
    }

    /**
     * With no game there is nothing registered to remove, so the view's strip listener is left as
     * it is too.
     */
    public void unregisterListeners(final SolitaireGame solitaireGame, SolitaireView solitaireView) {


        if (solitaireGame != null) {
            solitaireGame.unregisterWinListener(this);
            solitaireGame.unregisterMessageListener(messageListener);
            if (solitaireView != null) {
                solitaireView.setControlStripTouchListener(null);
            }
        }
    }

    @Override
    public boolean onTouch(final View v, MotionEvent event) {
        if (!v.onTouchEvent(event)) {
            final FragmentActivity activity = getActivity();
            if (activity != null && event.getAction() == MotionEvent.ACTION_UP) {
                activity.runOnUiThread(() -> showRestartConfirmDialog(this, activity));
            }
        }
        return true;
    }


    /**
     * One ContentValues per stat type is built up front on the caller's thread, so later changes
     * to the map do not reach the write. Each row then updates the stats Uri with the game UUID
     * appended. When isAsync is false, run() does the writes on the caller's thread. Failures are
     * logged and rethrown only in logging builds; otherwise they are skipped, and
     * PlayGamesManager.saveData still runs.
     */
    public static void saveStats(final Context context, final String gameUUID, final HashMap<DatabaseUtils.StatDataType, Long> stats, boolean isAsync) {
        final Uri statsUri = DatabaseUtils.getStatsUri();
        final Uri uri = statsUri.buildUpon().appendPath(gameUUID).build();
        final List<ContentValues> rows = new ArrayList<>();
        for (Map.Entry<DatabaseUtils.StatDataType, Long> entry : stats.entrySet()) {
            final DatabaseUtils.StatDataType key = entry.getKey();
            int id = key.getId();
            final ContentValues data = new ContentValues();
            data.put("DataTypeId", id);
            data.put("Value", entry.getValue());
            rows.add(data);
        }
        Thread saveThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    for (ContentValues data : rows) {
                        context.getContentResolver().update(uri, data, null, null);
                    }
                } catch (Exception e) {
                    if (Constants.LOGGING) {
                        Log.e("STATS", "Error Saving Stats " + e.getMessage());
                        throw new UnsupportedOperationException(e.getMessage());
                    }
                }
                PlayGamesManager.INSTANCE.saveData(context);
            }
        }, "saveStats");
        if (isAsync) {
            saveThread.start();
        } else {
            saveThread.run();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        activityLoaded(activity);
    }

    /**
     * Needs a connected service. A challenge dialog is shown only when the GameInit carries a
     * challenge and its action equals 1.
     */
    public void createNewGame(GameInit gameInit) {
        getSolitaireService().createNewGame(gameInit);
        if (gameInit.challenge != null && gameInit.action == 1) {
            MessageHandler.showChallenge(getActivity(), gameInit.challenge);
        }
    }
}
