/*
 * Declares what a preview host offers: set up a game's preview, with instructions shown or hidden,
 * and open named preference groups.
 */
package com.telvorix.solitairesdk.activities;

import android.content.SharedPreferences;

import com.telvorix.solitairesdk.basegame.SolitaireGame;

public interface SolitaireGamePreview {

    public void setupGamePreview(SolitaireGame solGame, boolean instructionsVisible);

    public SharedPreferences getSharedPreferences(String prefsGroup, int mPrivate);

}
