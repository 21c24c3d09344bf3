/*
 * Controller that ignores every mutating call. Size queries return zero, update returns a shared
 * empty Rect, and both list getters return one shared empty list. getObject always throws and
 * getLayoutMap returns null, so code that resolves card objects or layout positions cannot run
 * against it.
 */
package com.telvorix.solitairesdk;

import android.graphics.Rect;

import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.service.SolitaireService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NullController implements Controller {

    /**
     * The same Rect is returned by every update call, so a caller that changes its fields changes
     * what later calls return.
     */
    public static final Rect EMPTY_RECT = new Rect();
    /**
     * A single ArrayList is returned by both list getters, so adding to it makes later results
     * non-empty.
     */
    public static final List<GameObject> emptyObjectList = new ArrayList<>();

    @Override
    public GameObject getObject(Object obj) {
        // Throws for any argument, so every lookup of a card's object through this controller
        // fails.
        throw new UnsupportedOperationException("Not implemented!");
    }

    @Override
    public int getWidth() {
        return 0;
    }

    @Override
    public int getHeight() {
        return 0;
    }

    @Override
    public void onMove(Move move, SolitaireGame solitaireGame) {
    }

    @Override
    public void onGameControl(SolitaireGame solitaireGame, SolitaireService.SolitaireControl control) {
    }

    @Override
    public void addObject(GameObject object) {
    }

    @Override
    public void addObjectAfter(GameObject objectToAdd, GameObject insertAfterObject) {
    }

    @Override
    public void removeObject(GameObject object) {
    }

    @Override
    public Rect update(long time) {
        return EMPTY_RECT;
    }

    @Override
    public void selectObjects(GameObject obj, boolean singleSelect, boolean addToSelection) {
    }

    @Override
    public void updateSelectedObjects(int dx, int dy, boolean unlockAllSelectables) {
    }

    @Override
    public void moveObjectToTop(GameObject obj) {
    }

    @Override
    public void postInvalidate(int left, int top, int right, int bottom) {
    }

    @Override
    public boolean isObjectsSelected() {
        return false;
    }

    @Override
    public List<GameObject> getGameObjects() {
        return emptyObjectList;
    }

    @Override
    public void getGameObjects(List<GameObject> objList, int matchingTypes, int id) {
    }

    @Override
    public void getGameObjects(List<GameObject> saveList, List<GameObject> objects) {
    }

    @Override
    public List<GameObject> getSelectedObjects() {
        return emptyObjectList;
    }

    @Override
    public void playSound(int resourceId) {
    }

    @Override
    public void highlightObjects(GameObject pile, boolean isHighlighted) {

    }

    @Override
    public HashMap<Integer, MapPoint> getLayoutMap() {
        // Returns null rather than an empty map, so callers that call get on the result throw
        // NullPointerException.
        return null;
    }
}
