/*
 * Process-wide holder that pairs a loader with a CloudDatabase. getCloudData returns a cold
 * Observable that calls the loader on each subscription and then emits this CloudData. getDatabase
 * chains onto it to emit the CloudDatabase once loading has finished, then completes. init must
 * run before getInstance, which otherwise returns null.
 */
package com.telvorix.solitairesdk.activities;

import io.reactivex.ObservableSource;
import io.reactivex.Observable;

import java.util.concurrent.Callable;

public class CloudData {

    private static CloudData cloudDataInstance;
    private final Observable mCloudDataObservable;
    private final CloudDatabase mCloudDatabase;

    public CloudData(final CloudDataLoader cloudDataLoader, CloudDatabase cloudDatabase) {
        mCloudDatabase = cloudDatabase;
        // fromCallable defers the work, so load runs on the subscribing thread once per
        // subscription. Any exception from load reaches subscribers as onError.
        mCloudDataObservable = Observable.fromCallable(
                new Callable<CloudData>() {

                    @Override
                    public CloudData call() throws Exception {
                        cloudDataLoader.load();
                        return CloudData.this;
                    }
                }
        );
    }

    private ObservableSource getCloudDataProvider() {
        // On subscribe it synchronously emits the database once and then completes.
        return s -> {
            s.onNext(mCloudDatabase);
            s.onComplete();
        };
    }

    public static ObservableSource getProvider(CloudData data) {
        return data.getCloudDataProvider();
    }

    public static void init(CloudDataLoader cloudDataLoader, CloudDatabase database) {
        cloudDataInstance = new CloudData(cloudDataLoader, database);
    }

    public static CloudData getInstance() {
        return CloudData.cloudDataInstance;
    }

    public Observable getCloudData() {
        return mCloudDataObservable;
    }

    public Observable getDatabase() throws Exception {
        return getCloudData().flatMap(data -> getProvider((CloudData) data));
    }


    public interface CloudDataLoader {
        void load();
    }
}
