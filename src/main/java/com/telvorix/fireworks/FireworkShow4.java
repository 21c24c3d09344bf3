/*
 * Builds a fixed, timed sequence of firework entries: eight rows of left/right pairs at 20% and
 * 80% of the width, with Y stepping from 10% to 80% of the height, then four halos at the centre.
 * Each entry is a FireworkSchedule whose public fields are assigned before init(width, height) is
 * called. The next entry comes from c_2.g, which is given the shared this.schedule and the entry
 * just configured. Colours come from one random base hue rotated in 45° steps, one step per row,
 * so both bursts in a row share a hue band.
 */
package com.telvorix.fireworks;

import com.lansano.otpublishers.headless.Internal.Helper.c_2;

public class FireworkShow4 extends BaseFireworkShow {
	
    /**
     * The base class is built first from width, height and data. Every position below is a
     * fraction of width or height truncated to int; for example, width 1080 gives (int)(1080*0.2)
     * = 216 and (int)(1080*0.8) = 864.
     */
    public FireworkShow4(int width, int height, SolitaireWinData data) {
	super(width, height, data);
	// This is the base hue in degrees. The seven values below add multiples of 45 and wrap with
	// %360; for example, a base of 300 gives 345, 30, 75, 120, 165, 210 and 255.
	int hueCenter = randomValue.nextInt(360);
	int hueCenter2 = (hueCenter+45)%360;
	int hueCenter3 = (hueCenter+90)%360;
	int hueCenter4 = (hueCenter+135)%360;
	int hueCenter5 = (hueCenter+180)%360;
	int hueCenter6 = (hueCenter+225)%360;
	int hueCenter7 = (hueCenter+270)%360;
	int hueCenter8 = (hueCenter+315)%360;
	// followOn holds the entry currently being configured. The local variable schedule hides the
	// inherited field of the same name, which is why the field is reached as this.schedule.
	FireworkSchedule followOn;
	FireworkSchedule schedule = new FireworkSchedule();
	// Position randomness is 0.0 here and in every later entry, including the posRand entries at
	// the end.
	schedule.positionRandomness = 0.0;
	schedule.X = (int) (width * 0.2);
	schedule.Y = (int) (height *.1);
	schedule.minimumStartHue = hueCenter;
	// The start hue range is 15° wide, and the upper bound is not wrapped, so a base of 350 gives
	// a range of 350 to 365.
	schedule.maximumStartHue = hueCenter + 15;
	// hueShift and its start and end times are all zero for the paired rows; only the four centre
	// halos set them.
	schedule.hueShift = 0;
	schedule.hueChangeStartTime = 0;
	schedule.hueChangeEndTime = 0;
	// Row fire times rise by 350 per row (100, 450, 800, 1150, 1500, 1850, 2200, 2550), and both
	// entries in a row share the same time.
	schedule.fireTime = 100;
	// Types alternate by side and row: row one is STARBURST on the left and HALO on the right, row
	// two swaps them, and so on through row eight.
	schedule.explosionType = ExplosionFactory.ExplosionType.STARBURST;
	// init gets the same width and height the constructor received.
	schedule.init(width, height);
	
	// queue the finished schedule and continue with the next one
	followOn = c_2.g(this.schedule, schedule);
	followOn.positionRandomness = 0.0;
	followOn.X = (int) (width * 0.8);
	followOn.Y = (int) (height * .1);
	// The right-hand entry reuses the row's hue band, here hueCenter to hueCenter+15.
	followOn.minimumStartHue = hueCenter;
	followOn.maximumStartHue = hueCenter + 15;
	followOn.hueShift = 0;
	followOn.hueChangeStartTime = 0;
	followOn.hueChangeEndTime = 0;
	followOn.fireTime = 100;
	followOn.explosionType = ExplosionFactory.ExplosionType.HALO;
	followOn.init(width, height);
	
	followOn = c_2.g(this.schedule, followOn);
	followOn.positionRandomness = 0.0;
	followOn.X = (int) (width * 0.2);
	followOn.Y = (int) (height * .2);
	// Row two moves to the next 45° step, hueCenter2, and to Y at 20% of the height.
	followOn.minimumStartHue = hueCenter2;
	followOn.maximumStartHue = hueCenter2+15;
	followOn.hueShift = 0;
	followOn.hueChangeStartTime = 0;
	followOn.hueChangeEndTime = 0;
	followOn.fireTime = 450;
	followOn.explosionType = ExplosionFactory.ExplosionType.HALO;
	followOn.init(width, height);
	
	followOn = c_2.g(this.schedule, followOn);
	followOn.positionRandomness = 0.0;
	followOn.X = (int) (width * 0.8);
	followOn.Y = (int) (height * .2);
	followOn.minimumStartHue = hueCenter2;
	followOn.maximumStartHue = hueCenter2 + 15;
	followOn.hueShift = 0;
	followOn.hueChangeStartTime = 0;
	followOn.hueChangeEndTime = 0;
	followOn.fireTime = 450;
	followOn.explosionType = ExplosionFactory.ExplosionType.STARBURST;
	followOn.init(width, height);
	
	
	followOn = c_2.g(this.schedule, followOn);
	followOn.positionRandomness = 0.0;
	followOn.X = (int) (width * 0.2);
	followOn.Y = (int) (height * .3);
	followOn.minimumStartHue = hueCenter3;
	followOn.maximumStartHue = hueCenter3 + 15;
	followOn.hueShift = 0;
	followOn.hueChangeStartTime = 0;
	followOn.hueChangeEndTime = 0;
	followOn.fireTime = 800;
	followOn.explosionType = ExplosionFactory.ExplosionType.STARBURST;
	followOn.init(width, height);
	
	followOn = c_2.g(this.schedule, followOn);
	followOn.positionRandomness = 0.0;
	followOn.X = (int) (width * 0.8);
	followOn.Y = (int) (height * .3);
	followOn.minimumStartHue = hueCenter3;
	followOn.maximumStartHue = hueCenter3 + 15;
	followOn.hueShift = 0;
	followOn.hueChangeStartTime = 0;
	followOn.hueChangeEndTime = 0;
	followOn.fireTime = 800;
	followOn.explosionType = ExplosionFactory.ExplosionType.HALO;
	followOn.init(width, height);
	
	followOn = c_2.g(this.schedule, followOn);
	followOn.positionRandomness = 0.0;
	followOn.X = (int) (width * 0.2);
	followOn.Y = (int) (height * .4);
	followOn.minimumStartHue = hueCenter4;
	followOn.maximumStartHue = hueCenter4+15;
	followOn.hueShift = 0;
	followOn.hueChangeStartTime = 0;
	followOn.hueChangeEndTime = 0;
	followOn.fireTime = 1150;
	followOn.explosionType = ExplosionFactory.ExplosionType.HALO;
	followOn.init(width, height);
	
	
	followOn = c_2.g(this.schedule, followOn);
	followOn.positionRandomness = 0.0;
	followOn.X = (int) (width * 0.8);
	followOn.Y = (int) (height * .4);
	followOn.minimumStartHue = hueCenter4;
	followOn.maximumStartHue = hueCenter4+15;
	followOn.hueShift = 0;
	followOn.hueChangeStartTime = 0;
	followOn.hueChangeEndTime = 0;
	followOn.fireTime = 1150;
	followOn.explosionType = ExplosionFactory.ExplosionType.STARBURST;
	followOn.init(width, height);
	
	
	followOn = c_2.g(this.schedule, followOn);
	followOn.positionRandomness = 0.0;
	followOn.X = (int) (width * 0.2);
	followOn.Y = (int) (height * .5);
	// Row five uses hueCenter5, which is the base hue plus 180, wrapped.
	followOn.minimumStartHue = hueCenter5;
	followOn.maximumStartHue = hueCenter5+15;
	followOn.hueShift = 0;
	followOn.hueChangeStartTime = 0;
	followOn.hueChangeEndTime = 0;
	followOn.fireTime = 1500;
	followOn.explosionType = ExplosionFactory.ExplosionType.STARBURST;
	followOn.init(width, height);
	
	followOn = c_2.g(this.schedule, followOn);
	followOn.positionRandomness = 0.0;
	followOn.X = (int) (width * 0.8);
	followOn.Y = (int) (height * .5);
	followOn.minimumStartHue = hueCenter5;
	followOn.maximumStartHue = hueCenter5+15;
	followOn.hueShift = 0;
	followOn.hueChangeStartTime = 0;
	followOn.hueChangeEndTime = 0;
	followOn.fireTime = 1500;
	followOn.explosionType = ExplosionFactory.ExplosionType.HALO;
	followOn.init(width, height);
	
	
	followOn = c_2.g(this.schedule, followOn);
	followOn.positionRandomness = 0.0;
	followOn.X = (int) (width * 0.2);
	followOn.Y = (int) (height * .6);
	followOn.minimumStartHue = hueCenter6;
	followOn.maximumStartHue = hueCenter6+15;
	followOn.hueShift = 0;
	followOn.hueChangeStartTime = 0;
	followOn.hueChangeEndTime = 0;
	followOn.fireTime = 1850;
	followOn.explosionType = ExplosionFactory.ExplosionType.HALO;
	followOn.init(width, height);
	
	followOn = c_2.g(this.schedule, followOn);
	followOn.positionRandomness = 0.0;
	followOn.X = (int) (width * 0.8);
	followOn.Y = (int) (height * .6);
	followOn.minimumStartHue = hueCenter6;
	followOn.maximumStartHue = hueCenter6+15;
	followOn.hueShift = 0;
	followOn.hueChangeStartTime = 0;
	followOn.hueChangeEndTime = 0;
	followOn.fireTime = 1850;
	followOn.explosionType = ExplosionFactory.ExplosionType.STARBURST;
	followOn.init(width, height);
	
	
	followOn = c_2.g(this.schedule, followOn);
	followOn.positionRandomness = 0.0;
	followOn.X = (int) (width * 0.2);
	followOn.Y = (int) (height * .7);
	followOn.minimumStartHue = hueCenter7;
	followOn.maximumStartHue = hueCenter7 + 15;
	followOn.hueShift = 0;
	followOn.hueChangeStartTime = 0;
	followOn.hueChangeEndTime = 0;
	followOn.fireTime = 2200;
	followOn.explosionType = ExplosionFactory.ExplosionType.STARBURST;
	followOn.init(width, height);
	
	followOn = c_2.g(this.schedule, followOn);
	followOn.positionRandomness = 0.0;
	followOn.X = (int) (width * 0.8);
	followOn.Y = (int) (height * .7);
	followOn.minimumStartHue = hueCenter7;
	followOn.maximumStartHue = hueCenter7 + 15;
	followOn.hueShift = 0;
	followOn.hueChangeStartTime = 0;
	followOn.hueChangeEndTime = 0;
	followOn.fireTime = 2200;
	followOn.explosionType = ExplosionFactory.ExplosionType.HALO;
	followOn.init(width, height);
	
	followOn = c_2.g(this.schedule, followOn);
	followOn.positionRandomness = 0.0;
	followOn.X = (int) (width * 0.2);
	// This is the last paired row, with Y at 80% of the height and fire time 2550.
	followOn.Y = (int) (height * .8);
	followOn.minimumStartHue = hueCenter8;
	followOn.maximumStartHue = hueCenter8 + 15;
	followOn.hueShift = 0;
	followOn.hueChangeStartTime = 0;
	followOn.hueChangeEndTime = 0;
	followOn.fireTime = 2550;
	followOn.explosionType = ExplosionFactory.ExplosionType.HALO;
	followOn.init(width, height);
	
	followOn = c_2.g(this.schedule, followOn);
	followOn.positionRandomness = 0.0;
	followOn.X = (int) (width * 0.8);
	followOn.Y = (int) (height * .8);
	followOn.minimumStartHue = hueCenter8;
	followOn.maximumStartHue = hueCenter8 + 15;
	followOn.hueShift = 0;
	followOn.hueChangeStartTime = 0;
	followOn.hueChangeEndTime = 0;
	followOn.fireTime = 2550;
	followOn.explosionType = ExplosionFactory.ExplosionType.STARBURST;
	followOn.init(width, height);
	
	// posRand is 0.0 and is shared by the four centre halos.
	double posRand = 0.0;
	followOn = c_2.g(this.schedule, followOn);
	followOn.positionRandomness = posRand;
	// The finale places four HALO bursts at the same point, the horizontal centre at 30% of the
	// height; a 1080×720 area gives (540, 216).
	followOn.X = (int) (width * 0.5);
	followOn.Y = (int) (height *.3);
	// The finale returns to the base band, hueCenter to hueCenter+15.
	followOn.minimumStartHue = hueCenter;
	followOn.maximumStartHue = hueCenter + 15;
	// Each finale entry sets hueShift to 360 over a change window from 600 to 2000; the paired
	// rows leave all three at zero.
	followOn.hueShift = 360;
	followOn.hueChangeStartTime = 600;
	followOn.hueChangeEndTime = 2000;
	// Finale fire times are 3800, 5600, 7400 and 9400, with gaps of 1800, 1800 and 2000. The first
	// starts 1250 after the last row at 2550.
	followOn.fireTime = 3800;
	followOn.explosionType = ExplosionFactory.ExplosionType.HALO;
	followOn.init(width, height);
	
	
	followOn = c_2.g(this.schedule, followOn);
	followOn.positionRandomness = posRand;
	followOn.X = (int) (width * 0.5);
	followOn.Y = (int) (height *.3);
	followOn.minimumStartHue = hueCenter;
	followOn.maximumStartHue = hueCenter + 15;
	followOn.hueShift = 360;
	followOn.hueChangeStartTime = 600;
	followOn.hueChangeEndTime = 2000;
	followOn.fireTime = 5600;
	followOn.explosionType = ExplosionFactory.ExplosionType.HALO;
	followOn.init(width, height);
	
	followOn = c_2.g(this.schedule, followOn);
	followOn.positionRandomness = posRand;
	followOn.X = (int) (width * 0.5);
	followOn.Y = (int) (height *.3);
	followOn.minimumStartHue = hueCenter;
	followOn.maximumStartHue = hueCenter + 15;
	followOn.hueShift = 360;
	followOn.hueChangeStartTime = 600;
	followOn.hueChangeEndTime = 2000;
	followOn.fireTime = 7400;
	followOn.explosionType = ExplosionFactory.ExplosionType.HALO;
	followOn.init(width, height);
	
	followOn = c_2.g(this.schedule, followOn);
	followOn.positionRandomness = posRand;
	followOn.X = (int) (width * 0.5);
	followOn.Y = (int) (height *.3);
	followOn.minimumStartHue = hueCenter;
	followOn.maximumStartHue = hueCenter + 15;
	followOn.hueShift = 360;
	followOn.hueChangeStartTime = 600;
	followOn.hueChangeEndTime = 2000;
	followOn.fireTime = 9400;
	followOn.explosionType = ExplosionFactory.ExplosionType.HALO;
	followOn.init(width, height);
	// Only this last entry is handed to this.schedule.add directly; every earlier one was passed
	// to c_2.g as its second argument.
	this.schedule.add(followOn);
    }

}
