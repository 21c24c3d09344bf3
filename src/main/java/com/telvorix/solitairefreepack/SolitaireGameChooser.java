/*
 * Game chooser screen: a sortable list of games next to a non-interactive preview and a set of
 * info fields. Clicking a list item stores its name under "GameName" in "SolitairePrefs", which
 * SolitaireGameActivity opens. Play sets "ContinuePrompt" so that activity offers to continue a
 * saved game. Views are looked up in onResume, and the preview is built each time the window gains
 * focus, using the preview's current size. A GameData is opened lazily for game info and closed,
 * together with the list's own, in finish.
 */
package com.telvorix.solitairefreepack;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.telvorix.solitairefreepack.basegame.SolitaireGame;

public class SolitaireGameChooser extends Activity implements View.OnClickListener {
	private GameListView gameListView;
	private SolitairePreviewView solView;
	/**
	 * Opened lazily by getGameData and closed and cleared in finish.
	 */
	private GameData gameData;
	/**
	 * The game to preview, loaded from preferences in onResume and updated by list clicks.
	 */
	private String selectedGame;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.gamechoosermain);
		setOnClickListeners();
		setSelectedButton();	
	}
	
	// highlight the button of the saved sort order
	private final void setSelectedButton() {
		// Maps the saved sort code, 1 by default, to its button; codes 1, 2, 4, 5, 8 and 9 have
		// buttons, and any other code highlights the type button.
		int selected = getSavedSort();
		int id;
		switch(selected){
		case 1:
			id = R.id.btnsorttype;
			break;
		case 2:
			id = R.id.btnsortname;
			break;
		case 4:
			id = R.id.btnsorttime;
			break;
		case 5:
			id = R.id.btnsortdifficulty;
			break;
		case 8:
			id = R.id.btnsortcategory;
			break;
		case 9:
			id = R.id.btnsortmostplayed;
			break;
		default: 
			id = R.id.btnsorttype;
			break;
		}
		Button tv = (Button) findViewById(id);
		// This highlight colour marks the active sort; resetButtons paints the others in a
		// different colour.
		tv.setTextColor(Color.argb(255, 165, 234, 255));
	}
	
	private void setOnClickListeners() {
		// setup sort button click listeners
		Button btnSortType = (Button) findViewById(R.id.btnsorttype);
		btnSortType.setOnClickListener(this);
		Button btnSortName = (Button) findViewById(R.id.btnsortname);
		btnSortName.setOnClickListener(this);
		Button btnSortCat = (Button) findViewById(R.id.btnsortcategory);
		btnSortCat.setOnClickListener(this);
		Button btnSortPlayed = (Button) findViewById(R.id.btnsortmostplayed);
		btnSortPlayed.setOnClickListener(this);
		Button btnSortDiff = (Button) findViewById(R.id.btnsortdifficulty);
		btnSortDiff.setOnClickListener(this);
		Button btnSortTime = (Button) findViewById(R.id.btnsorttime);
		btnSortTime.setOnClickListener(this);
		
		Button btnPlay = (Button)findViewById(R.id.btnchooserplay);
		btnPlay.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				SharedPreferences settings = getSharedPreferences("SolitairePrefs", MODE_PRIVATE);
				// SolitaireGameActivity.onCreate reads this flag once and clears it.
				settings.edit().putBoolean("ContinuePrompt", true).commit();
				Intent intent = new Intent(SolitaireGameChooser.this, SolitaireGameActivity.class);
				intent.putExtra("continue",true);
				startActivity(intent);
			}
		});
	}

	@Override
	public void onClick(View v) {
		// Every sort button is reset first, so only the clicked one stays highlighted.
		resetButtons();
		int id = v.getId();
		Button tv = (Button) findViewById(id);
		tv.setTextColor(Color.argb(255, 165, 234, 255));
		
		// Each button passes its sort code to the list; these are the same codes setSelectedButton
		// maps back to buttons.
		switch(id) {
		case R.id.btnsorttype:
			gameListView.sortByName(1);
			break;
		case R.id.btnsortname:
			gameListView.sortByName(2);
			break;
		case R.id.btnsortcategory:
			gameListView.sortByName(8);
			break;
		case R.id.btnsortmostplayed:
			gameListView.sortByName(9);
			break;
		case R.id.btnsortdifficulty:
			gameListView.sortByName(5);
			break;
		case R.id.btnsorttime:
			gameListView.sortByName(4);
			break;
		}
		
	}

	private void resetButtons() {
		// Only Button children of the sort layout are recoloured.
		ViewGroup v = (ViewGroup)findViewById(R.id.choosersortbuttonslayout);
		int count = v.getChildCount();
		for (int i = 0; i < count; i++) {
			if(v.getChildAt(i) instanceof Button){
				Button b = (Button)v.getChildAt(i);
				b.setTextColor(Color.argb(255, 237, 186, 108));
			}
		}
	}
	
	/**
	 * Saves the chosen name as the game SolitaireGameActivity will open, then rebuilds the preview
	 * for it.
	 */
	public void onListItemClick(String gameName) {
		selectedGame = gameName;
		SharedPreferences settings = getSharedPreferences("SolitairePrefs", MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("GameName", gameName);
		editor.commit();
		setupGamePreview(gameName,true);
	}


	private void setGameInfo(GameInfo gameInfo) {
		if (gameInfo != null) {
			TextView tvGameName = (TextView) findViewById(R.id.GameName);
			tvGameName.setText(gameInfo.getName());

			TextView tvDerivative = (TextView) findViewById(R.id.Derivative);
			tvDerivative.setText(getString(R.string.category_) + "  " + gameInfo.getDerivatve());

			TextView tvType = (TextView) findViewById(R.id.Type);
			tvType.setText(getString(R.string.type_) + "  " + gameInfo.getType());

			TextView tvLuckSkill = (TextView) findViewById(R.id.LuckSkill);
			tvLuckSkill.setText(getString(R.string.luck_) + "  " + gameInfo.getSkill());

			TextView tvDifficulty = (TextView) findViewById(R.id.Difficulty);
			tvDifficulty.setText(getString(R.string.difficulty_) + "  " + gameInfo.getDifficulty());

			TextView tvTime = (TextView) findViewById(R.id.Time);
			tvTime.setText(getString(R.string.time_) + "  " + gameInfo.getTime());

		}
	}

	/**
	 * Builds a fresh game for the name; when asked, it resends the view's current size with an old
	 * size of 0,0, which the preview view reduces by 5 pixels in height.
	 */
	private void setupGamePreview(String gameName, boolean updateScreen) {
		solView.setSolGame(SolitaireFactory.getSolitaireGame(this, gameName));
		getGame().postInit(this);
		if(updateScreen){
			solView.onSizeChanged(solView.getWidth(), solView.getHeight(),0,0);
		}
		// Game info comes through the lazily opened GameData.
		setGameInfo(getGameData().fetchGameInfo(this, gameName));
		solView.invalidate();
	}

	public SolitaireGame getGame() {
		return solView.getSolGame();
	}

	public int getScreenDPI() {
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		return (int) (metrics.density * 160F);
	}

	
	@Override
	protected void onResume() {

		solView = (SolitairePreviewView) findViewById(R.id.chooserpreview);
		gameListView = (GameListView) findViewById(R.id.chooserlist);
		// Uses the same default game name as SolitaireGameActivity.
		selectedGame = getSharedPreferences("SolitairePrefs", MODE_PRIVATE).getString(
				"GameName", "Klondike - Solitaire");
		super.onResume();
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// The preview is rebuilt every time the window regains focus, for example on return from
		// the game.
		if(hasFocus){
			setupGamePreview(selectedGame,true);
			
		}
		super.onWindowFocusChanged(hasFocus);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void finish() {
		// Both data sources are closed: this activity's own and the list's.
		if (getGameData() != null) {
			getGameData().close();
			setGameData(null);
		}

		if (gameListView.getGameData() != null) {
			gameListView.getGameData().close();
			gameListView.setGameData(null);
		}
		super.finish();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.choosermenu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The menu also offers codes 3 and 6, which have no sort button.
		switch (item.getItemId()) {
		case R.id.sortdefault:
			gameListView.sortByName(1);
			break;
		case R.id.sortname:
			gameListView.sortByName(2);
			break;
		case R.id.sorttype:
			gameListView.sortByName(3);
			break;
		case R.id.sorttime:
			gameListView.sortByName(4);
			break;
		case R.id.sortdifficulty:
			gameListView.sortByName(5);
			break;
		case R.id.sortluck:
			gameListView.sortByName(6);
			break;
		case R.id.sortderivative:
			gameListView.sortByName(8);
			break;
		}
		// Redraws the list rows after a menu sort.
		gameListView.invalidateViews();
		return super.onOptionsItemSelected(item);
	}
	
	private final int getSavedSort(){
		return getSharedPreferences("SolitairePrefs", MODE_PRIVATE).getInt("SortOrder", 1);
	}
	
	private void setGameData(GameData gameData) {
		this.gameData = gameData;
	}

	private GameData getGameData() {
		// The first call creates and opens the data source; later calls reuse it until finish
		// clears it.
		if (gameData == null) {
			setGameData(new GameData(this));
			gameData.open();
		}
		return gameData;
	}
}
