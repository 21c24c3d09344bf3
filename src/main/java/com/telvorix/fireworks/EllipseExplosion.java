/*
 * Builds a single ring of fade sparks whose velocities trace a randomly rotated, randomly
 * flattened ellipse, one spark per π/16 step of the angle.
 */
package com.telvorix.fireworks;

import java.util.Random;

public class EllipseExplosion extends BaseExplosionModel {

    public EllipseExplosion() {
        final Random random = MathCache.getRandom();
        // e1 in [0,1) is the minor axis against a major axis of 1, so near 0 the ring flattens
        // toward a line.
        final double e1 = random.nextDouble();
        final double t1 = random.nextDouble() * Math.PI * 2;
        final double step = Math.PI / 16;
        double x;
        double y;
        Spark sparkModel;
        for (double ii = 0; ii < Math.PI * 2; ii += step) {
            sparkModel = SparkFactory.createSpark(SparkFactory.SparkType.FADE);
            addSpark(sparkModel);
            x = Math.cos(t1) * Math.sin(ii) + Math.sin(t1) * Math.cos(ii) * e1;
            y = Math.cos(t1) * Math.cos(ii) * e1 - Math.sin(t1) * Math.sin(ii);
            sparkModel.setSpeedY(x * .4);
            sparkModel.setSpeedX(y * .4);
            sparkModel.setBaseSize(8f);
        }
    }
}
