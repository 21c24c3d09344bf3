/*
 * Builds a fixed, timed show of 25 firework schedules, all set up inside the constructor.
 * Positions are fixed fractions of the given width and height. Colours come from one random base
 * hue, rotated in 60-step offsets around a 360 circle. Each block fills in a FireworkSchedule and
 * calls init. The next block passes this.schedule and that schedule to c_2.g and keeps working on
 * what it returns. Only the last schedule is passed straight to this.schedule.add.
 */
package com.telvorix.fireworks;

import com.lansano.otpublishers.headless.Internal.Helper.c_2;

/**
 * The show's content is wholly set by this constructor; the class adds no fields or methods of its
 * own.
 */
public class FireworkShow6 extends BaseFireworkShow {
    /**
     * Width and height feed both the super constructor and every position and init call below, so
     * all schedules share one coordinate space.
     */
    public FireworkShow6(int width, int height, SolitaireWinData solitaireWinData) {
        // Must come first (a Java rule), and it also makes the inherited randomValue and schedule
        // available to the code below.
        super(width, height, solitaireWinData);
        // The single random input of the whole show: every hue below is bh or a fixed offset from
        // it, so positions and timings are the same on every run.
        int bh = randomValue.nextInt(360);
        // The five offsets split the hue circle into six colours 60 apart, and % 360 wraps values
        // past the top. For example, bh = 330 gives hue2 = 30, hue3 = 90, hue4 = 150, hue5 = 210
        // and hue6 = 270.
        int hue2 = (bh + 60) % 360;
        int hue3 = (bh + 120) % 360;
        int hue4 = (bh + 180) % 360;
        int hue5 = (bh + 240) % 360;
        int hue6 = (bh + 300) % 360;

        // The int casts truncate, so with height 1000 the rows are yb 150, y3 300, y5 450, y2 600
        // and y4 800. With height 1001, yb stays 150 (150.15 truncated).
        int yb = (int) (height * 0.15);
        int y2 = (int) (height * 0.6);
        int y3 = (int) (height * 0.3);
        int y4 = (int) (height * 0.8);
        int y5 = (int) (height * 0.45);
        // Three columns at 30%, 50% and 70% of the width; with width 800 they are xb 240, x3 400
        // and x2 560. The names do not follow left-to-right order, so check the factor rather than
        // the suffix.
        int xb = (int) (width * 0.3);
        int x2 = (int) (width * 0.7);
        int x3 = (int) (width * 0.5);

        //Volcano
        FireworkSchedule schedule = new FireworkSchedule();
        // Zero in every block, so each effect sits exactly on the computed grid point.
        schedule.positionRandomness = 0;
        schedule.X = x3;
        // Y = height is used only by the three VOLCANO blocks; the other types take one of the
        // computed rows.
        schedule.Y = height;
        schedule.minimumStartHue = bh;
        // The start-hue band is always 15 wide, from the chosen hue to hue + 15. Only bh and the
        // hue2 to hue6 values are wrapped, not the + 15 bound.
        schedule.maximumStartHue = bh + 15;
        // hueShift, hueChangeStartTime and hueChangeEndTime are zero in all 25 blocks, so every
        // schedule gets the same setting for these three.
        schedule.hueShift = 0;
        schedule.hueChangeStartTime = 0;
        schedule.hueChangeEndTime = 0;
        // fireTime values run in non-decreasing block order: 100, 500, 800, 1300, 1800, 2300,
        // 2800, 3300, 3700, 4100, 4500. Blocks that share a value are grouped together.
        schedule.fireTime = 100;
        schedule.explosionType = ExplosionFactory.ExplosionType.VOLCANO;
        // init is the last call in each block, after all fields are set, and receives the same
        // width and height as the show.
        schedule.init(width, height);


        //Starburst
        schedule = c_2.g(this.schedule, schedule);
        schedule.positionRandomness = 0;
        schedule.X = x3;
        schedule.Y = y4;
        schedule.minimumStartHue = hue2;
        schedule.maximumStartHue = hue2 + 15;
        schedule.hueShift = 0;
        schedule.hueChangeStartTime = 0;
        schedule.hueChangeEndTime = 0;
        // This block and the next stack starbursts up the centre column: y4 at 500, then y2 at
        // 800, in the hue2 and hue3 colours.
        schedule.fireTime = 500;
        schedule.explosionType = ExplosionFactory.ExplosionType.STARBURST;
        schedule.init(width, height);

        //Starburst
        schedule = c_2.g(this.schedule, schedule);
        schedule.positionRandomness = 0;
        schedule.X = x3;
        schedule.Y = y2;
        schedule.minimumStartHue = hue3;
        schedule.maximumStartHue = hue3 + 15;
        schedule.hueShift = 0;
        schedule.hueChangeStartTime = 0;
        schedule.hueChangeEndTime = 0;
        schedule.fireTime = 800;
        schedule.explosionType = ExplosionFactory.ExplosionType.STARBURST;
        schedule.init(width, height);

        //Volcano
        schedule = c_2.g(this.schedule, schedule);
        schedule.positionRandomness = 0;
        // The two side volcanoes at 20% and 80% of the width use factors not kept in xb or x2.
        // They share fireTime 800 with the centre starburst above, so three effects start on the
        // same value.
        schedule.X = (int) (width * 0.2);
        schedule.Y = height;
        schedule.minimumStartHue = bh;
        schedule.maximumStartHue = bh + 15;
        schedule.hueShift = 0;
        schedule.hueChangeStartTime = 0;
        schedule.hueChangeEndTime = 0;
        schedule.fireTime = 800;
        schedule.explosionType = ExplosionFactory.ExplosionType.VOLCANO;
        schedule.init(width, height);

        //Volcano
        schedule = c_2.g(this.schedule, schedule);
        schedule.positionRandomness = 0;
        schedule.X = (int) (width * 0.8);
        schedule.Y = height;
        schedule.minimumStartHue = bh;
        schedule.maximumStartHue = bh + 15;
        schedule.hueShift = 0;
        schedule.hueChangeStartTime = 0;
        schedule.hueChangeEndTime = 0;
        schedule.fireTime = 800;
        schedule.explosionType = ExplosionFactory.ExplosionType.VOLCANO;
        schedule.init(width, height);

        //Starburst
        schedule = c_2.g(this.schedule, schedule);
        // At 1300 three starbursts share one hue: x3 at row y5 in hue4, then xb and x2 at row y4
        // in hue2.
        schedule.positionRandomness = 0;
        schedule.X = x3;
        schedule.Y = y5;
        schedule.minimumStartHue = hue4;
        schedule.maximumStartHue = hue4 + 15;
        schedule.hueShift = 0;
        schedule.hueChangeStartTime = 0;
        schedule.hueChangeEndTime = 0;
        schedule.fireTime = 1300;
        schedule.explosionType = ExplosionFactory.ExplosionType.STARBURST;
        schedule.init(width, height);

        //Starburst
        schedule = c_2.g(this.schedule, schedule);
        schedule.positionRandomness = 0;
        schedule.X = xb;
        schedule.Y = y4;
        schedule.minimumStartHue = hue2;
        schedule.maximumStartHue = hue2 + 15;
        schedule.hueShift = 0;
        schedule.hueChangeStartTime = 0;
        schedule.hueChangeEndTime = 0;
        schedule.fireTime = 1300;
        schedule.explosionType = ExplosionFactory.ExplosionType.STARBURST;
        schedule.init(width, height);

        //Starburst
        schedule = c_2.g(this.schedule, schedule);
        schedule.positionRandomness = 0;
        schedule.X = x2;
        schedule.Y = y4;
        schedule.minimumStartHue = hue2;
        schedule.maximumStartHue = hue2 + 15;
        schedule.hueShift = 0;
        schedule.hueChangeStartTime = 0;
        schedule.hueChangeEndTime = 0;
        schedule.fireTime = 1300;
        schedule.explosionType = ExplosionFactory.ExplosionType.STARBURST;
        schedule.init(width, height);

        //Ellipse
        schedule = c_2.g(this.schedule, schedule);
        schedule.positionRandomness = 0;
        schedule.X = x3;
        schedule.Y = y3;
        schedule.minimumStartHue = hue5;
        schedule.maximumStartHue = hue5 + 15;
        schedule.hueShift = 0;
        schedule.hueChangeStartTime = 0;
        schedule.hueChangeEndTime = 0;
        schedule.fireTime = 1800;
        // The first DOUBLEELLIPSE, centred at (x3, y3), opens the 1800 group. The two starbursts
        // after it sit at row y2 on the outer columns.
        schedule.explosionType = ExplosionFactory.ExplosionType.DOUBLEELLIPSE;
        schedule.init(width, height);

        //Starburst
        schedule = c_2.g(this.schedule, schedule);
        schedule.positionRandomness = 0;
        schedule.X = xb;
        schedule.Y = y2;
        schedule.minimumStartHue = hue3;
        schedule.maximumStartHue = hue3 + 15;
        schedule.hueShift = 0;
        schedule.hueChangeStartTime = 0;
        schedule.hueChangeEndTime = 0;
        schedule.fireTime = 1800;
        schedule.explosionType = ExplosionFactory.ExplosionType.STARBURST;
        schedule.init(width, height);

        //Starburst
        schedule = c_2.g(this.schedule, schedule);
        schedule.positionRandomness = 0;
        schedule.X = x2;
        schedule.Y = y2;
        schedule.minimumStartHue = hue3;
        schedule.maximumStartHue = hue3 + 15;
        schedule.hueShift = 0;
        schedule.hueChangeStartTime = 0;
        schedule.hueChangeEndTime = 0;
        schedule.fireTime = 1800;
        schedule.explosionType = ExplosionFactory.ExplosionType.STARBURST;
        schedule.init(width, height);

        //Halo
        schedule = c_2.g(this.schedule, schedule);
        schedule.positionRandomness = 0;
        schedule.X = x3;
        schedule.Y = yb;
        schedule.minimumStartHue = hue6;
        schedule.maximumStartHue = hue6 + 15;
        schedule.hueShift = 0;
        schedule.hueChangeStartTime = 0;
        schedule.hueChangeEndTime = 0;
        schedule.fireTime = 2300;
        schedule.explosionType = ExplosionFactory.ExplosionType.HALO;
        schedule.init(width, height);

        //Fractal blast
        schedule = c_2.g(this.schedule, schedule);
        schedule.positionRandomness = 0;
        schedule.X = x3;
        schedule.Y = yb;
        schedule.minimumStartHue = hue6;
        schedule.maximumStartHue = hue6 + 15;
        schedule.hueShift = 0;
        schedule.hueChangeStartTime = 0;
        schedule.hueChangeEndTime = 0;
        schedule.fireTime = 2300;
        schedule.explosionType = ExplosionFactory.ExplosionType.FRACTALBLAST;
        schedule.init(width, height);

        //Starburst
        schedule = c_2.g(this.schedule, schedule);
        // These two starbursts mirror each other on xb and x2 at row y5 with hue4, and share 2300
        // with the layered pair above.
        schedule.positionRandomness = 0;
        schedule.X = xb;
        schedule.Y = y5;
        schedule.minimumStartHue = hue4;
        schedule.maximumStartHue = hue4 + 15;
        schedule.hueShift = 0;
        schedule.hueChangeStartTime = 0;
        schedule.hueChangeEndTime = 0;
        schedule.fireTime = 2300;
        schedule.explosionType = ExplosionFactory.ExplosionType.STARBURST;
        schedule.init(width, height);

        //Starburst
        schedule = c_2.g(this.schedule, schedule);
        schedule.positionRandomness = 0;
        schedule.X = x2;
        schedule.Y = y5;
        schedule.minimumStartHue = hue4;
        schedule.maximumStartHue = hue4 + 15;
        schedule.hueShift = 0;
        schedule.hueChangeStartTime = 0;
        schedule.hueChangeEndTime = 0;
        schedule.fireTime = 2300;
        schedule.explosionType = ExplosionFactory.ExplosionType.STARBURST;
        schedule.init(width, height);

        //Ellipse
        schedule = c_2.g(this.schedule, schedule);
        // Two mirrored DOUBLEELLIPSE effects at row y3 and 2800, in hue5, the same colour as the
        // centre ellipse at 1800.
        schedule.positionRandomness = 0;
        schedule.X = xb;
        schedule.Y = y3;
        schedule.minimumStartHue = hue5;
        schedule.maximumStartHue = hue5 + 15;
        schedule.hueShift = 0;
        schedule.hueChangeStartTime = 0;
        schedule.hueChangeEndTime = 0;
        schedule.fireTime = 2800;
        schedule.explosionType = ExplosionFactory.ExplosionType.DOUBLEELLIPSE;
        schedule.init(width, height);

        //Ellipse
        schedule = c_2.g(this.schedule, schedule);
        schedule.positionRandomness = 0;
        schedule.X = x2;
        schedule.Y = y3;
        schedule.minimumStartHue = hue5;
        schedule.maximumStartHue = hue5 + 15;
        schedule.hueShift = 0;
        schedule.hueChangeStartTime = 0;
        schedule.hueChangeEndTime = 0;
        schedule.fireTime = 2800;
        schedule.explosionType = ExplosionFactory.ExplosionType.DOUBLEELLIPSE;
        schedule.init(width, height);

        //Halo
        schedule = c_2.g(this.schedule, schedule);
        // At 3300 there are four blocks: HALO plus FRACTALBLAST at (xb, yb), then the same pair at
        // (x2, yb), all in hue6.
        schedule.positionRandomness = 0;
        schedule.X = xb;
        schedule.Y = yb;
        schedule.minimumStartHue = hue6;
        schedule.maximumStartHue = hue6 + 15;
        schedule.hueShift = 0;
        schedule.hueChangeStartTime = 0;
        schedule.hueChangeEndTime = 0;
        schedule.fireTime = 3300;
        schedule.explosionType = ExplosionFactory.ExplosionType.HALO;
        schedule.init(width, height);

        //Fractal blast
        schedule = c_2.g(this.schedule, schedule);
        schedule.positionRandomness = 0;
        schedule.X = xb;
        schedule.Y = yb;
        schedule.minimumStartHue = hue6;
        schedule.maximumStartHue = hue6 + 15;
        schedule.hueShift = 0;
        schedule.hueChangeStartTime = 0;
        schedule.hueChangeEndTime = 0;
        schedule.fireTime = 3300;
        schedule.explosionType = ExplosionFactory.ExplosionType.FRACTALBLAST;
        schedule.init(width, height);

        //Halo
        schedule = c_2.g(this.schedule, schedule);
        schedule.positionRandomness = 0;
        schedule.X = x2;
        schedule.Y = yb;
        schedule.minimumStartHue = hue6;
        schedule.maximumStartHue = hue6 + 15;
        schedule.hueShift = 0;
        schedule.hueChangeStartTime = 0;
        schedule.hueChangeEndTime = 0;
        schedule.fireTime = 3300;
        schedule.explosionType = ExplosionFactory.ExplosionType.HALO;
        schedule.init(width, height);

        //Fractal blast
        schedule = c_2.g(this.schedule, schedule);
        schedule.positionRandomness = 0;
        schedule.X = x2;
        schedule.Y = yb;
        schedule.minimumStartHue = hue6;
        schedule.maximumStartHue = hue6 + 15;
        schedule.hueShift = 0;
        schedule.hueChangeStartTime = 0;
        schedule.hueChangeEndTime = 0;
        schedule.fireTime = 3300;
        schedule.explosionType = ExplosionFactory.ExplosionType.FRACTALBLAST;
        schedule.init(width, height);

        //Fractal blast
        schedule = c_2.g(this.schedule, schedule);
        // Same point as the 2300 fractal blast, (x3, yb), but in hue4 instead of hue6.
        schedule.positionRandomness = 0;
        schedule.X = x3;
        schedule.Y = yb;
        schedule.minimumStartHue = hue4;
        schedule.maximumStartHue = hue4 + 15;
        schedule.hueShift = 0;
        schedule.hueChangeStartTime = 0;
        schedule.hueChangeEndTime = 0;
        schedule.fireTime = 3700;
        schedule.explosionType = ExplosionFactory.ExplosionType.FRACTALBLAST;
        schedule.init(width, height);

        //Ellipse
        schedule = c_2.g(this.schedule, schedule);
        // The single ellipse at 4100 sits on the right column at row y5, in hue3.
        schedule.positionRandomness = 0;
        schedule.X = x2;
        schedule.Y = y5;
        schedule.minimumStartHue = hue3;
        schedule.maximumStartHue = hue3 + 15;
        schedule.hueShift = 0;
        schedule.hueChangeStartTime = 0;
        schedule.hueChangeEndTime = 0;
        schedule.fireTime = 4100;
        schedule.explosionType = ExplosionFactory.ExplosionType.DOUBLEELLIPSE;
        schedule.init(width, height);

        //Halo
        schedule = c_2.g(this.schedule, schedule);
        // The last pair repeats the layered HALO and FRACTALBLAST pattern at (xb, y2), in hue2 at
        // 4500.
        schedule.positionRandomness = 0;
        schedule.X = xb;
        schedule.Y = y2;
        schedule.minimumStartHue = hue2;
        schedule.maximumStartHue = hue2 + 15;
        schedule.hueShift = 0;
        schedule.hueChangeStartTime = 0;
        schedule.hueChangeEndTime = 0;
        schedule.fireTime = 4500;
        schedule.explosionType = ExplosionFactory.ExplosionType.HALO;
        schedule.init(width, height);

        //Fractal blast
        schedule = c_2.g(this.schedule, schedule);
        schedule.positionRandomness = 0;
        schedule.X = xb;
        schedule.Y = y2;
        schedule.minimumStartHue = hue2;
        schedule.maximumStartHue = hue2 + 15;
        schedule.hueShift = 0;
        schedule.hueChangeStartTime = 0;
        schedule.hueChangeEndTime = 0;
        schedule.fireTime = 4500;
        schedule.explosionType = ExplosionFactory.ExplosionType.FRACTALBLAST;
        schedule.init(width, height);
        // The final schedule goes to this.schedule.add directly rather than through c_2.g. A block
        // added after this one would need the same closing call for its own schedule.
        this.schedule.add(schedule);
    }
}
