/*
 * Unit tests that call the chart axis formatters directly with a null axis argument. Time labels
 * are checked against millisecond values. Date labels are checked against dates built with a
 * calendar and the default short date format.
 */
package com.telvorix.solitairesdk.activities.fragments;

import static org.junit.Assert.assertEquals;

import com.telvorix.solitairesdk.activities.ChartActivity;

import java.text.DateFormat;
import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.Test;

/** The stats chart's axis labels: times as h:mm:ss or m:ss, dates counted in periods from the first value. */
public class ChartAxisLabelsTest {

    @Test
    public void timesShowHoursOnlyFromOneHourAndPadMinutesAndSeconds() {
        ChartYAxisValueFormatterTime time = new ChartYAxisValueFormatterTime();
        // 3,723,000 ms is 3723 s, which is 1 h 2 min 3 s.
        assertEquals("1:02:03", time.getFormattedValue(3_723_000f, null));
        // 125,999 ms gives 125 s with the fraction dropped, so 2:05; the 999 ms never round up.
        assertEquals("2:05", time.getFormattedValue(125_999f, null));
        // Anything under one second shows as 0:00.
        assertEquals("0:00", time.getFormattedValue(999f, null));
    }

    @Test
    public void datesCountPeriodsFromTheFirstValue() {
        long first = new GregorianCalendar(2020, 0, 30).getTimeInMillis();
        // The expected strings use the same default-locale format, so the checks hold in any
        // locale.
        DateFormat shortDate = DateFormat.getDateInstance(DateFormat.SHORT);

        String day = new ChartXAxisValueFormatterDate(ChartActivity.TimePeriod.day, first).getFormattedValue(3, null);
        // A value of 3 in day periods is three days after the first date, crossing into the next
        // month.
        assertEquals(shortDate.format(new Date(new GregorianCalendar(2020, 1, 2).getTimeInMillis())), day);
        String month = new ChartXAxisValueFormatterDate(ChartActivity.TimePeriod.month, first).getFormattedValue(1, null);
        // A value of 1 in month periods is one month on. The start day, the 30th, does not exist
        // in that month, so the expected date is that month's last day.
        assertEquals(shortDate.format(new Date(new GregorianCalendar(2020, 1, 29).getTimeInMillis())), month);
    }

    @Test(expected = UnsupportedOperationException.class)
    public void theGamePeriodHasNoDates() {
        // The game period rejects date formatting whatever start value it is given.
        new ChartXAxisValueFormatterDate(ChartActivity.TimePeriod.game, -1).getFormattedValue(0, null);
    }
}
