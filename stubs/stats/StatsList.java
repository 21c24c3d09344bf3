// Stand-in for SqlBrite's QueryObservable (SqlBrite for RxJava 1 is not served): an Observable of
// queries, written from SolitaireData's callers (ChartActivity subscribes and runs the query).
package stats;

import android.database.Cursor;

import rx.Observable;

public final class StatsList extends Observable<StatsList.Query> {

    /** One run of a query; each call of run() gives a new Cursor that the caller closes. */
    public abstract static class Query {
        public abstract Cursor run();
    }

    public StatsList(OnSubscribe<Query> onSubscribe) {
        super(onSubscribe);
    }
}
