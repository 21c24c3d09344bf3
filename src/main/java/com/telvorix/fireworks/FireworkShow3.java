/*
 * Builds a second fixed show in the constructor, filling the inherited schedule list with eleven
 * FireworkSchedule entries. Two jittered points near the top corners each get a STARBURST and a
 * FRACTALBLAST at the same fire time. Three more entries follow mid-screen. Four VOLCANO entries,
 * at half the width with Y equal to the full height, fire 2000 apart. All colours derive from one
 * random base hue.
 */
package com.telvorix.fireworks;

import com.lansano.otpublishers.headless.Internal.Helper.c_2;
import com.telvorix.fireworks.ExplosionFactory.ExplosionType;

public class FireworkShow3 extends BaseFireworkShow {

	public FireworkShow3(int width, int height, SolitaireWinData winData) {
		super(width, height, winData);

		// Both points share one random angle in [0, 2π), so their offsets point the same way and
		// differ only by their own random scale.
		final double angle = randomValue.nextDouble() * 2 * Math.PI;

		// Each coordinate adds a random fraction of up to 10% of the dimension along the angle.
		// For example, width 1000, angle π and a draw of .5 give 800 - 50 = 750, while sin π makes
		// the y offset 0.
		float x1 = (width * .8f)
				+ (float) (randomValue.nextDouble() * (Math.cos(angle) * width) * .1);
		float y1 = (height * .2f)
				+ (float) (randomValue.nextDouble() * (Math.sin(angle) * height) * .1);

		float x2 = (width * .2f)
				+ (float) (randomValue.nextDouble() * (Math.cos(angle) * width) * .1);
		float y2 = (height * .2f)
				+ (float) (randomValue.nextDouble() * (Math.sin(angle) * height) * .1);

		// hue1 runs from 0 to 359 and is not wrapped when offsets are added, so bounds such as
		// hue1 + 220 can pass 359.
		final int hue1 = randomValue.nextInt(360);

		FireworkSchedule sch = new FireworkSchedule();
		sch.positionRandomness = 0;
		// The cast truncates toward zero, so 749.7 becomes 749.
		sch.X = (int) x1;
		sch.Y = (int) y1;
		sch.minimumStartHue = hue1;
		sch.maximumStartHue = hue1 + 30;
		sch.hueShift = 0;
		sch.hueChangeStartTime = 0;
		sch.hueChangeEndTime = 0;
		sch.fireTime = 100;
		sch.explosionType = ExplosionType.STARBURST;
		sch.init(width, height);

		// hands the finished schedule to the show list and returns the next one
		sch = c_2.g(this.schedule, sch);
		sch.positionRandomness = 0;
		// This entry has the same point and fire time as the STARBURST before it, so both
		// explosions go off together at x1, y1.
		sch.X = (int) x1;
		sch.Y = (int) y1;
		sch.minimumStartHue = hue1 + 20;
		sch.maximumStartHue = hue1 + 70;
		sch.hueShift = 0;
		sch.hueChangeStartTime = 0;
		sch.hueChangeEndTime = 0;
		sch.fireTime = 100;
		sch.explosionType = ExplosionType.FRACTALBLAST;
		sch.init(width, height);

		sch = c_2.g(this.schedule, sch);
		sch.positionRandomness = 0;
		sch.X = (int) x2;
		sch.Y = (int) y2;
		sch.minimumStartHue = hue1;
		sch.maximumStartHue = hue1 + 30;
		sch.hueShift = 0;
		sch.hueChangeStartTime = 0;
		sch.hueChangeEndTime = 0;
		sch.fireTime = 200;
		sch.explosionType = ExplosionType.STARBURST;
		sch.init(width, height);

		sch = c_2.g(this.schedule, sch);
		sch.positionRandomness = 0;
		sch.X = (int) x2;
		sch.Y = (int) y2;
		sch.minimumStartHue = hue1 + 20;
		sch.maximumStartHue = hue1 + 70;
		sch.hueShift = 0;
		sch.hueChangeStartTime = 0;
		sch.hueChangeEndTime = 0;
		sch.fireTime = 200;
		sch.explosionType = ExplosionType.FRACTALBLAST;
		sch.init(width, height);

		sch = c_2.g(this.schedule, sch);
		// The middle three entries use positionRandomness .20 and fire at 2200, 2320 and 2900.
		sch.positionRandomness = .20;
		sch.X = (int) (width * .4);
		sch.Y = (int) (height * .4);
		sch.minimumStartHue = hue1 + 100;
		sch.maximumStartHue = hue1 + 120;
		sch.hueShift = 60;
		sch.hueChangeStartTime = 400;
		sch.hueChangeEndTime = 800;
		sch.fireTime = 2200;
		sch.explosionType = ExplosionType.HALO;
		sch.init(width, height);

		sch = c_2.g(this.schedule, sch);
		sch.positionRandomness = .20;
		sch.X = (int) (width * .2);
		sch.Y = (int) (height * .2);
		sch.minimumStartHue = hue1 + 100;
		sch.maximumStartHue = hue1 + 120;
		sch.hueShift = 60;
		sch.hueChangeStartTime = 300;
		sch.hueChangeEndTime = 700;
		sch.fireTime = 2320;
		sch.explosionType = ExplosionType.FRACTALBLAST;
		sch.init(width, height);

		sch = c_2.g(this.schedule, sch);
		sch.positionRandomness = .20;
		sch.X = (int) (width * .7);
		sch.Y = (int) (height * .3);
		sch.minimumStartHue = hue1 + 180;
		sch.maximumStartHue = hue1 + 220;
		// A hueShift of 120 over 1500 to 2500 is the largest shift among the non-volcano entries;
		// the other two shift by 60.
		sch.hueShift = 120;
		sch.hueChangeStartTime = 1500;
		sch.hueChangeEndTime = 2500;
		sch.fireTime = 2900;
		sch.explosionType = ExplosionType.STARBURST;
		sch.init(width, height);

		// This entry is listed after the 2900 entry but fires at 1000, so list order is not fire
		// order here.
		sch = c_2.g(this.schedule, sch);
		sch.positionRandomness = 0;
		sch.X = (int) (width * .5);
		sch.Y = (int) (height);
		sch.minimumStartHue = hue1;
		sch.maximumStartHue = hue1 + 30;
		// This first volcano shifts hue by 30. The three after it, at 3000, 5000 and 7000, share
		// its spot and timing window but shift by 180.
		sch.hueShift = 30;
		sch.hueChangeStartTime = 1200;
		sch.hueChangeEndTime = 1800;
		sch.fireTime = 1000;
		sch.explosionType = ExplosionType.VOLCANO;
		sch.init(width, height);

		sch = c_2.g(this.schedule, sch);
		sch.positionRandomness = 0;
		sch.X = (int) (width * .5);
		sch.Y = (int) (height);
		sch.minimumStartHue = hue1;
		sch.maximumStartHue = hue1 + 30;
		sch.hueShift = 180;
		sch.hueChangeStartTime = 1200;
		sch.hueChangeEndTime = 1800;
		sch.fireTime = 3000;
		sch.explosionType = ExplosionType.VOLCANO;
		sch.init(width, height);

		sch = c_2.g(this.schedule, sch);
		sch.positionRandomness = 0;
		sch.X = (int) (width * .5);
		sch.Y = (int) (height);
		sch.minimumStartHue = hue1;
		sch.maximumStartHue = hue1 + 30;
		sch.hueShift = 180;
		sch.hueChangeStartTime = 1200;
		sch.hueChangeEndTime = 1800;
		sch.fireTime = 5000;
		sch.explosionType = ExplosionType.VOLCANO;
		sch.init(width, height);

		sch = c_2.g(this.schedule, sch);
		sch.positionRandomness = 0;
		sch.X = (int) (width * .5);
		sch.Y = (int) (height);
		sch.minimumStartHue = hue1;
		sch.maximumStartHue = hue1 + 30;
		sch.hueShift = 180;
		sch.hueChangeStartTime = 1200;
		sch.hueChangeEndTime = 1800;
		sch.fireTime = 7000;
		sch.explosionType = ExplosionType.VOLCANO;
		sch.init(width, height);

		// The eleventh schedule is added with add directly, which closes the list.
		this.schedule.add(sch);
	}

}
