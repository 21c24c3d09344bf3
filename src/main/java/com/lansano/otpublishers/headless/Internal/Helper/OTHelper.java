package com.lansano.otpublishers.headless.Internal.Helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lansano.otpublishers.headless.Internal.Log.OTLogger;
import com.telvorix.solitairesdk.Grid;
import com.telvorix.solitairesdk.basegame.MapPoint;

import java.util.List;
import java.util.Map;

/**
 * Grid, pile-position and firework-schedule building steps shared by the game layouts and the
 * firework shows, and the view, preference and log steps of the consent screens. Several names
 * stand for the same step; each is kept because callers use it.
 */
public final class OTHelper {

    private OTHelper() {
    }

    /** A new grid of the given number of objects. */
    public static Grid createGrid(int numberOfObjects) {
        return new Grid().setNumberOfObjects(numberOfObjects);
    }

    public static Grid newGrid(int numberOfObjects) {
        return createGrid(numberOfObjects);
    }

    public static Grid getInstance(int numberOfObjects) {
        return createGrid(numberOfObjects);
    }

    /** Sets the default object size and the padding before the first and after the last object. */
    public static Grid setObjectSizeAndPadding(Grid grid, float objectSize, float leftOrTopPadding,
                                               float rightOrBottomPadding) {
        return grid.setDefaultObjectSize(objectSize)
                .setLeftOrTopPadding(leftOrTopPadding)
                .setRightOrBottomPadding(rightOrBottomPadding);
    }

    public static Grid setCardSize(Grid grid, float cardSize, float leftOrTopPadding, float rightOrBottomPadding) {
        return setObjectSizeAndPadding(grid, cardSize, leftOrTopPadding, rightOrBottomPadding);
    }

    public static Grid setCardSizeAndMargins(Grid grid, float cardSize, float leftOrTopPadding, float rightOrBottomPadding) {
        return setObjectSizeAndPadding(grid, cardSize, leftOrTopPadding, rightOrBottomPadding);
    }

    public static Grid setCellSizeAndBorders(Grid grid, float cellSize, float leftOrTopPadding, float rightOrBottomPadding) {
        return setObjectSizeAndPadding(grid, cellSize, leftOrTopPadding, rightOrBottomPadding);
    }

    public static Grid setSizeAndPadding(Grid grid, float objectSize, float leftOrTopPadding, float rightOrBottomPadding) {
        return setObjectSizeAndPadding(grid, objectSize, leftOrTopPadding, rightOrBottomPadding);
    }

    public static Grid withObjectSizeAndPadding(Grid grid, float objectSize, float leftOrTopPadding, float rightOrBottomPadding) {
        return setObjectSizeAndPadding(grid, objectSize, leftOrTopPadding, rightOrBottomPadding);
    }

    /** Sets the total size and the padding before the first and after the last object. */
    public static Grid setTotalSizeAndPadding(Grid grid, float totalSize, float leftOrTopPadding,
                                              float rightOrBottomPadding) {
        return grid.setTotalSize(totalSize)
                .setLeftOrTopPadding(leftOrTopPadding)
                .setRightOrBottomPadding(rightOrBottomPadding);
    }

    /** Sets the size of one object and both paddings. */
    public static Grid withSpaceAndPadding(Grid grid, int element, float objectSize, float leftOrTopPadding,
                                           float rightOrBottomPadding) {
        return grid.setObjectSize(element, objectSize)
                .setLeftOrTopPadding(leftOrTopPadding)
                .setRightOrBottomPadding(rightOrBottomPadding);
    }

    /** Sets object size, paddings and space modifier, and returns the positions. */
    public static int[] getPositions(Grid grid, float objectSize, float leftOrTopPadding,
                                     float rightOrBottomPadding, Grid.GridSpaceModifier gridSpaceModifier) {
        return setObjectSizeAndPadding(grid, objectSize, leftOrTopPadding, rightOrBottomPadding)
                .setGridSpaceModifier(gridSpaceModifier)
                .get();
    }

    public static int[] getWithSizeAndPadding(Grid grid, float objectSize, float leftOrTopPadding,
                                              float rightOrBottomPadding, Grid.GridSpaceModifier gridSpaceModifier) {
        return getPositions(grid, objectSize, leftOrTopPadding, rightOrBottomPadding, gridSpaceModifier);
    }

    /** Sets the gap after one object and the space modifier, and returns the positions. */
    public static int[] getWithSpaceModifier(Grid grid, int location, Grid.MODIFIER modifier, float value,
                                             Grid.GridSpaceModifier gridSpaceModifier) {
        return grid.setSpaceModifier(location, modifier, value)
                .setGridSpaceModifier(gridSpaceModifier)
                .get();
    }

    /**
     * Stores the point under id, its fan limited to maxHeight, and returns nextId.
     */
    public static Integer putMapPoint(MapPoint mapPoint, int maxHeight, Map<Integer, MapPoint> map,
                                      Integer id, int nextId) {
        map.put(id, mapPoint.setMaxHeight(maxHeight));
        return nextId;
    }

    /** Stores the point under key and returns index + offset. */
    public static Integer putAndOffset(Map<Integer, MapPoint> map, Integer key, MapPoint mapPoint,
                                       int index, int offset) {
        map.put(key, mapPoint);
        return index + offset;
    }

    /**
     * Adds the finished firework schedule to the show and returns a fresh one of the same class,
     * made with its no-argument constructor, to fill next.
     */
    public static <T> T addAndCreateNext(List<? super T> schedules, T schedule) {
        schedules.add(schedule);
        try {
            @SuppressWarnings("unchecked")
            T next = (T) schedule.getClass().getDeclaredConstructor().newInstance();
            return next;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Inflates a layout with the parent's context. */
    public static View inflate(ViewGroup parent, int layoutId, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, root, attachToRoot);
    }

    /** The inflater, cloned into the context wrapped with the theme. */
    public static LayoutInflater getThemedInflater(Context context, int themeResId, LayoutInflater inflater) {
        return inflater.cloneInContext(new ContextThemeWrapper(context, themeResId));
    }

    /** The boolean stored under key, or defaultValue when there is none. */
    public static boolean getBooleanPreference(boolean defaultValue, SharedPreferences preferences, String key) {
        return preferences.getBoolean(key, defaultValue);
    }

    public static boolean getBooleanOrDefault(boolean defaultValue, SharedPreferences preferences, String key) {
        return getBooleanPreference(defaultValue, preferences, key);
    }

    public static boolean readBooleanPreference(boolean defaultValue, SharedPreferences preferences, String key) {
        return getBooleanPreference(defaultValue, preferences, key);
    }

    /** Logs message followed by the error's message at the given priority. */
    public static void log(int priority, String message, String tag, Throwable error) {
        OTLogger.log(tag, priority, message + error.getMessage());
    }

    public static void logError(int priority, String message, String tag, Throwable error) {
        log(priority, message, tag, error);
    }

    public static void logException(int priority, String message, String tag, Throwable error) {
        log(priority, message, tag, error);
    }
}
