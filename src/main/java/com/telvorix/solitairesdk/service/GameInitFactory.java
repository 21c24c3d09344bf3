package com.telvorix.solitairesdk.service;

import io.reactivex.Observable;

/**
 * Creates an Observable from a game id and the newGame flag.
 */
public interface GameInitFactory {
    Observable createGameInit(int gameId, boolean newGame);
}
