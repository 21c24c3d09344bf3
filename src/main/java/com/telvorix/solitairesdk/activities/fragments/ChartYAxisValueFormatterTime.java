/*
 * Turns a millisecond count into an "H:MM:SS" or "M:SS" clock string for chart Y-axis labels. The
 * static createStringFromTime does the work, and getFormattedValue passes each axis value straight
 * to it. The hours field appears only when at least one full hour is present.
 */
package com.telvorix.solitairesdk.activities.fragments;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

/*
    Formats value to be a string of time.
    Expected to be given value as milliseconds as a float.
 */
public class ChartYAxisValueFormatterTime implements IAxisValueFormatter {

    private static final int MS_PER_MINUTE = 60 * 1000;
    private static final int MS_PER_HOUR = 60 * MS_PER_MINUTE;

    public static String createStringFromTime(float timeMilliseconds) {
        // The first remainder drops whole hours, and the second drops whole minutes. Subtracting
        // each remainder leaves exact multiples to divide. Example: 3,725,000 ms leaves 125,000
        // and then 5,000, giving 1 hour, 2 minutes and 5 seconds, which prints as 1:02:05.
        final float remainingMsMinuteFormat =
                timeMilliseconds % MS_PER_HOUR;
        final float remainingMsSecondFormat =
                remainingMsMinuteFormat % MS_PER_MINUTE;

        final float hours =
                (timeMilliseconds - remainingMsMinuteFormat) / MS_PER_HOUR;
        final float minutes =
                (remainingMsMinuteFormat - remainingMsSecondFormat) / MS_PER_MINUTE;
        // Fractional seconds are dropped, not rounded, so 59,999 ms prints as 0:59.
        final float seconds = (float) Math.floor(remainingMsSecondFormat / 1000);

        final StringBuilder mFormattedString = new StringBuilder();
        if (hours >= 1) {
            mFormattedString.append((int) hours);
            mFormattedString.append(':');
            // Minutes are zero-padded only after an hours field; without hours they print
            // unpadded, as in 5:07.
            if (minutes < 10)
                mFormattedString.append('0');
        }

        mFormattedString.append((int)minutes);
        mFormattedString.append(':');
        if (seconds < 10) {
            mFormattedString.append('0');
        }
        mFormattedString.append((int)seconds);
        return mFormattedString.toString();
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return createStringFromTime(value);
    }
}
