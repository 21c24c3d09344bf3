// Stand-in for the day model of the calendar view library (com.kizitonwose.calendarview, not served):
// one day of a shown month, with its date and its day of the month.
package calendar;

import java.time.LocalDate;

public final class CalendarDay {
    private final LocalDate date;

    public CalendarDay(LocalDate date) {
        this.date = date;
    }

    public LocalDate getDate() {
        return date;
    }

    /** The day of the month. */
    public int getValue() {
        return date.getDayOfMonth();
    }
}
