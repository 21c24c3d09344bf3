/*
 * Extends GameView with what positioners and animations need from the owner of the game objects.
 * That covers a per-frame update that returns a Rect, and adding, removing, reordering and looking
 * up objects. It also covers selection and highlighting, the layout map, callbacks for game
 * controls and moves, and sound playback.
 */
package com.telvorix.solitairesdk;

import android.graphics.Rect;

import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.service.SolitaireService;

import java.util.HashMap;
import java.util.List;

public interface Controller extends GameView {
    Rect update(long currentAnimationTime);

    void addObject(GameObject currentObject);

    void removeObject(GameObject currentObject);

    void getGameObjects(List<GameObject> cardObjects, int startOffset, int stopOffset);

    void getGameObjects(List<GameObject> cards, List<GameObject> vals);

    /**
     * DealtPilePositioner passes both Card and Pile models here, getting back the card's
     * CardObject or the pile's object with its currentRect.
     */
    GameObject getObject(Object object);

    void addObjectAfter(GameObject object, GameObject nextPileObject);

    List<GameObject> getSelectedObjects();

    void moveObjectToTop(GameObject selectedObject);

    void highlightObjects(GameObject gameObject, boolean isError);

    List<GameObject> getGameObjects();

    boolean isObjectsSelected();

    void selectObjects(GameObject touchedObject, boolean b, boolean select);

    HashMap<Integer, MapPoint> getLayoutMap();

    void onGameControl(SolitaireGame game, SolitaireService.SolitaireControl control);

    void onMove(Move move, SolitaireGame game);

    void playSound(int sound);

    void updateSelectedObjects(int x, int y, boolean isTouching);
}
