package com.telvorix.solitairesdk.games;

import com.telvorix.solitairesdk.R;

/**
 * GapsIIGame is a variation of MontanaGame that allows up to three reshuffles.
 */
public class GapsIIGame extends MontanaGame {

	private static final long serialVersionUID = 6228961256053297318L;
	public static final int MAX_SHUFFLES = 3;

    /**
     * Raises the reshuffle limit taken from MontanaGame to MAX_SHUFFLES, so this variant allows
     * three reshuffles.
     */
    @Override
    public int getMaxShuffles() {
        return MAX_SHUFFLES;
    }

    @Override
    public int helpPointer() {
        return R.array.gapsiiinstructions;
    }
}
