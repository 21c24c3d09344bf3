/*
 * Shows statistics for the game named in SharedPreferences, reading each value from StatsData and
 * appending it to the label text found in the layout. onCreate reads the name, inflates the
 * layout, captures the labels, fills the views and wires the reset button, in that order. Most
 * values are set at once. The two win streaks are computed on a background thread, stored in
 * fields and shown when a Handler message reaches the main thread. Reset clears the current game's
 * stats and repeats the whole fill, including a new streak thread.
 */
package com.telvorix.solitairefreepack;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class StatsActivty extends Activity {

	/**
	 * Each str field holds its view's layout text plus two spaces, captured once so each update
	 * appends a value to a fixed label instead of the previous value.
	 */
	String gameName;
	TextView tvGameName;
	TextView tvGamesPlayed;
	String strGamesPlayed;
	TextView tvGamesWon;
	String strGamesWon;
	TextView  tvPercentWon;
	String strPercentWon;
	TextView  tvAverageTime;
	String strAverageTime;
	TextView tvHighScore;
	String strHighScore;
	TextView tvAvgScore;
	String strAvgScore;
	TextView tvFastestWin;
	String strFastestWin;
	TextView tvFewestMoves;
	String strFewestMoves;
	TextView tvLongestWinStreak;
	String strLongestWinStreak;
	TextView tvCurrentWinStreak;
	String strCurrentWinStreak;
	int longestWinStreak;
	int currentWinStreak;
	
	/**
	 * Created with the activity on the main thread, so handleMessage runs there and may touch
	 * views; it reads the streak fields the background thread wrote before sending.
	 */
	private final Handler messageHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			tvLongestWinStreak.setText(strLongestWinStreak + Integer.toString(longestWinStreak));
			tvCurrentWinStreak.setText(strCurrentWinStreak + Integer.toString(currentWinStreak));
			super.handleMessage(msg);
		}
	};
	
	/**
	 * setContentView must precede initFields, since findViewById needs the layout, and initFields
	 * must precede updateDisplay, which needs the captured labels.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final StatsData statsData = new StatsData(this);
		setGameName();
		setContentView(R.layout.statsscoreview);
		initFields();
		updateDisplay(statsData);
		listenForClicks(statsData);
	}
	private void initFields() {
		tvGameName = (TextView) findViewById(R.id.statsGameName);
		tvGamesPlayed = (TextView) findViewById(R.id.statsGamesPlayed);
		strGamesPlayed = (String) tvGamesPlayed.getText() + "  ";
		tvGamesWon = (TextView) findViewById(R.id.statsGamesWon);
		strGamesWon = (String) tvGamesWon.getText() + "  ";
		tvPercentWon = (TextView) findViewById(R.id.statsPercentWon);
		strPercentWon = (String) tvPercentWon.getText() + "  ";
		tvHighScore = (TextView) findViewById(R.id.statsHighScore);
		strHighScore = (String) tvHighScore.getText() + "  ";
		tvAvgScore = (TextView) findViewById(R.id.statsAverageScore);
		strAvgScore = (String) tvAvgScore.getText() + "  ";
		tvLongestWinStreak = (TextView) findViewById(R.id.statsLongestWinStreak);
		strLongestWinStreak = (String) tvLongestWinStreak.getText() + "  ";
		tvCurrentWinStreak = (TextView) findViewById(R.id.statsCurrentWinStreak);
		strCurrentWinStreak = (String) tvCurrentWinStreak.getText() + "  ";
		tvAverageTime = (TextView) findViewById(R.id.statsAverageTime);
		strAverageTime = (String) tvAverageTime.getText() + "  ";
		tvFastestWin = (TextView) findViewById(R.id.statsFastestWin);
		strFastestWin = (String) tvFastestWin.getText() + "  ";
		tvFewestMoves = (TextView) findViewById(R.id.statsFewestWinningMoves);
		strFewestMoves = (String) tvFewestMoves.getText() +  "  ";
	}
	private void listenForClicks(final StatsData statsData) {
		Button btnReset = (Button) findViewById(R.id.btnReset);
		btnReset.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				statsData.resetStats(gameName);
				updateDisplay(statsData);
				
			}
		});
	}
	private void setGameName() {
		SharedPreferences sharedPrefs = getSharedPreferences(
				"SolitairePrefs", MODE_PRIVATE);		
		// Falls back to Klondike when no game name has been stored.
		gameName = sharedPrefs.getString("GameName", "Klondike - Solitaire");
	}
	private void updateDisplay(final StatsData statsData) {
		tvGameName.setText(gameName);
		int gamesPlayed = statsData.getGamesPlayed(gameName);
		tvGamesPlayed.setText(strGamesPlayed + intToString(gamesPlayed));
		int gamesWon = statsData.getGamesWon(gameName);
		tvGamesWon.setText(strGamesWon + intToString(gamesWon));
		float percentWon = 0;
		if(gamesPlayed > 0){
			// The float cast avoids integer division: 3 won of 8 gives 37.5, not 0. With none
			// played it stays 0 and shows as a dash.
			percentWon = (float)gamesWon/gamesPlayed * 100;
		}
		tvPercentWon.setText(strPercentWon + floatToString(percentWon));
		int highScore = statsData.getHighScore(gameName);
		int avgScore = statsData.getAvgScore(gameName);
		tvHighScore.setText(strHighScore + intToString(highScore));
		tvAvgScore.setText(strAvgScore + intToString(avgScore));
		
		int avgGameTime = statsData.getAvgGameTime(gameName);
		// Times are milliseconds: 125000 gives 125 s, so min 2 and sec 5, shown as 2:05; anything
		// under one second shows a dash.
		int min = avgGameTime/1000/60;
		int sec = (avgGameTime/1000)%60;
		if(min == 0 && sec == 0){
			tvAverageTime.setText(strAverageTime + "-");
		}else{
			tvAverageTime.setText(strAverageTime + Integer.toString(min) 
					+ ":" + String.format("%02d", sec));
		}
		
		int fastestWinTime = statsData.getFastestWinTime(gameName);
		min = fastestWinTime/1000/60;
		sec = (fastestWinTime/1000)%60;
		if(min == 0 && sec == 0){
			tvFastestWin.setText(strFastestWin + "-");
		}else{
			tvFastestWin.setText(strFastestWin + Integer.toString(min) 
					+ ":" + String.format("%02d", sec));
		}
		
		int fewestWinningMoves = statsData.getFewestWinningMoves(gameName);
		tvFewestMoves.setText(strFewestMoves + intToString(fewestWinningMoves));
		// Placeholders stay until the streak thread's message arrives.
		tvLongestWinStreak.setText(strLongestWinStreak + getString(R.string.loading_));
		tvCurrentWinStreak.setText(strCurrentWinStreak + getString(R.string.loading_));
		// Streaks are computed off the UI thread, then shown via messageHandler
		new Thread(){
			public void run(){
				longestWinStreak = statsData.getLongestWinningStreak(gameName);
				currentWinStreak = statsData.getCurrentWinningStreak(gameName);
				messageHandler.sendMessage(new Message());
			}
		}.start();
	}
	/**
	 * Zero or negative shows a dash; otherwise the value is rounded to two places and suffixed
	 * with %.
	 */
	private String floatToString(float value) {
		String s = "-";
		if(value > 0){
			float tmp = round(value,2);
			s = Float.toString(tmp) + "%";
		}
		return s;
	}
	/**
	 * Zero or negative shows a dash, so empty counts such as no wins read as a dash rather than 0.
	 */
	private String intToString(int value) {
		String s = ("-");
		if(value > 0){
			s = Integer.toString(value);
		}
		return s;
	}
	/**
	 * Scales by 10 to the power Rpl, rounds to the nearest whole number and scales back: 66.666664
	 * with 2 becomes 6666.6664, then 6667, then 66.67.
	 */
	public float round(float Rval, int Rpl) {
		float p = (float)Math.pow(10,Rpl);
		float tmp = Math.round(Rval * p);
		return tmp/p;
		}
}
