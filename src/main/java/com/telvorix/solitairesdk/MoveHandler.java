package com.telvorix.solitairesdk;

import com.telvorix.solitaire.Move;

/**
 * Any implementation of this interface should return
 * true only if the game is in a state that requires the
 * move to be processed. Otherwise return false
 */
public interface MoveHandler {
    boolean handleMove(Move move);
}
