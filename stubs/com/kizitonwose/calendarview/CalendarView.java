// Stand-in for the calendar view library (com.kizitonwose.calendarview, not served): a small working
// month view. It shows one month at a time, a header made from monthHeaderResource and a grid of day
// cells made from dayViewResource, each filled by the binders the screen sets.
package com.kizitonwose.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import java.time.DayOfWeek;
import java.time.YearMonth;

import calendar.CalendarDay;

/**
 * A LinearLayout that draws only the one shown month at a time, unlike the library's view, which
 * is a RecyclerView that scrolls through all the months set up.
 */
public class CalendarView extends LinearLayout {

    public interface DayBinder {
        void bind(View dayView, CalendarDay day);
    }

    public interface MonthHeaderBinder {
        void bind(View headerView, YearMonth month);
    }

    private int dayViewResource;
    private int monthHeaderResource;
    private DayBinder dayBinder;
    private MonthHeaderBinder monthHeaderBinder;
    private YearMonth startMonth;
    private YearMonth endMonth;
    private YearMonth shownMonth;
    private DayOfWeek firstDayOfWeek = DayOfWeek.MONDAY;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setDayViewResource(int layoutId) { dayViewResource = layoutId; }

    public void setMonthHeaderResource(int layoutId) { monthHeaderResource = layoutId; }

    public void setDayBinder(DayBinder binder) { dayBinder = binder; }

    public void setMonthHeaderBinder(MonthHeaderBinder binder) { monthHeaderBinder = binder; }

    public void setup(YearMonth startMonth, YearMonth endMonth, DayOfWeek firstDayOfWeek) {
        this.startMonth = startMonth;
        this.endMonth = endMonth;
        this.firstDayOfWeek = firstDayOfWeek;
        if (shownMonth == null) {
            shownMonth = startMonth;
        }
        notifyCalendarChanged();
    }

    public YearMonth findFirstVisibleMonth() { return shownMonth; }

    /** Month paddings and margins (read by calendar.MonthAdapter's callers); this view sets none. */
    public int getMonthPaddingStart() { return 0; }
    public int getMonthPaddingTop() { return 0; }
    public int getMonthPaddingEnd() { return 0; }
    public int getMonthPaddingBottom() { return 0; }
    public int getMonthMarginStart() { return 0; }
    public int getMonthMarginTop() { return 0; }
    public int getMonthMarginEnd() { return 0; }
    public int getMonthMarginBottom() { return 0; }

    /** Shows the month, if it lies within the months set up. */
    public void scrollToMonth(YearMonth month) {
        if (startMonth == null || month.isBefore(startMonth) || month.isAfter(endMonth)) {
            return;
        }
        shownMonth = month;
        notifyCalendarChanged();
    }

    /** Builds the shown month anew, binding the header and every day. */
    public void notifyCalendarChanged() {
        removeAllViews();
        if (shownMonth == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        if (monthHeaderResource != 0) {
            View header = inflater.inflate(monthHeaderResource, this, false);
            addView(header);
            if (monthHeaderBinder != null) {
                monthHeaderBinder.bind(header, shownMonth);
            }
        }
        int lead = (shownMonth.atDay(1).getDayOfWeek().getValue() - firstDayOfWeek.getValue() + 7) % 7;
        int days = shownMonth.lengthOfMonth();
        LinearLayout week = null;
        for (int cell = 0; cell < lead + days; cell++) {
            if (cell % 7 == 0) {
                week = new LinearLayout(getContext());
                week.setOrientation(HORIZONTAL);
                addView(week, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            View dayView = inflater.inflate(dayViewResource, week, false);
            week.addView(dayView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            if (cell < lead) {
                dayView.setVisibility(INVISIBLE);
            } else if (dayBinder != null) {
                dayBinder.bind(dayView, new CalendarDay(shownMonth.atDay(cell - lead + 1)));
            }
        }
        while (week != null && week.getChildCount() < 7) {
            week.addView(new View(getContext()), new LayoutParams(0, 0, 1f));
        }
    }
}
