/*
 * Computes the start positions of a row of objects laid along one axis, spreading whatever length
 * the objects and fixed gaps leave over a common unit gap. Callers chain the setters, with
 * setNumberOfObjects first, then call get. Every setter raises the changed flag, so get rebuilds
 * the cached positions through calculateGrid. calculateGrid places the first object after the top
 * space and each later one after its predecessor's size plus the gap that follows it. Gap sizes
 * come from getObjectSpace, which combines per-gap modifiers with the unit size derived in
 * getRawUnitSize.
 */
package com.telvorix.solitairesdk;

import com.telvorix.solitairesdk.basegame.SolitaireLayout;

import java.util.Arrays;

@SuppressWarnings("WeakerAccess")
public class Grid {
    /**
     * How a per-gap modifier is read: FIXED takes its value as the gap length itself, MULTIPLIER
     * as a factor on the unit gap.
     */
    public enum MODIFIER {FIXED, MULTIPLIER}

    /**
     * Where the leftover length goes relative to the row: it decides how many extra unit gaps
     * getRawUnitSize reserves and whether getTopSpace adds one before the first object.
     */
    public enum GridSpaceModifier {EVEN, ALL_TOP, ALL_BOTTOM, ALL_OBJECTS}

    public enum Location {TOP, OBJECT, BOTTOM}

    public enum GridLayout {X, Y}

    /**
     * Marks object slots with no size of their own, so they fall back to defaultObjectSize;
     * objectSet is filled with it when first created.
     */
    private static final float NOT_SET = -Float.MAX_VALUE;

    private int numberOfObjects;
    private float totalSize;
    private float minSpace;
    private float defaultObjectSize;
    private float[] objectSet;
    /**
     * Raised by every setter and cleared by get after rebuilding grid; setNumberOfObjects refuses
     * to run while it is set.
     */
    private boolean changed;
    /**
     * Added to the first position only, so it shifts the whole row.
     */
    private float startPos;

    /**
     * One entry per gap, index k being the gap after object k; null entries use the unit gap.
     */
    private Modifiers[] spaceModifiers;
    /**
     * Cached result of calculateGrid, valid while changed is false.
     */
    private float[] grid;
    private GridSpaceModifier gridSpaceModifier = GridSpaceModifier.ALL_BOTTOM;
    private float leftOrTopPadding;
    private float rightOrBottomPadding;

    public Grid() {

    }

    /**
     * Sizes the grid from the layout along the chosen axis; setNumberOfObjects runs first because
     * each later setter raises changed, after which it would throw. Only the X axis gets padding,
     * half the control strip thickness on each side.
     */
    @Deprecated
    public Grid(int size, SolitaireLayout solitaireLayout, GridLayout x) {
        this();
        setNumberOfObjects(size);

        int screenSize;
        int cardSize;

        switch (x) {
            case X:
                screenSize = solitaireLayout.getScreenWidth();
                cardSize = solitaireLayout.getCardWidth();
                setLeftOrTopPadding(solitaireLayout.getControlStripThickness() / 2);
                setRightOrBottomPadding(solitaireLayout.getControlStripThickness() / 2);
                break;
            case Y:
                screenSize = solitaireLayout.getScreenHeight();
                cardSize = solitaireLayout.getCardHeight();
                break;
            default:
                throw new UnsupportedOperationException("Unkown Grid Layout");

        }
        setTotalSize(screenSize);
        setDefaultObjectSize(cardSize);
    }

    /**
     * Returns the raw float position of one object, rebuilding the cache first if needed; an index
     * outside 0 to numberOfObjects - 1 throws ArrayIndexOutOfBoundsException.
     */
    public float get(int location) {
        if (changed || grid == null) {
            grid = calculateGrid();
            changed = false;
        }
        return grid[location];

    }

    /**
     * Returns every position rounded to the nearest int in a new array, so callers can't alter the
     * cache; for example 83.33 becomes 83 and 266.67 becomes 267.
     */
    public int[] get() {
        if (changed || grid == null) {
            grid = calculateGrid();
            changed = false;
        }

        int[] roundGrid = new int[grid.length];
        for (int k = 0; k < roundGrid.length; k++) {
            roundGrid[k] = Math.round(grid[k]);
        }
        return roundGrid;
    }

    private float getLeftOrTopPadding() {
        return leftOrTopPadding;
    }

    private float getRightOrBottomPadding() {
        return rightOrBottomPadding;
    }

    /**
     * Example: total 1000, five objects of 100, no padding or modifiers and EVEN give a unit gap
     * of 500 / 6 = 83.33 and a top space of one unit, so positions are 83.33, 266.67, 450, 633.33
     * and 816.67, and the last object ends at 916.67 with one unit after it. Zero objects give an
     * empty array.
     */
    private float[] calculateGrid() {
        float[] grid = new float[getNumberOfObjects()];
        float position = 0;
        for (int k = 0; k < getNumberOfObjects(); k++) {
            if (k == 0) {
                position += getDefaultSpace(Location.TOP) + getStartPos();
            } else {
                // Gap k - 1 sits between object k - 1 and object k, so the last gap index read
                // here is numberOfObjects - 2.
                float numberCol1 = getObjectSize(k - 1) + getObjectSpace(k - 1);
                position += numberCol1;
            }
            grid[k] = position;
        }
        return grid;
    }

    private float getDefaultObjectSize() {
        return defaultObjectSize;
    }

    private float getDefaultSpace(Location location) {
        switch (location) {
            case TOP:
                return getTopSpace(getGridSpaceModifier());
            case OBJECT:
                // getUnitSize reruns the whole unit computation, including its loops over the
                // modifiers, on each call.
                return getUnitSize();
            default:
                return 0.0f;
        }
    }

    /**
     * Uses the per-object size when one was set, else the default; objectSet is sized to
     * numberOfObjects at its first use.
     */
    private float getObjectSize(int location) {
        float objectSize;
        if (objectSet == null) {
            objectSize = getDefaultObjectSize();
        } else {
            objectSize = objectSet[location];
            if (objectSize == NOT_SET) {
                objectSize = getDefaultObjectSize();
            }
        }
        return objectSize;
    }

    /**
     * Gap after object location: the unit gap when no modifier is set, the fixed value for FIXED,
     * or the unit gap times the value for MULTIPLIER.
     */
    private float getObjectSpace(int location) {
        if (spaceModifiers == null)
            return getDefaultSpace(Location.OBJECT);
        Modifiers modifiers = spaceModifiers[location];
        if (modifiers == null)
            return getDefaultSpace(Location.OBJECT);

        switch (modifiers.getModifier()) {
            case FIXED:
                return modifiers.getValue();
            case MULTIPLIER:
                return getDefaultSpace(Location.OBJECT) * modifiers.getValue();
            default:
                throw new UnsupportedOperationException("Missed something");

        }
    }

    private float getStartPos() {
        return startPos;
    }

    /**
     * Free length is the total size minus all object sizes, all FIXED values and both paddings. It
     * is divided by the numberOfObjects - 1 inner gaps, less those carrying modifiers, plus the
     * sum of MULTIPLIER values, plus the extra gaps chosen by gridSpaceModifier. A negative result
     * means the objects alone overflow the total size.
     */
    private float getRawUnitSize() {


        float totalSpaceAvailable = getTotalSize() - getTotalSizeOfObjects();
        float totalSetSpaceValues = getTotalValues(MODIFIER.FIXED) + getLeftOrTopPadding() + getRightOrBottomPadding();
        totalSpaceAvailable -= totalSetSpaceValues;
        int roomForAddedCardSpaces = 0;
        int numberOfSetSpaces = getSpaceCount(MODIFIER.FIXED);
        int numberOfScaledSpaces = getSpaceCount(MODIFIER.MULTIPLIER);
        float totalScaledSpaces = getTotalValues(MODIFIER.MULTIPLIER);

        // Each MULTIPLIER gap counts as its factor in units rather than as one; for example, five
        // objects with one factor-2 gap give 5 - 1 + 2 - 1 = 5 units.
        float denominator = getNumberOfObjects() - numberOfSetSpaces - numberOfScaledSpaces +
                totalScaledSpaces - 1;

        // EVEN reserves a unit before and after the row, ALL_TOP and ALL_BOTTOM one each, and
        // ALL_OBJECTS none, so all free length goes between objects.
        switch (gridSpaceModifier) {
            case ALL_BOTTOM:
                roomForAddedCardSpaces = 1;
                break;
            case EVEN:
                roomForAddedCardSpaces = 2;
                break;
            case ALL_OBJECTS:
                roomForAddedCardSpaces = 0;
                break;
            case ALL_TOP:
                roomForAddedCardSpaces = 1;
                break;
            default:
                throw new UnsupportedOperationException("Not implemented");
        }
        // With total 1000 and five objects of 100, ALL_BOTTOM yields 500 / 5 = 100 and ALL_OBJECTS
        // yields 500 / 4 = 125.
        return totalSpaceAvailable / (denominator + roomForAddedCardSpaces);
    }

    /**
     * Never below minSpace, so the row can run past totalSize when the objects don't fit with
     * minimum gaps.
     */
    private float getUnitSize() {
        return Math.max(getRawUnitSize(), minSpace);
    }

    /**
     * Space before the first object is the leading padding, plus one unit gap for EVEN and
     * ALL_TOP. When the raw gap was raised to minSpace, the row grows by (unit - raw) times the
     * inner gap count, and half that growth comes out of the leading space, floored at the
     * padding. For example, raw 10, minSpace 20 and five objects give spaceToTop 20 and a top
     * space of max(padding, padding - 10), which is the padding.
     */
    private float getTopSpace(GridSpaceModifier gridSpaceModifier) {
        float topSpace = getLeftOrTopPadding();
        switch (gridSpaceModifier) {
            case EVEN:
            case ALL_TOP: {
                float rawSpace = getRawUnitSize();
                if (rawSpace < minSpace) {
                    float spaceToTop = (getUnitSize() * (getNumberOfObjects() - 1)
                            - rawSpace * (getNumberOfObjects() - 1)) / 2;
                    topSpace = Math.max(getLeftOrTopPadding(), rawSpace - spaceToTop + getLeftOrTopPadding());
                } else {
                    topSpace += getUnitSize();
                }
                break;
            }
            default:
                break;
        }
        return topSpace;
    }

    private float getTotalSize() {
        return totalSize;
    }

    /**
     * Sums per-object sizes, substituting the default for unset slots; without objectSet every
     * object counts at the default size.
     */
    private float getTotalSizeOfObjects() {

        if (objectSet != null) {
            float totalSize = 0;
            for (int k = 0; k < objectSet.length; k++) {
                float objectSize = objectSet[k];
                if (objectSize == NOT_SET) {
                    objectSize = getDefaultObjectSize();
                }
                totalSize += objectSize;
            }
            return totalSize;
        } else {
            return numberOfObjects * defaultObjectSize;
        }
    }

    /**
     * Counts non-null modifiers of the given kind over the whole array, which has numberOfObjects
     * + 1 slots.
     */
    private int getSpaceCount(MODIFIER modifier) {
        if (spaceModifiers == null) {
            return 0;
        }

        int total = 0;

        for (Modifiers m : spaceModifiers) {
            if (m == null) {
                continue;
            }
            if (m.getModifier() == modifier) {
                total++;
            }
        }
        return total;
    }

    /**
     * Sums values of the given kind: for FIXED the length those gaps take, for MULTIPLIER the
     * number of units they stand for.
     */
    private float getTotalValues(MODIFIER modifier) {
        if (spaceModifiers == null) {
            return 0;
        }
        float total = 0;
        for (Modifiers m : spaceModifiers) {
            if (m == null) {
                continue;
            }
            if (m.getModifier() == modifier) {
                total += m.getValue();
            }
        }
        return total;
    }

    public GridSpaceModifier getGridSpaceModifier() {
        return gridSpaceModifier;
    }

    public int getNumberOfObjects() {
        return numberOfObjects;
    }

    public Grid setDefaultObjectSize(float objectSize) {
        this.defaultObjectSize = objectSize;
        changed = true;
        return this;
    }

    public Grid setGridSpaceModifier(GridSpaceModifier gridSpaceModifier) {
        this.gridSpaceModifier = gridSpaceModifier;
        changed = true;
        return this;
    }

    public Grid setLeftOrTopPadding(float leftOrTopPadding) {
        this.leftOrTopPadding = leftOrTopPadding;
        changed = true;
        return this;
    }

    public Grid setMinSpace(float minSpace) {
        this.minSpace = minSpace;
        changed = true;
        return this;
    }

    /**
     * Must be the first setter called: each setter raises changed, and this throws
     * UnsupportedOperationException once it is raised. The count also sizes objectSet and
     * spaceModifiers when they are first created.
     */
    public Grid setNumberOfObjects(int numberOfObjects) {
        if (changed)
            throw new UnsupportedOperationException("Number of objects must be load before anything else.");
        this.numberOfObjects = numberOfObjects;
        changed = true;
        return this;
    }

    /**
     * Creates objectSet on first use with numberOfObjects slots, all NOT_SET, so a positive count
     * must already be set; an element outside that range throws ArrayIndexOutOfBoundsException.
     */
    public Grid setObjectSize(int element, float objectSize) {
        if (objectSet == null) {
            if (numberOfObjects > 0) {
                objectSet = new float[numberOfObjects];
            } else {
                throw new UnsupportedOperationException("Must load number of objects before setting object sizes.");
            }
            Arrays.fill(objectSet, NOT_SET);
        }
        objectSet[element] = objectSize;
        changed = true;
        return this;
    }

    /**
     * Both ends are inclusive: start 0 and end 2 set three objects.
     */
    public Grid setObjectSizeRange(int start, int end, float objectSize) {
        for (int k = start; k <= end; k++) {
            setObjectSize(k, objectSize);
        }
        return this;
    }

    public Grid setRightOrBottomPadding(float rightOrBottomPadding) {
        this.rightOrBottomPadding = rightOrBottomPadding;
        changed = true;
        return this;
    }

    /**
     * Creates spaceModifiers on first use with numberOfObjects + 1 slots; a null modifier clears
     * the slot, so that gap goes back to the unit gap.
     */
    public Grid setSpaceModifier(int location, MODIFIER modifier, float value) {
        if (spaceModifiers == null) {
            spaceModifiers = new Modifiers[getNumberOfObjects() + 1];
        }
        if (modifier != null) {
            spaceModifiers[location] = new Modifiers(modifier, value);
        } else {
            spaceModifiers[location] = null;
        }
        changed = true;
        return this;
    }

    /**
     * Applies one modifier and value to the first location and to each of the others; a null
     * varargs array is skipped.
     */
    public Grid setSpaceModifier(MODIFIER modifier, float value, int location, int... otherLocations) {
        setSpaceModifier(location, modifier, value);
        if (otherLocations != null) {
            for (int k = 0; k < otherLocations.length; k++) {
                setSpaceModifier(otherLocations[k], modifier, value);
            }
        }
        return this;
    }

    public Grid setStartPos(float startPos) {
        this.startPos = startPos;
        changed = true;
        return this;
    }

    public Grid setTotalSize(float totalSize) {
        this.totalSize = totalSize;
        changed = true;
        return this;
    }

    /**
     * Immutable pair of a modifier kind and its value, stored per gap.
     */
    public static class Modifiers {
        private final MODIFIER modifier;
        private final float value;

        public Modifiers(MODIFIER modifier, float value) {
            this.modifier = modifier;
            this.value = value;
        }

        public MODIFIER getModifier() {
            return modifier;
        }

        public float getValue() {
            return value;
        }
    }
}
