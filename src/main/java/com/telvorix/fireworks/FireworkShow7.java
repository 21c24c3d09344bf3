/*
 * Builds a fixed eight-wave fireworks show for a w-by-h area, entirely inside the constructor. It
 * first picks a base hue and a contrasting hue, then derives anchor coordinates as fractions of
 * the width and height. Next it fills a chain of FireworkSchedule entries. Each entry gets its
 * position, a single pinned hue, a fire time and an explosion type, and is then initialised. The
 * local millisSoFar is the shared clock: each wave's entries all share its value, and it grows
 * between waves. OTHelper.addAndCreateNext links each configured entry to the next one, and the
 * last entry is passed to schedule.add.
 */
package com.telvorix.fireworks;

import com.lansano.otpublishers.headless.Internal.Helper.OTHelper;
import com.telvorix.fireworks.ExplosionFactory.ExplosionType;

/**
 * Only the constructor differs from BaseFireworkShow here, and it is where the show's whole
 * schedule is built. The randomValue and schedule fields it uses are inherited from the base
 * class.
 */
public class FireworkShow7 extends BaseFireworkShow {

    /**
     * The call to super(w, h, winData) comes first, so the inherited randomValue and schedule are
     * ready before any entry is built. Waves fire at 100, 700, 1300, 2100, 2700, 3300, 4100 and
     * 4700 ms. The last four waves repeat the first four at the same positions.
     */
    public FireworkShow7(int w, int h, SolitaireWinData winData) {
        super(w, h, winData);

        int baseHue;
        int contrastHue;

        // A nonzero draw from nextInt(5) picks a random base hue. A zero draw uses a fixed pair
        // instead, so the show sometimes opens with the same colours.
        if (randomValue.nextInt(5) > 0) {
            baseHue = randomValue.nextInt(360); // 0 <= hue < 360
            // The contrast hue sits 225 degrees further round the hue circle, and the modulo keeps
            // it below 360. For example, base 200 gives (200 + 225) % 360 = 65.
            contrastHue = (baseHue + 225) % 360;
        }
        else {
            // The fixed pair matches the formula above with base 0: (0 + 225) % 360 = 225.
            baseHue = 0;
            contrastHue = 225;
        }
        
        // The dimensions are copied to floats so the fractions below are computed without integer
        // division. For w = 1000 and h = 800: W1 = 900, H1 = 720, W2 = 300, W3 = 700, H2 = 240, H3
        // = 560. WC and HC would be 500 and 400.
        float W = w;
        float H = h;
        float W1 = W * 0.9f;
        float H1 = H * 0.9f;
        float W2 = W * 0.3f;
        float W3 = W * 0.7f;
        float H2 = H * 0.3f;
        float H3 = H * 0.7f;
        float WC = W * 0.5f;
        float HC = H * 0.5f;

        FireworkSchedule firework;
        
        // This is the running fire time in milliseconds. Each wave's entries share its current
        // value, and it is raised only between waves, so the order of the blocks sets the
        // timeline.
        int millisSoFar = 100;

        // Corners
        firework = new FireworkSchedule();
        // Every entry sets positionRandomness to 0, so it is placed at exactly the X and Y
        // computed here.
        firework.positionRandomness = 0;
        // The casts truncate toward zero. With w = 1000 and h = 800, this first corner sits at
        // (100, 80).
        firework.X = (int)(W * 0.1f);
        firework.Y = (int)(H * 0.1f);
        // Equal minimum and maximum start hues pin the colour to one value instead of a range.
        // Corners and edge midpoints use the base hue.
        firework.minimumStartHue = baseHue;
        firework.maximumStartHue = baseHue;
        // All three hue-change settings are 0 on every entry in this show, so each colour is set
        // only by the start hue.
        firework.hueShift = 0;
        firework.hueChangeStartTime = 0;
        firework.hueChangeEndTime = 0;
        firework.fireTime = millisSoFar;
        firework.explosionType = ExplosionType.STARBURST;
        // init(w, h) is the last call for each entry, after all of its fields are assigned. Any
        // new field setting has to go above this call, in the same way as the existing ones.
        firework.init(w,h);

        // The entry returned here is the one the following lines configure. The entry just
        // finished is passed in with the schedule, so the chain is built one entry at a time.
        firework = OTHelper.addAndCreateNext(schedule, firework);
        firework.positionRandomness = 0;
        // The four corners go clockwise from top-left: (100, 80), (900, 80), (900, 720) and (100,
        // 720) for a 1000-by-800 area. All four fire together at 100 ms.
        firework.X = (int)W1;
        firework.Y = (int)(H * 0.1f);
        firework.minimumStartHue = baseHue;
        firework.maximumStartHue = baseHue;
        firework.hueShift = 0;
        firework.hueChangeStartTime = 0;
        firework.hueChangeEndTime = 0;
        firework.fireTime = millisSoFar;
        firework.explosionType = ExplosionType.STARBURST;
        firework.init(w,h);

        firework = OTHelper.addAndCreateNext(schedule, firework);
        firework.positionRandomness = 0;
        firework.X = (int)W1;
        firework.Y = (int)H1;
        firework.minimumStartHue = baseHue;
        firework.maximumStartHue = baseHue;
        firework.hueShift = 0;
        firework.hueChangeStartTime = 0;
        firework.hueChangeEndTime = 0;
        firework.fireTime = millisSoFar;
        firework.explosionType = ExplosionType.STARBURST;
        firework.init(w,h);

        firework = OTHelper.addAndCreateNext(schedule, firework);
        firework.positionRandomness = 0;
        firework.X = (int)(W * 0.1f);
        firework.Y = (int)H1;
        firework.minimumStartHue = baseHue;
        firework.maximumStartHue = baseHue;
        firework.hueShift = 0;
        firework.hueChangeStartTime = 0;
        firework.hueChangeEndTime = 0;
        firework.fireTime = millisSoFar;
        firework.explosionType = ExplosionType.STARBURST;
        firework.init(w,h);

        // Edges
        millisSoFar += 600;
        // The edge wave fires at 700 ms. Each point sits partway along a side, going clockwise:
        // (300, 80), (900, 240), (700, 720) and (100, 560) for a 1000-by-800 area.
        firework = OTHelper.addAndCreateNext(schedule, firework);
        firework.positionRandomness = 0;
        firework.X = (int)W2;
        firework.Y = (int)(H * 0.1f);
        // Edge entries switch to the contrast hue, so they alternate in colour with the corner
        // wave before them.
        firework.minimumStartHue = contrastHue;
        firework.maximumStartHue = contrastHue;
        firework.hueShift = 0;
        firework.hueChangeStartTime = 0;
        firework.hueChangeEndTime = 0;
        firework.fireTime = millisSoFar;
        // The edge wave uses DOUBLEELLIPSE explosions, which sets it apart from the STARBURST
        // corners and midpoints.
        firework.explosionType = ExplosionType.DOUBLEELLIPSE;
        firework.init(w,h);

        firework = OTHelper.addAndCreateNext(schedule, firework);
        firework.positionRandomness = 0;
        firework.X = (int)W1;
        firework.Y = (int)H2;
        firework.minimumStartHue = contrastHue;
        firework.maximumStartHue = contrastHue;
        firework.hueShift = 0;
        firework.hueChangeStartTime = 0;
        firework.hueChangeEndTime = 0;
        firework.fireTime = millisSoFar;
        firework.explosionType = ExplosionType.DOUBLEELLIPSE;
        firework.init(w,h);

        firework = OTHelper.addAndCreateNext(schedule, firework);
        firework.positionRandomness = 0;
        firework.X = (int)W3;
        firework.Y = (int)H1;
        firework.minimumStartHue = contrastHue;
        firework.maximumStartHue = contrastHue;
        firework.hueShift = 0;
        firework.hueChangeStartTime = 0;
        firework.hueChangeEndTime = 0;
        firework.fireTime = millisSoFar;
        firework.explosionType = ExplosionType.DOUBLEELLIPSE;
        firework.init(w,h);

        firework = OTHelper.addAndCreateNext(schedule, firework);
        firework.positionRandomness = 0;
        firework.X = (int)(W * 0.1f);
        firework.Y = (int)H3;
        firework.minimumStartHue = contrastHue;
        firework.maximumStartHue = contrastHue;
        firework.hueShift = 0;
        firework.hueChangeStartTime = 0;
        firework.hueChangeEndTime = 0;
        firework.fireTime = millisSoFar;
        firework.explosionType = ExplosionType.DOUBLEELLIPSE;
        firework.init(w,h);

        // Edge midpoints
        millisSoFar += 600;
        // The edge-midpoint wave fires at 1300 ms. Its points are (500, 80), (900, 400), (500,
        // 720) and (100, 400) for a 1000-by-800 area. Note that W * 0.5f and H * 0.5f are written
        // out here rather than using WC and HC.
        firework = OTHelper.addAndCreateNext(schedule, firework);
        firework.positionRandomness = 0;
        firework.X = (int)(W * 0.5f);
        firework.Y = (int)(H * 0.1f);
        firework.minimumStartHue = baseHue;
        firework.maximumStartHue = baseHue;
        firework.hueShift = 0;
        firework.hueChangeStartTime = 0;
        firework.hueChangeEndTime = 0;
        firework.fireTime = millisSoFar;
        firework.explosionType = ExplosionType.STARBURST;
        firework.init(w,h);

        firework = OTHelper.addAndCreateNext(schedule, firework);
        firework.positionRandomness = 0;
        firework.X = (int)W1;
        firework.Y = (int)(H * 0.5f);
        firework.minimumStartHue = baseHue;
        firework.maximumStartHue = baseHue;
        firework.hueShift = 0;
        firework.hueChangeStartTime = 0;
        firework.hueChangeEndTime = 0;
        firework.fireTime = millisSoFar;
        firework.explosionType = ExplosionType.STARBURST;
        firework.init(w,h);

        firework = OTHelper.addAndCreateNext(schedule, firework);
        firework.positionRandomness = 0;
        firework.X = (int)(W * 0.5f);
        firework.Y = (int)H1;
        firework.minimumStartHue = baseHue;
        firework.maximumStartHue = baseHue;
        firework.hueShift = 0;
        firework.hueChangeStartTime = 0;
        firework.hueChangeEndTime = 0;
        firework.fireTime = millisSoFar;
        firework.explosionType = ExplosionType.STARBURST;
        firework.init(w,h);

        firework = OTHelper.addAndCreateNext(schedule, firework);
        firework.positionRandomness = 0;
        firework.X = (int)(W * 0.1f);
        firework.Y = (int)(H * 0.5f);
        firework.minimumStartHue = baseHue;
        firework.maximumStartHue = baseHue;
        firework.hueShift = 0;
        firework.hueChangeStartTime = 0;
        firework.hueChangeEndTime = 0;
        firework.fireTime = millisSoFar;
        firework.explosionType = ExplosionType.STARBURST;
        firework.init(w,h);
        
        // Fractal Blast 
        millisSoFar += 800;
        // This wave fires at 2100 ms, after a longer 800 ms gap. It has four pairs of entries, and
        // each pair shares one point: a grey HALO followed by a contrast-hue FRACTALBLAST. The
        // pairs sit at (700, 80), (900, 560), (300, 720) and (100, 240) for a 1000-by-800 area.
        firework = OTHelper.addAndCreateNext(schedule, firework);
        firework.positionRandomness = 0;
        firework.X = (int)W3;
        firework.Y = (int)(H * 0.1f);
        firework.minimumStartHue = 0;  // Make these ones kind of colorless
        firework.maximumStartHue = 0;
        firework.hueShift = 0;
        firework.hueChangeStartTime = 0;
        firework.hueChangeEndTime = 0;
        firework.fireTime = millisSoFar;
        firework.explosionType = ExplosionType.HALO;
        // In HSV terms, saturation 0 makes the colour grey whatever the hue, and a value of 0.5
        // makes it a mid grey. HALO entries are the only ones in this show that call these
        // setters.
        firework.setSaturation(0f);
        firework.setValue(0.5f);
        firework.init(w,h);

        // This entry has the same X, Y and fire time as the HALO before it, so the two explosions
        // overlap at one point.
        firework = OTHelper.addAndCreateNext(schedule, firework);
        firework.positionRandomness = 0;
        firework.X = (int)W3;
        firework.Y = (int)(H * 0.1f);
        // Only the FRACTALBLAST half of each pair carries a colour, taken from the contrast hue.
        firework.minimumStartHue = contrastHue;  
        firework.maximumStartHue = contrastHue;
        firework.hueShift = 0;
        firework.hueChangeStartTime = 0;
        firework.hueChangeEndTime = 0;
        firework.fireTime = millisSoFar;
        firework.explosionType = ExplosionType.FRACTALBLAST;
        firework.init(w,h);

        // The second pair goes on the right edge at H3, which is (900, 560) for a 1000-by-800
        // area.
        firework = OTHelper.addAndCreateNext(schedule, firework);
        firework.positionRandomness = 0;
        firework.X = (int)W1;
        firework.Y = (int)H3;
        firework.minimumStartHue = 0;  // Make these ones kind of colorless
        firework.maximumStartHue = 0;
        firework.hueShift = 0;
        firework.hueChangeStartTime = 0;
        firework.hueChangeEndTime = 0;
        firework.fireTime = millisSoFar;
        firework.explosionType = ExplosionType.HALO;
        firework.setSaturation(0f);
        firework.setValue(0.5f);
        firework.init(w,h);

        firework = OTHelper.addAndCreateNext(schedule, firework);
        firework.positionRandomness = 0;
        firework.X = (int)W1;
        firework.Y = (int)H3;
        firework.minimumStartHue = contrastHue;  
        firework.maximumStartHue = contrastHue;
        firework.hueShift = 0;
        firework.hueChangeStartTime = 0;
        firework.hueChangeEndTime = 0;
        firework.fireTime = millisSoFar;
        firework.explosionType = ExplosionType.FRACTALBLAST;
        firework.init(w,h);

        // The third pair goes on the bottom edge at W2. H * 0.9f is written out here instead of
        // reusing H1, which is the same value.
        firework = OTHelper.addAndCreateNext(schedule, firework);
        firework.positionRandomness = 0;
        firework.X = (int)W2;
        firework.Y = (int)(H * 0.9f);
        firework.minimumStartHue = 0;  // Make these ones kind of colorless
        firework.maximumStartHue = 0;
        firework.hueShift = 0;
        firework.hueChangeStartTime = 0;
        firework.hueChangeEndTime = 0;
        firework.fireTime = millisSoFar;
        firework.explosionType = ExplosionType.HALO;
        firework.setSaturation(0f);
        firework.setValue(0.5f);
        firework.init(w,h);

        firework = OTHelper.addAndCreateNext(schedule, firework);
        firework.positionRandomness = 0;
        firework.X = (int)W2;
        firework.Y = (int)(H * 0.9f);
        firework.minimumStartHue = contrastHue;  
        firework.maximumStartHue = contrastHue;
        firework.hueShift = 0;
        firework.hueChangeStartTime = 0;
        firework.hueChangeEndTime = 0;
        firework.fireTime = millisSoFar;
        firework.explosionType = ExplosionType.FRACTALBLAST;
        firework.init(w,h);

        // The fourth pair goes on the left edge at H2, which completes a clockwise ring of four
        // pairs.
        firework = OTHelper.addAndCreateNext(schedule, firework);
        firework.positionRandomness = 0;
        firework.X = (int)(W * 0.1f);
        firework.Y = (int)H2;
        firework.minimumStartHue = 0;  // Make these ones kind of colorless
        firework.maximumStartHue = 0;
        firework.hueShift = 0;
        firework.hueChangeStartTime = 0;
        firework.hueChangeEndTime = 0;
        firework.fireTime = millisSoFar;
        firework.explosionType = ExplosionType.HALO;
        firework.setSaturation(0f);
        firework.setValue(0.5f);
        firework.init(w,h);

        firework = OTHelper.addAndCreateNext(schedule, firework);
        firework.positionRandomness = 0;
        firework.X = (int)(W * 0.1f);
        firework.Y = (int)H2;
        firework.minimumStartHue = contrastHue;  
        firework.maximumStartHue = contrastHue;
        firework.hueShift = 0;
        firework.hueChangeStartTime = 0;
        firework.hueChangeEndTime = 0;
        firework.fireTime = millisSoFar;
        firework.explosionType = ExplosionType.FRACTALBLAST;
        firework.init(w,h);

        // Corners
        millisSoFar += 600;
        // The second cycle starts at 2700 ms and repeats the corner wave with the same positions,
        // hues and STARBURST type.
        firework = OTHelper.addAndCreateNext(schedule, firework);
        firework.positionRandomness = 0;
        firework.X = (int)(W * 0.1f);
        firework.Y = (int)(H * 0.1f);
        firework.minimumStartHue = baseHue;
        firework.maximumStartHue = baseHue;
        firework.hueShift = 0;
        firework.hueChangeStartTime = 0;
        firework.hueChangeEndTime = 0;
        firework.fireTime = millisSoFar;
        firework.explosionType = ExplosionType.STARBURST;
        firework.init(w,h);

        firework = OTHelper.addAndCreateNext(schedule, firework);
        firework.positionRandomness = 0;
        firework.X = (int)W1;
        firework.Y = (int)(H * 0.1f);
        firework.minimumStartHue = baseHue;
        firework.maximumStartHue = baseHue;
        firework.hueShift = 0;
        firework.hueChangeStartTime = 0;
        firework.hueChangeEndTime = 0;
        firework.fireTime = millisSoFar;
        firework.explosionType = ExplosionType.STARBURST;
        firework.init(w,h);

        firework = OTHelper.addAndCreateNext(schedule, firework);
        firework.positionRandomness = 0;
        firework.X = (int)W1;
        firework.Y = (int)H1;
        firework.minimumStartHue = baseHue;
        firework.maximumStartHue = baseHue;
        firework.hueShift = 0;
        firework.hueChangeStartTime = 0;
        firework.hueChangeEndTime = 0;
        firework.fireTime = millisSoFar;
        firework.explosionType = ExplosionType.STARBURST;
        firework.init(w,h);

        firework = OTHelper.addAndCreateNext(schedule, firework);
        firework.positionRandomness = 0;
        firework.X = (int)(W * 0.1f);
        firework.Y = (int)H1;
        firework.minimumStartHue = baseHue;
        firework.maximumStartHue = baseHue;
        firework.hueShift = 0;
        firework.hueChangeStartTime = 0;
        firework.hueChangeEndTime = 0;
        firework.fireTime = millisSoFar;
        firework.explosionType = ExplosionType.STARBURST;
        firework.init(w,h);

        // Edges
        millisSoFar += 600;
        // The repeated edge wave fires at 3300 ms with the same DOUBLEELLIPSE points and contrast
        // hue as the first edge wave.
        firework = OTHelper.addAndCreateNext(schedule, firework);
        firework.positionRandomness = 0;
        firework.X = (int)W2;
        firework.Y = (int)(H * 0.1f);
        firework.minimumStartHue = contrastHue;
        firework.maximumStartHue = contrastHue;
        firework.hueShift = 0;
        firework.hueChangeStartTime = 0;
        firework.hueChangeEndTime = 0;
        firework.fireTime = millisSoFar;
        firework.explosionType = ExplosionType.DOUBLEELLIPSE;
        firework.init(w,h);

        firework = OTHelper.addAndCreateNext(schedule, firework);
        firework.positionRandomness = 0;
        firework.X = (int)W1;
        firework.Y = (int)H2;
        firework.minimumStartHue = contrastHue;
        firework.maximumStartHue = contrastHue;
        firework.hueShift = 0;
        firework.hueChangeStartTime = 0;
        firework.hueChangeEndTime = 0;
        firework.fireTime = millisSoFar;
        firework.explosionType = ExplosionType.DOUBLEELLIPSE;
        firework.init(w,h);

        firework = OTHelper.addAndCreateNext(schedule, firework);
        firework.positionRandomness = 0;
        firework.X = (int)W3;
        firework.Y = (int)H1;
        firework.minimumStartHue = contrastHue;
        firework.maximumStartHue = contrastHue;
        firework.hueShift = 0;
        firework.hueChangeStartTime = 0;
        firework.hueChangeEndTime = 0;
        firework.fireTime = millisSoFar;
        firework.explosionType = ExplosionType.DOUBLEELLIPSE;
        firework.init(w,h);

        firework = OTHelper.addAndCreateNext(schedule, firework);
        firework.positionRandomness = 0;
        firework.X = (int)(W * 0.1f);
        firework.Y = (int)H3;
        firework.minimumStartHue = contrastHue;
        firework.maximumStartHue = contrastHue;
        firework.hueShift = 0;
        firework.hueChangeStartTime = 0;
        firework.hueChangeEndTime = 0;
        firework.fireTime = millisSoFar;
        firework.explosionType = ExplosionType.DOUBLEELLIPSE;
        firework.init(w,h);
      
        // Edge midpoints
        millisSoFar += 800;
        // The repeated midpoint wave fires at 4100 ms. Here the 800 ms gap comes before the
        // midpoints, whereas the first cycle used 600 ms at this point.
        firework = OTHelper.addAndCreateNext(schedule, firework);
        firework.positionRandomness = 0;
        // The positions are the same four edge centres as in the first midpoint wave, all in the
        // base hue.
        firework.X = (int)(W * 0.5f);
        firework.Y = (int)(H * 0.1f);
        firework.minimumStartHue = baseHue;
        firework.maximumStartHue = baseHue;
        firework.hueShift = 0;
        firework.hueChangeStartTime = 0;
        firework.hueChangeEndTime = 0;
        firework.fireTime = millisSoFar;
        firework.explosionType = ExplosionType.STARBURST;
        firework.init(w,h);

        firework = OTHelper.addAndCreateNext(schedule, firework);
        firework.positionRandomness = 0;
        firework.X = (int)W1;
        firework.Y = (int)(H * 0.5f);
        firework.minimumStartHue = baseHue;
        firework.maximumStartHue = baseHue;
        firework.hueShift = 0;
        firework.hueChangeStartTime = 0;
        firework.hueChangeEndTime = 0;
        firework.fireTime = millisSoFar;
        firework.explosionType = ExplosionType.STARBURST;
        firework.init(w,h);

        firework = OTHelper.addAndCreateNext(schedule, firework);
        firework.positionRandomness = 0;
        firework.X = (int)(W * 0.5f);
        firework.Y = (int)H1;
        firework.minimumStartHue = baseHue;
        firework.maximumStartHue = baseHue;
        firework.hueShift = 0;
        firework.hueChangeStartTime = 0;
        firework.hueChangeEndTime = 0;
        firework.fireTime = millisSoFar;
        firework.explosionType = ExplosionType.STARBURST;
        firework.init(w,h);

        firework = OTHelper.addAndCreateNext(schedule, firework);
        firework.positionRandomness = 0;
        firework.X = (int)(W * 0.1f);
        firework.Y = (int)(H * 0.5f);
        firework.minimumStartHue = baseHue;
        firework.maximumStartHue = baseHue;
        firework.hueShift = 0;
        firework.hueChangeStartTime = 0;
        firework.hueChangeEndTime = 0;
        firework.fireTime = millisSoFar;
        firework.explosionType = ExplosionType.STARBURST;
        firework.init(w,h);

        millisSoFar += 600;
        // Fractal Blast 
        firework = OTHelper.addAndCreateNext(schedule, firework);
        // The final wave fires at 4700 ms, 600 ms after the midpoints. In the first cycle the gap
        // before this wave was 800 ms.
        firework.positionRandomness = 0;
        firework.X = (int)W3;
        firework.Y = (int)(H * 0.1f);
        firework.minimumStartHue = 0;  // Make these ones kind of colorless
        firework.maximumStartHue = 0;
        firework.hueShift = 0;
        firework.hueChangeStartTime = 0;
        firework.hueChangeEndTime = 0;
        firework.fireTime = millisSoFar;
        firework.explosionType = ExplosionType.HALO;
        firework.setSaturation(0f);
        firework.setValue(0.5f);
        firework.init(w,h);

        firework = OTHelper.addAndCreateNext(schedule, firework);
        firework.positionRandomness = 0;
        firework.X = (int)W3;
        firework.Y = (int)(H * 0.1f);
        firework.minimumStartHue = contrastHue;  
        firework.maximumStartHue = contrastHue;
        firework.hueShift = 0;
        firework.hueChangeStartTime = 0;
        firework.hueChangeEndTime = 0;
        firework.fireTime = millisSoFar;
        firework.explosionType = ExplosionType.FRACTALBLAST;
        firework.init(w,h);

        // The right-edge HALO and FRACTALBLAST pair repeats at (900, 560) for a 1000-by-800 area.
        firework = OTHelper.addAndCreateNext(schedule, firework);
        firework.positionRandomness = 0;
        firework.X = (int)W1;
        firework.Y = (int)H3;
        firework.minimumStartHue = 0;  // Make these ones kind of colorless
        firework.maximumStartHue = 0;
        firework.hueShift = 0;
        firework.hueChangeStartTime = 0;
        firework.hueChangeEndTime = 0;
        firework.fireTime = millisSoFar;
        firework.explosionType = ExplosionType.HALO;
        firework.setSaturation(0f);
        firework.setValue(0.5f);
        firework.init(w,h);

        firework = OTHelper.addAndCreateNext(schedule, firework);
        firework.positionRandomness = 0;
        firework.X = (int)W1;
        firework.Y = (int)H3;
        firework.minimumStartHue = contrastHue;  
        firework.maximumStartHue = contrastHue;
        firework.hueShift = 0;
        firework.hueChangeStartTime = 0;
        firework.hueChangeEndTime = 0;
        firework.fireTime = millisSoFar;
        firework.explosionType = ExplosionType.FRACTALBLAST;
        firework.init(w,h);

        // The bottom-edge pair repeats at W2 across and H * 0.9f down.
        firework = OTHelper.addAndCreateNext(schedule, firework);
        firework.positionRandomness = 0;
        firework.X = (int)W2;
        firework.Y = (int)(H * 0.9f);
        firework.minimumStartHue = 0;  // Make these ones kind of colorless
        firework.maximumStartHue = 0;
        firework.hueShift = 0;
        firework.hueChangeStartTime = 0;
        firework.hueChangeEndTime = 0;
        firework.fireTime = millisSoFar;
        firework.explosionType = ExplosionType.HALO;
        firework.setSaturation(0f);
        firework.setValue(0.5f);
        firework.init(w,h);

        firework = OTHelper.addAndCreateNext(schedule, firework);
        firework.positionRandomness = 0;
        firework.X = (int)W2;
        firework.Y = (int)(H * 0.9f);
        firework.minimumStartHue = contrastHue;  
        firework.maximumStartHue = contrastHue;
        firework.hueShift = 0;
        firework.hueChangeStartTime = 0;
        firework.hueChangeEndTime = 0;
        firework.fireTime = millisSoFar;
        firework.explosionType = ExplosionType.FRACTALBLAST;
        firework.init(w,h);

        // The left-edge pair repeats last and closes the ring.
        firework = OTHelper.addAndCreateNext(schedule, firework);
        firework.positionRandomness = 0;
        firework.X = (int)(W * 0.1f);
        firework.Y = (int)H2;
        firework.minimumStartHue = 0;  // Make these ones kind of colorless
        firework.maximumStartHue = 0;
        firework.hueShift = 0;
        firework.hueChangeStartTime = 0;
        firework.hueChangeEndTime = 0;
        firework.fireTime = millisSoFar;
        firework.explosionType = ExplosionType.HALO;
        firework.setSaturation(0f);
        firework.setValue(0.5f);
        firework.init(w,h);

        firework = OTHelper.addAndCreateNext(schedule, firework);
        firework.positionRandomness = 0;
        firework.X = (int)(W * 0.1f);
        firework.Y = (int)H2;
        firework.minimumStartHue = contrastHue;  
        firework.maximumStartHue = contrastHue;
        firework.hueShift = 0;
        firework.hueChangeStartTime = 0;
        firework.hueChangeEndTime = 0;
        firework.fireTime = millisSoFar;
        firework.explosionType = ExplosionType.FRACTALBLAST;
        firework.init(w,h);
        // No later addAndCreateNext call receives this final entry, so it is handed to
        // schedule.add directly. Any entry added after it needs the same handling.
        schedule.add(firework);
    }
}
