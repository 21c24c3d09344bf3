package com.telvorix.solitairesdk.basegame;

/**
 * Formats a time in milliseconds as m:ss, or h:mm:ss from an hour on. Parts are truncated.
 */
public class TimeFormatter {

    public String getString(long millis) {
        return format(millis);
    }

    public static String format(long millis) {
        final long seconds = (millis / 1000) % 60;
        final long minutes = (millis / 60000) % 60;
        final long hours = millis / 3600000;
        if (hours > 0) {
            return String.format("%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format("%d:%02d", minutes, seconds);
    }
}
