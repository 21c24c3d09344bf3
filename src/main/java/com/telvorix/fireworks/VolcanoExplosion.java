/*
 * Builds an explosion of 50 to 99 flickering sparks. Each spark gets a random speed from 0.1 up to
 * 1.1 and a random direction inside one fixed angle band.
 */
package com.telvorix.fireworks;

import java.util.Random;

public class VolcanoExplosion extends BaseExplosionModel {

    public VolcanoExplosion()
    {
        Random random = MathCache.getRandom();
        int num = random.nextInt(50) + 50;
        for(int i = 0; i < num; i++)
        {
            Spark s = SparkFactory.createSpark(SparkFactory.SparkType.FLICKER);
            addSpark(s);
            double speed = random.nextDouble() * 1 + 0.1;
            double angle = random.nextDouble() * 0.9424777960769379 + 1.0995574287564276;
            double ySpeedCurrent = Math.sin(angle) * speed;
            double xSpeedCurrent = Math.cos(angle) * speed;
            s.setSpeedY(ySpeedCurrent);
            s.setSpeedX(xSpeedCurrent);
        }
    }

}
