/*
 * Builds a ring of FADE sparks spaced a thirty-second of a turn apart, all moving outward at speed
 * 0.4 so the ring stays circular as it grows.
 */
package com.telvorix.fireworks;

import com.telvorix.fireworks.SparkFactory.SparkType;

public class HaloExplosion extends BaseExplosionModel {

	public HaloExplosion() {
		final double interval = (2 * Math.PI) / 32;
		for (double theta = 0; theta < 2 * Math.PI; theta += interval) {
			Spark spark = SparkFactory.createSpark(SparkType.FADE);
			addSpark(spark);
			double speedY = .4 * Math.sin(theta);
			double speedX = .4 * Math.cos(theta);
			spark.setSpeedY(speedY);
			spark.setSpeedX(speedX);
			spark.setBaseSize(8);
		}
	}

}
