/*
 * Builds 50 to 99 FLICKER sparks, since nextInt(50) yields 0 to 49, each flying in a random
 * direction at a speed in [0.1, 0.5).
 */
package com.telvorix.fireworks;

import com.telvorix.fireworks.SparkFactory.SparkType;

import java.util.Random;

public class StarBurstExplosion extends BaseExplosionModel {

	public StarBurstExplosion() {
		final Random r = MathCache.getRandom();
		final int numberOfSparks = r.nextInt(50) + 50;
		for (int i = 0; i < numberOfSparks; i++) {
			Spark spark = SparkFactory.createSpark(SparkType.FLICKER);
			addSpark(spark);
			final double ratio = r.nextDouble() * .4 + .1;
			final double theta = r.nextDouble() * (Math.PI * 2);
			final double speedY = ratio * Math.sin(theta);
			final double speedX = ratio * Math.cos(theta);
			spark.setSpeedY(speedY);
			spark.setSpeedX(speedX);
		}
	}

}
