/*
 * Builds FADE sparks an eighth of a turn apart whose velocities trace an ellipse: each circle
 * direction has its cosine term squeezed by a random ratio in [0, 1) and is then rotated by a
 * random angle, at speed scale 0.10.
 */
package com.telvorix.fireworks;

import com.telvorix.fireworks.SparkFactory.SparkType;

import java.util.Random;

public class MiniEllipseExplosion extends BaseExplosionModel {

	public MiniEllipseExplosion() {
		final Random r = MathCache.getRandom();
		final double ratio = r.nextDouble();
		final double radian = r.nextDouble() * Math.PI * 2;
		final double interval = (2 * Math.PI) / 8;
		for (double theta = 0; theta < 2 * Math.PI; theta += interval) {
			Spark spark = SparkFactory.createSpark(SparkType.FADE);
			addSpark(spark);
			// Example: ratio 0.5 and rotation 0 give an X speed of 0.05 at theta 0 and a Y speed
			// of 0.10 at theta pi/2.
			double speedY = 0.10 * (Math.cos(theta) * Math.sin(radian) * ratio + Math
					.sin(theta) * Math.cos(radian));
			double speedX = 0.10 * (Math.cos(theta) * Math.cos(radian) * ratio - Math
					.sin(theta) * Math.sin(radian));
			spark.setSpeedY(speedY);
			spark.setSpeedX(speedX);
			spark.setBaseSize(8);
		}
	}

}
