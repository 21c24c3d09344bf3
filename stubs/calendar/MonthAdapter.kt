// Stand-in for the month adapter of the calendar view library (com.kizitonwose.calendarview, not served):
// app.email.collection.CallbackLambda (case 10) reads the month paddings and margins of its calendar view.
package calendar

import com.kizitonwose.calendarview.CalendarView

class MonthAdapter(val calendarView: CalendarView)
