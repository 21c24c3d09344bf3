/*
 * Spark that stops drawing once its speedY turns negative or its y reaches detonateHeight or less.
 * detonateHeight stays 0 until it is set.
 */
package com.telvorix.fireworks;

public class SparkDetonateModel extends BaseSparkModel {

	private int detonateHeight;

	public void setDetonateHeight(int detonateHeight) {
		this.detonateHeight = detonateHeight;
	}

	public SparkDetonateModel() {
	}

	@Override
	public void updateSize(long delta, long totalTimeElapsed) {
		if (draw) {
			if (speedY < 0 || getY() <= detonateHeight) {
				stopDrawing();
			}
		}
	}

}
