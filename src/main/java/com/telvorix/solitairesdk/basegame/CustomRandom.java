package com.telvorix.solitairesdk.basegame;

import java.util.Random;

/**
 * The random source of the game. A seeded instance gives the same numbers on every device and run,
 * so a deal or a shuffle made from a seed (the deck seed, or the deck seed plus the move count)
 * can be repeated exactly.
 */
public class CustomRandom extends Random {

    private static final long serialVersionUID = 1L;

    public CustomRandom() {
        super();
    }

    public CustomRandom(long seed) {
        super(seed);
    }
}
