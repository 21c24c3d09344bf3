/*
 * Produces a hue that starts at a random value within a range and drifts by a fixed amount over a
 * time window, alongside a fixed saturation and value. getHue adds each delta it is given to a
 * running total, so it must be fed each frame's delta exactly once. copy clones all state so a
 * child explosion continues the same colour schedule independently.
 */
package com.telvorix.fireworks;

public class HueGenerator {

	private HueGenerator() {
	}

	private float hueIncrement;
	protected int startingHue;
	private int endingHue;
	private float currentHue;
	private long totalTimeElapsed;
	private int startTime;
	private int endTime;
	private float saturation;
	private float value;

	public HueGenerator(final int minHue, final int maxHue,
			final int changeHue, final int startTime, final int endTime,
			final float saturation, final float value) {
		this.startTime = startTime;
		this.endTime = endTime;
		// The +1 makes maxHue inclusive: min 0 and max 359 pick a hue from 0 to 359.
		final int randomRange = maxHue - minHue + 1;
		final int randomHue = MathCache.getRandom().nextInt(randomRange)
				+ minHue;
		this.startingHue = randomHue % 360;
		this.currentHue = startingHue;
		this.endingHue = (startingHue + changeHue) % 360;
		final int range = endTime - startTime;
		// A zero-length window leaves the increment at 0, so the hue holds still until it jumps to
		// endingHue at endTime.
		if (range != 0)
			this.hueIncrement = ((float) changeHue) / range;
		this.saturation = saturation;
		this.value = value;
	}

	public HueGenerator copy() {
		HueGenerator newH = new HueGenerator();
		newH.startingHue = this.startingHue;
		newH.currentHue = this.currentHue;
		newH.endingHue = this.endingHue;
		newH.endTime = this.endTime;
		newH.hueIncrement = this.hueIncrement;
		newH.startTime = this.startTime;
		newH.totalTimeElapsed = this.totalTimeElapsed;
		newH.saturation = this.saturation;
		newH.value = this.value;
		return newH;
	}

	public int getHue(long timeElapsed) {
		totalTimeElapsed += timeElapsed;
		// Example: a change of 120 over 0 to 1000 gives an increment of 0.12, so a 500 delta
		// yields hue 60, and any total at or past 1000 returns endingHue.
		if (totalTimeElapsed >= endTime) {
			return endingHue;

		}
		if (totalTimeElapsed >= startTime)
			currentHue += hueIncrement * timeElapsed;

		return ((int) currentHue) % 360;
	}

	public float getSaturation() {
		return saturation;
	}

	public int getStartingHue() {
		return startingHue;
	}

	public float getValue() {
		return value;
	}

	public void reset() {
		totalTimeElapsed = 0;
	}
}
