/*
 * Binds each row of a stats cursor to an inflated stats layout. Column 1 of the row selects a
 * projection, which decides the three labels and how the max, average and min slots are filled and
 * formatted. Clicking a row opens ChartActivity with that row's data type id and name. The cursor
 * columns are read by position: 0 name, 1 projection, 2 max, 3 average (a win ratio for sums), 4
 * min, 5 played, 6 won and 7 data type id. The query feeding this adapter must keep that order.
 */
package com.telvorix.solitairesdk.data;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

import app.dispatch4.StringUtils;
import com.telvorix.solitairesdk.R;
import com.telvorix.solitairesdk.activities.ChartActivity;
import com.telvorix.solitairesdk.activities.GameSettings;

import java.text.NumberFormat;

/**
 * Stats cursor adapter
 * Uses a cursor to pull the stats and display them
 */

public class StatsCursorAdapter extends CursorAdapter {

    /**
     * Label strings are resolved once here so that bindView, which runs for every visible row,
     * reuses them instead of looking them up per bind.
     */
    private final String strMax;
    private final String strAvg;
    private final String strMin;
    private final String strLongest;
    private final String strFastest;
    private final String strPlayed;
    private final String strWon;
    private final String strPercent;
    private final String strMost;
    private final String strFewest;
    private final String strHigh;
    private final String strLow;
    private final String strMaxAvg;

    public StatsCursorAdapter(Context context, Cursor cursor, int flags) {
        super(context, cursor, flags);
        strMax = context.getString(R.string.max);
        strAvg = context.getString(R.string.avg);
        strMin = context.getString(R.string.min);
        strLongest = context.getString(R.string.longest);
        strFastest = context.getString(R.string.fastest);
        strPlayed = context.getString(R.string.played);
        strWon = context.getString(R.string.won);
        strPercent = context.getString(R.string.percent);
        strMost = context.getString(R.string.most);
        strFewest = context.getString(R.string.fewest);
        strHigh = context.getString(R.string.high);
        strLow = context.getString(R.string.low);
        strMaxAvg = context.getString(R.string.max_avg);
    }

    /**
     * Handle starting a ChartActivity
     * @param context The context which to launch from
     * @param statsDataTypeId The id of the stats
     * @param statsName The String name of the stats
     */
    public static void startChartActivity(Context context, int statsDataTypeId, String statsName, View v) {
        // Public entry point for callers outside the adapter; it forwards unchanged to the private
        // method that builds the intent.
        openChartActivity(context, statsDataTypeId, statsName, v);
    }

    /**
     * Format a duration as h:mm:ss, or m:ss when under an hour
     * @param millis The duration in milliseconds
     * @return The formatted duration
     */
    private CharSequence formatTime(int millis) {
        // Integer division splits the milliseconds, e.g. 3,725,000 gives 3725 s so seconds 5, 62
        // min so minutes 2, and hours 1, formatted "1:02:05". Hours are not wrapped, so 25 hours
        // shows "25:00:00".
        final int seconds = ((millis / 1000) % 60);
        final int minutes = ((millis / 60000) % 60);
        final int hours = (millis / 3600000);
        if (hours > 0) {
            return String.format("%d:%02d:%02d", hours, minutes, seconds);
        } else {
            // Under an hour the hour field is dropped, e.g. 125,000 ms gives "2:05".
            return String.format("%d:%02d", minutes, seconds);
        }
    }

    /**
     * Actually open the activity
     * @param context The context to use to open the activity
     * @param statsDataTypeId The id of the stats
     * @param statsName The String name of the stats
     */
    private static void openChartActivity(Context context, int statsDataTypeId, String statsName, View v) {
        // The extras carry the data type id and the display name under these fixed keys, so the
        // receiving activity must read the same key strings.
        Intent intent = new Intent(context, ChartActivity.class);
        intent.putExtra("com.telvorix.solitairesdk.chartStatsDataIdMessage", statsDataTypeId);
        intent.putExtra("com.telvorix.solitairesdk.statsTypeMessage", statsName);
        context.startActivity(intent);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // The layout depends on a game setting checked on each inflation. Both layouts must
        // contain btnStats and every label and value id used in bindView, because those lookups
        // are not null-checked.
        int view = GameSettings.useOriginalExperience(context) ? R.layout.row_stats : R.layout.card_stats_textured;
        return LayoutInflater.from(context).inflate(view, parent, false);
    }

    @Override
    public void bindView(View view, final Context context, Cursor cursor) {
        // Set the title of this stats group
        TextView titleView = (TextView) view
                .findViewById(R.id.btnStats);

        // Columns are read by fixed position. Max is read as an int and average as a float, so
        // fractional maxima are truncated.
        titleView.setText(cursor.getString(0));
        final int projection = cursor.getInt(1);
        final float avg = cursor.getFloat(3);
        final int max = cursor.getInt(2);
        // New formatters are made on each bind in the default locale. The plain formatter allows
        // two fraction digits, e.g. an average of 12.3456 shows as "12.35".
        NumberFormat moneyFormat = NumberFormat.getCurrencyInstance();
        NumberFormat numberFormat = NumberFormat.getInstance();
        numberFormat.setMaximumFractionDigits(2);
        switch (projection) {
            case SolitaireDatabaseOpenHelper.PROJECTION_MIN_MAX_AVG: {
                ((TextView) view.findViewById(R.id.maxLabel)).setText(strMax);
                ((TextView) view.findViewById(R.id.avgLabel)).setText(strAvg);
                ((TextView) view.findViewById(R.id.minLabel)).setText(strMin);
                ((TextView) view.findViewById(R.id.maxValue)).setText(numberFormat.format(max));
                ((TextView) view.findViewById(R.id.avgValue)).setText(numberFormat.format(avg));
                ((TextView) view.findViewById(R.id.minValue)).setText(numberFormat.format(cursor.getInt(4)));
            }
            break;
            // Time values are taken as milliseconds. The average is rounded to a whole millisecond
            // before it is formatted.
            case SolitaireDatabaseOpenHelper.PROJECTION_TIME: {
                ((TextView) view.findViewById(R.id.maxLabel)).setText(strLongest);
                ((TextView) view.findViewById(R.id.avgLabel)).setText(strAvg);
                ((TextView) view.findViewById(R.id.minLabel)).setText(strFastest);
                ((TextView) view.findViewById(R.id.maxValue)).setText(formatTime(max));
                ((TextView) view.findViewById(R.id.avgValue)).setText(formatTime(Math.round(avg)));
                ((TextView) view.findViewById(R.id.minValue)).setText(formatTime(cursor.getInt(4)));
            }
            break;
            // The sum projection uses different columns: played from 5, won from 6, and column 3
            // as a win fraction scaled to a percentage, e.g. 0.4567 shows as "45.67%".
            case SolitaireDatabaseOpenHelper.PROJECTION_SUM: {
                final int played = cursor.getInt(5);
                final int won = cursor.getInt(6);
                final float percentWon = cursor.getFloat(3) * 100;
                ((TextView) view.findViewById(R.id.maxLabel)).setText(strPlayed);
                ((TextView) view.findViewById(R.id.avgLabel)).setText(strWon);
                ((TextView) view.findViewById(R.id.minLabel)).setText(strPercent);
                ((TextView) view.findViewById(R.id.maxValue)).setText(numberFormat.format(played));
                ((TextView) view.findViewById(R.id.avgValue)).setText(numberFormat.format(won));
                ((TextView) view.findViewById(R.id.minValue)).setText(numberFormat.format(percentWon) + "%");
            }
            break;
            case SolitaireDatabaseOpenHelper.PROJECTION_MOST: {
                ((TextView) view.findViewById(R.id.maxLabel)).setText(strMost);
                ((TextView) view.findViewById(R.id.avgLabel)).setText(strAvg);
                ((TextView) view.findViewById(R.id.minLabel)).setText(strFewest);
                ((TextView) view.findViewById(R.id.maxValue)).setText(numberFormat.format(max));
                ((TextView) view.findViewById(R.id.avgValue)).setText(numberFormat.format(avg));
                ((TextView) view.findViewById(R.id.minValue)).setText(numberFormat.format(cursor.getInt(4)));
            }
            break;
            case SolitaireDatabaseOpenHelper.PROJECTION_HIGH: {
                ((TextView) view.findViewById(R.id.maxLabel)).setText(strHigh);
                ((TextView) view.findViewById(R.id.avgLabel)).setText(strAvg);
                ((TextView) view.findViewById(R.id.minLabel)).setText(strLow);
                ((TextView) view.findViewById(R.id.maxValue)).setText(numberFormat.format(max));
                ((TextView) view.findViewById(R.id.avgValue)).setText(numberFormat.format(avg));
                ((TextView) view.findViewById(R.id.minValue)).setText(numberFormat.format(cursor.getInt(4)));
            }
            break;
            // The average is rounded to a whole number before currency formatting, so 12.6 shows
            // as 13 with the locale's symbol and fraction digits.
            case SolitaireDatabaseOpenHelper.PROJECTION_MIN_MAX_AVG_MONEY: {
                ((TextView) view.findViewById(R.id.maxLabel)).setText(strMax);
                ((TextView) view.findViewById(R.id.avgLabel)).setText(strAvg);
                ((TextView) view.findViewById(R.id.minLabel)).setText(strMin);
                ((TextView) view.findViewById(R.id.maxValue)).setText(moneyFormat.format(max));
                ((TextView) view.findViewById(R.id.avgValue)).setText(moneyFormat.format(Math.round(avg)));
                ((TextView) view.findViewById(R.id.minValue)).setText(moneyFormat.format(cursor.getInt(4)));
            }
            break;
            case SolitaireDatabaseOpenHelper.PROJECTION_PERCENT_OF_MAX: {
                ((TextView) view.findViewById(R.id.maxLabel)).setText(strMax);
                ((TextView) view.findViewById(R.id.avgLabel)).setText(strAvg);
                ((TextView) view.findViewById(R.id.minLabel)).setText(strMaxAvg);
                // Precision drops to one digit for this case only. The formatter is rebuilt on
                // each bind, so the change never carries over to other rows.
                numberFormat.setMaximumFractionDigits(1);
                ((TextView) view.findViewById(R.id.avgValue)).setText(numberFormat.format(avg));
                ((TextView) view.findViewById(R.id.maxValue)).setText(numberFormat.format(max));
                // The average as a share of the best value, e.g. average 45 and max 60 give "75%".
                // A max of zero or less yields 0, so there is no division by zero.
                final float percentOfMax = max > 0 ? (avg / max) * 100 : 0;
                ((TextView) view.findViewById(R.id.minValue)).setText(numberFormat.format(percentOfMax) + "%");
            }
            break;
            case SolitaireDatabaseOpenHelper.PROJECTION_PERCENT_OF_MAX_MONEY: {
                ((TextView) view.findViewById(R.id.maxLabel)).setText(strMax);
                ((TextView) view.findViewById(R.id.avgLabel)).setText(strAvg);
                ((TextView) view.findViewById(R.id.minLabel)).setText(strMaxAvg);
                ((TextView) view.findViewById(R.id.avgValue)).setText(moneyFormat.format(avg));
                ((TextView) view.findViewById(R.id.maxValue)).setText(moneyFormat.format(max));
                // Unlike the plain case, this tests for a nonzero max and rounds to a whole
                // percent, e.g. average 33.3 and max 50 give 66.6, shown as "67%".
                final int percentOfMax = max != 0 ? Math.round((avg / max)  * 100) : 0;
                ((TextView) view.findViewById(R.id.minValue)).setText(Integer.toString(percentOfMax) + "%");
            }
            break;
            // PROJECTION_HIDDEN and any unknown value land here and throw, so rows with those
            // projections must be filtered out of the cursor before binding.
            default:
                throw new UnsupportedOperationException(StringUtils.concatInt(projection, "Projection Not Implemented! "));
        }
        // These values are copied into finals now because the cursor moves on as other rows bind,
        // and the click listener must keep this row's id and name.
        final int statsDataTypeId = cursor.getInt(7);
        final String statsType = cursor.getString(0);
        // A new listener is set on every bind because recycled views would otherwise keep the
        // listener of the row they showed before.
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openChartActivity(context, statsDataTypeId, statsType, v);
            }
        });
    }
}
