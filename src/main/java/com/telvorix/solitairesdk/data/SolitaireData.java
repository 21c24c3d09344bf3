/*
 * Builds SQL SELECT statements as plain strings for a stats database and runs them against a
 * helper opened in the constructor. Each public query method assembles lists of columns, tables
 * and WhereCondition objects, sometimes embedding a subquery built the same way, and passes them
 * to generateSelectionQuery to get the final text. Most results go through the
 * DeleteStatsSubscriber field's query method, which is constructed with the open helper and the
 * RxJava IO scheduler; getDataTypesId instead returns a raw Cursor. The single shared instance
 * exists only after init(Context) has run.
 */
package com.telvorix.solitairesdk.data;

import database.DeleteStatsSubscriber;

import rx.schedulers.Schedulers;

import android.content.Context;
import android.database.Cursor;
import android.provider.BaseColumns;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import stats.StatsList;
import rx.Scheduler;

public class SolitaireData {
    /**
     * Index of StatsData.Value in the StatsList query results, which always select Value first.
     */
    public static final int VALUE_COLUMN = 0;
    /**
     * Index of Stats.Date, selected second by the three query methods that read dates; the
     * last-five query selects Value alone, so this index does not apply to its rows.
     */
    public static final int TIME_COLUMN = 1;
    private final SolitaireDatabaseOpenHelper solitaireDatabaseOpenHelper;
    private final DeleteStatsSubscriber db;
    /**
     * Stays null until init is called, so get() before init returns null. Calling init again
     * replaces the instance and builds a new helper.
     */
    private static SolitaireData instance = null;

    /**
     * Private constructor
     *
     * @param applicationContext the application context
     */
    private SolitaireData(Context applicationContext) {
        this.solitaireDatabaseOpenHelper = new SolitaireDatabaseOpenHelper(applicationContext, "SolitaireDatabase.db", null, 164);
        // Queries handed to the subscriber are given RxJava's IO scheduler.
        Scheduler executor = Schedulers.io();
        this.db = new DeleteStatsSubscriber(solitaireDatabaseOpenHelper, executor);
    }

    /**
     * Returns the instance created by SolitaireData.init(Context).
     *
     * @return the shared single instance of SolitaireData
     */
    public static SolitaireData get() {
        return instance;
    }

    /**
     * Sets up the data layer.
     *
     * @param applicationContext the application context
     */
    public static void init(Context applicationContext) {
        instance = new SolitaireData(applicationContext);
    }

    /**
     * Qualifies a column with its table, e.g. ("Stats", "Date") gives "Stats.Date". This is needed
     * because the main queries read two tables at once.
     */
    private String tableColumnCombinedBuilder(String tableName, String columnName) {
        return tableName + "." + columnName;
    }

    /**
     * The subquery text is pasted inside the parentheses as is, so it must be a complete SELECT
     * with one column.
     */
    private String inConditionBuilder(String columnName, String selectionQuery) {
        return columnName + " IN (" + selectionQuery + ")";
    }

    private String nullConditionBuilder(String columnName) {
        return columnName + " is null";
    }

    /**
     * The comparator is inserted verbatim, so it can be a literal such as "7" or another column
     * such as "Stats._id", which is how the join conditions are written.
     */
    private String equalConditionBuilder(String columnName, String comparator) {
        return columnName + " = " + comparator;
    }

    private String belowEqualConditionBuilder(String columnName, String comparator) {
        return columnName + " <= " + comparator;
    }

    private String aboveEqualConditionBuilder(String columnName, String comparator) {
        return columnName + " >= " + comparator;
    }

    /**
     * Concatenates clauses in SELECT, FROM, WHERE, GROUP BY, ORDER BY, LIMIT order, each followed
     * by a space. An empty column list gives "*". An empty group or order string skips that
     * clause, and a limit of zero or less skips LIMIT, which is why callers pass -1. Null strings
     * would throw on isEmpty, so callers pass "".
     */
    private String generateSelectionQuery(List<String> columnsToSelect, List<String> fromTables, List<WhereCondition> whereConditions, String groupColumn, String orderByColumn, boolean ascending, int limitCount) {
        StringBuilder query = new StringBuilder("SELECT ");
        int pos;

        if (!columnsToSelect.isEmpty()) {
            // Commas go between items only. For ["A","B"] the output is "A, B " with no comma
            // after the last one.
            for (pos = 0; pos < columnsToSelect.size(); pos++) {
                query.append(columnsToSelect.get(pos));
                if (pos < columnsToSelect.size() - 1)
                    query.append(",");
                query.append(" ");
            }
        } else {
            query.append("* ");
        }

        query.append("FROM ");
        // Several tables produce an implicit cross join, e.g. "FROM StatsData, Stats ". The
        // callers add a WHERE condition that equates the key columns to link the rows.
        for (pos = 0; pos < fromTables.size(); pos++) {
            query.append(fromTables.get(pos));
            if (pos < fromTables.size() - 1)
                query.append(",");
            query.append(" ");
        }


        if (!whereConditions.isEmpty()) {
            query.append("WHERE ");
            // The first condition's combination type is never read, since nothing precedes it;
            // only its NOT flag matters.
            if (whereConditions.get(0).isNot()) {
                query.append("NOT ");
            }
            query.append(whereConditions.get(0).getCondition());
            query.append(" ");
            // Conditions are joined without parentheses, so in a mixed list SQL's rule that AND
            // binds tighter than OR decides the grouping. Every caller here uses AND only.
            for (pos = 1; pos < whereConditions.size(); pos++) {
                switch (whereConditions.get(pos).getCombinationType()) {
                    case OR:
                        query.append("OR ");
                        break;
                    case AND:
                        query.append("AND ");
                        break;
                }
                if (whereConditions.get(pos).isNot()) {
                    query.append("NOT ");
                }
                query.append(whereConditions.get(pos).getCondition());
                query.append(" ");
            }
        }

        if (!groupColumn.isEmpty()) {
            query.append("GROUP BY ").append(groupColumn).append(" ");
        }


        if (!orderByColumn.isEmpty()) {
            query.append("ORDER BY ").append(orderByColumn).append(" ");

            // The ascending flag is ignored when no ORDER BY column is given.
            if (ascending) query.append("ASC ");
            else query.append("DESC ");
        }
        if (limitCount > 0) {
            query.append("LIMIT ").append(limitCount);
        }

        return query.toString();
    }

    /**
     * Produces "SELECT DataTypeId FROM StatsData WHERE _id = 7 " for valueId 7. The id is written
     * into the SQL text, so the argument array is empty. The returned cursor is still open, and
     * the caller must close it.
     */
    public Cursor getDataTypesId(int valueId) {
        ArrayList<String> selectTable = new ArrayList<>();
        selectTable.add("StatsData");
        ArrayList<String> columns = new ArrayList<>();
        columns.add("DataTypeId");
        ArrayList<WhereCondition> whereConditions = new ArrayList<>();
        whereConditions.add(new WhereCondition(WhereCondition.CombinationType.AND, false,
                equalConditionBuilder(BaseColumns._ID, Integer.toString(valueId))));

        String query = generateSelectionQuery(columns, selectTable, whereConditions,
                "", "", true, -1);

        final String[] args = {};
        long startTime = System.nanoTime();
        Cursor cursor = db.openHelper.getReadableDatabase().rawQuery(query, args);
        TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startTime);
        return cursor;
    }

    /**
     * Returns each StatsData value with its Stats date for one game, limited to data types whose
     * Projection equals the given number, oldest date first.
     */
    public StatsList getOrderedListOfScoresAndTimeForGameTypeAndProjection(int gameId, int projection) {

        ArrayList<String> selectTable = new ArrayList<>();
        selectTable.add("StatsData");
        selectTable.add("Stats");
        ArrayList<String> columns = new ArrayList<>();
        columns.add(tableColumnCombinedBuilder("StatsData", "Value"));
        columns.add(tableColumnCombinedBuilder("Stats", "Date"));
        ArrayList<WhereCondition> whereConditions = new ArrayList<>();

        ArrayList<String> selectSubTable = new ArrayList<>();
        selectSubTable.add("DataTypes");
        ArrayList<String> subColumns = new ArrayList<>();
        subColumns.add(BaseColumns._ID);
        ArrayList<WhereCondition> whereSubConditions = new ArrayList<>();
        whereSubConditions.add(new WhereCondition(WhereCondition.CombinationType.AND, false,
                equalConditionBuilder("Projection", Integer.toString(projection))));

        // The subquery is "SELECT _id FROM DataTypes WHERE Projection = 3 " for projection 3, and
        // it becomes the right side of the IN condition.
        String subQuery = generateSelectionQuery(subColumns, selectSubTable, whereSubConditions,
                "", "", true, -1);

        whereConditions.add(new WhereCondition(WhereCondition.CombinationType.AND, false,
                inConditionBuilder(tableColumnCombinedBuilder("StatsData", "DataTypeId"), subQuery)));
        whereConditions.add(new WhereCondition(WhereCondition.CombinationType.AND, false,
                equalConditionBuilder(tableColumnCombinedBuilder("Stats", "GameId"), Integer.toString(gameId))));
        // Links each StatsData row to its Stats row. Without this condition the two tables would
        // pair every row with every other.
        whereConditions.add(new WhereCondition(WhereCondition.CombinationType.AND, false,
                equalConditionBuilder(tableColumnCombinedBuilder("StatsData", "StatsId"),
                        tableColumnCombinedBuilder("Stats", BaseColumns._ID))));

        // The ORDER BY is Stats.Date ascending, and there is no grouping or limit.
        String query = generateSelectionQuery(columns, selectTable, whereConditions,
                "", tableColumnCombinedBuilder("Stats", "Date"), true, -1);

        return db.query(selectTable, query);
    }

    /**
     * Selects values of the same data type as the StatsData row with _id valueId, because the
     * subquery reads that row's DataTypeId rather than using valueId as a type. If that row is
     * absent, the IN list is empty and the result has no rows.
     */
    public StatsList getOrderedListOfScoresAndTimeForGameTypeAndStatsDataId(int gameId, int valueId) {

        ArrayList<String> selectTable = new ArrayList<>();
        selectTable.add("StatsData");
        selectTable.add("Stats");
        ArrayList<String> columns = new ArrayList<>();
        columns.add(tableColumnCombinedBuilder("StatsData", "Value"));
        columns.add(tableColumnCombinedBuilder("Stats", "Date"));
        ArrayList<WhereCondition> whereConditions = new ArrayList<>();

        ArrayList<String> selectSubTable = new ArrayList<>();
        selectSubTable.add("StatsData");
        ArrayList<String> subColumns = new ArrayList<>();
        subColumns.add("DataTypeId");
        ArrayList<WhereCondition> whereSubConditions = new ArrayList<>();
        whereSubConditions.add(new WhereCondition(WhereCondition.CombinationType.AND, false,
                equalConditionBuilder(BaseColumns._ID, Integer.toString(valueId))));

        String subQuery = generateSelectionQuery(subColumns, selectSubTable, whereSubConditions,
                "", "", true, -1);

        whereConditions.add(new WhereCondition(WhereCondition.CombinationType.AND, false,
                inConditionBuilder(tableColumnCombinedBuilder("StatsData", "DataTypeId"), subQuery)));
        whereConditions.add(new WhereCondition(WhereCondition.CombinationType.AND, false,
                equalConditionBuilder(tableColumnCombinedBuilder("Stats", "GameId"), Integer.toString(gameId))));
        whereConditions.add(new WhereCondition(WhereCondition.CombinationType.AND, false,
                equalConditionBuilder(tableColumnCombinedBuilder("StatsData", "StatsId"),
                        tableColumnCombinedBuilder("Stats", BaseColumns._ID))));
        // This is the only negated condition. Its NOT flag renders "AND NOT Stats.Date is null ",
        // which drops rows with no date.
        whereConditions.add(new WhereCondition(WhereCondition.CombinationType.AND, true,
                nullConditionBuilder(tableColumnCombinedBuilder("Stats", "Date"))));

        // Groups and orders by Stats.Date, giving one row per distinct date in ascending order.
        // Where several rows share a date, Value is not aggregated, so the database takes it from
        // one row of that group.
        String query = generateSelectionQuery(columns, selectTable, whereConditions,
                tableColumnCombinedBuilder("Stats", "Date"), tableColumnCombinedBuilder("Stats", "Date"), true, -1);

        return db.query(selectTable, query);
    }

    /**
     * Restricts the rows to the SCORE data type and to dates in an inclusive range. The bounds are
     * written in the same units as the stored Date values, with startDate <= endDate, or else no
     * row passes both tests.
     */
    public StatsList getOrderedListOfScoresAndTimeForGameTypeAndTime(int gameId, long startDate, long endDate) {

        ArrayList<String> selectTable = new ArrayList<>();
        selectTable.add("StatsData");
        selectTable.add("Stats");
        ArrayList<String> columns = new ArrayList<>();
        columns.add(tableColumnCombinedBuilder("StatsData", "Value"));
        columns.add(tableColumnCombinedBuilder("Stats", "Date"));
        ArrayList<WhereCondition> whereConditions = new ArrayList<>();

        whereConditions.add(new WhereCondition(WhereCondition.CombinationType.AND, false,
                equalConditionBuilder(tableColumnCombinedBuilder("StatsData", "DataTypeId"), Integer.toString(DatabaseUtils.StatDataType.SCORE.getId()))));
        whereConditions.add(new WhereCondition(WhereCondition.CombinationType.AND, false,
                equalConditionBuilder(tableColumnCombinedBuilder("Stats", "GameId"), Integer.toString(gameId))));
        whereConditions.add(new WhereCondition(WhereCondition.CombinationType.AND, false,
                equalConditionBuilder(tableColumnCombinedBuilder("StatsData", "StatsId"),
                        tableColumnCombinedBuilder("Stats", BaseColumns._ID))));
        // Both bounds use >= and <=, so rows exactly at startDate or endDate are kept.
        whereConditions.add(new WhereCondition(WhereCondition.CombinationType.AND, false,
                aboveEqualConditionBuilder(tableColumnCombinedBuilder("Stats", "Date"), Long.toString(startDate))));
        whereConditions.add(new WhereCondition(WhereCondition.CombinationType.AND, false,
                belowEqualConditionBuilder(tableColumnCombinedBuilder("Stats", "Date"), Long.toString(endDate))));

        // Unlike the other queries, this one is ordered by StatsData.StatsId ascending rather than
        // by date.
        String query = generateSelectionQuery(columns, selectTable, whereConditions,
                "", tableColumnCombinedBuilder("StatsData", "StatsId"), true, -1);

        return db.query(selectTable, query);
    }

    /**
     * Selects only the Value column, so each result row has Value alone. Type matching works as in
     * the StatsDataId query.
     */
    public StatsList getOrderedListOfLastFiveValuesForGameTypeAndStatsDataId(int gameId, int valueId) {
        ArrayList<String> selectTable = new ArrayList<>();
        selectTable.add("StatsData");
        selectTable.add("Stats");
        ArrayList<String> columns = new ArrayList<>();
        columns.add(tableColumnCombinedBuilder("StatsData", "Value"));
        ArrayList<WhereCondition> whereConditions = new ArrayList<>();

        ArrayList<String> selectSubTable = new ArrayList<>();
        selectSubTable.add("StatsData");
        ArrayList<String> subColumns = new ArrayList<>();
        subColumns.add("DataTypeId");
        ArrayList<WhereCondition> whereSubConditions = new ArrayList<>();
        whereSubConditions.add(new WhereCondition(WhereCondition.CombinationType.AND, false,
                equalConditionBuilder(BaseColumns._ID, Integer.toString(valueId))));

        String subQuery = generateSelectionQuery(subColumns, selectSubTable, whereSubConditions,
                "", "", true, -1);

        whereConditions.add(new WhereCondition(WhereCondition.CombinationType.AND, false,
                inConditionBuilder(tableColumnCombinedBuilder("StatsData", "DataTypeId"), subQuery)));
        whereConditions.add(new WhereCondition(WhereCondition.CombinationType.AND, false,
                equalConditionBuilder(tableColumnCombinedBuilder("Stats", "GameId"), Integer.toString(gameId))));
        whereConditions.add(new WhereCondition(WhereCondition.CombinationType.AND, false,
                equalConditionBuilder(tableColumnCombinedBuilder("StatsData", "StatsId"),
                        tableColumnCombinedBuilder("Stats", BaseColumns._ID))));

        // Date descending with LIMIT 5 keeps the five newest rows, newest first. Fewer rows come
        // back when fewer exist.
        String query = generateSelectionQuery(columns, selectTable, whereConditions,
                "", tableColumnCombinedBuilder("Stats", "Date"), false, 5);

        return db.query(selectTable, query);
    }

    /**
     * Returns the same helper object that the subscriber field was built with, not a separate
     * database connection.
     */
    @Deprecated
    public SolitaireDatabaseOpenHelper getWritableDb() {
        return solitaireDatabaseOpenHelper;
    }
}
