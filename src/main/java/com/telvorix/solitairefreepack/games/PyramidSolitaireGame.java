/*
 * Common base for the pyramid games that only passes the Android context up to SolitaireGame and
 * adds no behaviour of its own.
 */
package com.telvorix.solitairefreepack.games;

import android.content.Context;

import com.telvorix.solitairefreepack.basegame.SolitaireGame;

public class PyramidSolitaireGame extends SolitaireGame {
	private static final long serialVersionUID = -1260684200726859030L;

	public PyramidSolitaireGame(Context context) {
		super(context);
	}

}
