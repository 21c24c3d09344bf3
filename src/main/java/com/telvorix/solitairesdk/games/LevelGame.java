/*
 * Base for round-based games in which a LevelScore keeps one ScoreHolder per round and the game
 * score is the total over all of them. endRound marks the game WAITING, records the finished
 * round's time bonus, opens the next round's holder and shows the round-end dialog. That dialog's
 * button resets the time and shows the next round's message. finish records the time bonus and
 * sets the finish flag before calling checkWinner, which reads that flag. The screen maps here
 * return null, and the wild-card and endless bonus hooks are empty.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.MessageData;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.basegame.SolitaireUserInterface;
import com.telvorix.solitairesdk.basegame.WinListener;
import com.telvorix.solitairesdk.basegame.scoring.LevelGameScoreManager;
import com.telvorix.solitairesdk.basegame.scoring.ScoreManager;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class LevelGame extends SolitaireGame {
	/**
	 * Round time budget in seconds; a round that ends with seconds to spare earns a time bonus.
	 */
	private int gameTime = 300;
	/**
	 * Points per remaining second of gameTime, read through getScorePerSecond.
	 */
	private int scoreSecondsLeft = 50;
	/**
	 * Round numbers start at 1, and LevelScore finds round n at index n - 1.
	 */
	protected int roundCount = 1;
	private LevelScore levelScore;
	private int scoreInc;
	private int totalRounds = 3;
	private boolean finishButtonPressed = false;
	
	protected WinListener.WinType winTypeDialog = WinListener.WinType.LEVEL_DIALOG;
	
	protected SolitaireMessage levelEndDialog = SolitaireMessage.LEVEL_END_DIALOG;
	
	/**
	 * Subtracted from totalRounds in checkWinner's finish-button test.
	 */
	protected int reducedValueForRoundCount = 1;
	
	public LevelGame() {
		setGameType(GameType.LEVEL);
		setScoreInc(0);
		setLevelScore(new LevelScore());
	}
	
	@Override
	public void calculateScore() {
		setGameScore(getLevelScore().getScore());
	}
	
	/**
	 * Elapsed milliseconds divided by 1000 give whole seconds, truncated; remaining cards are
	 * passed as 0, so the round's stock bonus is set to 0.
	 */
	public void calculateTimeBonusScore() {
		long time = (getElapsedTime()/1000);
		getLevelScore().setBonusScores(roundCount, time, 0, getGameTime(), getScorePerSecond(), false);
	}
	
	/**
	 * True when every pile chosen by clearBoardType, by default every non-foundation pile, is
	 * empty; an empty pile list also yields true.
	 */
	public boolean checkForClearBoard(){
		for(Pile p : pileList){
			if(clearBoardType(p)){
				if(p.size() > 0){
					return false;
				}
			}
		}
		return true;
	}
	
	/**
	 * With the defaults, three rounds and a reduction of 1, a pressed finish wins once roundCount
	 * is 3 or more (3 > 2); otherwise, from round 3 a clear board wins unless the state is
	 * WAITING, which endRound sets between rounds.
	 */
	@Override
	public boolean checkWinner() {
		//if the finish button was pressed and the current round is enough to win we are done
		if(isFinishButtonPressed() && (getRoundCount() > getTotalRounds() - getReductionOfRoundCount()))
			return true;
		//if this is the final round the game is won once the board is clear
		else if(getRoundCount() >= getTotalRounds() && getGameState() != GameState.WAITING)
			return checkForClearBoard();
		else
			return false;
	}
	
	public boolean clearBoardType(Pile pile){
		return pile.getPileClass() != Pile.PileClass.FOUNDATION;
	}
	
	@Override
	public SolitaireGame copy() {
		// Calling copy on a level game throws unless a subclass overrides it.
		throw new UnsupportedOperationException("Not implemented");
	}
	
	/**
	 * Per-round figures come from the given round's holder, while the total covers all rounds; the
	 * round must be 1 or more and must already have a holder.
	 */
	public MessageData createMessageData (int roundCount) {
		MessageData messageData = new MessageData();
		messageData.gameScore = getLevelScore().getRoundScore(roundCount);
		messageData.gameWildScore = getLevelScore().getWildScore(roundCount);
		messageData.gameStockScore = getLevelScore().getStockScore(roundCount);
		messageData.gameTimeScore = getLevelScore().getTimeScore(roundCount);
		messageData.gameTotalScore = getLevelScore().getScore();
		return messageData;
	}
	
	@Override
	public ScoreManager createScoreManager() {
		return new LevelGameScoreManager();
	}
	
	public void endlessGamesBonusTracker() {	
	}
	
	/**
	 * The time bonus is written to the current round before roundCount rises and newRound adds the
	 * next holder, so the message uses roundCount - 1 to show the round that just ended; the next
	 * round's message only appears after the dialog button is clicked.
	 */
	public void endRound() {
		setGameState(GameState.WAITING);
		endRoundWildCardBonus();
		calculateTimeBonusScore();
		setRoundCount(getRoundCount() + 1);
		getLevelScore().newRound();
		endlessGamesBonusTracker();
		MessageData data = createMessageData(getRoundCount() - 1);
		data.setButtonClickListener(new MessageData.ButtonClickListener() {
			@Override
			public void onButtonClick() {
				resetTime();
				roundMessage();
			}
		});
		displayMessage(getSolitaireMessageDialog(), data);
	}

	public void endRoundWildCardBonus() {
	}
	
	/**
	 * The flag must be set before checkWinner, which reads it; on a win endGameHook runs, and
	 * otherwise a DIALOG win type is reported.
	 */
	@Override
	public void finish(SolitaireAction action) {
		calculateTimeBonusScore();
		setFinishButtonPressed(true);
		endRoundWildCardBonus();
		if(checkWinner()){
			this.endGameHook();
		}
		else
			reportWin(WinListener.WinType.DIALOG);
	}

	@Override
	public HashMap<Integer, MapPoint> getLandscapeMap(
			SolitaireLayout layout) {
		return null;
	}
	
	public int getGameTime() {
		return gameTime;
	}

	public LevelScore getLevelScore() {
		return levelScore;
	}

	public int getReductionOfRoundCount() {
		return reducedValueForRoundCount;
	}

	public int getRoundCount() {
		return roundCount;
	}

	public int getScoreInc() {
		return scoreInc;
	}

	public int getScorePerSecond() {
		return scoreSecondsLeft;
	}

	public SolitaireMessage getSolitaireMessageDialog() {
		return levelEndDialog;
	}

	public int getTotalRounds() {
		return totalRounds;
	}

	@Override
	public HashMap<Integer, MapPoint> getPortraitMap(
			SolitaireLayout layout) {
		return null;
	}
	
	public WinListener.WinType getWinTypeDialog() {
		return winTypeDialog;
	}

	@Override
	public int getWinningScore() {
		// Every score is at least Integer.MIN_VALUE, so isWinner is true whenever checkWinner is;
		// otherwise only a score of Integer.MAX_VALUE passes.
		return checkWinner() ? Integer.MIN_VALUE : Integer.MAX_VALUE;
	}

	@Override
	public int helpPointer() {
		return 0;
	}

	public boolean isFinishButtonPressed() {
		return finishButtonPressed;
	}

	@Override
	public boolean isWinner() {
		return getGameScore() >= getWinningScore();
	}
	
	@Override
	public void onUserInterfaceLoaded(SolitaireUserInterface sui) {
		roundMessage();
	}
	
	public void roundMessage() {
		MessageData data = new MessageData();
		data.intData = roundCount;
		// Rounds up to roundMessageNumber, by default totalRounds - 1, get END_ROUND and later
		// ones get BONUS_ROUND; with three rounds, round 3 is the bonus round.
		if (roundCount <= roundMessageNumber()) {
			displayMessage(SolitaireMessage.END_ROUND, data);
		} else { //Bonus
			displayMessage(SolitaireMessage.BONUS_ROUND, data);
		}
		
	}
	
	public int roundMessageNumber() {
		return totalRounds - 1;
	}
	
	public void scoreMessage(int score) {
		MessageData data = new MessageData();
		data.intData = score;
		displayMessage(SolitaireMessage.PLUS_SCORE, data);
	}

	public void setFinishButtonPressed(boolean b) {
		this.finishButtonPressed = b;
	}
	
	public void setGameTime(int gameTime) {
		this.gameTime = gameTime;
	}
	
	public void setLevelScore(LevelScore levelScore) {
		this.levelScore = levelScore;
	}
	
	public void setRoundCount(int roundCount) {
		this.roundCount = roundCount;
	}

	public void setScoreInc(int scoreInc) {
		this.scoreInc = scoreInc;
	}

	public void setScorePerSecond(int scorePerSecond) {
		this.scoreSecondsLeft = scorePerSecond;
	}

	public void setTotalRounds(int totalRounds) {
		this.totalRounds = totalRounds;
	}

	public static class LevelHistory {
		public boolean bonusChanged;
		public int bonusPosition;
		public int bonusRound;
		public int runCount;
		public int scoreChange;
		public int scoreInc;
		
	}

	
	/**
	 * Round n's scores sit at index n - 1 of scoreSet; the constructor adds round 1's holder, and
	 * newRound appends each later one.
	 */
	public static class LevelScore {

		/**
		 * getScore does not add peakBonus, and addPeakBonus adds into roundScore instead.
		 */
		public static class ScoreHolder {
			public int peakBonus;
			public int roundCompletionTimes;
			public int roundScore;
			public int stockBonus;
			public int timeBonus;
			public int wildBonus;
		}
		
		public ArrayList<ScoreHolder> scoreSet = new ArrayList<ScoreHolder>();

		public LevelScore() {
			newRound();
		}
		public void addPeakBonus(int roundCount, int peakBonus) {
			getScoreHolder(roundCount).roundScore = getScoreHolder(roundCount).roundScore + peakBonus;
		}
		
		public void addRoundScore(int roundCount, int roundScoreInc) {
			getScoreHolder(roundCount).roundScore = getScoreHolder(roundCount).roundScore + roundScoreInc;
		}
		
		public void addWildBonus(int roundCount, int wildBonus) {
			getScoreHolder(roundCount).wildBonus = getScoreHolder(roundCount).wildBonus + wildBonus;

		}
		public int getRoundScore(int roundCount) {
			return getScoreHolder(roundCount).roundScore;
		}
		/**
		 * Totals roundScore, stockBonus, timeBonus and wildBonus over every round held.
		 */
		public int getScore() {
			int score = 0;
			for(ScoreHolder scoreHolder : scoreSet) {
				score += scoreHolder.roundScore;
				score += scoreHolder.stockBonus;
				score += scoreHolder.timeBonus;
				score += scoreHolder.wildBonus;
			}
					
			return score;
		}
		/**
		 * Round 0, or a round with no holder yet, makes ArrayList.get throw
		 * IndexOutOfBoundsException.
		 */
		public ScoreHolder getScoreHolder(int roundNumber) {
			return scoreSet.get(roundNumber - 1);
		}
		
		public int getStockScore(int roundCount) {
			return getScoreHolder(roundCount).stockBonus;
		}

		public int getTimeScore(int roundCount) {
			return getScoreHolder(roundCount).timeBonus;
		}

		/**
		 * Sums roundCompletionTimes over every round held.
		 */
		public int getTotalTime(int rounds) {
			int total = 0;
			for(ScoreHolder scoreHolder : scoreSet) {
				total += scoreHolder.roundCompletionTimes;
			}
			return total;
		}
		public int getWildScore(int roundCount) {
			return getScoreHolder(roundCount).wildBonus;
		}
		
		public void newRound() {
			ScoreHolder scoreHolder = new ScoreHolder();
			scoreSet.add(scoreHolder);
		}
		
		/**
		 * timeBonus is written only when time remains: with gameTime 300, 120 seconds used and 50
		 * per second, it is 180 * 50 = 9000, and at 300 seconds or more the earlier value stays;
		 * stockBonus takes remainingCards unchanged, and completion seconds are cast to int.
		 */
		public void setBonusScores(int round, long completionSeconds, int remainingCards, long gameTime, int scorePerSecond, boolean multiplyRemainingCards) {	
			ScoreHolder scoreHolder = getScoreHolder(round);
			
			scoreHolder.stockBonus = remainingCards;
			long remainingSeconds = gameTime - completionSeconds;
			if(remainingSeconds>0){
				scoreHolder.timeBonus = (int) (remainingSeconds * scorePerSecond);
			}
			scoreHolder.roundCompletionTimes = (int) completionSeconds;
		}
	}
}
