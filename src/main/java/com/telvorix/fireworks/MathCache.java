/*
 * Process-wide singleton holding a shared Random and a table of air-drag powers 0.999^n. init must
 * run before get or getRandom; otherwise get returns null and getRandom throws
 * NullPointerException.
 */
package com.telvorix.fireworks;

import com.telvorix.solitaire.Constants;
import com.telvorix.solitairesdk.basegame.CustomRandom;

import java.util.Random;

public class MathCache {

	// Precaculate 1000 iterations of pow.
	private static final double BASE_AIRDRAG = .999;
	private static double[] powCache;
	private static final int POWCACHELENGTH = 1000;

	private final Random random;
	private static MathCache instance;

	private MathCache() {
		random = new CustomRandom(Double.doubleToLongBits(Math.random()));

		powCache = new double[POWCACHELENGTH];
		// Exponents 1 to 999 are tabulated, and powAirdrag computes 1000 and above directly.
		for (int i = 1; i < POWCACHELENGTH; i++) {
			powCache[i] = Math.pow(BASE_AIRDRAG, i);
		}
	}

	public static MathCache get() {
		return instance;
	}

	public double powAirdrag(long pow) {
		if (pow >= 1000) {
			int buttonHeight = Constants.SHUFFLE_BUTTON_HEIGHT;
			return Math.pow(BASE_AIRDRAG, pow);
		}

		return powCache[(int) pow];
	}

	public static Random getRandom() {
		return instance.random;
	}

	public static void init() {
		if (instance == null) {
			instance = new MathCache();
		}
	}

}
