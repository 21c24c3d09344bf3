/*
 * Builds a small ring of FADE sparks an eighth of a turn apart, all moving outward at speed 0.1, a
 * quarter of HaloExplosion's 0.4.
 */
package com.telvorix.fireworks;

import com.telvorix.fireworks.SparkFactory.SparkType;

public class MiniHaloExplosion extends BaseExplosionModel {
	public MiniHaloExplosion() {
		final double interval = (2 * Math.PI) / 8;
		for (double theta = 0; theta < 2 * Math.PI; theta += interval) {
			Spark spark = SparkFactory.createSpark(SparkType.FADE);
			addSpark(spark);
			double speedY = .1 * Math.sin(theta);
			double speedX = .1 * Math.cos(theta);
			spark.setSpeedY(speedY);
			spark.setSpeedX(speedX);
			spark.setBaseSize(8);
		}
	}
}
