/*
 * Builds a fixed, timed sequence of eleven firework entries using two hue bands: a random base hue
 * and the hue opposite it on the wheel. Each entry has its fields set and init(width, height)
 * called; then c_2.g is given the shared this.schedule and that entry, and returns the next one.
 * The final entry is passed to this.schedule.add. Several points get a HALO in the opposite band
 * and a FRACTALBLAST in the base band at the same time, and only the four ellipse entries use
 * nonzero position randomness.
 */
package com.telvorix.fireworks;

import com.lansano.otpublishers.headless.Internal.Helper.c_2;

public class FireworkShow5 extends BaseFireworkShow {
	
    public FireworkShow5(int width, int height, SolitaireWinData data) {
	super(width, height, data);
	int hueCenter = randomValue.nextInt(360);
	// This is the opposite hue; a base of 250 gives (250+180)%360 = 70.
	int hueCenter2 = (hueCenter+180)%360;
	
	FireworkSchedule followOn;
	FireworkSchedule schedule = new FireworkSchedule();
	schedule.positionRandomness = 0.0;
	schedule.X = (int) (width * 0.25);
	schedule.Y = (int) (height *.5);
	schedule.minimumStartHue = hueCenter2;
	// The opposite band is 50° wide and not wrapped, for example 340 to 390. Base-band entries use
	// +20, except the last entry.
	schedule.maximumStartHue = hueCenter2 + 50;
	schedule.hueShift = 0;
	schedule.hueChangeStartTime = 0;
	schedule.hueChangeEndTime = 0;
	schedule.fireTime = 100;
	schedule.explosionType = ExplosionFactory.ExplosionType.HALO;
	schedule.init(width, height);
	
	// queue the finished schedule and continue with the next one
	followOn = c_2.g(this.schedule, schedule);
	followOn.positionRandomness = 0.0;
	followOn.X = (int) (width * 0.25);
	followOn.Y = (int) (height * .5);
	followOn.minimumStartHue = hueCenter;
	followOn.maximumStartHue = hueCenter + 20;
	followOn.hueShift = 0;
	followOn.hueChangeStartTime = 0;
	followOn.hueChangeEndTime = 0;
	followOn.fireTime = 100;
	followOn.explosionType = ExplosionFactory.ExplosionType.FRACTALBLAST;
	followOn.init(width, height);
	
	
	followOn = c_2.g(this.schedule, followOn);
	followOn.positionRandomness = 0.0;
	followOn.X = (int) (width * 0.8);
	followOn.Y = (int) (height * .2);
	followOn.minimumStartHue = hueCenter2;
	followOn.maximumStartHue = hueCenter2+50;
	followOn.hueShift = 0;
	followOn.hueChangeStartTime = 0;
	followOn.hueChangeEndTime = 0;
	followOn.fireTime = 100;
	followOn.explosionType = ExplosionFactory.ExplosionType.HALO;
	followOn.init(width, height);
	
	followOn = c_2.g(this.schedule, followOn);
	followOn.positionRandomness = 0.0;
	followOn.X = (int) (width * 0.8);
	followOn.Y = (int) (height * .2);
	followOn.minimumStartHue = hueCenter;
	followOn.maximumStartHue = hueCenter+20;
	followOn.hueShift = 0;
	followOn.hueChangeStartTime = 0;
	followOn.hueChangeEndTime = 0;
	followOn.fireTime = 100;
	followOn.explosionType = ExplosionFactory.ExplosionType.FRACTALBLAST;
	followOn.init(width, height);
	
	followOn = c_2.g(this.schedule, followOn);
	followOn.positionRandomness = 0.0;
	followOn.X = (int) (width * 0.5);
	// Y is the full height with no scaling; this VOLCANO is the only entry placed there, and it
	// fires at 500.
	followOn.Y = height;
	followOn.minimumStartHue = hueCenter;
	followOn.maximumStartHue = hueCenter+20;
	followOn.hueShift = 0;
	followOn.hueChangeStartTime = 0;
	followOn.hueChangeEndTime = 0;
	followOn.fireTime = 500;
	followOn.explosionType = ExplosionFactory.ExplosionType.VOLCANO;
	followOn.init(width, height);
	
	// randReality 0.1 is the positionRandomness for the four ellipse entries; every other entry
	// uses 0.0.
	double randReality = 0.1;
	
	followOn = c_2.g(this.schedule, followOn);
	followOn.positionRandomness = randReality;
	followOn.X = (int) (width * 0.1);
	followOn.Y = (int) (height * 0.2);
	followOn.minimumStartHue = hueCenter2;
	followOn.maximumStartHue = hueCenter2 + 50;
	// These two ellipses set hueShift to 160 over a window from 500 to 1000, and they fire 20
	// apart, at 600 and 620.
	followOn.hueShift = 160;
	followOn.hueChangeStartTime = 500;
	followOn.hueChangeEndTime = 1000;
	followOn.fireTime = 600;
	followOn.explosionType = ExplosionFactory.ExplosionType.DOUBLEELLIPSE;
	followOn.init(width, height);
	
	followOn = c_2.g(this.schedule, followOn);
	followOn.positionRandomness = randReality;
	followOn.X = (int) (width * 0.8);
	followOn.Y = (int) (height * 0.5);
	followOn.minimumStartHue = hueCenter2;
	followOn.maximumStartHue = hueCenter2 + 50;
	followOn.hueShift = 160;
	followOn.hueChangeStartTime = 500;
	followOn.hueChangeEndTime = 1000;
	followOn.fireTime = 620;
	followOn.explosionType = ExplosionFactory.ExplosionType.ELLIPSE;
	followOn.init(width, height);
	
	followOn = c_2.g(this.schedule, followOn);
	followOn.positionRandomness = 0.0;
	followOn.X = (int) (width * 0.5);
	followOn.Y = (int) (height *.4);
	followOn.minimumStartHue = hueCenter2;
	followOn.maximumStartHue = hueCenter2 + 50;
	followOn.hueShift = 0;
	followOn.hueChangeStartTime = 0;
	followOn.hueChangeEndTime = 0;
	// A second HALO/FRACTALBLAST pair fires together at 3000, at the horizontal centre and 40% of
	// the height.
	followOn.fireTime = 3000;
	followOn.explosionType = ExplosionFactory.ExplosionType.HALO;
	followOn.init(width, height);
	
	followOn = c_2.g(this.schedule, followOn);
	followOn.positionRandomness = 0.0;
	followOn.X = (int) (width * 0.5);
	followOn.Y = (int) (height *.4);
	followOn.minimumStartHue = hueCenter;
	followOn.maximumStartHue = hueCenter + 20;
	followOn.hueShift = 0;
	followOn.hueChangeStartTime = 0;
	followOn.hueChangeEndTime = 0;
	followOn.fireTime = 3000;
	followOn.explosionType = ExplosionFactory.ExplosionType.FRACTALBLAST;
	followOn.init(width, height);
	
	
	followOn = c_2.g(this.schedule, followOn);
	followOn.positionRandomness = randReality;
	followOn.X = (int) (width * 0.7);
	followOn.Y = (int) (height * 0.3);
	followOn.minimumStartHue = hueCenter2;
	followOn.maximumStartHue = hueCenter2 + 50;
	followOn.hueShift = 160;
	// The last two ellipses widen the hue change window to 1000 through 3000 and fire at 5800 and
	// 6900.
	followOn.hueChangeStartTime = 1000;
	followOn.hueChangeEndTime = 3000;
	followOn.fireTime = 5800;
	followOn.explosionType = ExplosionFactory.ExplosionType.ELLIPSE;
	followOn.init(width, height);
	
	followOn = c_2.g(this.schedule, followOn);
	followOn.positionRandomness = randReality;
	followOn.X = (int) (width * 0.3);
	followOn.Y = (int) (height * 0.2);
	followOn.minimumStartHue = hueCenter;
	// This entry uses the base hue with a 50° range, unlike the other base-band entries, which use
	// 20°.
	followOn.maximumStartHue = hueCenter + 50;
	followOn.hueShift = 160;
	followOn.hueChangeStartTime = 1000;
	followOn.hueChangeEndTime = 3000;
	followOn.fireTime = 6900;
	followOn.explosionType = ExplosionFactory.ExplosionType.DOUBLEELLIPSE;
	followOn.init(width, height);
	// The last entry is added with this.schedule.add rather than passed to c_2.g.
	this.schedule.add(followOn);
    }

}
