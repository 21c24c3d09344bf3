/*
 * Builds a fixed firework show in the constructor by filling the inherited schedule list with
 * seventeen FireworkSchedule entries. Each entry is configured field by field and then initialised
 * with the screen size. Positions are fractions of width and height. Colours come from one random
 * base hue and its opposite, and the fire times spread the entries out over the show. Apart from
 * whatever the schedules themselves do with their ranges, the only random draw in this constructor
 * is the base hue.
 */
package com.telvorix.fireworks;

import com.lansano.otpublishers.headless.Internal.Helper.c_2;
import com.telvorix.fireworks.ExplosionFactory.ExplosionType;

public class FireworkShow2 extends BaseFireworkShow {

	public FireworkShow2(int width, int height, SolitaireWinData winData) {
		super(width, height, winData);

		// hue1 is drawn from 0 to 359, and hue2 is the opposite side of the colour wheel, wrapped
		// with % 360; for example, hue1 = 250 gives 430 % 360 = 70.
		final int hue1 = randomValue.nextInt(360);
		final int hue2 = (hue1 + 180) % 360;

		FireworkSchedule sch = new FireworkSchedule();
		sch.positionRandomness = 0;
		// Each position is scaled and then truncated to int; for example, width 1080 at .50 gives
		// 540.
		sch.X = (int) (width * .50);
		sch.Y = (int) (height * .40);
		sch.minimumStartHue = hue1;
		// Start-hue bounds are not wrapped here, so hue1 = 340 gives a maximum of 375.
		sch.maximumStartHue = hue1 + 35;
		sch.hueShift = 80;
		sch.hueChangeStartTime = 700;
		sch.hueChangeEndTime = 1100;
		sch.fireTime = 100;
		sch.explosionType = ExplosionType.DOUBLEELLIPSE;
		sch.init(width, height);

		// hands the finished schedule to the show list and returns the next one
		sch = c_2.g(this.schedule, sch);
		// The first five entries form a row at 40% of the height, with x running from .10 to .90.
		// They fire in pairs moving outward from the centre, at fire times 100, 250, 250, 400 and
		// 400.
		sch.positionRandomness = 0;
		sch.X = (int) (width * .70);
		sch.Y = (int) (height * .40);
		sch.minimumStartHue = hue1;
		sch.maximumStartHue = hue1 + 35;
		sch.hueShift = 80;
		sch.hueChangeStartTime = 700;
		sch.hueChangeEndTime = 1100;
		sch.fireTime = 250;
		sch.explosionType = ExplosionType.HALO;
		sch.init(width, height);

		sch = c_2.g(this.schedule, sch);
		sch.positionRandomness = 0;
		sch.X = (int) (width * .30);
		sch.Y = (int) (height * .40);
		sch.minimumStartHue = hue1;
		sch.maximumStartHue = hue1 + 35;
		sch.hueShift = 80;
		sch.hueChangeStartTime = 700;
		sch.hueChangeEndTime = 1100;
		sch.fireTime = 250;
		sch.explosionType = ExplosionType.HALO;
		sch.init(width, height);

		sch = c_2.g(this.schedule, sch);
		sch.positionRandomness = 0;
		sch.X = (int) (width * .90);
		sch.Y = (int) (height * .40);
		sch.minimumStartHue = hue1;
		sch.maximumStartHue = hue1 + 35;
		sch.hueShift = 80;
		sch.hueChangeStartTime = 700;
		sch.hueChangeEndTime = 1100;
		sch.fireTime = 400;
		sch.explosionType = ExplosionType.DOUBLEELLIPSE;
		sch.init(width, height);

		sch = c_2.g(this.schedule, sch);
		sch.positionRandomness = 0;
		sch.X = (int) (width * .10);
		sch.Y = (int) (height * .40);
		sch.minimumStartHue = hue1;
		sch.maximumStartHue = hue1 + 35;
		sch.hueShift = 80;
		sch.hueChangeStartTime = 700;
		sch.hueChangeEndTime = 1100;
		sch.fireTime = 400;
		sch.explosionType = ExplosionType.DOUBLEELLIPSE;
		sch.init(width, height);

		sch = c_2.g(this.schedule, sch);
		sch.positionRandomness = 0;
		sch.X = (int) (width * .30);
		// Y is the full height here and in the next entry, unlike the fractional heights used
		// elsewhere, and both entries use the VOLCANO type.
		sch.Y = (int) (height);
		// These bounds are not wrapped either; hue1 = 359 gives a range of 659 to 709.
		sch.minimumStartHue = hue1 + 300;
		sch.maximumStartHue = hue1 + 350;
		sch.hueShift = 100;
		sch.hueChangeStartTime = 800;
		sch.hueChangeEndTime = 2400;
		sch.fireTime = 1300;
		sch.explosionType = ExplosionType.VOLCANO;
		sch.init(width, height);

		sch = c_2.g(this.schedule, sch);
		sch.positionRandomness = 0;
		sch.X = (int) (width * .70);
		sch.Y = (int) (height);
		sch.minimumStartHue = hue1 + 300;
		sch.maximumStartHue = hue1 + 350;
		sch.hueShift = 100;
		// The only difference between this volcano and its mirror at .30 width is the hue-change
		// start, 900 here against 800.
		sch.hueChangeStartTime = 900;
		sch.hueChangeEndTime = 2400;
		sch.fireTime = 1300;
		sch.explosionType = ExplosionType.VOLCANO;
		sch.init(width, height);

		sch = c_2.g(this.schedule, sch);
		sch.positionRandomness = 0;
		sch.X = (int) (width * .70);
		sch.Y = (int) (height * .30);
		// From here on, fire times no longer rise in list order: 1100, 1250, 1550 and 1980 are
		// followed by 8800 before 4500.
		sch.minimumStartHue = hue2;
		sch.maximumStartHue = hue2 + 35;
		// hueShift and both change times are all 0 for this entry and the next three, unlike the
		// earlier entries, which have a shift of 80 or 100 over a time window.
		sch.hueShift = 0;
		sch.hueChangeStartTime = 0;
		sch.hueChangeEndTime = 0;
		sch.fireTime = 1100;
		sch.explosionType = ExplosionType.FRACTALBLAST;
		sch.init(width, height);

		sch = c_2.g(this.schedule, sch);
		sch.positionRandomness = 0;
		sch.X = (int) (width * .20);
		sch.Y = (int) (height * .20);
		sch.minimumStartHue = hue1;
		sch.maximumStartHue = hue1 + 45;
		sch.hueShift = 0;
		sch.hueChangeStartTime = 0;
		sch.hueChangeEndTime = 0;
		sch.fireTime = 1250;
		sch.explosionType = ExplosionType.STARBURST;
		sch.init(width, height);

		sch = c_2.g(this.schedule, sch);
		sch.positionRandomness = 0;
		sch.X = (int) (width * .80);
		sch.Y = (int) (height * .10);
		sch.minimumStartHue = hue1;
		sch.maximumStartHue = hue1 + 45;
		sch.hueShift = 0;
		sch.hueChangeStartTime = 0;
		sch.hueChangeEndTime = 0;
		sch.fireTime = 1550;
		sch.explosionType = ExplosionType.DOUBLEELLIPSE;
		sch.init(width, height);

		sch = c_2.g(this.schedule, sch);
		// positionRandomness is non-zero for this entry and every entry after it, at either .10 or
		// .20.
		sch.positionRandomness = .10;
		sch.X = (int) (width * .30);
		sch.Y = (int) (height * .30);
		sch.minimumStartHue = hue2 + 10;
		sch.maximumStartHue = hue2 + 45;
		sch.hueShift = 0;
		sch.hueChangeStartTime = 0;
		sch.hueChangeEndTime = 0;
		sch.fireTime = 1980;
		sch.explosionType = ExplosionType.DOUBLEELLIPSE;
		sch.init(width, height);

		sch = c_2.g(this.schedule, sch);
		sch.positionRandomness = .20;
		sch.X = (int) (width * .20);
		sch.Y = (int) (height * .20);
		sch.minimumStartHue = hue1;
		sch.maximumStartHue = hue1 + 45;
		sch.hueShift = 100;
		sch.hueChangeStartTime = 500;
		sch.hueChangeEndTime = 1500;
		// 8800 is the largest fire time in this show, so this HALO is the last entry in time even
		// though it is not last in the list.
		sch.fireTime = 8800;
		sch.explosionType = ExplosionType.HALO;
		sch.init(width, height);

		sch = c_2.g(this.schedule, sch);
		sch.positionRandomness = .10;
		sch.X = (int) (width * .20);
		sch.Y = (int) (height * .40);
		sch.minimumStartHue = hue1;
		sch.maximumStartHue = hue1 + 40;
		sch.hueShift = 60;
		sch.hueChangeStartTime = 1000;
		sch.hueChangeEndTime = 3000;
		sch.fireTime = 4500;
		sch.explosionType = ExplosionType.ELLIPSE;
		sch.init(width, height);

		sch = c_2.g(this.schedule, sch);
		sch.positionRandomness = .10;
		sch.X = (int) (width * .80);
		sch.Y = (int) (height * .40);
		sch.minimumStartHue = hue2;
		sch.maximumStartHue = hue2 + 40;
		sch.hueShift = 60;
		sch.hueChangeStartTime = 1000;
		sch.hueChangeEndTime = 3000;
		sch.fireTime = 5200;
		sch.explosionType = ExplosionType.HALO;
		sch.init(width, height);

		sch = c_2.g(this.schedule, sch);
		sch.positionRandomness = .20;
		sch.X = (int) (width * .80);
		sch.Y = (int) (height * .20);
		sch.minimumStartHue = hue1 + 20;
		sch.maximumStartHue = hue1 + 60;
		sch.hueShift = 60;
		sch.hueChangeStartTime = 1000;
		sch.hueChangeEndTime = 3000;
		sch.fireTime = 6800;
		sch.explosionType = ExplosionType.DOUBLEELLIPSE;
		sch.init(width, height);

		sch = c_2.g(this.schedule, sch);
		sch.positionRandomness = .10;
		sch.X = (int) (width * .70);
		sch.Y = (int) (height * .60);
		sch.minimumStartHue = hue1 + 20;
		sch.maximumStartHue = hue1 + 60;
		sch.hueShift = 40;
		sch.hueChangeStartTime = 1000;
		sch.hueChangeEndTime = 3000;
		sch.fireTime = 5200;
		sch.explosionType = ExplosionType.STARBURST;
		sch.init(width, height);

		sch = c_2.g(this.schedule, sch);
		sch.positionRandomness = .20;
		sch.X = (int) (width * .20);
		sch.Y = (int) (height * .60);
		sch.minimumStartHue = hue2;
		sch.maximumStartHue = hue2 + 60;
		sch.hueShift = 80;
		sch.hueChangeStartTime = 1000;
		sch.hueChangeEndTime = 3000;
		sch.fireTime = 7800;
		sch.explosionType = ExplosionType.STARBURST;
		sch.init(width, height);

		// The seventeenth schedule is added with add directly, and no further entry is built after
		// it.
		this.schedule.add(sch);
	}

}
