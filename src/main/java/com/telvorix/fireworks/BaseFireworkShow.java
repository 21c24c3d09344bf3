/*
 * Schedules one text firework per win message, all sharing one random start hue. The first fires
 * at 1000 and each next one 2000 later, so three messages fire at 1000, 3000 and 5000. update adds
 * each frame's elapsed time to a running total and launches every READY schedule whose fireTime
 * has passed. Each FireworkSchedule goes NOT_READY, then READY after init, then LAUNCHED after
 * launch, and LAUNCHED schedules are skipped from then on.
 */
package com.telvorix.fireworks;

import java.util.ArrayList;
import java.util.Random;

public class BaseFireworkShow {
    protected ArrayList<FireworkSchedule> schedule = new ArrayList<>();
    /**
     * The running total of elapsed time across update calls; fireTime values are compared against
     * it.
     */
    private long totalTime = 0;
    final Random randomValue = MathCache.getRandom();

    public BaseFireworkShow(int sw, int sh, SolitaireWinData winData) {

        // The same value is used for the minimum and the maximum start hue, so every message
        // starts at exactly this hue.
        int startHue = randomValue.nextInt(360);
        boolean bigFont = true;

        long delayTime = 1000;
        for(int i = 0; i < winData.messages.length; i++){
            TextFireworkSchedule fs = new TextFireworkSchedule();

            // With no randomness, init places each message exactly at X and Y: horizontally
            // centred (half the width) and at the bottom edge (Y equals the height).
            fs.positionRandomness = 0;
            fs.X = (int)(sw * 0.5);
            fs.Y = sh;
            fs.minimumStartHue = startHue;
            fs.maximumStartHue = startHue;
            fs.hueShift = 360;
            fs.hueChangeStartTime = 00;
            fs.hueChangeEndTime = 4000;
            fs.fireTime = delayTime;
            fs.explosionType = ExplosionFactory.ExplosionType.TEXT;
            fs.text = winData.messages[i];

            //the first message gets a bigger font
            if(bigFont){
                fs.textSize = 140;
                bigFont = false;
            }else{
                fs.textSize = 90;

            }

            // init must run here. A schedule left NOT_READY makes update throw.
            fs.init(sw, sh);
            schedule.add(fs);
            delayTime += 2000;
        }
    }

    public void update(FireworksView f, long elapsedTime){
        totalTime += elapsedTime;
        for(int i = 0; i < schedule.size(); ++i){
            FireworkSchedule fs = schedule.get(i);
            switch(fs.state){
                case FireworkSchedule.READY:
                    if(totalTime >= fs.fireTime){
                        // A schedule that fired stays LAUNCHED, so later updates pass over it and
                        // it never fires twice.
                        fs.launch(f);
                    }
                    break;

                case FireworkSchedule.LAUNCHED:
                    break;

                case FireworkSchedule.NOT_READY:
                    throw new IllegalStateException(
                            "Did you forget to call FireworkSchedule.init()?");
            }
        }
    }

    public static class FireworkSchedule {
        public static final int LAUNCHED = 1,
                READY = 0,
                NOT_READY = -1;

        public int state = NOT_READY;

        public float saturation = 1;
        public float value = 1;
        public int X, Y,
                minimumStartHue, maximumStartHue,
                hueShift, hueChangeStartTime, hueChangeEndTime;
        public double positionRandomness;
        public long fireTime;
        public ExplosionFactory.ExplosionType explosionType;
        /**
         * Created once in init and reused by launch, so the location and hue set in init are what
         * gets launched.
         */
        private Explosion explosion;

        public Explosion createExplosion(){
            return ExplosionFactory.createExplosion(explosionType);
        }

        public Explosion init(int boundsX, int boundsY){
            Random rand = MathCache.getRandom();
            explosion = createExplosion();

            // The offset uses a random direction theta and a random fraction of the bounds, scaled
            // by positionRandomness. Example: with X 500, boundsX 1000, theta 0, a random fraction
            // of 0.5 and randomness 0.1, locX is 500 + 0.5 × 1000 × 0.1 = 550.
            double theta = rand.nextDouble() * 2 * Math.PI;
            float locX = X + (float)(rand.nextDouble() * (Math.cos(theta) * boundsX) * positionRandomness);
            float locY = Y + (float)(rand.nextDouble() * (Math.sin(theta) * boundsY) * positionRandomness);

            explosion.setLocation(locX, locY);

            // Setup the Hue for the explosion. Determines the base color
            explosion.setHueGenerator(
                    new HueGenerator(minimumStartHue,
                            maximumStartHue,
                            hueShift,
                            hueChangeStartTime,
                            hueChangeEndTime,
                            saturation,
                            value));

            state = READY;
            return explosion;
        }

        public void launch(FireworksView f){
            state = LAUNCHED;
            f.launchFireworks(explosion);
        }

        /**
         * The HueGenerator is built in init, so a saturation or value set after init does not
         * reach an explosion already created.
         */
        public void setSaturation(float sat){
            this.saturation = sat;
        }

        public void setValue(float val){
            this.value = val;
        }
    }
}
