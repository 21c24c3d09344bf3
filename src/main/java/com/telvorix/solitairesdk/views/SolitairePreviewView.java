package com.telvorix.solitairesdk.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewConfiguration;

import com.telvorix.solitairesdk.SolitaireGameEngine;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

/**
 * Non-interactive view that draws a preview of a game.
 */
public class SolitairePreviewView extends SolitaireView {

    private SolitaireGameEngine previewEngine;

    public SolitairePreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isPreviewGame() {
        return true;
    }

    /**
     * Shows the given game: it gets an engine of its own, as the service gives the game it runs.
     */
    public void onLoad(SolitaireGame solitaireGame) {
        if (solitaireGame == null) {
            return;
        }
        if (previewEngine != null) {
            previewEngine.onDestroy();
        }
        previewEngine = new SolitaireGameEngine(solitaireGame,
                new SolitaireTouchRouter(ViewConfiguration.get(getContext()).getScaledTouchSlop()));
        previewEngine.startThread();
        onEngineLoaded(previewEngine);
    }
}
