/*
 * A functional callback that receives a loaded SolitaireGame. The loader invokes it on the thread
 * doing the load.
 */
package com.telvorix.solitairesdk.service;

import com.telvorix.solitairesdk.basegame.SolitaireGame;

@FunctionalInterface
public interface SolitaireLoadedListener {
    void onLoad(SolitaireGame solitaireGame);
}
