package com.telvorix.solitairesdk.basegame;

/**
 * Provides developer settings of the game.
 */
public
interface SolitaireSettings {

	/**
	 * Returns the developer setting stored under key as a float.
	 */
	float getDeveloperSetting(String key);

}
