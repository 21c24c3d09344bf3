package com.telvorix.solitairesdk.service;

import U3.m;
import U3.s_2;

import V3.b;

import com.telvorix.challenges.DailyChallengesManager;

import p4.e;

/**
 * Creating this only stores arguments. Each subscription builds a GameInit off the caller's
 * thread, then creates the game and emits a single null item followed by completion.
 */
class NewGameObservable extends m {

    final SolitaireService service;
    final int gameId;
    public NewGameObservable(SolitaireService service, int gameId) {
        super();
        this.service = service;
        this.gameId = gameId;
    }

    @Override
    public void subscribeActual(s_2 observer) {
        final m gameInitFactory = service.mGameInitFactory.createGameInit(gameId, DailyChallengesManager.getInstance(service).isChallenge())
                .subscribeOn(e.b);
        final V3.e observeScheduler = b.a;
        // Fails before any work is started if no observe scheduler is available.
        if (observeScheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        gameInitFactory
                .observeOn(observeScheduler)
                .subscribe(gameInit -> {
                    // Runs on the observeOn scheduler, after the seed lookup on the subscribeOn
                    // scheduler has finished.
                    service.createNewGame((GameInit) gameInit);
                    observer.onNext(null);
                    observer.onComplete();
                });
    }
}
