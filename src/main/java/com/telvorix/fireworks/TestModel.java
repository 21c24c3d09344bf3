/*
 * Builds one FLICKER spark with a random hue from 0 to 359, a speed in [0.1, 1.1) and an angle
 * between 0.35pi and 0.65pi around pi/2.
 */
package com.telvorix.fireworks;

import com.telvorix.fireworks.SparkFactory.SparkType;

import java.util.Random;

public class TestModel extends BaseExplosionModel {

	public TestModel() {
		final Random r = MathCache.getRandom();
		final int hue = r.nextInt(360);
		Spark spark = SparkFactory.createSpark(SparkType.FLICKER);
		addSpark(spark);
		final double length = r.nextDouble() * 1.0 + .1;
		final double radian = r.nextDouble() * (Math.PI * .3) + Math.PI * .35;
		final double speedY = length * Math.sin(radian);
		final double speedX = length * Math.cos(radian);
		spark.setSpeedY(speedY);
		spark.setSpeedX(speedX);
		spark.setHue(hue);
	}

}
