/*
 * Spark that stops drawing once more than 1000 time units have elapsed.
 */
package com.telvorix.fireworks;

public class SparkExplodeModel extends BaseSparkModel {

	@Override
	public void updateSize(long delta, long totalTimeElapsed) {
		if (draw) {
			if (totalTimeElapsed > 1000) {
				stopDrawing();
			}
		}
	}

}
