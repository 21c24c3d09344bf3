/*
 * A Montana variant that differs only in its help resource and its shuffle limit. getMaxShuffles
 * returns MAX_SHUFFLES, which is 6.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitairesdk.R;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

public class Montana5ShuffleGame extends MontanaGame {
    public static final int MAX_SHUFFLES = 6;

    public Montana5ShuffleGame() {
    }

    @Override
    public int helpPointer() {
        return R.array.formatted_montana5Shuffle_help;
    }

    @Override
    public SolitaireGame copy() {
        return new Montana5ShuffleGame(this);
    }

    public Montana5ShuffleGame(Montana5ShuffleGame another) {
        super(another);
    }

    @Override
	public int getMaxShuffles() {
		return MAX_SHUFFLES;
	}
}
