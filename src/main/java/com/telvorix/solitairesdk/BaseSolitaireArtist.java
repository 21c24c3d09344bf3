/*
 * Paints one frame: a background bitmap stretched over the whole canvas, then the game objects in
 * an order that depends on the game state. In normal play, objects at rest are drawn first, then
 * their overlays, then every moving object last so that animations sit above resting cards. In the
 * expanded view, unselected objects are drawn first, then locked selected cards, then a
 * translucent black wash, and unlocked selected cards last so they stand out above the dim.
 */
package com.telvorix.solitairesdk;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.telvorix.solitaire.Constants;
import com.telvorix.solitaire.SolitaireBitmapManager;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.views.Artist;

import java.util.ArrayList;
import java.util.List;

public class BaseSolitaireArtist implements Artist<SolitaireGame> {

    private final Paint mDirtyRectPaint;
    /**
     * This list is reused every frame to hold the moving objects deferred to the last pass, so no
     * list is allocated per draw; it is cleared at the start of each pass.
     */
    private final List<GameObject> undrawnObjects;
    private final Rect mBackgroundRect;

    public BaseSolitaireArtist() {
        mDirtyRectPaint = new Paint();
        undrawnObjects = new ArrayList<GameObject>();
        mBackgroundRect = new Rect();
        mDirtyRectPaint.setColor(0xFFFF0000);
        mDirtyRectPaint.setAlpha(100);
    }

    @Override
    public void draw(Canvas canvas, SolitaireGame game, Controller view, Rect dirty) {
        // fill in the background before we draw the cards
        Rect backgroundDestRect = mBackgroundRect;
        int canvasWidth = canvas.getWidth();
        int canvasHeight = canvas.getHeight();
        backgroundDestRect.set(0, 0, canvasWidth, canvasHeight);
        // A null source rect draws the whole bitmap, scaled into the canvas-sized rect.
        canvas.drawBitmap(SolitaireBitmapManager.getSolitaireBitmapManager()
                .getBackgroundBitmap(canvas.getWidth(), canvas
                        .getHeight()), null, mBackgroundRect, null
        );
        int shuffleButtonHeight = Constants.SHUFFLE_BUTTON_HEIGHT;

        if (game.getGameState() != SolitaireGame.GameState.VIEW_EXPANDED) {

            List<GameObject> objects = view.getGameObjects();
            // The list is iterated under its own monitor, so any code that changes it must lock
            // the same object to avoid a change in the middle of a frame.
            synchronized (objects) {
                int size = objects.size();
                undrawnObjects.clear();
                for (int i = 0; i < size; i++) {
                    GameObject cg = objects.get(i);
                    if (!cg.inMotion()) {
                        cg.draw(canvas);
                    } else {
                        // this ensures that animations are always on top
                        // of cards
                        undrawnObjects.add(cg);
                    }
                }

                // draw overlays over the game objects
                for (int i = 0; i < size; i++) {
                    GameObject cg = objects.get(i);
                    if (!cg.inMotion()) {
                        cg.drawOverlay(canvas);
                    }
                }
                size = undrawnObjects.size();
                for (int i = 0; i < size; i++) {
                    undrawnObjects.get(i).draw(canvas);
                }
            }

        } else {
            final List<GameObject> selected = view.getSelectedObjects();
            List<GameObject> objects = view.getGameObjects();
            synchronized (objects) {
                for (GameObject go : objects) {
                    // contains is a linear search, so this loop costs the number of objects times
                    // the number of selected objects.
                    if (!selected.contains(go)) {
                        go.draw(canvas);
                    }
                }
                for (GameObject go : selected) {
                    if (go instanceof CardObject
                            && ((CardObject) go).getBaseObject().isLocked()) {
                        go.draw(canvas);
                    }
                }
                // Black at alpha 100 of 255 dims everything drawn so far; only the unlocked
                // selected cards drawn after it stay at full brightness.
                canvas.drawColor(Color.argb(100, 0, 0, 0));
                for (GameObject go : selected) {
                    if (go instanceof CardObject
                            && ((CardObject) go).getBaseObject().isUnLocked()) {
                        go.draw(canvas);
                    }
                }
            }
        }
    }
}
