/*
 * Builds a falling-spades animation from developer settings. The constructor reads size, spin,
 * cycle, test-mode, destination and preset values. createAnimationData sets the count, duration
 * and colour ranges. createGameObjectTransformer packs eight T, X and Y control values with the
 * preset into a SpadesTransformer. runSpadeLeavesAnimation then makes one randomized game object
 * per bitmap, each with a single destination near the screen bottom. Integer random factors are
 * stored plus one because nextInt(n) excludes n: a factor of 0 yields nextInt(1), always 0, and a
 * factor of k yields 0 to k.
 */
package com.telvorix.solitairesdk;

import android.graphics.Rect;
import android.view.animation.CycleInterpolator;

import androidx.annotation.NonNull;

import com.telvorix.solitairesdk.basegame.SolitaireGameSettings;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.basegame.SolitaireSettings;

import java.util.ArrayList;
import java.util.List;

/**
 * Animation where an image like spades float to the ground.
 */
public class SpadeLeavesAnimation extends BaseSolitaireAnimation {

    private final int mHeightMin;
    private final int mHeightRand;
    private final int mWidthMin;
    private final int mWidthRand;
    private final int mSpin;
    private final int mCycles;
    private final int mRandomCycles;
    private final int mTestMode;
    private final int mRandomDestination;
    private final int mPreset;

    public SpadeLeavesAnimation(@NonNull SolitaireLayout layout,
                                @NonNull SolitaireGameSettings settings,
                                @NonNull Rect dataRect) {
        super(dataRect, layout, settings);
        mHeightMin = (int) settings.getDeveloperSetting("Minimum Spades Height");
        // With a minimum of 20 and a factor of 10, heights fall between 20 and 30.
        mHeightRand = (int) settings.getDeveloperSetting("Spades Height Random Factor") + 1;
        mWidthMin = (int) settings.getDeveloperSetting("Minimum Spades Width");
        mWidthRand = (int) settings.getDeveloperSetting("Spades Width Random Factor") + 1;
        mSpin = (int) settings.getDeveloperSetting("Spades Max Degrees Spin");
        mCycles = (int) settings.getDeveloperSetting("Spades Minimum Perspective Spin Cycles");
        mRandomCycles = (int) settings.getDeveloperSetting(
                "Spades Perspective Spin Cycles Random Factor") + 1;
        mTestMode = (int) settings.getDeveloperSetting("Spades Test Mode");
        mRandomDestination = (int) settings.getDeveloperSetting("Spades Random Destination");
        int preset = (int) settings.getDeveloperSetting("Spades Preset Coefficients");
        // A preset of -1 picks 1 or 2 at random; any other value is used as given.
        if (preset == -1) {
            // get the next int between 1 and 2
            mPreset = getmRandom().nextInt(2) + 1;
        } else {
            mPreset = preset;
        }
    }

    @NonNull
    @Override
    public AnimationData createAnimationData(@NonNull SolitaireSettings settings) {
        final BaseAnimationData animationData = new BaseAnimationData();
        // Integer factors get plus one for nextInt. Percentages are scaled by 0.01, so 50 becomes
        // 0.5. The float saturation and value factors are not offset. The chain ends by
        // initializing the random HSVA colour.
        return animationData.setmMinMinimumNumberOfBitmaps((int) settings.getDeveloperSetting(
                "Minimum Number Of Spades"))
                .setmRandomNumberOfBitmaps((int) settings.getDeveloperSetting(
                        "Number Of Spades Random Factor") + 1)
                .setmMinimumAnimationDuration((int) settings.getDeveloperSetting(
                        "Spades Minimum Duration"))
                .setmRandomAnimationDuration((int) settings.getDeveloperSetting(
                        "Spades Duration Random Factor") + 1)
                .setmMinimumBitmapHue((int) settings.getDeveloperSetting("Spades Hue Minimum"))
                .setmRandomBitmapHue((int) settings.getDeveloperSetting("Spades Hue Random Factor") + 1)
                .setmMinimumBitmapSaturation(0.01f * settings.getDeveloperSetting(
                        "Spades % Saturation Minimum"))
                .setmRandomBitmapSaturation(0.01f * settings.getDeveloperSetting(
                        "Spades % Saturation Random Factor"))
                .setmMinimumBitmapValue(0.01f * settings.getDeveloperSetting(
                        "Spades % Value Minimum"))
                .setmRandomBitmapValue(0.01f * settings.getDeveloperSetting(
                        "Spades % Value Random Factor"))
                .setmDrawable(2131232574)
                .initializemRandomHSVAColor();
    }

    @NonNull
    @Override
    public GameObjectTransformer createGameObjectTransformer(@NonNull AnimationData animationData,
                                                             @NonNull SolitaireSettings settings) {

        // The three arrays are built index by index from settings numbered 0 through 7 and passed
        // to SpadesTransformer alongside the preset.
        float[] t = new float[]{
                settings.getDeveloperSetting("Spades T Control 0"),
                settings.getDeveloperSetting("Spades T Control 1"),
                settings.getDeveloperSetting("Spades T Control 2"),
                settings.getDeveloperSetting("Spades T Control 3"),
                settings.getDeveloperSetting("Spades T Control 4"),
                settings.getDeveloperSetting("Spades T Control 5"),
                settings.getDeveloperSetting("Spades T Control 6"),
                settings.getDeveloperSetting("Spades T Control 7"),
        };

        float[] x = new float[]{
                settings.getDeveloperSetting("Spades X Control 0"),
                settings.getDeveloperSetting("Spades X Control 1"),
                settings.getDeveloperSetting("Spades X Control 2"),
                settings.getDeveloperSetting("Spades X Control 3"),
                settings.getDeveloperSetting("Spades X Control 4"),
                settings.getDeveloperSetting("Spades X Control 5"),
                settings.getDeveloperSetting("Spades X Control 6"),
                settings.getDeveloperSetting("Spades X Control 7"),
        };

        float[] y = new float[]{
                settings.getDeveloperSetting("Spades Y Control 0"),
                settings.getDeveloperSetting("Spades Y Control 1"),
                settings.getDeveloperSetting("Spades Y Control 2"),
                settings.getDeveloperSetting("Spades Y Control 3"),
                settings.getDeveloperSetting("Spades Y Control 4"),
                settings.getDeveloperSetting("Spades Y Control 5"),
                settings.getDeveloperSetting("Spades Y Control 6"),
                settings.getDeveloperSetting("Spades Y Control 7"),
        };

        return new SpadesTransformer(mPreset, t, x, y);
    }

    @NonNull
    @Override
    public List<GameObject> generateAnimation() {
        return runSpadeLeavesAnimation();
    }

    /**
     * @return the spade game objects with their destinations
     */
    public List<GameObject> runSpadeLeavesAnimation() {
        int i, h, w;
        int startx, starty;
        int endx, endy;
        List<GameObject> map = new ArrayList<GameObject>();
        Destination p;
        GameObject spade;

        for (i = 0; i < getAnimationData().getNumberOfBitmaps(); i++) {
            //bitmap dimensions
            w = getmRandom().nextInt(mWidthRand) + mWidthMin;    //width of bitmap
            h = getmRandom().nextInt(mHeightRand) + mHeightMin;    //height of bitmap

            //set the starting points for the bitmap
            if (mTestMode > 0) {
                startx = 0;
                starty = 0;
            } else {
                // Starts in the left half of the screen and up to 20% of the screen height above
                // its top. On a 1080x1920 screen, x is 0 to 539 and y is 0 to -383.
                startx = getmRandom().nextInt((int) (getmScreenWidth() * .5f));
                starty = -(int) (getmRandom().nextFloat() * .2f * getmScreenHeight());
            }
            // Rotation is uniform in [-mSpin, mSpin]. A spin of 30 gives nextInt(61) - 30.
            int rotationInDegrees = getmRandom().nextInt((2 * mSpin) + 1) - mSpin;

            spade = GraphicsUtilities.makeColoredBitmapUtility(getAnimationData().getmHSVAColor(),
                    2131232574);
            // The box is 2w wide and 2h tall, centred horizontally on startx.
            spade.place(startx - w, starty, startx + w, starty + h * 2);
            map.add(spade);

            //Now we configure the destinations.
            //Determine the ending points for the bitmap
            if (mRandomDestination > 0) {
                // Averaging with the screen width keeps the end in the right half. On a 1080-wide
                // screen, a random 200 gives (1080 + 200) / 2 = 640.
                endx = getmRandom().nextInt(getmScreenWidth());    //random endpoint
                //average start and endpoint
                endx = (int) (0.5f * (getmScreenWidth() + endx));
            } else {
                // Without a random destination, each spade drifts right by half the screen width.
                endx = startx + (int) (getmScreenWidth() * 0.5f);
            }
            //end at the bottom of the screen
            endy = getmScreenHeight() - w;
            // Cycles are halved. A minimum of 2 and a factor of 3 give nextInt(4) + 2, which is 2
            // to 5, so 1.0 to 2.5 cycles.
            float numOfCycles = (getmRandom().nextInt(mRandomCycles) + mCycles) * 0.5f;
            // The destination box is 2w by 2h, centred on (endx, endy).
            p = Destination.obtain(endx - w, endy - h, endx + w, endy + h);
            // The duration factor was already stored plus one, so the end time ranges from the
            // minimum up to the minimum plus the factor.
            int time = getmRandom().nextInt(getAnimationData().getmRandomAnimationDuration());
            p.setEndTime(time + getAnimationData().getmMinimumAnimationDuration());
            p.setInterpolator(2, new CycleInterpolator(numOfCycles));
            p.setGameObjectTransformer(getmGameObjectTransformer());
            p.setAngle(rotationInDegrees);

            spade.addDestination(p);
        }
        return map;
    }
}
