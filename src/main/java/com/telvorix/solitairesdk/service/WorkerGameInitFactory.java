package com.telvorix.solitairesdk.service;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposables;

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
    public Observable createGameInit(int gameId, boolean isChallenge) {
        return new Observable() {
            @Override
            public void subscribeActual(Observer observer) {
                // Runs on whatever thread subscribes. Exactly one GameInit is emitted, then
                // completion.
                observer.onSubscribe(Disposables.empty());
                long seed = WinningGames.getWinningSeed(gameId, isChallenge);
                observer.onNext(new GameInit(gameId, seed));
                observer.onComplete();
            }
        };
    }
}
