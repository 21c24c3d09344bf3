/*
 * Spark that shrinks by 0.04% of its original size per time unit, so it stops drawing after about
 * 2500 units.
 */
package com.telvorix.fireworks;

public class SparkFadeModel extends BaseSparkModel {

	@Override
	public void updateSize(long delta, long totalTimeElapsed) {
		final float amountToShrink = originalSize * (float) delta * 0.0004f;
		if (size > amountToShrink) {
			size -= amountToShrink;
		} else {
			stopDrawing();
		}
	}
}
