package com.lansano.otpublishers.headless.Internal.Helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;

import com.lansano.otpublishers.headless.Internal.Log.OTLogger;
import com.telvorix.solitairesdk.Grid;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;

import java.util.List;
import java.util.Map;

/**
 * Short-named layout, deal, view, preference and log steps called by the games, views, firework
 * shows and consent code. Where OTHelper names the same step, the member here hands over to it.
 */
public final class c_2 {

    private c_2() {
    }

    /** Text line height times factor, plus value. */
    public static float a(SolitaireLayout layout, float factor, float value) {
        return layout.getTextHeight() * factor + value;
    }

    /** value less the card width divided by divisor: e.g. the left edge of a centred card. */
    public static int c(SolitaireLayout layout, int divisor, int value) {
        return value - layout.getCardWidth() / divisor;
    }

    public static View f(ViewGroup parent, int layoutId, ViewGroup root, boolean attachToRoot) {
        return OTHelper.inflate(parent, layoutId, root, attachToRoot);
    }

    public static <T> T g(List<? super T> schedules, T schedule) {
        return OTHelper.addAndCreateNext(schedules, schedule);
    }

    public static Grid h(int numberOfObjects) {
        return OTHelper.createGrid(numberOfObjects);
    }

    public static Grid i(Grid grid, float objectSize, float leftOrTopPadding, float rightOrBottomPadding) {
        return OTHelper.setObjectSizeAndPadding(grid, objectSize, leftOrTopPadding, rightOrBottomPadding);
    }

    public static Grid j(Grid grid, int element, float objectSize, float leftOrTopPadding, float rightOrBottomPadding) {
        return OTHelper.withSpaceAndPadding(grid, element, objectSize, leftOrTopPadding, rightOrBottomPadding);
    }

    public static Integer k(MapPoint mapPoint, int maxHeight, Map<Integer, MapPoint> map, Integer id, int nextId) {
        return OTHelper.putMapPoint(mapPoint, maxHeight, map, id, nextId);
    }

    public static Integer l(Map<Integer, MapPoint> map, Integer key, MapPoint mapPoint, int index, int offset) {
        return OTHelper.putAndOffset(map, key, mapPoint, index, offset);
    }

    /** Locks card and returns the card at index in pile. */
    public static Card m(Card card, Pile pile, int index) {
        card.lockCard();
        return pile.getCardPile().get(index);
    }

    /** Logs message and value, and returns a builder that starts with prefix. */
    public static StringBuilder p(int priority, String message, String value, String tag, String prefix) {
        OTLogger.log(tag, priority, message + value);
        return new StringBuilder(prefix);
    }

    public static void q(int priority, String message, String tag, Throwable error) {
        OTHelper.log(priority, message, tag, error);
    }

    public static boolean w(boolean defaultValue, SharedPreferences preferences, String key) {
        return OTHelper.getBooleanPreference(defaultValue, preferences, key);
    }

    /** Appends profileName to builder and opens the preferences of that name with mode. */
    public static SharedPreferences v(StringBuilder builder, String profileName, Context context, int mode,
                                      SharedPreferences preferences) {
        builder.append(profileName);
        return context.getSharedPreferences(builder.toString(), mode);
    }

    /** Locks the card at cardIndex of the pile at pileIndex. */
    public static void r(List<Pile> piles, int pileIndex, int cardIndex) {
        piles.get(pileIndex).get(cardIndex).lockCard();
    }

    public static int[] z(Grid grid, float objectSize, float leftOrTopPadding, float rightOrBottomPadding,
                          Grid.GridSpaceModifier gridSpaceModifier) {
        return OTHelper.getPositions(grid, objectSize, leftOrTopPadding, rightOrBottomPadding, gridSpaceModifier);
    }

    public static int[] A(Grid grid, int location, Grid.MODIFIER modifier, float value,
                          Grid.GridSpaceModifier gridSpaceModifier) {
        return OTHelper.getWithSpaceModifier(grid, location, modifier, value, gridSpaceModifier);
    }

    public static Grid C(Grid grid, float totalSize, float leftOrTopPadding, float rightOrBottomPadding) {
        return OTHelper.setTotalSizeAndPadding(grid, totalSize, leftOrTopPadding, rightOrBottomPadding);
    }

    /** Stores the point under id with its face-down fan step, and returns nextId. */
    public static Integer D(MapPoint mapPoint, int yDownSpace, Map<Integer, MapPoint> map, Integer id, int nextId) {
        map.put(id, mapPoint.setyDownSpace(yDownSpace));
        return nextId;
    }
}
