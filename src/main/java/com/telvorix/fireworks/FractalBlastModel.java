/*
 * Builds a burst of EXPLODE sparks spread around a full turn, each with a jittered angle and
 * speed. When each spark burns out, it launches a MINISTARBURST explosion at that spark's
 * position, coloured by a copy of this model's hue generator.
 */
package com.telvorix.fireworks;

import com.telvorix.fireworks.ExplosionFactory.ExplosionType;
import com.telvorix.fireworks.SparkFactory.SparkType;

import java.util.Random;

public class FractalBlastModel extends BaseExplosionModel {

	private static final String THETA_TRACKER = "theta tracker";

	public FractalBlastModel() {

		Random random = MathCache.getRandom();
		// Sparks are a fifth of a turn apart. Theta 0 points along the Y axis because Y uses
		// cosine and X uses sine.
		final double interval = (2 * Math.PI) / 5;
		for (double theta = 0; theta < 2 * Math.PI; theta += interval) {
			Spark spark = SparkFactory.createSpark(SparkType.EXPLODE);
			addSpark(spark);
			// The speed ratio falls in [0.40, 0.60), and each deviation shifts the angle by up to
			// plus or minus pi/8.
			final double ratio = random.nextDouble() * 0.20 + 0.40;
			final double deviation = random.nextDouble() * (Math.PI / 4)
					- (Math.PI / 8);
			double speedY = ratio * Math.cos(theta + deviation);
			// Each axis gets its own random deviation
			double speedX = ratio * Math.sin(theta + (random.nextDouble() * (Math.PI / 4)
					- (Math.PI / 8)));
			spark.setSpeedY(speedY);
			spark.setSpeedX(speedX);
			spark.setBaseSize(8);
		}

	}

	@Override
	public void onSparkBurnout(Spark spark) {
		super.onSparkBurnout(spark);

		ExplosionData data = new ExplosionData();
		data.x = spark.getX();
		data.y = spark.getY();
		data.width = getScreenBoundary().width();
		data.height = getScreenBoundary().height();
		data.explosionType = ExplosionType.MINISTARBURST;
		// Copied so the child explosion advances its own hue clock without moving this model's.
		data.hueGenerator = getHuegenerator().copy();
		getFireworksManager().createExplosion(data);
		
	}

}
