package com.telvorix.solitairesdk.games;

import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.WinListener;
import com.telvorix.solitairesdk.basegame.scoring.ScoreManager;
import com.telvorix.solitairesdk.basegame.scoring.SpeedGameScoreManager;

import java.text.NumberFormat;

/**
 * 
 * Solitaire game with a twist - you're against the clock!
 * 
 */
public abstract class SpeedSolitaireGame extends SolitaireGame {

	/** decimal format for seconds */
	private static final NumberFormat sDecimalFormat = NumberFormat.getInstance();
	static {
		// Two fraction and two integer digits: 5.5 prints as 05.50 and 180 as 180.00, using the
		// default locale's separators.
		sDecimalFormat.setMinimumFractionDigits(2);
		sDecimalFormat.setMaximumFractionDigits(2);
		sDecimalFormat.setMinimumIntegerDigits(2);
	}

	/** total game time in milliseconds */
	private int totalGameTime;

	/** set this flag to stop the game */
	protected boolean stopGame;

	/** the game is completed */
	protected boolean gameOver;

	/** utility method for formatting the remaining seconds */
	private String formatTime(float seconds) {
		return sDecimalFormat.format(seconds);
	}

    /** formated time string */
    private transient String strSecondsLeft;

    /**
     * Default constructor.
     */
    public SpeedSolitaireGame() {
        // The copy constructor skips init and copies the fields instead.
        init();
    }

    /**
     * Constructor takes a game id.
     * @param gameId
     */
    public SpeedSolitaireGame(int gameId) {
        super(gameId);
        init();
    }

    /**
     * Copy constructor.
     * @param game
     */
    public SpeedSolitaireGame(SpeedSolitaireGame game) {
        super(game);
        this.stopGame = game.stopGame;
        this.gameOver = game.gameOver;
        this.strSecondsLeft = game.strSecondsLeft;
        this.totalGameTime = game.totalGameTime;
    }

    /**
     * Common initialisation code.
     */
    private final void init() {
        setGameType(GameType.SPEED);
        setRestartAllowed(false);
        // Keeps the displayed time non-null until setEndTime runs.
        strSecondsLeft = formatTime(0);
    }

	/**
	 * @see SolitaireGame#isUseUndo()
	 */
	@Override
	public final boolean isUseUndo() {
		return false;
	}

	/**
	 * @see SolitaireGame#isShowTime()
	 */
	@Override
	public final boolean isShowTime() {
		return true;
	}

	/**
	 * @see SolitaireGame#isUseAnimation()
	 */
	@Override
	public final boolean isUseAnimation() {
		return true;
	}

	/**
	 * @see SolitaireGame#isRestartAllowed()
	 */
	@Override
	public boolean isRestartAllowed() {
		return false;
	}

	/**
	 * @see SolitaireGame#checkWinner()
	 */
	@Override
	public final boolean checkWinner() {
		return false;
	}

	/**
	 * @see SolitaireGame#isWinner()
	 */
	@Override
	public boolean isWinner() {
		// Winning is judged by score only; checkWinner always returns false for speed games.
		return getGameScore() >= getWinningScore();
	}

	/**
	 * @see SolitaireGame#update()
	 */
	@Override
	public int update() {
		// Every path returns -1; the work is only in the side effects.
		if (getGameState() != GameState.RUNNING) {
			return -1;
		}
		// The flag comes from checkSpeedWinner in onMoveCompleted and is cleared once the game has
		// been ended.
		if (stopGame) {
			endGame();
			stopGame = false;
		}

		if (!gameOver) {

            float secondsLeft = getSecondsLeft();
            strSecondsLeft = formatTime(secondsLeft);

			// getSecondsLeft clamps at 0, so exact comparison detects the timeout.
			if (secondsLeft != 0)
				return -1;

            // Sets gameOver, so later updates skip the timer branch.
            endGame();
        }
		
		return -1;
	}

	/**
	 * Get the remaining seconds
	 * @return
	 */
	public final float getSecondsLeft() {
		// E.g. 180000 ms total with 175500 elapsed leaves 4.5 seconds; negatives are clamped to 0.
		float timeLeft = (totalGameTime - getElapsedTime()) / 1000.0f;
		if (timeLeft > 0)
			return timeLeft;

		return 0;
	}

	/**
	 * Check after each move if the game is over
	 * @return true to end the game
	 */
	public abstract boolean checkSpeedWinner();

	/**
	 * This method should be used to add any time bonuses or add any bonus score
	 * @param lastMove
	 */
	public void doOnMoveCompleted(Move lastMove) {
		// nop - implementors to override if needed.
	}

	/**
	 * This method checks for a win and updates some flags
	 * @see SolitaireGame#onMoveCompleted(Move)
	 */
	@Override
	public final void onMoveCompleted(Move lastMove) {
		super.onMoveCompleted(lastMove);
		// The subclass hook runs before the win check so any bonus it adds counts.
		doOnMoveCompleted(lastMove);
		// Overwritten on every move; only the next update() acts on it.
		stopGame = checkSpeedWinner();
	}

	/**
	 * Call this at the beginning of the game to set the time for the game. This
	 * automatically updates the remaining time string
	 * @param seconds
	 */
	public final void setEndTime(int seconds) {
		// Stored in milliseconds: 180 seconds becomes 180000.
		totalGameTime = seconds * 1000;
        strSecondsLeft = formatTime(seconds);
	}

	/**
	 * Add the specified amount of time to the game time. Bonus time is one
	 * example for its usage.
	 * @param milliseconds
	 */
	public final void addGameTime(int milliseconds) {
		// Raises the deadline, so getSecondsLeft grows by milliseconds/1000.
		totalGameTime += milliseconds;
	}

	/**
	 * end the game and calculate the score based on the moves made
	 */
	public void endGame() {
		gameOver = true;
		// Both parts are computed from the same move list before the score is set.
		int baseScore = getScoreManager().getCurrentScore(this, getSolitaireHistory().getCurrentMoves());
		int bonusScore = getScoreManager().getBonusScore(this, getSolitaireHistory().getCurrentMoves());
        // determine score
        setGameScore(bonusScore + baseScore);
        // calculates score
        calculateSpeedScore();

		// notify the listeners that a win has occurred
        reportWin(WinListener.WinType.DIALOG);
    }

    /**
     * @deprecated use scoreManger to calculate score after setting the base
     * score.
     * Calculate the score for a speed game of solitaire based on moves made and
     * the remaining time
     */
    @Deprecated
    public void calculateSpeedScore() {
    }

    /**
	 * Utility method to format elapsedTime
	 * @see SolitaireGame#getFormatedElapsedTime()
	 */
	@Override
	public String getFormatedElapsedTime() {
		return strSecondsLeft;
	}

	/**
	 * @see SolitaireGame#getUndoMessage()
	 */
	@Override
	public SolitaireMessage getUndoMessage() {
		return SolitaireMessage.UNDO_NOT_ALLOWED_IN_SPEED_GAMES;
	}

    /**
     * @see SolitaireGame#onWinDialogDisplayed()
     */
    @Override
    public final void onWinDialogDisplayed() {
        setTouchStyle(TouchStyle.GAME_OVER);
    }

    /**
     * @see SolitaireGame#setElapsedTime(long)
     */
    @Override
    public void setElapsedTime(long elapsedTime) {
        super.setElapsedTime(elapsedTime);
        // Refreshes the shown time so it matches a restored elapsed time rather than waiting for
        // update().
        strSecondsLeft = formatTime(getSecondsLeft());
    }

    /**
     * @see SolitaireGame#finish(SolitaireAction)
     */
    @Override
    public void finish(SolitaireAction action) {
        endGame();
    }

    /**
     * @see SolitaireGame#createScoreManager()
     */
    @Override
    public ScoreManager createScoreManager() {
        return new SpeedGameScoreManager();
    }

}
