/*
 * Renders a solitaire game and routes its input: the engine's game is drawn through an artist,
 * with the control strip and the score, time and moves text drawn on top, and touches go first to
 * the strip and then to the engine. An engine arrives through onEngineLoaded, which subscribes to
 * the engine's touch stream on the main thread and stores engine and artist together in an
 * EngineHolder. onPause swaps in an empty holder, so drawing and touch handling stop until the
 * next engine arrives. Layout is rebuilt through initView when the size, ad state or mirror
 * preference changes, which recreates the text paints, the SolitaireLayout and the control strip.
 * Strip position and visibility are kept in default shared preferences under keys built from the
 * game id and screen state.
 */
package com.telvorix.solitairesdk.views;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Consumer;

import toast.MessageToast;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;

import com.telvorix.solitaire.Constants;
import com.telvorix.solitaire.SolitaireBitmapManager;
import com.telvorix.solitairesdk.AndroidTouchEvent;
import com.telvorix.solitairesdk.Controller;
import com.telvorix.solitairesdk.GameEngine;
import com.telvorix.solitairesdk.GameView;
import com.telvorix.solitairesdk.R;
import com.telvorix.solitairesdk.SolitaireGameEngine;
import com.telvorix.solitairesdk.activities.AdState;
import com.telvorix.solitairesdk.activities.ConfigHolder;
import com.telvorix.solitairesdk.activities.GameSettings;
import com.telvorix.solitairesdk.activities.fragments.MessageHandler;
import com.telvorix.solitairesdk.basegame.CardType;
import com.telvorix.solitairesdk.basegame.ControlStrip;
import com.telvorix.solitairesdk.basegame.ControlStripSettings;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.games.PyramidLevelGame;
import com.telvorix.solitairesdk.games.SpeedSolitaireGame;
import com.telvorix.solitairesdk.service.SolitaireEngineLoadedListener;

import java.util.HashMap;

/**
 * Solitaire drawing view
 */
public class SolitaireView extends View implements ControlStrip.DockListener,
        SolitaireEngineLoadedListener, TouchListener,
        DrawerLayout.DrawerListener,
        SharedPreferences.OnSharedPreferenceChangeListener,
        GameView {

    private static final String TAG = SolitaireView.class.getSimpleName();
    private transient ControlStrip controlStrip;
    private TouchListener mTouchListener;

    private ControlStrip.OnClickListener controlStripClickListener;

    /**
     * Three text blocks drawn over the game; the union of their max bounds becomes the engine's
     * data rect in updateTextRect.
     */
    private SolitaireScreenData timeData = new TimeData();
    private SolitaireScreenData scoreData = new ScoreData();
    private SolitaireScreenData movesData = new MovesData();

    /**
     * Shared synthetic ACTION_UP at 0,0, created once; onTouchEvent feeds it to a floating,
     * extended strip in place of the real event while objects are selected.
     */
    static final MotionEvent UP_EVENT = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0);
    public static final String SHOWCONTROLSTRIP_KEY = "showcontrolstrip_";
    public static final int MSG_UPDATE_SCREEN = 0;
    private Disposable mDisposable;
    /**
     * Toggled by the "onscreencontrol" preference; when false, onDraw skips the strip and
     * onTouchEvent never offers it touches.
     */
    private boolean showControlStrip = true;
    /**
     * When true, a NOTHING_TOUCHED event toggles strip visibility in onTouch.
     */
    private boolean controlStripAutohide = true;
    /**
     * Last region passed to the four-argument postInvalidate; drawGame hands it to the artist as
     * the dirty area.
     */
    private Rect mDirtyRect = new Rect();

    /**
     * view mover
     */
    private ViewMover mViewMover;

    /**
     * menu listener
     */
    private MenuVisibilityListener menuVisibilityListener;

    /**
     * View that displays the solitaire game
     *
     * @param context Context
     * @param attrs   Attribute set
     */
    public SolitaireView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The view has no size yet, so getControlStripThickness returns 0 and createTextPaint
        // leaves the default text size; initView recreates all three paints once width and height
        // are known.
        timeData.setPaint(createTextPaint());
        final String scoreText = context.getString(R.string.score);
        scoreData.setPaint(createTextPaint());
        scoreData.setText(scoreText);
        final String movesText = context.getString(R.string.moves_tx);
        movesData.setPaint(createTextPaint());
        movesData.setText(movesText);
    }


    private int getAdHeight() {
        return (int) getContext().getResources().getDimension(R.dimen.banner_height);
    }

    private int getAdLocation() {
        return GameSettings.getAdLocation(getContext());
    }

    private int getAdWidth() {
        return (int) getContext().getResources().getDimension(R.dimen.banner_width);
    }

    /**
     * Reads the saved position, or the game's default when nothing is stored (-1), then remaps a
     * value that clashes with the ad location. For example, in landscape with ad location 1, a
     * stored 0 becomes 2; in portrait with ad location 0, a stored 1 becomes 0.
     */
    private int getControlStripPosition(final SolitaireGame game, final SolitaireLayout solitaireLayout) {
        //check for orientation
        String key = getPositionControlStripKey(game);
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getContext());
        int returnValue = pref.getInt(key, -1);
        if (returnValue == -1) {
            returnValue = game.getDefaultStripPosition(solitaireLayout);
        }
        if (isLandscape()) {
            if (getAdLocation() == 0) {
                if (returnValue == 1) {
                    return 2;
                }
            } else {
                if (returnValue == 0) {
                    return 2;
                }
            }
        } else {
            if (getAdLocation() == 0) {
                if (returnValue == 1) {
                    return 0;
                }
            } else {
                if (returnValue == 0) {
                    return 1;
                }
            }
        }
        return returnValue;
    }

    private int getControlStripThickness() {
        // Thickness scales with the shorter side: a 1080x1920 view gives 1080 / 320 * 33 =
        // 111.375, truncated to 111. Before layout both sides are 0, so the result is 0.
        int measure = getWidth() > getHeight() ? getHeight() : getWidth();
        return (int) (measure / 320f * 33);
    }

    @NonNull
    private String getPositionControlStripKey(final SolitaireGame game) {
        // Position is remembered separately for each combination of orientation, mirror mode and
        // ad location; for game id 5 in landscape, no mirror and ad location 0 the key is
        // "5striplocationtruefalse0".
        String key = "striplocation" + isLandscape()
                + game.getGameSettings().isUseMirrorMode()
                + getAdLocation();
        return Integer.toString(game.getGameId()) + key;
    }

    /**
     * Get the max score string for this game type
     *
     * @return max score string
     */
    private String getScoreMaxString() {
        // Returns a seven-digit placeholder for speed and pyramid level games and five digits
        // otherwise; textWidth measures it when the full score label does not fit beside the ad.
        SolitaireGameEngine engine = mEngineHolder.gameEngine;
        if(engine != null) {
            SolitaireGame solitaireGame = engine.getSolitaireGame();
            if(solitaireGame != null && (solitaireGame instanceof SpeedSolitaireGame || solitaireGame instanceof PyramidLevelGame)) {
                return "0000000";
            }
        }
        return "00000";
    }

    private float getScreenSizeMultiplier() {
        // Fraction of the strip thickness used as the text height limit in createTextPaint: 0.3 on
        // tablets, 0.4 otherwise.
        if (getContext().getResources().getBoolean(R.bool.isTablet)) {
            return 0.3f;
        } else {
            return 0.4f;
        }
    }

    private String getShowControlStripKey(final SolitaireGame game) {
        // Visibility is keyed only by game id and orientation, e.g. "5showcontrolstrip_port",
        // unlike the position key, which also includes mirror mode and ad location.
        String orientation = 	isLandscape() ? "land" : "port";
        return Integer.toString(game.getGameId()) + SolitaireView.SHOWCONTROLSTRIP_KEY + orientation;
    }

    /**
     * Always false here; createTextPaint checks it to choose a fixed text size of 2 instead of
     * fitting the text to the strip.
     */
    public boolean isPreviewGame() {
        return false;
    }

    private SolitaireGame getSolGame() {
        return mEngineHolder.gameEngine == null ? null :
                mEngineHolder.gameEngine.getSolitaireGame();
    }

    private float getTextHeight() {
        // Each metric is rounded separately before summing, so an ascent of -20.6 and a descent of
        // 5.4 give 21 + 5 = 26.
        return Math.round(Math.abs(timeData.getPaint().ascent())) +
                Math.round(Math.abs(timeData.getPaint().descent()));

    }

    private ViewMover getmViewMover() {
        return mViewMover;
    }

    private boolean isLandscape() {
        // A square view counts as portrait.
        return getWidth() > getHeight();
    }

    private boolean isShowOnScreenControls() {
        return showControlStrip;
    }

    /**
     * The strip is always rebuilt, but text placement needs the engine's controller because it
     * reads its layout map, so placement is skipped while no controller exists.
     */
    private void loadStrip(SolitaireGame game, SolitaireLayout solitaireLayout) {
        controlStrip = createControlStrip(game, solitaireLayout);
        if (mEngineHolder.gameEngine != null &&
                mEngineHolder.gameEngine.getController() != null) {
            final int gameLayout = solitaireLayout.getLayout();
            final int scoreTimeLayout = game.getScoreTimeLayout();
            int controlStripPosition = getControlStripPosition(game, solitaireLayout);
            setScoreAndTimeLocations(
                    gameLayout,
                    scoreTimeLayout,
                    controlStripPosition,
                    mEngineHolder.gameEngine != null ?
                        mEngineHolder.gameEngine.getController().getLayoutMap() :
                        new HashMap<Integer, MapPoint>());
        }
    }

    /**
     * Only the first argument reaches the mover; nothing happens while no mover is set.
     */
    private void moveAD(int axis, int dir) {
        ViewMover mover = getmViewMover();
        if (mover != null) {
            mover.moveView(axis);
        }
    }

    /**
     * Resize text to fit in maxWidth and maxHeight
     *
     * @param maxWidth  width constraints
     * @param maxHeight height constraints
     * @param text      text to work with
     * @param paint     text paint
     */
    private void resizeTextPaint(final int maxWidth, final int maxHeight,
                                 final String text, final Paint paint) {
        // Grows the size one step at a time from 1 until the text bounds reach a non-zero limit,
        // then steps back one, keeping the largest size strictly under the limit. A limit of 0 is
        // ignored; if both are 0, the paint is left unchanged.
        int size = 0;
        Rect textBounds = new Rect();
        if (maxHeight == 0 && maxWidth == 0) {
            return;
        }
        while (true) {
            size += 1;
            paint.setTextSize(size);
            paint.getTextBounds(text, 0, text.length(), textBounds);
            if ((maxWidth != 0 && textBounds.width() >= maxWidth)
                    || (maxHeight != 0 && textBounds.height() >= maxHeight)) {
                break;
            }
        }
        // If size 14 is the first whose bounds reach the limit, 13 is kept.
        paint.setTextSize(size - 1);
    }

    private void setScoreAndTimeLocations(int gameLayout, final int scoreTimeLayout, final int stripPosition, final HashMap<Integer, MapPoint> map) {
        // A score/time layout value above 4 overrides the game layout for text placement; 4 or
        // less keeps the game layout.
        gameLayout = scoreTimeLayout > 4 ? scoreTimeLayout : gameLayout;
        ScoreAndTimeLocation scoreAndTimeLocation = new ScoreAndTimeLocation(gameLayout, stripPosition, map);
        // Locations are computed against a freshly built layout for the current view size, then
        // copied into the three text blocks before the data rect is refreshed.
        scoreAndTimeLocation.createLocations(getSolGame(), createLayout(getWidth(), getHeight()));
        scoreAndTimeLocation.applyScoreLocation(scoreData);
        scoreAndTimeLocation.applyTimeLocation(timeData);
        scoreAndTimeLocation.applyMovesLocation(movesData);
        updateTextRect();
    }

    private float textWidth(final SolitaireLayout solitaireLayout) {
        float width = scoreData.getMaxBounds().width();
        // Narrowing only matters in landscape with a banner, where the ad and a side strip share
        // the width with the score text.
        if (!solitaireLayout.isUseAds() || !solitaireLayout.isLandscape()) {
            return width;
        }
        int controlStripThickness = getControlStripThickness();
        int adWidth = getAdWidth();
        // With a 111 px strip, 300 px of score text and a 728 px ad in a 1000 px wide view, the
        // sum is 1139, so the placeholder width is used and the layout is marked for short text.
        if (controlStripThickness + width + adWidth > getWidth()) {
            width = scoreData.getPaint().measureText(getScoreMaxString());
            solitaireLayout.setShortText(true);
        }
        return width;
    }


    private void updateTextRect() {
        // Starts from an empty Rect; union with an empty rect takes the other rect's bounds, so
        // the result covers all three text blocks.
        Rect rect = new Rect();
        rect.union(scoreData.getMaxBounds());
        rect.union(timeData.getMaxBounds());
        rect.union(movesData.getMaxBounds());
        if (mEngineHolder.gameEngine != null) {
           mEngineHolder.gameEngine.setDataRect(rect);
        }
    }

    @Override
    public void controlStripDocked(ControlStrip controlStrip, int dockPosition) {
        // Docking is ignored until an engine is loaded and its controller has a layout map.
        if (mEngineHolder.gameEngine != null) {
            HashMap<Integer, MapPoint> map = mEngineHolder.gameEngine.getController().getLayoutMap();
            if (map != null) {
                controlStripDocked(controlStrip, dockPosition, mEngineHolder.gameEngine.getSolitaireGame(),
                        createLayout(getWidth(), getHeight()), map);
            }
        }
    }

    private void controlStripDocked(ControlStrip controlStrip, final int dockPosition, final SolitaireGame game,
                                    final SolitaireLayout solitaireLayout,
                                    final HashMap<Integer, MapPoint> layoutMap) {
        // Saves first so the new position and visibility persist even when no banner is shown.
        saveControlStrip(controlStrip, game);
        setScoreAndTimeLocations(solitaireLayout.getLayout(), game.getScoreTimeLayout(), dockPosition, layoutMap);
        // Float strip bounds are rounded to an integer Rect so the three text blocks can move out
        // of the strip's area.
        RectF rectf = controlStrip.getRect();
        Rect rect = new Rect(Math.round(rectf.left),
                Math.round(rectf.top),
                Math.round(rectf.right),
                Math.round(rectf.bottom));
        scoreData.dodgeArea(dockPosition, rect);
        timeData.dodgeArea(dockPosition, rect);
        movesData.dodgeArea(dockPosition, rect);
        // The menu listener learns of the strip's hidden state after every dock.
        if (menuVisibilityListener != null) {
            if (controlStrip.isHidden()) {
                menuVisibilityListener.onMenuHidden();
            } else {
                menuVisibilityListener.onMenuDisplayed();
            }
        }
        // The switch runs only while a banner is shown, because it reorients the strip or moves
        // the ad to avoid overlap.
        if (mAdState == AdState.BANNER) {
            switch (dockPosition) {
                case 0:
                    // Docking at 0 while the ad location is 1 forces the strip to orientation 1
                    // and shows a warning toast at the bottom.
                    if (getAdLocation() == 1) {
                        controlStrip.setOrientation(1);
                        Toast toast = Toast.makeText(getContext(), R.string.toolbar_warning, Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        toast.show();
                    }
                    if (mAdState == AdState.BANNER) {
                        moveAD(0, -1);
                    }
                    break;
                case 1:
                    // Docking at 1 while the ad location is 0 forces orientation 0 and shows the
                    // warning through the app's MessageToast at the top.
                    if (getAdLocation() == 0) {
                        controlStrip.setOrientation(0);
                        MessageToast toast = MessageHandler.createToast((Activity) getContext(), Toast.LENGTH_SHORT);
                        toast.setText(R.string.toolbar_warning);
                        toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
                        toast.show();
                    }
                    if (mAdState == AdState.BANNER) {
                        moveAD(0, -1);
                    }
                    break;
                case 2:
                    // The ad is moved by the strip thickness only when ad and strip fit side by
                    // side across the view.
                    if (getAdWidth() + getControlStripThickness() <= getWidth()) {
                        moveAD(getControlStripThickness(), -1);
                    }
                    break;
                case 3:
                    moveAD(0, -1);
                    break;
                case 4:
                    // For orientation 2 or 3 with ad location 0: if ad and strip cannot fit side
                    // by side, the strip falls back to orientation 0; otherwise only orientation 2
                    // moves the ad.
                    int orientation = controlStrip.getOrientation();
                    if ((orientation == 2 || orientation == 3)
                            && getAdLocation() == 0) {
                        if (getAdWidth() + getControlStripThickness() > getWidth()) {
                            controlStrip.setOrientation(0);
                        } else if (orientation == 2) {
                            moveAD(getControlStripThickness(), -1);
                        }
                    }
                    break;

            }
        }
        // Text blocks may have moved above, so the engine's data rect is recomputed last.
        updateTextRect();
    }

    /**
     * Creates the control strip for this game
     *
     * @param game Game
     * @param solitaireLayout layout
     * @return ControlStrip control strip
     */
    public final ControlStrip createControlStrip(final SolitaireGame game, final SolitaireLayout solitaireLayout) {
        final int height = getHeight();
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getContext());
        boolean defaultShowControlStrip;
        // Without a layout the strip defaults to visible; otherwise the game decides.
        if (solitaireLayout == null) {
            defaultShowControlStrip = true;
        } else {
            defaultShowControlStrip =
                    game.defaultShowControlStrip(solitaireLayout);
        }
        boolean autoHide = GameSettings.getInterface(getContext());
        // The saved visibility is used unless the interface setting is on while the auto-hide
        // setting is off, in which case the strip is always shown.
        boolean showStrip = !autoHide || GameSettings.getControlStripAutoHide(getContext()) ?
                pref.getBoolean(getShowControlStripKey(game), defaultShowControlStrip) :
                true;
        int thickness = getControlStripThickness();
        ControlStripSettings settings = new ControlStripSettings()
                .setScreenHeight(height)
                .setScreenWidth(getWidth())
                .setPosition(getControlStripPosition(game, solitaireLayout))
                .setBitmapManager(SolitaireBitmapManager.getSolitaireBitmapManager())
                .setLandscape(isLandscape())
                .setSpeedGame((game instanceof SpeedSolitaireGame))
                .setShowControlStrip(showStrip)
                .setThickness(thickness)
                .setAutoHide(autoHide);
        // The strip can post any message to this main-looper handler to make the view redraw,
        // without touching the view from its own thread.
        ControlStrip controlStrip = new ControlStrip(settings, new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                SolitaireView.this.invalidate();
            }
        }, getContext());
        // Makes this view receive dock callbacks, which save the position and reposition the text.
        controlStrip.setDockListener(this);
        return controlStrip;
    }

    public SolitaireLayout createLayout(final int width, final int height) {
        SolitaireLayout solitaireLayout = new SolitaireLayout(width, height);
        solitaireLayout.setControlStripThickness(getControlStripThickness());
        solitaireLayout.setTextHeight(getTextHeight());
        solitaireLayout.setTextAccent(timeData.getPaint().ascent());
        solitaireLayout.setTextDescent(timeData.getPaint().descent());
        // In landscape the ad area is at least twice the text height: a 50 px banner with 30 px
        // text reserves 60 px. In portrait the banner height is used as is.
        int adHeight = width > height ? Math.round(Math.max(getAdHeight(), getTextHeight() * 2)) : getAdHeight();
        solitaireLayout.setAdHeight(adHeight);
        solitaireLayout.setUseAds(mAdState == AdState.BANNER);
        solitaireLayout.setAdLocation(GameSettings.getAdLocation(getContext()));
        solitaireLayout.setMirrorMode(GameSettings.getMirrorMode(getContext()));
        // Computed last because textWidth reads the ads flag set above and may set short text on
        // this layout.
        solitaireLayout.setTextWidth(textWidth(solitaireLayout));
        return solitaireLayout;
    }

    public final Paint createTextPaint() {
        Paint paint = new Paint();
        paint.setColor(getResources().getColor(R.color.text_color));
        // A 111 px strip on a phone gives 111 * 0.4 = 44.4, truncated to 44, as the height limit
        // for "SCORE: 00000".
        int thickness = (int) (getControlStripThickness() * getScreenSizeMultiplier());
        if (isPreviewGame()) {
            paint.setTextSize(2);
        } else {
            resizeTextPaint(0, thickness, "SCORE: 00000", paint);
        }
        paint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        return paint;
    }


    /**
     * Draw the engine
     *
     * @param canvas Canvas to draw on
     */
    public void drawGame(final Canvas canvas, final SolitaireGame game) {
        // Reads the holder once, so engine and artist come from the same holder even if onPause or
        // onEngineLoaded replaces it meanwhile; a holder with an artist always has an engine too.
        EngineHolder engineHolder = mEngineHolder;
        if (engineHolder.artist != null) {
            engineHolder.artist.draw(canvas, game, engineHolder.gameEngine.getController(), mDirtyRect);
        }
    }

    public ControlStrip getControlStrip() {
        return controlStrip;
    }

    public Controller getController() {
        return mEngineHolder.gameEngine.getController();
    }

    public GameEngine getEngine() {
        return mEngineHolder.gameEngine;
    }

    public void initView(final int width, final int height, final SolitaireGame game) {
        // Layout is skipped until a game exists and the view has a real size; onSizeChanged or
        // onEngineLoaded calls again later.
        if (game == null || width == 0 || height == 0)
            return;
        if (Constants.LOGGING) {
            game.toString();
        }
        // Paints are recreated here because their size depends on the strip thickness, which is 0
        // before the view is measured.
        scoreData.setPaint(createTextPaint());
        movesData.setPaint(createTextPaint());
        timeData.setPaint(createTextPaint());
        final SolitaireLayout solitaireLayout = createLayout(width, height);
        solitaireLayout.setCardType(new CardType(7,
                solitaireLayout.getWidthScale(), solitaireLayout.getHeightScale()));
        postInvalidate();
        // loadStrip runs both inside the engine's callback and right after the call, so the strip
        // and text positions are rebuilt again once the engine has applied the new layout.
        synchronized (this) {
            mEngineHolder.gameEngine.updateSolitaireLayout(solitaireLayout, this,
                    new Runnable() {
                        @Override
                        public void run() {
                            loadStrip(game, solitaireLayout);
                        }
                    }
            );
            loadStrip(game, solitaireLayout);
        }
    }

    public boolean isFreePack() {
        return ConfigHolder.getConfig().isFreePack();
    }

    public void onDestroy() {
        // Stops preference callbacks, detaches this view as dock listener, drops the outside
        // listeners and ends the engine touch subscription.
        GameSettings.unregisterOnPreferenceChangeListener(getContext(), this);

        if (controlStrip != null) {
            controlStrip.setDockListener(null);
        }
        controlStripClickListener = null;
        menuVisibilityListener = null;
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        SolitaireGame game = getSolGame();
        // Nothing is drawn while no engine is loaded, e.g. between onPause and the next
        // onEngineLoaded.
        if (mEngineHolder.gameEngine == null || game == null) {
            return;
        }
        // The game is drawn first so the strip and text blocks land on top of it.
        drawGame(canvas, game);
        if (controlStrip != null && isShowOnScreenControls()) {
            controlStrip.draw(canvas);
        }
        if (game.isShowScore()) {
            scoreData.draw(game, canvas);
        }
        if (game.isShowTime()) {
            timeData.draw(game, canvas);
        } else {
            //elapsed time is still read when the time is hidden
            game.getElapsedTime();
        }
        if (game.isShowMoves()) {
            movesData.draw(game, canvas);
        }
    }

    @Override
    public void onDrawerSlide(final View drawerView, final float slideOffset) {
    }

    @Override
    public void onDrawerOpened(final View drawerView) {
    }

    @Override
    public void onDrawerClosed(final View drawerView) {
    }

    @Override
    public void onDrawerStateChanged(final int newState) {
        // Any drawer state change takes focus from the strip, but only when on-screen controls are
        // shown and an engine is loaded.
        if (isShowOnScreenControls()) {
            if (mEngineHolder.gameEngine != null && controlStrip != null) {
                controlStrip.lostFocus();
            }
        }
    }

    /**
     * Called by service when engine is loaded
     *
     * @param engine engine
     */
    @Override
    public void onEngineLoaded(final SolitaireGameEngine engine) {
        if(Constants.LOGGING) {
            engine.getSolitaireGame().toString();
        }
        // Only one touch subscription is active; the previous engine's stream is disposed before
        // the new one is subscribed.
        if (mDisposable != null)
            mDisposable.dispose();
        Scheduler scheduler = AndroidSchedulers.mainThread();
        if (scheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        mDisposable = engine.getTouchSubject()
                .observeOn(scheduler)
                .subscribe(new Consumer<TouchEvent>() {
                               @Override
                               public void accept(TouchEvent event) throws Exception {
                                   // Each engine touch event is handled here first and then passed
                                   // to the outside listener, both with coordinates 0,0.
                                   SolitaireView.this.onTouch(event, 0, 0);
                                   if (mTouchListener != null)
                                       mTouchListener.onTouch(event, 0, 0);
                               }}
                );
        // Engine and artist are replaced together in one field write, so readers never see one
        // without the other.
        mEngineHolder = new EngineHolder(engine, SolitaireArtistFactory.get(engine.getSolitaireGame(), Constants.LOGGING, false));
        //check for size changes
        int width = getWidth(), height = getHeight();
        // When the view is already sized, layout happens now; otherwise onSizeChanged runs it once
        // a size arrives.
        if (height > 0 && width > 0) {
            initView(width, height, engine.getSolitaireGame());
        }
    }

    /**
     * Save the control strip position and visibility
     */
    public void onPause() {
        // The strip state is saved before the engine is released, because getSolGame returns null
        // afterwards.
        SolitaireGame solitaireGame = getSolGame();
        if (controlStrip != null && solitaireGame != null) {
            saveControlStrip(controlStrip, solitaireGame);
        }
        GameSettings.unregisterOnPreferenceChangeListener(getContext(), this);
        if(mDisposable != null)
            mDisposable.dispose();
        if(mEngineHolder != null && mEngineHolder.gameEngine != null) {
            mEngineHolder.gameEngine.getSolitaireGame().clearListeners();
        }
        // An empty holder makes onDraw and onTouchEvent return early until onEngineLoaded supplies
        // an engine.
        mEngineHolder = new EngineHolder(null, null);
    }

    public void onResume() {
    }
    /**
     * Starts as NONE; only BANNER makes createLayout use ads and makes docking reorient the strip
     * or move the ad.
     */
    private AdState mAdState = AdState.NONE;

    @Override
    public void onSharedPreferenceChanged(final SharedPreferences sharedPreferences, final String key) {
        if (key.equals("controlstrip_auto_hide")) {
            setControlStripAutoHide(GameSettings.getControlStripAutoHide(getContext()));
        } else if (key.equals("onscreencontrol")) {
            showControlStrip = GameSettings.getShowOnScreenControlSetting(getContext());
        } else if (key.contains("_mirror")) {
            SolitaireGame game = getSolGame();
            if (game != null) {
                String booleanString = key;
                boolean mirrormode = sharedPreferences.getBoolean(booleanString, false);
                game.getGameSettings().setMirrorMode(mirrormode);
                    initView(getWidth(), getHeight(), game);
            }
        }
        // Redraws after every preference change, including keys not handled above.
        invalidate();
    }

    @Override
    public void onSizeChanged(int width, int height, int oldw, int oldh) {
        super.onSizeChanged(width, height, oldw, oldh);
        // Zero sizes are ignored so layout never runs against an unmeasured view.
        if (width <= 0 || height <= 0) {
            return;
        }
        // Layout is redone when either width or height changes.
        boolean changed = width != oldw || height != oldh;
        if (changed) {
            SolitaireGame solitaireGame = getSolGame();
            if (solitaireGame != null)
                initView(width, height, solitaireGame);
        }
    }

    /**
     * Told after each dock whether the control strip is hidden or shown.
     */
    public interface MenuVisibilityListener {
        public void onMenuHidden();

        public void onMenuDisplayed();
    }

    /**
     * Handles a touch event passed on from the engine
     *
     * @param event touch event
     * @param x     x touch
     * @param y     y touch
     */
    @Override
    public void onTouch(final TouchEvent event, final int x, final int y) {
        // Tapping empty space toggles the strip only when both auto-hide and on-screen controls
        // are on; the game still receives the event afterwards.
        if (event == TouchEvent.NOTHING_TOUCHED && controlStripAutohide && showControlStrip) {
            if (controlStrip != null) {
                controlStrip.setShowStrip(!controlStrip.isShowStrip());
            }
        }
        SolitaireGame game = getSolGame();
        if (game != null) {
            game.onTouch(event, x, y);
        }
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        if (mEngineHolder.gameEngine == null) {
            // Returning false leaves the event unconsumed while no engine is loaded.
            return false;
        }
        invalidate();

        if (controlStrip != null && isShowOnScreenControls()) {
            // The strip sees touches only while no game objects are selected; a result of 7 ends
            // handling here, so the engine does not see that event.
            if (!mEngineHolder.gameEngine.getController().isObjectsSelected()) {
                int touchResult = controlStrip.onTouchEvent(event, controlStripClickListener);
                if (touchResult == 7) {
                    invalidate();
                    return true;
                }
            } else {
                // While objects are selected, a floating, extended strip gets the shared UP_EVENT
                // instead of the real event.
                if (!controlStrip.isDocked()) {
                    if (controlStrip.isExtended()) {
                        controlStrip.onTouchEvent(UP_EVENT, controlStripClickListener);
                    }
                }
            }
        }
        // The engine gets a platform-independent copy of the action, position and time, and its
        // return value decides whether the event is consumed.
        return mEngineHolder.gameEngine.onTouchEvent(AndroidTouchEvent.obtain(event.getAction(),
                event.getX(), event.getY(), event.getEventTime()));
    }

    /**
     * Reset dirty rect for invalidation
     * @param left from
     * @param top from
     * @param right to
     * @param bottom to
     */
    @Override
    public void postInvalidate(int left, int top, int right, int bottom) {
        // Only this four-argument form records the region; other invalidate calls leave the last
        // recorded rect in place.
        mDirtyRect.set(left, top, right, bottom);
        super.postInvalidate(left, top, right, bottom);
    }

    public void saveControlStrip(final ControlStrip controlStrip, final SolitaireGame game) {
        if (controlStrip == null || game == null) {
            return;
        }
        // Position is written with apply; visibility is written with commit on a background task.
        saveControlStripPosition(controlStrip.getOrientation(), game);
        // Key and visibility are captured before the task starts, so the background thread reads
        // neither the view nor the strip.
        final String keyString = getShowControlStripKey(game);
        final boolean showStrip = controlStrip.isShowStrip();
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        new AsyncTask<Void, Void, Void>() {
            @Override
            public Void doInBackground(final Void... params) {
                Thread.currentThread().setName("saveControlStrip");
                prefs.edit().putBoolean(keyString, showStrip).commit();
                return null;
            }
        }.execute();
    }

    public final void saveControlStripPosition(final int orientation, final SolitaireGame game) {
        if (game == null) {
            return;
        }
        // The saved value is read back by getControlStripPosition under the same key, so the same
        // orientation, mirror mode and ad location must be in effect to restore it.
        PreferenceManager.getDefaultSharedPreferences(getContext()).edit()
                .putInt(getPositionControlStripKey(game), orientation).apply();
    }


    /**
     * Set the ad state
     *
     * @param adState state of ad
     */
    public void setAdState(final AdState adState) {
        mAdState = adState;
        // Relayout reserves or frees ad space at once; initView returns early if no game is loaded
        // or the view has no size.
        initView(getWidth(), getHeight(), getSolGame());
    }

    public void setControlStripAutoHide(boolean controlStripAutohide) {
        this.controlStripAutohide = controlStripAutohide;
        // Turning auto-hide on makes the strip visible; turning it off leaves visibility as it is.
        if (controlStripAutohide) {
            if (controlStrip != null) {
                controlStrip.setShowStrip(true);
            }
        }
    }

    public void setControlStripTouchListener(ControlStrip.OnClickListener controlStripTouchListener) {
        controlStripClickListener = controlStripTouchListener;
    }

    public void setMenuVisibilityListener(final MenuVisibilityListener menuVisibilityListener) {
        this.menuVisibilityListener = menuVisibilityListener;
    }

    public void setShowOnScreenControl(boolean showControlStrip) {
        this.showControlStrip = showControlStrip;
    }

    public void setSolitaireOnTouchListener(final TouchListener solitaireOnTouchListener) {
        mTouchListener = solitaireOnTouchListener;
    }

    /**
     * Set the view mover for this view
     *
     * @param viewMover view mover
     */
    public void setmViewMover(final ViewMover viewMover) {
        // The old mover is destroyed only when it is cleared with null, not when another mover
        // replaces it.
        if (viewMover == null && mViewMover != null) {
            mViewMover.destroy();
        }
        mViewMover = viewMover;
    }

    /**
     * Immutable pairing of engine and artist; both are null in the empty holder used before an
     * engine loads and after onPause.
     */
    public class EngineHolder {
        public final SolitaireGameEngine gameEngine;
        public final Artist artist;

        public EngineHolder(SolitaireGameEngine gameEngine, Artist artist) {
            this.gameEngine = gameEngine;
            this.artist = artist;
        }
    }

    /**
     * Starts as an empty holder, so code reading gameEngine finds null instead of a null holder.
     */
    private EngineHolder mEngineHolder = new EngineHolder(null, null);


}
