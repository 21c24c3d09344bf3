/*
 * Routes a click on a calendar view to one of two static handlers, picked by the int given at
 * construction. The handler receives the activity, the calendar view and the clicked view, so the
 * handlers need no state of their own.
 */
package com.telvorix.challenges;

import android.view.View;

import com.kizitonwose.calendarview.CalendarView;

public final class CalendarClickListener implements View.OnClickListener {
    /**
     * Only 0 selects the first handler; any other value, including negative ones, selects the
     * second.
     */
    public final int clickType;
    public final ChallengeCalendarActivity activity;
    public final CalendarView calendarView;

    public CalendarClickListener(ChallengeCalendarActivity challengeCalendarActivity, CalendarView calendarView, int clickType) {
        this.clickType = clickType;
        this.activity = challengeCalendarActivity;
        this.calendarView = calendarView;
    }

    @Override
    public final void onClick(View view) {
        switch (this.clickType) {
            case 0:
                // The calendar view captured at construction is passed along with the clicked
                // view, which may be a different view.
                ChallengeCalendarActivity$setupCalendarView$2.onFirstCalendarViewClick(this.activity, this.calendarView, view);
                return;
            default:
                ChallengeCalendarActivity$setupCalendarView$2.onSecondCalendarViewClick(this.activity, this.calendarView, view);
                return;
        }
    }
}
