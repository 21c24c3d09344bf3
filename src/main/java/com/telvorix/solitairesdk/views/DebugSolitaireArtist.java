/*
 * Wraps another Artist: it draws the normal game first, then debug labels over every PileObject,
 * then the grid, so the overlays sit on top. mIssueReport is passed to each pile as
 * includeBrandMissingInfo.
 */
package com.telvorix.solitairesdk.views;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.telvorix.solitairesdk.Controller;
import com.telvorix.solitairesdk.GameObject;
import com.telvorix.solitairesdk.PileObject;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

import java.util.List;

public class DebugSolitaireArtist implements Artist<SolitaireGame> {


    private final Artist mSolitaireArtist;
    private final DebugArtist mDebugArtist;
    private final boolean mIssueReport;

    public DebugSolitaireArtist(Artist artist, boolean issueReport) {
        mIssueReport = issueReport;
        mDebugArtist = new DebugArtist();
        mSolitaireArtist = artist;
    }

    @Override
    public void draw(Canvas canvas, SolitaireGame game, Controller controller, Rect clipBounds) {
        mSolitaireArtist.draw(canvas, game, controller, clipBounds);
        List<GameObject> list = controller.getGameObjects();
        // The controller's object list stays locked for the whole label pass, so other code that
        // synchronizes on it waits until the labels are drawn.
        synchronized (list) {
            final int size = list.size();
            for (int i = 0; i < size; ++i) {
                final GameObject gameObject = list.get(i);
                if (gameObject instanceof PileObject) {
                    mDebugArtist.drawDebugPileList(game, gameObject, canvas, mIssueReport);
                }
            }
        }
        mDebugArtist.drawGrid(game, canvas);
    }
}
