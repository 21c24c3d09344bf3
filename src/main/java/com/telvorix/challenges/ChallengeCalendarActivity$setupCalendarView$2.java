/*
 * Binds each month header of the challenge calendar: it writes the month's full name and the year
 * into the header text, and gives the two header buttons click listeners built from the activity,
 * the calendar view and an index of 0 or 1. The two static handlers each scroll the calendar by
 * one month from the first visible month, one backward and one forward.
 */
package com.telvorix.challenges;

import android.view.View;

import com.kizitonwose.calendarview.CalendarView;
import com.telvorix.solitairesdk.databinding.CalendarHeaderLayoutBinding;

import java.time.YearMonth;
import java.time.format.TextStyle;
import java.util.Locale;

/**
 * The month header of the challenge calendar: the month's name, and the previous and next buttons,
 * whose clicks CalendarClickListener hands to the two static handlers here.
 */
public final class ChallengeCalendarActivity$setupCalendarView$2 implements CalendarView.MonthHeaderBinder {
    private final ChallengeCalendarActivity activity;
    private final CalendarView calendarView;

    public ChallengeCalendarActivity$setupCalendarView$2(ChallengeCalendarActivity activity, CalendarView calendarView) {
        this.activity = activity;
        this.calendarView = calendarView;
    }

    @Override
    public void bind(View headerView, YearMonth month) {
        CalendarHeaderLayoutBinding header = CalendarHeaderLayoutBinding.bind(headerView);
        // The month name comes from the default locale at bind time, so the label follows the
        // device language, with the year appended after a space.
        header.textMonth.setText(month.getMonth().getDisplayName(TextStyle.FULL, Locale.getDefault()) + " " + month.getYear());
        header.buttonPrevious.setOnClickListener(new CalendarClickListener(activity, calendarView, 0));
        header.buttonNext.setOnClickListener(new CalendarClickListener(activity, calendarView, 1));
    }

    /** Previous month. */
    public static void onFirstCalendarViewClick(ChallengeCalendarActivity activity, CalendarView calendarView, View view) {
        // Steps from the first visible month rather than a stored month, so each click moves one
        // month from wherever the view currently is.
        calendarView.scrollToMonth(calendarView.findFirstVisibleMonth().minusMonths(1));
    }

    /** Next month. */
    public static void onSecondCalendarViewClick(ChallengeCalendarActivity activity, CalendarView calendarView, View view) {
        calendarView.scrollToMonth(calendarView.findFirstVisibleMonth().plusMonths(1));
    }
}
