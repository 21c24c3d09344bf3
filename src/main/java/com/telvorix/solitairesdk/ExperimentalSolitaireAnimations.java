/*
 * Builds particle effects out of the part1 bitmap. Most methods create BitmapObjects, place them
 * at a start rect (often centered on the destination pile of the requested move), add them to the
 * Controller, and give each one or more pooled Destinations whose end time and path and time
 * interpolator slots shape the motion. Random sources are seeded from the current time, so each
 * run differs. The methods share no state, and several use fixed screen coordinates rather than
 * the layout.
 */
package com.telvorix.solitairesdk;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.BounceInterpolator;
import android.view.animation.CycleInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.core.view.animation.PathInterpolatorCompat;

import com.telvorix.solitaire.Move;
import com.telvorix.solitaire.SolitaireBitmapManager;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;

import java.util.Random;

public class ExperimentalSolitaireAnimations {

    /**
     * Sends one 80-pixel particle from the destination pile's center to a random point in a 1200
     * by 800 area over 5000 to 9999 ms.
     */
    private static void randomMotion(Controller mController, SolitaireGame mSolitaireGame, Move mMoveRequested) {
        Random random = new Random(System.currentTimeMillis());

        final PileObject pileObject = (PileObject) mController.getObject(mMoveRequested.getDestinationPile(mSolitaireGame));
        final Rect rect = pileObject.currentRect;

        final int halfCircleSize = 40;

        final int particleX = (rect.left + (int) (rect.width() * .5)) - halfCircleSize;
        final int particleY = (rect.top + (int) (rect.height() * .5)) - halfCircleSize;

        final int time = random.nextInt(5000) + 5000;

        final GameObject<Bitmap, Void> particle
            = (GameObject<Bitmap, Void>) new BitmapObject(SolitaireBitmapManager.getSolitaireBitmapManager().get(R.drawable.part1));
        particle.place(particleX, particleY, particleX + halfCircleSize * 2, particleY + halfCircleSize * 2);
        mController.addObject(particle);

        // Builds a path interpolator whose y climbs by random steps of 0 to 1 at x 0.2, 0.4, 0.6
        // and 0.8, so it can rise past 1 before ending at (1, 1); steps .5, .3, .9 and .2 give y
        // .5, .8, 1.7 and 1.9.
        final Path path = new Path();

        path.lineTo(0f, 0f);
        float f = random.nextFloat();
        path.lineTo(.2f, f);
        f += random.nextFloat();
        path.lineTo(.4f, f);
        f += random.nextFloat();
        path.lineTo(.6f, f);
        f += random.nextFloat();
        path.lineTo(.8f, f);
        path.lineTo(1.0f, 1.0f);

        final Interpolator pathInterpolator = PathInterpolatorCompat.create(path);

        // assume square particles
        int finalX = random.nextInt(1200);
        int finalY = random.nextInt(800);

        // The destination is an 80-pixel square centered on (finalX, finalY).
        Destination de = Destination.obtain(
            finalX - halfCircleSize, finalY - halfCircleSize, finalX + halfCircleSize, finalY + halfCircleSize);
        de.setEndTime(time);
        // Here the accelerate-decelerate curve goes in the path slot and the random path curve in
        // the time slot.
        de.setInterpolator(Destination.PATH_INTERPOLATOR, new AccelerateDecelerateInterpolator());
        de.setInterpolator(Destination.TIME_INTERPOLATOR, pathInterpolator);
        particle.addDestination(de);
    }

    /**
     * Moves one 50-pixel particle from the pile's top-left corner to a fixed 50 by 100 rect at
     * (500, 500) over 3000 ms.
     */
    private static void testStar(Controller mController, SolitaireGame mSolitaireGame, Move mMoveRequested) {
        final PileObject pileObject = (PileObject) mController.getObject(mMoveRequested.getDestinationPile(mSolitaireGame));
        final GameObject<Bitmap, Void> particle
            = (GameObject<Bitmap, Void>) new BitmapObject(
            SolitaireBitmapManager.getSolitaireBitmapManager().get(R.drawable.part1));
        final Rect prect = pileObject.currentRect;

        particle.place(prect.left, prect.top, prect.left + 50, prect.top + 50);
        mController.addObject(particle);

        Destination de = Destination.obtain(500, 500, 550, 600);
        de.setEndTime(3000);

        // The path rises to .3 at x .05, drops to .05 at x .25, reaches .5 at x 1 and then goes
        // straight up to (1, 1); the time slot uses a bounce curve.
        Path path = new Path();
        path.lineTo(.05f, .3f);
        path.lineTo(.25f, .05f);
        path.lineTo(1.0f, .5f);
        path.lineTo(1.0f, 1.0f);

        Interpolator i = PathInterpolatorCompat.create(path);
        de.setInterpolator(Destination.PATH_INTERPOLATOR, i);
        de.setInterpolator(Destination.TIME_INTERPOLATOR, new BounceInterpolator());
        particle.addDestination(de);
    }

    /**
     * Drops 100 sparks of 40 pixels from the pile center toward a band at y 480 to 520, each
     * lasting 4000 to 5999 ms.
     */
    private static void fallingSparks(Controller mController, SolitaireGame mSolitaireGame, Move mMoveRequested) {
        Random random = new Random(System.currentTimeMillis());

        final PileObject pileObject = (PileObject) mController.getObject(mMoveRequested.getDestinationPile(mSolitaireGame));
        final Rect rect = pileObject.currentRect;

        final int particleXcenter = (rect.left + (int) (rect.width() * .5));
        final int particleYcenter = (rect.top + (int) (rect.height() * .5));
        final int distanceApart = 20;

        int xrange = 500;
        final int totalSparks = 100;
        for (int f = 0; f < totalSparks; ++f) {
            final GameObject<Bitmap, Void> particle
                = (GameObject<Bitmap, Void>) new BitmapObject(
                SolitaireBitmapManager.getSolitaireBitmapManager().get(R.drawable.part1));
            particle.place(
                particleXcenter - distanceApart,
                particleYcenter - distanceApart,
                particleXcenter + distanceApart,
                particleYcenter + distanceApart);
            mController.addObject(particle);

            // assume square particles
            int time = random.nextInt(2000) + 4000;
            // particleX lies from the center to center + 499, and the rect is shifted 270 left of
            // it: with center x 300 the left edge falls between 30 and 529.
            int particleX = random.nextInt(xrange) + particleXcenter;
            Destination de = Destination.obtain(
                particleX - 270,
                480,
                particleX - 230,
                520);
            de.setEndTime(time);
            // The path slot returns 0 for every input, while CycleInterpolator(2) yields sin(4πt),
            // going out and back twice and ending at 0.
            de.setInterpolator(Destination.PATH_INTERPOLATOR, new Interpolator() {
                public float getInterpolation(float time) {
                    return 0.0f;
                }
            });
            de.setInterpolator(Destination.TIME_INTERPOLATOR, new CycleInterpolator(2));
            particle.addDestination(de);
        }
    }

    /**
     * Scatters 20 sparks of 40 pixels from the pile center to random points in a 1200 by 800 area,
     * each over a fixed 5000 ms with a bounce path curve and a two-cycle time curve.
     */
    private static void zigZag(Controller mController, SolitaireGame mSolitaireGame, Move mMoveRequested) {
        Random random = new Random(System.currentTimeMillis());

        final PileObject pileObject = (PileObject) mController.getObject(mMoveRequested.getDestinationPile(mSolitaireGame));
        final Rect rect = pileObject.currentRect;

        final int particleXcenter = (rect.left + (int) (rect.width() * .5));
        final int particleYcenter = (rect.top + (int) (rect.height() * .5));
        final int distanceApart = 20;

        int width = 1200, height = 800;
        final int totalSparks = 20;
        for (int f = 0; f < totalSparks; ++f) {
            final GameObject<Bitmap, Void> particle
                = (GameObject<Bitmap, Void>) new BitmapObject(
                SolitaireBitmapManager.getSolitaireBitmapManager().get(R.drawable.part1));
            particle.place(
                particleXcenter - distanceApart,
                particleYcenter - distanceApart,
                particleXcenter + distanceApart,
                particleYcenter + distanceApart);
            mController.addObject(particle);

            // assume square particles
            int time = 5000;
            int particleX = random.nextInt(width);
            int particleY = random.nextInt(height);
            Destination de = Destination.obtain(
                particleX - distanceApart,
                particleY - distanceApart,
                particleX + distanceApart,
                particleY + distanceApart);
            de.setEndTime(time);

            de.setInterpolator(Destination.PATH_INTERPOLATOR, new BounceInterpolator());
            de.setInterpolator(Destination.TIME_INTERPOLATOR, new CycleInterpolator(2));
            particle.addDestination(de);
        }
    }

    /**
     * Bursts 100 to 599 sparks outward from the pile center to a ring whose radius equals the
     * spark count, each over 2000 ms.
     */
    private static void haloFlare(Controller mController, SolitaireGame mSolitaireGame, Move mMoveRequested) {
        Random random = new Random(System.currentTimeMillis());

        final PileObject pileObject = (PileObject) mController.getObject(mMoveRequested.getDestinationPile(mSolitaireGame));
        final Rect rect = pileObject.currentRect;

        final int particleXcenter = (rect.left + (int) (rect.width() * .5));
        final int particleYcenter = (rect.top + (int) (rect.height() * .5));
        final int distanceApart = 20;

        final int totalSparks = random.nextInt(500) + 100;

        // The path follows y = (2x)² up to x .5, giving .04 at .1 and .36 at .3, then stays at 1,
        // so the curve finishes in the first half of the time; one interpolator is shared by all
        // sparks.
        final Path pathInterpolator = new Path();
        pathInterpolator.lineTo(0f, 0f);
        pathInterpolator.lineTo(.1f, .04f);
        pathInterpolator.lineTo(.2f, .16f);
        pathInterpolator.lineTo(.3f, .36f);
        pathInterpolator.lineTo(.4f, .64f);
        pathInterpolator.lineTo(.5f, 1.0f);
        pathInterpolator.lineTo(1.0f, 1.0f);

        final Interpolator interpolator = PathInterpolatorCompat.create(pathInterpolator);

        for (int f = 0; f < totalSparks; ++f) {
            final GameObject<Bitmap, Void> particle
                = (GameObject<Bitmap, Void>) new BitmapObject(
                SolitaireBitmapManager.getSolitaireBitmapManager().get(R.drawable.part1));
            particle.place(
                particleXcenter - distanceApart,
                particleYcenter - distanceApart,
                particleXcenter + distanceApart,
                particleYcenter + distanceApart);
            mController.addObject(particle);

            // theta is uniform in [0, 2π); with 200 sparks and theta π/2 the offset is (0, 200),
            // since the tiny cosine term truncates to 0 in the int cast.
            double theta = random.nextDouble() * (Math.PI * 2);

            int particleX = (int) (Math.cos(theta) * totalSparks);
            int particleY = (int) (Math.sin(theta) * totalSparks);

            // make relative to center
            particleX = particleX + particleXcenter;
            particleY = particleY + particleYcenter;

            // assume square particles
            int time = 2000;
            Destination de = Destination.obtain(
                particleX - distanceApart,
                particleY - distanceApart,
                particleX + distanceApart,
                particleY + distanceApart);
            de.setEndTime(time);
            de.setInterpolator(Destination.PATH_INTERPOLATOR, new Interpolator() {
                public float getInterpolation(float time) {
                    return 0.0f;
                }
            });
            de.setInterpolator(Destination.TIME_INTERPOLATOR, interpolator);

            particle.addDestination(de);
        }
    }

    /**
     * Sends four blue-tinted particles from a fixed 100-pixel square at (462, 334) to 50-pixel
     * squares near (512, 384), using a linear time curve and a bounce path curve over 2000 ms.
     */
    private static void doubleSpiralAnimation(Controller mController, SolitaireGame mSolitaireGame, Move mMoveRequested) {
        Random random = new Random(System.currentTimeMillis());

        final int halfCircleSize = 50;

        final int particleX = 512 - halfCircleSize;
        final int particleY = 384 - halfCircleSize;

        Paint paint = new Paint();

        float[] hsvValues = new float[3];
        hsvValues[0] = 200f; // color blue
        hsvValues[1] = .5f; // pale
        hsvValues[2] = 1.0f; // full lightness

        // LightingColorFilter multiplies each pixel by the HSV color and adds 0, tinting the
        // bitmap; the one Paint is shared by all four particles.
        paint.setColorFilter(new LightingColorFilter(Color.HSVToColor(hsvValues), 0));

        for (int f = 0; f < 4; f++) {

            final GameObject<Bitmap, Void> particle
                = (GameObject<Bitmap, Void>) new BitmapObject(SolitaireBitmapManager.getSolitaireBitmapManager().get(
                R.drawable.part1), paint);

            particle.place(particleX, particleY, particleX + 100, particleY + 100);
            mController.addObject(particle);

            // d steps by a quarter turn, so f 0 to 3 give offsets (100, 0), (0, 100), (-100, 0)
            // and (0, -100) after the int cast drops the tiny cosine or sine remainders; each
            // offset moves the rect's top-left corner.
            float d = (float) (Math.PI * 0.5f * f);

            int distFromCenterX = (int) (Math.cos(d) * 100.0f);
            int distFromCenterY = (int) (Math.sin(d) * 100.0f);

            Destination de = Destination.obtain(
                distFromCenterX + 512,
                distFromCenterY + 384,
                distFromCenterX + 512 + 50,
                distFromCenterY + 384 + 50);
            de.setEndTime(2000);
            de.setInterpolator(Destination.TIME_INTERPOLATOR, new LinearInterpolator());
            de.setInterpolator(Destination.PATH_INTERPOLATOR, new BounceInterpolator());
            particle.addDestination(de);
        }
    }



    /**
     * Spreads 50 to 99 blue-tinted stars from the pile center to random points in an 800 by 600
     * area.
     */
    private static void starWaveAnimation(Controller mController, SolitaireGame mSolitaireGame, Move mMoveRequested) {
        Random random = new Random(System.currentTimeMillis());

        final PileObject pileObject = (PileObject) mController.getObject(mMoveRequested.getDestinationPile(mSolitaireGame));
        // Copies the pile rect, so the center used below is a snapshot taken here.
        final Rect rect = new Rect(pileObject.currentRect);

        final int numberOfStars = random.nextInt(50) + 50;

        float[] hsvValues = new float[3];
        hsvValues[0] = 200f; // color blue
        hsvValues[1] = .5f; // pale
        hsvValues[2] = 1.0f; // full lightness

        Paint p = new Paint();
        p.setColorFilter(new LightingColorFilter(Color.HSVToColor(hsvValues), 0));

        // Counts f down from numberOfStars, running the body exactly numberOfStars times.
        for (int f = numberOfStars; f-- != 0; ) {

            // make random size stars
            final BitmapObject bitmapObject = new BitmapObject(SolitaireBitmapManager.getSolitaireBitmapManager().get(
                R.drawable.part1), p);

            final int starSize = random.nextInt(20) + 10;

            // Each star starts as a square of side 2 × starSize (20 to 58) around the pile center,
            // but its destination rect has side starSize.
            bitmapObject.place(rect.centerX() - starSize, rect.centerY() - starSize, rect.centerX() + starSize, rect.centerY() + starSize);
            mController.addObject(bitmapObject);

            final int startX = random.nextInt(800);
            final int startY = random.nextInt(600);

            // get the distance to the place the particle will actually go
            final int distance = (int) Math.sqrt((startX * startX) + (startY * startY));

            // distance is measured from (0, 0) to the target corner; time is a factor 0 to 9 times
            // it plus 5, so (300, 400) with factor 3 gives 1505 ms, and factor 0 still gives 5 ms,
            // which setEndTime accepts.
            final int time = random.nextInt(10) * distance + 5;

            Destination de = Destination.obtain(startX, startY, startX + starSize, startY + starSize);
            de.setEndTime(time);

            de.setInterpolator(Destination.TIME_INTERPOLATOR, new AccelerateDecelerateInterpolator());
            de.setInterpolator(Destination.PATH_INTERPOLATOR, new AnticipateOvershootInterpolator());
            bitmapObject.addDestination(de);
        }
    }

    /**
     * Like starWaveAnimation but yellow, and each star gets 2 to 5 destinations, since g runs from
     * 0 through particlesToMove inclusive.
     */
    private static void newStarAnimation(Controller mController, SolitaireGame mSolitaireGame, Move mMoveRequested) {
        Random random = new Random(System.currentTimeMillis());

        final PileObject pileObject = (PileObject) mController.getObject(mMoveRequested.getDestinationPile(mSolitaireGame));
        final Rect rect = new Rect(pileObject.currentRect);

        final int numberOfStars = random.nextInt(50) + 50;

        float[] hsvValues = new float[3];
        hsvValues[0] = 60f; // color yellow
        hsvValues[1] = .5f; // pale
        hsvValues[2] = 1.0f; // full lightness

        Paint p = new Paint();
        p.setColorFilter(new LightingColorFilter(Color.HSVToColor(hsvValues), 0));

        for (int f = numberOfStars; f-- != 0; ) {

            // make random size stars
            final BitmapObject bitmapObject = new BitmapObject(SolitaireBitmapManager.getSolitaireBitmapManager().get(
                R.drawable.part1), p);

            final int starSize = random.nextInt(20) + 10;

            int particlesToMove = random.nextInt(4) + 1;

            bitmapObject.place(rect.centerX() - starSize, rect.centerY() - starSize, rect.centerX() + starSize, rect.centerY() + starSize);
            mController.addObject(bitmapObject);

            for (int g = 0; g <= particlesToMove; ++g) {

                final int startX = random.nextInt(800);
                final int startY = random.nextInt(600);

                // get the distance to the place the particle will actually go
                final int distance = (int) Math.sqrt((startX * startX) + (startY * startY));

                // distance / particlesToMove divides integers before the factor 10: distance 500
                // with 3 moves gives 166 × 10 = 1660 ms; Math.max keeps the time at least 1 when
                // the target is (0, 0), since setEndTime throws on 0.
                final int time = Math.max(1, (int) (distance / particlesToMove * 10));

                Destination de = Destination.obtain(startX, startY, startX + starSize, startY + starSize);
                de.setEndTime(time);

                de.setInterpolator(Destination.TIME_INTERPOLATOR, new AccelerateDecelerateInterpolator());
                de.setInterpolator(Destination.PATH_INTERPOLATOR, new AnticipateOvershootInterpolator());
                bitmapObject.addDestination(de);
            }
        }
    }

    private static void testAnimation(Controller mController, SolitaireGame mSolitaireGame, Move mMoveRequested, SolitaireLayout solitaireLayout) {
    }
}
