// Stand-in for SqlBrite's BriteDatabase (SqlBrite for RxJava 1 is not served): wraps an
// SQLiteOpenHelper and hands out queries as StatsList observables delivered on the given scheduler.
// Written from SolitaireData (constructor, openHelper, query) and ChartActivity (runs the query).
package database;

import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.List;

import rx.Scheduler;
import stats.StatsList;

public final class DeleteStatsSubscriber {
    public final SQLiteOpenHelper openHelper;
    /** Set while a transaction is open on this thread; a query may not run inside one. */
    public final ThreadLocal<Object> transactions = new ThreadLocal<>();
    private final Scheduler scheduler;

    public DeleteStatsSubscriber(SQLiteOpenHelper openHelper, Scheduler scheduler) {
        this.openHelper = openHelper;
        this.scheduler = scheduler;
    }

    /** Emits one query over the given tables; the subscriber runs it on the scheduler. */
    public StatsList query(final List<String> tables, final String sql, final String... args) {
        final DatabaseQuery query = new DatabaseQuery(this, tables, sql, args);
        return new StatsList(subscriber -> rx.Observable.<StatsList.Query>just(query)
                .observeOn(scheduler).unsafeSubscribe(subscriber));
    }

    public static final class DatabaseQuery extends StatsList.Query {
        public final DeleteStatsSubscriber db;
        public final List<String> tables;
        public final String sql;
        public final String[] args;

        DatabaseQuery(DeleteStatsSubscriber db, List<String> tables, String sql, String[] args) {
            this.db = db;
            this.tables = tables;
            this.sql = sql;
            this.args = args;
        }

        @Override
        public Cursor run() {
            if (db.transactions.get() != null) {
                throw new IllegalStateException("Cannot execute observable query in a transaction.");
            }
            return db.openHelper.getReadableDatabase().rawQuery(sql, args);
        }
    }
}
