package com.telvorix.solitairesdk.activities.fragments;

import android.database.Cursor;

import com.github.mikephil.charting.data.Entry;
import com.telvorix.solitairesdk.activities.ChartActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * Contains a series of {@link Entry} that make up the data that will be put
 * into a {@link com.github.mikephil.charting.data.LineDataSet} for display
 * on a {@link com.github.mikephil.charting.charts.LineChart}
 */
public class ChartValueEntrySet {

    /**
     * Used by {@link #typeOfValue} to determine what to do with repeated steps
     */
    public enum StoredValueType {
        high, average, low
    }

    /**
     * This set contains the raw values to be presented
     * without any kind of manipulation applied.
     */
    private final List<Entry> values = new ArrayList<>();

    /**
     * This set contains the running average for each of the values
     * in {@link #values}.
     */
    private final List<Entry> runningAverage = new ArrayList<>();

    private float runningTotal = 0;
    private long runningTotalCounter = 0;

    private float highestValue = Float.MIN_VALUE;
    private float lowestValue = Float.MAX_VALUE;

    /**
     * -1 means there is no period start: game mode, or no period data loaded yet.
     */
    private long firstValueTimestamp = -1;

    private final StoredValueType typeOfValue;

    public ChartValueEntrySet(StoredValueType typeOfValue) {
        this.typeOfValue = typeOfValue;
    }

    private void add(long x_value, float y_value) {
        addWithoutUpdatingRunningTotal(x_value, y_value);
        runningTotal += y_value;
        // The running average counts only values added here. For inputs 4 then 6 the averages are
        // 4 then 5.
        runningAverage.add(new Entry(x_value, runningTotal / (runningTotalCounter + 1)));
        runningTotalCounter++;
    }

    /**
     * Used for zero-filled gap periods, which appear in values and in the high/low bounds but not
     * in the running average.
     */
    private void addWithoutUpdatingRunningTotal(long x_value, float y_value) {
        values.add(new Entry(x_value, y_value));
        if (y_value > highestValue) highestValue = y_value;
        if (y_value < lowestValue) lowestValue = y_value;
    }

    /**
     * Column 0 is the value and column 1 the timestamp. Rows must be in ascending timestamp order
     * for the period bucketing to hold.
     */
    private void getChartDataOverPeriod(Cursor cursor, ChartActivity.TimePeriod time) {
        final int VALUE = 0, TIME_STAMP = 1;
        boolean gotData = cursor.moveToFirst();
        // Only reachable with a non-empty cursor, because addDataFromCursor checks moveToFirst
        // first.
        if (!gotData) throw new UnsupportedOperationException("No data found!");

        long timeStamp = cursor.getLong(TIME_STAMP);
        GregorianCalendar cal = new GregorianCalendar();
        cal.setTimeInMillis(timeStamp);
        int timeScale;
        //set the calendar to the beginning of the time frame
        //with all small values (e.g. hour, minute, second, milli) zeroed

        cal.set(GregorianCalendar.HOUR_OF_DAY, 0);
        cal.set(GregorianCalendar.MINUTE, 0);
        cal.set(GregorianCalendar.SECOND, 0);
        cal.set(GregorianCalendar.MILLISECOND, 0);

        switch (time) {
            case day:
                timeScale = Calendar.DAY_OF_YEAR;
                break;
            case week:
                // Day 1 is Calendar.SUNDAY, so weeks start on Sunday here.
                cal.set(GregorianCalendar.DAY_OF_WEEK, 1);
                timeScale = Calendar.WEEK_OF_YEAR;
                break;
            case month:
                cal.set(GregorianCalendar.DAY_OF_MONTH, 1);
                timeScale = Calendar.MONTH;
                break;
            default:
                throw new UnsupportedOperationException("Was fed TimePeriod.game");
        }

        //also store this value inside the ChartValueEntrySet
        firstValueTimestamp = cal.getTimeInMillis();

        // Period index; 0 is the period containing the first row.
        long X = 0;
        //increase the time to be the end time and complete the sum
        cal.add(timeScale, 1);

        float value = 0;
        // For high and low, the period starts from its first row's value; average starts from 0.
        if (typeOfValue != StoredValueType.average) value = cursor.getFloat(VALUE);
        long partialValueCount = 0;
        do {
            long ts = cursor.getLong(TIME_STAMP);
            // A timestamp exactly on the boundary still counts in the earlier period.
            if (ts > cal.getTimeInMillis()) {
                //If true we have rolled over to the next time period.
                //Average the sum and start a new count.
                if (typeOfValue == StoredValueType.average) {
                    // partialValueCount is at least 1 here, because every period that is closed
                    // received at least one row.
                    value = value / partialValueCount;
                }
                add(X, value);
                X++;
                cal.add(timeScale, 1);
                value = 0;
                if (typeOfValue != StoredValueType.average) value = cursor.getFloat(VALUE);
                partialValueCount = 0;
                //Check if we missed a time period
                while (ts > cal.getTimeInMillis()) {
                    //add zeros in periods missed
                    addWithoutUpdatingRunningTotal(X, 0);
                    X++;
                    cal.add(timeScale, 1);
                }

            }

            switch (typeOfValue) {
                case high:
                    if (cursor.getFloat(VALUE) > value) {
                        value = cursor.getFloat(VALUE);
                    }
                    break;
                case low:
                    if (cursor.getFloat(VALUE) < value) {
                        value = cursor.getFloat(VALUE);
                    }
                    break;
                case average:
                    value += cursor.getFloat(VALUE);
                    partialValueCount++;
                    break;
            }

        } while (cursor.moveToNext());

        if (typeOfValue == StoredValueType.average) {
            value = value / partialValueCount;
        }

        // The last period has no following row to close it, so it is flushed here.
        add(X, value);
    }

    public void addDataFromCursor(Cursor cursor, ChartActivity.TimePeriod time) {
        final int VALUE = 0;
        if (cursor.moveToFirst()) {
            if (time != ChartActivity.TimePeriod.game) {
                getChartDataOverPeriod(cursor, time);
                return;
            }
            //games are numbered one after another, so no timestamp is kept
            firstValueTimestamp = -1;
            long X = 1;
            while (!cursor.isAfterLast()) {
                add(X, cursor.getFloat(VALUE));
                cursor.moveToNext();
                X++;
            }
        }
    }

    public long getFirstValueTimestamp() {
        return firstValueTimestamp;
    }

    public float getHighestValue() {
        return highestValue;
    }

    public float getLowestValue() {
        return lowestValue;
    }

    public List<Entry> getRunningAverage() {
        return runningAverage;
    }

    public List<Entry> getValues() {
        return values;
    }
}
