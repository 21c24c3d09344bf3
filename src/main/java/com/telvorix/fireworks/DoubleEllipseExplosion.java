/*
 * Builds a burst of two rings of fade sparks. Each ring's velocities trace an ellipse, with a
 * random flattening and rotation of its own, so the sparks spread in two nested elliptical shells.
 */
package com.telvorix.fireworks;

import java.util.Random;

public class DoubleEllipseExplosion extends BaseExplosionModel {

    public DoubleEllipseExplosion() {
        final Random random = MathCache.getRandom();
        final double e1 = random.nextDouble();
        final double e2 = random.nextDouble();
        final double t1 = random.nextDouble() * Math.PI * 2;
        final double t2 = random.nextDouble() * Math.PI * 2;
        final double step = Math.PI / 16;
        double x;
        double y;
        Spark sparkModel;
        // The point (sin ii, e1·cos ii) is rotated by t1, giving an ellipse with axes 1 and e1,
        // where e1 is in [0,1). With t1 0 and e1 0.5, ii 0 gives speedX 0.2 and ii π/2 gives
        // speedY 0.4.
        for (double ii = 0; ii < Math.PI * 2; ii += step) {
            sparkModel = SparkFactory.createSpark(SparkFactory.SparkType.FADE);
            addSpark(sparkModel);
            x = Math.cos(t1) * Math.sin(ii) + Math.sin(t1) * Math.cos(ii) * e1;
            y = Math.cos(t1) * Math.cos(ii) * e1 - Math.sin(t1) * Math.sin(ii);
            sparkModel.setSpeedY(x * .4);
            sparkModel.setSpeedX(y * .4);
            sparkModel.setBaseSize(8f);
        }
        // The second ring uses its own e2 and t2 and half the speed scale, 0.2 against 0.4, so it
        // spreads more slowly.
        for (double ii = 0; ii < Math.PI * 2; ii += step) {
            sparkModel = SparkFactory.createSpark(SparkFactory.SparkType.FADE);
            addSpark(sparkModel);
            x = Math.cos(t2) * Math.sin(ii) + Math.sin(t2) * Math.cos(ii) * e2;
            y = Math.cos(t2) * Math.cos(ii) * e2 - Math.sin(t2) * Math.sin(ii);
            sparkModel.setSpeedY(x * .2);
            sparkModel.setSpeedX(y * .2);
            sparkModel.setBaseSize(8);
        }
    }
}
