/*
 * Spark whose size alternately shrinks and grows by 0.2% of its original size per time unit,
 * reversing after a random interval under 500. Past 2000 elapsed, it also fades by 0.1% per unit
 * until it is too small to draw.
 */
package com.telvorix.fireworks;

public class SparkFlickerModel extends BaseSparkModel {
	private long flickerTimeElapsed;

	private double randomFlickerInterval;

	private boolean shrink = true;

	public SparkFlickerModel() {
		super();
		randomFlickerInterval = (MathCache.getRandom().nextDouble() * 500);
	}

	@Override
	public void updateSize(long delta, long totalTimeElapsed) {
		flickerTimeElapsed += delta;

		final float amountToShrink = originalSize * (float) delta * 0.001f;
		if (totalTimeElapsed > 2000 && size > amountToShrink) {
			size -= amountToShrink;
		} else if (totalTimeElapsed > 2000) {
			stopDrawing();
		}
		if (flickerTimeElapsed > randomFlickerInterval) {
			shrink = !shrink;
			flickerTimeElapsed = 0;
		}
		final float amountToFlicker = (float) delta * originalSize * 0.002f;
		if (shrink && size > amountToFlicker) {
			size -= amountToFlicker;
		} else if (size > amountToFlicker) {
			// Growth only happens at or below the original size, so the size overshoots by at most
			// one step.
			if (size <= originalSize)
				size += amountToFlicker;
		} else {
			stopDrawing();
		}
	}

}
