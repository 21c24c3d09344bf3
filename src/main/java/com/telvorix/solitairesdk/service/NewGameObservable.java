/*
 * Each subscription runs the service's GameInitFactory on an io thread with the challenge flag
 * read at that moment, then switches to the Android main thread. On the main thread the service
 * builds and installs the game before the GameInit reaches the subscriber. This class handles both
 * terminal signals itself, so the upstream completion never reaches the subscriber.
 */
package com.telvorix.solitairesdk.service;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.Observer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import com.telvorix.challenges.DailyChallengesManager;

import io.reactivex.schedulers.Schedulers;

/**
 * Creating this only stores arguments. Each subscription builds a GameInit off the caller's
 * thread, then creates the game and emits the GameInit as a single item followed by completion.
 */
class NewGameObservable extends Observable {

    final SolitaireService service;
    final int gameId;
    public NewGameObservable(SolitaireService service, int gameId) {
        super();
        this.service = service;
        this.gameId = gameId;
    }

    @Override
    public void subscribeActual(Observer observer) {
        final Observable gameInitFactory = service.mGameInitFactory.createGameInit(gameId, DailyChallengesManager.getInstance(service).isChallenge())
                .subscribeOn(Schedulers.io());
        // A missing main-thread scheduler makes the subscribe call throw on the caller's thread
        // instead of wiring the chain.
        final Scheduler observeScheduler = AndroidSchedulers.mainThread();
        if (observeScheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        gameInitFactory
                .observeOn(observeScheduler)
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The upstream disposable goes straight to the subscriber, so disposing it
                        // cancels the io work and the main-thread delivery.
                        observer.onSubscribe(d);
                    }

                    @Override
                    public void onNext(Object gameInit) {
                        // The game is created first, so the subscriber sees the GameInit only
                        // after the service has switched games, and it gets completion right after
                        // this first item.
                        service.createNewGame((GameInit) gameInit);
                        observer.onNext(gameInit);
                        observer.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        observer.onError(e);
                    }

                    // Completion is already sent from onNext, so this upstream completion is
                    // dropped to avoid a second terminal event.
                    @Override
                    public void onComplete() {
                    }
                });
    }
}
