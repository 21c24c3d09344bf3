package com.telvorix.solitairefreepack.games;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.MotionEvent;

import com.telvorix.solitairefreepack.Move;
import com.telvorix.solitairefreepack.R;
import com.telvorix.solitairefreepack.SolitaireGameActivity;
import com.telvorix.solitairefreepack.basegame.Card;
import com.telvorix.solitairefreepack.basegame.Pile;
import com.telvorix.solitairefreepack.basegame.SolitaireGame;

import java.util.Calendar;

/**
 * Base class for timed games. timeLeft holds an absolute deadline, restart and undo are refused,
 * and after game over a touch starts a new speed game.
 */
public class SpeedSolitaireGame extends SolitaireGame {

	private static final long serialVersionUID = -5784007982516391532L;

	/**
	 * Keeps track of the game over state, if game is over or not
	 */
	public boolean gameOver;

	/**
	 * Set by multiMove and acted on in update(), which runs endGame once and clears the flag.
	 */
	protected boolean stopGame;

	private static final int TEXT_COLOR = Color.WHITE;
	private static final String TEXT_FONT = "Arial";
	private static final int TEXT_ATR = Typeface.BOLD_ITALIC;
	private static final float TEXT_SIZE = 20f;

	/**
	 * Holds the time left for speed games
	 */
	private Calendar timeLeft;
	/**
	 * Transient text paint that is only initialized when needed on the FLY.
	 */
	private transient Paint textPaint;

	/**
	 * Countdown text shown on screen, rewritten by every update() until the game is over.
	 */
	public String strSecondsLeft = "0";

	/**
	 * Constructor
	 * 
	 * @param ctx
	 */
	public SpeedSolitaireGame(Context ctx) {
		super(ctx);
		setRestartAllowed(false);
	}

	/**
	 * Constructor
	 * 
	 * @param ctx
	 * @param numDecks
	 */
	public SpeedSolitaireGame(Context ctx, int numDecks) {
		super(ctx, numDecks);
		setRestartAllowed(false);
	}

	/**
	 * Draws the screen
	 * 
	 * @param c canvas
	 */
	@Override
	public void draw(Canvas c) {
		super.draw(c);
		// Draw text
		drawTimeAndScore(c);
	}

	/**
	 * Draws the time left on the canvas
	 * 
	 * @param c canvas
	 */
	private void drawTimeAndScore(Canvas c) {

		// Add seconds left to text
		String timeLeft = getContext().getString(R.string.time_) + strSecondsLeft;

		// If screen width is less than 480 draw the word Time: on its own line
		if (getScreenWidth() < 480) {
			// Show TIME: on it's own line
			c.drawText(getContext().getString(R.string.time_), getTimeX(),
					getTimeY() - 25, getTextPaint());
			// Remove the word TIME from the string
			timeLeft = strSecondsLeft;
		}

		// Draw the time
		c.drawText(timeLeft, getTimeX(), getTimeY(), getTextPaint());

	}

	/**
	 * Sets up piles
	 */
	@Override
	public void setupPiles() {
		// super.setupPiles must run first. Subclasses that call this and then set their own time
		// and score positions override the defaults set here.
		super.setupPiles();
		setupTimeAndScore();
	}

	@Override
	public boolean userTouch(MotionEvent event) {
		// Once the game is over, touches never reach the board. A touch down launches a new speed
		// game, and every path returns false.
		if (!gameOver) {
			return super.userTouch(event);
		} else if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// Create a new speed game
			((SolitaireGameActivity) getContext()).launchNewSpeedGame();
		}
		return false;
	}

    /**
     * Updates the countdown and ends the game when time runs out
     * @return -1
     */
	@Override
	public int update() {

		// The win detected in multiMove is handled here. Clearing the flag keeps endGame from
		// running again on later frames.
		if (stopGame) {
			endGame();
			stopGame = false;
		}

		// Check for game over state
		if (!gameOver) {

			// Get hundredths of a second left
			long secondsLeft = (getTimeLeft().getTimeInMillis() - Calendar
					.getInstance().getTimeInMillis()) / 10;

			// if the seconds left is less than zero, make it zero
			if (secondsLeft < 0) {
				secondsLeft = 0;
			}

			// Converts hundredths to seconds with two decimals. For example, 12345 ms gives 1234,
			// which becomes 12.34.
			float fSecs = (secondsLeft / 100f);
			if (fSecs < 0) {
				fSecs = 0;
			}

			// Float.toString drops trailing zeros, so 12.30 is shown as "12.3".
			strSecondsLeft = Float.toString(fSecs);

			// Check if out of time
			if (fSecs == 0) {
				// endGame sets gameOver, so this branch and the time-out run only once.
				endGame();
			}

		}

		return -1;
	}

	@Override
	public void multiMove(int extraInfo, Pile extraPile) {
		// The win check runs before super.multiMove. Its result takes effect on the next update().
		stopGame = checkSpeedWinner();
		super.multiMove(extraInfo, extraPile);
	}

	@Override
	protected Move makeMove(Pile dstPile, Pile srcPile, Card srcFirstCard,
			boolean saveUndo, boolean runAutoPlay, boolean checkLocks, int moveNumber,
			boolean animate) {
		// Every move in a speed game is flagged on the move thread as a multi-move.
		moveThread.setMultiMove(true);
		return super.makeMove(dstPile, srcPile, srcFirstCard, saveUndo, runAutoPlay,
				checkLocks, moveNumber, animate);
	}

	/**
	 * Checks for the winner of the speed game
	 * 
	 * @return true if there is a winner, false otherwise
	 */
	protected boolean checkSpeedWinner() {
		// By default a speed game ends only when time runs out or the game is ended explicitly.
		// Subclasses override this to end early on a win.
		return false;
	}

	/**
	 * Ends the game
	 */
	public void endGame() {
		// If there is still cards in the floating Pile then remove them
		if (floatingPile.size() > 0) {
            // Reset the move
			resetMove(false);
		}

		// Set game over flag
		gameOver = true;
		// Calculate score
		calculateScore();
		// Check if our score beats the winning score
		if (getGameScore() > getWinningScore()) {
			// Ok we have a winner, update stats
			updateWinStats();

		}

		// Display score in a popup
		displayScore();

	}

	/**
	 * Method to be overridden by individual speed games Calculates the games
	 * score
	 */
	public void calculateScore() {
	}

	/**
	 * Time left getter
	 * @return Calendar
	 */
	public Calendar getTimeLeft() {
		return timeLeft;
	}

    /**
     * Time left setter
     * @param gameTimeInSecs
     */
	public void setTimeLeft(int gameTimeInSecs) {
		// For example, 180 sets the deadline three minutes after this call.
		timeLeft = Calendar.getInstance();
		timeLeft.add(Calendar.SECOND, gameTimeInSecs);

	}

    /**
     * Sets screen size
     * @param w screen width
     * @param h screen height
     */
	@Override
	public void setScreenSize(int w, int h) {
		super.setScreenSize(w, h);
		// The paint may have been created before the screen size was known, so its text size is
		// reapplied against the 480-pixel reference width.
		float scale = scale(getScreenWidth(), 480);
		getTextPaint().setTextSize(TEXT_SIZE * scale);
	}

	@Override
	public void undo() {
        // Undo is replaced by a toast. ctx must be a SolitaireGameActivity, or this cast throws.
        SolitaireGameActivity solGameActivity = (SolitaireGameActivity)ctx;
		solGameActivity.showToast(getContext().getString(R.string.undo_not_allowed_in_speed_games_));

	}

	/**
	 * Sets up the time and score
	 */
	private void setupTimeAndScore() {

		// Positions are laid out for a 480 by 295 reference screen and scaled to the real size.
		float xscale = (float) scale(getScreenWidth(), 480);
		float yscale = (float) scale(getScreenHeight(), 295);

		setTimeX((int) (10 * xscale));
		setTimeY((int) (getScreenHeight() - 25 * yscale));

		setScoreX((int) (getScreenWidth() - 160 * xscale));
		setScoreY((int) (25 * yscale));

	}

    @Override
	public boolean isShowOnScreenControls() {
		return false;
	}

	@Override
	public boolean isUseAnimation() {
		return true;
	}

	@Override
	public Paint getTextPaint() {
        // textPaint is transient, so it is null after deserialization and is rebuilt here on first
        // use.
        if(textPaint == null){

            float scale = scale(getScreenWidth(), 480);
            textPaint = new Paint();
            textPaint.setColor(TEXT_COLOR);
            textPaint.setTextSize(TEXT_SIZE * scale);
            textPaint.setShadowLayer(2f, 1f, 1f, Color.BLACK);
            textPaint.setTypeface(Typeface.create(TEXT_FONT, TEXT_ATR));
        }
		return textPaint;
	}

	@Override
	public boolean isShowTime() {
		return false;
	}
}
