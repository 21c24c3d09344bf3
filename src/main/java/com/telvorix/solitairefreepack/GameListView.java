/*
 * A ListView that shows the game catalogue from GameData; it can only be hosted by a
 * SolitaireGameChooser activity, since the constructor casts its context to one. The chosen sort
 * is saved to "SolitairePrefs" and applied again on construction. Each new sort swaps in a new
 * cursor and selects the last played game. Tapping a game row passes its name to the activity, and
 * tapping the footer row opens a store page.
 */
package com.telvorix.solitairefreepack;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class GameListView extends ListView {

	/**
	 * These are the sort keys that GameData.fetchAllGameNames switches on, and the ints saved
	 * under "SortOrder".
	 */
	public static final int SORT_DEFAULT = 1;
	public static final int SORT_NAME = 2;
	public static final int SORT_TYPE = 3;
	public static final int SORT_TIME = 4;
	public static final int SORT_DIFFICULTY = 5;
	public static final int SORT_LUCK = 6;
	public static final int SORT_NEW = 7;
	public static final int SORT_DERIVATIVE = 8;
	public static final int SORT_MOSTPLAYED = 9;

	private int selectedGame;
	private final Context context;
	private Cursor c;
	private int savedSort;
	private final SolitaireGameChooser solGameChooser;
	private GameData gameData;

	public GameListView(Context context, AttributeSet attr) {
		super(context, attr);
		this.context = context;		
		setCacheColorHint(0);		
		this.solGameChooser = (SolitaireGameChooser)context;
		setupHeader();
		sortByName(getSavedSort());			   
	}

	private void setupHeader() {
		View viewL = inflate(context, R.layout.gamechooserheader, null);
		// The view is added as a footer after the game rows, which is why performItemClick treats
		// a position past the cursor's rows as this view.
		addFooterView(viewL);
	}

	public final void sortByName(int sort)
	{
		GameData db = getGameData();
		if (db != null)
		{
			setC(db.fetchAllGameNames(context, sort));
			setAdapter(new GameChooserCursorAdapter(
					context, 
					R.layout.gamechooser_row,
					getC(), 
					new String[] {GameData.GAME_NAME}, 
					new int[] {R.id.text1}));
			setSavedSort(sort);
			setSelection(getSelectedGame());
		}
	}

	@Override
	protected void finalize() throws Throwable {
		if (getGameData() != null)
		{
			getGameData().close();
			setGameData(null);
		}
		super.finalize();
	}

	public GameData getGameData() {
		if (gameData == null)
		{
			gameData = new GameData(getContext());
			try {
				// An SQLException is only printed, and the unopened GameData is still returned.
				gameData.open();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return gameData;
	}

	public void setGameData(GameData gameData) {
		this.gameData = gameData;
	}

	@Override
	public boolean performItemClick(View view, int position, long id)
	{       
		// moveToPosition fails for the footer's position, so that click starts the store intent
		// instead; if starting it fails, the error is printed and the click still counts as
		// handled.
		if ( c.moveToPosition(position) )
			solGameChooser.onListItemClick(c.getString(1));
		else
		{
			try {
				String url = "market://details?id=com.telvorix.solitairemulti";
				Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				getContext().startActivity(i);
			} catch (Exception e) {
				e.printStackTrace();
			} 		    
		}
		return true;    	
	}

	public final Cursor getC() {
		if (c == null)
		{
			setC(getGameData().fetchAllGameNames(context, 1));
		}
		return c;
	}

	public final void setC(Cursor newCursor) {
		// The old cursor is unmanaged and closed before the swap, so only the current cursor stays
		// tied to the activity.
		if (c != null)
		{
			((Activity) getContext()).stopManagingCursor(c);
			c.close();
		}
		c = newCursor;
		((Activity) getContext()).startManagingCursor(c);
	}

	public final void setSavedSort(int savedSort) {
		this.savedSort = savedSort;
		SharedPreferences settings = getContext().getSharedPreferences("SolitairePrefs", 0);
		settings.edit().putInt("SortOrder", savedSort).commit();		
	}

	public final int getSavedSort() {
		SharedPreferences settings = getContext().getSharedPreferences("SolitairePrefs", 0);		
		// When nothing has been saved, this defaults to 1, which is SORT_DEFAULT.
		savedSort = settings.getInt("SortOrder", 1);
		return savedSort;
	}

	public void setSelectedGame(int selectedGame) {
		this.selectedGame = selectedGame;
	}

	public final int getSelectedGame() {
		SharedPreferences settings = getContext().getSharedPreferences("SolitairePrefs", 0);
		String name = settings.getString("GameName", "Klondike - Solitaire");
		int i = 0;
		// The scan starts from the cursor's current position; for a freshly queried cursor that is
		// before row 0, so i equals the row index. If no name matches, the previous selectedGame
		// is returned.
		while (getC().moveToNext())
		{
			if (getC().getString(1).equalsIgnoreCase(name))
			{
				selectedGame = i;
				break;
			}
			i++;
		}		
		return selectedGame;
	}
}
