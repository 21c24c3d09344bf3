/*
 * Callback notified of a win, with a WinType, message data and the game.
 */
package com.telvorix.solitairesdk.basegame;

public interface WinListener {
    void onWin(WinType type, MessageData messageData, SolitaireGame game);

    enum WinType {ANIMATION, DIALOG, LEVEL_DIALOG, LEVEL_WILD_DIALOG}
}
