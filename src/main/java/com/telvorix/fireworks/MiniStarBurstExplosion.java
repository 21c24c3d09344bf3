/*
 * Builds 12 to 24 FLICKER sparks, since nextInt(13) yields 0 to 12, each heading in a random
 * direction at a speed in [0.025, 0.125).
 */
package com.telvorix.fireworks;

import com.telvorix.fireworks.SparkFactory.SparkType;

import java.util.Random;

public class MiniStarBurstExplosion extends BaseExplosionModel {

	public MiniStarBurstExplosion() {
		final Random r = MathCache.getRandom();
		final int numberOfSparks = r.nextInt(13) + 12;
		for (int i = 0; i < numberOfSparks; i++) {
			Spark spark = SparkFactory.createSpark(SparkType.FLICKER);
			addSpark(spark);
			final double ratio = r.nextDouble() * .1 + .025;
			final double theta = r.nextDouble() * (Math.PI * 2);
			final double speedY = ratio * Math.sin(theta);
			final double speedX = ratio * Math.cos(theta);
			spark.setSpeedY(speedY);
			spark.setSpeedX(speedX);
		}
	}
}
