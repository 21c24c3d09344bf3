package com.telvorix.solitairesdk.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Non-interactive view that draws a preview of a game.
 */
public class SolitairePreviewView extends SolitaireView {

    public SolitairePreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isPreviewGame() {
        return true;
    }
}
