package com.telvorix.solitairesdk.service;

import U3.m;

/**
 * Creates an m from a game id and the newGame flag.
 */
public interface GameInitFactory {
    m createGameInit(int gameId, boolean newGame);
}
