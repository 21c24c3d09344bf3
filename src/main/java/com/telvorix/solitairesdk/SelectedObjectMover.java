/*
 * Moves a dragged group of game objects toward the touch point so the first tracks it closely and
 * the others trail behind. updateSelectedObjects lays the objects out as a stack or a column. It
 * forces the first object straight to its target, then chains each later object from the previous
 * object's position with growing timings. If the first object already lies within the drag
 * threshold of its target, the others get no new destination.
 */
package com.telvorix.solitairesdk;

import com.telvorix.solitairesdk.basegame.SolitaireGameSettings;

import java.util.List;

/**
 * Logic for moving selected game objects
 */

public class SelectedObjectMover implements ObjectMover
{
    private final int mStiffnessModifier;
    private final float mDragThreshold;
    private final float mStiffnessMultiplier;
    private final float mDurationMultiplier;

    public SelectedObjectMover(SolitaireGameSettings settings)
    {
        // Settings are read in the second constructor's parameter order; the stiffness modifier is
        // truncated to an int.
        this((int) settings.getDeveloperSetting("Drag Stiffness Modifier"),
                settings.getDeveloperSetting("Drag Duration Multiplier"),
                settings.getDeveloperSetting("Drag Stiffness Multiplier"),
                settings.getDeveloperSetting("Drag Threshold"));
    }

    public SelectedObjectMover(int stiffnessModifier, float durationMultiplier, float stiffnessMultiplier, float dragThreshold)
    {
        mDurationMultiplier = durationMultiplier;
        mStiffnessModifier = stiffnessModifier;
        mDragThreshold = dragThreshold;
        mStiffnessMultiplier = stiffnessMultiplier;
    }

    private double distance(GameObject object, int x, int y)
    {
        // Measured between top-left corners, matching toX and toY, which are top-left coordinates.
        return Math.hypot(object.currentRect.left - x, object.currentRect.top - y);
    }

    private void follow(GameObject object, int fromX, int fromY, int start, int toX, int toY, int duration)
    {
        Destination d1 = Destination.obtain(fromX, fromY, object);
        Destination d2 = Destination.obtain(toX, toY, object);
        d1.setEndTime(start);
        d1.setInterpolator(1, Destination.LINEAR_INTERPOLATOR);
        // Two-step path: the object is first forced toward the previous object's spot, ending at
        // start, then the target is queued behind it. When start is below 16 or forcing d1 returns
        // false, d2 is forced alone and the midpoint is dropped.
        boolean forced = start >= 16 && object.forceDestination(d1);
        d2.setEndTime(duration);
        d2.setInterpolator(1, Destination.LINEAR_INTERPOLATOR);
        if (forced)
        {
            object.addDestination(d2);
        } else
        {
            object.forceDestination(d2);
        }
    }

    private void moveTo(GameObject object, int x, int y, int duration)
    {

        Destination d2 = Destination.obtain(x, y, object);
        d2.setEndTime(duration);
        d2.setInterpolator(1, Destination.LINEAR_INTERPOLATOR);
        object.forceDestination(d2);
    }

    @Override
    public void updateSelectedObjects(List<GameObject> objects, int startX, int startY, boolean shouldStack)
    {
        // Grows by mStiffnessModifier per object, e.g. modifier 2 gives 1, 3, 5 for the first
        // three objects before the multipliers apply.
        int localStiffness = 1;
        boolean useMoveTo = true;

        int localY = 0;
        int prevX = 0;
        int prevY = 0;
        for (GameObject obj : objects)
        {
            int toX, toY;
            if (shouldStack)
            {
                // Stack mode centres each object on the touch x with the first one's bottom at the
                // touch y; height 100 gives offsets 0, 40, 80.
                toX = startX - (obj.getWidth() / 2);
                toY = startY - obj.getHeight() + localY;
                localY += obj.getHeight() * .4;
            } else
            {
                // Column mode puts each top-left at the touch point with a 5% gap; height 100
                // gives offsets 0, 105, 210.
                toX = startX;
                toY = startY + localY;
                localY += obj.getHeight() * 1.05;
            }
            if (useMoveTo)
            {
                moveTo(obj, toX, toY, Math.max(1, localStiffness));
                // The threshold is a fraction of width, e.g. width 80 and threshold 0.5 stop the
                // loop within 40 px.
                if (distance(obj, toX, toY) < obj.getWidth() * mDragThreshold)
                {
                    return;
                }
                useMoveTo = false;
            } else
            {
                follow(obj, prevX, prevY,
                        (int) Math.max(1, localStiffness * mStiffnessMultiplier), toX, toY,
                        (int) Math.max(1, localStiffness * mStiffnessMultiplier * mDurationMultiplier));

            }
            localStiffness += mStiffnessModifier;
            prevX = obj.currentRect.left;
            // The next object's anchor is this object's left edge and 40% down from its top, in
            // both layouts.
            prevY = obj.currentRect.top + (int) (obj.getHeight() * .4);
        }
    }
}
