package com.telvorix.solitairefreepack.basegame;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;

import com.telvorix.solitairefreepack.AnimatedPile;
import com.telvorix.solitairefreepack.ConditionList;
import com.telvorix.solitairefreepack.ConditionQueue;
import com.telvorix.solitairefreepack.CustomDialog;
import com.telvorix.solitairefreepack.GameSettings;
import com.telvorix.solitairefreepack.Move;
import com.telvorix.solitairefreepack.MoveQueue;
import com.telvorix.solitairefreepack.MoveThread;
import com.telvorix.solitairefreepack.R;
import com.telvorix.solitairefreepack.Reversed;
import com.telvorix.solitairefreepack.SolitaireBitmapManager;
import com.telvorix.solitairefreepack.SolitaireGameActivity;
import com.telvorix.solitairefreepack.SoundManager;
import com.telvorix.solitairefreepack.StatsData;
import com.telvorix.solitairefreepack.games.SpeedSolitaireGame;
import com.telvorix.solitairefreepack.piles.ButtonPile;
import com.telvorix.solitairefreepack.piles.DealtPile;
import com.telvorix.solitairefreepack.piles.PyramidPile;
import com.telvorix.solitairefreepack.piles.TargetPile;
import com.telvorix.solitairefreepack.piles.UnDealtPile;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public class SolitaireGame implements Serializable, View.OnTouchListener {

	public static final int DEFAULT_SCREEN_HEIGHT = 295;
	protected static final int DEFAULT_SCREEN_DPI = 160;
	public static final int DEFAULT_SCREEN_WIDTH = 480;
	public static final int HEIGHT_TOLERANCE = 10;
	public static final int HIDE_BTN = 0;
	public static final int UNDO_BTN = 1;
	public static final int REDO_BTN = 2;
	public static final int NEW_GAME_BTN = 3;
	public static final int HELP_BTN = 4;
	public static final int STATS_BTN = 5;
	public static final int VIEW_NORMAL = 0;
	public static final int VIEW_EXPANDED = 1;
	public static final int VIEW_SELECTED = 2;
	protected static final int CARD_WIDTH = 45;
	protected static final int CARD_HEIGHT = 61;
	private static final long serialVersionUID = 6544904148223848493L;

	public transient Context ctx;

	public int cardWidth;
	public int cardHeight;
	public boolean animationRunning;
	public Card lastCard;
	public Pile lastPile;

	public boolean drawlock;

	private transient int lastSec;

	protected int moveCount = 0;

	public int undoPointer;

	private long lastTouchTime;

	private int lastYPoint;

	private int lastXPoint;

	private boolean showAnimateDeal;

	private boolean restartAllowed;

	private int scoreY;

    private int scoreX;

	private int timeX;

	private int timeY;

	private int gameState;

	private boolean showScore;

	private boolean showTime;

	private int winningScore;

	private int elapsedTime;

	public transient MoveThread moveThread;

	private transient long startTime;

	private int gameScore;

	private transient String strTime;

	private transient Paint textPaint;

	private transient Paint shadePaint;

	private transient Paint goldShadePaint;

	private transient ControlStrip controlStrip;

	private boolean showOnScreenControls;

	private int controlStripPosition;

	private boolean useWinningAnimations;

	private boolean useTapMove;

	private boolean previewGame;

	private boolean useAnimation;

	private Pile deckPile;

	private float xScale;

	private float yScale;

	private int screenWidth;

	private int screenHeight;

	private ArrayList<DealIntruction> dealInstructions;

	private long gameID;

	private boolean setup;

	private boolean useExpandPiles;

	private boolean useOptionCards;

	private boolean useAutoPlay;

	private boolean useAutoMove;

	private boolean useUndo;

	private boolean useSound;

	private transient SoundManager soundManager;

	private boolean useLargeCards;

	private int viewMode;

	private boolean doubleDeckGame;

	private int numberOfDecks;

	private int lastScrollMod;

	private boolean allowDragOnSamePile;

	protected Deck cardDeck;

	private boolean useRedo;

	private boolean touchGoodRuleChecksOnly;

	private boolean touchCenterOnly;

	private boolean touchEmptySpaces;

	public String gameName;

	public ConditionList<ConditionQueue> conditionQueue;

	private MoveQueue moveQueue;

	public AnimatedPile animatedPile;

	public FloatingPile floatingPile;

	public int maxUndo;

	public CopyOnWriteArrayList<Pile> animatedPileList;

	public ArrayList<Integer> undoCardsToTransfer;

	public ArrayList<Integer> undoCount;

	public ArrayList<CopyOnWriteArrayList<Card>> undoPile;

	public ArrayList<Pile> undoPileFrom;

	public ArrayList<Pile> undoPileTo;

	public CopyOnWriteArrayList<Pile> pileList;

	private transient Bitmap gameBitmap;

	private transient SolitaireBitmapManager bitmapManager;

	public SolitaireGame(Context context) {
		// Any other context makes a preview game that is never initialized, so pileList and the
		// undo lists stay null.
		if (context instanceof SolitaireGameActivity) {
			postInit(context);
		}
		else {
			setPreviewGame(true);
		}
	}

	public SolitaireGame(Context context, int decks) {
		setNumberOfDecks(decks);
		if (context instanceof SolitaireGameActivity) {
			postInit(context);
		}
		else {
			setPreviewGame(true);
		}
	}

	public final void postInit(Context context) {
		initilizeGame(context);
		// Two decks switch on the double deck game, which loads and shuffles the deck.
		if (getNumberOfDecks() == 2) {
			setDoubleDeckGame(true);
		}
	}

	private final void initilizeGame(final Context context) {
		setContext(context);
		// Has no effect when the state is already 0, since setGameState only acts on a change.
		setGameState(0);
		pileList = new CopyOnWriteArrayList<Pile>();
		animatedPileList = new CopyOnWriteArrayList<Pile>();
		
		if (cardDeck == null) {
			cardDeck = new Deck();
		}

		SharedPreferences settings = context.getSharedPreferences(
				"SolitairePrefs", 0);
		setGameName(settings.getString("GameName",
				"Klondike - Solitaire"));

		// saves the undo
		undoPileTo = new ArrayList<Pile>() {
			private static final long serialVersionUID = 3717690200128121126L;

			@Override
			public Pile set(int index, Pile object) {
				Pile result;
				// Writing at an index equal to the size appends, so saveUndo can set the slot at
				// undoPointer even when the list is exactly undoPointer long; an index past the
				// size still throws from ArrayList.add. The other four undo lists below follow the
				// same rule.
				if (index >= this.size()) {
					this.add(index, object);
					result = null;
				}
				else {
					result = super.set(index, object);
				}
				return result;
			}

		};

		undoPileFrom = new ArrayList<Pile>() {
			private static final long serialVersionUID = 721639081750217624L;

			@Override
			public Pile set(int index, Pile object) {
				Pile result;
				if (index >= this.size()) {
					this.add(index, object);
					result = null;
				}
				else {
					result = super.set(index, object);
				}
				return result;
			}
		};

		undoPile = new ArrayList<CopyOnWriteArrayList<Card>>() {
			private static final long serialVersionUID = 6563215069645691165L;

			@Override
			public CopyOnWriteArrayList<Card> set(int index,
					CopyOnWriteArrayList<Card> object) {
				CopyOnWriteArrayList<Card> result;
				if (index >= this.size()) {
					this.add(index, object);
					result = null;
				}
				else {
					result = super.set(index, object);
				}
				return result;
			}
		};

		undoCount = new ArrayList<Integer>() {
			private static final long serialVersionUID = 154470573558332662L;

			@Override
			public Integer set(int index, Integer object) {
				Integer result;
				if (index >= this.size()) {
					this.add(index, object);
					result = null;
				}
				else {
					result = super.set(index, object);
				}
				return result;
			}
		};

		undoCardsToTransfer = new ArrayList<Integer>() {
			private static final long serialVersionUID = -6099630016473886246L;

			@Override
			public Integer set(int index, Integer object) {
				Integer result;
				if (index >= this.size()) {
					this.add(index, object);
					result = null;
				}
				else {
					result = super.set(index, object);
				}
				return result;
			}
		};
		conditionQueue = new ConditionList<ConditionQueue>();
		dealInstructions = new ArrayList<DealIntruction>();
		moveQueue = new MoveQueue();
		setTouchCenterOnly(false);
		setTouchEmptySpaces(true);
		setTouchGoodRuleChecksOnly(false);
		
		setRestartAllowed(true);
		setOptions();
	}

	private void setScoreAndTimeLocations() {
		setScoreX(2);
		setScoreY(getScreenHeight() - 2);
		// Time is right-aligned using the width of "00:00", with both texts 2 px above the bottom.
		setTimeX((int) (getScreenWidth() - getTextPaint().measureText("00:00")));
		setTimeY(getScreenHeight() - 2);
		
	}

	public final void setOptions() {
		setUseSound(GameSettings.getSoundSetting(getContext()));
		setUseAnimation(GameSettings.getAnimationSetting(getContext()));
		setUseAutoMove(GameSettings.getAutoMoveSetting(getContext()));
		setUseAutoPlay(GameSettings.getAutoPlaySetting(getContext()));
		setUseUndo(GameSettings.getUndoSetting(getContext()));
		setUseOptionCards(GameSettings.getLargeCardsSetting(getContext()));
		setUseExpandPiles(GameSettings.getExpandPilesSetting(getContext()));
		setShowScore(GameSettings.getShowScoreSetting(getContext()));
		setShowTime(GameSettings.getShowTimeSetting(getContext()));
		setUseTapMove(GameSettings.getTapMoveSetting(getContext()));
		setUseWinningAnimations(GameSettings
				.getWinningAnimationSetting(getContext()));
		setShowOnScreenControls(GameSettings
				.getShowOnScreenControlSetting(getContext()));
		setUseRedo(true);
	}

	private void setCardSizes() {
		int h = getCardHeight();
		int w = getCardWidth();
		for (Pile p: pileList) {
			if (!(p instanceof ButtonPile)) {
				p.setCardHeight(h);
				p.setCardWidth(w);
			}
		}
	}

	private final void loadStats() {
		StatsData mDBStats = new StatsData(ctx);
		setGameID(mDBStats.newGame(getGameName()));
	}

	protected void updateWinStats() {
		StatsData mDBStats = new StatsData(ctx);
		mDBStats.wonGame(getGameID());
	}

	/**
	 * Setup Piles in base class
	 */
	public void setupPiles() {
		basePileSetup();
	}

	public void basePileSetup() {
		// lastPile starts as floatingPile so touch code never reads a null pile. Card fields must
		// already be set, which setScreenSize does before setupPiles.
		deckPile = new Pile(null, cardHeight, cardWidth, 0,
				getScreenHeight() / 2, 0, 0);
		floatingPile = new FloatingPile(null, cardHeight, cardWidth, 0, 0, 0, 0);
		floatingPile.setDrawLockCards(true);
		lastPile = floatingPile;
		
		animatedPile = new AnimatedPile(null, cardHeight, cardWidth, 0, 0, 0, 0);
		
		Pile.setGameRef(this);
		setScoreAndTimeLocations();

	}

	/**
	 * Adds a pile to the game. With animated dealing the pile's cards are
	 * moved to the deck pile and a deal instruction is recorded for them.
	 */
	public Pile addPile(Pile newPile) {
		// A max height of -1 means unset and becomes the screen height.
		if (newPile.getMaxHeight() == -1) {
			newPile.setMaxHeight(getScreenHeight());
		}
		// With animated dealing the instruction records the pile's size first, then all its cards
		// move at once into deckPile. animateDeal later deals them back. deckPile must already
		// exist, so basePileSetup has to run before any addPile.
		if (isShowAnimateDeal()) {
			if (newPile.size() > 0) {
				dealInstructions.add(new DealIntruction(newPile, newPile
						.size(), 0));
				makeMoveNow(deckPile, newPile, newPile.get(0), false,
						false, false, 0, false);
			}
		}
		pileList.add(newPile);
		return newPile;
	}

	/**
	 * Draws the game onto the canvas
	 * 
	 * @param canvas
	 *            canvas that is being updated
	 */
	public void draw(Canvas canvas) {
		createCanvas(canvas);
		if (floatingPile != null) {
			floatingPile.draw(canvas, getBitmapManager());
		}
		if (animatedPile != null) {
			animatedPile.draw(canvas, getBitmapManager());
			if (isShowAnimateDeal()) {
				for (Pile p: animatedPileList) {
					p.draw(canvas, getBitmapManager());
				}
			}
		}
		// A pile in state 1 is the expanded one. createCanvas skips it, so it is drawn once, over
		// a shade covering the whole canvas.
		if (lastPile != null && lastPile.getPileState() == 1) {
			canvas.drawRect(0, 0, canvas.getWidth(), canvas.getHeight(),
					getShadePaint());
			lastPile.draw(canvas, getBitmapManager());
		}
		if (isShowOnScreenControls() && !isPreviewGame()) {
			getControlStrip().draw(canvas);
		}
		if (isShowScore()) {
			canvas.drawText(
					getContext().getString(R.string.score_)
							+ Integer.toString(getGameScore()),
					getScoreX(),
					getScoreY(), getTextPaint());
		}
		if (isShowTime()) {
			canvas.drawText(getFormatedElapsedTime(), getTimeX(), getTimeY(),
					getTextPaint());
		} else {
			//Still need to calculate time score
			getElapsedTime();
		}

	}

	protected void createCanvas(Canvas canvas) {
		drawBackground(canvas);
		for (Pile pileToDraw : pileList) {
			if (pileToDraw.getPileState() != 1) {
				pileToDraw.draw(canvas, getBitmapManager());
			}
		}
	}

	/**
	 * Calculates time and returns in a formatted string
	 * 
	 * @return formatted String representing current time
	 */
	private String getFormatedElapsedTime() {
		// Text is rebuilt only when the second changes: 65000 ms gives 1:05 and 75300 ms gives
		// 1:15.
		final int sec = getElapsedTime() / 1000 % 60;
		if (sec != lastSec) {
			lastSec = sec;
			final int min = getElapsedTime() / 1000 / 60;
			if (sec < 10) {
				setStrTime(Integer.toString(min) + ":0" + Integer.toString(sec));
			} else {
				setStrTime(Integer.toString(min) + ":" + Integer.toString(sec));
			}
		}
		return getStrTime();
	}

	public final boolean onTouchEvent(MotionEvent event) {
		touchHookEvent(event);
		// The control strip sees touches only while nothing is being dragged. A button press
		// consumes the event without reaching userTouch.
		if (isShowOnScreenControls()) {
			if (floatingPile.size() == 0) {
				int bttnTouched;
				if ((bttnTouched = getControlStrip().onTouchEvent(event)) != -1) {
					switch (bttnTouched) {
					case SolitaireGame.HIDE_BTN:
						break;
					case SolitaireGame.UNDO_BTN:
						undo();
						break;
					case SolitaireGame.REDO_BTN:
						redo();
						break;
					case SolitaireGame.NEW_GAME_BTN:
						((SolitaireGameActivity) getContext()).launchNewGame();
						break;
					case SolitaireGame.HELP_BTN:
						((SolitaireGameActivity) getContext()).launchHelp();
						break;
					case SolitaireGame.STATS_BTN:
						((SolitaireGameActivity) getContext()).launchStats();
						break;
					}
					return false;
				} else {
					return userTouch(event);
				}
			} else if ((!getControlStrip().isDocked())
					&& getControlStrip().isExtended()) {
				// close on screen controls when moving piles on top of them
				getControlStrip().onTouchEvent(
						MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP,
								getControlStrip().getRect().left,
								getControlStrip().getRect().top, 0));
			}
		}
		return userTouch(event);
	}

	protected void touchHookEvent(MotionEvent event) {
		//implemented in subclass
	}

	/**
	 * Processes the touch event to make moves.
	 * 
	 * @param event
	 *            The motion event
	 * @return true if the game has been won
	 */
	public boolean userTouch(MotionEvent event) {
		final int eventAction = event.getAction();
		final int X = (int) event.getX();
		final int Y = (int) event.getY();
		switch (eventAction) {
		case MotionEvent.ACTION_DOWN:
			// Cards left floating from an earlier gesture go back without animation before the new
			// touch starts.
			if (floatingPile.size() > 0) {
				resetMove(false);
			}
			setLastYPoint(Y);
			setLastXPoint(X);
			// lastPile must be non-null here. basePileSetup initializes it to floatingPile.
			setLastScrollMod(lastPile.getyScrollMod());
			// A second down within 250 ms is a double tap. It tries an auto move, and if none is
			// made, expands the pile outside expanded view. The touch time is stored after either
			// path.
			if (SystemClock.uptimeMillis() - getLastTouchTime() < 250) {
				if (autoMove(X, Y) == null) {
					if (getViewMode() != VIEW_EXPANDED) {
						longPress(X, Y);
					}
				}
			} else {
				onActionDown(X, Y);
			}
			setLastTouchTime(SystemClock.uptimeMillis());

			break;

		case MotionEvent.ACTION_MOVE:
			// With tap moves on, jitter of 10 px or less is ignored so a tap does not become a
			// drag.
			if (Math.abs(getLastXPoint() - X) > HEIGHT_TOLERANCE
					|| Math.abs(getLastYPoint() - Y) > HEIGHT_TOLERANCE
					|| !isUseTapMove()) {
				onUserTouchMove(X, Y);
			}
			break;

		case MotionEvent.ACTION_UP:
			// The drop target is found from where the floating cards lie, not from the finger
			// position.
			final Pile tmpTPile = touchedPile();
			if (onActionUp(tmpTPile, X, Y)) {
				// Card moved, save it for undo
				saveUndo(tmpTPile, lastPile, floatingPile.getCardPile());
			}

			return checkWinner();
		}
		return false;
	}

	/**
	 * processes user drag movement
	 *
	 * @param X
	 *            x coordinitate
	 * @param Y
	 *            y coordinitate
	 */
	public void onUserTouchMove(int X, int Y) {
		if (getViewMode() == VIEW_NORMAL || getViewMode() == VIEW_SELECTED) {
			if (floatingPile.size() == 0) {
				startGrabPile(getLastXPoint(), getLastYPoint());
				if (floatingPile.size() == 0) {
					// try again to pick up the pile at the current point
					startGrabPile(X, Y);
				}
			} else {
				onActionMove(X, Y);
			}
		} else if (getViewMode() == VIEW_EXPANDED) {
			// Scroll follows the finger: starting at a scroll of 40 with the down at Y 300, a
			// finger at Y 250 gives 90.
			lastPile.setyScrollMod(getLastScrollMod() + (getLastYPoint() - Y));
			boolean touchOutside;
			boolean previousTouchInside;

			if (X > lastPile.getXStart() + cardWidth
					|| X < lastPile.getXStart()) {
				touchOutside = true;
			} else {
				touchOutside = false;
			}

			if (getLastXPoint() < lastPile.getXStart() + cardWidth
					&& getLastXPoint() > lastPile.getXStart()) {
				previousTouchInside = true;
			} else {
				previousTouchInside = false;
			}

			// Dragging sideways out of the expanded column grabs at the start point shifted by the
			// scroll.
			if (touchOutside && previousTouchInside) {
				startGrabPile(getLastXPoint(), (getLastYPoint() + lastPile
						.getyScrollMod()));
			}
		}
	}

	protected void resetPileStates() {
		for (Pile pile : pileList) {
			pile.setPileState(0);
		}
	}

	private void playDownSound() {
		// play sound for touched pile
		if (isUseSound()) {
			getSoundManager().play(1);
		}
	}

	/**
	 * ACTION_UP processing
	 *
	 * @param touchedPile
	 *            the pile touched
	 * @param x
	 *            int - x position of finger on ACTION_UP
	 * @param y
	 *            int - y position of finger on ACTION_UP
	 * @return true if we have a successful full touch
	 */
	public boolean onActionUp(Pile touchedPile, int x, int y) {
		// touchedPile returns floatingPile when no pile was hit, so this is a drop on nothing.
		if (floatingPile.equals(touchedPile)) {
			resetMove(true);
		}
		else if (floatingPile.size() > 0
				&& touchedPile.checkRules(floatingPile.getCardPile())) {
			if (lastPile != touchedPile || isAllowDragOnSamePile()) {
				return onSuccessFullTouch(touchedPile);
			} else {// touched the pile you just came from - don't allow this
					// drag if
					// moving back to pile just come from
				resetMove(true);
			}
		} else {
			resetMove(true);
		}
		return false;
	}

	/**
	 * resets a move
	 *
	 * @param animateReset
	 *            boolean - should we animate a return for pile?
	 */
	protected void resetMove(Boolean animateReset) {
		Boolean animate = animateReset;
		// If lastPile already ends with the floating pile's last card, nothing is returned. A
		// return of less than one card height is done instantly instead of animated, and the pile
		// is set to state 2. A null argument fails when it is unboxed.
		if (floatingPile.size() > 0) {
			// make sure we not returning to same pile
			if (lastPile != null
					&& lastPile.getLastCard() != floatingPile.getLastCard()) {
				if (distanceOfPiles(lastPile, floatingPile) < cardHeight) {
					animate = false;
				}
				if (animate) {
					makeMove(lastPile, floatingPile, floatingPile
							.getCardPile().get(0), false, false, true, 1,
							animate);
					clearLastCard();

				} else {

					lastPile.addPile(floatingPile.removePile());
					lastPile.setPileState(2);

				}
			}

		}
	}

	/**
	 * clears last card
	 */
	public final void clearLastCard() {
		lastPile.setSelectedCard(null);
		lastCard = null;
	}

	/**
	 * moves the floating pile onto the touched pile
	 */
	public boolean onSuccessFullTouch(Pile touchedPile) {
		if (touchedPile != null) {
			clearLastCard();
			makeMove(touchedPile, floatingPile, floatingPile.get(0), true,
					true, true);
		}
		return false;
	}

	/**
	 * Makes sure all pile locks and background states get set correctly,
	 * checks whether the game has been won and updates the score.
	 *
	 * @param runAutoPlay
	 *            run auto play if it is turned on
	 */
	public synchronized void checkPileLocks(Boolean runAutoPlay) {
		for (Pile p: pileList) {
			p.checkLocks();
		}

		// Order matters: locks are set first, then the win check and auto play use them, and the
		// score last. SpeedSolitaireGame keeps its own score.
		if (checkWinner() && ctx instanceof SolitaireGameActivity){
			final SolitaireGameActivity solGameActivity = ((SolitaireGameActivity) ctx);
			solGameActivity.solView.setGameWon(true);
		}

		if (isUseAutoPlay() && runAutoPlay) {
			autoPlay();
		}

		if (!(this instanceof SpeedSolitaireGame)) {
			caclulateScore();
		}
	}

	public void caclulateScore() {
		// The score is rebuilt from zero as the sum of pile scores, so amounts added with addScore
		// last only until the next recalculation.
		setGameScore(0);
		for (Pile p: pileList) {
			addScore(p.getScore(getGameState()));
		}
	}

	/**
	 * Used to automatically make a move when a card choice is obvious.
	 * Implemented by sub games.
	 */
	public synchronized boolean autoPlay() {
		return false;
	}

	/**
	 * called from ACTION_MOVE processing
	 * 
	 * @param X
	 *            - x coordinite
	 * @param Y
	 *            - y coordinite
	 */
	public void onActionMove(int X, int Y) {
		floatingPile.setXStart(X - getBitmapManager().get(1).getWidth()
				/ 2);
		floatingPile.setYStart((int) (Y - getBitmapManager().get(1).getHeight()
				* .85));

	}

	/**
	 * Action down processing, starts a tap move if tap moves are turned on
	 *
	 * @param X
	 *            int x point
	 * @param Y
	 *            int y point
	 */
	public void onActionDown(int X, int Y) {
		if (isUseTapMove() && getViewMode() != VIEW_EXPANDED) {
			tapMove(X, Y);
		}
	}

	/**
	 * the Tap move routine
	 * 
	 * @param X
	 *            x coordinite
	 * @param Y
	 *            y coordinite
	 */
	private void tapMove(int X, int Y) {
		Boolean pileTouched = false;
		final Pile tPile = touchedPile(X, Y);
		if (!tPile.equals(floatingPile)) {
			Card touchedCard = tPile.touchedCard(X, Y);
			if (touchedCard != null && touchedCard.isLocked()) {
				touchedCard = null;
			}
			pileTouched = true;
			// The first tap selects a card. A locked card counts as no selection. The second tap
			// tries to move the selection onto the tapped pile, and if that fails it selects the
			// newly tapped card. lastPile always ends as the tapped pile.
			if (lastCard == null) {
				// first card
				lastCard = (touchedCard);
				tPile.setSelectedCard(lastCard);
			} else {
				Boolean moveMade = false;
				// check to see if move can be made
				resetMove(false);
				if (checkTapMoveRules(tPile, X, Y)) {
					onSuccessfullTapMove(tPile);
					moveMade = true;
				}
				resetPileStates();
				clearLastCard();
				if (!moveMade) {
					// can not make move, set selected card
					lastCard = (touchedCard);
					tPile.setSelectedCard(lastCard);
				}
			}
			lastPile = tPile;
		}
		if (!pileTouched) {
			// outside all piles
			if (lastPile != null) {
				clearLastCard();
			}
		}

	}

	/**
	 * Called on successful taped move
	 *
	 * @param tPile
	 *            - the pile touched
	 */
	protected void onSuccessfullTapMove(Pile tPile) {
		// Undo is saved before the cards leave lastPile, because getCardPile(lastCard) reads them
		// in place. The floating pile starts at the card's spot so the move animates from there.
		saveUndo(tPile, lastPile, lastPile.getCardPile(lastCard));
		floatingPile.setXStart(lastPile.getXStart(lastCard));
		floatingPile.setYStart(lastPile.getYStart(lastCard));
		floatingPile.setXSpace(lastPile.xSpace);
		floatingPile.setYSpace(lastPile.ySpace);

		floatingPile.addPile(lastPile.removePile(lastCard));
		onSuccessFullTouch(tPile);
	}

	protected boolean checkTapMoveRules(Pile tPile, int x, int y) {
		boolean canMove;
		// On the same pile, the rule is checked against the card just above the selection. For a
		// selection at index 3, the card at index 2 must be accepted.
		if (lastPile.equals(tPile)) {
			if (isAllowDragOnSamePile()) {
				int LastCardIndex = lastPile.getCardPile().indexOf(lastCard) - 1;
				if (LastCardIndex >= 0 && LastCardIndex < lastPile.size()) {
					canMove = tPile.checkRules(lastPile.get(
							LastCardIndex));
				} else {
					canMove = false;
				}
			} else {
				canMove = false;
			}
		} else {
			canMove = tPile.checkRules(lastPile.getCardPile(lastCard));
		}
		return canMove;
	}

	/**
	 * A grab will occur on a card if there is a card in list of piles that is
	 * able to be picked up - <b>Note:</b> locked cards will not be grabbed
	 *
	 * @param X
	 *            int - the x point being touched
	 * @param Y
	 *            int - the y point being touched
	 */
	public void startGrabPile(int X, int Y) {

		floatingPile = (FloatingPile) grabPile(X, Y);
		if (floatingPile.size() > 0) {
			resetPileStates();
		}
	}

	/**
	 * saves information for the undo function
	 *
	 * @param toPile
	 *            Pile moved to
	 * @param fromPile
	 *            Pile moved form
	 * @param cardsToSave
	 *            cards saved for undo
	 * @param moveNumber
	 *            number of moves undone together
	 */
	public void saveUndo(Pile toPile, Pile fromPile,
			CopyOnWriteArrayList<Card> cardsToSave, int moveNumber) {
		// Records one move at slot undoPointer in all parallel lists. A move onto its own pile
		// records nothing. When the cards, the target and the source all equal what the slot
		// already held, the redo history past this slot is kept. Any other move sets maxUndo to
		// the new pointer, which drops the redo entries.
		if (toPile != fromPile) {
			int undoChangeCount = 0;
			if (undoPile.size() > undoPointer
					&& undoPile.get(undoPointer).equals(cardsToSave)) {
				undoChangeCount++;
			}
			undoPile.set(undoPointer, cardsToSave);
			if (undoPileTo.size() > undoPointer
					&& undoPileTo.get(undoPointer).equals(toPile)) {
				undoChangeCount++;
			}
			undoPileTo.set(undoPointer, toPile);
			if (undoPileFrom.size() > undoPointer
					&& undoPileFrom.get(undoPointer).equals(fromPile)) {
				undoChangeCount++;
			}
			undoPileFrom.set(undoPointer, fromPile);
			undoCount.set(undoPointer, moveNumber);
			undoCardsToTransfer.set(undoPointer, 0);
			conditionQueue.set(undoPointer, null);
			fromPile.saveCondition(undoPointer + 1);
			undoPointer++;
			// Three matches means the move just made is the one the redo stack held next.
			if (undoChangeCount < 3) {
				maxUndo = undoPointer;
			}
		}
	}

	/**
	 * default save move
	 *
	 * @param toPile
	 *            Pile
	 * @param fromFile
	 *            Pile
	 * @param copyOnWriteArrayList
	 *            cards saved for undo
	 */
	public void saveUndo(Pile toPile, Pile fromFile,
			CopyOnWriteArrayList<Card> copyOnWriteArrayList) {
		saveUndo(toPile, fromFile, copyOnWriteArrayList, 1);
	}

	/**
	 * Saves the number of cards transferred by the last saved move
	 *
	 * @param cardsToTransfer
	 */
	public void saveCardsToTansfer(int cardsToTransfer) {
		undoCardsToTransfer.add(undoPointer - 1, cardsToTransfer);
	}

	/**
	 * Handles the undo and part of the redo stack
	 */
	public void undo() {
		resetPileStates();
		boolean repeatUndo;
		int endPoint = undoPointer;
		if (!isUseUndo()) {
			endPoint = 0;
		}
		if (endPoint > 0) {
			getMoveQueue().pause();
			endPoint--;
			// The count stored on the newest entry says how many entries are undone as one group.
			// Each entry is reversed by moving the saved first card from the to pile back to the
			// from pile.
			final int numberOfUndos = undoCount.get(endPoint);
			repeatUndo = false;
			boolean checkLocks = false;
			for (int i = 0; i < numberOfUndos && endPoint >= 0; i++) {
				// Only the last move of the group checks locks, unless that entry also carries a
				// count above 1 and earlier entries remain. In that case undo runs again after the
				// queue resumes.
				if (i == numberOfUndos - 1) {
					if (endPoint > 0 && undoCount.get(endPoint) > 1) {
						repeatUndo = true;
					} else {
						checkLocks = true;
					}

				}
				final Move mv = makeMove(undoPileFrom.get(endPoint),
						undoPileTo.get(endPoint), undoPile.get(endPoint).get(
								0), false, false, checkLocks);
				if (conditionQueue.get(endPoint).isActive()) {
					mv.setConditionQueue(conditionQueue.get(endPoint));
				}
				endPoint--;
				undoPointer--;

			}
			getMoveQueue().resume();

			if (repeatUndo) {
				undo();
			}
		} else {
			String strMsg;
			if (isUseUndo()) {
				// Here undoPointer is 0, so this reads moveCount <= 0: nothing was ever played. A
				// positive moveCount means earlier moves were folded in by clearUndo and are no
				// longer on the stack.
				if (moveCount <= undoPointer) {
					strMsg = getContext().getString(R.string.no_moves_to_undo);
				} else {
					strMsg = getContext().getString(
							R.string.undo_not_allowed_past_this_point);
				}
			} else {
				strMsg = getContext().getString(
						R.string.undo_turned_off_in_settings);
			}
			final SolitaireGameActivity solGameActivity = ((SolitaireGameActivity) ctx);
			solGameActivity.showToast(strMsg);
		}
	}

	/**
	 * Redoes the next undone move, including all moves that were made
	 * together with it
	 */
	public void redo() {
		int endPoint = undoPointer;
		if (isUseRedo() && endPoint < maxUndo) {
			int redoRepeats = 1;
			// Looks ahead for a group that begins at undoPointer. With undoPointer 4 and a count
			// of 3 stored at index 6, 6 - 3 == 4 - 1, so entries 4, 5 and 6 are redone together.
			while ((endPoint + 1) < maxUndo) {
				endPoint++;
				Integer mvCount = undoCount.get(endPoint);
				if (mvCount > 1
						&& (endPoint - mvCount) == (undoPointer - 1)) {
					redoRepeats = mvCount;
				}
			}
			getMoveQueue().pause();
			for (int i = 0; i < redoRepeats; i++) {
				// Redo swaps source and destination compared with undo and restores the saved
				// transfer count.
				final Move mv = makeMove(undoPileTo
						.get(undoPointer), undoPileFrom
						.get(undoPointer), undoPile.get(
						undoPointer).get(0), false, false, true);
				mv.setCardsToTransfer(undoCardsToTransfer.get(undoPointer));
				if (i == redoRepeats - 1) {
					mv.setRedo(true);
				}
				undoPointer++;
			}
			// Long redo runs of ten or more moves switch the move thread to speed 5.
			if (redoRepeats > 9) {
				moveThread.setMoveSpeed(5);
			}
			getMoveQueue().resume();
		} else {
			String noRedoMsg;
			if (isUseRedo()) {
				noRedoMsg = getContext().getString(R.string.no_moves_to_redo);
			} else {
				noRedoMsg = getContext().getString(
						R.string.redo_not_available_in_this_game_);
			}
			final SolitaireGameActivity solGameActivity = ((SolitaireGameActivity) ctx);
			solGameActivity.showToast(noRedoMsg);
		}
	}

	public final Move makeMove(Pile dstPile, Pile srcPile, Card srcFirstCard,
			boolean saveUndo, boolean runAutoPlay, boolean checkLocks,
			int moveNumber) {
		return makeMove(dstPile, srcPile, srcFirstCard, saveUndo, runAutoPlay,
				checkLocks, moveNumber, true);
	}

	/**
	 * default move method calls with one as the undo number
	 *
	 * @param dstPile
	 *            Pile
	 * @param srcPile
	 *            Pile
	 * @param srcFirstCard
	 *            Card
	 * @param saveUndo
	 *            boolean
	 * @param runAutoPlay
	 *            boolean
	 * @param checkLocks
	 *            boolean
	 * @return <b> Move </b>
	 */
	protected Move makeMove(Pile dstPile, Pile srcPile, Card srcFirstCard,
			boolean saveUndo, boolean runAutoPlay, boolean checkLocks) {
		return makeMove(dstPile, srcPile, srcFirstCard, saveUndo, runAutoPlay,
				checkLocks, 1);
	}

	/**
	 * Default move method uses this to create a new Move based on the params
	 * passed in than adds it to the moveQueue.
	 *
	 * @param dstPile
	 *            Pile
	 * @param srcPile
	 *            Pile
	 * @param srcFirstCard
	 *            Card
	 * @param saveUndo
	 *            boolean
	 * @param runAutoPlay
	 *            boolean
	 * @param checkLocks
	 *            boolean
	 * @param moveNumber
	 *            int
	 * @param animate
	 *            boolean
	 * @return <b> Move </b>
	 */
	protected Move makeMove(Pile dstPile, Pile srcPile, Card srcFirstCard,
			boolean saveUndo, boolean runAutoPlay, boolean checkLocks,
			int moveNumber, boolean animate) {
		// Only queues the move; the move thread carries it out later.
		final Move newMove = new Move(dstPile, srcPile, srcFirstCard);
		newMove.setSaveUndo(saveUndo);
		newMove.setRunAutoPlay(runAutoPlay);
		newMove.setCheckLocks(checkLocks);
		newMove.setUndoMoveNumber(moveNumber);
		newMove.setAnimate(animate);
		moveQueue.addMove(newMove);
		return newMove;
	}

	/**
	 * makes a move now on the same thread
	 *
	 * @param dstPile
	 *            Pile
	 * @param srcPile
	 *            Pile
	 * @param srcFirstCard
	 *            Card
	 * @param saveUndo
	 *            boolean
	 * @param runAutoPlay
	 *            boolean
	 * @param checkLocks
	 *            boolean
	 * @param moveNumber
	 *            int
	 * @param animate
	 *            boolean
	 */
	public void makeMoveNow(Pile dstPile, Pile srcPile, Card srcFirstCard,
			boolean saveUndo, boolean runAutoPlay, boolean checkLocks,
			int moveNumber, boolean animate) {
		// Saving undo has to come before removePile, since the saved cards are read from srcPile.
		if (saveUndo) {
			saveUndo(dstPile, srcPile, srcPile.getCardPile(srcFirstCard),
					moveNumber);
		}
		dstPile.addPile(srcPile.removePile(srcFirstCard));

	}

	/**
	 * Determines if a double tap action should take place
	 *
	 * @param x
	 *            x point
	 * @param y
	 *            y point
	 * @return touched pile if auto move took place
	 */
	public synchronized Pile autoMove(int x, int y) {
		resetPileStates();
		clearLastCard();
		Card tCard;
		final Pile tPile = touchedPile(x, y);
		// With expandable piles, only a touch on the pile's last card counts. TargetPiles are
		// tried in pileList order and the first that accepts the card wins. A null return tells
		// userTouch to fall back to a long press.
		if (isUseExpandPiles()) {
			tCard = tPile.touchedCard(x, y);
			if (tCard != tPile.getLastCard()) {
				// touched card not in bounds of last card
				tCard = null;
			}
		} else {
			tCard = tPile.getLastCard();
		}
		if (isUseAutoMove()) {
			resetMove(false);
			if (tPile != floatingPile) {
				if (tCard != null && tCard.isUnLocked()) {
					for (Pile p: pileList) {
						if (p instanceof TargetPile) {
							if (p.checkRules(tCard)) {
								makeAutoMove(p, tPile, tCard,
										tPile.getXStart(tCard),
										tPile.getYStart(tCard));
								return tPile;
							}
						}
					}

				}
			}
		}
		return null;
	}

	/**
	 * Expands the pile being touched during an ACTION_DOWN event
	 *
	 * @param x
	 *            x point being touched
	 * @param y
	 *            y point being touched
	 */
	public void longPress(int x, int y) {
		final Pile tPile = touchedPile(x, y);

		if (isUseExpandPiles() && getViewMode() != VIEW_EXPANDED) {
			if (tPile != null) {
				if (tPile != floatingPile && floatingPile.size() == 0) {
					resetPileStates();
					// Expands the touched pile as state 1, only while nothing is being dragged.
					lastPile = tPile;
					tPile.setPileState(1);
				}
			}
		}
	}

	/**
	 * Makes an auto mvoe from one pile into another
	 *
	 * @param dstPile
	 *            Pile
	 * @param srcPile
	 *            Pile
	 * @param srcCard
	 *            Card
	 * @param x
	 *            x point
	 * @param y
	 *            y point
	 */
	protected void makeAutoMove(Pile dstPile, Pile srcPile, Card srcCard,
			int x, int y) {
		startGrabPile(x, y);
		// Only a single grabbed card is moved. Otherwise the grabbed cards stay floating.
		if (floatingPile.size() == 1) {
			// succesfully grabbed card end it
			onSuccessFullTouch(dstPile);
		}
	}

	/**
	 * clears the undo/redo buffer
	 */
	public void clearUndo() {
		// take the move count and add in this games current count
		setMoveCount(getMoveCount());
		undoPile.clear();
		undoPileFrom.clear();
		undoPileTo.clear();
		undoCardsToTransfer.clear();
		conditionQueue.clear();
		undoPointer = 0;
		maxUndo = 0;
	}

	/*
	 * check every Pile to see if each Pile rules have been met
	 * return true if all pile rules have been met
	 */
	public boolean checkWinner() {
		return false;
	}
	
	
	/**
	 * Every TargetPile must hold exactly 13 cards. With no TargetPiles at all this returns true.
	 */
	protected boolean fullTargetCheck() {
		int fullTargets = 0;
		int fullTargetCount = 0;
		for (Pile p: pileList) {
			if (p instanceof TargetPile) {
				fullTargetCount++;
				if (p.getCardPile().size() == 13) {
					fullTargets++;
				}
			}
		}
		return fullTargets == fullTargetCount;
	}

	/**
	 * Finds if touchPoint is on in bounds of pile
	 *
	 * @param tX
	 *            touch point x
	 * @param tY
	 *            touch point y
	 * @return touched pile
	 */
	protected Pile touchedPile(int tX, int tY) {
		Pile checkedPile;
		final Reversed<Pile> rPileList = new Reversed<Pile>(pileList);
		// Topmost pile first, same order as grabPile.
		for (Iterator iterator = rPileList.iterator(); iterator.hasNext();) {
			checkedPile = (Pile) iterator.next();
			if ((checkedPile != null && checkedPile.touchedCard(tX, tY) != null)
					|| (isTouchEmptySpaces()
							&& (checkedPile != null && checkedPile.isEmpty()) && checkedPile
							.touchedEmptySpace(tX, tY))) {
				return checkedPile;
			}
		}
		return floatingPile;
	}

	protected Pile touchedPile() {
		return touchedPile(floatingPile);
	}

	/**
	 * returns the a Card Pile that touches card pile passed in
	 *
	 * @param pileToCheck
	 *            pile to be checked
	 * @return the touched pile
	 */
	protected Pile touchedPile(Pile pileToCheck) {
		Pile checkedPile;
		ArrayList<Pile> touchedPiles = new ArrayList<Pile>();
		for (Iterator iterator = pileList.iterator(); iterator.hasNext();) {
			checkedPile = (Pile) iterator.next();
			if (checkedPile != pileToCheck) {
				// Tests the four corners of the dropped pile's first card: top-left, top-right,
				// bottom-right, bottom-left. A pile under several corners is added several times.
				// Empty piles count only when empty spaces are touchable.
				if ((checkedPile != null && checkedPile.touchedCard(pileToCheck
						.getXStart(),
						pileToCheck.getYStart()) != null)
						|| (isTouchEmptySpaces()
								&& (checkedPile != null && checkedPile
										.isEmpty()) && checkedPile
								.touchedEmptySpace(pileToCheck.getXStart(),
										pileToCheck.getYStart()))) {
					// With touchGoodRuleChecksOnly, a non-empty pile counts only if it accepts the
					// dropped cards. Empty piles are still added without a rule check.
					if (isTouchGoodRuleChecksOnly() && checkedPile.size() > 0) {
						if (checkedPile.checkRules(pileToCheck.getCardPile())) {
							touchedPiles.add(checkedPile);
						}
					} else {
						touchedPiles.add(checkedPile);
					}
				}
				if ((checkedPile != null && checkedPile.touchedCard(pileToCheck
						.getXStart()
						+ cardWidth, pileToCheck.getYStart()) != null)
						|| (isTouchEmptySpaces()
								&& (checkedPile != null && checkedPile
										.isEmpty()) && checkedPile
								.touchedEmptySpace(pileToCheck.getXStart()
										+ cardWidth, pileToCheck.getYStart()))) {
					if (isTouchGoodRuleChecksOnly() && checkedPile.size() > 0) {
						if (checkedPile.checkRules(pileToCheck.getCardPile())) {
							touchedPiles.add(checkedPile);
						}
					} else {
						touchedPiles.add(checkedPile);
					}
				}
				if ((checkedPile != null && checkedPile.touchedCard(pileToCheck
						.getXStart()
						+ cardWidth, pileToCheck.getYStart()
						+ cardHeight) != null)
						|| (isTouchEmptySpaces()
								&& (checkedPile != null && checkedPile
										.isEmpty()) && checkedPile
								.touchedEmptySpace(pileToCheck.getXStart()
										+ cardWidth, pileToCheck.getYStart()
										+ cardHeight))) {
					if (isTouchGoodRuleChecksOnly() && checkedPile.size() > 0) {
						if (checkedPile.checkRules(pileToCheck.getCardPile())) {
							touchedPiles.add(checkedPile);
						}
					} else {
						touchedPiles.add(checkedPile);
					}
				}
				if ((checkedPile != null && checkedPile.touchedCard(pileToCheck
						.getXStart(),
						pileToCheck.getYStart() + cardHeight) != null)
						|| (isTouchEmptySpaces()
								&& (checkedPile != null && checkedPile
										.isEmpty()) && checkedPile
								.touchedEmptySpace(pileToCheck.getXStart(),
										pileToCheck.getYStart() + cardHeight))) {
					if (isTouchGoodRuleChecksOnly() && checkedPile.size() > 0) {
						if (checkedPile.checkRules(pileToCheck.getCardPile())) {
							touchedPiles.add(checkedPile);
						}
					} else {
						touchedPiles.add(checkedPile);
					}
				}
			}
		}
		if (touchedPiles.size() > 0) {
			// Sort to find the closest pile
			int t, i;
			boolean swapped = true;
			// Bubble sort by distance, closest first. The first entry is the drop target.
			while (swapped) {
				swapped = false;
				for (i = touchedPiles.size() - 1; i > 0; i--) {
					t = i-1;
					if (distanceOfPiles(touchedPiles.get(i), pileToCheck) < distanceOfPiles(
							touchedPiles.get(t), pileToCheck)) {
						Collections.swap(touchedPiles, t, i);
						swapped = true;
					}
				}
			}
			return touchedPiles.get(0);
		}
		// floatingPile is returned as the "no pile" result. Callers compare against it rather than
		// null.
		return floatingPile;
	}

	/**
	 * Like touchedPile(Pile), but it tests only the two bottom corners of the dropped card and
	 * only non-empty piles, using isTouched. It returns floatingPile when nothing is hit.
	 */
	public Pile touchedPyramidPile(PyramidPile pileToCheck) {
		Pile checkedPile;
		final ArrayList<Pile> touchedPiles = new ArrayList<Pile>();
		final int xStart = pileToCheck.getXStart();
		final int yStart = pileToCheck.getYStart();
		for (Iterator iterator = pileList.iterator(); iterator.hasNext();) {
			checkedPile = (Pile) iterator.next();
			if (checkedPile != pileToCheck) {

				if (checkedPile != null && checkedPile.size() > 0) {

					if (checkedPile.isTouched(xStart + cardWidth, yStart
							+ cardHeight)) {
						touchedPiles.add(checkedPile);
					}

					if (checkedPile.isTouched(xStart, yStart + cardHeight)) {
						touchedPiles.add(checkedPile);
					}
				}
			}
		}
		if (touchedPiles.size() > 0) {
			// Sort to find the closest pile
			int t, i;
			for (i = touchedPiles.size() - 1; i >= 0; i--) {
				for (t = touchedPiles.size() - 1; t >= 0; t--) {
					if (distanceOfPiles(touchedPiles.get(i), pileToCheck) > distanceOfPiles(
							touchedPiles.get(t), pileToCheck)) {
						Collections.swap(touchedPiles, t, i);
					}
				}
			}
			return touchedPiles.get(0);
		}
		return floatingPile;
	}

	/**
	 * This funtion finds the distance between the two Piles based on their
	 * center card.
	 *
	 * @param basePile
	 *            Pile
	 * @param droppedPile
	 *            Pile
	 * @return int
	 */
	protected int distanceOfPiles(Pile basePile, Pile droppedPile) {
		// The base pile is measured at its last visible card and the dropped pile at its first
		// card.
		final double x1 = centerXOfPile(basePile, false);
		final double y1 = centerYOfPile(basePile, false);
		final double x2 = centerXOfPile(droppedPile, true);
		final double y2 = centerYOfPile(droppedPile, true);
		int distance = (int) Math
				.sqrt((x2 - x1) * (x2 - x1) + (y2 - y1) * (y2 - y1));
		// Compound assignment truncates back to int. A 100 px distance on a 960 px wide screen
		// becomes 200.
		distance *= scale(getScreenWidth(),DEFAULT_SCREEN_WIDTH);
		return distance;
	}

	private double centerYOfPile(Pile pile1, boolean checkFromTop) {
		int cardSpace = 0;
		int size = pile1.size();
		if (size > 0) {
			// A DealtPile offsets by its visible cards only. An empty pile gets no offset.
			if (pile1 instanceof DealtPile) {
				size = ((DealtPile) pile1).getVisibleCards();
			}
			if (checkFromTop) {
				cardSpace = 0;
			} else {
				cardSpace = pile1.getYSpace() * (size - 1);
			}
		}
		return (pile1.getYStart() + (cardHeight / 2) + cardSpace);
	}

	private double centerXOfPile(Pile pile1, boolean checkFromTop) {
		int cardSpace = 0;
		int size = pile1.size();
		if (size > 0) {
			if (pile1 instanceof DealtPile) {
				size = ((DealtPile) pile1).getVisibleCards();
			}
			if (checkFromTop) {
				cardSpace = 0;
			} else {
				cardSpace = pile1.getXSpace() * (size - 1);
			}
		}
		return (pile1.getXStart() + (cardWidth / 2) + cardSpace);

	}

	/**
	 * moves a pile from the pile that is touched to the floating pile
	 *
	 * @param tX
	 *            The x coordinate of touch
	 * @param tY
	 *            The y coordinate of touch
	 * @return the grabbed Pile
	 */
	private Pile grabPile(int tX, int tY) {
		Pile checkedPile;
		final Reversed<Pile> rPileList = new Reversed<Pile>(pileList);
		// Walks piles from last added to first, so the pile drawn on top wins the touch. Only
		// cards with lock 0 can be grabbed.
		for (Iterator iterator = rPileList.iterator(); iterator.hasNext();) {
			checkedPile = (Pile) iterator.next();
			final Card touchedCard = checkedPile.touchedCard(tX, tY);
			if (!checkedPile.equals(floatingPile) && touchedCard != null) {
				// only unlocked cards can be grabbed
				if (touchedCard.getCardLock() == 0) {
					floatingPile.setXSpace(checkedPile.xSpace);
					floatingPile.setYSpace(checkedPile.ySpace);
					floatingPile.setXStart(checkedPile.getXStart(touchedCard));
					floatingPile.setYStart(checkedPile.getYStart(touchedCard));
					floatingPile.addPile(checkedPile.removePile(touchedCard));
					playDownSound();
					lastPile = checkedPile;
					break;
				}
			}
		}
		return floatingPile;
	}

	public void loadTransientVariables() {
		setOptions();
		Pile.setGameRef(this);
		// Piles reload their transient state only after setup.
		if (isSetup()) {
			for (Pile p: pileList) {
				p.loadTransientVariables(getContext());
			}
		}

	}

	/**
	 * This method calculates X's so that all the columns fit on screen
	 *
	 * @param scrnWidth
	 * @param cardWidth
	 * @param cardsInRow
	 * @param leftOffset
	 * @param rightOffset
	 * @return array of x cordinites
	 */
	public int[] calculateX(int scrnWidth, int cardWidth, int cardsInRow,
			int leftOffset, int rightOffset) {
		int cardSpace, widthOfCards;
		final int returnX[] = new int[cardsInRow];
		widthOfCards = (cardWidth * cardsInRow) + leftOffset + rightOffset;
		// The gap is the screen width left after the cards and offsets, split over n - 1 gaps.
		// With 480, 45 and 7 cards it is (480 - 315) / 6 = 27, so x runs 0, 72, 144 and so on. One
		// card divides by zero, and cards wider than the screen give a negative gap, so they
		// overlap.
		cardSpace = (scrnWidth - widthOfCards) / (cardsInRow - 1);

		for (int i = 0; i < cardsInRow; i++) {
			returnX[i] = ((cardWidth + cardSpace) * i) + leftOffset;
		}
		return returnX;
	}

	public int[] calculateX(int cardsInRow, int scrnWidth, int cardsInCol,
			float leftOffset, float rightOffset) {
		// Passes its first three arguments through in the same positions. Offsets are truncated,
		// so 10.9 becomes 10.
		return calculateX(cardsInRow, scrnWidth, cardsInCol, (int) leftOffset,
				(int) rightOffset);
	}

	/**
	 * method is used to calculate Y's so that the columns fit the screen
	 *
	 * @param scrnHeight
	 * @param cardHeight
	 * @param cardsInCol
	 * @param topOffset
	 * @param bottomOffset
	 * @return array of y cordinites
	 */
	public int[] calculateY(int scrnHeight, int cardHeight, int cardsInCol,
			int topOffset, int bottomOffset) {
		// calculates Y cord
		int cardSpace, heightOfCards;
		final int returnY[] = new int[cardsInCol];
		heightOfCards = (cardHeight * cardsInCol) + topOffset + bottomOffset;
		// Same rule vertically. With 295, 61 and 3 rows the gap is 56, so y is 0, 117 and 234.
		cardSpace = (scrnHeight - heightOfCards) / (cardsInCol - 1);

		for (int i = 0; i < cardsInCol; i++) {
			returnY[i] = ((cardHeight + cardSpace) * i) + topOffset;
		}
		return returnY;
	}

	/**
	 * calculates Y's with float offsets
	 *
	 * @param cardsInRow
	 * @param scrnHeight
	 * @param cardsInCol
	 * @param topOffset
	 * @param bottomOffset
	 * @return array of y cordinites
	 */
	public int[] calculateY(int cardsInRow, int scrnHeight, int cardsInCol,
			float topOffset, float bottomOffset) {
		return calculateY(cardsInRow, scrnHeight, cardsInCol, (int) topOffset,
				(int) bottomOffset);
	}

	/**
	 * returns the card width
	 *
	 * @return the card width
	 */
	public int getCardWidth() {
		// Zero means not yet read, so the size is taken from bitmap 0 on first use.
		if (cardWidth == 0) {
			cardWidth = getBitmapManager().get(0).getWidth();
		}
		return cardWidth;
	}

	/**
	 * returns the card height
	 *
	 * @return the card height
	 */
	public int getCardHeight() {
		if (cardHeight == 0) {
			cardHeight = getBitmapManager().get(0).getHeight();
		}
		return cardHeight;
	}

	/**
	 * Returns the reference the class is using to access the context
	 *
	 * @return the context
	 */
	public final Context getContext() {
		return ctx;
	}

	/**
	 * Sets the context reference for the class
	 *
	 * @param context
	 */
	public final void setContext(Context context) {
		// A null context skips reloading transient state.
		this.ctx = context;
		if (ctx != null) {
			loadTransientVariables();
		}
	}

	public int helpPointer() {
		return R.string.todoInstructions;
	}

	/**
	 * draws the game background
	 *
	 * @param canvas
	 */
	public void drawBackground(Canvas canvas) {
		canvas.drawBitmap(getBitmapManager().getBackgroundBitmap(), 0, 0, null);
	}

	/**
	 * returns the name of the game being played
	 *
	 * @return name of game
	 */
	public final String getGameName() {
		return gameName;
	}

	/**
	 * sets the name of the game being played
	 */
	public final void setGameName(String gameName) {
		this.gameName = gameName;
	}

	public void setScreenWidth(int screenWidth) {
		this.screenWidth = screenWidth;
		setxScale(scale(screenWidth, DEFAULT_SCREEN_WIDTH));
	}

	public final int getScreenWidth() {
		// An unset width of 0 falls back to 480.
		if (screenWidth == 0) {
			return DEFAULT_SCREEN_WIDTH;
		}else{
			return screenWidth;
		}
	}

	public void setScreenHeight(int screenHeight) {
		this.screenHeight = screenHeight;
		setyScale(scale(screenHeight, DEFAULT_SCREEN_HEIGHT));
	}

	public final int getScreenHeight() {
		if (screenHeight == 0) {
			return DEFAULT_SCREEN_HEIGHT;
		}else{
			return screenHeight;
		}
	}

	public final void setDoubleDeckGame(boolean doubleDeckGame) {
		this.doubleDeckGame = doubleDeckGame;
		if (doubleDeckGame) {
			getCardDeck().loadCards();
			getCardDeck().shuffleCards();
		}
	}

	public boolean isDoubleDeckGame() {
		return doubleDeckGame;
	}
	
	public final void setUseAnimation(boolean useAnimation) {
		this.useAnimation = useAnimation;
	}

	public boolean isUseAnimation() {
		return useAnimation;
	}

	/**
	 * periodic update hook for sub games
	 */
	public int update() {
		return -1;
	}

	/**
	 * set the current game score
	 * 
	 * @param gameScore
	 */
	public void setGameScore(int gameScore) {
		this.gameScore = gameScore;
	}

	/**
	 * returns the current game score
	 */
	public int getGameScore() {
		return gameScore;
	}

	protected void saveGameScore() {
		// Games with no moves write no stats.
		if (getMoveCount() > 0) {
			StatsData mDBStats = new StatsData(ctx);
			mDBStats.writeGameScore(getGameID(), getGameScore());
		}
	}

	protected void saveGameTime() {
		if (getMoveCount() > 0) {
			StatsData mDBStats = new StatsData(ctx);
			mDBStats.writeGameTime(getGameID(), getElapsedTime());
		}
	}

	protected void saveNumberOfMoves() {
		if (getMoveCount() > 0) {
			StatsData mDBStats = new StatsData(ctx);
			mDBStats.writeMovesPlayed(getGameID(), getMoveCount());
		}

	}

	/**
	 * Add points to the current Games score ( reduce the score if a negative
	 * number is passed in)
	 * 
	 * @param score
	 */
	public void addScore(int score) {
		setGameScore(getGameScore() + score);
	}

	/**
	 * called when the screen size changes to notify the game to resize its
	 * piles and update X & Y values
	 * 
	 * @param w
	 * @param h
	 */
	public void setScreenSize(final int w, final int h) {
		if (isSetup()) {
			// respacePiles scales by the old size, so it has to run before the new width and
			// height are stored.
			if (w != getScreenWidth() || h != getScreenHeight()) {
				respacePiles(w, h, getScreenWidth(), getScreenHeight());
			}
		}
		setScreenWidth(w);
		setScreenHeight(h);
		setCardSizes();
		getBitmapManager().setGameHeight(h);
		getBitmapManager().setGameWidth(w);
		getBitmapManager().setBackgroundBitmap(null);
		if (isShowOnScreenControls()) {
			// The control strip is dropped so the next getControlStrip builds it for the new size.
			setControlStrip(null);
		}
		// The first setup runs only after sizes are stored and card sizes are read, so pile
		// positions use the new screen. Locks are checked without auto play.
		if (!isSetup()) {
			setupPiles();
			setSetup(true);
			animateDeal();
			checkPileLocks(false);
		}
		for (Pile p: pileList) {
			p.setDirty(true);
		}
		getGameBitmap(true);
	}

	private void animateDeal() {
		if (isShowAnimateDeal()) {
			getMoveQueue().pause();
			Move mv = null;
			// Deals one card from the top of deckPile to each instruction of the current weight
			// per pass. The weight goes up only after a pass deals nothing. For two weight-0 piles
			// wanting 1 and 2 cards, pass one deals to both (3 cards left becomes 1) and pass two
			// finishes the second. The loop stops only when deckSize reaches 0, so deckPile must
			// hold exactly the cards the instructions ask for.
			for (int weight = 0, deckSize = deckPile.size(); deckSize > 0;) {
				boolean cardsDealt = false;
				for (DealIntruction di : dealInstructions) {
					if (di.weight == weight) {
						if (di.cardsToDeal > 0) {
							mv = makeMove(di.pile, deckPile, deckPile
									.get(deckSize - 1), false, false, false);
							di.cardsToDeal--;
							deckSize--;
							cardsDealt = true;
						}
					}
				}
				if (!cardsDealt) {
					weight++;
				}
			}
			// Only the final dealt card checks locks, so locks are set once after the whole deal.
			if (mv != null) {
				mv.setCheckLocks(true);
			}
			// moveThread must already exist here. Two extra temporary threads also drain the same
			// queue at speed 5.
			moveThread.setMoveSpeed(5);
			getMoveQueue().resume();
			for (int i = 0; i < 2; i++) {
				MoveThread mt = new MoveThread(getMoveQueue(), this);
				mt.setTempThread(true);
				mt.setMoveSpeed(5);
				mt.startThread();
			}

		}
	}

	/**
	 * finds the ratio between the new value and the old value
	 * 
	 * @param newX
	 * @param oldX
	 * @return newX / oldX
	 */
	public final float scale(int newX, int oldX) {
		// An oldX of 0 gives Infinity or NaN rather than an exception.
		return (float)newX/(float)oldX;
	}

	/**
	 * This method finds the difrence between the old and new screen sizes and
	 * resizes every x and y on the piles to properly line up
	 * 
	 * @param w
	 * @param h
	 * @param oldW
	 * @param oldH
	 */
	private void respacePiles(int w, int h, int oldW, int oldH) {
		// With a width going from 480 to 800, xScale is 1.667, so an xStart of 100 becomes 167.
		// ButtonPiles scale their own card size, while other piles take the shared card size.
		float xScale = scale(w, oldW);
		float yScale = scale(h, oldH);
		for (Pile p: pileList) {
			p.setXStart(Math.round(p.getXStart() * xScale));
			p.setYStart(Math.round(p.getYStart() * yScale));
			p.setXSpace(Math.round(p.xSpace * xScale));
			p.setYSpace(Math.round(p.ySpace * yScale));
			if (p instanceof ButtonPile) {
				p.setCardHeight(Math.round(p.getCardHeight() * yScale));
				p.setCardWidth(Math.round(p.getCardWidth() * xScale));
			}
			else {
				p.setCardHeight(getCardHeight());
				p.setCardWidth(getCardWidth());
			}
			p.setMaxHeight(h);
		}
		setTimeX((int) (getTimeX() * xScale));
		setTimeY((int) (getTimeY() * yScale));
		setScoreX((int) (getScoreX() * xScale));
		setScoreY((int) (getScoreY() * yScale));
		floatingPile.setCardWidth(getCardWidth());
		floatingPile.setCardHeight(getCardHeight());
	}

	public final void setTouchEmptySpaces(boolean touchEmptySpaces) {
		this.touchEmptySpaces = touchEmptySpaces;
	}

	public boolean isTouchEmptySpaces() {
		return touchEmptySpaces;
	}

	public final void setTouchCenterOnly(boolean touchCenterOnly) {
		this.touchCenterOnly = touchCenterOnly;
	}

	public boolean isTouchCenterOnly() {
		return touchCenterOnly;
	}

	public final void setTouchGoodRuleChecksOnly(boolean touchGoodRuleChecksOnly) {
		this.touchGoodRuleChecksOnly = touchGoodRuleChecksOnly;
	}

	public boolean isTouchGoodRuleChecksOnly() {
		return touchGoodRuleChecksOnly;
	}

	public final void setMoveQueue(MoveQueue moveQueue) {
		this.moveQueue = moveQueue;
	}

	public MoveQueue getMoveQueue() {
		return moveQueue;
	}

	/**
	 * Creates a New Move Thread for this game
	 */
	public void createMoveThread() {
		moveThread = new MoveThread(getMoveQueue(), this);
	}
	
	/**
	 * Method will open a dialog on your screen
	 */
	protected void displayScore() {
        showWinDialog();
	}

	/**
	 * Restarts the game by undoing every move
	 */
	public void restartGame() {
		if (isRestartAllowed() && isUseUndo()) {
			// Undoes until the stack is empty, which needs undo to be turned on.
			while (undoPointer > 0) {
				undo();
			}
			moveThread.setMoveSpeed(3);
			moveThread.setThreadSound(false);
		}
		else {
			final SolitaireGameActivity solGameActivity = ((SolitaireGameActivity) ctx);
			solGameActivity.showToast(getContext().getString(R.string.restart_not_available_in_this_game));
		}
	}

	public void dealNewCards() {
		dealNewCards(3);
	}

	public void dealNewCards(int maxCards) {
		clearLastCard();
		UnDealtPile undealtPile = null;
		DealtPile dealtPile = null;

		for (Pile p: pileList) {
			if (p instanceof UnDealtPile) {
				undealtPile = (UnDealtPile) p;
			}
			if (p instanceof DealtPile) {
				dealtPile = (DealtPile) p;
			}
		}
		// Uses the last UnDealtPile and DealtPile in pileList; both must exist. At most maxCards
		// move, so 2 cards left with a max of 3 moves 2.
		int cardsToTransfer = undealtPile
				.getCardPile().size();
		if (cardsToTransfer > maxCards) {
			cardsToTransfer = maxCards;
		}
		if (cardsToTransfer > 0) {
			final Move mv = makeMove(dealtPile, undealtPile, undealtPile
					.get(0), true, true, true);
			mv.setCardsToTransfer(cardsToTransfer);
			dealtPile.setLastRemovedCard(null);
		} else if (dealtPile.size() > 0) {
			// reset the undealt pile
			makeMove(undealtPile, dealtPile, dealtPile
					.get(0), true, true, true, 1, false);
		}
	}

	public final void setRestartAllowed(boolean restartAllowed) {
		this.restartAllowed = restartAllowed;
	}

	public boolean isRestartAllowed() {
		return restartAllowed;
	}

	public boolean isAnimationRunning() {
		// Busy while moves are queued or the thread is in the middle of one.
		if (getMoveQueue() != null && moveThread != null) {
			return !getMoveQueue().isEmpty()
					|| moveThread.getCurrentMove() != null;
		} else {
			return false;
		}
	}

	public void setAllowDragOnSamePile(boolean allowDragOnSamePile) {
		this.allowDragOnSamePile = allowDragOnSamePile;
	}

	public boolean isAllowDragOnSamePile() {
		return allowDragOnSamePile;
	}

	public void multiMove(int extraInfo, Pile extraPile) {
		// inmplemented by sub Games
	}

	public final void setUseSound(boolean useSound) {
		this.useSound = useSound;
		if (getSoundManager() != null) {
			getSoundManager().setUseSound(useSound);
		}
	}

	public boolean isUseSound() {
		return useSound;
	}

	public final void setUseAutoPlay(boolean useAutoPlay) {
		this.useAutoPlay = useAutoPlay;
	}

	public boolean isUseAutoPlay() {
		return useAutoPlay;
	}

	public final void setUseAutoMove(boolean useAutoMove) {
		this.useAutoMove = useAutoMove;
	}

	public boolean isUseAutoMove() {
		return useAutoMove;
	}

	public final void setUseUndo(boolean useUndo) {
		this.useUndo = useUndo;
	}

	public boolean isUseUndo() {
		return useUndo;
	}

	public final void setSoundManager(SoundManager soundManager) {
		// Passing null frees the current manager's memory first. getSoundManager creates one if
		// none exists.
		if (soundManager == null) {
			getSoundManager().clearMemory();
		}
		this.soundManager = soundManager;
	}

	public final SoundManager getSoundManager() {
		if (soundManager == null) {
			soundManager = new SoundManager(getContext());
		}
		return soundManager;
	}

	public final void setUseOptionCards(boolean useOptionCards) {
		this.useOptionCards = useOptionCards;
	}

	public boolean isUseOptionCards() {
		return useOptionCards;
	}

	public final void setNumberOfDecks(int numberOfDecks) {
		this.numberOfDecks = numberOfDecks;
	}

	public final int getNumberOfDecks() {
		return numberOfDecks;
	}

	public void setSetup(boolean setup) {
		// Sets state 1 whatever value is passed.
		setGameState(1);
		this.setup = setup;
	}

	public boolean isSetup() {
		return setup;
	}

	/**
	 * @param xScale
	 *            the xScale to set
	 */
	public void setxScale(float xScale) {
		this.xScale = xScale;
	}

	/**
	 * @return the xScale
	 */
	public final float getxScale() {
		// An unset scale of 0 reads as 1.
		if (xScale == 0) {
			return 1;
		}else{
		return xScale;}
	}

	/**
	 * @param yScale
	 *            the yScale to set
	 */
	public void setyScale(float yScale) {
		this.yScale = yScale;
	}

	/**
	 * @return the yScale
	 */
	public final float getyScale() {
		if (yScale == 0) {
			return 1;
		}else{
		return yScale;}
	}

	public final void setUseExpandPiles(boolean useExpandPiles) {
		this.useExpandPiles = useExpandPiles;

	}

	public boolean isUseExpandPiles() {
		return useExpandPiles;
	}

	public void setBitmapManager(SolitaireBitmapManager bitmapManager) {
		this.bitmapManager = bitmapManager;
	}

	public final SolitaireBitmapManager getBitmapManager() {
		if (bitmapManager == null) {
			bitmapManager = new SolitaireBitmapManager(getContext());
		}
		return bitmapManager;
	}

	public void setViewMode(int viewMode) {
		this.viewMode = viewMode;
	}

	public int getViewMode() {
		return viewMode;
	}

	public void setLastYPoint(int lastYPoint) {
		this.lastYPoint = lastYPoint;
	}

	public int getLastYPoint() {
		return lastYPoint;
	}

	public void setLastXPoint(int lastXPoint) {
		this.lastXPoint = lastXPoint;
	}

	public int getLastXPoint() {
		return lastXPoint;
	}

	public void setLastScrollMod(int lastScrollMod) {
		this.lastScrollMod = lastScrollMod;
	}

	public int getLastScrollMod() {
		return lastScrollMod;
	}

	public void setUseLargeCards(boolean useLargeCards) {
		this.useLargeCards = useLargeCards;

	}

	public boolean isUseLargeCards() {
		return useLargeCards;
	}

	public Paint getShadePaint() {
		if (shadePaint == null) {
			shadePaint = new Paint();
			shadePaint.setARGB(100, 0x00, 0x00, 0x00);
		}
		return shadePaint;
	}
	
	public Paint getGoldShadePaint() {
		if (goldShadePaint == null) {
			goldShadePaint = new Paint();
			goldShadePaint.setARGB(100, 0xE4, 0xA7, 0x24);
		
		}
		return goldShadePaint;
	}

	public Paint getTextPaint() {
		if (textPaint == null) {
			// The size is 19 scaled by width, 31.7 at 800 px. The paint is cached, so later width
			// changes do not resize it.
			final float scale = scale(getScreenWidth(),DEFAULT_SCREEN_WIDTH);
			textPaint = new Paint();
			textPaint.setColor(Color.WHITE);
			textPaint.setTextSize(19 * scale);
			textPaint.setShadowLayer(2, 1, 1, Color.BLACK);
			textPaint.setTypeface(Typeface.create("Arial",
					Typeface.BOLD_ITALIC));
		}
		return textPaint;
	}

	public void clearMemory() {
		clearUndo();
		getBitmapManager().clearMemory();
		setBitmapManager(null);
		if (getSoundManager() != null) {
			getSoundManager().setContext(null);
			setSoundManager(null);
		}
		setContext(null);
		moveThread = null;
		getMoveQueue().stopQueue();
		setMoveQueue(null);
		Pile.gameRef = null;
	}

	public final void setShowScore(boolean showScore) {
		this.showScore = showScore;

	}

	public boolean isShowScore() {
		return showScore;
	}

	public final void setScoreX(int scoreX) {
		this.scoreX = scoreX;
	}

	public int getScoreX() {
		return scoreX;
	}

	public final void setScoreY(int scoreY) {
		this.scoreY = scoreY;
	}

	public int getScoreY() {
		return scoreY;
	}

	public final void setWinningScore(int winningScore) {
		this.winningScore = winningScore;
	}

	public int getWinningScore() {
		return winningScore;
	}

	public boolean endGameHook() {
		// With winning animations on, no dialog is shown here and true is returned. Otherwise the
		// dialog shows now and false is returned.
		if (isUseWinningAnimations()) {
			return true;
		} else {
			showWinDialog();
			return false;
		}
	}

	/**
	 * displays the win score screen
	 */
	protected void showWinDialog() {
		final CustomDialog winDialog = new CustomDialog(getContext(),
				R.layout.windialog);
		// Winning needs a score strictly above the winning score.
		if (getGameScore() > getWinningScore()){
			winDialog.setText(R.id.tvTop, getContext().getString(R.string.you_won_));
			getSoundManager().play(7);
		}else{
			winDialog.setText(R.id.tvTop, getContext().getString(R.string.good_try_));
		}

		winDialog.setText(R.id.tvScore, getContext().getString(R.string.final_score_)
				+ Integer.toString(getGameScore()));

		winDialog.setButton(R.id.btnNew, null, new View.OnClickListener() {
			public void onClick(View v) {
				// The game may have been cleared while the dialog was open.
				if (SolitaireGame.this.ctx != null) {
					((SolitaireGameActivity) getContext())
							.createNewGame();
				}
				winDialog.dismiss();
			}
		});

		winDialog.setButton(R.id.btnCancel, null, new View.OnClickListener() {
			public void onClick(View v) {
				winDialog.dismiss();
			}
		});
		winDialog.show();
	}

	public int getElapsedTime() {
		// Return the number of milliseconds since SystemClock.uptimeMillis()
		// epoch.
		// subtracts start time from current SystemClock.uptimeMillis()
		elapsedTime = (int) (SystemClock.uptimeMillis() - getStartTime());
		return elapsedTime;
	}

	public long getStartTime() {
		// startTime is transient, so after loading it is 0 and is rebuilt from the saved
		// elapsedTime so the clock resumes. With 90000 saved and an uptime of 5000000, start
		// becomes 4910000.
		if (startTime == 0) {
			startTime = SystemClock.uptimeMillis() - elapsedTime;
		}
		return startTime;
	}

	public final void setShowTime(boolean showTime) {
		this.showTime = showTime;
	}

	public boolean isShowTime() {
		return showTime;
	}

	public final void setTimeX(int timeX) {
		this.timeX = timeX;
	}

	public int getTimeX() {
		return timeX;
	}

	public final void setTimeY(int timeY) {
		this.timeY = timeY;
	}

	public int getTimeY() {
		return timeY;
	}


	/**
	 * Sets the game state; leaving (2) and won (3) save the game statistics
	 * 
	 * @param gameState
	 */
	public final void setGameState(int gameState) {
		// Acts only on a change, so a repeated state saves nothing twice. States used here are 0
		// at init, 1 after setup, 2 when leaving and 3 when won.
		if (this.gameState != gameState) {
			this.gameState = gameState;
			switch (gameState) {
			case 2:
				resetPileStates();
				animationRunning = false;
				saveGameScore();
				saveGameTime();
				saveNumberOfMoves();
				// Needs a live context, since getControlStrip and the preferences read it.
				setControlStripPosition(getControlStrip().getOrientation());
				SharedPreferences settings = PreferenceManager
				.getDefaultSharedPreferences(getContext());
				settings.edit().putBoolean(
						"showcontrolstrip",
						getControlStrip().isShowStrip()).commit();
				break;
			case 3:
				// Save calculated score
				caclulateScore();
				//save current score
				saveGameScore();
				saveGameTime();
				saveNumberOfMoves();
				clearUndo();
				//Check to see If the game was actually won
				if (checkWinner()){
					updateWinStats();
				}
			}
		}
	}

	public int getGameState() {
		return gameState;
	}

	/**
	 * @param gameID
	 *            the gameID to set
	 */
	public final void setGameID(long gameID) {
		this.gameID = gameID;
	}

	/**
	 * @return the gameID
	 */
	public final long getGameID() {
		// Zero means no stats row yet, so one is created on first use.
		if (gameID == 0) {
			loadStats();
		}
		return gameID;
	}

	private void setStrTime(String time){
		strTime =time;
	}

	private String getStrTime(){
		if (strTime == null){
			setStrTime("0:00");
		}
		return strTime;
	}

	public void setMoveCount(int moveCount) {
		this.moveCount = moveCount;

	}

	public int getMoveCount() {
		// Undoing lowers this count, since undo entries count as moves.
		return moveCount + undoPointer;
	}

    public void fix16CopyOnWriteArrayListBug(int version) {
		if (version < 5){
			// Below version 5, pileList and each card list are replaced by new copies with the
			// same elements. Any reference to an old list no longer sees changes.
			CopyOnWriteArrayList<Pile> nPileList = new CopyOnWriteArrayList<Pile>(pileList);
			pileList = nPileList;
			for (Pile p: pileList) {
				CopyOnWriteArrayList<Card> nCardPile = new CopyOnWriteArrayList<Card>(p.getCardPile());
				p.setCardPile(nCardPile);
			}
			CopyOnWriteArrayList<Card> nCardPile = new CopyOnWriteArrayList<Card>(floatingPile.getCardPile());
			floatingPile.setCardPile(nCardPile);
			CopyOnWriteArrayList<Card> n2CardPile = new CopyOnWriteArrayList<Card>(animatedPile.getCardPile());
			animatedPile.setCardPile(n2CardPile);
		}
	}

	public final void setUseTapMove(boolean useTapMove) {
		this.useTapMove = useTapMove;
	}

	public boolean isUseTapMove() {
		return useTapMove;
	}

	public final void setUseWinningAnimations(boolean useWinningAnimations) {
		this.useWinningAnimations = useWinningAnimations;
	}

	public boolean isUseWinningAnimations() {
		return useWinningAnimations;
	}

	public final void setShowOnScreenControls(boolean showOnScreenControls) {
		this.showOnScreenControls = showOnScreenControls;
	}

	public boolean isShowOnScreenControls() {
		return showOnScreenControls;
	}

	public void setControlStrip(ControlStrip controlStrip) {
		this.controlStrip = controlStrip;
	}

	public final ControlStrip getControlStrip() {
		if (controlStrip == null) {
			 controlStrip = new ControlStrip(
					getScreenHeight(),
					getScreenWidth(),
					getControlStripPosition(),
					getBitmapManager(),
					PreferenceManager.getDefaultSharedPreferences(
							getContext())
							.getBoolean(
									getGameName() + "showcontrolstrip",
									defaultShowControlStrip()));
		}
		return controlStrip;
	}

	protected boolean defaultShowControlStrip() {
		return true;
	}

	public final void setPreviewGame(boolean previewGame) {
		this.previewGame = previewGame;
	}

	public boolean isPreviewGame() {
		return previewGame;
	}

	protected final void setControlStripPosition(int controlStripPosition) {
		this.controlStripPosition = controlStripPosition;
		SharedPreferences settings = PreferenceManager
				.getDefaultSharedPreferences(getContext());
		settings.edit().putInt(
				getGameName() + "controlstripposition",
				controlStripPosition).commit();
		
	}

	protected final int getControlStripPosition() {
		controlStripPosition = PreferenceManager.getDefaultSharedPreferences(
				getContext()).getInt(
				getGameName() + "controlstripposition", -1);
		// A stored -1 means no saved position, so the game's default is used.
		if (controlStripPosition == -1) {
			controlStripPosition = getDefaulControlStripPosition();
		}
		return controlStripPosition;
	}

	protected int getDefaulControlStripPosition() {
		return 0;
	}

	public void setShowAnimateDeal(boolean showAnimateDeal) {
		this.showAnimateDeal = showAnimateDeal;
	}

	public boolean isShowAnimateDeal() {
		return showAnimateDeal;
	}

	public final void setUseRedo(boolean useRedo) {
		this.useRedo = useRedo;
	}

	public boolean isUseRedo() {
		return useRedo;
	}
	
	public synchronized Bitmap getGameBitmap(boolean reset) {
		// The bitmap is rebuilt in RGB_565 when forced, and redrawn whenever any pile is dirty.
		if ((gameBitmap == null) || reset) {
			gameBitmap = Bitmap.createBitmap(getScreenWidth(),
					getScreenHeight(), Bitmap.Config.RGB_565);
			final Canvas canvas = new Canvas(gameBitmap);
			createCanvas(canvas);
		}
		if (isDirtyPile()) {
			final Canvas canvas = new Canvas(gameBitmap);
			createCanvas(canvas);
		}
		return gameBitmap;
	}

	private boolean isDirtyPile() {
		for (Pile p: pileList) {
			if (p.isDirty()) {
				return true;
			}
		}
		return false;
	}

	public void setLastTouchTime(long lastTouchTime) {
		this.lastTouchTime = lastTouchTime;
	}

	public long getLastTouchTime() {
		if (lastTouchTime == 0) {
			// An unset time reads as one second ago, so the first tap never counts as a double
			// tap.
			lastTouchTime = SystemClock.uptimeMillis() - 1000;
		}
		return lastTouchTime;
	}

	public boolean onTouch(View view, MotionEvent event) {
		onTouchEvent(event);
		return false;
	}

	/**
	 * @param cardDeck the cardDeck to set
	 */
	public void setCardDeck(Deck cardDeck) {
		this.cardDeck = cardDeck;
	}

	/**
	 * @return the cardDeck
	 */
	private Deck getCardDeck() {
		if (cardDeck == null) {
			cardDeck = new Deck();
		}
		return cardDeck;
	}

}
