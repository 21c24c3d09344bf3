/*
 * Turns an X index into a short date. The index counts periods from the stored start timestamp, so
 * for the week period the value 2 gives the date two weeks after the start. The game period has no
 * dates and throws.
 */
package com.telvorix.solitairesdk.activities.fragments;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import com.telvorix.solitairesdk.activities.ChartActivity;

import java.text.DateFormat;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 *  Used to format dates on the X-Axis of the chart.
 */
public class ChartXAxisValueFormatterDate implements IAxisValueFormatter {

    private ChartActivity.TimePeriod timePeriod = ChartActivity.TimePeriod.game;
    private long timeStamp;

    public ChartXAxisValueFormatterDate(ChartActivity.TimePeriod period, long timeStamp) {
        this.timePeriod = period;
        this.timeStamp = timeStamp;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // A fresh calendar on each call leaves the start timestamp unchanged between labels.
        // Fractional values are truncated, so 2.7 is labelled as period 2.
        GregorianCalendar greg = new GregorianCalendar();
        greg.setTimeInMillis(timeStamp);
        switch (timePeriod) {
            case day:
                greg.add(GregorianCalendar.DAY_OF_MONTH, (int) value);
                break;
            case week:
                greg.add(GregorianCalendar.WEEK_OF_YEAR, (int) value);
                break;
            case month:
                greg.add(GregorianCalendar.MONTH, (int) value);
                break;
            default:
                throw new UnsupportedOperationException("Doesn't support load ChartActivity.TimePeriod");
        }
        // Uses the short date style in the default locale and time zone.
        DateFormat format = DateFormat.getDateInstance(DateFormat.SHORT);
        return String.valueOf(format.format(new Date(greg.getTimeInMillis())));
    }
}
