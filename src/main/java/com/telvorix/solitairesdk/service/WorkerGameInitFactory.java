package com.telvorix.solitairesdk.service;

import U3.m;
import U3.s_2;

import com.telvorix.solitairesdk.data.WinningGames;

/**
 * Computes the seed lazily: nothing happens until subscription. Each subscriber triggers its own
 * lookup.
 */
final class WorkerGameInitFactory implements GameInitFactory{

    public WorkerGameInitFactory() {}

    /**
     * Get the game init
     *
     * @param gameId      id of the game
     * @param isChallenge is this part of a challenge
     * @return emits a GameInit
     */
    @Override
    public m createGameInit(int gameId, boolean isChallenge) {
        return new m() {
            @Override
            public void subscribeActual(s_2 observer) {
                // Runs on whatever thread subscribes. Exactly one GameInit is emitted, then
                // completion.
                long seed = WinningGames.getWinningSeed(gameId, isChallenge);
                observer.onNext(new GameInit(gameId, seed));
                observer.onComplete();
            }
        };
    }
}
