package com.telvorix.solitairesdk.basegame;

import com.telvorix.solitairesdk.data.DatabaseUtils;

import java.util.HashMap;

/**
 * Used to abstract the View layer from the Game
 */
public interface SolitaireUserInterface {

	/**
	 * Stores one Long per stat type for the game named gameName.
	 */
	void saveStats(String gameName, HashMap<DatabaseUtils.StatDataType, Long> stats);

	/**
	 * Keys for getStringById. Each names a localized string the game can display.
	 */
	enum StringName {
		BANK, REMAINING, FILL_MODE, PAIR_MODE, YOU_WIN, GAME_OVER, ROMAN_I, ROMAN_II,
		ROMAN_III, ROMAN_IV, ROMAN_V, ROMAN_VI, ROMAN_VII, ROMAN_VIII, ROMAN_IX, ROMAN_X,
		ROMAN_XI, ROMAN_XII
	}

	/**
	 * Get a string, localized to the default locale
	 *
	 * @param name unique identifier of the string
	 * @return the string in the currently selected locale.
	 */
	String getStringById(final StringName name);

	void createRow(String title, int rowId, Runnable onClickListener);

	/**
	 * Get a Bank for the current game
	 *
	 * @param level level for that bank
	 * @return Bank object
	 */
	Bank getBank(int level);
}
