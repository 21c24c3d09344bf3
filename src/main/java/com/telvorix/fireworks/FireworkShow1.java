/*
 * Sets up a fixed show of eleven schedules: three volcanoes from the bottom edge, two pairs of
 * starbursts, two fractal blasts fired together, and two late starbursts. Colours come from one
 * random hue h1 and its opposite h2, so the palette changes each run but keeps that pairing. Each
 * FireworkSchedule is filled in field by field and initialised with the screen size. It is then
 * passed with schedule to c_2.g, whose return value is the next schedule to fill in.
 */
package com.telvorix.fireworks;

import com.lansano.otpublishers.headless.Internal.Helper.c_2;

/**
 * This is a given fireworks display. It contains the schedule of individual fireworks in this show.
 */
public class FireworkShow1 extends BaseFireworkShow {

    public FireworkShow1(int screenWidth, int screenHeight, SolitaireWinData winData) {
        super(screenWidth, screenHeight, winData);

        // h1 is a random hue from 0 to 359 and h2 is the hue opposite it, so h1 300 gives h2 120.
        // Start hues span 45 above each, so h1 330 gives a range ending at 375.
        int h1 = randomValue.nextInt(360);
        int h2 = (h1 + 180) % 360;

        final FireworkSchedule fireworkSchedule = new FireworkSchedule();
        // The three volcanoes have no position randomness and start at screenHeight, at 20%, 80%
        // and 50% of the width. A width of 1080 gives X values of 216, 864 and 540 after the int
        // cast truncates.
        fireworkSchedule.positionRandomness = 0;
        fireworkSchedule.X = (int) (screenWidth * .2);
        fireworkSchedule.Y = screenHeight;
        fireworkSchedule.minimumStartHue = h1;
        fireworkSchedule.maximumStartHue = h1 + 45;
        fireworkSchedule.hueShift = 180;
        // The hue moves by 180 between the change start and end times, and the later volcanoes use
        // earlier, shorter windows (750–950, then 650–750).
        fireworkSchedule.hueChangeStartTime = 950;
        fireworkSchedule.hueChangeEndTime = 1250;
        // Fire times rise through the show: 100, 400 and 700 for the volcanoes, 1000 to 1600 for
        // the starbursts, 2000 for both fractal blasts, then 6000 and 7000.
        fireworkSchedule.fireTime = 100;
        fireworkSchedule.explosionType = ExplosionFactory.ExplosionType.VOLCANO;
        fireworkSchedule.init(screenWidth, screenHeight);
        FireworkSchedule nextSchedule = c_2.g(schedule, fireworkSchedule);
        nextSchedule.positionRandomness = 0;
        nextSchedule.X = (int) (screenWidth * .8);
        nextSchedule.Y = screenHeight;
        nextSchedule.minimumStartHue = h1;
        nextSchedule.maximumStartHue = h1 + 45;
        nextSchedule.hueShift = 180;
        nextSchedule.hueChangeStartTime = 750;
        nextSchedule.hueChangeEndTime = 950;
        nextSchedule.fireTime = 400;
        nextSchedule.explosionType = ExplosionFactory.ExplosionType.VOLCANO;
        nextSchedule.init(screenWidth, screenHeight);
        nextSchedule = c_2.g(schedule, nextSchedule);
        nextSchedule.positionRandomness = 0;
        nextSchedule.X = (int) (screenWidth * .5);
        nextSchedule.Y = screenHeight;
        nextSchedule.minimumStartHue = h1;
        nextSchedule.maximumStartHue = h1 + 45;
        nextSchedule.hueShift = 180;
        nextSchedule.hueChangeStartTime = 650;
        nextSchedule.hueChangeEndTime = 750;
        nextSchedule.fireTime = 700;
        nextSchedule.explosionType = ExplosionFactory.ExplosionType.VOLCANO;
        nextSchedule.init(screenWidth, screenHeight);
        nextSchedule = c_2.g(schedule, nextSchedule);
        // The first starburst pair sits at 30% of the height with position randomness .1, in h2
        // colours and with a smaller hue shift of 60.
        nextSchedule.positionRandomness = .1;
        nextSchedule.X = (int) (screenWidth * .2);
        nextSchedule.Y = (int) (screenHeight * .3);
        nextSchedule.minimumStartHue = h2;
        nextSchedule.maximumStartHue = h2 + 45;
        nextSchedule.hueShift = 60;
        nextSchedule.hueChangeStartTime = 750;
        nextSchedule.hueChangeEndTime = 850;
        nextSchedule.fireTime = 1000;
        nextSchedule.explosionType = ExplosionFactory.ExplosionType.STARBURST;
        nextSchedule.init(screenWidth, screenHeight);
        nextSchedule = c_2.g(schedule, nextSchedule);
        nextSchedule.positionRandomness = .1;
        nextSchedule.X = (int) (screenWidth * .8);
        nextSchedule.Y = (int) (screenHeight * .3);
        nextSchedule.minimumStartHue = h2;
        nextSchedule.maximumStartHue = h2 + 45;
        nextSchedule.hueShift = 60;
        nextSchedule.hueChangeStartTime = 750;
        nextSchedule.hueChangeEndTime = 850;
        nextSchedule.fireTime = 1200;
        nextSchedule.explosionType = ExplosionFactory.ExplosionType.STARBURST;
        nextSchedule.init(screenWidth, screenHeight);

        nextSchedule = c_2.g(schedule, nextSchedule);
        // The second pair goes higher, at 10% of the height, back in h1 colours and with
        // randomness .2.
        nextSchedule.positionRandomness = .2;
        nextSchedule.X = (int) (screenWidth * .3);
        nextSchedule.Y = (int) (screenHeight * .1);
        nextSchedule.minimumStartHue = h1;
        nextSchedule.maximumStartHue = h1 + 45;
        nextSchedule.hueShift = 60;
        nextSchedule.hueChangeStartTime = 750;
        nextSchedule.hueChangeEndTime = 850;
        nextSchedule.fireTime = 1400;
        nextSchedule.explosionType = ExplosionFactory.ExplosionType.STARBURST;
        nextSchedule.init(screenWidth, screenHeight);

        nextSchedule = c_2.g(schedule, nextSchedule);
        nextSchedule.positionRandomness = .2;
        nextSchedule.X = (int) (screenWidth * .7);
        nextSchedule.Y = (int) (screenHeight * .1);
        nextSchedule.minimumStartHue = h1;
        nextSchedule.maximumStartHue = h1 + 45;
        nextSchedule.hueShift = 60;
        nextSchedule.hueChangeStartTime = 750;
        nextSchedule.hueChangeEndTime = 850;
        nextSchedule.fireTime = 1600;
        nextSchedule.explosionType = ExplosionFactory.ExplosionType.STARBURST;
        nextSchedule.init(screenWidth, screenHeight);
        nextSchedule = c_2.g(schedule, nextSchedule);
        nextSchedule.positionRandomness = .2;
        nextSchedule.X = (int) (screenWidth * .3);
        nextSchedule.Y = (int) (screenHeight * .3);
        nextSchedule.minimumStartHue = h2;
        nextSchedule.maximumStartHue = h2 + 45;
        // A hueShift of 360 is a full turn of the hue wheel, spread over the 2000–4000 window.
        nextSchedule.hueShift = 360;
        nextSchedule.hueChangeStartTime = 2000;
        nextSchedule.hueChangeEndTime = 4000;
        nextSchedule.fireTime = 2000;
        nextSchedule.explosionType = ExplosionFactory.ExplosionType.FRACTALBLAST;
        nextSchedule.init(screenWidth, screenHeight);
        nextSchedule = c_2.g(schedule, nextSchedule);
        nextSchedule.positionRandomness = .2;
        nextSchedule.X = (int) (screenWidth * .7);
        nextSchedule.Y = (int) (screenHeight * .2);
        nextSchedule.minimumStartHue = h1;
        nextSchedule.maximumStartHue = h1 + 45;
        nextSchedule.hueShift = 360;
        nextSchedule.hueChangeStartTime = 2000;
        nextSchedule.hueChangeEndTime = 4000;
        // This shares fireTime 2000 with the previous schedule, so the two fractal blasts are set
        // for the same moment at different places.
        nextSchedule.fireTime = 2000;
        nextSchedule.explosionType = ExplosionFactory.ExplosionType.FRACTALBLAST;
        nextSchedule.init(screenWidth, screenHeight);
        nextSchedule = c_2.g(schedule, nextSchedule);
        nextSchedule.positionRandomness = .2;
        nextSchedule.X = (int) (screenWidth * .7);
        nextSchedule.Y = (int) (screenHeight * .4);
        nextSchedule.minimumStartHue = h2;
        nextSchedule.maximumStartHue = h2 + 45;
        nextSchedule.hueShift = 360;
        nextSchedule.hueChangeStartTime = 1000;
        nextSchedule.hueChangeEndTime = 3000;
        nextSchedule.fireTime = 6000;
        nextSchedule.explosionType = ExplosionFactory.ExplosionType.STARBURST;
        nextSchedule.init(screenWidth, screenHeight);
        nextSchedule = c_2.g(schedule, nextSchedule);
        nextSchedule.positionRandomness = .2;
        nextSchedule.X = (int) (screenWidth * .3);
        nextSchedule.Y = (int) (screenHeight * .3);
        nextSchedule.minimumStartHue = h1;
        nextSchedule.maximumStartHue = h1 + 45;
        // With a shift of zero and a zero window, this final starburst is given no hue change.
        nextSchedule.hueShift = 0;
        nextSchedule.hueChangeStartTime = 0;
        nextSchedule.hueChangeEndTime = 0;
        nextSchedule.fireTime = 7000;
        nextSchedule.explosionType = ExplosionFactory.ExplosionType.STARBURST;
        nextSchedule.init(screenWidth, screenHeight);
        // The last schedule is added to schedule directly instead of being passed to c_2.g.
        schedule.add(nextSchedule);
    }
}
