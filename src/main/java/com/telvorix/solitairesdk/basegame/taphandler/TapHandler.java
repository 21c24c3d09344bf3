/*
 * Contract for turning a tap on a pile and card into game changes, and for clearing selections.
 */
package com.telvorix.solitairesdk.basegame.taphandler;

import com.telvorix.solitairesdk.basegame.SolitaireGame;

public interface TapHandler<T> {
    void pileTapped(T game, int pileId, int cardId);
    void clearSelected(SolitaireGame game);
}
